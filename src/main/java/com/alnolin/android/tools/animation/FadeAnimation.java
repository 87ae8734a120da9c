/*
 * Fades a view's alpha; init must run before setDuration or animate, which both use the animator
 * it creates.
 */
package com.alnolin.android.tools.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimation {

    View view;
    ObjectAnimator objectAnimator;

    public FadeAnimation init(View view, Float value){
        this.view = view;
        // Given one value, the animator goes from the view's current alpha to that value, over 300
        // ms unless changed.
        objectAnimator = ObjectAnimator.ofFloat(view, "alpha", value);
        objectAnimator.setDuration(300L);
        return this;
    }

    public FadeAnimation setDuration(Long animationDuration){
        objectAnimator.setDuration(animationDuration);
        return this;
    }

    public FadeAnimation animate(){
        objectAnimator.start();
        return this;
    }
}
