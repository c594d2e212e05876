package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import fr.pcsoft.wdjava.core.cache.Cache;

/**
 * Cache des images d'un KeyedImageCache, limité en octets : les moins récemment servies sortent d'abord.
 */
class SizedLruCache extends LruCache<String, Bitmap> implements Cache<String, Bitmap> {

	SizedLruCache(KeyedImageCache<Bitmap> proprietaire, int tailleMax) {
		super(tailleMax);
	}

	@Override
	protected int sizeOf(String cle, Bitmap image) {
		return image.getByteCount();
	}

	@Override
	public void clear() {
		evictAll();
	}
}
