/*
 * Container element: the document appends its children in parse order. Every length or string
 * attribute is kept per attribute, and a later value replaces an earlier one for the same
 * attribute.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Elément svg ou g (et base des dégradés et du clipPath) : contient d'autres éléments
class SvgGroupElement extends TransformableElement implements RenderContext
{
	final List<SvgElement> children = new ArrayList<SvgElement>();
	final Map<SvgAttribute, LengthValue> lengths = new EnumMap<SvgAttribute, LengthValue>( SvgAttribute.class );
	final Map<SvgAttribute, String> strings = new EnumMap<SvgAttribute, String>( SvgAttribute.class );

	@Override
	public void setLengthAttribute( final SvgAttribute attribute, final LengthValue value ) throws RenderException
	{
		// No check is made here, so any length attribute, including a negative width or height, is
		// stored as given.
		lengths.put( attribute, value );
	}

	@Override
	public void setStringAttribute( final SvgAttribute attribute, final String value ) throws RenderException
	{
		strings.put( attribute, value );
	}

	// viewBox
	@Override
	public void setRectAttribute( final SvgAttribute attribute, final RectF value ) throws RenderException
	{
		// Any rectangle attribute becomes the element's bounds.
		setBounds( value );
	}
}
