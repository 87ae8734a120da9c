/*
 * Binds a list of Product objects into promo product cards showing an image, a product-type logo,
 * a price with an optional struck-through old price, and one purchase control. The control is a
 * buy button, a quantity picker, an out-of-stock label or a request button, chosen from stock, the
 * product's request flag and the quantity already stored in the cart through the activity's
 * database helper. Tapping buy or the plus and minus buttons builds a Cart entry of one step (the
 * product's multiply quantity), adds or subtracts it through AppUtils, then updates the picker
 * text. Several listeners cast the activity to VoucherBookNewActivity for detail navigation, an
 * analytics event and a button height shared by all cards.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RepeatListener;

import java.util.List;

public class PromoProductRecycler extends RecyclerView.Adapter<PromoProductRecycler.PromoProductViewHolder> {
    /**
     * Supplies the database helper for login state, config and cart quantities, and is cast to
     * VoucherBookNewActivity by several listeners.
     */
    BaseActivity activity;

    /**
     * Caches the views of one promo_list_product_recycler card so binding does no lookups; the
     * itemView field holds the same view passed to the superclass.
     */
    public static class PromoProductViewHolder  extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public View linkDetail;
        public TextView mainText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView promoBanner;
        public ImageView logoProductType;
        public Button request;
        public TextView buyLayout;
        public TextView outStock;
        public LinearLayout numberPickerLayout;
        public TextView numberPickerText;
        public Button numberPickerMinus;
        public Button numberPickerPlus;
        public ImageView adsLabel;
        public PromoProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.promo_list_product_image);
            mainText = itemView.findViewById(R.id.promo_list_product_title);
            logoProductType = itemView.findViewById(R.id.promo_list_product_image_product_type);
            priceText = itemView.findViewById(R.id.promo_list_product_price);
            priceTextOld = itemView.findViewById(R.id.promo_list_product_price_old);
            linkDetail = itemView.findViewById(R.id.promo_list_product_recycler_link_detail);
            request = itemView.findViewById(R.id.promo_list_product_card_request);
            promoBanner = itemView.findViewById(R.id.promo_list_product_promo_banner);
            buyLayout = itemView.findViewById(R.id.promo_list_product_card_buy);
            numberPickerLayout = itemView.findViewById(R.id.promo_list_product_card_numberpicker_layout);
            outStock = itemView.findViewById(R.id.promo_list_product_card_outstock);
            numberPickerText = itemView.findViewById(R.id.promo_list_product_card_numberpicker_text);
            numberPickerMinus = itemView.findViewById(R.id.promo_list_product_card_numberpicker_minus);
            numberPickerPlus = itemView.findViewById(R.id.promo_list_product_card_numberpicker_plus);
            adsLabel = this.itemView.findViewById(R.id.promo_list_product_ads_label);
        }
    }

    List<Product> products;
    /**
     * Set by the first buy tap on any card of this adapter, so addFirebaseEvent fires at most once
     * per adapter instance.
     */
    private boolean isAddCart;
    public PromoProductRecycler(BaseActivity activity, List<Product> products){
        this.activity = activity;
        this.products = products;
        isAddCart = false;
    }

    @Override public PromoProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_list_product_recycler, parent, false);
        PromoProductViewHolder pvh = new PromoProductViewHolder(v);
        return pvh;
    }

    @Override public void onBindViewHolder(final PromoProductViewHolder holder, int position) {
        // A position outside the list binds nothing. Any exception during binding is caught at the
        // end and only logged, which can leave a recycled card partly bound with the previous
        // product's state.
        if(position >= 0 && position < products.size()) {
            try {
                final Product product = products.get(position);
                if (product == null) return;

                // product image
                if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null) {
                    Glide
                            .with(activity)
                            .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + product.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.product_placeholder)
                            .error(R.drawable.noimage)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.noimage);
                }

                Integer productTypeResId = product.getLogoProductTypeResource();
                if(productTypeResId != null) {
                    holder.logoProductType.setImageResource(productTypeResId);
                    LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
                }

                // The unit is appended in lower case, so a product with unit "BOX" shows the
                // formatted price followed by " / box"; with no unit, only the formatted price is
                // shown.
                String priceText = AppUtils.getInstance().currencyFormat(product.getPrice());
                if(product.getSatuan() != null)
                    priceText += " / " + product.getSatuan().toLowerCase();

                // product name
                holder.mainText.setText(product.getName());

                // product price
                holder.priceText.setText(priceText);

                holder.linkDetail.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ( (VoucherBookNewActivity) activity).goToProductDetail(product.getID(), product.getName());
                    }
                });

                // Logged-in users go to the one-page checkout when config param "new_checkout"
                // equals "1", otherwise to the address checkout (also when the param is missing,
                // since the default is empty), both with the request flag and the product. Guests
                // go to login with a return flag.
                holder.request.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if(activity.getDbHelper().getLoggedinAccount() != null) {
                            String newCheckout = activity.getDbHelper().getConfigParam("new_checkout", "");
                            if(newCheckout.equals("1")) {
                                Intent intent = new Intent(activity.act(), CheckoutOnePageActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity.act(), CheckoutAddressActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity.act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                            activity.startActivity(intent);
                        }
                    }
                });

                // The old price is shown struck through only for a promo product whose old price
                // exceeds the current price; in every other case its text is cleared.
                if (product.isPromo()) {
                    if (holder.priceTextOld != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                        holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                        holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (holder.priceTextOld != null) {
                        holder.priceTextOld.setText("");
                    }
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
                } else {
                    if (holder.priceTextOld != null) {
                        holder.priceTextOld.setText("");
                    }
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
                }

                ViewTreeObserver vto;
                // A product already in the cart starts with the picker instead of the buy button;
                // the stock block near the end settles the final visibility.
                if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0) {
                    holder.buyLayout.setVisibility(View.GONE);
                    holder.numberPickerLayout.setVisibility(View.VISIBLE);
                }

                // Runs after the next layout pass and removes itself on its first call. The first
                // card measured stores 30% of its image height in the activity (an image of 400 px
                // gives 120 px), and later cards reuse that value. The height goes to the first
                // visible control in the order picker, out-of-stock label, request button, read at
                // layout time after the stock block has run.
                vto= holder.imageView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int height = 0;
                        if(((VoucherBookNewActivity)activity).isButtonHeightDeclared()) {
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            height = ((VoucherBookNewActivity)activity).getButtonLayoutHeight();
                        } else {
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            height = holder.imageView.getMeasuredHeight() * 30 / 100;
                            ((VoucherBookNewActivity)activity).setButtonLayoutHeight(height);
                        }

                        if(holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.numberPickerLayout.getLayoutParams();
                            layoutParams.height = height;
                            holder.numberPickerLayout.setLayoutParams(layoutParams);
                        }
                        else if(holder.outStock.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.outStock.getLayoutParams();
                            layoutParams.height = height;
                            holder.outStock.setLayoutParams(layoutParams);
                        }
                        else if(holder.request.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.request.getLayoutParams();
                            layoutParams.height = height;
                            holder.request.setLayoutParams(layoutParams);
                        }
                    }
                });

                // Hides the picker when the buy button is showing.
                if (holder.buyLayout.getVisibility() == View.VISIBLE) {
                    holder.numberPickerLayout.setVisibility(View.GONE);
                }
                    holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the picker at the shared height, then adds one step, reading
                            // the current quantity from the picker text. Example: text "0", step
                            // 5, max 20 gives 5, which is within the limit, so a Cart of qty 5 and
                            // subtotal price × 5 is added and the text becomes "5".
                            if(!isAddCart) {
                                ((VoucherBookNewActivity) activity).addFirebaseEvent();
                                isAddCart = true;
                            }
                            int height = ((VoucherBookNewActivity) activity).getButtonLayoutHeight();

                            holder.numberPickerLayout.setVisibility(View.VISIBLE);
                            holder.buyLayout.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            layoutParams.height = height;
                            holder.numberPickerLayout.setLayoutParams(layoutParams);

                            int step = product.getMultiplyQty();
                            Integer currentQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;

                            if (currentQty <= product.getMaxQty()) {
                                double qty = step;
                                double subTotal = product.getPrice() * qty;
                                String satuan = product.getSatuan();
                                // The Cart carries only the step as its quantity and subtotal, not
                                // the new total; the running total exists only in the picker text.
                                Cart thisCart = new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(), product.getName(), product.getPrice(), product.getPriceOld(), product.getMaxQty(), product.getMultiplyQty(), product.getResep(), qty, subTotal, satuan, product.getPacket(), 0, "", "");
                                AppUtils.getInstance().addToCart(activity, thisCart);
                                holder.numberPickerText.setText(String.valueOf(currentQty));
                            }
                        }
                    });

                // The picker text starts from the quantity in the cart. Every click handler parses
                // this text as the current quantity, so it is the picker's state between binds.
                holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));

                // The lambdas below capture this step; a multiply quantity of 0 would make plus
                // and minus change neither the cart nor the text.
                int step = product.getMultiplyQty();

                // The plus handler runs through RepeatListener as a touch listener. It adds a step
                // only while the new total stays within the maximum: with text "15", step 5 and
                // max 20, the total becomes 20, and the next press would give 25, which is
                // ignored.
                holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Integer currentQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;

                        if (currentQty <= product.getMaxQty()) {
                            double qty = step;
                            double subTotal = product.getPrice() * qty;
                            String satuan = product.getSatuan();
                            Cart thisCart = new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(), product.getName(), product.getPrice(), product.getPriceOld(), product.getMaxQty(), product.getMultiplyQty(), product.getResep(), qty, subTotal, satuan, product.getPacket(), 0, "", "");
                            AppUtils.getInstance().addToCart(activity, thisCart);
                            holder.numberPickerText.setText(String.valueOf(currentQty));
                        }
                    }
                }));

                holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Subtracts a step only when the result is not negative: "3" with step 5
                        // gives -2 and does nothing. "5" with step 5 reaches 0, removes the step
                        // from the cart, sets the text to "0" and brings back the buy button.
                        Integer currentQty = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;
                        if (currentQty >= 0) {
                            double qty = step;
                            double subTotal = product.getPrice() * qty;
                            String satuan = product.getSatuan();
                            Cart thisCart = new Cart(String.valueOf(product.getID()), product.getImage(), product.getImageV2(), product.getName(), product.getPrice(), product.getPriceOld(), product.getMaxQty(), product.getMultiplyQty(), product.getResep(), qty, subTotal, satuan, product.getPacket(), 0, "", "");

                            AppUtils.getInstance().subtractFromCart(activity, thisCart);

                            if (currentQty > 0) {
                                holder.numberPickerText.setText(String.valueOf(currentQty));
                            } else {
                                holder.buyLayout.setVisibility(View.VISIBLE);
                                holder.numberPickerText.setText(String.valueOf(currentQty));
                                holder.numberPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));

                // This block runs last and overrides the visibility set earlier. Out-of-stock or
                // zero stock hides buy and picker, then shows the request button when the product
                // allows requests and the out-of-stock label otherwise.
                if (product.isOutOfStock() || product.getStock() == 0) {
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
                    // In stock with an empty cart shows the buy button; a non-empty cart keeps the
                    // picker chosen earlier.
                    if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) == 0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                    holder.outStock.setVisibility(View.GONE);
                    holder.request.setVisibility(View.GONE);
                }
                // Set in both branches so a recycled card never keeps the previous product's ads
                // label.
                if (product.isAds()) {
                    holder.adsLabel.setVisibility(View.VISIBLE);
                }
                else
                    holder.adsLabel.setVisibility(View.GONE);
            } catch (Exception e) {
                DebugUtils.getInstance().v("PromoProductRecycler exception: " + e.getMessage());
            }
        }
    }

    @Override public int getItemCount() {
        // The constructor stores the caller's list as given, so the count follows any later change
        // the caller makes to it.
        return products.size();
    }
}
