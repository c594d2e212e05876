/*
 * Base for text and tspan: it keeps an ordered list of child nodes and, for each of x, y, dx and
 * dy, a growing list of length values.
 */
package fr.pcsoft.wdjava.ui.drawing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Elément de texte (text, tspan) : ses fils sont des textes et des tspan
abstract class SvgTextContentElement extends SvgElement implements RenderContext
{
	private final List<AbstractRenderNode> children = new ArrayList<AbstractRenderNode>();
	// Listes des positions x, y, dx, dy des caractères
	final Map<SvgAttribute, List<LengthValue>> positions = new EnumMap<SvgAttribute, List<LengthValue>>( SvgAttribute.class );

	final int getChildCount()
	{
		return children.size();
	}

	final Iterable<AbstractRenderNode> getChildren()
	{
		return children;
	}

	final AbstractRenderNode getLastChild()
	{
		// Null when there are no children; otherwise the most recently added child.
		return children.isEmpty() ? null : children.get( children.size() - 1 );
	}

	final void addChild( final AbstractRenderNode child ) throws RenderException
	{
		// A child that already has a context keeps it. Otherwise this element becomes its context,
		// which avoids setting a context twice.
		if( child.getContext() == null )
		{
			child.setContext( this );
		}
		children.add( child );
	}

	@Override
	public void setLengthAttribute( final SvgAttribute attribute, final LengthValue value ) throws RenderException
	{
		switch( attribute )
		{
			case x:
			case y:
			case dx:
			case dy:
				// Each call appends and does not replace, so x given as 10 and then 20 gives the
				// list [10, 20].
				List<LengthValue> values = positions.get( attribute );
				if( values == null )
				{
					positions.put( attribute, values = new ArrayList<LengthValue>() );
				}
				values.add( value );
				break;
			default:
				super.setLengthAttribute( attribute, value );
				break;
		}
	}
}
