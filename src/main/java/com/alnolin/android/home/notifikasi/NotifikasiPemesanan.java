package com.alnolin.android.home.notifikasi;

import g.f.f.t.c_2;

import java.util.List;

public class NotifikasiPemesanan {

    @c_2("order_code")
    public String orderCode;

    @c_2("url_image")
    public String urlImage;

    @c_2("is_read")
    public boolean isRead;

    @c_2("show_detail")
    public boolean showDetail;

    public boolean clicked = false;

    public List<NotifikasiPemesananItem> list;

    public class NotifikasiPemesananItem {

        @c_2("status")
        public String status;

        @c_2("date")
        public String date;

        @c_2("is_read")
        public Boolean isRead;

    }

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
