package app.render;

/**
 * Shared string-keyed cache holding up to 20 entries.
 */
public final class ResourceCache {
	
	public final static ResourceCache instance = new ResourceCache();
	
	public final androidx.collection.LruCache<String, com.airbnb.lottie.LottieComposition> cache = new androidx.collection.LruCache<>(20);
	
	
	public ResourceCache() {}
	
	
	
}
