package com.alnolin.android.apps.konsultasi;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for doctor and Alnolin fees and promos. Each field maps to the JSON key in its
 * annotation. A missing key leaves the value at 0.
 */
public class FeeDoctor {

    @SerializedName("fee_doctor")
    private int feeDoctor;

    @SerializedName("fee_alnolin")
    private int feeAlnoLin;

    @SerializedName("promo_doctor")
    private int promoDoctor;

    @SerializedName("promo_alnolin")
    private int promoAlnoLin;

    public int getFeeDoctor() {
        return feeDoctor;
    }

    public void setFeeDoctor(int feeDoctor) {
        this.feeDoctor = feeDoctor;
    }

    public int getFeeAlnoLin() {
        return feeAlnoLin;
    }

    public void setFeeAlnoLin(int feeAlnoLin) {
        this.feeAlnoLin = feeAlnoLin;
    }

    public int getPromoDoctor() {
        return promoDoctor;
    }

    public void setPromoDoctor(int promoDoctor) {
        this.promoDoctor = promoDoctor;
    }

    public int getPromoAlnoLin() {
        return promoAlnoLin;
    }

    public void setPromoAlnoLin(int promoAlnoLin) {
        this.promoAlnoLin = promoAlnoLin;
    }
}
