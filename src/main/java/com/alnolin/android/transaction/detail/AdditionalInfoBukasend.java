/*
 * Holds a single live-tracking string that Gson reads from the "live_tracking" key. The
 * constructor sets it, and the accessors read or replace it.
 */
package com.alnolin.android.transaction.detail;

import com.google.gson.annotations.SerializedName;

public class AdditionalInfoBukasend {

    @SerializedName("live_tracking")
    public String liveTracking;

    public AdditionalInfoBukasend(String liveTracking) {
        this.liveTracking = liveTracking;
    }

    public String getLiveTracking() {
        return liveTracking;
    }

    public void setLiveTracking(String liveTracking) {
        this.liveTracking = liveTracking;
    }
}
