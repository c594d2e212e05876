package fr.pcsoft.wdjava.ui.animation;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import fr.pcsoft.wdjava.thread.MainThread;

/**
 * Classe de base qui permet de gérer une animation en ms après un délai de pause
 *
 */
public abstract class FrameAnimator extends LinearInterpolator implements Runnable
{
	/**
	 * Le moment de démarrage du timer.
	 */
	private long						startTime		= 0;

	/**
	 * La durée qu'aura le timer.
	 */
	private int							duration			= 0;

	/**
	 * Le temps d'attente avant de déclencher le timer.
	 */
	private int							startDelay		= 0;

	/**
	 * Le timer.
	 */
	private Handler					handler = null;

	/**
	 * Constructor
	 */
	public FrameAnimator()
	{
		this(AnimationParams.DEFAULT_DURATION);
	}

	/**
	 * Constructeur.
	 * 
	 * @param durationMs
	 *           Durée du timer.
	 */
	public FrameAnimator(int durationMs)
	{
		handler = MainThread.getMainHandler();
		setDurationMs(durationMs);
	}

	/**
	 * Arrêter le timer.
	 */
	public final void cancel()
	{
		if (isRunning())
		{
			handler.removeCallbacks(this);
			resetTiming();
		}
	}

	/**
	 * Affecter la durée.
	 * 
	 * @param durationMs
	 *           Durée ms.
	 */
	public final void setDurationMs(int durationMs)
	{
		if (isRunning())
			cancel();
		duration = AnimationSettings.clampDuration(durationMs);
	}

	/**
	 * Permet de traiter la mise à jour du timer.
	 * 
	 * @param timeRatio
	 *           le résultat de la progression du timer par l'interpolateur
	 * 
	 * @return retourner <code>true</code> si on peut continuer l'exécution, et <code>false</code> sinon
	 *             <br>
	 */
	protected abstract boolean onFrame(float timeRatio);

	/**
	 * Lancer le timer après un délai, impossible si en cours.
	 * 
	 * @param pDelais
	 *           Temps d'attente avant de lancer le timer.
	 */
	public final void startDelayed(int pDelais)
	{
		startDelay = pDelais;
		// Vérifier si pas déjà en cours
		if (!isRunning())
		{
			// notifier le lancement
			onStart();
			// marqué que le timer a été lancé
			startTime = SystemClock.uptimeMillis();
			// poster le runnable dans le thread principal
			handler.postDelayed(this, startDelay);
		}
	}

	public final boolean isRunning()
	{
		return startTime > 0;
	}

	/**
	 * Retourner la durée.
	 * 
	 * @return int la durée.
	 */
	public final int getDuration()
	{
		return duration;
	}
	
	/**
	 * Remettre à zéro le timer.
	 */
	protected void resetTiming()
	{
		startTime = 0;
		startDelay = 0;
	}
	
	/**
	 * Lancer le timer.
	 */
	protected void onStart()
	{
	}

	/**
	 * Tester si la durée a été affectée.
	 * @return true oui, sinon false.
	 */
	public final boolean hasDurationSet()
	{
		return duration > 0;
	}

	/**
	 * Arrête et libère le timer.
	 */
	public void release()
	{
		cancel();
		handler = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run()
	{
		// reset de l'heure de démarrage
		if (startDelay > 0)
		{
			startTime = SystemClock.uptimeMillis() - AnimationParams.FRAME_DELAY;
			startDelay = 0;
		}
		
		// (heure actuelle - heure du début) = temps écoulé
		// temps ecoulé / duree = valeur temp finale entre 0 et 1
		final float timeVal = getInterpolation((float)(SystemClock.uptimeMillis() - startTime) / duration);

		// valeur interpolée < 1 pour acceptée
		if (timeVal < 1.0f)
		{
			if (onFrame(timeVal))
				// relance dans 16ms
				handler.postDelayed(this, AnimationParams.FRAME_DELAY);
			else
				// arrêt demandé
				resetTiming();
		}
		else
			// terminer la résolution de valeur
			resetTiming();
	}
}
