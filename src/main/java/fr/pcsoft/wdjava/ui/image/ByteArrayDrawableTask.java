/*
 * Decodes a Drawable from an in-memory byte array with ImageDecoder under the given load mode; it
 * has no source path, so getSource returns null.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

public class ByteArrayDrawableTask extends DrawableTask {
    private byte[] data = null;

    public ByteArrayDrawableTask(byte[] data,LoadMode mode) {
        this.data = data;
        loadMode = mode;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public Drawable call() throws Exception {
        return ImageDecoder.decodeBytes(data,loadMode);
    }
}
