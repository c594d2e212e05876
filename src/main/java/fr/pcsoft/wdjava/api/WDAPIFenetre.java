package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fonctions WL sur les fenêtres.
 */
public class WDAPIFenetre {

	/**
	 * Ouvre la fenêtre et ferme toutes les autres, après le message d'information en cours.
	 */
	public static void utilise(WDFenetre fenetre) {
		WDAPIDialogue.apresMessage(() -> ouvrir(fenetre));
	}

	private static void ouvrir(WDFenetre fenetre) {
		Context contexte = ActivityRegistry.getCurrentActivity();
		if (contexte == null) {
			contexte = WDAppManager.getContext();
		}
		Intent intent;
		try {
			intent = new Intent(contexte, Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre"));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (!(contexte instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		contexte.startActivity(intent);
		for (WDFenetre autre : WDProjet.getInstance().getFenetres()) {
			if (autre.isOuverte()) {
				autre.getActivite().finish();
			}
		}
	}

	/**
	 * Ferme la fenêtre en cours.
	 */
	public static void ferme() {
		ActivityRegistry.getCurrentActivity().finish();
	}
}
