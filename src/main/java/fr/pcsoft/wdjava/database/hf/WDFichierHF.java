package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.storage.CachedTextResult;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseApi;
import fr.pcsoft.wdjava.database.hf.storage.HFException;
import fr.pcsoft.wdjava.database.hf.storage.RowBuffer;

/**
 * Un fichier de données HF : la description de ses rubriques, et l'enregistrement en cours,
 * une valeur par rubrique, chacune du type que donne sa description.
 */
public class WDFichierHF {

	// Code du type entier dans la description d'une rubrique
	private static final int TYPE_ENTIER = 5;

	private final HFDatabaseApi base;
	private final long fichier;
	private final CachedTextResult[] description;
	private final WDObjet[] rubriques;

	public WDFichierHF(HFDatabaseApi base, String nom) throws HFException, WDExceptionJNI {
		this.base = base;
		fichier = base.lookupHandle(nom);
		description = base.getColumnDescriptors(fichier);
		rubriques = new WDObjet[description.length];
		for (CachedTextResult rubrique : description) {
			rubriques[rubrique.getIndex()] = rubrique.getType() == TYPE_ENTIER ? new WDEntier() : new WDChaineU();
		}
		// Le fichier est créé à sa première utilisation si le projet le demande
		if (WDProjet.getInstance().isCreationAutomatiqueFichierDonnees()) {
			base.createFileIfAbsent(fichier, nom, "", "", 0);
		}
		base.openFile(fichier, "", 0);
	}

	/**
	 * La rubrique de ce nom dans l'enregistrement en cours, sans tenir compte de la casse ni des accents.
	 */
	public WDObjet getRubriqueSansCasseNiAccent(String nom) {
		for (CachedTextResult rubrique : description) {
			if (StringUtils.normalize(rubrique.getName()).equalsIgnoreCase(StringUtils.normalize(nom))) {
				return rubriques[rubrique.getIndex()];
			}
		}
		WDErreurManager.declencherErreur("Rubrique inconnue : " + nom);
		return null;
	}

	/**
	 * Remet l'enregistrement en cours à ses valeurs par défaut.
	 */
	public void raz() throws HFException, WDExceptionJNI {
		Object[] valeurs = base.resetAll(fichier).getValues();
		for (int i = 0; i < valeurs.length; i++) {
			rubriques[i].setValeur(String.valueOf(valeurs[i]));
		}
	}

	/**
	 * Ajoute l'enregistrement en cours, chaque valeur convertie dans le type de sa rubrique.
	 */
	public boolean ajoute() throws HFException, WDExceptionJNI {
		Object[] valeurs = new Object[rubriques.length];
		for (CachedTextResult rubrique : description) {
			WDObjet valeur = rubriques[rubrique.getIndex()];
			valeurs[rubrique.getIndex()] = rubrique.getType() == TYPE_ENTIER ? (Object) valeur.getInt() : valeur.getString();
		}
		RowBuffer ligne = new RowBuffer();
		ligne.setValues(valeurs);
		return base.addCurrent(ligne, fichier, 0);
	}
}
