/*
 * Binds a list of Bingkisan items into promo rows with an image, a price (with an optional
 * struck-through old price and a unit), and a buy control. A row's buy button, quantity picker or
 * out-of-stock label is chosen from the item's stock flag and its cart quantity. That quantity is
 * read through the activity's db helper under the key "BING_" + ID. The buy and plus buttons call
 * AppUtils.addToCart and the minus button calls subtractFromCart, one unit at a time, and the
 * picker text is rewritten after each change. The picker and out-of-stock heights come from a
 * button height stored on the activity, measured once from the first laid-out image. The click and
 * layout callbacks cast the activity to VoucherBookNewActivity, so the adapter must be created by
 * one.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RepeatListener;

import java.util.List;

public class PromoBingkisanRecycler extends RecyclerView.Adapter<PromoBingkisanRecycler.PromoBingkisanViewHolder> {
    /**
     * The list is stored as passed. getItemCount and every position lookup read it directly, so
     * changes made by the caller show up on the next bind.
     */
    List<Bingkisan> bingkisans;
    /**
     * Used for Glide loads and cart database reads, and cast to VoucherBookNewActivity for detail
     * navigation and the shared button height.
     */
    BaseActivity activity;
    /**
     * Label for every row's buy button. A label longer than five characters is drawn at 8sp so it
     * fits.
     */
    String textButtonBeli;

    public PromoBingkisanRecycler(BaseActivity activity, List<Bingkisan> bingkisans, String textButtonBeli) {
        this.activity = activity;
        this.bingkisans = bingkisans;
        this.textButtonBeli = textButtonBeli;
    }

    @NonNull
    @Override
    public PromoBingkisanRecycler.PromoBingkisanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout params from the XML are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_list_bingkisan_recycler, parent, false);
        return new PromoBingkisanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromoBingkisanRecycler.PromoBingkisanViewHolder holder, int position) {
        // An out-of-range position binds nothing, so a recycled row keeps the previous item's
        // content.
        if (position >= 0 && position < bingkisans.size()) {
            // Any exception thrown while binding is caught and only logged, leaving the row partly
            // bound. Exceptions thrown later inside the listeners are not covered by this try.
            try {
                final Bingkisan bingkisan = bingkisans.get(position);
                // A null URL, an empty one, or the literal text "null" skips Glide and shows the
                // noimage drawable directly. Glide itself falls back to noimage when a real URL
                // fails to load.
                if (bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity != null) {
                    Glide.with(activity).
                            load(bingkisan.getImage()).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.product_placeholder).
                            error(R.drawable.noimage).
                            into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.noimage);
                }

                // The old price is hidden first so a recycled row never shows the previous item's
                // old price.
                if (holder.priceTextOld != null) LayoutUtils.getInstance().setVisibility(holder.priceTextOld, false);
                if (holder.priceTextOld != null && bingkisan.getPriceOld() != null) {
                    // The old price is shown only when it is strictly higher. For example, price
                    // 80000 and old price 100000 shows 100000 struck through, while equal prices
                    // keep it hidden.
                    if (bingkisan.getPrice() < bingkisan.getPriceOld()) {
                        LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                        holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld()));
                        holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                String priceString = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
                // With a unit, the text becomes the formatted price, " / ", then the lowercased
                // unit. Without one, only the formatted price is shown.
                if (bingkisan.getSatuanBingkisan() != null) {
                    priceString = priceString + " / " + bingkisan.getSatuanBingkisan().toLowerCase();
                }

                holder.buyLayout.setText(textButtonBeli);
                if (textButtonBeli.length() > 5){
                    holder.buyLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                }
                holder.mainText.setText(bingkisan.getName());
                holder.priceText.setText(priceString);
                // Tapping the image container opens the item's detail screen through the activity.
                holder.linkDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VoucherBookNewActivity) activity).goToBingkisanDetail(bingkisan);
                    }
                });

                holder.buyLayout.setVisibility(View.VISIBLE);
                // A quantity above zero in the cart replaces the buy button with the quantity
                // picker.
                if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {
                    holder.buyLayout.setVisibility(View.GONE);
                    holder.numberPickerLayout.setVisibility(View.VISIBLE);
                }

                // The promo banner is shown on every row, whatever the item.
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);

                if(holder.buyLayout.getVisibility() == View.VISIBLE){
                    holder.numberPickerLayout.setVisibility(View.GONE);
                }
                    // The first tap on buy swaps in the picker, sizes it to the stored button
                    // height and then adds one unit exactly like the plus button. If the height
                    // has not been measured yet, the stored value is used as it is.
                    holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int buttonLayoutHeight = ((VoucherBookNewActivity)activity).getButtonLayoutHeight();
                            holder.numberPickerLayout.setVisibility(View.VISIBLE);
                            holder.buyLayout.setVisibility(View.GONE);

                            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            layout.height = buttonLayoutHeight;
                            holder.numberPickerLayout.setLayoutParams(layout);

                            if (bingkisans.size() > holder.getAdapterPosition()) {
                                // The current count is read back from the picker text, so that
                                // text is the only copy of the quantity these listeners use.
                                Integer value = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;

                                // A max quantity of zero or less means no per-item cap, so
                                // AppUtils.MAXIMUM_BUY_BINGKISAN applies. With a max of 3 and the
                                // picker at 3, the value is 4, which fails the check, so nothing
                                // is added and the text stays 3.
                                Integer valueLimit = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();
                                if (value.intValue() <= valueLimit.intValue()) {
                                    // Each Cart carries quantity 1.0 and a subtotal of one unit's
                                    // price, so each call changes the cart by one unit. The ID
                                    // matches the "BING_" key used for the quantity lookups.
                                    AppUtils.getInstance().addToCart(
                                            activity,
                                            new Cart(
                                                    "BING_" + bingkisan.getID().toString(),
                                                    bingkisan.getImage(),
                                                    bingkisan.getImage(),
                                                    bingkisan.getName(),
                                                    bingkisan.getPrice(),
                                                    bingkisan.getPriceOld(),
                                                    0,
                                                    bingkisan.getMaxQty(),
                                                    AppUtils.STEP_BUY,
                                                    false,
                                                    false,
                                                    "",
                                                    1.0,
                                                    bingkisan.getPrice() * 1.0,
                                                    bingkisan.getSatuanBingkisan(),
                                                    false,
                                                    0,
                                                    0,
                                                    "","","","")
                                            );
                                    // The text is updated only after a successful add, so a
                                    // rejected tap leaves both the cart and the picker unchanged.
                                    holder.numberPickerText.setText(String.valueOf(value));
                                }
                            }
                        }
                    });

                // The button height is taken from the first row whose image is measured. The else
                // branch stores it on the activity; both branches remove this listener. Later rows
                // reuse the stored value.
                holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int buttonLayoutHeight;
                        // When the activity already holds a height, this row reuses it instead of
                        // measuring its own image.
                        if (((VoucherBookNewActivity)activity).isButtonHeightDeclared()) {
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            buttonLayoutHeight = ((VoucherBookNewActivity)activity).getButtonLayoutHeight();
                        }else {
                            // Integer arithmetic multiplies before dividing. For example, a 200 px
                            // image gives 60 px and a 199 px image gives 5970 / 100 = 59 px.
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            int imageWidth = holder.imageView.getMeasuredWidth();
                            // button height is 30% of the measured image height
                            buttonLayoutHeight = holder.imageView.getMeasuredHeight() * 30 / 100;
                            ((VoucherBookNewActivity)activity).setButtonLayoutHeight(buttonLayoutHeight);
                        }
                        // Only the control visible at layout time is resized, either the picker or
                        // the out-of-stock label. The buy button keeps its layout height.
                        if(holder.numberPickerLayout.getVisibility() == View.VISIBLE){
                            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            layout.height = buttonLayoutHeight;
                            holder.numberPickerLayout.setLayoutParams(layout);
                        }else if(holder.outStock.getVisibility() == View.VISIBLE){
                            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                            layout.height = buttonLayoutHeight;
                            holder.outStock.setLayoutParams(layout);
                        }
                    }
                });

                // The picker starts from the stored cart quantity. The plus and minus handlers
                // then parse this text back as an integer.
                holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));
                // Plus does the same capped one-unit add as the buy button, but without switching
                // views, and the press is delivered through RepeatListener.
                holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bingkisans.size() > holder.getAdapterPosition()) {
                            Integer value = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;
                            Integer valueLimit = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();
                            if (value.intValue() <= valueLimit.intValue()) {
                                AppUtils.getInstance().addToCart(
                                        activity,
                                        new Cart(
                                                "BING_" + bingkisan.getID().toString(),
                                                bingkisan.getImage(),
                                                bingkisan.getImage(),
                                                bingkisan.getName(),
                                                bingkisan.getPrice(),
                                                bingkisan.getPriceOld(),
                                                0,
                                                bingkisan.getMaxQty(),
                                                AppUtils.STEP_BUY,
                                                false,
                                                false,
                                                "",
                                                1.0,
                                                bingkisan.getPrice() * 1.0,
                                                bingkisan.getSatuanBingkisan(),
                                                false,
                                                0,
                                                0,
                                                "","","","")
                                );
                                holder.numberPickerText.setText(String.valueOf(value));
                            }
                        }
                    }
                }));

                // Minus subtracts one unit whenever the result is not negative. For example, text
                // "1" gives 0: subtractFromCart runs, the text becomes "0", and the buy button
                // comes back in place of the picker.
                holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bingkisans.size() > holder.getAdapterPosition()) {
                            Integer value = Integer.parseInt(holder.numberPickerText.getText().toString()) - 1;
                            if (value >= 0) {
                                AppUtils.getInstance().subtractFromCart(
                                        activity,
                                        new Cart(
                                                "BING_" + bingkisan.getID().toString(),
                                                bingkisan.getImage(),
                                                bingkisan.getImage(),
                                                bingkisan.getName(),
                                                bingkisan.getPrice(),
                                                bingkisan.getPriceOld(),
                                                bingkisan.getMaxQty(),
                                                0,
                                                AppUtils.STEP_BUY,
                                                false,
                                                false,
                                                "",
                                                1.0,
                                                bingkisan.getPrice() * 1.0,
                                                bingkisan.getSatuanBingkisan(),
                                                false,
                                                0,
                                                0,
                                                "","","","")
                                );
                                holder.numberPickerText.setText(String.valueOf(value));
                                if (value > 0) {
                                    holder.numberPickerText.setText(String.valueOf(value));
                                }else{
                                    holder.buyLayout.setVisibility(View.VISIBLE);
                                    holder.numberPickerLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }));

                // Out of stock overrides the cart state: both the buy button and the picker are
                // hidden and only the label is shown, even if the item is already in the cart.
                if(bingkisan.isOutOfStock()){
                    holder.numberPickerLayout.setVisibility(View.GONE);
                    holder.buyLayout.setVisibility(View.GONE);
                    holder.outStock.setVisibility(View.VISIBLE);
                }else{
                    // The cart is read again here, so a zero quantity always restores the buy
                    // button for in-stock items, including recycled rows that previously showed a
                    // picker.
                    if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) == 0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                    holder.outStock.setVisibility(View.GONE);
                }
            }catch (Exception ex){
                // Only the exception message is logged, with no stack trace, and the row remains
                // as far as it was bound.
                DebugUtils.getInstance().v("PromoBingkisanRecycler exception: " + ex.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the full list size, with no filtering.
        return bingkisans.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so later binds reuse the same
     * references.
     */
    public static class PromoBingkisanViewHolder extends RecyclerView.ViewHolder {
        public View itemView, linkDetail;
        public TextView mainText, priceText, priceTextOld, promoBanner;
        public TextView buyLayout, outStock, numberPickerText;
        public Button numberPickerMinus, numberPickerPlus;
        public LinearLayout numberPickerLayout;
        public ImageView imageView;

        public PromoBingkisanViewHolder(View v) {
            super(v);
            itemView = v;
            // linkDetail is the image's container view, so the detail click covers the whole image
            // area.
            linkDetail = v.findViewById(R.id.promo_list_bingkisan_layout_image);
            imageView = (ImageView) v.findViewById(R.id.promo_list_bingkisan_image);
            promoBanner = (TextView) v.findViewById(R.id.promo_list_bingkisan_promo_banner);
            mainText = (TextView) v.findViewById(R.id.promo_list_bingkisan_title);
            priceText = (TextView) v.findViewById(R.id.promo_list_bingkisan_price);
            priceTextOld = (TextView) v.findViewById(R.id.promo_list_bingkisan_price_old);
            outStock = (TextView) v.findViewById(R.id.promo_list_bingkisan_card_outstock);
            // The buy control is looked up and cast as a TextView, which is why setText and
            // setTextSize are called on it directly.
            buyLayout = (TextView) v.findViewById(R.id.promo_list_bingkisan_card_buy);
            numberPickerLayout = (LinearLayout) v.findViewById(R.id.promo_list_bingkisan_card_numberpicker_layout);
            numberPickerText = (TextView) v.findViewById(R.id.promo_list_bingkisan_card_numberpicker_text);
            numberPickerMinus = (Button) v.findViewById(R.id.promo_list_bingkisan_card_numberpicker_minus);
            numberPickerPlus = (Button) v.findViewById(R.id.promo_list_bingkisan_card_numberpicker_plus);
        }
    }
}
