/*
 * Binds a list of Cart objects into cart_recycler rows showing image, name, price, quantity and
 * subtotal, with the delete icon hidden. When the stored config value QTY_CHECKOUT_DOKSIAGA is
 * "1", the plus and minus buttons change quantity in steps of the product's multiply quantity.
 * Each change updates the shared Cart object, the row text and, through AppUtils addToCart or
 * subtractFromCart, the stored cart. With any other value, both buttons are disabled. The adapter
 * keeps the list reference it was given, so changes made here are visible to its owner.
 */
package com.alnolin.android.doktersiaga;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

public class KonsulRecommendationRecyclerAdapter extends RecyclerView.Adapter<KonsulRecommendationRecyclerAdapter.CartViewHolder> {

    /**
     * The caller's list, kept by reference; click handlers change its Cart objects in place.
     */
    public List<Cart> carts;
    public BaseActivity activity;

    public Handler handler = new Handler();
    public HashMap<Cart, Runnable> pendingRunnables = new HashMap<>();

    public KonsulRecommendationRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    @Override
    public KonsulRecommendationRecyclerAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_recycler, parent, false);

        return new CartViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    @Override
    public void onBindViewHolder(final CartViewHolder viewHolder, final int position) {
        // Positions outside the list are ignored, and the holder's views are left as they were.
        if (position >= 0 && position < carts.size()) {

            final Cart cart = carts.get(position);

            // Reset on every bind because holders are reused and may keep visibility set while
            // showing another item.
            viewHolder.foreground.setVisibility(View.VISIBLE);
            viewHolder.background.setVisibility(View.GONE);

            // product image
            String url;
            // Ids starting with "BING_", or carts flagged isBingkisan, load from the bingkisan
            // image base; all others use the product image base.
            if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                url = LinkUtil.getInstance().getImageBingkisanBaseUrl() +
                        cart.getImage();
            } else {
                url = LinkUtil.getInstance().getImageProductBaseUrl() +
                        cart.getImage();
            }

            // A null image becomes the text "null" when concatenated, so this test matches only
            // when the base URL is also empty. In other cases a failed load falls back to the
            // noimage error drawable.
            if (!url.isEmpty() && !url.equals("null")) {
                // Glide shows product_placeholder while loading and noimage on failure, and caches
                // with DiskCacheStrategy.ALL.
                Glide.with(activity)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(viewHolder.imageView);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.noimage);
            }

            // product name
            viewHolder.titleText.setText(cart.getProductName());

            // product price
            viewHolder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));

            // product quantity
            viewHolder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));

            // subtotal
            viewHolder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

            // The delete icon is hidden on every bind, including on reused holders.
            LayoutUtils.getInstance().setVisibility(viewHolder.trashButton, false);

            // Any value other than "1" disables both quantity buttons instead of attaching
            // handlers.
            if(activity.getDbHelper().getConfigParam("QTY_CHECKOUT_DOKSIAGA")
                    .equals("1")) {
                // Captured at bind time, so a handler keeps this step even if the item's multiply
                // quantity changes later.
                final int step = cart.getProductMultiplyQty();
                // quantity adjustment - group adjustment (POSITIVE)
                viewHolder.numberpickerPlus.setOnTouchListener(new RepeatListener(400, 100,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time because the holder can be
                                // rebound or shifted after binding. A negative value, as returned
                                // for a holder no longer bound, is filtered out.
                                if (viewHolder.getAdapterPosition() >= 0 &&
                                        viewHolder.getAdapterPosition() < carts.size()) {
                                    Cart cartItem = carts.get(viewHolder.getAdapterPosition());
                                    // The new quantity is the displayed text plus the step; bind
                                    // and these handlers keep that text a plain integer. Text "4"
                                    // with step 2 gives 6, which is accepted only when it does not
                                    // exceed getProductMaxQty().
                                    Integer intItemQty = Integer.parseInt(viewHolder.numberPickerText.getText().toString()) + step;
                                    if (intItemQty <= cartItem.getProductMaxQty()) {
                                        cartItem.setQuantity(intItemQty);
                                        // Subtotal is recomputed from the updated quantity: price
                                        // 12500 times 6 gives 75000. The Cart then sent to
                                        // addToCart carries the step as its quantity and one unit
                                        // price as its subtotal, so it describes the increment
                                        // rather than the new total. This call also passes
                                        // getPacket() before the trailing 0, "", "" arguments.
                                        cartItem.setSubtotal(cartItem.getProductPrice() * cartItem.getQuantity());
                                        // db cart adjustment
                                        AppUtils.getInstance().addToCart(activity,
                                                new Cart(cartItem.getProductId(), cartItem.getImage(),
                                                        cartItem.getProductName(), cartItem.getProductPrice(),
                                                        cartItem.getProductPriceOld(),
                                                        cartItem.getProductMaxQty(),
                                                        cartItem.getProductMultiplyQty(),
                                                        cartItem.getResep(), step,
                                                        cartItem.getProductPrice(), cartItem.getSatuan(), cartItem.getPacket(),
                                                        0, "", ""));
                                        // textView adjustment
                                        viewHolder.numberPickerText.setText(String.valueOf(intItemQty));
                                        // The text now holds the new total, which the next click
                                        // parses.
                                        viewHolder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cartItem.getSubtotal()));
                                    }
                                }
                            }
                        }
                ));
                // quantity adjustment - group adjustment (NEGATIVE)
                viewHolder.numberpickerMinus.setOnTouchListener(new RepeatListener(400, 100,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (viewHolder.getAdapterPosition() >= 0 &&
                                        viewHolder.getAdapterPosition() < carts.size()) {
                                    Cart cartItem = carts.get(viewHolder.getAdapterPosition());
                                    // Same derivation as the plus handler, with the step
                                    // subtracted.
                                    Integer intItemQty = Integer.parseInt(viewHolder.numberPickerText.getText().toString()) - step;
                                    // Zero is allowed, so a row can stay in the list at quantity
                                    // 0. Text "2" with step 2 gives 0 and is applied; text "1"
                                    // with step 2 gives -1 and is ignored.
                                    if (intItemQty >= 0) {
                                        cartItem.setQuantity(intItemQty);
                                        // The Cart sent to subtractFromCart mirrors the plus
                                        // handler's, with the step as quantity and the unit price
                                        // as subtotal. It omits getPacket(), matching the
                                        // fourteen-argument form used in DoktersiagaDetail.
                                        cartItem.setSubtotal(cartItem.getProductPrice() * cartItem.getQuantity());
                                        // db cart adjustment
                                        AppUtils.getInstance().subtractFromCart(activity,
                                                new Cart(cartItem.getProductId(), cartItem.getImage(),
                                                        cartItem.getProductName(), cartItem.getProductPrice(),
                                                        cartItem.getProductPriceOld(),
                                                        cartItem.getProductMaxQty(),
                                                        cartItem.getProductMultiplyQty(),
                                                        cartItem.getResep(), step,
                                                        cartItem.getProductPrice(), cartItem.getSatuan(),
                                                        0, "", ""));
                                        // textView adjustment
                                        viewHolder.numberPickerText.setText(String.valueOf(Math.round(cartItem.getQuantity())));
                                        // The quantity text is written from the Cart, rounded to a
                                        // whole number, so the next click still parses it as an
                                        // integer.
                                        viewHolder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cartItem.getSubtotal()));
                                    }
                                }
                            }
                        }
                ));
            } else {
                viewHolder.numberpickerPlus.setEnabled(false);
                viewHolder.numberpickerMinus.setEnabled(false);
            }

        }
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets content on
     * these fields.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public RelativeLayout foreground;
        public RelativeLayout background;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView numberPickerText;
        public Button numberpickerPlus;
        public Button numberpickerMinus;
        public TextView subtotalText;
        public TextView undoButton;
        public ImageView trashButton;

        public CartViewHolder(View view) {
            super(view);

            // Holds the same view that the RecyclerView.ViewHolder base class stores in its own
            // itemView field.
            itemView = view;

            foreground = (RelativeLayout) view.findViewById(R.id.cart_recycler_foreground);
            background = (RelativeLayout) view.findViewById(R.id.cart_recycler_background);
            imageView = (ImageView) view.findViewById(R.id.cart_recycler_image);
            titleText = (TextView) view.findViewById(R.id.cart_recycler_title);
            priceText = (TextView) view.findViewById(R.id.cart_recycler_price);
            numberPickerText = (TextView) view.findViewById(R.id.cart_recycler_numberpicker_text);
            numberpickerPlus = (Button) view.findViewById(R.id.cart_recycler_numberpicker_plus);
            numberpickerMinus = (Button) view.findViewById(R.id.cart_recycler_numberpicker_minus);
            subtotalText = (TextView) view.findViewById(R.id.cart_recycler_subtotal);
            undoButton = (TextView) view.findViewById(R.id.cart_recycler_undo_button);
            trashButton = (ImageView) view.findViewById(R.id.cart_recycler_delete_swipe);
        }

    }

}
