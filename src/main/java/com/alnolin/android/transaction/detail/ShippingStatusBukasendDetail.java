package com.alnolin.android.transaction.detail;

import g.f.f.t.c_2;

import java.util.List;

/**
 * One detail of a Bukasend history entry: a shipping code plus a list of additional info that may
 * carry live tracking values.
 */
public class ShippingStatusBukasendDetail {
    @c_2("additional_info")
    public List<AdditionalInfoBukasend> addInfo;

    @c_2("shipping_code")
    public String shippingCode;

    public List<AdditionalInfoBukasend> getAddInfo() {
        return addInfo;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public void setAddInfo(List<AdditionalInfoBukasend> addInfo) {
        this.addInfo = addInfo;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }
}
