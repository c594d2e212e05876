/*
 * Holds a border, a fill color and a text color in fields, reading and writing them by attribute
 * index and handing any other index to the base class, which only logs it. reset clears all three,
 * so a hierarchical lookup then falls through to the parent.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class ConfiguredStyle extends AbstractStyle {
  private Border border = null;
  private Color fillColor = null;
  /**
   * Protected so a subclass can update the text color directly while doing its own extra work.
   */
  protected Color textColor = null;

  public ConfiguredStyle() {
    this.border = null;
    this.fillColor = null;
    this.textColor = null;
  }
  
  public ConfiguredStyle(Border border, Color fillColor, Color textColor) {
    this.border = border;
    this.fillColor = fillColor;
    this.textColor = textColor;
  }
  
  @Override
  public Object getAttribute(int index) {
    Object oRes = null;
    switch (index) {
      case ATTR_BORDER:
        oRes = border;
        break;
      case ATTR_FILL_COLOR:
        oRes = fillColor;
        break;
      case ATTR_TEXT_COLOR:
        oRes = textColor;
        break;
      default:
        oRes = super.getAttribute(index);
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
        this.fillColor = (Color)value;
        break;
      case ATTR_TEXT_COLOR:
        this.textColor = (Color)value;
        break;
      default:
        super.setAttribute(type, value);
    }
  }
  
  @Override
  public void reset() {
    this.border = null;
    this.fillColor = null;
    this.textColor = null;
  }
  
}
