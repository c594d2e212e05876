package fr.pcsoft.wdjava.ui.border;

import fr.pcsoft.wdjava.ui.style.StyleAttributes;

/**
 * Bordure résolue d'après le style qui la porte.
 */
public interface BorderOwner {

	Border resolve(StyleAttributes style);
}
