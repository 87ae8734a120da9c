package com.alnolin.android.transaction.detail;

import g.f.f.t.c_2;

/**
 * Pairs a waybill number with its order code. noResi holds the waybill_no value.
 */
public class ShippingAnteraja {

    @c_2("waybill_no")
    public String noResi;

    @c_2("order_code")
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
