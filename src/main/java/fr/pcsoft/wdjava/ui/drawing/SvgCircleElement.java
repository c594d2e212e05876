/*
 * Circle element holding its centre and radius as lengths. setLengthAttribute sends cx, cy and r
 * to their fields, rejects a negative radius and logs any other attribute. reset releases and
 * clears the three values after the base reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgCircleElement extends TransformableElement
{
	LengthValue	cx;
	LengthValue cy;
	LengthValue	r;
	
	@Override
	public void reset()
	{
		super.reset();
		
		if( null != cx )
		{
			cx.release();
			cx = null;
		}
		
		if( null != cy )
		{
			cy.release();
			cy = null;
		}
		
		if( null != r )
		{
			r.release();
			r = null;
		}
	}	
	
	/**
	 * Index 0 is the log prefix put before the name of an unhandled attribute; index 1 is the text
	 * of the negative-radius error.
	 */
	private static final String[]	messages={decodeString(toCharArray("")),decodeString(toCharArray(""))};
	@Override
	public void setLengthAttribute(SvgAttribute attribute, LengthValue value) throws RenderException
	{
		switch( attribute )
		{
			case cx:
				cx=value;
				break;
			case cy:
				cy=value;
				break;
			case r:
				r=value;
				// A radius below zero, for example -1, ends parsing with a RenderException, while
				// zero is accepted.
				if( r.getValue()< 0 )
				{
					throw new RenderException(messages[1]);
				}
				
				break;
			default:
				DebugLog.log(messages[0]+attribute.name());
				break;
		}
	}
	
	//**************************************************************
	// Fonction qui décrypte la chaine passée en paramètre
	//**************************************************************
	/**
	 * @category Décryptage
	 */
	private static String decodeString(char[] a)
	{
		char	c;
		for(int i=0,length=a.length;length>i;i++)
		{        	
			c=a[i];
			// Each char is XORed in place with a key picked by its index modulo 5, and the result
			// is then interned.
			switch(i%5)
			{
			case 0:
				c^=109;
				break;
			case 1:
				c^=8;
				break;
			case 2:
				c^=125;
				break;
				case 3:
			c^=8;
				break;
				default:
 				c^=61;
				break;
			}
			a[i]=c;
		}
		return new String( a ).intern();
	}
	
	private static char[] toCharArray( String s )
	{
		char[] r=s.toCharArray();
		// A single-char string is XORed here before decodeString applies its own key to it.
		if( r.length==1 )
		{
			r[0]^=61;
		}
		return r;
	}	
}
