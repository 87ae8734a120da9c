package com.alnolin.android.transaction.detail;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs a waybill number with its order code. noResi holds the waybill_no value.
 */
public class ShippingAnteraja {

    @SerializedName("waybill_no")
    public String noResi;

    @SerializedName("order_code")
    public String orderCode;

    public String getNoResi() {
        return noResi;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setNoResi(String noResi) {
        this.noResi = noResi;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
