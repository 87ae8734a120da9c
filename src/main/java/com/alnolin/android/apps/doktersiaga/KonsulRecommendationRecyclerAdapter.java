/*
 * Binds a list of Cart entries into rows that show an image, name, unit price, quantity and
 * subtotal. When the config parameter "qty_checkout_doksiaga" is "1", plus and minus buttons
 * change the quantity in steps of the product's multiply quantity. Each press reads the current
 * count from the row's text and checks it against the product's maximum or zero. It then writes
 * the new quantity and subtotal back into the Cart held in the shared list, reports one step to
 * AppUtils addToCart or subtractFromCart, and refreshes the row text. With any other parameter
 * value the buttons are disabled.
 */
package com.alnolin.android.apps.doktersiaga;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.HashMap;
import java.util.List;

public class KonsulRecommendationRecyclerAdapter extends RecyclerView.Adapter<KonsulRecommendationRecyclerAdapter.CartViewHolder> {
    /**
     * Held by reference, so quantity edits made in the button handlers change the caller's Cart
     * objects, and any change to this list needs a matching notify call for the rows to follow.
     */
    List<Cart> carts;
    BaseActivity activity;

    HashMap<Cart, Runnable> pendingRunnables = new HashMap<>();
    private Handler handler = new Handler();

    public KonsulRecommendationRecyclerAdapter(BaseActivity activity, List<Cart> carts) {
        this.activity = activity;
        this.carts = carts;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(R.layout.cart_recycler, parent, false);

        return new CartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartViewHolder holder, int position) {

        // A position outside the list leaves the recycled row showing whatever it was last bound
        // to.
        if( position >= 0 && position < carts.size()) {
            final Cart cart = carts.get(position);

            // Rows are recycled, so the swipe layers are reset here: the content layer shown and
            // the background layer hidden.
            holder.foreground.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.GONE);

            // Products whose id starts with "BING_" take their image from the bingkisan base URL
            // and others from the product base URL; the isBingkisan flag below forces the
            // bingkisan URL even without that prefix.
            String image = cart.getProductId().startsWith("BING_")?
                    LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage() :
                    LinkUtil.getInstance().getImageProductBaseUrl(activity) + cart.getImage();
            if(cart.isBingkisan){
                image = LinkUtil.getInstance().getImageBingkisanBaseUrl() + cart.getImage();
            }

            // An empty string or the literal "null" shows the noimage drawable directly; otherwise
            // Glide loads the URL, shows the placeholder while loading, falls back to noimage on
            // error, and caches on disk.
            if(!image.isEmpty() && !image.equals("null")) {
                Glide.with(activity)
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }
            else{
                holder.imageView.setImageResource(R.drawable.noimage);
            }
            holder.titleText.setText(cart.getProductName());
            holder.priceText.setText(AppUtils.getInstance().currencyFormat(cart.getProductPrice()));
            // The quantity is rounded to a whole number because the button handlers read this text
            // back with Integer.parseInt, which throws on a string such as "2.0".
            holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));
            holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));

            // The delete control is always hidden in this list.
            LayoutUtils.getInstance().setVisibility(holder.trashButton, false);

            if(activity.getDbHelper().getConfigParam("qty_checkout_doksiaga").equals("1")){
                // Read once at bind time and captured by both handlers, so every press moves the
                // count by this step; with a step of 3, a displayed 6 becomes 9 on plus or 3 on
                // minus.
                int step = cart.getProductMultiplyQty();
                holder.numberpickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is looked up at press time rather than taken from the bind,
                        // because the row may have moved since; getAdapterPosition returns -1 for
                        // a row with no current position, which this range check rejects.
                        if( holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()){
                            Cart cart = carts.get(holder.getAdapterPosition());
                            // The new count starts from the displayed text, not from the Cart, so
                            // the two must agree; with text "4", step 2 and a maximum of 5, qty is
                            // 6 and the press is ignored.
                            Integer qty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                            // max qty
                            if(qty <= cart.getProductMaxQty()) {
                                // update cart posisi ini
                                cart.setQuantity(qty);
                                // The subtotal is recomputed as unit price times quantity, e.g.
                                // 12500 × 4 = 50000.
                                cart.setSubtotal(cart.getProductPrice() * cart.getQuantity());
                                // The Cart handed to addToCart is a new object built from this
                                // item's product fields and carries step, not the new total qty.
                                AppUtils.getInstance().addToCart(
                                        activity,
                                        new Cart( cart.getProductId(), cart.getImage(), cart.getImageV2(), cart.getProductName(),
                                                cart.getProductPrice(), cart.getProductPriceOld(), cart.getProductMaxQty(),
                                                cart.getProductMultiplyQty(), cart.getResep(), step,
                                                cart.getProductPrice(), cart.getSatuan(), cart.getPacket(), 0, "", ""));

                                // set text
                                holder.numberPickerText.setText(String.valueOf(qty));
                                // set multiplied price
                                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
                            }
                        }
                    }
                }));

                holder.numberpickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if( holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < carts.size()) {
                            Cart cart = carts.get(holder.getAdapterPosition());
                            // With text "1" and step 2 the result is -1 and the press is ignored,
                            // while reaching exactly 0 is accepted and the row stays in the list
                            // at zero.
                            Integer qty = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;

                            if (qty >= 0) {
                                // update cart posisi ini
                                cart.setQuantity(qty);
                                cart.setSubtotal(cart.getProductPrice() * cart.getQuantity());
                                // As with plus, the Cart handed to subtractFromCart carries step
                                // rather than the new total.
                                AppUtils.getInstance().subtractFromCart(
                                        activity,
                                        new Cart(cart.getProductId(), cart.getImage(), cart.getImageV2(), cart.getProductName(),
                                                cart.getProductPrice(), cart.getProductPriceOld(), cart.getProductMaxQty(),
                                                cart.getProductMultiplyQty(), cart.getResep(), step,
                                                cart.getProductPrice(), cart.getSatuan(), 0, "", ""));

                                // set text
                                holder.numberPickerText.setText(String.valueOf(Math.round(cart.getQuantity())));
                                // set multiplied price
                                holder.subtotalText.setText(AppUtils.getInstance().currencyFormat(cart.getSubtotal()));
                            }
                        }
                    }
                }));
            } else {
                // Without the config flag the buttons are only disabled; the quantity text still
                // shows the cart value.
                holder.numberpickerPlus.setEnabled(false);
                holder.numberpickerMinus.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared list, which is also the bound for the range checks in
        // onBindViewHolder and the handlers.
        return carts.size();
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets values on cached
     * references.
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

        public CartViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.foreground = itemView.findViewById(R.id.cart_recycler_foreground);
            this.background = itemView.findViewById(R.id.cart_recycler_background);
            this.imageView = itemView.findViewById(R.id.cart_recycler_image);
            this.titleText = itemView.findViewById(R.id.cart_recycler_title);
            this.priceText = itemView.findViewById(R.id.cart_recycler_price);
            this.numberPickerText = itemView.findViewById(R.id.cart_recycler_numberpicker_text);
            this.numberpickerPlus = itemView.findViewById(R.id.cart_recycler_numberpicker_plus);
            this.numberpickerMinus = itemView.findViewById(R.id.cart_recycler_numberpicker_minus);
            this.subtotalText = itemView.findViewById(R.id.cart_recycler_subtotal);
            this.undoButton = itemView.findViewById(R.id.cart_recycler_undo_button);
            this.trashButton = itemView.findViewById(R.id.cart_recycler_delete_swipe);
        }
    }
}
