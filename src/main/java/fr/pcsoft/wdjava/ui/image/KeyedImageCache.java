/*
 * Lazily created image cache keyed by lower-cased path plus requested width and height. It
 * registers itself as a project listener so that a low-memory notification clears the entries.
 * Subclasses choose the storage through createCache.
 */
package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.application.ProjectListener;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.cache.Cache;

public abstract class KeyedImageCache<T> implements ProjectListener {
    /**
     * Created by createCache on the first get or put; on low memory it is cleared, not dropped.
     */
    private Cache<String,T>		cache	= null;

    public KeyedImageCache() {
        WDProjet.getInstance().ajouterEcouteurProjet(this);
    }

    /**
     * buildKey("Img/A.png", 100, 50) gives "img/a.png|100|50", so path case is ignored and the
     * same path at another size is a separate entry.
     */
    private final String buildKey(String path, int outWidth, int outHeight) {
        StringBuilder builder = new StringBuilder(path.length()+4);
        builder.append(path.toLowerCase());
        builder.append('|').append(outWidth);
        builder.append('|').append(outHeight);
        return builder.toString();
    }

    @Override
    public void onChangementTitre(String titre) {

    }

    @Override
    public void onFermetureProjet() {

    }

    @Override
    public void onLowMemory() {
        if (cache != null) {
            cache.clear();
        }
    }

    protected abstract Cache<String,T> createCache();

    /**
     * On the very first call the cache is only created, so null is returned without a lookup,
     * which matches an empty cache. Later calls build the full key and look it up.
     */
    public T get(String path,int outWidth,int outHeight) {
        T image = null;
        String key = path.toLowerCase();
        if (cache == null) {
            cache = createCache();
        }
        else {
            key = buildKey(key,outWidth,outHeight);
            image = cache.get(key);
        }
        return image;
    }

    /**
     * Null images are not stored, and the cache is created here if get has not yet done so.
     */
    public void put(String path, T image, int reqWidth, int reqHeight) {
        if (image != null) {
            String key = buildKey(path,reqWidth,reqHeight);
            if (cache == null)
                cache = createCache();
            cache.put(key,image);
        }
    }

    /**
     * Does nothing before the cache exists; the width and height must match those given to put for
     * the key to match.
     */
    public void remove(String path,int reqWidth, int reqHeight) {
        if (cache != null)
            cache.remove(buildKey(path,reqWidth, reqHeight));
    }

}
