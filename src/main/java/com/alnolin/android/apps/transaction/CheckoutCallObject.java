/*
 * Collects the checkout choices made in the app through chained setters and turns them into the
 * form fields that the checkout request sends. Setters fill either the top-level fields or the
 * nested Model, and most of them create Model on first use; setCheckoutCart turns cart rows into
 * Item entries. getFields then reads all of that shared state, leaves out empty optional values,
 * and renames or reshapes some of them. getRequests wraps each resulting field as a text/plain
 * part. The cart, a shipping method and a Model must all be set before getFields runs.
 */
package com.alnolin.android.apps.transaction;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.tools.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings({"unused", "ConstantConditions"})
public class CheckoutCallObject {

    // These are the only values setCheckoutIsUnregistered gives checkout; if it is never called,
    // checkout stays null and getFields drops the key.
    public static final String CHECKOUT_MODE_REGISTERED = "registered";
    public static final String CHECKOUT_MODE_UNREGISTERED = "unregistered";

    // The SerializedName names on these fields apply only when Gson serializes the object;
    // getFields builds its own keys and does not use them.
    public String checkout;
    @SerializedName("shipping_cost")
    public String shippingCost;
    @SerializedName("potongan_payment")
    public double potonganPayment;
    public List<Item> items;
    public int address;
    public String source;
    public Model model;
    @SerializedName("preferensi")
    public String preference;
    public String kuitansiNama;
    public Boolean kuitansiIncludeOngkir;
    public String kuitansiNamaDokter;
    // Zero means no wooden packing; getFields sends packing_kayu only when this starts above zero.
    public double packingKayu = 0;
    @SerializedName("outletapotek")
    public String ambilDiApotekId = "";
    // When true, getFields adds the point-use field with value "1"; when false it adds nothing.
    public boolean usingAlnoLinPoint = false;
    public String notes;
    public String courierNotes;
    public String isDiluted;
    public Voucher voucher;
    public String version = null;
    public String checkoutVersion = null;
    public String dokterSiagaInvoiceNo;
    public boolean pilihApotek = false;
    public String namaApotek;
    private String noConsul;
    private String distanceType;

    // Without this call source stays null and getFields drops it from the fields.
    public CheckoutCallObject init(){
        source = "ANDROID";
        return this;
    }

    public CheckoutCallObject setPotonganPayment(double value){
        this.potonganPayment = value;
        return this;
    }

    public CheckoutCallObject setVoucher(Voucher value){
        this.voucher = value;
        return this;
    }

    // A null userId becomes -1. A null account leaves userId and username as they were, which on a
    // fresh Model is 0 and null, so only user_id is sent.
    public CheckoutCallObject setCheckoutAccount(Account account){
        if(model == null) model = new Model();
        if(account != null){
            model.userId = account.getUserId() != null ? account.getUserId().intValue() : -1;
            model.username = account.getUsername();
        }
        return this;
    }

    // Copies the address into Model field by field, so address must be non-null. Coordinates are
    // kept only when both are non-null and non-zero: latitude -6.2 with longitude 0.0 sets
    // nothing, and getFields then omits both.
    public CheckoutCallObject setCheckoutAddress(Address address){
        if(model == null) model = new Model();
        model.prefix = address.getPrefix();
        model.name = address.getName();
        model.lastName = address.getLastName();
        model.mobilePhone = address.getMobilePhone();
        model.countryId = address.getCountryId();
        model.provinceId = address.getProvinceId();
        model.cityId = address.getCityId();
        model.districtId = address.getDistrictId();
        model.village = address.getVillageId();
        model.address =address.getAddressString();
        model.zipCode = address.getZipCode();
        if(address.getLatitude() != null && address.getLongitude() != null &&
                address.getLatitude() != 0.0 && address.getLongitude() != 0.0)
            model.setLatLong(address.getLatitude(), address.getLongitude());
        return this;
    }

    // Replaces any earlier items with one Item per cart row. A product id "BING_123" becomes id
    // 123 marked as bingkisan, and a row flagged isBingkisan with id "45" becomes 45, also marked.
    // After the prefix is removed the id must parse as an int, or Integer.parseInt throws
    // NumberFormatException and the build stops.
    public CheckoutCallObject setCheckoutCart(List<Cart> value){
        items = new ArrayList<>();
        for(Cart cart : value){
            Item item = new Item();
            String produkId = cart.getProductId();

            if(produkId.startsWith("BING_") || cart.isBingkisan) {
                produkId = produkId.replace("BING_","");
                item.setIsBingkisan(true);
            }

            int idConverted = Integer.parseInt(produkId);
            item.setId(idConverted);
            item.setQty(cart.getQuantity());
            item.setTypeSelling(cart.getTypeSelling());
            item.setProductIdSimilar(cart.getProductSimilarId());
            items.add(item);
        }
        return this;
    }

