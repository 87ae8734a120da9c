/*
 * Single-method callback receiving the tapped View plus float x and y coordinates.
 */
package com.alnolin.android.tools.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
