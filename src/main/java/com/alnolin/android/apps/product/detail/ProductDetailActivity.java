/*
 * Shows one product's detail page. It reads a product ID from the launching intent, loads the
 * product, and fills in the price, stock, description sections, tags and popups. The user can put
 * multiples of the product's order step into the cart. After the detail request succeeds, the
 * other sections load one request at a time: images, sold count, voucher book, mini banner,
 * questions, related products, and, for logged-in users, last-seen products and articles. Ratings
 * and a view-tracking hit are requested outside that chain. The picker's text watcher writes the
 * quantity to the cart, and updateCartTotal reads it back with the watcher detached.
 */
package com.alnolin.android.apps.product.detail;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.home.beranda.SliderViewPager;
import com.alnolin.android.apps.home.infosehat.InfoSehat;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.product.adapter.ProductGridAdapter;
import com.alnolin.android.apps.product.model.ResponseRating;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.product.objects.ProductImage;
import com.alnolin.android.apps.product.productrating.ProductRatingActivity;
import com.alnolin.android.apps.product.productrating.ProductRatingAdapter;
import com.alnolin.android.apps.product.productrating.ProductRatingAddActivity;
import com.alnolin.android.apps.product.tanyajawab.TanyaJawabActivity;
import com.alnolin.android.apps.product.tanyajawab.TanyaJawabAddActivity;
import com.alnolin.android.apps.product.tanyajawab.TanyaJawabItem;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.apps.voucher.voucherbook.VoucherBookSliderAdapter;
import com.alnolin.android.apps.voucher.voucherbook.VoucherOnBook;
import com.alnolin.android.apps.wishlist.WishlistHelper;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.Constant;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.NestedScrollViewWithListener;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;
import com.tiktok.TikTokBusinessSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Request indexes, request codes and the view fields below are all shared between onCreate,
 * getCall, the two API result handlers and the cart helpers, so a field set in one place is often
 * read in another.
 */
public class ProductDetailActivity extends ApiSupportedActivity {
    /**
     * Keys of the launch extras. The product ID extra may hold an Integer or a String. A String
     * starting with BING_ sends the user to the gift-package screen instead, and any other String
     * must parse as an integer.
     */
    public static final String INDICATOR_EXTRA_PRODUCT_ID = "INDICATOR_EXTRA_PRODUCT_ID";
    public static final String INDICATOR_EXTRA_PRODUCT_NAME = "INDICATOR_EXTRA_PRODUCT_NAME";
    public static final String INDICATOR_EXTRA_FROM_ADS = "INDICATOR_EXTRA_FROM_ADS";
    public static final String INDICATOR_EXTRA_PRODUCT_ID_SIMILAR = "INDICATOR_EXTRA_PRODUCT_ID_SIMILAR";
    public static final String INDICATOR_EXTRA_PRODUCT_PERSONALIZE = "INDICATOR_EXTRA_PRODUCT_PERSONALIZE";
    /**
     * Put on the result intent together with the product ID when the detail request fails without
     * a reload page, so the caller gets RESULT_OK with this flag set.
     */
    public static final String INDICATOR_EXTRA_REMOVE_PRODUCT = "INDICATOR_EXTRA_REMOVE_PRODUCT";
    /**
     * Request indexes. getCall maps each to an API call, and doOnApiCallSuccess and
     * doOnApiCallFail branch on the same values, so a new index needs a case in all three. The
     * wishlist indexes are tested in the same if-chains, so a value equal to one of them would be
     * taken by whichever branch comes first.
     */
    private static final int INDICATOR_CALL_GET_PRODUCT_DETAIL = 1;
    private static final int INDICATOR_CALL_GET_PRODUCT_IMAGES = 3;
    private static final int INDICATOR_CALL_VOUCHER_BOOK = 4;
    private static final int INDICATOR_CALL_MINI_BANNER = 5;
    private static final int INDICATOR_CALL_SOCIAL_PROOF = 6;
    private static final int INDICATOR_CALL_GET_PRODUCT_BLOGS = 13;
    private static final int INDICATOR_CALL_GET_PRODUCT_RATING = 8;
    private static final int INDICATOR_CALL_GET_QUESTION = 10;
    private static final int INDICATOR_CALL_GET_PRODUCT_RELATED = 11;
    private static final int INDICATOR_CALL_GET_LASTSEEN_PRODUCT = 12;
    private static final int INDICATOR_CALL_TRACK_PRODUCT_VIEW = 14;
    /**
     * Request codes for startActivityForResult. 52 reloads the product on return whatever the
     * result. 53 and 54 carry on with asking a question or adding a rating once login returns
     * RESULT_OK.
     */
    public final int FROM_SOMEWHERE_NEED_RELOAD = 52;
    public final int FROM_LOGIN_TO_PERTANYAAN = 53;
    public final int FROM_LOGIN_TO_ADD_RATING = 54;
    /**
     * Defaults to true when the extra is absent. It decides whether outlet and pharmacy IDs go
     * into the detail request, whether the remaining-stock label may show, and whether cart
     * quantities are clamped to stock and the max-quantity toast appears.
     */
    boolean isSelectedApotek = true;
    TextView needPrescriptionText;
    EditText numberPickerText;
    AppCompatButton numberPickerMinus, numberPickerPlus, numberPickerPlusDisable;
    Dialog popupDialog;
    TextView detailMessage;
    AppCompatTextView tvSend;
    NestedScrollViewWithListener scrollView;
    LinearLayout ratingLayoutEmpty;
    Button ratingButton;
    ImageView ratingImage;
    View layoutMiniBanner;
    ImageView imageMiniBanner;
    TextView textMiniBanner;
    /**
     * Created in the detail success handler. updateCartTotal detaches it and re-attaches it around
     * its own setText, and only does so once product is set, which happens just before this
     * watcher is built.
     */
    TextWatcher numberPickerTextWatcher;
    TextView textPopup1;
    TextView textPopup3;
    TextView textPopup2;
    TextView textClose;
    String productName;
    AppCompatImageView ivSend;
    ImageView ivGeneric;
    View mainLayout;
    LinearLayout layoutCashback;
    TextView cashbackText;
    View buttonWishlist;
    View promoBanner;
    TextView priceText;
    RelativeLayout buyProduct;
    RelativeLayout layoutCartContainer;
    String productIdSimilar;
    String typeSelling;
    View defaultLayout;
    TextView textBeli;
    View voucherBookContainer;
    LinearLayout lLastSeen;
    View relatedLayout;
    View relatedOOSLayout;
    Button buttonTanyaJawab;
    TextView ratingEmptyText;
    LinearLayout ratingAllLayout;
    TextView stockText;
    TextView totalText;
    ImageView stockImage;
    AppCompatTextView tvRemainingStock;
    RecyclerView ratingRecycler;
    SliderViewPager viewPagerVoucherBook;
    View reloadLayout;
    TextView ratingBarTopText;
    View ratingBarTopLayout;
    TextView textObatGenerik;
    TextView tvGeneric;
    /**
     * Backing list of tagAdapter. setTags clears and refills it in place, so the adapter keeps the
     * same list reference and only needs a change notification.
     */
    private final List<Tag> tagList = new ArrayList<>();
    String productImageUrl;
    Account account;
    View buttonShare;
    View detailMessageLayout;
    RecyclerView detailRecycler;
    Boolean fromAds;
    View infoSehatLayout;
    RecyclerView infoSehatRecycler;
    View infoSehatTitle;
    View layoutTanyaJawabEmpty;
    View layoutTanyaJawabList;
    ImageView logoProductType;
    private FirebaseAnalytics mFirebaseAnalytics;
    MenuItem menuItemCart;
    View numberPickerLayout;
    View priceContainer;
    TextView priceTextOld;
    String productPrice;
    TextView ratingValue;
    TextView relatedOOSRecyclerTitle;
    RecyclerView relatedOOSRecycler;
    TextView relatedRecyclerTitle;
    RecyclerView relatedRecycler;
    View requestLayout;
    RecyclerView rvLastSeen;
    SharedPreferences sharedPreferences;
    ImageSlider slider;
    SwipeRefreshLayout swipeContainer;
    private TagAdapter tagAdapter;
    TextView textProductSold;
    TextView textViewApotekerKonten;
    TextView textViewTanyaJawabEmpty;
    TextView textViewTanyaJawabJawabanText;
    TextView textViewTanyaJawabJawabanUser;
    TextView textViewTanyaJawabPertanyaanText;
    TextView textViewTanyaJawabPertanyaanUser;
    TextView titleText;
    TextView tvLastSeenTitle;
    WishlistHelper wishlistHelper;
    /**
     * Stays null until onCreate parses the launch extra. If it is still null after parsing, the
     * screen finishes.
     */
    Integer productId;
    Product product;
    /**
     * Lets the Firebase and TikTok add-to-cart events fire only on the first buy tap of this
     * screen instance. Later taps still set the quantity but log nothing.
     */
    boolean isAddCart = false;
    /**
     * Quantity of this product in the cart. updateCartTotal refreshes it from the cart, and the
     * plus and minus buttons change it. checkStock compares it with maxQty to choose between the
     * live and the disabled plus button.
     */
    int productQty = 0;
    /**
     * Upper bound for the picker, taken from the loaded product as the smaller of stock and the
     * product's maximum. For example, stock 7 and maximum 10 give 7.
     */
    int maxQty = 0;
    public ProductDetailActivity() {
        productId = null;
        product = null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);
        DebugUtils.getInstance().v("Create ProductDetailActivity");

