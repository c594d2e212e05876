package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class ConfiguredStyle extends AbstractStyle {
  private Border border = null;
  private Color fillColor = null;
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
      case STYLE_FLAG_4B:
        oRes = border;
        break;
      case STYLE_FLAG_2B:
        oRes = fillColor;
        break;
      case STYLE_FLAG_3:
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
      case STYLE_FLAG_4B:
        this.border = (Border)value;
        break;
      case STYLE_FLAG_2B:
        this.fillColor = (Color)value;
        break;
      case STYLE_FLAG_3:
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
