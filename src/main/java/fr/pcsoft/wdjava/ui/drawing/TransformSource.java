package fr.pcsoft.wdjava.ui.drawing;

interface TransformSource extends RenderNode 
{
	public void setMatrix( SvgTextElement matrix );
	public SvgTextElement getMatrix();
}
