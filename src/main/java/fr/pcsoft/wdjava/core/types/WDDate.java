package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.DateFormatter;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.DateUtils;
import fr.pcsoft.wdjava.core.charset.DateValue;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date WL. Son texte est "AAAAMMJJ" ; en numérique elle vaut son nombre de jours depuis le 01/01/1970.
 * Une nouvelle date vaut la date du jour.
 */
public class WDDate extends WDObjet implements DateValue {

	private int m_annee;
	private int m_mois;
	private int m_jour;
	// Jour donné par setDay, gardé tant que l'année ou le mois change ensuite (0 : aucun)
	private int m_jourDemande;

	public WDDate() {
		set(Calendar.getInstance());
	}

	public WDDate(String valeur) {
		setValeur(valeur);
	}

	/**
	 * Lit les 8 premiers caractères : une date heure donne sa date.
	 */
	@Override
	public void setValeur(WDObjet valeur) {
		String s = (valeur.getString() + "00000000").substring(0, 8);
		m_annee = DateFormatter.parseInt(s.substring(0, 4));
		m_mois = DateFormatter.parseInt(s.substring(4, 6));
		m_jour = DateFormatter.parseInt(s.substring(6, 8));
		m_jourDemande = 0;
	}

	@Override
	public String getString() {
		return getYearText() + getMonthText() + getDayText();
	}

	@Override
	public double getDouble() {
		return calendrier().getTimeInMillis() / 86400000L;
	}

	public int getYear() {
		return m_annee;
	}

	public int getMonth() {
		return m_mois;
	}

	public int getDay() {
		return m_jour;
	}

	/**
	 * 1 pour lundi ... 7 pour dimanche.
	 */
	public int getDayOfWeek() {
		return DateUtils.toWeekdayIndex(calendrier().get(Calendar.DAY_OF_WEEK));
	}

	public void setYear(int annee) {
		m_annee = annee;
		ajusterJour();
	}

	public void setMonth(int mois) {
		m_mois = mois;
		ajusterJour();
	}

	/**
	 * Un jour au-delà de la fin du mois donne le dernier jour du mois, aussi quand l'année
	 * ou le mois sont donnés après le jour.
	 */
	public void setDay(int jour) {
		m_jourDemande = jour;
		ajusterJour();
	}

	public boolean isLeapYear() {
		return (m_annee % 4 == 0 && m_annee % 100 != 0) || m_annee % 400 == 0;
	}

	public boolean isValid() {
		return m_mois >= 1 && m_mois <= 12 && m_jour >= 1 && m_jour <= getNbJoursMois();
	}

	// Une date invalide ne se formate pas
	public void prepareForFormat(boolean erreur) {
		if (erreur && !isValid()) {
			WDErreurManager.raiseError(new String[] {"Date invalide : " + getString()});
		}
	}

	public String getYearText() {
		return DateFormatter.padNumber(m_annee, 4);
	}

	public String getMonthText() {
		return DateFormatter.padNumber(m_mois, 2);
	}

	public String getDayText() {
		return DateFormatter.padNumber(m_jour, 2);
	}

	public String getDayName() {
		return DateUtils.getDayName(getDayOfWeek());
	}

	public String getShortDayName() {
		return DateUtils.getShortDayName(getDayOfWeek());
	}

	public String getMonthName() {
		return DateUtils.getMonthName(m_mois);
	}

	public String getShortMonthName() {
		return DateUtils.getShortMonthName(m_mois);
	}

	// Une date n'est jamais une valeur temporaire du framework : on la copie avant de la modifier
	public boolean isVariableInterne() {
		return false;
	}

	public WDObjet getClone() {
		return new WDDate(getString());
	}

	public boolean opInf(WDDate date) {
		return getDouble() < date.getDouble();
	}

	public void opIncProp(EWDPropriete propriete, WDEntier valeur) {
		if (propriete == EWDPropriete.PROP_JOUR) {
			Calendar c = calendrier();
			c.add(Calendar.DAY_OF_MONTH, valeur.getInt());
			set(c);
		}
	}

	public void opDecProp(EWDPropriete propriete, WDEntier valeur) {
		opIncProp(propriete, new WDEntier(-valeur.getInt()));
	}

	private void ajusterJour() {
		if (m_jourDemande > 0) {
			m_jour = Math.min(m_jourDemande, getNbJoursMois());
		}
	}

	private int getNbJoursMois() {
		return m_mois == 2 ? (isLeapYear() ? 29 : 28) : 30 + (m_mois + m_mois / 8) % 2;
	}

	// Minuit UTC du jour : pas de décalage horaire dans les calculs de jours
	private Calendar calendrier() {
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(m_annee, m_mois - 1, m_jour);
		return c;
	}

	private void set(Calendar c) {
		m_annee = c.get(Calendar.YEAR);
		m_mois = c.get(Calendar.MONTH) + 1;
		m_jour = c.get(Calendar.DAY_OF_MONTH);
		m_jourDemande = 0;
	}
}
