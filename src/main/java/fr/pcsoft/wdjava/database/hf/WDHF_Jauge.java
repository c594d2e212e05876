package fr.pcsoft.wdjava.database.hf;

/**
 * Jauge de progression d'une vérification ou d'une réindexation, transmise au moteur HF.
 */
public class WDHF_Jauge {
}
