/*
 * Base for styles that store attributes by integer index and answer lookups either locally or
 * through parent styles. Subclasses override getAttribute(int) and setAttribute for the indices
 * they hold and pass the rest up here, where the index is only logged. getAttribute(int, boolean)
 * builds on the local lookup.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.border.Border;
import fr.pcsoft.wdjava.ui.border.BorderFactory;
import fr.pcsoft.wdjava.ui.border.BorderOwner;

public abstract class AbstractStyle implements StyleAttributes {

  /**
   * Message pieces placed before and after the index when an unhandled attribute is logged.
   */
  private final static String[] labels = {
      decode(toChars("")), 
      decode(toChars(""))};

  protected void setBorder(Border border) {
  }
  
  protected Border getBorder() {
    return null;
  }
  
  @Override
  public StyleAttributes getParent() {
    return null;
  }
  
  public Object getAttribute(int index) {
    DebugLog.log(labels[0] + index + labels[1]);
    return null;
  }
  
  private Border resolveBorder(boolean hierarchy){
    Border oBorder = getBorder();
    if (hierarchy) {
      if (oBorder == null) {
        StyleAttributes parent = this.getParent();
        if (parent != null && parent instanceof AbstractStyle) {
          oBorder = ((AbstractStyle) parent).resolveBorder(hierarchy);
        }
        else {
          oBorder = BorderFactory.createDefault();
        }
      }
      else{
        if (oBorder.isOwner()){
          oBorder = ((BorderOwner)oBorder).resolve(this);
        }
      }
    }
    return oBorder;
  }
  
  @Override
  public Object getAttribute(int index,boolean hierarchy) {
    Object oRes = null;
    oRes = getAttribute(index);
    // A missing local value climbs to the parent, which applies the same rule recursively; only
    // the topmost style supplies a default, and only for the border, so any other unset index
    // returns null.
    if (oRes == null && hierarchy) {
      StyleAttributes parent = this.getParent();
      if (parent != null) {
        oRes = parent.getAttribute(index,hierarchy);
      }
      else {
        switch (index) {
          case ATTR_BORDER:
            oRes = BorderFactory.createDefault();
            break;
          default:
            oRes = null;
        }
      }
    }
    else if (hierarchy) {
      // A border found locally may be an owner; it is resolved against this style so callers get a
      // concrete border. With hierarchy false the raw local value is returned.
      switch (index) {
        case ATTR_BORDER:
        if (((Border) oRes).isOwner()){
          oRes = ((BorderOwner)oRes).resolve(this);
        }
          break;
        default:
      }
    }
    return oRes;
  }

  @Override
  public void setAttribute(int index, Object value) {
    DebugLog.log(labels[0] + index + labels[1]);
  }

  // Decodes an obfuscated string constant
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char ch = chars[i];
      int key;
      // The key depends on position modulo 5; for example position 7 gives 7 % 5 = 2 and key 21.
      switch (i % 5) {
        case 0:
          key = 70;
          break;
        case 1:
          key = 119;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 10;
          break;
        default:
          key = 34;
          break;
      }
      chars[i] = (char) (key ^ ch);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // A one-character input is XORed with 0x22 before decode applies its key.
    if (chars.length == 1) {
      chars[0] ^= 0x22;
    }
    return chars;
  }
  
}
