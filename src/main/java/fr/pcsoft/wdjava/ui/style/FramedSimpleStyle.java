/*
 * Adds a frame and a wrapped flag to SimpleStyle, and derives the text color from the frame
 * instead of storing it.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.Frame;
import fr.pcsoft.wdjava.ui.cadre.FrameOwner;
import fr.pcsoft.wdjava.ui.color.Color;
import fr.pcsoft.wdjava.ui.border.Border;

public class FramedSimpleStyle extends SimpleStyle {
  private Frame frame = null;
  private boolean wrapped = Boolean.FALSE;
  
  public FramedSimpleStyle() {
    frame = null;
    wrapped = Boolean.FALSE;
  }
  
  public FramedSimpleStyle(Frame frame, Border border, Color color, int width) {
    super(border,color,width);
    // A FrameOwner is unwrapped: the frame it returns from getFrame is kept and wrapped records
    // the unwrapping.
    if (frame instanceof FrameOwner) {
      wrapped = Boolean.TRUE;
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
      case ATTR_TEXT_COLOR:
        // A new Color is built from the frame's color on each call; with no frame the text color
        // reads as null even after being set.
        oRes = frame != null ? new Color(frame.getColor()) : null;
        break;
      default:
        oRes = super.getAttribute(index);
    }
    return oRes;
  }
  
  @Override
  public void setAttribute(int type, Object value) {
    switch (type) {
      case ATTR_FRAME:
        frame = (Frame)value;
        break;
      case ATTR_FRAME_WRAPPED:
        wrapped = ((Boolean)value);
        break;
      case ATTR_TEXT_COLOR:
        // Without a frame the new text color is dropped, as there is no field to keep it.
        if (frame != null) {
          frame.setColor(((Color)value).getValue());
        }
        break;
      default:
        super.setAttribute(type, value);
    }
  }

  @Override
  public void reset() {
    // Base fields are cleared first, then the frame is released and detached so a later reset does
    // not release it again.
    super.reset();
    if (frame != null) {
      if (frame instanceof Frame) {
        frame.release();
      }
      frame = null;
    }
  }
}
