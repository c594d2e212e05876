/*
 * Bitmap cache keyed by path and size, backed by a SizedLruCache with a 10*1024*1024 limit.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.Cache;

final class BitmapCache extends KeyedImageCache<Bitmap> {
    @Override
    protected Cache<String, Bitmap> createCache() {
        return new SizedLruCache(this,10*1024*1024);
    }
}
