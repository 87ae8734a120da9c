/*
 * Holds the values one order's payment requests send, and turns them into the field map the
 * activity posts. orderReff is only stored for display and is never sent.
 */
package com.alnolin.android.transaction.success.bebasbayar;

import java.util.HashMap;
import java.util.Map;

public class BebasBayarObject {
    public String orderCode;
    public String userId;
    public String mobilePhone;
    public String paymentCode;
    public String orderReff;

    public BebasBayarObject() {
    }

    /**
     * Builds a new map on each call, so callers can add flags to it freely. A null phone or
     * payment code becomes "", while a null order code or user id stays null. For example,
     * orderCode "A1" and userId "7" alone give {order_code=A1, user_id=7, mobile_phone="",
     * payment_code=""}.
     */
    public Map<String, Object> getFields() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("order_code", orderCode);
        fields.put("user_id", userId);
        fields.put("mobile_phone", mobilePhone == null ? "" : mobilePhone);
        fields.put("payment_code", paymentCode == null ? "" : paymentCode);

        return fields;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOrderReff() {
        return orderReff;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderReff(String orderReff) {
        this.orderReff = orderReff;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
