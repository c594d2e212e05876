/*
 * Holds the paint state used while drawing SVG content: one Android Paint for fill, one for
 * stroke, the PaintAttributes they were built from, and the bounds fields. The constructor calls
 * initPaints to build both paints and a default attribute set. applyFrom clears the current
 * style's flags and merges an element's attributes through applyStyle, which copies each flagged
 * attribute into style and pushes it onto the matching Paint. Lengths and font sizes are converted
 * by the shared TextRenderer. clone gives a copy with its own style object and Paint objects, so
 * changing the copy's paints leaves the original's untouched.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PaintState
	implements Cloneable
{
	/**
	 * Family names looked up by index: entry 0 labels the clone error log, entries 1 to 5 are
	 * matched by findTypeface, and entry 5 is also the fallback family when no listed family
	 * matches.
	 */
	private static final String[]	fontFamilies={decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};
	/**
	 * Converts lengths and font sizes to pixels; the same renderer is passed to the fallback state
	 * built in clone.
	 */
	final TextRenderer renderer;
	public PaintAttributes style;
	public Paint fillPaint;
	public Paint strokePaint;
	public RectF clipBounds;
	public RectF bounds;
	/**
	 * Each flag is true only while the last applied fill or stroke paint was non-null; initPaints
	 * sets both back to false.
	 */
	public boolean hasStroke,hasFill;
	
	public PaintState( TextRenderer r )
	{
		renderer=r;
		fillPaint=null;
		hasFill=false;
		strokePaint=null;
		hasStroke=false;
		// Both paints are null at this point, so initPaints creates new Paint objects instead of
		// resetting existing ones.
		initPaints();
	}

	/**
	 * A weight above 500 counts as bold (600 is bold, 500 is not), and italic is read from the
	 * ITALIC bit of the mask. Returns null for any family other than entries 1 to 5, which lets
	 * the caller try its next family; entries 2, 4 and 5 all map to sans-serif.
	 */
	private Typeface findTypeface( String family, int weight, int italic )
	{
		final boolean fontItalic = ( italic & Typeface.ITALIC ) > 0;
		final boolean fontBold = weight > 500;
		int style = Typeface.NORMAL;
		// On passe en style bold + italic
		if( fontBold )
		{
			style = fontItalic ? Typeface.BOLD_ITALIC : Typeface.BOLD;
		}
		else if( fontItalic )
		{
			style = Typeface.ITALIC;
		}
		
		Typeface tr = null;
		
		if( family.equals( fontFamilies[3] ) )
		{
			tr = Typeface.create( Typeface.SERIF, style );
		}
		else if( family.equals( fontFamilies[5] ) )
		{
			tr = Typeface.create( Typeface.SANS_SERIF, style );
		}
		else if( family.equals( fontFamilies[1] ) )
		{
			tr = Typeface.create( Typeface.MONOSPACE, style );
		}
		else if( family.equals( fontFamilies[4] ) )
		{
			tr = Typeface.create( Typeface.SANS_SERIF, style );
		}
		else if( family.equals( fontFamilies[2] ) )
		{
			tr = Typeface.create( Typeface.SANS_SERIF, style );
		}

		return tr;
	}

	/**
	 * CURRENT_COLOR is replaced by the style's current color first. Only a ColorPaint changes the
	 * Paint, combined with the fill or stroke opacity; any other value, null included, leaves the
	 * previous color in place.
	 */
	private void applyColor( boolean fill, SvgPaint c )
	{
		if( c == SvgPaint.CURRENT_COLOR )
		{
			c = style.currentColor;
		}
		if( c instanceof ColorPaint )
		{
			final ColorPaint p=(ColorPaint)c;
			
			if( fill )
			{
				fillPaint.setColor( TextRenderer.applyOpacity( p.getColor(), style.fillOpacity ) );
			}
			else
			{
				strokePaint.setColor( TextRenderer.applyOpacity( p.getColor(), style.strokeOpacity ) );
			}
		}
	}	

	/**
	 * Static entry point that recolors the given state's fill or stroke paint.
	 */
	static void applyPaintColor( PaintState state, boolean fill, SvgPaint c )
	{
		state.applyColor( fill, c );
	}

	/**
	 * Each character is XORed in place with a key chosen by its position modulo 5, so the passed
	 * array is modified, and the result is interned.
	 */
	private static String decode(char[] t)
	{
		char	c;
		for(int i=0,length=t.length;length>i;i++)
		{        	
			c=t[i];
			switch(i%5)
			{
			case 0:
				c^=51;
				break;
			case 1:
				c^=124;
				break;
			case 2:
				c^=4;
				break;
				case 3:
			c^=98;
				break;
				default:
 				c^=55;
				break;
			}
			t[i]=c;
		}
		return new String( t ).intern();
	}	
	
	/**
	 * A one-character input has that character XORed with 55 before decode runs; longer inputs are
	 * returned unchanged.
	 */
	private static char[] toChars( String s )
	{
		char[] r=s.toCharArray();
		if( r.length==1 )
		{
			r[0]^=55;
		}
		return r;
	}
	
	/**
	 * After reset, initPaints must run before applyFrom or applyStyle, since both dereference
	 * style and the paints.
	 */
	public void reset()
	{
		style = null;
		fillPaint = null;
		strokePaint = null;
		bounds = clipBounds = null;
	}
	
	/**
	 * An element with no attributes only has its flags cleared and keeps every inherited value.
	 */
	final void applyFrom( SvgElement p )
	{
		style.clearFlags();
		final PaintAttributes as=p.getAttributes();
		if( as != null )
		{
			applyStyle( as );
		}
	}
	
	/**
	 * Each bit tested with isSet selects one attribute; combined masks trigger derived updates
	 * once any of their parts changed.
	 */
	final void applyStyle( PaintAttributes newAttributes )
	{
		if( newAttributes.isSet( 2048L ) )
		{
			style.currentColor = newAttributes.currentColor;
		}
		if( newAttributes.isSet( 1024L ) )
		{
			style.colorMode = newAttributes.colorMode;
		}
		if( newAttributes.isSet( 1L ) )
		{
			style.fill = newAttributes.fill;
			hasFill = newAttributes.fill != null;
		}
		
		if( newAttributes.isSet( 2L ) )
		{
			style.fillOpacity = newAttributes.fillOpacity;
		}
		
		// 3075 is 2048 + 1024 + 2 + 1, so the fill color is recomputed when the current color,
		// color mode, fill or fill opacity was set.
		if( newAttributes.isSet( 3075L ) )
		{
			applyColor( true, style.fill );
		}		
		if( newAttributes.isSet( 4L ) )
		{
			style.stroke = newAttributes.stroke;
			hasStroke = newAttributes.stroke != null;
		}
		if( newAttributes.isSet( 8L ) )
		{
			style.strokeOpacity = newAttributes.strokeOpacity;
		}
		

		// 3084 is 2048 + 1024 + 8 + 4, the stroke counterpart of the fill mask above.
		if( newAttributes.isSet( 3084L ) )
		{
			applyColor( false, style.stroke );
		}
		if( newAttributes.isSet( 16L ) )
		{
			style.strokeWidth = newAttributes.strokeWidth;
			// style keeps the value as given, while the paint gets it in pixels.
			strokePaint.setStrokeWidth( renderer.toPixels( newAttributes.strokeWidth ) );
		}
		if( newAttributes.isSet( 32L ) )
		{
			style.strokeLineCap = newAttributes.strokeLineCap;
			// Values outside the three handled cases leave the paint's previous cap.
			switch( newAttributes.strokeLineCap )
			{
				case BUTT:
					strokePaint.setStrokeCap( Paint.Cap.BUTT );
					break;
				case ROUNDED:
					strokePaint.setStrokeCap( Paint.Cap.ROUND );
					break;
				case SQUARE:
					strokePaint.setStrokeCap( Paint.Cap.SQUARE );
					break;
				default:
					break;
			}
		}
		if( newAttributes.isSet( 64L ) )
		{
			style.strokeLineJoin = newAttributes.strokeLineJoin;
			switch( newAttributes.strokeLineJoin )
			{
				case ROUND:
					strokePaint.setStrokeJoin( Paint.Join.ROUND );
					break;
				case BEVEL:
					strokePaint.setStrokeJoin( Paint.Join.BEVEL );
					break;
				case MITER:
					strokePaint.setStrokeJoin( Paint.Join.MITER );
					break;
				default:
					break;
			}
		}
		if( newAttributes.isSet( 128L ) )
		{
			style.strokeMiterLimit = newAttributes.strokeMiterLimit;
			strokePaint.setStrokeMiter( newAttributes.strokeMiterLimit );
		}
		if( newAttributes.isSet( 256L ) )
		{
			style.strokeDashArray = newAttributes.strokeDashArray;
		}
		if( newAttributes.isSet( 512L ) )
		{
			style.strokeDashOffset = newAttributes.strokeDashOffset;
		}
		// 768 is 256 + 512, so the dash effect is rebuilt when either the dash list or its offset
		// was set.
		if( newAttributes.isSet( 768L ) )
		{
			// Géré les tirer
			if( style.strokeDashArray == null )
			{
				strokePaint.setPathEffect( null );
			}
			else
			{
				int dashArrayLen=style.strokeDashArray.length;
				if( dashArrayLen % 2 != 0 )
				{
					// An odd count is doubled and filled by modulo indexing, e.g. 5,3,2 becomes
					// 5,3,2,5,3,2.
					dashArrayLen*=2;
				}
				final float[] dashArray = new float[dashArrayLen];
				float totDash = 0;
				for( int i = 0; i < dashArrayLen; i++ )
				{
					// An odd-length list is repeated to get an even number of values
					dashArray[i] = renderer.toPixels( style.strokeDashArray[i%style.strokeDashArray.length] );
					totDash += dashArray[i];
				}
				// A zero total would give a zero-length dash period, so the stroke is drawn solid.
				if( totDash == 0 )
				{
					strokePaint.setPathEffect( null );
				}
				else
				{
					float offset = renderer.toPixels( style.strokeDashOffset );
					// Wrap a negative offset into the dash period
					if( offset < 0 )
					{
						// For example, an offset of -3 with a period of 10 gives -3 + 10 = 7, and
						// -13 also gives 7.
						offset = offset % totDash + totDash;
					}
					strokePaint.setPathEffect( new DashPathEffect( dashArray, offset ) );
				}
			}
		}
		if( newAttributes.isSet( 8192L ) )
		{
			// The current text size is read before either paint changes and serves as the base
			// that toFontSize uses for both paints.
			final float cfs=fillPaint.getTextSize();
			style.fontSize = newAttributes.fontSize;
			fillPaint.setTextSize( renderer.toFontSize( newAttributes.fontSize, cfs ) );
			strokePaint.setTextSize( renderer.toFontSize( newAttributes.fontSize, cfs ) );
		}
		if( newAttributes.isSet( 4096L ) )
		{
			style.fontFamily = newAttributes.fontFamily;
		}
		if( newAttributes.isSet( 16384L ) )
		{
			// Plus léger ou plus gras, entre 100 et 900
			if( newAttributes.fontWeight == -1 )
			{
				style.fontWeight = Math.max( 100, style.fontWeight - 100 );
			}
			else if( newAttributes.fontWeight == 1 )
			{
				style.fontWeight = Math.min( 900, style.fontWeight + 100 );
			}
			else
			{
				style.fontWeight = newAttributes.fontWeight;
			}
		}
		if( newAttributes.isSet( 32768L ) )
		{
			style.fontStyle = newAttributes.fontStyle;
		}
		// 53248 is 32768 + 16384 + 4096, so the typeface is rebuilt when family, weight or style
		// was set; the first family findTypeface recognises wins, otherwise entry 5 is used.
		if( newAttributes.isSet( 53248L ) )
		{
			Typeface fi = null;
			
			if( style.fontFamily != null )
			{
				for( final String s:style.fontFamily )
				{
					if( ( fi = findTypeface( s, style.fontWeight, style.fontStyle ) ) != null )
					{
						break;
					}
				}
			}
			if( fi == null )
			{
				fi = findTypeface( fontFamilies[5], style.fontWeight, style.fontStyle );
			}
			fillPaint.setTypeface( fi );
			strokePaint.setTypeface( fi );
		}
		if( newAttributes.isSet( 65536L ) )
		{
			style.textAlign = newAttributes.textAlign;
		}
		if( newAttributes.isSet( 131072L ) )
		{
			style.textDecoration = newAttributes.textDecoration;
		}
		if( newAttributes.isSet( 262144L ) )
		{
			style.opacity = newAttributes.opacity;
		}
		if( newAttributes.isSet( 524288L ) )
		{
			style.visibility = newAttributes.visibility;
		}
		if( newAttributes.isSet( 1048576L ) )
		{
			style.display = newAttributes.display;
		}
	}
	
	/**
	 * Existing paints are reset rather than replaced, both get anti-aliasing, subpixel text and
	 * kerning flags, and the style returns to its defaults with both bounds cleared.
	 */
	final void initPaints()
	{
		// Création objet de rendu de remplissage
		hasFill = false;
		if( fillPaint == null )
		{
			fillPaint = new Paint();
		}
		else
		{
			fillPaint.reset();
		}
		fillPaint.setFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		fillPaint.setStyle( Paint.Style.FILL );
		fillPaint.setTypeface( Typeface.DEFAULT );
		// Création objet de rendu des contours
		hasStroke=false;
		if( strokePaint == null )
		{
			strokePaint = new Paint();
		}
		else
		{
			strokePaint.reset();
		}
		strokePaint.setFlags( Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setTypeface( Typeface.DEFAULT );
		// Création helper de style
		style = PaintAttributes.createDefault();
		clipBounds=bounds = null;
	}
	
	@Override
	protected Object clone()
	{
		PaintState r;
		try
		{
			// super.clone shares renderer and bounds references and copies the flags, so only
			// style and the two paints are replaced below.
			r=(PaintState)super.clone(); 
			r.style=(PaintAttributes)style.clone();
			r.fillPaint=new Paint( fillPaint ); 
			r.strokePaint=new Paint( strokePaint ); 
		}
		catch( final CloneNotSupportedException e )
		{
			DebugLog.logError( fontFamilies[0], e );
			// Fallback is a fresh default state built on the same renderer.
			r=new PaintState( renderer );
		}
		return r;
	}
}
