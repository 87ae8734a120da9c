/*
 * Binds a mixed list of product and bingkisan entries into cards of one shared row layout, where
 * some rows act as banner or tag rows instead of item cards. onBindViewHolder picks the row mode
 * from the entry's banner flag and tags, then passes the entry to showProduct or showBingkisan
 * according to its type string. Those methods load images with Glide, format prices, read cart
 * quantities through the host activity's database helper, and wire buy, plus and minus controls
 * that add or subtract Cart entries. setButton decides which one of four action controls is
 * visible. The host activity is cast to ProductSearchActivity or BingkisanDetailActivity according
 * to a flag fixed in the constructor, and the button height measured on the first layout is stored
 * in that activity and shared by every row.
 */
package com.alnolin.android.apps.product.search;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.list.ProductOrBingkisan;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Reads the caller's list directly, with no copy, so the caller must follow any change to that
 * list with the matching RecyclerView notify call. Otherwise positions read in click handlers no
 * longer match the rows on screen.
 */
public class ProductLastSeenRecyclerAdapter extends RecyclerView.Adapter<ProductLastSeenRecyclerAdapter.ProductViewHolder> {
    /**
     * Used for Glide, the database helper and starting activities. Click and layout callbacks cast
     * it to ProductSearchActivity or BingkisanDetailActivity, chosen by isFromBingkisanActivity.
     */
    private BaseActivity activity;
    /**
     * The same list object the caller passed in. Click handlers index it by the holder's current
     * adapter position, not by the position seen at bind time.
     */
    private List<ProductOrBingkisan> productOrBingkisans;
    /**
     * isAddCart is adapter-wide, so the analytics call in the buy handler runs at most once per
     * adapter instance. isShowButton set to false hides every action control after binding is
     * done.
     */
    private boolean isFromBingkisanActivity,isAddCart,isShowButton;
    /**
     * A custom buy label. When it is null, empty or blank, each bind restores the label taken from
     * the layout.
     */
    private String textButtonBeli;

    /**
     * Finds every view of the row once, so binding and recycling do not repeat the lookups.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View mainLayout, buttonRemove;
        public ImageView imageView,logoProductType;
        public TextView mainText, subText, priceText, priceTextOld, numberPickerText,textProductSold, textBeli;
        public Button numberPickerPlus, numberPickerMinus,outStock,request;
        public View numberPickerLayout, promoBanner;
        public LinearLayout bannerLayout,contentLayout;
        public RelativeLayout layoutTextDataType;
        public ImageView bannerImage;
        public CardView bannerImageLayout;
        public RecyclerView tagRecycler;
        public TextView textDataType;
        public String textS, textS2;
        public RelativeLayout buyLayout;
        public ImageView adsLabel,icBeli;
        /**
         * The buy label as inflated, kept so a recycled holder can get it back after a bind has
         * replaced it with a custom label or "Lihat Produk".
         */
        public CharSequence textBeliDefault;

