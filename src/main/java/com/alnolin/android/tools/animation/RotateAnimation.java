/*
 * Rotates a view about its centre from one angle to another using the platform rotation animation,
 * which the fully qualified name tells apart from this class. init must run before setDuration or
 * animate.
 */
package com.alnolin.android.tools.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class RotateAnimation {

    View view;
    android.view.animation.RotateAnimation rotateAnimation;

    public RotateAnimation init(View view, Float fromDegree, Float toDegrees){
        this.view = view;
        rotateAnimation = new android.view.animation.RotateAnimation(fromDegree, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The view keeps its final angle after the animation ends instead of snapping back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300L);
        return this;
    }

    public RotateAnimation setDuration(Long animationDuration){
        rotateAnimation.setDuration(animationDuration);
        return this;
    }

    public RotateAnimation animate(){
        view.startAnimation(rotateAnimation);
        return this;
    }
}
