/*
 * Groups the parts of one payment category section: its header view and text, a chevron image, a
 * RecyclerView, and the PaymentMethod entries shown in it. Most setters return this, so a section
 * can be built in one chain; the setters for header text and chevron return nothing.
 */
package com.alnolin.android.apps.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PaymentCategory {

    View header;
    String headerText;
    TextView headerTextView;
    RecyclerView recycler;
    List<PaymentMethod> list;
    ImageView imageChevron;

    /**
     * Creates an empty list on first use, and again after setList(null), so callers never get
     * null.
     */
    public List<PaymentMethod> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public PaymentCategory setList(List<PaymentMethod> list) {
        this.list = list;
        return this;
    }

    public PaymentCategory setHeader(View header) {
        this.header = header;
        return this;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public PaymentCategory setHeaderTextView(TextView headerTextView) {
        this.headerTextView = headerTextView;
        return this;
    }

    public View getHeader() {
        return header;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public PaymentCategory setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
        return this;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public ImageView getImageChevron() {
        return imageChevron;
    }

    public void setImageChevron(ImageView imageChevron) {
        this.imageChevron = imageChevron;
    }

    /**
     * Goes through getList, so adding works even before any list has been set.
     */
    public void addToList(PaymentMethod other){
        getList().add(other);
    }
}
