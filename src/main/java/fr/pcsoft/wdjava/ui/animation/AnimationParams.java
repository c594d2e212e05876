package fr.pcsoft.wdjava.ui.animation;

/**
 * Constantes générales régissant les propriétés des animations
 *
 */
public interface AnimationParams
{
	int	MIN_DURATION	= 20;
	int	MAX_DURATION	= 5000;

	/**
	 * Délai entre deux images (ms).
	 */
	int FRAME_DELAY = 16;

	/**
	 * Si aucun style d'animation
	 */
	int NO_STYLE = 0;

	/**
	 * Durée par défaut (ms)
	 */
	int DEFAULT_DURATION = 300;

	void reset();

	int getStyle();

	int getDuration();

}
