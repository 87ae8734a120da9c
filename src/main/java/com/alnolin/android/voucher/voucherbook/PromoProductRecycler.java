/*
 * Binds a list of products to promo product cards in a RecyclerView, with controls to buy, change
 * quantity in the cart, or request out-of-stock items. onBindViewHolder fills each card from its
 * Product, reads cart quantities from the activity's database helper, and attaches click and touch
 * listeners that call AppUtils to add to or subtract from the cart. Several listeners cast the
 * activity to VoucherBookNewActivity, so the adapter must be hosted by that activity. The card's
 * button row height is measured once from the first laid-out image, stored in that activity, and
 * reused by later cards and by the buy button.
 */
package com.alnolin.android.voucher.voucherbook;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Creates one view holder per inflated card and rebinds cards by position; the list passed in is
 * used as given, so its size at bind time decides which positions are drawn.
 */
public class PromoProductRecycler extends RecyclerView.Adapter<PromoProductRecycler.PromoProductViewHolder> {

    /**
     * Used for image loading, database lookups, starting activities, and as the shared store for
     * the button row height.
     */
    public BaseActivity activity;

    /**
     * Must be non-null because getItemCount and onBindViewHolder call size() on it; null entries
     * are allowed and leave that card unbound.
     */
    public List<Product> products;

    /**
     * Shared by every row of this adapter, so the analytics event in the buy listener fires at
     * most once per adapter instance, not once per product.
     */
    public boolean isAddCart;

    /**
     * Starts with isAddCart false so the first buy click in this adapter triggers the event.
     */
    public PromoProductRecycler(BaseActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;

        this.isAddCart=false;
    }

    @Override
    public PromoProductViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the card itself while still
        // using the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_list_product_recycler, parent, false);

