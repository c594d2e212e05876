/*
 * Runs DeviceInfo under Robolectric, whose shadows simulate the SDK level, storage statistics,
 * Build fields, the log and dialogs. The tests check the reported SDK level, byte counts derived
 * from registered StatFs stats, the composed device name, log entries tagged with the project's
 * name, and the dialog shown for the Google Play services status.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	@Test
	public void versionStockageEtNomDeLAppareil() {
		assertEquals(35, DeviceInfo.getSdkVersion());

		// This registers 100 total blocks, 30 free and 20 available, on blocks of 4096 bytes as
		// the expected values assume. Argument 4 returns the total bytes and argument 1 returns
		// the available bytes.
		ShadowStatFs.registerStats(DeviceInfo.getExternalDir(), 100, 30, 20);
		assertEquals(100L * 4096, DeviceInfo.storageBytes(4));
		assertEquals(20L * 4096, DeviceInfo.storageBytes(1));

		ShadowBuild.setBrand("Marque");
		ShadowBuild.setProduct("Produit");
		ShadowBuild.setDevice("Appareil");
		String nom = DeviceInfo.getDeviceName();
		// Only the order is checked: brand first, product somewhere, device last. The separator is
		// left unconstrained.
		assertTrue(nom, nom.startsWith("Marque") && nom.contains("Produit") && nom.endsWith("Appareil"));
	}

	@Test
	public void traceSousLeNomDeLApplication() {
		// The generated project class must be the current WDProjet instance, since the log tag
		// checked below comes from the project.
		assertSame(GWDPchitrange_clock.ms_Project, WDProjet.getInstance());
		DeviceInfo.logMessage("bonjour", Log.WARN);
		// A null message at the unknown level 42 is logged as an empty string at VERBOSE, as the
		// second log item shows.
		DeviceInfo.logMessage(null, 42);
		LogItem avertissement = ShadowLog.getLogsForTag("chitrange_clock").get(0);
		assertEquals(Log.WARN, avertissement.type);
		assertEquals("bonjour", avertissement.msg);
		LogItem inconnu = ShadowLog.getLogsForTag("chitrange_clock").get(1);
		assertEquals(Log.VERBOSE, inconnu.type);
		assertEquals("", inconnu.msg);
	}

	@Test
	public void servicesGoogleAbsentsSignalesDansUneBoite() {
		Robolectric.buildActivity(Activity.class).setup();
		DeviceInfo.checkPlayServices();
		// The status code is read again here so the expected message matches whatever status the
		// simulated environment reports.
		int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		AlertDialog boite = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(GooglePlayServicesUtil.getErrorString(code), shadowOf(boite).getMessage().toString());
	}
}
