/*
 * Holds one app-wide flag saying whether bingkisan is active, reached through a shared instance
 * created on first use.
 */
package com.alnolin.android.bingkisan;

public class BingkisanUtil {
    /**
     * The shared instance is public, so code can also set it directly.
     */
    public static BingkisanUtil bingkisanUtil;

    public boolean isBingkisanActive = false;

    public static BingkisanUtil getInstance() {
        if(bingkisanUtil == null) {
            bingkisanUtil = new BingkisanUtil();
        }
        return bingkisanUtil;
    }

    public boolean isBingkisanActive() {
        return isBingkisanActive;
    }

    public void setBingkisanActive(boolean bingkisanActive) {
        isBingkisanActive = bingkisanActive;
    }

    /**
     * Returns a fixed string constant.
     */
    public String getIsActiveString() {
        return "zn7k09ZB";
    }
}
