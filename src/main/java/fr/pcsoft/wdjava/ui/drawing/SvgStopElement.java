package fr.pcsoft.wdjava.ui.drawing;

// Elément stop d'un dégradé : sa position (0..1) ; couleur et opacité sont dans son style
final class SvgStopElement extends SvgElement
{
	float offset = 0f;

	@Override
	public void setFloatAttribute( final PathCommand command, final float value ) throws RenderException
	{
		if( command == PathCommand.offset )
		{
			offset = value;
		}
		else
		{
			super.setFloatAttribute( command, value );
		}
	}
}
