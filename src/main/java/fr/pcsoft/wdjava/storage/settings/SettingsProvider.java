package fr.pcsoft.wdjava.storage.settings;

import java.io.File;

import fr.pcsoft.wdjava.core.annotation.Payload;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.errors.ContextException;

/**
 * Stockage externe propre à l'application.
 */
public class SettingsProvider {

	private static final SettingsProvider instance = new SettingsProvider();

	public static SettingsProvider getInstance() {
		return instance;
	}

	/**
	 * Répertoire externe de l'application (Android 2.2 au moins), null s'il n'est pas monté.
	 */
	public String getPath() throws ContextException {
		if (!WDProjet.getInstance().isVersionCompatible(Payload.FROYO.getNumero())) {
			throw new ContextException(Payload.FROYO);
		}
		File repertoire = WDAppManager.getContext().getExternalFilesDir(null);
		return repertoire == null ? null : repertoire.getPath();
	}
}
