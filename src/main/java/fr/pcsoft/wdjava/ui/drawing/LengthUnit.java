package fr.pcsoft.wdjava.ui.drawing;

// Unités de longueur (inch s'écrit in)
enum LengthUnit
{
	px, pt, pc, mm, cm, inch, em, ex, percent;

	// Unité de deux lettres, null si inconnue
	static LengthUnit getUnitFromName( final String name )
	{
		if( name.equals( "in" ) )
		{
			return inch;
		}
		try
		{
			return name.length() == 2 ? valueOf( name ) : null;
		}
		catch( final IllegalArgumentException e )
		{
			return null;
		}
	}
}
