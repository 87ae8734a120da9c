/*
 * Holds one refund history entry as Gson maps it from JSON: each field is filled from the key
 * named in its @SerializedName, and the nested "detail" object becomes a HistoryRefundDetail.
 * Plain getters and setters expose the top-level values, while the two image getters reach into
 * the nested detail, which has no accessors of its own.
 */
package com.alnolin.android.apps.transaction.refund;

import com.google.gson.annotations.SerializedName;

public class HistoryRefund {

    @SerializedName("id")
    private String historyId;

    @SerializedName("order_code")
    private String orderCode;

    @SerializedName("cart_detail_refund_id")
    private String cartDetailRefundId;

    @SerializedName("date")
    private String refundDate;

    /**
     * Kept as the raw integer from the JSON; no mapping of its values to meanings happens here.
     */
    @SerializedName("status_refund")
    private int statusRefund;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("detail")
    private HistoryRefundDetail historyRefundDetail;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCartDetailRefundId() {
        return cartDetailRefundId;
    }

    public void setCartDetailRefundId(String cartDetailRefundId) {
        this.cartDetailRefundId = cartDetailRefundId;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public int getStatusRefund() {
        return statusRefund;
    }

    public void setStatusRefund(int statusRefund) {
        this.statusRefund = statusRefund;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads straight through historyRefundDetail, so it needs the JSON to have carried a "detail"
     * object; otherwise the field is null and the call throws NullPointerException.
     */
    public String getImageBuktiTransfer() {
        return historyRefundDetail.imageBuktiTransfer;
    }

    public String getImageBuktiTransferUrl() {
        return historyRefundDetail.imageBuktiTransferUrl;
    }

    public class HistoryRefundDetail {
        @SerializedName("notes")
        private String notes;

        @SerializedName("image_bukti_transfer")
        private String imageBuktiTransfer;

        @SerializedName("image_url")
        private String imageBuktiTransferUrl;
    }
}
