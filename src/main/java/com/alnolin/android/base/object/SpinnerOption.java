/*
 * The fields are protected, so a subclass may change value or display. toString returns display,
 * so changing display changes the text the spinner shows.
 */
package com.alnolin.android.base.object;

/**
 * One spinner entry: a value and the text shown for it. ArrayAdapter shows toString, the display.
 */
public class SpinnerOption {
    protected int value;
    protected String display;

    public SpinnerOption(int value, String display) {
        this.value = value;
        this.display = display;
    }

    public int getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    @Override
    public String toString() {
        return display;
    }
}
