/*
 * Holds one biller order from the history API, filled by Gson from JSON and shown in the history
 * list. It can also travel between screens as a `Parcelable`. Only `status` can change after
 * creation, through `setStatus`, which the main activity calls when a detail screen reports a new
 * status.
 */
package com.alnolin.android.biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillerTransaction implements Parcelable {

    @SerializedName("order_code")
    public String orderCode;

    public String date;
    public String category;

    @SerializedName("product_code")
    public String productCode;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_note")
    public String productNote;

    @SerializedName("customer_number")
    public String customerNumber;

    @SerializedName("payment_method")
    public String paymentMethod;

    /**
     * Amounts are whole ints; `price` and `totalPrice` are read from separate JSON keys.
     */
    public int price;

    @SerializedName("total_price")
    public int totalPrice;

    public String status;

    public String operator;

    public String getOrderCode() {
        return orderCode;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNote() {
        return productNote;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getPrice() {
        return price;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Lets a list entry be updated in place after a status change is returned from another screen.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the reads in the parcel constructor exactly, or values
        // land in the wrong fields.
        parcel.writeString(orderCode);
        parcel.writeString(date);
        parcel.writeString(category);
        parcel.writeString(productCode);
        parcel.writeString(productName);
        parcel.writeString(productNote);
        parcel.writeString(customerNumber);
        parcel.writeString(paymentMethod);
        parcel.writeInt(price);
        parcel.writeInt(totalPrice);
        parcel.writeString(status);
    }

    /**
     * Rebuilds a transaction from a parcel written by `writeToParcel`, reading the fields in the
     * same order.
     */
    public BillerTransaction( final Parcel parcel ) {
        orderCode = parcel.readString();
        date = parcel.readString();
        category = parcel.readString();
        productCode = parcel.readString();
        productName = parcel.readString();
        productNote = parcel.readString();
        customerNumber = parcel.readString();
        paymentMethod = parcel.readString();
        price = parcel.readInt();
        totalPrice = parcel.readInt();
        status = parcel.readString();
    }

    public static final Creator<BillerTransaction> CREATOR = new Creator<BillerTransaction>() {
        @Override
        public BillerTransaction createFromParcel(Parcel parcel) {
            return new BillerTransaction( parcel );
        }

        @Override
        public BillerTransaction[] newArray(int i) {
            return new BillerTransaction[i];
        }
    };

}
