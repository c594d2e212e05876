package fr.pcsoft.wdjava.ui.drawing;

// Longueur SVG : valeur et unité (px par défaut)
final class LengthValue
{
	private final float value;
	private final LengthUnit unit;

	LengthValue( final float value )
	{
		this( value, LengthUnit.px );
	}

	LengthValue( final float value, final LengthUnit unit )
	{
		this.value = value;
		this.unit = unit;
	}

	float getValue()
	{
		return value;
	}

	LengthUnit getUnit()
	{
		return unit;
	}

	// Valeur immuable, sans pool : rien à libérer
	void release()
	{
	}
}
