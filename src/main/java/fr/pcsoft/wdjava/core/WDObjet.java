package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.UiElement;

/**
 * Racine de toutes les valeurs WL (chaînes, nombres, dates, champs...).
 * Une valeur se lit en texte ou en nombre ; une affectation convertit dans le type du receveur.
 */
public abstract class WDObjet {

	public abstract String getString();

	/**
	 * Affecte la valeur en la convertissant dans le type du receveur.
	 * Un champ passé en paramètre donne sa valeur.
	 */
	public abstract void setValeur(WDObjet valeur);

	public void setValeur(int valeur) {
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(String valeur) {
		setValeur(new WDChaineU(valeur));
	}

	public double getDouble() {
		String texte = getString().trim();
		try {
			return texte.isEmpty() ? 0 : Double.parseDouble(texte);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getInt() {
		return (int) getDouble();
	}

	public boolean getBoolean() {
		return getDouble() != 0;
	}

	// Opérateurs : numériques par défaut, la chaîne redéfinit la concaténation
	public WDObjet opPlus(WDObjet valeur) {
		return creerNombre(getDouble() + valeur.getDouble());
	}

	public WDObjet opPlus(String valeur) {
		return opPlus(new WDChaineU(valeur));
	}

	public WDObjet opMoins(WDObjet valeur) {
		return creerNombre(getDouble() - valeur.getDouble());
	}

	public WDObjet opMult(WDObjet valeur) {
		return creerNombre(getDouble() * valeur.getDouble());
	}

	public WDObjet opDiv(int valeur) {
		return new WDReel(getDouble() / valeur);
	}

	public boolean opEgal(int valeur) {
		return getDouble() == valeur;
	}

	public boolean opDiff(int valeur) {
		return !opEgal(valeur);
	}

	public boolean opSup(int valeur) {
		return getDouble() > valeur;
	}

	public boolean opSupEgal(int valeur) {
		return getDouble() >= valeur;
	}

	/**
	 * Un résultat entier reste un entier, sinon c'est un réel.
	 */
	protected static WDObjet creerNombre(double valeur) {
		if (valeur == Math.rint(valeur) && valeur >= Integer.MIN_VALUE && valeur <= Integer.MAX_VALUE) {
			return new WDEntier((int) valeur);
		}
		return new WDReel(valeur);
	}

	@Override
	public String toString() {
		return getString();
	}

	/**
	 * La valeur vue comme le type demandé, ou null si elle n'en est pas.
	 */
	public <T> T checkType(Class<T> type) {
		return type.isInstance(this) ? type.cast(this) : null;
	}

	/**
	 * Vrai pour un objet du code de l'application : un champ ou une fenêtre.
	 */
	public boolean isObjetAPCode() {
		return this instanceof UiElement;
	}

	public String getNomType() {
		return getClass().getSimpleName();
	}

	/**
	 * La valeur en octets, un par caractère (celle d'une chaîne binaire).
	 */
	public byte[] getDonneeBinaire() {
		return getString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * La valeur Null.
	 */
	public static final WDObjet NULL = new WDObjet() {
		@Override
		public String getString() {
			return "";
		}

		@Override
		public void setValeur(WDObjet valeur) {
		}
	};
}
