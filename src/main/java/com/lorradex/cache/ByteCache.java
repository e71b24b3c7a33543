/*
 * Holds byte arrays in memory under string keys through a SizedLruCache that weighs each entry by
 * its array length, so maxSize is a byte budget shared by all entries. Null keys or values are
 * refused, which lets contains treat a non-null get as presence.
 */
package com.lorradex.cache;

import com.lorradex.lru.SizedLruCache;
import com.lorradex.memcache.BytesMemoryCache;
import com.lorradex.meta.ClassInfo;

@ClassInfo(codes = {0, 1, 1082, 50})
public class ByteCache implements BytesMemoryCache {
    public int maxSize;
    public int maxCount;

    public SizedLruCache<String, byte[]> lruCache;

    public ByteCache(int maxSize, int maxCount) {
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        lruCache = new SizedLruCache<String, byte[]>(maxSize) {
            @Override
            public int sizeOf(String key, byte[] value) {
                if (value == null) return 0;
                return value.length;
            }
        };
    }

    @Override
    public boolean contains(String key) {
        return lruCache.get(key) != null;
    }

    @Override
    public boolean put(String key, byte[] value) {
        if (key == null || value == null) return false;
        lruCache.put(key, value);
        return true;
    }

    @Override
    public byte[] get(String key) {
        return lruCache.get(key);
    }

    @Override
    public void trimToRatio(double ratio) {
        // For example, maxSize 4096 at ratio 0.5 trims to 2048, and ratio 0 from trimAll trims to
        // zero.
        lruCache.trimToSize((int) (this.maxSize * ratio));
    }

    @Override
    public void trimAll() {
        trimToRatio(0.0);
    }
}
