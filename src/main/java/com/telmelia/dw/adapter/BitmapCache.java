package com.telmelia.dw.adapter;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LruCache sizes entries through sizeOf, which delegates to measureBitmap, so a subclass can
 * change how an entry counts against the budget.
 */
class BitmapCache extends LruCache<String, Bitmap> {
    final PhotoWallAdapter adapter;

    BitmapCache(PhotoWallAdapter adapter, int cacheSize) {
        super(cacheSize);
        this.adapter = adapter;
    }

    // Entries are measured in bytes, so cacheSize is a byte budget
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return measureBitmap(key, bitmap);
    }

    /**
     * A given entry must keep returning the same value while it is cached.
     */
    protected int measureBitmap(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
