/*
 * Read-only history step: the three text fields have getters but no setters or constructor, so
 * this class never changes them.
 */
package com.alnolin.android.apps.transaction.detail;

/**
 * One step of a waybill's shipping history, shown as it comes: day, time and status.
 */
public class ShippingStatus {
    private String day, time, status;

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