    public CheckoutCallObject setCheckoutIsUnregistered(boolean value){
        if(value) checkout = CHECKOUT_MODE_UNREGISTERED;
        else checkout = CHECKOUT_MODE_REGISTERED;
        return this;
    }

    public CheckoutCallObject setShippingCost(String value){
        this.shippingCost = value;
        return this;
    }

    public CheckoutCallObject setPackingKayu(double value){
        this.packingKayu = value;
        return this;
    }

    public CheckoutCallObject setAmbilDiApotekId(String value) {
        // empty or "-" keeps the default value
        if(!value.isEmpty() && !value.equals("-")) this.ambilDiApotekId = value;
        return this;
    }

    // Sent as the address field: 1 for a new address, 0 otherwise.
    public CheckoutCallObject setIsNewAddress(boolean value){
        if(value) address = 1;
        else address = 0;
        return this;
    }

    public CheckoutCallObject setPaymentMethod(PaymentMethod obj){
        return setPaymentMethod(obj.getMetode());
    }

    public CheckoutCallObject setPaymentMethod(String value){
        if(model == null) model = new Model();
        model.paymentMethod = value;
        return this;
    }

    public CheckoutCallObject setShippingMethod(ShippingMethod obj){
        if(model == null) model = new Model();
        model.shippingMethod = obj.getMetode();
        return this;
    }

    public CheckoutCallObject setTotalPrice(double value){
        if(model == null) model = new Model();
        model.totalPrice = value;
        return this;
    }

    // Unlike most setters here, this does not create Model, so call it after one that does.
    public CheckoutCallObject setWaktuEstimasi(String waktuEstimasi){
        model.waktuEstimasi = waktuEstimasi;
        return this;
    }

    public CheckoutCallObject setAndroidVersion(String version){
        this.version = version;
        return this;
    }

