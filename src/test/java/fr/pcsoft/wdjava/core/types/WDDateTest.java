/*
 * Tests WDDate, WDHeure and WDDateHeure through their digit-string forms. The first test chains
 * setters on one date, so each step starts from the previous result. The others check leap years,
 * validity, day counts from 1 January 1970, weekday numbers and time fractions.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WDDateTest {

	@Test
	public void leJourEstRameneALaFinDuMois() {
		WDDate date = new WDDate("20230201");
		// Day 31 in February 2023 is clamped to 28. After the year changes to 2024, day 30 is
		// clamped to 29.
		date.setDay(31);
		assertEquals("20230228", date.getString());
		date.setYear(2024);
		date.setDay(30);
		assertEquals("20240229", date.getString());
		date.setMonth(4);
		date.setDay(31);
		assertEquals("20240430", date.getString());
		// Jour saisi avant le mois (masque JJMMAAAA) : il vaut pour le mois donné ensuite
		date.setMonth(2);
		date.setDay(31);
		date.setMonth(3);
		assertEquals("20240331", date.getString());
		// After setValeur, the day 15 of the new value is kept when the month moves to February,
		// rather than the earlier requested 31.
		date.setValeur("20230115");
		date.setMonth(2);
		assertEquals("20230215", date.getString());
	}

	@Test
	public void anneesBissextilesEtValidite() {
		// 1900 is divisible by 100 but not by 400, so it is not a leap year. 2000 is divisible by
		// 400, so it is. An empty string is not a valid date.
		assertFalse(new WDDate("19000101").isLeapYear());
		assertTrue(new WDDate("20000101").isLeapYear());
		assertTrue(new WDDate("20240101").isLeapYear());
		assertFalse(new WDDate("20230229").isValid());
		assertTrue(new WDDate("20240229").isValid());
		assertFalse(new WDDate("20241301").isValid());
		assertFalse(new WDDate("").isValid());
	}

	@Test
	public void nombreDeJoursEtJourDeLaSemaine() {
		// getInt counts days from 1 January 1970, so the day after gives 1 and the day before
		// gives -1.
		assertEquals(1, new WDDate("19700102").getInt());
		assertEquals(-1, new WDDate("19691231").getInt());
		// Weekdays run from 1 for Monday to 7 for Sunday. 15 March 2024 is a Friday.
		assertEquals(5, new WDDate("20240315").getDayOfWeek());
		assertEquals(7, new WDDate("20240317").getDayOfWeek());
		assertEquals(1, new WDDate("20240318").getDayOfWeek());
		// Une date heure donne sa date
		assertEquals("20240315", new WDDate("2024031513450250").getString());
	}

	@Test
	public void heureEtFractionDeSeconde() {
		// A six-digit time is padded with 00 hundredths.
		assertEquals("13450200", new WDHeure("134502").getString());
		WDHeure heure = new WDHeure("13450250");
		// The last two digits are hundredths, so 50 gives 500 milliseconds. getInt counts
		// milliseconds since midnight.
		assertEquals("500", heure.getMillisecondText());
		assertEquals((13 * 3600 + 45 * 60 + 2) * 1000 + 500, heure.getInt());
		// A date-only string given to WDDateHeure is completed with a midnight time.
		assertEquals("2024031500000000", new WDDateHeure("20240315").getString());
	}
}
