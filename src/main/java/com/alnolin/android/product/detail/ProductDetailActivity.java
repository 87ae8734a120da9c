/*
 * Shows one product's detail screen and lets the user put the product in the cart or start a
 * doctor consultation for it. onCreate reads the product ID from the launching intent, binds the
 * views and wires the listeners, then loadData requests the detail under indicator 71. The success
 * handler for that request fills the page and starts a chain in which each success requests the
 * next part: recent products, then images and social proof, then the voucher book, then the mini
 * banner. A separate check-stock call is made only when the database helper has an apotek name; it
 * fills the shared stok field and reloads the detail if the detail arrived first. The quantity
 * picker, its TextWatcher and updateCartTotal all work on the cart in the database helper, and
 * quantityChangedProgrammatically keeps cart-driven text changes from being written back as user
 * edits.
 */
package com.alnolin.android.product.detail;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.doktersiaga.KonsulActivity;
import com.alnolin.android.home.beranda.SliderViewPager;
import com.alnolin.android.home.infosehat.InfoSehat;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.product.objects.ProductImage;
import com.alnolin.android.product.productrating.ProductRatingActivity;
import com.alnolin.android.product.productrating.ProductRatingAddActivity;
import com.alnolin.android.product.tanyajawab.TanyaJawabActivity;
import com.alnolin.android.product.tanyajawab.TanyaJawabAddActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.NestedScrollViewWithListener;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.voucher.voucherbook.VoucherBookSliderAdapter;
import com.alnolin.android.voucher.voucherbook.VoucherOnBook;
import com.alnolin.android.wishlist.WishlistHelper;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each request is identified by an int indicator. initApiCall(indicator) is paired with
 * getCall(indicator), which builds the call, and the doOnApiCall* overrides branch on the same
 * number. Indicators 71, 88 and 89 appear as literals beside the named constants below.
 */
public class ProductDetailActivity extends ApiSupportedActivity {
    /**
     * Indicators for the secondary requests. getCall maps each one to an ApiService method, and
     * doOnApiCallSuccess maps it to its handler. INDICATOR_INTENT_DOKTERSIAGA_KONSUL (9) is a
     * startActivityForResult request code, not an API indicator.
     */
    public final static int INDICATOR_CALL_RECENT = 1;
    public final static int INDICATOR_CALL_LIKE_RATING = 2;
    public final static int INDICATOR_CALL_GET_PRODUCT_IMAGES = 3;
    public final static int INDICATOR_CALL_VOUCHER_BOOK = 4;
    public final static int INDICATOR_CALL_MINI_BANNER = 5;
    public final static int INDICATOR_CALL_SOCIAL_PROOF = 6;
    public final static int INDICATOR_CALL_CHECK_STOCK_PRODUCT = 7;
    public final static int INDICATOR_CALL_GET_MINIMUM_PAYMENT = 8;
    public static final int INDICATOR_INTENT_DOKTERSIAGA_KONSUL = 9;

    /**
     * Request codes checked in onActivityResult. FROM_SOMEWHERE_NEED_RELOAD reloads the detail
     * whatever result comes back. The two login codes go on to the question or rating form only on
     * RESULT_OK.
     */
    public final int FROM_SOMEWHERE_NEED_RELOAD = 52;
    public final int FROM_LOGIN_TO_PERTANYAAN = 53;
    public final int FROM_LOGIN_TO_ADD_RATING = 54;

    /**
     * Intent extra keys. Callers pass the product ID under INDICATOR_EXTRA_PRODUCT_ID as an
     * Integer or a numeric String. When the detail call fails without a reload page,
     * INDICATOR_EXTRA_REMOVE_PRODUCT and the ID are written back into the result intent.
     */
    public final static String INDICATOR_EXTRA_PRODUCT_ID = "INDICATOR_EXTRA_PRODUCT_ID";
    public final static String INDICATOR_EXTRA_PRODUCT_NAME = "INDICATOR_EXTRA_PRODUCT_NAME";
    public final static String INDICATOR_EXTRA_PRODUCT_ID_SIMILAR = "INDICATOR_EXTRA_PRODUCT_ID_SIMILAR";
    public final static String INDICATOR_EXTRA_PRODUCT_PERSONALIZE = "INDICATOR_EXTRA_PRODUCT_PERSONALIZE";
    public final static String INDICATOR_EXTRA_PRODUCT_STOCK = "INDICATOR_EXTRA_PRODUCT_STOCK";
    public final static String INDICATOR_EXTRA_FROM_ADS = "INDICATOR_EXTRA_FROM_ADS";
    public final static String INDICATOR_EXTRA_REMOVE_PRODUCT = "INDICATOR_EXTRA_REMOVE_PRODUCT";
    /**
     * Parsed from the intent in onCreate. It stays null when parsing fails, when the extra has
     * another type, or when the ID has the BING_ prefix; in each of those cases onCreate finishes.
     * Every getCall branch that sends a product ID reads this field.
     */
    public Integer productId = null;
    /**
     * Seen-products list, read in onCreate before this product is added to it and then sent with
     * the recent-products request. getCall sends "" when it is null.
     */
    public String listId = null;

    public Account account;

    public String productName;
    public String productPrice;
    public String productImageUrl;

    /**
     * Null until the first detail response is parsed. Click handlers and the TextWatcher read it
     * later. The check-stock handler uses its null state to tell whether the detail has arrived
     * yet.
     */
    public Product product = null;
    /**
     * Defaults to "" when the intent lacks it, as does typeSelling. Both travel into every Cart
     * the TextWatcher writes. When non-empty, they are also passed to updateProductLinkSelling in
     * updateCartTotal.
     */
    public String productIdSimilar;
    public String typeSelling;
    /**
     * Receives the boolean that getIntentExtra returns for the ads extra, the same call the
     * neighbouring lines use as a test. getCall sends false when it is null.
     */
    public Boolean fromAds;

    public View defaultLayout;
    public View reloadLayout;
    public SwipeRefreshLayout swipeContainer;
    public View mainLayout;
    public View promoBanner;
    public View buttonShare;
    public View buttonWishlist;
    public ImageView imageView;
    public ImageView logoProductType;
    public TextView titleText;
    public TextView potensiCashback;
    public TextView cashbackText;
    public View priceContainer;
    public TextView priceText;
    public TextView priceTextOld;
    public TextView needResepText;
    public RecyclerView detailRecycler;
    public View detailMessageLayout;
    public TextView detailMessage;
    public TextView textViewApotekerKonten;
    public NestedScrollViewWithListener scrollView;
    public TextView relatedRecyclerTitle;
    public View relatedLayout;
    public RecyclerView relatedRecycler;
    public TextView relatedOOSRecyclerTitle;
    public View relatedOOSLayout;
    public RecyclerView relatedOOSRecycler;
    public TextView recentRecyclerTitle;
    public View recentLayout;
    public RecyclerView recentRecycler;
    public ProductDetailActivity thisProductDetailActivity;
    public View outStockLayout;
    public TextView textKetHabis;
    public TextView textKetProduk;
    public View requestLayout;
    public View stockLayout;
    public View buyLayout;
    public View numberPickerLayout;
    public Button numberPickerPlus;
    public Button numberPickerMinus;
    public EditText numberPickerText;
    public TextWatcher numberPickerTextWatcher;
    public TextView ratingBarTopText;
    public View ratingBarTopLayout;
    public TextView stockText;
    public ImageView stockImage;
    public TextView totalText;
    /**
     * Raised by updateCartTotal around its own setText, so the TextWatcher returns early instead
     * of writing the displayed quantity back into the cart.
     */
    public boolean quantityChangedProgrammatically = false;
    /**
     * Outlet stock from the check-stock call. It stays 0 until that call succeeds, and it can
     * arrive before or after the detail response; arriving after, it loads the detail again.
     */
    public int stok;
    public View infoSehatLayout;
    public View infoSehatTitle;
    public RecyclerView infoSehatRecycler;
    public ImageView iconBeliProduk;
    public ImageView infoButton;
    public TextView textBeli;
    public MenuItem menuItemCart;
    public Button buttonTanyaJawab;
    public View layoutTanyaJawabList;
    public View layoutTanyaJawabEmpty;
    public TextView textViewTanyaJawabPertanyaanUser;
    public TextView textViewTanyaJawabPertanyaanText;
    public TextView textViewTanyaJawabJawabanUser;
    public TextView textViewTanyaJawabJawabanText;
    public TextView textViewTanyaJawabEmpty;
    public boolean isAboutLayoutClicked = false;
    public int heightAboutLayout = 0;

    /**
     * setTags clears and refills this list, then notifies tagAdapter, which onCreate built from
     * it.
     */
    public List<Tag> tagList = new ArrayList<>();
    public TagAdapter tagAdapter;
    public RecyclerView tagRecycler;

    // RATING
    public LinearLayout ratingAllLayout;
    public LinearLayout ratingLayout;
    public LinearLayout ratingLayoutEmpty;
    public ImageView ratingImage;
    public TextView ratingValue;
    public RatingBar ratingBar;
    public TextView ratingUserName;
    public TextView ratingUserDate;
    public TextView ratingUserVerification;
    public RelativeLayout ratingUserVerificationLayout;
    public TextView ratingUserTitle;
    public TextView ratingUserDescription;
    public TextView ratingLikeButton;
    public Button ratingButton;
    /**
     * ID of the latest review shown, taken from lastdata.id. getCall sends it for
     * INDICATOR_CALL_LIKE_RATING.
     */
    public Integer ratingId;
    public TextView ratingEmptyText;

    public View voucherBookContainer;
    public PageIndicatorView pageIndicatorVoucherBook;
    public SliderViewPager viewPagerVoucherBook;

    public View layoutMiniBanner;
    public TextView textMiniBanner;
    public ImageView imageMiniBanner;

    public View aboutTitleLayout;
    public View aboutContentLayout;

