/*
 * Gson model for an Anteraja shipping record that maps JSON "waybill_no" to noResi and
 * "order_code" to orderCode, with plain getters and setters.
 */
package com.alnolin.android.apps.transaction.detail;

import com.google.gson.annotations.SerializedName;

public class ShippingAnteraja {
    @SerializedName("waybill_no")
    private String noResi;

    @SerializedName("order_code")
    private String orderCode;

    public String getNoResi() {
        return noResi;
    }

    public void setNoResi(String noResi) {
        this.noResi = noResi;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
