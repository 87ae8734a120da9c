/*
 * Single-method callback receiving the tapped ImageView plus float x and y coordinates.
 */
package com.alnolin.android.tools.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);

}
