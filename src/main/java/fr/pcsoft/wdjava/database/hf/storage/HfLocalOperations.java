package fr.pcsoft.wdjava.database.hf.storage;

/**
 * Connexion des fichiers HF locaux, ceux du répertoire de l'application : ni serveur à joindre,
 * ni transaction à valider ou annuler, ni ligne à rapatrier.
 */
public class HfLocalOperations implements HfOperations
{
	public void begin()
	{
	}

	public void commit()
	{
	}

	public void rollback()
	{
	}

	public HfRow fetchNext()
	{
		return null;
	}

	public void close()
	{
	}
}
