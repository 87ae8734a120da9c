/*
 * Animates a view's width, height or both from their current layout sizes to target sizes. The
 * builder calls record a start and a delta, and applyTransformation writes interpolated sizes into
 * the layout params each frame. init must come first, since the other calls use its view.
 */
package com.alnolin.android.tools.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation{

    private View view;
    private Integer startWidth;
    private Integer deltaWidth = null;
    private Integer startHeight;
    private Integer deltaHeight = null;

    public ResizeAnimation init(View view){
        this.view = view;
        setDuration(300L);
        return this;
    }

    public ResizeAnimation width(Integer width){
        // The start is the raw layout param, so it should be a pixel size; MATCH_PARENT or
        // WRAP_CONTENT would be read as their negative constants.
        startWidth = view.getLayoutParams().width;
        deltaWidth = width - startWidth;
        return this;
    }

    public ResizeAnimation height(Integer height){
        startHeight = view.getLayoutParams().height;
        deltaHeight = height - startHeight;
        return this;
    }

    public ResizeAnimation duration(long duration){
        setDuration(duration);
        return this;
    }

    public ResizeAnimation accDec(){
        setInterpolator(new AccelerateDecelerateInterpolator());
        return this;
    }

    public ResizeAnimation animate(){
        view.startAnimation(this);
        return this;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A null delta means that dimension was never set and is left alone. Example: start 100
        // and target 300 give delta 200, so at interpolated time 0.5 the width is 200.
        if(deltaWidth != null)
            view.getLayoutParams().width = (int) (startWidth + deltaWidth * interpolatedTime);
        if(deltaHeight != null)
            view.getLayoutParams().height = (int) (startHeight + deltaHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
