package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

/**
 * Boîtes de dialogue du framework, montrées sur l'activité courante.
 */
public class DialogManager {

	private static final DialogManager instance = new DialogManager();

	public static DialogManager getInstance() {
		return instance;
	}

	/**
	 * Montre le texte d'une erreur ; faux s'il n'y a pas d'activité pour le montrer.
	 */
	public boolean showErrorDialog(int code, String texte) {
		Activity activite = ActivityRegistry.getCurrentActivity();
		if (activite == null) {
			return false;
		}
		new AlertDialog.Builder(activite).setMessage(texte).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
