/*
 * Binds each Cart to a confirmation row showing image, name with unit, current price, a
 * struck-through old price when discounted, quantity and subtotal. The adapter keeps the list
 * reference it is given and reads it on every bind and count, so list changes need the usual
 * RecyclerView notify calls. Images load through Glide from a base URL chosen per item. Because
 * holders are recycled, each bind sets every field, including hiding the old price when it does
 * not apply.
 */
package com.alnolin.android.apps.transaction.checkout.confirm;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.List;

public class CheckoutConfirmProductRecyclerAdapter extends RecyclerView.Adapter<CheckoutConfirmProductRecyclerAdapter.CartViewHolder> {

    private BaseActivity activity;
    private List<Cart> carts;

    public CheckoutConfirmProductRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_confirm_product_recycler, parent, false);
        CartViewHolder viewHolder = new CartViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        final Cart cart = carts.get(position);
        String imageUrl;
        // An id starting with "BING_" or a set isBingkisan flag selects the bingkisan image base;
        // for example "BING_12" uses it, while any other id uses the product base, which needs the
        // activity.
        if(cart.getProductId().startsWith("BING_") || cart.isBingkisan)
            imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
        else
            imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(activity) + cart.getImage();


        // Glide runs only when the URL is neither empty nor the literal "null"; it caches both
        // original and resized images on disk, shows the placeholder while loading and the noimage
        // drawable on failure.
        if (!imageUrl.isEmpty() && !imageUrl.equals("null"))
            Glide.with(activity).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);

        holder.titleText.setText(cart.getProductNameWithSatuan());
        holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));
        // The old price shows only when present and strictly higher, e.g. 10000 against 12000
        // shows 12000 struck through; an equal or lower old price hides it.
        if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Hiding it here matters because a recycled holder may still show an old price from an
            // earlier row.
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
        }
        // Quantity is rounded to the nearest whole number, so 2.5 with unit "kg" shows "x 3 (kg)".
        holder.quantityText.setText("x " + Math.round(cart.getQuantity()) + " (" + cart.getSatuan() + ")");
        holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the base class's itemView field, which this public field hides by
         * name.
         */
        public View itemView;

        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView quantityText;
        public TextView subtotalText;

        /**
         * Looks up the child views once per holder so binding does not repeat findViewById.
         */
        public CartViewHolder(View view) {
            super(view);
            this.itemView = view;

            this.imageView = (ImageView) view.findViewById(R.id.checkout_confirm_product_recycler_image);
            this.titleText = (TextView) view.findViewById(R.id.checkout_confirm_product_recycler_title);
            this.priceText = (TextView) view.findViewById(R.id.checkout_confirm_product_recycler_price);
            this.priceTextOld = (TextView) view.findViewById(R.id.checkout_confirm_product_recycler_price_old);
            this.quantityText = (TextView) view.findViewById(R.id.checkout_confirm_product_recycler_quantity);
            this.subtotalText = (TextView) view.findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        }
    }
}
