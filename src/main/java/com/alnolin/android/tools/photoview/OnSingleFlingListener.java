/*
 * Fling callback receiving two MotionEvents and x and y velocities, returning a boolean result.
 */
package com.alnolin.android.tools.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
