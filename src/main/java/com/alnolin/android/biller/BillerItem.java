/*
 * Holds one billable product (code, name, note and price) that can be passed between screens as a
 * Parcelable. An item may also keep the list View it is drawn in, and setEnabled and setSelected
 * switch that view's background between a selected and a plain border. Only the code, name and
 * price cross a Parcel.
 */
package com.alnolin.android.biller;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.alnolin.android.R;

import com.google.gson.annotations.SerializedName;

public class BillerItem implements Parcelable {
	/**
	 * Gson fills these fields from the named JSON keys; price has no annotation, so it maps from
	 * the key "price".
	 */
	@SerializedName("product_code")
	public String productCode;
	
	@SerializedName("product_name")
	public String productName;

	@SerializedName("note")
	public String productNote;

	public int price;
	
	/**
	 * transient keeps Gson from serializing the view, and writeToParcel leaves it out as well.
	 */
	transient public View layout;
	
	public BillerItem(String productCode, String productName, int price) {
		this.productCode = productCode;
		this.productName = productName;
		this.price = price;
	}
	
	public View getLayout() {
		return layout;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getProductCode() {
		return productCode;
	}
	
	public String getProductName() {
		return productName;
	}

	/**
	 * Returns a single space instead of null, which is what any item rebuilt from a Parcel gets,
	 * because the note is not parceled.
	 */
	public String getProductNote() {
		if (productNote != null) {
			return productNote;
		}
		return " ";
	}

	public void setEnabled(boolean on) {
		if (layout != null) {
			if (on) {
				layout.setBackgroundResource(R.drawable.beranda_list_item_border_selected);
			}
			else {
				layout.setBackgroundResource(R.drawable.beranda_list_item_border);
			}
		}
	}
	
	public void setLayout(View layout) {
		this.layout = layout;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setSelected(boolean on) {
		if (layout != null) {
			if (on) {
				layout.setBackgroundResource(R.drawable.beranda_list_item_border_selected);
			}
			else {
				layout.setBackgroundResource(R.drawable.beranda_list_item_border);
			}
		}
	}
	
	/*
	 * start of Parcelable
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in the Parcel constructor, or the fields come back
		// in the wrong places.
		dest.writeString(productCode);
		dest.writeString(productName);
		dest.writeInt(price);
	}
	
	/*
	 * end of Parcelable
	 */
	
	public static final Parcelable.Creator<BillerItem> CREATOR = new Parcelable.Creator<BillerItem>() {
        public BillerItem createFromParcel(Parcel in) {
            return new BillerItem(in);
        }

        public BillerItem[] newArray(int size) {
            return new BillerItem[size];
        }
    };
	
    public BillerItem(Parcel in) {
    	productCode = in.readString();
    	productName = in.readString();
    	price = in.readInt();
	}
}
