package com.tcs.chitrange.clock.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPProceduresGlobales extends WDCollProcAndroid
{
	// Formats a duration in seconds (capped at 3600) as a 4-character "MMSS" string
	public static WDObjet fWD_durec(WDObjet pObjetDuree) {		
	WDObjet vTemp = null;
	// The finally block pairs this call with finExecProcGlobale even if the body throws.
	initExecProcGlobale("durec");
	try {
		vTemp = new WDChaineU();
	WDObjet vH = new WDEntier();
	WDObjet vM = new WDEntier();
	WDObjet vS = new WDEntier();
	WDObjet vHh = new WDChaineU();
	WDObjet vMm = new WDChaineU();
	// A zero duration returns an empty string rather than "0000".
	if(pObjetDuree.opEgal(0)) {
		vTemp.setValeur("");
	}
	else {
		if(pObjetDuree.opSup(3600)) {
			pObjetDuree.setValeur(3600);
		}
		vMm.setValeur("");
		vH.setValeur(WDAPIMath.partieEntiere(pObjetDuree.opDiv(3600)));
		// The minutes hold the whole duration; 3725 is capped to 3600 above, so it gives vH 1, vM 60 and vS 0.
		vM.setValeur(WDAPIMath.partieEntiere(pObjetDuree.opDiv(60)));
		vS.setValeur(pObjetDuree.opMoins(new WDEntier(60).opMult(vM)));
		
		if(vH.opDiff(0)) {
			vHh.setValeur(WDAPINum.numeriqueVersChaine(vH).opPlus("h"));
		}
		else {
			vHh.setValeur("");
		}
		vHh.setValeur("");
		if(vM.opDiff(0)) {
			vMm.setValeur(WDAPIChaine.droite(new WDChaineU("00").opPlus(WDAPINum.numeriqueVersChaine(vM)), 2));
		}
		else {
			vMm.setValeur("");
		}
		// Zero minutes give an empty vMm, but the "0000" padding still yields four digits: 125
		// gives "0205" and 59 gives "0059". At the 3600 cap, the minutes are 60, so the result is "6000".
		vTemp.setValeur(WDAPIChaine.droite(new WDChaineU("0000").opPlus(vMm).opPlus(WDAPIChaine.droite(new WDChaineU("00").opPlus(WDAPINum.numeriqueVersChaine(vS)), 2)), 4));
	}
	} finally {
		finExecProcGlobale();
	}
	return vTemp;
	}
}
