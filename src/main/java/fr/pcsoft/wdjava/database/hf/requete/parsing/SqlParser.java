package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Analyseur de requêtes SQL d'un dialecte.
 */
public interface SqlParser {
}
