/*
 * Holds the carts chosen for checkout and passes them between components as a Parcelable.
 * getSubtotal adds up each cart's subtotal. priceOverride replaces prices and recomputes subtotals
 * from a JSON map of product id to new price. The list must be set, or read from a parcel, before
 * either is called.
 */
package com.alnolin.android.apps.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutCarts implements Parcelable {
    List<Cart> cartList;

    public List<Cart> getCartList() {
        return cartList;
    }

    public void setCartList(List<Cart> cartList) {
        this.cartList = cartList;
    }

    public double getSubtotal() {
        double result = 0;
        for(Cart cart: this.cartList){
            result += cart.getSubtotal();
        }
        return result;
    }

    /**
     * For each product id in the JSON, only the first cart with that id is updated, because of the
     * break. The subtotal becomes the new price times the quantity: a price of 5000 with quantity
     * 3 gives 15000. getAsDouble throws if a value is not a number.
     */
    public void priceOverride(JsonObject product_prices) {
        double newPrice;
        for ( Map.Entry<String, JsonElement> productEntry : product_prices.entrySet()) {
            String productId = productEntry.getKey();
            newPrice = productEntry.getValue().getAsDouble();
            for (Cart c : this.cartList) {
                if (c.getProductId().equals(productId)) {
                    c.setProductPrice(newPrice);
                    c.setSubtotal(newPrice * c.getQuantity());
                    break;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cartList);
    }

    public CheckoutCarts() {
    }

    /**
     * Creates a fresh list and fills it in the order writeToParcel wrote it. The Cart class loader
     * is used to rebuild the elements.
     */
    protected CheckoutCarts(Parcel in) {
        in.readList(this.cartList = new ArrayList(), Cart.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckoutCarts> CREATOR = new Parcelable.Creator<CheckoutCarts>() {
        @Override
        public CheckoutCarts createFromParcel(Parcel source) {
            return new CheckoutCarts(source);
        }

        @Override
        public CheckoutCarts[] newArray(int size) {
            return new CheckoutCarts[size];
        }
    };
}