        return new PromoProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PromoProductViewHolder holder, int i) {
        // Ignores positions outside the list, such as a stale position after the list shrinks,
        // instead of throwing.
        if(i < 0 || i >= products.size())
            return;

        // Any exception thrown while binding is caught below and only logged, so a failing card
        // stays partly bound rather than crashing the list; exceptions thrown later inside the
        // listeners are outside this try.
        try {
            final Product product = products.get(i);

            // skip null product
            if (product == null) {
                return;
            }

            // show image
            if(product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity!=null) {
                // Only non-empty image paths other than the literal text "null" are loaded,
                // prefixed with the product image base URL; other values get the no-image drawable
                // directly.
                Glide.with(activity)
                        .load(LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage())
                        .diskCacheStrategy( DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            }
            else
                holder.imageView.setImageResource(R.drawable.noimage);

            // A null resource id means the product has no type logo, so the logo view is hidden
            // rather than left showing a recycled card's image.
            Integer imgResId = product.getLogoProductTypeResource();
            if(imgResId != null) {
                holder.logoProductType.setImageResource(imgResId);
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
            }
            else
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);

            // price
            String priceTxt = AppUtils.getInstance().currencyFormat(product.getPrice());
            // Appends the unit in lower case, so a price with unit "Box" reads as the formatted
            // price followed by " / box".
            if(product.getSatuan()!=null){
                priceTxt += " / " + product.getSatuan().toLowerCase();
            }

            // set values
            holder.mainText.setText(product.getName());

            holder.priceText.setText(priceTxt);

            // Each bind replaces the listener, so a recycled card always opens the detail of the
            // product now bound to it.
            holder.linkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((VoucherBookNewActivity) activity).goToProductDetail(product.getID(),product.getName());

                }
            });

            // A logged-in user goes straight to checkout with the product as a request; otherwise
            // the login screen opens with flags to return after success and keep the request
            // intent.
            holder.request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity.getDbHelper().getLoggedinAccount() != null){
                        // The config value NEW_CHECKOUT must be exactly "1" to pick the one-page
                        // checkout; a missing value defaults to an empty string and falls to the
                        // address checkout.
                        if(activity.getDbHelper().getConfigParam("NEW_CHECKOUT","").equals("1"))
                        {
                            Intent intent = new Intent(activity.act(), CheckoutOnePageActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                            intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                            activity.startActivity(intent);
                        }else {
                            Intent intent = new Intent(activity.act(), CheckoutAddressActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                            intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                            activity.startActivity(intent);
                        }

                    }else{
                        // The product is not passed to the login screen, only the request
                        // indicator.
                        Intent intent = new Intent(activity.act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                        activity.startActivity(intent);
                    }
                }
            });

            // promo information
            if(product.isPromo()) {
                // price old
                if(holder.priceTextOld != null) {
                    // The old price is shown struck through only when it exists and is higher than
                    // the current price; for example price 8000 with old price 10000 shows the old
                    // price, while equal prices blank it.
                    if(product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                        holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                        holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else
                        holder.priceTextOld.setText("");
                }

                // show label promo
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
            }
            else {
                // hide price old
                if(holder.priceTextOld != null)
                    holder.priceTextOld.setText("");

                // hide promo banner
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
            }

            // cart is exist and greater than 0
            if(this.activity.getDbHelper().getProductQuantityInCart(product.getID().toString())>0) {
                // A product already in the cart starts with the quantity picker instead of the buy
                // button; later steps may still override this for out-of-stock products.
                holder.buyLayout.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            }

            // change button layout height relevant with image height
            holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Runs after the image has been laid out and removes itself on the first call, so
                // each bind adjusts height once; the first card to lay out defines the height for
                // all others.
                @Override
                public void onGlobalLayout() {
                    // set new layout height
                    int newLayoutHeight;

                    // check
                    if(((VoucherBookNewActivity) activity).isButtonHeightDeclared()) {
                        // use declared height
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Reuses the height stored in the activity, keeping every card's button
                        // row the same height even if image sizes differ.
                        newLayoutHeight = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();
                    }
                    else {
                        // remove previous listener
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // get new height (30% of the image height)
                        newLayoutHeight = holder.imageView.getMeasuredHeight() * 30 / 100;

                        // set button layout height
                        ((VoucherBookNewActivity) activity).setButtonLayoutHeight(newLayoutHeight);
                    }

                    // applying changes to specific layout
                    if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                        // Only the first visible control in the order picker, out-of-stock label,
                        // request button gets the height; the buy button is not resized here and
                        // takes the stored height when clicked.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();

                        params.height = newLayoutHeight;
                        holder.numberPickerLayout.setLayoutParams(params);
                    } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();

                        params.height = newLayoutHeight;
                        holder.outStock.setLayoutParams(params);
                    } else if (holder.request.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.request.getLayoutParams();

                        params.height = newLayoutHeight;
                        holder.request.setLayoutParams(params);
                    }
                }
            });

            // The buy listener is attached on every bind, so a buy button shown later in the bind
            // or by the minus button acts on this product.
            if(holder.buyLayout.getVisibility()==View.VISIBLE)
                holder.numberPickerLayout.setVisibility(View.GONE);

            // The picker text is the running quantity: with a step of 3 and text "0", a click adds
            // one step of 3 and sets the text to "3".
            holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Flipping the shared flag here makes the event independent of which
                        // product is clicked first.
                        if(!isAddCart){
                            ((VoucherBookNewActivity) activity).addFirebaseEvent();
                            isAddCart=true;
                        }


                        // get button layout height
                        int buttonLayoutHeight = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();


                        // show number picker and hide buy button
                        holder.numberPickerLayout.setVisibility(View.VISIBLE);
                        holder.buyLayout.setVisibility(View.GONE);

                        // as default, ensure layout and button are matched in height
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();

                        params.height = buttonLayoutHeight;
                        holder.numberPickerLayout.setLayoutParams(params);

                        int stepQty = product.getMultiplyQty();
                        // Parses the displayed text, so the quantity format written at bind time
                        // must be parseable as a plain integer.
                        Integer nextQty = Integer.parseInt(holder.numberPickerText.getText().toString())+stepQty;
                        // Rejects a step that would exceed the maximum: with maximum 10, step 3
                        // and text "9", the next quantity 12 is refused and nothing is added.
                        if(nextQty<=product.getMaxQty()) {
                            Double multiplyPrice = stepQty * product.getPrice();

                            String satuan = product.getSatuan();

                            // The Cart carries the step as quantity and step times price as
                            // subtotal, so each call adds one step, not the new total.
                            AppUtils.getInstance().addToCart(activity, new Cart(String.valueOf(product.getID()),product.getImage(),product.getName(),product.getPrice(),product.getPriceOld(),product.getMaxQty(),product.getMultiplyQty(),product.getResep(),stepQty,multiplyPrice,satuan,product.getPacket(),0,"",""));

                            holder.numberPickerText.setText(String.valueOf(nextQty));
                        }
                    }
                });

            // Initialises the picker text from the stored cart quantity so plus and minus continue
            // from the real cart value on every rebind.
            holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(this.activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));

            // Captured by the plus and minus listeners below, which need it effectively final.
            int stepQty = product.getMultiplyQty();

            // Same step and maximum check as the buy button, so holding plus stops adding once the
            // next step would pass the maximum.
            holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the code to execute repeatedly
                    Integer nextQty = Integer.parseInt(holder.numberPickerText.getText().toString())+stepQty;
                    if(nextQty<=product.getMaxQty()) {
                        Double multiplyPrice = stepQty * product.getPrice();

                        String satuan = product.getSatuan();

                        AppUtils.getInstance().addToCart(activity, new Cart(String.valueOf(product.getID()),product.getImage(),product.getName(),product.getPrice(),product.getPriceOld(),product.getMaxQty(),product.getMultiplyQty(),product.getResep(),stepQty,multiplyPrice,satuan,product.getPacket(),0,"",""));

                        holder.numberPickerText.setText(String.valueOf(nextQty));
                    }
                }
            }));

            // Subtracts one step per call down to zero; with step 2 and text "3" the next value -1
            // is rejected, so nothing is removed.
            holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the code to execute repeatedly

                    // decrement quantity
                    Integer nextQty = Integer.parseInt(holder.numberPickerText.getText().toString())-stepQty;

                    // not less than 0
                    if(nextQty>=0) {
                        Double multiplyPrice = stepQty * product.getPrice();

                        String satuan = product.getSatuan();

                        AppUtils.getInstance().subtractFromCart(activity, new Cart(String.valueOf(product.getID()),product.getImage(),product.getName(),product.getPrice(),product.getPriceOld(),product.getMaxQty(),product.getMultiplyQty(),product.getResep(),stepQty,multiplyPrice,satuan,product.getPacket(),0,"",""));

                        // Reaching exactly zero swaps the picker back to the buy button so the
                        // card shows the product as not in the cart.
                        if(nextQty>0){
                            holder.numberPickerText.setText(String.valueOf(nextQty));
                        }else{
                            holder.buyLayout.setVisibility(View.VISIBLE);
                            holder.numberPickerText.setText(String.valueOf(nextQty));
                            holder.numberPickerLayout.setVisibility(View.GONE);
                        }
                    }

                }
            }));


            // out of stock or stock = 0
            if(product.isOutOfStock() || product.getStock() == 0) {
                // Out-of-stock handling comes after the cart check, so it hides both buy controls
                // even when the product is still in the cart.
                holder.numberPickerLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.GONE);

                // product can be requested
                if(product.getRequest()) {
                    // Requestable products show the request button; others show the out-of-stock
                    // label, and exactly one of the two is visible.
                    holder.request.setVisibility(View.VISIBLE);
                    holder.outStock.setVisibility(View.GONE);
                }
                else {
                    holder.outStock.setVisibility(View.VISIBLE);
                    holder.request.setVisibility(View.GONE);
                }
            }
            else {
                // Rechecks the cart so a recycled card that showed a picker gets the buy button
                // back when this product has no cart quantity.
                if(this.activity.getDbHelper().getProductQuantityInCart(product.getID().toString())==0) {
                    holder.buyLayout.setVisibility(View.VISIBLE);
                    holder.numberPickerLayout.setVisibility(View.GONE);
                }

                holder.outStock.setVisibility(View.GONE);
                holder.request.setVisibility(View.GONE);
            }

            // Set explicitly on both branches so a recycled card does not keep the ad label of its
            // previous product.
            if(product.isAds()){
                holder.adsLabel.setVisibility(View.VISIBLE);
            }
            else{
                holder.adsLabel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Only the message is logged; the stack trace is not.
            DebugUtils.getInstance().v("PromoProductRecycler exception: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, which bind to cards that keep their previous contents.
        return products.size();
    }

    /**
     * Looks up every card view once at creation so binding does not repeat findViewById for each
     * position.
     */
    public static class PromoProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Declares its own field with the same name, hiding the inherited itemView; both are set
         * to the same view here.
         */
        public View itemView;

        public ImageView imageView;

        public TextView mainText;

        public ImageView logoProductType;

        public TextView priceText;

        public TextView priceTextOld;

        public View linkDetail;

        public Button request;

        public TextView promoBanner;

        public TextView buyLayout;

        public LinearLayout numberPickerLayout;

        public TextView outStock;

        public TextView numberPickerText;

        public Button numberPickerMinus;

        public Button numberPickerPlus;

        public ImageView adsLabel;

        public PromoProductViewHolder(View itemView) {
            super(itemView);

            this.itemView=itemView;

            imageView = (ImageView) itemView.findViewById(R.id.promo_list_product_image);
            mainText = (TextView) itemView.findViewById(R.id.promo_list_product_title);
            logoProductType = (ImageView) itemView.findViewById(R.id.promo_list_product_image_product_type);

            priceText = (TextView) itemView.findViewById(R.id.promo_list_product_price);
            // May be null if the inflated layout has no view with this id, which is why binding
            // checks it before use.
            priceTextOld = (TextView) itemView.findViewById(R.id.promo_list_product_price_old);

            linkDetail = itemView.findViewById(R.id.promo_list_product_recycler_link_detail);

            request = (Button) itemView.findViewById(R.id.promo_list_product_card_request);
            promoBanner = (TextView) itemView.findViewById(R.id.promo_list_product_promo_banner);

            buyLayout = (TextView) itemView.findViewById(R.id.promo_list_product_card_buy);
            numberPickerLayout = (LinearLayout) itemView.findViewById(R.id.promo_list_product_card_numberpicker_layout);
            outStock = (TextView) itemView.findViewById(R.id.promo_list_product_card_outstock);

            numberPickerText = (TextView) itemView.findViewById(R.id.promo_list_product_card_numberpicker_text) ;
            numberPickerMinus = (Button) itemView.findViewById(R.id.promo_list_product_card_numberpicker_minus) ;
            numberPickerPlus = (Button) itemView.findViewById(R.id.promo_list_product_card_numberpicker_plus) ;

            adsLabel = (ImageView) itemView.findViewById(R.id.promo_list_product_ads_label);
        }

    }
}
