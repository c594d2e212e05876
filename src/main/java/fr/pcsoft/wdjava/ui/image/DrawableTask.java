/*
 * Base for ResultTask subclasses that produce a Drawable: each one supplies call() and
 * getSource(). prepare marks the load mode as started before the base preparation runs.
 * getDrawable runs the whole task synchronously on the calling thread and returns its result, or
 * null after logging a failure. AsyncDrawableLoader drives the same run/getResult pair from a
 * background thread instead.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.charset.ResultTask;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class DrawableTask extends ResultTask<Drawable> {
    private static final String logTag = decodeString(toCharArray(""));
    /**
     * Starts as the shared ImageDecoder.defaultLoadMode; subclass constructors replace it with the
     * mode they are given.
     */
    protected LoadMode loadMode = ImageDecoder.defaultLoadMode;

    // XOR-decodes an obfuscated string constant
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] output = text.toCharArray();
        if (1 == output.length)
            output[0] ^= 0x4e;
        return output;
    }

    /**
     * With the default mode, setStarted changes the shared instance rather than one owned by this
     * task.
     */
    @Override
    protected void prepare(){
        loadMode.setStarted(true);
        super.prepare();
    }

    public abstract String getSource();

    /**
     * Any exception from run or getResult is logged and null is returned instead of propagating.
     */
    public final Drawable getDrawable() {
        Drawable drawable = null;
        try {
            run();
            drawable = getResult();
        } catch (Exception e) {
            DebugLog.logError(logTag, e);
        }
        return drawable;
    }
}