    // Writes 1 or 0 into Model, which getFields sends as model[is_current_location]. Like
    // setWaktuEstimasi, it needs Model to exist already.
    public CheckoutCallObject isDefaultAddress(boolean isDefault) {
        model.isDefaultAddress = isDefault ? 1 : 0;
        return this;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCourierNotes(String courierNotes) {
        this.courierNotes = courierNotes;
    }

    public void setDiluted(String isDiluted) {
        this.isDiluted = isDiluted;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    // A null or empty doctor name keeps any earlier kuitansiNamaDokter instead of clearing it.
    public void setKuitansi(String namaKuitansi, Boolean include, String namaKuitansiDokter){
        this.kuitansiNama = namaKuitansi;
        this.kuitansiIncludeOngkir = include;
        if(namaKuitansiDokter != null && !namaKuitansiDokter.isEmpty()) this.kuitansiNamaDokter = namaKuitansiDokter;
    }
    public void setTypePaket(String typePaket){
        if(model == null) model = new Model();
        model.typePaket = typePaket;
    }

    public void setDokterSiagaInvoiceNo(String dokterSiagaInvoiceNo){
        this.dokterSiagaInvoiceNo = dokterSiagaInvoiceNo;
    }

    public void setCheckoutVersion(String checkoutVersion){
        this.checkoutVersion = checkoutVersion;
    }

    public void setPilihApotek(boolean pilihApotek) {
        this.pilihApotek = pilihApotek;
    }

    public void setNamaApotek(String namaApotek) {
        this.namaApotek = namaApotek;
    }
    public void setNoConsul(String noConsul) {
        this.noConsul = noConsul;
    }

    public void setDistanceType(String distanceType) {
        this.distanceType = distanceType;
    }

    // Builds the flat form map from the state the setters left. items, model and
    // model.shippingMethod must be non-null here, because they are read without checks. Int,
    // double and boolean values stay as they are and become text only in getRequests. Each call
    // rebuilds the map from the current state.
    public Map<String, Object> getFields(){
        Map<String, Object> map = new HashMap<>();
        map.put("checkout", checkout);
        map.put("shipping_cost", shippingCost);
        map.put("address", address);
        map.put("source", source);
        map.put("user_id", model.userId);
        map.put("model[username]", model.username);
        map.put("model[prefix]", model.prefix);
        map.put("model[name]", model.name);
        map.put("model[last_name]", model.lastName);
        map.put("model[mobile_phone]", model.mobilePhone);
        // These two fixed values are sent the same on every request.
        map.put("model[group_id]", "3");
        map.put("model[active]", "1");
        map.put("model[is_current_location]", model.isDefaultAddress);
        // Each item gets a pair of keys by its index: items[0][id] and items[0][qty], then
        // items[1][id] and so on. is_bingkisan is added only for marked items.
        for(int i=0; i<items.size(); i++) {
            map.put("items["+ i +"][id]", AppUtils.getInstance().standardNumberFormat(items.get(i).id));
            map.put("items["+ i +"][qty]", AppUtils.getInstance().standardNumberFormat(items.get(i).qty));
            if(items.get(i).isBingkisan) map.put("items["+ i +"][is_bingkisan]", true);
        }
        String zipCodeTemp = model.zipCode != null && !model.zipCode.isEmpty() ? model.zipCode : "";
        // Region ids are sent only when non-empty. Village, address and zip code are always sent,
        // with "" or "-" in place of a missing value.
        if(model.countryId != null && !model.countryId.isEmpty()) map.put("model[country_id]", model.countryId);
        if(model.provinceId != null && !model.provinceId.isEmpty()) map.put("model[province_id]", model.provinceId);
        if(model.cityId != null && !model.cityId.isEmpty()) map.put("model[city_id]", model.cityId);
        if(model.districtId != null && !model.districtId.isEmpty()) map.put("model[district_id]", model.districtId);
        map.put("model[village]", model.village != null ? model.village : "");
        map.put("model[address]", model.address != null ? model.address : "-");
        map.put("model[zip_code]", zipCodeTemp);
        // Coordinates go out only when setCheckoutAddress saw a usable pair.
        if(model.isLatLongSet){
            map.put("model[latitude]", model.latitude);
            map.put("model[longitude]", model.longitude);
        }
        map.put("model[payment_method]", model.paymentMethod);
        // PAKET REGULER is sent as PAKET
        String shippingTemp;
        shippingTemp = Objects.equals(model.shippingMethod, "PAKET REGULER") ? "PAKET" : model.shippingMethod;
        map.put("model[shipping_method]", shippingTemp);
        if(model.typePaket != null) map.put("model[type_paket]", model.typePaket);
        // The estimated time is sent only for these two methods, matched case-sensitively against
        // the raw shippingMethod, and only if it is set.
        if((model.shippingMethod.equals("LANGSUNG") || model.shippingMethod.equals("AMBIL DI APOTEK")) && model.waktuEstimasi != null){
            map.put("model[waktu_estimasi]", model.waktuEstimasi);
        }
        // The outlet id is sent under outletapotek after encoding by AppUtils.base64encode.
        if(!ambilDiApotekId.isEmpty()) map.put("outletapotek", AppUtils.getInstance().base64encode(ambilDiApotekId));
        // Example: packingKayu 15000 with 20000 voucher left gives -5000, which is clamped to 0,
        // so packing_kayu is sent as 0; with 5000 left it is sent as 10000. intValue drops any
        // fraction, so 12500.7 is sent as 12500.
        double packingKayuTemp = packingKayu;
        if(packingKayuTemp > 0){
            // remaining voucher discount is deducted from the wooden packing cost
            if(voucher != null && voucher.getSisaPotonganVoucher() != null){
                packingKayuTemp = packingKayuTemp - voucher.getSisaPotonganVoucher();
                if(packingKayuTemp < 0)
                    packingKayuTemp = 0;
            }
            map.put("packing_kayu", ((Double) packingKayuTemp).intValue());
        }
        map.put("potongan_payment", AppUtils.getInstance().standardNumberFormat(potonganPayment));
        // The voucher code is sent only when it is non-empty; a voucher without a code can still
        // lower packing_kayu above.
        if(voucher != null && voucher.getKode() != null && !voucher.getKode().isEmpty()) map.put("voucher", voucher.getKode());
        map.put("model[total_price]", model.totalPrice);
        if(usingAlnoLinPoint) {
            map.put("k24klikpoint[use]", "1");
        }
        if(notes != null && !notes.isEmpty()) map.put("notes", notes);
        if(courierNotes != null && !courierNotes.isEmpty()) map.put("model[courier_notes]", courierNotes);
        // "true" in any case gives 1 and any other non-null text gives 0; null leaves the key out.
        if(isDiluted != null) map.put("model[is_dry_syrup_diluted]", "true".equalsIgnoreCase(isDiluted) ? 1 : 0);
        if(preference != null && !preference.isEmpty()){
            map.put("preferensi", preference);
        }
        if(kuitansiNama != null && !kuitansiNama.isEmpty()){
            map.put("kuitansi_nama", kuitansiNama);
        }
        if(kuitansiNamaDokter != null && !kuitansiNamaDokter.isEmpty()){
            map.put("kuitansi_nama_dokter", kuitansiNamaDokter);
        }
        if(version != null && !version.isEmpty()){
            map.put("android_version", version);
        }
        if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
            map.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
        }
        if(checkoutVersion != null && !checkoutVersion.isEmpty()){
            map.put("checkout_version", checkoutVersion);
        }
        // Sent in every request, whether true or false.
        map.put("pilih_apotek", pilihApotek);
        // The pharmacy name goes to both nama_apotek and delivery_source, except for PAKET or
        // PAKET REGULER, compared ignoring case.
        if(namaApotek != null && !namaApotek.isEmpty() && !model.shippingMethod.equalsIgnoreCase("PAKET") && !model.shippingMethod.equalsIgnoreCase("PAKET REGULER")){
            map.put("nama_apotek", namaApotek);
            map.put("delivery_source", namaApotek);
        }
        if(noConsul != null && !noConsul.isEmpty()){
            map.put("no_consul", noConsul);
        }
        if (distanceType != null && !distanceType.isEmpty()) {
            map.put("distance_type", distanceType);
        }
        // A null value, for example username for an unregistered checkout, is left out.
        map.values().removeAll(Collections.singleton(null));
        return map;
    }

    // Sends each field as a text/plain part named by its map key, using toString on the value.
    // getFields leaves out the fields whose value is null.
    public Map<String, RequestBody> getRequests(){
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for(Map.Entry<String ,Object> entry : getFields().entrySet()){
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), entry.getValue().toString());
            requestBodyMap.put(entry.getKey(), body);
        }
        return requestBodyMap;
    }

    // One cart row in the request; getFields sends only id, qty and is_bingkisan from it, not
    // type_selling or product_id_similar.
    public static class Item{
        public int id;
        public double qty;
        @SerializedName("is_bingkisan")
        public boolean isBingkisan = false;
        @SerializedName("type_selling")
        public String type_selling;
        @SerializedName("product_id_similar")
        public String product_id_similar;

        public Item(int id, double qty, String type_selling, String product_id_similar) {
            this.id = id;
            this.qty = qty;
            this.type_selling = type_selling;
            this.product_id_similar = product_id_similar;
        }

        public Item() {
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public void setIsBingkisan(boolean isBingkisan) {
            this.isBingkisan = isBingkisan;
        }
        public void setTypeSelling(String value){
            this.type_selling = value;
        }

        public void setProductIdSimilar(String idSimilar) {
            this.product_id_similar = idSimilar;
        }
    }

    // Buyer, address, payment and shipping details filled by the outer setters and read directly
    // by getFields.
    public static class Model{
        public String username;
        public int userId;
        public String prefix;
        public String name;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("mobile_phone")
        public String mobilePhone;
        @SerializedName("country_id")
        public String countryId;
        @SerializedName("province_id")
        public String provinceId;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("district_id")
        public String districtId;
        public String village;
        @SerializedName("address")
        public String address;
        @SerializedName("zip_code")
        public String zipCode;
        /**
         * Becomes true only through setLatLong; while it is false, getFields sends no latitude or
         * longitude even if they were assigned.
         */
        public boolean isLatLongSet = false;
        public double latitude;
        public double longitude;
        @SerializedName("payment_method")
        public String paymentMethod;
        @SerializedName("shipping_method")
        public String shippingMethod;
        @SerializedName("waktu_estimasi")
        public String waktuEstimasi;
        @SerializedName("type_paket")
        public String typePaket = null;
        public double totalPrice;
        /**
         * Holds 1 or 0, written by isDefaultAddress.
         */
        public int isDefaultAddress;

        public void setLatLong(double latitude, double longitude){
            isLatLongSet = true;
            this.latitude = latitude;
            this.longitude = longitude;
        }

    }

}
