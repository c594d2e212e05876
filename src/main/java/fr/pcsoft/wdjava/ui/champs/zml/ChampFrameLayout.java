package fr.pcsoft.wdjava.ui.champs.zml;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ dont les éléments sont empilés dans une même zone (zone multiligne).
 */
public abstract class ChampFrameLayout extends WDChamp {
}
