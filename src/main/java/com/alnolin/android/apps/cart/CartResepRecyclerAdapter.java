/*
 * Shows each cart item that needs a prescription as a row with its image, name, subtotal, optional
 * struck-through old price and quantity. RecyclerView calls onCreateViewHolder to inflate a row
 * and cache its views in a ViewHolder, then onBindViewHolder to fill that row from the cart at the
 * given position. getItemCount sets how many rows exist. The activity is kept to load images with
 * Glide and to resolve the image base URL.
 */
package com.alnolin.android.apps.cart;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.ArrayList;
import java.util.List;

public class CartResepRecyclerAdapter extends RecyclerView.Adapter<CartResepRecyclerAdapter.ViewHolder> {
    AppCompatActivity activity;
    List<Cart> cartsNeedResep;
    /**
     * Wraps a single cart in a new one-element list, so the adapter always shows exactly one row.
     */
    public CartResepRecyclerAdapter(AppCompatActivity activity, Cart cartNeedResep){
        this.activity = activity;
        this.cartsNeedResep = new ArrayList<>();
        this.cartsNeedResep.add(cartNeedResep);
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list change what
     * getItemCount and onBindViewHolder see.
     */
    public CartResepRecyclerAdapter(AppCompatActivity activity, List<Cart> cartsNeedResep){
        this.activity = activity;
        this.cartsNeedResep = cartsNeedResep;
    }
    @Override
    public CartResepRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_resep_recycler, parent, false);
        CartResepRecyclerAdapter.ViewHolder holder = new CartResepRecyclerAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CartResepRecyclerAdapter.ViewHolder holder, int position) {
        // A position outside the list leaves the recycled row untouched instead of throwing from
        // get().
        if(position < 0 || position >= this.cartsNeedResep.size()){
            //*** DO NOTHING ***//
        } else {
            Cart cartNeedResep = this.cartsNeedResep.get(position);
            // The URL is built by concatenation, so the empty and "null" checks below apply to the
            // combined string, not to the image name alone.
            String imageURL = LinkUtil.getInstance().getImageProductBaseUrl(activity)+cartNeedResep.getImage();
            if(!imageURL.isEmpty() && !imageURL.equals("null")){
                Glide.with(activity)
                        .load(imageURL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            } else {
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            holder.textView.setText(cartNeedResep.getProductName());
            holder.textPrice.setText(AppUtils.getInstance().currencyFormat(cartNeedResep.getSubtotal()));

            // The old price is shown, struck through, only when it exists and is higher than the
            // current price. For example, an old price of 20000 and a price of 15000 shows both.
            // Every other case hides the view so a recycled row does not keep a previous item's
            // old price.
            if(cartNeedResep.getProductPriceOld() != null) {
                if (cartNeedResep.getProductPrice() < cartNeedResep.getProductPriceOld()) {
                    LayoutUtils.getInstance().setVisibility(holder.textPriceOld, true);
                    holder.textPriceOld.setText(AppUtils.getInstance().currencyFormat(cartNeedResep.getProductPriceOld().doubleValue()));
                    holder.textPriceOld.setPaintFlags(holder.textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.textPriceOld, false);
                }
            } else {
                LayoutUtils.getInstance().setVisibility(holder.textPriceOld, false);
            }

            // standardNumberFormat formats the quantity, and String.valueOf turns its result into
            // the text set on the view.
            holder.textQty.setText(String.valueOf(AppUtils.getInstance().standardNumberFormat(cartNeedResep.getQuantity())));
        }
    }

    @Override
    public int getItemCount() {
        return this.cartsNeedResep.size();
    }
    /**
     * Looks up each row's views once when the row is created, so binding does not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        TextView textPrice;
        TextView textPriceOld;
        TextView textQty;
        public ViewHolder(View view){
            super(view);
            this.imageView = view.findViewById(R.id.imageview);
            this.textView = view.findViewById(R.id.textview);
            this.textPrice = view.findViewById(R.id.text_price);
            this.textPriceOld = view.findViewById(R.id.text_price_old);
            this.textQty = view.findViewById(R.id.text_qty);
        }
    }
}
