package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class DateFormatterTest {

	@Test
	public void nombresLusDansUnTexte() {
		assertEquals(0.5, DateFormatter.toDouble(".5"), 0);
		assertEquals(-3, DateFormatter.toDouble("-3"), 0);
		assertEquals(0.001, DateFormatter.toDouble("1e-3"), 0);
		assertEquals(8, DateFormatter.parseInt("08"));
		assertEquals(0, DateFormatter.parseInt(""));
		assertEquals(0, DateFormatter.toInteger("bold"));
		assertEquals("-05", DateFormatter.padNumber(-5, 3));
		assertEquals("accord.wav", DateFormatter.normalize("Accord.WAV"));
		assertEquals("éa", DateFormatter.bytesToString("éa".getBytes(StandardCharsets.UTF_8), "UTF-8"));
	}

	@Test
	public void datesHeuresPourSql() {
		assertEquals("2024-03-15", DateFormatter.parseDate("20240315").toString());
		assertEquals("13:45:02", DateFormatter.parseTime("13450250").toString());
		assertEquals("2024-03-15 13:45:02.5", DateFormatter.parseDateTime("2024031513450250").toString());
		assertNull(DateFormatter.parseDate(""));
		assertNull(DateFormatter.parseDate("20240230"));
	}

	@Test
	public void dureeLueSelonSonFormat() {
		long duree = ((26 * 60 + 3) * 60 + 4) * 1000L + 50;
		assertEquals(duree, DateFormatter.toDuration("+000000102030405", "+JJJJJJJHHMMSSLL").getDuree());
		assertEquals(-duree, DateFormatter.toDuration("-000000102030405", "+JJJJJJJHHMMSSLL").getDuree());
		assertEquals(0, DateFormatter.toDuration("+000000102030405", "").getDuree());
	}
}
