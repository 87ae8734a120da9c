/*
 * Binds the tanyajawab_activity layout: a LinearLayout root holding an image, three RelativeLayout
 * containers, a RecyclerView and two TextViews. inflate creates the layout and hands its root to
 * bind, and bind alone can wrap a hierarchy that already exists. bind looks up the seven children
 * in a fixed order and returns a binding only if each is found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Fields are final and non-null, and the private constructor is only reached from bind after every
 * lookup succeeds, so a binding never holds a null view.
 */
public final class TanyajawabActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageProduct;

    @NonNull
    public final RelativeLayout layoutLoading;

    @NonNull
    public final RelativeLayout layoutMain;

    @NonNull
    public final RelativeLayout layoutProduct;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView textProductName;

    @NonNull
    public final TextView textProductPrice;

    private TanyajawabActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageProduct, @NonNull RelativeLayout layoutLoading,
            @NonNull RelativeLayout layoutMain, @NonNull RelativeLayout layoutProduct,
            @NonNull RecyclerView recyclerview, @NonNull TextView textProductName,
            @NonNull TextView textProductPrice) {
        this.rootView = rootView;
        this.imageProduct = imageProduct;
        this.layoutLoading = layoutLoading;
        this.layoutMain = layoutMain;
        this.layoutProduct = layoutProduct;
        this.recyclerview = recyclerview;
        this.textProductName = textProductName;
        this.textProductPrice = textProductPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TanyajawabActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TanyajawabActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that the inflated layout, not the parent, is returned and given
        // to bind; parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.tanyajawab_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TanyajawabActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            // Lookup order decides what is reported: if image_product and recyclerview are both
            // absent, the break happens at image_product and recyclerview is never searched.
            id = R.id.image_product;
            ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
            if (imageProduct == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layout_main;
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layout_product;
            RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutProduct == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.text_product_name;
            TextView textProductName = ViewBindings.findChildViewById(rootView, id);
            if (textProductName == null) {
                break missingId;
            }

            id = R.id.text_product_price;
            TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (textProductPrice == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; the root must be a LinearLayout or
            // the cast throws a ClassCastException.
            return new TanyajawabActivityBinding((LinearLayout) rootView, imageProduct,
                    layoutLoading, layoutMain, layoutProduct, recyclerview, textProductName,
                    textProductPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the stored id into a package:type/entry name, which is appended to
        // the fixed message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
