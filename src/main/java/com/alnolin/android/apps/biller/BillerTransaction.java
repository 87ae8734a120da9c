/*
 * Holds one row of biller transaction history. Gson fills it from the history reply, and it is
 * parcelable so a row can be sent to another screen. Gson maps snake_case keys through
 * @SerializedName, while the other fields use their own names. Status is the only field with a
 * setter, which BillerMainActivity uses to update a listed row in place.
 */
package com.alnolin.android.apps.biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillerTransaction implements Parcelable {

    public static final Parcelable.Creator<BillerTransaction> CREATOR = new Parcelable.Creator<BillerTransaction>() {
        @Override
        public BillerTransaction createFromParcel(Parcel in) {
            return new BillerTransaction(in);
        }

        @Override
        public BillerTransaction[] newArray(int size) {
            return new BillerTransaction[size];
        }
    };
    /**
     * Annotated fields take the JSON key shown, so order_code fills orderCode. The fields date,
     * category, operator, price and status are matched by their field names.
     */
    @SerializedName("order_code")
    private String orderCode;
    private String date;
    private String category;
    private String operator;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_note")
    private String productNote;

    @SerializedName("customer_number")
    private String customerNumber;

    @SerializedName("payment_method")
    private String paymentMethod;

    private int price;

    @SerializedName("total_price")
    private int totalPrice;
    private String status;

    /**
     * Reads values in the same order writeToParcel writes them, so a change to one method needs
     * the matching change in the other.
     */
    protected BillerTransaction(Parcel in) {
        orderCode = in.readString();
        date = in.readString();
        category = in.readString();
        productCode = in.readString();
        productName = in.readString();
        productNote = in.readString();
        customerNumber = in.readString();
        paymentMethod = in.readString();
        price = in.readInt();
        totalPrice = in.readInt();
        status = in.readString();
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getOperator() {
        return operator;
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

    /**
     * Called by BillerMainActivity when a status result comes back, changing the already listed
     * row without reloading history.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderCode);
        dest.writeString(date);
        dest.writeString(category);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(productNote);
        dest.writeString(customerNumber);
        dest.writeString(paymentMethod);
        dest.writeInt(price);
        dest.writeInt(totalPrice);
        dest.writeString(status);
    }
}
