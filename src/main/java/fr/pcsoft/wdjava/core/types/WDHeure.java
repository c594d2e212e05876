/*
 * Keeps a time of day as separate hour, minute, second and millisecond fields; parsing reads fixed
 * positions of padded text, and output drops the last millisecond digit.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;

/**
 * Heure WL. Son texte est "HHMMSSCC" ; en numérique elle vaut ses millisecondes depuis minuit.
 * Une nouvelle heure vaut l'heure courante.
 */
public class WDHeure extends WDObjet {

	private int heure;
	private int minute;
	private int seconde;
	private int milli;
	/**
	 * Kept only for getMeridiem; it plays no part in parsing, text or numeric value.
	 */
	private String meridien = "";

	public WDHeure() {
		Calendar c = Calendar.getInstance();
		heure = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		seconde = c.get(Calendar.SECOND);
		milli = c.get(Calendar.MILLISECOND);
	}

	public WDHeure(String valeur) {
		setValeur(valeur);
	}

	/**
	 * "HHMMSS" suivi de la fraction de seconde : 2 chiffres pour des centièmes, 3 pour des millièmes.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		// Padding with nine zeros lets short input parse, so "1430" reads as 14:30:00.000, and a
		// two-digit fraction "25" reads as 250 ms.
		String s = (valeur.getString() + "000000000").substring(0, 9);
		heure = ConversionUtils.parseInt(s.substring(0, 2));
		minute = ConversionUtils.parseInt(s.substring(2, 4));
		seconde = ConversionUtils.parseInt(s.substring(4, 6));
		milli = ConversionUtils.parseInt(s.substring(6, 9));
	}

	@Override
	public String getString() {
		// Only two of the three millisecond digits are written, so 259 ms shows "25" and reads
		// back as 250 ms.
		return getHourText() + getMinuteText() + getSecondText() + getMillisecondText().substring(0, 2);
	}

	@Override
	public double getDouble() {
		// For 01:02:03.004 this gives ((1*60+2)*60+3)*1000+4 = 3723004.
		return ((heure * 60 + minute) * 60 + seconde) * 1000 + milli;
	}

	public WDObjet getValeur() {
		return this;
	}

	public int getHour() {
		return heure;
	}

	public String getHourText() {
		return ConversionUtils.padNumber(heure, 2);
	}

	public String getMinuteText() {
		return ConversionUtils.padNumber(minute, 2);
	}

	public String getSecondText() {
		return ConversionUtils.padNumber(seconde, 2);
	}

	public String getMillisecondText() {
		return ConversionUtils.padNumber(milli, 3);
	}

	public String getMeridiem() {
		return meridien;
	}

	public void setHour(int heure) {
		this.heure = heure;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setSecond(int seconde) {
		this.seconde = seconde;
	}

	public void setMillisecond(int milli) {
		this.milli = milli;
	}

	public void setMeridiem(String meridien) {
		this.meridien = meridien;
	}
}