        public ProductViewHolder(View v) {
            super(v);
            itemView = v;
            mainLayout = v.findViewById(R.id.product_list_recycler_link_detail);
            imageView = v.findViewById(R.id.product_list_recycler_card_image);
            logoProductType = v.findViewById(R.id.product_list_recycler_card_image_product_type);
            buttonRemove = v.findViewById(R.id.product_list_recycler_card_image_remove);
            mainText = v.findViewById(R.id.product_list_recycler_card_maintext);
            subText = v.findViewById(R.id.product_list_recycler_card_subtext);
            priceText = v.findViewById(R.id.product_list_recycler_card_price);
            priceTextOld = v.findViewById(R.id.product_list_recycler_card_price_old);
            numberPickerLayout = v.findViewById(R.id.product_list_recycler_card_numberpicker_layout);
            numberPickerPlus = v.findViewById(R.id.product_list_recycler_card_numberpicker_plus);
            numberPickerMinus = v.findViewById(R.id.product_list_recycler_card_numberpicker_minus);
            numberPickerText = v.findViewById(R.id.product_list_recycler_card_numberpicker_text);
            outStock = v.findViewById(R.id.product_list_recycler_card_outstock);
            promoBanner = v.findViewById(R.id.product_list_recycler_card_promo_banner);
            request = v.findViewById(R.id.product_list_recycler_card_request);
            bannerLayout = v.findViewById(R.id.product_list_recycler_banner_layout);
            bannerImage = v.findViewById(R.id.product_list_recycler_banner_image);
            contentLayout = v.findViewById(R.id.product_list_recycler_content_layout);
            bannerImageLayout = v.findViewById(R.id.product_list_recycler_banner_image_layout);
            tagRecycler = v.findViewById(R.id.product_list_recycler_tag);
            this.textS = v.getContext().getString(R.string.search_product_in_suggestion);
            this.textS2 = v.getContext().getString(R.string.search_product_in_suggestion_2);
            layoutTextDataType = v.findViewById(R.id.layout_text_data_type);
            textDataType = v.findViewById(R.id.text_search_data_type);
            buyLayout = v.findViewById(R.id.product_list_recycler_card_buy);
            adsLabel = v.findViewById(R.id.product_list_item_ads_label);
            textProductSold = v.findViewById(R.id.text_product_sold);
            textBeli = v.findViewById(R.id.text_beli_produk);
            icBeli = v.findViewById(R.id.ic_beli);
            // Must run here, before any bind changes textBeli, or the stored default would be an
            // earlier row's label.
            textBeliDefault = textBeli.getText();
        }
    }

    /**
     * Any activity that is not a BingkisanDetailActivity counts as the search screen, and later
     * code casts it to ProductSearchActivity. A different BaseActivity subclass would cause a
     * ClassCastException on the first click or layout pass.
     */
    public ProductLastSeenRecyclerAdapter(BaseActivity activity, List<ProductOrBingkisan> productOrBingkisans, boolean isShowButton, String textButtonBeli) {
        this.activity = activity;
        this.productOrBingkisans = productOrBingkisans;
        this.isShowButton = isShowButton;
        this.isFromBingkisanActivity = activity instanceof BingkisanDetailActivity;
        this.isAddCart = false;
        this.textButtonBeli = textButtonBeli;
    }

    @NonNull @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Both view types
        // inflate this same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_recycler,parent,false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, int position) {

        // A stale position leaves the holder showing whatever it was last bound to.
        if(position < 0 || position >= productOrBingkisans.size())
            return;

        // A null, empty or blank label restores the layout's default buy text and icon. A custom
        // label replaces the text at a smaller size and hides the icon.
        if(textButtonBeli != null && !textButtonBeli.isEmpty() && !textButtonBeli.isBlank()){
            holder.textBeli.setText(textButtonBeli);
            // setTextSize(float) takes scaled pixels, so the custom label is 10sp.
            holder.textBeli.setTextSize(10);
            holder.icBeli.setVisibility(View.GONE);
        } else {
            holder.textBeli.setText(holder.textBeliDefault);
            holder.icBeli.setVisibility(View.VISIBLE);
        }

        // The banner/tag branch below and the item binding further down both apply to this entry.
        // A banner or tag row still fills its hidden content views.
        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);

        // Tag rows build a horizontal tag list. Depending on the suggest flag and data type, they
        // also write a header message into layoutTextDataType.
        if (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0) {
            List<Tag> tagList = new ArrayList<>();
            String text = "";
            String textKeyword = "";
            // Set to 1 on suggest rows, which drops the first tag. For example, tags {"a","b","c"}
            // on a suggest row show only "b" and "c".
            int index = 0;
            // Objects.equals makes a null keyword count as not equal to "", so a suggest row with
            // a null keyword also skips its first tag.
            if (productOrBingkisan.isSuggest && !Objects.equals(productOrBingkisan.getKeywordData(), "")) {
                index = 1;
                LinearLayout.LayoutParams getLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins here are raw pixels: 5 above and 5 below, 0 on the sides.
                getLayoutParams.setMargins(0, 5, 0, 5);
                holder.bannerLayout.setLayoutParams(getLayoutParams);
            } else {
                // Data type 1 quotes each word of the keyword separately. The corrected keyword is
                // used when one exists, otherwise the old keyword.
                if (productOrBingkisan.getDataType() == 1) {
                    String text2 = productOrBingkisan.getKeywordData_old();
                    // getCorrectKeyword and getKeywordData_old must not return null on this path,
                    // because isEmpty and split are called on their results.
                    if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                        text2 = productOrBingkisan.getCorrectKeyword();
                        textKeyword = "<font color='#f30606'>" + productOrBingkisan.getCorrectKeyword() + "</font>";
                    }
                        // Splits on single spaces only. For example, "obat batuk" becomes two
                        // colored, quoted words joined by " , ", while two spaces in a row produce
                        // an empty quoted entry.
                        String[] lines = text2.split(" ");
                        StringBuilder getText = new StringBuilder();
                        for (int i = 0; i < lines.length; i++) {
                            getText.append("'<font color='#f30606'>").append(lines[i]).append("</font>'");
                            if (i != lines.length - 1)
                                getText.append(" , ");
                        }

                    String hasilKataKunci = getText.toString();
                    holder.layoutTextDataType.setVisibility(View.VISIBLE);
                    text = "<span style='text-align:justify'>" + "Menampilkan hasil pencarian yang mengandung kata " + hasilKataKunci + "</span>";
                    // With a corrected keyword, the message first names that keyword in italics,
                    // then adds two line breaks before the word list.
                    if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                        text = "<span style='text-align:justify'>" + "Mungkin yang Anda maksud <i>" + textKeyword + "</i>" + "." + "<br/>" + "<br/>" + "Menampilkan hasil pencarian yang mengandung kata " + hasilKataKunci + "</span>";
                    }
                    // Html.fromHtml turns the font color, italic and line-break tags into spans on
                    // the TextView.
                    holder.textDataType.setText(Html.fromHtml(text));

                }
                else if (productOrBingkisan.getDataType() == 2 || productOrBingkisan.getDataType() == 3 || productOrBingkisan.getDataType() == 4) {
                    // Types 2, 3 and 4 share one message that quotes the old keyword as a whole,
                    // without splitting it into words.
                    String textKeyword1 = "<font color='#f30606'>" + productOrBingkisan.getKeywordData_old() + "</font>";
                    holder.layoutTextDataType.setVisibility(View.VISIBLE);
                    text = "<span style='text-align:justify'>" + "Menampilkan hasil pencarian kata " + "\"" + textKeyword1 + "\"" + "</span>";
                    holder.textDataType.setText(Html.fromHtml(text));

                }else {
                    // For any other data type, a header appears only when a corrected keyword
                    // exists. Otherwise this branch does not change layoutTextDataType.
                    if (!productOrBingkisan.getCorrectKeyword().isEmpty()) {
                        String text2 = "<font color='#f30606'>" + "<i>" + productOrBingkisan.getCorrectKeyword() + "</i>" + "</font>";
                        holder.layoutTextDataType.setVisibility(View.VISIBLE);
                        text = "<span style='text-align:justify'>" + "Mungkin yang Anda maksud " + "\"" + text2 + "\"" + "</span>";
                        holder.textDataType.setText(Html.fromHtml(text));
                    }
                }
            }

            // Copies tags from index to the end. With index 1 and a single tag, the list stays
            // empty.
            for (int i = index; i <= productOrBingkisan.getTags().length - 1; i++) {
                tagList.add(new Tag(productOrBingkisan.getTags()[i]));
            }

            // A new TagAdapter and layout manager are created on every bind, so no tag state
            // carries over between recycled rows.
            TagAdapter tagAdapter = new TagAdapter(activity, tagList);
            holder.tagRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            holder.tagRecycler.setAdapter(tagAdapter);
        }

        // Row mode is chosen in this order: banner, then tag row, then normal card.
        // getItemViewType uses the same banner-or-tags test.
        if(productOrBingkisan.isBanner){
            holder.contentLayout.setVisibility(View.GONE);
            holder.bannerImageLayout.setVisibility(View.VISIBLE);
            holder.bannerLayout.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(productOrBingkisan.getBannerImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.slider_default)
                    .error(R.drawable.slider_default)
                    .into(holder.bannerImage);
            // getBannerUrl must not be null. The redirect click is attached only when the URL is
            // non-empty.
            if(!productOrBingkisan.getBannerUrl().isEmpty())
                holder.bannerImage.setOnClickListener(v -> new RedirectHelper(activity).setUri(productOrBingkisan.getBannerUrl()).redirectHandled());
        }
        else if(productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0){
            // A tag row hides both the card content and the banner image, leaving bannerLayout to
            // hold the header and tag list.
            holder.contentLayout.setVisibility(View.GONE);
            holder.bannerImageLayout.setVisibility(View.GONE);
            holder.bannerLayout.setVisibility(View.VISIBLE);
        }
        else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.bannerLayout.setVisibility(View.GONE);
        }

        // getType must not be null. A type string other than these two binds neither product nor
        // bingkisan content.
        if(productOrBingkisan.getType().equals("TYPE_PRODUCT")){
            showProduct(holder,productOrBingkisan.getProduct());
        }
        else if(productOrBingkisan.getType().equals("TYPE_BINGKISAN"))
            showBingkisan(holder,productOrBingkisan.getBingkisan());

        // Runs after the type-specific binding so it overrides whatever setButton chose there.
        if (!isShowButton) {
            holder.outStock.setVisibility(View.GONE);
            holder.request.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.GONE);
            holder.numberPickerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The whole body runs inside one try. Any exception, such as a null field, a number that fails
     * to parse or a failed cast, is logged, and the steps after it are skipped for this bind.
     */
    private void showProduct(final ProductViewHolder holder,final Product product){
        if(product == null)
            return;

        try{
            // The literal string "null" counts as a missing image, the same as null or empty.
            if(product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null") && activity != null)
                Glide.with(activity)
                        .load(LinkUtil.getInstance().getImageProductBaseUrl(activity) + product.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            else
                holder.imageView.setImageResource(R.drawable.noimage);
            // A null resource id hides the product-type logo. A non-null id shows it.
            Integer logoProductTypeRes = product.getLogoProductTypeResource();
            if(logoProductTypeRes != null) {
                holder.logoProductType.setImageResource(logoProductTypeRes);
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, true);
            }
            else
                LayoutUtils.getInstance().setVisibility(holder.logoProductType, false);
            // A unit is appended in lower case. For example, unit "Strip" adds " / strip" after
            // the formatted price.
            String strPrice = AppUtils.getInstance().currencyFormat(product.getPrice());
            if(product.getSatuan() != null)
                strPrice += " / " + product.getSatuan().toLowerCase();
            // The config value is a comma-separated list of product IDs. A matching product shows
            // a "Lihat Produk" label and opens the product page instead of adding to the cart.
            if (activity != null && activity.getDbHelper().getConfigParam("product_prekursor_konsultasi") != null
                    && !activity.getDbHelper().getConfigParam("product_prekursor_konsultasi").isEmpty()) {

                String[] listPrekursor = (activity.getDbHelper().getConfigParam("product_prekursor_konsultasi").split(","));
                List<String> stringList = new ArrayList<>();
                Collections.addAll(stringList, listPrekursor);
                DebugUtils.getInstance().v("list produk prekursor:" + stringList.size());

                if(!stringList.isEmpty()) {
                    for (int i = 0; i < stringList.size(); i++) {
                        // Exact string comparison, so spaces after commas block a match. With
                        // "12,34", ID 34 matches; with "12, 34", the entry is " 34" and does not
                        // match.
                        if(product.getID().toString().equals(stringList.get(i))){
                            // The branch at the "Lihat Produk" check below compares against this
                            // exact text, so both strings must change together.
                            holder.textBeli.setText("Lihat Produk");
                            holder.textBeli.setTextSize(12);
                            holder.icBeli.setVisibility(View.GONE);
                        }
                    }
                }
            }
            holder.mainText.setText(product.getName());

            holder.priceText.setText(strPrice);
            holder.mainLayout.setOnClickListener(v -> {
                // The entry is read again at click time, so a row that has moved since binding
                // opens the entry now at that position.
                ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                Product p = productOrBingkisan.getProduct();
                if(p == null)
                    return;
                // Which activity receives the call depends on the constructor flag. The cast fails
                // if the host is neither expected activity.
                if(!isFromBingkisanActivity)
                    ((ProductSearchActivity) activity).goToProductDetail(p.getID(), p.getName());
                else
                    ((BingkisanDetailActivity) activity).goToProductDetail(p.getID(), p.getName());
            });

            holder.textProductSold.setVisibility(View.GONE);

            // Three outcomes. A logged-in user with config "new_checkout" equal to "1" opens the
            // one-page checkout in request mode with this product. Any other logged-in user sees
            // an error toast. A user who is not logged in is sent to login for a result.
            holder.request.setOnClickListener(view -> {
                        Intent intent;
                        if (activity.getDbHelper().getLoggedinAccount() != null) {
                            if(activity.getDbHelper().getConfigParam("new_checkout", "").equals("1")) {
                                intent = new Intent(activity.act(), CheckoutOnePageActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST",true);
                                // putExtra with a Product requires Product to be Parcelable or
                                // Serializable.
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT",product);
                                activity.startActivity(intent);
                            }
                            else
                                Toast.makeText(activity, activity.getString(R.string.error_checkout_config), Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(activity.act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN",true);
                            activity.startActivityForResult(intent,21);
                    }
                }
            );
            // The struck-through old price shows only for promo products whose old price exists
            // and is strictly higher. For example, 8000 against 10000 shows 10000 struck through,
            // while equal prices clear the text.
            if (product.isPromo()) {
                if(holder.priceTextOld != null && product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                    holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld().doubleValue()));
                    holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if(holder.priceTextOld != null)
                    holder.priceTextOld.setText("");
                LayoutUtils.getInstance().setVisibility(holder.promoBanner,product.showPromoLabel());
            } else {
                if(holder.priceTextOld != null)
                    holder.priceTextOld.setText("");
                LayoutUtils.getInstance().setVisibility(holder.promoBanner,false);
            }

            // An item already in the cart starts with the picker instead of the buy button. The
            // check at the end of the method applies this again after the stock and price rules.
            if(activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0){
                holder.buyLayout.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            }

            // The action-button height is 30% of the first measured image height, for example 200
            // px gives 60. It is cached in the activity and reused by every row. Each listener
            // removes itself after its first run.
            holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so only the first layout pass resizes this row's buttons.
                    holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = 0;
                    // The first row to finish layout fixes the height for all rows. Later rows
                    // reuse the stored value even if their images measure differently.
                    if(!isFromBingkisanActivity && ((ProductSearchActivity)activity).isButtonHeightDeclared())
                        height = ((ProductSearchActivity)activity).getButtonLayoutHeight();
                    else if(isFromBingkisanActivity && ((BingkisanDetailActivity)activity).isButtonHeightDeclared())
                        height = ((BingkisanDetailActivity)activity).getButtonLayoutHeight();
                    else {
                        // Buttons take 30% of the measured image height
                        height = holder.imageView.getMeasuredHeight() * 30 / 100;
                        if(!isFromBingkisanActivity)
                            ((ProductSearchActivity)activity).setButtonLayoutHeight(height);
                        else
                            ((BingkisanDetailActivity)activity).setButtonLayoutHeight(height);
                    }

                    // Only the first visible of picker, out-of-stock and request is resized, and
                    // the buy layout never is. The callback runs after binding, so it sees the
                    // final setButton choice. Each target must sit in a LinearLayout for the
                    // LayoutParams cast.
                    if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams getLayoutParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                        getLayoutParams.height = height;
                        holder.numberPickerLayout.setLayoutParams(getLayoutParams);
                    } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams getLayoutParams = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                        getLayoutParams.height = height;
                        holder.outStock.setLayoutParams(getLayoutParams);
                    }
                    else if (holder.request.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams getLayoutParams = (LinearLayout.LayoutParams) holder.request.getLayoutParams();
                        getLayoutParams.height = height;
                        holder.request.setLayoutParams(getLayoutParams);
                    }
                }
            });

            // This reads the label set earlier in this bind, since the label is always reset
            // first. Only products in the config list get the view-product handler.
            if(holder.textBeli.getText().equals("Lihat Produk")) {
                holder.buyLayout.setOnClickListener(view -> {
                    DebugUtils.getInstance().v("lihat produk");
                    ProductOrBingkisan buyProductOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());

                    Product buyProduct = buyProductOrBingkisan.getProduct();

                    if (buyProduct != null && activity != null) {
                        if (!isFromBingkisanActivity)
                            ((ProductSearchActivity) activity).goToProductDetail(buyProduct.getID(), buyProduct.getName());
                        else
                            ((BingkisanDetailActivity) activity).goToProductDetail(buyProduct.getID(), buyProduct.getName());
                    }
                });
            }else {
                // In add-to-cart mode the picker starts hidden. The setButton calls further down
                // decide the final state.
                holder.numberPickerLayout.setVisibility(View.GONE);

                holder.buyLayout.setOnClickListener(view -> {
                    if (!isAddCart) {
                        if (!isFromBingkisanActivity)
                            ((ProductSearchActivity) activity).addFirebaseEvent();
                        else
                            ((BingkisanDetailActivity) activity).addFirebaseEvent();
                        isAddCart = true;
                    }
                    // Uses the stored height from the layout callback so the picker matches the
                    // other buttons when it first appears.
                    int height = !isFromBingkisanActivity ? ((ProductSearchActivity) activity).getButtonLayoutHeight() : ((BingkisanDetailActivity) activity).getButtonLayoutHeight();
                    setButton(holder, "cart");
                    LinearLayout.LayoutParams getLLP = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    getLLP.height = height;
                    holder.numberPickerLayout.setLayoutParams(getLLP);
                    // Quantities move in steps of the product's multiply quantity. For example,
                    // with step 3, shown 6 and max 10, a tap gives 9, which is within 10 and adds
                    // 3 units priced 3 × price. A further tap would give 12, which is over 10, so
                    // nothing is added.
                    int step = product.getMultiplyQty();
                    // The picker text must hold a plain integer, or parseInt throws and the tap
                    // does nothing past this point.
                    Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                    if (newQty <= product.getMaxQty()) {
                        String optionLabel = product.getSatuan();
                        double qtyBuy = step;
                        double price = product.getPrice();
                        Boolean packet = product.getPacket();
                        int stok = product.getStock();
                        // Only the increment is passed to the cart, with quantity equal to the
                        // step and subtotal equal to step times price. The new total appears only
                        // in the picker text.
                        AppUtils.getInstance().addToCart(activity,
                                new Cart(String.valueOf(product.getID()), product.getImage(),
                                        product.getImageV2(),product.getName(),
                                        product.getPrice(), product.getPriceOld(),
                                        Integer.parseInt(product.getProductTypeId()), product.getMaxQty(), product.getMultiplyQty(),
                                        product.getResep(), product.getIsPrekursor(),
                                        product.getTag(), qtyBuy, qtyBuy * price, optionLabel, packet, stok, 0, product.getPlu(), product.isValidateOcr(), "", ""));
                        holder.numberPickerText.setText(String.valueOf(newQty));
                    }
                });
            }
            // On the search screen, the row gets the cart picker, stock and price rules and the
            // ads label. On the bingkisan detail screen it shows the content quantity instead of
            // the picker.
            if (!isFromBingkisanActivity) {
                holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart(product.getID().toString())));
                // The step comes from the product at bind time, while price, max and the other
                // fields are read again from the entry at touch time.
                int step = product.getMultiplyQty();
                holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, v -> {

                    // Rejects NO_POSITION and stale positions, such as a row touched while it is
                    // being removed.
                    if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= productOrBingkisans.size())
                        return;
                    ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                    Product p = productOrBingkisan.getProduct();
                    if(p == null)
                        return;
                    Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + step;
                    if (newQty <= p.getMaxQty()) {
                        String optionLabel = p.getSatuan();
                        double qtyBuy = step;
                        double price = p.getPrice();
                        Boolean packet = p.getPacket();
                        int stok = p.getStock();
                        AppUtils.getInstance().addToCart(activity,
                                new Cart(String.valueOf(p.getID()), p.getImage(), p.getImageV2(), p.getName(),
                                        p.getPrice(), p.getPriceOld(),
                                        Integer.parseInt(p.getProductTypeId()), p.getMaxQty(), p.getMultiplyQty(),p.getResep(), p.getIsPrekursor(),
                                        p.getTag(), qtyBuy, qtyBuy * price, optionLabel, packet, stok, 0, p.getPlu(), p.isValidateOcr(), "", ""));
                        holder.numberPickerText.setText(String.valueOf(newQty));
                    }
                }));

                // Mirrors plus but never goes below zero. For example, with step 2, shown 2
                // becomes 0 and the buy button returns, while shown 1 would become −1, so nothing
                // happens.
                holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, v -> {

                    if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= productOrBingkisans.size())
                        return;
                    ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                    Product p = productOrBingkisan.getProduct();
                    if(p == null)
                        return;
                    Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) - step;
                    if (newQty >= 0) {

                        String optionLabel = p.getSatuan();
                        double qtyBuy = step;
                        double price = p.getPrice();
                        Boolean packet = p.getPacket();
                        AppUtils.getInstance().subtractFromCart(activity,
                                new Cart(String.valueOf(p.getID()), p.getImage(), p.getImageV2(),p.getName(),
                                        p.getPrice(), p.getPriceOld(),
                                        Integer.parseInt(p.getProductTypeId()), p.getMaxQty(), p.getMultiplyQty(), p.getResep(), p.getIsPrekursor(),
                                        p.getTag(), qtyBuy, qtyBuy * price, optionLabel, packet, product.getStock(), 0, p.getPlu(), product.isValidateOcr(), "", ""));
                        holder.numberPickerText.setText(String.valueOf(newQty));
                        // "adadong" has no case in setButton, so it falls to the default and shows
                        // the buy button.
                        if (newQty > 0) {
                            setButton(holder, "cart");
                        } else
                            setButton(holder, "adadong");
                    }
                }));

                // A null price counts as 0. A non-positive price shows the request button if the
                // product allows requests, otherwise out of stock.
                if ((product.getPrice() != null ? product.getPrice() : 0) <= 0) {

                    if(product.getRequest())
                        setButton(holder,"request");
                    else
                        setButton(holder, "outstock");

                } else if ((activity != null) && activity.getDbHelper().getApotekName() != null) {
                    if (product.getStock() > 0)
                        setButton(holder, "adadong");
                    else
                        setButton(holder, "outstock");
                } else
                    setButton(holder, "adadong");

                if (product.isAds())
                    holder.adsLabel.setVisibility(View.VISIBLE);
                else
                    holder.adsLabel.setVisibility(View.GONE);
            } else {

                LayoutUtils.getInstance().setVisibility(holder.numberPickerLayout, false);

                // Zero counts as valid here. For example, 2 with unit "Box" shows "(2 Box)".
                if (product.getIsiBingkisanQty() != null && product.getIsiBingkisanQty() >= 0 && product.getSatuan() != null) {
                    holder.subText.setText("(" + product.getIsiBingkisanQty() + " " + product.getSatuan() + ")");
                    LayoutUtils.getInstance().setVisibility(holder.subText, true);
                }
            }

            // A positive cart quantity always wins and shows the picker, even over out-of-stock or
            // request.
            if(activity != null && activity.getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0){
                setButton(holder, "cart");
            }
        }
        catch (Exception ex){
            // Only the message is logged. The row keeps whatever was set before the failure.
            DebugUtils.getInstance().v("ProductRecyclerAdapter exception: "+ex.getMessage());
        }
    }

    /**
     * Bingkisan entries bind nothing on the bingkisan detail screen. Their cart rows use the key
     * "BING_" plus the ID, and every cart lookup and Cart built here must use that same prefix.
     */
    private void showBingkisan(final ProductViewHolder holder,final Bingkisan bingkisan){
        if(bingkisan == null || isFromBingkisanActivity)
            return;

        // Unlike products, the image base URL here does not take the activity.
        if(bingkisan.getImage() != null && !bingkisan.getImage().isEmpty() && !bingkisan.getImage().equals("null") && activity != null)
            Glide.with(activity)
                    .load(LinkUtil.getInstance().getImageBingkisanBaseUrl() + bingkisan.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.noimage)
                    .into(holder.imageView);
        else
            holder.imageView.setImageResource(R.drawable.noimage);

        holder.textProductSold.setVisibility(View.GONE);

        // The old price is shown struck through only when it exists and is higher than the current
        // price.
        if(holder.priceTextOld != null && bingkisan.getPriceOld() != null && bingkisan.getPrice() < bingkisan.getPriceOld()) {
            LayoutUtils.getInstance().setVisibility(holder.priceTextOld,true);
            holder.priceTextOld.setText(AppUtils.getInstance().currencyFormat(bingkisan.getPriceOld().doubleValue()));
            holder.priceTextOld.setPaintFlags(holder.priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        String strPrice = AppUtils.getInstance().currencyFormat(bingkisan.getPrice());
        if(bingkisan.getSatuanBingkisan() != null)
            strPrice += " / " + bingkisan.getSatuanBingkisan().toLowerCase();
        holder.mainText.setText(bingkisan.getName());
        holder.priceText.setText(strPrice);
        // Casting to ProductSearchActivity is safe here only because the method returns early for
        // BingkisanDetailActivity.
        holder.mainLayout.setOnClickListener(view -> {
            // Guards only the upper bound of the position.
            if(productOrBingkisans.size() <= holder.getAdapterPosition())
                return;
            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
            Bingkisan b = productOrBingkisan.getBingkisan();
            if(b == null)
                return;
            ((ProductSearchActivity) activity).goToBingkisanDetail(b);
        });

        if(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0){
            holder.buyLayout.setVisibility(View.GONE);
            holder.numberPickerLayout.setVisibility(View.VISIBLE);
        }

        // The promo banner is always shown for bingkisan rows.
        LayoutUtils.getInstance().setVisibility(holder.promoBanner,true);

        // The picker is hidden when the buy button is visible at bind time. The add handler is
        // attached to every gift row.
        if(holder.buyLayout.getVisibility() == View.VISIBLE){

            holder.numberPickerLayout.setVisibility(View.GONE);
        }
            // Visibility and height switch to the picker before the entry is checked. The tap then
            // adds one unit if the entry is still a bingkisan.
            holder.buyLayout.setOnClickListener(view -> {
                int height = ((ProductSearchActivity) activity).getButtonLayoutHeight();
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
                holder.buyLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams getLLP = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                getLLP.height = height;
                holder.numberPickerLayout.setLayoutParams(getLLP);
                if(productOrBingkisans.size() <= holder.getAdapterPosition())
                    return;
                ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
                Bingkisan b = productOrBingkisan.getBingkisan();
                if(b == null)
                    return;
                Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;
                // A max of 0 or less falls back to AppUtils.MAXIMUM_BUY_BINGKISAN.
                Integer maxQty = b.getMaxQty() > 0 ? b.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;
                if (newQty <= maxQty) {
                    // Bingkisan carts use fixed values: product type 0, step AppUtils.STEP_BUY,
                    // quantity 1.0 and subtotal equal to the price. The main image is used for
                    // both image fields.
                    AppUtils.getInstance().addToCart(activity,
                            new Cart("BING_" + b.getID().toString(), b.getImage(), b.getImage(), b.getName(), b.getPrice(), b.getPriceOld(), 0, b.getMaxQty(), AppUtils.STEP_BUY, false, false, "",
                                    1.0, b.getPrice() * 1.0, b.getSatuanBingkisan(), true, 0, 0, "", "", "","")
                    );
                    holder.numberPickerText.setText(String.valueOf(newQty));
                }
            });

        // Same height rule as for products, but always stored in ProductSearchActivity, and the
        // request button is not resized.
        holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = 0;
                if(((ProductSearchActivity)activity).isButtonHeightDeclared())
                    height = ((ProductSearchActivity)activity).getButtonLayoutHeight();
                else {
                    // Buttons take 30% of the measured image height
                    height = holder.imageView.getMeasuredHeight() * 30 / 100;
                    ((ProductSearchActivity)activity).setButtonLayoutHeight(height);
                }

                if (holder.numberPickerLayout.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams getLayoutParams = (LinearLayout.LayoutParams) holder.numberPickerLayout.getLayoutParams();
                    getLayoutParams.height = height;
                    holder.numberPickerLayout.setLayoutParams(getLayoutParams);
                } else if (holder.outStock.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams getLayoutParams = (LinearLayout.LayoutParams) holder.outStock.getLayoutParams();
                    getLayoutParams.height = height;
                    holder.outStock.setLayoutParams(getLayoutParams);
                }
            }
        });

        holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));
        // Each plus event adds one unit up to the max. For example, with max 5 and 4 shown, one
        // unit is added and 5 is shown; at 5, nothing more is added.
        holder.numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, v -> {
            if(productOrBingkisans.size() <= holder.getAdapterPosition())
                return;
            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
            Bingkisan b = productOrBingkisan.getBingkisan();
            if(b == null)
                return;
            Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) + 1;
            Integer maxQty = b.getMaxQty() > 0 ? b.getMaxQty() : AppUtils.MAXIMUM_BUY_BINGKISAN;
            if (newQty <= maxQty) {
                AppUtils.getInstance().addToCart(activity,
                        new Cart("BING_" + b.getID().toString(), b.getImage(), b.getImage(), b.getName(), b.getPrice(), b.getPriceOld(), 0, b.getMaxQty(), AppUtils.STEP_BUY, false, false, "",
                                1.0, b.getPrice() * 1.0, b.getSatuanBingkisan(), true, 0, 0, "", "", "","")
                );
                holder.numberPickerText.setText(String.valueOf(newQty));
            }
        }));

        // Each minus event removes one unit. Reaching 0 brings back the buy button, and below 0
        // nothing happens.
        holder.numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, v -> {
            if(productOrBingkisans.size() <= holder.getAdapterPosition())
                return;
            ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(holder.getAdapterPosition());
            Bingkisan b = productOrBingkisan.getBingkisan();
            if(b == null)
                return;
            Integer newQty = Integer.parseInt(holder.numberPickerText.getText().toString()) - 1;
            if (newQty >= 0) {
                AppUtils.getInstance().subtractFromCart(activity,
                        new Cart("BING_" + b.getID().toString(), b.getImage(), b.getImage(), b.getName(), b.getPrice(), b.getPriceOld(), 0, b.getMaxQty(), AppUtils.STEP_BUY, false, false, "",
                                1.0, b.getPrice() * 1.0, b.getSatuanBingkisan(), true, 0, 0, "", "", "","")
                );
                holder.numberPickerText.setText(String.valueOf(newQty));
                if (newQty > 0) {
                    setButton(holder, "cart");
                } else
                    setButton(holder, "adadong");
            }
        }));

        if (activity != null) {
            // Applies the cart state again after the handlers are attached, so the picker shows
            // whenever the quantity is positive.
            if (activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) > 0) {
                holder.buyLayout.setVisibility(View.GONE);
                holder.numberPickerLayout.setVisibility(View.VISIBLE);
            }

            holder.numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString())));
        }

        // Out of stock wins even with items in the cart, hiding the picker. The early return skips
        // the line that would hide outStock.
        if(bingkisan.isOutOfStock()){
            setButton(holder, "outstock");
            return;
        }
        else if(activity != null && activity.getDbHelper().getProductQuantityInCart("BING_" + bingkisan.getID().toString()) == 0){
            setButton(holder, "adadong");
        }
        holder.outStock.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of buy, picker, out-of-stock and request. Any unmatched name, such as
     * "adadong", uses the default, which shows buy. The default is written first, but Java still
     * checks every case label before falling back to it. A null name throws a
     * NullPointerException.
     */
    private void setButton(ProductViewHolder view, String button){
        switch (button){

            default: view.buyLayout.setVisibility(View.VISIBLE);
                            view.outStock.setVisibility(View.GONE);
                            view.request.setVisibility(View.GONE);
                            view.numberPickerLayout.setVisibility(View.GONE);
                            break;

            case "cart": view.buyLayout.setVisibility(View.GONE);
                view.outStock.setVisibility(View.GONE);
                view.request.setVisibility(View.GONE);
                view.numberPickerLayout.setVisibility(View.VISIBLE);
                break;

            case "outstock": view.buyLayout.setVisibility(View.GONE);
                view.outStock.setVisibility(View.VISIBLE);
                view.request.setVisibility(View.GONE);
                view.numberPickerLayout.setVisibility(View.GONE);
                break;

            case "request": view.buyLayout.setVisibility(View.GONE);
                view.outStock.setVisibility(View.GONE);
                view.request.setVisibility(View.VISIBLE);
                view.numberPickerLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including banner and tag rows.
        return productOrBingkisans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks banner or tag rows, and type 0 marks normal cards. Both inflate the same
        // layout, so the type only keeps the two kinds of row in separate recycling pools.
        ProductOrBingkisan productOrBingkisan = productOrBingkisans.get(position);
        if (productOrBingkisan.isBanner || (productOrBingkisan.getTags() != null && productOrBingkisan.getTags().length > 0)) {
            return 1;

        }
        return 0;
    }
}
