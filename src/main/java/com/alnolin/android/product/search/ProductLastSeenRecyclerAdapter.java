/*
 * Binds a list of ProductOrBingkisan entries into RecyclerView cards on a product search screen or
 * a bingkisan detail screen; a card can show a banner image, tag chips with a search notice, a
 * product, or a bingkisan. onBindViewHolder picks which sections of the card are visible, then
 * passes the entry to showProduct or showBingkisan according to its type string. Those methods
 * fill the card and attach handlers that open detail, checkout or login screens and add to or
 * subtract from the cart through AppUtils. The activity is shared state: it is cast to
 * ProductSearchActivity or BingkisanDetailActivity to navigate, log an event and cache one button
 * height that every card reuses.
 */
package com.alnolin.android.product.search;

import android.content.Intent;
import android.graphics.Paint;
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
import com.alnolin.android.product.list.ProductOrBingkisan;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view type uses the same card layout, and each bind shows or hides sections of it. Most
 * handlers look the entry up again by holder position when they fire, so they act on the list as
 * it is at tap time rather than as it was at bind time.
 */
public class ProductLastSeenRecyclerAdapter extends RecyclerView.Adapter<ProductLastSeenRecyclerAdapter.ProductViewHolder> {

    /**
     * Backing list, held by reference rather than copied; the wishlist remove handler deletes
     * entries from it, so the caller's list shrinks as well.
     */
    public List<ProductOrBingkisan> productOrBingkisans;
    /**
     * Navigation and height caching cast this to ProductSearchActivity when
     * isFromBingkisanActivity is false, and to BingkisanDetailActivity when it is true. An
     * activity of any other type makes those casts throw.
     */
    public BaseActivity activity = null;
    public boolean isWishlist;
    /**
     * Selects which activity class the casts target. When true, product cards hide the quantity
     * picker and show a contents line instead, and showBingkisan skips every bingkisan entry.
     */
    public boolean isFromBingkisanActivity;
    /**
     * Set on the first buy tap of a product and never reset, so addFirebaseEvent is called at most
     * once for each adapter instance.
     */
    public boolean isAddCart;

    /**
     * Derives the screen flag from the activity's runtime class: a BingkisanDetailActivity gives
     * true, and any other activity gives false.
     */
    public ProductLastSeenRecyclerAdapter(BaseActivity act, List<ProductOrBingkisan> productOrBingkisans) {
        this.activity = act;
        this.productOrBingkisans = productOrBingkisans;
        this.isFromBingkisanActivity = act instanceof BingkisanDetailActivity;
        this.isAddCart = false;
    }

    /**
     * Lets the caller set the screen flag explicitly. The flag must still match the activity's
     * real class, because the click handlers cast to the class it selects.
     */
    public ProductLastSeenRecyclerAdapter(BaseActivity act, List<ProductOrBingkisan> productOrBingkisans, boolean isFromBingkisanActivity) {
        this.activity = act;
        this.productOrBingkisans = productOrBingkisans;
        this.isFromBingkisanActivity = isFromBingkisanActivity;
        this.isAddCart = false;
    }

    @Override
    public int getItemCount() {
        return productOrBingkisans.size();
    }

    /**
     * RecyclerView pools recycled holders by view type. Returning 1 for banner or tagged rows and
     * 0 for plain rows keeps the two kinds apart, even though onCreateViewHolder inflates the same
     * layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);

        // A tags array that is null or empty counts as no tags. For example, an entry with
        // isBanner false and tags {"a"} is type 1, and one with tags {} is type 0.
        if (productOrBingkisan.isBanner ||
                (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0))
            return 1;
        else
            return 0;
    }

    /**
     * Returns this so it can be chained onto the constructor. Only bindings made after this call
     * attach and show the remove button.
     */
    public ProductLastSeenRecyclerAdapter setWishlist(boolean isWishlist) {
        this.isWishlist = isWishlist;
        return this;
    }

