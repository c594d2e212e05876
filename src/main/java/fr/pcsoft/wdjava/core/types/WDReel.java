package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Réel WL, par exemple le résultat d'une division.
 */
public class WDReel extends WDObjet {

	private double valeur;

	public WDReel(double valeur) {
		this.valeur = valeur;
	}

	@Override
	public String getString() {
		// Sans décimales inutiles : 2.0 s'écrit "2"
		return valeur == Math.rint(valeur) && !Double.isInfinite(valeur) ? Long.toString((long) valeur) : Double.toString(valeur);
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getDouble();
	}
}
