/*
 * Exposes four Android Holo theme resource ids as constants: light, dark and a dialog variant of
 * each.
 */
package fr.pcsoft.wdjava.ui.theme;

public class ThemeIds {

  public final static int themeHoloLight = android.R.style.Theme_Holo_Light;
  public final static int themeHoloDialog = android.R.style.Theme_Holo_Dialog;
  public final static int themeHoloLightDialog = android.R.style.Theme_Holo_Light_Dialog;
  public final static int themeHolo = android.R.style.Theme_Holo;

}
