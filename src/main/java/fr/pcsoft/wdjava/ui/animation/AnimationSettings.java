/*
 * Holds an animation style and a duration clamped on construction; reset does nothing, so both
 * values keep their constructor values.
 */
package fr.pcsoft.wdjava.ui.animation;

public class AnimationSettings implements AnimationParams
{
	private int style = AnimationParams.NO_STYLE;
	private int duration = AnimationParams.DEFAULT_DURATION;

	public AnimationSettings(int style, int duration)
	{
		this.style = style;
		this.duration = clampDuration(duration);
	}

	/**
	 * Zero passes through unchanged; other values are clamped to 20..5000 ms, e.g. 10 becomes 20
	 * and 9000 becomes 5000.
	 */
	public static final int clampDuration(int durationMs)
	{
		if(durationMs != 0)
		{
			if(durationMs < AnimationParams.MIN_DURATION)
				durationMs = AnimationParams.MIN_DURATION;
			else if(durationMs > AnimationParams.MAX_DURATION)
				durationMs = AnimationParams.MAX_DURATION;
		}
		return durationMs;
	}
	
	@Override
	public int getStyle()
	{
		return style;
	}

	@Override
	public void reset()
	{
	}

	@Override
	public int getDuration()
	{
		return duration;
	}
}
