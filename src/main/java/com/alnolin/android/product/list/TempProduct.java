/*
 * Holds a product's name, id, sold figure and stock with plain getters and setters; the ints start
 * at 0 and the strings at null until set.
 */
package com.alnolin.android.product.list;

public class TempProduct {
    public String productName;
    public int productId;
    /**
     * Kept as a String, unlike the numeric stock.
     */
    public String productSold;
    public int stock;

    public int getProductId() {
        return productId;
    }

    public int getStock() {
        return stock;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSold() {
        return productSold;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSold(String productSold) {
        this.productSold = productSold;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
