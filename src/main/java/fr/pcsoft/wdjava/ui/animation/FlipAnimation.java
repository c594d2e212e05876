/*
 * Flips a view around the axes selected in the controller's flags and swaps in the controller's
 * pending drawable halfway through. The controller supplies the view, the drawable and the flags.
 * initialize must run before applyTransformation, because it creates the camera, computes the
 * pivot and resets the one-shot swap flag.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FlipAnimation extends Animation
{
	/**
	 * Le controlleur.
	 */
	final FlipController	controller;

	private Camera			camera;

	private float			pivotX;

	private float			pivotY;

	private boolean		flipped;

	/**
	 * Constructeur.
	 */
	public FlipAnimation(final FlipController controller)
	{
		this.controller = controller;
		setFillAfter(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// The PI factors cancel, so degrees equals 180 times interpolatedTime, e.g. 0.25 gives 45;
		// FLAG_INVERT then negates it.
		float degrees = (float)(180.0 * (Math.PI * interpolatedTime) / Math.PI);
		// 8 : sens inversé
		final boolean invert = (controller.flags & FlipController.FLAG_INVERT) == FlipController.FLAG_INVERT;
		if (invert)
			degrees = -degrees;
		final boolean swap = interpolatedTime >= 0.5f;

		// From the midpoint on, the angle is shifted by 180 so the new image starts edge-on and
		// ends face-on: at 0.75, non-inverted, 135 becomes -45.
		if (swap)
		{
			if (invert)
				degrees += 180.0f;
			else
				degrees -= 180.0f;
			// On change l'image une seule fois
			if (!flipped)
			{
				// Flag mis
				flipped = true;
				// On remplace l'image
				if (controller.view instanceof ImageView)
					((ImageView)controller.view).setImageDrawable(controller.pendingDrawable);
				else if (controller.view instanceof CompoundButton)
					((CompoundButton)controller.view).setButtonDrawable(controller.pendingDrawable);
				else
					if (controller.view instanceof ImageButton)
						((ImageButton)controller.view).setImageDrawable(controller.pendingDrawable);
					else
						controller.view.setBackgroundDrawable(controller.pendingDrawable);
			}
		}

		// The camera moves along Z by up to 150 at the midpoint, where the sine peaks. Several
		// rotation flags can apply together. The pre and post translations centre the rotation on
		// the view.
		final Matrix matrix = t.getMatrix();
		// let's use a camera
		camera.save();
		// translate the camera z axis
		camera.translate(0, 0, (float)(150.0f * Math.sin(interpolatedTime * Math.PI)));
		// axis select (1 : X, 2 : Y, 4 : Z)
		if ((controller.flags & FlipController.FLAG_ROTATE_X) == FlipController.FLAG_ROTATE_X)
			camera.rotateX(degrees);
		if ((controller.flags & FlipController.FLAG_ROTATE_Y) == FlipController.FLAG_ROTATE_Y)
			camera.rotateY(degrees);
		if ((controller.flags & FlipController.FLAG_ROTATE_Z) == FlipController.FLAG_ROTATE_Z)
			camera.rotateZ(degrees);
		// calculate the matrix
		camera.getMatrix(matrix);
		camera.restore();
		// apply the pre translate
		matrix.preTranslate(-pivotX, -pivotY);
		// apply the post translate, to emulate pivot X/Y
		matrix.postTranslate(pivotX, pivotY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		flipped = false;
		camera = new Camera();
		// Integer division, so an odd width of 101 gives a pivotX of 50.
		pivotX = width / 2;
		pivotY = height / 2;
	}
}
