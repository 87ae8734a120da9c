/*
 * Binds a list of Cart items to the rows of a RecyclerView for a CartActivity, where the user can
 * change quantities, open a product or bundle detail screen, and delete items either at once or
 * through a delayed removal with undo. A row whose cart is in cartsPendingRemoval shows only its
 * background undo view, and any other row shows the foreground with image, prices, quantity picker
 * and trash button. pendingRemoval marks an item, recalculates the total without it, and posts a
 * runnable on the handler that calls remove(int) once AppUtils.PENDING_REMOVAL_TIMEOUT has passed;
 * undo cancels that runnable. remove(int) asks the activity to drop the item, updates this list
 * and the totals, and calls the activity's switchLayout(false) once no items remain.
 * calculateTotal writes the total and cashback into the activity's text views and can ask it to
 * refresh its quantity display.
 */
package com.alnolin.android.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartRecyclerAdapter extends RecyclerView.Adapter<CartRecyclerAdapter.CartViewHolder> {

    /**
     * The list reference from the constructor is kept as is, so removals made here also change the
     * caller's list.
     */
    public List<Cart> carts;

    public CartActivity activity;
    /**
     * Items waiting for delayed deletion stay in carts until their runnable fires, but they are
     * left out of totals and drawn as undo rows.
     */
    public List<Cart> cartsPendingRemoval;
    /**
     * Built with no Looper argument, so posted removals run on the looper of the thread that
     * created the adapter.
     */
    public Handler handler = new Handler();
    /**
     * Maps each pending cart to its posted runnable so that undo and clearAllHandledRemoval can
     * cancel it.
     */
    public HashMap<Cart, Runnable> pendingRunnables = new HashMap<>();
    public NewSwipeHelper swipeHelper;

    public CartRecyclerAdapter(CartActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
        cartsPendingRemoval = new ArrayList<>();
    }

    /**
     * Opens the bundle screen when the id starts with "BING_" or the cart is flagged as a bundle,
     * and the product screen otherwise. A bundle with null or empty contents opens nothing.
     */
    private void initProductDetail(Cart cart) {
        if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
            if (cart.getIsiBingkisan() != null && cart.getIsiBingkisan().size() > 0) {
                // The bundle id is parsed from the product id with "BING_" removed, e.g. "BING_12"
                // gives 12, so the rest of the id must be numeric.
                Bingkisan b = new Bingkisan(Integer.parseInt(cart.getProductId().replace("BING_", "")), cart.getProductName(), cart.getImage(), cart.getProductPrice(), cart.getProductPriceOld(), cart.getProductMaxQty(), cart.getSatuan(), cart.getIsiBingkisan());
                Intent intent = new Intent(activity, BingkisanDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_BINGKISAN", b);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", cart.getProductId());
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", cart.getProductName());
            activity.startActivity(intent);
        }
    }

    /**
     * Sums the subtotals of every item not pending removal, then takes activity.cashbackValues as
     * a percentage of that sum. Passing true also asks the activity to refresh its cart quantity.
     */
    public double calculateTotal(boolean updateQuantity) {
        double presentasi = activity.cashbackValues;
        double total = 0.0,cb=0.0;
        for (int i = 0; i < carts.size(); i++) {
            if (!cartsPendingRemoval.contains(carts.get(i))) {
                total += carts.get(i).getSubtotal();
                // Recomputed from the running total on each item, so the value left after the loop
                // matches the full total. For subtotals of 10000 and 5000 at a rate of 2, total is
                // 15000 and cb is 300. When every item is pending, both stay 0.
                cb = (total * presentasi) /100;
            }
        }
        activity.totalText.setText(AppUtils.getInstance().currencyFormat(total));
        activity.totalCashback.setText(AppUtils.getInstance().currencyFormat(cb));

        if (updateQuantity) {
            activity.updateCartQuantity();
        }
        return total;
    }

    /**
     * Cancels every posted removal so that none of them fires; the pending list and the runnable
     * map are left unchanged.
     */
    public void clearAllHandledRemoval() {
        for (Runnable r : pendingRunnables.values()) {
            handler.removeCallbacks(r);
        }
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    public boolean isPendingRemoval(int position) {
        // Out-of-range positions, such as -1 for a holder with no adapter position, count as not
        // pending.
        if (position < 0 || position >= carts.size()) return false;
        Cart item = carts.get(position);
        return cartsPendingRemoval.contains(item);
    }

    public void pendingRemoval(int position) {
        final Cart cart = carts.get(position);
        // A second call for the same cart is ignored, which keeps one posted runnable per cart.
        if (!cartsPendingRemoval.contains(cart)) {
            cartsPendingRemoval.add(cart);
            calculateTotal(false);
            // Rebinding the row moves it into the undo branch of onBindViewHolder.
            notifyItemChanged(position);

            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable fires, because earlier removals may
                    // have shifted the cart's position since it was posted.
                    remove(carts.indexOf(cart));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, AppUtils.PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(cart, pendingRemovalRunnable);

        }
    }

    /**
     * Removes only the first cart whose product id matches; nothing happens when no cart matches.
     */
    public void remove(String productId) {
        for (int i = 0; i < carts.size(); i++) {
            if (carts.get(i).getProductId().equals(productId)) {
                remove(i);
                return;
            }
        }
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout foreground;
        public RelativeLayout background;
        public ImageView imageView;
        public TextView titleText, priceText, priceTextOld;
        public TextView numberPickerText;
        public Button numberpickerPlus, numberpickerMinus;
        public TextView subtotalText;
        public TextView undoButton;
        public ImageView trashButton;
        public TextView produkTdkTersedia;
        /**
         * Kept from the inflated layout so that a recycled row drawn with the out-of-stock border
         * can get its normal background back.
         */
        private Drawable defaultForegroundBackground;

        public CartViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            foreground = (RelativeLayout) itemView.findViewById(R.id.cart_recycler_foreground);
            background = (RelativeLayout) itemView.findViewById(R.id.cart_recycler_background);
            imageView = (ImageView) itemView.findViewById(R.id.cart_recycler_image);
            titleText = (TextView) itemView.findViewById(R.id.cart_recycler_title);
            priceText = (TextView) itemView.findViewById(R.id.cart_recycler_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.cart_recycler_price_old);
            numberPickerText = (TextView) itemView.findViewById(R.id.cart_recycler_numberpicker_text);
            numberpickerPlus = (Button) itemView.findViewById(R.id.cart_recycler_numberpicker_plus);
            numberpickerMinus = (Button) itemView.findViewById(R.id.cart_recycler_numberpicker_minus);
            subtotalText = (TextView) itemView.findViewById(R.id.cart_recycler_subtotal);
            undoButton = (TextView) itemView.findViewById(R.id.cart_recycler_undo_button);
            trashButton = (ImageView) itemView.findViewById(R.id.cart_recycler_delete_swipe);
            produkTdkTersedia = (TextView) itemView.findViewById(R.id.text_product_tidak_tersedia);
            defaultForegroundBackground = foreground.getBackground();
        }
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        if (position < 0 || position >= carts.size()) return;
        final Cart cart = carts.get(position);

        // Pending rows only get an undo listener; the other views keep whatever was last bound to
        // them and stay hidden.
        if (cartsPendingRemoval.contains(cart)) {
            holder.foreground.setVisibility(View.GONE);
            holder.background.setVisibility(View.VISIBLE);

            holder.undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions are read at click time rather than taken from the bound position,
                    // because rows may have moved since binding.
                    if ((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < carts.size())) {
                        Cart c = carts.get(holder.getAdapterPosition());
                        Runnable pendingRemovalRunnable = pendingRunnables.get(c);
                        pendingRunnables.remove(c);
                        if (pendingRemovalRunnable != null) {
                            handler.removeCallbacks(pendingRemovalRunnable);
                        }
                        cartsPendingRemoval.remove(c);
                        // Rebinding at the cart's current index brings back the normal row, and
                        // the recalculated total includes the item again.
                        notifyItemChanged(carts.indexOf(c));
                        calculateTotal(false);
                    }
                }
            });
        } else {
            holder.foreground.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.GONE);



            // =============================================================================================================
            // Image
            // =============================================================================================================

            String imageUrl;
            // Bundle images and product images are loaded from different base URLs, chosen by the
            // same test used in initProductDetail.
            if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
            } else {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + cart.getImage();
            }
            if (imageUrl.isEmpty() || imageUrl.equals("null")) {
                holder.imageView.setImageResource(R.drawable.noimage);
            } else {
                Glide.with(activity)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }

            holder.titleText.setText(cart.getProductNameWithSatuan());
            holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));
            // The old price is shown struck through only when it exists and is higher than the
            // current price.
            if ((cart.getProductPriceOld() != null) && (cart.getProductPrice() < cart.getProductPriceOld())) {
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
            }

            // Views are recycled, so the out-of-stock label, border and picker buttons are reset
            // here before the stock check below may change them.
            LayoutUtils.getInstance().setVisibility(holder.produkTdkTersedia, false);
            holder.foreground.setBackground(holder.defaultForegroundBackground);
            LayoutUtils.getInstance().setVisibility(holder.numberpickerPlus, true);
            LayoutUtils.getInstance().setVisibility(holder.numberpickerMinus, true);

            DebugUtils.getInstance().v("Coba apotek name:" + activity.getDbHelper().getApotekName());
            // Only when a pharmacy name is set does a zero stock disable the row. The check hides
            // both picker buttons and also sets the cart's quantity to 0 in the model.
            if (activity.getDbHelper().getApotekName() != null) {
                activity.getDbHelper().getLoggedinAccount();
                activity.getDbHelper().getApotekName();
                activity.getDbHelper().getCart2();
                if (cart.getStock() == 0) {
                    LayoutUtils.getInstance().setVisibility(holder.produkTdkTersedia, true);
                    holder.foreground.setBackgroundResource(R.drawable.border_primary_disabled);
                    LayoutUtils.getInstance().setVisibility(holder.numberpickerPlus, false);
                    LayoutUtils.getInstance().setVisibility(holder.numberpickerMinus, false);
                    cart.setQuantity(0);
                }
            }

            holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));
            holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
            // The trash button deletes at once after confirmation rather than through the pending
            // undo path, and then starts CartActivity again.
            holder.trashButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setMessage("Hapus Produk?")
                            .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    remove(cart.getProductId());
                                    Intent intent = new Intent(activity, CartActivity.class);
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton("Batal", null)
                            .show();

                }

            });

            // The title and the image share one listener that opens the detail screen for the
            // row's current cart.
            View.OnClickListener openDetailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < carts.size())) {
                        Cart cartDetail = carts.get(holder.getAdapterPosition());
                        initProductDetail(cartDetail);
                    }
                }
            };
            holder.titleText.setOnClickListener(openDetailClickListener);
            holder.imageView.setOnClickListener(openDetailClickListener);

            // Each press of plus or minus changes the quantity by the product's multiple, which
            // the listeners below capture.
            int step = cart.getProductMultiplyQty();
            holder.numberpickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < carts.size())) {
                        Cart c = carts.get(holder.getAdapterPosition());
                        // The current value is parsed from the picker's text rather than from the
                        // model, so that text must always hold a whole number.
                        Integer currentValue = (Integer.parseInt(holder.numberPickerText.getText().toString()));
                        Integer newValue = currentValue + (step);

                        // With a pharmacy selected, the quantity is also capped by its stock
                        int maxVal = 0;
                        if (activity.getDbHelper().getApotekName() != null) {
                            // The cap is the smaller of stock and maximum quantity. For example,
                            // with stock 3, maximum 10, step 2 and current 2, the new value 4
                            // exceeds 3 and the press is ignored.
                            if (c.getStock() < c.getProductMaxQty()) {
                                maxVal = c.getStock();
                            } else {
                                maxVal = c.getProductMaxQty();
                            }
                        } else {
                            maxVal = c.getProductMaxQty();
                        }
                        // A step that would pass the cap is dropped, not clamped, so the quantity
                        // can stay below the cap by less than one step.
                        if (newValue <= maxVal) {
                            c.setQuantity((int) newValue);
                            c.setSubtotal(c.getProductPrice() * c.getQuantity());
                            AppUtils.getInstance().addToCart(activity, new Cart(c.getProductId(), c.getImage(), c.getProductName(), c.getProductPrice(), c.getProductPriceOld(), c.getProductMaxQty(), c.getProductMultiplyQty(), c.getResep(), step, c.getProductPrice(), c.getSatuan(), c.getPacket(),c.getStock(), "",""));

                            holder.numberPickerText.setText(String.valueOf(newValue));
                            holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(c.getSubtotal()));
                            // Passing true makes the activity refresh its cart quantity after
                            // every accepted press.
                            calculateTotal(true);
                        }
                    }
                }
            }));

            holder.numberpickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((holder.getAdapterPosition() >= 0) && (holder.getAdapterPosition() < carts.size())) {
                        Cart c = carts.get(holder.getAdapterPosition());
                        Integer currentValue = (Integer.parseInt(holder.numberPickerText.getText().toString()));
                        Integer newValue = currentValue - step;
                        // A press that would reach zero or below is ignored. For example, current
                        // 2 and step 2 give 0, so the quantity stays at 2 and deleting needs the
                        // trash button or pending removal.
                        if (newValue > 0) {
                            c.setQuantity((int) newValue);
                            c.setSubtotal(c.getProductPrice() * c.getQuantity());
                            AppUtils.getInstance().subtractFromCart(activity, new Cart(c.getProductId(), c.getImage(), c.getProductName(), c.getProductPrice(), c.getProductPriceOld(), c.getProductMaxQty(), c.getProductMultiplyQty(), c.getResep(), step,c.getProductPrice(), c.getSatuan(), c.getStock(), "",""));

                            holder.numberPickerText.setText(String.valueOf(Math.round(c.getQuantity())));
                            holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(c.getSubtotal()));
                            calculateTotal(true);
                        }
                    }
                }
            }));
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_recycler, parent, false);
        return new CartViewHolder(itemView);
    }

    public void remove(int position) {
        Cart cart = carts.get(position);

        // The activity is told about the removal before this list changes.
        activity.removeItem(cart);
        // Clearing the pending mark here stops a removed cart from staying in the pending list.
        if (cartsPendingRemoval.contains(cart)) {
            cartsPendingRemoval.remove(cart);
        }
        if (carts.contains(cart)) {
            carts.remove(position);
            notifyItemRemoved(position);
            // When the activity's helper counts exactly one zero-stock item, the
            // recommended-pharmacy layout is hidden.
            int cekstock = activity.getDbHelper().countStockZero();
            DebugUtils.getInstance().v("stock kosong:" + cekstock);
            if (cekstock == 1) {
                activity.layoutApotekRekomendasi.setVisibility(View.GONE);
            }
            calculateTotal(true);
            // Once the last item is gone, the activity switches its layout with false.
            if (carts.size() == 0)
                activity.switchLayout(false);
        }
    }
}
