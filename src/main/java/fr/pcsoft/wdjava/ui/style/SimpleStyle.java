package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class SimpleStyle extends AbstractStyle {
  private Border border = null;
  private Color color = null;
  private Integer width = new Integer(0);
  
  public SimpleStyle() {
  }
  
  public SimpleStyle(Border border, Color color, int width) {
    this.border = border;
    this.color = color;
    if (width != this.width)
      this.width = new Integer(width);
  }
  
  @Override
  public Object getAttribute(int index) {
    Object oRes = null;
    switch (index) {
      case STYLE_FLAG_4B:
        oRes = border;
        break;
       case STYLE_FLAG_2B:
          oRes = color;
          break;

      case STYLE_FLAG_6:
        oRes = width;
        break;
      default:
    }
    return oRes;
  }
  
  @Override
  public void setAttribute(int type, Object value) {
    switch (type) {
      case STYLE_FLAG_4B:
        this.border = (Border)value;
        break;
      case STYLE_FLAG_2B:
         this.color = (Color)value;
         break;
      case STYLE_FLAG_6:
        this.width = (Integer)value;
        break;
      default:
    }
  }
  
  @Override
  public void reset() {
    this.border = null;
    this.color = null;
    this.width = null;
  }

}
