/*
 * Maps attribute names read from a document to constants. Each constant keeps either its own
 * identifier or the hyphenated name given to it, and lookup compares against that stored name.
 */
package fr.pcsoft.wdjava.ui.drawing;

// Attributs SVG lus par le parseur (et propriétés de l'attribut style)
enum SvgAttribute
{
	id, color, opacity, stopColor( "stop-color" ), stopOpacity( "stop-opacity" ), strokeWidth( "stroke-width" ),
	lineCap( "stroke-linecap" ), lineJoin( "stroke-linejoin" ), strokeMiterLimit( "stroke-miterlimit" ),
	strokeDashArray( "stroke-dasharray" ), strokeDashOffset( "stroke-dashoffset" ), strokeOpacity( "stroke-opacity" ),
	stroke, font, fontFamily( "font-family" ), fontSize( "font-size" ), fontStyle( "font-style" ),
	fontWeight( "font-weight" ), textAnchor( "text-anchor" ), display, visibility, fill, fillOpacity( "fill-opacity" ),
	style, transform, gradientTransform, points, href, offset, pathLength, gradientUnits, spreadMethod,
	x, y, dx, dy, width, height, rx, ry, cx, cy, r, x1, y1, x2, y2, fx, fy,
	viewBox, d, preserveAspectRatio, shapeRendering( "shape-rendering" ), textRendering( "text-rendering" ),
	// Attribut non géré
	unsupported;

	private final String attributeName;

	private SvgAttribute()
	{
		// Without an explicit name, the constant's identifier is used as the attribute name, for
		// example viewBox.
		attributeName = name();
	}

	private SvgAttribute( final String name )
	{
		attributeName = name;
	}

	/**
	 * Linear scan with an exact, case-sensitive match. An unknown or null name gives unsupported;
	 * so does the identifier strokeWidth, because that constant is stored as stroke-width.
	 */
	static SvgAttribute getAttributeByName( final String name )
	{
		for( final SvgAttribute attribute : values() )
		{
			if( attribute.attributeName.equals( name ) )
			{
				return attribute;
			}
		}
		return unsupported;
	}
}
