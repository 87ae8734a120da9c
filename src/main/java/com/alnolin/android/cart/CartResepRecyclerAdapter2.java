/*
 * Shows a list of carts as rows with product image, name, subtotal, quantity and, when the product
 * got cheaper, the struck-through old price. Either constructor fills cartsNeedResep, which
 * getItemCount and onBindViewHolder both read; the single-cart constructor wraps one cart in a new
 * list. Each row view is inflated once in onCreateViewHolder, its child views are looked up once
 * in ViewHolder, and onBindViewHolder fills them for each position.
 */
package com.alnolin.android.cart;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class CartResepRecyclerAdapter2 extends RecyclerView.Adapter<CartResepRecyclerAdapter2.ViewHolder>
{
    public List<Cart> cartsNeedResep;
    public AppCompatActivity activity;

    /**
     * Wraps a single cart in a fresh one-item list, so the adapter shows exactly one row.
     */
    public CartResepRecyclerAdapter2(AppCompatActivity activity, Cart cart)
    {
        this.activity = activity;
        this.cartsNeedResep = new ArrayList<>();
        this.cartsNeedResep.add(cart);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show once the adapter is notified.
     */
    public CartResepRecyclerAdapter2(AppCompatActivity activity, List<Cart> cartsNeedResep)
    {
        this.activity = activity;
        this.cartsNeedResep = cartsNeedResep;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cart_resep_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // An out-of-range position returns early and leaves whatever the recycled holder last
        // showed.
        if(position < 0 || position >= cartsNeedResep.size())
            return;

        Cart cart = cartsNeedResep.get(position);

        // The image address is the product base URL from LinkUtil followed by the cart's image
        // name; Glide shows product_placeholder while loading and noimage if loading fails.
        String imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + cart.getImage();
        if (imageUrl.isEmpty() || imageUrl.equals("null")) {
            holder.imageView.setImageResource(R.drawable.noimage);
        } else {
            Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(holder.imageView);
        }

        holder.textView.setText(cart.getProductName());
        // The price row shows the cart subtotal, not the unit price.
        holder.textPrice.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
        // The old price appears only when it exists and is above the current price, e.g. price
        // 9000 with old price 10000 shows 10000 struck through; otherwise the view is hidden, so a
        // recycled row does not keep a stale old price.
        if(cart.getProductPriceOld() != null && (cart.getProductPrice() < cart.getProductPriceOld())){
            LayoutUtils.getInstance().setVisibility(holder.textPriceOld, true);
            holder.textPriceOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
            holder.textPriceOld.setPaintFlags(holder.textPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else
            LayoutUtils.getInstance().setVisibility(holder.textPriceOld, false);

        holder.textQty.setText(String.valueOf(AppUtils.getInstance().standardNumberFormat(cart.getQuantity())));
    }

    @Override
    public int getItemCount()
    {
        return cartsNeedResep.size();
    }

    /**
     * Looks up the row's child views once per inflated row so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public TextView textView;
        public TextView textPrice, textPriceOld;
        public TextView textQty;

        public ViewHolder(View itemView)
        {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
            textView = (TextView) itemView.findViewById(R.id.textview);
            textPrice = (TextView) itemView.findViewById(R.id.text_price);
            textPriceOld = (TextView) itemView.findViewById(R.id.text_price_old);
            textQty = (TextView) itemView.findViewById(R.id.text_qty);
        }
    }
}
