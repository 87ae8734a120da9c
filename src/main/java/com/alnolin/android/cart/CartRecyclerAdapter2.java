/*
 * Shows cart items in a RecyclerView, where each row displays either the product view (image,
 * prices, quantity stepper, subtotal) or an undo panel while the item waits to be removed. The
 * plus and minus buttons change the row's Cart in place, send a Cart to AppUtils and call
 * calculateTotal, which writes the total and cashback into the activity's views. pendingRemoval
 * marks a cart, posts a delayed runnable that removes it, and keeps that runnable in
 * pendingRunnables so the undo button can cancel it. The trash button removes the item at once
 * after a confirmation dialog. The list passed to the constructor is kept by reference, and rows
 * are removed from it directly.
 */
package com.alnolin.android.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartRecyclerAdapter2 extends RecyclerView.Adapter<CartRecyclerAdapter2.CartViewHolder> {
    public NewSwipeHelper2 swipeHelper;
    public CartActivity2 activity;
    public List<Cart> carts;
    /**
     * Carts still present in carts but marked for removal. Their rows render as the undo panel,
     * and calculateTotal leaves them out.
     */
    public List<Cart> cartsPendingRemoval;

    public Handler handler = new Handler(); // handler for running delayed runnables
    /**
     * Because this is a HashMap keyed by Cart, lookups and removals depend on Cart's equals and
     * hashCode.
     */
    public HashMap<Cart, Runnable> pendingRunnables = new HashMap<>(); // map from cart to pending runnables (so we can cancel a removal)

    public CartRecyclerAdapter2(CartActivity2 activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
        cartsPendingRemoval = new ArrayList<>();
    }

    /**
     * Caches the views of the cart_recycler_2 layout once per holder. foreground and background
     * are two layers, and binding shows exactly one of them.
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public RelativeLayout foreground;
        public RelativeLayout background;
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public ImageView trashButton;
        public TextView priceTextOld;
        public TextView numberPickerText;
        public Button numberpickerPlus;
        public Button numberpickerMinus;
        public TextView subtotalText;
        public TextView undoButton;
        public TextView produkTdkTersedia;

        public CartViewHolder(View v) {
            super(v);
            itemView = v;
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
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_recycler_2, parent, false);

        return new CartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // Positions outside carts are ignored, which leaves the recycled row's views as they were.
        if (position >= 0 && position < carts.size()) {
            final Cart cart = carts.get(position);
            if (cartsPendingRemoval.contains(cart)) {
                // we need to show the "undo" state of the row
                holder.foreground.setVisibility(View.GONE);
                holder.background.setVisibility(View.VISIBLE);
                // The cart is read again from getAdapterPosition at click time, because the bound
                // position goes stale once earlier rows are removed.
                holder.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                            // user wants to undo the removal, let's cancel the pending task
                            Cart cart = carts.get(holder.getAdapterPosition());
                            Runnable pendingRemovalRunnable = pendingRunnables.get(cart);
                            // Dropping the map entry and cancelling the callback together stops
                            // the delayed remove from ever running for this cart.
                            pendingRunnables.remove(cart);
                            if (pendingRemovalRunnable != null)
                                handler.removeCallbacks(pendingRemovalRunnable);
                            cartsPendingRemoval.remove(cart);
                            // this will rebind the row in "normal" state
                            notifyItemChanged(carts.indexOf(cart));

                            // Totals now include the restored cart again. false skips
                            // activity.updateCartQuantity2, since no quantity changed.
                            calculateTotal(false);
                        }
                    }
                });
            } else {
                holder.foreground.setVisibility(View.VISIBLE);
                holder.background.setVisibility(View.GONE);
                String imageUrl;
                // A gift item is recognised either by the BING_ prefix or by the isBingkisan flag,
                // and it takes its image from a separate base URL.
                if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
                } else {
                    imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + cart.getImage();
                }

                // For an empty URL or the literal "null", Glide is not called and the noimage
                // drawable is set directly.
                if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                    Glide.with(activity)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.product_placeholder)
                            .error(R.drawable.noimage)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.noimage);
                }

                holder.titleText.setText(cart.getProductNameWithSatuan());

                holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));

                // The old price shows struck through only when it is present and above the current
                // price, e.g. 50000 against 45000. An equal or lower old price hides it.
                if (cart.getProductPriceOld() != null && (cart.getProductPrice() < cart.getProductPriceOld())){
                    LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                    holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(cart.getProductPriceOld()));
                    holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
                }
                // The quantity is shown rounded. The stepper listeners parse this text back with
                // Integer.parseInt, so it must stay a plain integer string.
                holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));

                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

                // The cart captured at bind time is removed by product id, and remove(String)
                // searches the list when the dialog is confirmed, so shifted positions do not
                // matter here.
                holder.trashButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(CartRecyclerAdapter2.this.activity)
                                .setMessage("Hapus Produk?")
                                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CartRecyclerAdapter2.this.remove(cart.getProductId());
                                    }
                                })
                                .setNegativeButton("Batal", null)
                                .show();
                    }
                });

                // One listener is shared by the title and the image, and it resolves the cart from
                // the holder's current position.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                            Cart cart = carts.get(holder.getAdapterPosition());
                            initProductDetail(cart);
                        }
                    }
                };

                holder.titleText.setOnClickListener(clickListener);
                holder.imageView.setOnClickListener(clickListener);

                // step is the product's multiply quantity. Each plus or minus press changes the
                // quantity by exactly this amount.
                final int step = cart.getProductMultiplyQty();
                holder.numberpickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                            Cart cart = carts.get(holder.getAdapterPosition());
                            // The current quantity is taken from the displayed text rather than
                            // from the cart, so the text and the model have to stay in agreement.
                            Integer currentQuantity = Integer.parseInt(holder.numberPickerText.getText().toString());
                            Integer newQuantity = currentQuantity + step;

                            // The limit starts at the product's max quantity. It drops to the
                            // stock when an apotek is selected and the stock is lower, e.g. max 10
                            // and stock 4 give a limit of 4, so going from 3 with step 2 to 5 is
                            // refused.
                            int limit = cart.getProductMaxQty(); // batas stok terakhir

                            if(activity.getDbHelper().getSelectedApotek() != null && cart.getStock() < cart.getProductMaxQty()){
                                limit = cart.getStock();
                            }

                            if (newQuantity <= limit) {
                                cart.setQuantity(newQuantity);
                                // The subtotal is recomputed from the unit price, e.g. 15000 × 3 =
                                // 45000.
                                cart.setSubtotal(cart.getProductPrice() * cart.getQuantity());

                                // addToCart2 receives a new Cart built from this row's fields
                                // together with step and the unit price, not the row's own cart
                                // object.
                                AppUtils.getInstance().addToCart2(activity, new Cart(
                                        cart.getProductId(),
                                        cart.getImage(),
                                        cart.getProductName(),
                                        cart.getProductPrice(),
                                        cart.getProductPriceOld(),
                                        cart.getProductMaxQty(),
                                        cart.getProductMultiplyQty(),
                                        cart.getResep(),
                                        step,
                                        cart.getProductPrice(),
                                        cart.getSatuan(),
                                        cart.getPacket(),
                                        cart.getStock(),
                                        "",
                                        ""
                                ));
                                holder.numberPickerText.setText(String.valueOf(newQuantity));
                                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

                                // true makes calculateTotal also call activity.updateCartQuantity2
                                // once the totals are shown.
                                calculateTotal(true);
                            }
                        }
                    }
                }));

                holder.numberpickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                            Cart cart = carts.get(holder.getAdapterPosition());
                            Integer currentQuantity = Integer.parseInt(holder.numberPickerText.getText().toString());
                            Integer newQuantity = currentQuantity - step;

                            // The quantity never drops to zero here. With step 2 at quantity 2,
                            // the result would be 0, so the press changes nothing. Removal goes
                            // through the trash button or pendingRemoval instead.
                            if (newQuantity > 0) {
                                cart.setQuantity(newQuantity);
                                cart.setSubtotal(cart.getProductPrice() * cart.getQuantity());

                                // This mirrors the plus branch but calls subtractFromCart2, again
                                // with a freshly built Cart that carries step and the unit price.
                                AppUtils.getInstance().subtractFromCart2(activity, new Cart(
                                        cart.getProductId(),
                                        cart.getImage(),
                                        cart.getProductName(),
                                        cart.getProductPrice(),
                                        cart.getProductPriceOld(),
                                        cart.getProductMaxQty(),
                                        cart.getProductMultiplyQty(),
                                        cart.getResep(),
                                        step,
                                        cart.getProductPrice(),
                                        cart.getSatuan(),
                                        cart.getStock(),
                                        "",
                                        ""
                                ));
                                holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));
                                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

                                calculateTotal(true);
                            } else if (newQuantity == 0) {

                            }
                        }
                    }
                }));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Carts pending removal still count, because they keep their rows until they are removed.
        return carts.size();
    }

    /**
     * Gift items open BingkisanDetailActivity only when their contents list is non-empty, and
     * otherwise the click does nothing. All other items open ProductDetailActivity.
     */
    private void initProductDetail(Cart cart) {
        if(cart.getProductId().startsWith("BING_")||cart.isBingkisan){
            if (cart.getIsiBingkisan() != null && cart.getIsiBingkisan().size() > 0) {
                // The numeric id comes from stripping BING_ and parsing the rest. An item flagged
                // only by isBingkisan therefore needs an id that parses as a whole integer.
                Bingkisan bingkisan = new Bingkisan(
                        Integer.valueOf(Integer.parseInt(cart.getProductId().replace("BING_", ""))),
                        cart.getProductName(),
                        cart.getImage(),
                        Double.valueOf(cart.getProductPrice()),
                        cart.getProductPriceOld(),
                        cart.getProductMaxQty(),
                        cart.getSatuan(),
                        cart.getIsiBingkisan()
                );

                Intent intent = new Intent(activity, BingkisanDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
                activity.startActivity(intent);
            }
        } else {
            // A regular product is passed by id and name, and the detail screen works from those.
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", cart.getProductId());
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", cart.getProductName());
            activity.startActivity(intent);
        }
    }

    /**
     * Adds up the subtotals of carts not pending removal and shows cashback as total ×
     * cashbackValues / 100, e.g. 200000 at 5 gives 10000. It returns the total.
     */
    public double calculateTotal(boolean fromIncreaseOrDecrease) {
        double total = 0.0;
        double cashbackText = 0.0;
        double cashbackVal = activity.cashbackValues;
        for (int i = 0; i < carts.size(); i++) {
            Cart cart = carts.get(i);
            if (!cartsPendingRemoval.contains(cart)) {
                total += cart.getSubtotal();
                // This is reassigned from the running total for each counted cart, so after the
                // loop it matches the full total. It stays 0 when every cart is pending removal.
                cashbackText = total * cashbackVal/100;
            }
        }
        activity.totalText.setText(AppUtils.getInstance().currencyFormat(total));
        activity.totalCashback.setText(AppUtils.getInstance().currencyFormat(cashbackText));

        if (fromIncreaseOrDecrease) {
            activity.updateCartQuantity2();
        }
        return total;
    }

    /**
     * Marks the cart at position for delayed removal. Calling it again for a cart that is already
     * pending does nothing, so each cart has at most one posted runnable.
     */
    public void pendingRemoval(int position) {
        final Cart cart = carts.get(position);
        if (!cartsPendingRemoval.contains(cart)) {
            cartsPendingRemoval.add(cart);
            // The totals are recomputed before the row redraws, so the cart drops out of the total
            // as soon as it is marked.
            calculateTotal(false);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable fires, because earlier rows may
                    // have been removed after it was posted.
                    remove(carts.indexOf(cart));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, AppUtils.PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(cart, pendingRemovalRunnable);
        }
    }

    /**
     * Removes the first cart whose product id matches. If no cart matches, nothing happens.
     */
    public void remove(String productId) {
        for (int i = 0; i < carts.size(); i++) {
            if (carts.get(i).getProductId().equals(productId)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Tells the activity first, then clears any pending state, removes the row, and recomputes
     * totals with updateCartQuantity2.
     */
    public void remove(int i) {
        Cart cart = carts.get(i);
        activity.removeItem2(cart);
        if (cartsPendingRemoval.contains(cart)) {
            cartsPendingRemoval.remove(cart);
        }
        if (carts.contains(cart)) {
            carts.remove(i);
            notifyItemRemoved(i);

            calculateTotal(true);

            // Once the last item is gone, the activity's layout is switched with
            // switchLayout(false).
            if (carts.size() == 0) {
                activity.switchLayout(false);
            }
        }
    }


    /**
     * Out-of-range positions report false rather than throwing.
     */
    public boolean isPendingRemoval(int position) {
        if(position >= 0 && position < carts.size()) {
            Cart cart = carts.get(position);
            return cartsPendingRemoval.contains(cart);
        }else return false;
    }

    /**
     * Cancels every posted removal. pendingRunnables and cartsPendingRemoval are left unchanged,
     * so those carts stay marked.
     */
    public void clearAllHandledRemoval() {
        for (Runnable runnable : pendingRunnables.values()) {
            handler.removeCallbacks(runnable);
        }
    }
}
