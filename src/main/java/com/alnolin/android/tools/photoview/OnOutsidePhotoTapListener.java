/*
 * Single-method callback that receives the ImageView when a tap outside the photo is reported.
 */
package com.alnolin.android.tools.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
