/*
 * Base for nodes of the drawing tree that keep a single link to their enclosing context. A node
 * must be reset, which drops that link, before setContext is called on it again. Without its own
 * attributes, a node's style is looked up through that context.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class AbstractRenderNode implements RenderNode {
    /**
     * Tag passed to the debug assertion in setContext.
     */
    private static final String logTag = decodeString(toCharArray(""));

    private RenderContext context;

    // XOR-decodes an obfuscated string constant
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            // The key cycles every five characters and is chosen by index modulo 5; each character
            // of the given array is overwritten in place before the result is interned.
            switch (index % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] output = text.toCharArray();
        // A one-character string has its single char XORed here and then again in decodeString,
        // each time with a different key.
        if (1 == output.length)
            output[0] ^= 0x3c;
        return output;
    }

    @Override
    public void reset() {
        context = null;
    }

    @Override
    public void setContext(RenderContext context) throws RenderException {
        // Setting a context on a node that already has one is flagged by the debug assertion, so
        // callers reset the node first.
        DebugLog.assertTrue(this.context == null, logTag);
        this.context = context;
    }

    @Override
    public PaintAttributes getStyle() {
        // A node with no context has no style, and null is returned.
        return context != null ? context.getStyle():null;
    }

    @Override
    public final RenderContext getContext() {
        return context;
    }
}
