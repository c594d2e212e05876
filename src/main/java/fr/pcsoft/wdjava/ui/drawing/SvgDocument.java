package fr.pcsoft.wdjava.ui.drawing;

// Document SVG : racine de l'arbre des éléments
public final class SvgDocument extends AbstractRenderNode implements RenderContext
{
	private SvgElement root = null;
	private String metaText = null;
	private String metaNote = null;

	// Rattache l'élément à son parent ; le premier élément est la racine
	void addElement( final RenderNode parent, final SvgElement child ) throws RenderException
	{
		child.setContext( (RenderContext) parent );
		if( root == null )
		{
			root = child;
		}
		if( parent instanceof SvgGroupElement )
		{
			((SvgGroupElement) parent).children.add( child );
		}
		else if( parent instanceof SvgTextContentElement )
		{
			((SvgTextContentElement) parent).addChild( child );
		}
	}

	public SvgElement getRootElement()
	{
		return root;
	}

	void setMetaText( final String text )
	{
		metaText = text;
	}

	void setMetaNote( final String text )
	{
		metaNote = text;
	}
}
