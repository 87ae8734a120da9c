/*
 * Holds one shipping history entry as Gson maps it: a status text, a date string and the detail
 * records read from the "detail_status" key. getDetailStatus returns a new list that holds the
 * same detail objects.
 */
package com.alnolin.android.apps.transaction.detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShippingStatusBukasend {
    public String status, date;

    @SerializedName("detail_status")
    public List<ShippingStatusBukasendDetail> detailStatus;

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This expects detailStatus to be set, because the loop reads it directly. A null field ends
     * in a NullPointerException rather than an empty list.
     */
    public List<ShippingStatusBukasendDetail> getDetailStatus() {
        List<ShippingStatusBukasendDetail> detail_status = new ArrayList<ShippingStatusBukasendDetail>();

        for(ShippingStatusBukasendDetail pn:detailStatus)
        {
            pn.setShippingCode(pn.getShippingCode());

            detail_status.add(pn);
        }

        return detail_status;
    }

}
