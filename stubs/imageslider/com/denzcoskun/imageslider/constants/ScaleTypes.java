// Stand-in for the denzcoskun image slider (not served by any registry here): how a slide's image is scaled.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP, CENTER_INSIDE
}
