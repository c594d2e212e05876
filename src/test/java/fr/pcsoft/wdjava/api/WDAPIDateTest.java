/*
 * Checks that the system date is yyyyMMdd and the system time is HHMMSS plus two more digits. It
 * also checks that date and time variables keep an assigned value unchanged.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

public class WDAPIDateTest {

	@Test
	public void dateEtHeureDuSysteme() {
		String jour = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals(jour, WDAPIDate.dateSys().getString());
		String heure = WDAPIDate.heureSys().getString();
		// Hours run from 00 to 23, minutes and seconds from 00 to 59, then any two digits follow.
		assertTrue(heure, heure.matches("([01][0-9]|2[0-3])[0-5][0-9][0-5][0-9][0-9]{2}"));
		// Une rubrique date ou heure reçoit la valeur telle quelle
		WDDate date = new WDDate("");
		date.setValeur(WDAPIDate.dateSys());
		assertEquals(jour, date.getString());
		WDHeure h = new WDHeure("");
		h.setValeur(new WDHeure(heure));
		assertEquals(heure, h.getString());
	}
}
