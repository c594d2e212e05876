/*
 * Integer keys for style attributes, plus the lookup, update, parent and reset operations each
 * style implements; the ATTR_ values are the indices the style classes switch on.
 */
package fr.pcsoft.wdjava.ui.style;

public abstract interface StyleAttributes {
  int STYLE_FLAG_0 = 0;
  int ATTR_FRAME = 1;
  int ATTR_FILL_COLOR = 2;
  int ATTR_BORDER = 4;
  int ATTR_FRAME_WRAPPED = 5;
  int ATTR_WIDTH = 6;
  int STYLE_FLAG_8 = 8;
  int ATTR_SIZE = 10;
  int STYLE_FLAG_16 = 16;
  int STYLE_FLAG_32 = 32;
  int STYLE_FLAG_63 = 63;
  int STYLE_FLAG_128 = 128;
  int STYLE_FLAG_256 = 256;
  int STYLE_FLAG_512 = 512;
  int ATTR_TEXT_COLOR = 3;

  public abstract StyleAttributes getParent();

  public abstract Object getAttribute(int index, boolean hierarchy);
  
  public abstract void setAttribute(int index, Object value);
  
  public void reset();
}
