/*
 * Builds the window's parameters from the intent's string extras, opens the window, creates its
 * view (inside a ScrollView for automatic scrolling, full screen without the system bar) and
 * applies its opening animation. Destroying the activity closes the window, and finish tells the
 * window the activity is ending.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.animation.ActivityTransition;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.theme.WindowThemeHelper;

/**
 * L'activité qui affiche une fenêtre. Les paramètres d'ouverture de la fenêtre viennent de l'intent
 * (EXTRA_PARAMETRES, des chaînes).
 */
public abstract class WDActivite extends Activity {

	public static final String EXTRA_PARAMETRES = "fr.pcsoft.wdjava.PARAMETRES";

	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat) {
		// The theme is applied before super.onCreate so it is in place before any view is created.
		WindowThemeHelper.applyTheme(this, getFenetre());
		super.onCreate(etat);
		String[] textes = getIntent().getStringArrayExtra(EXTRA_PARAMETRES);
		// A missing extra gives zero parameters; each text becomes a Unicode string parameter.
		WDObjet[] parametres = new WDObjet[textes == null ? 0 : textes.length];
		for (int i = 0; i < parametres.length; i++) {
			parametres[i] = new WDChaineU(textes[i]);
		}
		WDFenetre fenetre = getFenetre();
		fenetre.ouvrir(this, parametres);
		View vue = fenetre.creerVue(this);
		if (fenetre.isAvecAscenseurAuto()) {
			ScrollView defilement = new ScrollView(this);
			// setFillViewport stretches a view shorter than the screen to its full height.
			defilement.setFillViewport(true);
			defilement.addView(vue);
			vue = defilement;
		}
		if (!fenetre.isAvecBarreSysteme()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(vue);
		// hote is a field initialised at construction, so it is already set when onCreate runs.
		ActivityTransition.applyActivityTransition(hote, fenetre.getAnimationFenetre());
	}

	@Override
	protected void onDestroy() {
		getFenetre().fermer(this);
		super.onDestroy();
	}

	// L'activité et sa fenêtre, pour les transitions (getFenetre reste protégée)
	private final ActivityHost hote = new ActivityHost() {
		@Override
		public Activity getActivity() {
			return WDActivite.this;
		}

		@Override
		public WDFenetre getFenetre() {
			return WDActivite.this.getFenetre();
		}
	};

	@Override
	public void finish() {
		super.finish();
		// The window is told after super.finish has run.
		getFenetre().onFinish(this);
	}
}
