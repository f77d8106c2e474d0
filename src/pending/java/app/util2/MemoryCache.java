package app.util2;

import androidx.collection.e_2;
import data.CachedValue;

public class MemoryCache {

    private final e_2<String, CachedValue> cache;

    /**
     * One shared instance, created eagerly when the class loads.
     */
    private static final MemoryCache instance = new MemoryCache();

    public static MemoryCache getInstance() {
        return instance;
    }

    MemoryCache() {
        this.cache = new e_2<>(20);
    }

    /**
     * A null path returns null without a lookup, and put ignores null paths, so null is never used
     * as a key.
     */
    public CachedValue get(String path) {
        if (path == null) {
            return null;
        }
        return this.cache.c(path);
    }

    public void put(String path, CachedValue value) {
        if (path == null) {
            return;
        }
        this.cache.d(path, value);
    }
}
