/*
 * Holds the carts chosen for checkout and carries them between Android components as a Parcelable.
 * getSubtotal adds up the carts' subtotals, priceOverride rewrites prices from a JSON object
 * mapping product id to price, and writeToParcel and the Parcel constructor must write and read
 * the list in matching form.
 */
package com.alnolin.android.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutCarts implements Parcelable
{
    public List<Cart> cartList;

    public CheckoutCarts() {}

    public List<Cart> getCartList()
    {
        return cartList;
    }

    /**
     * Needs cartList to be set first, since the no-argument constructor leaves it null; an empty
     * list gives 0.
     */
    public double getSubtotal()
    {
        double subtotal = 0;
        for (Cart cart : cartList)
        {
            subtotal += cart.getSubtotal();
        }
        return subtotal;
    }

    // Sets price and subtotal of the first cart whose product id matches each key
    public void priceOverride(JsonObject priceListJson)
    {
        // E.g. key "P1" with value 12.5 and a cart of quantity 4 becomes price 12.5 and subtotal
        // 50; keys matching no cart change nothing.
        for(Map.Entry<String, JsonElement> entry : priceListJson.entrySet())
        {
            String pId = entry.getKey();
            double price = entry.getValue().getAsDouble();
            for (Cart cart : cartList)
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

    public void setCartList(List<Cart> cartList)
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

    public static final Parcelable.Creator<CheckoutCarts> CREATOR = new Parcelable.Creator<CheckoutCarts>()
    {
        @Override
        public CheckoutCarts createFromParcel(Parcel source)
        {
            return new CheckoutCarts(source);
        }

        @Override
        public CheckoutCarts[] newArray(int size)
        {
            return new CheckoutCarts[size];
        }
    };

    /**
     * Reads into a new ArrayList with Cart's class loader so the written elements can be rebuilt.
     */
    public CheckoutCarts(Parcel in)
    {
        cartList = new ArrayList<>();
        in.readList(cartList, Cart.class.getClassLoader());
    }
}
