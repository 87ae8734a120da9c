/*
 * Collects a checkout order through chained setters and flattens it into form fields for an HTTP
 * request. The setters fill the top-level fields and lazily create the nested Model, which holds
 * the recipient, address, prices and the shipping and payment methods. They also build the Item
 * list from carts and, for unregistered checkout, a Pengirim taken from the account. getFields
 * turns all of this into a map with bracketed keys such as model[name] or items[0][qty], and
 * getRequests wraps each value as a text/plain OkHttp RequestBody. setCheckoutIsUnregistered has
 * to run before setCheckoutAccount, and model, items and the shipping method have to be set before
 * getFields runs.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckoutCallObject {

/**
 * These are the two values the checkout field takes. setCheckoutAccount compares against the
 * unregistered value without regard to case.
 */
public final static String CHECKOUT_MODE_UNREGISTERED = "unregistered";

public final static String CHECKOUT_MODE_REGISTERED = "registered";

public String checkout;

@SerializedName("shipping_cost")
public String shippingCost;

public String source;

public Model model;

/**
 * Set to 1 for a new address and 0 otherwise by setIsNewAddress, and sent under the address key.
 */
public int address;

public List<Item> items;

/**
 * This is added to the fields only when it is above zero, after subtracting any remaining voucher
 * discount.
 */
public double packingKayu = 0;

public Pengirim pengirim;

public Voucher voucher;

@SerializedName("potongan_payment")
public double potonganPayment;

/**
 * Starts as an empty string so getFields can call isEmpty without a null check. A non-empty value
 * is sent base64-encoded under outletapotek.
 */
@SerializedName("outletapotek")
public String ambilDiApotekId = "";

public Boolean kuitansiIncludeOngkir;

public String kuitansiNama;

public String kuitansiNamaDokter;

public boolean usingAlnoLinPoint = false;

public String version = null;

public String dokterSiagaInvoiceNo;

public String notes;

public String checkoutVersion = null;

public boolean pilihApotek = false;

public String namaApotek;

public String idAddress;

public boolean bukasend = false;

public String cityAsalBukasend;

public String cityTujuanBukasend;

@SerializedName("address_note")
public String addressDetail;

public String priceSource;

public String noConsul;

/**
 * Needs model and items to be non-null and model.shippingMethod to be set, because all three are
 * dereferenced here. The HashMap keeps no key order. Optional values are left out entirely rather
 * than sent empty.
 */
