/*
 * Holds one retrieval option: its method code, category, name, prices, note, message, outlet and
 * icon URLs, plus the radio button, text views and layout that display it. The data survives a
 * Parcel round-trip, while the views are attached by the screen afterwards and are what setEnabled
 * and setOutlet act on. setEnabled restyles the layout and toggles the radio. For the pharmacy
 * pickup method it also swaps the radio's click listener between the stored default and a notice
 * dialog, so setRadio and setDefaultOnClickListener should come before it.
 */
package com.alnolin.android.apps.transaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

public class ShippingRetrievalMethod implements Parcelable {
    private boolean active;
    private String category;
    private String metode;
    private String name;
    private String note;
    private String message;
    private String outlet;
    private double price;
    /**
     * Prices are primitive doubles, so an unset strikeout price reads as 0.0 rather than null.
     */
    private double strikeout_price;
    private String image_active;
    private String image_non_active;

    /**
     * transient keeps these views out of Gson serialization, and writeToParcel does not write them
     * either.
     */
    private transient AppCompatRadioButton radio;
    private transient TextView textViewOutlet;
    private transient TextView textViewNote;
    private transient View layout;

    private View.OnClickListener defaultOnClickListener;

    /**
     * The field order must match writeToParcel exactly because Parcel reads are positional; price
     * and strikeout_price sit between note and message in both.
     */
    protected ShippingRetrievalMethod(Parcel in) {
        active = in.readByte() != 0;
        category = in.readString();
        metode = in.readString();
        name = in.readString();
        note = in.readString();
        price = in.readDouble();
        strikeout_price = in.readDouble();
        message = in.readString();
        image_active = in.readString();
        image_non_active = in.readString();
        outlet = in.readString();
    }

    /**
     * strikeout_price, image_active and image_non_active are not set here, so they keep their
     * defaults of 0.0 and null.
     */
    public ShippingRetrievalMethod(boolean active, String category, String metode, String name, double price, String note, String message, String outlet) {
        this.active = active;
        this.category = category;
        this.metode = metode;
        this.name = name;
        this.price = price;
        this.note = note;
        this.message = message;
        this.outlet = outlet;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMetode() {
        return metode;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The value is autoboxed from the primitive field, so the result is never null.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Double getStrikeoutPrice() {
        return strikeout_price;
    }

    public void setStrikeoutPrice(double price) {
        this.strikeout_price = price;
    }

    public String getImageActive() {
        return image_active;
    }


    public String getImageNonActive() {
        return image_non_active;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOutlet() {
        return outlet;
    }

    public void setOutlet(String outlet) {
        this.outlet = outlet;
        // The new text is also pushed to the screen: to the outlet view if one is bound, otherwise
        // to the note view, otherwise nowhere.
        if (textViewOutlet != null) {
            textViewOutlet.setText(outlet);
        } else if (textViewNote != null) {
            textViewNote.setText(outlet);
        }
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public AppCompatRadioButton getRadio() {
        return radio;
    }

    public void setRadio(AppCompatRadioButton radio) {
        DebugUtils.getInstance().v("setRadio: " + name);
        this.radio = radio;
    }

    public void setTextViewOutlet(TextView textViewOutlet) {
        this.textViewOutlet = textViewOutlet;
    }

    public void setTextViewNote(TextView textViewNote) {
        this.textViewNote = textViewNote;
    }

    public void setDefaultOnClickListener(View.OnClickListener listener) {
        this.defaultOnClickListener = listener;
    }

    public void setEnabled(BaseActivity activity, boolean enabled) {
        DebugUtils.getInstance().v("setEnabled: " + this.name + " | " + enabled);
        // The background is updated before the null checks below, so it changes even when metode
        // or radio is null.
        if (this.layout != null) {
            if (enabled) {
                this.layout.setBackgroundResource(R.drawable.bg_gradient_color);
            } else {
                this.layout.setBackgroundResource(R.drawable.border_primary_disabled);
            }
        }
        // Returning here avoids calling methods on a radio that is not bound yet, or comparing a
        // null method code.
        if (getMetode() == null || getRadio() == null) {
            return;
        }
        getRadio().setEnabled(enabled);
        // Only the pickup method gets listener handling, and equalsIgnoreCase accepts any casing
        // of the constant; for other methods only the radio's enabled state changes.
        if (getMetode().equalsIgnoreCase(ShippingMethod.SHIPPING_METHOD_AMBIL_DI_APOTEK)) {
            if (enabled) {
                getRadio().setOnClickListener(this.defaultOnClickListener);
            } else {
                // While the method is disabled, a tap shows a MessageHelper dialog tied to the
                // given activity instead of running the default listener.
                getRadio().setOnClickListener(v -> new MessageHelper(activity)
                        .setMessage("Mohon maaf, untuk saat ini metode pengiriman Ambil di Apotek belum tersedia.")
                        .show());
            }
        }
    }

    public static final Creator<ShippingRetrievalMethod> CREATOR = new Creator<ShippingRetrievalMethod>() {
        @Override
        public ShippingRetrievalMethod createFromParcel(Parcel in) {
            return new ShippingRetrievalMethod(in);
        }

        @Override
        public ShippingRetrievalMethod[] newArray(int size) {
            return new ShippingRetrievalMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, and the Parcel constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(category);
        dest.writeString(metode);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeDouble(price);
        dest.writeDouble(strikeout_price);
        dest.writeString(message);
        dest.writeString(image_active);
        dest.writeString(image_non_active);
        dest.writeString(outlet);
    }
}
