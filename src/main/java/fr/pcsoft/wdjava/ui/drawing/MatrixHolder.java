package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

// Noeud portant une matrice de transformation
interface MatrixHolder extends RenderNode
{
	public void setMatrix( Matrix matrix );
	public Matrix getMatrix();
}
