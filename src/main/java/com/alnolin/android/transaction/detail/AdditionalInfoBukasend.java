package com.alnolin.android.transaction.detail;

import g.f.f.t.c_2;

/**
 * Holds the live_tracking value for one additional-info entry of a Bukasend shipping detail.
 */
public class AdditionalInfoBukasend {

    @c_2("live_tracking")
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