        // Analytics objects are set up and the Facebook viewed-content event is logged before the
        // intent is checked, so the event is sent even when the screen then finishes at once.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle bundlefb = new Bundle();
        bundlefb.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(productId));
        bundlefb.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "android_product_detail");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundlefb);

        // check is intent has extras
        if (isIntentHasExtras(getIntent()) || !getIntent().hasExtra(INDICATOR_EXTRA_PRODUCT_ID)) {
            DebugUtils.getInstance().v(TAG, "product detail extra empty");
            finish();
            return;
        }

        // The logged-in account, or null. Later branches use null to send the user to login, hide
        // the wishlist button, and skip the last-seen list and product-seen recording.
        account = act().getDbHelper().getLoggedinAccount();

        try {
            // Objects.requireNonNull throws inside the try when there are no extras, which lands
            // in the catch and finishes the screen. For a BING_ string, productId stays null, so
            // the null check below finishes this screen after the gift screen starts. A
            // non-numeric string fails in Integer.valueOf and is also caught.
            Object object = Objects.requireNonNull(getIntent().getExtras()).get(INDICATOR_EXTRA_PRODUCT_ID);
            if (object instanceof Integer) {
                productId = (Integer) object;
            } else if (object instanceof String) {
                if (((String) object).startsWith("BING_")) {
                    DebugUtils.getInstance().v(TAG, "product detail go to bingkisan");
                    Intent intent = new Intent(this, BingkisanDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_BINGKISAN_ID", (String) object);
                    if (getIntentExtra(INDICATOR_EXTRA_PRODUCT_NAME, String.class)) {
                        intent.putExtra("INDICATOR_EXTRA_BINGKISAN_NAME", getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME));
                    }
                    startActivity(intent);
                } else {
                    productId = Integer.valueOf((String)object);
                }
            }

        } catch (Exception e) {
            DebugUtils.getInstance().v(TAG, "product detail exception: " + e.getMessage());
            finish();
            return;
        }
        if(productId == null){
            finish();
            return;
        }
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The name, similar-product ID and personalize type fall back to empty strings when their
        // extra is missing, so later isEmpty checks need no null handling.
        productName = getIntentExtra(INDICATOR_EXTRA_PRODUCT_NAME, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME) : "";
        fromAds = getIntentExtra(INDICATOR_EXTRA_FROM_ADS, Boolean.class);
        productIdSimilar = getIntentExtra(INDICATOR_EXTRA_PRODUCT_ID_SIMILAR, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_ID_SIMILAR) : "";
        typeSelling = getIntentExtra(INDICATOR_EXTRA_PRODUCT_PERSONALIZE, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_PERSONALIZE) : "";
        isSelectedApotek = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK",true);
        DebugUtils.getInstance().v("onCreate: ProductDetailActivity: "+productId);
        DebugUtils.getInstance().v("Product ID similar: " + productIdSimilar);

        try {
            // The TikTok view event carries the product ID and name. Any exception is only logged,
            // so a tracking failure does not stop the page from opening.
            JSONObject tiktokParam = new JSONObject();
            tiktokParam.put("content_id", productId);
            tiktokParam.put("content_type", "product_detail");
            tiktokParam.put("value", productName);
            TikTokBusinessSdk.trackEvent("ViewContent", tiktokParam);
        } catch (Exception e) {
            Log.e(TAG, "TikTokBusinessSdk : ", e);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Every view is looked up once here. defaultLayout, reloadLayout and mainLayout are later
        // switched together: the reload tap shows the first, a failed load shows the second, and a
        // successful load shows the third.
        defaultLayout = findViewById(R.id.product_detail_activity_layout_default);
        reloadLayout = findViewById(R.id.product_detail_activity_reload);
        mainLayout = findViewById(R.id.product_detail_activity_layout_main);
        swipeContainer = findViewById(R.id.product_detail_activity_swipe);
        promoBanner = findViewById(R.id.product_detail_activity_promo_banner);
        buttonShare = findViewById(R.id.product_detail_activity_button_share);
        buttonWishlist = findViewById(R.id.product_detail_activity_button_wishlist);
        logoProductType = (ImageView) findViewById(R.id.product_detail_activity_image_product_type);
        titleText = (TextView) findViewById(R.id.product_detail_activity_title);
        layoutCashback = findViewById(R.id.layout_cashback);
        cashbackText = (TextView) findViewById(R.id.cashback_text_id);
        priceContainer = findViewById(R.id.product_detail_activity_price_container);
        priceText = (TextView) findViewById(R.id.product_detail_activity_price);
        priceTextOld = (TextView) findViewById(R.id.product_detail_activity_price_old);
        needPrescriptionText = (TextView) findViewById(R.id.product_detail_activity_text_need_resep);
        detailRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_recycler);
        detailMessageLayout = findViewById(R.id.product_detail_activity_detail_message_layout);
        detailMessage = (TextView) findViewById(R.id.product_detail_activity_detail_message);
        textViewApotekerKonten = findViewById(R.id.textViewApotekerKonten);
        relatedRecyclerTitle = (TextView) findViewById(R.id.product_detail_activity_related_title);
        relatedRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_related_recycler);
        lLastSeen = findViewById(R.id.l_last_seen);
        tvLastSeenTitle = findViewById(R.id.tv_last_seen_title);
        rvLastSeen = findViewById(R.id.rv_last_seen);
        relatedOOSRecyclerTitle = (TextView) findViewById(R.id.product_detail_activity_related_oos_title);
        relatedOOSRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_related_oos_recycler);
        slider = findViewById(R.id.slider);
        tvRemainingStock = findViewById(R.id.tv_remaining_stock);
        requestLayout = findViewById(R.id.product_detail_activity_request);
        numberPickerLayout = findViewById(R.id.product_detail_activity_numberpicker_layout);
        relatedLayout  = findViewById(R.id.product_detail_activity_related_layout);
        relatedOOSLayout  = findViewById(R.id.product_detail_activity_related_oos_layout);
        infoSehatLayout  = findViewById(R.id.product_detail_activity_blog_layout);
        numberPickerPlus = findViewById(R.id.product_detail_activity_numberpicker_plus);
        numberPickerPlusDisable = findViewById(R.id.product_detail_activity_numberpicker_plus_disable);
        numberPickerMinus = (AppCompatButton) findViewById(R.id.product_detail_activity_numberpicker_minus);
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
        ratingAllLayout = findViewById(R.id.product_detail_activity_all_layout);
        ratingRecycler = findViewById(R.id.rv_rating);
        ratingLayoutEmpty = findViewById(R.id.product_detail_activity_rating_empty);
        ratingImage = (ImageView) findViewById(R.id.product_detail_activity_rating_image);
        ratingValue = (TextView) findViewById(R.id.product_detail_activity_rating_text);
        ratingButton = (Button) findViewById(R.id.product_detail_activity_rating_main_button);
        ratingEmptyText = (TextView) findViewById(R.id.product_detail_activity_rating_empty_text);
        ivGeneric = (ImageView) findViewById(R.id.iv_generic);
        tvGeneric = (TextView) findViewById(R.id.tv_generic);
        voucherBookContainer = findViewById(R.id.voucherBookContainer);
        viewPagerVoucherBook = findViewById(R.id.viewPagerVoucherBook);
        scrollView = findViewById(R.id.product_detail_activity_scroll);
        ratingBarTopLayout = findViewById(R.id.product_detail_activity_rating_bar_top_layout);
        ivSend = findViewById(R.id.iv_send);
        tvSend = findViewById(R.id.tv_send);
        ratingBarTopText = (TextView) findViewById(R.id.product_detail_activity_rating_bar_top_text);
        stockImage = (ImageView) findViewById(R.id.iv_stock);
        stockText = (TextView) findViewById(R.id.tv_stock);
        layoutMiniBanner = findViewById(R.id.product_detail_activity_mini_banner_layout);
        textMiniBanner = (TextView) findViewById(R.id.product_detail_activity_mini_banner_title);
        imageMiniBanner = (ImageView) findViewById(R.id.product_detail_activity_mini_banner_image);
        layoutCartContainer = findViewById(R.id.product_detail_activity_cart_container);
        buyProduct = findViewById(R.id.btn_buy_product);
        textBeli = findViewById(R.id.text_beli_produk);
        textProductSold = findViewById(R.id.text_product_sold);
        textObatGenerik = findViewById(R.id.product_detail_info_generik);

        // Tags scroll horizontally. The adapter is bound now to the empty tagList and is filled
        // later by setTags when the product arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagAdapter = new TagAdapter(act(), tagList);
        RecyclerView tag_recycler = (RecyclerView) findViewById(R.id.product_detail_activity_tag_recycler);
        tag_recycler.setLayoutManager(layoutManager);
        tag_recycler.setAdapter(tagAdapter);
        infoSehatTitle = findViewById(R.id.product_detail_activity_blog_title);
        infoSehatRecycler = (RecyclerView) findViewById(R.id.product_detail_activity_blog_recycler);

        // The toolbar starts with the name from the intent, which may be empty. The detail success
        // handler replaces it with the loaded product name.
        initToolbar(toolbar, productName, true);
        // The generic-drug icon and its label pulse from the start, whether or not they end up
        // visible.
        runBlink(ivGeneric);
        runBlink(tvGeneric);

        // The details list has nested scrolling turned off so the outer scroll view moves it as
        // part of the page. The three horizontal lists below keep nested scrolling on.
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailRecycler.setHasFixedSize(false);
        detailRecycler.setNestedScrollingEnabled(false);

        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedRecycler.setHasFixedSize(false);
        relatedRecycler.setNestedScrollingEnabled(true);

        rvLastSeen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvLastSeen.setHasFixedSize(false);
        rvLastSeen.setNestedScrollingEnabled(true);

        relatedOOSRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedOOSRecycler.setHasFixedSize(false);
        relatedOOSRecycler.setNestedScrollingEnabled(true);

        String buttonbeliName = "";
        // A configured button label replaces the layout's default. It is overridden again below
        // for contraception products, and by cantBuy once the product turns out to be unavailable.
        if (AppUtils.getInstance().isConfigParamValid(getDbHelper(), "wording_button_beli")) {
            buttonbeliName = getDbHelper().getConfigParam("wording_button_beli");
            textBeli.setText(buttonbeliName);
        }
        // load data
        if (productId > 0) {
            loadData();
        }

        // Returning an empty string rejects the whole inserted chunk if any character is not a
        // digit, while null accepts it unchanged. Pasting "12" is kept, but "1.5" or "1a" is
        // dropped entirely, so the field only ever holds whole numbers.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
          for (int i=start; i<end; i++) {
              if(!Character.isDigit(source.charAt(i))){
                  return "";
              }
          }
          return null;
        };
        numberPickerText.setFilters(new InputFilter[]{filter});
        // Pull-to-refresh restarts the whole chain from the detail request. loadData then skips
        // the separate loading indicator because the swipe spinner is already showing.
        swipeContainer.setOnRefreshListener(this::loadData);

        // Tapping the reload view shows the loading layout again and retries. The failure handler
        // brings the reload view back if the retry fails as well.
        reloadLayout.setOnClickListener(v -> {
            defaultLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            loadData();
        });

        // Without a loaded product, a tap only shows a toast. With one, the buy button is replaced
        // by the picker flow and the quantity starts at one order step.
        buyProduct.setOnClickListener(v -> {
          if (product != null) {
              if(!isAddCart) {
                  Bundle bundle = new Bundle();
                  mFirebaseAnalytics.logEvent("add_troli", bundle);
                  isAddCart = true;
                  try{
                      JSONObject properties = new JSONObject();
                      properties.put("product_id", productId);
                      properties.put("product_name", productName);
                      TikTokBusinessSdk.trackEvent("AddToCart", properties);
                  }catch(Exception e){
                      Log.e(TAG, "TikTokBusinessSdk : ", e);
                  }
              }
              buyProduct.setVisibility(View.GONE);
              // Setting the picker text fires the text watcher, which stores that quantity in the
              // cart. For example, with a multiply quantity of 2, one tap adds 2 units.
              int qty = product.getMultiplyQty();
              productQty = qty;
              numberPickerText.setText(String.valueOf(qty));
              // For contraception product IDs, the consultation screen is opened as well, after
              // the quantity has already been set.
              if(AppUtils.getInstance().isContraception(String.valueOf(product.getID()))){
                  Intent intent = new Intent(this, HomeKonsultasiActivity.class);
                  startActivity(intent);
              }

          } else {
              LayoutUtils.getInstance().customToast(this, "Produk gagal dimuat, silahkan coba ulang lagi.");
          }
        });

        scrollView.setOnScrollListener(new NestedScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScrollStarted() {

            }

            @Override
            public void onScrollStopped() {

            }
        });
        // Tapping the rating summary at the top animates the scroll position to the top of the
        // ratings section over 500 ms.
        ratingBarTopLayout.setOnClickListener(view -> {
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", ratingAllLayout.getTop()).setDuration(500);
            objectAnimator.start();
        });

        // The wishlist helper is shared with getCall, doOnApiCallSuccess and onActivityResult,
        // which pass its request indexes and login result on to it.
        wishlistHelper = new WishlistHelper(this);
        // For contraception products the label reads as a consultation action; cantBuy later
        // replaces it if the product cannot be bought.
        if(AppUtils.getInstance().isContraception(String.valueOf(productId))){
            String textbeli =  "Konsultasi +";
            textBeli.setText(textbeli);
        }
        // The seen-product ID is only recorded for logged-in users, which matches the last-seen
        // list being requested only when an account exists.
        if(account != null){
            getDbHelper().addProductSeenId(AppUtils.getInstance().standardNumberFormat(productId));
        }
        // The view-tracking request is sent once per creation, independently of whether the detail
        // request succeeds. Its failure is only logged.
        initApiCall(INDICATOR_CALL_TRACK_PRODUCT_VIEW);
    }

    @Override
    protected void onResume() {
        // Refreshes the picker and the cart total each time the screen comes back, for example
        // after the cart was edited elsewhere. Before the product has loaded, only the total and
        // badge are updated.
        super.onResume();
        updateCartTotal();
    }

    @Override
    protected void onDestroy() {
        // swipeContainer is null when onCreate finished early on a bad intent, so it is guarded
        // before use.
        if (swipeContainer != null) {
            swipeContainer.cancelPendingInputEvents();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Screens opened with code 52 cause a full reload on return whatever result they give, so
        // new ratings or questions appear.
        if (requestCode == FROM_SOMEWHERE_NEED_RELOAD) {
            loadData();
        } else if (requestCode == FROM_LOGIN_TO_PERTANYAAN) {
            if(resultCode == RESULT_OK){
                toTanyaJawabAdd();
            } else {
                LayoutUtils.getInstance().customToast(this, ContextCompat.getString(this, R.string.need_login));
            }
        } else if (requestCode == FROM_LOGIN_TO_ADD_RATING) {
            if(resultCode == RESULT_OK){
                toProductRatingAdd();
            } else {
                LayoutUtils.getInstance().customToast(this, ContextCompat.getString(this, R.string.need_login));
            }
        } else if (requestCode == WishlistHelper.FROM_LOGIN_TO_WISHLIST) {
            wishlistHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart_only, menu);
        // The cart item's action view is looked up in a posted runnable, after the menu has been
        // inflated and laid out. Until it runs, menuItemCart is null when updateCartTotal passes
        // it to setBadgeCount.
        new Handler().post(() -> {
            menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
            View actionView = findViewById(R.id.menu_cart_only_cart);
            menuItemCart.setActionView(actionView);
        });
        return true;
    }

    private void loadData() {
        // The separate loading indicator is shown only for loads not started by the swipe gesture,
        // so a pull-to-refresh does not show two spinners.
        if (!swipeContainer.isRefreshing()) {
            showLoading();
        }
        initApiCall(INDICATOR_CALL_GET_PRODUCT_DETAIL);
    }

    @Override
    protected Call<JsonObject> getCall(int callIndex) {
        if (callIndex == INDICATOR_CALL_GET_PRODUCT_DETAIL) {
            // The outlet code is sent only when a pharmacy is selected, otherwise null. The
            // pharmacy ID is sent when one is stored and selected, otherwise "0", and a null
            // fromAds is sent as false.
            String outletCode = String.valueOf(getDbHelper().getOutletCode());
            return getApiService().detailProduct(this.productId, isSelectedApotek ? outletCode : null, isSelectedApotek, this.fromAds == null ? false : this.fromAds, getDbHelper().getUserId(), getDbHelper().getApotekId() > 0 && isSelectedApotek ? String.valueOf(getDbHelper().getApotekId()) : "0", 2);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_RATING) {
            // Ratings are asked for with the user ID when logged in and null otherwise.
            return getApiService().getProductRating(this.productId, account == null ? null : account.getUserId(),0 , 5);
        } else if (callIndex == WishlistHelper.INDICATOR_CALL_GET_WISHLIST || callIndex == WishlistHelper.INDICATOR_CALL_POST_WISHLIST) {
            // wishlist calls
            wishlistHelper.setProductIdToBeSaved(this.productId);
            Call<JsonObject> call = wishlistHelper.getCall(callIndex);
            return call != null ? call : super.getCall(callIndex);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_IMAGES) {
            return getApiService().getProductImages(this.productId);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_BLOGS) {
            return getApiService().blogs(this.productId);
        } else if (callIndex == INDICATOR_CALL_VOUCHER_BOOK) {
            return getApiService().getVoucherBookOnProductDetail(true);
        } else if (callIndex == INDICATOR_CALL_MINI_BANNER) {
            return getApiService().getMiniBanner();
        } else if (callIndex == INDICATOR_CALL_SOCIAL_PROOF) {
            return getApiService().getSocialProof(this.productId);
        } else if (callIndex == INDICATOR_CALL_GET_QUESTION) {
            return getApiService().getTanyaJawab(this.productId, null);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_RELATED) {
            // The user ID goes in when an account with an ID exists; otherwise the ternary gives
            // null before String.valueOf.
            return getApiService().relatedProduct(this.productId, String.valueOf(account == null || account.getUserId() == null ? null : account.getUserId()));
        } else if (callIndex == INDICATOR_CALL_GET_LASTSEEN_PRODUCT) {
            // The last-seen list is built from the seen-product IDs stored locally by
            // addProductSeenId.
            return getApiService().listProductLastSeen(getDbHelper().getProductSeenId(),1, 10);
        } else if (callIndex == INDICATOR_CALL_TRACK_PRODUCT_VIEW) {
            // The tracking request uses the account's user ID, or the device's ANDROID_ID when
            // there is no account or it has no user ID, together with the product ID as a string.
            return getApiService().trackProductView(String.valueOf(account == null || account.getUserId() == null ? Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) : account.getUserId()), String.valueOf(this.productId));
        }
        return super.getCall(callIndex);
    }

    @Override
    protected void doOnApiCallFail(int callIndex, String message) {
        if (callIndex == INDICATOR_CALL_GET_PRODUCT_DETAIL) {
            // If AppUtils.showReloadPage returns false, the product is treated as unavailable. A
            // toast shows, the result is flagged for removal and the screen finishes. Otherwise
            // the loading state is cleared and the reload layout replaces the content.
            if (!AppUtils.getInstance().showReloadPage(act(), message)) {
                LayoutUtils.getInstance().customToast(act(), message);
                getIntent().putExtra(INDICATOR_EXTRA_REMOVE_PRODUCT, true);
                getIntent().putExtra(INDICATOR_EXTRA_PRODUCT_ID, productId);
                // setResult runs before the finishing check, so the flagged result is already set
                // whichever way that check goes.
                setResult(RESULT_OK, getIntent());
                if (act() == null || act().isFinishing()) {
                    return;
                }
                finish();
            } else {
                super.doOnApiCallFail(callIndex, message);
                swipeContainer.setRefreshing(false);
                dismissLoading();

                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_IMAGES) {
            // Each section failure starts the same next request its success handler would start,
            // so one broken section does not stop the ones after it.
            initApiCall(INDICATOR_CALL_SOCIAL_PROOF);
            return;
        } else if (callIndex == INDICATOR_CALL_SOCIAL_PROOF) {
            initApiCall(INDICATOR_CALL_VOUCHER_BOOK);
            return;
        } else if (callIndex == INDICATOR_CALL_VOUCHER_BOOK) {
            initApiCall(INDICATOR_CALL_MINI_BANNER);
            return;
        } else if (callIndex == INDICATOR_CALL_MINI_BANNER) {
            initApiCall(INDICATOR_CALL_GET_QUESTION);
            return;
        } else if (callIndex == INDICATOR_CALL_GET_QUESTION) {
            initApiCall(INDICATOR_CALL_GET_PRODUCT_RELATED);
            return;
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_RELATED) {
            // Without an account, a related-products failure ends the chain, just as on success,
            // so neither last-seen nor article requests are made.
            if(account != null) {
                initApiCall(INDICATOR_CALL_GET_LASTSEEN_PRODUCT);
                return;
            }
        } else if (callIndex == INDICATOR_CALL_GET_LASTSEEN_PRODUCT) {
            initApiCall(INDICATOR_CALL_GET_PRODUCT_BLOGS);
            return;
        } else if(callIndex == INDICATOR_CALL_GET_PRODUCT_RATING || callIndex == INDICATOR_CALL_TRACK_PRODUCT_VIEW) {
            // soft fail, hanya dicatat di log
            Log.d("ProductDetailActivity", "doOnApiCallFail: callIndex -> " + callIndex);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int callIndex, Response<JsonObject> response) {
        if (callIndex == INDICATOR_CALL_GET_PRODUCT_DETAIL) {
            // The cashback label and flag are read straight from the raw data object, because they
            // are used alongside the parsed Product rather than taken from it.
            JsonObject response_ = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
            String labelCashback = response_.get("potensi_cashback_text").getAsString();
            boolean isCashbackPotential =  response_.get("potensi_cashback").getAsBoolean();

            product = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Product.class);
            // The request button opens one-page checkout in request mode only when logged in and
            // the new_checkout config is "1". Otherwise it shows a config error. A guest goes to
            // login with code 52, so the page reloads afterwards.
            requestLayout.setOnClickListener(v->{
                if(account != null){
                    String newCheckoutValue = getDbHelper().getConfigParam("new_checkout" , "");
                    if(newCheckoutValue.equals("1")) {
                        Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
                        intent.putExtra("INDICATOR_EXTRA_PRODUCT", product);
                        startActivity(intent);
                    } else {
                        LayoutUtils.getInstance().customToast(this, getString(R.string.error_checkout_config));
                    }
                } else {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                    startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
                }
            });
            // The tag string is split on commas, so "a,b" gives two tags; pieces keep any spaces
            // around them. An empty tag string leaves the list as it was.
            if(!Objects.equals(product.getTag(), "")){
                setTags(product.getTag().split(","));
            }

            productName = product.getName();
            // The price text is the formatted price, a slash and the lowercased unit. A unit of
            // "Box" reads as "<price> / box", and the same string is reused for the question and
            // rating screens.
            productPrice = AppUtils.getInstance().currencyFormat(product.getPrice()) + " / " + product.getSatuan().toLowerCase();

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(product.getName());
            }
            // A non-empty highest-stock-outlet value, parsed as an integer, overrides the
            // product's own stock for the remaining-stock label only. maxQty and the buy checks
            // still use getStock.
            int remaining_stock = product.getStock();
            if (product.getHighestStockOutlet() != null && !product.getHighestStockOutlet().isEmpty()) {
                remaining_stock = Integer.parseInt(product.getHighestStockOutlet());
            }
            showRemainingStock(remaining_stock, isSelectedApotek);
            titleText.setText(productName + " (per " + product.getSatuan() + ")");
            priceText.setText(productPrice);

            cashbackText.setText(labelCashback);

            // The old price is struck through and shown only for promo products whose old price is
            // set and higher than the current one. Non-promo products hide both the banner and the
            // old price.
            if (product.isPromo()) {
                promoBanner.setVisibility(View.VISIBLE);
                if (product.getPriceOld() != null && product.getPrice() < product.getPriceOld()) {
                    priceTextOld.setVisibility(View.VISIBLE);
                    priceTextOld.setText(AppUtils.getInstance().currencyFormat(product.getPriceOld()));
                    priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                promoBanner.setVisibility(View.GONE);
                priceTextOld.setVisibility(View.GONE);
            }
            if (act() != null) {
                // Image URL choice: the full image_url is used when present. Otherwise the product
                // base URL plus the image file is used. Empty values and the literal string "null"
                // count as missing, leaving productImageUrl null, and then the image section is
                // skipped later.
                productImageUrl = null;
                if (product.getImageUrl() == null || product.getImageUrl().isEmpty() || product.getImageUrl().equals("null")) {
                    if (product.getImage() != null && !product.getImage().isEmpty() && !product.getImage().equals("null")) {
                        productImageUrl = LinkUtil.getInstance().getImageProductBaseUrl(act()) + product.getImage();
                    }
                } else {
                    productImageUrl = product.getImageUrl();
                }

                // The product-type logo shows only when Product maps its type to a drawable;
                // otherwise it is hidden.
                Integer logo_resourse = product.getLogoProductTypeResource();
                if (logo_resourse != null) {
                    logoProductType.setImageResource(logo_resourse);
                    LayoutUtils.getInstance().setVisibility(logoProductType, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(logoProductType, false);
                }

                // The two contraception products get their own popup and skip the prescription
                // note entirely. For other products, a non-empty prescription note is shown in the
                // text, and the prescription popup opens when the product also has a name.
                if(product.getID() != null && (Objects.equals(product.getID(), Integer.valueOf(Constant.CONTRACEPTION.POSTPIL)) || Objects.equals(product.getID(), Integer.valueOf(Constant.CONTRACEPTION.POSTINOR)))){
                    Dialog dialogPopup = new Dialog(this);
                    dialogPopup.setContentView(R.layout.popup_contraception);
                    TextView tvButtonOk = dialogPopup.findViewById(R.id.tv_button_ok);
                    tvButtonOk.setOnClickListener( v -> {
                        dialogPopup.dismiss();
                    });
                    Objects.requireNonNull(dialogPopup.getWindow()).setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogPopup.show();
                } else {
                    if (product.getNeedResepNote() != null && !product.getNeedResepNote().isEmpty()) {
                        needPrescriptionText.setText(product.getNeedResepNote());
                        LayoutUtils.getInstance().setVisibility(needPrescriptionText, true);
                        popupDialog = new Dialog(this);
                        if (product.getName() != null && !product.getName().isEmpty()) {
                            showPopup();
                        }
                    } else {
                        LayoutUtils.getInstance().setVisibility(needPrescriptionText, false);
                    }
                }

                // The cashback row appears only when the response marks cashback as possible and
                // the product is in stock.
                LayoutUtils.getInstance().setVisibility(layoutCashback, isCashbackPotential && !product.isOutOfStock());

                buttonShare.setOnClickListener(v -> {
                    // The shared text is the name plus a product link built from the ID and a
                    // slug, where the name is lowercased and spaces and slashes become hyphens, so
                    // "Vitamin C/500" gives "vitamin-c-500".
                    String message = product.getName() + " | https://www.shop.example/product/" + product.getID().toString() + "/" + product.getName().toLowerCase().replace(" ", "-").replace("/", "-");
                    IntentUtils.getInstance().share(act(), message);
                });
                buttonWishlist.setOnClickListener(v -> {
                    wishlistHelper.openWishlistBottomSheet();
                });

                // Each entry is a title and body pair. Only non-empty sections are added, in this
                // fixed order, so the list holds between zero and thirteen rows. The first title
                // is built from the product name rather than a string resource.
                List<String[]> details = new ArrayList<>();

                if (product.getUsp() != null && !product.getUsp().isEmpty()) {
                    details.add(new String[]{"Mengapa pilih " + (product.getName() != null ? product.getName() : ""), product.getUsp()});
                }

                if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_deskripsi), product.getDescription()});
                }

                if (product.getComposition() != null && !product.getComposition().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_komposisi), product.getComposition()});
                }

                if (product.getIndication() != null && !product.getIndication().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_indikasi), product.getIndication()});
                }

                if (product.getDosage() != null && !product.getDosage().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_dosis), product.getDosage()});
                }

                if (product.getServe() != null && !product.getServe().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_serve), product.getServe()});
                }

                if (product.getStorage() != null && !product.getStorage().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_storage), product.getStorage()});
                }

                if (product.getAttention() != null && !product.getAttention().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_attention), product.getAttention()});
                }

                if (product.getSideEffect() != null && !product.getSideEffect().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_efek_samping), product.getSideEffect()});
                }

                if (product.getKemasan() != null && !product.getKemasan().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_kemasan), product.getKemasan()});
                }

                if (product.getMimsName() != null && !product.getMimsName().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_mims_name), product.getMimsName()});
                }

                if (product.getNomorIzinEdar() != null && !product.getNomorIzinEdar().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_nomor_izin_edar), product.getNomorIzinEdar()});
                }

                if (product.getFactory() != null && !product.getFactory().isEmpty()) {
                    details.add(new String[]{getString(R.string.product_detail_factory), product.getFactory()});
                }

                ProductDetailRecyclerAdapter productDetailAdapter = new ProductDetailRecyclerAdapter(this, details);
                detailRecycler.setAdapter(productDetailAdapter);
                // The pharmacist-review text is hidden first, so a reload without it clears any
                // text shown by an earlier load.
                LayoutUtils.getInstance().setVisibility(textViewApotekerKonten, false);
                if (DataUtils.getInstance().isValidString(response.body(), "apoteker_peninjau_text")) {
                    LayoutUtils.getInstance().setText(textViewApotekerKonten, response.body().get("apoteker_peninjau_text").getAsString());
                    LayoutUtils.getInstance().setVisibility(textViewApotekerKonten, true);
                }

                // Product type 3 tidak menampilkan ulasan.
                boolean withoutReview = product.getProductTypeId().equals("3");
                // Ratings are requested only when the switch_ulasan_on config is "1" and the
                // product type allows reviews. Otherwise the whole rating section is hidden and no
                // rating request is made.
                if(getDbHelper().getConfigParam("switch_ulasan_on", "").equals("1") && !withoutReview){
                    LayoutUtils.getInstance().setVisibility(ratingAllLayout, true);
                    initApiCall(INDICATOR_CALL_GET_PRODUCT_RATING);
                } else {
                    LayoutUtils.getInstance().setVisibility(ratingAllLayout, false);
                }

                // Related items
                // If out of stock and not requestable, show related OOS products when they exist
                boolean enableRelatedOOS = product.isOutOfStock() && !product.getRequest();

                // When the product is in stock or can be requested, the out-of-stock related
                // section is left as it was. With an empty or missing list, all three of its views
                // are hidden.
                if(enableRelatedOOS){
                    List<Product> relatedOOS = product.getRelatedOOS() != null ? product.getRelatedOOS().getData() : new ArrayList<>();
                    if (!relatedOOS.isEmpty()) {
                        relatedOOSLayout.setVisibility(View.VISIBLE);
                        relatedOOSRecyclerTitle.setVisibility(View.VISIBLE);
                        relatedOOSRecycler.setVisibility(View.VISIBLE);
                        ProductDetailRelatedRecyclerAdapter productDetailRelatedAdapterOOS = new ProductDetailRelatedRecyclerAdapter(this, relatedOOS);
                        relatedOOSRecycler.setAdapter(productDetailRelatedAdapterOOS);
                    } else {
                        relatedOOSLayout.setVisibility(View.GONE);
                        relatedOOSRecyclerTitle.setVisibility(View.GONE);
                        relatedOOSRecycler.setVisibility(View.GONE);
                    }
                }

                // The one-element array lets the click lambdas change a value they capture. qty is
                // the order step that both buttons add or subtract.
                final int[] quantity = {0};
                final int qty = product.getMultiplyQty();
                // Ties go to stock: with stock 5 and maximum 5, maxQty is 5.
                maxQty = product.getStock() <= product.getMaxQty() ? product.getStock() : product.getMaxQty();

                numberPickerPlus.setOnClickListener(view -> {
                    // The next value is the current text plus one step, and it is applied only if
                    // it stays within maxQty. With a step of 2, stock 6 and text "4", this gives
                    // 6, and checkStock then swaps in the disabled plus button.
                    quantity[0] = Integer.parseInt(numberPickerText.getText().toString()) + qty;
                    if (quantity[0] <= maxQty){
                        productQty = quantity[0];
                        numberPickerText.setText(String.valueOf(quantity[0]));
                    }
                    checkStock();
                });

                numberPickerMinus.setOnClickListener(view -> {
                    // Subtracts one step. Reaching 0 hides the picker and brings back the buy
                    // button. A negative result leaves the text unchanged but is still stored in
                    // productQty.
                    quantity[0] = Integer.parseInt(numberPickerText.getText().toString()) - qty;
                    productQty = quantity[0];
                    if (quantity[0] >= 0) {
                        numberPickerText.setText(String.valueOf(quantity[0]));
                        if (productQty == 0) {
                            buyProduct.setVisibility(View.VISIBLE);
                            numberPickerLayout.setVisibility(View.GONE);
                        }
                    }
                    checkStock();
                });

                numberPickerTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Skips cart writes while updateCartTotal sets the text itself, so showing
                        // the stored quantity does not write it straight back to the cart.
                        if (quantityChangedProgrammatically) return;
                        // This local double shadows the int field of the same name, so the field
                        // is not changed here. An empty or unparsable text counts as 0.
                        double productQty = 0;
                        try {
                            if(editable != null && !editable.toString().trim().isEmpty()) {
                                productQty = Double.parseDouble(editable.toString().trim());
                            }
                        } catch (NumberFormatException e) {
                            productQty = 0;
                        }
                        // Clamped to between 0 and maxQty. For example, typing 12 with maxQty 7
                        // stores 7 and a subtotal of price times 7, while the field still shows
                        // 12.
                        productQty = Math.max(0, Math.min( productQty, maxQty));
                        double subtotal = product.getPrice() * productQty;

                        // When a pharmacy is selected and the clamped quantity hits the limit, a
                        // warning toast shows. Product type "2" gets its own message.
                        if(isSelectedApotek && productQty==maxQty) {
                            String anotherMaxQtyMessage = ContextCompat.getString(act(), R.string.warning_qty);
                            if ("2".equalsIgnoreCase(product.getProductTypeId()) ) {
                                anotherMaxQtyMessage = ContextCompat.getString(act(), R.string.warning_obt);
                            }
                            LayoutUtils.getInstance().customToast(ProductDetailActivity.this, anotherMaxQtyMessage);
                        }
                        // The cart entry is rebuilt from the product with the clamped quantity and
                        // its subtotal, along with the similar-product ID and personalize type
                        // from the intent.
                        AppUtils.getInstance().setCart(act(), new Cart(product.getID().toString(),
                                product.getImage(),
                                product.getImageV2(),
                                product.getName(),
                                product.getPrice(),
                                product.getPriceOld(),
                                Integer.parseInt(product.getProductTypeId()),
                                maxQty,
                                product.getMultiplyQty(),
                                product.getResep(),
                                product.getIsPrekursor(),
                                product.getTag(),
                                productQty,
                                subtotal,
                                product.getSatuan(),
                                product.getPacket(),
                                product.getStock(),
                                product.getSubtitutionCount(),
                                product.getPlu(),
                                product.isValidateOcr(),
                                typeSelling,
                                productIdSimilar)
                        );
                    }
                };
                numberPickerText.addTextChangedListener(numberPickerTextWatcher);

                // The product counts as unavailable when it is out of stock, free or has zero
                // stock. cantBuy swaps the buy action for the out-of-stock request flow.
                if (product.isOutOfStock() || product.getPrice() == 0 || product.getStock() == 0) {
                    cantBuy();
                } else {
                    canBuy();
                }

                // The top-level detail_message is shown only when it is non-empty and both views
                // exist. Its <br>, <br/> and <br /> tags become newlines.
                if (response.body().has("detail_message") && response.body().get("detail_message").getAsString() != null && !response.body().get("detail_message").getAsString().isEmpty() && detailMessage != null && detailMessageLayout != null) {
                    String stringBuyMessage = response.body().get("detail_message").getAsString();
                    String formattedMessage = stringBuyMessage.replaceAll("<br\\s*/?>", "\n");
                    detailMessage.setText(formattedMessage);
                    LayoutUtils.getInstance().setVisibility(detailMessageLayout, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(detailMessageLayout, false);
                }
                // The analytics slug replaces every non-word character with a hyphen, so "Vitamin
                // C 500mg" gives "vitamin-c-500mg". Unlike the share slug, this also replaces
                // punctuation other than spaces and slashes.
                String productSlugs = product.getName().toLowerCase().replaceAll("\\W", "-");
                Bundle bundle = new Bundle();

                bundle.putString("nama_produk", product.getName());
                bundle.putString("jenis_obat", product.getJenisObat());
                bundle.putString("url_produk", "https://www.shop.example/product/" + product.getID() + "/" + productSlugs);

                mFirebaseAnalytics.logEvent("halaman_produk", bundle);
                // The content layout is shown and the cart state refreshed before the section
                // chain starts, so the page can be used while the later sections load.
                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                updateCartTotal();
                swipeContainer.setRefreshing(false);
                dismissLoading();
                initApiCall(INDICATOR_CALL_GET_PRODUCT_IMAGES);
                return;
            }
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_IMAGES) {
            // Nothing is added to the slider without a main image URL, but the chain still moves
            // on to social proof.
            if(productImageUrl != null){
                String productImageUrlLarge = this.productImageUrl;
                // The large image replaces the main URL as the zoom source unless the main URL is
                // the placeholder image, and only when a real large URL is present.
                if(!this.productImageUrl.contains("noimage.png")){
                    if(product.getImageUrlLarge() != null && !product.getImageUrlLarge().isEmpty() && !product.getImageUrlLarge().equals("null")){
                        productImageUrlLarge = product.getImageUrlLarge();
                    }
                }
                // The main image comes first, followed by the response's extra images in order.
                // The slider shows their large URLs, and a tap opens the full list at the tapped
                // index.
                final ArrayList<ProductImage> productImages = new ArrayList<>();
                productImages.add(new ProductImage("default", this.productImageUrl, productImageUrlLarge));

                List<ProductImage> images = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("images"), new TypeToken<List<ProductImage>>() {}.getType());
                for (int i = 0; i < images.size(); i++) {
                    productImages.add(new ProductImage(images.get(i).getPosition(), images.get(i).getUrl(), images.get(i).getUrlLarge()));
                }
                ArrayList<SlideModel> slideModels = new ArrayList<>();
                for (int i = 0; i < productImages.size(); i++) {
                    slideModels.add(new SlideModel(productImages.get(i).getUrlLarge(), "", ScaleTypes.CENTER_INSIDE));
                }
                slider.setImageList(slideModels);
                slider.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int i) {
                        Intent intent = new Intent(act(), ImageDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_IMAGE_LIST", productImages);
                        intent.putExtra("INDICATOR_EXTRA_IMAGE_SELECTED", i);
                        startActivity(intent);
                    }

                    @Override
                    public void doubleClick(int i) {

                    }
                });
            }
            initApiCall(INDICATOR_CALL_SOCIAL_PROOF);
        } else if (callIndex == INDICATOR_CALL_SOCIAL_PROOF) {
            // The sold-count text is hidden for product type "3", using INVISIBLE so the space it
            // takes stays in the layout.
            String socialProof = Objects.requireNonNull(response.body()).get("data").getAsJsonObject().get("product_sold_display").getAsString();
            if (Objects.equals(product.getProductTypeId(), "3")) {
                textProductSold.setVisibility(View.INVISIBLE);
            } else {
                textProductSold.setVisibility(View.VISIBLE);
                textProductSold.setText(socialProof);
            }
            initApiCall(INDICATOR_CALL_VOUCHER_BOOK);
        } else if (callIndex == INDICATOR_CALL_VOUCHER_BOOK) {
            List<VoucherOnBook> voucherOnBooks = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<VoucherOnBook>>() {}.getType());
            // The voucher pager and its dot tabs are shown only when at least one voucher comes
            // back. An empty list leaves the container's visibility as it was.
            if (!voucherOnBooks.isEmpty()) {
                VoucherBookSliderAdapter adapter = new VoucherBookSliderAdapter(this, voucherOnBooks, sharedPreferences);
                viewPagerVoucherBook.setAdapter(adapter);
                viewPagerVoucherBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                TabLayout tabLayout = findViewById(R.id.tabDot);
                tabLayout.setupWithViewPager(viewPagerVoucherBook, true);
                LayoutUtils.getInstance().setVisibility(voucherBookContainer, true);
            }
            initApiCall(INDICATOR_CALL_MINI_BANNER);
        } else if (callIndex == INDICATOR_CALL_MINI_BANNER) {
            // Returns early, and so ends the chain, if the activity is gone before Glide would be
            // given it.
            if(act() == null || isFinishing() || isDestroyed()) {
                return;
            }
            // The banner needs data_mini_banner. Its image and click target come from the nested
            // data object, and a missing image shows the placeholder drawable.
            if(!DataUtils.getInstance().isValid(response.body(),"data_mini_banner")) {
                LayoutUtils.getInstance().setVisibility(layoutMiniBanner, false);
            } else {
                JsonObject jsonObject = Objects.requireNonNull(response.body()).get("data_mini_banner").getAsJsonObject();

                textMiniBanner.setText(jsonObject.get("label").getAsString());

                JsonObject jsonObjectData = null;
                if (DataUtils.getInstance().isValid(jsonObject, "data")) {
                    jsonObjectData = jsonObject.get("data").getAsJsonObject();
                }

                if (DataUtils.getInstance().isValid(jsonObjectData, "image_url")) {
                    Glide.with(this).load(Objects.requireNonNull(jsonObjectData).get("image_url").getAsString()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.noimage).into(imageMiniBanner);
                    if (DataUtils.getInstance().isValid(jsonObjectData, "url")) {
                        // A click handler is attached only for a non-empty URL that is not the
                        // literal "null". Otherwise tapping the banner does nothing.
                        if (jsonObjectData.get("url").getAsString() != null && !jsonObjectData.get("url").getAsString().isEmpty() && !jsonObjectData.get("url").getAsString().equalsIgnoreCase("null")) {
                            String urlString = jsonObjectData.get("url").getAsString();
                            imageMiniBanner.setOnClickListener(view -> {
                                RedirectHelper redirectHelper = new RedirectHelper(this);
                                redirectHelper.setUri(urlString).redirectHandled();
                            });
                        }
                    }
                } else {
                    imageMiniBanner.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.noimage));
                }

                LayoutUtils.getInstance().setVisibility(layoutMiniBanner, true);
            }
            initApiCall(INDICATOR_CALL_GET_QUESTION);
        } else if (callIndex == INDICATOR_CALL_GET_QUESTION) {
            if (response.body() != null) {
                List<TanyaJawabItem> tanyaJawabItems = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("tanyajawab_items"), new TypeToken<List<TanyaJawabItem>>() {}.getType());
                // At least two entries are needed. The first is shown as the question and the
                // second as its answer, each with its user and a formatted date. Zero or one entry
                // shows the empty state instead.
                if (tanyaJawabItems != null && tanyaJawabItems.size() > 1) {
                    SpannableStringBuilder sb = new StringStyleBuilder().addBold(tanyaJawabItems.get(0).getUser()).addColored(" - " + AppUtils.getInstance().displayDate(tanyaJawabItems.get(0).getDate(), "d MMM yyy  HH:mm"), ContextCompat.getColor(this, R.color.colorPrimaryGrayDarkened)).get();
                    LayoutUtils.getInstance().setText(textViewTanyaJawabPertanyaanUser, sb);
                    LayoutUtils.getInstance().setVisibility(textViewTanyaJawabPertanyaanUser, true);
                    LayoutUtils.getInstance().setHtmlText(textViewTanyaJawabPertanyaanText, tanyaJawabItems.get(0).getText());
                    LayoutUtils.getInstance().setVisibility(textViewTanyaJawabPertanyaanText, true);
                    sb = new StringStyleBuilder().addBold(tanyaJawabItems.get(1).getUser()).addColored(" - " + AppUtils.getInstance().displayDate(tanyaJawabItems.get(1).getDate(), "d MMM yyy  HH:mm"), ContextCompat.getColor(this, R.color.colorPrimaryGrayDarkened)).get();
                    LayoutUtils.getInstance().setText(textViewTanyaJawabJawabanUser, sb);
                    LayoutUtils.getInstance().setVisibility(textViewTanyaJawabJawabanUser, true);
                    LayoutUtils.getInstance().setHtmlText(textViewTanyaJawabJawabanText, tanyaJawabItems.get(1).getText());
                    LayoutUtils.getInstance().setVisibility(textViewTanyaJawabJawabanText, true);
                    LayoutUtils.getInstance().setText(buttonTanyaJawab, "Lihat Semua   >");
                    buttonTanyaJawab.setOnClickListener(view -> {
                        Intent intent = new Intent(act(), TanyaJawabActivity.class);
                        intent.putExtra("EXTRA_PRODUCT_ID", productId);
                        intent.putExtra("EXTRA_PRODUCT_NAME", product.getName());
                        intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
                        intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);
                        startActivity(intent);
                    });
                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabList, true);
                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabEmpty, false);
                } else {
                    // The empty state asks the user to post a question. Guests go to login first
                    // with code 53, and a successful login then opens the question form.
                    LayoutUtils.getInstance().setText(textViewTanyaJawabEmpty, getString(R.string.tanya_jawab_empty_description, productName));
                    LayoutUtils.getInstance().setText(buttonTanyaJawab, getString(R.string.tanya_produk));
                    buttonTanyaJawab.setOnClickListener(view -> {
                        if(account != null) {
                            toTanyaJawabAdd();
                        } else {
                            Intent intent = new Intent(act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                            startActivityForResult(intent, FROM_LOGIN_TO_PERTANYAAN);
                        }
                    });
                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabEmpty, true);
                    LayoutUtils.getInstance().setVisibility(layoutTanyaJawabList, false);
                }
            }
            initApiCall(INDICATOR_CALL_GET_PRODUCT_RELATED);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_RELATED) {
            if(response.body() != null) {
                // Each related product opens a new detail screen for that product. The ads flag is
                // passed along so the detail request can report the ad origin.
                ArrayList<Product> relatedlist = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Product>>() {}.getType());
                if (!relatedlist.isEmpty()) {
                    ProductGridAdapter adapter = new ProductGridAdapter(this, relatedlist, ProductGridAdapter.LayoutMode.HORIZONTAL, null, null, false) {
                        @Override
                        public void onItemClick(Product productSelected) {
                            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                            intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_ID, productSelected != null ? productSelected.getID() : null);
                            intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_NAME, productSelected != null ? productSelected.getName() : null);
                            if (productSelected != null && productSelected.isAds()) {
                                intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_FROM_ADS, true);
                            }
                            ProductDetailActivity.this.startActivity(intent);
                        }
                    };
                    relatedRecycler.setAdapter(adapter);
                    relatedLayout.setVisibility(View.VISIBLE);
                } else {
                    relatedLayout.setVisibility(View.GONE);
                }
            }
            // The last-seen and article requests are only made for logged-in users, so for guests
            // the chain stops here.
            if(account != null) {
                initApiCall(INDICATOR_CALL_GET_LASTSEEN_PRODUCT);
            }
        } else if (callIndex == INDICATOR_CALL_GET_LASTSEEN_PRODUCT) {
            // jika user sudah pernah login, tampilkan lastseen product
            JsonObject lastseenResponse = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
            // The list comes from data.output. An empty list hides the whole last-seen block.
            ArrayList<Product> lastseenList = AppUtils.getInstance().gsonFormatter().fromJson(lastseenResponse.get("output"), new TypeToken<List<Product>>() {}.getType());
            if(!lastseenList.isEmpty()){
                ProductGridAdapter adapter = new ProductGridAdapter(this, lastseenList, ProductGridAdapter.LayoutMode.HORIZONTAL, null, null, false) {
                    @Override
                    public void onItemClick(Product productSelected) {
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_ID, productSelected != null ? productSelected.getID() : null);
                        intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_PRODUCT_NAME, productSelected != null ? productSelected.getName() : null);
                        if (productSelected != null && productSelected.isAds()) {
                            intent.putExtra(ProductDetailActivity.INDICATOR_EXTRA_FROM_ADS, true);
                        }
                        ProductDetailActivity.this.startActivity(intent);
                    }
                };
                rvLastSeen.setAdapter(adapter);
                lLastSeen.setVisibility(View.VISIBLE);
            } else {
                lLastSeen.setVisibility(View.GONE);
            }
            initApiCall(INDICATOR_CALL_GET_PRODUCT_BLOGS);
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_BLOGS) {
            if(response.body() != null) {
                if (response.body().has("info_sehat")) {
                    // The adapter is set whenever info_sehat is present. The section is hidden
                    // only when the list is empty, and without the key, visibility stays as the
                    // layout set it.
                    List<InfoSehat.Item> bloglist = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("info_sehat"), new TypeToken<List<InfoSehat.Item>>() {}.getType());
                    InfoSehat.Adapter bloglistAdapter = new InfoSehat.Adapter(this, bloglist);
                    bloglistAdapter.setTag("home");
                    infoSehatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    infoSehatRecycler.setHasFixedSize(false);
                    infoSehatRecycler.setNestedScrollingEnabled(true);
                    infoSehatRecycler.setAdapter(bloglistAdapter);
                    if (bloglist.isEmpty()) {
                        LayoutUtils.getInstance().setVisibility(infoSehatLayout, false);
                        LayoutUtils.getInstance().setVisibility(infoSehatTitle, false);
                    }
                }
            }
        } else if (callIndex == INDICATOR_CALL_GET_PRODUCT_RATING) {
            if (response.body() != null) {
                JsonObject fullResponse = response.body().getAsJsonObject();
                // The whole body is parsed as ResponseRating. With data, the list and a "see all"
                // button with the total count are shown. With none, the empty state offers adding
                // a rating, going through login first for guests.
                ResponseRating res = AppUtils.getInstance().gsonFormatter().fromJson(fullResponse, new TypeToken<ResponseRating>() {}.getType());
                if (res.getData() != null && !res.getData().isEmpty()) {
                    ratingRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    ratingRecycler.setNestedScrollingEnabled(false);
                    ProductRatingAdapter adapter = new ProductRatingAdapter(this, res.getData()) {};
                    ratingRecycler.setAdapter(adapter);
                    LayoutUtils.getInstance().setVisibility(ratingRecycler, true);
                    LayoutUtils.getInstance().setVisibility(ratingLayoutEmpty, false);
                    ratingButton.setText("Lihat Semua Ulasan (" + res.getTotal_data() + ")");
                    ratingButton.setOnClickListener(v -> {
                        Intent intent = new Intent(act(), ProductRatingActivity.class);
                        intent.putExtra("EXTRA_PRODUCT_ID", productId);
                        intent.putExtra("EXTRA_PRODUCT_NAME", productName);
                        intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
                        intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);
                        // Opened with code 52 so that any ratings added there show once the user
                        // comes back.
                        startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
                    });
                } else {
                    // show empty list and show empty layout
                    LayoutUtils.getInstance().setVisibility(ratingRecycler, false);
                    LayoutUtils.getInstance().setVisibility(ratingLayoutEmpty, true);
                    ratingButton.setText("Beri Ulasan");
                    ratingButton.setOnClickListener(v -> {
                        if (account != null) {
                            toProductRatingAdd();
                        } else {
                            Intent intent = new Intent(act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                            startActivityForResult(intent, FROM_LOGIN_TO_ADD_RATING);
                        }
                    });
                }
            }
        } else if (callIndex == WishlistHelper.INDICATOR_CALL_GET_WISHLIST || callIndex == WishlistHelper.INDICATOR_CALL_POST_WISHLIST) {
            // check wishlist
            wishlistHelper.doOnApiCallSuccess(callIndex, response);
        } else {
            super.doOnApiCallSuccess(callIndex, response);
        }
    }

    /**
     * Shows the stock-available marker. The wishlist button appears only for logged-in users.
     */
    private void canBuy() {
        buyProduct.setVisibility(View.VISIBLE);
        stockImage.setVisibility(View.VISIBLE);
        stockText.setVisibility(View.VISIBLE);
        stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stock));
        stockText.setText("Stok tersedia");

        if (account != null) {
            buttonWishlist.setVisibility(View.VISIBLE);
        } else {
            buttonWishlist.setVisibility(View.GONE);
        }
    }

    private void cantBuy() {
        // Replaces the buy tap with the out-of-stock request. If the cart is not empty, a dialog
        // first offers to open the cart or carry on with the request.
        textBeli.setText("Request Obat");
        buyProduct.setOnClickListener(v->{
            if (!getDbHelper().getCart().isEmpty()) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_base_line_button, null);
                AppCompatTextView tvTitle = dialogView.findViewById(R.id.tv_title);
                AppCompatTextView tvContent = dialogView.findViewById(R.id.tv_content);
                AppCompatTextView btnPositive = dialogView.findViewById(R.id.btn_positive);
                AppCompatTextView btnNegative = dialogView.findViewById(R.id.btn_negative);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("Pesan Pengingat");
                tvContent.setText("Anda masih memiliki produk pada troli." + "\n" + "Apakah ingin menyelesaikan pesanan terlebih dahulu sebelum request obat?");
                btnPositive.setText("Cek Troli");
                btnPositive.setOnClickListener(s->{
                    dialog.dismiss();
                    Intent intent = new Intent(this, CartActivity.class);
                    startActivity(intent);
                });
                btnNegative.setVisibility(View.VISIBLE);
                btnNegative.setText("Request Obat");
                btnNegative.setOnClickListener(s->{
                    dialog.dismiss();
                    toRequestOOS();
                });
                dialog.show();
            } else {
                toRequestOOS();
            }
        });
        // For requestable products, the price container is placed to the left of the request
        // button and the stock marker reads as limited. Otherwise the stock marker is hidden. The
        // wishlist button is always hidden for unavailable products.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) priceContainer.getLayoutParams();
        if (product.getRequest()) {
            requestLayout.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.LEFT_OF, R.id.product_detail_activity_request);
            stockImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pd_terbatas));
            stockText.setText("Stok terbatas");
            stockText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryCarrot));
        } else {
            stockImage.setVisibility(View.GONE);
            stockText.setVisibility(View.GONE);
        }
        priceContainer.setLayoutParams(params);
        buttonWishlist.setVisibility(View.GONE);
    }

    private void toTanyaJawabAdd() {
        // Opens the question form for this product with code 52, so the page reloads when the form
        // closes.
        Intent intent = new Intent(this, TanyaJawabAddActivity.class);
        intent.putExtra("EXTRA_TYPE", "PERTANYAAN");
        intent.putExtra("EXTRA_ID", productId);
        intent.putExtra("EXTRA_PRODUCT_NAME", productName);
        intent.putExtra("EXTRA_PRODUCT_PRICE", productPrice);
        intent.putExtra("EXTRA_PRODUCT_IMAGE_URL", productImageUrl);
        startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
    }

    private void toProductRatingAdd() {
        // Opens the rating form with code 52, so the new rating can appear after the reload.
        Intent intent = new Intent(this, ProductRatingAddActivity.class);
        intent.putExtra("EXTRA_PRODUCT_ID", productId);
        intent.putExtra("EXTRA_PRODUCT_NAME", productName);
        startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
    }

    private void toRequestOOS(){
        // Opens the rare-medicine request screen with the product name as the search keyword and
        // the request-OOS flag set to 1.
        Intent intent = new Intent(act(), ObatLangkaActivity.class);
        intent.putExtra("INDICATOR_EXTRA_SEARCH_KEYWORD", product.getName());
        intent.putExtra("INDICATOR_EXTRA_IS_REQUEST_OOS", 1);
        startActivity(intent);
    }

    /**
     * True only while updateCartTotal sets the picker text itself; the text watcher returns at
     * once while it is set.
     */
    boolean quantityChangedProgrammatically = false;

    /**
     * Syncs the picker with the cart quantity while the watcher is detached. It then updates the
     * total of every cart item, the cart badge, and which of the buy button or picker is visible.
     */
    public void updateCartTotal() {
        if (product != null) {
            quantityChangedProgrammatically = true;
            numberPickerText.removeTextChangedListener(numberPickerTextWatcher);
            productQty = getDbHelper().getProductQuantityInCart(product.getID().toString());
            // With a pharmacy selected and more in the cart than in stock, the quantity drops to
            // whole steps that fit: stock 7, step 3 and cart 10 give 2 times 3, which is 6.
            if(isSelectedApotek && productQty > product.getStock()) {
                // clamp quantity to the largest multiple of the multiply qty that fits in stock
                productQty = (int)Math.floor(product.getStock()/(double)product.getMultiplyQty()) * product.getMultiplyQty();
            }
            numberPickerText.setText(AppUtils.getInstance().standardNumberFormat(productQty));
            // Moves the cursor to the end of the number so further typing appends to it.
            numberPickerText.setSelection(numberPickerText.length());
            numberPickerText.addTextChangedListener(numberPickerTextWatcher);
            quantityChangedProgrammatically = false;

            if (productQty > 0) {
                buyProduct.setVisibility(View.GONE);
                numberPickerLayout.setVisibility(View.VISIBLE);
                // While the product is in the cart, its link to the similar product or personalize
                // type from the intent is recorded in the database.
                if(productIdSimilar != null && !productIdSimilar.isEmpty()) {
                    getDbHelper().updateProductLinkSelling(product.getID(), "similar", productIdSimilar);
                }
                if(typeSelling != null && !typeSelling.isEmpty()) {
                    getDbHelper().updateProductLinkSelling(product.getID(), typeSelling, "");
                }
            }
            checkStock();
        }

        // The total covers every item in the cart, not only this product.
        double total = 0;
        for (Cart cart : getDbHelper().getCart()) {
            total += cart.getSubtotal();
        }

        totalText.setText(AppUtils.getInstance().currencyFormat(total));
        setBadgeCount(this, menuItemCart);
        // A picker showing exactly "0" brings back the buy button, including when the product has
        // not loaded and the text is the layout's own.
        if("0".equalsIgnoreCase(numberPickerText.getText().toString())){
            buyProduct.setVisibility(View.VISIBLE);
            numberPickerLayout.setVisibility(View.GONE);
        }
    }

    private void setTags(String[] tags){
        // Rebuilds the tag list from the given pieces and refreshes the adapter once at the end.
        tagList.clear();
        for(int i = 0; i<=tags.length-1; i++){
            Tag tag = new Tag(tags[i]);
            tagList.add(tag);
        }
        tagAdapter.notifyDataSetChanged();
    }

    private void showRemainingStock(int qty, boolean selectedApotek) {
        // The label shows only when a pharmacy is selected, the quantity is between 1 and 50, the
        // product is active and its price is positive. For example, 12 with unit "Box" reads "Sisa
        // stok : 12 box".
        if (!(selectedApotek && qty > 0 && qty <= 50 && product.getActive() && product.getPrice() > 0.0)) {
            tvRemainingStock.setVisibility(View.GONE);
            return;
        }
        tvRemainingStock.setVisibility(View.VISIBLE);
        String remainingStock = "Sisa stok : " + qty + " " + product.getSatuan().toLowerCase();
        tvRemainingStock.setText(remainingStock);
    }

    private void checkStock(){
        // The live plus button shows while productQty is below maxQty; at or above it, the
        // disabled copy replaces it.
        if(productQty < maxQty){
            numberPickerPlus.setVisibility(View.VISIBLE);
            numberPickerPlusDisable.setVisibility(View.GONE);
        } else{
            numberPickerPlus.setVisibility(View.GONE);
            numberPickerPlusDisable.setVisibility(View.VISIBLE);
        }
    }

    public void showPopup() {
        // Fills the prescription popup with three steps, using Html.fromHtml to bold the key
        // words. The transparent window background lets the layout's own background show.
        popupDialog.setContentView(R.layout.popup_resep);
        textClose = popupDialog.findViewById(R.id.popup_resep_btn_close);
        textPopup1 = popupDialog.findViewById(R.id.popup_resep_text1);
        textPopup2 = popupDialog.findViewById(R.id.popup_resep_text2);
        textPopup3 = popupDialog.findViewById(R.id.popup_resep_text3);
        textClose.setOnClickListener( v -> {
            popupDialog.dismiss();
        });
        textPopup1.setText(Html.fromHtml("Lanjutkan pembelian sampai ke \"<b>Keranjang Belanja</b>\""));
        textPopup2.setText(Html.fromHtml("Klik \"<b>Konsultasi Dokter</b>\" dan isi form"));
        textPopup3.setText(Html.fromHtml("Setelah konsultasi dokter selesai, kamu bisa dapat resep dokter untuk obat ini"));
        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupDialog.show();
    }

    private void runBlink(View view) {
        // Fades the view from fully shown to hidden over 500 ms, then reverses, repeating forever.
        ObjectAnimator ObjectAni = ObjectAnimator.ofFloat(view, View.ALPHA, 1,0);
        ObjectAni.setDuration(500);
        ObjectAni.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAni.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAni.start();
    }
}
