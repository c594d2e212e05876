package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

/**
 * Fonctions WL sur les fichiers.
 */
public class WDAPIFichier {

	/**
	 * Le répertoire en cours : celui des fichiers de l'application.
	 */
	public static WDObjet fRepEnCours() {
		return new WDChaineU(WDAppManager.getDefaultDirectory().getPath());
	}

	public static WDObjet fFichierExiste(String chemin) {
		return new WDBooleen(FileUtils.getFile(chemin).exists());
	}

	/**
	 * Extrait dans le répertoire donné le fichier que le projet a déclaré sous ce nom.
	 */
	public static WDObjet fExtraitRessource(String nom, String repertoire) {
		try {
			ResourceHelper.copyResources(nom, repertoire);
			return new WDBooleen(true);
		} catch (FileException e) {
			return new WDBooleen(false);
		}
	}
}
