/*
 * Tests fWD_durec, which turns seconds into four MMSS digits (125 gives 0205) and returns an empty
 * string for zero.
 */
package com.tcs.chitrange.clock.wdgen;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import org.junit.Test;

public class GWDCPProceduresGlobalesTest {

	private static String durec(int secondes) {
		return GWDCPProceduresGlobales.fWD_durec(new WDEntier(secondes)).getString();
	}

	@Test
	public void durecDonneMinutesEtSecondes() {
		assertEquals("", durec(0));
		assertEquals("0059", durec(59));
		assertEquals("0205", durec(125));
		assertEquals("5959", durec(3599));
	}

	@Test
	public void durecPlafonneA3600EtModifieLeParametre() {
		WDObjet duree = new WDEntier(3725);
		// 3725 is capped to 3600 by writing into the argument itself, so the result reads 60
		// minutes and 00 seconds.
		assertEquals("6000", GWDCPProceduresGlobales.fWD_durec(duree).getString());
		assertEquals(3600, duree.getInt());
	}
}
