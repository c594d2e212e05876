/*
 * Empty window named "Fenêtre2", whose nested activity gives the project's mWD_Fenetre2 as the
 * window it displays.
 */
package com.tcs.chitrange.clock.wdgen;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;


public class GWDFFenetre2 extends WDFenetre
{
	public GWDFFenetre2()
	{
		super();
	}
	
	// Création des conteneurs
	protected void creerChamps()
	{
	}

	public void initialiserObjet()
	{
		super.setNom("Fenêtre2");
		super.setType(1);
		terminerInitialisation();
	}


	// Activité associée à la fenêtre
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * WDAPIFenetre opens a window by starting the nested class named WDActiviteFenetre, so
		 * this name must stay.
		 */
		protected WDFenetre getFenetre()
		{
			return GWDPchitrange_clock.ms_Project.mWD_Fenetre2;
		}
	}
}
