package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions WL sur les chaînes.
 */
public class WDAPIChaine {

	/**
	 * Les n derniers caractères (toute la chaîne si elle est plus courte).
	 */
	public static WDObjet droite(WDObjet chaine, int n) {
		String s = chaine.getString();
		return new WDChaineU(s.substring(Math.max(0, s.length() - n)));
	}

	/**
	 * Les n premiers caractères (toute la chaîne si elle est plus courte).
	 */
	public static WDObjet gauche(WDObjet chaine, int n) {
		String s = chaine.getString();
		return new WDChaineU(s.substring(0, Math.min(s.length(), n)));
	}
}
