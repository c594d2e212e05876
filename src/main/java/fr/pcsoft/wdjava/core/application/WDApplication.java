package fr.pcsoft.wdjava.core.application;

import android.app.Application;

/**
 * L'application Android : créée avant toute activité, elle confie son contexte au framework.
 */
public class WDApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		WDAppManager.setContexte(this);
	}
}
