/*
 * Displays the cart as a RecyclerView list, where each row shows either an undo state (when its
 * Cart is in cartsPendingRemoval) or a normal row with image, prices, a quantity stepper, a delete
 * button and an optional substitution link. Quantity changes go through editQuantity, which
 * updates the Cart, saves it with AppUtils.setCart and then calls calculateTotal, which writes the
 * sum and cashback into the activity's text views. Deletions go from remove(productId) to
 * remove(position), which tells the activity, drops the row, recalculates and switches to the
 * empty layout when nothing is left. The carts list is the one passed to the constructor, held by
 * reference, so the activity and the adapter share it. The handler and pendingRunnables hold
 * delayed tasks per cart, which undo and clearAllHandledRemoval cancel.
 */
package com.alnolin.android.apps.cart;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartRecyclerAdapter extends RecyclerView.Adapter<CartRecyclerAdapter.CartViewHolder> {

    /**
     * Carts in this list are bound as the undo row and are skipped by calculateTotal; undo and
     * remove(int) take a cart out of it again.
     */
    public List<Cart> cartsPendingRemoval = new ArrayList<>();
    List<Cart> carts;
    CartActivity activity;
    /**
     * Read only while binding, so a change through setSubtitution affects rows bound after it.
     */
    boolean isSubtitution = false;
    /**
     * Chooses the cap for the plus button: when true the cap is the lower of stock and max
     * quantity, when false it is the max quantity alone.
     */
    boolean isGuarantee = true;

    public CartRecyclerAdapter(CartActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter; undo and
     * clearAllHandledRemoval cancel callbacks posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Maps a cart to its delayed task so that undo can cancel the task for that one cart.
     */
    HashMap<Cart, Runnable> pendingRunnables = new HashMap<>();

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_recycler, parent, false);
        return new CartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartViewHolder holder, final int i) {
        // Positions outside the list are ignored, so the row keeps whatever it showed before.
        if (i >= 0 && i < carts.size()) {
            final Cart cart = carts.get(i);

            if (cartsPendingRemoval.contains(cart)) {
                // we need to show the "undo" state of the row
                holder.foreground.setVisibility(View.GONE);
                holder.background.setVisibility(View.VISIBLE);

                // user wants to undo the removal, let's cancel the pending task
                holder.undoButton.setOnClickListener(v -> {
                    // getAdapterPosition returns -1 when the holder is no longer bound, so clicks
                    // on a row that has been removed or is being recycled do nothing.
                    if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                        Runnable pendingRemovalRunnable = pendingRunnables.get(cart);
                        // The entry is removed before cancelling, so a later undo for the same
                        // cart finds no runnable and skips removeCallbacks.
                        pendingRunnables.remove(cart);
                        if (pendingRemovalRunnable != null) {
                            handler.removeCallbacks(pendingRemovalRunnable);
                        }
                        // this will rebind the row in "normal" state
                        cartsPendingRemoval.remove(cart);
                        // indexOf is used rather than the bound index, because earlier removals
                        // may have moved the row since it was bound.
                        notifyItemChanged(carts.indexOf(cart));

                        // The cart leaves cartsPendingRemoval, so its subtotal counts again and
                        // the total must be refreshed.
                        calculateTotal();
                    }
                });

            } else {
                holder.foreground.setVisibility(View.VISIBLE);
                holder.background.setVisibility(View.GONE);

                final String imageUrl;
                // A row counts as a gift package if its id has the BING_ prefix or its flag is
                // set; initProductDetail uses the same test.
                if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
                } else {
                    imageUrl = LinkUtil.getInstance().getImageProductBaseUrl(activity) + cart.getImage();
                }
                final String finalImgUrl = imageUrl;

                // When the URL is empty or the literal text null, Glide is skipped and the noimage
                // drawable is set directly.
                if (!finalImgUrl.isEmpty() && !finalImgUrl.equals("null")) {
                    Glide.with(activity)
                            .load(finalImgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.product_placeholder)
                            .error(R.drawable.noimage)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.noimage);
                }

                holder.titleText.setText(cart.getProductNameWithSatuan());

                final String priceString = AppUtils.getInstance().currencyFormat(cart.getProductPrice());
                holder.priceText.setText(priceString);

                // The struck-through old price appears only when the current price is lower; for
                // example price 8000 with old price 10000 shows 10000 crossed out, while an equal
                // or lower old price hides it.
                if (cart.getProductPriceOld() != null && cart.getProductPrice() < cart.getProductPriceOld()) {
                    LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                    final String priceOldString = AppUtils.getInstance().currencyFormat(cart.getProductPriceOld().doubleValue());
                    holder.priceTextOld.setText(priceOldString);
                    // The flag is ORed in, so other paint flags on the view are kept.
                    holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
                }

                // The link shows only when substitution is on and stock is zero or less. A click
                // opens the substitution list if candidates exist, otherwise the delete sheet, and
                // it passes the index captured at bind time.
                if (isSubtitution && cart.getStock() <= 0) {
                    holder.tvSubtitution.setVisibility(View.VISIBLE);
                    holder.tvSubtitution.setOnClickListener(view -> {
                        if (cart.getSubtitutionCount() > 0) {
                            activity.showSubtitutionProducts(cart, i);
                        } else {
                            activity.bottomSheetDelete(cart);
                        }
                    });
                } else {
                    holder.tvSubtitution.setVisibility(View.GONE);
                }

                // The quantity is shown rounded to a whole number because the plus and minus
                // handlers read this text back with Integer.parseInt.
                holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));

                // The subtotal is recomputed on every bind, so calculateTotal sees current values;
                // for example quantity 3 at 12000 gives 36000.
                cart.setSubtotal(cart.getQuantity() * cart.getProductPrice());
                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

                holder.trashButton.setOnClickListener(v -> {
                    remove(cart.getProductId());
                });

                holder.titleText.setOnClickListener(view -> {
                    initProductDetail(cart);
                });
                holder.imageView.setOnClickListener(view -> {
                    initProductDetail(cart);
                });

                // Each plus or minus step moves the quantity by the product's multiple, for
                // example 2 when the product is sold in pairs.
                final int step = cart.getProductMultiplyQty();

                holder.numberpickerPlus.setOnTouchListener(new RepeatListener(400, 100, v -> {
                    if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                        // For example, with guarantee on, max 5 and stock 7, the cap is 5; with
                        // stock 3 it is 3; with guarantee off it is 5 whatever the stock.
                        int stock = isGuarantee ? cart.getStock() > cart.getProductMaxQty() ? cart.getProductMaxQty() : cart.getStock() : cart.getProductMaxQty();
                        // The next value builds on the displayed text; for example text 4 and step
                        // 2 give 6, which exceeds a cap of 5 and shows the warning instead.
                        int q = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                        if (q <= stock) {
                            editQuantity(holder, cart, q);
                        } else {
                            if (activity != null) {
                                String strWarning = ContextCompat.getString(activity, R.string.warning_qty);
                                // Product type 2 gets its own warning text in place of the general
                                // quantity warning.
                                if (cart.getProductTypeId() == 2) {
                                    strWarning = ContextCompat.getString(activity, R.string.warning_obt);
                                }
                                LayoutUtils.getInstance().customToast(activity, strWarning);
                            }
                        }
                    }
                }));

                holder.numberpickerMinus.setOnTouchListener(new RepeatListener(400, 100, v -> {
                    if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                        // For example text 2 and step 2 give 0, which removes the item at once
                        // through remove(productId) and does not go through the undo state.
                        int q = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;
                        if (q > 0) {
                            editQuantity(holder, cart, q);
                        } else {
                            // remove item from list when minus reached zero
                            remove(cart.getProductId());
                        }
                    }
                }));
            }
        }
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    /**
     * The cart is updated before setCart, so that call stores the new quantity and
     * subtotal.
     */
    private void editQuantity(@NonNull final CartViewHolder holder, Cart cart, int q) {
        cart.setQuantity(q);
        cart.setSubtotal((cart.getProductPrice() * q));
        AppUtils.getInstance().setCart(activity, cart);

        // The row's views are updated directly and not through notifyItemChanged, so the row is
        // not rebound while the buttons are being pressed.
        holder.numberPickerText.setText(String.valueOf(q));
        holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

        calculateTotal();
    }

    /**
     * Gift packages open their detail screen only when their contents list is non-empty; otherwise
     * the tap does nothing. The id is rebuilt by removing BING_, so BING_12 becomes 12, and
     * parseInt throws if what remains is not a plain integer.
     */
    private void initProductDetail(Cart cart) {
        if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
            if (cart.getIsiBingkisan() != null && !cart.getIsiBingkisan().isEmpty()) {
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
            // Other products pass their id and name as extras to the product detail screen.
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", cart.getProductId());
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", cart.getProductName());
            activity.startActivity(intent);
        }
    }

    /**
     * Looks up every row view once per holder: foreground is the normal row and background is the
     * undo row.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout foreground;
        public RelativeLayout background;
        public ImageView imageView, trashButton;
        public TextView titleText, priceText, priceTextOld, subtotalText, numberPickerText, undoButton, produkTdkTersedia;
        public Button numberpickerPlus, numberpickerMinus;
        public View viewCount1, viewCount2;
        public AppCompatTextView tvSubtitution;

        public CartViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            foreground = itemView.findViewById(R.id.cart_recycler_foreground);
            background = itemView.findViewById(R.id.cart_recycler_background);
            imageView = itemView.findViewById(R.id.cart_recycler_image);
            titleText = itemView.findViewById(R.id.cart_recycler_title);
            priceText = itemView.findViewById(R.id.cart_recycler_price);
            priceTextOld = itemView.findViewById(R.id.cart_recycler_price_old);
            numberPickerText = itemView.findViewById(R.id.cart_recycler_numberpicker_text);
            numberpickerPlus = itemView.findViewById(R.id.cart_recycler_numberpicker_plus);
            numberpickerMinus = itemView.findViewById(R.id.cart_recycler_numberpicker_minus);
            subtotalText = itemView.findViewById(R.id.cart_recycler_subtotal);
            undoButton = itemView.findViewById(R.id.cart_recycler_undo_button);
            trashButton = itemView.findViewById(R.id.cart_recycler_delete_swipe);
            produkTdkTersedia = itemView.findViewById(R.id.text_product_tidak_tersedia);
            viewCount1 = itemView.findViewById(R.id.viewCount1);
            viewCount2 = itemView.findViewById(R.id.viewCount2);
            tvSubtitution = itemView.findViewById(R.id.tv_subtitution);
        }
    }

    public void setSubtitution(boolean subtitution) {
        isSubtitution = subtitution;
    }

    public void setGuarantee(boolean guarantee) {
        isGuarantee = guarantee;
    }

    /**
     * Sums the subtotals of carts not pending removal. Cashback is reassigned from the running
     * total on each counted cart, so it ends as total times cashbackValues over 100; for example
     * total 50000 at 2 gives 1000. An empty list shows and returns 0.
     */
    public double calculateTotal() {
        double total = 0, cashback = 0;

        double cashbackValue = activity.cashbackValues;

        for (int i = 0; i < carts.size(); i++) {
            if (!cartsPendingRemoval.contains(carts.get(i))) {
                total += carts.get(i).getSubtotal();
                cashback = total * cashbackValue / 100;
            }
        }

        activity.totalText.setText(AppUtils.getInstance().currencyFormat(total));
        activity.totalCashback.setText(AppUtils.getInstance().currencyFormat(cashback));

        return total;
    }

    /**
     * Removes only the first cart whose id matches and does nothing if no cart matches.
     */
    public void remove(@NonNull String productId) {
        for (int i = 0; i < carts.size(); i++) {
            final Cart tmpCart = carts.get(i);
            if (tmpCart.getProductId().equals(productId)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * An out-of-range position throws from carts.get. The activity is told first, then the cart
     * leaves the pending list. The row is dropped, the activity's product ids are collected again
     * and the total is recalculated only if the list still holds the cart. checkProductOnCart runs
     * in every case.
     */
    public void remove(final int position) {
        final Cart cart = carts.get(position);
        activity.removeItem(cart);

        cartsPendingRemoval.remove(cart);

        if (carts.contains(cart)) {
            carts.remove(position);
            notifyItemRemoved(position);
            activity.collectProductIds();
            calculateTotal();

            if (carts.isEmpty()) {
                activity.switchLayoutCartEmpty();
            }
        }
        activity.checkProductOnCart();
    }

    /**
     * Cancels every stored task but leaves pendingRunnables and cartsPendingRemoval as they are.
     */
    public void clearAllHandledRemoval() {
        for (Runnable r : pendingRunnables.values()) {
            handler.removeCallbacks(r);
        }
    }
}
