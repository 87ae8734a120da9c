/*
 * Binds a list of Bingkisan items into promo card rows, each with an image loaded through Glide, a
 * name, a price with an optional struck-through old price, and a buy control. The buy control is
 * either a buy button, a quantity picker, or an out-of-stock label. The picker's count comes from
 * the cart quantity that the activity's db helper stores under the key "BING_" plus the item ID.
 * Buy, plus and minus clicks change the cart through AppUtils and update the displayed count. The
 * activity is cast to VoucherBookNewActivity to open item details and to share one measured button
 * height across all rows.
 */
package com.alnolin.android.voucher.voucherbook;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.List;

/**
 * RecyclerView adapter over the list passed to the constructor; that list is kept as given, so
 * item count and click guards follow its current size.
 */
public class PromoBingkisanRecycler extends RecyclerView.Adapter<PromoBingkisanRecycler.PromoBingkisanViewHolder>{
    public BaseActivity activity;
    public List<Bingkisan> bingkisans;
    public boolean isAddCart;

    @Override
    public PromoBingkisanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_list_bingkisan_recycler, parent, false);
        return new PromoBingkisanViewHolder(view);
    }

    /**
     * Caches every row view looked up once per inflated row, so rebinding a recycled holder needs
     * no further findViewById calls.
     */
    public static class PromoBingkisanViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View linkDetail;
        public ImageView imageView;
        public TextView promoBanner;
        public TextView mainText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView outStock;
        public TextView buyLayout;
        public LinearLayout numberPickerLayout;
        public TextView numberPickerText;
        public Button numberPickerMinus;
        public Button numberPickerPlus;
        public PromoBingkisanViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            linkDetail = itemView.findViewById(R.id.promo_list_bingkisan_layout_image);
            imageView = itemView.findViewById(R.id.promo_list_bingkisan_image);
            promoBanner = itemView.findViewById(R.id.promo_list_bingkisan_promo_banner);
            mainText = itemView.findViewById(R.id.promo_list_bingkisan_title);
            priceText = itemView.findViewById(R.id.promo_list_bingkisan_price);
            priceTextOld = itemView.findViewById(R.id.promo_list_bingkisan_price_old);
            outStock = itemView.findViewById(R.id.promo_list_bingkisan_card_outstock);
            buyLayout = itemView.findViewById(R.id.promo_list_bingkisan_card_buy);
            numberPickerLayout = itemView.findViewById(R.id.promo_list_bingkisan_card_numberpicker_layout);
            numberPickerText = itemView.findViewById(R.id.promo_list_bingkisan_card_numberpicker_text);
            numberPickerMinus = itemView.findViewById(R.id.promo_list_bingkisan_card_numberpicker_minus);
            numberPickerPlus = itemView.findViewById(R.id.promo_list_bingkisan_card_numberpicker_plus);
        }
    }

    public PromoBingkisanRecycler(BaseActivity activity, List<Bingkisan> bingkisans) {
        this.activity = activity;
        this.bingkisans = bingkisans;
        this.isAddCart = false;
    }

    @Override
    public int getItemCount() {
        return bingkisans.size();
    }

    @Override
    public void onBindViewHolder(final PromoBingkisanViewHolder viewHolder, int position) {
        // Positions outside the list bind nothing, leaving the holder showing whatever it held
        // before.
        if (position >= 0 && position < bingkisans.size()) {
            try {
                final Bingkisan bingkisan = bingkisans.get(position);
                // An image name that is null, empty or the literal text "null" falls back to the
                // noimage drawable instead of building a URL.
                if (bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity != null) {
                    Glide.with(activity)
                            .load(LinkUtil.getInstance().getImageBingkisanBaseUrl() + bingkisan.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.product_placeholder)
                            .error(R.drawable.noimage)
                            .into(viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.noimage);
                }

                // The old price only shows when it exists and is higher; for example price 50000
                // with old price 75000 shows 75000 struck through, while equal prices hide it.
                if (viewHolder.priceTextOld != null && bingkisan.getPriceOld() != null && bingkisan.getPrice() < bingkisan.getPriceOld()) {
                    LayoutUtils.getInstance().setVisibility(viewHolder.priceTextOld, true);
                    viewHolder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
                    viewHolder.priceTextOld.setPaintFlags(viewHolder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (viewHolder.priceTextOld != null) {
                    LayoutUtils.getInstance().setVisibility(viewHolder.priceTextOld, false);
                }

                String price = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
                String priceFinal;
                // Appends the lowercased unit when present, so unit "Paket" gives the formatted
                // price followed by " / paket".
                priceFinal = bingkisan.getSatuanBingkisan() != null ? price + " / " + bingkisan.getSatuanBingkisan().toLowerCase() : price;
                viewHolder.mainText.setText(bingkisan.getName());
                viewHolder.priceText.setText(priceFinal);

                // Click handlers here and below cast activity to VoucherBookNewActivity, so this
                // adapter must only be used from that activity.
                viewHolder.linkDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((VoucherBookNewActivity) activity).goToBingkisanDetail(bingkisan);
                    }
                });

                //check is already in cart
                if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {
                    // A non-zero cart quantity swaps the buy button for the picker; a zero
                    // quantity is handled near the end of the bind.
                    viewHolder.buyLayout.setVisibility(View.GONE);
                    viewHolder.numberPickerLayout.setVisibility(View.VISIBLE);
                }

                // The promo banner is made visible on every row.
                LayoutUtils.getInstance().setVisibility(viewHolder.promoBanner, true);

                // This visibility was either just set by the cart check above or left over from
                // the holder's previous binding. The buy listener is attached on every bind, since
                // the buy button may be shown later in this bind or after the picker reaches 0.
                if (viewHolder.buyLayout.getVisibility() == View.VISIBLE) {
                    viewHolder.numberPickerLayout.setVisibility(View.GONE);
                }
                    viewHolder.buyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The layout listener only resizes the picker when it is visible, so a
                            // picker revealed by this click gets the stored button height here.
                            int height = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();
                            viewHolder.numberPickerLayout.setVisibility(View.VISIBLE);
                            viewHolder.buyLayout.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) viewHolder.numberPickerLayout.getLayoutParams();
                            lps.height = height;
                            viewHolder.numberPickerLayout.setLayoutParams(lps);

                            if (bingkisans.size() <= viewHolder.getAdapterPosition()) return;

                            // The current count is read back from the picker text, which the bind
                            // set from the cart quantity.
                            Integer currentQty = Integer.parseInt(viewHolder.numberPickerText.getText().toString());
                            Integer newQty = currentQty + 1;

                            // A max of zero or less means no item limit, so the shared AppUtils
                            // maximum applies; for example with max 3 and text "3", newQty 4 fails
                            // the check and nothing is added.
                            Integer maxQty = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();
                            if (newQty <= maxQty) {
                                // Builds a one-unit Cart entry whose total is one times the price,
                                // keyed with the same "BING_" plus ID used by the quantity
                                // lookups.
                                Cart cart = new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(), bingkisan.getPriceOld(), bingkisan.getMaxQty(), AppUtils.STEP_BUY, false, 1, bingkisan.getPrice() * 1, bingkisan.getSatuanBingkisan(), 0, "", "");
                                AppUtils.getInstance().addToCart(activity,cart);
                                viewHolder.numberPickerText.setText(String.valueOf(newQty));
                            }
                        }
                    });

                //get active button height in VoucherBookNew class
                ViewTreeObserver viewTreeObserver = viewHolder.imageView.getViewTreeObserver();
                // Runs after layout so the image has a measured size to derive the shared button
                // height from.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height;
                        // When an earlier row already stored the height, it is reused so every
                        // row's control has the same height.
                        if (((VoucherBookNewActivity) activity).isButtonHeightDeclared()) {
                            viewHolder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            height = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();
                        } else {
                            // The listener removes itself on its first pass. Rows bound after the
                            // height is measured apply the stored height once.
                            viewHolder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            viewHolder.imageView.getMeasuredWidth();
                            // The button height is 30 percent of the measured image height; for
                            // example an image 200 px tall gives 200 * 30 / 100 = 60.
                            int h = viewHolder.imageView.getMeasuredHeight() * 30 / 100;
                            ((VoucherBookNewActivity) activity).setButtonLayoutHeight(h);
                            height = h;
                        }

                        // Only a visible picker, or failing that a visible out-of-stock label,
                        // takes the height; the buy button is not resized here.
                        if (viewHolder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) viewHolder.numberPickerLayout.getLayoutParams();
                            lps.height = height;
                            viewHolder.numberPickerLayout.setLayoutParams(lps);
                        } else {
                            if (viewHolder.outStock.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) viewHolder.outStock.getLayoutParams();
                                lps.height = height;
                                viewHolder.outStock.setLayoutParams(lps);
                            }
                        }
                    }
                });

                // Resets the picker text from the cart on every bind, so a recycled holder does
                // not keep the previous item's count.
                viewHolder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));
                viewHolder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Plus follows the same limit rule as the buy button, adding one unit per
                        // accepted step.
                        if (bingkisans.size() <= viewHolder.getAdapterPosition()) return;
                        Integer currentQty = Integer.parseInt(viewHolder.numberPickerText.getText().toString());
                        Integer newQty = currentQty + 1;

                        Integer maxQty = bingkisan.getMaxQty() <= 0 ? AppUtils.MAXIMUM_BUY_BINGKISAN : bingkisan.getMaxQty();
                        if (newQty <= maxQty) {
                            Cart cart = new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(), bingkisan.getPriceOld(), bingkisan.getMaxQty(), AppUtils.STEP_BUY, false, 1, bingkisan.getPrice() * 1, bingkisan.getSatuanBingkisan(), 0, "", "");
                            AppUtils.getInstance().addToCart(activity,cart);
                            viewHolder.numberPickerText.setText(String.valueOf(newQty));
                        }
                    }
                }));

                viewHolder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Stops when the adapter position is at or past the list end, as can
                        // happen after the list shrinks.
                        if (bingkisans.size() <= viewHolder.getAdapterPosition()) return;
                        Integer currentQty = Integer.parseInt(viewHolder.numberPickerText.getText().toString());
                        Integer newQty = currentQty - 1;

                        // At a displayed count of 0 nothing changes; going from 1 to 0 subtracts
                        // the last unit and swaps the picker back to the buy button.
                        if (newQty >= 0) {
                            Cart cart = new Cart("BING_" + bingkisan.getID().toString(), bingkisan.getImage(), bingkisan.getName(), bingkisan.getPrice(), bingkisan.getPriceOld(), bingkisan.getMaxQty(), AppUtils.STEP_BUY, false, 1, bingkisan.getPrice() * 1, bingkisan.getSatuanBingkisan(), 0, "", "");
                            AppUtils.getInstance().subtractFromCart(activity,cart);
                            viewHolder.numberPickerText.setText(String.valueOf(newQty));
                            if (newQty > 0) {
                                viewHolder.numberPickerText.setText(String.valueOf(newQty));
                            }else {
                                viewHolder.buyLayout.setVisibility(View.VISIBLE);
                                viewHolder.numberPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));

                // Out of stock is checked last, so it overrides any buy or picker visibility set
                // earlier in this bind.
                if (bingkisan.isOutOfStock()) {
                    viewHolder.numberPickerLayout.setVisibility(View.GONE);
                    viewHolder.buyLayout.setVisibility(View.GONE);
                    viewHolder.outStock.setVisibility(View.VISIBLE);
                }else{
                    // A zero cart quantity restores the buy button, undoing a picker left visible
                    // by the holder's previous item.
                    if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) == 0){
                        viewHolder.buyLayout.setVisibility(View.VISIBLE);
                        viewHolder.numberPickerLayout.setVisibility(View.GONE);
                    }
                    viewHolder.outStock.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while binding is only logged, so the row keeps whatever state it
                // had reached before the failure.
                DebugUtils.getInstance().v("PromoBingkisanRecycler exception: " + e.getMessage());
            }
        }
    }
}
