/*
 * Shows a list of Merchandise entries as RecyclerView rows, each with an image, a name, a quantity
 * and a price text. onCreateViewHolder inflates the row layout, and CartViewHolder finds the row's
 * views once, so onBindViewHolder only has to fill them for the entry at each position.
 * setMerchandiseList just swaps the list reference and returns the adapter so calls can be
 * chained.
 */
package com.alnolin.android.merchandise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseRecyclerAdapter extends RecyclerView.Adapter<MerchandiseRecyclerAdapter.CartViewHolder> {
    public BaseActivity activity;
    public List<Merchandise> merchandiseList = new ArrayList<>();

    public MerchandiseRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public MerchandiseRecyclerAdapter(BaseActivity activity, List<Merchandise> merchandiseList) {
        this.activity = activity;
        // The list is stored as given, not copied, so any changes the caller makes to it show up
        // on the next bind.
        this.merchandiseList = merchandiseList;
    }

    public int getItemCount() {
        return merchandiseList.size();
    }

    public MerchandiseRecyclerAdapter setMerchandiseList(List<Merchandise> merchandiseList) {
        this.merchandiseList = merchandiseList;
        return this;
    }

    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        // Leaves the holder untouched when there is no list or the position lies outside it, for
        // example position 3 on a three-item list.
        if (merchandiseList == null || position < 0 || position >= merchandiseList.size()) return;
        Merchandise merchandise = merchandiseList.get(position);
        // The URL is LinkUtil's merchandise base followed by the item's image value. Glide loads
        // it only when the combined text is non-empty and not "null", caches it on disk (ALL) and
        // shows product_placeholder until the image arrives.
        String imageUrl = LinkUtil.getInstance().getImageMerchandiseBaseUrl() + merchandise.getImage();
        if (!imageUrl.isEmpty() && !imageUrl.equals("null")) Glide
                .with(activity)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.imageView);
        holder.titleText.setText(merchandise.getName());
        // The quantity gets an "x " prefix, so a quantity of 2 shows as "x 2". The price text goes
        // into the subtotal view.
        holder.quantityText.setText("x " + merchandise.getQty());
        holder.subtotalText.setText(merchandise.getPriceText());
    }

    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.checkout_confirm_product_recycler, parent, false);
        return new CartViewHolder(itemView);
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView titleText, priceText, quantityText, subtotalText;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.checkout_confirm_product_recycler_image);
            titleText = itemView.findViewById(R.id.checkout_confirm_product_recycler_title);
            priceText = itemView.findViewById(R.id.checkout_confirm_product_recycler_price);
            quantityText = itemView.findViewById(R.id.checkout_confirm_product_recycler_quantity);
            subtotalText = itemView.findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        }
    }
}
