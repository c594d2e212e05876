/*
 * A base checked exception with optional detail text; getDetail turns a missing detail into an
 * empty string.
 */
package fr.pcsoft.wdjava.core.errors;

public abstract class DetailedException extends Exception
{

	private String detail=null;

	public DetailedException(String message)
	{
		super(message);
	}

	public DetailedException(String message, String _detail)
	{
		super(message);
		detail = _detail;
	}

	public String getDetail()
	{
		return (detail!=null)?detail:"";
	}


}
