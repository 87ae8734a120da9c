/*
 * Binds a transaction's cart entries into rows that show the image, name, price, quantity and
 * subtotal, and opens a detail screen when the image or title is tapped. An entry whose product id
 * starts with "BING_" or whose isBingkisan flag is set is handled as a bingkisan. Its image comes
 * from the bingkisan base URL, and a tap opens BingkisanDetailActivity with a Bingkisan rebuilt
 * from the cart fields. Other entries load from the product base URL and open
 * ProductDetailActivity by id and name. getItemCount, binding and click lookup all apply the same
 * one-entry offset into carts.
 */
package com.alnolin.android.transaction.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailProductRecyclerAdapter
        extends RecyclerView.Adapter<TransactionDetailProductRecyclerAdapter.CartViewHolder> {

    /**
     * Looks up each row view once when the holder is created, so that binding a recycled row only
     * sets text, images and listeners.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView quantityText;
        public TextView subtotalText;

        public CartViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            imageView = (ImageView) itemView.findViewById(R.id.transaction_detail_product_recycler_image);
            titleText = (TextView) itemView.findViewById(R.id.transaction_detail_product_recycler_title);
            priceText = (TextView) itemView.findViewById(R.id.transaction_detail_product_recycler_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.transaction_detail_product_recycler_price_old);
            quantityText = (TextView) itemView.findViewById(R.id.transaction_detail_product_recycler_quantity);
            subtotalText = (TextView) itemView.findViewById(R.id.transaction_detail_product_recycler_subtotal);
        }

    }

    public BaseActivity activity;
    /**
     * Starts as an empty list so the one-argument constructor has a list to count. The list is
     * replaced, not copied, by the second constructor and by setProductList.
     */
    public List<Cart> carts = new ArrayList<>();

    public TransactionDetailProductRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public TransactionDetailProductRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    @Override
    public CartViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_detail_product_recycler, parent, false);
        return new CartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {

        // Skips binding when the position falls outside carts, leaving the row as it was inflated
        // or last bound.
        if (carts == null || position < 0 || position >= carts.size()) {
            return;
        }

        // The first cart entry is not shown, so positions are shifted by one
        final Cart cart = carts.get(position + 1);
        // The bingkisan test here is the same one the click handler uses, so the image source and
        // the screen opened on tap always agree.
        if(cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
            // The image path from the cart is appended to the bingkisan base URL. Glide then
            // caches the result on disk, shows a placeholder while loading and shows the noimage
            // drawable if loading fails.
            String imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() +cart.getImage();
            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.product_placeholder))
                        .error(R.drawable.noimage))
                        .into(holder.imageView);
            }
        } else {
            String imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() +cart.getImage();
            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .placeholder(R.drawable.product_placeholder))
                        .error(R.drawable.noimage))
                        .into(holder.imageView);
            }
        }

        holder.titleText.setText(cart.getProductNameWithSatuan());
        holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));
        // The old price appears struck through only when it exists and is higher than the current
        // price. For example, a price of 8000 with an old price of 10000 shows both values. The
        // else branch hides the old price explicitly because a recycled row may still show it from
        // a previous entry.
        if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
        }
        // Quantity is rounded for display. A quantity of 2.6 with satuan "box" renders as "x 3
        // (box)".
        holder.quantityText.setText("x "+ Math.round(cart.getQuantity()) +" ("+ cart.getSatuan() +")");
        holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

        // The handler reads holder.getAdapterPosition when the tap happens, not the bound
        // position. This keeps the tap tied to the entry currently in that row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carts.size() <= holder.getAdapterPosition()) {
                    return;
                }

                Cart cart = carts.get(holder.getAdapterPosition() + 1);
                if (cart == null) {
                    return;
                }

                if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    // A bingkisan with no contents list does not open a detail screen.
                    if (cart.getIsiBingkisan() == null || cart.getIsiBingkisan().size() <= 0) {
                        return;
                    }

                    // The numeric id comes from stripping the "BING_" prefix, so "BING_42" becomes
                    // 42. The remaining cart fields, including the contents list, are passed
                    // through as they are.
                    Bingkisan bingkisan = new Bingkisan(
                            Integer.parseInt(cart.getProductId().replace("BING_", "")),
                            cart.getProductName(),
                            cart.getImage(),
                            cart.getProductPrice(),
                            cart.getProductPriceOld(),
                            cart.getProductMaxQty(),
                            cart.getSatuan(),
                            cart.getIsiBingkisan()
                    );
                    Intent productDetailIntent = new Intent(activity, BingkisanDetailActivity.class);
                    productDetailIntent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
                    activity.startActivity(productDetailIntent);
                } else {
                    Intent productDetailIntent = new Intent(activity, ProductDetailActivity.class);
                    productDetailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", cart.getProductId());
                    productDetailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", cart.getProductName());
                    activity.startActivity(productDetailIntent);
                }
            }
        };

        holder.imageView.setOnClickListener(onClickListener);
        holder.titleText.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Reports one fewer row than carts holds, matching the shift used when binding. With four
        // carts there are three rows, and positions 0 to 2 read carts 1 to 3.
        return carts.size() - 1;
    }

    /**
     * Only swaps the list reference. The RecyclerView shows the new rows once the caller notifies
     * the adapter.
     */
    public TransactionDetailProductRecyclerAdapter setProductList(List<Cart> carts) {
        this.carts = carts;

        return this;
    }


}
