/*
 * UI task that sets the overlay's image to the drawable returned by its getResultBitmapDrawable.
 */
package fr.pcsoft.wdjava.ui.animation;

import fr.pcsoft.wdjava.core.charset.UiTask;

class DrawableUpdateTask extends UiTask<Void>
{
	final TransitionOverlay	overlay;

	DrawableUpdateTask(TransitionOverlay pOverlay)
	{
		overlay = pOverlay;
	}

	@Override
	protected void execute()
	{
		overlay.setImageDrawable(overlay.getResultBitmapDrawable());
	}
}
