/*
 * Tspan element that records the text element it belongs to. When its context is set, the owner is
 * taken directly from a text parent or copied from a tspan parent, so a nested tspan shares its
 * parent's owner. A parent that is not a text content element is rejected with an exception.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgTspanElement extends SvgTextContentElement implements TextElementHolder
{
	private SvgTextElement	textElement=null;
	
	@Override
	public void reset()
	{
		super.reset();
		textElement = null;
	}

	@Override
	public void setTextElement( SvgTextElement textElement )
	{
		this.textElement = textElement;
	}
	
	@Override
	public SvgTextElement getTextElement() {
		return textElement;
	}

	/**
	 * Text of the exception thrown when the parent is not a text content element.
	 */
	private static final String	errorMessage=decode(toChars(""));
	@Override
	public void setContext(RenderContext context) throws RenderException 
	{
		super.setContext(context);
		
		if( context instanceof SvgTextContentElement )
		{
			if( context instanceof SvgTextElement )
			{
				setTextElement( (SvgTextElement)context );
			}
			else
			{
				// A text content parent other than text must implement TextElementHolder, as tspan
				// does, and its owner is copied from it.
				setTextElement( ((TextElementHolder)context).getTextElement() );
			}
		}
		else
		{
			throw new RenderException(errorMessage);
		}
	}

	//**************************************************************
	// Fonction qui décrypte la chaine passée en paramètre
	//**************************************************************
	/**
	 * @category Décryptage
	 */
	private static String decode(char[] t)
	{
		char	c;
		for(int i=0,length=t.length;length>i;i++)
		{        	
			c=t[i];
			// The key is chosen by index modulo 5 and written back into the array.
			switch(i%5)
			{
				case 0:
					c^=99;
					break;
				case 1:
					c^=70;
					break;
				case 2:
					c^=37;
					break;
				case 3:
					c^=125;
					break;
				default:
					c^=30;
					break;
			}
			t[i]=c;
		}
		return new String( t ).intern();
	}
	
	private static char[] toChars( String s )
	{
		char[] r=s.toCharArray();
		if( r.length==1 )
		{
			r[0]^=30;
		}
		return r;
	}
}
