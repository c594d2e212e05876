package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.DateFormatter;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;

/**
 * Heure WL. Son texte est "HHMMSSCC" ; en numérique elle vaut ses millisecondes depuis minuit.
 * Une nouvelle heure vaut l'heure courante.
 */
public class WDHeure extends WDObjet {

	private int m_heure;
	private int m_minute;
	private int m_seconde;
	private int m_milli;
	private String m_meridien = "";

	public WDHeure() {
		Calendar c = Calendar.getInstance();
		m_heure = c.get(Calendar.HOUR_OF_DAY);
		m_minute = c.get(Calendar.MINUTE);
		m_seconde = c.get(Calendar.SECOND);
		m_milli = c.get(Calendar.MILLISECOND);
	}

	public WDHeure(String valeur) {
		setValeur(valeur);
	}

	/**
	 * "HHMMSS" suivi de la fraction de seconde : 2 chiffres pour des centièmes, 3 pour des millièmes.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		String s = (valeur.getString() + "000000000").substring(0, 9);
		m_heure = DateFormatter.parseInt(s.substring(0, 2));
		m_minute = DateFormatter.parseInt(s.substring(2, 4));
		m_seconde = DateFormatter.parseInt(s.substring(4, 6));
		m_milli = DateFormatter.parseInt(s.substring(6, 9));
	}

	@Override
	public String getString() {
		return getHourText() + getMinuteText() + getSecondText() + getMillisecondText().substring(0, 2);
	}

	@Override
	public double getDouble() {
		return ((m_heure * 60 + m_minute) * 60 + m_seconde) * 1000 + m_milli;
	}

	public WDObjet getValeur() {
		return this;
	}

	public int getHour() {
		return m_heure;
	}

	public String getHourText() {
		return DateFormatter.padNumber(m_heure, 2);
	}

	public String getMinuteText() {
		return DateFormatter.padNumber(m_minute, 2);
	}

	public String getSecondText() {
		return DateFormatter.padNumber(m_seconde, 2);
	}

	public String getMillisecondText() {
		return DateFormatter.padNumber(m_milli, 3);
	}

	public String getMeridiem() {
		return m_meridien;
	}

	public void setHour(int heure) {
		m_heure = heure;
	}

	public void setMinute(int minute) {
		m_minute = minute;
	}

	public void setSecond(int seconde) {
		m_seconde = seconde;
	}

	public void setMillisecond(int milli) {
		m_milli = milli;
	}

	public void setMeridiem(String meridien) {
		m_meridien = meridien;
	}
}
