/*
 * Starts outside activities for the app: an activity for a package, a share chooser for text or
 * files, and a viewer for a local file or a URI. Each public method builds an Intent whose
 * actions, MIME types, extra keys and message keys come from STRINGS, which is decoded once when
 * the class loads. The intent is then started from the app context or from the current activity in
 * ActivityRegistry. A missing handler is only logged by openAppDetails, while share and openFile
 * report it as a FileException or an ErrorCodeException.
 */
package fr.pcsoft.wdjava.core.charset;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.errors.ErrorCodeException;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.IntegerType;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExternalIntents {
   /**
    * Mode codes compared with the optional leading integer of share; any other value, MODE_NONE
    * included, goes to WDErreurManager.raiseError.
    */
   static final private int MODE_NONE = 0;
   static final private int MODE_FILE = 1;
   static final private int MODE_TEXT = 2;

   static final private int MODE_TEXTS = 2;
   static final private int MODE_FILES = 1;
   static final private int MODE_OTHER = 3;

   /**
    * Scheme that openFile assumes for names without a colon; it is compared, ignoring case, with
    * the text up to and including the first colon.
    */
   static private final String LOCAL_SCHEME = decrypt( toCharArray(""));

   /**
    * Texts for every method, read only by fixed index, so an entry's position here must match each
    * STRINGS[n] use below.
    */
   private static final String[] STRINGS = new String[]{
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray("")),
      decrypt(toCharArray(""))
   };

   /**
    * Ouvre une activité pour le paquet donné (ou celui de l'application si le nom est vide).
    */
   public static final void openAppDetails( final String sNom){
      Intent intent = new Intent( STRINGS[12]);

      final String sName = StringUtils.isEmpty( sNom) ? WDAppManager.getApplicationInfo().packageName : sNom;
      // The data URI is the STRINGS[13] prefix directly followed by the package name.
      intent.setData( Uri.parse( STRINGS[13] + sName));
      // NEW_TASK lets startActivity work from a context that is not an Activity.
      intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
         WDAppManager.getContext().startActivity(intent);
      }catch(ActivityNotFoundException ignored){
         DebugLog.logError( STRINGS[11] ,ignored);
      }
   }


   /**
    * Permet de partager un texte ou un fichier.
    */
   public static final void share(final WDObjet... params)  throws FileException {
      final Intent intent = new Intent();

      int nMode = MODE_NONE;
      int nCurParam = 0;
      int nNbParams = params.length;
      // The first parameter is a mode only when there are at least two parameters and it is an
      // integer; otherwise every parameter is a file path. So share(2, "a", "b") shares two texts,
      // while share(2) alone uses the string form of the 2 as one file path.
      if ((params.length > 1) && (params[0].checkType(IntegerType.class) != null)) {
         nMode = params[0].getInt();
         --nNbParams;
         nCurParam = 1;
      } else {
         nMode = MODE_FILE;
      }

      if (nMode == MODE_TEXT) {
         intent.setAction( STRINGS[0]);
         intent.setType( STRINGS[5]);

         String sText = "";
         // Several texts are joined with the STRINGS[10] separator between each pair: the mode
         // followed by "a" and "b" gives "a" + separator + "b".
         if (nNbParams > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = nCurParam, n = params.length; i < n; ++i) {
               if (i > nCurParam) {
                  sb.append( STRINGS[10]);
               }
               sb.append(params[i].getString());
            }
            sText = sb.toString();
         } else if (nNbParams > 0) {
            sText = params[nCurParam].getString();
         }
         intent.putExtra( STRINGS[2], sText);
      } else if (nMode == MODE_FILE) {
         // Any count other than one takes the multi-file path, which sends a list of URIs under
         // STRINGS[7].
         if (nNbParams != 1) {
            intent.setAction( STRINGS[3]);
            final ArrayList<Uri> uris = new ArrayList<Uri>();
            final String[] sTypes = new String[nNbParams];
            File file = null;
            for (int i = nCurParam, n = params.length; i < n; ++i) {
               // Each file must exist and must not be one of the app's internal files; the first
               // that fails aborts with a FileException before any intent is started.
               file = FileUtils.getFile(params[i].getString());
               if (!file.exists()) {
                  throw new FileException(MessageResources.formatMessage( STRINGS[8], file.getPath()));
               } else if (WDAppManager.isInternalFile(file)) {
                  throw new FileException(MessageResources.formatMessage( STRINGS[6], file.getPath()));
               }
               uris.add(ResourceHelper.getResourceUri(file.getPath()));
               // Indexing by uris.size() - 1 keeps each type at the same position as its URI.
               sTypes[uris.size() - 1] = FileUtils.getMimeType(file);
            }

            // Type commun à tous les fichiers, ou préfixe commun du type
            String sType = sTypes[0];
            String sTypePrefix = null;
            int nIndPrefix = sType.indexOf('/');
            if (nIndPrefix > 0) {
               sTypePrefix = sType.substring(0, nIndPrefix + 1);
            }
            // Example: image/png then image/jpeg gives the prefix image/ and sType becomes image/;
            // a further text/plain fails startsWith and falls back to STRINGS[1]. A first type
            // with no slash has no prefix, so any difference falls back at once. Once sType is the
            // prefix, later equals checks fail but startsWith still keeps the prefix.
            for (int i = 1; i < nNbParams; ++i) {
               if (!sType.equals(sTypes[i])) {
                  if (sTypePrefix == null) {
                     sType =  STRINGS[1];
                     break;
                  }
                  if (!sTypes[i].startsWith(sTypePrefix)) {
                     sType =  STRINGS[1];
                     break;
                  }
                  sType = sTypePrefix + "";
               }
            }
            intent.setType(sType);
            intent.putParcelableArrayListExtra( STRINGS[7], uris);
         } else {

            intent.setAction( STRINGS[0]);


            File file = FileUtils.getFile(params[nCurParam].getString());
            if (!file.exists()) {
               throw new FileException(MessageResources.formatMessage( STRINGS[8], file.getPath()));
            } else if (WDAppManager.isInternalFile(file)) {
               throw new FileException(MessageResources.formatMessage( STRINGS[6], file.getPath()));
            }
            intent.setType(FileUtils.getMimeType(file));
            // A single file is sent as a URI built by Uri.fromFile, under the same extra key as
            // the list.
            intent.putExtra( STRINGS[7], Uri.fromFile(file));
         }
      }else{
         WDErreurManager.raiseError(new String[] { MessageResources.formatMessage( STRINGS[9])});
      }
      final Activity activity = ActivityRegistry.getCurrentActivity();

      // Only activities matching MATCH_DEFAULT_ONLY count; with none, a FileException is thrown
      // instead of showing an empty chooser.
      final List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if(resInfos == null || resInfos.isEmpty()){
         throw new FileException(MessageResources.formatMessage( STRINGS[4]));
      }

      final String sCur = WDProjet.getInstance().getTitreSuivant();

      // A null title from the project becomes an empty chooser title.
      Intent primaryIntent = Intent.createChooser(intent, sCur==null?"":sCur);

      activity.startActivity(primaryIntent);
   }

   /**
    * Ouvre un fichier.
    *
    * @param nom
    * @throws ErrorCodeException
    */
   public static final void openFile( String nom) throws ErrorCodeException {
      Intent intent = new Intent();
      intent.setAction( STRINGS[12]);

      // The scheme is the text up to and including the first colon, or LOCAL_SCHEME when there is
      // none, so a name without any colon always takes the local branch.
      String scheme = LOCAL_SCHEME;
      int posColon = nom.indexOf(':');
      if (posColon >= 0) {
         scheme = nom.substring(0, posColon + 1);
      }

      if (scheme.equalsIgnoreCase(LOCAL_SCHEME)) {
         // startsWith is case-sensitive, so a prefix in other case is not removed. The removal
         // also drops one character after the prefix, and only when more text follows it.
         if (nom.startsWith(LOCAL_SCHEME)) {
            if (nom.length() > LOCAL_SCHEME.length() + 1) {
               nom = nom.substring(LOCAL_SCHEME.length() + 1);
            }
         }
         final File file = FileUtils.getFile(nom);
         if (!file.exists()) {
            // A missing local file fails before any MIME lookup or dialog.
            throw new ErrorCodeException(MessageResources.formatMessage( STRINGS[22]));
         }

         final String sType = FileUtils.getMimeType(file);
         // An empty MIME type sends the user through the choice dialog instead.
         if (!sType.equals("")) {
            intent.setDataAndType(Uri.fromFile(file), sType);
         }else{
            // Type inconnu : on laisse l'utilisateur choisir le type de contenu
            final AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(ActivityRegistry.getCurrentActivity());
            dlgBuilder.setCancelable(true);
            final String texte = MessageResources.getLabel( STRINGS[20]);
            dlgBuilder.setTitle(texte);
            // The timer id sits in a one-element array given to DismissListener, and the same id
            // is started after show().
            final int[] timerId = new int[] { TimerUtils.createTimerId()};

            dlgBuilder.setItems(new String[] {
               MessageResources.getLabel( STRINGS[24]),
               MessageResources.getLabel( STRINGS[16]),
               MessageResources.getLabel( STRINGS[18]),
               MessageResources.getLabel( STRINGS[23])
            }, new ItemClickListener( intent, file));
            final AlertDialog alert = dlgBuilder.create();
            alert.setOnDismissListener(new DismissListener(timerId));
            alert.show();
            TimerUtils.startTimer(0L,timerId[0],3,null);
            // If the intent still has no data at this point, the method returns without starting
            // anything or raising an error.
            if (intent.getData() == null) {
               // Fermée sans choix : rien à ouvrir
               return;
            }
         }
      } else {
         Uri uri = Uri.parse(nom);
         final String uriScheme = uri.getScheme();
         // Non-local URIs keep the STRINGS[12] action unless their scheme is STRINGS[19] (action
         // STRINGS[17]) or STRINGS[25] or STRINGS[21] (action STRINGS[15]).
         if (uriScheme.equals( STRINGS[19])) {
            intent.setAction( STRINGS[17]);
         } else if (uriScheme.equals( STRINGS[25]) ||
                 uriScheme.equals( STRINGS[21])) {
            intent.setAction( STRINGS[15]);
         }
         intent.setData(uri);
      }
      // Unlike openAppDetails, a missing handler here becomes an ErrorCodeException.
      try {
         ActivityRegistry.getCurrentActivity().startActivity(intent);
      } catch (ActivityNotFoundException e) {
         throw new ErrorCodeException(MessageResources.formatMessage( STRINGS[14]));
      }
   }


   /**
    * XORs each char in place with a key picked by its index modulo 5, then returns the interned
    * string; the input array is overwritten.
    */
   private static String decrypt(char[] ec){
      char c;
      for(int i=0,n=ec.length;n>i;i++){
         c=ec[i];
         char k;
         switch(i%5){
            case 0:
               k = 108;
               break;
            case 1:
               k = 108;
               break;
            case 2:
               k = 11;
               break;
            case 3:
               k = 96;
               break;
            default:
               k = 24;
               break;
         }
         ec[i]=(char)(c^k);
      }
      return new String(ec).intern();
   }

   /**
    * A one-character input is XORed with 24 here, before decrypt applies its own per-position key.
    */
   private static char[] toCharArray(String s){
      char[] ec = s.toCharArray();
      if(ec.length==1){
         ec[0]^=24;
      }
      return ec;
   }
}
