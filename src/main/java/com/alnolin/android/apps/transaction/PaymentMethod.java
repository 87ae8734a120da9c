/*
 * Holds one payment option that Gson fills from JSON keys given in @SerializedName, passes between
 * Android components through Parcelable, and can be bound to a row's layout, radio button and note
 * view. Views must be attached through setLayout, setRadio and setTextViewNote before setEnabled
 * or setNote can change them. With no views attached, those calls only update fields or log. The
 * views are transient and are not parceled, so a copy made from JSON or from a parcel starts
 * unbound. setEnabled matches metode against PAYMENT_METHOD_COD to decide whether to swap click
 * listeners.
 */
package com.alnolin.android.apps.transaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

public class PaymentMethod implements Parcelable {
    /**
     * Values the category field may be compared against; nothing in this class reads them.
     */
    public static final String PAYMENT_KATEGORI_LAINNYA = "PAYMENT_KATEGORI_LAINNYA";
    public static final String PAYMENT_KATEGORI_TRANSFER = "PAYMENT_KATEGORI_TRANSFER";
    public static final String PAYMENT_KATEGORI_ONLINE = "PAYMENT_KATEGORI_ONLINE";
    public static final String PAYMENT_KATEGORI_BAYAR_DI_TEMPAT = "PAYMENT_KATEGORI_BAYAR_DI_TEMPAT";
    public static final String PAYMENT_KATEGORI_PROMO = "PAYMENT_KATEGORI_PROMO";

    /**
     * Codes for metode; of these, only PAYMENT_METHOD_COD is checked inside this class, by
     * setEnabled, with a case-insensitive match.
     */
    public static final String PAYMENT_METHOD_MANDIRI_CLICKPAY = "MANDIRI CLICKPAY";
    public static final String PAYMENT_METHOD_TRANSFER_BCA = "TRANSFER BCA";
    public static final String PAYMENT_METHOD_ATM_BERSAMA = "ATM BERSAMA";
    public static final String PAYMENT_METHOD_MAYBANK = "MAYBANK";
    public static final String PAYMENT_METHOD_PERMATANET = "PERMATANET";
    public static final String PAYMENT_METHOD_CIMB_CLICK = "CIMB CLICK";
    public static final String PAYMENT_METHOD_DANAMON = "DANAMON";
    public static final String PAYMENT_METHOD_OCBC = "OCBC";
    public static final String PAYMENT_METHOD_MUAMALAT = "MUAMALAT";
    public static final String PAYMENT_METHOD_BUKOPIN = "BUKOPIN";
    public static final String PAYMENT_METHOD_VA_MANDIRI = "VA MANDIRI";
    public static final String PAYMENT_METHOD_ALNOLIN_POINT = "ALNOLIN POINT";
    public static final String PAYMENT_METHOD_VA_BNI = "VA BNI";
    public static final String PAYMENT_METHOD_VA_BCA = "VA BCA";
    public static final String PAYMENT_METHOD_VA_BCA_API = "VA BCA API";
    public static final String PAYMENT_METHOD_VA_MANDIRI_API = "VA MANDIRI API";
    public static final String PAYMENT_METHOD_CREDIT_CARD = "KARTU KREDIT";
    public static final String PAYMENT_METHOD_GOPAY = "GOPAY";
    public static final String PAYMENT_METHOD_LINKAJA = "LINKAJA";
    public static final String PAYMENT_METHOD_COD = "COD";
    public static final String PAYMENT_METHOD_BANK_TRANSFER = "BANK TRANSFER";
    public static final String PAYMENT_METHOD_BRIVA = "BRIVA";
    public static final String PAYMENT_METHOD_DOKU = "DOKU";
    public static final String PAYMENT_METHOD_PROMO_BNI = "PROMO BNI";
    public static final String PAYMENT_METHOD_BNI_DEBIT_ONLINE = "BNI DEBIT ONLINE";
    public static final String PAYMENT_METHOD_FASAPAY = "FASAPAY";
    public static final String PAYMENT_METHOD_DANA = "DANA";
    public static final String PAYMENT_METHOD_OVO = "OVO";
    public static final String PAYMENT_METHOD_SHOPEEPAY = "SHOPEEPAY";
    public static final String PAYMENT_METHOD_QRIS = "QRIS";
    public static final String PAYMENT_METHOD_BEBASBAYAR = "BEBASBAYAR";
    public static final String PAYMENT_METHOD_MSAKU = "MSAKU";
    public static final String PAYMENT_METHOD_SGO = "SGO";

