/*
 * Key object built from loaders, a type character, a size and two strings, whose hash uses only
 * the type and the two strings.
 */
package app.render;

import java.util.ArrayList;
import java.util.List;

import app.animation.content.ShapeGroup;

public final class CacheKey {
	
	
	public final char type;
	
	public final double size;
	
	public final String modelId;
	
	public final String cacheKey;
	
	public final List<ShapeGroup> loaders;
	
	
	public CacheKey(ArrayList<ShapeGroup> loaders, char type, 
			double size, String modelId, String cacheKey) {
		
		this.loaders = loaders;
		this.type = type;
		this.size = size;
		this.modelId = modelId;
		this.cacheKey = cacheKey;
		
	}
	
	
	
	@Override
	public int hashCode() {
		return combineHash(type, cacheKey, modelId);
	}
	
	
	
	/**
	 * Folds the fields with multiplier 31 in the order type, cacheKey, modelId, so both strings
	 * must be non-null.
	 */
	public static int combineHash(char type, String cacheKey, String modelId) {
		int h = 0;
		h = 31 * h + type;
		h = 31 * h + cacheKey.hashCode();
		h = 31 * h + modelId.hashCode();
		return h;
	}
	
	
}
