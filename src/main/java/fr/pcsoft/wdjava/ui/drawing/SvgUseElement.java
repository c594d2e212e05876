/*
 * Use element, also the base of image, storing every length and string attribute it receives per
 * attribute. A later value replaces an earlier one, and neither the attribute nor its range is
 * checked.
 */
package fr.pcsoft.wdjava.ui.drawing;

import java.util.EnumMap;
import java.util.Map;

// Elément use (et base de image) : x, y, width, height et référence href
class SvgUseElement extends TransformableElement
{
	final Map<SvgAttribute, LengthValue> lengths = new EnumMap<SvgAttribute, LengthValue>( SvgAttribute.class );
	final Map<SvgAttribute, String> strings = new EnumMap<SvgAttribute, String>( SvgAttribute.class );

	@Override
	public void setLengthAttribute( final SvgAttribute attribute, final LengthValue value ) throws RenderException
	{
		lengths.put( attribute, value );
	}

	@Override
	public void setStringAttribute( final SvgAttribute attribute, final String value ) throws RenderException
	{
		strings.put( attribute, value );
	}
}
