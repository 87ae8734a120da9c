/*
 * Animates a view's layout width and/or height from their current values to targets by rewriting
 * its layout params on every frame. Call init, then width and/or height to capture the start
 * values, then animate. A dimension that was never given a target keeps its size.
 */
package com.alnolin.android.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation
{
	public Integer startWidth;

	public Integer startHeight;

	public Integer deltaWidth = null;

	public Integer deltaHeight = null;

	public View view;

	public ResizeAnimation accDec()
	{
		this.setInterpolator(new AccelerateDecelerateInterpolator());

		return this;
	}

	public ResizeAnimation animate()
	{
		view.startAnimation(this);

		return this;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t)
	{
		// A null delta means width was never called, so the width is left alone.
		if (deltaWidth != null)
		{
			// Example: start 100 and target 300 give delta 200, so at interpolatedTime 0.5 the
			// width is 100 + 200 * 0.5 = 200.
			view.getLayoutParams().width = (int) (startWidth + deltaWidth * interpolatedTime);
		}

		if (deltaHeight != null)
		{
			view.getLayoutParams().height = (int) (startHeight + deltaHeight * interpolatedTime);
		}

		// Without this call, the mutated params would not take effect frame by frame.
		view.requestLayout();
	}

	public ResizeAnimation duration(long duration)
	{
		this.setDuration(duration);

		return this;
	}

	public ResizeAnimation height(Integer height)
	{
		// Reads the raw params value, which can be a negative constant such as MATCH_PARENT rather
		// than a pixel size.
		startHeight = view.getLayoutParams().height;

		deltaHeight = height - startHeight;

		return this;
	}

	public ResizeAnimation init(View view)
	{
		this.view = view;

		this.setDuration(300);

		return this;
	}

	public ResizeAnimation width(Integer width)
	{
		startWidth = view.getLayoutParams().width;

		deltaWidth = width - startWidth;

		return this;
	}

	@Override
	public boolean willChangeBounds()
	{
		return true;
	}
}
