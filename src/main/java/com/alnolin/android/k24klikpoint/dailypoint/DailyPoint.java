/*
 * Holds shared string constants for the daily point feature: two configuration keys and three
 * status values.
 */
package com.alnolin.android.k24klikpoint.dailypoint;

public class DailyPoint {

    //const
    public static final String CONFIG_KEY = "CONFIG_KEY";

    public static final String CONFIG_CAPHY_BACKGROUND_KEY = "CAPHY_BACKGROUND";


    public static final String NOT_SHOWN = "NOT_SHOWN";
    public static final String SHOWN = "SHOWN";
    public static final String DONE = "DONE";
}
