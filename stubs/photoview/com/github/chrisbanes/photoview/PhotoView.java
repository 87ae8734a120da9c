// Stand-in for chrisbanes PhotoView (not served by any registry here): an ImageView for one photo (the program calls no zoom member).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * It has no pinch or double-tap zoom gestures, unlike the real PhotoView.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
