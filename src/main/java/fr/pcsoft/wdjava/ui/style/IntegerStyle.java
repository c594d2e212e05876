/*
 * Extends ConfiguredStyle with a size held as an Integer under ATTR_SIZE; reset clears it along
 * with the inherited border and colors, leaving it null until set again.
 */
package fr.pcsoft.wdjava.ui.style;

public class IntegerStyle extends ConfiguredStyle {
  private Integer size = null;
  
  @Override
  public Object getAttribute(int index) {
    Object oRes = null;
    switch (index) {
      case ATTR_SIZE:
        oRes = size;
        break;
      default:
        oRes = super.getAttribute(index);
    }
    return oRes;
  }
  
  @Override
  public void setAttribute(int type, Object value) {
    switch (type) {
      case ATTR_SIZE:
        this.size = (Integer)value;
        break;
      default:
        super.setAttribute(type, value);
    }
  }

  @Override
  public void reset() {
    super.reset();
    size = null;
  }

}
