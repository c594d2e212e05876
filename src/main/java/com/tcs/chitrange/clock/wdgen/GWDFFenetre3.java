/*
 * Shows an end-of-game dialog for a two-player clock and saves its outcome. One selector picks how
 * the game ended (checkmate, resignation, draw or cancelled), and a second picks which player won.
 * Each selector's change handler updates the other: Selecteur1 hides Selecteur2 for draw and
 * cancel, and Selecteur2 rewrites Selecteur1's first two labels with the players' names. Bouton1
 * copies player names and durations from static fields of GWDPchitrange_clock, plus the window
 * parameter p, into a new record of the HF file "jeux", then switches to Fenetre1. creerChamps
 * must run before initialiserObjet and declarerGlobale, because both use the control fields it
 * fills.
 */
package com.tcs.chitrange.clock.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDBoutonRadio;
import fr.pcsoft.wdjava.ui.champs.groupeoptions.WDSelecteur;
import fr.pcsoft.wdjava.ui.champs.u;


public class GWDFFenetre3 extends WDFenetre
{
	// Conteneur de la fenêtre
	class GWDSelecteur1 extends WDSelecteur
	{
		/**
		 * The four options are added in field order by initialiserSousObjets, so checkmate,
		 * resignation, draw and cancel become indices 1 to 4.
		 */
		public GWDSelecteur1_Option_0 	mWD_Selecteur1_Option_0 = new GWDSelecteur1_Option_0();
		public GWDSelecteur1_Option_1 	mWD_Selecteur1_Option_1 = new GWDSelecteur1_Option_1();
		public GWDSelecteur1_Option_2 	mWD_Selecteur1_Option_2 = new GWDSelecteur1_Option_2();
		public GWDSelecteur1_Option_3 	mWD_Selecteur1_Option_3 = new GWDSelecteur1_Option_3();
		
