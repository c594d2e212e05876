package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.annotation.Payload;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.Noeud;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.SuperChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Classe de base des boîtiers de persistance de données saisies dans l'application.
 */
public abstract class PersistenceBackend implements PersistenceStore
{

   /**
    * Constructeur par défaut.
    */
   protected PersistenceBackend()
   {
   }

   private final static String[] messages = { decode(toCharArray("")),
         decode(toCharArray("")) };

   /**
    * Création d'un boitier de persistance.<br>
    *
    * @param pType
    *           Type du boîtier : <br>
    *           <li>1 : Préférences de l'application</li><br>
    *           <li>2 : Fichier</li><br>
    *           <li>3 et 4 : Base de données</li>
    * @param pNom
    *           Nom du support de persistance.
    * @return Un boitier de persistence, ou null si le type est inconnu.
    */
   public static PersistenceStore create(int pType, Object pNom)
   {
      PersistenceBackend boitier;
      switch (pType)
      {
      case 1:
         boitier = new PreferencesPersistence(pNom.toString());
         break;
      case 2:
         boitier = new FilePersistence(pNom.toString());
         break;
      case 3:
         if (!WDProjet.getInstance().isVersionCompatible(Payload.FROYO.getNumero()))
            WDErreurManager.raiseError(new String[] { MessageResources
                  .getMessage(messages[1]) });
         boitier = new DatabasePersistence(pNom, 0);
         break;
      case 4:
         if (!WDProjet.getInstance().isVersionCompatible(Payload.FROYO.getNumero()))
            WDErreurManager.raiseError(new String[] { MessageResources
                  .getMessage(messages[1]) });
         boitier = new DatabasePersistence(pNom, 1);
         break;
      default:
         WDErreurManager.raiseError(new String[] { MessageResources
               .getMessage(messages[0]) });
         boitier = null;
      }
      return boitier;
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
      for (int i = 0; nbr > i; i++)
      {
         int a;
         switch (i % 5)
         {
         case 0:
            a = 0x05;
            break;
         case 1:
            a = 0x0E;
            break;
         case 2:
            a = 0x6A;
            break;
         case 3:
            a = 0x06;
            break;
         default:
            a = 0x66;
         }
         pChaine[i] = (char) (pChaine[i] ^ a);
      }
      return new String(pChaine).intern();
   }

   private final static char[] toCharArray(String pString)
   {
      char[] r = pString.toCharArray();
      // Chaîne courte : masquage supplémentaire du premier caractère
      if (r.length == 1)
         r[0] = (char) (r[0] ^ 0x66);
      return r;
   }

   @Override
   public String getStoragePath(Noeud champ)
   {
      return "";
   }

   @Override
   public String buildPath(String pChemin, WDChamp pParent, String pSeparateur)
   {
      SuperChamp champ = pParent.getSuperChamp();
      if (champ != null)
         pChemin = buildPath(pSeparateur + champ.getNom() + pChemin, champ, pSeparateur);
      return pChemin;
   }

   @Override
   public void onClose()
   {
   }

   @Override
   public void onWindowBound(WDFenetre pFenetre)
   {
      // Rien par défaut.
   }

   @Override
   public void onStateChanged(WDChamp pChamp, boolean pForce)
   {
      // Rien par défaut.

   }

}
