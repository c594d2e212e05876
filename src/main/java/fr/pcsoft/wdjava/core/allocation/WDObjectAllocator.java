/*
 * Builds a WL value from its type code and can assign it a text through setValeur.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Crée une valeur WL d'après le code de son type.
 */
public class WDObjectAllocator {

	public static final int TYPE_DATE = 24;

	public static WDObjet allocate(int type) {
		switch (type) {
			case TYPE_DATE:
				return new WDDate();
			// Any code other than TYPE_DATE throws, so allocateWithValue never reaches setValeur
			// for such a code.
			default:
				throw new IllegalArgumentException("Type " + type);
		}
	}

	public static WDObjet allocateWithValue(int type, String valeur) {
		WDObjet objet = allocate(type);
		objet.setValeur(valeur);
		return objet;
	}
}
