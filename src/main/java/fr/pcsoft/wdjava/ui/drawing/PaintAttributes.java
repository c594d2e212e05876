/*
 * Holds the style properties of one element, together with a bit mask that records which
 * properties were given explicitly. Each setter stores its value and, for most properties, raises
 * that property's bit, so isSet can tell a stated value from one never set. createDefault fills in
 * the initial values without raising any bit. Clearing resets only the mask and leaves the stored
 * values in place.
 */
package fr.pcsoft.wdjava.ui.drawing;

import java.util.List;

import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

// Attributs de style d'un élément : chaque attribut défini lève son bit
final class PaintAttributes implements Cloneable
{
	/**
	 * One bit per property, for example fill is 1, stroke width is 16 and opacity is 262144, which
	 * is bit 18.
	 */
	private long flags = 0L;

	SvgPaint currentColor, fill, stroke, stopColor;
	int colorMode, fontWeight, fontStyle, textAlign, textDecoration;
	float fillOpacity, strokeOpacity, strokeMiterLimit, opacity, stopOpacity;
	LengthValue strokeWidth, strokeDashOffset, fontSize;
	LengthValue[] strokeDashArray;
	LineCap strokeLineCap;
	LineJoin strokeLineJoin;
	List<String> fontFamily;
	boolean visibility, display;

	// Valeurs initiales SVG
	static PaintAttributes createDefault()
	{
		// The mask stays zero, so isSet treats all of these defaults as unset.
		final PaintAttributes a = new PaintAttributes();
		a.currentColor = a.fill = a.stopColor = SvgPaint.DEFAULT_STYLE;
		a.fillOpacity = a.strokeOpacity = a.opacity = a.stopOpacity = 1f;
		a.strokeWidth = new LengthValue( 1f );
		a.strokeDashOffset = new LengthValue( 0f );
		a.strokeMiterLimit = 4f;
		a.fontWeight = 400;
		a.visibility = a.display = true;
		return a;
	}

	// Vrai si l'un des bits du masque est levé
	boolean isSet( final long mask )
	{
		// True when any bit of the mask is set, so a combined mask such as 1 | 4 asks whether fill
		// or stroke was given.
		return ( flags & mask ) != 0;
	}

	void clearFlags()
	{
		flags = 0L;
	}

	void clear()
	{
		clearFlags();
	}

	/**
	 * Shallow copy: the mask and the primitive values are copied, while the paints, lengths, dash
	 * array and font list are shared between the original and the copy.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * Stop color and stop opacity, below, store their value without raising any bit, so isSet
	 * cannot report them.
	 */
	void setColor( final SvgPaint v ) { currentColor = v; flags |= 2048L; }
	void setOpacity( final float v ) { opacity = v; flags |= 262144L; }
	void setStopColor( final SvgPaint v ) { stopColor = v; }
	void setStopOpacity( final float v ) { stopOpacity = v; }
	void setStrokeWidth( final LengthValue v ) { strokeWidth = v; flags |= 16L; }
	void setLineCap( final LineCap v ) { strokeLineCap = v; flags |= 32L; }
	void setLineJoin( final LineJoin v ) { strokeLineJoin = v; flags |= 64L; }
	void setMiterLimit( final float v ) { strokeMiterLimit = v; flags |= 128L; }
	void setDashArray( final LengthValue[] v ) { strokeDashArray = v; flags |= 256L; }
	void setDashOffset( final LengthValue v ) { strokeDashOffset = v; flags |= 512L; }
	void setStrokeOpacity( final float v ) { strokeOpacity = v; flags |= 8L; }
	void setStroke( final SvgPaint v ) { stroke = v; flags |= 4L; }
	void setFontFamily( final List<String> v ) { fontFamily = v; flags |= 4096L; }
	void setFontSize( final LengthValue v ) { fontSize = v; flags |= 8192L; }
	void setFontStyle( final int v ) { fontStyle = v; flags |= 32768L; }
	void setFontWeight( final int v ) { fontWeight = v; flags |= 16384L; }
	void setTextAnchor( final int v ) { textAlign = v; flags |= 65536L; }
	void setDisplay( final boolean v ) { display = v; flags |= 1048576L; }
	void setVisible( final boolean v ) { visibility = v; flags |= 524288L; }
	void setFill( final SvgPaint v ) { fill = v; flags |= 1L; }
	void setFillOpacity( final float v ) { fillOpacity = v; flags |= 2L; }

	// Raccourci font : les valeurs absentes (null ou Integer.MIN_VALUE) ne changent rien
	void setFont( final List<String> family, final int style, final LengthValue size, final int weight )
	{
		if( family != null )
		{
			setFontFamily( family );
		}
		// Integer.MIN_VALUE marks an absent style or weight, so that exact value can never be
		// stored through this shortcut.
		if( style != Integer.MIN_VALUE )
		{
			setFontStyle( style );
		}
		if( size != null )
		{
			setFontSize( size );
		}
		if( weight != Integer.MIN_VALUE )
		{
			setFontWeight( weight );
		}
	}
}
