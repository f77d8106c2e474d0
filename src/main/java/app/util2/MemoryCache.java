/*
 * Keeps up to 20 parsed Lottie compositions in one process-wide LRU cache keyed by path, evicting
 * the least recently used. Null paths read as misses and are never stored.
 */
package app.util2;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class MemoryCache {

    private final LruCache<String, LottieComposition> cache;

    private static final MemoryCache instance = new MemoryCache();

    public static MemoryCache getInstance() {
        return instance;
    }

    MemoryCache() {
        this.cache = new LruCache<>(20);
    }

    public LottieComposition get(String path) {
        if (path == null) {
            return null;
        }
        return this.cache.get(path);
    }

    public void put(String path, LottieComposition value) {
        if (path == null) {
            return;
        }
        this.cache.put(path, value);
    }
}
