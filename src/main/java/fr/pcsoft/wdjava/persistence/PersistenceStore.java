package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Boîtier de persistance : sauvegarde et restaure les données saisies (champs, colonnes, fenêtres, textes).
 */
public interface PersistenceStore
{
   /** Identifiant du type de boîtier, mémorisé sur les noeuds dont il a calculé le nom. */
   int getTypeId();

   String getSeparator();

   /** Découpe un chemin de sauvegarde en { chemin, clé }. */
   String[] splitPath(String pChemin);

   /** Nom du noeud dans la sauvegarde, mémorisé aussi sur le noeud. */
   String computeNodeName(Noeud pNoeud);

   String getStoragePath(Noeud pNoeud);

   /** Chemin du champ par ses superchamps. */
   String buildPath(String pChemin, WDChamp pParent, String pSeparateur);

   void writeDetails(String pNoeud, String pTracker, String pVueGrille, String pOrdreColonne,
         String pLargeurColonne, String pColonnePT, String p, String pChecksum,
         boolean pUniquementTraceurGrille);

   WDEntier[] readColumnValues(Noeud pColonne);

   WDEntier[] readFlags();

   void writeFlags(String pTitreGeneral, String pTitreHoraire, boolean pAfficherTriTitre,
         boolean pAfficherTriHoraire, boolean pAfficherBoutonConnexion, boolean pSauvegarderAffichage);

   WDEntier[] readWindowValues(WDFenetre pFenetre);

   /** Valeur sauvegardée du champ, null si rien n'est sauvegardé pour son QUID et son checksum. */
   String readData(WDChamp pChamp);

   void writeNode(WDChamp pChamp, String pData);

   void writeText(String pChemin, String pTexte);

   void writeFields(String pNoeud, String pNomVariableType, String pBdd, String pHFSQLExtended,
         String pContenuSauvegarde);

   String readText(String pChemin);

   WDEntier readInteger(WDChamp pChamp);

   boolean removeText(String pChemin);

   /** Efface toute la sauvegarde. */
   boolean clearAll();

   void onClose();

   void onWindowBound(WDFenetre pFenetre);

   void onStateChanged(WDChamp pChamp, boolean pForce);
}
