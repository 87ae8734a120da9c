package com.alnolin.android.transaction.refund;

import g.f.f.t.c_2;

/**
 * One entry of a refund's history, as listed in Refund.Data.historyRefund.
 */
public class HistoryRefund {

    @c_2("cart_detail_refund_id")
    public String cartDetailRefundId;

    @c_2("date")
    public String refundDate;

    @c_2("detail")
    public HistoryRefundDetail historyRefundDetail;

    @c_2("id")
    public String historyId;

    @c_2("order_code")
    public String orderCode;

    /**
     * Held as an int, while the ids and the date are strings.
     */
    @c_2("status_refund")
    public int statusRefund;

    @c_2("user_id")
    public String userId;

    public String getCartDetailRefundId() {
        return cartDetailRefundId;
    }

    public String getHistoryId() {
        return historyId;
    }

    /**
     * Both image getters read through historyRefundDetail, so the detail object must be present or
     * a NullPointerException is thrown.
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
     * Non-static inner class holding the transfer image fields. No getter in this class exposes
     * notes.
     */
    public class HistoryRefundDetail {
        @c_2("image_bukti_transfer")
        public String imageBuktiTransfer;

        @c_2("image_url")
        public String imageBuktiTransferUrl;

        @c_2("notes")
        public String notes;
    }

}
