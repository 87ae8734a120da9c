package com.alnolin.android.apps.home.notifikasi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one order notification; SerializedName maps the snake_case JSON keys onto these
 * fields.
 */
public class NotifikasiPemesanan {

    @SerializedName("order_code")
    private String orderCode;

    @SerializedName("url_image")
    private String urlImage;

    @SerializedName("is_read")
    private boolean isRead;

    @SerializedName("show_detail")
    private boolean showDetail;

    /**
     * No SerializedName, so Gson matches this field to the JSON key "list" by its name.
     */
    private List<NotifikasiPemesananItem> list;

    /**
     * Not transient, so Gson also reads and writes it under the key "clicked".
     */
    boolean clicked = false;

    public NotifikasiPemesanan(String orderCode, String urlImage, boolean isRead, boolean showDetail, List<NotifikasiPemesananItem> list) {
        this.orderCode = orderCode;
        this.urlImage = urlImage;
        this.isRead = isRead;
        this.showDetail = showDetail;
        this.list = list;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getImageUrl() {
        return urlImage;
    }

    public void setImageUrl(String urlImage) {
        this.urlImage = urlImage;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getShowDetail() {
        return showDetail;
    }

    public List<NotifikasiPemesananItem> getList() {
        return list;
    }

    public void setList(List<NotifikasiPemesananItem> list) {
        this.list = list;
    }

    public class NotifikasiPemesananItem {
        @SerializedName("is_read")
        public Boolean isRead;
        @SerializedName("date")
        public String date;
        @SerializedName("status")
        public String status;
    }
}
