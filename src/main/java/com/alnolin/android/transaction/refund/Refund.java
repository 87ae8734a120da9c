/*
 * Gson model of a refund response: an isRefund flag plus data, which holds one refund detail (bank
 * account, amount, status, rejection reason) and its history entries. Every detail getter goes
 * through data and then detail, so each throws NullPointerException when either is absent from the
 * JSON. getHistoryRefund returns a new list on each call.
 */
package com.alnolin.android.transaction.refund;

import com.alnolin.android.tools.DebugUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Refund {

    /**
     * Has no SerializedName, so it is filled only from a JSON key spelled exactly "data" under
     * Gson's default naming; the same holds for isRefund.
     */
    public Data data;

    public int isRefund;

    private Detail getDetail() {
        return getData().detail;
    }

    public String getAlasanDitolak() {
        return getDetail().alasanDitolak;
    }

    public String getCabang() {
        return getDetail().cabangBank;
    }

    public String getCartDetailId() {
        return getDetail().cartDetailId;
    }

    public String getCartDetailRefundId() {
        return getDetail().cartDetailRefundId;
    }

    public String getCreatedDate() {
        return getDetail().createDate;
    }

    public Data getData() {
        return data;
    }

    /**
     * Copies the parsed entries into a fresh list, so adding or removing items does not change
     * data. An empty history gives an empty list, and a null one throws in the loop.
     */
    public List<HistoryRefund> getHistoryRefund() {
        List<HistoryRefund> mRefund = new ArrayList<>();

        for( HistoryRefund hRefund : getData().historyRefund ) {
            mRefund.add(hRefund);
        }

        return mRefund;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public String getKota() {
        return getDetail().kota;
    }

    public String getNamaBank() {
        return getDetail().namaBank;
    }

    public String getNamaPemilikRek() {
        return getDetail().namaPemilikRek;
    }

    public String getNoRek() {
        return getDetail().noRek;
    }

    /**
     * Logs the status on every read, not just once.
     */
    public int getStatusRefund() {
        DebugUtils.getInstance().v("getStatus: " + getDetail().statusRefund);
        return getDetail().statusRefund;
    }

    public int getTotalRefundDana() {
        return getDetail().totalRefundDana;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Detail {
        @SerializedName("alasan_ditolak")
        public String alasanDitolak;

        @SerializedName("cabang")
        public String cabangBank;

        @SerializedName("cart_detail_id")
        public String cartDetailId;

        /**
         * The JSON key "id" is stored here and returned by getCartDetailRefundId.
         */
        @SerializedName("id")
        public String cartDetailRefundId;

        @SerializedName("created_date")
        public String createDate;

        @SerializedName("kota")
        public String kota;

        @SerializedName("nama_bank")
        public String namaBank;

        /**
         * The JSON key "nama" maps here and is returned by getNamaPemilikRek.
         */
        @SerializedName("nama")
        public String namaPemilikRek;

        @SerializedName("no_rekening")
        public String noRek;

        /**
         * No getter exposes this, so it is read only through the public field.
         */
        @SerializedName("refunded_date")
        public String refundedDate;

        @SerializedName("status_refund")
        public int statusRefund;

        @SerializedName("total_refund_dana")
        public int totalRefundDana;
    }

    public class Data {
        @SerializedName("cart_detail_refund")
        public Detail detail;

        @SerializedName("history_refund")
        public List<HistoryRefund> historyRefund;
    }
}
