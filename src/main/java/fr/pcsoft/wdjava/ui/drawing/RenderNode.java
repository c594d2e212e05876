package fr.pcsoft.wdjava.ui.drawing;

// Noeud de l'arbre d'un document SVG
interface RenderNode
{
	public void reset();
	public void setContext( RenderContext context ) throws RenderException;
	public PaintAttributes getStyle();
	public RenderContext getContext();
}
