package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Une activité avec la fenêtre qu'elle affiche.
 */
public interface ActivityHost {

	Activity getActivity();

	WDFenetre getFenetre();
}
