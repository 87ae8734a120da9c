/*
 * Binds a list of mixed entries into one card layout, showing for each entry either a promotional
 * banner, a strip of tag chips with a search-result hint, or a product card. onBindViewHolder
 * picks the mode by toggling sections of the card, then calls showProduct for product entries.
 * showProduct fills in the image, price, sold count and badges, and picks one action button
 * through setButton. The host activity is cast to ProductListActivity or BingkisanDetailActivity
 * according to isFromBingkisanActivity, and it stores one action-button height that every row
 * reuses. Quantity changes go through AppUtils addToCart/subtractFromCart and the activity's
 * database helper, and the number-picker text shows the product's cart quantity.
 */
package com.alnolin.android.apps.product.list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.tools.StringUtils;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter over a caller-supplied list that it also changes: a wishlist removal deletes the entry
 * from that same list and notifies the RecyclerView.
 */
public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ProductViewHolder> {

    /**
     * Used as a context and cast to ProductListActivity when isFromBingkisanActivity is false, or
     * to BingkisanDetailActivity when it is true, so it must be of the matching class.
     */
    private final BaseActivity activity;
    /**
     * The same list object the caller passed in; positions here are the adapter positions used by
     * every click handler.
     */
    private final List<ProductOrBingkisan> productOrBingkisans;
    private final boolean isFromBingkisanActivity;
    /**
     * Starts false and becomes true on the first buy tap, so the activity's event hook runs once
     * per adapter instance rather than once per row.
     */
    private boolean isAddCart;
    /**
     * Optional label for the buy button; null, empty or whitespace-only keeps the layout's own
     * text and icon.
     */
    private final String textButtonBeli;
    private final boolean isSelectedApotek;
    /**
     * When true, each bound product shows a remove button; setWishlist must be called before rows
     * are bound for it to take effect.
     */
    private boolean isWishlist;
    /**
     * Overwritten by each buy or plus tap just before a Cart is built: "personalize" when the
     * product's personalize flag is true, otherwise empty.
     */
    private String typeSelling;

    /**
     * isAddCart starts false here; isWishlist stays false until setWishlist is called.
     */
    public ProductListRecyclerAdapter(BaseActivity activity, List<ProductOrBingkisan> productOrBingkisans, boolean isBingkisanActivity, String textButtonBeli, boolean isSelectedApotek) {
        this.activity = activity;
        this.productOrBingkisans = productOrBingkisans;
        isFromBingkisanActivity = isBingkisanActivity;
        isAddCart = false;
        this.textButtonBeli = textButtonBeli;
        this.isSelectedApotek = isSelectedApotek;
    }

    public void setWishlist(boolean wishlist) {
        isWishlist = wishlist;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All view types inflate this one layout; onBindViewHolder shows or hides the banner, tag
        // and content sections for each entry.
        View productView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_recycler, parent, false);
        return new ProductViewHolder(productView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Out-of-range positions bind nothing, leaving the recycled holder as it was.
        if (position >= 0 && position < productOrBingkisans.size()) {
            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);
            // Only a label with at least one non-space character replaces the default; it also
            // shrinks the text to 10sp and hides the icon next to it.
            if (textButtonBeli != null && !textButtonBeli.isEmpty() && !textButtonBeli.isBlank()) {
                holder.textBeli.setText(textButtonBeli);
                holder.textBeli.setTextSize(10);
                holder.icBeli.setVisibility(View.GONE);
            }

            // Entries with tags fill the chip strip and may show a hint above it that is built
            // from the search keywords.
            if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {
                List<Tag> filters = new ArrayList<>();
                // Index of the first tag copied into the chip strip; a suggestion entry sets it to
                // 1 so its first tag is left out.
                int startI = 0;
                String keywordSearch = "";
                // Objects.equals treats a null keyword as different from the empty string, so a
                // suggestion with null keyword data still takes this branch.
                if (productOrBingkisan.isSuggest && !Objects.equals(productOrBingkisan.getKeywordData(), "")) {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins works in pixels, so this adds 5 px above and below the banner
                    // layout regardless of screen density.
                    params.setMargins(0, 5, 0, 5);
                    holder.bannerLayout.setLayoutParams(params);
                    startI += 1;

                } else {
                    // Data type 1 highlights each keyword word on its own; when a corrected
                    // keyword exists it replaces the old keyword as the source of words and adds a
                    // suggestion line above the message.
                    if (productOrBingkisan.getDataType() == 1) {
                        keywordSearch = productOrBingkisan.getKeywordData_old();
                        String correctKeyword = "";
                        if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                            keywordSearch = productOrBingkisan.getCorrectKeyword();
                            correctKeyword = "<font color='#f30606'>" + productOrBingkisan.getCorrectKeyword() + "</font>";
                        }
                        // Splitting on one space means "vitamin c" yields two words, each wrapped
                        // in quotes and a font tag and joined by " , "; two spaces in a row yield
                        // an empty word that is still wrapped.
                        String[] arrayKeyword = keywordSearch.split(" ");
                        StringBuilder singleKeyword = new StringBuilder();
                        for (int i = 0; i < arrayKeyword.length; i++) {
                            singleKeyword.append("'<font color='#f30606'>").append(arrayKeyword[i]).append("</font>'");
                            if (i != arrayKeyword.length - 1) {
                                singleKeyword.append(" , ");
                            }
                        }


                        holder.layoutTextDataType.setVisibility(View.VISIBLE);
                        keywordSearch = "<span style='text-align:justify'>" + "Menampilkan hasil pencarian yang mengandung kata " + singleKeyword.toString() + "</span>";
                        // Keeps the message without the suggestion so the else branch can restore
                        // it after keywordSearch is rebuilt.
                        String search = keywordSearch;
                        if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                            keywordSearch = "<span style='text-align:justify'>" + "Mungkin yang Anda maksud <i>" + correctKeyword + "</i>.<br/><br/>" + "Menampilkan hasil pencarian yang mengandung kata " + singleKeyword.toString() + "</span>";
                        } else {
                            keywordSearch = search;
                        }
                        // FROM_HTML_MODE_LEGACY turns the font, italic and break tags into styled
                        // spans in the TextView.
                        holder.textDataType.setText(Html.fromHtml(keywordSearch, Html.FROM_HTML_MODE_LEGACY));

                    } else if (productOrBingkisan.getDataType() == 2 || productOrBingkisan.getDataType() == 3 || productOrBingkisan.getDataType() == 4) {
                        keywordSearch = "<font color='#f30606'>" + productOrBingkisan.getKeywordData_old() + "</font>";
                        holder.layoutTextDataType.setVisibility(View.VISIBLE);
                        keywordSearch = "<span style='text-align:justify'>" + "Menampilkan hasil pencarian kata " + "\"" + keywordSearch + "\"" + "</span>";
                        holder.textDataType.setText(Html.fromHtml(keywordSearch, Html.FROM_HTML_MODE_LEGACY));

                    } else {
                        // For any other type the hint shows only when a corrected keyword exists;
                        // otherwise the hint layout's visibility is left as it was.
                        if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                            keywordSearch = "<font color='#f30606'><i>" + productOrBingkisan.getCorrectKeyword()
                                    + "</i></font>";
                            holder.layoutTextDataType.setVisibility(View.VISIBLE);
                            keywordSearch = "<span style='text-align:justify'>" + "Mungkin yang Anda maksud " + "\"" + keywordSearch + "\"" + "</span>";
                            holder.textDataType.setText(Html.fromHtml(keywordSearch, Html.FROM_HTML_MODE_LEGACY));
                        }
                    }
                }

                // Copies tags from startI to the end; with three tags on a suggestion entry,
                // indices 1 and 2 become two chips.
                for (int i = startI; i <= productOrBingkisan.getTags().length - 1; i++) {
                    filters.add(new Tag(productOrBingkisan.getTags()[i]));
                }

                // A new TagAdapter and horizontal layout manager are attached on every bind,
                // replacing whatever the recycled holder showed before.
                TagAdapter tagAdapter = new TagAdapter(activity, filters);
                holder.tagRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                holder.tagRecycler.setAdapter(tagAdapter);
            }

            // Banner mode hides the product content and shows the banner image, loaded through
            // Glide with the slider placeholder used both while loading and on error.
            if (productOrBingkisan.isBanner) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.bannerImageLayout.setVisibility(View.VISIBLE);
                holder.bannerLayout.setVisibility(View.VISIBLE);
                Glide
                        .with(activity)
                        .load(productOrBingkisan.getBannerImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.slider_default)
                        .error(R.drawable.slider_default)
                        .into(holder.bannerImage);
                // The URL must not be null because isEmpty is called on it; an empty URL leaves no
                // new click listener on the image.
                if (!productOrBingkisan.getBannerUrl().isEmpty()) {
                    holder.bannerImage.setOnClickListener(view -> new RedirectHelper(activity).setUri(productOrBingkisan.getBannerUrl()).redirectHandled());
                }

            } else if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.bannerImageLayout.setVisibility(View.GONE);
                holder.bannerLayout.setVisibility(View.VISIBLE);

            } else {
                // Plain products show the content section and hide the whole banner layout;
                // bannerImageLayout is not touched here.
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.bannerLayout.setVisibility(View.GONE);
            }

            // getType must not return null; only "TYPE_PRODUCT" entries fill the product fields,
            // so banner and tag entries keep whatever product views the recycled holder had.
            String type = productOrBingkisan.getType();
            if (type.equals("TYPE_PRODUCT")) {
                showProduct(holder, productOrBingkisan.getProduct());
            }
        }
    }

    /**
     * Looks up the product by the holder's current binding position at click time, so it follows
     * removals made after binding; entries without a product do nothing.
     */
    private void goToProductDetail(ProductViewHolder holder) {
        Product productDetail = productOrBingkisans.get(holder.getBindingAdapterPosition()).getProduct();
        if (productDetail == null) {
            return;
        }
        if (!isFromBingkisanActivity) {
            ((ProductListActivity) activity).goToProductDetail(productDetail.getID(), productDetail.getName(), isSelectedApotek);
        } else {
            ((BingkisanDetailActivity) activity).goToProductDetail(productDetail.getID(), productDetail.getName());
        }
    }

    /**
     * The whole body sits in one try block, so any exception, such as a non-numeric product type
     * id, is logged and the rest of the bind is skipped for that row.
     */
    private void showProduct(ProductViewHolder holder, Product product) {
        if (product != null) {
            try {
                // load product image
                if (product.getImageV2() != null && !product.getImageV2().isEmpty() && !product.getImageV2().equals("null") && activity != null) {
                    Glide
                            .with(activity)
                            .load(product.getImageV2())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.product_placeholder)
                            .error(R.drawable.noimage)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.noimage);
                }

                // Get the product type icon resource id
                Integer resId = product.getLogoProductTypeResource();
                if (resId != null) {
                    holder.logoProductType.setImageResource(resId);
                    LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
                }

                // The unit name, if present, is lowercased and appended, e.g. a unit of "BOX"
                // gives the formatted price followed by " / box".
                String productPrice = AppUtils.getInstance().currencyFormat(product.getPrice());
                if (product.getSatuan() != null) {
                    productPrice += (" / " + product.getSatuan().toLowerCase());
                }

                // set name and price text
                holder.mainText.setText(product.getName());
                holder.priceText.setText(productPrice);

                // set click listener for cardView
                holder.mainLayout.setOnClickListener(view -> goToProductDetail(holder));

                // Debug-only log of the sold count and the ads flag.
                DebugUtils.getInstance().v("test produk sold:" + product.getProductSold() + product.isAds());
                String sold = StringUtils.getInstance().formatProductSold(product.getProductSold());
                holder.textProductSold.setText(sold);
                // Request button: a logged-in user goes to one-page checkout with the product as
                // an extra, but only when the "new_checkout" config value is "1"; any other value
                // shows an error toast, a logged-out user is sent to login, and a null activity
                // opens the product detail.
                holder.request.setOnClickListener(view -> {
                    if (activity != null) {
                        if (activity.getDbHelper().getLoggedinAccount() != null) {
                            String newCheckout = activity.getDbHelper().getConfigParam("new_checkout", "");
                            if (newCheckout.equals("1")) {
                                Intent intent = new Intent(this.activity, CheckoutOnePageActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                activity.startActivity(intent);
                            } else {
                                LayoutUtils.getInstance().customToast(this.activity, ContextCompat.getString(this.activity, R.string.error_checkout_config));
                            }
                        } else {
                            Intent intent = new Intent(this.activity, LoginActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                            // The result comes back to the host activity under
                            // INDICATOR_INTENT_FROM_LOGIN; this adapter does not read it.
                            activity.startActivityForResult(intent, ProductListActivity.INDICATOR_INTENT_FROM_LOGIN);
                        }

                    } else {
                        goToProductDetail(holder);
                    }

                });

                // out-of-stock button opens the product detail
                holder.outStock.setOnClickListener(view -> goToProductDetail(holder));

                // set if is best seller
                final boolean isBestSeller = product.getSortBySocialProof() != null && product.getSortBySocialProof() && product.getProductSold() > 0;
                if (isBestSeller) {
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
                    holder.promoBanner.setText("TERLARIS");
                    holder.promoBanner.setTextColor(Color.parseColor("#165c1f"));
                    holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_best_seller);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
                    holder.promoBanner.setText(holder.promoBannerText);
                    holder.promoBanner.setBackground(holder.promoBannerBackground);
                }

                // set if promo (override best seller value (if any))
                if (product.isPromo()) {
                    if (holder.priceTextOld != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                        holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                        holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (holder.priceTextOld != null) {
                        holder.priceTextOld.setText("");
                    }
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
                } else {
                    if (holder.priceTextOld != null) {
                        holder.priceTextOld.setText("");
                    }
                    // Without promo, the best-seller banner set above stays visible and only a
                    // non-best-seller hides it.
                    if (!isBestSeller) {
                        LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
                    }
                }

                // size the visible action button from the image height, shared through the host activity
                holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Each bind adds this listener, so it detaches itself on its first layout pass.
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        LinearLayout.LayoutParams layoutParams;
                        final int buttonHeight;

                        // Once any row has stored a height in the host activity, every later row
                        // reuses it, so all action buttons match the first measured row.
                        if (!isFromBingkisanActivity && activity != null && ((ProductListActivity) activity).isButtonHeightDeclared()) {
                            buttonHeight = ((ProductListActivity) activity).getButtonLayoutHeight();

                        } else if (isFromBingkisanActivity && activity != null && ((BingkisanDetailActivity)
                                activity).isButtonHeightDeclared()) {
                            buttonHeight = ((BingkisanDetailActivity) activity).getButtonLayoutHeight();

                        } else {
                            // Integer arithmetic truncates, e.g. an image measured at 250 px gives
                            // a 75 px button; this value is then stored in the activity for the
                            // other rows.
                            buttonHeight = holder.imageView.getMeasuredHeight() * 30 / 100; // 30% for buttonHeight

                            if (activity != null) {
                                if (!isFromBingkisanActivity) {
                                    ((ProductListActivity) activity).setButtonLayoutHeight(buttonHeight);
                                } else {
                                    ((BingkisanDetailActivity) activity).setButtonLayoutHeight(buttonHeight);
                                }
                            }
                        }

                        // Checks the number picker first, then out-of-stock, then request; the buy
                        // layout is never resized here.
                        if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                            layoutParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            layoutParams.height = buttonHeight;
                            holder.numberPickerLayout.setLayoutParams(layoutParams);

                        } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                            layoutParams = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                            layoutParams.height = buttonHeight;
                            holder.outStock.setLayoutParams(layoutParams);

                        } else if (holder.request.getVisibility() == View.VISIBLE) {
                            layoutParams = (LinearLayout.LayoutParams) holder.request.getLayoutParams();
                            layoutParams.height = buttonHeight;
                            holder.request.setLayoutParams(layoutParams);
                        }
                    }
                });

                // Buy tap: after the one-time event hook, shows the number picker at the stored
                // button height and adds one step of the product's multiply quantity to the cart.
                holder.buyLayout.setOnClickListener(view -> {
                    if (!isAddCart) {
                        if (activity != null) {
                            if (!isFromBingkisanActivity) {
                                ((ProductListActivity) activity).addFirebaseEvent();
                            } else {
                                ((BingkisanDetailActivity) activity).addFirebaseEvent();
                            }
                        }
                        isAddCart = true;
                    }
                    int qty;

                    if (activity != null) {
                        // The local qty first holds the button height read from the activity for
                        // the picker layout, then is reused below for the quantity to add.
                        qty = ((ProductListActivity) activity).getButtonLayoutHeight();
                    } else {
                        qty = 0;
                    }

                    setButton(holder, "cart");

                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    layoutParams.height = qty;
                    holder.numberPickerLayout.setLayoutParams(layoutParams);

                    DebugUtils.getInstance().v("cek product:" + product);
                    // Adds one step, e.g. a multiply quantity of 2 at price 5000 builds a Cart
                    // with quantity 2 and total 10000.
                    qty = product.getMultiplyQty();
                    if (product.getPersonalize() != null && product.getPersonalize())
                        typeSelling = "personalize";
                    else typeSelling = "";
                    // Requires a non-null activity (requireNonNull throws otherwise) and a numeric
                    // product type id, since parseInt throws on anything else; this runs in a
                    // click listener, outside the bind's try block.
                    AppUtils.getInstance().addToCart(Objects.requireNonNull(activity), new Cart(
                            String.valueOf(product.getID()),
                            product.getImage(),
                            product.getImageV2(),
                            product.getName(),
                            product.getPrice(),
                            product.getPriceOld(),
                            Integer.parseInt(product.getProductTypeId()),
                            product.getMaxQty(),
                            product.getMultiplyQty(),
                            product.getResep(),
                            product.getIsPrekursor(),
                            product.getTag(),
                            qty, product.getPrice() * qty,
                            product.getSatuan(),
                            product.getPacket(),
                            product.getStock(),
                            product.getSubtitutionCount(),
                            product.getPlu(),
                            product.isValidateOcr(),
                            typeSelling,
                            ""));

                    // The picker then shows the step just added.
                    holder.numberPickerText.setText(String.valueOf(qty));

                });

                /* Set the button text, calculate product quantity(which is present on cart) for showing the same quantity
                 * Layout for numberpicker: plus and minus*/
                if (!isFromBingkisanActivity) { // if activity is from ProductListActivity
                    // The step size for both picker buttons, fixed when the row is bound.
                    int addQty = product.getMultiplyQty();

                    // Plus: reads the shown quantity, adds one step and checks the limit, which is
                    // the smaller of stock and max quantity when a pharmacy name is stored,
                    // otherwise max quantity alone; e.g. stock 5, max 10, shown 4, step 2 gives 6,
                    // which is over 5, so a warning toast appears.
                    holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, view -> {
                        // the button has been long-pressed
                        if (holder.getBindingAdapterPosition() >= 0 && holder.getBindingAdapterPosition() < productOrBingkisans.size()) {
                            Product _product = productOrBingkisans.get(holder.getBindingAdapterPosition()).getProduct();
                            if (_product != null) {
                                // The picker text must parse as a plain integer for this to work.
                                Integer newTotal = Integer.parseInt(holder.numberPickerText.getText().toString()) + addQty;

                                int maxQty;

                                if (activity != null && activity.getDbHelper().getApotekName() != null) {
                                    if (_product.getStock() < _product.getMaxQty()) {
                                        maxQty = _product.getStock();
                                    } else {
                                        maxQty = _product.getMaxQty();
                                    }
                                } else {
                                    maxQty = _product.getMaxQty();
                                    DebugUtils.getInstance().v("max qty:" + maxQty);
                                }
                                DebugUtils.getInstance().v("stok qty:" + maxQty);
                                if (_product.getPersonalize() != null && _product.getPersonalize())
                                    typeSelling = "personalize";
                                else typeSelling = "";
                                DebugUtils.getInstance().v("type selling:" + typeSelling);
                                if (newTotal <= maxQty) {

                                    // Adds only the step to the cart, not the new total; the
                                    // picker then shows the new total.
                                    AppUtils.getInstance().addToCart(Objects.requireNonNull(activity), new Cart(
                                            String.valueOf(_product.getID()),
                                            _product.getImage(),
                                            _product.getImageV2(),
                                            _product.getName(),
                                            _product.getPrice(),
                                            _product.getPriceOld(),
                                            Integer.parseInt(_product.getProductTypeId()),
                                            _product.getMaxQty(),
                                            _product.getMultiplyQty(),
                                            _product.getResep(),
                                            _product.getIsPrekursor(),
                                            _product.getTag(),
                                            addQty,
                                            _product.getPrice() * addQty,
                                            _product.getSatuan(),
                                            _product.getPacket(),
                                            _product.getStock(),
                                            _product.getSubtitutionCount(),
                                            _product.getPlu(),
                                            _product.isValidateOcr(),
                                            typeSelling,
                                            ""));
                                    holder.numberPickerText.setText(String.valueOf(newTotal));
                                } else {
                                    if (activity != null) {
                                        String stringWarning = ContextCompat.getString(activity, R.string.warning_qty);
                                        // Product type id "2" (case-insensitive match) gets its
                                        // own warning text instead of the generic quantity
                                        // warning.
                                        if ("2".equalsIgnoreCase(product.getProductTypeId())) {
                                            stringWarning = ContextCompat.getString(activity, R.string.warning_obt);
                                        }
                                        LayoutUtils.getInstance().customToast(activity, stringWarning);
                                    }
                                }
                            }
                        }
                    }));

                    // Minus: subtracts one step and ignores results below zero, e.g. shown 2 with
                    // step 2 gives 0, which updates the cart and switches back to the buy button.
                    holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, view -> {
                        // the button has been long-pressed
                        Product _product = productOrBingkisans.get(holder.getBindingAdapterPosition()).getProduct();
                        if (_product != null) {
                            int newTotal = Integer.parseInt(holder.numberPickerText.getText().toString()) - addQty;
                            if (newTotal >= 0) {

                                // Unlike plus, the Cart here carries the new total as its quantity
                                // and an empty selling type, while its price total is still price
                                // times one step.
                                AppUtils.getInstance().subtractFromCart(Objects.requireNonNull(activity), new Cart(
                                        String.valueOf(_product.getID()),
                                        _product.getImage(),
                                        _product.getImageV2(),
                                        _product.getName(),
                                        _product.getPrice(),
                                        _product.getPriceOld(),
                                        Integer.parseInt(_product.getProductTypeId()),
                                        _product.getMaxQty(),
                                        _product.getMultiplyQty(),
                                        _product.getResep(),
                                        _product.getIsPrekursor(),
                                        _product.getTag(),
                                        newTotal,
                                        _product.getPrice() * addQty,
                                        _product.getSatuan(),
                                        _product.getPacket(),
                                        _product.getStock(),
                                        _product.getSubtitutionCount(),
                                        _product.getPlu(),
                                        _product.isValidateOcr(),
                                        "",
                                        ""));
                                holder.numberPickerText.setText(String.valueOf(newTotal));
                                if (newTotal > 0) {
                                    setButton(holder, "cart");
                                } else {
                                    setButton(holder, "adadong");
                                }
                            }
                        }
                    }));

                    // set cart process to DB
                    double totalProductCart = 0.0;

                    if (activity != null) {
                        totalProductCart = activity.getDbHelper().getProductQuantityInCart(product.getID().toString());
                        if (activity.getDbHelper().getApotekName() != null && totalProductCart > product.getStock()) {
                            DebugUtils.getInstance().v("ada produk melebihi stok:" + product.getName());
                            totalProductCart = (Math.floor((double) product.getStock() / product.getMultiplyQty()) * product.getMultiplyQty());
                        }
                        // Writes the possibly reduced quantity back to the database before showing
                        // it, so the cart and the picker agree.
                        activity.getDbHelper().updateQtytoStock(product.getID().toString(), (int) totalProductCart);
                        holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(totalProductCart));
                    }

                    // set if get recommendation
                    if (product.getPersonalize() != null && product.getPersonalize()) {
                        holder.promoBanner.setText("Rekomendasi");
                        holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
                        LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
                    }


                    // A null price counts as zero, which leads to the request or out-of-stock
                    // button below.
                    double price = product.getPrice() != null ? product.getPrice().doubleValue() : 0;


                    // A priced product shows the buy button ("adadong" reaches setButton's default
                    // case) unless a pharmacy name is stored and stock is zero or below; an
                    // unpriced product shows request if allowed, otherwise out of stock.
                    if (price > 0) {
                        if ((activity != null ? activity.getDbHelper().getApotekName() : null) != null) {
                            if (product.getStock() > 0) {
                                setButton(holder, "adadong");
                            } else {
                                // out stock
                                setButton(holder, "outstock");
                            }
                        } else {
                            setButton(holder, "adadong");
                        }

                    } else if (product.getRequest()) {
                        setButton(holder, "request");
                    } else {
                        setButton(holder, "outstock");
                    }

                    // The ads label is set in both directions so recycled rows do not keep an
                    // earlier product's label.
                    if (product.isAds()) holder.adsLabel.setVisibility(View.VISIBLE);
                    else holder.adsLabel.setVisibility(View.GONE);
                } else {
                    // Bingkisan mode hides every action button and, when a unit exists and the
                    // content quantity is zero or more, shows a sub text such as "(3 pcs)".
                    setButton(holder, "");
                    if (product.getIsiBingkisanQty() != null && product.getIsiBingkisanQty() >= 0 && product.getSatuan() != null) {
                        String subText = "(" + product.getIsiBingkisanQty() + " " + product.getSatuan() + ")";
                        holder.subText.setText(subText);
                        LayoutUtils.getInstance().setVisibility(holder.subText, true);
                    }
                }


                // Runs after the button choice above and overrides it: any positive cart quantity
                // shows the number picker, except for products AppUtils reports as contraception.
                if (activity != null) {
                    double totalProductCart = activity.getDbHelper().getProductQuantityInCart(product.getID().toString());
                    if (totalProductCart > 0 && !AppUtils.getInstance().isContraception(String.valueOf(product.getID()))) {
                        setButton(holder, "cart");
                    }
                }


                // Remove ignores clicks while the activity is finishing or when the holder has no
                // position.
                if (isWishlist) {
                    holder.buttonRemove.setOnClickListener(view -> {
                        if (activity != null && activity.isFinishing())
                            return;
                        if (holder.getBindingAdapterPosition() < 0)
                            return;
                        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getBindingAdapterPosition());
                        Product product1 = productOrBingkisan.getProduct();
                        if (product1 != null) {
                            productOrBingkisans.remove(productOrBingkisan);
                            // The holder's position is read before the RecyclerView has processed
                            // the removal, so it still names the index just removed.
                            notifyItemRemoved(holder.getBindingAdapterPosition());
                            if (activity instanceof ProductListActivity) {
                                ((ProductListActivity) activity).removeFromWishlist(product1.getID(), productOrBingkisans.isEmpty());
                            }
                        }
                    });
                    // Only shown here; nothing in this method hides it when isWishlist is false.
                    LayoutUtils.getInstance().setVisibility(holder.buttonRemove, true);
                }
            } catch (Exception e) {
                DebugUtils.getInstance().v("ProductRecyclerAdapter exception: " + e.getMessage());
            }


        }
    }

    /**
     * In bingkisan mode all four action views are hidden whatever the type; otherwise exactly one
     * is visible: "cart" shows the number picker, "outstock" and "request" their buttons, and any
     * other string, including "adadong" and the empty string, shows the buy layout.
     */
    private void setButton(ProductViewHolder holder, String type) {
        if (isFromBingkisanActivity) {
            holder.buyLayout.setVisibility(View.GONE);
            holder.outStock.setVisibility(View.GONE);
            holder.request.setVisibility(View.GONE);
            holder.numberPickerLayout.setVisibility(View.GONE);
            return;
        }

        switch (type) {
            case "cart":
                holder.buyLayout.setVisibility(View.GONE);
                holder.outStock.setVisibility(View.GONE);
                holder.request.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
                break;
            case "outstock":
                holder.buyLayout.setVisibility(View.GONE);
                holder.outStock.setVisibility(View.VISIBLE);
                holder.request.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.GONE);
                break;
            case "request":
                holder.buyLayout.setVisibility(View.GONE);
                holder.outStock.setVisibility(View.GONE);
                holder.request.setVisibility(View.VISIBLE);
                holder.numberPickerLayout.setVisibility(View.GONE);
                break;
            default:
                holder.buyLayout.setVisibility(View.VISIBLE);
                holder.outStock.setVisibility(View.GONE);
                holder.request.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Counts every entry, including banners and tag rows.
     */
    @Override
    public int getItemCount() {
        return productOrBingkisans.size();
    }

    /**
     * Returns 1 for banner or tagged entries and 0 otherwise; both types inflate the same layout,
     * so the value only keeps the two kinds in separate recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (productOrBingkisans.size() >= position) {
            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);
            if (productOrBingkisan.isBanner || (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Looks up every card view once when the holder is created and keeps the promo banner's
     * original text and background so binds can restore them.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public View mainLayout;

        public ImageView imageView;

        public ImageView logoProductType;

        public View buttonRemove;

        public TextView mainText;

        public TextView subText;

        public TextView priceText;

        public TextView priceTextOld;

        public View numberPickerLayout;

        public Button numberPickerPlus;

        public Button numberPickerMinus;

        public TextView numberPickerText;

        public Button outStock;

        public TextView promoBanner;

        public Button request;

        public LinearLayout bannerLayout;

        public ImageView bannerImage;

        public LinearLayout contentLayout;

        public CardView bannerImageLayout;

        public RecyclerView tagRecycler;

        public String textS;

        public String textS2;

        public RelativeLayout layoutTextDataType;
        public TextView textDataType;

        public RelativeLayout buyLayout;
        public ImageView adsLabel;

        public TextView textProductSold;
        public TextView textBeli;
        public ImageView icBeli;
        /**
         * Captured from the inflated layout before any bind changes it; the non-best-seller path
         * writes these back to the banner.
         */
        public CharSequence promoBannerText;
        public Drawable promoBannerBackground;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mainLayout = itemView.findViewById(R.id.product_list_recycler_link_detail);
            imageView = itemView.findViewById(R.id.product_list_recycler_card_image);
            logoProductType = itemView.findViewById(R.id.product_list_recycler_card_image_product_type);
            buttonRemove = itemView.findViewById(R.id.product_list_recycler_card_image_remove);
            mainText = itemView.findViewById(R.id.product_list_recycler_card_maintext);
            subText = itemView.findViewById(R.id.product_list_recycler_card_subtext);
            priceText = itemView.findViewById(R.id.product_list_recycler_card_price);
            priceTextOld = itemView.findViewById(R.id.product_list_recycler_card_price_old);
            numberPickerLayout = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_layout);
            numberPickerPlus = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_plus);
            numberPickerMinus = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_minus);
            numberPickerText = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_text);
            outStock = itemView.findViewById(R.id.product_list_recycler_card_outstock);
            promoBanner = itemView.findViewById(R.id.product_list_recycler_card_promo_banner);
            request = itemView.findViewById(R.id.product_list_recycler_card_request);
            bannerLayout = itemView.findViewById(R.id.product_list_recycler_banner_layout);
            bannerImage = itemView.findViewById(R.id.product_list_recycler_banner_image);
            contentLayout = itemView.findViewById(R.id.product_list_recycler_content_layout);
            bannerImageLayout = itemView.findViewById(R.id.product_list_recycler_banner_image_layout);
            tagRecycler = itemView.findViewById(R.id.product_list_recycler_tag);
            textS = itemView.getContext().getString(R.string.search_product_in_suggestion);
            textS2 = itemView.getContext().getString(R.string.search_product_in_suggestion_2);
            layoutTextDataType = itemView.findViewById(R.id.layout_text_data_type);
            textDataType = itemView.findViewById(R.id.text_search_data_type);
            buyLayout = itemView.findViewById(R.id.product_list_recycler_card_buy);
            adsLabel = itemView.findViewById(R.id.product_list_item_ads_label);
            textProductSold = itemView.findViewById(R.id.text_product_sold);
            textBeli = itemView.findViewById(R.id.text_beli_produk);
            icBeli = itemView.findViewById(R.id.ic_beli);
            promoBannerText = promoBanner.getText();
            promoBannerBackground = promoBanner.getBackground();
        }
    }

}
