/*
 * Binds a list of Cart items into rows showing each item's image, name, subtotal and quantity,
 * plus a struck-through old price when that price is higher than the current one. One constructor
 * wraps a single cart in a new one-item list. The other keeps the list it is given, so later
 * changes to that list appear after a notify call. Each row's views are looked up once in the
 * ViewHolder and refilled on every bind.
 */
package com.alnolin.android.cart;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class CartResepRecyclerAdapter extends RecyclerView.Adapter<CartResepRecyclerAdapter.ViewHolder> {

    public List<Cart> cartsNeedResep;
    public AppCompatActivity activity;

    public CartResepRecyclerAdapter(AppCompatActivity activity, Cart cart) {
        this.activity = activity;
        this.cartsNeedResep = new ArrayList<>();
        this.cartsNeedResep.add(cart);
    }

    /**
     * The list must not be null, because getItemCount and onBindViewHolder call size on it.
     */
    public CartResepRecyclerAdapter(AppCompatActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.cartsNeedResep = carts;
    }

    @NonNull
    @Override
    public CartResepRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartResepRecyclerAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_resep_recycler, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull CartResepRecyclerAdapter.ViewHolder holder, int position) {
        // Positions outside the list leave the row as it was instead of throwing.
        if (position < 0 || position >= cartsNeedResep.size())
            return;

        final Cart cart = cartsNeedResep.get(position);

        String image = cart.getImage();
        // The stored image value is appended to the product image base URL from LinkUtil before
        // loading.
        image = LinkUtil.getInstance().getImageProductBaseUrl() + image;

        if (!image.isEmpty() && !image.equals("null")) {
            // Glide shows product_placeholder while loading and noimage if the load fails, caching
            // on disk with DiskCacheStrategy.ALL.
            Glide.with(activity)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        holder.textView.setText(cart.getProductName());
        // This line shows the cart subtotal, not the unit price.
        holder.textPrice.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

        // Example: a price of 45000 with an old price of 50000 shows the old price struck through,
        // while an old price that is null or not higher hides it. The else branch matters because
        // a recycled row may still show the old price of an earlier item.
        if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.textPriceOld, true);
            holder.textPriceOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
            // The strike flag is OR-ed on and never cleared; only the visibility changes between
            // binds.
            holder.textPriceOld.setPaintFlags(holder.textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.textPriceOld, false);
        }

        holder.textQty.setText(String.valueOf(AppUtils.getInstance().standardNumberFormat(cart.getQuantity())));
    }

    @Override
    public int getItemCount() {
        return cartsNeedResep.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView textPrice;
        public TextView textPriceOld;
        public TextView textQty;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            textView = itemView.findViewById(R.id.textview);
            textPrice = itemView.findViewById(R.id.text_price);
            textPriceOld = itemView.findViewById(R.id.text_price_old);
            textQty = itemView.findViewById(R.id.text_qty);
        }
    }
}
