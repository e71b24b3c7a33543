/*
 * Keeps decoded bitmaps in memory under string keys and hands storage and eviction to a
 * SizedLruCache. That cache weighs each entry by the bitmap's allocated byte count, so maxSize is
 * a byte budget. Null keys or values are refused, so a non-null get means the key is present.
 */
package com.lorradex.cache;

import android.graphics.Bitmap;

import com.lorradex.lru.SizedLruCache;
import com.lorradex.memcache.BitmapMemoryCache;
import com.lorradex.meta.ClassInfo;

@ClassInfo(codes = {0, 1, 1082, 7})
public class BitmapCache implements BitmapMemoryCache {
    public int maxSize;
    public int maxCount;
    public SizedLruCache<String, Bitmap> lruCache;

    public BitmapCache(int maxSize, int maxCount) {
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        lruCache = new SizedLruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                if (value == null) return 0;
                return BitmapCache.sizeOf(value);
            }
        };
    }

    public static int sizeOf(Bitmap bitmap) {
        if (bitmap == null) return 0;
        return bitmap.getAllocationByteCount();
    }

    @Override
    public boolean contains(String key) {
        return lruCache.get(key) != null;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (key == null || value == null) return false;
        lruCache.put(key, value);
        return true;
    }

    @Override
    public Bitmap get(String key) {
        return lruCache.get(key);
    }

    @Override
    public void trimAll() {
        trimToRatio(0);
    }

    @Override
    public void trimToRatio(double ratio) {
        // The product is truncated to int. For example, maxSize 1000 at ratio 0.25 trims to 250,
        // and at 0.3333 trims to 333. trimAll's ratio 0 trims down to zero.
        lruCache.trimToSize((int) (this.maxSize * ratio));
    }
}
