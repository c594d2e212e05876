/*
 * Picks an Android Holo theme for a window from its template name and dark-theme flag and applies
 * it to the activity, only when the project passes the Honeycomb version check. Template names are
 * compared case-insensitively with the decoded constants, which needsThemeCheck also uses to
 * decide which templates need the theme step.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.annotation.Payload;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowTemplate;

public class WindowThemeHelper {
  public final static String defaultTemplate = decode(toChars(""));
  public final static String darkTemplate = decode(toChars(""));
  public final static String templatePrefix = decode(toChars(""));
  public final static String dialogTemplate = decode(toChars(""));
  /**
   * A resource type and resource names passed to getIdentifier to find themes defined by the app
   * for full-screen windows without an action bar.
   */
  private final static String[] strings = {decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")) };
  
  public final static void applyTheme(Activity context, WDFenetre fenetre) {
    int theme = 0;
    if (WDProjet.getInstance().isVersionCompatible(Payload.HONEYCOMB.getNumero())) {
      String gabarit = fenetre.getNomGabarit();
      // An empty template name or the default template leaves the activity's current theme
      // untouched.
      if (!StringUtils.isEmpty(gabarit) && !gabarit.equalsIgnoreCase(defaultTemplate)) {
        // The dark branch takes the dark template or a window flagged dark, but never the dialog
        // template, which always falls to the light branch.
        if (!gabarit.equalsIgnoreCase(dialogTemplate) && (gabarit.equalsIgnoreCase(darkTemplate) || fenetre.isThemeDark())) {
          if (gabarit.equalsIgnoreCase(darkTemplate) || fenetre.isThemeDark()) {
            if (fenetre.isMaximisee()) {
              if (!fenetre.isAvecActionBar()){
                // getIdentifier returns 0 when the app defines no such resource, and the next
                // check then substitutes the stock Holo theme.
                theme = context.getResources().getIdentifier(strings[2],strings[1],context.getPackageName());
              }
              if (theme == 0){
                theme = android.R.style.Theme_Holo;
              }
            }
            else {
              theme = android.R.style.Theme_Holo_Dialog;
            }
          }
        }
        else if (fenetre.isMaximisee()) {
          if (!fenetre.isAvecActionBar()){
            theme = context.getResources().getIdentifier(strings[0],strings[1],context.getPackageName());
          }
          if (theme == 0){
            theme = android.R.style.Theme_Holo_Light;
          }
        }
        else {
          theme = android.R.style.Theme_Holo_Light_Dialog;
        }
        if (theme>0){
          context.setTheme(theme);
        }
      }
    }
  }
  
  private final static boolean isDialogTemplate(WindowTemplate gabarit){
    String name = gabarit.getNomGabarit();
    return name.equalsIgnoreCase(dialogTemplate) || name.equalsIgnoreCase(darkTemplate);
  }
  
  public final static boolean needsThemeCheck(String name,WindowTemplate gabarit){
    if (name.startsWith(templatePrefix)){
      // Example: a prefixed name with the dark template passes only if the Honeycomb check passes,
      // while a non-dialog template passes regardless.
      return !isDialogTemplate(gabarit) || WDProjet.getInstance().isVersionCompatible(Payload.HONEYCOMB.getNumero());
    }
    return false;
  }

  // Decodes an obfuscated string constant
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char ch = chars[i];
      int key;
      // Position 6 gives 6 % 5 = 1 and key 103.
      switch (i % 5) {
        case 0:
          key = 35;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 66;
          break;
      }
      chars[i] = (char) (key ^ ch);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    // A one-character input is XORed with 0x42 before decode applies its key.
    if (chars.length == 1) {
      chars[0] ^= 0x42;
    }
    return chars;
  }
}
