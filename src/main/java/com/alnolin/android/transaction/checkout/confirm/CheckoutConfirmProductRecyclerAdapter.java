/*
 * Lists the cart lines on the checkout confirmation screen, showing image, name with unit, price,
 * quantity and subtotal for each. The first element of carts is never shown: the item count is one
 * less than the list size, and each row binds the element one index further on. Images load
 * through Glide from a base URL chosen per line, and a struck-through old price appears only when
 * it is higher than the current price.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CheckoutConfirmProductRecyclerAdapter extends RecyclerView.Adapter<CheckoutConfirmProductRecyclerAdapter.CartViewHolder> {

    public BaseActivity activity;
    /**
     * Must hold at least one element, since index 0 is skipped and an empty list would make the
     * count negative.
     */
    public List<Cart> carts;

    public CheckoutConfirmProductRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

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
            this.imageView = itemView.findViewById(R.id.checkout_confirm_product_recycler_image);
            this.titleText = itemView.findViewById(R.id.checkout_confirm_product_recycler_title);
            this.priceText = itemView.findViewById(R.id.checkout_confirm_product_recycler_price);
            this.priceTextOld = itemView.findViewById(R.id.checkout_confirm_product_recycler_price_old);
            this.quantityText = itemView.findViewById(R.id.checkout_confirm_product_recycler_quantity);
            this.subtotalText = itemView.findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        }
    }

    @Override
    public int getItemCount() {
        // With four carts this returns 3, and rows 0 to 2 bind carts 1 to 3.
        return carts.size() - 1;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        Cart cart = carts.get(position + 1);

        String imageUrl;

        // A product id starting with "BING_", or the isBingkisan flag, selects the bingkisan image
        // base URL; every other line uses the product image base URL.
        if (cart.getProductId().startsWith("BING_")) {
            // Bingkisan
            imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
        } else if (!cart.isBingkisan) {
            imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + cart.getImage();
        } else {
            imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
        }

        // Loading is skipped when the built URL is empty or is the literal text "null"; otherwise
        // the image is cached on disk, with a placeholder while it loads and a fallback image on
        // error.
        if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.noimage))
                    .into(holder.imageView);
        }

        holder.titleText.setText(cart.getProductNameWithSatuan());
        holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));

        // The old price is shown only when present and higher than the current price; otherwise it
        // is hidden, so a recycled row does not keep the previous line's old price.
        if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld().doubleValue()));
            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
        }

        // Quantity is rounded to the nearest whole number, so 2.6 shows as "x 3 (unit)".
        holder.quantityText.setText("x " + Math.round(cart.getQuantity()) + " (" + cart.getSatuan() + ")");
        holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_confirm_product_recycler, parent, false);
        return new CartViewHolder(v);
    }
}
