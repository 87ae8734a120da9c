/*
 * Package-private callback for drag deltas, fling velocities and scale factors with focus points.
 */
package com.alnolin.android.tools.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
