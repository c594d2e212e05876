package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date heure WL : son texte est "AAAAMMJJHHMMSSCC". Une nouvelle date heure vaut l'instant courant.
 */
public class WDDateHeure extends WDObjet {

	private final WDDate date;
	private final WDHeure heure;

	public WDDateHeure() {
		date = new WDDate();
		heure = new WDHeure();
	}

	public WDDateHeure(String valeur) {
		this();
		setValeur(valeur);
	}

	/**
	 * Une date seule donne minuit.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		String s = valeur.getString();
		date.setValeur(s);
		heure.setValeur(s.length() > 8 ? s.substring(8) : "");
	}

	@Override
	public String getString() {
		return date.getString() + heure.getString();
	}

	public boolean isValid() {
		return date.isValid();
	}

	/**
	 * Millisecondes depuis le 01/01/1970 à la même heure UTC.
	 */
	public long getTimestamp() {
		return (long) date.getDouble() * 86400000L + (long) heure.getDouble();
	}

	public int compare(WDDateHeure autre) {
		return Long.compare(getTimestamp(), autre.getTimestamp());
	}

	public int getYear() {
		return date.getYear();
	}

	public int getMonth() {
		return date.getMonth();
	}

	public int getDayOfMonth() {
		return date.getDay();
	}

	public int getDayNumber() {
		return date.getInt();
	}

	public int getDayOfWeek() {
		return date.getDayOfWeek();
	}
}
