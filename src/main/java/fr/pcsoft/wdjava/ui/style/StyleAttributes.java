package fr.pcsoft.wdjava.ui.style;

public abstract interface StyleAttributes {
  int STYLE_FLAG_0 = 0;
  int STYLE_FLAG_1 = 1;
  int STYLE_FLAG_1B = 1;
  int STYLE_FLAG_2 = 2;
  int STYLE_FLAG_2B = 2;
  int STYLE_FLAG_4 = 4;
  int STYLE_FLAG_4B = 4;
  int STYLE_FLAG_5 = 5;
  int STYLE_FLAG_6 = 6;
  int STYLE_FLAG_8 = 8;
  int STYLE_FLAG_10 = 10;
  int STYLE_FLAG_16 = 16;
  int STYLE_FLAG_32 = 32;
  int STYLE_FLAG_63 = 63;
  int STYLE_FLAG_128 = 128;
  int STYLE_FLAG_256 = 256;
  int STYLE_FLAG_512 = 512;
  int STYLE_FLAG_3 = 3;

  public abstract StyleAttributes getParent();

  public abstract Object getAttribute(int index, boolean hierarchy);
  
  public abstract void setAttribute(int index, Object value);
  
  public void reset();
}
