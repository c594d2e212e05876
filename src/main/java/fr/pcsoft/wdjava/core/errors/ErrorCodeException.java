package fr.pcsoft.wdjava.core.errors;

public class ErrorCodeException extends DetailedException
{

	private int code=0;

	/**
	 * Constructor
	 */
	public ErrorCodeException()
	{
		super("");
	}

	/**
	 * Constructor
	 * @param msg Le message d'erreur
	 */
	public ErrorCodeException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructor
	 * @param nCode Le code d'erreur
	 * @param msg Le message d'erreur
	 */
	public ErrorCodeException(String msg, int nCode)
	{
		super(msg);
		code = nCode;
	}

	/**
	 * Constructor
	 * @param chMessage Le message d'erreur
	 * @param chDetail Le detail de l'erreur
	 */
	public ErrorCodeException(String chMessage,String chDetail)
	{
		super(chMessage,chDetail);
	}

	/**
	 * @return Le code d'erreur
	 */
	public final int getCode()
	{
		return code;
	}
}
