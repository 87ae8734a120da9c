// Stand-in for the Doku direct payment SDK (not served by any registry here): colours of the payment screen, which the stand-in never shows.
package com.obtarix.sdkocov2.model;

import android.graphics.drawable.Drawable;

public class LayoutItems {

    public void setToolbarColor(String color) {
    }

    public void setToolbarTextColor(String color) {
    }

    public void setFontColor(String color) {
    }

    public void setBackgroundColor(String color) {
    }

    public void setLabelTextColor(String color) {
    }

    public void setButtonBackground(Drawable drawable) {
    }

    public void setButtonTextColor(String color) {
    }
}
