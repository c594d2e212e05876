package fr.pcsoft.wdjava.ui.drawing;

import java.util.EnumMap;
import java.util.Map;

// Elément use (et base de image) : x, y, width, height et référence href
class SvgUseElement extends TransformableElement
{
	final Map<PathCommand, LengthValue> lengths = new EnumMap<PathCommand, LengthValue>( PathCommand.class );
	final Map<PathCommand, String> strings = new EnumMap<PathCommand, String>( PathCommand.class );

	@Override
	public void setLengthAttribute( final PathCommand command, final LengthValue value ) throws RenderException
	{
		lengths.put( command, value );
	}

	@Override
	public void setStringAttribute( final PathCommand command, final String value ) throws RenderException
	{
		strings.put( command, value );
	}
}
