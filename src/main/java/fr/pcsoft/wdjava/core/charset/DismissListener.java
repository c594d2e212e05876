package fr.pcsoft.wdjava.core.charset;

import android.content.DialogInterface;

/**
 * Fermeture de la boîte de dialogue : fin de l'attente modale de son timer.
 */
class DismissListener implements DialogInterface.OnDismissListener {

	private final int[] idTimer;

	DismissListener(int[] idTimer) {
		this.idTimer = idTimer;
	}

	@Override
	public void onDismiss(DialogInterface dialogue) {
		TimerUtils.stopTimer(idTimer[0]);
	}
}
