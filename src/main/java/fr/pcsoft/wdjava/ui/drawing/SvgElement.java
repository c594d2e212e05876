/*
 * Base of every drawable element: it stores an id, its own style attributes created on first use,
 * and bounds. The typed attribute setters are hooks that subclasses override for the attributes
 * they accept. The base versions only report an error naming the attribute and the element class,
 * so an attribute sent to an element that does not handle it is reported and not stored. reset
 * clears the context, id and style.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class SvgElement extends AbstractRenderNode {
    /**
     * Message parts placed around the attribute name and the class name in the error reports
     * below.
     */
    private final static String strings[] = {
            decodeString(toCharArray("")),
            decodeString(toCharArray(""))};

    private String              id = null;
    private PaintAttributes     attributes = null;
    private RectF               bounds = null;

    public SvgElement() {
        super();
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            // The key is chosen by index modulo 5, and chars are replaced within the given array.
            switch (index % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] output = text.toCharArray();
        if (1 == output.length)
            output[0] ^= 0x10;
        return output;
    }

    @Override
    public void reset() {
        super.reset();

        this.id = null;
        // clear resets only the set-bits before the reference is dropped; the next getStyle call
        // creates fresh attributes.
        if (attributes != null) {
            attributes.clear();
            attributes = null;
        }
    }

    public final void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setFloatAttribute(SvgAttribute attribute,float value) throws RenderException {
        // For example, a float attribute sent to a circle is reported as the attribute name
        // followed by the circle's class name.
        DebugLog.reportError(strings[0]+attribute.name()+strings[1]+getClass().getName());
    }

    public void setPathAttribute(SvgAttribute attribute,Path path) throws RenderException  {
        DebugLog.reportError(strings[0]+attribute.name()+strings[1]+getClass().getName());
    }

    public void setRectAttribute(SvgAttribute attribute,RectF rect) throws RenderException {
        DebugLog.reportError(strings[0]+attribute.name()+strings[1]+getClass().getName());
    }

    public void setStringAttribute(SvgAttribute attribute,String data) throws RenderException {
        DebugLog.reportError(strings[0]+attribute.name()+strings[1]+getClass().getName());

    }

    public void setLengthAttribute(SvgAttribute attribute,LengthValue value) throws RenderException {
        DebugLog.reportError(strings[0]+attribute.name()+strings[1]+getClass().getName());
    }

    /**
     * Lazily creates empty attributes with no bits set, so getStyle never returns null, while
     * getAttributes may.
     */
    public final PaintAttributes getOrCreateAttributes() {
        if (attributes == null)
            attributes = new PaintAttributes();
        return attributes;
    }

    public final PaintAttributes getAttributes() {
        return attributes;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final RectF getBounds() {
        return bounds;
    }

    // Le style d'un élément est le sien, pas celui de son parent
    @Override
    public PaintAttributes getStyle() {
        // Replaces the lookup through the context, and creates the attributes as a side effect.
        return getOrCreateAttributes();
    }

}
