package fr.pcsoft.wdjava.database.hf;

/**
 * Dialecte SQL d'une base : il protège les noms que les descriptions de tables lui donnent.
 */
public interface SqlDialect {

	String quoteIdentifier(String nom);
}
