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

	private final HFDatabaseApi m_base;
	private final long m_fichier;
	private final CachedTextResult[] m_description;
	private final WDObjet[] m_rubriques;

	public WDFichierHF(HFDatabaseApi base, String nom) throws HFException, WDExceptionJNI {
		m_base = base;
		m_fichier = base.lookupHandle(nom);
		m_description = base.getColumnDescriptors(m_fichier);
		m_rubriques = new WDObjet[m_description.length];
		for (CachedTextResult rubrique : m_description) {
			m_rubriques[rubrique.getIndex()] = rubrique.getType() == TYPE_ENTIER ? new WDEntier() : new WDChaineU();
		}
		// Le fichier est créé à sa première utilisation si le projet le demande
		if (WDProjet.getInstance().isCreationAutomatiqueFichierDonnees()) {
			base.createFileIfAbsent(m_fichier, nom, "", "", 0);
		}
		base.openFile(m_fichier, "", 0);
	}

	/**
	 * La rubrique de ce nom dans l'enregistrement en cours, sans tenir compte de la casse ni des accents.
	 */
	public WDObjet getRubriqueSansCasseNiAccent(String nom) {
		for (CachedTextResult rubrique : m_description) {
			if (StringUtils.normalize(rubrique.getQuery()).equalsIgnoreCase(StringUtils.normalize(nom))) {
				return m_rubriques[rubrique.getIndex()];
			}
		}
		WDErreurManager.declencherErreur("Rubrique inconnue : " + nom);
		return null;
	}

	/**
	 * Remet l'enregistrement en cours à ses valeurs par défaut.
	 */
	public void raz() throws HFException, WDExceptionJNI {
		Object[] valeurs = m_base.resetAll(m_fichier).getValues();
		for (int i = 0; i < valeurs.length; i++) {
			m_rubriques[i].setValeur(String.valueOf(valeurs[i]));
		}
	}

	/**
	 * Ajoute l'enregistrement en cours, chaque valeur convertie dans le type de sa rubrique.
	 */
	public boolean ajoute() throws HFException, WDExceptionJNI {
		Object[] valeurs = new Object[m_rubriques.length];
		for (CachedTextResult rubrique : m_description) {
			WDObjet valeur = m_rubriques[rubrique.getIndex()];
			valeurs[rubrique.getIndex()] = rubrique.getType() == TYPE_ENTIER ? (Object) valeur.getInt() : valeur.getString();
		}
		RowBuffer ligne = new RowBuffer();
		ligne.setValues(valeurs);
		return m_base.addCurrent(ligne, m_fichier, 0);
	}
}
