/*
 * Saves field data and saved text as entries in the application's SharedPreferences, looked up on
 * each call by the project's APK name. Each entry name joins a node or section name, the separator
 * and a suffix; computeNodeName and splitPath normalize and lower-case these names so that writes
 * and reads reach the same entry. Field data is restored only when its saved QUID and checksum
 * match the field, since writeNode stores all three in one commit. The column, window, flag and
 * integer methods keep nothing, and methods that use preferences do no storage when getPreferences
 * returns null.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Iterator;
import java.util.StringTokenizer;

public class PreferencesPersistence extends PersistenceBackend
{
   /**
    * pNom is not kept; getPreferences always opens the store named after the project's APK.
    */
   public PreferencesPersistence(String pNom)
   {
      super();
   }

   /**
    * Entry suffixes decoded when the class loads: index 0 is appended for the checksum, 1 for the
    * data and 2 for the QUID, and 3 is stripped from paths in splitPath.
    */
   private final static String[] suffixes = {
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")) };

   /**
    * Looked up on every call instead of cached; each caller checks the result for null.
    */
   private final SharedPreferences getPreferences()
   {
      return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
   }

   /**
    * Fonction de déchiffrement.<br>
    *
    * @param pChaine
    *           Chaine chiffrée.
    * @return Chaine déchiffrée.
    */
   private final static String decode(char[] pChaine)
   {
      // Déchiffrement rapide
      int nbr = pChaine.length;
      // Uses the same position-based XOR as FilePersistence, with masks 0x47, 0x7F, 0x65, 0x5D and
      // 0x66; for example, index 6 gives 6 % 5 = 1 and uses 0x7F.
      for (int i = 0; nbr > i; i++)
      {
         int a;
         switch (i % 5)
         {
         case 0:
            a = 0x47;
            break;
         case 1:
            a = 0x7F;
            break;
         case 2:
            a = 0x65;
            break;
         case 3:
            a = 0x5D;
            break;
         default:
            a = 0x66;
         }
         pChaine[i] = (char) (pChaine[i] ^ a);
      }
      return new String(pChaine).intern();
   }

   /**
    * A one-character string is XORed with 0x66 here and then with 0x47 in decode, a net mask of
    * 0x21.
    */
   private final static char[] toCharArray(String pString)
   {
      char[] r = pString.toCharArray();
      // Chaîne courte : masquage supplémentaire du premier caractère
      if (r.length == 1)
         r[0] = (char) (r[0] ^ 0x66);
      return r;
   }

   /**
    * writeNode compares this id with the field's stored support type, so a name cached by another
    * backend is recomputed.
    */
   @Override
   public int getTypeId()
   {
      return 0;
   }

   @Override
   public String getSeparator()
   {
      return "";
   }

   /**
    * This backend keeps no grid or tracker details, so the call has no effect.
    */
   @Override
   public void writeDetails(String pNoeud, String pTracker, String pVueGrille,
         String pOrdreColonne, String pLargeurColonne, String pColonnePT,
         String p, String pChecksum, boolean pUniquementTraceurGrille)
   {

   }

   /**
    * No column values are stored, so callers always get null.
    */
   @Override
   public WDEntier[] readColumnValues(Noeud pColonne)
   {
      return null;
   }

   @Override
   public String readData(WDChamp pChampSansMemo)
   {
      String r = null;
      String chemin = computeNodeName(pChampSansMemo);
      SharedPreferences prefs = getPreferences();
      if (prefs != null)
      {
         // Read with getLong because writeNode stores the QUID with putLong. A missing entry reads
         // as 0, which matches only a field whose QUID is 0.
         long quid = prefs.getLong(chemin + getSeparator() + suffixes[2], 0L);
         String checksum = prefs.getString(chemin + getSeparator() + suffixes[0], "");
         if (quid == pChampSansMemo.getQUID()
               && checksum.equals(pChampSansMemo.getChecksum()))
            r = prefs.getString(chemin + getSeparator() + suffixes[1], null);
      }
      return r;
   }

   @Override
   public void writeNode(WDChamp pChampSansMemo, String pData)
   {
      String chemin = pChampSansMemo.getNomNoeudPersistance();
      if (chemin.equals("")
            || pChampSansMemo.getTypeSupportPersistance() != getTypeId())
      {
         chemin = computeNodeName(pChampSansMemo);
         pChampSansMemo.setNomNoeudPersistance(chemin, getTypeId());
      }
      // Stores null data as an empty string.
      if (pData == null)
         pData = "";
      SharedPreferences prefs = getPreferences();
      if (prefs != null)
      {
         SharedPreferences.Editor editeur = prefs.edit();
         editeur.putString(chemin + getSeparator() + suffixes[1], pData);
         editeur.putLong(chemin + getSeparator() + suffixes[2],
               pChampSansMemo.getQUID());
         editeur.putString(chemin + getSeparator() + suffixes[0],
               pChampSansMemo.getChecksum());
         // All three entries are saved in one commit, so readData finds the data together with its
         // QUID and checksum.
         editeur.commit();
      }
   }

   /**
    * The text is stored under section, separator and key as given by splitPath, without escaping
    * line breaks.
    */
   @Override
   public void writeText(String pCheminSauvegarde, String pContenuSauvegarde)
   {
      String[] d = splitPath(pCheminSauvegarde);
      SharedPreferences prefs = getPreferences();
      if (prefs != null)
      {
         SharedPreferences.Editor editeur = prefs.edit();
         editeur.putString(d[0] + getSeparator() + d[1],
               pContenuSauvegarde);
         editeur.commit();
      }
   }

   @Override
   public void writeFields(String pNoeud, String pNomVariableType, String pBdd,
         String pHFSQLExtended, String pContenuSauvegarde)
   {
   }

   /**
    * No flags are stored, so readFlags returns null.
    */
   @Override
   public void writeFlags(String pTitreGeneral, String pTitreHoraire,
         boolean pAfficherTriTitre, boolean pAfficherTriHoraire,
         boolean pAfficherBoutonConnexion, boolean pSauvegarderAffichage)
   {
   }

   @Override
   public WDEntier[] readFlags()
   {
      return null;
   }

   @Override
   public WDEntier[] readWindowValues(WDFenetre pFenetre)
   {
      return null;
   }

   @Override
   public WDEntier readInteger(WDChamp pChampValeur)
   {
      return null;
   }

   @Override
   public String[] splitPath(String pChemin)
   {
      if (pChemin == null)
         pChemin = "";
      String[] r = null;
      pChemin = pChemin.replaceAll(suffixes[3], "");
      StringTokenizer st = new StringTokenizer(pChemin, "");
      StringBuffer b = new StringBuffer("");
      String cle = "";
      String valeur = "";
      while (st.hasMoreElements())
      {
         // countTokens counts the tokens still left after this one. For tokens a, b and c, a and b
         // join the section and c becomes the key.
         valeur = st.nextToken();
         // Tous les éléments sauf le dernier forment le chemin, le dernier est la clé
         if (st.countTokens() != 0)
         {
            if (!b.equals(""))
               b.append("");
            b.append(valeur);
         }
         else
            cle = valeur;
      }
      // Lower-casing here matches computeNodeName, so the same path in any letter case reaches the
      // same entry.
      r = new String[] {StringUtils.normalize(b.toString()).toLowerCase(),
            StringUtils.normalize(cle.toString()).toLowerCase() };
      return r;
   }

   /**
    * Windows and fields are named as in FilePersistence, but a column takes getStoragePath instead
    * of its parent's name. The result is normalized, lower-cased and cached on the node with type
    * id 0.
    */
   @Override
   public String computeNodeName(Noeud pNoeud)
   {
      StringBuffer b = new StringBuffer("");
      if (pNoeud.isFenetre())
         b.append(pNoeud._getNom());
      else
      {
         if (pNoeud.isColonne())
            b.append(getStoragePath(pNoeud));
         else
         {
            if (pNoeud.isChamp())
            {
               b.append(pNoeud.getFenetreMere().getNomFenetre());
               b.append(buildPath("", (WDChamp) pNoeud, ""));
               b.append("").append(pNoeud._getNom());
            }
         }
      }
      String nomNoeud = StringUtils.normalize(b.toString()).toLowerCase();
      pNoeud.setNomNoeudPersistance(nomNoeud, getTypeId());
      return nomNoeud;
   }

   @Override
   public String readText(String pCheminRestauration)
   {
      String[] d = splitPath(pCheminRestauration);
      SharedPreferences prefs = getPreferences();
      return prefs != null ? prefs.getString(d[0] + getSeparator()
            + d[1], null) : null;
   }

   /**
    * Removes the exact section and key entry if it exists. Otherwise it removes every entry that
    * starts with the section and whose last separator sits right at the end of that prefix. For
    * section w, "w<sep>k" is removed but "w<sep>x<sep>k" is kept. It commits only when something
    * was removed and returns whether anything was.
    */
   @Override
   public boolean removeText(String pCheminRestauration)
   {
      boolean ok = false;
      String[] d = splitPath(pCheminRestauration);
      SharedPreferences prefs = getPreferences();
      if (prefs != null)
      {
         SharedPreferences.Editor editeur = prefs.edit();
         String chemin = d[0] + getSeparator() + d[1];
         if (prefs.contains(chemin))
         {
            editeur.remove(chemin);
            ok = true;
         }
         else
         {
            ok = false;
            Iterator<String> iter = prefs.getAll().keySet().iterator();
            while (iter.hasNext())
            {
               chemin = iter.next();
               String prefixe = d[0];
               if (chemin.startsWith(prefixe)
                     && chemin.lastIndexOf(getSeparator()) == prefixe.length())
               {
                  ok = true;
                  editeur.remove(chemin);
               }
            }
         }

         if (ok)
            editeur.commit();
      }
      return ok;
   }

   /**
    * Clears every entry in the application's preferences store, not just those written here. It
    * returns false only when getPreferences returns null.
    */
   @Override
   public boolean clearAll()
   {
      boolean ok = false;
      SharedPreferences prefs = getPreferences();
      if (prefs != null)
      {
         SharedPreferences.Editor editeur = prefs.edit();
         editeur.clear();
         editeur.commit();
         ok = true;
      }
      return ok;
   }
}
