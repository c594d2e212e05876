package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions WL mathématiques.
 */
public class WDAPIMath {

	/**
	 * Partie entière : la partie décimale est tronquée.
	 */
	public static WDObjet partieEntiere(WDObjet valeur) {
		return new WDEntier((int) valeur.getDouble());
	}
}
