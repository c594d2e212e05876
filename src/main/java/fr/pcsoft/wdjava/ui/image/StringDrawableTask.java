/*
 * Decodes a Drawable from a path with ImageDecoder under the given load mode, and reports that
 * path as its source, which AsyncDrawableLoader.getSource passes on.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public class StringDrawableTask extends DrawableTask {
    private String path = null;

    public StringDrawableTask(String path, LoadMode mode) {
        this.path = path;
        loadMode = mode;
    }

    @Override
    public String getSource(){
        return path;
    }

    @Override
    public Drawable call() throws Exception {
        return ImageDecoder.decodePath(path,loadMode);
    }
}