public Map<String, Object> getFields () {

    Map<String, Object> map = new HashMap<>();

    // A null zip code becomes an empty string, and any other value, including an empty one, passes
    // through unchanged.
    String zipCode = model.zipCode;
    if (zipCode == null) {
        zipCode = "";
    } else if (zipCode.isEmpty()) {
        zipCode = "";
    } else {
        zipCode = model.zipCode;

    }

    map.put("checkout", checkout);
    map.put("shipping_cost", shippingCost);
    map.put("address", address);
    map.put("source", source);
    map.put("user_id", model.userId);
    map.put("model[username]", model.username);
    map.put("model[password]", model.password);
    map.put("model[prefix]", model.prefix);
    map.put("model[name]", model.name);
    map.put("model[last_name]", model.lastName);
    map.put("model[mobile_phone]", model.mobilePhone);
    // Both values are fixed constants and do not depend on the account or the address.
    map.put("model[group_id]", "3");
    map.put("model[active]", "1");

    // Each cart line expands into keys indexed by its position. For example, the first item gives
    // items[0][id] and items[0][qty], and is_bingkisan is added only when it is true. A null
    // type_selling or product_id_similar is sent as an empty string.
    for (int i = 0; i < items.size(); i++) {
        map.put("items[" + i + "][id]", AppUtils.getInstance().standardNumberFormat(items.get(i).id));
        map.put("items[" + i + "][qty]", AppUtils.getInstance().standardNumberFormat(items.get(i).qty));
        if (items.get(i).isBingkisan) {
            map.put("items[" + i + "][is_bingkisan]", true);
        }
        map.put("items[" + i + "][type_selling]", items.get(i).type_selling != null ? items.get(i).type_selling : "");
        map.put("items[" + i + "][product_id_similar]", items.get(i).product_id_similar != null ? items.get(i).product_id_similar : "");
    }
    map.put("model[country_id]", model.countryId);
    map.put("model[province_id]", model.provinceId);
    map.put("model[city_id]", model.cityId);
    map.put("model[district_id]", model.districtId);
    // A missing village is sent as an empty string, and a missing address note is sent as "-".
    map.put("model[village]", model.village != null ? model.village : "");
    map.put("model[address]", model.addressNote != null ? model.addressNote : "-");
    map.put("model[zip_code]", zipCode);
    // The flag is set only by Model.setLatLong, which setCheckoutAddress calls only when both
    // coordinates are nonzero, so otherwise no coordinates are sent.
    if (model.isLatLongSet) {
        map.put("model[latitude]", model.latitude);
        map.put("model[longitude]", model.longitude);
    }
    map.put("model[payment_method]", model.paymentMethod);
    map.put("model[shipping_method]", model.shippingMethod);
    if (model.typePaket != null) {
        map.put("model[type_paket]", model.typePaket);
    }

    // Example: with a packing cost of 50000 and a remaining voucher of 20000, 30000 is sent. With
    // a remaining voucher of 70000 the result is -20000, which is clamped to 0 and still sent as
    // 0. intValue drops any fraction, so 12500.75 becomes 12500.
    if (packingKayu > 0) {
        double tempPackingKayu = packingKayu;
        if (voucher != null && voucher.getSisaPotonganVoucher() != null) {
            tempPackingKayu = packingKayu - voucher.getSisaPotonganVoucher();
        }
        if (tempPackingKayu < 0) {
            tempPackingKayu = 0;
        }
        map.put("packing_kayu", Double.valueOf(tempPackingKayu).intValue());
    }
    // Sent on every call, even when it is zero, unlike the optional values below.
    map.put("potongan_payment", AppUtils.getInstance().standardNumberFormat(potonganPayment));
    if (voucher != null && voucher.getKode() != null && !voucher.getKode().isEmpty()) {
        map.put("voucher", voucher.getKode());
    }
    map.put("model[total_price]", model.totalPrice);

    if (usingAlnoLinPoint) map.put("k24klikpoint[use]", "1");

    // Throws NullPointerException if no shipping method was set. waktu_estimasi goes out only for
    // these two methods and only when it is set.
    if (model.shippingMethod.equals("LANGSUNG") || model.shippingMethod.equals("AMBIL DI APOTEK")) {
        if (model.waktuEstimasi != null) map.put("model[waktu_estimasi]", model.waktuEstimasi);
    }

    // pengirim is non-null only after setCheckoutAccount runs in unregistered mode. The name and
    // phone keys are then always added, while gender and the birth-date parts are added only when
    // present.
    if (pengirim != null) {
        map.put("pengirim[prefix]", pengirim.prefix);
        map.put("pengirim[name]", pengirim.name);
        map.put("pengirim[last_name]", pengirim.lastName);
        map.put("pengirim[mobile_phone]", pengirim.mobilePhone);
        if (pengirim.gender != null) map.put("pengirim[gender]", pengirim.gender);
        if (pengirim.year != null) map.put("pengirim[year]", pengirim.year);
        if (pengirim.month != null) map.put("pengirim[month]", pengirim.month);
        if (pengirim.date != null) map.put("pengirim[date]", pengirim.date);
    }

    // Encoded through AppUtils before sending, and skipped while the field still holds its default
    // empty string.
    if (!ambilDiApotekId.isEmpty()) map.put("outletapotek", AppUtils.getInstance().base64encode(ambilDiApotekId));

    if (notes != null && !notes.isEmpty()) map.put("notes", notes);

    // kuitansi_nama_dokter is sent only together with a non-empty kuitansi_nama.
    if(kuitansiNama != null && !kuitansiNama.isEmpty()){
        map.put("kuitansi_nama", kuitansiNama);
        if(kuitansiNamaDokter != null && !kuitansiNamaDokter.isEmpty()){
            map.put("kuitansi_nama_dokter", kuitansiNamaDokter);
        }
    }

    if (version != null && !version.isEmpty()) map.put("android_version", version);

    if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) map.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);

    if (checkoutVersion != null && !checkoutVersion.isEmpty()) map.put("checkout_version", checkoutVersion);

    // pilih_apotek and bukasend are sent only when true, so the absence of the key stands for
    // false.
    if (pilihApotek) map.put("pilih_apotek", pilihApotek);

    if (namaApotek != null && !namaApotek.isEmpty()) map.put("nama_apotek", namaApotek);

    if (idAddress != null && !idAddress.isEmpty()) map.put("id_address", idAddress);

    if (bukasend) map.put("bukasend", bukasend);

    if (cityAsalBukasend != null && !cityAsalBukasend.isEmpty()) map.put("city_asal", cityAsalBukasend);

    if (cityTujuanBukasend != null && !cityTujuanBukasend.isEmpty()) map.put("city_tujuan", cityTujuanBukasend);

    if (addressDetail != null && !addressDetail.isEmpty()) map.put("address_note", addressDetail);

    if (priceSource != null && !priceSource.isEmpty()) map.put("price_source", priceSource);

    if (noConsul != null && !noConsul.isEmpty()) map.put("no_consul", noConsul);

    return map;
}

