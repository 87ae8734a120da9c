/*
 * Checkout container for Cart2 items: it keeps the list, sums subtotals, applies prices keyed by
 * product id, and is passed between Android components as a Parcelable. The Parcel constructor
 * reads the list back in the form writeToParcel wrote it.
 */
package com.alnolin.android.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.apps.cart.Cart2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutCarts2 implements Parcelable
{
    public List<Cart2> cartList;

    public CheckoutCarts2() {}

    public List<Cart2> getCartList()
    {
        return cartList;
    }

    /**
     * Sums each Cart2 subtotal; cartList must be set first, as the no-argument constructor leaves
     * it null, and an empty list returns 0.
     */
    public double getSubtotal()
    {
        double subtotal = 0;
        for (Cart2 cart : cartList)
        {
            subtotal += cart.getSubtotal();
        }
        return subtotal;
    }

    // Sets price and subtotal of the first cart whose product id matches each key
    public void priceOverride(JsonObject priceListJson)
    {
        // Each price replaces the unit price and recomputes the subtotal from quantity, e.g. price
        // 8000 with quantity 3 gives subtotal 24000; ids with no matching cart are skipped.
        for(Map.Entry<String, JsonElement> entry : priceListJson.entrySet())
        {
            String pId = entry.getKey();
            double price = entry.getValue().getAsDouble();
            for (Cart2 cart : cartList)
            {
                if (cart.getProductId().equals(pId))
                {
                    cart.setProductPrice(price);
                    cart.setSubtotal(price * cart.getQuantity());
                    break;
                }
            }
        }
    }

    public void setCartList(List<Cart2> cartList)
    {
        this.cartList = cartList;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(cartList);
    }

    public static final Parcelable.Creator<CheckoutCarts2> CREATOR = new Parcelable.Creator<CheckoutCarts2>()
    {
        @Override
        public CheckoutCarts2 createFromParcel(Parcel source)
        {
            return new CheckoutCarts2(source);
        }

        @Override
        public CheckoutCarts2[] newArray(int size)
        {
            return new CheckoutCarts2[size];
        }
    };

    /**
     * Uses Cart2's class loader so readList can rebuild the elements written by writeToParcel.
     */
    public CheckoutCarts2(Parcel in)
    {
        cartList = new ArrayList<>();
        in.readList(cartList, Cart2.class.getClassLoader());
    }
}
