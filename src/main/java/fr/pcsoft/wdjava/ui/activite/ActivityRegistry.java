/*
 * Records the foreground activity in a static field: it is set when an activity is created or
 * resumed and cleared when that same activity is destroyed. The instance must be registered with
 * the Application to receive these events; the other callbacks do nothing.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Suit les activités de l'application pour connaître celle qui est au premier plan.
 */
public class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

	private static Activity activiteCourante;

	public static Activity getCurrentActivity() {
		return activiteCourante;
	}

	@Override
	public void onActivityCreated(Activity activite, Bundle etat) {
		activiteCourante = activite;
	}

	@Override
	public void onActivityResumed(Activity activite) {
		activiteCourante = activite;
	}

	@Override
	public void onActivityDestroyed(Activity activite) {
		// Without this check, an older activity destroyed after a newer one resumed would clear
		// the newer one.
		if (activiteCourante == activite) {
			activiteCourante = null;
		}
	}

	@Override
	public void onActivityStarted(Activity activite) {
	}

	@Override
	public void onActivityPaused(Activity activite) {
	}

	@Override
	public void onActivityStopped(Activity activite) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activite, Bundle etat) {
	}
}