/**
 * Turns every value into text through toString, so each value in getFields has to be non-null. For
 * example, the Integer 1 becomes "1", Boolean true becomes "true" and a totalPrice of 150000
 * becomes "150000.0".
 */
public Map<String, RequestBody> getRequests () {

    Map<String, RequestBody> map = new HashMap<>();
    Map<String, Object> fields = getFields();

    for (Map.Entry<String, Object> entry : fields.entrySet()) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), entry.getValue().toString());
        map.put(entry.getKey(), requestBody);
    }

    return map;
}

/**
 * Sets the source field, which getFields always sends.
 */
public CheckoutCallObject init () {
    this.source = "android";
    return this;
}

/**
 * In registered mode a null password is replaced with an empty string. This works only if model
 * already exists, so the model-creating setters have to run first for it to take effect.
 */
public CheckoutCallObject setCheckoutIsUnregistered (boolean isUnregistered) {
    if (isUnregistered) {
        checkout = CHECKOUT_MODE_UNREGISTERED;
    } else {
        checkout = CHECKOUT_MODE_REGISTERED;
        if (this.model != null) {
            if (this.model.password == null) {
                this.model.password = "";
            }
        }
    }
    return this;
}

public CheckoutCallObject setShippingCost (String shippingCost) {
    this.shippingCost = shippingCost;
    return this;
}

public CheckoutCallObject setIsNewAddress (boolean isNewAddress) {
    if (isNewAddress) {
        this.address = 1;
    } else {
        this.address = 0;
    }
    return this;
}

public CheckoutCallObject setPackingKayu (double packingKayu) {
    this.packingKayu = packingKayu;
    return this;
}

public CheckoutCallObject setPotonganPayment (double potonganPayment) {
    this.potonganPayment = potonganPayment;
    return this;
}

public CheckoutCallObject setVoucher (Voucher voucher) {
    this.voucher = voucher;
    return this;
}

public CheckoutCallObject setAndroidVersion (String version) {
    this.version = version;
    return this;
}

public void setCheckoutVersion(String checkoutVersion) {
    this.checkoutVersion = checkoutVersion;
}

public void setDokterSiagaInvoiceNo(String dokterSiagaInvoiceNo) {
    this.dokterSiagaInvoiceNo = dokterSiagaInvoiceNo;
}

public void setAddressDetail (String addressDetail) {
    this.addressDetail = addressDetail;
}

/**
 * Empty input and "-" are ignored and leave the previous value in place, so "-" means no pickup
 * outlet.
 */
public CheckoutCallObject setAmbilDiApotekId (String ambilDiApotekId) {
    if (!ambilDiApotekId.isEmpty() && !ambilDiApotekId.equals("-")) this.ambilDiApotekId = ambilDiApotekId;
    return this;
}

