/*
 * Models an order response read by Gson: a top-level object with confirmation, progress-bar, token
 * and prescription fields, plus a nested Data object. Data holds amounts, action flags, courier
 * contacts, cart lines, a Detail block with order and address fields, and a tracking block of
 * class Bukasend. The outer class exposes flat getters that reach through data, data.detail and
 * data.dataBukasend, so callers read those values without handling the nested objects. The money
 * getters format amounts through the shared AppUtils instance. Derived values, such as the total
 * after potonganPoint or the receiver's full name, are recomputed on every call rather than
 * stored.
 */
package com.alnolin.android.apps.transaction;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.tools.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most getters dereference data, and often data.detail or data.dataBukasend, without a null check,
 * so they need a fully parsed response. getPotonganPoint, getDokterSiagaRemark and
 * getMerchandiseList tolerate a null data. The guarded detail getters tolerate a null detail but
 * still need data.
 */
public class Transaction {

    /**
     * With an explicit no-argument constructor, Gson builds instances through it, so initializers
     * such as needConfirm = true and midtransAllowRepay = false stay in place when the JSON omits
     * those keys.
     */
    public Transaction() {
    }

    /**
     * Has no annotation, so it is read from the JSON key data. It has no setter here and is filled
     * only by deserialization.
     */
    private Data data;

    @SerializedName("need_confirm")
    public boolean needConfirm = true;
    @SerializedName("need_confirm_message")
    public String needConfirmMessage;
    @SerializedName("progress_bar_start")
    public Date progressBarStart;
    @SerializedName("progress_bar_end")
    public Date progressBarEnd;
    @SerializedName("mt_token")
    public String midtransToken;
    @SerializedName("mt_allow_repay")
    public boolean midtransAllowRepay = false;
    @SerializedName("is_request_resep")
    public int isRequestResep;
    @SerializedName("url_image_resep")
    public String urlImageResep;
    /**
     * Boxed, so a missing biaya_resep key leaves it null rather than 0.0. getBiayaResepString
     * turns that null into an empty string.
     */
    @SerializedName("biaya_resep")
    public Double biayaResep;

    /**
     * Returns the live nested object, not a copy, so anything changed through Data's setters is
     * seen by every getter in this class.
     */
    public Data getData() {
        return data;
    }

    /**
     * Shared entry point for the order-detail getters. It throws NullPointerException when data is
     * null and returns null when the cartdetail key was missing.
     */
    private Detail getDetail() {
        return getData().detail;
    }

    /**
     * Shared entry point for the tracking getters, reading the bukasend key. It returns null when
     * that block is absent.
     */
    private Bukasend getBukasend() {
        return getData().dataBukasend;
    }

    /**
     * Builds a new list but fills it with the same Cart objects held in data, so the ID change
     * below is written into the parsed data itself. A null or empty cart list gives an empty list,
     * never null.
     */
    public List<Cart> getProductList() {
        List<Cart> productList = new ArrayList<>();
        if (getData().productList != null && !getData().productList.isEmpty()) {
            for (Cart cart : getData().productList) {
                // The startsWith check keeps the prefix from being added twice when this getter
                // runs again. A line with isBingkisan set and ID 123 becomes BING_123 on the first
                // call and stays BING_123 on later calls.
                if (cart.isBingkisan && !cart.getProductId().startsWith("BING_")) {
                    cart.setProductId("BING_" + cart.getProductId()); //set product bingkisan ID tambahkan prefix BING_
                }
                cart.setSatuan(cart.getSatuan());
                cart.setProductMaxQty(cart.getProductMaxQty());
                cart.setProductMultiplyQty(cart.getProductMultiplyQty());
                productList.add(cart);
            }
        }

        return productList;
    }


