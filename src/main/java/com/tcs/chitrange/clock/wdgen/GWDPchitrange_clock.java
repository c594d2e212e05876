/*
 * Sets up the Android app's project object on the WD runtime. One static instance configures the
 * runtime when the class loads and registers five windows. In initProjet it allocates and
 * registers fourteen named global variables, reads the screen size and unpacks six sound files
 * into the current directory. The nested launcher fixes the order: init passes null arguments to
 * GWDPchitrange_clock_InitProjet, then run starts the project on the window registered as
 * "Fenêtre4". declarerRessources maps asset names to Android resource ids so the runtime can find
 * images and sounds by name.
 */
package com.tcs.chitrange.clock.wdgen;

import com.tcs.chitrange.clock.R;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class GWDPchitrange_clock extends WDProjet
{
// Déclaration des variables globales

public static WDObjet vWD_joueur = WDVarNonAllouee.ref;

/**
 * Every global here holds the shared unallocated placeholder until initProjet replaces it with a
 * fresh typed value, so code that reads these fields earlier sees that placeholder rather than a
 * number or a string.
 */
public static WDObjet vWD_d0 = WDVarNonAllouee.ref;

public static WDObjet vWD_d1 = WDVarNonAllouee.ref;

public static WDObjet vWD_d2 = WDVarNonAllouee.ref;

public static WDObjet vWD_nfp = WDVarNonAllouee.ref;

public static WDObjet vWD_sc_g = WDVarNonAllouee.ref;

public static WDObjet vWD_sc_p = WDVarNonAllouee.ref;

public static WDObjet vWD_sc_n = WDVarNonAllouee.ref;

public static WDObjet vWD_sonhrlg = WDVarNonAllouee.ref;

public static WDObjet vWD_nj1 = WDVarNonAllouee.ref;

public static WDObjet vWD_nj2 = WDVarNonAllouee.ref;

public static WDObjet vWD_version = WDVarNonAllouee.ref;

/**
 * La largeur de l'écran
 */
public static WDObjet vWD_resx = WDVarNonAllouee.ref;

/**
 * La hauteur de l'écran
 */
public static WDObjet vWD_resy = WDVarNonAllouee.ref;

// Fin des variables globales

public static GWDPchitrange_clock ms_Project = new GWDPchitrange_clock();
/**
 * Field initializers build the five window objects when ms_Project is created, so they already
 * exist when the constructor registers them.
 */
public GWDFFenetre2 mWD_Fenetre2 = new GWDFFenetre2();
public GWDFFenetre1 mWD_Fenetre1 = new GWDFFenetre1();
public GWDFFenetre4 mWD_Fenetre4 = new GWDFFenetre4();
public GWDFFenetre3 mWD_Fenetre3 = new GWDFFenetre3();
public GWDFFenetre5 mWD_Fenetre5 = new GWDFFenetre5();


 static {
// Runs once when the class loads, right after ms_Project has been built, so these settings are in
// place before the launcher calls init.
ms_Project.setLangueProjet(new int[] {1}, new int[] {0}, 1);
ms_Project.setNomAnalyseProjet("chitrange_clock");
ms_Project.setModeGestionFichier(true);
ms_Project.setCreationAutomatiqueFichierDonnees(true);
ms_Project.setNomCollectionProcedure(new String[] {"GWDCPProceduresGlobales"});
 }
public GWDPchitrange_clock()
{ super();
// Ajout des fenetres du projet
 ajouterFenetre("Fenêtre2",mWD_Fenetre2);
 ajouterFenetre("Fenêtre1",mWD_Fenetre1);
 // "Fenêtre4" must stay the name used by WDLanceur.run, because that call picks the start window
 // by this registered name.
 ajouterFenetre("Fenêtre4",mWD_Fenetre4);
 ajouterFenetre("Fenêtre3",mWD_Fenetre3);
 ajouterFenetre("Fenêtre5",mWD_Fenetre5);

}
// Raccourci d'accès aux fenetres
public GWDFFenetre2 getFenetre2()
{ mWD_Fenetre2.verifierOuverte();
 // verifierOuverte runs before the window is handed back, so every getter goes through the same
 // check; the five getters differ only in which field they return.
 return mWD_Fenetre2;
 }
public GWDFFenetre1 getFenetre1()
{ mWD_Fenetre1.verifierOuverte();
 return mWD_Fenetre1;
 }
public GWDFFenetre4 getFenetre4()
{ mWD_Fenetre4.verifierOuverte();
 return mWD_Fenetre4;
 }
public GWDFFenetre3 getFenetre3()
{ mWD_Fenetre3.verifierOuverte();
 return mWD_Fenetre3;
 }
public GWDFFenetre5 getFenetre5()
{ mWD_Fenetre5.verifierOuverte();
 return mWD_Fenetre5;
 }
// Initialisation du projet
public void initProjet()
{
// Ajout des variables globales du projet

vWD_joueur = new WDEntier();
 // Each global is allocated first and then registered under its name. joueur through sonhrlg, resx
 // and resy are integers, while nj1, nj2 and version are strings.
 super.ajouterVariableGlobale("joueur",vWD_joueur);
vWD_d0 = new WDEntier();
 super.ajouterVariableGlobale("d0",vWD_d0);
vWD_d1 = new WDEntier();
 super.ajouterVariableGlobale("d1",vWD_d1);
vWD_d2 = new WDEntier();
 super.ajouterVariableGlobale("d2",vWD_d2);
vWD_nfp = new WDEntier();
 super.ajouterVariableGlobale("nfp",vWD_nfp);
vWD_sc_g = new WDEntier();
 super.ajouterVariableGlobale("sc_g",vWD_sc_g);
vWD_sc_p = new WDEntier();
 super.ajouterVariableGlobale("sc_p",vWD_sc_p);
vWD_sc_n = new WDEntier();
 super.ajouterVariableGlobale("sc_n",vWD_sc_n);
vWD_sonhrlg = new WDEntier();
 super.ajouterVariableGlobale("sonhrlg",vWD_sonhrlg);
vWD_nj1 = new WDChaineU();
 super.ajouterVariableGlobale("nj1",vWD_nj1);
vWD_nj2 = new WDChaineU();
 super.ajouterVariableGlobale("nj2",vWD_nj2);
vWD_version = new WDChaineU();
 super.ajouterVariableGlobale("version",vWD_version);
// version is the only global given a value inside the allocation block; the screen size and the
// sc_ values are set further down.
vWD_version.setValeur("Ver. 1.00");
vWD_resx = new WDEntier();
 super.ajouterVariableGlobale("resx",vWD_resx);
vWD_resy = new WDEntier();
 super.ajouterVariableGlobale("resy",vWD_resy);
// Initialisation des variables globales
vWD_resx.setValeur(WDAPISys.sysXRes());
// Screen width and height are read only once, here, so resx and resy keep these values for the
// rest of the run.
vWD_resy.setValeur(WDAPISys.sysYRes());
// Extraction des fichiers associés
if (!WDAPIVM.enModeTest().getBoolean()&(!WDAPIFichier.fFichierExiste(WDAPIFichier.fRepEnCours().opPlus("\\accord.wav").getString()).getBoolean()))
 {
// Reached only outside test mode and when accord.wav is absent from the current directory. That
// one file stands for all six, so if it exists none of them are extracted. The non-short-circuit &
// still evaluates the file check in test mode. These names match the raw resources registered in
// declarerRessources.
WDAPIFichier.fExtraitRessource("accord.wav",WDAPIFichier.fRepEnCours().getString());
WDAPIFichier.fExtraitRessource("coup.wav",WDAPIFichier.fRepEnCours().getString());
WDAPIFichier.fExtraitRessource("horloge.wav",WDAPIFichier.fRepEnCours().getString());
WDAPIFichier.fExtraitRessource("applau.wav",WDAPIFichier.fRepEnCours().getString());
WDAPIFichier.fExtraitRessource("pistolet.wav",WDAPIFichier.fRepEnCours().getString());
WDAPIFichier.fExtraitRessource("rire.mp3",WDAPIFichier.fRepEnCours().getString());
 }
// Initialisation des variables globales
vWD_sc_g.setValeur(3);
// These are set last, after the sound files: sc_g starts at 3, sc_p at 0 and sc_n at 1.
vWD_sc_p.setValeur(0);
vWD_sc_n.setValeur(1);
}
public String getVersionApplication()
{
 return "0.0.82.0";
 }
public String getNomAPK()
{
 return "chitrange_clock";
 }
public int getIdNomApplication()
{
 return R.string.app_name;
 }
public boolean isModeAnsi()
{
 return false;
 }
public boolean isAffectationTableauParCopie()
{
 return true;
 }
public boolean isAssistanceAutoHFActive()
{
 return true;
 }
public String getPackageRacine()
{
 return "com.tcs.chitrange.clock";
 }
public int getIdIconeApplication()
{
 return R.drawable.logo_chtrng_2;
 }
public int getInfoPlateforme(EWDInfoPlateforme piInfo)
{ int iReponse = 0;

 // Fixed values for the four listed cases and 0 for any other case. For example, LARGEUR_ECRAN
 // gives 360 and HAUTEUR_ECRAN gives 640, a 360 by 640 dp screen at 480 DPI with a 20 high bottom
 // bar.
 switch(piInfo)
  { case DPI_ECRAN : // Résolution écran
    iReponse = 480;
   break;
  case HAUTEUR_BARRE_BAS : // Hauteur de la barre de boutons en bas de l'écran
    iReponse = 20;
   break;
  case HAUTEUR_ECRAN : // Hauteur de l'écran (dp)
    iReponse = 640;
   break;
  case LARGEUR_ECRAN : // Largeur de l'écran (dp)
    iReponse = 360;
   break;
  default :
   break;
  }
 return iReponse;
 }
// Déclaration des ressources


 protected void declarerRessources()
 {
// Each call pairs an asset name with an Android resource id. Images use drawable ids, and the six
// sounds at the end use raw ids under the same names that initProjet extracts.
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\SMS.GIF?E5",R.drawable.sms_46_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\ANNULER3.GIF?E5",R.drawable.annuler3_45_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\PARAMETRES1.GIF?E5",R.drawable.parametres1_44_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\GO.GIF?E5",R.drawable.go_43_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\EXE\\FOND.PNG",R.drawable.fond_42,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\OK1.GIF?E5",R.drawable.ok1_41_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\ANNULER2.GIF?E5",R.drawable.annuler2_40_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\VALIDER.GIF?E5",R.drawable.valider_39_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\STOP1.GIF",R.drawable.stop1_38,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\START1.GIF?E5",R.drawable.start1_37_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\PARAMETRES.GIF?E5",R.drawable.parametres_36_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\OK3.GIF?E5",R.drawable.ok3_35_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\OK2.GIF?E5",R.drawable.ok2_34_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\HORLOGE1.GIF?E5",R.drawable.horloge1_33_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\EGAL.GIF?E5",R.drawable.egal_32_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\ECOUTER1.GIF?E5",R.drawable.ecouter1_31_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\ECOUTER.GIF?E5",R.drawable.ecouter_30_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE59.GIF",R.drawable.chiffre59_29,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE58.GIF",R.drawable.chiffre58_28,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE57.GIF",R.drawable.chiffre57_27,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE56.GIF",R.drawable.chiffre56_26,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE55.GIF",R.drawable.chiffre55_25,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE54.GIF",R.drawable.chiffre54_24,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE53.GIF",R.drawable.chiffre53_23,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE52.GIF",R.drawable.chiffre52_22,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE51.GIF",R.drawable.chiffre51_21,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\CHIFFRE50.GIF",R.drawable.chiffre50_20,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\ANNULER1.GIF?E5",R.drawable.annuler1_19_selector,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\9.PNG",R.drawable.a_18,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\8.PNG",R.drawable.a_17,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\7.PNG",R.drawable.a_16,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\6.PNG",R.drawable.a_15,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\5.PNG",R.drawable.a_14,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\4.PNG",R.drawable.a_13,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\3.PNG",R.drawable.a_12,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\2.PNG",R.drawable.a_11,"");
ajouterFichierAssocie("D:\\MES PROJETS MOBILE\\CHITRANGE_CLOCK\\1.PNG",R.drawable.a_10,"");
ajouterFichierAssocie("accord.wav",R.raw.accord_9,"");
ajouterFichierAssocie("applau.wav",R.raw.applau_8,"");
ajouterFichierAssocie("rire.mp3",R.raw.rire_7,"");
ajouterFichierAssocie("pistolet.wav",R.raw.pistolet_6,"");
ajouterFichierAssocie("coup.wav",R.raw.coup_5,"");
ajouterFichierAssocie("horloge.wav",R.raw.horloge_4,"");
 }
static void GWDPchitrange_clock_InitProjet(String[] args)
{
 // Passes the project name, a platform label and the caller's arguments, which are null when
 // started from WDLanceur.init.
 ms_Project.initialiserProjet("chitrange_clock","Application Android",args) ;
 }
protected static void GWDPchitrange_clock_TermineProjet()
{
 // Clears the singleton, so any later use of ms_Project, such as WDLanceur.run, would hit a null
 // reference; this call belongs after the project has run.
 ms_Project = null;
 }

// Lanceur du programme LIB
public static class WDLanceur extends WDAbstractLanceur
{
public void init()
{
// Must come before run(), since it initializes the project that run then starts.
GWDPchitrange_clock.GWDPchitrange_clock_InitProjet(null);
}
public void run()
{
// Opens the project on the window registered as "Fenêtre4" in the constructor, not on the first
// one registered.
GWDPchitrange_clock.ms_Project.lancerProjet("Fenêtre4");
}
}
}
// Fin de la LIB