/**
 * Unlike the other model setters, this one does not create model, so a model-creating setter has
 * to run before it.
 */
public CheckoutCallObject setWaktuEstimasi (String waktuEstimasi) {
    this.model.waktuEstimasi = waktuEstimasi;
    return this;
}

/**
 * Creates model when it is missing and copies the account credentials into it. checkout must
 * already be set, because it is compared here. In unregistered mode the account holder becomes the
 * pengirim, and in registered mode pengirim is cleared.
 */
public CheckoutCallObject setCheckoutAccount (Account account) {

    if (this.model == null) this.model = new Model();

    this.model.userId = account.getID();
    this.model.username = account.getUsername();
    this.model.password = account.getPasswordDecrypted();

    if (checkout.equalsIgnoreCase(CHECKOUT_MODE_UNREGISTERED)) {
        if (account != null) {
            pengirim = new Pengirim();
            pengirim.prefix = account.getPrefix();
            pengirim.name = account.getName();
            pengirim.lastName = account.getLastName();
            pengirim.gender = account.getGender();
            pengirim.mobilePhone = account.getMobilePhone();

            // The birth date is formatted as dd-MM-yyyy and split on dashes. For example, 5 March
            // 1990 becomes "05-03-1990", which gives year "1990", month "03" and date "05".
            Date dob = account.getBirthDate();
            if (dob != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String[] date = dateFormat.format(dob).split("-");
                pengirim.year = date[2];
                pengirim.month = date[1];
                pengirim.date = date[0];
            }
        }
    } else {
        pengirim = null;
    }

    return this;
}

/**
 * Copies the recipient's name, phone and regional ids into model. The zip code is looked up
 * through the activity.
 */
public CheckoutCallObject setCheckoutAddress (CheckoutAddress address, BaseActivity activity) {

    if (this.model == null) this.model = new Model();

    model.prefix = address.getPrefix();
    model.name = address.getNameOnly();
    model.lastName = address.getLastName();
    model.mobilePhone = address.getMobilePhone();
    model.countryId = address.getCountryId();
    model.provinceId = address.getProvinceId();
    model.cityId = address.getCityId();
    model.districtId = address.getDistrictId();
    model.village = address.getVillageId();
    model.addressNote = address.getAddressNote();
    model.zipCode = address.getZipCode(activity);
    // Coordinates are stored only when both are nonzero. Otherwise isLatLongSet stays false and
    // getFields leaves latitude and longitude out.
    if (address.getLatitude() != 0 && address.getLongitude() != 0) model.setLatLong(address.getLatitude(), address.getLongitude());

    return this;
}

public CheckoutCallObject setTotalPrice (double totalPrice) {

    if (this.model == null) this.model = new Model();

    this.model.totalPrice = totalPrice;
    return this;
}

public CheckoutCallObject setKuitansi (String kuitansiNama, Boolean kuitansiIncludeOngkir, String kuitansiNamaDokter) {
    this.kuitansiNama = kuitansiNama;
    this.kuitansiIncludeOngkir = kuitansiIncludeOngkir;
    if (kuitansiNamaDokter != null && !kuitansiNamaDokter.isEmpty()) {
        this.kuitansiNamaDokter = kuitansiNamaDokter;
    }
    return this;
}

public CheckoutCallObject setNotes(String notes) {
    this.notes = notes;
    return this;
}

/**
 * Replaces any earlier item list. A product id starting with BING_, or a cart flagged isBingkisan,
 * is marked as bingkisan with the prefix removed, so "BING_123" becomes id 123. parseInt throws
 * NumberFormatException if what remains is not a number.
 */
public CheckoutCallObject setCheckoutCart (List<Cart> carts) {

    items = new ArrayList<>();

    for (Cart cart : carts) {

        Item item = new Item();

        String productId = cart.getProductId();

        if (productId.startsWith("BING_") || cart.isBingkisan) {
            productId = productId.replace("BING_", "");
            item.setIsBingkisan(true);
        }

        item.setId(Integer.parseInt(productId));
        item.setQty(cart.getQuantity());
        item.setTypeSelling(cart.getTypeSelling());
        item.setProductIdSimilar(cart.getProductSimilarId());

        items.add(item);
    }
    return this;
}

