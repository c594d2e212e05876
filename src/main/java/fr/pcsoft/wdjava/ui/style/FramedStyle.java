/*
 * Adds a frame and a wrapped flag to ConfiguredStyle; unlike FramedSimpleStyle, the text color
 * lives in the inherited field and is also copied into the frame, so it survives when no frame is
 * attached.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.Frame;
import fr.pcsoft.wdjava.ui.cadre.FrameOwner;
import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class FramedStyle extends ConfiguredStyle {
  private Frame frame = null;
  private boolean wrapped = false;
  
  public FramedStyle() {
    frame = null;
    wrapped = false;
  }
  
  public FramedStyle(Frame frame, Border border, Color fillColor, Color textColor) {
    super(border,fillColor,textColor);
    // A FrameOwner is replaced by the frame its getFrame returns, and wrapped becomes true.
    if (frame instanceof FrameOwner) {
      wrapped = true;
      this.frame = ((FrameOwner) frame).getFrame();
    }
    else {
      this.frame = frame;
    }
  }
  
  @Override
  public Object getAttribute(int index) {
    Object oRes = null;
    switch (index) {
      case ATTR_FRAME:
        oRes = frame;
        break;
      case ATTR_FRAME_WRAPPED:
        oRes = wrapped;
        break;
      default:
        oRes = super.getAttribute(index);
        break;
    }
    return oRes;
  }
  
  @Override
  public void setAttribute(int type, Object value) {
    switch (type) {
      case ATTR_FRAME:
        frame = (Frame)value;
        break;
      case ATTR_TEXT_COLOR:
        // Stored first so reads through ConfiguredStyle see it, then mirrored into the frame when
        // one is attached.
        textColor = (Color)value;
        if (frame != null) {
          frame.setColor(((Color)value).getValue());
        }
        break;
      case ATTR_FRAME_WRAPPED:
        wrapped = ((Boolean)value);
        break;
      default:
        super.setAttribute(type, value);
        break;
    }
  }

  @Override
  public void reset() {
    super.reset();
    if (frame != null) {
      if (frame instanceof Frame) {
        frame.release();
      }
      frame = null;
    }
  }
}
