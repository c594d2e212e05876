package fr.pcsoft.wdjava.ui.drawing;

import java.util.EnumMap;
import java.util.Map;

// Elément rect : x, y, width, height, rx, ry
final class SvgRectElement extends TransformableElement
{
	final Map<PathCommand, LengthValue> lengths = new EnumMap<PathCommand, LengthValue>( PathCommand.class );

	@Override
	public void setLengthAttribute( final PathCommand command, final LengthValue value ) throws RenderException
	{
		switch( command )
		{
			case width:
			case height:
			case rx:
			case ry:
				// Dimensions négatives refusées
				if( value.getValue() < 0 )
				{
					throw new RenderException( command.name() );
				}
			case x:
			case y:
				lengths.put( command, value );
				break;
			default:
				super.setLengthAttribute( command, value );
				break;
		}
	}
}