    /**
     * Slider content. The images handler clears and refills it, main image first and then the ones
     * from the images response, and notifies sliderAdapter, which onCreate built from this list.
     */
    public ArrayList<ProductImage> productImageList = new ArrayList<>();
    public SliderViewPager sliderViewPager;
    public PageIndicatorView sliderIndicator;
    public ProductDetailImageSliderAdapter sliderAdapter;
    public WishlistHelper wishlistHelper;
    public TextView reportText;
    public LinearLayout layoutReport;
    public RelativeLayout layoutLiveChat;
    public View buttonLiveChat;
    public AnimationDrawable liveChatAnimation;
    public FirebaseAnalytics mFirebaseAnalytics;
    public RelativeLayout buyProduct;
    public RelativeLayout buyProduct2;
    public Button reportButton;
    public LinearLayout layoutSuccessReport;
    /**
     * Set on the first plus-button tap, so that button logs the add_troli analytics event once per
     * activity instance. The buy button logs the same event on every tap.
     */
    public boolean isAddCart = false;
    public EditText reportFill;
    public SharedPreferences sharedPreferences;
    /**
     * A new dialog is created on each detail load that carries a prescription note; showPopup
     * fills and shows it.
     */
    public Dialog popupDialog;
    public ImageView chevronImage;
    public TextView textClose, textPopup1, textPopup2, textPopup3, textProductSold, textObatGenerik;
    public String infoObatGenerik;
    public Handler handlerCheck;
    public Runnable runnableCheck;
    /**
     * Filled from the minimum-payment response and passed to KonsulActivity. It is only
     * overwritten with non-empty text and never reset, so a value from an earlier response
     * remains.
     */
    public String productCannotDokterSiaga = "";
    public boolean dokterSiagaKonsulActive = false;
    public boolean dokterSiagaNeedFilePendukung = false;

    /**
     * Starts the detail request (indicator 71) with the swipe spinner on; doOnApiCallFinish turns
     * the spinner off for indicator 71. Callers are onCreate, pull-to-refresh, the reload layout,
     * returns from forms that may change the product, and the check-stock handler.
     */
    private void loadData(){
        swipeContainer.setRefreshing(true);

        setCallRequiredField(71, "data");

        initApiCall(71);
    }

    /**
     * Replaces tagList with one Tag per array element, in order. Pieces are used as they are, so
     * splitting "a, b" gives a second tag that keeps its leading space.
     */
    private void setTags(String arrTag[]){
        tagList.clear();
        for (int x = 0; x <= arrTag.length -1; x++) {
            Tag tag = new Tag(arrTag[x]);
            tagList.add(tag);
        }
        tagAdapter.notifyDataSetChanged();

    }

    /**
     * Opens the question form with the name, formatted price and image URL from the last detail
     * load. It uses FROM_SOMEWHERE_NEED_RELOAD, so the page reloads when the form closes.
     */
    private void toTanyaJawabAdd(){
        Intent intent = new Intent(this, TanyaJawabAddActivity.class);
        intent.putExtra("EXTRA_TYPE", "PERTANYAAN");
        intent.putExtra("EXTRA_ID", productId);
        intent.putExtra("EXTRA_PRODUCT_NAME", productName);
        intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
        intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);

        startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
    }

    /**
     * Only indicator 71 and the minimum-payment call get special handling; every other failure
     * goes straight to the base class.
     */
    @Override
    public void doOnApiCallFail(int indicator, String message) {
        if (indicator == 71) {
            // When showReloadPage returns true, the activity stays and shows the reload layout,
            // whose click runs loadData. Otherwise the activity closes and returns RESULT_OK with
            // INDICATOR_EXTRA_REMOVE_PRODUCT true and the product ID, so the caller can drop that
            // product from its list.
            if (AppUtils.getInstance().showReloadPage(act(), message)) {
                super.doOnApiCallFail(indicator, message);
                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(act(), message, Toast.LENGTH_SHORT).show();
                // The extras go on the activity's own launching intent, and that intent is then
                // handed to setResult as the result data.
                getIntent().putExtra(ProductDetailActivity.INDICATOR_EXTRA_REMOVE_PRODUCT, true);
                getIntent().putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_ID, productId);
                setResult(RESULT_OK, getIntent());
                // finish is skipped when the activity is already finishing.
                if (act() != null && !act().isFinishing()) {
                    finish();
                }
            }
        } else {
            // Restores the consult button after a failed minimum-payment check so the user can tap
            // again. buyProduct2 and textKetProduk, which the click also hid, stay hidden.
            if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
                dismissLoading();
                buyProduct.setVisibility(View.VISIBLE);
            }
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        // Only indicator 71 turns the spinner on, in loadData, so only it turns the spinner off
        // here. Every other indicator is passed to the base class.
        if (indicator == 71) {
            swipeContainer.setRefreshing(false);
        } else {
            super.doOnApiCallFinish(indicator);
        }
    }

    /**
     * Handles every response by indicator. Any exception thrown while parsing or binding, such as
     * a missing JSON field, is caught at the end and shown as the generic product-detail error,
     * leaving the page as far as it got. Except for the minimum-payment call, the base-class
     * handler runs after each branch unless that branch returned early.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        try {
            // Responses that arrive after the activity started finishing are dropped before any
            // view is touched.
            if (act() == null) {
                return;
            } else if (act().isFinishing()) {
                return;
            }

            if (indicator == 71) {
                // The cashback fields are read from the raw JSON before Gson maps the same data
                // object into Product.
                JsonObject data = response.body().get("data").getAsJsonObject();

                // Untuk set tampilan Cashback
                String potensiCashbackText = data.get("potensi_cashback_text").getAsString();
                Boolean isMoreThanDateLimit = data.get("potensi_cashback").getAsBoolean();

                // A new Product replaces the previous one on every load. Listeners set up earlier
                // read it through the field, so they see the new object.
                product = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Product.class);
                // Copies the outlet stock known at this moment onto the product. If the
                // check-stock call has not returned yet, the value is 0 until its answer loads the
                // detail again.
                product.setStock(stok);

                // Request flow for out-of-stock products that accept requests. Logged-in users go
                // to the one-page checkout when config NEW_CHECKOUT is "1", and to the address
                // step otherwise, both with the request flag and this Product. Other users go to
                // login, which is started without a request code, so nothing resumes here after
                // login.
                requestLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getDbHelper().getLoggedinAccount() != null) {
                            if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                                Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                            startActivity(intent);
                        }
                    }
                });

                // Tags arrive as one comma-separated string. A null or empty value leaves the tags
                // from any earlier load in place.
                if(product.getTag() != null && !product.getTag().isEmpty()) {
                    setTags(product.getTag().split(","));
                }
                // mulai production
                productName = product.getName();
                // Builds the formatted price, then " / ", then the unit in lower case. With unit
                // "BOX" the price line ends in " / box", while the title below reads "name (per
                // BOX)". productName and productPrice are reused by the question and rating
                // screens.
                productPrice = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();

                // to change toolbar text
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle(product.getName());
                }
                titleText.setText(productName + " (per "+product.getSatuan()+")");
                priceText.setText(productPrice);

                // to check the Cashback
                cashbackText.setText(potensiCashbackText);

                // The old price is shown struck through only when the product is a promo, has an
                // old price and the current price is lower. Price 8000 with old price 10000 shows
                // both; price 10000 with old price 10000 leaves priceTextOld as it was.
                if (product.isPromo()) {
                    LayoutUtils.getInstance().setVisibility(promoBanner, product.showPromoLabel());
                    if (product.getPriceOld() != null) {
                        if (product.getPrice() < product.getPriceOld()) {
                            priceTextOld.setVisibility(View.VISIBLE);
                            priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                            priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                } else {
                    promoBanner.setVisibility(View.GONE);
                    priceTextOld.setVisibility(View.GONE);
                }
                //---------------------------------------------------------------------------------

                if (act() == null) {
                    return;
                }

                // Urusan image-image
                //---------------------------------------------------------------------------------
                //Product image + link
                productImageUrl = null;
                // Image source order: imageUrl if it is non-empty and not the text "null"; else
                // the product-image base URL plus image, under the same test; else null, which
                // shows the bundled noimage drawable. A non-null productImageUrl is what later
                // lets the images response build the slider.
                if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()
                        && !product.getImageUrl().equals("null")) {
                    productImageUrl = (product.getImageUrl());
                } else if (product.getImage() != null && !product.getImage().isEmpty()
                        && !product.getImage().equals("null")) {
                    productImageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + product.getImage();
                }
                if (productImageUrl == null) {
                    imageView.setImageResource(R.drawable.noimage);
                }
                //---------------------------------------------------------------------------------
                // Product type logo
                Integer logoProductTypeResource = product.getLogoProductTypeResource();
                if (logoProductTypeResource != null) {
                    logoProductType.setImageResource(logoProductTypeResource);
                    LayoutUtils.getInstance().setVisibility(logoProductType, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(logoProductType, false);
                }
                //---------------------------------------------------------------------------------

                // perresepan..
                if (product.getNeedResepNote() != null && !product.getNeedResepNote().isEmpty()) {
                    // A prescription note shows the note. When the product has a name, it also
                    // opens the prescription popup on every load, including reloads from
                    // pull-to-refresh or from returning to this screen.
                    needResepText.setText(product.getNeedResepNote());
                    LayoutUtils.getInstance().setVisibility(needResepText, true);

                    popupDialog = new Dialog(this);
                    if (product.getName() != null && !product.getName().equals("")){
                        // Fungsi untuk menampilkan popup resep
                        showPopup();
                    }
                } else {
                    LayoutUtils.getInstance().setVisibility(needResepText, false);
                }
                // Fungsi untuk menampilkan Cashback pada produk
                if(isMoreThanDateLimit && !product.isOutOfStock()){
                    LayoutUtils.getInstance().setVisibility(cashbackText, true);
                }else{
                    LayoutUtils.getInstance().setVisibility(cashbackText, false);
                }
                //---------------------------------------------------------------------------------

                buttonShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String text = "";
                        text += product.getName();

                        // The share text is the name, " | " and the product page URL. The URL slug
                        // lower-cases the name and turns spaces and slashes into hyphens, so
                        // "Vitamin C 500/10" becomes "vitamin-c-500-10". Other characters are
                        // kept, unlike in the analytics slug further down.
                        text += " | " + "https://www.shop.example/product/"+product.getID().toString()+ "/" + product.getName().toLowerCase().replace(" ", "-").replace("/","-");
                        IntentUtils.getInstance().share(act(), text);
                    }
                });

                buttonWishlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wishlistHelper.openWishlistBottomsheet();
                    }
                });

                //---------------------------------------------------------------------------------
                List<String[]> productDetailList = new ArrayList<>();
                // Each detail field that is present and non-empty becomes one [label, text] row,
                // in this fixed order. Empty fields are skipped, so a product with only a
                // description and a dosage gets two rows.
                if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_deskripsi), product.getDescription()});
                }
                if (product.getComposition() != null && !product.getComposition().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_komposisi), product.getComposition()});
                }
                if (product.getIndication() != null && !product.getIndication().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_indikasi), product.getIndication()});
                }
                if (product.getDosage() != null && !product.getDosage().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_dosis), product.getDosage()});
                }
                if (product.getServe() != null && !product.getServe().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_serve), product.getServe()});
                }
                if (product.getStorage() != null && !product.getStorage().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_storage), product.getStorage()});
                }
                if (product.getAttention() != null && !product.getAttention().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_attention), product.getAttention()});
                }
                if (product.getSideEffect() != null && !product.getSideEffect().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_efek_samping), product.getSideEffect()});
                }
                if (product.getKemasan() != null && !product.getKemasan().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_kemasan), product.getKemasan()});
                }
                if (product.getMimsName() != null && !product.getMimsName().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_mims_name), product.getMimsName()});
                }
                if (product.getNomorIzinEdar() != null && !product.getNomorIzinEdar().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_nomor_izin_edar), product.getNomorIzinEdar()});
                }
                if (product.getFactory() != null && !product.getFactory().isEmpty()) {
                    productDetailList.add(new String[] {getString(R.string.product_detail_factory), product.getFactory()});
                }

                // A new adapter is set on every load, replacing the rows of the previous one.
                detailRecycler.setAdapter(new ProductDetailRecyclerAdapter(this, productDetailList));

                // Hidden first, so a reload without apoteker_peninjau_text does not keep the text
                // from an earlier load.
                LayoutUtils.getInstance().setVisibility(textViewApotekerKonten, false);
                if (DataUtils.getInstance().isValidString(response.body(), "apoteker_peninjau_text")) {
                    LayoutUtils.getInstance().setText(textViewApotekerKonten, response.body().get("apoteker_peninjau_text").getAsString());
                    LayoutUtils.getInstance().setVisibility(textViewApotekerKonten, true);
                }

                //---------------------------------------------------------------------------------
                // Pertanyaan jawaban
                boolean isTanyaJawabListShown = false;
                // The list layout is shown only when tanyajawab has a pertanyaan; the answer is
                // optional. A missing tanyajawab or pertanyaan leaves isTanyaJawabListShown false
                // and falls through to the empty state below.
                if (DataUtils.getInstance().isValid(response.body(), "tanyajawab")) {

                    JsonObject tanyaJawab = response.body().get("tanyajawab").getAsJsonObject();

                    if (DataUtils.getInstance().isValid(tanyaJawab, "pertanyaan")) {
                        JsonObject pertanyaan = tanyaJawab.get("pertanyaan").getAsJsonObject();

                        SpannableStringBuilder text = new StringStyleBuilder()
                                .addBold(pertanyaan.get("user").getAsString())
                                .addColored(" - " + AppUtils.getInstance().displayDate(pertanyaan.get("date").getAsString(), "d MMM yyy  HH:mm"), ContextCompat.getColor(this, R.color.colorPrimaryGrayDarkened))
                                .get();

                        LayoutUtils.getInstance().setText(textViewTanyaJawabPertanyaanUser, text);
                        LayoutUtils.getInstance().setVisibility(textViewTanyaJawabPertanyaanUser, true);

                        LayoutUtils.getInstance().setHtmlText(textViewTanyaJawabPertanyaanText, pertanyaan.get("text").getAsString());
                        LayoutUtils.getInstance().setVisibility(textViewTanyaJawabPertanyaanText, true);

                        // Without jawaban, the answer views keep their earlier text and
                        // visibility.
                        if (DataUtils.getInstance().isValid(tanyaJawab, "jawaban")) {
                            JsonObject jawaban = tanyaJawab.get("jawaban").getAsJsonObject();

                            text = new StringStyleBuilder()
                                    .addBold(jawaban.get("user").getAsString())
                                    .addColored(" - " + AppUtils.getInstance().displayDate(jawaban.get("date").getAsString(), "d MMM yyy  HH:mm"), ContextCompat.getColor(this, R.color.colorPrimaryGrayDarkened))
                                    .get();

                            LayoutUtils.getInstance().setText(textViewTanyaJawabJawabanUser, text);
                            LayoutUtils.getInstance().setVisibility(textViewTanyaJawabJawabanUser, true);

                            LayoutUtils.getInstance().setHtmlText(textViewTanyaJawabJawabanText, jawaban.get("text").getAsString());
                            LayoutUtils.getInstance().setVisibility(textViewTanyaJawabJawabanText, true);
                        }

                        // The see-all button opens the full question list and does not check
                        // login.
                        LayoutUtils.getInstance().setText(buttonTanyaJawab, "Lihat Semua   >");
                        buttonTanyaJawab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(act(), TanyaJawabActivity.class);
                                intent.putExtra("EXTRA_PRODUCT_ID", productId);
                                intent.putExtra("EXTRA_PRODUCT_NAME", product.getName());
                                intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
                                intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);
                                startActivity(intent);
                            }
                        });

                        LayoutUtils.getInstance().setVisibility(layoutTanyaJawabList, true);
                        LayoutUtils.getInstance().setVisibility(layoutTanyaJawabEmpty, false);
                        isTanyaJawabListShown = true;
                    }
                }

                // Empty state: the button asks a new question. When the user is not logged in, it
                // goes through login with FROM_LOGIN_TO_PERTANYAAN, so onActivityResult can open
                // the form after a successful login.
                if (!isTanyaJawabListShown) {
                    LayoutUtils.getInstance().setText(textViewTanyaJawabEmpty, getString(R.string.tanya_jawab_empty_description, productName));
                    LayoutUtils.getInstance().setText(buttonTanyaJawab, getString(R.string.tanya_produk));
                    buttonTanyaJawab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getDbHelper().getLoggedinAccount() != null) {
                                toTanyaJawabAdd();
                            } else {
                                Intent intent = new Intent(act(), LoginActivity.class);
                                intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                                startActivityForResult(intent, FROM_LOGIN_TO_PERTANYAAN);
                            }
                        }
                    });

                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabEmpty, true);
                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabList, false);
                }

                //---------------------------------------------------------------------------------
                // Rating
                // disable by product code
                boolean productCode = product.getProductTypeId().equals("3");
                // productCode is true for product type "3". Such products never show the rating
                // area, and the empty-state setup further down is skipped for them.
                boolean isShowReview = false;
                // The whole rating area is shown only when the product is not type "3" and config
                // SWITCH_ULASAN_ON is "1".
                if (!productCode && getDbHelper().getConfigParam("SWITCH_ULASAN_ON", "").equals("1") ) {
                    LayoutUtils.getInstance().setVisibility(ratingAllLayout, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(ratingAllLayout, false);
                }

                // Review content needs the same two conditions plus a valid productrating object.
                // Its lastdata holds the single latest review shown here.
                if (DataUtils.getInstance().isValid(response.body(), "productrating") && !productCode && getDbHelper().getConfigParam("SWITCH_ULASAN_ON", "").equals("1")) {
                    JsonObject rating = response.body().get("productrating").getAsJsonObject();
                    JsonObject lastData = rating.get("lastdata").getAsJsonObject();

                    LayoutUtils.getInstance().setText(ratingValue, rating.get("rating").getAsString());
                    LayoutUtils.getInstance().setText(ratingUserName, lastData.get("user_name").getAsString());
                    LayoutUtils.getInstance().setHtmlText(ratingUserDate, AppUtils.getInstance().displayDate(lastData.get("date").getAsString(), "d MMM yyyy  HH:mm"));
                    LayoutUtils.getInstance().setVisibility(ratingBarTopLayout, true);
                    LayoutUtils.getInstance().setText(ratingBarTopText, "(" + rating.get("rating").getAsString() + ")");

                    // A positive verification value shows the verified badge; 0 or less hides it.
                    if (lastData.get("verification").getAsInt() > 0) {
                        LayoutUtils.getInstance().setVisibility(ratingUserVerificationLayout, true);
                    } else {
                        LayoutUtils.getInstance().setVisibility(ratingUserVerificationLayout, false);
                    }

                    // judul and deskripsi may be JSON null; the views then keep their earlier
                    // text.
                    if (!lastData.get("judul").isJsonNull()) {
                        LayoutUtils.getInstance().setText(ratingUserTitle, lastData.get("judul").getAsString());
                    }

                    if (!lastData.get("deskripsi").isJsonNull()) {
                        LayoutUtils.getInstance().setText(ratingUserDescription, lastData.get("deskripsi").getAsString());
                    }

                    ratingBar.setRating(lastData.get("rate").getAsFloat());

                    LayoutUtils.getInstance().setText(ratingButton, "Lihat Semua   >");
                    ratingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductRatingActivity.class);
                            intent.putExtra("EXTRA_PRODUCT_ID", productId);
                            intent.putExtra("EXTRA_PRODUCT_NAME", productName);
                            intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
                            intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);
                            startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
                        }
                    });

                    // Stored for getCall. The like button sends this ID, and the helpfull count in
                    // the response replaces the button text.
                    ratingId = lastData.get("id").getAsInt();
                    ratingLikeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initApiCall(INDICATOR_CALL_LIKE_RATING);
                        }
                    });

                    // A helpfull value of null or 0 gives the default like text; 3 gives "Ulasan
                    // ini berguna bagi 3 orang".
                    if (!lastData.get("helpfull").isJsonNull()) {
                        if (lastData.get("helpfull").getAsInt() > 0) {
                            LayoutUtils.getInstance().setText(ratingLikeButton, "Ulasan ini berguna bagi " + lastData.get("helpfull").getAsString() + " orang");
                        } else {
                            LayoutUtils.getInstance().setText(ratingLikeButton, getString(R.string.product_rating_like_text));
                        }
                    } else {
                        LayoutUtils.getInstance().setText(ratingLikeButton, getString(R.string.product_rating_like_text));
                    }

                    LayoutUtils.getInstance().setVisibility(ratingLayout, true);
                    LayoutUtils.getInstance().setVisibility(ratingLayoutEmpty, false);
                    LayoutUtils.getInstance().setVisibility(ratingImage, true);
                    LayoutUtils.getInstance().setVisibility(ratingValue, true);
                    isShowReview = true;
                } else {
                    LayoutUtils.getInstance().setVisibility(ratingBarTopLayout, false);
                }

                // The empty rating state is also built when SWITCH_ULASAN_ON is off; it then sits
                // inside the hidden ratingAllLayout. Adding a review needs login, routed through
                // FROM_LOGIN_TO_ADD_RATING.
                if (!isShowReview && !productCode) {
                    LayoutUtils.getInstance().setVisibility(ratingLayout, false);
                    LayoutUtils.getInstance().setVisibility(ratingLayoutEmpty, true);
                    LayoutUtils.getInstance().setVisibility(ratingImage, false);
                    LayoutUtils.getInstance().setVisibility(ratingValue, false);
                    LayoutUtils.getInstance().setText(ratingButton, getString(R.string.product_rating_default_button_text));
                    LayoutUtils.getInstance().setText(ratingLikeButton, getString(R.string.product_rating_like_text));
                    // The [product] placeholder in the string resource is replaced with the
                    // product name.
                    LayoutUtils.getInstance().setText(ratingEmptyText, act().getString(R.string.product_rating_empty_text).replace("[product]", productName));
                    ratingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getDbHelper().getLoggedinAccount() != null) {
                                Intent intent = new Intent(act(), ProductRatingAddActivity.class);
                                intent.putExtra("EXTRA_PRODUCT_ID", productId);
                                intent.putExtra("EXTRA_PRODUCT_NAME", productName);
                                startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
                            } else {
                                Intent intent = new Intent(act(), LoginActivity.class);
                                intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                                startActivityForResult(intent, FROM_LOGIN_TO_ADD_RATING);
                            }
                        }
                    });
                }
                //---------------------------------------------------------------------------------
                 //Nyeting produk terkait
                List<Product> relatedList = product.getRelated().getData();
                // Related products come inside the detail response; an empty list hides the
                // section.
                if (relatedList.size() > 0) {
                    relatedLayout.setVisibility(View.VISIBLE);
                    relatedRecyclerTitle.setVisibility(View.VISIBLE);
                    relatedRecycler.setVisibility(View.VISIBLE);
                    relatedRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, relatedList));
                } else {
                    relatedLayout.setVisibility(View.GONE);
                    relatedRecyclerTitle.setVisibility(View.GONE);
                    relatedRecycler.setVisibility(View.GONE);
                }
                //---------------------------------------------------------------------------------
                // Nyeting produk terkait (OOS)
                if (product.isOutOfStock() && !product.getRequest()) {
                    // Out-of-stock alternatives are shown only for products that are out of stock
                    // and cannot be requested. In every other case this section is left as it was.
                    List<Product> relatedOOSList = product.getRelatedOOS().getData();
                    if (relatedOOSList.size() > 0) {
                        relatedOOSLayout.setVisibility(View.VISIBLE);
                        relatedOOSRecyclerTitle.setVisibility(View.VISIBLE);
                        relatedOOSRecycler.setVisibility(View.VISIBLE);
                        relatedOOSRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, relatedOOSList));
                    } else {
                        relatedOOSLayout.setVisibility(View.GONE);
                        relatedOOSRecyclerTitle.setVisibility(View.GONE);
                        relatedOOSRecycler.setVisibility(View.GONE);
                    }
                }
                //---------------------------------------------------------------------------------
                //disable/ enable cart
                final int step = product.getMultiplyQty();
                // Plus adds one multiplyQty step. The cap is the product maxQty, except that with
                // an apotek name a positive outlet stok replaces it. With step 2, field 4 and stok
                // 5, the result 6 is above 5, so the field stays 4. New text reaches the cart
                // through numberPickerTextWatcher.
                numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // firebase event
                        if (!isAddCart){
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("add_troli", bundle);
                            isAddCart = true;
                        }
                        // firebase end
                        Integer result = currentQuantity() + step;
                        DebugUtils.getInstance().v("result:"+result);
                        int stock;
                        if (getDbHelper().getApotekName() != null) {
                            stock = stok > 0 ? stok : product.getMaxQty();
                        } else {
                            stock = product.getMaxQty();
                        }

                        if (result <= stock) {
                            numberPickerText.setText(String.valueOf(result));
                        }
                    }
                }));
                // Minus takes one step off. A result below 0 is ignored: field 1 with step 2 gives
                // -1 and nothing changes. Reaching exactly 0 swaps the picker back to the buy
                // button, and textKetProduk also shows when outlet stok is 0.
                numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer result = currentQuantity() - step;
                        if (result >= 0) {
                            numberPickerText.setText(String.valueOf(result));
                        }

                        if (result == 0) {
                            buyProduct.setVisibility(View.VISIBLE);

                            if (stok == 0) {
                                textKetProduk.setVisibility(View.VISIBLE);
                            }

                            numberPickerLayout.setVisibility(View.GONE);
                        }
                    }
                }));

                // Turns each user edit of the quantity into a cart write. The value is clamped to
                // 0..maxQty, rounded up to a whole number of multiplyQty steps and, if that
                // overshoots maxQty, taken one step down. With maxQty 10 and step 3, typing 8
                // gives 9; typing 10 rounds up to 12 and ends at 9.
                numberPickerTextWatcher = new TextWatcher() {
                    public void afterTextChanged(Editable text) {
                        if (quantityChangedProgrammatically) return;
                        // Empty text counts as 0. The input filter allows digits only, so
                        // parseDouble sees an unsigned whole number.
                        Double value = text == null || text.toString().isEmpty() ? 0 : Double.parseDouble(text.toString());
                        Double maxQty = Double.parseDouble(product.getMaxQty().toString());
                        if (value > maxQty) {
                            value = maxQty;
                        } else if (value < 0) {
                            value = 0.0;
                        }

                        if (value > 0) {
                            double multiplyCount = Math.ceil(value / product.getMultiplyQty());
                            value = multiplyCount * product.getMultiplyQty();
                            if (value > product.getMaxQty()) {
                                value -= product.getMultiplyQty();
                            }
                        } else {
                            if (value <= 0) value = 0.0;
                        }

                        // The subtotal is price times the adjusted quantity, so 9 × 5000 gives
                        // 45000.
                        Double subTotal = product.getPrice() * value;

                        // setCart receives the product's current data with this quantity. The
                        // stock passed is product.getStock(), which the detail handler set from
                        // stok.
                        AppUtils.getInstance().setCart(thisProductDetailActivity, new Cart(
                                product.getID().toString(),
                                product.getImage(),
                                product.getName(),
                                product.getPrice(),
                                product.getPriceOld(),
                                product.getMaxQty(),
                                product.getMultiplyQty(),
                                product.getResep(),
                                value,
                                subTotal,
                                product.getSatuan(),
                                product.getPacket(),
                                product.getStock(),
                                typeSelling,
                                productIdSimilar
                        ));
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                };
                // Attached after each detail load. updateCartTotal detaches it and reattaches it
                // around its own setText.
                numberPickerText.addTextChangedListener(numberPickerTextWatcher);

                // First stock pass, based on the product's out-of-stock flag. Requestable products
                // get the request button and a "Stok terbatas" label; others get the out-of-stock
                // layout. The price container is anchored to the left of whichever button is
                // shown.
                if(product.isOutOfStock()) {
                    buyProduct.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams priceContainerLayoutParams = (RelativeLayout.LayoutParams) priceContainer.getLayoutParams();
                    if (product.getRequest()) {
                        requestLayout.setVisibility(View.VISIBLE);
                        priceContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.product_detail_activity_request);

                        stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pd_terbatas));
                        stockText.setText("Stok terbatas");
                        stockText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryCarrot));
                    } else {
                        outStockLayout.setVisibility(View.VISIBLE);
                        priceContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.product_detail_activity_outstock);
                        stockLayout.setVisibility(View.GONE);
                    }
                    priceContainer.setLayoutParams(priceContainerLayoutParams);
                } else {
                    buyProduct.setVisibility(View.VISIBLE);
                    outStockLayout.setVisibility(View.GONE);
                    stockLayout.setVisibility(View.VISIBLE);
                    stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stock));
                    stockText.setText("Stok tersedia");
                }


                // Second stock pass, based on the outlet stock copied into the product. It runs
                // after the first pass on every load, so where both set the same views, this
                // block's values are the ones left. Its else branch resets the buy button, the
                // out-of-stock layout and the stock label.
                if (getDbHelper().getApotekName() != null && product.getStock() == 0) {
                    buyProduct.setVisibility(View.VISIBLE);

                    // textKetProduk stays hidden for consultation products, whose button onCreate
                    // relabelled "Konsultasi".
                    if (textBeli.getText().equals("Konsultasi")) {
                        textKetProduk.setVisibility(View.GONE);
                    }else {
                        textKetProduk.setVisibility(View.VISIBLE);
                    }

                    RelativeLayout.LayoutParams priceContainerLayoutParams = (RelativeLayout.LayoutParams) priceContainer.getLayoutParams();
                    if (product.getRequest()) {
                        requestLayout.setVisibility(View.VISIBLE);
                        priceContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.product_detail_activity_request);

                        stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pd_terbatas));
                        stockText.setText("Stok terbatas");
                        stockText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryCarrot));
                    } else {
                        outStockLayout.setVisibility(View.VISIBLE);
                        textKetHabis.setVisibility(View.VISIBLE);
                        priceContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.product_detail_activity_outstock);
                        stockLayout.setVisibility(View.GONE);
                    }
                    priceContainer.setLayoutParams(priceContainerLayoutParams);
                } else {
                    buyProduct.setVisibility(View.VISIBLE);
                    outStockLayout.setVisibility(View.GONE);
                    stockLayout.setVisibility(View.VISIBLE);
                    stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stock));
                    stockText.setText("Stok tersedia");
                }


                // Shown only when the key exists, the text is non-empty and both views exist.
                // Gson's getAsString throws on a JSON null value, and the outer catch turns that
                // into the error message.
                if (response.body().has("detail_message")
                        && response.body().get("detail_message").getAsString() != null
                        && !response.body().get("detail_message").getAsString().isEmpty()
                        && detailMessage != null && detailMessageLayout != null) {
                    // <br>, <br/> and <br /> become line breaks. The match is case-sensitive, so
                    // <BR> stays as text.
                    String message = response.body().get("detail_message").getAsString().replaceAll("<br\\s*/?>", "\n");
                    detailMessage.setText(message);
                    LayoutUtils.getInstance().setVisibility(detailMessageLayout, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(detailMessageLayout, false);
                }

                //---------------------------------------------------------------------------------
                if (response.body().has("info_sehat")) {
                    // Health articles scroll horizontally. An empty list hides the section, and a
                    // response without info_sehat leaves the section as it was.
                    List<InfoSehat.Item> infoSehatList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("info_sehat"), new TypeToken<List<InfoSehat.Item>>() {}.getType());
                    InfoSehat.Adapter infoSehatAdapter = new InfoSehat.Adapter(this, infoSehatList);
                    infoSehatAdapter.setTag("home");
                    infoSehatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    infoSehatRecycler.setHasFixedSize(false);
                    infoSehatRecycler.setNestedScrollingEnabled(true);
                    infoSehatRecycler.setAdapter(infoSehatAdapter);

                    if (infoSehatList.size() <= 0) {
                        LayoutUtils.getInstance().setVisibility(infoSehatLayout, false);
                        LayoutUtils.getInstance().setVisibility(infoSehatTitle, false);
                    }
                }

                //---------------------------------------------------------------------------------

                // analytic halaman produk
                String slug = product.getName().toLowerCase().replaceAll("[^\\w]", "-");
                // The slug above differs from the share slug: every non-word character becomes a
                // hyphen, so "Vitamin C (500mg)" gives "vitamin-c--500mg-".
                Bundle bundle = new Bundle();
                bundle.putString("nama_produk", product.getName());
                bundle.putString("jenis_obat", product.getJenisObat());
                bundle.putString("url_produk", "https://www.shop.example/product/" +product.getID()+"/"+ slug);
                mFirebaseAnalytics.logEvent("halaman_produk", bundle);

                // facebook app event
                Bundle weData = new Bundle();
                weData.putString("product_name",product.getName());
                weData.putString("product_type",product.getJenisObat());
                weData.putString("product_url","https://www.shop.example/product/"+product.getID()+ "/" + slug);
                // The same product view is also logged through AppEventsLogger.
                AppEventsLogger weLogger = AppEventsLogger.newLogger(this);
                weLogger.logEvent("product_view", weData);

                // The page content replaces the default placeholder only after every section above
                // is bound.
                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

                // Must run after product and the watcher are set. It fills the picker from the
                // cart and chooses between the buy button and the picker.
                updateCartTotal();

                // Starts the chain of follow-up requests. Each success handler below starts the
                // next request, so a failed step does not start the later ones from here.
                initApiCall(INDICATOR_CALL_RECENT);
            } else if (indicator == INDICATOR_CALL_RECENT) {
                // Recent products arrive as a list under data; an empty list hides the section.
                List<Product> recentList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>(){}.getType());
                if (recentList.size() > 0) {
                    recentLayout.setVisibility(View.VISIBLE);
                    recentRecyclerTitle.setVisibility(View.VISIBLE);
                    recentRecycler.setVisibility(View.VISIBLE);
                    recentRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, recentList));
                } else {
                    recentLayout.setVisibility(View.GONE);
                    recentRecyclerTitle.setVisibility(View.GONE);
                    recentRecycler.setVisibility(View.GONE);
                }

                // Images and social proof both start here. The social-proof branch ends its own
                // path, while the images branch continues to the voucher book.
                initApiCall(INDICATOR_CALL_GET_PRODUCT_IMAGES);

                // personalize nta
                initApiCall(INDICATOR_CALL_SOCIAL_PROOF);
            } else if (indicator == INDICATOR_CALL_LIKE_RATING) {
                // The like response carries the new helpfull count.
                LayoutUtils.getInstance().setText(ratingLikeButton, "Ulasan ini berguna bagi "+ response.body().get("helpfull").getAsString() + " orang");
            } else if (indicator == INDICATOR_CALL_GET_PRODUCT_IMAGES) {
                // Without a main image URL, the slider stays empty and imageView keeps the noimage
                // drawable. The chain still continues to the voucher book.
                if (productImageUrl != null) {
                    imageView.setVisibility(View.GONE);

                    productImageList.clear();

                    // The large image is imageUrlLarge when it is set and not "null", unless the
                    // main URL is the noimage.png placeholder. Otherwise the main URL serves both
                    // sizes.
                    String largeImageUrl = (
                            !productImageUrl.contains("noimage.png") &&
                                    product.getImageUrlLarge() != null && !product.getImageUrlLarge().isEmpty() && !product.getImageUrlLarge().equals("null")
                                    ? product.getImageUrlLarge() : productImageUrl
                    );

                    productImageList.add(new ProductImage(
                            "default",
                            productImageUrl,
                            largeImageUrl
                            ));

                    // Extra images are added in response order after the "default" entry, so the
                    // slider starts at the main image.
                    List<ProductImage> otherProductImageList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("images"), new TypeToken<List<ProductImage>>() {}.getType());
                    for (int i = 0; i < otherProductImageList.size(); i++) {
                        productImageList.add(new ProductImage(
                                otherProductImageList.get(i).getPosition(),
                                otherProductImageList.get(i).getUrl(),
                                otherProductImageList.get(i).getUrlLarge()
                        ));
                    }

                    sliderAdapter.notifyDataSetChanged();
                }

                initApiCall(INDICATOR_CALL_VOUCHER_BOOK);
            } else if (indicator == INDICATOR_CALL_VOUCHER_BOOK) {
                // Same guard as at the top of the method, repeated before the pager is built.
                if (act() == null) return;
                else if (isFinishing()) return;

                List<VoucherOnBook> voucherBookList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<VoucherOnBook>>() {}.getType());
                // With no vouchers, the container stays hidden and the method returns here. The
                // mini-banner request is then not started, and the base handler is not called.
                if (voucherBookList.size() <= 0) return;

                viewPagerVoucherBook.setAdapter(new VoucherBookSliderAdapter(this, voucherBookList, sharedPreferences));
                // Keeps the page indicator in step with the voucher pager.
                viewPagerVoucherBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        pageIndicatorVoucherBook.setSelection(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });

                LayoutUtils.getInstance().setVisibility(voucherBookContainer, true);

                // Last step of the chain.
                initApiCall(INDICATOR_CALL_MINI_BANNER);
            } else if (indicator == INDICATOR_CALL_MINI_BANNER) {
                if (act() == null) return;
                else if (isFinishing()) return;

                // Without data_mini_banner, the layout is hidden and the method returns before the
                // base handler.
                if (DataUtils.getInstance().isValid(response.body(), "data_mini_banner")) {
                    JsonObject miniBanner = response.body().get("data_mini_banner").getAsJsonObject();
                    LayoutUtils.getInstance().setVisibility(layoutMiniBanner, true);
                    textMiniBanner.setText(miniBanner.get("label").getAsString());

                    JsonObject miniBannerData = null;
                    if (DataUtils.getInstance().isValid(miniBanner, "data")) {
                        miniBannerData = miniBanner.get("data").getAsJsonObject();
                    }

                    // Glide loads the image with all versions cached on disk and the slider
                    // placeholder used while loading and on error. Without image_url, the noimage
                    // drawable is shown instead.
                    if (DataUtils.getInstance().isValid(miniBannerData, "image_url")) {
                        Glide.with(act())
                                .load(miniBannerData.get("image_url").getAsString())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.slider_default)
                                .error(R.drawable.slider_default)
                                .into(imageMiniBanner);
                        // The image becomes a link only for a non-empty url that is not the text
                        // "null" in any letter case; RedirectHelper handles it on click.
                        if (DataUtils.getInstance().isValid(miniBannerData, "url") && miniBannerData.get("url").getAsString() != null && !miniBannerData.get("url").getAsString().isEmpty()
                                && !miniBannerData.get("url").getAsString().equalsIgnoreCase("null")) {
                            final String url = miniBannerData.get("url").getAsString();
                            imageMiniBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new RedirectHelper(act()).setUri(url).redirectHandled();
                                }
                            });
                        }
                    } else {
                        imageMiniBanner.setImageDrawable(ContextCompat.getDrawable(act(), R.drawable.noimage));
                    }
                } else {
                    LayoutUtils.getInstance().setVisibility(layoutMiniBanner, false);
                    return;
                }
            } else if (indicator == INDICATOR_CALL_SOCIAL_PROOF) {
                // The sold-count text arrives formatted from the server and is shown as it is.
                String productSoldStr = response.body().get("data").getAsJsonObject().get("product_sold_display").getAsString();
                textProductSold.setText(productSoldStr);
            } else if (indicator == INDICATOR_CALL_CHECK_STOCK_PRODUCT) {
                // Every entry in data is checked, and the last one with a stok field sets stok.
                // Entries that are not objects throw inside the inner try and are skipped.
                Set<Map.Entry<String, JsonElement>> entrySet = response.body().get("data").getAsJsonObject().entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    try {
                        if(entry.getValue().getAsJsonObject().has("stok")) {
                            stok = entry.getValue().getAsJsonObject().get("stok").getAsInt();
                        }
                    } catch(Exception e) {
                        String ex = e.getMessage();
                    }
                }
                // When stok is below the cart quantity, updateQtytoStock is called with stok; cart
                // 5 and stok 3 passes 3. If no entry had stok, stok keeps its earlier value, 0 on
                // the first call.
                if(stok < getDbHelper().getProductQuantityInCart(productId.toString())) {
                    getDbHelper().updateQtytoStock(productId.toString(), stok);
                }
                // A detail that arrived first copied stock 0: load it again with the known stock.
                if (product != null) loadData();
            }
            else if (indicator == 88 || indicator == 89) {
                // Wishlist indicators are handed to wishlistHelper; the base handler runs for them
                // too.
                wishlistHelper.doOnApiCallSuccess(indicator, response);
            }

            // Minimum-payment result: reads the consult flags and exclusions, then opens the
            // consultation screen.
            if(indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
                dismissLoading();

                dokterSiagaKonsulActive = false;
                dokterSiagaNeedFilePendukung = false;

                // The exclusion list and the supporting-file flag are read only when
                // doktersiaga_konsul_active is true.
                if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_konsul_active") &&
                        response.body().get("doktersiaga_konsul_active").getAsBoolean()) {
                    dokterSiagaKonsulActive = true;

                    StringBuilder builder = new StringBuilder();
                    if (DataUtils.getInstance().isValidString(response.body(), "doktersiaga_konsul_product_exclude")) {
                        builder.append(response.body().get("doktersiaga_konsul_product_exclude").getAsString());
                    }
                    if (builder.length() > 0) productCannotDokterSiaga = builder.toString();

                    if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_need_file_pendukung") &&
                            response.body().get("doktersiaga_need_file_pendukung").getAsBoolean()) {
                        dokterSiagaNeedFilePendukung = true;
                    }
                }

                // Runs on every success of this call, whether or not the consult is active.
                toDokterSiagaKonsul();
            } else {
                // Every indicator except minimum payment also reaches the base class, unless its
                // branch returned earlier.
                super.doOnApiCallSuccess(indicator, response);
            }

        } catch (Exception e) {
            // Any exception above lands here. The generic error is shown and the message goes to
            // the debug log.
            new MessageHelper(this)
                    .setMessage(getString(R.string.product_detail_error))
                    .show();
            DebugUtils.getInstance().v("ProductDetail exception: " + e.getMessage());
        }
    }

    /**
     * Builds the call for an indicator; unlisted indicators go to the base class.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == 71) {
            // Detail request with the product ID, the ads flag (false when unset) and the user ID.
            return getApiService().detailProduct(
                    productId,
                    fromAds != null ? fromAds : false,
                    getDbHelper().getUserId()
            );
        } else if (indicator == INDICATOR_CALL_RECENT) {
            return getApiService().recentProduct(
                    getDbHelper().getUserId(),
                    productId,
                    listId != null ? listId : ""
            );
        } else if (indicator == 88 || indicator == 89) {
            // The wishlist helper is given the product ID first and then asked for the call. When
            // it returns null, the base class is asked instead.
            wishlistHelper.setProductIdToBeSaved(productId);
            Call<JsonObject> callWishlist = wishlistHelper.getCall(indicator);
            if (callWishlist != null) return callWishlist;

            return super.getCall(indicator);
        } else if (indicator == INDICATOR_CALL_LIKE_RATING) {
            return getApiService().likeProductRating(ratingId);
        } else if (indicator == INDICATOR_CALL_GET_PRODUCT_IMAGES) {
            return getApiService().getProductImages(productId);
        } else if (indicator == INDICATOR_CALL_VOUCHER_BOOK) {
            return getApiService().getVoucherBookOnProductDetail(true);
        } else if (indicator == INDICATOR_CALL_MINI_BANNER) {
            return getApiService().getMiniBanner();
        } else if (indicator == INDICATOR_CALL_SOCIAL_PROOF) {
            return getApiService().getSocialProof(productId);
        } else if (indicator == INDICATOR_CALL_CHECK_STOCK_PRODUCT){
            // Stock is checked for the outlet code and the master value stored in the database
            // helper, with the product ID sent as text.
            int outlet_id = getDbHelper().getOutletCode();
            int masterBaru = getDbHelper().getMasterBaru();
            return getApiService().checkStockProduct(outlet_id, masterBaru, String.valueOf(productId));
        } else if (indicator == INDICATOR_CALL_GET_MINIMUM_PAYMENT){

            // Builds two pipe-joined ID lists from the cart. values holds every item, with gift
            // items carrying the BING_ prefix; valWithoutPrefix holds only non-gift items. Cart
            // [12, BING_7, 9 marked isBingkisan] gives values "12|BING_7|BING_9" and
            // valWithoutPrefix "12". An empty cart sends two empty strings.
            String values = "";
            String valWithoutPrefix = "";

            List<Cart> listCart = getDbHelper().getCart();
            if (listCart.size() > 0) {
                for (Cart cart: listCart) {
                    if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                        values += (cart.getProductId().startsWith("BING_") ? "" : "BING_") + cart.getProductId() + "|";
                    } else {
                        valWithoutPrefix += cart.getProductId() + "|";
                        values += cart.getProductId() + "|";
                    }
                }
                // Drops the trailing pipe. Pattern.quote is needed because a bare | is regex
                // alternation.
                values = values.replaceAll(Pattern.quote("|") + "$", "");
                valWithoutPrefix = valWithoutPrefix.replaceAll(Pattern.quote("|") + "$", "");
            }

            return getApiService().getCartValidation(valWithoutPrefix, values, getDbHelper().getUserId());
        }
        return super.getCall(indicator);
    }

    /**
     * Quantity currently in the picker field. Empty text counts as 0.
     */
    private int currentQuantity() {
        // The input filter only ensures digits, so Integer.parseInt still throws for text beyond
        // int range.
        String text = numberPickerText.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    @Override
    public String getTag() {
        return "ProductDetailActivity";
    }

    /**
     * Binds the screen for the product in the intent, or finishes when the intent has no usable
     * ID. Order matters: productId is parsed first, listId is read before the product is recorded
     * as seen, and all views and adapters are bound before loadData starts the detail request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);

        DebugUtils.getInstance().v("Create ProductDetailActivity");
        // Kept for anonymous classes that need the activity, such as the TextWatcher's setCart
        // call.
        thisProductDetailActivity = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (isIntentHasExtras(getIntent()) && getIntent().hasExtra(INDICATOR_EXTRA_PRODUCT_ID)) {
            account = act().getDbHelper().getLoggedinAccount();

            try {
                // The ID may be an Integer or a String. "123" parses to 123, "BING_5" opens the
                // gift detail and leaves productId null, and any other type also leaves it null. A
                // non-numeric String throws, is caught below and finishes the activity.
                Object param = getIntent().getExtras().get(INDICATOR_EXTRA_PRODUCT_ID);
                if (param instanceof Integer) {
                    productId = (Integer) param;
                } else if (param instanceof String) {
                    if (!((String) param).startsWith("BING_")) {
                        productId = Integer.valueOf((String)param);
                    } else {
                        DebugUtils.getInstance().v(getTag(), "product detail go to bingkisan");
                        // Forwards the gift ID and, when present, the name to
                        // BingkisanDetailActivity. This activity then finishes at the null check
                        // below.
                        Intent intent = new Intent(this, BingkisanDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_BINGKISAN_ID", (String)param);

                        if (getIntentExtra(INDICATOR_EXTRA_PRODUCT_NAME, String.class)) {
                            intent.putExtra("INDICATOR_EXTRA_BINGKISAN_NAME", getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME));
                        }

                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                DebugUtils.getInstance().v(getTag(), "product detail exception: " + e.getMessage());
                finish();
                return;
            }

            // Reached for gift IDs and for extras of another type.
            if (productId == null) {
                finish();
                return;
            }

            // Private preferences under the package name, later handed to the voucher slider
            // adapter.
            sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // Read before addProductSeenId further down, so the recent-products request gets the
            // list without this product.
            listId = getDbHelper().getProductSeenId();

            // Defaults to "" so onResume can call isEmpty on it; the detail response later
            // replaces it.
            productName = getIntentExtra(INDICATOR_EXTRA_PRODUCT_NAME, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME) : "";

            fromAds = getIntentExtra(INDICATOR_EXTRA_FROM_ADS, Boolean.class);

            productIdSimilar = getIntentExtra(INDICATOR_EXTRA_PRODUCT_ID_SIMILAR, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_ID_SIMILAR) : "";
            typeSelling = getIntentExtra(INDICATOR_EXTRA_PRODUCT_PERSONALIZE, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_PERSONALIZE) : "";
            DebugUtils.getInstance().v("onCreate: ProductDetailActivity: " + productId);
            DebugUtils.getInstance().v("Product ID similar: " + productIdSimilar);

            Toolbar toolbar = (Toolbar) findViewById(R.id.product_detail_activity_toolbar);
            defaultLayout = findViewById(R.id.product_detail_activity_layout_default);
            reloadLayout = findViewById(R.id.product_detail_activity_reload);
            mainLayout = findViewById(R.id.product_detail_activity_layout_main);
            swipeContainer = (SwipeRefreshLayout) findViewById(R.id.product_detail_activity_swipe);

            promoBanner = findViewById(R.id.product_detail_activity_promo_banner);

            buttonShare = findViewById(R.id.product_detail_activity_button_share);
            buttonWishlist = findViewById(R.id.product_detail_activity_button_wishlist);

            imageView = (ImageView) findViewById(R.id.product_detail_activity_image);
            logoProductType = (ImageView) findViewById(R.id.product_detail_activity_image_product_type);
            titleText = (TextView) findViewById(R.id.product_detail_activity_title);
            cashbackText = (TextView) findViewById(R.id.cashback_text_id);

            priceContainer = findViewById(R.id.product_detail_activity_price_container);
            priceText = (TextView) findViewById(R.id.product_detail_activity_price);
            priceTextOld = (TextView) findViewById(R.id.product_detail_activity_price_old);
            needResepText = (TextView) findViewById(R.id.product_detail_activity_text_need_resep);
            detailRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_recycler);
            detailMessageLayout = findViewById(R.id.product_detail_activity_detail_message_layout);
            detailMessage = (TextView) findViewById(R.id.product_detail_activity_detail_message);
            textViewApotekerKonten = (TextView) findViewById(R.id.textViewApotekerKonten);

            relatedRecyclerTitle = (TextView) findViewById(R.id.product_detail_activity_related_title);
            relatedRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_related_recycler);

            relatedOOSRecyclerTitle = (TextView) findViewById(R.id.product_detail_activity_related_oos_title);
            relatedOOSRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_related_oos_recycler);

            recentRecyclerTitle = (TextView) findViewById(R.id.product_detail_activity_recent_title);
            recentRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_recent_recycler);
            // The recent title starts hidden; the recent-products response decides whether it
            // shows.
            recentRecyclerTitle.setVisibility(View.GONE);

            outStockLayout = findViewById(R.id.product_detail_activity_outstock);
            textKetHabis = (TextView) findViewById(R.id.product_detail_activity_habis);
            requestLayout = findViewById(R.id.product_detail_activity_request);

            numberPickerLayout = findViewById(R.id.product_detail_activity_numberpicker_layout);

            relatedLayout = findViewById(R.id.product_detail_activity_related_layout);
            relatedOOSLayout = findViewById(R.id.product_detail_activity_related_oos_layout);
            recentLayout = findViewById(R.id.product_detail_activity_recent_layout);
            infoSehatLayout = findViewById(R.id.product_detail_activity_blog_layout);

            numberPickerPlus = (Button) findViewById(R.id.product_detail_activity_numberpicker_plus);
            numberPickerMinus = (Button) findViewById(R.id.product_detail_activity_numberpicker_minus);
            numberPickerText = (EditText) findViewById(R.id.product_detail_activity_numberpicker_text);
            totalText = (TextView) findViewById(R.id.product_detail_activity_total_text);

            layoutTanyaJawabList = findViewById(R.id.product_detail_activity_tanyajawab_list);
            layoutTanyaJawabEmpty = findViewById(R.id.product_detail_activity_tanyajawab_empty);
            textViewTanyaJawabEmpty = (TextView) findViewById(R.id.product_detail_activity_tanyajawab_empty_text);
            textViewTanyaJawabPertanyaanUser = (TextView) findViewById(R.id.product_detail_activity_tanyajawab_pertanyaan_user);
            textViewTanyaJawabPertanyaanText = (TextView) findViewById(R.id.product_detail_activity_tanyajawab_pertanyaan_text);
            textViewTanyaJawabJawabanUser = (TextView) findViewById(R.id.product_detail_activity_tanyajawab_jawaban_user);
            textViewTanyaJawabJawabanText = (TextView) findViewById(R.id.product_detail_activity_tanyajawab_jawaban_text);
            buttonTanyaJawab = (Button) findViewById(R.id.product_detail_activity_tanyajawab_button);

            // Rating
            ratingAllLayout = findViewById(R.id.product_detail_activity_all_layout);
            ratingLayout = findViewById(R.id.product_detail_activity_rating_content);
            ratingLayoutEmpty = findViewById(R.id.product_detail_activity_rating_empty);

            ratingImage = (ImageView) findViewById(R.id.product_detail_activity_rating_image);
            ratingValue = (TextView) findViewById(R.id.product_detail_activity_rating_text);
            ratingBar = (RatingBar) findViewById(R.id.product_detail_activity_rating_bar);
            ratingUserName = (TextView) findViewById(R.id.product_detail_activity_rating_name);
            ratingUserDate = (TextView) findViewById(R.id.product_detail_activity_rating_date);
            ratingUserVerification = (TextView) findViewById(R.id.product_detail_activity_rating_verification);
            ratingUserVerificationLayout = (RelativeLayout) findViewById(R.id.product_detail_activity_rating_verification_layout);
            ratingUserTitle = (TextView) findViewById(R.id.product_detail_activity_rating_title);
            ratingUserDescription = (TextView) findViewById(R.id.product_detail_activity_rating_description);
            ratingLikeButton = (TextView) findViewById(R.id.product_detail_activity_rating_like_button);

            ratingButton = (Button) findViewById(R.id.product_detail_activity_rating_main_button);
            ratingEmptyText = (TextView) findViewById(R.id.product_detail_activity_rating_empty_text);
            // Rating end

            voucherBookContainer = findViewById(R.id.voucherBookContainer);
            viewPagerVoucherBook = (SliderViewPager) findViewById(R.id.viewPagerVoucherBook);
            pageIndicatorVoucherBook = (PageIndicatorView) findViewById(R.id.pageIndicatorVoucherBook);

            scrollView = (NestedScrollViewWithListener) findViewById(R.id.product_detail_activity_scroll);

            ratingBarTopLayout = findViewById(R.id.product_detail_activity_rating_bar_top_layout);

            stockLayout = findViewById(R.id.product_detail_activity_stock_layout);
            ratingBarTopText = (TextView) findViewById(R.id.product_detail_activity_rating_bar_top_text);
            stockText = (TextView) findViewById(R.id.product_detail_activity_stock_text);
            stockImage = (ImageView) findViewById(R.id.product_detail_activity_stock_image);

            layoutLiveChat = (RelativeLayout) findViewById(R.id.product_detail_layout_live_chat);
            buttonLiveChat = findViewById(R.id.product_detail_button_livechat);

            layoutMiniBanner = findViewById(R.id.product_detail_activity_mini_banner_layout);
            textMiniBanner = (TextView) findViewById(R.id.product_detail_activity_mini_banner_title);
            imageMiniBanner = (ImageView) findViewById(R.id.product_detail_activity_mini_banner_image);

            reportText = (TextView) findViewById(R.id.product_detail_activity_rating_report_button);
            layoutReport = (LinearLayout) findViewById(R.id.product_detail_activity_report_comment_layout);
            reportButton = (Button) findViewById(R.id.product_detail_activity_report_comment_button);
            layoutSuccessReport = (LinearLayout) findViewById(R.id.product_detail_activity_reportsuccess_coment_layout);
            reportFill = (EditText) findViewById(R.id.editTextComplain);
            buyProduct = (RelativeLayout) findViewById(R.id.btn_buy_product);
            buyProduct2 = (RelativeLayout) findViewById(R.id.btn_buy_product2);
            iconBeliProduk = (ImageView) findViewById(R.id.icon_beli_produk);
            textBeli = (TextView) findViewById(R.id.text_beli_produk);
            textProductSold = (TextView) findViewById(R.id.text_product_sold);
            textObatGenerik = (TextView) findViewById(R.id.product_detail_info_generik);
            textKetProduk = (TextView) findViewById(R.id.text_ket_produk);

            final TranslateAnimation animShow = new TranslateAnimation(0, 0, 0, 100);
            animShow.setDuration(200);
            animShow.setFillAfter(true);

            final TranslateAnimation animHide = new TranslateAnimation(0, 0, 0, -100);
            animHide.setDuration(200);
            animHide.setFillAfter(true);

            // Moves the live-chat button out of the way while scrolling. On start it slides down
            // by its height plus 150 px over 200 ms (a height of 120 gives 270); on stop it
            // returns to 0. clearAnimation first drops any view Animation still set on it.
            scrollView.setOnScrollListener(new NestedScrollViewWithListener.OnScrollListener() {
                @Override
                public void onScrollStarted() {
                    if (layoutLiveChat == null) return;

                    int bottomMargin = layoutLiveChat.getHeight() + 150;

                    layoutLiveChat.clearAnimation();
                    layoutLiveChat.animate().translationY(bottomMargin)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(200);
                }

                @Override
                public void onScrollStopped() {
                    if (layoutLiveChat == null) return;

                    layoutLiveChat.clearAnimation();
                    layoutLiveChat.animate().translationY(0)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(200);
                }
            });

            // Tags scroll horizontally. The adapter starts empty, and setTags fills it after the
            // detail loads.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            tagAdapter = new TagAdapter(act(), tagList);
            tagRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_tag_recycler);
            tagRecycler.setLayoutManager(linearLayoutManager);
            tagRecycler.setAdapter(tagAdapter);

            // Gambar-gambar produk
            sliderViewPager = (SliderViewPager) findViewById(R.id.product_detail_activity_slider_view_pager);
            sliderIndicator = (PageIndicatorView) findViewById(R.id.product_detail_activity_slider_indicator);

            infoSehatTitle = findViewById(R.id.product_detail_activity_blog_title);
            infoSehatRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_blog_recycler);

            // The slider is set up empty here and filled by the images response.
            sliderAdapter = new ProductDetailImageSliderAdapter(ProductDetailActivity.this, productImageList, true);

            sliderViewPager.setAdapter(sliderAdapter);
            sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    sliderIndicator.setSelection(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The toolbar starts with the name from the intent; the detail response replaces it
            // with the product name.
            initToolbar(toolbar, productName);

            detailRecycler.setLayoutManager(new LinearLayoutManager(this));
            detailRecycler.setHasFixedSize(false);
            // The detail rows scroll with the page rather than on their own.
            detailRecycler.setNestedScrollingEnabled(false);

            relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            relatedRecycler.setHasFixedSize(false);
            relatedRecycler.setNestedScrollingEnabled(true);

            relatedOOSRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            relatedOOSRecycler.setHasFixedSize(false);
            relatedOOSRecycler.setNestedScrollingEnabled(true);

            recentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recentRecycler.setHasFixedSize(false);
            recentRecycler.setNestedScrollingEnabled(true);

            // Records this product as seen, after listId was read above.
            getDbHelper().addProductSeenId(AppUtils.getInstance().standardNumberFormat(productId));

            // A non-positive ID never loads, so the default layout stays. The outlet stock check
            // runs only when an apotek name is set and goes out beside the detail call, so either
            // response may arrive first.
            if (productId > 0) {
                loadData();
                if (getDbHelper().getApotekName() != null) {
                    initApiCall(INDICATOR_CALL_CHECK_STOCK_PRODUCT);
                }
            }

            // Rejects any insertion that contains a non-digit: typing 5 passes, while pasting
            // "12a" inserts nothing. Returning null accepts the input unchanged.
            InputFilter filter = new InputFilter(){
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; ++i) {
                        if (!Character.isDigit(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                }
            };
            // setFilters replaces any filters the field had before.
            numberPickerText.setFilters(new InputFilter[]{ filter });

            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });

            reloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultLayout.setVisibility(View.VISIBLE);
                    reloadLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    loadData();
                }
            });

            // validate product prekursor
            if (getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI") != null && !getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI").isEmpty()){
                // Config PRODUCT_PREKURSOR_KONSULTASI is a comma-separated ID list. When this
                // product's ID matches an entry, the buy button is relabelled "Konsultasi".
                // Entries are compared as they are, so the list "12, 34" does not match 34 because
                // of the space.
                String prekursor = getDbHelper().getConfigParam("PRODUCT_PREKURSOR_KONSULTASI");
                String[] arrPrekursor = prekursor.split(",");
                List<String> listPrekursor = new ArrayList<>();
                for (String item_product : arrPrekursor) {
                    listPrekursor.add(item_product);
                }
                DebugUtils.getInstance().v("list produk prekursor:"+listPrekursor.size());
                if (listPrekursor.size()>0){
                    for (int x = 0; x < listPrekursor.size(); x++) {
                        if (productId.toString().equals(listPrekursor.get(x))) {
                            textBeli.setText("Konsultasi");
                            textKetProduk.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // The button's behaviour is chosen once, here, from its label. Consultation products
            // add to the cart and request the minimum-payment check; other products animate into
            // the cart.
            if(textBeli.getText().equals("Konsultasi")){

                textKetProduk.setVisibility(View.GONE);
                // Consult flow: hides both buy buttons, shows loading and adds one step of the
                // product to the cart (quantity multiplyQty, subtotal price × multiplyQty, stock
                // 0). It then starts the minimum-payment call, whose success opens KonsulActivity
                // and whose failure brings back buyProduct. product must already be loaded, or the
                // tap throws.
                buyProduct.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("BUKA_FORM", bundle);

                        buyProduct.setVisibility(View.GONE);
                        buyProduct2.setVisibility(View.GONE);
                        textKetProduk.setVisibility(View.GONE);
                        showLoading();

                        double defaultSubTotal = product.getPrice() * product.getMultiplyQty();
                        String statusPacket = product.getSatuan();

                        AppUtils.getInstance().addToCart(act(), new Cart(
                                String.valueOf(product.getID()),
                                product.getImage(),
                                product.getName(),
                                product.getPrice(),
                                product.getPriceOld(),
                                product.getMaxQty(),
                                product.getMultiplyQty(),
                                product.getResep(),
                                product.getMultiplyQty(),
                                defaultSubTotal, statusPacket,
                                product.getPacket(),
                                0,
                                "", ""
                        ));
                        initApiCall(INDICATOR_CALL_GET_MINIMUM_PAYMENT);
                    }
                }));
            } else {

                // Normal buy flow: swaps in buyProduct2, waits 100 ms, then flies it to the cart
                // menu icon over 300 ms. When the flight ends, the picker appears and one step is
                // added, capped like the plus button, and the TextWatcher writes that to the cart.
                buyProduct.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // firebase event
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("add_troli", bundle);
                        // firebase end
                        buyProduct.setVisibility(View.GONE);
                        buyProduct2.setVisibility(View.VISIBLE);
                        textKetProduk.setVisibility(View.GONE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Needs menuItemCart, which is set by the runnable that
                                // onCreateOptionsMenu posts.
                                new CircleAnimationUtil()
                                        .attachActivity(act())
                                        .setTargetView(buyProduct2)
                                        .setMoveDuration(300)
                                        .setDestView(menuItemCart.getActionView())
                                        .setAnimationListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                numberPickerLayout.setVisibility(View.VISIBLE);
                                                buyProduct2.setVisibility(View.GONE);

                                                // Skipped while the detail has not loaded; only the
                                                // picker and the toast then appear.
                                                if(product != null){
                                                    int step = product.getMultiplyQty();
                                                    Integer result = currentQuantity() + step;
                                                    int stock;
                                                    if (getDbHelper().getApotekName() != null) {
                                                        stock = stok > 0 ? stok : product.getMaxQty();
                                                    } else {
                                                        stock = product.getMaxQty();
                                                    }

                                                    if (result <= stock) {
                                                        numberPickerText.setText(String.valueOf(result));
                                                    }
                                                }

                                                Toast.makeText(ProductDetailActivity.this, "Masuk ke keranjang...", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {
                                            }
                                        })
                                        .startAnimation();
                            }
                        }, 100);
                    }
                }));
            }


            // Tapping the top rating summary scrolls the page to the rating section over 500 ms.
            ratingBarTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator.ofInt(scrollView, "scrollY",  ratingAllLayout.getTop()).setDuration(500).start();
                }
            });

            // Created here for the wishlist button, which the detail handler binds, and for
            // getCall with indicators 88 and 89.
            wishlistHelper = new WishlistHelper(this);

            // INIT LIVE CHAT LAYOUT=================================================
            if (getDbHelper().getConfigParam("LIVE_CHAT_CONFIG", "").equals("1")) {
                // Live chat shows only when LIVE_CHAT_CONFIG is "1". The button's background must
                // be an AnimationDrawable for the cast below; onPause stops the animation and
                // onResume starts it again.
                layoutLiveChat.setVisibility(View.VISIBLE);
                buttonLiveChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatUtils.getInstance().initChat(act());
                    }
                });

                if (buttonLiveChat != null) {
                    liveChatAnimation = (AnimationDrawable) buttonLiveChat.getBackground();
                    liveChatAnimation.start();
                }
            } else {
                layoutLiveChat.setVisibility(View.GONE);
                if (liveChatAnimation != null) {
                    liveChatAnimation.stop();
                }
            }
            // END INIT LIVE CHAT LAYOUT=============================================


            layoutReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            // The report link opens ReportDialogActivity without waiting for a result.
            reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(act(), ReportDialogActivity.class));
                }
            });

            // getLayoutTransition returns null unless the layout has a LayoutTransition, so this
            // container and layoutReport above need one for CHANGING to be enabled.
            layoutSuccessReport.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            // Submitting a report expands the success message to its content height, collapses the
            // form to 0 and clears its text. After 3 s the success message collapses again. With
            // CHANGING enabled, these height changes animate.
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewGroup.LayoutParams layoutSuccess = layoutSuccessReport.getLayoutParams();

                    layoutSuccess.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutSuccessReport.setLayoutParams(layoutSuccess);

                    ViewGroup.LayoutParams layoutParams = layoutReport.getLayoutParams();
                    layoutParams.height = 0;
                    layoutReport.setLayoutParams(layoutParams);

                    // clear report text
                    reportFill.setText("");

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Cancels runnableCheck on handlerCheck when both have been set.
                            if (handlerCheck != null && runnableCheck != null) {
                                handlerCheck.removeCallbacks(runnableCheck);
                            }
                            ViewGroup.LayoutParams layoutSuccessHide = layoutSuccessReport.getLayoutParams();

                            layoutSuccessHide.height = 0;
                            layoutSuccessReport.setLayoutParams(layoutSuccessHide);

                        }
                    }, 3000);
                }
            });

        } else {
            DebugUtils.getInstance().v(getTag(), "product detail extra empty");
            finish();
        }
    };

    /**
     * Routes results by request code. FROM_SOMEWHERE_NEED_RELOAD reloads whatever the result. The
     * login codes resume the question or rating form on RESULT_OK and otherwise show the
     * need-login message. Code 87 is handed to wishlistHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FROM_SOMEWHERE_NEED_RELOAD) {
            loadData();
        } else if (requestCode == FROM_LOGIN_TO_PERTANYAAN) {
            if (resultCode == RESULT_OK) {
                toTanyaJawabAdd();
            } else {
                Toast.makeText(this, getString(R.string.need_login), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == FROM_LOGIN_TO_ADD_RATING) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(act(), ProductRatingAddActivity.class);
                intent.putExtra("EXTRA_PRODUCT_ID", productId);
                intent.putExtra("EXTRA_PRODUCT_NAME", productName);
                startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
            } else {
                Toast.makeText(this, getString(R.string.need_login), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 87) {
            wishlistHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inflates the cart-only menu. A posted runnable, which runs after this method returns, then
     * binds the cart item to the view with the same ID found in the activity layout. menuItemCart
     * stays null until that runnable runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_cart_only, menu);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
                View view = findViewById(R.id.menu_cart_only_cart);
                menuItemCart.setActionView(view);
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // views are not bound when onCreate finished early
        if (swipeContainer != null) {
            swipeContainer.cancelPendingInputEvents();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (liveChatAnimation != null) {
            liveChatAnimation.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page with the ID and, when known, the name, for example "Product Detail (123 -
        // Vitamin C)". The cart is read again because other screens may have changed it.
        AppUtils.getInstance().addTrackingPage(act(), "Product Detail (" + productId + (!productName.isEmpty() ? " - " + productName : "") + ")");
        updateCartTotal();

        if (liveChatAnimation != null) {
            liveChatAnimation.start();
        }
    }

    /**
     * Fills popupDialog with the three prescription steps and shows it with a transparent window
     * background. popupDialog must already exist, as the detail handler creates it just before
     * calling this.
     */
    public void showPopup(){
        popupDialog.setContentView(R.layout.popup_resep);

        textClose = popupDialog.findViewById(R.id.popup_resep_btn_close);
        textPopup1 = popupDialog.findViewById(R.id.popup_resep_text1);
        textPopup2 = popupDialog.findViewById(R.id.popup_resep_text2);
        textPopup3 = popupDialog.findViewById(R.id.popup_resep_text3);

        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

        textPopup1.setText(Html.fromHtml("Lanjutkan pembelian sampai ke \"<b>Keranjang Belanja</b>\""));
        textPopup2.setText(Html.fromHtml("Klik \"<b>Konsultasi Dokter</b>\" dan isi form"));
        textPopup3.setText(Html.fromHtml("Setelah konsultasi dokter selesai, kamu bisa dapat resep dokter untuk obat ini"));

        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
    }


    /**
     * Opens KonsulActivity with the whole cart wrapped in CheckoutCarts. The excluded-products
     * text and the supporting-file flag are added only when present.
     */
    public void toDokterSiagaKonsul() {
        CheckoutCarts data = new CheckoutCarts();
        data.setCartList(getDbHelper().getCart());

        // The consult button's click logs the same BUKA_FORM event before the minimum-payment
        // call.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("BUKA_FORM", bundle);

        Intent intent = new Intent(this, KonsulActivity.class);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", data);
        if (productCannotDokterSiaga != null && !productCannotDokterSiaga.isEmpty()) {
            intent.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga);
        }
        if(dokterSiagaNeedFilePendukung) {
            intent.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG", true);
        }
        startActivityForResult(intent,INDICATOR_INTENT_DOKTERSIAGA_KONSUL);
    }


    /**
     * Syncs the picker and the cart total with the database cart. With a product loaded, it writes
     * the stored quantity into the field, using the apotek quantity when an apotek name is set,
     * and shows the picker instead of the buy button when the cart holds any. It then sums every
     * cart subtotal into totalText and refreshes the cart badge. Before the detail loads, only the
     * total part runs.
     */
    public void updateCartTotal() {
        try {
            if (product != null) {
                // The flag and the listener removal both keep this setText from reaching the
                // TextWatcher, which would otherwise write the displayed quantity back into the
                // cart.
                quantityChangedProgrammatically = true;
                numberPickerText.removeTextChangedListener(numberPickerTextWatcher);
                DebugUtils.getInstance().v("test stock pd:" + getDbHelper().getProductStockInCart(product.getID().toString()));
                DebugUtils.getInstance().v("test quantity pd:" + getDbHelper().getProductQuantityInCart(product.getID().toString()));

                if (getDbHelper().getApotekName() != null) {
                    numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(getDbHelper().getProductQuantityApotek(product.getID().toString())));
                } else {
                    numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(getDbHelper().getProductQuantityInCart(product.getID().toString())));
                }

                // Puts the cursor after the number so further typing appends to it.
                numberPickerText.setSelection(numberPickerText.length());
                numberPickerText.addTextChangedListener(numberPickerTextWatcher);
                quantityChangedProgrammatically = false;

                // Visibility follows the cart quantity even when the apotek quantity was shown
                // above.
                if (getDbHelper().getProductQuantityInCart(product.getID().toString()) > 0) {
                    buyProduct.setVisibility(View.GONE);
                    numberPickerLayout.setVisibility(View.VISIBLE);

                    // Records how the product was reached, as a similar product or from a
                    // personalised list, when the intent carried one.
                    if (productIdSimilar != null) {
                        if (!productIdSimilar.equals("")) {
                            getDbHelper().updateProductLinkSelling(product.getID(), "similar", productIdSimilar);
                        }
                    }

                    if (typeSelling != null) {
                        if (!typeSelling.equals("")) {
                            getDbHelper().updateProductLinkSelling(product.getID(), typeSelling, "");
                        }
                    }
                }
            }

            // The total covers every cart row, not just this product: subtotals 45000 and 12000
            // show as 57000, formatted.
            Double price = 0.0;
            List<Cart> dataCart = getDbHelper().getCart();
            for (Cart item : dataCart) {
                price += item.getSubtotal();
            }
            totalText.setText(AppUtils.getInstance().currencyFormat(price));
            setBadgeCount(this, menuItemCart);
        } catch (StackOverflowError e) {}
    }
}
