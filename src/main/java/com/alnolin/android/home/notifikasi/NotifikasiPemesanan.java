/*
 * Gson model of one order notification from the "data" array: order code, image URL, read flag and
 * detail flag, plus a nested list of status and date entries. Fields without SerializedName, list
 * and clicked, are matched by their field names, and clicked starts false. NotifikasiActivity
 * reads getOrderCode to build each row title.
 */
package com.alnolin.android.home.notifikasi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifikasiPemesanan {

    @SerializedName("order_code")
    public String orderCode;

    @SerializedName("url_image")
    public String urlImage;

    @SerializedName("is_read")
    public boolean isRead;

    @SerializedName("show_detail")
    public boolean showDetail;

    public boolean clicked = false;

    public List<NotifikasiPemesananItem> list;

    public class NotifikasiPemesananItem {

        @SerializedName("status")
        public String status;

        @SerializedName("date")
        public String date;

        /**
         * A boxed Boolean, so a missing "is_read" stays null instead of false.
         */
        @SerializedName("is_read")
        public Boolean isRead;

    }

    /**
     * For direct construction; Gson parsing fills the fields without calling this.
     */
    public NotifikasiPemesanan(String orderCode, String urlImage, boolean isRead, boolean showDetail, List<NotifikasiPemesananItem> list) {
        this.orderCode = orderCode;
        this.urlImage = urlImage;
        this.isRead = isRead;
        this.showDetail = showDetail;
        this.list = list;
    }

    public String getImageUrl() {
        return this.urlImage;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public List<NotifikasiPemesananItem> getList() {
        return this.list;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public boolean getShowDetail() {
        return this.showDetail;
    }

    public void setImageUrl(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setList(List<NotifikasiPemesananItem> list) {
        this.list = list;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

}
