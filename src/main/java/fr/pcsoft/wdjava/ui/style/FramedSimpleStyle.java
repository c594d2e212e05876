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
      case STYLE_FLAG_1:
        oRes = frame;
        break;
      case STYLE_FLAG_5:
        oRes = wrapped;
        break;
      case STYLE_FLAG_3:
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
      case STYLE_FLAG_1:
        frame = (Frame)value;
        break;
      case STYLE_FLAG_5:
        wrapped = ((Boolean)value);
        break;
      case STYLE_FLAG_3:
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
    super.reset();
    if (frame != null) {
      if (frame instanceof Frame) {
        frame.release();
      }
      frame = null;
    }
  }
}
