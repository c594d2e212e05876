package fr.pcsoft.wdjava.core.application;

import android.app.Application;

import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

/**
 * L'application Android : créée avant toute activité, elle confie son contexte au framework et suit ses activités.
 */
public class WDApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		WDAppManager.setContexte(this);
		registerActivityLifecycleCallbacks(new ActivityRegistry());
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		WDProjet.getInstance().onLowMemory();
	}
}
