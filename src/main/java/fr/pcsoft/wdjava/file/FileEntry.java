package fr.pcsoft.wdjava.file;

/**
 * Entrée d'un fichier ouvert, remise au demandeur de StreamUtils.openStream.
 */
public class FileEntry {
}
