/*
 * Animates a view's height from its size at construction to a target height by rewriting its
 * layout height on every frame.
 */
package com.alnolin.android.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 *
 * Slide Animation Utils
 *
 */
public class SlideUpDown extends Animation {

    final int startHeight;
    final int targetHeight;
    View view;

    public SlideUpDown(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        // The height is read only once, here, so the view must already be laid out or the
        // animation starts from 0.
        startHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height grows linearly with the interpolated time: from 100 to 300, a time of 0.25
        // gives 150.
        layoutParams.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
