/*
 * Binds a list of ProductOrBingkisan entries into product_list_recycler rows, where each row shows
 * a banner, a search-tag strip with an optional search-hint message, or a product or bingkisan
 * card. onBindViewHolder picks the visible section, then passes the entry to showProduct or
 * showBingkisan according to its type string. Both card binders read cart quantities through the
 * activity's database helper and write them through AppUtils.addToCart and subtractFromCart.
 * Bingkisan rows use the key "BING_" plus the id, and products use the bare id. Button height is
 * measured once from a laid-out image and stored on the host activity for later rows, and click
 * handlers re-read the list by adapter position because holders are recycled.
 */
package com.alnolin.android.product.list;

import android.content.Intent;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ProductViewHolder> {

    /**
     * When true, each bound product card shows a remove button whose click drops the entry from
     * the list and informs a ProductListActivity host. It is set through setWishlist and only
     * affects rows bound after the call.
     */
    public boolean isWishlist;
    /**
     * Selects which host class the click and sizing code casts to: true means
     * BingkisanDetailActivity, false means ProductListActivity. It also makes showBingkisan return
     * at once and replaces the product quantity picker with a bundle-content subtitle.
     */
    public boolean isFromBingkisanActivity;
    /**
     * Shared across all rows. The first buy click on any product card logs the host's Firebase
     * event and sets this, so later buy clicks in the same adapter skip the event.
     */
    public boolean isAddCart;

    /**
     * Host activity, cast in handlers to ProductListActivity or BingkisanDetailActivity according
     * to isFromBingkisanActivity, so it must be the matching class for the flag it was built with.
     */
    public BaseActivity activity;

    public ProductListActivity productListActivity;

    /**
     * The adapter reads this list by position and removes from it on wishlist delete. It is the
     * same list object the caller passed in, so outside changes to it need a matching RecyclerView
     * notify call.
     */
    public List<ProductOrBingkisan> productOrBingkisans;

    /**
     * Scratch value rewritten on each product buy or plus click, to "personalize" or an empty
     * string, and passed into the Cart row. All rows share it, so it only holds meaning within the
     * click that set it.
     */
    public String typeSelling;

    /**
     * Takes the bingkisan-host flag from the argument instead of from the activity class.
     * isAddCart starts false, so the first buy click logs its event.
     */
    public ProductListRecyclerAdapter(BaseActivity activity, List<ProductOrBingkisan> productOrBingkisans, boolean isFromBingkisanActivity) {
        this.activity = activity;
        this.productOrBingkisans = productOrBingkisans;
        this.isFromBingkisanActivity = isFromBingkisanActivity;
        this.isAddCart = false;
    }

    /**
     * Derives the host flag from the activity class. Passing a BingkisanDetailActivity therefore
     * disables bingkisan cards and the live product picker.
     */
    public ProductListRecyclerAdapter(BaseActivity activity, List<ProductOrBingkisan> productOrBingkisans) {
        this.activity = activity;
        this.productOrBingkisans = productOrBingkisans;
        this.isFromBingkisanActivity = activity instanceof BingkisanDetailActivity;
        this.isAddCart = false;
    }

    @Override
    public int getItemCount() {
        return productOrBingkisans.size();
    }

    /**
     * Banner entries and tagged entries get view type 1, and plain cards get 0. onCreateViewHolder
     * inflates the same layout for both, so the type only keeps RecyclerView's recycled-holder
     * pools apart.
     */
    @Override
    public int getItemViewType(int position) {
        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);
        if (productOrBingkisan.isBanner) {//banner list
            return 1;
        } else if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {//tag list
            return 1;
        } else return 0;
    }

    /**
     * Fluent setter, so the flag can be chained onto construction before the adapter is attached.
     */
    public ProductListRecyclerAdapter setWishlist(boolean isWishlist) {
        this.isWishlist = isWishlist;
        return this;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        // Guards against a position outside the list, for example after the list shrinks before a
        // rebind. An out-of-range position leaves the holder as it was.
        if (position >= 0 && position < productOrBingkisans.size()) {
            final ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);
            // Tagged entries build a horizontal tag strip and may show a search message above it.
            // Example: tags {a, b, c} with isSuggest set and a non-empty keywordData start at
            // index 1, so the strip shows b and c.
            if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {
                //set visibility of value tag
                List<Tag> data = new ArrayList<>();

                int i = 0;

                // In suggest mode the first tag is skipped by starting the index at 1. The banner
                // layout gets wrap-content size with 5 px top and bottom margins, and no search
                // message is set.
                if (productOrBingkisan.isSuggest && !"".equals(productOrBingkisan.getKeywordData())) {
                    i = 1;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.setMargins(0,5,0,5);
                    holder.bannerLayout.setLayoutParams(params);
                }
                else {
                    // Data type 1 lists each word of the old keyword, or of the corrected keyword
                    // when one exists, as red, single-quoted words joined by " , ". Example:
                    // "vitamin c" yields two quoted red words separated by one comma.
                    if (productOrBingkisan.getDataType() == 1) {
                        String keyword = productOrBingkisan.getKeywordData_old();
                        String correctKeyword = "";
                        if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                            keyword = productOrBingkisan.getCorrectKeyword();
                            // The corrected keyword is also kept on its own in red, so it can lead
                            // the message in italics ahead of the word list.
                            correctKeyword = "<font color='#f30606'>" + productOrBingkisan.getCorrectKeyword() + "</font>";
                        }
                        String[] splitKeyword = keyword.split(" ");
                        StringBuilder listKeyword = new StringBuilder();
                        // The separator goes after every word except the last, so a one-word
                        // keyword gets no comma.
                        for (int j = 0; j < splitKeyword.length; j++) {
                            listKeyword.append("'<font color='#f30606'>" + splitKeyword[j] + "</font>'");
                            if (j != (splitKeyword.length - 1)) {
                                listKeyword.append(" , ");
                            }
                        }
                        keyword = listKeyword.toString();

                        holder.layoutTextDataType.setVisibility(View.VISIBLE);

                        // Without a correction, only the word-list sentence is shown. With a
                        // correction, the italic corrected keyword comes first, followed by two
                        // line breaks and the same word-list sentence.
                        String keyword2 = "<span style='text-align:justify'>Menampilkan hasil pencarian yang mengandung kata " + keyword + "</span>";
                        if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                            keyword2 = "<span style='text-align:justify'>Mungkin yang Anda maksud <i>" + correctKeyword + "</i>." +
                                    "<br/><br/>Menampilkan hasil pencarian yang mengandung kata " + keyword + "</span>";
                        }
                        holder.textDataType.setText(Html.fromHtml(keyword2));
                    } else if (productOrBingkisan.getDataType() == 2 || productOrBingkisan.getDataType() == 3 || productOrBingkisan.getDataType() == 4) {
                        String keyword = "<font color='#f30606'>" + productOrBingkisan.getKeywordData_old() + "</font>";

                        holder.layoutTextDataType.setVisibility(View.VISIBLE);

                        String keyword2 = "<span style='text-align:justify'>Menampilkan hasil pencarian kata \"" + keyword + "\"</span>";
                        holder.textDataType.setText(Html.fromHtml(keyword2));
                    } else {
                        // Any other data type shows a message only when a corrected keyword
                        // exists. Otherwise layoutTextDataType keeps whatever visibility the
                        // recycled holder had.
                        if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                            String keyword = "<font color='#f30606'><i>" + productOrBingkisan.getCorrectKeyword() + "</i></font>";

                            holder.layoutTextDataType.setVisibility(View.VISIBLE);

                            String keyword2 = "<span style='text-align:justify'>Mungkin yang Anda maksud \"" + keyword + "\"</span>";
                            holder.textDataType.setText(Html.fromHtml(keyword2));
                        }
                    }
                }

                // Copies tags from the start index to the end. With i at 1 and a single tag, the
                // loop runs zero times and the strip is empty.
                for (; i <= productOrBingkisan.getTags().length - 1; i++) {
                    data.add(new Tag(productOrBingkisan.getTags()[i]));
                }

                // A new TagAdapter and a new horizontal layout manager are created on every bind,
                // replacing those left on this recycled holder by an earlier entry.
                TagAdapter adapter = new TagAdapter(activity, data);
                holder.tagRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                holder.tagRecycler.setAdapter(adapter);
            }
            // Banner entries hide the card and show the banner layout with its image. Tagged
            // entries show the banner layout with the image hidden. Other entries show the card
            // and hide the banner layout. A banner entry that also has tags takes the banner
            // branch.
            if (productOrBingkisan.isBanner) {//banner list
                holder.contentLayout.setVisibility(View.GONE);
                holder.bannerLayout.setVisibility(View.VISIBLE);
                holder.bannerImageLayout.setVisibility(View.VISIBLE);

                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(productOrBingkisan.getBannerImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.slider_default)).error(R.drawable.slider_default)).into(holder.bannerImage);

                // The redirect listener is attached only when the banner URL is non-empty. It
                // reads the URL from the entry captured at bind time.
                if (!productOrBingkisan.getBannerUrl().isEmpty()) {
                    holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RedirectHelper(activity)
                                    .setUri(productOrBingkisan.getBannerUrl())
                                    .redirectHandled();
                        }
                    });
                }
            } else if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {//tag list
                holder.contentLayout.setVisibility(View.GONE);
                holder.bannerImageLayout.setVisibility(View.GONE);
                holder.bannerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.bannerLayout.setVisibility(View.GONE);
            }

            // Dispatch runs after the section choice, so a banner or tagged entry whose type names
            // a product or bingkisan still binds the hidden card views. Any other type string
            // binds nothing further.
            if (productOrBingkisan.getType().equals("TYPE_PRODUCT")) {
                showProduct(holder, productOrBingkisan.getProduct());
            } else if (productOrBingkisan.getType().equals("TYPE_BINGKISAN")) {
                showBingkisan(holder, productOrBingkisan.getBingkisan());
            }
        }
    }

    /**
     * Binds a bingkisan card: image, prices, the cart-backed quantity picker and the out-of-stock
     * state. Inside a BingkisanDetailActivity host it returns at once, leaving the holder as it
     * was.
     */
    private void showBingkisan(final ProductViewHolder holder, Bingkisan bingkisan) {
        if (bingkisan == null || isFromBingkisanActivity) {
            return;
        }

        // The literal string "null" is treated like a missing image name and falls back to the
        // noimage drawable, as does a null Activity.
        if (bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(LinkUtil.getInstance().getImageBingkisanBaseUrl() + bingkisan.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.product_placeholder)).error(R.drawable.noimage)).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // The struck-through old price appears only when an old price exists and is higher than
        // the current price.
        if (holder.priceTextOld != null && bingkisan.getPriceOld() != null && bingkisan.getPrice() < bingkisan.getPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Price text is the formatted price followed by an optional lower-cased unit. Example: a
        // unit of "Paket" appends " / paket".
        String priceText = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());

        if (bingkisan.getSatuanBingkisan() != null) {
            priceText += " / " + bingkisan.getSatuanBingkisan().toLowerCase();
        }

        holder.mainText.setText(bingkisan.getName());
        holder.priceText.setText(priceText);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {//detail button
            @Override
            public void onClick(View v) {
                // Handlers re-read the entry by adapter position instead of using the bound
                // bingkisan, so a reused holder acts on the row it now shows. The size check
                // returns on a position past the end.
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }

                ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                Bingkisan bingkisanToShow = productOrBingkisan.getBingkisan();

                if (bingkisanToShow == null) {
                    return;
                }

                ((ProductListActivity) activity).goToBingkisanDetail(bingkisanToShow);
            }
        });

        // The "BING_" prefix keeps bingkisan cart entries apart from product entries, which use
        // the bare id with the same helper. A positive stored quantity shows the picker in place
        // of the buy button.
        if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {//if current adapter position select numberpicker
            holder.buyLayout.setVisibility(View.GONE);
            holder.numberPickerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.buyLayout.setVisibility(View.VISIBLE);
        }

        LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);

        // The buy listener is attached only when the buy button is visible at bind time, so it
        // relies on the cart check above running first.
        if (holder.buyLayout.getVisibility() == View.VISIBLE) {
            holder.numberPickerLayout.setVisibility(View.GONE);

            holder.buyLayout.setOnClickListener(new View.OnClickListener() {//beli button
                @Override
                public void onClick(View v) {
                    int buttonLayoutHeight = 0;

                    // The picker is sized to the height the host stored from the first measured
                    // image, so it matches the other rows.
                    buttonLayoutHeight = ((ProductListActivity) activity).getButtonLayoutHeight();

                    holder.numberPickerLayout.setVisibility(View.VISIBLE);
                    holder.buyLayout.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();

                    params.height = buttonLayoutHeight;
                    holder.numberPickerLayout.setLayoutParams(params);

                    if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                        return;
                    }

                    ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                    Bingkisan bingkisan = productOrBingkisan.getBingkisan();

                    if (bingkisan == null) {
                        return;
                    }

                    // The buy click adds one unit: the picker text, "0" for a row not yet in the
                    // cart, becomes 1 if the limit allows. The limit is getMaxQty when positive,
                    // otherwise AppUtils.MAXIMUM_BUY_BINGKISAN. Example: maxQty 2 and text "2"
                    // give 3, which is over the limit, so nothing is added.
                    Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;

                    Integer stock = AppUtils.MAXIMUM_BUY_BINGKISAN;

                    if (bingkisan.getMaxQty() > 0) {
                        stock = bingkisan.getMaxQty();
                    }

                    if (result <= stock) {
                        // Every bingkisan cart call sends one unit: quantity 1.0, subtotal equal
                        // to the price, the prefixed key, the old price and the max quantity.
                        Cart cart = new Cart(
                                "BING_" + bingkisan.getID().toString(),
                                bingkisan.getImage(),
                                bingkisan.getName(),
                                bingkisan.getPrice().doubleValue(),
                                bingkisan.getPriceOld(),
                                bingkisan.getMaxQty(),
                                AppUtils.STEP_BUY,
                                false,
                                1.0,
                                bingkisan.getPrice().doubleValue() * 1.0,
                                bingkisan.getSatuanBingkisan(),
                                0,
                                "",
                                ""
                        );

                        AppUtils.getInstance().addToCart(activity, cart);

                        // The picker text changes only after a successful add, and the next click
                        // parses it as the current count.
                        holder.numberPickerText.setText(String.valueOf(result));
                    }
                }
            });
        }

        // The first row to lay out measures its image and stores 30% of the image height on the
        // activity. Later rows reuse that stored height. The listener removes itself after it
        // runs in either branch.
        holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int buttonLayoutHeight = 0;

                // Both branches remove the listener before doing anything else, so each holder
                // runs this at most once per bind. The first row to measure decides the shared
                // height.
                if (((ProductListActivity) activity).isButtonHeightDeclared()) {
                    holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    buttonLayoutHeight = ((ProductListActivity) activity).getButtonLayoutHeight();
                } else {
                    holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int width = holder.imageView.getMeasuredWidth();
                    int height = holder.imageView.getMeasuredHeight();

                    // Example: a measured image height of 401 px gives (401 * 30) / 100 = 120 px
                    // after integer division.
                    buttonLayoutHeight = (height * 30) / 100;

                    ((ProductListActivity) activity).setButtonLayoutHeight(buttonLayoutHeight);
                }

                // Only the picker or the out-of-stock label is resized, whichever is visible first
                // in that order. The buy button keeps its layout height.
                if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    params.height = buttonLayoutHeight;
                    holder.numberPickerLayout.setLayoutParams(params);
                } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                    params.height = buttonLayoutHeight;
                    holder.outStock.setLayoutParams(params);
                }
            }
        });

        // Seeds the picker from the stored cart quantity, so the text that the buy, plus and minus
        // handlers parse matches the cart even on a recycled holder.
        holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));

        // Plus repeats the buy logic with the same one-unit step and the same limit, but it does
        // not change which controls are visible.
        holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {//plus button
            @Override
            public void onClick(View v) {
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }

                ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                Bingkisan bingkisan = productOrBingkisan.getBingkisan();

                if (bingkisan == null) {
                    return;
                }

                Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;

                Integer stock = AppUtils.MAXIMUM_BUY_BINGKISAN;

                if (bingkisan.getMaxQty() > 0) {
                    stock = bingkisan.getMaxQty();
                }

                if (result <= stock) {
                    Cart cart = new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice().doubleValue(),
                            bingkisan.getPriceOld(),
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            false,
                            1.0,
                            bingkisan.getPrice().doubleValue() * 1.0,
                            bingkisan.getSatuanBingkisan(),
                            0,
                            "",
                            ""
                    );

                    AppUtils.getInstance().addToCart(activity, cart);

                    holder.numberPickerText.setText(String.valueOf(result));
                }
            }
        }));

        //minus button
        holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }

                ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                Bingkisan bingkisan = productOrBingkisan.getBingkisan();

                if (bingkisan == null) {
                    return;
                }

                // Minus removes one unit. At zero, the buy button returns and the picker hides. A
                // current count of 0 gives -1, and the click does nothing.
                Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) - 1;

                if (result >= 0) {
                    Cart cart = new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice().doubleValue(),
                            bingkisan.getPriceOld(),
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            false,
                            1.0,
                            bingkisan.getPrice().doubleValue() * 1.0,
                            bingkisan.getSatuanBingkisan(),
                            0,
                            "",
                            ""
                    );

                    AppUtils.getInstance().subtractFromCart(activity, cart);

                    holder.numberPickerText.setText(String.valueOf(result));

                    if (result > 0) {
                        holder.numberPickerText.setText(String.valueOf(result));
                    } else if (result == 0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }));

        // Out of stock overrides the earlier choice: both buy and picker are hidden and the label
        // is shown. When in stock, an empty cart entry restores the buy button and the label is
        // hidden.
        if (bingkisan.isOutOfStock()) {//produk out of stock
            holder.numberPickerLayout.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.GONE);
            holder.outStock.setVisibility(View.VISIBLE);
        } else {
            if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) == 0) {
                holder.buyLayout.setVisibility(View.VISIBLE);
                holder.numberPickerLayout.setVisibility(View.GONE);
            }
            holder.outStock.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a product card. All binding runs inside one try block, so an exception during binding
     * is logged and the later views keep their previous state. Exceptions thrown later inside
     * click handlers are outside that block.
     */
    private void showProduct(ProductViewHolder holder, Product product) {
        if (product == null) {
            return;
        }
        try{
            if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.product_placeholder)).error(R.drawable.noimage)).into(holder.imageView);
            } else {
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            // A null logo resource hides the product-type badge, so a recycled holder does not
            // keep the previous row's badge.
            Integer resource = product.getLogoProductTypeResource();
            if (resource != null) {
                holder.logoProductType.setImageResource(resource);
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
            }

            String priceText = AppUtils.getInstance().currencyFormat(product.getPrice());

            if (product.getSatuan() != null) {
                priceText += " / " + product.getSatuan().toLowerCase();
            }

            // The buy label and icon are reset to the defaults read in the ViewHolder constructor
            // before the precursor check may change them, since holders are recycled.
            holder.textBeli.setText(holder.textBeliDefault);
            holder.icBeli.setVisibility(View.VISIBLE);

            // The config value is a comma-separated list of product ids, compared as exact strings
            // without trimming. Example: "12,45" marks products 12 and 45, while "12, 45" matches
            // only 12 because the second entry keeps its leading space.
            if(activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI") != null && !activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI").isEmpty()){
                String [] kata = activity.getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI").split(",");
                List<String> katas = new ArrayList<>();
                for(String s:kata) {
                    katas.add(s);
                }

                DebugUtils.getInstance().v("list produk prekursor:"+katas.size());
                if (katas.size() > 0){
                    for (int i=0 ; i<katas.size() ; i++){
                        if (product.getID().toString().equals(katas.get(i))){
                            holder.textBeli.setText("Lihat Produk");
                            holder.icBeli.setVisibility(View.GONE);
                        }
                    }
                }
            }

            holder.mainText.setText(product.getName());
            holder.priceText.setText(priceText);

            // Opens the detail page for the entry at the current adapter position, on the host
            // class that the flag names.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {//detail button
                @Override
                public void onClick(View v) {
                    Product productToShow = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();

                    if (productToShow == null) {
                        return;
                    }

                    if (!isFromBingkisanActivity) {
                        ((ProductListActivity) activity).goToProductDetail(productToShow.getID(), productToShow.getName());
                    } else {
                        ((BingkisanDetailActivity) activity).goToProductDetail(productToShow.getID(), productToShow.getName());
                    }
                }
            });

            DebugUtils.getInstance().v("test produk sold:"+product.getProductSold()+product.isAds());

            // Counts of 10 or less, and counts from 900 trillion upward, show nothing. Counts 11
            // to 899 show as they are. Larger counts are divided by the power of 1000 that matches
            // their range and rounded half-up to one decimal. Example: 1250 gives 1.3 RB+,
            // 12345678 gives 12.3 JT+, and 900 gives 0.9 RB+.
            if (product.getProductSold() > 10 && product.getProductSold() < 900){
                holder.textProductSold.setText(product.getProductSold()+" Terjual");
            }
            else if (product.getProductSold() > 10 && product.getProductSold() < 900000){
                BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
                BigDecimal convert = bigDecimal.divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP);
                holder.textProductSold.setText(convert+" RB+ Terjual");
            }
            else if (product.getProductSold() > 10 && product.getProductSold() < 900000000){
                BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
                BigDecimal convert = bigDecimal.divide(new BigDecimal(1000000), 1, RoundingMode.HALF_UP);
                holder.textProductSold.setText(convert+" JT+ Terjual");
            }
            else if (product.getProductSold() > 10 && product.getProductSold() < 900000000000L){
                BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
                BigDecimal convert = bigDecimal.divide(new BigDecimal(1000000000), 1, RoundingMode.HALF_UP);
                holder.textProductSold.setText(convert+" M+ Terjual");
            }
            else if (product.getProductSold() > 10 && product.getProductSold() < 900000000000000L){
                BigDecimal bigDecimal = new BigDecimal(product.getProductSold());
                BigDecimal convert = bigDecimal.divide(new BigDecimal(1000000000000L), 1, RoundingMode.HALF_UP);
                holder.textProductSold.setText(convert+" T+ Terjual");
            }
            else{
                holder.textProductSold.setText("");
            }

            // Logged-in users open checkout in request mode with the product attached: the
            // one-page screen when config NEW_CHECKOUT is "1", otherwise the address screen. Other
            // users go to login with flags to return on success in request mode.
            holder.request.setOnClickListener(new View.OnClickListener() {//request button
                @Override
                public void onClick(View v) {
                    if (activity.getDbHelper().getLoggedinAccount() != null) {
                        if (activity.getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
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
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST", true);

                        activity.startActivity(intent);
                    }
                }
            });

            // products listed as precursor consultation open the detail page instead of buying
            if (holder.textBeli.getText().equals("Lihat Produk")){
                // Depends on the label set by the precursor check above, so that check must run
                // before this branch. Matching products open the detail page instead of adding to
                // the cart.
                holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugUtils.getInstance().v("lihat produk");
                        Product productToShow = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();

                        if (productToShow == null) {
                            return;
                        }

                        if (!isFromBingkisanActivity) {
                            ((ProductListActivity) activity).goToProductDetail(productToShow.getID(), productToShow.getName());
                        } else {
                            ((BingkisanDetailActivity) activity).goToProductDetail(productToShow.getID(), productToShow.getName());
                        }
                    }
                });
            }else{

                // Normal buy flow: it reveals the picker at the stored height and adds one
                // multiply-quantity step. It uses the product captured at bind time rather than
                // re-reading the list by position.
                holder.buyLayout.setOnClickListener(new View.OnClickListener() {//beli button
                    @Override
                    public void onClick(View v) {
                        // Logs the host's Firebase event once per adapter instance, on the first
                        // buy click of any row.
                        if (!isAddCart) {
                            if (!isFromBingkisanActivity) {
                                ((ProductListActivity) activity).addFirebaseEvent();
                            } else {
                                ((BingkisanDetailActivity) activity).addFirebaseEvent();
                            }
                            isAddCart = true;
                        }

                        int buttonLayoutHeight = !isFromBingkisanActivity ? ((ProductListActivity) activity).getButtonLayoutHeight() : ((BingkisanDetailActivity) activity).getButtonLayoutHeight();

                        holder.numberPickerLayout.setVisibility(View.VISIBLE);
                        holder.buyLayout.setVisibility(View.GONE);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();

                        params.height = buttonLayoutHeight;
                        holder.numberPickerLayout.setLayoutParams(params);

                        //button beli flow

                        DebugUtils.getInstance().v("cek product:" + product);

                        if (product != null) {
                            // The step is the product's multiply quantity. Example: a new row at
                            // text "0" with step 3 becomes 3.
                            int step = product.getMultiplyQty();

                            Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;

                            int stock = product.getMaxQty();

                            // When getApotekName is non-null, a positive stock below maxQty caps
                            // the amount; a null, zero or larger stock falls back to maxQty.
                            // Example: maxQty 10, stock 4, step 2 and text "4" give 6, which is
                            // over the cap of 4, so nothing is added.
                            if (activity.getDbHelper().getApotekName() != null) {
                                if (product.getStock() != null) {
                                    if (product.getStock() < product.getMaxQty()) {
                                        if (product.getStock() > 0) {
                                            stock = product.getStock();
                                        } else {
                                            stock = product.getMaxQty();
                                        }
                                    } else {
                                        stock = product.getMaxQty();
                                    }
                                } else {
                                    stock = product.getMaxQty();
                                }
                            } else {
                                stock = product.getMaxQty();
                            }

                            // A personalize flag marks the cart row with the "personalize" selling
                            // type. The shared field is rewritten just before use.
                            if (product.getPersonalize() != null && product.getPersonalize()) {
                                typeSelling = "personalize";
                            } else {
                                typeSelling = "";
                            }

                            DebugUtils.getInstance().v("type selling:" + typeSelling);

                            if (result <= stock) {
                                // The cart row carries one step as its quantity and price times
                                // step as its subtotal. Example: price 5000 with step 2 gives
                                // 10000.
                                Cart cart = new Cart(
                                        String.valueOf(product.getID()),
                                        product.getImage(),
                                        product.getName(),
                                        product.getPrice(),
                                        product.getPriceOld(),
                                        product.getMaxQty(),
                                        product.getMultiplyQty(),
                                        product.getResep(),
                                        step,
                                        product.getPrice() * step,
                                        product.getSatuan(),
                                        product.getPacket(),
                                        0,
                                        typeSelling,
                                        ""
                                );

                                AppUtils.getInstance().addToCart(activity, cart);

                                holder.numberPickerText.setText(String.valueOf(result));
                            }
                        }
                    }
                });
            }


            // Promo products show the struck old price only when it is above the current price,
            // and showPromoLabel controls the promo label. Non-promo rows blank the old price and
            // hide the label.
            if (product.isPromo()) {
                if (holder.priceTextOld != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                    holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                    holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
            } else {
                if (holder.priceTextOld != null) {
                    holder.priceTextOld.setText("");
                }
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
            }

            // Any quantity already in the cart switches the card to the picker. The empty-cart
            // case is handled further down.
            if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0.0) {//if current adapter position select numberpicker
                holder.buyLayout.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            }

            // Same one-time measurement as on the bingkisan card, but it reads and stores the
            // height on whichever host the flag names, and it can also size the request button.
            holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int buttonLayoutHeight = 0;

                    if (!isFromBingkisanActivity && ((ProductListActivity) activity).isButtonHeightDeclared()) {
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        buttonLayoutHeight = ((ProductListActivity) activity).getButtonLayoutHeight();
                    } else if (isFromBingkisanActivity && ((BingkisanDetailActivity) activity).isButtonHeightDeclared()) {
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        buttonLayoutHeight = ((BingkisanDetailActivity) activity).getButtonLayoutHeight();
                    } else {
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int width = holder.imageView.getMeasuredWidth();
                        int height = holder.imageView.getMeasuredHeight();

                        // Integer division keeps the height whole. Example: 250 px gives 75 px.
                        buttonLayoutHeight = (height * 30) / 100;
                        if (!isFromBingkisanActivity) {
                            ((ProductListActivity) activity).setButtonLayoutHeight(buttonLayoutHeight);
                        } else {
                            ((BingkisanDetailActivity) activity).setButtonLayoutHeight(buttonLayoutHeight);
                        }
                    }

                    if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                        params.height = buttonLayoutHeight;
                        holder.numberPickerLayout.setLayoutParams(params);
                    } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                        params.height = buttonLayoutHeight;
                        holder.outStock.setLayoutParams(params);
                    } else if (holder.request.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.request.getLayoutParams();
                        params.height = buttonLayoutHeight;
                        holder.request.setLayoutParams(params);
                    }
                }
            });

            // Keeps the picker and the buy button mutually exclusive after the cart check above.
            if (holder.buyLayout.getVisibility() == View.VISIBLE) {
                holder.numberPickerLayout.setVisibility(View.GONE);
            } else {
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            }

            if (!isFromBingkisanActivity) {
                // Only hosts without the bingkisan flag get a live picker. Its text comes from the
                // cart, and the plus and minus handlers parse it back as an integer.
                holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));

                // step is read once at bind time and captured by both handlers, while the product
                // itself is re-read at click time.
                final int step = product.getMultiplyQty();

                holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {//plus button
                    @Override
                    public void onClick(View v) {
                        // Checks the adapter position in both directions, since a holder that is
                        // no longer placed reports RecyclerView.NO_POSITION (-1).
                        if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= productOrBingkisans.size()) {
                            return;
                        }

                        Product product = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();

                        if (product == null) {
                            return;
                        }

                        Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                        // When getApotekName is non-null, any non-null stock below maxQty is the
                        // cap, including zero. Example: stock 0 and step 1 give a result of 1,
                        // which exceeds the cap, so nothing is added.
                        int stock = product.getMaxQty();

                        if (activity.getDbHelper().getApotekName() != null) {
                            if (product.getStock() != null) {
                                if (product.getStock() < product.getMaxQty()) {
                                    stock = product.getStock();
                                } else {
                                    stock = product.getMaxQty();
                                }
                            } else {
                                stock = product.getMaxQty();
                            }
                        } else {
                            stock = product.getMaxQty();

                            DebugUtils.getInstance().v("max qty:" + stock);
                        }

                        DebugUtils.getInstance().v("stok qty:" + stock);

                        if (product.getPersonalize() != null && product.getPersonalize()) {
                            typeSelling = "personalize";
                        } else {
                            typeSelling = "";
                        }

                        DebugUtils.getInstance().v("type selling:" + typeSelling);

                        if (result <= stock) {
                            Cart cart = new Cart(
                                    String.valueOf(product.getID()),
                                    product.getImage(),
                                    product.getName(),
                                    product.getPrice(),
                                    product.getPriceOld(),
                                    product.getMaxQty(),
                                    product.getMultiplyQty(),
                                    product.getResep(),
                                    step,
                                    product.getPrice() * step,
                                    product.getSatuan(),
                                    product.getPacket(),
                                    0,
                                    typeSelling,
                                    ""
                            );

                            AppUtils.getInstance().addToCart(activity, cart);

                            holder.numberPickerText.setText(String.valueOf(result));
                        }
                    }
                }));

                //minus button
                holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Product product = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();

                        if (product == null) {
                            return;
                        }

                        // Subtracts one step, and the cart row it sends has an empty selling type.
                        // At exactly zero the buy button reappears. Example: count 1 with step 2
                        // gives -1, so the click does nothing.
                        Integer result = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;

                        if (result >= 0) {
                            Cart cart = new Cart(
                                    String.valueOf(product.getID()),
                                    product.getImage(),
                                    product.getName(),
                                    product.getPrice(),
                                    product.getPriceOld(),
                                    product.getMaxQty(),
                                    product.getMultiplyQty(),
                                    product.getResep(),
                                    step,
                                    product.getPrice() * step,
                                    product.getSatuan(),
                                    product.getPacket(),
                                    0,
                                    "",
                                    ""
                            );

                            AppUtils.getInstance().subtractFromCart(activity, cart);

                            if (result > 0) {
                                holder.numberPickerText.setText(String.valueOf(result));
                            } else if (result == 0) {
                                DebugUtils.getInstance().v("result 0:" + product.getStock());

                                holder.buyLayout.setVisibility(View.VISIBLE);
                                holder.numberPickerText.setText(String.valueOf(result));
                                holder.numberPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));

                // When getApotekName is non-null and the stock is below the cart quantity, the
                // cart entry is lowered to the stock and the picker text refreshed. Example: stock
                // 3 with 5 in the cart leaves 3.
                if (activity.getDbHelper().getApotekName() != null && product.getStock() != null && product.getStock() < activity.getDbHelper().getProductQuantityInCart(product.getID().toString())) {
                    DebugUtils.getInstance().v("ada produk melebihi stok:" + product.getName());
                    activity.getDbHelper().updateQtytoStock(product.getID().toString(), product.getStock());
                    holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));
                }

                // Out of stock, by flag or by a stock of 0, hides the picker and shows the buy
                // button. The request button appears only when getRequest is true, and the
                // out-of-stock label stays hidden in both branches.
                if (product.isOutOfStock() || (product.getStock() != null && product.getStock() == 0)) {//produk out of stock
                    holder.numberPickerLayout.setVisibility(View.GONE);
                    holder.buyLayout.setVisibility(View.VISIBLE);

                    if (product.getRequest()) {
                        holder.request.setVisibility(View.VISIBLE);
                        holder.outStock.setVisibility(View.GONE);
                    } else {
                        holder.outStock.setVisibility(View.GONE);
                        holder.request.setVisibility(View.GONE);
                    }
                } else {
                    if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) == 0.0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                    holder.outStock.setVisibility(View.GONE);
                    holder.request.setVisibility(View.GONE);
                }

                // Ads label visibility is set in both directions, so recycled holders do not keep
                // it.
                if (product.isAds()){
                    holder.adsLabel.setVisibility(View.VISIBLE);
                }else{
                    holder.adsLabel.setVisibility(View.GONE);
                }

                // Personalized products replace the promo banner with recommendation text and
                // background and force it visible. Other products get back the default text and
                // background captured in the ViewHolder, and their visibility comes from the promo
                // step above.
                if (product.getPersonalize() != null && product.getPersonalize()){
                    holder.promoBanner.setText("Rekomendasi");
                    holder.promoBanner.setBackgroundResource(R.drawable.border_rounded_rekomendasi);
                    LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
                } else {
                    holder.promoBanner.setText(holder.promoBannerText);
                    holder.promoBanner.setBackground(holder.promoBannerBackground);
                }

            } else {
                // Inside a bingkisan host the picker is hidden. When the content quantity is
                // non-null and at least 0, and the unit is known, the sub text shows them.
                // Example: 2 and "box" give "(2 box)".
                LayoutUtils.getInstance().setVisibility(holder.numberPickerLayout, false);

                if (product.getIsiBingkisanQty() != null && product.getIsiBingkisanQty() >= 0 && product.getSatuan() != null) {
                    holder.subText.setText("(" + product.getIsiBingkisanQty() + " " + product.getSatuan() + ")");

                    LayoutUtils.getInstance().setVisibility(holder.subText, true);
                }
            }

            // Only wishlist adapters attach the remove listener and show the remove button.
            if (isWishlist) {//remove button
                holder.buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null && !activity.isFinishing()) {
                            if (holder.getAdapterPosition() < 0) {
                                return;
                            }

                            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                            Product productToRemove = productOrBingkisan.getProduct();

                            if (productToRemove == null) {
                                return;
                            }

                            // The entry is removed from the shared list before notifyItemRemoved.
                            // The host is then given the product id and whether the list is now
                            // empty; hosts other than ProductListActivity only see the row
                            // disappear.
                            productOrBingkisans.remove(productOrBingkisan);

                            notifyItemRemoved(holder.getAdapterPosition());

                            if (activity instanceof ProductListActivity) {
                                ((ProductListActivity) activity).removeFromWishlist(productToRemove.getID(), productOrBingkisans.size() == 0);
                            }
                        }
                    }
                });

                LayoutUtils.getInstance().setVisibility(holder.buttonRemove, true);
            }
        } catch (Exception e) {
            DebugUtils.getInstance().v("ProductRecyclerAdapter exception: " + e.getMessage());
        }
    }

    /**
     * viewType is not used. Every row inflates product_list_recycler and toggles its sections
     * during bind.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_recycler, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * Caches each view of product_list_recycler once per inflated row. It also keeps the default
     * buy label and the default promo banner text and background, so showProduct can restore them
     * on recycled rows.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View buttonRemove;
        public View mainLayout;
        public View numberPickerLayout;
        public View outStock;
        public ImageView imageView;
        public ImageView logoProductType;
        public Button numberPickerPlus;
        public Button numberPickerMinus;
        public Button request;
        public TextView numberPickerText;
        public TextView priceText;
        public TextView priceTextOld;
        public TextView mainText;
        public TextView subText;
        public TextView promoBanner;
        public LinearLayout bannerLayout, contentLayout;
        public ImageView bannerImage;
        public String textS = "";
        public String textS2 = "";
        public RecyclerView tagRecycler;
        public RelativeLayout layoutTextDataType;
        public TextView textDataType;
        public RelativeLayout buyLayout;
        public RelativeLayout textOos;
        public CardView bannerImageLayout;
        public ImageView adsLabel;
        public TextView textProductSold;
        public TextView textBeli;
        public ImageView icBeli;
        public CharSequence textBeliDefault;
        public CharSequence promoBannerText;
        public Drawable promoBannerBackground;

        public ProductViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.mainLayout = itemView.findViewById(R.id.product_list_recycler_link_detail);
            this.imageView = (ImageView) itemView.findViewById(R.id.product_list_recycler_card_image);
            this.logoProductType = (ImageView) itemView.findViewById(R.id.product_list_recycler_card_image_product_type);
            this.buttonRemove = itemView.findViewById(R.id.product_list_recycler_card_image_remove);
            this.mainText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_maintext);
            this.subText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_subtext);
            this.priceText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_price);
            this.priceTextOld = (TextView) itemView.findViewById(R.id.product_list_recycler_card_price_old);
            this.numberPickerLayout = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_layout);
            this.numberPickerPlus = (Button) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_plus);
            this.numberPickerMinus = (Button) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_minus);
            this.numberPickerText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_text);
            this.outStock = itemView.findViewById(R.id.product_list_recycler_card_outstock);
            this.promoBanner = (TextView) itemView.findViewById(R.id.product_list_recycler_card_promo_banner);
            this.request = (Button) itemView.findViewById(R.id.product_list_recycler_card_request);
            this.bannerLayout = (LinearLayout) itemView.findViewById(R.id.product_list_recycler_banner_layout);
            this.bannerImage = (ImageView) itemView.findViewById(R.id.product_list_recycler_banner_image);
            this.contentLayout = (LinearLayout) itemView.findViewById(R.id.product_list_recycler_content_layout);
            this.bannerImageLayout = (CardView) itemView.findViewById(R.id.product_list_recycler_banner_image_layout);
            this.tagRecycler = (RecyclerView) itemView.findViewById(R.id.product_list_recycler_tag);

            // Two suggestion strings are loaded from resources once per holder.
            this.textS = itemView.getContext().getString(R.string.search_product_in_suggestion);
            this.textS2 = itemView.getContext().getString(R.string.search_product_in_suggestion_2);
            this.layoutTextDataType = (RelativeLayout) itemView.findViewById(R.id.layout_text_data_type);
            this.textDataType = (TextView) itemView.findViewById(R.id.text_search_data_type);
            this.buyLayout = (RelativeLayout) itemView.findViewById(R.id.product_list_recycler_card_buy);
            this.adsLabel = (ImageView) itemView.findViewById(R.id.product_list_item_ads_label);
            this.textProductSold = (TextView) itemView.findViewById(R.id.text_product_sold);

            this.textBeli = (TextView) itemView.findViewById(R.id.text_beli_produk);
            this.icBeli = (ImageView) itemView.findViewById(R.id.ic_beli);
            // The defaults are read right after the view lookup, before any bind changes them, so
            // they hold the layout's own values.
            this.textBeliDefault = textBeli.getText();
            this.promoBannerText = promoBanner.getText();
            this.promoBannerBackground = promoBanner.getBackground();
        }
    }
}
