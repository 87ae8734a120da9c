/*
 * Holds one payment option as decoded from JSON by Gson and carries it between Android components
 * as a Parcelable. It also links the option to its on-screen views, so that setEnabled can restyle
 * them. Call setLayout, setRadio, setTextViewNote and setDefaultOnClickListener before setEnabled,
 * because each view step is skipped while its reference is null. The parcel holds only the
 * server-side data: the views, the listener, message, fixPrice and both promo values are not
 * written. After unparceling, those last four come back as "", false, null and null.
 */
package com.alnolin.android.transaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Parcelable {

    /**
     * Category keys whose values equal their own names, for comparing against category.
     */
    public static final String PAYMENT_KATEGORI_BAYAR_DI_TEMPAT = "PAYMENT_KATEGORI_BAYAR_DI_TEMPAT";
    public static final String PAYMENT_KATEGORI_TRANSFER        = "PAYMENT_KATEGORI_TRANSFER";
    public static final String PAYMENT_KATEGORI_ONLINE          = "PAYMENT_KATEGORI_ONLINE";
    public static final String PAYMENT_KATEGORI_LAINNYA         = "PAYMENT_KATEGORI_LAINNYA";
    public static final String PAYMENT_KATEGORI_PROMO           = "PAYMENT_KATEGORI_PROMO";

    /**
     * Method keys that metode is compared against; setEnabled matches PAYMENT_METHOD_COD ignoring
     * case.
     */
    public static final String PAYMENT_METHOD_ALNOLIN_POINT       = "ALNOLIN POINT";
    public static final String PAYMENT_METHOD_GOPAY               = "GOPAY";
    public static final String PAYMENT_METHOD_LINKAJA             = "LINKAJA";
    public static final String PAYMENT_METHOD_OVO                 = "OVO";
    public static final String PAYMENT_METHOD_SHOPEEPAY           = "SHOPEEPAY";
    public static final String PAYMENT_METHOD_DANA                = "DANA";
    public static final String PAYMENT_METHOD_CREDIT_CARD         = "KARTU KREDIT";
    public static final String PAYMENT_METHOD_COD                 = "COD";
    public static final String PAYMENT_METHOD_TRANSFER_BCA        = "TRANSFER BCA";
    public static final String PAYMENT_METHOD_BEBASBAYAR          = "BEBASBAYAR";
    public static final String PAYMENT_METHOD_MANDIRI_CLICKPAY    = "MANDIRI CLICKPAY";
    public static final String PAYMENT_METHOD_CIMB_CLICK          = "CIMB CLICK";
    public static final String PAYMENT_METHOD_MAYBANK             = "MAYBANK";
    public static final String PAYMENT_METHOD_OCBC                = "OCBC";
    public static final String PAYMENT_METHOD_BNI_DEBIT_ONLINE    = "BNI DEBIT ONLINE";
    public static final String PAYMENT_METHOD_ATM_BERSAMA         = "ATM BERSAMA";
    public static final String PAYMENT_METHOD_PERMATANET          = "PERMATANET";
    public static final String PAYMENT_METHOD_BANK_TRANSFER       = "BANK TRANSFER";
    public static final String PAYMENT_METHOD_VA_BCA              = "VA BCA";
    public static final String PAYMENT_METHOD_VA_BCA_API          = "VA BCA API";
    public static final String PAYMENT_METHOD_VA_BNI              = "VA BNI";
    public static final String PAYMENT_METHOD_VA_MANDIRI          = "VA MANDIRI";
    public static final String PAYMENT_METHOD_VA_MANDIRI_API      = "VA MANDIRI API";
    public static final String PAYMENT_METHOD_DANAMON             = "DANAMON";
    public static final String PAYMENT_METHOD_DOKU                = "DOKU";
    public static final String PAYMENT_METHOD_BUKOPIN             = "BUKOPIN";
    public static final String PAYMENT_METHOD_MUAMALAT            = "MUAMALAT";
    public static final String PAYMENT_METHOD_FASPAY_BRI          = "FASPAY_BRI";
    public static final String PAYMENT_METHOD_FASAPAY             = "FASAPAY";
    public static final String PAYMENT_METHOD_PROMO_BNI           = "PROMO BNI";
    public static final String PAYMENT_METHOD_BRIVA               = "BRIVA";
    public static final String PAYMENT_METHOD_MSAKU               = "MSAKU";
    public static final String PAYMENT_METHOD_SGO                 = "SGO";

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray when unparceling arrays of this type.
     */
    public static final Parcelable.Creator<PaymentMethod> CREATOR
        = new Parcelable.Creator<PaymentMethod>() {
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @SerializedName("id")
    public int           ID;
    public String metode;
    public boolean       active;
    public String name;
    @SerializedName("url_logo")
    public String  urlLogo;
    @SerializedName("shipping_status")
    public String  shippingStatus;
    @SerializedName("shipping_list")
    public String[] shippingList;
    public String  category;
    public Integer sort;
    public String  note;
    @SerializedName("additional_note")
    public String  additionalNote;
    @SerializedName("biaya_admin")
    public BiayaAdminData biayaAdminData;

    /**
     * Marked transient so that Gson skips these view references when serializing or deserializing.
     */
    public transient TextView           textViewNote;
    public transient AppCompatRadioButton radio;
    public transient View                layout;

    /**
     * Attached to the COD radio button when setEnabled activates it; if it has not been set, the
     * radio gets a null listener.
     */
    public View.OnClickListener defaultOnClickListener;

    public String  message              = "";

    @SerializedName("fix_price")
    public boolean fixPrice             = false;
    @SerializedName("promo_shipping")
    public Double promoShipping          = null;
    @SerializedName("promo_shipping_express")
    public Double promoShippingExspress  = null;

    /**
     * Sets only the fields that the parcel omits; every JSON and parcel field keeps its default.
     */
    public PaymentMethod(String message, boolean fixPrice, Double promoShipping, Double promoShippingExspress) {
        this.message           = message;
        this.fixPrice          = fixPrice;
        this.promoShipping     = promoShipping;
        this.promoShippingExspress = promoShippingExspress;
    }

    public PaymentMethod() {}

    /**
     * Returns an empty string instead of null, so callers can display or concatenate the result
     * directly; getNote does the same.
     */
    public String getAdditionalNote() {
        return additionalNote != null ? additionalNote : "";
    }

    public String getCategory() {
        return category;
    }

    public int getID() {
        return ID;
    }

    public View getLayout() {
        return layout;
    }

    public String getMessage() {
        return message;
    }

    public String getMetode() {
        return metode;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note != null ? note : "";
    }

    public Double getPromoShipping() {
        return promoShipping;
    }

    public Double getPromoShippingExspress() {
        return promoShippingExspress;
    }

    public AppCompatRadioButton getRadio() {
        return radio;
    }

    public String[] getShippingList() {
        return shippingList;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public Integer getSort() {
        return sort;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFixPrice() {
        return fixPrice;
    }

    // Appends the entry unless it is already listed (case-insensitive)
    public void putShippingList(String _shippingStatus) {
        // Builds a copy one slot longer and fills it while scanning for a duplicate, so that an
        // early return leaves the original array untouched. For example, ["REG"] plus "reg" stays
        // ["REG"], while ["REG"] plus "YES" becomes ["REG", "YES"].
        if (shippingList != null) {
            String[] newShippingList = new String[shippingList.length + 1];

            for (int i = 0; i < shippingList.length; i++) {
                if (!shippingList[i].equalsIgnoreCase(_shippingStatus)) {
                    newShippingList[i] = shippingList[i];
                } else {
                    // Returns on a duplicate before shippingList is reassigned, so the partly
                    // filled copy is discarded.
                    return;
                }
            }

            // The loop filled indices 0 to length-2, so the new entry goes in the last slot. A
            // null argument is also appended, because equalsIgnoreCase(null) is false.
            newShippingList[newShippingList.length-1] = _shippingStatus;
            shippingList = newShippingList;
        } else {
            shippingList = new String[] { _shippingStatus };
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAdditionalNote(String _additionalNote) {
        this.additionalNote = _additionalNote;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefaultOnClickListener(View.OnClickListener _defaultOnClickListener) {
        this.defaultOnClickListener = _defaultOnClickListener;
    }

    /**
     * Restyles the bound views for the given state. The activity is needed only to show the
     * message for disabled COD.
     */
    public void setEnabled(final BaseActivity activity, boolean active) {
        DebugUtils.getInstance().v("setEnabled: "+metode+" | "+active);

        if (layout != null) {
            if (active) {
                layout.setBackgroundResource(R.drawable.border_primary_active_alt);
            } else {
                layout.setBackgroundResource(R.drawable.border_primary_active_disabled);
            }
        }

        // Every method's radio is enabled or disabled, but only COD has its click listener
        // swapped.
        if (getMetode() != null && getRadio() != null) {
            getRadio().setEnabled(active);
            if (getMetode().equalsIgnoreCase(PaymentMethod.PAYMENT_METHOD_COD)) {
                if (active) {
                    getRadio().setOnClickListener(defaultOnClickListener);
                } else {
                    // While COD is inactive, a tap shows an explanatory message instead of running
                    // the default selection listener.
                    getRadio().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            (new MessageHelper(activity))
                                    .setMessage(activity.getString(R.string.checkout_payment_shipping_cod_disabled))
                                    .show();
                        }
                    });
                }
            }
        }

        // The note is shown while the option is inactive and hidden while active. This runs only
        // when a non-empty note exists, so an empty note never makes the view visible.
        if (textViewNote != null && note != null && !note.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(textViewNote, !active);
        }
    }

    public void setFixPrice(boolean fixPrice) {
        this.fixPrice = fixPrice;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the note and pushes it to the bound text view at once; without a bound view, only the
     * field changes.
     */
    public void setNote(String note) {
        this.note = note;

        if (textViewNote != null) {
            textViewNote.setText(note);
        }
    }

    public void setPromoShipping(Double promoShipping) {
        this.promoShipping = promoShipping;
    }

    public void setPromoShippingExspress(Double promoShippingExspress) {
        this.promoShippingExspress = promoShippingExspress;
    }

    public void setRadio(AppCompatRadioButton radio) {
        DebugUtils.getInstance().v("setRadio: "+metode);
        this.radio = radio;
    }

    public void setShippingList(String[] shippingList) {
        this.shippingList = shippingList;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTextViewNote(TextView textViewNote) {
        this.textViewNote = textViewNote;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    // Parcel
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order field for field; adding,
     * removing or reordering a write here without doing the same there shifts every later read.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ID);
        out.writeString(metode);
        out.writeByte((byte)(active ? 1 : 0));
        out.writeString(name);
        out.writeString(urlLogo);
        out.writeString(shippingStatus);
        out.writeStringArray(shippingList);
        out.writeString(category);
        // A primitive int cannot hold null, so a null sort is written as -1. The reader turns any
        // negative back into null, so a real sort of -5 also comes back null, while 0 survives.
        out.writeInt((sort != null ? sort : -1));
        out.writeString(note);
        out.writeString(additionalNote);

        // Writes a 1 or 0 flag before the admin-fee data, so the reader knows whether a type and
        // value follow.
        if (biayaAdminData != null) {
            out.writeInt(1);
            out.writeString(biayaAdminData.type);
            // writeValue is used because value is a boxed Double that may be null; writeDouble
            // would throw on null.
            out.writeValue(biayaAdminData.value);
        } else {
            out.writeInt(0);
        }
    }

    public PaymentMethod(Parcel in) {
        ID                = in.readInt();
        metode            = in.readString();
        active            = in.readByte()   != 0;
        name              = in.readString();
        urlLogo           = in.readString();
        shippingStatus    = in.readString();
        shippingList      = in.createStringArray();
        category          = in.readString();
        // The value is auto-boxed into the Integer field before the negative check below.
        sort              = in.readInt();
        if (sort < 0) {
            sort = null;
        }
        note              = in.readString();
        additionalNote    = in.readString();

        // Reads the presence flag written in writeToParcel; without it, the object stays null.
        if (in.readInt() == 1) {
            // BiayaAdminData is a non-static inner class, so this instance becomes its enclosing
            // object.
            biayaAdminData        = new BiayaAdminData();
            biayaAdminData.type   = in.readString();
            // readValue returns what writeValue stored, a Double or null, so the cast also accepts
            // null.
            biayaAdminData.value  = (Double) in.readValue(null);
        }
    }
    // Parcel

    public class BiayaAdminData {
        public String type;
        public Double value;
    }

}
