/*
 * Declares one callback per event in an activity's life, each given the activity concerned, so one
 * listener can follow several activities; besides the usual lifecycle steps it covers the end of
 * the activity, a chosen menu option, state saving, new intents and low memory.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Écouteur du cycle de vie de l'activité d'une fenêtre (WDFenetre.ajouterEcouteurActivite).
 */
public interface ActivityListener {

	void onConfigurationChanged(Activity activite, Configuration configuration);

	void onCreate(Activity activite, Bundle etat);

	void onDestroy(Activity activite);

	void onFinish(Activity activite);

	void onLowMemory(Activity activite);

	void onNewIntent(Activity activite, Intent intent);

	void onPause(Activity activite);

	void onResume(Activity activite);

	void onSaveInstanceState(Activity activite, Bundle etat);

	void onSelectOption(Activity activite, MenuItem option);

	void onStart(Activity activite);

	void onStop(Activity activite);
}
