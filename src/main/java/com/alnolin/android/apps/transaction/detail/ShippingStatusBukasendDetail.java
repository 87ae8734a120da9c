/*
 * Holds a detail record of a shipping history entry as Gson maps it. It carries a shipping code
 * from "shipping_code" and a list of additional-info objects from "additional_info", with plain
 * getters and setters over those two public fields.
 */
package com.alnolin.android.apps.transaction.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingStatusBukasendDetail {
    @SerializedName("additional_info")
    public List<AdditionalInfoBukasend> addInfo;

    @SerializedName("shipping_code")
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
