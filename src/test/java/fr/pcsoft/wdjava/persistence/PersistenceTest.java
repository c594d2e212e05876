/*
 * Drives the stores that PersistenceBackend.create returns for type ids 1, 2 and 3 (shared
 * preferences, an INI file and a database, as the assertions show), using a real Fenetre3 field
 * set to 2. Each test writes the field with writeNode, checks where and under which node name it
 * landed, then wipes the store with clearAll. An unknown type id throws WDException.
 */
package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.tcs.chitrange.clock.wdgen.GWDFFenetre3;
import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.activite.WDLanceurActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	private Context ctx;
	private WDChamp selecteur;

	/**
	 * The launcher activity must start and the main looper be idled before Fenetre3 opens with its
	 * parameter, so the project and its window exist when the field is fetched.
	 */
	@Before
	public void ouvrirFenetre3() {
		ctx = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(WDLanceurActivite.class, ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildActivity(GWDFFenetre3.WDActiviteFenetre.class, new Intent(ctx, GWDFFenetre3.WDActiviteFenetre.class)
			.putExtra(WDActivite.EXTRA_PARAMETRES, new String[] {"42"})).setup();
		selecteur = GWDPchitrange_clock.ms_Project.mWD_Fenetre3.mWD_Selecteur1;
		selecteur.setValeur(2);
	}

	// La lecture (readData) ne peut rien rendre : les suffixes et les clés masqués sont vides.
	@Test
	public void lesPreferencesGardentLeChampSousLeNomDeSaFenetreEtEffacentTout() {
		PersistenceStore prefs = PersistenceBackend.create(1, "x");
		prefs.writeNode(selecteur, selecteur.getString());
		// The node name is lower case after a preferences write but mixed case after a file write,
		// so it depends on the store that wrote the field.
		assertEquals("fenetre3selecteur1", selecteur.getNomNoeudPersistance());
		// The field records the type id of the store that wrote it.
		assertEquals(prefs.getTypeId(), selecteur.getTypeSupportPersistance());
		SharedPreferences fichier = ctx.getSharedPreferences("chitrange_clock", Context.MODE_PRIVATE);
		assertTrue(fichier.contains("fenetre3selecteur1"));
		// clearAll empties the whole preferences file, not just this field's entry.
		assertTrue(prefs.clearAll());
		assertTrue(fichier.getAll().isEmpty());
	}

	@Test
	public void unTexteDesPreferencesSeRetrouveSansCasseNiAccentPuisSeSupprime() {
		PersistenceStore prefs = PersistenceBackend.create(1, "x");
		prefs.writeText("Réglages", "Ann");
		// Lookup folds case and accents: the entry is written as Réglages, read as REGLAGES and
		// removed as réglages.
		assertEquals("Ann", prefs.readText("REGLAGES"));
		assertTrue(prefs.removeText("réglages"));
		assertNull(prefs.readText("Réglages"));
		assertFalse(prefs.removeText("Réglages"));
	}

	@Test
	public void leFichierGardeLeChampDansLaSectionDeSonNoeudEtSEfface() throws Exception {
		PersistenceStore fichier = PersistenceBackend.create(2, "persistance.ini");
		fichier.writeNode(selecteur, selecteur.getString());
		assertEquals("Fenetre3Selecteur1", selecteur.getNomNoeudPersistance());
		File ini = new File(FileUtils.getFilePath("persistance.ini"));
		assertTrue(new String(Files.readAllBytes(ini.toPath()), "UTF-8").startsWith("[Fenetre3Selecteur1]\n"));
		assertTrue(fichier.clearAll());
		// clearAll deletes the INI file itself; a second call finds no file and returns false.
		assertFalse(ini.exists());
		assertFalse(fichier.clearAll());
	}

	@Test
	public void laBaseRendLaValeurDuChampTantQueSonQuidEtSonChecksumSontLesMemes() {
		PersistenceStore base = PersistenceBackend.create(3, "persistance.db");
		base.writeNode(selecteur, selecteur.getString());
		assertEquals("2", base.readData(selecteur));
		// A different checksum makes readData return null for the stored row; restoring the
		// matching checksum makes the value readable again.
		selecteur.setChecksum("1");
		assertNull(base.readData(selecteur));
		selecteur.setChecksum("694714932");
		assertEquals("2", base.readData(selecteur));
		assertTrue(base.clearAll());
		assertNull(base.readData(selecteur));
		base.onClose();
		assertThrows(WDException.class, () -> PersistenceBackend.create(5, "x"));
	}
}
