/*
 * Wraps XML handling failures as a DetailedException, built from a message alone or with detail
 * text.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.errors.DetailedException;

/**
 * Exception propre à manipulation XML.
 */
public class XmlException
	extends DetailedException
{
	public XmlException(String vsMessage)
	{
		super(vsMessage);
	}

	/**
	 * Hands both strings unchanged to the parent constructor.
	 */
	public XmlException(String vsMessage, String vsDetail)
	{
		super(vsMessage, vsDetail);
	}

}
