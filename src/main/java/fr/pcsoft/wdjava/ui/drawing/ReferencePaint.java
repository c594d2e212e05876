package fr.pcsoft.wdjava.ui.drawing;

// Peinture désignée par référence (id d'un dégradé), avec sa couleur de repli
final class ReferencePaint implements StyleConstants
{
	final String href;
	final StyleConstants fallback;

	ReferencePaint( final String href, final StyleConstants fallback )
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
