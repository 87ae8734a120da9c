/*
 * Models one order that Gson fills from JSON, with keys named by the @SerializedName annotations.
 * It holds a few top-level flags and a data field holding Data. Data nests the Detail record under
 * cartdetail, the Bukasend shipping record, and lists of carts, merchandise and DokterSiagaCart
 * entries. The outer getters reach into these through getData(), getDetail() and getBukasend(),
 * and amounts become display text through AppUtils.summaryDoubleToString. Most getters do no null
 * checks, so data, detail or bukasend must be present first; the few guarded ones fall back to
 * null, false, an empty string or an empty list.
 */
package com.alnolin.android.transaction;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Transaction {
    @SerializedName("is_request_resep") public int isRequestResep;
    @SerializedName("url_image_resep") public String urlImageResep;
    /**
     * Boxed so a missing or null JSON value stays null; getBiayaResepString then returns an empty
     * string instead of formatting it.
     */
    @SerializedName("biaya_resep") public Double biayaResep;

    /**
     * Initialised to true; Gson keeps that value when need_confirm is absent, because it only
     * assigns fields present in the JSON.
     */
    @SerializedName("need_confirm") public boolean needConfirm = true;
    @SerializedName("need_confirm_message") public String needConfirmMessage;

    @SerializedName("progress_bar_start") public Date progressBarStart;
    @SerializedName("progress_bar_end") public Date progressBarEnd;

    /**
     * Read from mt_allow_repay and left false unless the response sets it.
     */
    @SerializedName("mt_allow_repay") public boolean midtransAllowRepay = false;

    /**
     * Data class
     **/
    public class Data {
        /**
         * Carts under the JSON key cart; getProductList walks this list directly with no null
         * check, so it must be set before that call.
         */
        @SerializedName("cart") public List<Cart> productList;
        @SerializedName("merchandise") public List<Merchandise> merchandiseList;
        /**
         * The primitive amounts here read as 0.0 when unset, while pengiriman,
         * pengirimanBeforePromo and potonganPoint are boxed so null can stand apart from zero.
         */
        public double subtotal = 0.0;
        /**
         * Null is kept distinct from zero: getPengirimanString returns an empty string for it and
         * getPengirimanStringAlterZeroToGratis a resource message.
         */
        public Double pengiriman = null;
        @SerializedName("pengiriman_before_promo") public Double pengirimanBeforePromo = null;
        public double potongan = 0.0;
        /**
         * When non-null, the outer getTotal subtracts this from total, so every total string shows
         * the amount after the point deduction.
         */
        @SerializedName("potongan_point") public Double potonganPoint = null;
        public double voucher = 0.0;
        public double pembulatan = 0.0;
        @SerializedName("kode_bca") public double kode_bca = 0.0;
        /**
         * Raw total from the response; getTotal, getTotalString and
         * getTotalStringAlterZeroToGratis take potonganPoint off it before use.
         */
        public double total;
        /**
         * The order's Detail record comes from the key cartdetail; getDetail and every
         * detail-based getter read it through this field.
         */
        @SerializedName("cartdetail") public Detail detail;
        /**
         * Shipping record from the key bukasend; every getter built on getBukasend dereferences it
         * without a null check.
         */
        @SerializedName("bukasend") public Bukasend dataBukasend;
        @SerializedName("va_code") public String vaCode;
        /**
         * Exposed through getBillerCode even though the JSON key is company_code.
         */
        @SerializedName("company_code") public String billerCode;
        @SerializedName("va_expire_date") public String vaExpireDate;
        /**
         * Read by getDriverName and getDriverPhone; the GoSend, Grab and Rabbit drivers each have
         * separate fields and getters.
         */
        @SerializedName("ojek_name") public String ojekName;
        @SerializedName("ojek_phone") public String ojekPhone;

        @SerializedName("gosend_driver_name") public String goSendDriverName;
        @SerializedName("gosend_driver_phone") public String goSendDriverPhone;
        @SerializedName("grab_driver_name") public String grabDriverName;
        @SerializedName("grab_driver_phone") public String grabDriverPhone;
        @SerializedName("rabbit_driver_name") public String rabbitDriverName;
        @SerializedName("rabbit_driver_phone") public String rabbitDriverPhone;
        @SerializedName("verification_url") public String verificationUrl;
        @SerializedName("gosend_url") public String goSendUrl;
        @SerializedName("grab_url") public String grabUrl;
        @SerializedName("rabbit_url") public String rabbitUrl;
        @SerializedName("grab_id") public String grabId;
        @SerializedName("rabbit_id") public String rabbitId;
        @SerializedName("biaya_admin") public double biayaAdmin;
        @SerializedName("jasa_layanan") public double jasaLayanan;
        @SerializedName("max_cancel") public Date maxCancel;
        /**
         * An int, so showIssetRefund hands it back as a number rather than a boolean like the
         * other show methods.
         */
        @SerializedName("isset_refund") public int issetRefund;
        @SerializedName("doktersiaga_remark") public String dokterSiagaRemark;
        @SerializedName("doktersiaga_view_signa_url") public String dokterSiagaViewSignaUrl;
        @SerializedName("doktersiaga_cart") public List<DokterSiagaCart> dokterSiagaCart;
        /**
         * Each action flag from here on backs one outer show or allow method; for example
         * ganti_pembayaran feeds showGantiPembayaran.
         */
        @SerializedName("upload_resep") public boolean uploadResep = false;
        @SerializedName("ganti_pembayaran") public boolean gantiPembayaran = false;
        @SerializedName("ulangi_pembayaran") public boolean ulangiPembayaran = false;
        @SerializedName("konfirmasi_pembayaran") public boolean konfirmasiPembayaran = false;
        @SerializedName("allow_close_order") public boolean allowCloseOrder = false;
        @SerializedName("allow_rekening") public boolean allowRekening = false;
        @SerializedName("button_aturan_pakai_obat") public boolean buttonAturanPakaiObat = false;
        /**
         * The only flag in Data initialised to true; it is mapped from pesan_ulang and read by
         * allowPesanUlang.
         */
        @SerializedName("pesan_ulang") public boolean allowPesanUlang = true;
        @SerializedName("va_active") public boolean vaActive = false;



        public Double getPengirimanBeforePromo() {
            return pengirimanBeforePromo;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public double getVoucher() {
            return voucher;
        }

        public void setPengirimanBeforePromo(Double pengirimanBeforePromo) {
            this.pengirimanBeforePromo = pengirimanBeforePromo;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public void setVoucher(double voucher) {
            this.voucher = voucher;
        }
    }

    /**
     * One entry of the doktersiaga_cart list; its field names equal the JSON keys, so Gson maps
     * them without annotations.
     */
    public class DokterSiagaCart {
        public String signa;
        public String name;
        public String dosage;
    }

    /**
     * Shipping record from the bukasend key; amounts such as shipping, insurance and codAdminFee
     * are ints, and the outer getters return each field unchanged.
     */
    public class Bukasend{
        @SerializedName("booking_code") public String bookingCode;
        @SerializedName("bukasend_id") public int bukasendId;
        public String courier;
        @SerializedName("courier_code") public String courierCode;
        @SerializedName("courier_name") public String courierName;
        @SerializedName("courier_service_type") public String courierServiceType;
        @SerializedName("cod_admin_fee") public int codAdminFee;
        public int id;
        @SerializedName("invoice_id") public String invoiceId;
        @SerializedName("invoice_no") public String invoiceNo;
        @SerializedName("order_code") public String orderCode;
        @SerializedName("orderid") public String orderId;
        public int shipping;
        @SerializedName("shipping_id") public String shippingId;
        @SerializedName("shipping_original") public int shippingOriginal;
        public String state;
        @SerializedName("transaction_id") public String transactionId;
        @SerializedName("shipping_info_url") public String shippingInfoUrl;
        @SerializedName("created_at") public String createdAt;
        @SerializedName("updated_at") public String updatedAt;
        public int insurance;
        public int adjustment;
        public int discrepancy;
        public String type;
    }

    /**
     * Order header under cartdetail, holding customer name, address ids, outlet and patient
     * coordinates, status and refund fields.
     */
    public class Detail{
        public String id;
        public Date date;
        public String notes;
        public String prefix;
        public String name;
        @SerializedName("last_name") public String lastName;
        @SerializedName("payment_method") public String paymentMethod;
        @SerializedName("shipping_method") public String shippingMethod;
        public String shipper;
        /**
         * The keys cross over: address_note fills addressDetail and address fills addressNote, so
         * getAddressString, which passes addressNote, uses the JSON address value.
         */
        @SerializedName("address_note") public String addressDetail;
        @SerializedName("address") public String addressNote;
        @SerializedName("province_id") public String provinceId;
        @SerializedName("city_id") public String cityId;
        @SerializedName("district_id") public String districtId;
        @SerializedName("country_id") public String countryId;
        /**
         * Numeric status id; getCartStatus looks it up in the database only when cart_status_name
         * is null.
         */
        @SerializedName("cart_status_id") public int cartStatus;
        @SerializedName("cart_status_name") public String cartStatusName;
        @SerializedName("order_code") public String orderCode;
        @SerializedName("mobile_phone") public String mobilePhone;
        @SerializedName("url_resep") public String imageResep;
        /**
         * A primitive double, so it is 0 whenever the response leaves it unset, and the packing
         * strings always have a number to format.
         */
        @SerializedName("packing_kayu") public double packingKayu = 0;
        @SerializedName("packing_kayu_terpotong") public boolean packingKayuTerpotong = false;
        @SerializedName("isrefund") public int isrefund;
        @SerializedName("user_id") public String userId;
        @SerializedName("status_refund") public String statusRefund;
        @SerializedName("village_id") public String villageId;
        @SerializedName("village") public String village;
        @SerializedName("outlet_id") public String outletId;
        @SerializedName("outlet_name") public String outletName;
        @SerializedName("outlet_address") public String outletAddress;
        @SerializedName("outlet_telp") public String outletTelp;
        @SerializedName("outlet_lat") public Double outletLat;
        @SerializedName("outlet_long") public Double outletLong;
        @SerializedName("latitude_pasien") public Double pasienLat;
        @SerializedName("longitude_pasien") public Double pasienLong;
        @SerializedName("waktu_estimasi") public Date waktuEstimasi;
        @SerializedName("no_resi") public String noResi;
        /**
         * Boxed Boolean that can hold null; showKieForm maps null to false instead of unboxing it.
         */
        @SerializedName("show_kie_form") public Boolean showKieForm = false;

        public void setIsrefund(int isrefund){
            this.isrefund = isrefund;
        }

    }

    /**
     * Builds a new list holding the same Cart objects and changes those carts in place; requires
     * data and data.productList to be non-null.
     */
    public List<Cart> getProductList() {
        List<Cart> newProductList = new ArrayList<>();
        for (Cart cart: data.productList){
            // A bingkisan cart gets BING_ prefixed to its product id once, e.g. 123 becomes
            // BING_123; the startsWith check stops a second call from producing BING_BING_123.
            if (cart.isBingkisan == true && !cart.getProductId().startsWith("BING_")){
                cart.setProductId("BING_" + cart.getProductId());
            }
            // Writes satuan, max qty and multiply qty back through each setter using the matching
            // getter's result, so any value a getter supplies reaches the setter.
            cart.setSatuan(cart.getSatuan());
            cart.setProductMaxQty(cart.getProductMaxQty());
            cart.setProductMultiplyQty(cart.getProductMultiplyQty());
            // Adds the same Cart reference, not a copy, so the changes above also remain in
            // data.productList.
            newProductList.add(cart);
        }
        return newProductList;
    }

    /**
     * Returns the live Data object itself, so changes made through it show up in every getter.
     */
    public Data getData() { return data; }


    public String getAddressDetail() { return getDetail().addressDetail; }

    public String getAddressNote() { return getDetail().addressNote; }

    /**
     * Hands the country, province, city and district ids, the village name (not villageId) and
     * addressNote to AppUtils.displayAddress, along with the activity.
     */
    public String getAddressString(BaseActivity activity) { return AppUtils.getInstance().displayAddress(activity, getDetail().countryId, getDetail().provinceId, getDetail().cityId, getDetail().districtId, getDetail().village, getDetail().addressNote); }

    public int getAdjustment(){ return getBukasend().adjustment; }

    public double getBiayaAdmin() { return getData().biayaAdmin; }

    public String getBiayaAdminString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().biayaAdmin, false);
    }

    /**
     * Reads the top-level biayaResep rather than Data, so it needs no data to be present.
     */
    public String getBiayaResepString() {
        if (biayaResep == null) return "";
        return AppUtils.getInstance().summaryDoubleToString(biayaResep, false);
    }

    public String getBillerCode() {
        return getData().billerCode;
    }

    public String getBookingCode() {
        // Prefers the Bukasend booking code and falls back to getNoResi when it is null; that
        // fallback tolerates a missing detail, but a missing bukasend still throws.
        return getBukasend().bookingCode == null ? getNoResi() : getBukasend().bookingCode;
    }

    /**
     * bukasendId is a primitive int, so an absent value comes back as 0.
     */
    public int getBukasendId(){
        if (getBukasend().bukasendId == 0) getBukasend().bukasendId = 0;
        return getBukasend().bukasendId;
    }

    /**
     * Prefers the server-sent cart_status_name; only when it is null does it ask the activity's
     * database helper for the name of the numeric status. It logs the id through DebugUtils first.
     */
    public String getCartStatus(BaseActivity activity) {
        DebugUtils.getInstance().v("getCartStatus: " + getDetail().cartStatus);
        if (getDetail().cartStatusName != null) return getDetail().cartStatusName;
        return activity.getDbHelper().getCartStatus(getDetail().cartStatus);
    }

    /**
     * Returns the raw numeric status that getCartStatus would look up, logging it under the same
     * getCartStatus label.
     */
    public int getCartStatusId(BaseActivity activity) {
        DebugUtils.getInstance().v("getCartStatus: " + getDetail().cartStatus);
        return getDetail().cartStatus;
    }

    public String getCityId() { return getDetail().cityId; }

    public int getCodAdminFee(){ return getBukasend().codAdminFee; }

    public String getCountryId() { return getDetail().countryId; }

    public String getCourier(){ return getBukasend().courier; }

    public String getCourierCode(){ return getBukasend().courierCode; }

    public String getCourierName(){ return getBukasend().courierName; }

    public String getCourierServiceType(){ return getBukasend().courierServiceType; }

    public String getCreatedAt(){ return getBukasend().createdAt; }

    public Date getDate() { return getDetail().date; }

    /**
     * Passes the flag straight to AppUtils.displayDate, which chooses the format.
     */
    public String getDateString(boolean dateOnlyAndShortenedMonth) {
        return AppUtils.getInstance().displayDate(getDetail().date, dateOnlyAndShortenedMonth);
    }

    public int getDiscrepancy(){ return getBukasend().discrepancy; }

    public String getDistrictId() { return getDetail().districtId; }

    /**
     * Unlike most getters here, checks data for null and returns null in that case.
     */
    public String getDokterSiagaRemark() {
        if (getData() != null) return getData().dokterSiagaRemark;
        return null;
    }

    public String getDriverName() {
        return getData().ojekName;
    }

    public String getDriverPhone() { return getData().ojekPhone; }

    public String getGoSendDriverName(){ return getData().goSendDriverName; }

    public String getGoSendDriverPhone() { return getData().goSendDriverPhone; }

    public String getGoSendUrl(){ return getData().goSendUrl; }

    public String getGrabDriverName(){ return getData().grabDriverName; }

    public String getGrabDriverPhone() { return getData().grabDriverPhone; }

    public String getGrabId() { return getData().grabId; }

    public String getGrabUrl() { return getData().grabUrl; }

    public String getId() { return getDetail().id; }

    public int getIdBukasend(){ return getBukasend().id; }

    /**
     * This and the similar outlet, patient, shipper, noResi and waktuEstimasi guards test
     * getDetail(), which still dereferences data, so they cover only a missing detail.
     */
    public String getImageResep() {
        if (getDetail() != null) return getDetail().imageResep;
        return null;
    }

    public int getInsurance(){ return getBukasend().insurance; }

    public String getInvoiceId(){ return getBukasend().invoiceId; }

    public String getInvoiceNo(){ return getBukasend().invoiceNo; }

    public int getIsrefund() {
        return getDetail().isrefund;
    }

    public double getJasaLayanan() {
        return getData().jasaLayanan;
    }

    public String getJasaLayananString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().jasaLayanan, false);
    }

    public String getKodeBcaString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().kode_bca, false);
    }

    public String getLastName() { return getDetail().lastName; }

    public Date getMaxCancel() {
        return getData().maxCancel;
    }

    /**
     * Never returns null: a missing data or list yields a fresh empty ArrayList, while a present
     * list is returned itself, so edits to it reach Data.
     */
    public List<Merchandise> getMerchandiseList() {
        if (data == null || data.merchandiseList == null) {
            return new ArrayList<>();
        }
        return data.merchandiseList;
    }

    public String getMobilePhone() { return getDetail().mobilePhone; }

    public String getName() { return getDetail().name; }

    public String getNoResi() { if (getDetail() != null) return getDetail().noResi; return null;}

    public String getNotes() { return getDetail().notes; }

    public String getOrderCode() { return getDetail().orderCode; }

    public String getOrderCodeBukasend(){ return getBukasend().orderCode; }

    public String getOrderId(){ return getBukasend().orderId; }

    public String getOutletAddress() {
        if (getDetail() != null) return getDetail().outletAddress;
        return null;
    }

    public Double getOutletLat() {
        if (getDetail() != null) return getDetail().outletLat;
        return null;
    }

    public Double getOutletLong() {
        if (getDetail() != null) return getDetail().outletLong;
        return null;
    }

    public String getOutletName() {
        if (getDetail() != null) return getDetail().outletName;
        return null;
    }

    public String getOutletTelp() {
        if (getDetail() != null) return getDetail().outletTelp;
        return null;
    }

    public String getPackingKayuString() {
        return AppUtils.getInstance().summaryDoubleToString(getDetail().packingKayu, false);
    }

    /**
     * Same value as getPackingKayuString, formatted with the two extra true arguments that every
     * AlterZeroToGratis method passes.
     */
    public String getPackingKayuStringAlterZeroToGratis() {
        return AppUtils.getInstance().summaryDoubleToString(getDetail().packingKayu, false, true, true);
    }

    public Double getPasienLat() { if (getDetail() != null) return getDetail().pasienLat; return null;}

    public Double getPasienLong() { if (getDetail() != null) return getDetail().pasienLong; return null;}

    public String getPaymentMethod() {
        return getDetail().paymentMethod;
    }

    public String getPembulatanString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().pembulatan, false);
    }

    public Double getPengiriman() {
        return getData().pengiriman;
    }

    /**
     * Returns text, unlike Data.getPengirimanBeforePromo of the same name, which returns the
     * Double; a null value gives an empty string.
     */
    public String getPengirimanBeforePromo() {
        if (getData().pengirimanBeforePromo == null) return "";
        return AppUtils.getInstance().summaryDoubleToString(getData().pengirimanBeforePromo, false);
    }

    public String getPengirimanString() {
        if (getData().pengiriman == null) return "";
        return AppUtils.getInstance().summaryDoubleToString(getData().pengiriman, false);
    }

    /**
     * A null pengiriman yields the transaction_pengiriman_handled resource text instead of an
     * amount; otherwise it formats with the two extra true arguments.
     */
    public String getPengirimanStringAlterZeroToGratis(Context context) {
        if (getData().pengiriman == null) return context.getString(R.string.transaction_pengiriman_handled);
        return AppUtils.getInstance().summaryDoubleToString(getData().pengiriman, false, true, true);
    }

    /**
     * Null when data or the point amount is missing; getTotal and getPotonganPointString both
     * branch on that null.
     */
    public Double getPotonganPoint() {
        if (getData() == null || getData().potonganPoint == null) return null;
        return getData().potonganPoint;
    }

    public String getPotonganPointString() {
        if (getPotonganPoint() == null) return "";
        return AppUtils.getInstance().summaryDoubleToString(getPotonganPoint(), false);
    }

    public String getPotonganString() {
        // Potongan and voucher are the only amounts formatted with true as the second argument;
        // every other amount string here passes false.
        return AppUtils.getInstance().summaryDoubleToString(getData().potongan, true);
    }

    public String getPrefix() { return getDetail().prefix; }

    public String getProvinceId() { return getDetail().provinceId; }

    public String getRabbitDriverName(){ return getData().rabbitDriverName; }

    public String getRabbitDriverPhone() { return getData().rabbitDriverPhone; }

    public String getRabbitId() { return getData().rabbitId; }

    public String getRabbitUrl() { return getData().rabbitUrl; }

    /**
     * Joins name and lastName with one space; Java string concatenation turns a null part into the
     * text null, e.g. "Ana null".
     */
    public String getReceiverName() {
        return getDetail().name + " " + getDetail().lastName;
    }

    public String getShipper() {
        if (getDetail() != null) return getDetail().shipper;
        return null;
    }

    public int getShipping(){ return getBukasend().shipping; }

    public String getShippingId(){ return getBukasend().shippingId; }

    public String getShippingInfoUrl(){ return getBukasend().shippingInfoUrl; }

    public String getShippingMethod() { return getDetail().shippingMethod; }

    public int getShippingOriginal(){ return getBukasend().shippingOriginal; }

    public String getState(){ return getBukasend().state; }

    public String getStatusRefund() {
        return getDetail().statusRefund;
    }

    public String getSubtotalString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().subtotal, false);
    }

    /**
     * Subtracts the point deduction when present, so total 50000.0 with potonganPoint 5000.0 gives
     * 45000.0; with no points, total is returned as is.
     */
    public double getTotal() {
        if (getPotonganPoint() != null) {
            return getData().total - getPotonganPoint();
        } else {
            return getData().total;
        }
    }

    public String getTotalString() {
        return AppUtils.getInstance().summaryDoubleToString(getTotal(), false);
    }

    public String getTotalStringAlterZeroToGratis() {
        return AppUtils.getInstance().summaryDoubleToString(getTotal(), false, true, true);
    }

    public String getTransactionId(){ return getBukasend().transactionId; }

    public String getType(){ return getBukasend().type; }

    public String getUpdatedAt(){ return getBukasend().updatedAt; }

    public String getUserId() {
        return getDetail().userId;
    }

    public String getVaCode() {
        return getData().vaCode;
    }

    public String getVaExpireDate() {
        return getData().vaExpireDate;
    }

    public String getVerificationUrl() { return getData().verificationUrl; }

    public String getVillage() {
        return getDetail().village;
    }

    public String getVillageId() {
        return getDetail().villageId;
    }

    public String getVoucherString() {
        return AppUtils.getInstance().summaryDoubleToString(getData().voucher, true);
    }

    public Date getWaktuEstimasi() {if (getDetail() != null) return getDetail().waktuEstimasi; return null;}

    /**
     * Filled from the JSON key data by its field name and read by the getters above, mostly
     * without null checks.
     */
    public Data data;

    /**
     * Both helpers dereference getData() first, so they throw when data is null whatever the
     * caller checks afterwards.
     */
    private Bukasend getBukasend(){ return getData().dataBukasend; }
    private Detail getDetail() {
        return getData().detail;
    }
    public boolean isPackingKayuTerpotong() { return getDetail().packingKayuTerpotong; }
    public boolean isVaActive() { return getData().vaActive; }

    public boolean allowPesanUlang() {
        return getData().allowPesanUlang;
    }
    public boolean showAturanPakaiObat() {
        return getData().buttonAturanPakaiObat;
    }
    public boolean showCloseOrder() {
        return getData().allowCloseOrder;
    }
    public boolean showGantiPembayaran() {
        return getData().gantiPembayaran;
    }
    /**
     * Returns the int issetRefund as is rather than a boolean.
     */
    public int showIssetRefund(){
        return getData().issetRefund;
    }
    /**
     * The ternary avoids unboxing a null Boolean, which would throw a NullPointerException.
     */
    public boolean showKieForm(){
        return getDetail().showKieForm != null ? getDetail().showKieForm : false;
    }
    public boolean showKonfirmasiPembayaran() {
        return getData().konfirmasiPembayaran;
    }
    public boolean showRekening() {
        return getData().allowRekening;
    }
    public boolean showUlangiPembayaran() {
        return getData().ulangiPembayaran;
    }
    public boolean showUploadResep() {
        return getData().uploadResep;
    }
}
