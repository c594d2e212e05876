/*
 * Holds a WL boolean as a Java boolean; its text is "1" or "0", and assignment takes the other
 * value's boolean view.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booléen WL : vaut 1 (vrai) ou 0 (faux) en numérique.
 */
public class WDBooleen extends WDObjet {

	private boolean valeur;

	public WDBooleen(boolean valeur) {
		this.valeur = valeur;
	}

	@Override
	public String getString() {
		return valeur ? "1" : "0";
	}

	@Override
	public boolean getBoolean() {
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getBoolean();
	}
}
