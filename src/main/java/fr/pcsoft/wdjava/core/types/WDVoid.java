package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Résultat vide : celui d'un appel qui n'a rien renvoyé.
 */
public class WDVoid extends WDObjet {

	/**
	 * @param nom la procédure appelée.
	 */
	public WDVoid(String nom) {
	}

	@Override
	public String getString() {
		return "";
	}

	@Override
	public void setValeur(WDObjet valeur) {
	}
}
