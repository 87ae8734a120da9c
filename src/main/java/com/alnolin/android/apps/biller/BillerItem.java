/*
 * Holds one billable product for a list: a code, name, optional note and price, plus a transient
 * link to the row view that shows it. Gson fills the fields from JSON, the public constructor
 * builds items in code, and Parcelable carries the code, name and price between screens.
 * setEnabled and setSelected change the background of the attached row and do nothing before
 * setLayout is called.
 */
package com.alnolin.android.apps.biller;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;

/**
 * Kelas data biller. List tagihan.
 *
 */
public class BillerItem implements Parcelable {
    /**
     * Gson maps the JSON key product_code onto this field; the other two annotated fields follow
     * the same pattern.
     */
    @SerializedName("product_code")
    private String productCode;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("note")
    private String productNote;

    private int price;
    /**
     * transient keeps Gson from serializing the view. It is also not written to the Parcel, so an
     * item read from a Parcel has no layout until setLayout is called.
     */
    private transient View layout;

    public BillerItem(String productCode, String productName, int price) {
        this.productCode = productCode;
        this.productName = productName;
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getProductNote() {
        // Gives a single space when no note was set, for example for items made with the public
        // constructor or read from a Parcel, since neither fills the note.
        if (null != productNote) {
            return productNote;
        }
        return " ";
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    /**
     * Uses the same two backgrounds as setSelected: enabled shows the selected border and disabled
     * shows the plain one.
     */
    public void setEnabled(boolean enable) {
        if (null != layout) {
            if (enable) {
                layout.setBackgroundResource(R.drawable.beranda_list_item_border_selected);
            } else {
                layout.setBackgroundResource(R.drawable.beranda_list_item_border);
            }
        }
    }

    public void setSelected(boolean select) {
        if (null != layout) {
            if (select) {
                layout.setBackgroundResource(R.drawable.beranda_list_item_border_selected);
            } else {
                layout.setBackgroundResource(R.drawable.beranda_list_item_border);
            }
        }
    }

    /**
     * Reads in the exact order writeToParcel writes: code, name, price. Changing one order without
     * the other would put values into the wrong fields.
     */
    protected BillerItem(Parcel in) {
        this.productCode = in.readString();
        this.productName = in.readString();
        this.price = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.productCode);
        out.writeString(this.productName);
        out.writeInt(this.price);
    }

    public static final Parcelable.Creator<BillerItem> CREATOR = new Parcelable.Creator<BillerItem>() {
        @Override
        public BillerItem createFromParcel(Parcel in) {
            return new BillerItem(in);
        }

        @Override
        public BillerItem[] newArray(int size) {
            return new BillerItem[size];
        }
    };
}
