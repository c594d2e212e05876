/*
 * An SVG element that can carry an optional transformation matrix, stored as given and cleared to
 * null on reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

abstract class TransformableElement 
	extends SvgElement
	implements MatrixHolder
{
	private Matrix	matrix=null;
	
	@Override
	public void reset()
	{
		super.reset();
		matrix = null;
	}

	@Override
	public void setMatrix( Matrix matrix )
	{
		this.matrix = matrix;
	}
	
	@Override
	public Matrix getMatrix() {
		return matrix;
	}
}
