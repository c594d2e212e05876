/*
 * Mutable text node that can be replaced or extended after creation; its context is the enclosing
 * text element.
 */
package fr.pcsoft.wdjava.ui.drawing;

// Texte d'un élément text ou tspan
final class SvgText extends AbstractRenderNode
{
	private String text;

	SvgText( final String text )
	{
		this.text = text;
	}

	String getText()
	{
		return text;
	}

	void setText( final String text )
	{
		this.text = text;
	}

	void appendText( final String text )
	{
		this.text += text;
	}
}
