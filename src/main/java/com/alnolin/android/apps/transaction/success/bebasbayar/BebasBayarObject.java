/*
 * Holds the values for one order's payment requests and turns them into the field map sent with
 * each call. Callers set the order code and user id once, then the phone and payment code as they
 * become known. The order reference is kept only for display and is never put in the map.
 */
package com.alnolin.android.apps.transaction.success.bebasbayar;

import java.util.HashMap;
import java.util.Map;

public class BebasBayarObject {

    private String mobilePhone;
    private String orderCode;
    private String orderReff;
    private String userId;
    private String paymentCode;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderReff() {
        return orderReff;
    }

    public void setOrderReff(String orderReff) {
        this.orderReff = orderReff;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public Map<String, Object> getFields() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_code", orderCode);
        map.put("user_id", userId);
        // An unset phone or payment code is sent as an empty string, while order code and user id
        // go in as they are, null included.
        map.put("mobile_phone", mobilePhone==null?"":mobilePhone);
        map.put("payment_code", paymentCode==null?"":paymentCode);

        return map;
    }


}