    public String getSubtotalString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().subtotal, false);
    }

    /**
     * Unlike subtotal and the fee getters, which pass false, this and getVoucherString pass true
     * as the formatter's second argument.
     */
    public String getPotonganString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().potongan, true);
    }

    public String getVoucherString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().voucher, true);
    }

    /**
     * pengiriman is a nullable Double, so an absent value can be told apart from zero. Absent
     * gives an empty string, while 0.0 is formatted like any other amount.
     */
    public String getPengirimanString() {
        if (getData().pengiriman == null) {
            return "";
        }

        return AppUtils.getInstance().summaryDoubleToString(getData().pengiriman, false);
    }

    /**
     * When pengiriman is null, this returns the localized transaction_pengiriman_handled resource
     * text instead of an amount. Otherwise it unboxes the value and calls the four-argument
     * formatter with both extra flags true, the same overload used by the total and packingKayu
     * variants.
     */
    public String getPengirimanStringAlterZeroToGratis(Context context) {
        if (getData().pengiriman == null) {
            return ContextCompat.getString(context, R.string.transaction_pengiriman_handled);
        }

        return AppUtils.getInstance().summaryDoubleToString(getData().pengiriman.doubleValue(), false, true, true);
    }

    /**
     * Applies the same null-to-empty rule as getPengirimanString to the amount read from
     * pengiriman_before_promo.
     */
    public String getPengirimanBeforePromo() {
        if (getData().pengirimanBeforePromo == null) {
            return "";
        }

        return AppUtils.getInstance().summaryDoubleToString(getData().pengirimanBeforePromo, false);
    }

    public String getBiayaAdminString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().biayaAdmin, false);
    }

    /**
     * Returns the raw amount. Because the field is a primitive, a missing biaya_admin key leaves
     * it at 0.0; the same holds for getJasaLayanan.
     */
    public double getBiayaAdmin() {
        return getData().biayaAdmin;
    }

    public String getJasaLayananString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().jasaLayanan, false);
    }

    public double getJasaLayanan() {
        return getData().jasaLayanan;
    }

    /**
     * Returns the boxed value unchanged, so callers must handle null before unboxing.
     */
    public Double getPengiriman() {
        return getData().pengiriman;
    }

    /**
     * Checks data as well as the value and returns null in either case. getTotal and
     * getPotonganPointString treat that null as the signal to leave potonganPoint out.
     */
    public Double getPotonganPoint() {
        if (getData() == null || getData().potonganPoint == null) {
            return null;
        }

        return getData().potonganPoint;
    }

    public String getPotonganPointString() {
        if (getPotonganPoint() == null) {
            return "";
        }

        return AppUtils.getInstance().summaryDoubleToString(getPotonganPoint(), false);
    }

    /**
     * biayaResep is a top-level field rather than part of data, so this getter still works when
     * data is null.
     */
    public String getBiayaResepString() {
        if (biayaResep == null) {
            return "";
        }

        return AppUtils.getInstance().summaryDoubleToString(biayaResep, false);
    }

    /**
     * Subtracts potonganPoint from the server total when it is present. A total of 150000 with
     * potonganPoint 20000 gives 130000, while a null potonganPoint returns 150000 as is.
     */
    public double getTotal() {
        if (getPotonganPoint() != null) {
            return getData().total - getPotonganPoint();
        } else {
            return getData().total;
        }

    }

    /**
     * Both total strings format the value after potonganPoint is taken off, not the raw
     * data.total.
     */
    public String getTotalString() {
        return AppUtils.getInstance().summaryDoubleToString(getTotal(), false);
    }

    public String getTotalStringAlterZeroToGratis() {
        return AppUtils.getInstance().summaryDoubleToString(getTotal(), false, true, true);
    }

    /**
     * Each courier has its own set of contact fields in Data, read under the ojek, grab, rabbit
     * and gosend keys. Each getter returns null when its key is absent.
     */
    public String getDriverName() {
        return getData().ojekName;
    }

    public String getDriverPhone() {
        return getData().ojekPhone;
    }

    public String getGrabId() {
        return getData().grabId;
    }

    public String getGrabUrl() {
        return getData().grabUrl;
    }

    public String getGrabDriverName() {
        return getData().grabDriverName;
    }

    public String getGrabDriverPhone() {
        return getData().grabDriverPhone;
    }

    public String getRabbitId() {
        return getData().rabbitId;
    }

    public String getRabbitUrl() {
        return getData().rabbitUrl;
    }

    public String getRabbitDriverName() {
        return getData().rabbitDriverName;
    }

    public String getRabbitDriverPhone() {
        return getData().rabbitDriverPhone;
    }

    public String getGoSendUrl() {
        return getData().goSendUrl;
    }

    public String getGoSendDriverName() {
        return getData().goSendDriverName;
    }

    public String getGoSendDriverPhone() {
        return getData().goSendDriverPhone;
    }

    public String getVerificationUrl() {
        return getData().verificationUrl;
    }

    /**
     * The show and allow flags come straight from data. The primitive ones default to false when
     * their keys are missing.
     */
    public boolean showUploadResep() {
        return getData().uploadResep;
    }

    public boolean showAturanPakaiObat() {
        return getData().buttonAturanPakaiObat;
    }

    public boolean showGantiPembayaran() {
        return getData().gantiPembayaran;
    }

    public String getTimeOutGantiPembayaran() {
        return getData().timeOutGantiPembayaran;
    }

    public boolean showUlangiPembayaran() {
        return getData().ulangiPembayaran;
    }

    public boolean showKonfirmasiPembayaran() {
        return getData().konfirmasiPembayaran;
    }

    /**
     * Returns the raw integer from isset_refund rather than a boolean, so callers compare it
     * themselves. A missing key gives 0.
     */
    public int showIssetRefund() {
        return getData().issetRefund;
    }

    public boolean showCloseOrder() {
        return getData().allowCloseOrder;
    }

    public boolean showRekening() {
        return getData().allowRekening;
    }

    /**
     * A missing pesan_ulang key keeps the field's true default, and an explicit JSON null is also
     * read as true. Only an explicit false turns this off.
     */
    public boolean allowPesanUlang() {
        return getData().allowPesanUlang == null || getData().allowPesanUlang;
    }

    public String getVaCode() {
        return getData().vaCode;
    }

    public String getBillerCode() {
        return getData().billerCode;
    }

    public Date getMaxCancel() {
        return getData().maxCancel;
    }

    public boolean isVaActive() {
        return getData().vaActive;
    }

    public String getVaExpireDate() {
        return getData().vaExpireDate;
    }

    public String getOrderPaidDate() {
        return getData().orderPaidDate;
    }

    public String getOrderClosed() {
        return getData().orderClosed;
    }

    /// detail
    public String getId() {
        // Reads Detail's id field, mapped from the JSON key id. Detail.getId() returns userId
        // instead, so the two calls give different values.
        return getDetail().id;
    }

    public String getOrderCode() {
        return getDetail().orderCode;
    }

    public String getInvoiceCode() {
        return getDetail().invoiceCode;
    }

    public String getUserId() {
        return getDetail().userId;
    }

    public Date getDate() {
        return getDetail().date;
    }

    /**
     * Formats detail.date through AppUtils.displayDate and passes withTime through unchanged.
     */
    public String getDateString(boolean withTime) {
        return AppUtils.getInstance().displayDate(getDetail().date, withTime);
    }


    public String getPrefix() {
        return getDetail().prefix;
    }

    public String getName() {
        return getDetail().name;
    }

    public String getLastName() {
        return getDetail().lastName;
    }

    public String getReceiverName() {
        // Plain concatenation with a space. A name of Ani with a null lastName yields "Ani null",
        // and a null detail throws.
        return getDetail().name + " " + getDetail().lastName;
    }

    public String getCountryId() {
        return getDetail().countryId;
    }

    public String getProvinceId() {
        return getDetail().provinceId;
    }

    public String getCityId() {
        return getDetail().cityId;
    }

    public String getDistrictId() {
        return getDetail().districtId;
    }

    public String getVillage() {
        return getDetail().village;
    }

    public String getVillageId() {
        return getDetail().villageId;
    }

    /**
     * getAddressNote returns the value read from the address key, and getAddressDetail returns the
     * one read from address_note, following the SerializedName mapping on Detail's fields.
     */
    public String getAddressNote() {
        return getDetail().addressNote;
    }

    public String getAddressDetail() {
        return getDetail().addressDetail;
    }

    public String getAddressString() {
        return getDetail().addressString;
    }

    /**
     * Returns the same addressString field as getAddressString.
     */
    public String getAddress() {
        return getDetail().addressString;
    }

    public String getMobilePhone() {
        return getDetail().mobilePhone;
    }

    public String getCartStatus() {
        return getDetail().cartStatusName;
    }

    /**
     * Returns the numeric status from cart_status_id, which is 0 when the key is missing.
     * getCartStatus returns the matching name string.
     */
    public int getCartStatusId() {
        return getDetail().cartStatus;
    }

    public String getPaymentMethod() {
        return getDetail().paymentMethod;
    }

    public String getShippingMethod() {
        return getDetail().shippingMethod;
    }

    /**
     * From here, the guarded detail getters return null when the cartdetail block is missing, but
     * they still throw when data itself is null.
     */
    public String getNoResi() {
        if (getDetail() != null) {
            return getDetail().noResi;
        }
        return null;
    }

    public String getShipper() {
        if (getDetail() != null) {
            return getDetail().shipper;
        }
        return null;
    }

    public Date getWaktuEstimasi() {
        if (getDetail() != null) {
            return getDetail().waktuEstimasi;
        }
        return null;
    }

    public String getOutletName() {
        if (getDetail() != null) {
            return getDetail().outletName;
        }
        return null;
    }

    /**
     * Coordinates are boxed Doubles, so a missing key gives null rather than 0.0 and callers can
     * tell an absent value from a real zero.
     */
    public Double getOutletLat() {
        if (getDetail() != null) {
            return getDetail().outletLat;
        }
        return null;
    }

    public Double getOutletLong() {
        if (getDetail() != null) {
            return getDetail().outletLong;
        }
        return null;
    }

    public Double getPasienLat() {
        if (getDetail() != null) {
            return getDetail().pasienLat;
        }
        return null;
    }

    public Double getPasienLong() {
        if (getDetail() != null) {
            return getDetail().pasienLong;
        }
        return null;
    }

    public String getOutletAddress() {
        if (getDetail() != null) {
            return getDetail().outletAddress;
        }
        return null;
    }

    public String getOutletTelp() {
        if (getDetail() != null) {
            return getDetail().outletTelp;
        }
        return null;
    }

    /**
     * packingKayu is a primitive that defaults to 0, so neither packing string ever sees null. The
     * second variant uses the four-argument overload, as the total does.
     */
    public String getPackingKayuString() {
        return AppUtils.getInstance().summaryDoubleToString(getDetail().packingKayu, false);
    }

    public String getPackingKayuStringAlterZeroToGratis() {
        return AppUtils.getInstance().summaryDoubleToString(getDetail().packingKayu, false, true, true);
    }

    /**
     * pembulatan and kode_bca are read from data, not detail. Neither has an annotation, so their
     * JSON keys are the field names.
     */
    public String getPembulatanString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().pembulatan, false);
    }

    public String getKodeBcaString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().kode_bca, false);
    }

    public boolean isPackingKayuTerpotong() {
        return getDetail().packingKayuTerpotong;
    }

    /**
     * Never returns null. It returns the live list when present, or otherwise a fresh empty list,
     * so adding to the fallback stores nothing in data.
     */
    public List<Merchandise> getMerchandiseList() {
        if (data != null && data.merchandiseList != null) {
            return data.merchandiseList;
        }
        return new ArrayList<Merchandise>();
    }

    public String getNotes() {
        return getDetail().notes;
    }

    /**
     * Show Kie Form
     */
    public boolean showKieForm() {
        // An explicit JSON null is treated as false, and the field itself also defaults to false,
        // so only an explicit true enables the form.
        if (getDetail().showKieForm != null) {
            return getDetail().showKieForm;
        }
        return false;
    }


    /**
     * Returns the URL read from url_resep. This is separate from the top-level urlImageResep
     * field.
     */
    public String getImageResep() {
        if (getDetail() != null) {
            return getDetail().imageResep;
        }
        return null;
    }

    public String getStatusRefund() {
        return getDetail().statusRefund;
    }

    /**
     * Checks data for null, unlike the detail getters around it, and returns null when the block
     * is missing.
     */
    public String getDokterSiagaRemark() {
        if (getData() != null) {
            return getData().dokterSiagaRemark;
        }
        return null;
    }

    public int getIsrefund() {
        // Reads the public isrefund field, whose JSON key is its own name. A missing key leaves it
        // at 0.
        return getDetail().isrefund;
    }

    /**
     * Detil Tracking Pengiriman Bukasend
     */
    public int getIdBukasend() {
        // The tracking getters below all go through getBukasend() without a guard, so they throw
        // when the bukasend key was missing or null.
        return getBukasend().id;
    }

    public String getCreatedAt() {
        return getBukasend().createdAt;
    }

    public String getUpdatedAt() {
        return getBukasend().updatedAt;
    }

    public String getOrderCodeBukasend() {
        return getBukasend().orderCode;
    }

    public String getOrderId() {
        return getBukasend().orderId;
    }

    public int getBukasendId() {
        // A missing bukasend_id leaves the int at 0, and both branches then return 0.
        if (getBukasend().bukasendId == 0) {
            getBukasend().bukasendId = 0;
            return 0;
        }
        return getBukasend().bukasendId;
    }

    public String getType() {
        return getBukasend().type;
    }

    public String getInvoiceId() {
        return getBukasend().invoiceId;
    }

    public String getInvoiceNo() {
        return getBukasend().invoiceNo;
    }

    public String getTransactionId() {
        return getBukasend().transactionId;
    }

    public int getShipping() {
        // The money fields in this block are ints, unlike the double amounts in Data.
        return getBukasend().shipping;
    }

    public int getShippingOriginal() {
        return getBukasend().shippingOriginal;
    }

    public int getAdjustment() {
        return getBukasend().adjustment;
    }

    public int getDiscrepancy() {
        return getBukasend().discrepancy;
    }

    public int getInsurance() {
        return getBukasend().insurance;
    }

    public int getCodAdminFee() {
        return getBukasend().codAdminFee;
    }

    public String getShippingId() {
        return getBukasend().shippingId;
    }

    public String getShippingInfoUrl() {
        return getBukasend().shippingInfoUrl;
    }

    public String getBookingCode() {
        // Falls back to detail's noResi when booking_code is absent. That fallback can itself be
        // null when detail is missing.
        if (getBukasend().bookingCode == null) {
            return getNoResi();
        }

        return getBukasend().bookingCode;
    }

    public String getCourier() {
        return getBukasend().courier;
    }

    public String getCourierCode() {
        return getBukasend().courierCode;
    }

    public String getCourierName() {
        return getBukasend().courierName;
    }

    public String getCourierServiceType() {
        return getBukasend().courierServiceType;
    }


    public String getState() {
        return getBukasend().state;
    }

    /**
     * Inner class for the cartdetail block. Fields without an annotation, such as id, date,
     * prefix, name, shipper, village and notes, are matched by their Java names.
     */
    public class Detail {
        private String id;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("order_code")
        private String orderCode;

        private Date date;

        private String prefix;

        @SerializedName("last_name")
        private String lastName;

        /**
         * The JSON key address_note fills addressDetail, while the key address fills addressNote
         * below.
         */
        @SerializedName("address_note")
        private String addressDetail;

        @SerializedName("address")
        private String addressNote;

        @SerializedName("address_string")
        private String addressString;

        @SerializedName("mobile_phone")
        private String mobilePhone;

        @SerializedName("cart_status_id")
        private int cartStatus;

        @SerializedName("cart_status_name")
        private String cartStatusName;

        @SerializedName("payment_method")
        private String paymentMethod;

        private String name;

        @SerializedName("no_resi")
        private String noResi;

        private String shipper;

        @SerializedName("shipping_method")
        private String shippingMethod;

        @SerializedName("country_id")
        private String countryId;

        @SerializedName("province_id")
        private String provinceId;

        @SerializedName("city_id")
        private String cityId;

        @SerializedName("district_id")
        private String districtId;

        private String village;

        @SerializedName("village_id")
        private String villageId;

        @SerializedName("kode_invoice")
        private String invoiceCode;

        @SerializedName("outlet_id")
        private String outletId;

        @SerializedName("waktu_estimasi")
        private Date waktuEstimasi; //Waktu Estimasi Jemput Di Apotek

        @SerializedName("outlet_name")
        private String outletName;

        @SerializedName("outlet_lat")
        private Double outletLat;

        @SerializedName("latitude_pasien")
        private Double pasienLat;

        @SerializedName("longitude_pasien")
        private Double pasienLong;


        @SerializedName("outlet_long")
        private Double outletLong;

        @SerializedName("outlet_address")
        private String outletAddress;

        @SerializedName("outlet_telp")
        private String outletTelp;

        /**
         * The primitive fields here default to 0 or false, so a missing key never yields null for
         * them.
         */
        @SerializedName("packing_kayu")
        private double packingKayu = 0;

        @SerializedName("packing_kayu_terpotong")
        private boolean packingKayuTerpotong = false;

        private String notes;

        /**
         * Boxed, so the JSON can set it to null. showKieForm() maps that null to false.
         */
        @SerializedName("show_kie_form")
        private Boolean showKieForm = false;

        @SerializedName("url_resep")
        private String imageResep;

        @SerializedName("status_refund")
        private String statusRefund;

        @SerializedName("resep")
        private String resep;

        @SerializedName("is_user_got_free_voucher")
        private String gotVoucher24;

        /**
         * Public, so it can be set directly or through setIsrefund. Its JSON key is isrefund.
         */
        public int isrefund;

        public void setIsrefund(int isrefund) {
            this.isrefund = isrefund;
        }


        /**
         * Both getId and setId use userId, not id. The id field is read only by the outer class's
         * getId.
         */
        public String getId() {
            return userId;
        }

        public void setId(String id) {
            this.userId = id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        /**
         * Stored as the raw string from is_user_got_free_voucher, not as a boolean.
         */
        public String getGotVoucher24() {
            return gotVoucher24;
        }

        public String getResep() {
            return resep;
        }

        public void setResep(String resep) {
            this.resep = resep;
        }

        public void setGotVoucher24(String voucher24) {
            this.gotVoucher24 = voucher24;
        }
    }

    /**
     * Inner class for the bukasend tracking block. Each field carries an explicit key, and the int
     * fields default to 0 when their keys are missing.
     */
    public class Bukasend {
        @SerializedName("id")
        private int id;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("order_code")
        private String orderCode;

        @SerializedName("orderid")
        private String orderId;

        @SerializedName("bukasend_id")
        private int bukasendId;

        @SerializedName("type")
        private String type;

        @SerializedName("invoice_id")
        private String invoiceId;

        @SerializedName("invoice_no")
        private String invoiceNo;

        @SerializedName("transaction_id")
        private String transactionId;

        @SerializedName("shipping")
        private int shipping;

        @SerializedName("shipping_original")
        private int shippingOriginal;

        @SerializedName("adjustment")
        private int adjustment;

        @SerializedName("discrepancy")
        private int discrepancy;

        @SerializedName("insurance")
        private int insurance;

        @SerializedName("cod_admin_fee")
        private int codAdminFee;

        @SerializedName("shipping_id")
        private String shippingId;

        @SerializedName("shipping_info_url")
        private String shippingInfoUrl;

        @SerializedName("booking_code")
        private String bookingCode;

        @SerializedName("courier")
        private String courier;

        @SerializedName("courier_code")
        private String courierCode;

        @SerializedName("courier_name")
        private String courierName;

        @SerializedName("courier_service_type")
        private String courierServiceType;

        @SerializedName("state")
        private String state;
    }

    /**
     * Inner class for the top-level data block. Fields without an annotation use their own names
     * as JSON keys: subtotal, pengiriman, potongan, voucher, total, pembulatan and kode_bca.
     */
    public class Data {
        private double subtotal = 0;
        /**
         * Left null, unlike the zero-defaulted amounts, so the pengiriman getters can tell a
         * missing shipping amount from zero.
         */
        private Double pengiriman = null;

        @SerializedName("pengiriman_before_promo")
        private Double pengirimanBeforePromo = null;

        @SerializedName("biaya_admin")
        private double biayaAdmin;

        @SerializedName("jasa_layanan")
        private double jasaLayanan;

        @SerializedName("ojek_name")
        private String ojekName;

        @SerializedName("ojek_phone")
        private String ojekPhone;

        @SerializedName("grab_id")
        private String grabId;

        @SerializedName("grab_url")
        private String grabUrl;

        @SerializedName("grab_driver_name")
        private String grabDriverName;

        @SerializedName("grab_driver_phone")
        private String grabDriverPhone;

        @SerializedName("rabbit_id")
        private String rabbitId;

        @SerializedName("rabbit_url")
        private String rabbitUrl;

        @SerializedName("rabbit_driver_name")
        private String rabbitDriverName;

        @SerializedName("rabbit_driver_phone")
        private String rabbitDriverPhone;

        @SerializedName("gosend_url")
        private String goSendUrl;

        @SerializedName("gosend_driver_name")
        private String goSendDriverName;

        @SerializedName("gosend_driver_phone")
        private String goSendDriverPhone;

        @SerializedName("verification_url")
        private String verificationUrl;

        private double potongan = 0;

        @SerializedName("potongan_point")
        private Double potonganPoint = null;

        private double voucher = 0;
        /**
         * Has no initializer, so a missing total key gives 0.0. getTotal subtracts potonganPoint
         * from this value.
         */
        private double total;

        private double pembulatan = 0;

        private double kode_bca = 0;

        /**
         * Cart lines read from the cart key. getProductList may prefix their IDs in place.
         */
        @SerializedName("cart")
        private List<Cart> productList;

        @SerializedName("cartdetail")
        private Detail detail;

        @SerializedName("bukasend")
        private Bukasend dataBukasend;

        @SerializedName("upload_resep")
        private boolean uploadResep = false;

        @SerializedName("ganti_pembayaran")
        private boolean gantiPembayaran = false;

        @SerializedName("time_out_ganti_pembayaran")
        private String timeOutGantiPembayaran;

        @SerializedName("ulangi_pembayaran")
        private boolean ulangiPembayaran = false;

        @SerializedName("konfirmasi_pembayaran")
        private boolean konfirmasiPembayaran = false;

        @SerializedName("allow_close_order")
        private boolean allowCloseOrder = false;

        @SerializedName("allow_rekening")
        private boolean allowRekening = false;

        @SerializedName("button_aturan_pakai_obat")
        private boolean buttonAturanPakaiObat = false;

        @SerializedName("isset_refund")
        private int issetRefund;

        /**
         * These public fields are read directly. Only dokterSiagaRemark has a getter on the outer
         * class.
         */
        @SerializedName("doktersiaga_remark")
        public String dokterSiagaRemark;

        @SerializedName("doktersiaga_view_signa_url")
        public String dokterSiagaViewSignaUrl;

        @SerializedName("doktersiaga_cart")
        public List<DokterSiagaCart> dokterSiagaCart;

        @SerializedName("merchandise")
        private List<Merchandise> merchandiseList;

        /**
         * Boxed with a true default, so three states can arrive: true, false or an explicit null.
         */
        @SerializedName("pesan_ulang")
        private Boolean allowPesanUlang = true;

        @SerializedName("va_code")
        private String vaCode;

        /**
         * Filled from the company_code key.
         */
        @SerializedName("company_code")
        private String billerCode;

        @SerializedName("max_cancel")
        private Date maxCancel;

        @SerializedName("va_active")
        private boolean vaActive = false;

        @SerializedName("va_expire_date")
        private String vaExpireDate;

        /**
         * Filled from the key order_paid_date_date and kept as the raw string.
         */
        @SerializedName("order_paid_date_date")
        private String orderPaidDate;

        @SerializedName("order_closed")
        private String orderClosed;

        @SerializedName("pc_recommendation_letter_url")
        public String pcRecommendationLetterUrl;

        /**
         * These setters change the live Data that getData() returns, so edits show up at once in
         * the outer class's formatted getters.
         */
        public Double getPengirimanBeforePromo() {
            return pengirimanBeforePromo;
        }

        public void setPengirimanBeforePromo(Double pengirimanBeforePromo) {
            this.pengirimanBeforePromo = pengirimanBeforePromo;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public double getVoucher() {
            return voucher;
        }

        public void setVoucher(double voucher) {
            this.voucher = voucher;
        }

        public Detail getDetail() {
            return detail;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        public String getPcRecommendationLetterUrl() {
            return pcRecommendationLetterUrl;
        }

        public void setPcRecommendationLetterUrl(String pcRecommendationLetterUrl) {
            this.pcRecommendationLetterUrl = pcRecommendationLetterUrl;
        }
    }

    /**
     * Holds one line of the doktersiaga_cart list. Its fields are matched by their own names:
     * name, dosage and signa.
     */
    public class DokterSiagaCart {
        public String name;
        public String dosage;
        public String signa;
    }
}
