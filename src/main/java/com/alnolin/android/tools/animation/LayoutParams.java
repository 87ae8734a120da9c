/*
 * Resizes a view through a call chain: init stores the view, width and height edit its current
 * layout params, and set applies them.
 */
package com.alnolin.android.tools.animation;

import android.view.View;
import android.view.ViewGroup;

public class LayoutParams {

    View view;
    ViewGroup.LayoutParams layoutParams;

    public LayoutParams init(View view){
        this.view = view;
        return this;
    }

    public LayoutParams width(int width){
        if(layoutParams == null)
            layoutParams = view.getLayoutParams();

        layoutParams.width = width;
        return this;
    }

    public LayoutParams height(int height){
        if(layoutParams == null)
            layoutParams = view.getLayoutParams();

        layoutParams.height = height;
        return this;
    }

    public LayoutParams set(){
        // Setting the params again makes the view request a new layout, so the edited sizes take
        // effect.
        view.setLayoutParams(layoutParams);
        return this;
    }

}
