/*
 * Draws text runs at a moving position for a renderer, advancing x by each run's measured width so
 * that consecutive drawText calls place the runs end to end.
 */
package fr.pcsoft.wdjava.ui.drawing;

class TextCursor implements TextSink {
    private float x,y;

    final TextRenderer renderer;

    public TextCursor(TextRenderer renderer,float x,float y) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
    public final void setPosition(float x,float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void drawText(String text) {
        if (renderer.state.style.visibility) {
            if (renderer.state.hasFill)
                renderer.canvas.drawText(text, x, y, renderer.state.fillPaint);
            if (renderer.state.hasStroke)
                renderer.canvas.drawText(text, x, y, renderer.state.strokePaint);
        }
        // The advance happens even when the style is not visible, so hidden text still takes its
        // width; the width is always measured with the fill paint.
        x+= renderer.state.fillPaint.measureText(text);
    }
}
