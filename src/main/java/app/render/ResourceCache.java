package app.render;

/**
 * Shared string-keyed cache holding up to 20 entries.
 */
public final class ResourceCache {
	
	public final static ResourceCache instance = new ResourceCache();
	
	public final p.f_2<String, n1.h_2> cache = new p.f_2<>(20);
	
	
	public ResourceCache() {}
	
	
	
}
