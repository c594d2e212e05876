package fr.pcsoft.wdjava.ui.dessin.stroke;

// Forme des jonctions d'un trait
public enum LineJoin
{
	MITER, ROUND, BEVEL
}