public CheckoutCallObject setShippingMethod(ShippingMethod method) {
    if (this.model == null) this.model = new Model();

    this.model.shippingMethod = method.getMetode();
    return this;
}

/**
 * Delegates to the String overload, which creates model if it is missing.
 */
public CheckoutCallObject setPaymentMethod(PaymentMethod method) {
    return setPaymentMethod(method.getMetode());
}

public void setPilihApotek(boolean pilihApotek) {
    this.pilihApotek = pilihApotek;
}

public void setNamaApotek (String namaApotek) {
    this.namaApotek = namaApotek;
}

public void setIdAddress(String idAddress) {
    this.idAddress = idAddress;
}

public void setBukasend(boolean bukasend) {
    this.bukasend = bukasend;
}

public void setCityAsalBukasend(String cityAsalBukasend) {
    this.cityAsalBukasend = cityAsalBukasend;
}

public void setCityTujuanBukasend(String cityTujuanBukasend) {
    this.cityTujuanBukasend = cityTujuanBukasend;
}

public void setPriceSource (String priceSource) {
    this.priceSource = priceSource;
}

public void setNoConsul (String noConsul) {
    this.noConsul = noConsul;
}

public CheckoutCallObject setPaymentMethod(String paymentMethod) {
    if (this.model == null) this.model = new Model();

    this.model.paymentMethod = paymentMethod;
    return this;
}

public CheckoutCallObject setTypePaket (String typePaket) {
    if (this.model == null) this.model = new Model();

    this.model.typePaket = typePaket;
    return this;
}


/**
 * Item is an inner class, so each instance needs an enclosing CheckoutCallObject. setCheckoutCart
 * creates its items that way.
 */
public class Item {

    public int id;
    public double qty;
    @SerializedName("is_bingkisan")
    public boolean isBingkisan = false;
    @SerializedName("type_selling")
    public String type_selling;
    @SerializedName("product_id_similar")
    public String product_id_similar;

    public Item () {
    }

    public Item (int id, double qty, String type_selling, String product_id_similar) {
        this.id = id;
        this.qty = qty;
        this.type_selling = type_selling;
        this.product_id_similar = product_id_similar;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setQty (double qty) {
        this.qty = qty;
    }

    public void setIsBingkisan (boolean bingkisan) {
        isBingkisan = bingkisan;
    }

    public void setTypeSelling (String type_selling) {
        this.type_selling = type_selling;
    }

    public void setProductIdSimilar (String product_id_similar) {
        this.product_id_similar = product_id_similar;
    }
}

/**
 * Holds the recipient, address and order-level values that getFields writes under model[...] keys.
 */
public class Model {
    public int userId;
    public String username;
    public String password;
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
    public String addressNote;
    @SerializedName("zip_code")
    public String zipCode;
    public boolean isLatLongSet = false;
    public double latitude;
    public double longitude;
    @SerializedName("shipping_method")
    public String shippingMethod;
    @SerializedName("payment_method")
    public String paymentMethod;
    public double totalPrice;
    @SerializedName("waktu_estimasi")
    public String waktuEstimasi;
    @SerializedName("type_paket")
    public String typePaket = null;

    public Model () { }

    /**
     * Stores both coordinates and sets the flag that makes getFields send them.
     */
    public void setLatLong (double latitude, double longitude) {
        isLatLongSet = true;
        this.latitude = latitude;
        this.longitude = longitude;
    }

}

/**
 * Holds the sender details that setCheckoutAccount builds for unregistered checkout. The birth
 * date is kept as separate year, month and date strings.
 */
public class Pengirim {
    public String prefix;
    public String name;
    @SerializedName("last_name")
    public String lastName;
    public String gender;
    @SerializedName("mobile_phone")
    public String mobilePhone;
    public String year;
    public String month;
    public String date;
}

}
