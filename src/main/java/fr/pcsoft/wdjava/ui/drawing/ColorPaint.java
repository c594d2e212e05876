package fr.pcsoft.wdjava.ui.drawing;

// Peinture unie : couleur RGB
final class ColorPaint implements SvgPaint
{
	private final int color;

	// source : valeur d'origine de la couleur, non conservée
	ColorPaint( final int color, final Object source )
	{
		this.color = color;
	}

	int getColor()
	{
		return color;
	}

	// Valeur immuable : rien à réinitialiser
	@Override
	public void reset()
	{
	}
}
