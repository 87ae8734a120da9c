/*
 * Single-method callback receiving a scale factor and the focus point's x and y coordinates.
 */
package com.alnolin.android.tools.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
