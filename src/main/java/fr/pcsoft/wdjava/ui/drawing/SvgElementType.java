/*
 * Element names mapped to constants, each carrying a container flag.
 */
package fr.pcsoft.wdjava.ui.drawing;

// Eléments SVG ; defs ne crée pas de noeud : ses fils vont à son parent
enum SvgElementType
{
	svg( true ), g( true ), text( true ), tspan( true ), linearGradient( true ), radialGradient( true ), clipPath( true ),
	rect( false ), circle( false ), ellipse( false ), line( false ), polyline( false ), polygon( false ), path( false ),
	stop( false ), use( false ), image( false ), defs( false ), unsupported( false );

	private final boolean container;

	private SvgElementType( final boolean container )
	{
		this.container = container;
	}

	boolean isContainer()
	{
		return container;
	}

	/**
	 * Matches the exact, case-sensitive constant name, so any other spelling, such as
	 * LinearGradient, gives unsupported.
	 */
	static SvgElementType getElementByName( final String name )
	{
		try
		{
			return valueOf( name );
		}
		catch( final IllegalArgumentException e )
		{
			return unsupported;
		}
	}
}