    public static final String PAYMENT_METHOD_FASPAY_BRI = "FASPAY_BRI";

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel
     * delegates to the Parcel constructor, which must mirror writeToParcel.
     */
    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @SerializedName("id")
    private int ID;
    private String metode;
    private boolean active;
    private String name;
    @SerializedName("url_logo")
    private String urlLogo;
    @SerializedName("shipping_status")
    private String shippingStatus;
    @SerializedName("shipping_list")
    private String[] shippingList;
    private String category;
    /**
     * Boxed so that "no sort" can be null; writeToParcel encodes null as -1 and the Parcel
     * constructor turns any negative back into null, so a sort of -5 also arrives as null.
     */
    private Integer sort;
    private String note;
    @SerializedName("additional_note")
    private String additionalNote;
    /**
     * Defaults to "" so getMessage returns "" until the four-argument constructor or setMessage
     * replaces it.
     */
    private String message = "";
    @SerializedName("fix_price")
    private boolean fixPrice = false;
    @SerializedName("promo_shipping")
    private Double promoShipping = null;
    @SerializedName("promo_shipping_express")
    private Double promoShippingExspress = null;
    @SerializedName("biaya_admin")
    public BiayaAdminData biayaAdminData;

    /**
     * transient keeps Gson from touching these views; they hold the widgets of the row this method
     * is shown in.
     */
    private transient AppCompatRadioButton radio;
    private transient View layout;
    private transient TextView textViewNote;

    /**
     * Listener put back on the COD radio when setEnabled(true) runs, so the disabled-state
     * listener can be swapped out again.
     */
    private View.OnClickListener defaultOnClickListener;

    /**
     * Needed by Gson; leaves every field at its declared default.
     */
    public PaymentMethod() {
    }

