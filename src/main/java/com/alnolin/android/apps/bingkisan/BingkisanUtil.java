/*
 * A shared holder for an on/off flag that starts false, created on the first getInstance call and
 * reused on every later call.
 */
package com.alnolin.android.apps.bingkisan;

public class BingkisanUtil {

    public boolean isBingkisanActive() {
        return isBingkisanActive;
    }

    public void setBingkisanActive(boolean bingkisanActive) {
        isBingkisanActive = bingkisanActive;
    }

    private boolean isBingkisanActive = false;

    private static BingkisanUtil bingkisanUtil;

    /**
     * Always returns the same fixed string.
     */
    public String getIsActiveString() {
        return "zn7k09ZB";
    }

    public static BingkisanUtil getInstance() {
        if (bingkisanUtil==null){
            bingkisanUtil = new BingkisanUtil();
        }
        return bingkisanUtil;
    }
}
