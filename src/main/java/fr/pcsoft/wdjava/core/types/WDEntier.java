package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier WL : une affectation tronque la partie décimale.
 */
public class WDEntier extends WDObjet implements IntegerType {

	private int valeur;

	public WDEntier() {
		this(0);
	}

	public WDEntier(int valeur) {
		this.valeur = valeur;
	}

	@Override
	public String getString() {
		return Integer.toString(valeur);
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public int getInt() {
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = (int) valeur.getDouble();
	}

	/**
	 * Entier lu dans un texte décimal.
	 */
	public WDEntier(String valeur) {
		this(new WDChaine(valeur).getInt());
	}
}
