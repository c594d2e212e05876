/*
 * Exercises the DateUtils calendar helpers on WDDate, WDDateHeure and WDDuree values and compares
 * the results through their compact digit strings. The cases focus on leap years, month ends, week
 * numbering, signed differences and mask formatting. The DateRule implementations are checked
 * through matches. Every assertion builds fresh values, so the tests share no state.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import java.util.Calendar;
import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void premierEtDernierJourDuMois() {
		assertEquals("20240201", DateUtils.newMonthStartDate(2024, 2).getString());
		// 2024 is a leap year, so February ends on the 29th, while 2023 ends on the 28th. Month 13
		// is rejected with WDException.
		assertEquals("20240229", DateUtils.newMonthEndDate(2024, 2).getString());
		assertEquals("20230228", DateUtils.newMonthEndDate(2023, 2).getString());
		assertEquals("20240430", DateUtils.newMonthEndDate(2024, 4).getString());
		assertEquals("20241231", DateUtils.newMonthEndDate(2024, 12).getString());
		assertThrows(WDException.class, () -> DateUtils.newMonthEndDate(2024, 13));
	}

	@Test
	public void nemeSemaineDeLAnnee() {
		// Le 01/01/2025 est un mercredi : la semaine 1 commence le lundi d'avant (règle ISO) ou d'après
		assertEquals("20241230", DateUtils.getNthWeekOfYear(1, 2025, true).getString());
		// With false, week 1 starts on the first Monday inside the year, 6 January 2025.
		assertEquals("20250106", DateUtils.getNthWeekOfYear(1, 2025, false).getString());
		// ISO week 1 of 2024 begins on Monday 1 January. Adding 9 weeks of 7 days is 63 days,
		// which gives 4 March.
		assertEquals("20240304", DateUtils.getNthWeekOfYear(10, 2024, true).getString());
	}

	@Test
	public void joursEntreDeuxDates() {
		// The result is the end minus the start in days, with its sign. 28 Feb to 1 Mar 2024
		// crosses 29 Feb, so it gives 2. 1900 is divisible by 100 but not by 400, so it has no 29
		// Feb and gives 1. Reversed dates give a negative count, here -366 for the leap year 2024.
		assertEquals(2, DateUtils.daysBetween(new WDDate("20240228"), new WDDate("20240301")));
		assertEquals(1, DateUtils.daysBetween(new WDDate("19000228"), new WDDate("19000301")));
		assertEquals(1, DateUtils.daysBetween(new WDDate("20231231"), new WDDate("20240101")));
		assertEquals(-366, DateUtils.daysBetween(new WDDate("20250101"), new WDDate("20240101")));
	}

	@Test
	public void jourDeLaSemaineDuJour() {
		// 1 pour lundi ... 7 pour dimanche
		assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, DateUtils.currentDayOfWeek());
	}

	@Test
	public void dateDePaques() {
		assertEquals("20240331", DateUtils.getEasterDate(2024));
		assertEquals("20250420", DateUtils.getEasterDate(2025));
		assertEquals("20000423", DateUtils.getEasterDate(2000));
		// Easter is returned as a yyyyMMdd string. Year 1583 yields an empty string instead.
		assertEquals("", DateUtils.getEasterDate(1583));
	}

	@Test
	public void dateFormateeAvecUnMasque() {
		// In the mask, J is the day without padding, JJ the day on two digits, AA the last two
		// digits of the year and AAAA the full year. Other characters are copied as they are. An
		// impossible date such as 30 February raises WDException.
		assertEquals("5/05-24 2024", DateUtils.formatDate(new WDDate("20240305"), "J/JJ-AA AAAA"));
		assertThrows(WDException.class, () -> DateUtils.formatDate(new WDDate("20240230"), "JJ"));
	}

	@Test
	public void dureeFormateeAvecUnMasque() {
		// The duration is 26 h 3 min 4 s 567 ms. The J field takes the whole day, so the hours
		// wrap to 02. With the leading + in the mask, the negated duration prints its minus sign.
		long duree = ((26 * 60 + 3) * 60 + 4) * 1000L + 567;
		assertEquals("1 02:03:04.567", DateUtils.formatDurationWithMask(new WDDuree(duree), "J HH:MM:SS.LLL"));
		assertEquals("-1 02:03", DateUtils.formatDurationWithMask(new WDDuree(-duree), "+J HH:MM"));
	}

	@Test
	public void ecartEntreDeuxDatesHeures() {
		WDDateHeure debut = new WDDateHeure("2024030110000000");
		WDDateHeure fin = new WDDateHeure("2024030212030405");
		// The output is a sign, an 8-digit day count, then hours, minutes, seconds and hundredths.
		// Here that is 1 day 02:03:04 and 05 hundredths. Swapping the arguments only flips the
		// sign.
		assertEquals("+000000102030405", DateUtils.formatTimeDifference(debut, fin));
		assertEquals("-000000102030405", DateUtils.formatTimeDifference(fin, debut));
		// Le 29 février compte
		assertEquals("+000000102000000",
			DateUtils.formatTimeDifference(new WDDateHeure("2024022823"), new WDDateHeure("2024030101")));
	}

	@Test
	public void ecartEnAnneesMoisJours() {
		// Le jour d'arrivée est avant celui de départ : on emprunte la longueur de février
		assertEquals("00000124", DateUtils.formatDateDifference(new WDDate("20240115"), new WDDate("20240310")));
		// In 2023 February has 28 days, so 10 + 28 - 15 gives 23 days. In 2024 the same borrow
		// gives 24 days. The next line shows 10 Nov 2022 to 10 Jan 2024 as 1 year, 2 months and 0
		// days, and an end date before the start date gives an empty string.
		assertEquals("00000123", DateUtils.formatDateDifference(new WDDate("20230115"), new WDDate("20230310")));
		assertEquals("00010200", DateUtils.formatDateDifference(new WDDate("20221110"), new WDDate("20240110")));
		assertEquals("", DateUtils.formatDateDifference(new WDDate("20240310"), new WDDate("20240115")));
	}

	@Test
	public void debutEtFinDeSemaineEtDeMois() {
		WDDate vendredi = new WDDate("20240301");
		// 1 March 2024 is a Friday, so the week runs from Monday 26 Feb to Sunday 3 Mar. The last
		// check shows these helpers return new dates and leave their argument unchanged.
		assertEquals("20240226", DateUtils.moveToWeekStart(vendredi).getString());
		assertEquals("20240303", DateUtils.moveToWeekEnd(vendredi).getString());
		assertEquals("20240331", DateUtils.moveToMonthEnd(vendredi).getString());
		assertEquals("20240301", vendredi.getString());
	}

	@Test
	public void reglesDeDates() {
		// A fixed rule matches only the full date, year included, so the same day a year later
		// fails.
		DateRule fixe = new FixedDateRule("20240315");
		assertTrue(fixe.matches(new WDDate("20240315")));
		assertFalse(fixe.matches(new WDDate("20250315")));
		// Lundi de Pâques, puis Ascension
		assertTrue(new HolidayDateRule("", 1).matches(new WDDate("20240401")));
		assertFalse(new HolidayDateRule("", 1).matches(new WDDate("20240331")));
		assertTrue(new HolidayDateRule("", 2).matches(new WDDate("20240509")));
		assertTrue(new HolidayDateRule("", 4).matches(new WDDate("20250609")));
		assertFalse(new HolidayDateRule("", 0).matches(new WDDate("15000415")));
	}
}