    /**
     * Sets only these four fields; all others stay null, false or 0.
     */
    public PaymentMethod(String message, boolean fixPrice, Double promoShipping, Double promoShippingExspress) {
        this.message = message;
        this.fixPrice = fixPrice;
        this.promoShipping = promoShipping;
        this.promoShippingExspress = promoShippingExspress;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. message, the views and the click listener are not in the
     * parcel, so a copy from the parcel has "" and null for them.
     */
    protected PaymentMethod(Parcel in) {
        ID = in.readInt();
        metode = in.readString();
        active = in.readByte() != 0;
        name = in.readString();
        urlLogo = in.readString();
        shippingStatus = in.readString();
        shippingList = in.createStringArray();
        category = in.readString();
        sort = in.readInt();
        if (sort < 0)
            sort = null;
        note = in.readString();
        additionalNote = in.readString();
        // Flag from writeToParcel: 1 means a BiayaAdminData with type and value follows; 0 means
        // nothing follows and the field stays null.
        if (in.readInt() == 1) {
            biayaAdminData = new BiayaAdminData();
            biayaAdminData.type = in.readString();
            biayaAdminData.value = (Double) in.readValue(Double.class.getClassLoader());
        }
        fixPrice = in.readByte() != 0;
        promoShipping = (Double) in.readValue(Double.class.getClassLoader());
        promoShippingExspress = (Double) in.readValue(Double.class.getClassLoader());
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getMetode() {
        return metode;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String[] getShippingList() {
        return shippingList;
    }

    /**
     * Appends shipping unless an entry already equals it ignoring case. It builds an array one
     * slot longer, copies the existing entries and publishes it only if no duplicate was found.
     * Example: ["A","B"] plus "b" stops at index 1 and leaves the list unchanged, while plus "C"
     * yields ["A","B","C"]. A null list becomes a one-element array.
     */
    public void putShippingList(String shipping) {
        boolean isExist = false;
        int newSize;
        if (shippingList == null) {
            shippingList = new String[]{shipping};
        } else {
            newSize = shippingList.length + 1;
            String[] tempShippingList = new String[newSize];

            for (int i = 0; i < shippingList.length; i++) {
                if (shippingList[i].equalsIgnoreCase(shipping)) {
                    isExist = true;
                    // On a match the partial copy is dropped and shippingList is left as it was.
                    break;
                } else {
                    tempShippingList[i] = shippingList[i];
                }
            }

            if (!isExist) {
                // The copy loop left the last slot empty; it receives the new entry.
                tempShippingList[newSize - 1] = shipping;
                shippingList = tempShippingList;
            }
        }
    }

    public void setShippingList(String[] shippingList) {
        this.shippingList = shippingList;
    }

    public AppCompatRadioButton getRadio() {
        return radio;
    }

    public void setRadio(AppCompatRadioButton radio) {
        // Logs the method code so traces show which row a radio button is bound to.
        DebugUtils.getInstance().v("setRadio: " + metode);
        this.radio = radio;
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public void setTextViewNote(TextView textViewNote) {
        this.textViewNote = textViewNote;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns "" instead of null so callers can test isEmpty or concatenate without a null check.
     */
    public String getNote() {
        if (note == null)
            return "";
        else
            return note;
    }

    /**
     * Also updates the bound note view at once when one is attached; otherwise only the field
     * changes.
     */
    public void setNote(String note) {
        this.note = note;
        if (textViewNote != null) {
            textViewNote.setText(note);
        }
    }

    public String getAdditionalNote() {
        if (additionalNote == null)
            return "";
        else
            return additionalNote;
    }

    public void setAdditionalNote(String additionalNote) {
        this.additionalNote = additionalNote;
    }

    public void setDefaultOnClickListener(View.OnClickListener listener) {
        this.defaultOnClickListener = listener;
    }

    /**
     * Restyles whichever views are bound: the row background switches between the active and
     * disabled drawables, and the radio's enabled state follows enable. Views not yet attached are
     * skipped, so calling this before binding changes nothing visible.
     */
    public void setEnabled(BaseActivity activity, boolean enable) {
        DebugUtils.getInstance().v("setEnabled: " + metode + " | " + enable);
        if (layout != null) {
            if (enable) {
                layout.setBackgroundResource(R.drawable.border_primary_active_alt);
            } else {
                layout.setBackgroundResource(R.drawable.border_primary_active_disabled);
            }
        }

        if (getMetode() != null && getRadio() != null) {
            getRadio().setEnabled(enable);

            // Only the COD method swaps click listeners; every other method's radio keeps whatever
            // listener it already has.
            if (getMetode().equalsIgnoreCase(PAYMENT_METHOD_COD)) {
                if (enable) {
                    // Restores the listener given to setDefaultOnClickListener; if none was given,
                    // this sets null and clears the radio's listener.
                    getRadio().setOnClickListener(defaultOnClickListener);
                } else {
                    // While disabled, a click shows the COD-disabled message through the activity.
                    getRadio().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MessageHelper(activity)
                                    .setMessage(activity.getString(R.string.checkout_payment_shipping_cod_disabled))
                                    .show();
                        }
                    });
                }
            }
        }

        // When there is non-empty note text, the note shows while the method is disabled and hides
        // while it is enabled; a null or empty note leaves visibility untouched.
        if (textViewNote != null && note != null && !note.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(textViewNote, !enable);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setFixPrice(boolean fixPrice) {
        this.fixPrice = fixPrice;
    }

    public boolean isFixPrice() {
        return fixPrice;
    }

    public void setPromoShipping(Double promoShipping) {
        this.promoShipping = promoShipping;
    }

    public Double getPromoShipping() {
        return promoShipping;
    }

    public void setPromoShippingExspress(Double promoShippingExspress) {
        this.promoShippingExspress = promoShippingExspress;
    }

    public Double getPromoShippingExspress() {
        return promoShippingExspress;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract read back by the Parcel constructor; a field added here
        // must be read at the same position there.
        dest.writeInt(ID);
        dest.writeString(metode);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(name);
        dest.writeString(urlLogo);
        dest.writeString(shippingStatus);
        dest.writeStringArray(shippingList);
        dest.writeString(category);
        dest.writeInt(sort == null ? -1 : sort);
        dest.writeString(note);
        dest.writeString(additionalNote);
        if (biayaAdminData != null) {
            dest.writeInt(1);
            dest.writeString(biayaAdminData.type);
            dest.writeValue(biayaAdminData.value);
        } else {
            dest.writeInt(0);
        }
        dest.writeByte((byte) (fixPrice ? 1 : 0));
        // writeValue records a type tag, so readValue restores both null and a Double.
        dest.writeValue(promoShipping);
        dest.writeValue(promoShippingExspress);
    }

    /**
     * Non-static inner class holding the type and value read from the biaya_admin key; the Parcel
     * constructor creates it directly through the enclosing instance.
     */
    public class BiayaAdminData {
        public String type;
        public Double value;
    }
}
