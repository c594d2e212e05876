/*
 * Node that can record the text element that owns it.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface TextElementHolder extends RenderNode 
{
	public void setTextElement( SvgTextElement textElement );
	public SvgTextElement getTextElement();
}
