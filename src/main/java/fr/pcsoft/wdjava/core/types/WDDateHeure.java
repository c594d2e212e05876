package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date heure WL : son texte est "AAAAMMJJHHMMSSCC". Une nouvelle date heure vaut l'instant courant.
 */
public class WDDateHeure extends WDObjet {

	private final WDDate m_date;
	private final WDHeure m_heure;

	public WDDateHeure() {
		m_date = new WDDate();
		m_heure = new WDHeure();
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
		m_date.setValeur(s);
		m_heure.setValeur(s.length() > 8 ? s.substring(8) : "");
	}

	@Override
	public String getString() {
		return m_date.getString() + m_heure.getString();
	}

	public boolean isValid() {
		return m_date.isValid();
	}

	/**
	 * Millisecondes depuis le 01/01/1970 à la même heure UTC.
	 */
	public long getTimestamp() {
		return (long) m_date.getDouble() * 86400000L + (long) m_heure.getDouble();
	}

	public int compare(WDDateHeure autre) {
		return Long.compare(getTimestamp(), autre.getTimestamp());
	}

	public int getYear() {
		return m_date.getYear();
	}

	public int getMonth() {
		return m_date.getMonth();
	}

	public int getDayOfMonth() {
		return m_date.getDay();
	}

	public int getDayNumber() {
		return m_date.getInt();
	}

	public int getDayOfWeek() {
		return m_date.getDayOfWeek();
	}
}
