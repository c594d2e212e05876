package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.ConversionUtils;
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

	private int annee;
	private int mois;
	private int jour;
	// Jour donné par setDay, gardé tant que l'année ou le mois change ensuite (0 : aucun)
	private int jourDemande;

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
		annee = ConversionUtils.parseInt(s.substring(0, 4));
		mois = ConversionUtils.parseInt(s.substring(4, 6));
		jour = ConversionUtils.parseInt(s.substring(6, 8));
		jourDemande = 0;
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
		return annee;
	}

	public int getMonth() {
		return mois;
	}

	public int getDay() {
		return jour;
	}

	/**
	 * 1 pour lundi ... 7 pour dimanche.
	 */
	public int getDayOfWeek() {
		return DateUtils.toWeekdayIndex(calendrier().get(Calendar.DAY_OF_WEEK));
	}

	public void setYear(int annee) {
		this.annee = annee;
		ajusterJour();
	}

	public void setMonth(int mois) {
		this.mois = mois;
		ajusterJour();
	}

	/**
	 * Un jour au-delà de la fin du mois donne le dernier jour du mois, aussi quand l'année
	 * ou le mois sont donnés après le jour.
	 */
	public void setDay(int jour) {
		jourDemande = jour;
		ajusterJour();
	}

	public boolean isLeapYear() {
		return (annee % 4 == 0 && annee % 100 != 0) || annee % 400 == 0;
	}

	public boolean isValid() {
		return mois >= 1 && mois <= 12 && jour >= 1 && jour <= getNbJoursMois();
	}

	// Une date invalide ne se formate pas
	public void prepareForFormat(boolean erreur) {
		if (erreur && !isValid()) {
			WDErreurManager.raiseError(new String[] {"Date invalide : " + getString()});
		}
	}

	public String getYearText() {
		return ConversionUtils.padNumber(annee, 4);
	}

	public String getMonthText() {
		return ConversionUtils.padNumber(mois, 2);
	}

	public String getDayText() {
		return ConversionUtils.padNumber(jour, 2);
	}

	public String getDayName() {
		return DateUtils.getDayName(getDayOfWeek());
	}

	public String getShortDayName() {
		return DateUtils.getShortDayName(getDayOfWeek());
	}

	public String getMonthName() {
		return DateUtils.getMonthName(mois);
	}

	public String getShortMonthName() {
		return DateUtils.getShortMonthName(mois);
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
		if (jourDemande > 0) {
			jour = Math.min(jourDemande, getNbJoursMois());
		}
	}

	private int getNbJoursMois() {
		return mois == 2 ? (isLeapYear() ? 29 : 28) : 30 + (mois + mois / 8) % 2;
	}

	// Minuit UTC du jour : pas de décalage horaire dans les calculs de jours
	private Calendar calendrier() {
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(annee, mois - 1, jour);
		return c;
	}

	private void set(Calendar c) {
		annee = c.get(Calendar.YEAR);
		mois = c.get(Calendar.MONTH) + 1;
		jour = c.get(Calendar.DAY_OF_MONTH);
		jourDemande = 0;
	}
}
