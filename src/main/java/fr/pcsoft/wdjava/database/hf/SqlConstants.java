package fr.pcsoft.wdjava.database.hf;

/**
 * Marque les constructeurs de texte SQL.
 */
public interface SqlConstants {
}
