/*
 * Public single-method callback receiving drag deltas dx and dy as floats.
 */
package com.alnolin.android.tools.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
