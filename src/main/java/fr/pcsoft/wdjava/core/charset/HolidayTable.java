package fr.pcsoft.wdjava.core.charset;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Jours fériés mobiles d'une année, {mois, jour} : Pâques, lundi de Pâques, Ascension, Pentecôte,
 * lundi de Pentecôte. La table est celle de la dernière année demandée, null hors des années de Pâques.
 */
class HolidayTable {

	// Écart de chaque jour férié avec le dimanche de Pâques
	private static final int[] ECARTS_PAQUES = {0, 1, 39, 49, 50};

	private static int[][] table;

	static void computeForYear(int annee) {
		short[] paques = DateUtils.computeEaster(annee);
		table = paques == null ? null : new int[ECARTS_PAQUES.length][];
		for (int i = 0; table != null && i < ECARTS_PAQUES.length; i++) {
			Calendar c = new GregorianCalendar(annee, paques[1] - 1, paques[2] + ECARTS_PAQUES[i]);
			table[i] = new int[] {c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
		}
	}

	static int[][] getTable() {
		return table;
	}
}
