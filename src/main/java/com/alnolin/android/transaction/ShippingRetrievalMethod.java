/*
 * Represents one selectable way of receiving an order within a category, with its price and note,
 * and carries the radio button, text views and layout that show it. setEnabled restyles those
 * views and, only for the pick-up-at-pharmacy method, swaps the radio's click handler between the
 * stored default listener and a notice dialog. Only the data fields travel through the Parcel;
 * views and the listener have to be attached again to a recreated copy.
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
import com.alnolin.android.tools.MessageHelper;

public class ShippingRetrievalMethod implements Parcelable {
    public boolean active;
    public String category;
    public String metode;
    public String name;
    public String note;
    public double price;
    
    public View.OnClickListener defaultOnClickListener;
    public transient AppCompatRadioButton radio;
    public transient TextView textViewNote;
    public transient TextView textViewOutlet;
    public transient View layout;

    /**
     * The outlet argument is stored as name.
     */
    public ShippingRetrievalMethod(boolean active, String category, String metode, String outlet, double price, String note) {
        this.active = active;
        this.category = category;
        this.metode = metode;
        this.name = outlet;
        this.price = price;
        this.note = note;
    }

    public String getCategory() {
        return category;
    }

    public View getLayout() {
        return layout;
    }

    public String getMetode() {
        return metode;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    /**
     * Boxes the primitive price into a Double.
     */
    public Double getPrice() {
        return price;
    }

    public AppCompatRadioButton getRadio() {
        return radio;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefaultOnClickListener(View.OnClickListener defaultOnClickListener) {
        this.defaultOnClickListener = defaultOnClickListener;
    }

    /**
     * The background changes whenever a layout is attached, but the radio is touched only when
     * both metode and radio are present.
     */
    public void setEnabled(final BaseActivity activity, boolean enabled) {
        DebugUtils.getInstance().v("setEnabled: " + name + " | " + enabled);
        
        if (layout != null) {
            if (enabled) {
                layout.setBackgroundResource(R.drawable.bg_gradient_color);
            } else {
                layout.setBackgroundResource(R.drawable.border_primary_disabled);
            }
        }
        
        if (getMetode() == null || getRadio() == null) {
            return;
        }

        getRadio().setEnabled(enabled);
        // The comparison ignores case, so "ambil di apotek" also matches; for any other metode the
        // radio keeps whatever click listener it already had.
        if (getMetode().equalsIgnoreCase(ShippingMethod.SHIPPING_METHOD_AMBIL_DI_APOTEK)) {
            if (enabled) {
                getRadio().setOnClickListener(defaultOnClickListener);
            } else {
                // While disabled, tapping the radio shows a message dialog saying this pickup
                // method is not available, instead of running the default listener.
                getRadio().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MessageHelper(activity)
                                .setMessage("Mohon maaf, untuk saat ini metode pengiriman Ambil di Apotek belum tersedia.")
                                .show();
                    }
                });
            }
        }
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only one view is updated: the outlet text view takes precedence, and the note view is
     * written only when no outlet view is attached.
     */
    public void setNote(String note) {
        this.note = note;
        if (textViewOutlet != null) {
            textViewOutlet.setText(note);
        } else if (textViewNote != null) {
            textViewNote.setText(note);
        }
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRadio(AppCompatRadioButton radio) {
        DebugUtils.getInstance().v("setRadio: " + name);
        this.radio = radio;
    }

    public void setTextViewNote(TextView textViewNote) {
        this.textViewNote = textViewNote;
    }

    public void setTextViewOutlet(TextView textViewOutlet) {
        this.textViewOutlet = textViewOutlet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor; active is encoded as a single byte, 1 or
        // 0.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(category);
        dest.writeString(metode);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeDouble(price);
    }

    public ShippingRetrievalMethod(Parcel in) {
        active = in.readByte() != 0;
        category = in.readString();
        metode = in.readString();
        name = in.readString();
        note = in.readString();
        price = in.readDouble();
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
}
