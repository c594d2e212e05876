package fr.pcsoft.wdjava.core.charset;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Choix du genre de contenu d'un fichier de type inconnu : l'intent l'ouvrira avec ce type.
 */
class ItemClickListener implements DialogInterface.OnClickListener {

	private static final String[] TYPES = {"text/*", "audio/*", "video/*", "image/*"};

	private final Intent intent;
	private final File fichier;

	ItemClickListener(Intent intent, File fichier) {
		this.intent = intent;
		this.fichier = fichier;
	}

	@Override
	public void onClick(DialogInterface dialogue, int choix) {
		intent.setDataAndType(Uri.fromFile(fichier), TYPES[choix]);
	}
}
