/*
 * Rectangle element storing its position, size and corner radii per attribute.
 */
package fr.pcsoft.wdjava.ui.drawing;

import java.util.EnumMap;
import java.util.Map;

// Elément rect : x, y, width, height, rx, ry
final class SvgRectElement extends TransformableElement
{
	final Map<SvgAttribute, LengthValue> lengths = new EnumMap<SvgAttribute, LengthValue>( SvgAttribute.class );

	@Override
	public void setLengthAttribute( final SvgAttribute attribute, final LengthValue value ) throws RenderException
	{
		switch( attribute )
		{
			case width:
			case height:
			case rx:
			case ry:
				// Dimensions négatives refusées
				if( value.getValue() < 0 )
				{
					throw new RenderException( attribute.name() );
				}
			// Intentional fall-through: sizes and radii that pass the check join x and y, which
			// may have any sign, and are stored.
			case x:
			case y:
				lengths.put( attribute, value );
				break;
			default:
				// Any other length goes to the base class.
				super.setLengthAttribute( attribute, value );
				break;
		}
	}
}
