/*
 * Reads the EXIF orientation tag of an image and applies it to a bitmap. A path is first tried as
 * a raw resource; a stream found there is copied to a temporary file and read back through
 * getOrientationFromPath. Otherwise the file's MIME type decides whether ExifInterface reads the
 * tag. Byte arrays take the temporary-file route as well. Failures are logged and yield
 * ORIENTATION_UNDEFINED, which applyOrientation leaves unchanged.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.charset.StreamUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.graphics.ImageUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifOrientation {
    private final static String[]	strings = {
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray(""))};

    /**
     * Copies the stream into a temporary file so the orientation can be read from a path. The file
     * is deleted in finally whether the copy or the read succeeds or throws, and an IOException
     * reaches the caller, which logs it.
     */
    private final static int readOrientation(InputStream source) throws IOException {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        File tempFile = FileUtils.createTempFile("",strings[4]);
        try {
            StreamUtils.copyToFile(source,tempFile);
            orientation = getOrientationFromPath(tempFile.getPath());
        }
        finally {
            if (tempFile != null) {
                if (tempFile.exists())
                    tempFile.delete();
            }
        }
        return orientation;
    }

    /**
     * Only when no raw-resource stream is returned is the file's MIME type checked. Any
     * IOException is logged and ORIENTATION_UNDEFINED is returned.
     */
    public final static int getOrientationFromPath(String picturePath) {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            InputStream stream = ResourceHelper.openRawResource(picturePath);
            if (stream != null) {
                orientation = readOrientation(new BufferedInputStream(stream));
            }
            else {
                String mimeType = ImageUtils.getImageInfo(picturePath,ImageUtils.INFO_TYPE_MIME);
                if (mimeType != null) {
                    // Only two MIME types, compared ignoring case, get an ExifInterface read; any
                    // other or unknown type keeps ORIENTATION_UNDEFINED.
                    if (mimeType.equalsIgnoreCase(strings[3]) || mimeType.equalsIgnoreCase(strings[1])) {
                        ExifInterface exif = new ExifInterface(FileUtils.getFile(picturePath).getPath());
                        orientation = exif.getAttributeInt(strings[2], ExifInterface.ORIENTATION_UNDEFINED);
                    }
                }
            }
        }
        catch (IOException e) {
            DebugLog.logError(strings[0],e);
        }
        return orientation;
    }

    /**
     * Bytes go through the same temporary-file route as a raw-resource stream.
     */
    public final static int getOrientationFromBytes(byte[] data) {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            orientation = readOrientation(new BufferedInputStream(new ByteArrayInputStream(data)));
        }
        catch (IOException e) {
            DebugLog.logError(strings[0],e);
        }
        return orientation;
    }

    /**
     * Values not listed in the switch, including ORIENTATION_NORMAL and ORIENTATION_UNDEFINED,
     * return the source bitmap itself; the other cases return what ImageUtils produces.
     */
    public final static Bitmap applyOrientation(Bitmap source,int orientation) {
        Bitmap result = source;
        switch(orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = ImageUtils.rotate(source,180.0,0,0,0);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = ImageUtils.rotate(source,90.0,0,0,0);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = ImageUtils.rotate(source,270.0,0,0,0);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                result = ImageUtils.flipHorizontal(source);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                result = ImageUtils.flipVertical(source);
                break;
            // Transpose and transverse both flip with mode 1 and differ only in the rotation
            // angle, 270 versus 90 degrees.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                result = ImageUtils.flipAndRotate(source, 1, 270.0);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                result = ImageUtils.flipAndRotate(source, 1, 90.0);
                break;
        }
        return result;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] output = text.toCharArray();
        if (1 == output.length)
            output[0] ^= 0x32;
        return output;
    }
}
