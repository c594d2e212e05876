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

	private final Intent m_intent;
	private final File m_fichier;

	ItemClickListener(Intent intent, File fichier) {
		m_intent = intent;
		m_fichier = fichier;
	}

	@Override
	public void onClick(DialogInterface dialogue, int choix) {
		m_intent.setDataAndType(Uri.fromFile(m_fichier), TYPES[choix]);
	}
}
