/*
 * Groups shipping retrieval methods under one section: the header view and its text, the
 * RecyclerView that lists the methods, and chevron and info icons. The setters that return this
 * can be chained while a section is built. The list is created lazily, so addToList works without
 * a prior setList.
 */
package com.alnolin.android.apps.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShippingRetrievalCategory {
    View header;
    String headerText;
    TextView headerTextView;
    List<ShippingRetrievalMethod> list;
    RecyclerView recycler;
    ImageView imageChevron;
    ImageView imageInfo;

    public List<ShippingRetrievalMethod> getList() {
        // The list is created on first access, so getList never returns null, even after
        // setList(null).
        if (this.list == null) {
            this.list = new ArrayList<ShippingRetrievalMethod>();
        }
        return this.list;
    }

    public ShippingRetrievalCategory setList(List<ShippingRetrievalMethod> list) {
        this.list = list;
        return this;
    }

    public ShippingRetrievalCategory setHeader(View header) {
        this.header = header;
        return this;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public ShippingRetrievalCategory setHeaderTextView(TextView headerTextView) {
        this.headerTextView = headerTextView;
        return this;
    }

    public View getHeader() {
        return this.header;
    }

    public String getHeaderText() { return this.headerText; }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public ShippingRetrievalCategory setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
        return this;
    }

    public RecyclerView getRecycler() {
        return this.recycler;
    }

    public ImageView getImageChevron() {
        return imageChevron;
    }

    public void setImageChevron(ImageView imageChevron) {
        this.imageChevron = imageChevron;
    }

    public ImageView getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageView imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Going through getList creates the list on the first add; a list handed to setList is
     * appended to directly.
     */
    public void addToList(ShippingRetrievalMethod retrievalMethod) {
        getList().add(retrievalMethod);
    }
}
