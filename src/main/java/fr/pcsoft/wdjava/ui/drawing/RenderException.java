package fr.pcsoft.wdjava.ui.drawing;

import org.xml.sax.SAXException;

// Erreur de lecture d'un document SVG
public class RenderException extends SAXException
{
	public RenderException( final String message )
	{
		super( message );
	}
}