    /**
     * Binding runs in three steps: tag chips and the search notice, then the banner, tag or
     * content section, then product or bingkisan content by type string. An entry whose type
     * matches neither string gets only the first two steps.
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        // Returns at once for a position outside the list, leaving the holder's earlier content in
        // place.
        if (position < 0 || position >= this.productOrBingkisans.size())
            return;

        final ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);

        // Index of the first tag turned into a chip. It stays 0 unless the suggestion branch below
        // sets it to 1.
        int keywordIndex = 0;
        if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {
            List<Tag> tagList = new ArrayList<>();
            // The first branch whose condition holds is the only one that runs. If the entry is
            // not a suggestion and none of the data type or keyword conditions hold, no notice
            // text is set.
            if (productOrBingkisan.isSuggest && !"".equals(productOrBingkisan.getKeywordData())) {
                // Suggestions skip the first tag
                keywordIndex = 1;

                // Suggestion rows resize the banner section to wrap its content and give it a
                // margin of 5 above and below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 5, 0, 5);
                holder.bannerLayout.setLayoutParams(params);
            } else if (productOrBingkisan.getDataType() == 1) {
                // Data type 1 highlights each word of a keyword. It uses the corrected keyword
                // when that is non-empty, and the old keyword data otherwise.
                String textHighLigt = productOrBingkisan.getKeywordData_old();
                String text = null;
                // getCorrectKeyword() must not be null here, because equals is called on it
                // directly.
                if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                    textHighLigt = productOrBingkisan.getCorrectKeyword();
                    text = "<font color='#f30606'>" + productOrBingkisan.getCorrectKeyword() + "</font>";
                }

                // Splits on single spaces, so consecutive spaces give empty words that become
                // empty highlighted items.
                String[] words = textHighLigt.split(" ");
                StringBuilder sb = new StringBuilder();

                // Wraps each word in a red font tag and single quotes, and puts " , " between
                // items. For example, "obat batuk" becomes '<red>obat</red>' , '<red>batuk</red>'.
                for (int i = 0; i < words.length; i++)  {
                    sb.append("'<font color='#f30606'>" + words[i] + "</font>'");
                    if (i != words.length - 1) {
                        sb.append(" , ");
                    }
                }
                textHighLigt = sb.toString();

                // Only the four notice branches make the notice visible; none of the code shown
                // here hides it again.
                holder.layoutTextDataType.setVisibility(View.VISIBLE);

                // When a corrected keyword exists, a line suggesting it in red italics and two
                // line breaks are placed before the highlighted word list.
                String data1 = "<span style='text-align:justify'>Menampilkan hasil pencarian yang mengandung kata " + textHighLigt + "</span>";
                if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                    data1 = "<span style='text-align:justify'>Mungkin yang Anda maksud <i>" + text + "</i>.<br/><br/>Menampilkan hasil pencarian yang mengandung kata " + textHighLigt + "</span>";
                }

                // Html.fromHtml turns the font, i and br tags into styled text for the TextView.
                holder.textDataType.setText(Html.fromHtml(data1));
            } else if (productOrBingkisan.getDataType() == 2 || productOrBingkisan.getDataType() == 3 || productOrBingkisan.getDataType() == 4) {
                // Data types 2, 3 and 4 show the old keyword data as a single quoted red phrase,
                // without splitting it into words.
                String textHighLigt = "<font color='#f30606'>" + productOrBingkisan.getKeywordData_old() + "</font>";

                holder.layoutTextDataType.setVisibility(View.VISIBLE);

                String data1 = "<span style='text-align:justify'>Menampilkan hasil pencarian kata \"" + textHighLigt + "\"</span>";
                holder.textDataType.setText(Html.fromHtml(data1));
            } else if (!productOrBingkisan.getCorrectKeyword().equals("")) {
                // Fallback for any other data type that still has a corrected keyword: only the
                // suggestion line is shown, in red italics.
                String text = "<font color='#f30606'><i>" + productOrBingkisan.getCorrectKeyword() + "</i></font>";

                holder.layoutTextDataType.setVisibility(View.VISIBLE);

                String data1 = "<span style='text-align:justify'>Mungkin yang Anda maksud \"" + text + "\"</span>";
                holder.textDataType.setText(Html.fromHtml(data1));
            }

            // Builds chips from keywordIndex to the end of the array. For example, tags
            // {"a","b","c"} on a suggestion row give chips "b" and "c".
            for (int i=keywordIndex; i <= productOrBingkisan.getTags().length-1; i++)
                tagList.add(new Tag(productOrBingkisan.getTags()[i]));

            // A new TagAdapter and a horizontal LinearLayoutManager are set on each bind, so a
            // recycled holder never keeps the previous row's chips.
            TagAdapter tagAdapter = new TagAdapter(activity, tagList);

            holder.tagRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.tagRecycler.setAdapter(tagAdapter);
        }

        // Banner rows hide the product content and load the banner image, with slider_default
        // shown while loading and when loading fails.
        if (productOrBingkisan.isBanner) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.bannerLayout.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(productOrBingkisan.getBannerImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.slider_default)
                    .error(R.drawable.slider_default)
                    .into(holder.bannerImage);

            // getBannerUrl() must not be null here. An empty URL attaches no listener, but a
            // listener set during an earlier bind of this holder stays attached.
            if (!productOrBingkisan.getBannerUrl().isEmpty()) {
                holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        RedirectHelper redirectHelper = new RedirectHelper(activity);
                        redirectHelper.setUri(productOrBingkisan.getBannerUrl()).redirectHandled();
                    }
                });
            }
        } else if ((productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0)) {
            // Tagged rows without a banner show the banner section for the chips but hide its
            // image card.
            holder.contentLayout.setVisibility(View.GONE);
            holder.bannerImageLayout.setVisibility(View.GONE);
            holder.bannerLayout.setVisibility(View.VISIBLE);
        } else {
            // Plain rows show the product content and hide the banner section.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.bannerLayout.setVisibility(View.GONE);
        }

        // getType() must not be null here. The string decides which of the two fill methods runs.
        if (productOrBingkisan.getType().equals("TYPE_PRODUCT")) {

            showProduct(holder, productOrBingkisan.getProduct());

        } else if (productOrBingkisan.getType().equals("TYPE_BINGKISAN")) {

            showBingkisan(holder, productOrBingkisan.getBingkisan());

        }
    }

    /**
     * viewType is ignored here; the layout is the same for every type.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_recycler, parent, false);
        return new ProductViewHolder(v);
    }

    /**
     * A null product leaves the card's content views as they were. Any exception during setup is
     * caught below and logged, and the steps after the failing one are skipped. The handlers it
     * attaches run later, outside that try block.
     */
    private void showProduct(final ProductViewHolder holder, final Product product) {
        if (product == null)
            return;

        try {
            // The image is loaded only when the path is non-null, non-empty, not the literal text
            // "null", and an activity is set. The product image base URL goes in front of the
            // path. In every other case the noimage drawable is shown.
            if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null)
                Glide.with(activity)
                        .load(LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            else {
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            // A null resource hides the type logo, so a recycled card never shows the logo of a
            // previous product.
            Integer logoProductTypeResource = product.getLogoProductTypeResource();
            if (logoProductTypeResource != null) {
                holder.logoProductType.setImageResource(logoProductTypeResource);
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
            }

            // A non-null unit is lowercased and appended. For example, unit "BOX" gives the
            // formatted price followed by " / box".
            String price = AppUtils.getInstance().currencyFormat(product.getPrice());
            if (product.getSatuan() != null) {
                price = price + " / " + product.getSatuan().toLowerCase();
            }

            holder.mainText.setText(product.getName());
            holder.priceText.setText(price);

            // Reads the product again by holder position so the tap opens the row that is there
            // now. The target activity follows the screen flag.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Product product = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();
                    if (product == null) {
                        return;
                    }
                    if (!isFromBingkisanActivity) {
                        ((ProductSearchActivity) activity).goToProductDetail(product.getID(), product.getName());
                    } else {
                        ((BingkisanDetailActivity) activity).goToProductDetail(product.getID(), product.getName());
                    }
                }
            });

