/*
 * Activity listener that ActivityTransition.applyActivityTransition registers with a closing
 * animation type. When the activity finishes, it resolves that type to enter and exit animation
 * resources, overrides the pending transition, then unregisters itself from the window. Every
 * other lifecycle callback is empty.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.activite.ActivityHost;
import fr.pcsoft.wdjava.ui.activite.ActivityListener;

/**
 * Classe qui écoute l'activité et applique une animation à la fermeture
 *
 */
final class TransitionListener implements ActivityListener
{
	/**
	 * Animation type applied on finish; INVALID_ANIM skips the resource lookup.
	 */
	final int nAnimationEnFermeture;
	final ActivityHost activite;

	TransitionListener(int pAnimationEnFermeture, ActivityHost pActivity)
	{
		nAnimationEnFermeture = pAnimationEnFermeture;
		activite = pActivity;
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig)
	{

	}

	@Override
	public void onCreate(Activity pActivity, Bundle pState)
	{
	}

	@Override
	public void onDestroy(Activity pActivity)
	{

	}

	@Override
	public void onFinish(Activity pActivity)
	{
		// The finally block removes this listener even when the lookup or the override throws,
		// provided the host and its window are non-null.
		try
		{
			final Resources res = pActivity.getResources();
			// With INVALID_ANIM both ids stay 0, which still passes the >= 0 test, so
			// overridePendingTransition(0, 0) is called.
			int loadAnimId = 0, closeAnimId = 0;
			// type de l'animation (-1 : aucune)
			if (nAnimationEnFermeture != ActivityTransition.INVALID_ANIM)
			{
				loadAnimId = ActivityTransition.getAnimationResId(res, nAnimationEnFermeture, true);
				closeAnimId = ActivityTransition.getAnimationResId(res, nAnimationEnFermeture, false);
			}
			// Application du type d'animation
			if (loadAnimId >= 0 && closeAnimId >= 0)
				pActivity.overridePendingTransition(loadAnimId, closeAnimId);
		}
		finally
		{
			// Retrait de l'écouteur
			if (activite != null && activite.getFenetre() != null)
				activite.getFenetre().supprimerEcouteurActivite(this);
		}
	}

	@Override
	public void onLowMemory(Activity pActivity)
	{
	}

	@Override
	public void onNewIntent(Activity pActivity, Intent pIntent)
	{
	}

	@Override
	public void onPause(Activity pActivity)
	{
	}

	@Override
	public void onResume(Activity pActivity)
	{
	}

	@Override
	public void onSaveInstanceState(Activity pActivity, Bundle pState)
	{
	}

	@Override
	public void onSelectOption(Activity pActivity, MenuItem pItem)
	{
	}

	@Override
	public void onStart(Activity pActivity)
	{
	}

	@Override
	public void onStop(Activity pActivity)
	{
	}

}
