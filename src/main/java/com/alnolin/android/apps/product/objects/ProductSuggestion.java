/*
 * Pairs a suggestion value with a percentage score, and sorts suggestions from highest score to
 * lowest.
 */
package com.alnolin.android.apps.product.objects;

public class ProductSuggestion implements Comparable<ProductSuggestion> {

    private String value;
    private double persen;

    public String getValue() {
        return value;
    }

    public double getPersen() {
        return persen;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPersen(double persen) {
        this.persen = persen;
    }

    @Override
    public int compareTo(ProductSuggestion another) {

        if(this.persen < another.persen) {
            return 1;
        }

        if(this.persen > another.persen) {
            return -1;
        }

        return 0;
    }
}
