package fr.pcsoft.wdjava.core.charset;

/**
 * Tâche d'interface sans résultat : son traitement est execute().
 */
public abstract class UiTask<T> extends ThreadTask<T> {

	protected abstract void execute();

	@Override
	public T call() {
		execute();
		return null;
	}
}
