/*
 * Gson model holding the "live_tracking" value of Bukasend additional info, set through the
 * constructor or the setter.
 */
package com.alnolin.android.apps.transaction.detail;

import com.google.gson.annotations.SerializedName;

public class AdditionalInfoBukasend {
    @SerializedName("live_tracking")
    private String liveTracking;

    public AdditionalInfoBukasend(String liveTracking){
        this.liveTracking=liveTracking;
    }

    public String getLiveTracking() {
        return liveTracking;
    }

    public void setLiveTracking(String liveTracking) {
        this.liveTracking = liveTracking;
    }
}
