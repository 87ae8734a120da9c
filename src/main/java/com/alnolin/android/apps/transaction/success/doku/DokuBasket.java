/*
 * Holds one payment basket line: item name, unit amount, quantity and subtotal, stored exactly as
 * passed to the constructor. No check ties subtotal to amount times quantity.
 */
package com.alnolin.android.apps.transaction.success.doku;

import com.alnolin.android.tools.AppUtils;

public class DokuBasket {


    public String name;
    public double amount;
    public double quantity;
    public double subtotal;

    public DokuBasket(String name, double amount, double quantity, double subtotal) {
        this.name = name;
        this.amount = amount;
        this.quantity = quantity;
        this.subtotal = subtotal;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Quantity is a double, so it goes through the app's shared number formatter for display text.
     */
    public String getQuantityIntString() {
        return AppUtils.getInstance().standardNumberFormat(quantity);
    }

    public double getSubtotal() {
        return subtotal;
    }
}
