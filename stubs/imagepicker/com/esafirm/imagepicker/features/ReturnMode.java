// Stand-in for the esafirm image picker (not served by any registry here): when the picker returns its result.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    /**
     * Only ALL exists here; the library's enum has more modes.
     */
    ALL
}
