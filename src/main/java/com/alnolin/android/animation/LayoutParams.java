/*
 * Collects width and height changes on a view's layout parameters and applies them with set; init
 * must supply the view first.
 */
package com.alnolin.android.animation;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParams
{
	public ViewGroup.LayoutParams layoutParams;

	public View view;

	public LayoutParams height(int height)
	{
		// The params are fetched once, so width and height edits land on the same object that set
		// later applies.
		if (layoutParams == null)
		{
			layoutParams = view.getLayoutParams();
		}
		layoutParams.height = height;

		return this;
	}

	public LayoutParams init(View view)
	{
		this.view = view;

		return this;
	}

	public LayoutParams set()
	{
		view.setLayoutParams(layoutParams);

		return this;
	}

	public LayoutParams width(int width)
	{
		if (layoutParams == null)
		{
			layoutParams = view.getLayoutParams();
		}
		layoutParams.width = width;

		return this;
	}
}
