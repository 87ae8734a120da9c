/*
 * Binds a list of products into promo cards. Each card gets an image loaded with Glide, a type
 * logo, a price with unit, a struck-through old price for promos, an ads label, and one action
 * area: a buy button, a quantity picker, an out-of-stock label or a request button. Cart
 * quantities are read from the host activity's database helper and changed through AppUtils
 * addToCart and subtractFromCart. The host activity also stores one action height for all cards:
 * the first card to lay out sets it to 30% of its image height, and later cards reuse it.
 */
package com.alnolin.android.apps.voucher.voucherbook;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.List;

/**
 * The host must be a VoucherBookNewActivity, because the detail link, layout listener and buy
 * handler cast the activity to that type when they run.
 */
public class PromoProductRecyclerAdapter extends RecyclerView.Adapter<PromoProductRecyclerAdapter.PromoProductViewHolder> {

    BaseActivity activity;
    List<Product> products;

    /**
     * This flag belongs to the whole adapter, not to one card. Only the first buy tap on any card
     * fires addFirebaseEvent, and nothing in this class sets the flag back to false.
     */
    private boolean isAddCart;

    /**
     * This label is put on the buy view of every card.
     */
    String textButtonBeli;

    public PromoProductRecyclerAdapter(BaseActivity activity, List<Product> products, String textButtonBeli) {
        this.activity = activity;
        this.products = products;
        this.isAddCart = false;
        this.textButtonBeli = textButtonBeli;
    }