            // Signed-in users go to checkout with the product and a request flag. The config value
            // "1" for NEW_CHECKOUT selects the one-page screen, and any other value selects the
            // address screen. Users who are not signed in go to login with flags asking it to
            // return on success.
            holder.request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (activity.getDbHelper().getLoggedinAccount() != null) {
                        // New Checkout
                        if(activity.getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")){
                            Intent i1 = new Intent(activity.act() , CheckoutOnePageActivity.class);
                            i1.putExtra("INDICATOR_EXTRA_REQUEST", true);
                            i1.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                            activity.startActivity(i1);
                            // Old Checkout
                        }else{
                            Intent i1 = new Intent(activity.act(), CheckoutAddressActivity.class);
                            i1.putExtra("INDICATOR_EXTRA_REQUEST", true);
                            i1.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                            activity.startActivity(i1);
                        }
                    } else {
                        Intent i1 = new Intent(activity.act(), LoginActivity.class);
                        i1.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        i1.putExtra("INDICATOR_EXTRA_REQUEST", true);
                        activity.startActivity(i1);
                    }
                }
            });

            // The old price is filled in and struck through only when it is higher than the
            // current price. For a promo product whose old price is not higher, the text view
            // keeps whatever it showed before.
            if (product.isPromo()) {
                if (holder.priceTextOld != null && product.getPriceOld() != null) {
                    if (product.getPrice() < product.getPriceOld()) {
                        holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                        holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, product.showPromoLabel());
            } else {
                // Non-promo products clear the old price text but keep any strike-through flag set
                // earlier on this view.
                if (holder.priceTextOld != null) {
                    holder.priceTextOld.setText("");
                }
                LayoutUtils.getInstance().setVisibility(holder.promoBanner, false);
            }

            // The first choice between picker and buy button comes from the quantity stored in the
            // cart database for this product ID. The stock check further down can override it.
            if (activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0) {
                holder.buyLayout.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.buyLayout.setVisibility(View.VISIBLE);
            }

            // The listener fires on the next layout pass, after this method has returned. By then
            // the stock checks below have set the final visibilities it inspects.
            holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener on entry makes it run once for each bind;
                            // otherwise it would resize views on every later layout of the tree.
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int layoutHeight = 0;
                            // When the activity has already stored a height, that cached value is
                            // used, so every card gets the same button height.
                            if(!isFromBingkisanActivity && ((ProductSearchActivity) activity).isButtonHeightDeclared()) {
                                layoutHeight = ((ProductSearchActivity) activity).getButtonLayoutHeight();
                            } else if(isFromBingkisanActivity && ((BingkisanDetailActivity) activity).isButtonHeightDeclared()) {
                                layoutHeight = ((BingkisanDetailActivity) activity).getButtonLayoutHeight();
                            } else {
                                // The listener is removed on its first layout pass. After
                                // measuring, the height is cached on the activity and
                                // isButtonHeightDeclared() takes the first branches.
                                holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The first card laid out measures its image and stores 30 percent
                                // of the image height, using integer math. For example, an image
                                // 205 pixels high gives (205*30)/100 = 61.
                                holder.imageView.getMeasuredWidth();
                                // Button height is 30% of the image height
                                layoutHeight = (holder.imageView.getMeasuredHeight() * 30) / 100;
                                // The height is stored on the activity chosen by the screen flag,
                                // so it is shared by all cards built for that activity.
                                if(!isFromBingkisanActivity) {
                                    ((ProductSearchActivity) activity).setButtonLayoutHeight(layoutHeight);
                                } else {
                                    ((BingkisanDetailActivity) activity).setButtonLayoutHeight(layoutHeight);
                                }
                            }

                            // The height goes to the first visible control in this order: picker,
                            // out of stock view, request button. The buy layout is not resized
                            // here.
                            if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                                linearParams.height = layoutHeight;
                                holder.numberPickerLayout.setLayoutParams(linearParams);
                            } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                                linearParams.height = layoutHeight;
                                holder.outStock.setLayoutParams(linearParams);
                            } else if (holder.request.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.request.getLayoutParams();
                                linearParams.height = layoutHeight;
                                holder.request.setLayoutParams(linearParams);
                            }
                        }
                    });

            // Only a visible buy layout gets a tap handler, and it also makes sure the picker is
            // hidden.
            if (holder.buyLayout.getVisibility() == View.VISIBLE) {
                holder.numberPickerLayout.setVisibility(View.GONE);
                holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is sent on the first buy tap of this adapter,
                        // whichever row receives it.
                        if (!isAddCart) {
                            if (!isFromBingkisanActivity) {
                                ((ProductSearchActivity) activity).addFirebaseEvent();
                            } else {
                                ((BingkisanDetailActivity) activity).addFirebaseEvent();
                            }
                            isAddCart = true;
                        }
                        // Uses the cached shared height. If no card has been laid out yet, the
                        // activity's stored value is used as it stands.
                        int layoutHeight;
                        if(!isFromBingkisanActivity) {
                            layoutHeight = ((ProductSearchActivity) activity).getButtonLayoutHeight();
                        } else {
                            layoutHeight = ((BingkisanDetailActivity) activity).getButtonLayoutHeight();
                        }

                        // The picker is shown before the product check below, so a null product
                        // still switches the card to the picker.
                        holder.numberPickerLayout.setVisibility(View.VISIBLE);
                        holder.buyLayout.setVisibility(View.GONE);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                        linearParams.height = layoutHeight;
                        holder.numberPickerLayout.setLayoutParams(linearParams);

                        if (product == null) {
                            return;
                        }

                        // Adds one multiple of the product's step. For example, picker text "0",
                        // multiply qty 3 and max qty 6 give 3, which is within the limit, so a
                        // cart line with qty 3 and subtotal 3 × price is added.
                        int multiplyQty = product.getMultiplyQty();
                        Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString())+multiplyQty;

                        // The limit applies to the total shown in the picker, not to the step; a
                        // step that would pass the max leaves both the cart and the text
                        // unchanged.
                        if(newQty <= product.getMaxQty()) {

                            double qty = multiplyQty;
                            double subtotal = multiplyQty * product.getPrice();
                            String satuan = product.getSatuan();

                            AppUtils.getInstance().addToCart(activity, new Cart(
                                    String.valueOf(product.getID()),
                                    product.getImage(),
                                    product.getName(),
                                    product.getPrice(),
                                    product.getPriceOld(),
                                    product.getMaxQty(),
                                    product.getMultiplyQty(),
                                    product.getResep(),
                                    qty,
                                    subtotal,
                                    satuan,
                                    product.getPacket(),
                                        0,
                                        "",
                                        ""
                            ));
                            // Updates the text only after the cart call, so the picker keeps
                            // matching the quantity sent to the cart.
                            holder.numberPickerText.setText(String.valueOf(newQty));
                        }
                    }
                });
            }

            // Only the search screen gets a live picker, stock states and the ads label. The
            // bingkisan screen instead shows how many of this product are inside the bingkisan.
            if (!isFromBingkisanActivity) {
                // The plus and minus handlers read this text back with Integer.parseInt, so it
                // serves as the row's running quantity and must stay parseable as an int.
                holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));

                // The step is read once at bind time and captured by both handlers below.
                final int step = product.getMultiplyQty();

                // The plus handler checks that the holder position is inside the list, then
                // fetches the product again at tap time.
                holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < productOrBingkisans.size()) {
                            Product product = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();
                            if (product == null) {
                                return;
                            }
                            // For example, text "3", step 3 and max qty 6 give 6, which is
                            // allowed; the next press gives 9, which is over the limit, so nothing
                            // happens.
                            Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                            if (newQty <= product.getMaxQty()) {

                                double qty = step;
                                double subtotal = step * product.getPrice();
                                String satuan = product.getSatuan();

                                AppUtils.getInstance().addToCart(activity, new Cart(
                                        String.valueOf(product.getID()),
                                        product.getImage(),
                                        product.getName(),
                                        product.getPrice(),
                                        product.getPriceOld(),
                                        product.getMaxQty(),
                                        product.getMultiplyQty(),
                                        product.getResep(),
                                        qty,
                                        subtotal,
                                        satuan,
                                        product.getPacket(),
                                            0,
                                            "",
                                            ""
                                ));
                                holder.numberPickerText.setText(String.valueOf(newQty));
                            }
                        }
                    }
                }));

                // The minus handler reads the holder position without a range check and subtracts
                // one step from the cart.
                holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Product product = productOrBingkisans.get(holder.getAdapterPosition()).getProduct();
                        if (product == null) {
                            return;
                        }
                        Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;
                        // A count that would fall below zero is ignored. For example, text "2"
                        // with step 3 gives -1, so neither the cart nor the text changes.
                        if (newQty >= 0) {

                            double qty = step;
                            double subtotal = step * product.getPrice();
                            String satuan = product.getSatuan();

                            AppUtils.getInstance().subtractFromCart(activity, new Cart(
                                    String.valueOf(product.getID()),
                                    product.getImage(),
                                    product.getName(),
                                    product.getPrice(),
                                    product.getPriceOld(),
                                    product.getMaxQty(),
                                    product.getMultiplyQty(),
                                    product.getResep(),
                                    qty,
                                    subtotal,
                                    satuan,
                                    product.getPacket(),
                                        0,
                                        "",
                                        ""
                            ));
                            if (newQty > 0) {
                                holder.numberPickerText.setText(String.valueOf(newQty));
                            } else if (newQty == 0) {
                                // Reaching exactly zero switches the card back to the buy button
                                // and hides the picker.
                                holder.buyLayout.setVisibility(View.VISIBLE);
                                holder.numberPickerText.setText(String.valueOf(newQty));
                                holder.numberPickerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));

                // Out of stock products hide both purchase controls. Products that accept requests
                // show the request button, and the rest show the out of stock view.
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
                    // An in-stock product with nothing in the cart gets the buy button. A product
                    // already in the cart keeps the picker chosen earlier.
                    if(activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) == 0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                    holder.outStock.setVisibility(View.GONE);
                    holder.request.setVisibility(View.GONE);

                }

                // The ads label is shown or hidden on every bind, so recycled cards never keep the
                // previous row's label.
                if(product.isAds()) {
                    holder.adsLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.adsLabel.setVisibility(View.GONE);
                }

            } else {
                // For example, contents qty 2 and unit "Box" give "(2 Box)". A null qty or unit
                // leaves the subtext as it was.
                LayoutUtils.getInstance().setVisibility(holder.numberPickerLayout, false);
                if (product.getIsiBingkisanQty() != null && product.getIsiBingkisanQty() >= 0 && product.getSatuan() != null) {
                    holder.subText.setText("(" + product.getIsiBingkisanQty() + " " + product.getSatuan() + ")");
                    LayoutUtils.getInstance().setVisibility(holder.subText, true);
                }
            }

            // The remove button is wired and shown only when the adapter is in wishlist mode.
            if (isWishlist) {
                holder.buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps once the activity is null or finishing.
                        if (activity == null || activity.isFinishing() != false)
                            return;

                        // Fetches the entry by holder position at tap time, so earlier removals
                        // have already shifted the list.
                        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());

                        Product product = productOrBingkisan.getProduct();
                        if (product == null) {
                            return;
                        }

                        // Removes the entry by object identity, then tells RecyclerView which
                        // position disappeared so only that row animates away.
                        productOrBingkisans.remove(productOrBingkisan);
                        notifyItemRemoved(holder.getAdapterPosition());

                        // Only ProductSearchActivity is told about the removal; it gets the
                        // product ID and whether the list is now empty.
                        if (activity instanceof ProductSearchActivity) {
                            ((ProductSearchActivity) activity).removeFromWishlist(product.getID(), productOrBingkisans.size()==0);
                        }
                    }
                });
                LayoutUtils.getInstance().setVisibility(holder.buttonRemove, true);
            }
        } catch (Exception e) {
            // Logs the exception message and ends the bind for this card.
            DebugUtils.getInstance().v("ProductRecyclerAdapter exception: " + e.getMessage());
        }
    }

    /**
     * Fills a bingkisan card. It always casts the activity to ProductSearchActivity, and it skips
     * every bingkisan on the bingkisan screen. Cart keys are "BING_" plus the ID, which keeps them
     * apart from plain product IDs, and quantities always change by one.
     */
    private void showBingkisan(final ProductViewHolder holder, final Bingkisan bingkisan) {
        if (bingkisan == null || isFromBingkisanActivity)
            return;

        // Uses the same image rules as products, but with the bingkisan image base URL.
        if (bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity != null)
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageBingkisanBaseUrl() + bingkisan.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        else {
            holder.imageView.setImageResource(R.drawable.noimage);
        }

        // The old price is made visible and struck through only when it is higher than the current
        // price.
        if (holder.priceTextOld != null && bingkisan.getPriceOld() != null) {
            if (bingkisan.getPrice() < bingkisan.getPriceOld()) {
                LayoutUtils.getInstance().setVisibility(holder.priceTextOld, true);
                holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
                holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Appends the lowercased bingkisan unit when one is set, in the same way as product
        // prices.
        String price = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
        if (bingkisan.getSatuanBingkisan() != null) {
            price = price + " / " + bingkisan.getSatuanBingkisan().toLowerCase();
        }

        holder.mainText.setText(bingkisan.getName());
        holder.priceText.setText(price);

        // Opens the detail screen for the entry now at this position; a position past the end of
        // the list does nothing.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }
                Bingkisan bingkisan = productOrBingkisans.get(holder.getAdapterPosition()).getBingkisan();
                if (bingkisan == null) {
                    return;
                }
                ((ProductSearchActivity) activity).goToBingkisanDetail(bingkisan);
            }
        });

        // Shows the picker when the cart already holds this bingkisan under its prefixed key.
        if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {
            holder.buyLayout.setVisibility(View.GONE);
            holder.numberPickerLayout.setVisibility(View.VISIBLE);
        }

        // The promo banner is always shown for bingkisan cards.
        LayoutUtils.getInstance().setVisibility(holder.promoBanner, true);
        if (holder.buyLayout.getVisibility() == View.VISIBLE) {
            holder.numberPickerLayout.setVisibility(View.GONE);
            holder.buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the picker sized with the cached height before the entry checks,
                    // so an entry that is gone still leaves the picker showing.
                    int layoutHeight = ((ProductSearchActivity) activity).getButtonLayoutHeight();
                    holder.numberPickerLayout.setVisibility(View.VISIBLE);
                    holder.buyLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    linearParams.height = layoutHeight;
                    holder.numberPickerLayout.setLayoutParams(linearParams);
                    if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                        return;
                    }
                    Bingkisan bingkisan = productOrBingkisans.get(holder.getAdapterPosition()).getBingkisan();
                    if (bingkisan == null) {
                        return;
                    }
                    // Adds one unit. A max qty above zero is the limit; otherwise the AppUtils
                    // default is used. For example, max qty 0 falls back to MAXIMUM_BUY_BINGKISAN.
                    Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;
                    Integer maxBuy = bingkisan.getMaxQty() > 0 ? bingkisan.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;
                    if (newQty <= maxBuy) {
                        // Each cart call carries quantity 1.0 and a subtotal of one unit price,
                        // with STEP_BUY as the multiply value.
                        AppUtils.getInstance().addToCart(activity, new Cart(
                                "BING_" + bingkisan.getID().toString(),
                                bingkisan.getImage(),
                                bingkisan.getName(),
                                bingkisan.getPrice(),
                                bingkisan.getPriceOld(),
                                bingkisan.getMaxQty(),
                                AppUtils.STEP_BUY,
                                false,
                                1.0,
                                bingkisan.getPrice() * 1.0, // Subtotal
                                bingkisan.getSatuanBingkisan(),
                                0,
                                "",
                                ""
                        ));
                        holder.numberPickerText.setText(String.valueOf(newQty));
                    }
                }
            });
        }

        // Runs once per bind like the product version, but it resizes only the picker or the out
        // of stock view, since bingkisan cards have no request button.
        holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int layoutHeight = 0;
                        // Uses the height cached on ProductSearchActivity; the first card computes
                        // 30 percent of its measured image height and stores it there.
                        if(((ProductSearchActivity) activity).isButtonHeightDeclared()) {
                            layoutHeight = ((ProductSearchActivity) activity).getButtonLayoutHeight();
                        } else {
                            holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            holder.imageView.getMeasuredWidth();
                            // Button height is 30% of the image height
                            layoutHeight = (holder.imageView.getMeasuredHeight()*30)/100;
                            ((ProductSearchActivity) activity).setButtonLayoutHeight(layoutHeight);
                        }

                        if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                            linearParams.height = layoutHeight;
                            holder.numberPickerLayout.setLayoutParams(linearParams);
                        } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                            linearParams.height = layoutHeight;
                            holder.outStock.setLayoutParams(linearParams);
                        }
                    }
        });

        // Seeds the picker text from the cart quantity under the prefixed key; the handlers below
        // read and rewrite it.
        holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));

        // The plus handler adds one unit up to the same limit as the buy tap.
        holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }
                Bingkisan bingkisan = productOrBingkisans.get(holder.getAdapterPosition()).getBingkisan();
                if (bingkisan == null) {
                    return;
                }
                Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;
                Integer maxBuy = bingkisan.getMaxQty() > 0 ? bingkisan.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;
                if (newQty <= maxBuy) {
                    AppUtils.getInstance().addToCart(activity, new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice(),
                            bingkisan.getPriceOld(),
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            false,
                            1.0,
                            bingkisan.getPrice() * 1.0, // Subtotal
                            bingkisan.getSatuanBingkisan(),
                            0,
                            "",
                            ""
                    ));
                    holder.numberPickerText.setText(String.valueOf(newQty));
                }
            }
        }));

        // The minus handler removes one unit from the cart while the result stays at zero or
        // above.
        holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productOrBingkisans.size() <= holder.getAdapterPosition()) {
                    return;
                }
                Bingkisan bingkisan = productOrBingkisans.get(holder.getAdapterPosition()).getBingkisan();
                if (bingkisan == null) {
                    return;
                }
                Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) - 1;
                if (newQty >= 0) {
                    AppUtils.getInstance().subtractFromCart(activity, new Cart(
                            "BING_" + bingkisan.getID().toString(),
                            bingkisan.getImage(),
                            bingkisan.getName(),
                            bingkisan.getPrice(),
                            bingkisan.getPriceOld(),
                            bingkisan.getMaxQty(),
                            AppUtils.STEP_BUY,
                            false,
                            1.0,
                            bingkisan.getPrice() * 1.0, // Subtotal
                            bingkisan.getSatuanBingkisan(),
                            0,
                            "",
                            ""
                    ));
                    // The text is set even at zero, so a later buy tap starts counting from 0.
                    holder.numberPickerText.setText(String.valueOf(newQty));
                    if (newQty > 0) {
                        holder.numberPickerText.setText(String.valueOf(newQty));
                    } else if (newQty == 0) {
                        holder.buyLayout.setVisibility(View.VISIBLE);
                        // At zero the card returns to the buy button.
                        holder.numberPickerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }));

        // Out of stock bingkisan show only the out of stock view. In stock ones without a cart
        // entry get the buy button, and both cases set the out of stock view's visibility.
        if (bingkisan.isOutOfStock()) {
            holder.numberPickerLayout.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.GONE);
            holder.outStock.setVisibility(View.VISIBLE);
        } else {
            if(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) == 0) {
                holder.buyLayout.setVisibility(View.VISIBLE);
                holder.numberPickerLayout.setVisibility(View.GONE);
            }
            holder.outStock.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every child view of the card once when the holder is created; the bind methods
     * change only their content, visibility and listeners.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields the layout does not contain are left null. priceTextOld is checked for null
         * before use, and the other fields are used directly.
         */
        public View itemView, mainLayout, numberPickerLayout, buttonRemove, promoBanner;
        public ImageView bannerImage, imageView, logoProductType;
        public LinearLayout bannerLayout, contentLayout;
        public TextView mainText, subText, priceText, priceTextOld, numberPickerText;
        public Button numberPickerPlus, numberPickerMinus, request;
        public View outStock;

        public CardView bannerImageLayout;
        public RecyclerView tagRecycler;

        /**
         * Filled in the constructor from two string resources.
         */
        public String textS = "";
        public String textS2 = "";

        public RelativeLayout layoutTextDataType;
        public TextView textDataType;
        public RelativeLayout buyLayout;
        public ImageView adsLabel;

        /**
         * Each lookup must match the view type in product_list_recycler, or its cast throws when
         * the holder is created.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mainLayout = itemView.findViewById(R.id.product_list_recycler_link_detail);
            imageView = (ImageView) itemView.findViewById(R.id.product_list_recycler_card_image);
            logoProductType = (ImageView) itemView.findViewById(R.id.product_list_recycler_card_image_product_type);
            buttonRemove = itemView.findViewById(R.id.product_list_recycler_card_image_remove);
            mainText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_maintext);
            subText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_subtext);
            priceText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_price);
            priceTextOld = (TextView) itemView.findViewById(R.id.product_list_recycler_card_price_old);
            numberPickerLayout = itemView.findViewById(R.id.product_list_recycler_card_numberpicker_layout);
            numberPickerPlus = (Button) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_plus);
            numberPickerMinus = (Button) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_minus);
            numberPickerText = (TextView) itemView.findViewById(R.id.product_list_recycler_card_numberpicker_text);
            outStock = itemView.findViewById(R.id.product_list_recycler_card_outstock);
            promoBanner = itemView.findViewById(R.id.product_list_recycler_card_promo_banner);
            request = (Button) itemView.findViewById(R.id.product_list_recycler_card_request);

            bannerLayout = (LinearLayout)itemView.findViewById(R.id.product_list_recycler_banner_layout);
            bannerImage = (ImageView)itemView.findViewById(R.id.product_list_recycler_banner_image);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.product_list_recycler_content_layout);
            bannerImageLayout = (CardView) itemView.findViewById(R.id.product_list_recycler_banner_image_layout);
            tagRecycler = (RecyclerView) itemView.findViewById(R.id.product_list_recycler_tag);

            textS = itemView.getContext().getString(R.string.search_product_in_suggestion);
            textS2 = itemView.getContext().getString(R.string.search_product_in_suggestion_2);

            layoutTextDataType = (RelativeLayout) itemView.findViewById(R.id.layout_text_data_type);
            textDataType = (TextView) itemView.findViewById(R.id.text_search_data_type);
            buyLayout = (RelativeLayout) itemView.findViewById(R.id.product_list_recycler_card_buy);

            adsLabel = (ImageView) itemView.findViewById(R.id.product_list_item_ads_label);
        }
    }
}
