/*
 * Checks that RelativeDateFormatter turns a yyyyMMdd date into a relative text supplied by the
 * project. A stub project maps indexes 23, 7 and 15 to the today, yesterday and tomorrow texts.
 * The test builds its dates by offsetting today's date.
 */
package fr.pcsoft.wdjava.ui.datetime;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDProjet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;

public class RelativeDateFormatterTest {

	// Projet qui donne ses propres textes de durée relative
	static class Projet extends WDProjet {
		public String getPackageRacine() {
			return "test";
		}

		public String getNomAPK() {
			return "test";
		}

		public int getIdNomApplication() {
			return 0;
		}

		public int getInfoPlateforme(EWDInfoPlateforme info) {
			return 0;
		}

		@Override
		public String getFormatMasqueDureeRelative(int indice) {
			// Any other index returns # plus the index, so an unexpected lookup shows in the
			// failure message.
			return indice == 23 ? "aujourd'hui" : indice == 7 ? "hier" : indice == 15 ? "demain" : "#" + indice;
		}
	}

	static String jour(int decalage) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so the offsets work on any day.
		c.add(Calendar.DAY_OF_MONTH, decalage);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	@Test
	public void dateMontreeParRapportAAujourdhui() {
		new Projet();
		RelativeDateFormatter f = new RelativeDateFormatter();
		assertEquals("aujourd'hui", f.formatRelativeDate(jour(0)));
		assertEquals("hier", f.formatRelativeDate(jour(-1)));
		assertEquals("demain", f.formatRelativeDate(jour(1)));
	}
}