		/**
		 * Each option sets only its label, height, returned value and label style, then calls
		 * terminerInitialisation. The labels at indices 1 and 2 are later overwritten by
		 * GWDSelecteur2.modification.
		 */
		class	GWDSelecteur1_Option_0 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Echec et Mat.");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -8d, 0));
				terminerInitialisation();
			}
		}
		
		class	GWDSelecteur1_Option_1 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Abandon.");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -8d, 0));
				terminerInitialisation();
			}
		}
		
		class	GWDSelecteur1_Option_2 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Partie Nulle");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -8d, 0));
				terminerInitialisation();
			}
		}
		
		class	GWDSelecteur1_Option_3 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("Annuler la partie");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -8d, 0));
				terminerInitialisation();
			}
		}
		
		/**
		 * Options must all be added before positionnerOptions, which lays out whatever options are
		 * present at that moment.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			ajouterOption(mWD_Selecteur1_Option_0);
			ajouterOption(mWD_Selecteur1_Option_1);
			ajouterOption(mWD_Selecteur1_Option_2);
			ajouterOption(mWD_Selecteur1_Option_3);
			positionnerOptions();
		}
		
		/**
		 * Sets geometry, style and behaviour, turns on the change listener, then builds the
		 * options; terminerInitialisation comes last, after the options exist.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenetre3.this.getWDFenetreThis());
			super.setRectCompPrincipal(1, 1, 313, 220);
			super.setQuid(2735206139618856966l);
			super.setChecksum("694714932");
			super.setNom("Sélecteur1");
			super.setType(6);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 123);
			super.setTailleInitiale(315, 222);
			// Starts on index 1, so checkmate is preselected and Selecteur2 stays visible until
			// the user picks something else.
			super.setValeurInitiale("1");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setNumTab(2);
			super.setNombreColonne(1);
			super.setLettreAppel(65535);
			super.setColonneProportionnelle(true);
			super.setPersistant(false);
			super.setLibelleMultiligne(false);
			super.setHauteurOptionAuto(true);
			super.setValeurRenvoyeeParProgrammation(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(-201326592, creerPolice("MS Shell Dlg", -11d, 0), -1);
			super.setCadreExterieur(2, -1, -251658240, -234881024, 4, 4);
			super.setCadreInterne(1, -1, -251658240, -218103808, 4, 4);
			super.setParamAnimationSelectionOption(19, 300);
			super.setParamAnimationDeselectionOption(20, 300);
			super.setImageCoche("",1);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		/**
		 * Runs after each change of selection. opSup(2) is true only for indices 3 and 4 (draw,
		 * cancel), which have no winner, so the winner selector is hidden. For example, picking
		 * "Partie Nulle" (3) hides Selecteur2, and going back to "Abandon." (2) shows it again.
		 */
		public void modification()
		{
			super.modification();
			if (opSup(2))
			{
				mWD_Selecteur2.setVisible(false);
			}
			else
			{
				mWD_Selecteur2.setVisible(true);
			}
		}
		
		public void activerEcoute()
		{
			// Registers only a modification listener, so this selector has no click handler.
			super.activerEcouteurModification();
		}

	}

	/**
	 * Confirm button that records the finished game and leaves the window.
	 */
	class GWDBouton1 extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenetre3.this.getWDFenetreThis());
			super.setQuid(2735206745213384376l);
			super.setChecksum("698852835");
			super.setNom("Bouton1");
			super.setType(4);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(142, 347);
			super.setTailleInitiale(99, 74);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("D:\\Mes Projets Mobile\\chitrange_clock\\ok1.gif?E5",0,2);
			super.setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleCadreRepos(1, -1, -201326592, 0, 4, 4);
			super.setStyleCadreSurvol(1, -1, -201326592, 0, 4, 4);
			super.setStyleCadreEnfonce(1, -1, -201326592, 0, 4, 4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Builds the result record field by field, appends it with hAjoute, shows a summary and
		 * switches window. Every setValeur must run before hAjoute, because hAjoute writes the
		 * current buffer of "jeux".
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet	vWD_rcj = new WDChaineU();
			// hRaz resets the record buffer, so no field keeps a value left over from an earlier
			// read or add.
			WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("jeux"));
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("durjeux").setValeur(GWDPchitrange_clock.vWD_d0);
			// Draw and cancel (index 3 or more) store 0 as the winner; checkmate and resignation
			// store Selecteur2's value, 1 or 2. For example, a resignation with the second player
			// winning stores 2.
			if (mWD_Selecteur1.opSupEgal(3))
			{
				WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("gagnant").setValeur(0);
			}
			else
			{
				WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("gagnant").setValeur(mWD_Selecteur2);
			}
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("heure").setValeur(WDAPIDate.heureSys());
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("jr1").setValeur(GWDPchitrange_clock.vWD_nj1);
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("jr2").setValeur(GWDPchitrange_clock.vWD_nj2);
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("date").setValeur(WDAPIDate.dateSys());
			// nbr takes p, the parameter this window received in declarerGlobale; it is null if
			// the window was opened without one.
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("nbr").setValeur(vWD_p);
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("dur1").setValeur(GWDPchitrange_clock.vWD_d1);
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("dur2").setValeur(GWDPchitrange_clock.vWD_d2);
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("durjeux").setValeur(GWDPchitrange_clock.vWD_d0);
			// typfin stores the end-type index, 1 to 4, as chosen in Selecteur1.
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("typfin").setValeur(mWD_Selecteur1);
			// Builds the text saved in rcj and shown in the dialog. For checkmate, the label of
			// the selected Selecteur2 option, set by Bouton3 to "<name> gagne", gets "-  Echec &
			// Mat." appended. If Selecteur1 matches none of 1 to 4, rcj stays an empty string.
			if (mWD_Selecteur1.opEgal(1))
			{
				vWD_rcj.setValeur(mWD_Selecteur2.get(mWD_Selecteur2).getLibelle().opPlus("-  Echec & Mat."));
			}
			else if (mWD_Selecteur1.opEgal(2))
			{
				vWD_rcj.setValeur("Abandon.");
			}
			else if (mWD_Selecteur1.opEgal(3))
			{
				vWD_rcj.setValeur("Partie Nulle !");
			}
			else if (mWD_Selecteur1.opEgal(4))
			{
				vWD_rcj.setValeur("Partie annulée !");
			}
			WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent("rcj").setValeur(vWD_rcj);
			// Appends the filled buffer as a new record in "jeux".
			WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("jeux"));
			WDAPIDialogue.info("Partie términée ", new String[]{"",vWD_rcj.getString()});
			// Hands control to the project's Fenetre1 instance once the record is saved and the
			// dialog is acknowledged.
			WDAPIFenetre.utilise(GWDPchitrange_clock.ms_Project.mWD_Fenetre1);
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Leaves the dialog without writing anything to "jeux".
	 */
	class GWDBouton2 extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenetre3.this.getWDFenetreThis());
			super.setQuid(2736288789204846135l);
			super.setChecksum("694783359");
			super.setNom("Bouton2");
			super.setType(4);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(69, 364);
			super.setTailleInitiale(55, 45);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 1000, 1000);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("D:\\Mes Projets Mobile\\chitrange_clock\\annuler2.gif?E5",0,2);
			super.setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleCadreRepos(1, -1, -201326592, 0, 4, 4);
			super.setStyleCadreSurvol(1, -1, -201326592, 0, 4, 4);
			super.setStyleCadreEnfonce(1, -1, -201326592, 0, 4, 4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Its initial position, x 471, lies beyond this window's initial width of 325. declarerGlobale
	 * asks the VM to run its processing 18.
	 */
	class GWDBouton3 extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenetre3.this.getWDFenetreThis());
			super.setQuid(2736378335023228273l);
			super.setChecksum("740032042");
			super.setNom("Bouton3");
			super.setType(4);
			super.setLibelle("Bouton");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(471, 146);
			super.setTailleInitiale(160, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(1);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11d, 0));
			super.setStyleCadreRepos(2, -234881024, -201326592, 0, 4, 4);
			super.setStyleCadreSurvol(2, -234881024, -201326592, 0, 4, 4);
			super.setStyleCadreEnfonce(2, 0, -201326592, 0, 4, 4);
			super.setImageFond("",1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		
		/**
		 * Labels Selecteur2's options with the player names. Index 1 gets nj1 and index 2 gets
		 * nj2, which matches GWDSelecteur2.modification treating value 1 as nj1 winning. For
		 * example, nj1 "X" gives option 1 the label "X gagne".
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Calls the VM's multitache with 20 before the labels are changed.
			WDAPIVM.multitache(20);
			mWD_Selecteur2.get(1).setLibelle(GWDPchitrange_clock.vWD_nj1.opPlus(" gagne").getString());
			mWD_Selecteur2.get(2).setLibelle(GWDPchitrange_clock.vWD_nj2.opPlus(" gagne").getString());
			// Asks the VM to run Selecteur2's processing 17 once both labels are set.
			WDAPIVM.executeTraitement(mWD_Selecteur2, 17);
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Winner selector with two options, both built with empty labels; the names are filled in at
	 * runtime by Bouton3.
	 */
	class GWDSelecteur2 extends WDSelecteur
	{
		public GWDSelecteur2_Option_0 	mWD_Selecteur2_Option_0 = new GWDSelecteur2_Option_0();
		public GWDSelecteur2_Option_1 	mWD_Selecteur2_Option_1 = new GWDSelecteur2_Option_1();
		
		class	GWDSelecteur2_Option_0 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("");
				super.setHauteurOption(0);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -11d, 0));
				terminerInitialisation();
			}
		}
		
		class	GWDSelecteur2_Option_1 extends WDBoutonRadio
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setLibelle("");
				super.setHauteurOption(8);
				super.setValeurRenvoyee(new WDChaineU(""));
				super.setStyleLibelleOption(16777215, u.creerPolice("MS Shell Dlg", -11d, 0));
				terminerInitialisation();
			}
		}
		
		/**
		 * Adds the two options in order, so index 1 is the first player and index 2 the second,
		 * then lays them out.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			ajouterOption(mWD_Selecteur2_Option_0);
			ajouterOption(mWD_Selecteur2_Option_1);
			positionnerOptions();
		}
		
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFenetre3.this.getWDFenetreThis());
			super.setRectCompPrincipal(1, 1, 313, 89);
			super.setQuid(2736379997120778347l);
			super.setChecksum("685239863");
			super.setNom("Sélecteur2");
			super.setType(6);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 14);
			super.setTailleInitiale(315, 91);
			// Starts on index 1, the first player, to match Selecteur1's preselected checkmate.
			super.setValeurInitiale("1");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setNumTab(1);
			super.setNombreColonne(1);
			super.setLettreAppel(65535);
			super.setColonneProportionnelle(true);
			super.setPersistant(false);
			super.setLibelleMultiligne(false);
			super.setHauteurOptionAuto(true);
			super.setValeurRenvoyeeParProgrammation(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(-201326592, creerPolice("MS Shell Dlg", -11d, 0), -1);
			super.setCadreExterieur(2, -1, -251658240, -234881024, 4, 4);
			super.setCadreInterne(1, -1, -251658240, -218103808, 4, 4);
			super.setParamAnimationSelectionOption(19, 300);
			super.setParamAnimationDeselectionOption(20, 300);
			super.setImageCoche("",1);
			activerEcoute();
			initialiserSousObjets();
			terminerInitialisation();
		}
		
		/**
		 * Derives the winner n1 and the loser n2 from the selection. Value 1 makes nj1 the winner;
		 * any other value swaps the two. Only n1 is cut to its first 15 characters before it is
		 * put into Selecteur1's checkmate and resignation labels. For example, value 2 gives
		 * "<nj2> gagne  par Echec & Mat." and "<nj2> gagne , <nj1> a abandonné !".
		 */
		public void modification()
		{
			super.modification();
			WDObjet	vWD_n1 = new WDChaineU();
			WDObjet	vWD_n2 = new WDChaineU();
			if (opEgal(1))
			{
				vWD_n1.setValeur(GWDPchitrange_clock.vWD_nj1);
				vWD_n2.setValeur(GWDPchitrange_clock.vWD_nj2);
			}
			else
			{
				vWD_n1.setValeur(GWDPchitrange_clock.vWD_nj2);
				vWD_n2.setValeur(GWDPchitrange_clock.vWD_nj1);
			}
			vWD_n1.setValeur(WDAPIChaine.gauche(vWD_n1, 15));
			mWD_Selecteur1.get(1).setLibelle(vWD_n1.opPlus(" gagne  par Echec & Mat.").getString());
			mWD_Selecteur1.get(2).setLibelle(vWD_n1.opPlus(" gagne , ").opPlus(vWD_n2).opPlus(" a abandonné !").getString());
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurModification();
		}

	}

	
	// Membres d'informations de la fenêtre
	public GWDBouton1 	mWD_Bouton1;
	public GWDBouton2 	mWD_Bouton2;
	public GWDBouton3 	mWD_Bouton3;
	public GWDSelecteur1 	mWD_Selecteur1;
	public GWDSelecteur2 	mWD_Selecteur2;
	
	/**
	 * Holds the window parameter p. It starts as the shared unallocated reference and is replaced
	 * in declarerGlobale.
	 */
	public WDObjet	vWD_p = WDVarNonAllouee.ref;

	
	public GWDFFenetre3()
	{
		super();
	}
	
	/**
	 * Binds the window's first parameter to p and registers it as global "p". A missing parameter
	 * leaves p null and raises the framework's parameter error; extra parameters are ignored.
	 */
	public void declarerGlobale(WDObjet[] aWDParam)
	{
		super.declarerGlobale(aWDParam);
		
		int nbParams;
		if (aWDParam != null)
		{
			nbParams = aWDParam.length;
		}
		else
		{
			nbParams = 0;
		}
		// With a null or empty array nbParams is 0, so the error is reported as 0 received against
		// 1 expected.
		if (nbParams > 0)
		{
			vWD_p=aWDParam[0];
		}
		else
		{
			vWD_p=null;
			erreurPassageParametreFenetre(nbParams,1);
		}
		
		super.ajouterVariableGlobale("p" ,vWD_p);
		
		// Runs only after p is registered, and it needs mWD_Bouton3 to already exist.
		WDAPIVM.executeTraitement(mWD_Bouton3, 18);
		
	}
	
	// Création des conteneurs
	protected void creerChamps()
	{
		// Creates every control before initialiserObjet touches them. The selector handlers use
		// the outer fields mWD_Selecteur1 and mWD_Selecteur2, which stay null until this method
		// runs.
		mWD_Selecteur1 = new GWDSelecteur1();
		mWD_Bouton1 = new GWDBouton1();
		mWD_Bouton2 = new GWDBouton2();
		mWD_Bouton3 = new GWDBouton3();
		mWD_Selecteur2 = new GWDSelecteur2();
	}

	/**
	 * Sets the window's own properties, then initializes each control and registers it under the
	 * same name its own setNom uses. The order follows creerChamps, and terminerInitialisation
	 * closes the sequence after all five controls are added.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2735206036538962774l);
		super.setChecksum("698678093");
		super.setNom("Fenêtre3");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(16711680);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(325, 432);
		super.setTitre("");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		activerEcoute();
		mWD_Selecteur1.initialiserObjet();
		super.ajouter("Sélecteur1" , mWD_Selecteur1);
		
		mWD_Bouton1.initialiserObjet();
		super.ajouter("Bouton1" , mWD_Bouton1);
		
		mWD_Bouton2.initialiserObjet();
		super.ajouter("Bouton2" , mWD_Bouton2);
		
		mWD_Bouton3.initialiserObjet();
		super.ajouter("Bouton3" , mWD_Bouton3);
		
		mWD_Selecteur2.initialiserObjet();
		super.ajouter("Sélecteur2" , mWD_Selecteur2);
		
		terminerInitialisation();
	}

	/**
	 * The window itself listens to no events; only its controls register listeners.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * These overrides return fixed display flags: not maximized, no title bar, with system bar and
	 * automatic scrollbars, light theme, no action bar, and no template name.
	 */
	public boolean isMaximisee()
	{
		return false;
	}
	
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}
	
	public boolean isAvecBarreSysteme()
	{
		return true;
	}
	
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	
	public boolean isThemeDark()
	{
		return false;
	}
	
	public boolean isAvecActionBar()
	{
		return false;
	}
	
	public String getNomGabarit()
	{
		return "";
	}


	// Activité associée à la fenêtre
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * Binds the Android activity to the single Fenetre3 instance held by the project object,
		 * not to a new window.
		 */
		protected WDFenetre getFenetre()
		{
			return GWDPchitrange_clock.ms_Project.mWD_Fenetre3;
		}
	}
}
