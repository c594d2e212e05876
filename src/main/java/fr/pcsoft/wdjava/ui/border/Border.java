package fr.pcsoft.wdjava.ui.border;

/**
 * Bordure d'un champ. Une bordure qui dépend du style qui la porte est un BorderOwner.
 */
public class Border {

	public boolean isOwner() {
		return this instanceof BorderOwner;
	}
}
