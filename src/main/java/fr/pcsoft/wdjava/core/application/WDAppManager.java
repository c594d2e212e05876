package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.res.Resources;

/**
 * Donne au framework le contexte et les ressources de l'application.
 */
public class WDAppManager {

	private static Context ms_contexte;

	static void setContexte(Context contexte) {
		ms_contexte = contexte;
	}

	public static Context getContext() {
		return ms_contexte;
	}

	public static Resources getResources() {
		return ms_contexte.getResources();
	}
}
