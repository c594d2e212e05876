/*
 * Holds WL text as a Java String; assignment copies the other value's text, and + returns a new
 * Unicode string instead of changing this one.
 */
package fr.pcsoft.wdjava.core.types;

import java.nio.charset.StandardCharsets;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne WL. L'opérateur + concatène.
 */
public class WDChaine extends WDObjet {

	private String valeur;

	public WDChaine(String valeur) {
		this.valeur = valeur;
	}

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getString();
	}

	@Override
	public WDObjet opPlus(WDObjet valeur) {
		// For example "ab" plus a WDEntier of 12 gives a new WDChaineU "ab12".
		return new WDChaineU(this.valeur + valeur.getString());
	}

	/**
	 * Chaîne binaire : un caractère par octet.
	 */
	public WDChaine(byte[] valeur) {
		this(new String(valeur, StandardCharsets.ISO_8859_1));
	}

	/**
	 * Booléen en texte : "1" ou "0".
	 */
	public WDChaine(boolean valeur) {
		this(valeur ? "1" : "0");
	}
}
