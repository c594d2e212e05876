package fr.pcsoft.wdjava.ui.drawing;

// Elément stop d'un dégradé : sa position (0..1) ; couleur et opacité sont dans son style
final class SvgStopElement extends SvgElement
{
	float offset = 0f;

	@Override
	public void setFloatAttribute( final SvgAttribute attribute, final float value ) throws RenderException
	{
		if( attribute == SvgAttribute.offset )
		{
			offset = value;
		}
		else
		{
			super.setFloatAttribute( attribute, value );
		}
	}
}
