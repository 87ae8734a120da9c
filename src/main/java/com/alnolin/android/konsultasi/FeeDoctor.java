/*
 * Carries the fee figures for one consultation, which Gson fills from snake_case JSON keys.
 * DaftarKonsultasiActivity adds the two fees and the two promos to get the session cost and the
 * discount.
 */
package com.alnolin.android.konsultasi;

import com.google.gson.annotations.SerializedName;

public class FeeDoctor {

    /**
     * Each SerializedName ties a field to its JSON key; a key missing from the response leaves its
     * int at 0.
     */
    @SerializedName("fee_doctor")
    public int feeDoctor;

    @SerializedName("fee_alnolin")
    public int feeAlnoLin;

    @SerializedName("promo_doctor")
    public int promoDoctor;

    @SerializedName("promo_alnolin")
    public int promoAlnoLin;

    public int getFeeDoctor() {
        return feeDoctor;
    }

    public int getFeeAlnoLin() {
        return feeAlnoLin;
    }

    public int getPromoDoctor() {
        return promoDoctor;
    }

    public int getPromoAlnoLin() {
        return promoAlnoLin;
    }

    public void setFeeDoctor(int feeDoctor) {
        this.feeDoctor = feeDoctor;
    }

    public void setFeeAlnoLin(int feeAlnoLin) {
        this.feeAlnoLin = feeAlnoLin;
    }

    public void setPromoDoctor(int promoDoctor) {
        this.promoDoctor = promoDoctor;
    }

    public void setPromoAlnoLin(int promoAlnoLin) {
        this.promoAlnoLin = promoAlnoLin;
    }
}
