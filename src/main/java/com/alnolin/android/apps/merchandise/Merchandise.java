/*
 * Read-only gift line: the fields have getters only, and the price leaves the class only as text
 * formatted by AppUtils.currencyFormat, never as a number.
 */
package com.alnolin.android.apps.merchandise;

import com.alnolin.android.tools.AppUtils;

/** A gift item that comes with an order: name, image file, quantity and price. */
public class Merchandise {

    private String name;
    private String image;
    private int qty;
    private double price;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getQty() {
        return qty;
    }

    public String getPriceText() {
        return AppUtils.getInstance().currencyFormat(price);
    }
}
