/*
 * Groups PaymentMethod entries under one header section, holding the header view, its text view
 * and text, a chevron image and the RecyclerView that shows the entries. The list is created
 * lazily by getList, so addToList works without an earlier setList. setHeader, setHeaderTextView,
 * setList and setRecycler return this for chaining, while the other setters return nothing.
 */
package com.alnolin.android.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PaymentCategory {
    public View header;
    public TextView headerTextView;
    public String headerText;
    public ImageView imageChevron;
    public RecyclerView recycler;
    public List<PaymentMethod> list;

    public void addToList(PaymentMethod pm){
        getList().add(pm);
    }

    public View getHeader() {
        return header;
    }

    public String getHeaderText() {
        return headerText;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public ImageView getImageChevron() {
        return imageChevron;
    }

    /**
     * Returns the same list on every call. If setList was given null, the next call replaces it
     * with a new empty ArrayList.
     */
    public List<PaymentMethod> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public PaymentCategory setHeader(View header) {
        this.header = header;
        return this;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public PaymentCategory setHeaderTextView(TextView headerTextView) {
        this.headerTextView = headerTextView;
        return this;
    }

    public void setImageChevron(ImageView imageChevron) {
        this.imageChevron = imageChevron;
    }



    /**
     * Stores the caller's list as given, so later addToList calls append to that same list.
     */
    public PaymentCategory setList(List<PaymentMethod> list) {
        this.list = list;
        return this;
    }

    public PaymentCategory setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
        return this;
    }
}
