/*
 * Top-level text element that also holds an optional transformation matrix, cleared along with the
 * base state on reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

final class SvgTextElement extends SvgTextContentElement implements MatrixHolder
{
	private Matrix matrix=null;
	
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
