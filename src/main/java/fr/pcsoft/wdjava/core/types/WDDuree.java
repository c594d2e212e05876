/*
 * Stores a duration as one signed millisecond count; each part getter derives its part by dividing
 * that count and taking a remainder, so no part is stored separately.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée WL en millisecondes. Ses parties (jours, heures...) portent le signe de la durée.
 */
public class WDDuree extends WDObjet {

	private long duree;

	public WDDuree(long duree) {
		this.duree = duree;
	}

	@Override
	public String getString() {
		return Long.toString(duree);
	}

	@Override
	public double getDouble() {
		return duree;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		// A fractional millisecond value is truncated toward zero by the cast.
		duree = (long) valeur.getDouble();
	}

	public long getDuree() {
		return duree;
	}

	public boolean isNegative() {
		return duree < 0;
	}

	public int getDays() {
		return (int) (duree / 86400000L);
	}

	public int getHours() {
		// Java division and remainder keep the dividend's sign, so -5400000 ms gives -1 hour and
		// -30 minutes.
		return (int) (duree / 3600000L % 24);
	}

	public int getMinutes() {
		return (int) (duree / 60000L % 60);
	}

	public int getSeconds() {
		return (int) (duree / 1000L % 60);
	}

	public int getMilliseconds() {
		return (int) (duree % 1000);
	}

	public int getCentiseconds() {
		return getMilliseconds() / 10;
	}

	public int getTenths() {
		return getMilliseconds() / 100;
	}
}
