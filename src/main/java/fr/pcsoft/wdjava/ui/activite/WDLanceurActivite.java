/*
 * Reads from its own meta-data the class names of the project's splash screen and launcher,
 * creates both by reflection and shows the splash view. It then posts to the main thread a task
 * that initialises and runs the launcher and closes this activity. If the meta-data or a class
 * cannot be found or created, onCreate throws an IllegalStateException and the application does
 * not start.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.thread.MainThread;
import fr.pcsoft.wdjava.ui.color.Color;

/**
 * L'activité de lancement : affiche l'écran d'accueil du projet, initialise le projet puis ouvre
 * sa première fenêtre. Le manifeste nomme le lanceur et l'écran d'accueil du projet (méta-données
 * "lanceur" et "splashscreen").
 */
public class WDLanceurActivite extends Activity {

	@Override
	protected void onCreate(Bundle etat) {
		super.onCreate(etat);
		final WDAbstractLanceur lanceur;
		try {
			Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			// newInstance needs a public constructor with no argument in the named class.
			setContentView(creerVue((IWDSplashScreen) Class.forName(meta.getString("splashscreen")).newInstance()));
			lanceur = (WDAbstractLanceur) Class.forName(meta.getString("lanceur")).newInstance();
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Le projet se charge après l'affichage de l'écran d'accueil
		MainThread.postMessage(() -> {
			lanceur.init();
			lanceur.run();
			// The launcher activity closes only once run has returned.
			finish();
		});
	}

	private FrameLayout creerVue(IWDSplashScreen accueil) {
		FrameLayout vue = new FrameLayout(this);
		// A gradient wins over a plain colour; the colour is used only when set explicitly.
		if (accueil.getFondDegrade() != null) {
			vue.setBackground(accueil.getFondDegrade().getDrawable());
		} else if (Color.isExplicite(accueil.getCouleurFond())) {
			vue.setBackgroundColor(Color.versAndroid(accueil.getCouleurFond()));
		}
		// A resource id of 0 means no image; the logo and each text follow the same rule.
		if (accueil.getIdImageFond() != 0) {
			ImageView fond = new ImageView(this);
			fond.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// CENTER_CROP fills the whole screen, cropping the image rather than distorting it.
			fond.setImageResource(accueil.getIdImageFond());
			vue.addView(fond, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		LinearLayout centre = new LinearLayout(this);
		centre.setOrientation(LinearLayout.VERTICAL);
		centre.setGravity(Gravity.CENTER_HORIZONTAL);
		if (accueil.getIdLogo() != 0) {
			ImageView logo = new ImageView(this);
			logo.setImageResource(accueil.getIdLogo());
			centre.addView(logo);
		}
		// The texts come in this order: application name, version, loading message, all in the
		// label colour.
		for (int idTexte : new int[] {accueil.getIdNomApplication(), accueil.getIdInfoVersion(), accueil.getIdMessageChargement()}) {
			if (idTexte != 0) {
				TextView texte = new TextView(this);
				texte.setText(idTexte);
				texte.setTextColor(Color.versAndroid(accueil.getCouleurLibelle()));
				centre.addView(texte);
			}
		}
		if (accueil.isAvecAnimationChargement()) {
			centre.addView(new ProgressBar(this));
		}
		// Added last, the centred column is drawn above the background image.
		vue.addView(centre, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return vue;
	}
}
