package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée WL en millisecondes. Ses parties (jours, heures...) portent le signe de la durée.
 */
public class WDDuree extends WDObjet {

	private long m_duree;

	public WDDuree(long duree) {
		m_duree = duree;
	}

	@Override
	public String getString() {
		return Long.toString(m_duree);
	}

	@Override
	public double getDouble() {
		return m_duree;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		m_duree = (long) valeur.getDouble();
	}

	public long getDuree() {
		return m_duree;
	}

	public boolean isNegative() {
		return m_duree < 0;
	}

	public int getDays() {
		return (int) (m_duree / 86400000L);
	}

	public int getHours() {
		return (int) (m_duree / 3600000L % 24);
	}

	public int getMinutes() {
		return (int) (m_duree / 60000L % 60);
	}

	public int getSeconds() {
		return (int) (m_duree / 1000L % 60);
	}

	public int getMilliseconds() {
		return (int) (m_duree % 1000);
	}

	public int getCentiseconds() {
		return getMilliseconds() / 10;
	}

	public int getTenths() {
		return getMilliseconds() / 100;
	}
}
