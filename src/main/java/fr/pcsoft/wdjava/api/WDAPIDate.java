package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Fonctions WL sur les dates et les heures.
 */
public class WDAPIDate {

	/**
	 * La date du jour.
	 */
	public static WDObjet dateSys() {
		return new WDDate();
	}

	/**
	 * L'heure courante.
	 */
	public static WDObjet heureSys() {
		return new WDHeure();
	}
}
