/*
 * Carries one order summary: code, outlet name, date string, total, shipping method, product list
 * and an extra string. Gson fills it from JSON through the serialized names, and it is passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: orderCode, outletName, shippingMethod, tanggal, total,
 * productList, additionalData. Changing one side without the other shifts every later value.
 */
package com.alnolin.android.apps.rate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.apps.product.objects.Product;

import java.util.List;

public class Nps implements Parcelable {

    @SerializedName("order_code")
    private String orderCode;

    @SerializedName("outlet_name")
    private String outletName;

    private String tanggal;

    private Double total;

    @SerializedName("shipping_method")
    public String shippingMethod;

    @SerializedName("product_list")
    public List<Product> productList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }


    /**
     * This field has no serialized name, so Gson matches it by the field name. It is written to
     * the parcel last.
     */
    public String additionalData;

    /**
     * This constructor leaves productList and additionalData null. writeTypedList accepts a null
     * list, and createTypedArrayList gives null back.
     */
    public Nps(String orderCode, String outletName, String tanggal, Double total, String shippingMethod) {

        this.orderCode = orderCode;
        this.outletName = outletName;
        this.tanggal = tanggal;
        this.total = total;
        this.shippingMethod = shippingMethod;
    }

    public static class AdditionalData {
        public String sharePrefix;
        public String shareSuffix;
        public String shareOptions;
        public Boolean hasRatedOnStore;
    }

    /**
     * Android's Parcelable rules require this CREATOR, which rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<Nps> CREATOR = new Parcelable.Creator<Nps>()
    {
        @Override
        public Nps createFromParcel(Parcel source)
        {
            return new Nps(source);
        }

        @Override
        public Nps[] newArray(int size)
        {
            return new Nps[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(orderCode);
        dest.writeString(outletName);
        dest.writeString(shippingMethod);
        dest.writeString(tanggal);
        // writeValue is used instead of writeDouble so that a null total survives the round trip;
        // readValue gives back either a Double or null.
        dest.writeValue(total);

        // Each Product is written through its own Parcelable implementation, and Product.CREATOR
        // reads it back.
        dest.writeTypedList(productList);

        dest.writeString(additionalData);
    }

    protected Nps(Parcel in)
    {
        orderCode = in.readString();

        outletName = in.readString();

        shippingMethod = in.readString();

        tanggal = in.readString();

        total = (Double) in.readValue(Double.class.getClassLoader());

        productList = in.createTypedArrayList(Product.CREATOR);

        additionalData = in.readString();
    }
}
