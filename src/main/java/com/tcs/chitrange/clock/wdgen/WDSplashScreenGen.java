package com.tcs.chitrange.clock.wdgen;

import com.tcs.chitrange.clock.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

/**
 * Classe Gen de splashscreen
 */
public class WDSplashScreenGen implements IWDSplashScreen {

	public WDSplashScreenGen() {
		super();
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getIdImageFond() {

		// Background image shown while the application loads.
		return R.drawable.jeux_3;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getIdNomApplication() {

		// 0 means no string resource id is given for the name.
		return 0;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getIdInfoVersion() {

		return R.string.splashscreen_version;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getIdLogo() {

		return R.drawable.logo_chtrng_2;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public boolean isAvecAnimationChargement() {

		// True shows a loading animation along with the message.
		return true;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getIdMessageChargement() {

		return R.string.splashscreen_message;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getCouleurLibelle() {

		// 0 is passed as the colour value.
		return 0;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public int getCouleurFond() {

		return 0 ;
	}

	/**
	 * Fonction Generée
	 * 
	 * @wlanguage
	 */
	public IWDDegrade getFondDegrade() {

		// Three colour stops, grey to white to grey, at a 90 angle, with 50 as the single middle
		// position.
		return WDDegradeFactory.creerDegrade_GEN(new int[] {0xB4B4B4,0xFFFFFF,0xB4B4B4, },90,new int[] {50});
	}
}
