/*
 * Checks how a window's transition settings reach its activity. Fenetre3 is not maximized, so it
 * keeps the manifest theme and gets no pending transition. A maximized window with the open flag
 * does get one. FenetreAnimee records each activity listener added or removed, to show that the
 * listener registered on opening is removed on finish. Each test first reinitializes the project
 * singleton.
 */
package fr.pcsoft.wdjava.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.tcs.chitrange.clock.R;
import com.tcs.chitrange.clock.wdgen.GWDFFenetre3;
import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityTransitionTest {

	/** Fenêtre maximisée qui s'ouvre en glissant. */
	static class FenetreAnimee extends WDFenetre {
		/**
		 * Both lists are filled by the overrides below and compared to each other after finish.
		 */
		final List<ActivityListener> ajoutes = new ArrayList<>(), retires = new ArrayList<>();

		@Override
		public void initialiserObjet() {
			setAnimationFenetre(ActivityTransition.TRANSITION_FLAG_OPEN);
		}

		@Override
		public boolean isMaximisee() {
			// Forced to true because, as the first test shows, a window that is not maximized gets
			// no transition.
			return true;
		}

		@Override
		public void ajouterEcouteurActivite(ActivityListener ecouteur) {
			ajoutes.add(ecouteur);
			// The super call keeps the real registration, so the listener still receives activity
			// events.
			super.ajouterEcouteurActivite(ecouteur);
		}

		@Override
		public void supprimerEcouteurActivite(ActivityListener ecouteur) {
			retires.add(ecouteur);
			super.supprimerEcouteurActivite(ecouteur);
		}
	}

	public static class ActiviteAnimee extends WDActivite {
		/**
		 * Static, so the test reaches the same instance that getFenetre hands to the activity; it
		 * is shared by every ActiviteAnimee built in the run.
		 */
		static final FenetreAnimee fenetre = new FenetreAnimee();

		@Override
		protected WDFenetre getFenetre() {
			return fenetre;
		}
	}

	@Before
	public void projet() {
		assertSame(GWDPchitrange_clock.ms_Project, WDProjet.getInstance());
		GWDPchitrange_clock.ms_Project.initialiserProjet("chitrange_clock", "Application Android", null);
	}

	@Test
	public void fenetre3SOuvreAvecSonThemeSansTransition() {
		Activity activite = Robolectric.buildActivity(GWDFFenetre3.WDActiviteFenetre.class,
				new Intent(RuntimeEnvironment.getApplication(), GWDFFenetre3.WDActiviteFenetre.class)
						.putExtra(WDActivite.EXTRA_PARAMETRES, new String[] {"42"})).setup().get();
		ShadowActivity ombre = shadowOf(activite);
		// Gabarit vide : le thème du manifeste reste ; non maximisée : aucune transition
		assertEquals(R.style.Holo_Light_NoActionBar, (int) ombre.callGetThemeResId());
		assertEquals(-1, ombre.getPendingTransitionEnterAnimationResourceId());
		assertEquals(-1, ombre.getPendingTransitionExitAnimationResourceId());
		assertTrue(GWDPchitrange_clock.ms_Project.mWD_Fenetre3.isOuverte());
	}

	@Test
	public void fenetreMaximiseeRecoitSaTransitionEtSaFermeture() {
		ActivityController<ActiviteAnimee> controleur = Robolectric.buildActivity(ActiviteAnimee.class).setup();
		FenetreAnimee fenetre = ActiviteAnimee.fenetre;
		ShadowActivity ombre = shadowOf(controleur.get());
		// Les noms des animations sont des chaînes masquées vides : identifiants 0
		assertEquals(0, ombre.getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, ombre.getPendingTransitionExitAnimationResourceId());
		// Opening registers exactly one listener and removes none.
		assertEquals(1, fenetre.ajoutes.size());
		assertTrue(fenetre.retires.isEmpty());
		// À la fermeture, l'écouteur applique l'animation de fermeture puis se retire
		controleur.get().finish();
		// finish removes the very listeners that were added, in the same order.
		assertEquals(fenetre.ajoutes, fenetre.retires);
	}

}
