/*
 * Gson model of one refund history entry, mapping snake_case JSON keys onto public fields. A
 * nested detail object holds the transfer image name, its URL and notes. The two image getters
 * read through historyRefundDetail, while the other getters and setters touch only this object's
 * own fields.
 */
package com.alnolin.android.transaction.refund;

import com.google.gson.annotations.SerializedName;

public class HistoryRefund {

    @SerializedName("cart_detail_refund_id")
    public String cartDetailRefundId;

    @SerializedName("date")
    public String refundDate;

    @SerializedName("detail")
    public HistoryRefundDetail historyRefundDetail;

    @SerializedName("id")
    public String historyId;

    @SerializedName("order_code")
    public String orderCode;

    /**
     * A number in the JSON; if the key is absent, Gson leaves it at the int default 0.
     */
    @SerializedName("status_refund")
    public int statusRefund;

    @SerializedName("user_id")
    public String userId;

    public String getCartDetailRefundId() {
        return cartDetailRefundId;
    }

    public String getHistoryId() {
        return historyId;
    }

    /**
     * Reads through the nested detail, so it throws NullPointerException when the JSON had no
     * "detail" object.
     */
    public String getImageBuktiTransfer() {
        return historyRefundDetail.imageBuktiTransfer;
    }

    public String getImageBuktiTransferUrl() {
        return historyRefundDetail.imageBuktiTransferUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public int getStatusRefund() {
        return statusRefund;
    }

    public String getUserId() {
        return userId;
    }

    public void setCartDetailRefundId(String cartDetailRefundId) {
        this.cartDetailRefundId = cartDetailRefundId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStatusRefund(int statusRefund) {
        this.statusRefund = statusRefund;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Filled from the "detail" object. The outer class has no getter for notes, so callers read
     * that field directly.
     */
    public class HistoryRefundDetail {
        @SerializedName("image_bukti_transfer")
        public String imageBuktiTransfer;

        @SerializedName("image_url")
        public String imageBuktiTransferUrl;

        @SerializedName("notes")
        public String notes;
    }

}
