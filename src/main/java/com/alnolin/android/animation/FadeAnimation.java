/*
 * Fades a view's alpha toward a target value with an ObjectAnimator; init must run before animate
 * or setDuration, because both use the animator that init builds.
 */
package com.alnolin.android.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimation
{
	public ObjectAnimator objectAnimator;

	public View view;

	public FadeAnimation animate()
	{
		objectAnimator.start();

		return this;
	}

	public FadeAnimation init(View view, Float alpha)
	{
		this.view = view;

		// A single target value makes the fade start from the view's current alpha.
		objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{alpha});
		objectAnimator.setDuration(300);
		return this;
	}

	public FadeAnimation setDuration(Long duration)
	{
		objectAnimator.setDuration(duration);

		return this;
	}
}
