package fr.pcsoft.wdjava.database.hf.storage;

/**
 * Ligne rendue par une connexion (HfOperations.fetchNext).
 */
public class HfRow {
}
