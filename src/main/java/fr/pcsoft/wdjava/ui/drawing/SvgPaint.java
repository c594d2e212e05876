/*
 * Paint kinds for fill and stroke, with two shared solid-color constants.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface SvgPaint 
{
	public void reset();

	static public final ColorPaint	CURRENT_COLOR = new ColorPaint( -1, null );
	static public final ColorPaint	DEFAULT_STYLE = new ColorPaint( 0, null );
}
