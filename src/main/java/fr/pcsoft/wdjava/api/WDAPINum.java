package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions WL de conversion des numériques.
 */
public class WDAPINum {

	/**
	 * Le nombre en texte, sans complément ni décimales inutiles : 2 donne "2".
	 */
	public static WDObjet numeriqueVersChaine(WDObjet valeur) {
		return new WDChaineU(valeur.getString());
	}
}
