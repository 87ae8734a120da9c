/*
 * Shows a paged grid of products for one of several list kinds, chosen by the INDICATOR_EXTRA_TYPE
 * extra: keyword search, category, promo, highlight, wishlist, apotek or alkes. It also renders
 * the several response shapes the search endpoint can return. onCreate reads the extras and wires
 * the views, then loadData maps the type to an API indicator; getCall builds the matching Retrofit
 * call, and doOnApiCallSuccess routes the JSON to loadDataTypo, loadDataChoose, loadDataApotek or
 * loadDataVersion1. Those loaders append rows to productOrBingkisanList, which the grid adapter
 * reads, and switch which of the default, reload, suggestion, no-result, main and tab layouts is
 * visible. For the standard search, a best-seller request runs first and its stored result is
 * merged in front of page 1 of the main search. Paging state lives in productListPage and
 * productListReachEnd, while filter, sort, valueChoosed and the selected apotek tab shape later
 * requests.
 */
package com.alnolin.android.apps.product.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.product.detail.ObatLangkaActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.product.objects.ProductSuggestion;
import com.alnolin.android.apps.product.search.NarcoticSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;
import com.alnolin.android.tools.ViewPager2Adapter;
import com.tiktok.TikTokBusinessSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests start with initApiCall(indicator), and the overridden getCall, doOnApiCallSuccess and
 * doOnApiCallFail all branch on the same INDICATOR_CALL_ values. Adding a list indicator therefore
 * means handling it consistently in all three, including the long indicator lists in both
 * callbacks.
 */
public class ProductListActivity extends ApiSupportedActivity  {

    /**
     * Request code for a login screen's result; onActivityResult reads the returned account from
     * it only when the result is RESULT_OK.
     */
    public static final int INDICATOR_INTENT_FROM_LOGIN = 21;
    /**
     * Request codes and API indicators are separate number spaces. This 1 is matched only against
     * requestCode in onActivityResult, while INDICATOR_CALL_SEARCH_PRODUCT, also 1, is matched
     * only in getCall and the API callbacks, so the two never clash.
     */
    private static final int INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID = 1;
    private static final int INDICATOR_INTENT_FILTER = 2;
    private static final int INDICATOR_INTENT_SORT = 3;
    /**
     * API indicators are compared with == in getCall, doOnApiCallSuccess and doOnApiCallFail, so
     * each value must stay unique within this group.
     */
    private static final int INDICATOR_CALL_SEARCH_PRODUCT = 1;
    private static final int INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL = 2;
    private static final int INDICATOR_CALL_SEARCH_PRODUCT_BEST_SELLER = 3;

    private static final int INDICATOR_CALL_LIST_PRODUCT_PROMO = 4;
    private static final int INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT = 6;
    private static final int INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 = 7;
    private static final int INDICATOR_CALL_LIST_PRODUCT_WISHLIST = 8;
    private static final int INDICATOR_CALL_REMOVE_WISHLIST = 9;
    private static final int INDICATOR_CALL_LIST_PRODUCT_APOTEK = 10;
    private static final int INDICATOR_CALL_SUBLEVEL_CHECK = 11;
    private static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 12;
    private static final int INDICATOR_CALL_LIST_PRODUCT_ALKES = 13;
    private static final int INDICATOR_CALL_GET_PRODUCT_TYPE = 14;

    /**
     * Extra keys for starting this screen. Its own see-all links start new instances with
     * TYPE_STANDARD, a SEARCH_QUERY, a VALUE_CHOOSED code and sometimes SEE_ALL.
     */
    public static final String INDICATOR_EXTRA_SEARCH_QUERY = "INDICATOR_EXTRA_SEARCH_QUERY";
    public static final String INDICATOR_EXTRA_SAVE_KEYWORD = "INDICATOR_EXTRA_SAVE_KEYWORD";
    public static final String INDICATOR_EXTRA_TYPE = "INDICATOR_EXTRA_TYPE";
    public static final String TYPE_STANDARD = "TYPE_STANDARD";
    public static final String TYPE_SPECIAL = "TYPE_SPECIAL";
    /**
     * Read as a String and passed through Integer.parseInt in onCreate, so callers must put a
     * numeric string such as "3" rather than an int.
     */
    public static final String INDICATOR_EXTRA_VALUE_CHOOSED = "INDICATOR_EXTRA_VALUE_CHOOSED";
    public static final String INDICATOR_EXTRA_SEE_ALL = "INDICATOR_EXTRA_SEE_ALL";
    public static final String INDICATOR_EXTRA_HIGHLIGHT_ID = "INDICATOR_EXTRA_HIGHLIGHT_ID";
    public static final String INDICATOR_EXTRA_HIGHLIGHT_ICON = "INDICATOR_EXTRA_HIGHLIGHT_ICON";
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String TYPE_PRODUCT_HIGHLIGHT = "TYPE_PRODUCT_HIGHLIGHT";
    public static final String TYPE_PRODUCT_HIGHLIGHT2 = "TYPE_PRODUCT_HIGHLIGHT2";
    public static final String TYPE_PRODUCT_PROMO = "TYPE_PRODUCT_PROMO";
    public static final String TYPE_PRODUCT_WISHLIST = "TYPE_PRODUCT_WISHLIST";
    public static final String INDICATOR_EXTRA_WISHLIST_ID = "INDICATOR_EXTRA_WISHLIST_ID";
    public static final String TYPE_PRODUCT_APOTEK = "TYPE_PRODUCT_APOTEK";
    public static final String INDICATOR_EXTRA_ALKES_ID = "INDICATOR_EXTRA_ALKES_ID";
    public static final String TYPE_PRODUCT_ALKES = "TYPE_PRODUCT_ALKES";
    public static final String INDICATOR_ALKES_LABEL = "INDICATOR_ALKES_LABEL";
    public static final String INDICATOR_EXTRA_EXCLUDE_ID = "INDICATOR_EXTRA_EXCLUDE_ID";

    /**
     * Created in onCreate around productOrBingkisanList; every loader mutates that list and then
     * notifies this adapter.
     */
    ProductListRecyclerAdapter productListAdapter = null;

    View mainLayout, reloadLayout, noResultLayout,loadMoreProgress, btnFilter, filterCheck, sortCheck, dividerLayout, dividerLayoutSuggestion, dividerLayoutSentences, dividerLayoutTypo;
    TextView noResultText, totalText, titleHl, titleSearch, titleList, suggestionText;
    Button buttonObatLangka,cartButton;
    TextView textObatLangka;
    ImageView imageHl;
    RecyclerView resultMainRecycler, noResultRecycler;
    LinearLayout suggestionLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    AppBarLayout barDefault;

    MenuItem menuItemCart;
    String searchQuery;
    /**
     * Normalised to "" in onCreate when the extra is missing, so the equalsIgnoreCase checks
     * across the class never run on null.
     */
    String type = "";
    String title;
    /**
     * Code for which result group a search shows: 0 when the extra is absent, 1 to 4 set by
     * loadDataChoose or its see-all links, and 5 to 8 consumed by loadDataApotek to put one tab's
     * or one suggestion's products straight into the main grid.
     */
    int valueChoosed;
    RelativeLayout layoutBannerHl, filterLayout, defaultLayout;
    /**
     * When true, a successful wishlist removal also finishes the screen; set by
     * removeFromWishlist.
     */
    Boolean alsoRemoveWishlist = false;
    /**
     * Null means no id was supplied; onCreate maps the -1 default of getIntExtra back to null, and
     * loadData only starts highlight or wishlist requests when the matching id is non-null.
     */
    Integer idWishlist, idHighlight;
    /**
     * Held as text because it is handed to wishlistRemove in that form.
     */
    String idProductToRemoveFromWishlist;
    String icon;
    String apotekName;
    String textButtonBeli;
    int masterBaru;
    /**
     * True while the "Apotek Pilihan" tab (position 0) is selected. goToProductDetail can also
     * overwrite it, and it is passed to the grid adapter, to product detail and to the elastic
     * search call.
     */
    boolean isSelectedApotek = true;
    String outletCode;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * -1 marks "not measured yet"; isButtonHeightDeclared only reports true for a positive height.
     */
    int buttonLayoutHeight=-1;

    //buat load page handing
    int productListPage=0;
    /**
     * Set once a page returns fewer rows than AppUtils.PRODUCT_LIST_PERPAGE, blocking further
     * load-more calls; reset to false whenever a page-1 response arrives.
     */
    Boolean productListReachEnd = false;
    /**
     * Backing list shared with productListAdapter. Page-1 responses clear it first, and later
     * pages append to it, so the grid holds every page loaded so far.
     */
    List<ProductOrBingkisan> productOrBingkisanList;
    GridLayoutManager gridLayoutManager;
    ProductFilterBottomSheet productFilterBottomSheet;
    /**
     * Filter and sort entries handed to the sort screen and replaced by the list it returns;
     * addTmpFilterAndSort keeps at most one entry updated per "sort" key.
     */
    List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort = new ArrayList<>();
    /**
     * filter and sort are the arguments sent to searchProduct. sortChosen holds the sort screen's
     * last choice, or "" after it is cleared.
     */
    String filter = "", sort = "", sortChosen = "";
    /**
     * Reset to false at the start of every list response. A loader sets it when it has nothing to
     * show, and doOnApiCallSuccess then calls noData.
     */
    Boolean isEmptyAndNoSuggestion = false;

    ConstraintLayout clMain;
    ViewPager2 vpProduct;
    TabLayout tlProduct;

    //account
    Account account;
    /**
     * Both tab fragments are built once in onCreate and reused by every loadDataApotek call, which
     * pushes new product lists into them.
     */
    OtherApotekFragment otherApotekFragment;
    SelectedApotekFragment selectedApotekFragment;

