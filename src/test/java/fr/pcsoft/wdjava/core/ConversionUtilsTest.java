/*
 * Checks parsing text to numbers, zero padding that counts the sign in the width, lower-casing
 * names and decoding bytes. It also checks turning packed date and time strings into SQL types and
 * reading a duration through a format mask.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class ConversionUtilsTest {

	@Test
	public void nombresLusDansUnTexte() {
		assertEquals(0.5, ConversionUtils.toDouble(".5"), 0);
		assertEquals(-3, ConversionUtils.toDouble("-3"), 0);
		assertEquals(0.001, ConversionUtils.toDouble("1e-3"), 0);
		assertEquals(8, ConversionUtils.parseInt("08"));
		assertEquals(0, ConversionUtils.parseInt(""));
		// Text that is not a number gives 0 instead of throwing.
		assertEquals(0, ConversionUtils.parseInt("bold"));
		assertEquals("-05", ConversionUtils.padNumber(-5, 3));
		assertEquals("accord.wav", ConversionUtils.normalize("Accord.WAV"));
		assertEquals("éa", ConversionUtils.bytesToString("éa".getBytes(StandardCharsets.UTF_8), "UTF-8"));
	}

	@Test
	public void datesHeuresPourSql() {
		assertEquals("2024-03-15", ConversionUtils.parseDate("20240315").toString());
		// The last two digits are hundredths: Time drops them, while the Timestamp keeps them as
		// .5.
		assertEquals("13:45:02", ConversionUtils.parseTime("13450250").toString());
		assertEquals("2024-03-15 13:45:02.5", ConversionUtils.parseDateTime("2024031513450250").toString());
		assertNull(ConversionUtils.parseDate(""));
		// An impossible date, 30 February, gives null.
		assertNull(ConversionUtils.parseDate("20240230"));
	}

	@Test
	public void dureeLueSelonSonFormat() {
		// The mask reads seven day digits, then hours, minutes, seconds and hundredths. So 0000001
		// 02 03 04 05 is 26 h 3 min 4 s and 50 ms.
		long duree = ((26 * 60 + 3) * 60 + 4) * 1000L + 50;
		assertEquals(duree, ConversionUtils.toDuration("+000000102030405", "+JJJJJJJHHMMSSLL").getDuree());
		assertEquals(-duree, ConversionUtils.toDuration("-000000102030405", "+JJJJJJJHHMMSSLL").getDuree());
		// An empty format gives a zero duration.
		assertEquals(0, ConversionUtils.toDuration("+000000102030405", "").getDuree());
	}
}