    @Override
    public PromoProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View card_catalogue = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.promo_list_product_recycler, viewGroup, false);

        return new PromoProductViewHolder(card_catalogue);
    }

    /**
     * Holders are recycled, so every view state is set on each bind, including listeners and
     * visibility. Otherwise a card would keep state from the product it showed before.
     */
    @Override
    public void onBindViewHolder(PromoProductViewHolder catalogueViewHolder, int i) {
        int position = i;

        // If the position is out of range, or the entry is null, the holder is left exactly as it
        // was.
        if (position >= 0 && position < products.size())
            try {
                final PromoProductViewHolder holder = catalogueViewHolder;
                final Product product = products.get(position);
                if (product != null) {

                    // The literal string "null" counts as no image. The URL is the product image
                    // base URL followed by the image path. A placeholder shows while the image
                    // loads, and noimage shows on error.
                    if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null)
                        Glide.with(activity)
                                .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + product.getImage())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.product_placeholder)
                                .error(R.drawable.noimage)
                                .into(holder.imageView);
                    else
                        holder.imageView.setImageResource(R.drawable.noimage);

                    // The logo is a nullable resource id. The logo view is hidden when the product
                    // has no type logo.
                    Integer logo = product.getLogoProductTypeResource();
                    if (logo != null) {
                        holder.logoProductType.setImageResource(logo);
                        LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
                    } else
                        LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);

                    // A unit is lowercased and appended to the price. For example, unit "Strip"
                    // appends " / strip".
                    String tempSatuanFormat = AppUtils.getInstance().currencyFormat(product.getPrice());

                    if (product.getSatuan() != null)
                        tempSatuanFormat += " / " + product.getSatuan().toLowerCase();

                    holder.buyLayout.setText(textButtonBeli);
                    holder.mainText.setText(product.getName());
                    holder.priceText.setText(tempSatuanFormat);

                    holder.linkDetail.setOnClickListener(v -> ((VoucherBookNewActivity) activity).goToProductDetail(product.getID(), product.getName()));

                    // A logged-in user opens the one-page checkout only if config "new_checkout"
                    // is "1". The default "" means a missing key shows the error toast. A
                    // logged-out user goes to login for a result, with the return flag set.
                    holder.request.setOnClickListener(v -> {
                        if (activity.getDbHelper().getLoggedinAccount() != null) {
                            if (activity.getDbHelper().getConfigParam("new_checkout", "").equals("1")) {
                                Intent intent = new Intent(activity.act(), CheckoutOnePageActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                activity.startActivity(intent);
                            } else {
                                LayoutUtils.getInstance().customToast(activity, ContextCompat.getString(activity, R.string.error_checkout_config));
                            }
                        } else {
                            Intent loginIntent = new Intent(activity.act(), LoginActivity.class);
                            loginIntent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                            activity.startActivityForResult(loginIntent, VoucherBookNewActivity.INDICATOR_INTENT_FROM_LOGIN);
                        }
                    });

                    // For a promo, the old price is shown only when it is non-null and higher than
                    // the price. For example, price 8000 and old price 10000 shows the old price
                    // struck through. Equal prices blank it. The banner follows showPromoLabel.
                    if (product.isPromo()) {

                        if (holder.priceTextOld != null && (product.getPriceOld() != null && product.getPrice() < product.getPriceOld())) {
                            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else if (holder.priceTextOld != null) {
                            holder.priceTextOld.setText("");
                        }

                        LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
                    } else {
                        if (holder.priceTextOld != null)
                            holder.priceTextOld.setText("");
                        LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
                    }

                    // When the product is already in the cart, the picker replaces the buy button.
                    // The out-of-stock block below can still override this.
                    if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0) {
                        holder.buyLayout.setVisibility(View.GONE);
                        holder.numberPickerLayout.setVisibility(View.VISIBLE);
                    }

                    // This runs after layout, so it sees the visibilities set later in this bind
                    // by the out-of-stock block. For example, a measured image height of 200 gives
                    // 30*200/100 = 60. Integer division truncates, so 333 gives 99. Only the first
                    // visible view among picker, out-of-stock label and request button is resized.
                    // The buy view keeps its own height.
                    holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height;
                            // Once the activity holds a height, every later card uses that value
                            // instead of measuring its own image.
                            if (((VoucherBookNewActivity) activity).isButtonHeightDeclared()) {
                                holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                height = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();
                            } else {
                                // The listener removes itself after one run, in either branch.
                                holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                height = (30 * holder.imageView.getMeasuredHeight()) / 100;
                                ((VoucherBookNewActivity) activity).setButtonLayoutHeight(height);
                            }

                            if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                                params.height = height;
                                holder.numberPickerLayout.setLayoutParams(params);
                            } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                                params.height = height;
                                holder.outStock.setLayoutParams(params);
                            } else if (holder.request.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.request.getLayoutParams();
                                params.height = height;
                                holder.request.setLayoutParams(params);
                            }
                        }
                    });

                    // The buy listener is attached on every bind, because the buy button may be
                    // shown later in this bind. The out-of-stock block below may still hide it.
                    if (holder.buyLayout.getVisibility() == View.VISIBLE)
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    // A tap swaps the buy view for the picker at the shared height. It then adds
                    // one step if the new total stays within maxQty. For example, text "0", step 2
                    // and max 10 gives 2. If the step alone exceeds max, the picker appears but
                    // nothing is added.
                    holder.buyLayout.setOnClickListener( v -> {
                            if (!isAddCart) {
                                ((VoucherBookNewActivity) activity).addFirebaseEvent();
                                isAddCart = true;
                            }
                            int height = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();

                            holder.numberPickerLayout.setVisibility(View.VISIBLE);
                            holder.buyLayout.setVisibility(View.GONE);

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            params.height = height;
                            holder.numberPickerLayout.setLayoutParams(params);

                            Integer multiplyQty = product.getMultiplyQty();
                            // The current quantity comes from the picker text, which is set from
                            // the cart further down in this bind.
                            int currentQty = Integer.parseInt(holder.numberPickerText.getText().toString());
                            Integer result = currentQty + multiplyQty;

                            // The Cart passes the step as the quantity and price*step as the
                            // amount, so addToCart receives the increment, not the new total.
                            // Zeros fill the two slots where the minus handler passes stock and
                            // substitution count.
                            if (result <= product.getMaxQty()) {
                                AppUtils.getInstance().addToCart(activity, new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(),
                                        product.getName(), product.getPrice(), product.getPriceOld(), Integer.parseInt(product.getProductTypeId()),
                                        product.getMaxQty(), product.getMultiplyQty(), product.getResep(), product.getIsPrekursor(), product.getTag(), multiplyQty,
                                        product.getPrice() * multiplyQty, product.getSatuan(), product.getPacket(), 0, 0, product.getPlu(), "", "", ""));

                                holder.numberPickerText.setText(String.valueOf(result));
                            }
                        });

                    // The plus, minus and buy handlers parse this text as the current quantity, so
                    // it must hold a plain integer.
                    holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));

                    final Integer addQuantity = product.getMultiplyQty();
                    // Plus adds one step only while the result is within maxQty. For example, text
                    // 4, step 2 and max 5 gives 6, which is over the limit, so neither the cart
                    // nor the text changes.
                    holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, v -> {
                        Integer selectedNumber = Integer.parseInt(holder.numberPickerText.getText().toString()) + addQuantity;

                        if (selectedNumber <= product.getMaxQty()) {
                            AppUtils.getInstance().addToCart(activity, new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(),
                                    product.getName(), product.getPrice(), product.getPriceOld(), Integer.parseInt(product.getProductTypeId()),
                                    product.getMaxQty(), product.getMultiplyQty(), product.getResep(), product.getIsPrekursor(), product.getTag(), addQuantity,
                                    product.getPrice() * addQuantity, product.getSatuan(), product.getPacket(), 0, 0, product.getPlu(), "", "", ""));
                            holder.numberPickerText.setText(String.valueOf(selectedNumber));
                        }
                    }));

                    final Integer subQuantity = product.getMultiplyQty();
                    // Minus subtracts one step while the result is not negative. For example, text
                    // 1 and step 2 gives -1, so nothing changes.
                    holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, v -> {
                        Integer selectedNumber = Integer.parseInt(holder.numberPickerText.getText().toString()) - subQuantity;

                        if (selectedNumber >= 0) {
                            // Unlike plus, the quantity passed here is the new total
                            // (selectedNumber), while the amount is price*step. For example, text
                            // 4 and step 2 passes quantity 2.
                            AppUtils.getInstance().subtractFromCart(activity, new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(),
                                    product.getName(), product.getPrice(), product.getPriceOld(), Integer.parseInt(product.getProductTypeId()),
                                    product.getMaxQty(), product.getMultiplyQty(), product.getResep(), product.getIsPrekursor(), product.getTag(), selectedNumber,
                                    product.getPrice() * subQuantity, product.getSatuan(), product.getPacket(), product.getStock(), product.getSubtitutionCount(), product.getPlu(), "", "", ""));

                            if (selectedNumber > 0)
                                holder.numberPickerText.setText(String.valueOf(selectedNumber));
                            else {
                                // Reaching zero swaps the picker back to the buy button. The
                                // picker text is reset to zero.
                                holder.numberPickerText.setText(String.valueOf(selectedNumber));
                                holder.buyLayout.setVisibility(View.VISIBLE);
                                holder.numberPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }));

                    // Stock status is decided last and overrides the buy and picker choice above.
                    // Out-of-stock products show the request button when getRequest is true,
                    // otherwise the out-of-stock label.
                    if (product.isOutOfStock()) {
                        holder.numberPickerLayout.setVisibility(View.GONE);
                        holder.buyLayout.setVisibility(View.GONE);

                        if (product.getRequest()) {
                            holder.request.setVisibility(View.VISIBLE);
                            holder.outStock.setVisibility(View.GONE);
                        } else {
                            holder.outStock.setVisibility(View.VISIBLE);
                            holder.request.setVisibility(View.GONE);
                        }
                    } else {
                        // An in-stock product with zero in the cart gets the buy button back. A
                        // non-zero quantity keeps the picker set earlier in this bind.
                        if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) == 0) {
                            holder.buyLayout.setVisibility(View.VISIBLE);
                            holder.numberPickerLayout.setVisibility(View.GONE);
                        }
                        holder.outStock.setVisibility(View.GONE);
                        holder.request.setVisibility(View.GONE);
                    }

                    if (product.isAds()) {
                        holder.adsLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.adsLabel.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                // Only exceptions thrown during binding are caught here, and they leave the card
                // partly bound. The click and touch handlers run later, outside this block.
                DebugUtils.getInstance().v("PromoProductRecyclerAdapter exception: " + e.getMessage());
            }
    }

    @Override
    public int getItemCount() {
        // The list is read live on every call, so it must not be null.
        return products.size();
    }

    /**
     * Looks up every child view once per holder by id. The casts require the layout's views to
     * match these types. The itemView field hides the superclass field of the same name but holds
     * the same view.
     */
    public static class PromoProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View itemView;
        public ImageView logoProductType;
        public TextView mainText;
        public TextView priceText;
        public TextView priceTextOld;
        public View linkDetail;
        public TextView promoBanner;
        public TextView buyLayout;
        public LinearLayout numberPickerLayout;
        public Button request;
        public TextView outStock;
        public TextView numberPickerText;
        public Button numberPickerMinus;
        public Button numberPickerPlus;
        public ImageView adsLabel;

        public PromoProductViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            imageView = (ImageView) this.itemView.findViewById(R.id.promo_list_product_image);
            mainText = (TextView) this.itemView.findViewById(R.id.promo_list_product_title);
            logoProductType = (ImageView) this.itemView.findViewById(R.id.promo_list_product_image_product_type);
            priceText = (TextView) this.itemView.findViewById(R.id.promo_list_product_price);
            priceTextOld = (TextView) this.itemView.findViewById(R.id.promo_list_product_price_old);
            linkDetail = this.itemView.findViewById(R.id.promo_list_product_recycler_link_detail);
            request = (Button) this.itemView.findViewById(R.id.promo_list_product_card_request);
            promoBanner = (TextView) this.itemView.findViewById(R.id.promo_list_product_promo_banner);
            buyLayout = (TextView) this.itemView.findViewById(R.id.promo_list_product_card_buy);
            numberPickerLayout = (LinearLayout) this.itemView.findViewById(R.id.promo_list_product_card_numberpicker_layout);
            outStock = (TextView) this.itemView.findViewById(R.id.promo_list_product_card_outstock);
            numberPickerText = (TextView) this.itemView.findViewById(R.id.promo_list_product_card_numberpicker_text);
            numberPickerMinus = (Button) this.itemView.findViewById(R.id.promo_list_product_card_numberpicker_minus);
            numberPickerPlus = (Button) this.itemView.findViewById(R.id.promo_list_product_card_numberpicker_plus);
            adsLabel = (ImageView) this.itemView.findViewById(R.id.promo_list_product_ads_label);
        }
    }
}
