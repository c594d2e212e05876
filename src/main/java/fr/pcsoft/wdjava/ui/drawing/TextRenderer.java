package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Canvas;

// Rendu sur un canvas : état de peinture courant et conversion des longueurs (96 pixels par pouce)
final class TextRenderer
{
	final Canvas canvas;
	PaintState state;

	TextRenderer( final Canvas canvas )
	{
		this.canvas = canvas;
		state = new PaintState( this );
	}

	// Couleur ARGB d'une couleur RGB et d'une opacité (0..1)
	static int applyOpacity( final int rgb, final float opacity )
	{
		return Math.round( Math.max( 0f, Math.min( 1f, opacity ) ) * 255f ) << 24 | rgb & 0xFFFFFF;
	}

	// Les pourcentages se rapportent à la diagonale normalisée du canvas
	float toPixels( final LengthValue length )
	{
		if( length.getUnit() == LengthUnit.percent )
		{
			final float w = canvas.getWidth(), h = canvas.getHeight();
			return length.getValue() * (float) Math.sqrt( ( w * w + h * h ) / 2f ) / 100f;
		}
		return toFontSize( length, state.fillPaint.getTextSize() );
	}

	// em, ex et pourcentages se rapportent à la taille de police courante
	float toFontSize( final LengthValue length, final float currentSize )
	{
		final float v = length.getValue();
		switch( length.getUnit() )
		{
			case pt:
				return v * 96f / 72f;
			case pc:
				return v * 16f;
			case mm:
				return v * 96f / 25.4f;
			case cm:
				return v * 96f / 2.54f;
			case inch:
				return v * 96f;
			case em:
				return v * currentSize;
			case ex:
				return v * currentSize / 2f;
			case percent:
				return v * currentSize / 100f;
			default:
				return v;
		}
	}
}
