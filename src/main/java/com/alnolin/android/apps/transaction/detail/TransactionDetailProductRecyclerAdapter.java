/*
 * Binds a list of Cart items to rows showing an image, a title, the price with an optional
 * struck-through old price, the rounded quantity with its unit and the subtotal. An item takes the
 * Bingkisan path when its product id starts with "BING_" or its isBingkisan flag is set. That one
 * test picks both the image base URL and the screen that opens when the image or title is tapped.
 * A Bingkisan item opens BingkisanDetailActivity, and any other item opens ProductDetailActivity.
 * Replacing the list through setProductList does not refresh the rows by itself, so the caller has
 * to notify the adapter.
 */
package com.alnolin.android.apps.transaction.detail;

import android.content.Intent;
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
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailProductRecyclerAdapter extends RecyclerView.Adapter<TransactionDetailProductRecyclerAdapter.CartViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data arrives. The two-argument
     * constructor and setProductList store the caller's list reference in place of this one.
     */
    private List<Cart> carts = new ArrayList<>();

    /**
     * Serves as the Glide context, as the argument to the product image base URL lookup, and as
     * the context that starts the detail screens.
     */
    private BaseActivity activity;

    public TransactionDetailProductRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public TransactionDetailProductRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    /**
     * Returns the adapter so the call can be chained, for example straight into a RecyclerView's
     * setAdapter.
     */
    public TransactionDetailProductRecyclerAdapter setProductList(List<Cart> carts) {
        this.carts = carts;
        return this;
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView quantityText;
        public TextView subtotalText;

        public CartViewHolder(View v) {
            super(v);

            itemView = v;
            imageView = v.findViewById(R.id.transaction_detail_product_recycler_image);
            titleText = v.findViewById(R.id.transaction_detail_product_recycler_title);
            priceText = v.findViewById(R.id.transaction_detail_product_recycler_price);
            priceTextOld = v.findViewById(R.id.transaction_detail_product_recycler_price_old);
            quantityText = v.findViewById(R.id.transaction_detail_product_recycler_quantity);
            subtotalText = v.findViewById(R.id.transaction_detail_product_recycler_subtotal);
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because the RecyclerView attaches
        // rows itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_detail_product_recycler, parent, false);
        CartViewHolder vh = new CartViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {

        // A null list or an out-of-range position binds nothing, and the recycled row keeps
        // whatever it last showed.
        if (null != carts && position >= 0 && position < carts.size()) {

            Cart cart = carts.get(position);

            String imageUrl = "";

            // The same prefix-or-flag test is repeated in the click handler, so both checks must
            // change together. For example, id "BING_42" loads from the Bingkisan image base URL,
            // while id "123" with the flag unset loads from the product base URL.
            if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
            } else imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(activity) + cart.getImage();

            // The image load is skipped when the URL is empty or is the literal text "null". A
            // failed load shows the noimage drawable, and the placeholder is shown while loading.
            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                Glide.with(activity)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }

            holder.titleText.setText(cart.getProductNameWithSatuan());
            holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));

            // The old price appears only when it exists and is higher than the current price. For
            // example, a price of 8000 with an old price of 10000 shows 10000 struck through. The
            // else branch hides the old price, which matters because recycled rows may still show
            // it from an earlier item.
            if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat((double) cart.getProductPriceOld()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
            }

            // Quantity is rounded to a whole number before display, so 2.6 with unit "pcs" shows
            // as "x 3 (pcs)".
            holder.quantityText.setText("x " + (Math.round(cart.getQuantity())) + " (" + cart.getSatuan() + ")");
            holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

            // The listener reads the holder's adapter position when the tap happens, not the bound
            // position, so it looks up whichever item the row shows at that moment.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only open the item if its position is still within the list
                    if (carts.size() > holder.getAdapterPosition()) {
                        Cart cart = carts.get(holder.getAdapterPosition());

                        if (cart != null) {
                            if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                                // A Bingkisan item opens only when its content list is non-empty;
                                // otherwise the tap does nothing.
                                if (cart.getIsiBingkisan() != null && cart.getIsiBingkisan().size() > 0) {
                                    // The numeric id comes from removing "BING_", so "BING_42"
                                    // becomes 42. An id that is not numeric after removal makes
                                    // parseInt throw NumberFormatException.
                                    Bingkisan bingkisan = new Bingkisan(Integer.parseInt(cart.getProductId().replace("BING_", "")),
                                            cart.getProductName(),
                                            cart.getImage(),
                                            cart.getImageV2(),
                                            cart.getProductPrice(),
                                            cart.getProductPriceOld(),
                                            cart.getProductMaxQty(),
                                            cart.getSatuan(),
                                            cart.getIsiBingkisan());

                                    Intent intent = new Intent(activity, BingkisanDetailActivity.class);
                                    intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
                                    activity.startActivity(intent);
                                }
                            } else {

                                // A regular product screen receives only the product id and name;
                                // that screen must get the other details itself.
                                Intent i = new Intent(activity, ProductDetailActivity.class);
                                i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", cart.getProductId());
                                i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", cart.getProductName());

                                activity.startActivity(i);
                            }
                        }
                    }
                }
            };

            // Both the image and the title share one listener, so tapping either one gives the
            // same result.
            holder.imageView.setOnClickListener(listener);
            holder.titleText.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }
}
