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

	// viewBox
	@Override
	public void setRectAttribute( final PathCommand command, final RectF value ) throws RenderException
	{
		setBounds( value );
	}
}
