/*
 * A plain DetailedException carrying only a message, with no detail.
 */
package fr.pcsoft.wdjava.core.errors;

public class MessageException extends DetailedException
{

	public MessageException(String msg)
	{
		super(msg);
	}

}
