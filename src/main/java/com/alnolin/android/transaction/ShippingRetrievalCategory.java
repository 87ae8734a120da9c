/*
 * Groups shipping retrieval methods under one header row, along with the header's text, chevron
 * and info icon views and the RecyclerView that lists the methods. The list is created lazily, so
 * addToList and getList work without any earlier setList call.
 */
package com.alnolin.android.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShippingRetrievalCategory {
    public View header;
    public String headerText;
    public TextView headerTextView;
    public ImageView imageChevron;
    public ImageView imageInfo;
    public List<ShippingRetrievalMethod> list;
    public RecyclerView recycler;

    public void addToList(ShippingRetrievalMethod shippingRetrievalMethod) {
        getList().add(shippingRetrievalMethod);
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

    public ImageView getImageInfo() {
        return imageInfo;
    }

    /**
     * Creates an empty ArrayList on first use, and again after setList(null), so callers never
     * receive null.
     */
    public List<ShippingRetrievalMethod> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    /**
     * Some setters return this so the header, text view, list and recycler can be chained while
     * building a category; the other setters return nothing.
     */
    public ShippingRetrievalCategory setHeader(View header) {
        this.header = header;
        return this;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public ShippingRetrievalCategory setHeaderTextView(TextView headerTextView) {
        this.headerTextView = headerTextView;
        return this;
    }

    public void setImageChevron(ImageView imageChevron) {
        this.imageChevron = imageChevron;
    }

    public void setImageInfo(ImageView imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ShippingRetrievalCategory setList(List<ShippingRetrievalMethod> list) {
        this.list = list;
        return this;
    }

    public ShippingRetrievalCategory setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
        return this;
    }
}
