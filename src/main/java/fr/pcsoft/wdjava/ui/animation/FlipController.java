package fr.pcsoft.wdjava.ui.animation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class FlipController extends LinearInterpolator
{
	static final int	FLAG_INVERT		= 8;
	static final int	FLAG_ROTATE_Z	= 4;
	static final int	FLAG_ROTATE_Y	= 2;

	static final int	FLAG_ROTATE_X	= 1;
	
	/**
	 * L'animation.
	 */
	private Animation				animation;

	/**
	 * La vue.
	 */
	View								view				= null;

	/**
	 * Les options de rotation.
	 */
	int								flags				= 0;
	
	/**
	 * Le drawable en attente.
	 */
	Drawable							pendingDrawable;

	/**
	 * Constructeur.
	 */
	public FlipController(int flipTime, View view)
	{
		this.view = view;
		animation = new FlipAnimation(this);
		animation.setDuration(Math.max(10, flipTime));
		animation.setInterpolator(this);
		flags = FlipController.FLAG_ROTATE_Y;
	}

	/**
	 * Reset.
	 */
	public void reset()
	{
		pendingDrawable = null;
		animation = null;
		view = null;
	}

	/**
	 * Affecte la durée.
	 * @param duration La durée.
	 */
	public final void setDuration(int duration)
	{
		animation.setDuration(duration);
	}
	
	/**
	 * Démarre.
	 * @param pendingDrawable Le drawable à afficher.
	 */
	public final void startFlip(Drawable pendingDrawable)
	{
		this.pendingDrawable = pendingDrawable;
		if (view != null)
			view.startAnimation(animation);
	}

	/**
	 * Affecte l'interface d'écoute.
	 * @param listener L'interface.
	 */
	public final void setAnimationListener(Animation.AnimationListener listener)
	{
		if (animation != null)
			animation.setAnimationListener(listener);
	}
	
	/**
	 * Affecte l'inversion du sens.
	 * @param inverted true oui, sinon false.
	 */
	public final void setInverted(boolean inverted)
	{
		if (inverted)
			flags |= FlipController.FLAG_INVERT;
		else
			flags &= ~FlipController.FLAG_INVERT;
	}

	/**
	 * Teste si une durée positive est définie.
	 * @return true oui, sinon false.
	 */
	public final boolean hasDuration()
	{
		return (animation.getDuration() > 0);
	}
}
