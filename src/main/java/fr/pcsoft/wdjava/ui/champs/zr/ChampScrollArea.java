package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ dont les éléments défilent (zone répétée).
 */
public abstract class ChampScrollArea extends WDChamp {
}
