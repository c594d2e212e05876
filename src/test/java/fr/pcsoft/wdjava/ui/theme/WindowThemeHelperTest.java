/*
 * Checks that WindowThemeHelper.applyTheme chooses a theme from a window's template name, dark
 * flag, maximised flag and action-bar flag. For each case the test builds a fresh Robolectric
 * activity and applies the theme for a Fenetre whose answers are fixed at construction. It then
 * reads the resulting theme resource id back through the activity's shadow.
 */
package fr.pcsoft.wdjava.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowThemeHelperTest {

	/**
	 * Each of the four overridden getters returns its constructor value, so every case fixes
	 * template, darkness, maximised state and action bar independently.
	 */
	static class Fenetre extends WDFenetre {
		final String gabarit;
		final boolean sombre, maximisee, actionBar;

		Fenetre(String gabarit, boolean sombre, boolean maximisee, boolean actionBar) {
			this.gabarit = gabarit;
			this.sombre = sombre;
			this.maximisee = maximisee;
			this.actionBar = actionBar;
		}

		@Override
		public String getNomGabarit() {
			return gabarit;
		}

		@Override
		public boolean isThemeDark() {
			return sombre;
		}

		@Override
		public boolean isMaximisee() {
			return maximisee;
		}

		@Override
		public boolean isAvecActionBar() {
			return actionBar;
		}
	}

	/**
	 * A new activity per call keeps one case's theme from carrying into the next.
	 */
	private static int theme(Fenetre fenetre) {
		Activity activite = Robolectric.buildActivity(Activity.class).get();
		WindowThemeHelper.applyTheme(activite, fenetre);
		return shadowOf(activite).callGetThemeResId();
	}

	@Test
	public void leThemeSuitLeGabaritEtLaFenetre() {
		// Precondition: the project singleton must be the generated project's instance before any
		// theme is applied.
		assertSame(GWDPchitrange_clock.ms_Project, WDProjet.getInstance());
		int sansGabarit = theme(new Fenetre("", true, true, true));
		// With an empty template name, the activity is expected to keep the application's own
		// theme.
		assertEquals(sansGabarit, Robolectric.buildActivity(Activity.class).get().getApplicationInfo().theme);
		assertEquals(android.R.style.Theme_Holo_Light, theme(new Fenetre("Moderne", false, true, true)));
		// A window that is not maximised is expected to get the Dialog variant.
		assertEquals(android.R.style.Theme_Holo_Light_Dialog, theme(new Fenetre("Moderne", false, false, true)));
		// The dark flag removes Light from the chosen theme.
		assertEquals(android.R.style.Theme_Holo, theme(new Fenetre("Moderne", true, true, true)));
		// Without an action bar, a window that is not maximised still gets the dark Dialog theme.
		assertEquals(android.R.style.Theme_Holo_Dialog, theme(new Fenetre("Moderne", true, false, false)));
		// Sans barre d'action : le style de l'application est cherché sous un nom masqué vide, le thème Holo reste
		assertEquals(android.R.style.Theme_Holo, theme(new Fenetre("Moderne", true, true, false)));
	}
}
