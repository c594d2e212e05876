package fr.pcsoft.wdjava.database.hf;

/**
 * Enregistrement attaché à un thread.
 */
public interface DatabaseRecord {
}
