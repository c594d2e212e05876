/*
 * Keeps each persisted value as one row of the SQLite table "persistance", keyed by the node name
 * or by "path + separator + key". Field values also store the field's QUID and checksum, so a read
 * only returns data saved for the same field. The constructor opens or creates the database and
 * the table, and every other method relies on both. Writes replace any row that has the same key,
 * and onClose closes the database for good.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Boîtier de persistance dans une base SQLite de l'application, du nom du support.<br>
 * Les noeuds et les chemins se nomment comme dans les préférences.
 */
public class DatabasePersistence extends PreferencesPersistence
{
   private final SQLiteDatabase base;
   private final int mode;

   /**
    * @param pNom
    *           Nom de la base.
    * @param pMode
    *           0 pour le type 3, 1 pour le type 4 : les deux types ont chacun leur identifiant.
    */
   DatabasePersistence(Object pNom, int pMode)
   {
      super(pNom.toString());
      mode = pMode;
      // The database is named after the support, so two instances given the same name share the
      // same rows.
      base = WDAppManager.getContext().openOrCreateDatabase(pNom.toString(), Context.MODE_PRIVATE, null);
      // IF NOT EXISTS keeps earlier rows when the base is reopened; cle being the primary key is
      // what lets ecrire replace a row instead of adding a second one.
      base.execSQL("CREATE TABLE IF NOT EXISTS persistance (cle TEXT PRIMARY KEY, quid INTEGER, checksum TEXT, valeur TEXT)");
   }

   @Override
   public int getTypeId()
   {
      // Example: mode 0 gives 4 and mode 1 gives 5.
      return 4 + mode;
   }

   private String lire(String pCle, String pColonne)
   {
      Cursor c = base.query("persistance", new String[] { pColonne }, "cle = ?", new String[] { pCle }, null, null, null);
      // No row for the key gives null; the cursor is closed before returning in both cases.
      String r = c.moveToFirst() ? c.getString(0) : null;
      c.close();
      return r;
   }

   private void ecrire(String pCle, Long pQuid, String pChecksum, String pValeur)
   {
      ContentValues v = new ContentValues();
      v.put("cle", pCle);
      v.put("quid", pQuid);
      v.put("checksum", pChecksum);
      v.put("valeur", pValeur);
      // CONFLICT_REPLACE rewrites the whole row, so writeText stores NULL in quid and checksum
      // even over a field row.
      base.insertWithOnConflict("persistance", null, v, SQLiteDatabase.CONFLICT_REPLACE);
   }

   @Override
   public String readData(WDChamp pChamp)
   {
      String chemin = computeNodeName(pChamp);
      String quid = lire(chemin, "quid");
      // The QUID is compared as text; a row written by writeText has no QUID, so it never matches
      // here and the result is null.
      return ("" + pChamp.getQUID()).equals(quid) && pChamp.getChecksum().equals(lire(chemin, "checksum"))
            ? lire(chemin, "valeur") : null;
   }

   @Override
   public void writeNode(WDChamp pChamp, String pData)
   {
      // A null value is stored as "", so a later readData returns "" rather than null.
      ecrire(computeNodeName(pChamp), pChamp.getQUID(), pChamp.getChecksum(), pData == null ? "" : pData);
   }

   @Override
   public void writeText(String pChemin, String pTexte)
   {
      String[] d = splitPath(pChemin);
      // The key is built the same way in readText and removeText, so all three reach the same row.
      ecrire(d[0] + getSeparator() + d[1], null, null, pTexte);
   }

   @Override
   public String readText(String pChemin)
   {
      String[] d = splitPath(pChemin);
      return lire(d[0] + getSeparator() + d[1], "valeur");
   }

   /**
    * Supprime la clé, sinon les clés directement sous son chemin.
    */
   @Override
   public boolean removeText(String pChemin)
   {
      String[] d = splitPath(pChemin);
      // An exact key match is deleted first; only when none exists are the keys one level below
      // the path removed.
      boolean ok = base.delete("persistance", "cle = ?", new String[] { d[0] + getSeparator() + d[1] }) > 0;
      if (!ok)
      {
         Cursor c = base.query("persistance", new String[] { "cle" }, null, null, null, null, null);
         while (c.moveToNext())
         {
            String cle = c.getString(0);
            // Example with separator "/" and path "a/b": "a/b/x" is removed (last "/" at 3),
            // "a/b/x/y" is kept (last "/" at 5).
            if (cle.startsWith(d[0]) && cle.lastIndexOf(getSeparator()) == d[0].length())
               ok |= base.delete("persistance", "cle = ?", new String[] { cle }) > 0;
         }
         c.close();
      }
      return ok;
   }

   @Override
   public boolean clearAll()
   {
      // Deletes every row; the result is true whatever the count.
      base.delete("persistance", null, null);
      return true;
   }

   @Override
   public void onClose()
   {
      base.close();
   }
}
