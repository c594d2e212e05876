package fr.pcsoft.wdjava.ui.drawing;

interface TransformSource extends RenderNode 
{
	public void setMatrix( MatrixTransform matrix );
	public MatrixTransform getMatrix();
}