    String priceMaxVal;
    String priceMinVal;
    String priceVal;
    /**
     * Written by both setValue and setJnsObatFilter and read by getJnsObatFilter, so the two
     * setters overwrite each other.
     */
    String value;
    String selectedValue;
    String valueJnsObat;
    String selectedValueJnsObat;
    LinearLayout layoutInSuggestion,layoutChooseSearch, layoutOutputProductSuggestion, layoutOutputProductSuggestion2, layoutCorrection, layoutWord, layoutSentences, layoutTextTypoOnly, layoutTextTypoSuggestion;
    RelativeLayout layoutSeeAllOutputProductSuggestion, layoutSeeAllOutputProductSuggestion2, layoutSeeAllTypo;
    TextView textSuggestion,textSentences, textWord, seeAllWord, seeAllSentences, seeAllTypo, textCorrection, textOutputProductSuggestion, seeAllOutputProductSuggestion, textOutputProductSuggestion2, seeAllOutputProductSuggestion2, textTypoSuggestion, textTypo;
    String correctKeyword;
    RecyclerView recyclerOutputProductSuggestion, recyclerOutputProductSuggestion2;
    RecyclerView productSuggestRecycler, productSentencesRecycler, productWordRecycler;
    /**
     * tagSuggest is filled by loadDataTypo from every suggest output entry, and tags by
     * loadDataVersion1 from keyword_suggestion. Both are fields, so they keep an earlier
     * response's values when a later response lacks those keys.
     */
    String[] tagSuggest = {}, tags = {};
    /**
     * keywordData holds the keyword offered as the alternative: the response's keywordData, or a
     * corrected keyword with bold tags stripped. keywordData_old holds the response's
     * keywordData_old, or the newest search-history entry when that is missing.
     */
    String keywordData = "", keywordData_old = "", keyOld = "";
    List<Tag> tagList = new ArrayList<>();
    RecyclerView tagTypo;
    Tag tag;
    String excludeID = "";
    /**
     * Level id sent to getSubLevel for alkes lists; 0 when the INDICATOR_EXTRA_ALKES_ID extra is
     * absent.
     */
    int idLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);

        DebugUtils.getInstance().v("onCreate: ProductListActivity: "+searchQuery+"|"+type);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString("fb_content_type", "android_product_search");
        params.putString("fb_search_string", searchQuery);
        logger.logEvent("fb_mobile_search", params);

        // Read with getIntExtra only when getIntentExtra confirms an Integer extra under this key;
        // otherwise the level stays 0.
        idLevel = getIntentExtra(INDICATOR_EXTRA_ALKES_ID, Integer.class) ? getIntent().getIntExtra(INDICATOR_EXTRA_ALKES_ID, 0) : 0;
        searchQuery = getIntent().getStringExtra(INDICATOR_EXTRA_SEARCH_QUERY);
        // Only non-empty queries are trimmed; a null query stays null.
        if(searchQuery!=null && !searchQuery.isEmpty()) {
            searchQuery = searchQuery.trim();
        }
        type = getIntent().getStringExtra(INDICATOR_EXTRA_TYPE);
        type = type==null?"":type;
        isShowMore = getIntent().getBooleanExtra(INDICATOR_EXTRA_SEE_ALL,false);
        // The code is parsed only when the extra is present; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException, and an absent extra leaves valueChoosed at
        // 0.
        if (getIntent().getStringExtra(INDICATOR_EXTRA_VALUE_CHOOSED) != null) {
            String valueCh = getIntent().getStringExtra(INDICATOR_EXTRA_VALUE_CHOOSED);
            valueChoosed = Integer.parseInt(Objects.requireNonNull(valueCh));
        }
        excludeID = getIntentExtra(INDICATOR_EXTRA_EXCLUDE_ID, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_EXCLUDE_ID) : "";
        // With no title extra, the trimmed query in paragraph case becomes the title used by the
        // banner, the search header and the list header.
        title = getIntentExtra(INDICATOR_EXTRA_TITLE, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_TITLE) : AppUtils.getInstance().toParagraphCase(searchQuery);
        icon = getIntentExtra(INDICATOR_EXTRA_HIGHLIGHT_ICON, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_HIGHLIGHT_ICON) : "";
        // Defaults to true, so a caller that says nothing about the apotek tab starts as if
        // "Apotek Pilihan" were selected.
        isSelectedApotek = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK",true);
        if (getIntentExtra(INDICATOR_EXTRA_HIGHLIGHT_ID, Integer.class))
            idHighlight = getIntent().getIntExtra(INDICATOR_EXTRA_HIGHLIGHT_ID, -1);
        // -1 is the getIntExtra fallback, so it is turned back into "no id" here; the wishlist id
        // below gets the same treatment.
        if ( idHighlight != null && idHighlight == -1) idHighlight = null;
        if (getIntentExtra(INDICATOR_EXTRA_WISHLIST_ID, Integer.class))
            idWishlist = getIntent().getIntExtra(INDICATOR_EXTRA_WISHLIST_ID, -1);
        if ( idWishlist != null && idWishlist == -1) idWishlist = null;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The keyword is written to search history only for the standard search, with a non-empty
        // query, and only when the caller set INDICATOR_EXTRA_SAVE_KEYWORD to true.
        if(type.equalsIgnoreCase(TYPE_STANDARD)
                && !searchQuery.isEmpty()
                && getIntent().getBooleanExtra(INDICATOR_EXTRA_SAVE_KEYWORD,false))
            getDbHelper().saveSearchHistory(searchQuery);

        // The logged-in account supplies the user id for the apotek list call; a login result in
        // onActivityResult can replace it.
        account = act().getDbHelper().getLoggedinAccount();

        /**
         * Initialize layout and views
         */

        Toolbar toolbar = (Toolbar) findViewById(R.id.product_list_activity_toolbar);
        defaultLayout = (RelativeLayout) findViewById(R.id.product_list_activity_default);
        reloadLayout = (View) findViewById(R.id.product_list_activity_reload);
        suggestionLayout = (LinearLayout) findViewById(R.id.product_list_activity_suggestion);
        noResultLayout = (View) findViewById(R.id.product_list_activity_noresult);
        mainLayout = (View) findViewById(R.id.product_list_activity_main);
        clMain = (ConstraintLayout) findViewById(R.id.cl_main);
        vpProduct = (ViewPager2) findViewById(R.id.view_pager);
        tlProduct = (TabLayout) findViewById(R.id.tab_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.product_list_activity_swipe);
        resultMainRecycler = (RecyclerView) findViewById(R.id.product_list_activity_recycler);
        totalText = (TextView) findViewById(R.id.product_list_activity_total_text);
        cartButton = (Button) findViewById(R.id.product_list_activity_button_cart);

        loadMoreProgress = (View) findViewById(R.id.product_list_activity_load_more);

        suggestionText = (TextView) findViewById(R.id.product_list_activity_suggestion_text);
        noResultText = (TextView) findViewById(R.id.product_list_activity_noresult_text);
        textObatLangka = (TextView) findViewById(R.id.text_obat_langka);
        buttonObatLangka = (Button) findViewById(R.id.button_obat_langka);
        noResultRecycler = (RecyclerView) findViewById(R.id.product_list_activity_noresult_recycler);
        filterLayout = (RelativeLayout) findViewById(R.id.product_list_activity_filter_layout);
        layoutInSuggestion = (LinearLayout) findViewById(R.id.product_list_activity_suggestion_layout);
        textSuggestion = (TextView) findViewById(R.id.product_list_activity_text_suggestion);
        productSuggestRecycler = (RecyclerView) findViewById(R.id.product_list_activity_suggestion_recycler);
        textTypo = (TextView) findViewById(R.id.product_list_text_tag_typo);
        tagTypo = (RecyclerView) findViewById(R.id.product_list_typo_suggest_recycler);
        layoutChooseSearch = (LinearLayout) findViewById(R.id.product_list_activity_choose_layout);
        layoutSentences = (LinearLayout) findViewById(R.id.product_list_activity_layout_sentences);
        layoutCorrection = (LinearLayout) findViewById(R.id.product_list_activity_layout_correction);
        productSentencesRecycler = (RecyclerView) findViewById(R.id.product_list_activity_sentences_recycler);
        textSentences = (TextView) findViewById(R.id.product_list_activity_text_sentences);
        layoutWord = (LinearLayout) findViewById(R.id.product_list_activity_layout_word);
        productWordRecycler = (RecyclerView) findViewById(R.id.product_list_activity_word_recycler);
        textWord = (TextView) findViewById(R.id.product_list_activity_text_word);
        dividerLayout = findViewById(R.id.product_list_activity_divider);
        seeAllSentences = (TextView) findViewById(R.id.product_list_activity_all_product_sentences);
        seeAllWord = (TextView) findViewById(R.id.product_list_activity_all_product_word);
        seeAllTypo = (TextView) findViewById(R.id.product_list_activity_all_product_suggestion);
        layoutSeeAllTypo = (RelativeLayout) findViewById(R.id.product_list_activity_layout_see_all_typo);
        textCorrection = (TextView) findViewById(R.id.product_list_activity_text_correction);
        layoutOutputProductSuggestion = (LinearLayout) findViewById(R.id.product_list_activity_layout_output_product_suggestion);
        textOutputProductSuggestion = (TextView) findViewById(R.id.product_list_activity_text_output_product_suggestion);
        seeAllOutputProductSuggestion = (TextView) findViewById(R.id.product_list_activity_all_output_product_suggestion);
        recyclerOutputProductSuggestion = (RecyclerView) findViewById(R.id.product_list_activity_output_product_suggestion_recycler);
        layoutSeeAllOutputProductSuggestion = (RelativeLayout) findViewById(R.id.product_list_activity_layout_see_all_output_product_suggestion);
        dividerLayoutTypo = findViewById(R.id.divider_layout_typo);
        layoutTextTypoOnly = (LinearLayout) findViewById(R.id.layout_text_typo_only);
        layoutTextTypoSuggestion = (LinearLayout) findViewById(R.id.layout_text_typo_suggestion);
        textTypoSuggestion = (TextView) findViewById(R.id.product_list_activity_text_typo_suggestion);

        layoutOutputProductSuggestion2 = (LinearLayout) findViewById(R.id.product_list_activity_layout_output_product_suggestion2);
        textOutputProductSuggestion2 = (TextView) findViewById(R.id.product_list_activity_text_output_product_suggestion2);
        seeAllOutputProductSuggestion2 = (TextView) findViewById(R.id.product_list_activity_all_output_product_suggestion2);
        recyclerOutputProductSuggestion2 = (RecyclerView) findViewById(R.id.product_list_activity_output_product_suggestion_recycler2);
        layoutSeeAllOutputProductSuggestion2 = (RelativeLayout) findViewById(R.id.product_list_activity_layout_see_all_output_product_suggestion2);
        dividerLayoutSuggestion = findViewById(R.id.product_list_activity_divider_product_suggestion);
        dividerLayoutSentences = findViewById(R.id.divider_layout_sentences);
        barDefault = (AppBarLayout) findViewById(R.id.app_bar_default);
        layoutBannerHl = (RelativeLayout) findViewById(R.id.layout_banner_hl);
        titleHl = (TextView) findViewById(R.id.text_title_highlight);
        imageHl = (ImageView) findViewById(R.id.image_highlight);
        titleSearch = (TextView) findViewById(R.id.menu_activity_search);
        titleList = (TextView) findViewById(R.id.menu_activity_title);
        titleHl.setText(title);
        titleSearch.setText(title);
        // Glide caches both source and transformed images on disk, shows the placeholder while
        // loading and the error drawable if the icon URL fails.
        Glide.with(this)
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.image_3)
                .into(imageHl);
        selectedApotekFragment = new SelectedApotekFragment();
        otherApotekFragment = new OtherApotekFragment();
        // Tapping the search header closes this screen and returns to whatever started it.
        titleSearch.setOnClickListener((View v) -> {
            finish();
        });
        // Configured wording for the buy button, passed to the grid adapter and to both tab
        // fragments.
        textButtonBeli = getDbHelper().getConfigParam("wording_button_beli");

            // Two 200 ms translations that move a view 100 px down and 100 px up; setFillAfter
            // keeps the view at the end offset once an animation finishes.
            TranslateAnimation animate = new TranslateAnimation(
                    0, //fromXDelta
                    0, //toXDelta
                    0, //fromYDelta
                    100); // toYDelta
            animate.setDuration(200);
            animate.setFillAfter(true);

            TranslateAnimation animate2 = new TranslateAnimation(
                    0, //fromXDelta
                    0, //toXDelta
                    0, // fromYDelta
                    -100); //to YDelta
            animate2.setDuration(200);
            animate2.setFillAfter(true);

        // Empty title here; the visible title comes from titleSearch or titleList, chosen further
        // down.
        initToolbar(toolbar, "",true);
        filterCheck = findViewById(R.id.product_list_activity_filter_active);
        sortCheck = findViewById(R.id.product_list_activity_sort_active);
        btnFilter = findViewById(R.id.product_list_activity_filter);
        productFilterBottomSheet = new ProductFilterBottomSheet();
        productFilterBottomSheet.setActivity(this);
        // Price bounds go to the sheet only when both are set; otherwise both are blanked, so the
        // sheet never gets just one bound. The sheet opens first, and the product-type request
        // finishes later, feeding each type into the sheet from doOnApiCallSuccess.
        btnFilter.setOnClickListener((View v) -> {
            if(getPriceMax() != null && getPriceMin() != null) {
                productFilterBottomSheet.priceMaxVal = getPriceMax();
                productFilterBottomSheet.priceMinVal = getPriceMin();
            } else {
                productFilterBottomSheet.priceMaxVal = "";
                productFilterBottomSheet.priceMinVal = "";
            }

            productFilterBottomSheet.show(getSupportFragmentManager());

            initApiCall(INDICATOR_CALL_GET_PRODUCT_TYPE);
        });
        // The sort screen receives the current filter and sort list; its choice comes back through
        // onActivityResult under INDICATOR_INTENT_SORT.
        findViewById(R.id.product_list_activity_sort).setOnClickListener((View v) -> {
            Intent sortIntent = new Intent(act(), ProductSortActivity.class);
            sortIntent.putParcelableArrayListExtra("INTENT_FILTER_AND_SORT", (ArrayList) tmpFilterAndSort);
            startActivityForResult(sortIntent, INDICATOR_INTENT_SORT);
        });

        productOrBingkisanList = new ArrayList<>();

        // The adapter reads productOrBingkisanList directly, so the loaders only mutate the list
        // and notify. Wishlist mode uses a case-sensitive equals, while loadData matches types
        // with equalsIgnoreCase.
        productListAdapter = new ProductListRecyclerAdapter(this,productOrBingkisanList,false,textButtonBeli,isSelectedApotek);
        productListAdapter.setWishlist(type.equals(TYPE_PRODUCT_WISHLIST));

        gridLayoutManager = new ProductListGridLayoutManager(act(),AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));
        // Product cells take one column and every other row type takes the full width. With 2
        // columns, two products sit side by side, while a banner or tag header spans both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 is a single product cell
                if(productListAdapter.getItemViewType(position) == 0) {
                    return 1;
                }else{
                    return AppUtils.getInstance().gridColumnBasedOnScreenSize(act());
                }
            }
        });
        resultMainRecycler.setLayoutManager(gridLayoutManager);
        resultMainRecycler.setAdapter(productListAdapter);
        // The page argument from the listener is not used; paging is driven by productListPage
        // inside loadData. The guard stops requests once the last page has arrived or the activity
        // is gone.
        resultMainRecycler.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(!productListReachEnd && act()!=null) {
                    loadData(false);
                }
            }
        });

        // A pull-to-refresh always restarts from page 1, which clears the list when the response
        // arrives.
        swipeRefreshLayout.setOnRefreshListener(()-> loadData(true));

        // Puts the screen back into its loading layout before retrying from page 1, so the reload
        // panel doesn't stay on top of fresh results.
        reloadLayout.setOnClickListener((View v) -> {
            defaultLayout.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.GONE);
            suggestionLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            clMain.setVisibility(View.GONE);
            loadData(true);
        });

            // Starts the first load for the chosen type and fills the cart total before any result
            // arrives.
            loadData(true);
            updateCartTotal();

            cartButton.setOnClickListener((View v) -> {
                startActivity(new Intent(act(), CartActivity.class));
            });


        // The tappable search header is shown only for a plain standard search; see-all lists and
        // every other type show the static title.
        if(type.equalsIgnoreCase(TYPE_STANDARD) && !isShowMore) {
            titleSearch.setVisibility(View.VISIBLE);
            titleList.setVisibility(View.GONE);
        }else{
            titleSearch.setVisibility(View.GONE);
            titleList.setVisibility(View.VISIBLE);
            titleList.setText(title);
        }

        // Search events go to Firebase Analytics and TikTok. A TikTok failure is caught and
        // logged, so it cannot stop onCreate.
        Bundle param = new Bundle();
        param.putString("kata_kunci",searchQuery);
        mFirebaseAnalytics.logEvent("cari_obat",param);
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_type", "search_product");
            properties.put("search_string", searchQuery);
            TikTokBusinessSdk.trackEvent("Search", properties);
        } catch (Exception e) {
            Log.e(TAG, "TikTokBusinessSdk : ", e);
        }
    }

    /**
     * Logs the "add_troli" event with an empty parameter bundle.
     */
    public void addFirebaseEvent(){
        Bundle param = new Bundle();
        mFirebaseAnalytics.logEvent("add_troli",param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up cart changes made on other screens, such as product
        // detail or the cart.
        reloadProductListOnBack();
    }

    /**
     * Re-binds every row in place without clearing or reloading the list, and refreshes the cart
     * total and menu badge.
     */
    private void reloadProductListOnBack(){
        updateCartTotal();
        if(productListAdapter!=null){
            productListAdapter.notifyItemRangeChanged(0,productListAdapter.getItemCount());
        }
    }

    /**
     * Standard searches get the cart-only menu, other types the main menu. menuItemCart stays null
     * until this runs, so badge updates made earlier in onCreate receive null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(type.equalsIgnoreCase(TYPE_STANDARD)) {
            inflater.inflate(R.menu.menu_cart_only, menu);
            menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
        }else {
            inflater.inflate(R.menu.menu_main, menu);
            menuItemCart = menu.findItem(R.id.menu_main_cart);
        }
        setBadgeCount(this,menuItemCart);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Load API Data Here
     */

    public void loadData(Boolean init) {
        swipeRefreshLayout.setRefreshing(true);
        productListPage = init?1:productListPage+1;

        if(type.equalsIgnoreCase(TYPE_SPECIAL)) {
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL);
        }else if (type.equalsIgnoreCase(TYPE_STANDARD)){
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT_BEST_SELLER);
        }else if (type.equalsIgnoreCase(TYPE_PRODUCT_PROMO)){
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_PROMO);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_HIGHLIGHT) && idHighlight != null){
            // The highlight banner is shown only when there is an id to load the highlight list
            // for.
            layoutBannerHl.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_HIGHLIGHT2) && idHighlight != null){
            layoutBannerHl.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_WISHLIST) && idWishlist != null){
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_WISHLIST);
        }else if (type.equalsIgnoreCase(TYPE_PRODUCT_APOTEK)){
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_APOTEK);
        }else if (type.equalsIgnoreCase(TYPE_PRODUCT_ALKES)){
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_ALKES);
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Apotek and outlet ids are sent only when positive, and the first flag is "1" only when
        // an apotek name is stored. The page argument is fixed at 1, so every load fetches the
        // same best-seller set, which the loaders merge only into page 1.
        if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT_BEST_SELLER))  {
            apotekName = getDbHelper().getApotekName();
            masterBaru = getDbHelper().getMasterBaru();
            outletCode = getDbHelper().getOutletCode() > 0 ? String.valueOf(getDbHelper().getOutletCode()):null;

            return ApiServiceGenerator.createService(act(), ApiService.class,false,true,false).elasticSearch(
                    apotekName!=null?"1":null,
                    5,
                    getDbHelper().getUserId(),
                    getDbHelper().getApotekId()>0?String.valueOf(getDbHelper().getApotekId()):null,
                    outletCode,
                    masterBaru,
                    searchQuery,
                    1,
                    "6",
                    "social_proof",
                    null);
        }else if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT))  {
            if(!Objects.equals(getPriceFilter(), "nullnull") && getPriceFilter() != null) {
                if (getSelectedValue() != null) {
                    // Only the two name orderings travel in the sort argument. Any other selected
                    // value is put in front of the filter string. Example: with price filter P and
                    // drug-type filter T, "p.name DESC" gives sort "p.name DESC" and filter "PT";
                    // a selected value S gives the sort screen's choice as sort and filter "SPT".
                    if (Objects.equals(getSelectedValue(), "p.name ASC") || Objects.equals(getSelectedValue(), "p.name DESC")) {
                        sort = getSelectedValue();
                        filter = getPriceFilter() + getJnsObatFilter();
                    } else {
                        sort = sortChosen;
                        filter = getSelectedValue() + getPriceFilter() + getJnsObatFilter();
                    }
                } else {
                    filter = getPriceFilter() + getJnsObatFilter();
                    sort = sortChosen;
                }
            }else {
                // Without a price filter, a name ordering goes to sort with getJnsObatFilter() as
                // the filter. Any other selected value becomes the whole filter and sort is the
                // sort screen's choice.
                if (Objects.equals(getSelectedValue(), "p.name ASC") || Objects.equals(getSelectedValue(), "p.name DESC")) {
                    sort = getSelectedValue();
                    filter = getJnsObatFilter();
                } else {
                    sort = sortChosen;
                    filter = getSelectedValue();
                }
            }

            // Session values are re-read on every call, so a change of apotek elsewhere is
            // reflected on the next page or refresh.
            apotekName = getDbHelper().getApotekName();
            masterBaru = getDbHelper().getMasterBaru();
            outletCode = getDbHelper().getOutletCode() > 0 ? String.valueOf(getDbHelper().getOutletCode()):null;
            // Elastic search is used only when the config value is exactly "1", case-insensitive;
            // a missing entry counts as "0".
            boolean isElasticSearch = getDbHelper().getConfigParam("is_using_elastic_search","0").equalsIgnoreCase("1");//return 0 klo ga ada / null
            if (isElasticSearch) {
                // Only the searchProduct calls below receive the filter and sort computed above.
                // The first flag is null only when no apotek name is stored and the other tab is
                // selected. The apotek id is sent when positive or while "Apotek Pilihan" is
                // selected, and excludeIdsBs comes from the latest best-seller response.
                return ApiServiceGenerator.createService(act(), ApiService.class,false,true,false).elasticSearch(
                        (apotekName==null && !isSelectedApotek)?null:"1",
                        5,
                        getDbHelper().getUserId(),
                        (getDbHelper().getApotekId() > 0 || isSelectedApotek)?String.valueOf(getDbHelper().getApotekId()):null,
                        outletCode,
                        masterBaru,
                        searchQuery,
                        productListPage,
                        null,
                        null,
                        excludeIdsBs
                        );
            } else if (apotekName!=null){
                // With a stored apotek, a see-all list (isShowMore) drops the outlet and apotek
                // ids and sends false in the flag argument; a normal search sends both ids and
                // true.
                return getApiService().searchProduct(
                        getDbHelper().getUserId(),
                        productListPage,
                        filter,
                        sort,
                        5,
                        isShowMore?null:outletCode,
                        isShowMore?null:getDbHelper().getApotekId().toString(),
                        masterBaru,
                        !isShowMore,
                        searchQuery
                );

            }else{
                // Without a stored apotek, valueChoosed takes the argument slot that the apotek
                // branch fills with the constant 5, and both location arguments are null.
                return getApiService().searchProduct(
                        getDbHelper().getUserId(),
                        productListPage,
                        filter,
                        sort,
                        valueChoosed,
                        null,
                        null,
                        masterBaru,
                        false,
                        searchQuery
                );
            }
        } else if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL))  {
            // Category search sends only the query, user id and current page, ignoring filter and
            // sort.
            return getApiService().searchCategory(searchQuery, getDbHelper().getUserId(), productListPage);
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_PROMO)){
            // The endpoint depends on whether an apotek name is stored; only that variant sends
            // the master flag and outlet code.
            if(getDbHelper().getApotekName()!=null) {
                int masterBaru = getDbHelper().getMasterBaru();
                int outletCode = getDbHelper().getOutletCode();
                return getApiService().listProductPromo(productListPage,true,masterBaru,outletCode);
            }
            else {
                return getApiService().listProductPromoNonPilihApotek(productListPage);
            }
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT)){
            // Both highlight kinds call the same endpoint and differ only in the second argument
            // (1 or 2); a missing or non-positive apotek id is sent as 0.
            masterBaru = getDbHelper().getMasterBaru();
            return getApiService().listProductHighlight(idHighlight,1, masterBaru, getDbHelper().getApotekId() > 0?getDbHelper().getApotekId():0);
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2)){
            masterBaru = getDbHelper().getMasterBaru();
            return getApiService().listProductHighlight(idHighlight,2,masterBaru, getDbHelper().getApotekId() > 0?getDbHelper().getApotekId():0);
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_WISHLIST)){
            return getApiService().wishlistDetail(idWishlist);
        } else if ((indicator == INDICATOR_CALL_REMOVE_WISHLIST)) {
            // Uses the product id stored by removeFromWishlist just before this call was started.
            return  getApiService().wishlistRemove(getDbHelper().getUserId(), idWishlist, idProductToRemoveFromWishlist);
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_APOTEK)){
            // The user id falls back to 0 when no account is logged in or the account has no id.
            int master_baru = getDbHelper().getMasterBaru();
            String outletCode = String.valueOf(getDbHelper().getOutletCode());
            return getApiService().getProdukApotekPilihan(master_baru,outletCode,account!=null && account.getUserId()!=null?account.getUserId():0, productListPage);
        } else if ((indicator == INDICATOR_CALL_LIST_PRODUCT_ALKES)){
            // With a stored apotek, the master flag, outlet and apotek id go along with true;
            // otherwise false and three zeros are sent.
            apotekName = getDbHelper().getApotekName();
            if(apotekName!=null){
                int master_baru = getDbHelper().getMasterBaru();
                int outletCode = getDbHelper().getOutletCode();
                return getApiService().getSubLevel(
                        "product",
                        idLevel,
                        "ANDROID",
                        true,master_baru, outletCode, getDbHelper().getApotekId()!=null?getDbHelper().getApotekId():0);
            }else {
                return getApiService().getSubLevel(
                        "product",
                        idLevel,
                        "ANDROID",
                        false,0, 0, 0);
            }

        } else if ((indicator == INDICATOR_CALL_GET_PRODUCT_TYPE)) {
            return getApiService().getProductType();
        } else {
            return super.getCall(indicator);
        }

    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        if(act()==null || act().isFinishing()) return;

        swipeRefreshLayout.setRefreshing(false);
        if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT || indicator == INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL || indicator == INDICATOR_CALL_LIST_PRODUCT_PROMO || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 || indicator == INDICATOR_CALL_LIST_PRODUCT_WISHLIST || indicator == INDICATOR_CALL_LIST_PRODUCT_APOTEK  || indicator == INDICATOR_CALL_LIST_PRODUCT_ALKES ) && AppUtils.getInstance().showReloadPage(act(), message)){
            defaultLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
            suggestionLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            clMain.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the latest best-seller "data" object and survives across pages; the loaders merge its
     * output only while productListPage is 1.
     */
    JsonObject bestSellerData;

    /**
     * Null until the first best-seller response; then the response's product_ids text, passed as
     * the last argument of the elastic search.
     */
    String excludeIdsBs=null;
    /**
     * Set from INDICATOR_EXTRA_SEE_ALL in onCreate; it also decides between the search and static
     * headers.
     */
    boolean isShowMore =false ;

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(act()==null || act().isFinishing()) return;
        if(response==null || response.body()==null) return;
        swipeRefreshLayout.setRefreshing(false);

        if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT_BEST_SELLER)) {
            // Chains the two standard-search steps. The stored best-seller data must contain a
            // data object with product_ids, or these Gson accessors throw; the real search then
            // starts for the same page.
            bestSellerData = response.body().get("data").getAsJsonObject();
            excludeIdsBs = bestSellerData.get("product_ids").getAsString();
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT);
        } else if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT || indicator == INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL || indicator == INDICATOR_CALL_LIST_PRODUCT_PROMO || indicator == INDICATOR_CALL_LIST_PRODUCT_APOTEK  || indicator == INDICATOR_CALL_LIST_PRODUCT_ALKES || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 || indicator == INDICATOR_CALL_LIST_PRODUCT_WISHLIST)) {
            this.swipeRefreshLayout.setRefreshing(false);
            isEmptyAndNoSuggestion = false;
            DebugUtils.getInstance().v(getPriceFilter());
            // A page-1 response clears the old rows and re-enables paging before anything is
            // appended, so a refresh or new filter replaces the grid rather than extending it.
            if(productListPage == 1){
                productOrBingkisanList.clear();
                productListAdapter.notifyDataSetChanged();
                productListReachEnd = false;
            }

            // The indicators whose response data is an object with metadata, as opposed to a bare
            // product array, are routed to one of the loaders below.
            if ((indicator == INDICATOR_CALL_SEARCH_PRODUCT) || (indicator == INDICATOR_CALL_LIST_PRODUCT_PROMO) || (indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT) || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 || indicator == INDICATOR_CALL_LIST_PRODUCT_WISHLIST){
                JsonObject data = response.body().get("data").getAsJsonObject();
                // When the search response flags a narcotic request, the query goes to
                // NarcoticSearchActivity and this screen closes without rendering results.
                if(indicator == INDICATOR_CALL_SEARCH_PRODUCT
                        && data.has("isRequestNarcotic")
                        && data.get("isRequestNarcotic").getAsBoolean()){
                    noResultLayout.setVisibility(View.GONE);
                    Intent i = new Intent(this,NarcoticSearchActivity.class);
                    i.putExtra("searchQuery",searchQuery);
                    startActivity(i);
                    finish();
                } else if (data.has("version") && (data.get("version").getAsInt() == 2) && data.has("search_condition")) {
                    if(data.get("totalData").getAsInt() > 0 && data.has("searchInSuggestion") && data.get("searchInSuggestion").getAsBoolean()) {
                        loadDataTypo(data);
                    } else if(data.has("searchInSuggestion") && !data.get("searchInSuggestion").getAsBoolean()) {
                        loadDataChoose(data);
                    } else if((apotekName = getDbHelper().getApotekName()) !=null){
                        loadDataApotek(data);
                    } else {
                        loadDataVersion1(data);
                    }
                }else if (data.has("search_condition") && data.get("search_condition") != null && !data.get("search_condition").getAsString().isEmpty()){
                    if(data.get("search_condition").getAsInt() == 12 ) {
                        loadDataTypo(data);
                    } else if((apotekName = getDbHelper().getApotekName()) !=null){
                        loadDataApotek(data);
                    } else {
                        loadDataVersion1(data);
                    }
                }else if((apotekName = getDbHelper().getApotekName()) !=null && indicator != INDICATOR_CALL_LIST_PRODUCT_PROMO){
                    loadDataApotek(data);
                }else{
                    loadDataVersion1(data);
                }
            }
            else if (indicator == INDICATOR_CALL_LIST_PRODUCT_APOTEK){
                // For the apotek list, "data" is itself the product array. The apotek list and the
                // alkes branch hide the filter bar, which the special search branch below leaves
                // as it is.
                List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {}.getType());

                if(!products.isEmpty()){
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.GONE);
                    for(Product product:products){
                        productOrBingkisanList.add(new ProductOrBingkisan(product));
                    }
                    productListAdapter.notifyDataSetChanged();
                    // A short page, for example 7 rows when the page size is larger, marks the
                    // last page.
                    if(products.size()<AppUtils.PRODUCT_LIST_PERPAGE){
                        productListReachEnd = true;
                    }
                }else{
                    isEmptyAndNoSuggestion = true;

                }
            }
            else if (indicator == INDICATOR_CALL_LIST_PRODUCT_ALKES){
                // The alkes products sit one level deeper, under data.data. Here a page of exactly
                // the page size also ends paging, because the comparison is <=.
                JsonObject resp = response.body().get("data").getAsJsonObject();
                List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(resp.get("data"), new TypeToken<List<Product>>() {}.getType());
                if (products.size() <= AppUtils.PRODUCT_LIST_PERPAGE) productListReachEnd = true;
                if(!products.isEmpty()){
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.GONE);
                    for(Product product:products){
                        productOrBingkisanList.add(new ProductOrBingkisan(product));
                    }
                    productListAdapter.notifyDataSetChanged();
                }else{
                    isEmptyAndNoSuggestion = true;
                }
            }
            else {
                // Among the grid indicators, only the category search
                // (INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL) reaches this branch, since the others
                // are matched above; its "data" is a bare product array.
                List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {
                }.getType());
                if (products.size() < AppUtils.PRODUCT_LIST_PERPAGE)
                    productListReachEnd = true;
                if (!products.isEmpty()) {
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    for (Product product : products) {
                        productOrBingkisanList.add(new ProductOrBingkisan(product));
                    }
                    productListAdapter.notifyDataSetChanged();
                } else {
                    isEmptyAndNoSuggestion = true;
                }
            }

            // Runs after whichever loader ran, so an empty result switches to the no-result layout
            // in one place.
            if(isEmptyAndNoSuggestion) noData();

            // Once the last page has arrived, the load-more indicator is hidden for good until a
            // page-1 response resets paging.
            if(loadMoreProgress!=null && productListReachEnd) loadMoreProgress.setVisibility(View.GONE);

        } else if (indicator == INDICATOR_CALL_REMOVE_WISHLIST) {
            // RESULT_OK tells the caller the wishlist changed. The screen closes only when
            // removeFromWishlist was asked to leave as well.
            setResult(RESULT_OK);
            if (alsoRemoveWishlist) finish();
        } else if(indicator == INDICATOR_CALL_SUBLEVEL_CHECK){
            // Gson's JsonArray.getAsInt returns the single element's value and throws
            // IllegalStateException when the array holds more than one element.
            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
            if (!jsonArray.isEmpty()){
                idLevel = jsonArray.getAsInt();
                initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
            }
        } else if (indicator == INDICATOR_CALL_GET_PRODUCT_TYPE) {
            // Each product type is pushed into the already-open filter sheet as a name and id
            // pair, in response order.
            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
            for(int i=0; i<jsonArray.size(); i++){
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                String textType = jsonObject.get("name").getAsString();
                String idType = jsonObject.get("id").getAsString();
                productFilterBottomSheet.setProductType(textType,idType);
            }

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Hides every other layout and shows the no-result panel. The string resource's "[keyword]"
     * placeholder is replaced by the query, and the request button sends the same query to
     * ObatLangkaActivity. Each call installs a fresh click listener, replacing the previous one.
     */
    private void noData(){
        defaultLayout.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.GONE);
        suggestionLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        clMain.setVisibility(View.GONE);
        noResultRecycler.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
        noResultText.setText(getString(R.string.search_product_noresult).replace("[keyword]",searchQuery));
        String noRequestProduct = "Kamu ingin request produk dengan kata kunci \""+searchQuery+"\"? \nsilakan klik tombol berikut.";
        textObatLangka.setText(noRequestProduct);

        buttonObatLangka.setOnClickListener((View v)-> {
                Intent intent = new Intent(act(),ObatLangkaActivity.class);
                intent.putExtra("INDICATOR_EXTRA_SEARCH_KEYWORD",searchQuery);
                startActivity(intent);

        });
    }

    /**
     * Writes the same field as setJnsObatFilter, so whichever setter ran last decides the
     * drug-type part of the filter.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Null until a value is chosen. getCall sends "p.name ASC" and "p.name DESC" as the sort; any
     * other value becomes part of the filter.
     */
    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * getCall treats a null result, or the text "nullnull", as "no price filter".
     */
    public String getPriceFilter() {
        return priceVal;
    }

    public void setPriceFilter(String priceVal) {
        this.priceVal = priceVal;
    }

    public String getJnsObatFilter() {
        return value;
    }

    public void setJnsObatFilter(String value) {
        this.value = value;
    }

    /**
     * The price bounds are only stored here; the filter button copies them into the sheet when
     * both are set.
     */
    public void setPriceMin(String priceMinVal) {
        this.priceMinVal = priceMinVal;
    }


    public void setPriceMax(String priceMaxVal) {
        this.priceMaxVal = priceMaxVal;
    }


    public String getPriceMin() {
        return priceMinVal;
    }

    public String getPriceMax() {
        return priceMaxVal;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Kept apart from value; only getSelectedValueJnsObat reads the selected one back.
     */
    public void setValueJnsObat(String valueJnsObat){
        this.valueJnsObat = valueJnsObat;
    }

    public void setSelectedValueJnsObat(String selectedValueJnsObat){
        this.selectedValueJnsObat = selectedValueJnsObat;
    }

    public String getSelectedValueJnsObat(){
        return selectedValueJnsObat;
    }

    /**
     * Updates every entry keyed "sort" or appends one when none exists. Example: [price, sort=a]
     * with "b" gives [price, sort=b], while [price] gives [price, sort=b]. A null list is
     * recreated first.
     */
    public void addTmpFilterAndSort(String sortId){
        if (tmpFilterAndSort == null) tmpFilterAndSort = new ArrayList<>();
        boolean isSort = false;
        for (int i = 0; i < tmpFilterAndSort.size(); i++) {
            if (tmpFilterAndSort.get(i).key.equals("sort")) {
                tmpFilterAndSort.get(i).setValue(sortId);
                isSort = true;
            }
        }
        if (!isSort)
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort("sort", sortId));
    }

    /**
     * True only after setButtonLayoutHeight stored a positive height; the initial -1 and 0 both
     * count as undeclared.
     */
    public boolean isButtonHeightDeclared(){
        return buttonLayoutHeight > 0;
    }

    public void setButtonLayoutHeight(int h){
        buttonLayoutHeight = h;
    }

    public int getButtonLayoutHeight(){
        return buttonLayoutHeight;
    }

    /**
     * Swaps the query in place instead of starting a new screen. The loading layout is restored
     * first, the action-bar title follows the new query, and the list reloads from page 1.
     */
    public void reloadData(String query){
        defaultLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        suggestionLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        clMain.setVisibility(View.GONE);
        searchQuery = query;

        if(getSupportActionBar()!=null)getSupportActionBar().setTitle(AppUtils.getInstance().toParagraphCase(searchQuery));
        loadData(true);
    }



    /**
     * Sums the subtotal of every stored cart row. For example, rows of 10000 and 2500 show 12500
     * in currency format. The total view may be missing, so it is null-checked, and the menu badge
     * is refreshed either way.
     */
    public void updateCartTotal() {
        List<Cart> carts = getDbHelper().getCart();
        double subtotalTmp = 0;
        for (Cart cart : carts) {
            subtotalTmp += cart.getSubtotal();
        }
        if(totalText != null)
        totalText.setText(AppUtils.getInstance().currencyFormat(subtotalTmp));

        setBadgeCount(this, menuItemCart);
    }


    /**
     * A non-null flag overwrites isSelectedApotek before it is forwarded, so later requests use
     * the tab chosen for this product. The request code lets onActivityResult remove the product
     * if detail reports it invalid.
     */
    public void goToProductDetail(Integer idProduct, String productName, @Nullable Boolean isSelectedApotekTmp) {
        if(isSelectedApotekTmp!=null) this.isSelectedApotek = isSelectedApotekTmp;
        Intent i = new Intent(this, ProductDetailActivity.class);
        i.putExtra("INDICATOR_EXTRA_PRODUCT_ID", idProduct);
        i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        i.putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", isSelectedApotek);
        startActivityForResult(i, INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID);
    }

    /**
     * Renders the typo or suggestion layout: a message about the keyword that was searched and the
     * keyword offered instead, up to two horizontal product strips and suggestion chips. The
     * version-1 list may also be rendered when there is neither a suggestion nor a correction.
     */
    public void loadDataTypo(JsonObject data) {
        filterLayout.setVisibility(View.GONE);
        defaultLayout.setVisibility(View.GONE);
        layoutInSuggestion.setVisibility(View.VISIBLE);
        // setWidth takes pixels, so the header is fixed at 250 px whatever the screen density.
        titleSearch.setWidth(250);

        // keywordData_old is read without a has-check, so the response must include it.
        keywordData_old = data.get("keywordData_old").getAsString();
        // The message is built from the string resource's [keyword_old] and [keyword]
        // placeholders, each filled with red font HTML, and rendered with Html.fromHtml.
        if(data.has("suggest") && DataUtils.getInstance().isValid(data, "suggest")) {
            JsonObject dataSuggest = data.get("suggest").getAsJsonObject();
            keywordData = data.get("keywordData").getAsString();
            keyOld = "<font color='#f30606'>" + keywordData_old + "</font>";
            String keywordTypo = "\"<font color='#f30606'>" + keywordData + "</font>\".";
            keyOld = "<span style='text-align:justify'>" + ContextCompat.getString(act(), R.string.search_product_in_suggestion).replace("[keyword_old]", keyOld).replace("[keyword]", keywordTypo) + "</span>";
            btnFilter.setVisibility(View.GONE);
            if (dataSuggest.get("total").getAsInt() > 0) {
                JsonArray jsonArray = dataSuggest.get("output").getAsJsonArray();
                // tagSuggest keeps every suggestion value, including the first; it is rebuilt only
                // when total is above 0, and otherwise keeps its earlier contents.
                tagSuggest = new String[jsonArray.size()];
                for (int i = 0; i < jsonArray.size(); i++) {
                    final JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    tagSuggest[i] = jsonObject.get("value").getAsString();
                }
            }
            textSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
        } else if (data.get("search_condition").getAsInt() == 12 && data.has("correct_keyword") ){
            correctKeyword = data.get("correct_keyword").getAsString();
            keywordData = correctKeyword.replace("<b>", "").replace("</b>", "");
        } else {
            // Falls back to the plain list, and the rest of this method still runs afterwards, so
            // the product strips and chips below can appear as well.
            loadDataVersion1(data);
        }

        // Product suggestions switch the typo text to the variant with both messages and fill the
        // first horizontal strip.
        if(data.has("outputProductSuggestion") && DataUtils.getInstance().isValid(data, "outputProductSuggestion")) {

            List<Product> dataProductSuggestion = AppUtils.getInstance().gsonFormatter().fromJson(data.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
            if(!dataProductSuggestion.isEmpty()){
                dividerLayoutTypo.setVisibility(View.VISIBLE);
                layoutTextTypoOnly.setVisibility(View.GONE);
                layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                String keyOld2 = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\"</span>";
                textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                String keywordTypo = "\"<font color='#f30606'>" + keywordData + "</font>\".";
                keyOld = "<span style='text-align:justify'>Atau mungkin kata kunci yang Anda maksud " + keywordTypo + "</span>";
                textTypoSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                layoutOutputProductSuggestion.setVisibility(View.VISIBLE);
                recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, dataProductSuggestion));
                recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                // The see-all link appears only above 3 items. It opens a new standard search for
                // the originally searched keyword with VALUE_CHOOSED "3".
                if (dataProductSuggestion.size() <= 3) {
                    layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                } else {
                    layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                    seeAllOutputProductSuggestion.setOnClickListener((View v) -> {
                        Intent intent = new Intent(act(), ProductListActivity.class);
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "3");
                        startActivity(intent);
                    });
                }
            } else {
                dividerLayoutTypo.setVisibility(View.GONE);
                layoutTextTypoOnly.setVisibility(View.VISIBLE);
                layoutTextTypoSuggestion.setVisibility(View.GONE);
            }
        }

            // The main "output" array is parsed without a has-check and shown as its own strip.
            // Above 3 items, its see-all opens the alternative keyword with VALUE_CHOOSED "4" and
            // SEE_ALL set.
            List<Product> dataProductSuggest = AppUtils.getInstance().gsonFormatter().fromJson(data.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (!dataProductSuggest.isEmpty()) {
                productSuggestRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                productSuggestRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, dataProductSuggest));
                productSuggestRecycler.setVisibility(View.VISIBLE);
                if (dataProductSuggest.size() <= 3) {
                    layoutSeeAllTypo.setVisibility(View.GONE);
                } else {
                    layoutSeeAllTypo.setVisibility(View.VISIBLE);
                    seeAllTypo.setOnClickListener((View v) -> {
                        Intent i = new Intent(act(), ProductListActivity.class);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "4");
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_SEE_ALL, true);
                        startActivity(i);
                    });
                }
            }

        // Chips start from index 1, which skips the first suggestion. For example, a total of 3
        // with three entries gives two chips. A total of 1 or less hides the chip row.
        if(data.has("suggest") && DataUtils.getInstance().isValid(data, "suggest")) {
            JsonObject dataSuggest = data.get("suggest").getAsJsonObject();
            if (dataSuggest.get("total").getAsInt() > 1) {
                JsonArray jsonArraySuggest = dataSuggest.get("output").getAsJsonArray();
                tagList.clear();
                for (int i = 1; i < jsonArraySuggest.size(); i++) {
                    final JsonObject jsonObject = jsonArraySuggest.get(i).getAsJsonObject();
                    tag = new Tag(jsonObject.get("value").getAsString());
                    tagList.add(tag);
                }
                TagAdapter tagAdapter = new TagAdapter(act(), tagList);
                tagTypo.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                tagTypo.setAdapter(tagAdapter);
            } else {
                textTypo.setVisibility(View.GONE);
                tagTypo.setVisibility(View.GONE);
            }
        }else{
            textTypo.setVisibility(View.GONE);
            tagTypo.setVisibility(View.GONE);
        }

        // Needed for the no-data case reached through the fallback to loadDataVersion1 above.
        if(isEmptyAndNoSuggestion) noData();
    }

    /**
     * Handles a response that offers several result groups. It counts the non-empty groups and
     * either shows a chooser with two panels or picks one group and renders or re-requests it.
     */
    public void loadDataChoose(JsonObject data) {
        filterLayout.setVisibility(View.GONE);
        // valChoose counts non-empty groups. Plain output, sentence output and product suggestions
        // are tried in that order and at most one of them counts, so together with the word group
        // the count never passes 2.
        int valChoose = 0;
        List<Product> productSentencesList = new ArrayList<>();
        List<Product> productWordList = new ArrayList<>();
        List<Product> productSuggestionList = new ArrayList<>();
        boolean checkTypeOne = false, checkTypeTwo = false, checkTypeThree = false, checkTypeFour = false;

        // Parsed before the group checks because the suggestion group only counts when both plain
        // output and sentence output are empty.
        if (data.has("outputProductSuggestion") && DataUtils.getInstance().isValid(data, "outputProductSuggestion") ) {
            productSuggestionList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
        }


        // outputChoose and output are read without has-checks, so the response must carry both.
        JsonObject dataChoose = data.get("outputChoose").getAsJsonObject();
        List<Product> productList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("output"), new TypeToken<List<Product>>() {}.getType());
        if(!productList.isEmpty()) {
            checkTypeTwo = true;
            valChoose++;

            } else {
                if(dataChoose.has("dataSentences")) {
                    JsonObject dataSentences = dataChoose.get("dataSentences").getAsJsonObject();
                    productSentencesList = AppUtils.getInstance().gsonFormatter().fromJson(dataSentences.get("output"), new TypeToken<List<Product>>() {}.getType());
                    if (!productSentencesList.isEmpty()) {
                        checkTypeThree = true;
                        valChoose++;
                    } else {
                        if (!productSuggestionList.isEmpty()) {
                            checkTypeFour = true;
                            valChoose++;
                    }

                }
            }
        }

        // The word group is checked on its own, regardless of which other group counted.
        if (dataChoose.has("dataWord")) {
            JsonObject dataWord = dataChoose.get("dataWord").getAsJsonObject();
            productWordList = AppUtils.getInstance().gsonFormatter().fromJson(dataWord.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (!productWordList.isEmpty()) {
                checkTypeOne = true;
                valChoose++;
            }
        }

        // Both keywords start from keywordData_old; a correction below can replace keywordData
        // only.
        keywordData = data.get("keywordData_old").getAsString();
        keywordData_old = data.get("keywordData_old").getAsString();

        String keywordTypo = "";
        // A correction counts only when "correction" is true and "ismatch" is false; its bold tags
        // are stripped for keywordData and kept for the displayed text.
        if(data.has("correction") && data.get("correction").getAsBoolean() && data.has("ismatch") &&  !data.get("ismatch").getAsBoolean() ) {
            correctKeyword = data.get("correct_keyword").getAsString();
            keywordTypo = "Mungkin yang Anda maksud <i><font color='#f30606'>" + correctKeyword + "</font></i>.";
            textCorrection.setText(Html.fromHtml(keywordTypo, Html.FROM_HTML_MODE_COMPACT));
            keywordData = correctKeyword.replace("<b>", "").replace("</b>", "");
            layoutCorrection.setVisibility(View.VISIBLE);
        }

            // With two groups, the chooser shows the winning group's panel above the word panel
            // and returns without touching the main grid.
            if(valChoose == 2){
                defaultLayout.setVisibility(View.GONE);
                layoutChooseSearch.setVisibility(View.VISIBLE);

                if(checkTypeTwo) {
                    layoutSentences.setVisibility(View.VISIBLE);
                    keyOld = ContextCompat.getString(act(), R.string.search_product_sentences).replace("[keyword]", "<font color='#f30606'>" + keywordData + "</font>");
                    textSentences.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                    productSentencesRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    productSentencesRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productList));
                    productSentencesRecycler.setVisibility(View.VISIBLE);
                    btnFilter.setVisibility(View.GONE);

                    // Each see-all link starts a new standard search. The sentence and suggestion
                    // links pass 2 and 3, the same codes the single-group branch below assigns;
                    // the plain-output link passes "3".
                    if (productList.size() <= 3) {
                        seeAllSentences.setVisibility(View.GONE);
                    } else {
                        seeAllSentences.setOnClickListener((View v) -> {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "3");
                            startActivity(intent);
                        });
                    }
                }else if(checkTypeThree) {
                    layoutSentences.setVisibility(View.VISIBLE);
                    keyOld = ContextCompat.getString(act(), R.string.search_product_sentences).replace("[keyword]", "<font color='#f30606'>" + keywordData + "</font>");
                    textSentences.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                    productSentencesRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    productSentencesRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productSentencesList));
                    productSentencesRecycler.setVisibility(View.VISIBLE);

                    if (productSentencesList.size() <= 3) {
                        seeAllSentences.setVisibility(View.GONE);
                    } else {
                        seeAllSentences.setOnClickListener((View v) -> {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "2");
                            startActivity(intent);
                        });
                    }
                    dividerLayoutSentences.setVisibility(View.VISIBLE);
                    dividerLayoutSuggestion.setVisibility(View.GONE);
                    dividerLayout.setVisibility(View.VISIBLE);
                }else if(checkTypeFour){
                    layoutOutputProductSuggestion2.setVisibility(View.VISIBLE);
                    keyOld = ContextCompat.getString(act(), R.string.search_product_sentences).replace("[keyword]", "<font color='#f30606'>" + keywordData_old + "</font>");
                    textOutputProductSuggestion2.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                    recyclerOutputProductSuggestion2.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerOutputProductSuggestion2.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productSuggestionList));
                    recyclerOutputProductSuggestion2.setVisibility(View.VISIBLE);
                    if (productSuggestionList.size() <= 3) {
                        layoutSeeAllOutputProductSuggestion2.setVisibility(View.GONE);
                    } else {
                        layoutSeeAllOutputProductSuggestion2.setVisibility(View.VISIBLE);
                        seeAllOutputProductSuggestion2.setOnClickListener((View v) -> {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                            intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "3");
                            startActivity(intent);
                        });
                    }
                    dividerLayoutSentences.setVisibility(View.GONE);
                    dividerLayoutSuggestion.setVisibility(View.VISIBLE);
                    btnFilter.setVisibility(View.GONE);
                    // For the suggestion group the correction line is re-rendered with its opening
                    // word swapped by a plain string replace; if no correction was found,
                    // keywordTypo is "" and the line stays empty.
                    keywordTypo = keywordTypo.replace("Mungkin", "Atau mungkin");
                    textCorrection.setText(Html.fromHtml(keywordTypo, Html.FROM_HTML_MODE_COMPACT));
                }

                layoutWord.setVisibility(View.VISIBLE);
                // Each space-separated word is quoted in red and joined by " , ". For example, "a
                // b" becomes '<font…>a</font>' , '<font…>b</font>'.
                String[] arrSearchQuery = keywordData.split(" ");
                StringBuilder strB = new StringBuilder();
                for (int i = 0; i < arrSearchQuery.length; i++) {
                    strB.append("'<font color='#f30606'>").append(arrSearchQuery[i]).append("</font>'");
                    if (i != arrSearchQuery.length - 1) strB.append(" , ");
                }
                keywordTypo = strB.toString();
                keyOld = ContextCompat.getString(act(), R.string.search_product_word).replace("[keyword]", keywordTypo);
                textWord.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                productWordRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                productWordRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productWordList));
                productWordRecycler.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.GONE);

                // See-all is hidden only for exactly one word result, unlike the other panels,
                // which hide it at 3 or fewer.
                if (productWordList.size() == 1) {
                    seeAllWord.setVisibility(View.GONE);
                } else {
                    seeAllWord.setOnClickListener((View v) -> {
                        Intent i = new Intent(act(), ProductListActivity.class);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "1");
                        startActivity(i);
                    });
                }
                return;

            } else {
                if(checkTypeTwo){
                    valueChoosed = 0;
                }else if(checkTypeThree){
                    valueChoosed = 2;
                }else if(checkTypeOne){
                    valueChoosed = 1;
                }else if(checkTypeFour){
                    valueChoosed = 3;
                }
            }

            // A non-zero code starts a new search, and its response comes back through
            // doOnApiCallSuccess. The code reaches the server only in the searchProduct call used
            // without a stored apotek and without elastic search. Code 0 renders this response
            // directly.
            if(valueChoosed != 0) {
                initApiCall(INDICATOR_CALL_SEARCH_PRODUCT);
            }else {
                loadDataVersion1(data);
            }

    }

    /**
     * Renders the plain list. On page 1 it adds one header row for a banner and/or tags, then
     * bingkisan rows, then products with best sellers in front. Products fall back to product
     * suggestions, and with no results at all the screen shows suggested names or sets the empty
     * flag.
     */
    public void loadDataVersion1(JsonObject data) {
        filterLayout.setVisibility(View.GONE);
        List<Product> dataProductSuggestion = new ArrayList<>();
        if(data.has("outputProductSuggestion") && DataUtils.getInstance().isValid(data, "outputProductSuggestion")) {
            dataProductSuggestion = AppUtils.getInstance().gsonFormatter().fromJson(data.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
        }
            // When "output" is JSON null nothing is rendered and the empty flag stays false, so no
            // no-result panel is shown.
            if (!data.get("output").isJsonNull()) {

                // The list is shown when the server counted results or sent product suggestions;
                // otherwise the name-suggestion branch below runs.
                if((data.has("totalData") && data.get("totalData").getAsInt()>0) || !dataProductSuggestion.isEmpty()) {
                    if(data.has("keywordData_old") && !data.get("keywordData_old").isJsonNull()){
                        keywordData_old = data.get("keywordData_old").getAsString();
                    }else {
                        // The newest search-history entry stands in for the searched keyword when
                        // the response has none.
                        if(getDbHelper().getSearchHistory(1)!=null && !getDbHelper().getSearchHistory(1).isEmpty()) {
                            keywordData_old = getDbHelper().getSearchHistory(1).get(0);
                        }
                    }

                    if(data.has("correction") && data.get("correction").getAsBoolean() && data.has("ismatch") && !data.get("ismatch").getAsBoolean() ) {
                        correctKeyword = data.get("correct_keyword").getAsString();
                    }

                    // tags is rebuilt only when keyword_suggestion is a valid array; otherwise the
                    // array from an earlier response is kept and still drives the header choice
                    // below.
                    if(data.has("keyword_suggestion") && DataUtils.getInstance().isValid(data, "keyword_suggestion") && data.get("keyword_suggestion").isJsonArray()){
                        JsonArray jsonArray = data.get("keyword_suggestion").getAsJsonArray();
                        tags = new String[jsonArray.size()];
                        for(int i=0; i<jsonArray.size(); i++){
                            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                            String tagContent = jsonObject.get("tag").getAsString();
                            tags[i] = tagContent;
                        }
                    }
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    // At most one header row is added. On page 1, a banner comes without tags when
                    // tags is empty and with them otherwise. The suggest header can appear on any
                    // page, and a tags-only header only on page 1.
                    if (data.has("special_banner") && tags.length == 0 && productListPage == 1) {
                        JsonObject specialBanner = data.get("special_banner").getAsJsonObject();

                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(new Product());
                        productOrBingkisan.setBanner(true);
                        productOrBingkisan.setBannerImageUrl(specialBanner.get("banner_image").getAsString());
                        if(specialBanner.has("banner_url") && !specialBanner.get("banner_url").isJsonNull())
                            productOrBingkisan.setBannerUrl(specialBanner.get("banner_url").getAsString());
                        productOrBingkisanList.add(productOrBingkisan);

                    } else if (data.has("special_banner") && tags.length > 0 && productListPage == 1) {
                        JsonObject specialBanner = data.get("special_banner").getAsJsonObject();
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(new Product());
                        productOrBingkisan.setBanner(true);
                        productOrBingkisan.setBannerImageUrl(specialBanner.get("banner_image").getAsString());
                        if(specialBanner.has("banner_url") && !specialBanner.get("banner_url").isJsonNull())
                            productOrBingkisan.setBannerUrl(specialBanner.get("banner_url").getAsString());
                        productOrBingkisan.setTags(tags);
                        productOrBingkisanList.add(productOrBingkisan);
                    } else if (data.has("searchInSuggestion") && tagSuggest.length > 0 ){
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(new Product());
                        productOrBingkisan.setTags(tagSuggest);
                        productOrBingkisan.setIsSuggest(true);
                        productOrBingkisan.setKeywordData(keywordData);
                        productOrBingkisan.setKeywordData_old(keywordData_old);
                        productOrBingkisanList.add(productOrBingkisan);
                    }else if (tags.length > 0 && productListPage == 1){
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(new Product());
                        productOrBingkisan.setTags(tags);
                        productOrBingkisan.setKeywordData_old(keywordData_old);
                        productOrBingkisan.setDataType(valueChoosed);
                        if (correctKeyword != null && !correctKeyword.isEmpty()){
                            productOrBingkisan.setCorrectKeyword(correctKeyword);
                        }
                        productOrBingkisanList.add(productOrBingkisan);
                    }

                    // Bingkisan rows are appended before the products, so they sit between the
                    // header and the product rows.
                    if (data.has("output_bingkisan")) {
                        List<Bingkisan> bingkisanList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("output_bingkisan"), new TypeToken<List<Bingkisan>>() {}.getType());
                        for (Bingkisan bingkisan : bingkisanList) {
                            productOrBingkisanList.add(new ProductOrBingkisan(bingkisan));
                        }
                    }

                    List<Product> productList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("output"), new TypeToken<List<Product>>() {}.getType());
                    // On page 1, stored best sellers go in front of the search results. For
                    // example, best sellers [A, B] and results [C, D] become [A, B, C, D]. The
                    // page-size check below then sees the merged size.
                    if(bestSellerData != null && productListPage == 1) {
                        List<Product> listBestSeller = AppUtils.getInstance().gsonFormatter().fromJson(bestSellerData.get("output"), new TypeToken<List<Product>>() {}.getType());
                        if(listBestSeller != null && !listBestSeller.isEmpty()) {
                            List<Product> items = new ArrayList(productList);
                            productList.clear();
                            productList.addAll(listBestSeller);
                            productList.addAll(items);
                        }
                    }
                    if(productList!=null && !productList.isEmpty()) {
                        for (Product product : productList) {
                            productOrBingkisanList.add(new ProductOrBingkisan(product));
                        }
                        if (productList.size() < AppUtils.PRODUCT_LIST_PERPAGE)
                            productListReachEnd = true;

                    }else if(dataProductSuggestion!=null && !dataProductSuggestion.isEmpty()){
                        for (Product product : dataProductSuggestion) {
                            productOrBingkisanList.add(new ProductOrBingkisan(product));
                        }
                        if (dataProductSuggestion.size() < AppUtils.PRODUCT_LIST_PERPAGE)
                            productListReachEnd = true;

                    }else{isEmptyAndNoSuggestion = true;}
                    productListAdapter.notifyDataSetChanged();

                    // Returns early so the name-suggestion branch below is skipped once the grid
                    // has been filled.
                    return;

                }else  {
                    // With no results, suggested names fill the no-result list, ordered by
                    // ProductSuggestion's natural ordering. When there are none, the empty flag
                    // leads the caller to noData.
                    if(DataUtils.getInstance().isValid(data, "suggest")) {
                        JsonObject dataSuggest = data.get("suggest").getAsJsonObject();
                        if(dataSuggest.has("total") && dataSuggest.get("total").getAsInt() > 0) {

                            defaultLayout.setVisibility(View.GONE);
                            reloadLayout.setVisibility(View.GONE);
                            suggestionLayout.setVisibility(View.VISIBLE);
                            noResultLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.GONE);
                            clMain.setVisibility(View.GONE);
                            suggestionText.setText(getString(R.string.search_product_noresult_suggestion).replace("[keyword]", searchQuery));

                            List<ProductSuggestion> productSuggestions = AppUtils.getInstance().gsonFormatter().fromJson(dataSuggest.get("output"), new TypeToken<List<ProductSuggestion>>() {}.getType());
                            Collections.sort(productSuggestions);

                            noResultRecycler.setLayoutManager(new LinearLayoutManager(act()));
                            noResultRecycler.setAdapter(new ProductListSuggestionAdapter(act(), productSuggestions));
                            noResultRecycler.setVisibility(View.VISIBLE);
                        }else {
                            isEmptyAndNoSuggestion = true;
                        }
                    }else{
                        isEmptyAndNoSuggestion = true;
                    }
                }

            }

    }

    /**
     * Renders results split between the selected apotek and other apoteks. Depending on
     * valueChoosed and the type, each part goes to the main grid, a horizontal preview strip or
     * one of the two tabs. When the split object is missing, the plain output fills the grid.
     */
    public void loadDataApotek(JsonObject data) {
        filterLayout.setVisibility(View.GONE);
        defaultLayout.setVisibility(View.GONE);
        // The in-suggestion block is shown only for non-standard types; standard searches use the
        // tab layout set up further down.
        if(!type.equalsIgnoreCase(TYPE_STANDARD)) layoutInSuggestion.setVisibility(View.VISIBLE);

        // An empty or null keywordData_old falls back to the newest search-history entry, but only
        // when the key is present at all.
        if (data.has("keywordData_old")) {
            if (!data.get("keywordData_old").isJsonNull() && !data.get("keywordData_old").getAsString().isEmpty()){
                keywordData_old = data.get("keywordData_old").getAsString();
            }else {
                if(getDbHelper().getSearchHistory(1)!=null && !getDbHelper().getSearchHistory(1).isEmpty()) {
                    keywordData_old = getDbHelper().getSearchHistory(1).get(0);
                }
            }
        }

        // set when there is no per-apotek output and the plain output is empty
        boolean checkTypeThree = false;
        // set when the selected apotek has no product suggestion
        boolean checkTypeFour = false;
        // set when the other apotek has no product suggestion
        boolean checkTypeFive = false;
        // set when the selected apotek output is empty
        boolean checkTypeSix = false;
        // set when the other apotek output is empty
        boolean checkTypeSeven = false;
        // set when there is no keyword suggestion
        boolean checkTypeEight = false;
        // outputApotekPilihan must contain both apotekPilihan and apotekLain objects; either one
        // missing makes these accessors throw.
        if (data.has("outputApotekPilihan")) {
            JsonObject dataApotek = data.get("outputApotekPilihan").getAsJsonObject();
            JsonObject dataApotekPilihan = dataApotek.get("apotekPilihan").getAsJsonObject();
            JsonObject dataApotekLain = dataApotek.get("apotekLain").getAsJsonObject();

            if (DataUtils.getInstance().isValid(dataApotekPilihan, "suggest")) {
                JsonObject dataSuggest = dataApotekPilihan.get("suggest").getAsJsonObject();

                // A positive suggestion total for the selected apotek shows the suggested names; a
                // zero total marks the result as empty for the caller.
                if(dataSuggest.has("total") && dataSuggest.get("total").getAsInt() > 0) {
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    clMain.setVisibility(View.GONE);
                    suggestionText.setText(getString(R.string.search_product_noresult_suggestion).replace("[keyword]", searchQuery));

                    List<ProductSuggestion> productSuggestions = AppUtils.getInstance().gsonFormatter().fromJson(dataSuggest.get("output"), new TypeToken<List<ProductSuggestion>>() {
                    }.getType());
                    Collections.sort(productSuggestions);

                    noResultRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    noResultRecycler.setAdapter(new ProductListSuggestionAdapter(act(), productSuggestions));
                    noResultRecycler.setVisibility(View.VISIBLE);
                }else {
                    isEmptyAndNoSuggestion = true;
                }
            }

            if (dataApotekPilihan.has("outputProductSuggestion") && DataUtils.getInstance().isValid(dataApotekPilihan, "outputProductSuggestion")) {
                List<Product> productSuggestionListApotekPilihan = AppUtils.getInstance().gsonFormatter().fromJson(dataApotekPilihan.get("outputProductSuggestion"), new TypeToken<List<Product>>() {
                }.getType());
                if (!productSuggestionListApotekPilihan.isEmpty()) {
                    // Code 7, passed by the see-all link just below, puts the selected apotek's
                    // suggested products straight into the grid instead of a preview strip.
                    if (valueChoosed == 7){
                        suggestionLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        for(Product product:productSuggestionListApotekPilihan){
                            productOrBingkisanList.add(new ProductOrBingkisan(product));
                        }
                        productListAdapter.notifyDataSetChanged();
                    }else {
                        dividerLayoutTypo.setVisibility(View.VISIBLE);
                        layoutTextTypoOnly.setVisibility(View.GONE);
                        layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                        btnFilter.setVisibility(View.GONE);
                        String keyOld2 = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\"</span>";
                        textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                        String apotekName = getDbHelper().getApotekName();
                        // This second setText replaces the one just above, so the visible header
                        // is the variant ending with the apotek name.
                        keyOld2 = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\" di </span>" + apotekName;
                        textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                        keyOld = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\" di Apotek lain</span>";
                        textTypoSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                        layoutOutputProductSuggestion.setVisibility(View.VISIBLE);
                        recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productSuggestionListApotekPilihan));
                        recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                        if (productSuggestionListApotekPilihan.size() <= 3) {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                        } else {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                            seeAllOutputProductSuggestion.setOnClickListener((View v) -> {
                                Intent intent = new Intent(act(), ProductListActivity.class);
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "7");
                                startActivity(intent);
                            });
                        }
                    }
                } else {
                    // Set when the selected apotek has no suggested products. noData needs this
                    // and four other flags together.
                    checkTypeFour = true;
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.VISIBLE);
                    textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
                }
            } else {
                checkTypeFour = true;
                dividerLayoutTypo.setVisibility(View.GONE);
                layoutTextTypoSuggestion.setVisibility(View.GONE);
                layoutTextTypoOnly.setVisibility(View.VISIBLE);
                textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
            }

            // Code 8 is handled like code 7 but for other apoteks. This writes into the same
            // header, strip and see-all link as the selected-apotek block above, so when both
            // lists exist the other apoteks' list is the one shown.
            if (dataApotekLain.has("outputProductSuggestion") && DataUtils.getInstance().isValid(dataApotekLain, "outputProductSuggestion")) {
                List<Product> productSuggestionListApotekLain = AppUtils.getInstance().gsonFormatter().fromJson(dataApotekLain.get("outputProductSuggestion"), new TypeToken<List<Product>>() {
                }.getType());
                if (!productSuggestionListApotekLain.isEmpty()) {
                    if (valueChoosed == 8){
                        suggestionLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        for(Product product:productSuggestionListApotekLain){
                            productOrBingkisanList.add(new ProductOrBingkisan(product));
                        }
                        productListAdapter.notifyDataSetChanged();
                    }else {
                        dividerLayoutTypo.setVisibility(View.VISIBLE);
                        layoutTextTypoOnly.setVisibility(View.GONE);
                        layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                        String apoName = getDbHelper().getApotekName();
                        String keyOld2 = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\" di </span>" + apoName;
                        textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                        keyOld = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>" + keywordData_old + "</font>\" di Apotek lain</span>";
                        textTypoSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                        layoutOutputProductSuggestion.setVisibility(View.VISIBLE);
                        recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productSuggestionListApotekLain));
                        recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                        if (productSuggestionListApotekLain.size() <= 3) {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                        } else {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                            seeAllOutputProductSuggestion.setOnClickListener((View v) -> {
                                Intent intent = new Intent(act(), ProductListActivity.class);
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                                intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "8");
                                startActivity(intent);
                            });
                        }
                    }
                } else {
                    checkTypeFive = true;
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.VISIBLE);
                    textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
                }
            } else {
                checkTypeFive = true;
                dividerLayoutTypo.setVisibility(View.GONE);
                layoutTextTypoSuggestion.setVisibility(View.GONE);
                layoutTextTypoOnly.setVisibility(View.VISIBLE);
                textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
            }

            // Both tab outputs are read without checks, so each part must carry an "output" array.
            ArrayList<Product> productListApotekPilihan = AppUtils.getInstance().gsonFormatter().fromJson(dataApotekPilihan.get("output"), new TypeToken<List<Product>>() {
            }.getType());
            ArrayList<Product> productListApotekLain = AppUtils.getInstance().gsonFormatter().fromJson(dataApotekLain.get("output"), new TypeToken<List<Product>>() {
            }.getType());

            // On page 1, each tab's best sellers are put in front of its own results. Any missing
            // level in bestSellerData leaves an empty object or list, so that tab gets nothing
            // extra. The selected-apotek merge checks its JSON object, while the other-apotek
            // merge checks its list.
            if(bestSellerData != null && productListPage == 1) {
                JsonObject jsonBestSellerData = new JsonObject();
                JsonObject jsonBestSellerDataPilihan = new JsonObject();
                JsonObject jsonBestSellerDataLain = new JsonObject();
                List<Product> listBestSellerPilihan = Collections.emptyList();
                List<Product> listBestSellerLain = Collections.emptyList();

                if(DataUtils.getInstance().isValid(bestSellerData, "outputApotekPilihan")) jsonBestSellerData = bestSellerData.get("outputApotekPilihan").getAsJsonObject();

                if(DataUtils.getInstance().isValid(jsonBestSellerData, "apotekPilihan")) jsonBestSellerDataPilihan = jsonBestSellerData.get("apotekPilihan").getAsJsonObject();
                if(DataUtils.getInstance().isValid(jsonBestSellerData, "apotekLain")) jsonBestSellerDataLain = jsonBestSellerData.get("apotekLain").getAsJsonObject();

                if(DataUtils.getInstance().isValid(jsonBestSellerDataPilihan, "output")) listBestSellerPilihan = AppUtils.getInstance().gsonFormatter().fromJson(jsonBestSellerDataPilihan.get("output"), new TypeToken<List<Product>>() {}.getType());
                if(DataUtils.getInstance().isValid(jsonBestSellerDataLain, "output")) listBestSellerLain = AppUtils.getInstance().gsonFormatter().fromJson(jsonBestSellerDataLain.get("output"), new TypeToken<List<Product>>() {}.getType());

                if(listBestSellerPilihan != null) {
                    if (!jsonBestSellerDataPilihan.isEmpty()) {

                        List<Product> items = new ArrayList(productListApotekPilihan);
                        productListApotekPilihan.clear();
                        productListApotekPilihan.addAll(listBestSellerPilihan);
                        productListApotekPilihan.addAll(items);
                    }
                }

                if(listBestSellerLain != null) {
                    if (!listBestSellerLain.isEmpty()) {
                        List<Product> items = new ArrayList(productListApotekLain);
                        productListApotekLain.clear();
                        productListApotekLain.addAll(listBestSellerLain);
                        productListApotekLain.addAll(items);
                    }
                }
            }
            // A fresh two-page adapter is set on every call; the mediator takes each tab's title
            // from the adapter's page titles.
            ViewPager2Adapter adapter = new ViewPager2Adapter(this );
            adapter.addFragment(selectedApotekFragment, "Apotek Pilihan");
            adapter.addFragment(otherApotekFragment, "Apotek Lainnya");
            vpProduct.setAdapter(adapter);
            tlProduct.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 is "Apotek Pilihan", so switching tabs changes which apotek the
                    // next search and the product detail screen use.
                    isSelectedApotek = tab.getPosition() == 0;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            new TabLayoutMediator(tlProduct, vpProduct,
                    (tab, position) -> tab.setText(adapter.getPageTitle(position))
            ).attach();
            if (!productListApotekPilihan.isEmpty()) {
                // Code 5, passed by the see-all link below, shows the selected apotek's results as
                // the main grid with normal paging.
                if (valueChoosed == 5){
                    suggestionLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    for(Product product:productListApotekPilihan){
                        productOrBingkisanList.add(new ProductOrBingkisan(product));
                    }
                    productListAdapter.notifyDataSetChanged();
                    updateCartTotal();

                    if(productListApotekPilihan.size() < AppUtils.PRODUCT_LIST_PERPAGE){
                        productListReachEnd = true;
                    }

                }else if (!type.equalsIgnoreCase(TYPE_STANDARD)){
                    dividerLayoutTypo.setVisibility(View.VISIBLE);
                    layoutTextTypoOnly.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                    btnFilter.setVisibility(View.GONE);
                    String apoName = getDbHelper().getApotekName();
                    String keyOld2 = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>" + keywordData_old + "</font>\" di </span>"+apoName;
                    textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                    keyOld = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>" + keywordData_old + "</font>\" di Apotek lain </span>";
                    textTypoSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                    layoutOutputProductSuggestion.setVisibility(View.VISIBLE);
                    recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productListApotekPilihan));
                    recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);
                    seeAllOutputProductSuggestion.setOnClickListener((View v) -> {
                        Bundle param = new Bundle();
                        mFirebaseAnalytics.logEvent("suggestion_apotekPilihan",param);

                        Intent intent = new Intent(act(), ProductListActivity.class);
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "5");
                        startActivity(intent);
                    });

                }
            }
            else {
                checkTypeSix = true;
                textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
            }

            if (!productListApotekLain.isEmpty()) {
                // Code 6 does the same for other apoteks. Non-standard types get a preview in the
                // second strip, and its see-all opens code 6 with SEE_ALL set.
                if (valueChoosed == 6){
                    suggestionLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    for(Product product:productListApotekLain){
                        productOrBingkisanList.add(new ProductOrBingkisan(product));
                    }
                    productListAdapter.notifyDataSetChanged();
                    if(productListApotekLain.size()<AppUtils.PRODUCT_LIST_PERPAGE){
                        productListReachEnd = true;
                    }
                }else if (!type.equalsIgnoreCase(TYPE_STANDARD)){
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                    String apoName = getDbHelper().getApotekName();
                    String keyOld2 = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>" + keywordData_old + "</font>\" di </span>"+apoName;
                    textOutputProductSuggestion.setText(Html.fromHtml(keyOld2, Html.FROM_HTML_MODE_COMPACT));
                    keyOld = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>" + keywordData_old + "</font>\" di Apotek lain </span>";
                    textTypoSuggestion.setText(Html.fromHtml(keyOld, Html.FROM_HTML_MODE_COMPACT));
                    productSuggestRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    productSuggestRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(ProductListActivity.this, productListApotekLain));
                    productSuggestRecycler.setVisibility(View.VISIBLE);
                    seeAllTypo.setOnClickListener((View v) -> {
                        Bundle param = new Bundle();
                        mFirebaseAnalytics.logEvent("suggestion_apotekLain",param);

                        Intent i = new Intent(act(), ProductListActivity.class);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_TYPE, ProductListActivity.TYPE_STANDARD);
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_VALUE_CHOOSED, "6");
                        i.putExtra(ProductListActivity.INDICATOR_EXTRA_SEE_ALL, true);
                        startActivity(i);
                    });
                }
                
            }
            else {
                checkTypeSeven = true;
                textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
            }

            // For a standard search not opened with code 5 or 6: when both tabs have results, the
            // tab layout is shown and each fragment gets its list. When only the selected apotek
            // is empty, the other apoteks' results fill the main grid. In the remaining cases
            // nothing here changes.
            if(type.equalsIgnoreCase(TYPE_STANDARD) && valueChoosed != 5  && valueChoosed != 6) {
                if (!checkTypeSix && !checkTypeSeven) {
                    mainLayout.setVisibility(View.GONE);
                    clMain.setVisibility(View.VISIBLE);
                    layoutInSuggestion.setVisibility(View.GONE);
                    selectedApotekFragment.setDataProduct(productListApotekPilihan, textButtonBeli, searchQuery, getDbHelper().getApotekName());
                    otherApotekFragment.setDataProduct(productListApotekLain, textButtonBeli, searchQuery);
                } else if ((checkTypeSix) && !(checkTypeSeven)) {
                    mainLayout.setVisibility(View.VISIBLE);
                    clMain.setVisibility(View.GONE);
                    layoutInSuggestion.setVisibility(View.GONE);
                    if (!productListApotekLain.isEmpty()) {
                        List<Product> productList = productListApotekLain;
                        for (Product product : productList) {
                            productOrBingkisanList.add(new ProductOrBingkisan(product));
                        }
                        productListAdapter.notifyDataSetChanged();
                        if (productList.size() < AppUtils.PRODUCT_LIST_PERPAGE)
                            productListReachEnd = true;

                    }
                }
            }

            // Chips skip the first suggestion, as in loadDataTypo. No suggest data at all also
            // sets the last flag noData checks.
            if (data.has("suggest") && DataUtils.getInstance().isValid(data, "suggest")) {
                JsonObject dataSuggest = data.get("suggest").getAsJsonObject();
                if (dataSuggest.get("total").getAsInt() > 1) {
                    JsonArray jsonArraySuggest = dataSuggest.get("output").getAsJsonArray();
                    tagList.clear();
                    for (int i = 1; i < jsonArraySuggest.size(); i++) {
                        final JsonObject jsonObject = jsonArraySuggest.get(i).getAsJsonObject();
                        tag = new Tag(jsonObject.get("value").getAsString());
                        tagList.add(tag);
                    }
                    TagAdapter tagAdapter = new TagAdapter(act(), tagList);
                    tagTypo.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    tagTypo.setAdapter(tagAdapter);
                } else {
                    textTypo.setVisibility(View.GONE);
                    tagTypo.setVisibility(View.GONE);
                }
            } else {
                textTypo.setVisibility(View.GONE);
                tagTypo.setVisibility(View.GONE);
                textSuggestion.setText("Tidak ditemukan produk dengan kata kunci tersebut.");
                checkTypeEight = true;
            }
        } else if (DataUtils.getInstance().isValid(data, "output")) {
            List<Product> productList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (productList == null || productList.isEmpty()) {
                checkTypeThree = true;
            } else {
                suggestionLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                for (Product product : productList) {
                    productOrBingkisanList.add(new ProductOrBingkisan(product));
                }
                productListAdapter.notifyDataSetChanged();
                if (productList.size() < AppUtils.PRODUCT_LIST_PERPAGE)
                    productListReachEnd = true;
            }
        }


        // Five flags must all be set for the split case, since they can only be set inside it.
        // Without the split object they stay false, and only checkTypeThree can lead to noData.
        if ((checkTypeFour && checkTypeFive && checkTypeSix && checkTypeSeven && checkTypeEight)) {
            noData();
        }else if(checkTypeThree){
            noData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if(resultCode == RESULT_OK && requestCode == INDICATOR_INTENT_FROM_LOGIN){
            account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
        }

        // When product detail reports the product as removable, the first product row with that id
        // is dropped. For example, id 42 removes the row whose product id is 42, and an id of 0 or
        // less does nothing.
        if (requestCode == INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID && resultCode == RESULT_OK) {
                if(getIntentExtra(data,"INDICATOR_EXTRA_REMOVE_PRODUCT", Boolean.class)){
                    Integer idProduct = data.getIntExtra("INDICATOR_EXTRA_PRODUCT_ID",0);

                    if(idProduct>0) {

                        for (ProductOrBingkisan productOrBingkisan : productOrBingkisanList) {
                            // Only product rows are compared. A banner row that carries tags is
                            // skipped before getType is read.
                            if ((!productOrBingkisan.isBanner || productOrBingkisan.getTags() == null) && productOrBingkisan.getType().equals("TYPE_PRODUCT")){
                                if(productOrBingkisan.getProduct().getID()!=null && productOrBingkisan.getProduct().getID().equals(idProduct)){
                                    // The loop stops right after removing, because continuing a
                                    // for-each over the list after removing from it would throw
                                    // ConcurrentModificationException.
                                    productOrBingkisanList.remove(productOrBingkisan);
                                    break;
                                }
                            }

                        }
                        productListAdapter.notifyDataSetChanged();
                    }
                }
          } else if (requestCode == INDICATOR_INTENT_FILTER) {
            // Both outcomes store the result and reload from page 1; the check mark shows only
            // while a non-empty filter is active.
            String filter = data.getStringExtra("INTENT_FILTER");
            tmpFilterAndSort = data.getParcelableArrayListExtra("INTENT_FILTER_AND_SORT");
            if (filter != null && !filter.isEmpty()) {
                this.filter = filter;
                filterCheck.setVisibility(View.VISIBLE);
                loadData(true);
            } else {
                this.filter = "";
                filterCheck.setVisibility(View.GONE);
                loadData(true);
            }
        } else if (requestCode == INDICATOR_INTENT_SORT && data != null) {
            // A non-empty sort becomes sortChosen, which getCall sends for any selected value
            // other than the two name orderings; an empty result clears it and hides the check
            // mark.
            String sort = data.getStringExtra("INTENT_SORT");
            tmpFilterAndSort = data.getParcelableArrayListExtra("INTENT_FILTER_AND_SORT");
            if (sort != null && !sort.isEmpty()) {
                sortChosen = sort;
                sortCheck.setVisibility(View.VISIBLE);
                loadData(true);
            }else{
                sortChosen = "";
                sortCheck.setVisibility(View.GONE);
                loadData(true);
            }
        }

        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing while finishing or without a wishlist id or product id. Otherwise it stores the
     * product id as text and the keluar flag for the success handler, then starts the remove call.
     */
    public void removeFromWishlist(Integer idProduct, Boolean keluar) {

        if (isFinishing() || idWishlist == null || idProduct == null) return;

        idProductToRemoveFromWishlist = String.valueOf(idProduct);
        alsoRemoveWishlist = keluar;
        initApiCall(INDICATOR_CALL_REMOVE_WISHLIST);
    }
}
