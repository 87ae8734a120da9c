package com.alnolin.android.tools.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view from (fromXDelta, fromYDelta) to (toXDelta, toYDelta) along a quadratic curve
 * bent towards (controlXDelta, controlYDelta); all in pixels from the view's place.
 */
public class ArcTranslateAnimation extends Animation {
    private final float fromXDelta;
    private final float toXDelta;
    private final float fromYDelta;
    private final float toYDelta;
    private final float controlXDelta;
    private final float controlYDelta;

    public ArcTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                 float controlXDelta, float controlYDelta) {
        this.fromXDelta = fromXDelta;
        this.toXDelta = toXDelta;
        this.fromYDelta = fromYDelta;
        this.toYDelta = toYDelta;
        this.controlXDelta = controlXDelta;
        this.controlYDelta = controlYDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float rest = 1 - interpolatedTime;
        float dx = rest * rest * fromXDelta + 2 * rest * interpolatedTime * controlXDelta + interpolatedTime * interpolatedTime * toXDelta;
        float dy = rest * rest * fromYDelta + 2 * rest * interpolatedTime * controlYDelta + interpolatedTime * interpolatedTime * toYDelta;
        t.getMatrix().setTranslate(dx, dy);
    }
}
