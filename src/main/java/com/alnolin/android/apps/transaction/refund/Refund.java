/*
 * Models a refund response parsed by Gson: a Data wrapper holds the current refund's Detail under
 * "cart_detail_refund" and a list of HistoryRefund entries under "history_refund". The public
 * getters flatten that nesting, each Detail getter going through getDetail() to getData().detail,
 * so all of them require data and its detail to be non-null when called.
 */
package com.alnolin.android.apps.transaction.refund;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class Refund {

    private int isRefund;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    private Refund.Detail getDetail() {
        return getData().detail;
    }

    /**
     * Copies the parsed entries into a new ArrayList, so adding or removing items in the returned
     * list leaves the parsed data untouched; the loop needs history_refund to have been present,
     * as a null list throws NullPointerException.
     */
    public List<HistoryRefund> getHistoryRefund() {
        List<HistoryRefund> list = new ArrayList<>();
        for (HistoryRefund historyRefund: getData().historyRefund) {
            list.add(historyRefund);
        }
        return list;
    }

    public String getCartDetailRefundId() {
        return getDetail().cartDetailRefundId;
    }

    public String getCartDetailId() {
        return getDetail().cartDetailId;
    }

    public String getCreatedDate() {
        return getDetail().createDate;
    }

    public String getNamaPemilikRek() {
        return getDetail().namaPemilikRek;
    }

    public String getNamaBank() {
        return getDetail().namaBank;
    }

    public String getNoRek() {
        return getDetail().noRek;
    }

    public String getCabang() {
        return getDetail().cabangBank;
    }

    public String getKota() {
        return getDetail().kota;
    }

    public String getAlasanDitolak() {
        return getDetail().alasanDitolak;
    }

    /**
     * Logs the status through DebugUtils on every call before returning it, reading the detail
     * twice.
     */
    public int getStatusRefund() {
        DebugUtils.getInstance().v("getStatus: " + getDetail().statusRefund);
        return getDetail().statusRefund;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public int getTotalRefundDana(){ return getDetail().totalRefundDana; }

    public class Data {
        @SerializedName("cart_detail_refund")
        private Detail detail;

        @SerializedName("history_refund")
        private List<HistoryRefund> historyRefund;
    }

    public class Detail {

        @SerializedName("id")
        private String cartDetailRefundId;

        @SerializedName("cart_detail_id")
        private String cartDetailId;

        @SerializedName("nama")
        private String namaPemilikRek;

        @SerializedName("nama_bank")
        private String namaBank;

        @SerializedName("no_rekening")
        private String noRek;

        @SerializedName("cabang")
        private String cabangBank;

        @SerializedName("kota")
        private String kota;
        @SerializedName("alasan_ditolak")
        private String alasanDitolak;
        @SerializedName("status_refund")
        private int statusRefund;
        @SerializedName("created_date")
        private String createDate;
        @SerializedName("refunded_date")
        private String refundedDate;

        @SerializedName("total_refund_dana")
        private int totalRefundDana;
    }
}
