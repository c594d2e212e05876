package fr.pcsoft.wdjava.ui.drawing;

final class SvgColors
{
	// Peinture unie d'une couleur RGB
	static SvgPaint fromRgb( final int rgb )
	{
		return new ColorPaint( rgb, null );
	}
}
