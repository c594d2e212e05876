package fr.pcsoft.wdjava.ui.drawing;

// Peinture désignée par référence (id d'un dégradé), avec sa couleur de repli
final class ReferencePaint implements SvgPaint
{
	final String href;
	final SvgPaint fallback;

	ReferencePaint( final String href, final SvgPaint fallback )
	{
		this.href = href;
		this.fallback = fallback;
	}

	// Valeur immuable : rien à réinitialiser
	@Override
	public void reset()
	{
	}
}
