/*
 * Stores a border, a color under ATTR_FILL_COLOR and an integer width; unlike ConfiguredStyle,
 * unknown indices never reach the base class, so reads return null and writes are ignored without
 * logging.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class SimpleStyle extends AbstractStyle {
  private Border border = null;
  private Color color = null;
  /**
   * Starts at 0, but reset sets it to null, so later reads return null until a width is set.
   */
  private Integer width = new Integer(0);
  
  public SimpleStyle() {
  }
  
  public SimpleStyle(Border border, Color color, int width) {
    this.border = border;
    this.color = color;
    // The value is boxed anew only when it differs from the default 0.
    if (width != this.width)
      this.width = new Integer(width);
  }
  
  @Override
  public Object getAttribute(int index) {
    Object oRes = null;
    switch (index) {
      case ATTR_BORDER:
        oRes = border;
        break;
       case ATTR_FILL_COLOR:
          oRes = color;
          break;

      case ATTR_WIDTH:
        oRes = width;
        break;
      default:
    }
    return oRes;
  }
  
  @Override
  public void setAttribute(int type, Object value) {
    switch (type) {
      case ATTR_BORDER:
        this.border = (Border)value;
        break;
      case ATTR_FILL_COLOR:
         this.color = (Color)value;
         break;
      case ATTR_WIDTH:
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
