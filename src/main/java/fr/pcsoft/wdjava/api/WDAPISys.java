package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions WL sur le système.
 */
public class WDAPISys {

	/**
	 * Largeur de l'écran en pixels.
	 */
	public static WDObjet sysXRes() {
		return new WDEntier(WDAppManager.getResources().getDisplayMetrics().widthPixels);
	}

	/**
	 * Hauteur de l'écran en pixels.
	 */
	public static WDObjet sysYRes() {
		return new WDEntier(WDAppManager.getResources().getDisplayMetrics().heightPixels);
	}
}
