/*
 * Checks the static default charset of CharsetLocaleMapper and its conversions between code pages,
 * charset names, language ids and locales, using plain assertions on returned values. The first
 * test changes process-wide state, so it saves the starting charset name and restores it in a
 * finally block. The second test only reads fixed mappings.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.exception.WDJavaException;

import java.nio.charset.Charset;
import java.util.Locale;
import org.junit.Test;

public class CharsetLocaleMapperTest {

	@Test
	public void jeuDeCaracteresParDefaut() throws Exception {
		// The default charset is static state shared by the whole JVM. Without this restore, later
		// tests would still see UTF-16.
		String initial = CharsetLocaleMapper.getDefaultCharsetName();
		try {
			// An unknown charset name is rejected with WDJavaException.
			assertThrows(WDJavaException.class, () -> CharsetLocaleMapper.setDefaultCharset("inconnu-99"));
			CharsetLocaleMapper.setDefaultCharset("UTF-16");
			// Code page 255 resolves to the default that was just set. Code page 1 yields the
			// JVM's own default charset, not the mapper's.
			assertEquals("UTF-16", CharsetLocaleMapper.codePageToCharsetName(255));
			assertEquals(Charset.defaultCharset().name(), CharsetLocaleMapper.codePageToCharsetName(1));
			assertEquals(128, CharsetLocaleMapper.toCodePage(17));
			assertEquals(0, CharsetLocaleMapper.toCodePage(12));
		} finally {
			CharsetLocaleMapper.setDefaultCharset(initial);
		}
	}

	@Test
	public void langueVersLocaleEtRetour() {
		assertEquals(Locale.FRENCH, CharsetLocaleMapper.createLocale(12, 0));
		assertEquals(Locale.CANADA_FRENCH, CharsetLocaleMapper.createLocale(12, 3));
		assertEquals(Locale.US, CharsetLocaleMapper.createLocale(9, 1));
		assertEquals(Locale.TRADITIONAL_CHINESE, CharsetLocaleMapper.createLocale(4, 1));
		assertEquals(Locale.GERMAN, CharsetLocaleMapper.createLocale(7, 0));
		assertEquals(12, CharsetLocaleMapper.localeToLanguageId(Locale.CANADA_FRENCH));
		assertEquals(9, CharsetLocaleMapper.localeToLanguageId(Locale.US));
		assertEquals(9, CharsetLocaleMapper.mapLanguageIndex(12, 3));
		assertEquals(12, CharsetLocaleMapper.mapIndexToId(9));
	}
}
