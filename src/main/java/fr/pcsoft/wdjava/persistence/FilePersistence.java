/*
 * Saves a page's entered data and display settings as sections and keys of one INI file, so that a
 * later run can restore them. computeNodeName turns a window, column or field into a section name.
 * Each read or write goes through IniFile against filePath, using key names taken from the decoded
 * keys table. Field data, integer and window restores return null unless the stored checksum (and,
 * for field data, the QUID) matches the live node, so the matching write must have happened first.
 * Line breaks in saved text are replaced by marker strings, so each value can be held in a single
 * INI entry.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

/**
 * Classe permettant de sauvegarder les données saisie dans les pages dans un
 * fichier pour permettre une restauration ultérieure.<br>
 */
public class FilePersistence extends PersistenceBackend
{
   /**
    * Resolved once in the constructor; every IniFile call and the delete in clearAll use this
    * path.
    */
   private String filePath;

   /**
    * Constructeur.<br>
    *
    * @param pFichier
    *           Nom du fichier de sauvegarde des données.
    */
   protected FilePersistence(String pFichier)
   {
      filePath = FileUtils.getFilePath(pFichier);
   }

   /**
    * INI key names, decoded once when the class loads. Methods pick them by index, so the order of
    * the entries must not change. Index 3, marked as the field checksum, is compared by readData,
    * readWindowValues and readInteger.
    */
   private final static String[] keys = {
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),/*
                                  * CHECKSUM d'un champ
                                  */
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")),
         decode(toCharArray("")) };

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
      // XORs each character in place with a mask chosen by its position modulo 5, so the masks
      // repeat every five characters; for example, index 7 gives 7 % 5 = 2 and uses 0x39.
      for (int i = 0; nbr > i; i++)
      {
         int a;
         switch (i % 5)
         {
         case 0:
            a = 0x3E;
            break;
         case 1:
            a = 0x0C;
            break;
         case 2:
            a = 0x39;
            break;
         case 3:
            a = 0x55;
            break;
         default:
            a = 0x13;
         }
         // Overwrites the caller's array, which toCharArray always supplies as a fresh copy.
         pChaine[i] = (char) (pChaine[i] ^ a);
      }
      // intern() returns the canonical instance, so equal decoded names share one String object.
      return new String(pChaine).intern();
   }

   /**
    * A one-character string is XORed with 0x13 here and then with 0x3E in decode, a net mask of
    * 0x2D.
    */
   private final static char[] toCharArray(String pString)
   {
      char[] r = pString.toCharArray();
      // Chaîne courte : masquage supplémentaire du premier caractère
      if (r.length == 1)
         r[0] = (char) (r[0] ^ 0x13);
      return r;
   }

   /**
    * rootPath is the section used by readFlags and writeFlags; defaultName is the section that
    * splitPath falls back to when the path has no separator.
    */
   private final static String rootPath = decode(toCharArray("")),
   defaultName = decode(toCharArray(""));

   /**
    * writeNode compares this id with the field's stored support type to decide whether the field's
    * cached node name came from this backend.
    */
   @Override
   public int getTypeId()
   {
      return 3;
   }

   /**
    * Returns {section, key}. After stripping keys[11], the text after the last separator becomes
    * the key and the text before it becomes the section. With no separator, defaultName is the
    * section and the whole path is the key.
    */
   @Override
   public String[] splitPath(String pChemin)
   {
      // A null path is handled as empty, so a two-element array is still returned.
      if (pChemin == null)
         pChemin = "";
      String[] r;
      // replaceAll takes keys[11] as a regular expression and strips every match.
      pChemin = pChemin.replaceAll(keys[11], "");
      int idx = pChemin.lastIndexOf("");
      if (idx > -1)
      {
         // Starting at idx + 1 skips the character at idx itself.
         String c = pChemin.substring(idx + 1, pChemin.length());
         pChemin = pChemin.substring(0, idx);
         r = new String[] { pChemin, c };
      }
      else
         r = new String[] { defaultName, pChemin };
      return r;
   }

   /**
    * When the flag is false, only the tracker value (keys[8]) and the checksum are written under
    * pNoeud. When it is true, only the five grid settings are written, under keys 9, 10, 6, 5 and
    * 7, and the checksum is left untouched.
    */
   @Override
   public void writeDetails(String pNoeud, String pTracker, String pVueGrille,
         String pOrdreColonne, String pLargeurColonne, String pColonnePT,
         String p, String pChecksum, boolean pUniquementTraceurGrille)
   {
      if (!pUniquementTraceurGrille)
      {
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[8]),
               new WDChaine(pTracker), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[3]),
               new WDChaine(pChecksum), filePath);
      }
      else
      {
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[9]),
               new WDChaine(pVueGrille), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[10]),
               new WDChaine(pOrdreColonne), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[6]),
               new WDChaine(pLargeurColonne), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[5]),
               new WDChaine(pColonnePT), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[7]),
               new WDChaine(p), filePath);
      }
   }

   /**
    * Returns five slots in the order that writeDetails writes the grid settings (keys 9, 10, 6, 5,
    * 7). Each missing key leaves its slot null, and no checksum is compared here.
    */
   @Override
   public WDEntier[] readColumnValues(Noeud pColonne)
   {
      // computeNodeName also caches the computed name on the column node.
      String noeudColonne = computeNodeName(pColonne);
      WDEntier[] r = new WDEntier[5];
      String trackerVueStandard = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudColonne, keys[9], null, filePath);
      if (trackerVueStandard != null)
         r[0] = new WDEntier(trackerVueStandard);
      String paramProprieteVueGrille = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudColonne, keys[10], null, filePath);
      if (paramProprieteVueGrille != null)
         r[1] = new WDEntier(paramProprieteVueGrille);
      String cleColonnePlageDefaut = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudColonne, keys[6], null, filePath);
      if (cleColonnePlageDefaut != null)
         r[2] = new WDEntier(cleColonnePlageDefaut);
      String largeurPourCent = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudColonne, keys[5], null, filePath);
      if (largeurPourCent != null)
         r[3] = new WDEntier(largeurPourCent);
      String valeurLargeurColonne = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudColonne, keys[7], null, filePath);
      if (valeurLargeurColonne != null)
         r[4] = new WDEntier(valeurLargeurColonne);
      return r;
   }

   /**
    * Reads the root-section values written by writeFlags into eight slots. Keys 13 and 14 each
    * hold a pair, split into slots 0–1 and 2–3. Keys 12, 15, 17 and 16 fill slots 4 to 7. A
    * missing key, or a pair with fewer than two parts, leaves its slots null.
    */
   @Override
   public WDEntier[] readFlags()
   {
      WDEntier[] r = new WDEntier[8];
      String chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[13],
            null, filePath);
      if (chaineSauvegarde != null)
      {
         // split takes a regular expression; any parts after the second are ignored.
         String[] etatsCases = chaineSauvegarde.split("");
         if (etatsCases.length >= 2)
         {
            r[0] = new WDEntier(etatsCases[0]);
            r[1] = new WDEntier(etatsCases[1]);
         }
      }
      chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[14], null,
            filePath);
      if (chaineSauvegarde != null)
      {
         String[] etatsCases = chaineSauvegarde.split("");
         if (etatsCases.length >= 2)
         {
            r[2] = new WDEntier(etatsCases[0]);
            r[3] = new WDEntier(etatsCases[1]);
         }
      }
      chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[12], null,
            filePath);
      if (chaineSauvegarde != null)
         r[4] = new WDEntier(chaineSauvegarde);
      chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[15], null,
            filePath);
      if (chaineSauvegarde != null)
         r[5] = new WDEntier(chaineSauvegarde);
      chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[17], null,
            filePath);
      if (chaineSauvegarde != null)
         r[6] = new WDEntier(chaineSauvegarde);
      chaineSauvegarde = fr.pcsoft.wdjava.ini.IniFile.read(rootPath, keys[16], null,
            filePath);
      if (chaineSauvegarde != null)
         r[7] = new WDEntier(chaineSauvegarde);
      return r;
   }

   /**
    * Keys 13, 14 and 12 are written only when pSauvegarderAffichage is true. Keys 15, 17 and 16
    * are always written, so after a call with false, readFlags still sees whatever was stored
    * earlier for slots 0 to 4.
    */
   @Override
   public void writeFlags(String pTitreGeneral, String pTitreHoraire,
         boolean pAfficherTriTitre, boolean pAfficherTriHoraire,
         boolean pAfficherBoutonConnexion, boolean pSauvegarderAffichage)
   {
      if (pSauvegarderAffichage)
      {
         fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[13]),
               new WDChaine(pTitreGeneral), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[14]),
               new WDChaine(pTitreHoraire), filePath);
         fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[12]),
               new WDChaine(pAfficherTriTitre), filePath);
      }
      fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[15]),
            new WDChaine(pAfficherTriHoraire), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[17]),
            new WDChaine(pAfficherBoutonConnexion), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(rootPath, new WDChaine(keys[16]),
            new WDChaine(pSauvegarderAffichage), filePath);
   }

   /**
    * Returns null unless the checksum stored in the window's section equals
    * pFenetre.getChecksum(). Otherwise it returns five slots filled from keys 13 and 14 (each
    * split into a pair) and key 12, with null for any part not found.
    */
   @Override
   public WDEntier[] readWindowValues(WDFenetre pFenetre)
   {
      WDEntier[] r = null;
      String noeudFenetre = computeNodeName(pFenetre);
      WDEntier[] autresParams = new WDEntier[5];
      // Uses a non-null default, so equals can be called without a null check.
      String checksum = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudFenetre, keys[3], "", filePath);
      if (checksum.equals(pFenetre.getChecksum()))
      {
         String etatsCases = fr.pcsoft.wdjava.ini.IniFile.read(
               noeudFenetre, keys[13], null, filePath);
         if (etatsCases != null)
         {
            String[] etatsCasesTab = etatsCases.split("");
            if (etatsCasesTab.length >= 2)
            {
               autresParams[0] = new WDEntier(etatsCasesTab[0]);
               autresParams[1] = new WDEntier(etatsCasesTab[1]);
            }
         }
         etatsCases = fr.pcsoft.wdjava.ini.IniFile.read(
               noeudFenetre, keys[14], null, filePath);
         if (etatsCases != null)
         {
            String[] etatsCasesTab = etatsCases.split("");
            if (etatsCasesTab.length >= 2)
            {
               autresParams[2] = new WDEntier(etatsCasesTab[0]);
               autresParams[3] = new WDEntier(etatsCasesTab[1]);
            }
         }
         etatsCases = fr.pcsoft.wdjava.ini.IniFile.read(
               noeudFenetre, keys[12], null, filePath);
         if (etatsCases != null)
            autresParams[4] = new WDEntier(etatsCases);
         r = autresParams;
      }
      return r;
   }

   /**
    * Returns the saved text only when the stored QUID and the stored checksum both match the live
    * field. Markers keys[1] and keys[0] are turned back into \n and \r. It returns null on any
    * mismatch or when no data key exists.
    */
   @Override
   public String readData(WDChamp pChampSansMemo)
   {
      String r = null;
      String noeudChampSansMemo = computeNodeName(pChampSansMemo);
      String quid = fr.pcsoft.wdjava.ini.IniFile.read(
            noeudChampSansMemo, keys[4], "", filePath);
      String checksum = fr.pcsoft.wdjava.ini.IniFile
            .read(noeudChampSansMemo, keys[3], "", filePath);
      // The QUID is compared as text because writeNode stores it as its string form.
      if (quid.equals("" + pChampSansMemo.getQUID())
            && checksum.equals(pChampSansMemo.getChecksum()))
      {
         String donnees = fr.pcsoft.wdjava.ini.IniFile
               .read(noeudChampSansMemo, keys[2], null, filePath);
         if (donnees != null)
            r = donnees.replaceAll(keys[1], "\n")
                  .replaceAll(keys[0], "\r");
      }
      return r;
   }

   /**
    * Recomputes and caches the node name when the cached one is empty or was set by a backend with
    * a different type id. It then writes the escaped data, the QUID and the checksum, which
    * readData checks together.
    */
   @Override
   public void writeNode(WDChamp pChampSansMemo, String pData)
   {
      String cheminChampSansMemo = pChampSansMemo.getNomNoeudPersistance();
      if (cheminChampSansMemo.equals("")
            || pChampSansMemo.getTypeSupportPersistance() != getTypeId())
      {
         cheminChampSansMemo = computeNodeName(pChampSansMemo);
         pChampSansMemo.setNomNoeudPersistance(cheminChampSansMemo,
               getTypeId());
      }
      // Line breaks become the markers keys[19] and keys[18], so the value is written as a single
      // INI entry.
      pData = pData.replaceAll("\n", keys[19]).replaceAll("\r",
            keys[18]);
      fr.pcsoft.wdjava.ini.IniFile.write(cheminChampSansMemo,
            new WDChaine(keys[2]), new WDChaine(pData), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(cheminChampSansMemo,
            new WDChaine(keys[4]), new WDChaine("" + pChampSansMemo.getQUID()), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(cheminChampSansMemo,
            new WDChaine(keys[3]), new WDChaine(pChampSansMemo.getChecksum()), filePath);
   }

   @Override
   public void writeText(String pCheminSauvegarde, String pContenuSauvegarde)
   {
      String[] d = splitPath(pCheminSauvegarde);
      pContenuSauvegarde = pContenuSauvegarde.replaceAll("\n", keys[19]).replaceAll("\r",
            keys[18]);
      fr.pcsoft.wdjava.ini.IniFile.write(d[0], new WDChaine(d[1]),
            new WDChaine(pContenuSauvegarde), filePath);
   }

   /**
    * Writes four values under pNoeud with keys 13, 14, 12 and 3. Key 3 is the same name that
    * readData and readInteger compare as a checksum.
    */
   @Override
   public void writeFields(String pNoeud, String pNomVariableType, String pBdd,
         String pHFSQLExtended, String pContenuSauvegarde)
   {
      fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[13]),
            new WDChaine(pNomVariableType), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[13]),
            new WDChaine(pNomVariableType), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[14]),
            new WDChaine(pBdd), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[12]),
            new WDChaine(pHFSQLExtended), filePath);
      fr.pcsoft.wdjava.ini.IniFile.write(pNoeud, new WDChaine(keys[3]),
            new WDChaine(pContenuSauvegarde), filePath);
   }

   @Override
   public String readText(String pCheminRestauration)
   {
      String[] d = splitPath(pCheminRestauration);
      String r = fr.pcsoft.wdjava.ini.IniFile.read(d[0],
            d[1], null, filePath);
      // The replacement strings are a backslash followed by a line break; replaceAll reads the
      // backslash as escaping the next character, so a plain \n or \r is inserted.
      if (r != null)
         r = r
               .replaceAll(keys[1], "\\\n")
               .replaceAll(keys[0], "\\\r");
      return r;
   }

   /**
    * Returns the tracker value that writeDetails stored under keys[8], but only when the stored
    * checksum matches pChampValeur.getChecksum(); otherwise it returns null.
    */
   @Override
   public WDEntier readInteger(WDChamp pChampValeur)
   {
      WDEntier r = null;
      String noeudChamp = computeNodeName(pChampValeur);
      if (fr.pcsoft.wdjava.ini.IniFile.read(noeudChamp, keys[3], "", filePath)
            .equals(pChampValeur.getChecksum()))
      {
         WDChaine valeur = new WDChaine(fr.pcsoft.wdjava.ini.IniFile.read(
               noeudChamp, keys[8], null, filePath));
         if (valeur.getString() != null)
         {
            String chaine = valeur.getString();
            r = new WDEntier(chaine);
         }
      }
      return r;
   }

   /**
    * Returns true if either write succeeds. The single-key removal in section d[0] is tried only
    * when the first write returns false.
    */
   @Override
   public boolean removeText(String pCheminRestauration)
   {
      String[] d = splitPath(pCheminRestauration);
      // Suppression de la section complète, sinon de la seule clé
      boolean ok = fr.pcsoft.wdjava.ini.IniFile.write(d[0] + "" + d[1],
            WDObjet.NULL, WDObjet.NULL, filePath);
      return !ok ? fr.pcsoft.wdjava.ini.IniFile.write(d[0],
            new WDChaine(d[1]), WDObjet.NULL, filePath) : ok;
   }

   /**
    * Fonction permettant de calculer l'identifiant du noeud de persistance
    * d'une fenêtre, d'une colonne ou d'un champ.<br>
    * Le nom calculé est aussi mémorisé sur le noeud.
    *
    * @return ID de noeud (ou clé d'accès au données dans la sauvegarde).
    */
   @Override
   public String computeNodeName(Noeud pNoeud)
   {
      // A window uses its own name. A column appends its name to its parent's node name, computed
      // recursively. A field appends to its window's name the chain of enclosing super fields from
      // buildPath, then its own name; for field F inside super field S inside super field T in
      // window W, the parts are W, T, S, F. Any other node starts from an empty buffer.
      StringBuffer b = new StringBuffer("");
      if (pNoeud.isFenetre())
         b.append(pNoeud._getNom());
      else
      {
         if (pNoeud.isColonne())
         {
            Noeud champMere = pNoeud.getPere();
            b.append(computeNodeName(champMere));
            b.append("").append(pNoeud._getNom());
         }
         else if (pNoeud.isChamp())
         {
            b.append(pNoeud.getFenetreMere().getNomFenetre());
            b.append(buildPath("", (WDChamp) pNoeud, ""));
            b.append("").append(pNoeud._getNom());
         }
      }
      // Caching the name together with this backend's type id lets writeNode reuse it.
      String nomNoeud = StringUtils.normalize(b.toString());
      pNoeud.setNomNoeudPersistance(nomNoeud, getTypeId());
      return nomNoeud;
   }

   /**
    * Returns false when the file does not exist or File.delete fails.
    */
   @Override
   public boolean clearAll()
   {
      File f = new File(filePath);
      return f.exists() ? f.delete() : false;
   }

   @Override
   public String getSeparator()
   {
      return "";
   }

}
