/*
 * Rotates a view about its own centre at constant speed and keeps the final angle once the
 * animation ends. init builds the animation and must come before animate or setDuration.
 */
package com.alnolin.android.animation;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class RotateAnimation
{
	public android.view.animation.RotateAnimation rotateAnimation;

	public View view;

	public RotateAnimation animate()
	{
		view.startAnimation(rotateAnimation);

		return this;
	}

	public RotateAnimation init(View view, Float fromDegrees, Float toDegrees)
	{
		this.view = view;

		// Pivot values of 0.5 relative to self put the pivot at the view's centre.
		rotateAnimation = new android.view.animation.RotateAnimation(fromDegrees, toDegrees,
				android.view.animation.RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				android.view.animation.RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		rotateAnimation.setInterpolator(new LinearInterpolator());
		// Fill-after keeps the view at toDegrees after the animation ends, instead of snapping
		// back.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(300);
		return this;
	}

	public RotateAnimation setDuration(Long duration)
	{
		rotateAnimation.setDuration(duration);

		return this;
	}
}
