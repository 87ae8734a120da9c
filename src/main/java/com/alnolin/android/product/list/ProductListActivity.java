/*
 * Shows a paged grid of products, Bingkisan entries and header rows for a search query or a
 * curated list, and renders the search service's typo, choose and pharmacy-scoped variants of a
 * result. onCreate reads the list type and query from the intent, binds views and calls loadData,
 * which picks a call indicator from the type and passes it to initApiCall. getCall builds the
 * Retrofit request for that indicator, and doOnApiCallSuccess, doOnApiCallFail and
 * doOnApiCallFinish react to the same indicator. Rows are appended to productOrBingkisanList,
 * which the grid adapter shares, and productListPage decides whether a response replaces or
 * extends them. Filter and sort state arrive through setters and activity results.
 */
package com.alnolin.android.product.list;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.detail.ProductDetailRelatedRecyclerAdapter;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.product.objects.ProductSuggestion;
import com.alnolin.android.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Views, lists and filter values are public fields because collaborators are handed this activity
 * directly: the grid adapter receives it in its constructor, the filter bottom sheet receives it
 * through setActivity, and the filter button writes the bottom sheet's price fields from here. API
 * work is driven by the indicator constants below, which getCall and the doOnApiCall callbacks
 * switch on. Indicators without a case fall through to the base class.
 */
public class ProductListActivity extends ApiSupportedActivity {
    /**
     * Two numbering spaces share these constants. The INDICATOR_INTENT_ values are request codes
     * compared only in onActivityResult, and the INDICATOR_CALL_ values are API indicators
     * compared only in getCall and the doOnApiCall callbacks, so equal numbers such as 1, 2 and 3
     * in both groups never meet in the same switch. A new list-loading call needs a case in
     * getCall and in all three callbacks.
     */
    public static final int
            INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID = 1,
            INDICATOR_INTENT_FILTER = 2,
            INDICATOR_INTENT_SORT = 3,
            INDICATOR_CALL_SEARCH_PRODUCT = 1,
            INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL = 2,
            INDICATOR_CALL_SEARCH_PRODUCT_ENCODED = 3,
            INDICATOR_CALL_LIST_PRODUCT_PROMO = 4,
            INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN = 5,
            INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT = 6,
            INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 = 7,
            INDICATOR_CALL_LIST_PRODUCT_WISHLIST = 8,
            INDICATOR_CALL_REMOVE_WISHLIST = 9,
            INDICATOR_CALL_LIST_PRODUCT_APOTEK = 10,
            INDICATOR_CALL_SUBLEVEL_CHECK = 11,
            INDICATOR_CALL_SUBLEVEL_COLLECT = 12,
            INDICATOR_CALL_LIST_PRODUCT_ALKES = 13,
            INDICATOR_CALL_GET_PRODUCT_TYPE = 14,
            INDICATOR_CALL_SOCIAL_PROOF = 15,
            INDICATOR_CALL_CHECK_STOCK_PRODUCT=16;

    /**
     * Rows shown by the grid. onCreate creates this list once and hands the same instance to
     * ProductListRecyclerAdapter, so every add, clear or remove here must be followed by a notify
     * call on productListAdapter for the grid to redraw. Rows are products, Bingkisan entries, or
     * header rows that wrap an empty Product and carry a banner, tags or a suggestion.
     */
    public List<ProductOrBingkisan> productOrBingkisanList;

    public ProductListRecyclerAdapter productListAdapter = null;
    public GridLayoutManager gridLayoutManager;
    public String searchQuery;
    /**
     * List kind taken from INDICATOR_EXTRA_TYPE and compared case-insensitively against the TYPE_
     * constants in loadData, onCreateOptionsMenu and onResume. A value that matches none of them
     * makes loadData start no call. It falls back to the empty string when the extra is null so
     * those comparisons cannot throw.
     */
    public String type = "";
    /**
     * Null means the list has no wishlist or highlight id. onCreate leaves them null when the
     * extra is absent and maps the fallback -1 back to null, and loadData starts the highlight or
     * wishlist call only when the matching id is non-null.
     */
    public Integer idWishlist, idHighlight;
    /**
     * Intent extra keys and the accepted values of INDICATOR_EXTRA_TYPE. Each string equals its
     * constant's name, so callers launching this activity must use these constants rather than
     * free text.
     */
    public static final String
            INDICATOR_EXTRA_SEARCH_QUERY = "INDICATOR_EXTRA_SEARCH_QUERY",
            INDICATOR_EXTRA_TYPE = "INDICATOR_EXTRA_TYPE",
            INDICATOR_EXTRA_VALUE_CHOOSED = "INDICATOR_EXTRA_VALUE_CHOOSED",
            INDICATOR_EXTRA_LIST_ID = "INDICATOR_EXTRA_LIST_ID",
            INDICATOR_EXTRA_APOTEK_PILIHAN = "INDICATOR_EXTRA_APOTEK_PILIHAN",
            INDICATOR_EXTRA_HIGHLIGHT_ID = "INDICATOR_EXTRA_HIGHLIGHT_ID",
            INDICATOR_EXTRA_HIGHLIGHT_ICON = "INDICATOR_EXTRA_HIGHLIGHT_ICON",
            INDICATOR_EXTRA_WISHLIST_ID = "INDICATOR_EXTRA_WISHLIST_ID",
            INDICATOR_EXTRA_ALKES_ID = "INDICATOR_EXTRA_ALKES_ID",
            INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE",
            INDICATOR_ALKES_LABEL = "INDICATOR_ALKES_LABEL",
            INDICATOR_EXTRA_EXCLUDE_ID = "INDICATOR_EXTRA_EXCLUDE_ID",
            TYPE_STANDARD = "TYPE_STANDARD",
            TYPE_SPECIAL = "TYPE_SPECIAL",
            TYPE_PRODUCT_PROMO = "TYPE_PRODUCT_PROMO",
            TYPE_PRODUCT_LAST_SEEN = "TYPE_PRODUCT_LAST_SEEN",
            TYPE_PRODUCT_APOTEK = "TYPE_PRODUCT_APOTEK",
            TYPE_PRODUCT_HIGHLIGHT = "TYPE_PRODUCT_HIGHLIGHT",
            TYPE_PRODUCT_HIGHLIGHT2 = "TYPE_PRODUCT_HIGHLIGHT2",
            TYPE_PRODUCT_WISHLIST = "TYPE_PRODUCT_WISHLIST",
            TYPE_PRODUCT_ALKES = "TYPE_PRODUCT_ALKES",
            TYPE_ENCODED = "TYPE_ENCODED";

    /**
     * View references bound in onCreate. The response handlers toggle these to switch between the
     * default loading layout, the reload, suggestion, no-result and main states, and the typo,
     * choose and pharmacy blocks.
     */
    public AppBarLayout barHighlight, barDefault;
    public RelativeLayout defaultLayout, layoutBannerHl, filterLayout, produkTersediaLayout;
    public View reloadLayout, loadMoreProgress;
    public LinearLayout suggestionLayout,layoutOutputProductSuggestion2, layoutSentences, layoutChooseSearch, layoutInSuggestion;
    public View noResultLayout, mainLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ImageView imageHl;
    public RecyclerView noResultRecycler, productSuggestRecycler,tagTypo;
    public TextView totalText, suggestionText, noResultText, textSuggestion, titleHl, titleSearch,textTypo, produkTersediaText, productApotekText;
    public Button cartButton, buttonWishlistAddAll;
    public View filterCheck, sortCheck, btnFilter, dividerLayout;
    public ProductFilterBottomSheet productFilterBottomSheet;
    public Account account;
    /**
     * buttonLayoutHeight starts at -1 and counts as declared only once it is set above zero.
     * productListPage is 0 until the first loadData call sets it to 1. Most list requests send it
     * as the page number, and doOnApiCallSuccess treats page 1 as a fresh result that clears the
     * grid.
     */
    public int apotekId,masterBaru,  buttonLayoutHeight = -1, productApotekPage = 0,productListPage = 0;
    public String apotekName, outletCode, listIdProductLastSeen, title, icon;
    public boolean pilihanApotek, isGenerik;

    public RecyclerView productWordRecycler;
    public TextView  textWord;

    public RelativeLayout layoutSeeAllOutputProductSuggestion, layoutSeeAllTypo, layoutLiveChat, layoutSeeAllOutputProductSuggestion2;
    public LinearLayout layoutOutputProductSuggestion;
    public LinearLayout layoutCorrection;
    public LinearLayout layoutWord;
    public RecyclerView recyclerOutputProductSuggestion, productSentencesRecycler;
    public RecyclerView recyclerOutputProductSuggestion2;
    public TextView textOutputProductSuggestion, textCorrection;
    public TextView textSentences, seeAllSentences;
    public TextView seeAllWord;
    public TextView seeAllOutputProductSuggestion, seeAllTypo;
    public TextView seeAllOutputProductSuggestion2;
    public TextView textOutputProductSuggestion2;

    public View dividerLayoutSuggestion, dividerLayoutSentences, dividerLayoutTypo, dividerTypo, buttonLiveChat;
    public LinearLayout layoutTextTypoOnly, layoutTextTypoSuggestion;
    public TextView textTypoSuggestion;
    public AnimationDrawable liveChatAnimation;

    public FirebaseAnalytics mFirebaseAnalytics;
    public MenuItem menuItemCart;
    public int stock;
    public final int FILTER_OPTIONS = 1;
    public String selectedValue, selectedValueJnsObat, productSold, alkesId;
    /**
     * valueChoosed comes from INDICATOR_EXTRA_VALUE_CHOOSED and defaults to 0. It is sent with the
     * standard search when no pharmacy is stored. loadDataChoose overwrites it with 0 to 3, and
     * loadDataApotek reads 5 to 8 to decide which result block fills the main grid.
     */
    public int productId, idLevel, valueChoosed;
    public int[] productIds;
    /**
     * filter and sort are the request strings for the standard and encoded searches. getCall
     * recomputes both from the price, selected-value and JnsObat fields each time it builds one of
     * those calls.
     */
    public String filter = "", value, valueJnsObat, sort = "";
    public String titleFilter, priceVal, priceMaxVal, priceMinVal;
    public String idProductToRemoveFromWishlist;
    /**
     * Paging and empty-state flags. productListReachEnd stops the endless scroll listener from
     * requesting another page and lets the load-more spinner be hidden. isEmptyAndNoSuggestion
     * makes doOnApiCallSuccess switch to the no-result screen. Both are reset when a page-1 list
     * response arrives.
     */
    public Boolean alsoRemoveWishlist = false, productListReachEnd = false, isEmptyAndNoSuggestion = false, isMatch=false;
    /**
     * Current filter and sort selections exchanged with ProductSortActivity. They are sent as a
     * parcelable list extra and replaced by whatever list comes back in onActivityResult.
     */
    public List<ProductFilterActivity.FilterAndSort> tmpFilterAndSort = new ArrayList<>();
    public String[] listProductSold;
    /**
     * Keyword state filled from search responses. keywordData_old is copied from the response's
     * keywordData_old. keywordData comes from keywordData or from a correct_keyword with its bold
     * tags stripped. keyOld holds the last HTML message built from them. productList is sent as-is
     * to the social-proof and stock calls.
     */
    public String productList, keywordData="", keywordData_old = "", keyOld="", tesLihatSemua, correctKeyword, excludeID = "";
    /**
     * These start as empty arrays so the length checks in loadDataVersion1 work before any
     * response has filled them. tagSuggest is filled by loadDataTypo and tags by loadDataVersion1.
     */
    public String [] tagSuggest = new String[0];
    public String [] tags = new String[0];
    public Tag tag;
    public List<Tag> tagList = new ArrayList<>();
    /**
     * Runs super first, then stops if the activity is gone so no view is touched after it
     * finishes. For every list-loading indicator the reload screen replaces all other states, but
     * only when AppUtils.showReloadPage returns true for the message. The remove-wishlist and
     * social-proof failures change nothing beyond super and a debug log.
     */
    @Override
    public void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        if (act()==null || act().isFinishing())
            return;


        switch (indicator) {
            case INDICATOR_CALL_SEARCH_PRODUCT:
            case INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL:
            case INDICATOR_CALL_SEARCH_PRODUCT_ENCODED:
            case INDICATOR_CALL_LIST_PRODUCT_PROMO:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2:
            case INDICATOR_CALL_LIST_PRODUCT_WISHLIST:
            case INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN:
            case INDICATOR_CALL_LIST_PRODUCT_APOTEK:
            case INDICATOR_CALL_LIST_PRODUCT_ALKES:
                if (AppUtils.getInstance().showReloadPage(act(), message)) {
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
                break;
            case INDICATOR_CALL_REMOVE_WISHLIST:
                break;
            case INDICATOR_CALL_SOCIAL_PROOF:
                DebugUtils.getInstance().v("false");
                break;
        }
    }

    /**
     * List-loading calls only stop the swipe spinner that loadData started and do not reach super.
     * Every other indicator, including the remove-wishlist, stock and social-proof calls, is
     * finished by the base class.
     */
    @Override
    public void doOnApiCallFinish(int indicator) {
        if (act()==null || act().isFinishing())
            return;
        switch (indicator) {
            case INDICATOR_CALL_SEARCH_PRODUCT:
            case INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL:
            case INDICATOR_CALL_SEARCH_PRODUCT_ENCODED:
            case INDICATOR_CALL_LIST_PRODUCT_PROMO:
            case INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN:
            case INDICATOR_CALL_LIST_PRODUCT_APOTEK:
            case INDICATOR_CALL_LIST_PRODUCT_ALKES:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2:
            case INDICATOR_CALL_LIST_PRODUCT_WISHLIST:
                swipeRefreshLayout.setRefreshing(false);
                break;
            default:
                super.doOnApiCallFinish(indicator);
        }
    }

    /**
     * Dispatches each successful response by the indicator that started it. List responses share
     * one path: page 1 first empties the grid, then the payload is parsed by its shape, the
     * adapter is notified, and the empty or end-of-list state is applied. The other indicators
     * update the bottom sheet, the local database or the wishlist result. Nothing happens once the
     * activity is finishing.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (act() == null || act().isFinishing())
            return;

        switch (indicator) {
            case INDICATOR_CALL_SEARCH_PRODUCT:
            case INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL:
            case INDICATOR_CALL_SEARCH_PRODUCT_ENCODED:
            case INDICATOR_CALL_LIST_PRODUCT_PROMO:
            case INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN:
            case INDICATOR_CALL_LIST_PRODUCT_APOTEK:
            case INDICATOR_CALL_LIST_PRODUCT_ALKES:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT:
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2:
            case INDICATOR_CALL_LIST_PRODUCT_WISHLIST:
                DebugUtils.getInstance().v(getPriceFilter());
                // A page-1 response replaces the grid instead of extending it. It also resets both
                // flags, so an earlier end-of-list or empty result neither blocks paging nor keeps
                // the no-result screen. Pages 2 and later leave the list in place and only append.
                if (productListPage == 1) {
                    productOrBingkisanList.clear();
                    productListReachEnd = false;
                    isEmptyAndNoSuggestion = false;
                }

                List<Product> products;
                // These seven indicators return a search-shaped object under data, which the
                // loadData helpers render. The apotek and alkes lists have their own shapes below.
                // The final else is reached only by INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL, which
                // returns a plain array.
                if (indicator == INDICATOR_CALL_SEARCH_PRODUCT || indicator == INDICATOR_CALL_SEARCH_PRODUCT_ENCODED || indicator == INDICATOR_CALL_LIST_PRODUCT_PROMO
                        || indicator == INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT
                        || indicator == INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2 || indicator == INDICATOR_CALL_LIST_PRODUCT_WISHLIST) {
                    JsonObject dataSearch = response.body().get("data").getAsJsonObject();

                    // Version 2 responses with search_condition are routed by searchInSuggestion.
                    // With a positive totalData and searchInSuggestion true, the typo layout is
                    // used. With searchInSuggestion false, the choose layout is used. When the
                    // flag is absent, or true with totalData 0, the generic path runs. Version 2
                    // without search_condition also takes the generic path, and this branch
                    // requires totalData to be present.
                    if(dataSearch.has("version") && dataSearch.get("version").getAsInt()==2){
                        if(dataSearch.has("search_condition")) {
                            if (dataSearch.get("totalData").getAsInt() > 0 && dataSearch.has("searchInSuggestion") && dataSearch.get("searchInSuggestion").getAsBoolean()) {
                                loadDataTypo(dataSearch);
                            } else if (dataSearch.has("searchInSuggestion") && !dataSearch.get("searchInSuggestion").getAsBoolean()) {
                                loadDataChoose(dataSearch);
                            } else {
                                // Generic path: when a pharmacy name is stored locally,
                                // loadDataApotek renders the pharmacy-scoped blocks first and
                                // loadDataVersion1 then runs on the same object, so both may add
                                // rows and change visibility. Without a stored name, only
                                // loadDataVersion1 runs.
                                this.apotekName = getDbHelper().getApotekName();

                                if (this.apotekName != null) {
                                    loadDataApotek(dataSearch);
                                    DebugUtils.getInstance().v(apotekName);
                                }

                                loadDataVersion1(dataSearch);
                            }
                        }else{
                            this.apotekName = getDbHelper().getApotekName();
                            if (this.apotekName != null) {
                                loadDataApotek(dataSearch);
                                DebugUtils.getInstance().v(apotekName);
                            }
                            loadDataVersion1(dataSearch);
                        }
                    }else if(dataSearch.has("search_condition")){
                        // Responses without version 2 are routed by the search_condition value
                        // alone. 12 selects the typo layout, and any other value falls back to the
                        // generic path.
                        switch (dataSearch.get("search_condition").getAsInt()) {
                            case 12:
                                loadDataTypo(dataSearch);
                                break;
                            default:
                                this.apotekName = getDbHelper().getApotekName();
                                if (this.apotekName != null) {
                                    loadDataApotek(dataSearch);
                                    DebugUtils.getInstance().v(apotekName);
                                }
                                loadDataVersion1(dataSearch);
                        }
                    }else{
                        this.apotekName = getDbHelper().getApotekName();
                        if (this.apotekName != null) {
                            loadDataApotek(dataSearch);
                            DebugUtils.getInstance().v(apotekName);
                        }
                        loadDataVersion1(dataSearch);
                    }
                } else if (indicator == INDICATOR_CALL_LIST_PRODUCT_APOTEK) {
                    // Apotek list data is a bare product array. The filter bar is hidden, and
                    // produkTersediaText shows a fixed phrase followed by the stored pharmacy
                    // name. The adapter is notified inside this branch and again after the
                    // branches end.
                    products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {
                    }.getType());
                    if (products.size() > 0) {
                        String nameApt = getDbHelper().getApotekName();
                        defaultLayout.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.GONE);
                        suggestionLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        filterLayout.setVisibility(View.GONE);
                        produkTersediaLayout.setVisibility(View.VISIBLE);
                        produkTersediaText.setVisibility(View.VISIBLE);
                        produkTersediaText.setText("Produk yang tersedia di "+nameApt);

                        for (Product tmpProduct : products) {
                            productOrBingkisanList.add(new ProductOrBingkisan(tmpProduct));
                        }
                        productListAdapter.notifyDataSetChanged();
                        // A page shorter than PRODUCT_LIST_PERPAGE is the last one. If that value
                        // were 20, receiving 12 products would set productListReachEnd and the
                        // scroll listener would stop asking for more.
                        if (products.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                            productListReachEnd = true;
                        }
                    } else {
                        isEmptyAndNoSuggestion = true;
                    }
                } else if (indicator == INDICATOR_CALL_LIST_PRODUCT_ALKES) {
                    // Alkes responses nest the product array one level deeper, under data.data.
                    // Here the test is <= rather than <, so a page of exactly PRODUCT_LIST_PERPAGE
                    // items also ends paging.
                    JsonObject dataAlkes = response.body().get("data").getAsJsonObject();
                    products = AppUtils.getInstance().gsonFormatter().fromJson(dataAlkes.get("data"), new TypeToken<List<Product>>() {
                    }.getType());
                    if (products.size() <= Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }

                    if (products.size() > 0) {
                        defaultLayout.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.GONE);
                        suggestionLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        filterLayout.setVisibility(View.GONE);
                        for (Product tmpProduct : products) {
                            productOrBingkisanList.add(new ProductOrBingkisan(tmpProduct));
                        }
                    } else {
                        isEmptyAndNoSuggestion = true;
                    }
                } else {
                    products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {
                    }.getType());

                    // A page shorter than PRODUCT_LIST_PERPAGE ends paging; a full page asks for
                    // the next.
                    if (products.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }

                    if (products.size() > 0) {
                        defaultLayout.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.GONE);
                        suggestionLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        for (Product tmpProduct : products) {
                            productOrBingkisanList.add(new ProductOrBingkisan(tmpProduct));
                        }
                    } else {
                        isEmptyAndNoSuggestion = true;
                    }
                }

                // One notify covers every branch above, including the helper methods that appended
                // rows without notifying.
                productListAdapter.notifyDataSetChanged();

                // Set when a branch found no rows and no suggestion. The no-result screen replaces
                // the grid, and the message resource's [keyword] placeholder receives the current
                // searchQuery; a query of abc fills the placeholder with abc.
                if (isEmptyAndNoSuggestion) {
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    noResultRecycler.setVisibility(View.GONE);
                    noResultText.setText(getString(R.string.search_product_noresult).replace("[keyword]", searchQuery));
                }

                // The null check guards a missing view. The spinner stays visible while more pages
                // are expected and is hidden once the last page has arrived.
                if (loadMoreProgress != null && productListReachEnd)
                    loadMoreProgress.setVisibility(View.GONE);

                break;
            case INDICATOR_CALL_SUBLEVEL_CHECK:
                // A non-empty data array sets idLevel and starts INDICATOR_CALL_SUBLEVEL_COLLECT,
                // which getCall leaves to the base class. An empty array ends the chain here.
                JsonArray dataCl = response.body().get("data").getAsJsonArray();
                if (dataCl.size() > 0) {
                    idLevel = dataCl.getAsInt();
                    initApiCall(INDICATOR_CALL_SUBLEVEL_COLLECT);
                }
                break;
            case INDICATOR_CALL_REMOVE_WISHLIST:
                // RESULT_OK tells the launching screen that the wishlist changed. When
                // removeFromWishlist was called with alsoRemoveWishlist true, this screen also
                // closes after the removal succeeds. On failure it stays open.
                setResult(RESULT_OK);
                if (alsoRemoveWishlist)
                    onBackPressed();
                break;
            case INDICATOR_CALL_GET_PRODUCT_TYPE:
                // Each entry's name and id go to the bottom sheet. The call is started every time
                // the filter button is pressed, so setProductType receives the whole list again on
                // each opening.
                JsonArray productType = response.body().get("data").getAsJsonArray();
                for (int i = 0; i < productType.size(); i++) {
                    JsonObject dtType = productType.get(i).getAsJsonObject();
                    productFilterBottomSheet.setProductType(dtType.get("name").getAsString(), dtType.get("id").getAsString());
                }
                break;
            case INDICATOR_CALL_SOCIAL_PROOF:
                // Each entry's product_id, product and product_sold_display are written to the
                // local database through insertTempProduct, and productSold keeps the value of the
                // last entry processed. Any exception ends the loop, but rows already inserted
                // stay written.
                try {

                    JsonObject jSocial = response.body().get("data").getAsJsonObject();
                    List<String> listSocialProof = new ArrayList<>();
                    for (Map.Entry<String, JsonElement> social : jSocial.entrySet()) {
                        productSold = social.getValue().getAsJsonObject().get("product_sold_display").getAsString();
                        Integer productId = social.getValue().getAsJsonObject().get("product_id").getAsInt();
                        String lastProduct = social.getValue().getAsJsonObject().get("product").getAsString();
                        DebugUtils.getInstance().v("product sold:"+productSold+"-"+productId);
                        listSocialProof.add(productSold);
                        getDbHelper().insertTempProduct(productId, lastProduct, productSold, 0, 1);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            case INDICATOR_CALL_CHECK_STOCK_PRODUCT:
                JsonObject jStock = response.body().get("data").getAsJsonObject();
                // Each entry is handled in its own try, so a malformed entry only skips that
                // product. The other entries still update their maximum quantity in the local
                // database from their stok value.
                for (Map.Entry<String, JsonElement> stock : jStock.entrySet()) {
                    try {
                        if (stock.getValue().getAsJsonObject().has("stok"))
                            this.stock = stock.getValue().getAsJsonObject().get("stok").getAsInt();

                        Integer productId = stock.getValue().getAsJsonObject().get("id").getAsInt();
                        getDbHelper().updateStockMaxQty(productId, this.stock);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;

            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Builds the Retrofit request for an indicator from the activity's current fields, so every
     * field a case reads (page, filter, ids, productList) must be set before initApiCall. The
     * standard and encoded searches also recompute sort and filter here, replacing what
     * onActivityResult stored. Indicators without a case go to the base class.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        int master_baru,outlet_id;
        switch (indicator) {

            case INDICATOR_CALL_SEARCH_PRODUCT:
                // A price filter that is null or the literal "nullnull" counts as absent. A
                // selected value of "p.name ASC" or "p.name DESC" becomes the sort and is kept out
                // of the filter; any other selected value is placed in front of the filter.
                // Example: no price and selected "p.name DESC" give sort "p.name DESC" and a
                // filter equal to getJnsObatFilter(). Price P and selected S give sort "" and
                // filter S+P+JnsObat.
                if ("nullnull".equals(getPriceFilter()) || getPriceFilter() == null) {
                    if ("p.name ASC".equals(getSelectedValue()) || "p.name DESC".equals(getSelectedValue())) {
                        this.sort = getSelectedValue();
                        filter = getJnsObatFilter();
                    } else {
                        this.sort = "";
                        filter = getSelectedValue();
                    }
                } else if (getSelectedValue() == null) {
                    filter = getPriceFilter() + getJnsObatFilter();
                    this.sort = "";
                } else {
                    if ("p.name ASC".equals(getSelectedValue()) || "p.name DESC".equals(getSelectedValue())) {
                        this.sort = getSelectedValue();
                        filter = getPriceFilter() + getJnsObatFilter();
                    } else {
                        this.sort = "";
                        filter = getSelectedValue() + getPriceFilter() + getJnsObatFilter();
                    }
                }

                // With a stored pharmacy, the search is scoped to its outlet code and master
                // value, the user id is sent empty, and 5 replaces valueChoosed. Without one, the
                // user id and valueChoosed are sent with outlet "0" and flag false. In the
                // pharmacy branch, masterBaru and outletCode are also cached on the activity.
                this.apotekName  = getDbHelper().getApotekName();
                if(apotekName!=null){
                    masterBaru = getDbHelper().getMasterBaru();
                    outletCode = String.valueOf(getDbHelper().getOutletCode());
                    return getApiService().searchProduct(
                            "",
                            productListPage,
                            filter,
                            sort,
                            5,
                            outletCode,
                            masterBaru,
                            true,
                            searchQuery
                    );
                }else{
                    return getApiService().searchProduct(
                            getDbHelper().getUserId(),
                            productListPage,
                            filter,
                            sort,
                            valueChoosed,
                            "0",
                            0,
                            false,
                            searchQuery
                    );
                }
            // The special search takes only query, user and page, so filter and sort selections
            // have no effect on it.
            case INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL:
                return getApiService().searchProductSpecial(
                        searchQuery,
                        getDbHelper().getUserId(),
                        productListPage
                );
            // Uses the same filter and sort composition as the standard search, plus excludeID
            // from the intent (empty when absent) and a fixed 1 as the page-size argument position
            // after the page.
            case INDICATOR_CALL_SEARCH_PRODUCT_ENCODED:

                if ("nullnull".equals(getPriceFilter()) || getPriceFilter() == null) {
                    if ("p.name ASC".equals(getSelectedValue()) || "p.name DESC".equals(getSelectedValue())) {
                        this.sort = getSelectedValue();
                        filter = getJnsObatFilter();
                    } else {
                        this.sort = "";
                        filter = getSelectedValue();
                    }
                } else if (getSelectedValue() == null) {
                    filter = getPriceFilter() + getJnsObatFilter();
                    this.sort = "";
                } else {
                    if ("p.name ASC".equals(getSelectedValue()) || "p.name DESC".equals(getSelectedValue())) {
                        this.sort = getSelectedValue();
                        filter = getPriceFilter() + getJnsObatFilter();
                    } else {
                        this.sort = "";
                        filter = getSelectedValue() + getPriceFilter() + getJnsObatFilter();
                    }
                }

                return getApiService().searchProductEncoded(
                        searchQuery,
                        getDbHelper().getUserId(),
                        productListPage,
                        1,
                        filter,
                        sort,
                        excludeID
                );
            case INDICATOR_CALL_LIST_PRODUCT_PROMO:
                // Promo and last-seen lists use the pharmacy-scoped endpoint only when a pharmacy
                // name is stored locally. Both last-seen variants request page 1 with the ids from
                // INDICATOR_EXTRA_LIST_ID, whatever productListPage holds.
                if(getDbHelper().getApotekName()!=null){
                    master_baru = getDbHelper().getMasterBaru();
                    outlet_id = getDbHelper().getOutletCode();
                    return getApiService().listProductPromo(
                            productListPage,
                            true,
                            master_baru,
                            outlet_id
                    );
                }else{
                    return getApiService().listProductPromoNonPilihApotek(
                            productListPage
                    );
                }

            case INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN:
                if(getDbHelper().getApotekName()!=null){
                    master_baru = getDbHelper().getMasterBaru();
                    outlet_id = getDbHelper().getOutletCode();
                    return getApiService().listProductLastSeen(
                            listIdProductLastSeen,
                            1,
                            true,
                            master_baru,
                            outlet_id
                    );
                }else{
                    return getApiService().listProductLastSeenNonPilihApotek(
                            listIdProductLastSeen,
                            1
                    );
                }

            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT:
                // Both highlight variants hit the same endpoint with idHighlight. The second
                // argument, 1 or 2, is the only difference, and no page number is sent.
                masterBaru = getDbHelper().getMasterBaru();
                return getApiService().listProductHighlight(
                        idHighlight,
                        1,
                        masterBaru
                );
            case INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2:
                masterBaru = getDbHelper().getMasterBaru();
                return getApiService().listProductHighlight(
                        idHighlight,
                        2,
                        masterBaru
                );
            case INDICATOR_CALL_LIST_PRODUCT_WISHLIST:
                // Wishlist detail is requested by idWishlist alone, with no page number.
                return getApiService().wishlistDetail(
                        idWishlist
                );
            // Reads idProductToRemoveFromWishlist, which removeFromWishlist sets immediately
            // before starting this call.
            case INDICATOR_CALL_REMOVE_WISHLIST:
                return getApiService().wishlistRemove(
                        getDbHelper().getUserId(),
                        idWishlist,
                        idProductToRemoveFromWishlist
                );
            // The logged-in account's id is sent when an account was found in onCreate, else 0.
            case INDICATOR_CALL_LIST_PRODUCT_APOTEK:
                master_baru = getDbHelper().getMasterBaru();
                String outlet = String.valueOf(getDbHelper().getOutletCode());
                if(account!=null) {
                    return getApiService().getProdukApotekPilihan(
                            master_baru,
                            outlet,
                            account.getID(),
                            productListPage
                    );
                }else{
                    return getApiService().getProdukApotekPilihan(
                            master_baru,
                            outlet,
                            0,
                            productListPage
                    );
                }
            // idLevel is the INDICATOR_EXTRA_ALKES_ID value from onCreate, or the value set by a
            // sublevel-check response.
            case INDICATOR_CALL_LIST_PRODUCT_ALKES:
                this.apotekName  = getDbHelper().getApotekName();
                if(apotekName!=null){
                    master_baru = getDbHelper().getMasterBaru();
                    outlet_id = getDbHelper().getOutletCode();
                    return getApiService().getSubLevel("product", idLevel, "ANDROID", true, master_baru, outlet_id);
                }else{
                    return getApiService().getSubLevel("product", idLevel, "ANDROID", false, 0, 0);
                }
            case INDICATOR_CALL_GET_PRODUCT_TYPE:
                return getApiService().getProductType();
            // The social-proof and stock calls both send productList as-is. The stock call adds
            // the stored outlet code and master value, and both responses update the local
            // database in doOnApiCallSuccess.
            case INDICATOR_CALL_SOCIAL_PROOF:
                return getApiService().getSocialProofV2(productList);
            case INDICATOR_CALL_CHECK_STOCK_PRODUCT:
                int outlet_code = getDbHelper().getOutletCode();
                int kel_pasar = getDbHelper().getMasterBaru();
                return getApiService().checkStockProduct(
                        outlet_code,
                        kel_pasar,
                        productList
                );
            default:
                return super.getCall(indicator);
        }
    }

    /**
     * Keeps a single sort entry in tmpFilterAndSort. Any existing entry keyed "sort" gets the new
     * value; otherwise one is appended. Example: [filter=a] becomes [filter=a, sort=key], and
     * [filter=a, sort=b] becomes [filter=a, sort=key]. The list is recreated if an activity result
     * left it null, since getParcelableArrayListExtra returns null for a missing extra.
     */
    public void addTmpFilterAndSort(String key) {
        if (tmpFilterAndSort == null)
            tmpFilterAndSort = new ArrayList<>();

        boolean add = false;
        for (int i = 0; i < tmpFilterAndSort.size(); i++) {
            if (tmpFilterAndSort.get(i).key.equals("sort")) {
                tmpFilterAndSort.get(i).setValue(key);
                add = true;
            }
        }

        if (!add)
            tmpFilterAndSort.add(new ProductFilterActivity.FilterAndSort("sort", key));
    }

    /**
     * Setup order matters. The intent check must pass before any field is read. Views are bound
     * before loadData(true) because loadData and the response handlers touch them.
     * productListAdapter must exist before the span lookup and the scroll listeners use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);

        // Both the query and the type extras must be present as strings. Otherwise the screen
        // backs out, and the return keeps the rest of onCreate from running with a missing query.
        if (!getIntentExtra(INDICATOR_EXTRA_SEARCH_QUERY, String.class) || !getIntentExtra(INDICATOR_EXTRA_TYPE, String.class)) {
            onBackPressed();
            return;
        }

        // idLevel defaults to 0 when the alkes extra is absent. The query is trimmed, so "  abc "
        // is searched, titled and saved to history as "abc".
        idLevel = getIntentExtra(INDICATOR_EXTRA_ALKES_ID, Integer.class) ? getIntent().getIntExtra(INDICATOR_EXTRA_ALKES_ID, 0) : 0;
        searchQuery = getIntent().getStringExtra(INDICATOR_EXTRA_SEARCH_QUERY).trim();
        type = getIntent().getStringExtra(INDICATOR_EXTRA_TYPE);
        if (type == null)
            type = "";

       // INDICATOR_EXTRA_VALUE_CHOOSED arrives as a string, such as "3" from the see-all buttons
       // below, and is parsed to an int. A non-numeric string makes Integer.parseInt throw.
       // Without the extra, valueChoosed stays 0.
       if (getIntent().getStringExtra(INDICATOR_EXTRA_VALUE_CHOOSED) != null) {
            String intStr = getIntent().getStringExtra(INDICATOR_EXTRA_VALUE_CHOOSED);
            valueChoosed = Integer.parseInt(Objects.requireNonNull(intStr));
        }

        excludeID = getIntentExtra(INDICATOR_EXTRA_EXCLUDE_ID, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_EXCLUDE_ID) : "";
        // The title falls back to the query in paragraph case. The highlight icon falls back to an
        // empty string, and the excluded id likewise falls back to empty.
        title = getIntentExtra(INDICATOR_EXTRA_TITLE, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_TITLE) : AppUtils.getInstance().toParagraphCase(searchQuery);
        icon = getIntentExtra(INDICATOR_EXTRA_HIGHLIGHT_ICON, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_HIGHLIGHT_ICON) : "";
        listIdProductLastSeen = getIntent().getStringExtra(INDICATOR_EXTRA_LIST_ID);
        // -1 is the getIntExtra fallback and is turned back into null, so a caller that passes -1
        // explicitly is treated as having passed no id.
        if (getIntentExtra(INDICATOR_EXTRA_HIGHLIGHT_ID, Integer.class))
            idHighlight = getIntent().getIntExtra(INDICATOR_EXTRA_HIGHLIGHT_ID, -1);
        if (idHighlight != null && idHighlight == -1)
            idHighlight = null;

        if (getIntentExtra(INDICATOR_EXTRA_WISHLIST_ID, Integer.class))
            idWishlist = getIntent().getIntExtra(INDICATOR_EXTRA_WISHLIST_ID, -1);
        if (idWishlist != null && idWishlist == -1)
            idWishlist = null;

        DebugUtils.getInstance().v("onCreate: ProductListActivity: " + searchQuery + "|" + type);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Only standard searches are saved to the search history here. reloadData saves every
        // keyword it is given.
        if (type.equalsIgnoreCase(TYPE_STANDARD)) {
            getDbHelper().saveSearchHistory(searchQuery);
        }

        // getCall copes with a null account by sending 0 as the account id.
        account = act().getDbHelper().getLoggedinAccount();

        Toolbar toolbar = findViewById(R.id.product_list_activity_toolbar);
        Toolbar menuToolbar = findViewById(R.id.menu_activity_toolbar);

        defaultLayout = findViewById(R.id.product_list_activity_default);
        reloadLayout = findViewById(R.id.product_list_activity_reload);
        suggestionLayout = findViewById(R.id.product_list_activity_suggestion);
        noResultLayout = findViewById(R.id.product_list_activity_noresult);
        mainLayout = findViewById(R.id.product_list_activity_main);
        swipeRefreshLayout = findViewById(R.id.product_list_activity_swipe);
        recyclerView = findViewById(R.id.product_list_activity_recycler);
        totalText = findViewById(R.id.product_list_activity_total_text);
        cartButton = findViewById(R.id.product_list_activity_button_cart);
        loadMoreProgress = findViewById(R.id.product_list_activity_load_more);
        suggestionText = findViewById(R.id.product_list_activity_suggestion_text);
        noResultText = findViewById(R.id.product_list_activity_noresult_text);
        noResultRecycler = findViewById(R.id.product_list_activity_noresult_recycler);
        filterLayout = findViewById(R.id.product_list_activity_filter_layout);

        layoutInSuggestion = findViewById(R.id.product_list_activity_suggestion_layout);
        textSuggestion = findViewById(R.id.product_list_activity_text_suggestion);

        productSuggestRecycler = findViewById(R.id.product_list_activity_suggestion_recycler);
        textTypo = findViewById(R.id.product_list_text_tag_typo);
        tagTypo = findViewById(R.id.product_list_typo_suggest_recycler);

        produkTersediaLayout = findViewById(R.id.product_tersedia_apotek_layout);
        produkTersediaText = findViewById(R.id.product_tersedia_apotek_text);

        layoutChooseSearch = findViewById(R.id.product_list_activity_choose_layout);
        layoutSentences = findViewById(R.id.product_list_activity_layout_sentences);
        layoutCorrection = findViewById(R.id.product_list_activity_layout_correction);
        productSentencesRecycler = findViewById(R.id.product_list_activity_sentences_recycler);
        textSentences = findViewById(R.id.product_list_activity_text_sentences);

        layoutWord = findViewById(R.id.product_list_activity_layout_word);
        productWordRecycler = findViewById(R.id.product_list_activity_word_recycler);
        textWord = findViewById(R.id.product_list_activity_text_word);

        dividerLayout = findViewById(R.id.product_list_activity_divider);

        seeAllSentences = findViewById(R.id.product_list_activity_all_product_sentences);
        seeAllWord = findViewById(R.id.product_list_activity_all_product_word);
        seeAllTypo = findViewById(R.id.product_list_activity_all_product_suggestion);
        layoutSeeAllTypo = findViewById(R.id.product_list_activity_layout_see_all_typo);
        textCorrection = findViewById(R.id.product_list_activity_text_correction);

        layoutOutputProductSuggestion = findViewById(R.id.product_list_activity_layout_output_product_suggestion);
        textOutputProductSuggestion = findViewById(R.id.product_list_activity_text_output_product_suggestion);
        seeAllOutputProductSuggestion = findViewById(R.id.product_list_activity_all_output_product_suggestion);
        recyclerOutputProductSuggestion = findViewById(R.id.product_list_activity_output_product_suggestion_recycler);
        layoutSeeAllOutputProductSuggestion = findViewById(R.id.product_list_activity_layout_see_all_output_product_suggestion);

        dividerLayoutTypo = findViewById(R.id.divider_layout_typo);
        layoutTextTypoOnly = findViewById(R.id.layout_text_typo_only);
        layoutTextTypoSuggestion = findViewById(R.id.layout_text_typo_suggestion);
        textTypoSuggestion = findViewById(R.id.product_list_activity_text_typo_suggestion);

        layoutOutputProductSuggestion2 = findViewById(R.id.product_list_activity_layout_output_product_suggestion2);
        textOutputProductSuggestion2 = findViewById(R.id.product_list_activity_text_output_product_suggestion2);
        seeAllOutputProductSuggestion2 = findViewById(R.id.product_list_activity_all_output_product_suggestion2);
        recyclerOutputProductSuggestion2 = findViewById(R.id.product_list_activity_output_product_suggestion_recycler2);
        layoutSeeAllOutputProductSuggestion2 = findViewById(R.id.product_list_activity_layout_see_all_output_product_suggestion2);
        dividerLayoutSuggestion = findViewById(R.id.product_list_activity_divider_product_suggestion);
        dividerLayoutSentences = findViewById(R.id.divider_layout_sentences);

        buttonWishlistAddAll = findViewById(R.id.buttonWishlistAddAll);
        barDefault = findViewById(R.id.app_bar_default);

        layoutBannerHl = findViewById(R.id.layout_banner_hl);

        titleHl = findViewById(R.id.text_title_highlight);
        imageHl = findViewById(R.id.image_highlight);
        titleSearch = findViewById(R.id.menu_activity_search);

        titleHl.setText(title);
        titleSearch.setText(title);

        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .placeholder(R.drawable.product_placeholder))
                .error(R.drawable.image_3))
                .into(imageHl);

        // Tapping the toolbar title opens a new search screen, and this list stays on the back
        // stack.
        findViewById(R.id.menu_activity_search).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), ProductSearchActivity.class));
                    }
                }
        );

        layoutLiveChat = findViewById(R.id.product_list_activity_layout_live_chat);
        buttonLiveChat = findViewById(R.id.product_list_activity_button_livechat);

        // The live chat entry is shown only when the LIVE_CHAT_CONFIG parameter equals "1". Its
        // button background must be an AnimationDrawable. The animation starts here, is stopped in
        // onPause and is restarted in onResume.
        if (getDbHelper().getConfigParam("LIVE_CHAT_CONFIG", "").equals("1")) {
            layoutLiveChat.setVisibility(View.VISIBLE);
            buttonLiveChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatUtils.getInstance().initChat(act());
                }
            });

            if (buttonLiveChat != null) {
                liveChatAnimation = (AnimationDrawable) buttonLiveChat.getBackground();
                liveChatAnimation.start();
            }

        } else {
            layoutLiveChat.setVisibility(View.GONE);
            if (liveChatAnimation != null)
                liveChatAnimation.stop();
        }

        TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0, +100);
        slideDown.setDuration(200);
        slideDown.setFillAfter(true);
        TranslateAnimation slideUp = new TranslateAnimation(0, 0, 0, -100);
        slideUp.setDuration(200);
        slideUp.setFillAfter(true);

        // While the user drags the list, the live chat bubble slides down by its own height plus
        // 150 px. When scrolling settles, it slides back to a translation of 0. clearAnimation
        // first detaches any view animation still running on it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (layoutLiveChat == null)
                            return;

                        int height = layoutLiveChat.getHeight();

                        layoutLiveChat.clearAnimation();
                        layoutLiveChat.animate()
                                .translationY(height+150)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(200);

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutLiveChat == null)
                            return;

                        layoutLiveChat.clearAnimation();
                        layoutLiveChat.animate()
                                .translationY(0)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setDuration(200);
                        break;
                }
            }
        });

        initToolbar(toolbar, "");

        filterCheck = findViewById(R.id.product_list_activity_filter_active);
        sortCheck = findViewById(R.id.product_list_activity_sort_active);
        btnFilter = findViewById(R.id.product_list_activity_filter);
        // The bottom sheet is created once and reused on every opening.
        productFilterBottomSheet = new ProductFilterBottomSheet()
                .setActivity(this);
        // Each opening refetches product types. The price range is pre-filled only when both
        // bounds are known; if either is null, both fields are cleared.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initApiCall(ProductListActivity.INDICATOR_CALL_GET_PRODUCT_TYPE);
                if (getPriceMax() != null && getPriceMin() != null) {
                    productFilterBottomSheet.priceMaxVal = getPriceMax();
                    productFilterBottomSheet.priceMinVal = getPriceMin();
                } else {
                    productFilterBottomSheet.priceMaxVal = "";
                    productFilterBottomSheet.priceMinVal = "";
                }
                productFilterBottomSheet.show(getSupportFragmentManager());
            }
        });
        // The current selections go to ProductSortActivity, and its answer returns through
        // onActivityResult with INDICATOR_INTENT_SORT.
        findViewById(R.id.product_list_activity_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(act(), ProductSortActivity.class);
                i.putParcelableArrayListExtra("INTENT_FILTER_AND_SORT", (ArrayList) tmpFilterAndSort);
                startActivityForResult(i, INDICATOR_INTENT_SORT);
            }
        });

        productOrBingkisanList = new ArrayList<>();
        productListAdapter = new ProductListRecyclerAdapter(this, productOrBingkisanList);
       // Rows get wishlist behavior only when the type is TYPE_PRODUCT_WISHLIST. This check uses
       // equals and so is case-sensitive, unlike the equalsIgnoreCase checks in loadData.
       productListAdapter.setWishlist(type.equals(TYPE_PRODUCT_WISHLIST));

        // The column count comes from the screen size, and full-width rows span that same count.
        gridLayoutManager = new ProductListGridLayoutManager(act(), AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 takes a single column, every other type spans the full row
                switch (productListAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return AppUtils.getInstance().gridColumnBasedOnScreenSize(act());
                    default:
                        return AppUtils.getInstance().gridColumnBasedOnScreenSize(act());
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(productListAdapter);

        // The add-all button appears only when a wishlist id was given. It adds every product that
        // still fits its max quantity and then opens the cart.
        if (idWishlist != null) {
            LayoutUtils.getInstance().setVisibility(buttonWishlistAddAll, true);
            buttonWishlistAddAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAllProductToCart();
                    startActivity(new Intent(act(), CartActivity.class));
                }
            });
        }

        // Fires as the user nears the end of the grid. The page arguments are not used because
        // loadData(false) advances productListPage itself. Nothing is requested once the last page
        // has arrived.
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!productListReachEnd && act() != null)
                    loadData(false);
            }
        });

        // Pull-to-refresh and the reload screen both restart from page 1. The reload screen first
        // shows the default layout, so the error view disappears while the request runs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultLayout.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                loadData(true);
            }
        });

        loadData(true);

        // The cart total is shown right away. onCreateOptionsMenu calls setBadgeCount again with
        // the menu item it finds, so the badge also appears once the menu exists.
        updateCartTotal();
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act(), CartActivity.class));
            }
        });

        // Both analytics events record searchQuery for every list type, not only for searches.
        Bundle bundle = new Bundle();
        bundle.putString("kata_kunci", searchQuery);
        mFirebaseAnalytics.logEvent("cari_obat", bundle);

        Bundle params = new Bundle();
        params.putString("keyword", searchQuery);
        AppEventsLogger.newLogger(this).logEvent("product_search", params);
    }

    /**
     * Standard searches get the cart-only menu, and every other type gets the main menu. Either
     * way menuItemCart is kept so updateCartTotal can refresh its badge later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        if (type.equalsIgnoreCase(TYPE_STANDARD)) {
            inflater.inflate(R.menu.menu_cart_only, menu);
            menuItemCart = menu.findItem(R.id.menu_cart_only_cart);
        } else {
            inflater.inflate(R.menu.menu_main, menu);
            menuItemCart = menu.findItem(R.id.menu_main_cart);
        }

        setBadgeCount(this, menuItemCart);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Only stores productId; no request is started here.
     */
    public void setSocialProof(int productId) {
        this.productId = productId;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public void setSelectedValueJnsObat(String value) {
        this.selectedValueJnsObat = value;
    }

    /**
     * setValue and setJnsObatFilter both write value, which getJnsObatFilter returns and getCall
     * appends to the filter. valueJnsObat and selectedValueJnsObat are separate fields that
     * getCall does not read.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * priceVal is the price part of the filter built in getCall. priceMinVal and priceMaxVal are
     * used only to pre-fill the bottom sheet when both are set.
     */
    public void setPriceFilter(String value) {
        this.priceVal = value;
    }
    public void setPriceMin(String value){this.priceMinVal = value;}
    public void setPriceMax(String value){this.priceMaxVal = value;}

    public void setJnsObatFilter(String value) {
        this.value = value;
    }

    public void setValueJnsObat(String value) {
        this.valueJnsObat = value;
    }

    public String getJnsObatFilter() {
        return this.value;
    }
    public String getPriceMin(){return this.priceMinVal;}
    public String getPriceMax(){return this.priceMaxVal;}
    public String getPriceFilter() {
        return this.priceVal;
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public String getSelectedValueJnsObat() {
        return this.selectedValueJnsObat;
    }

    /**
     * Holds the value from the last social-proof entry processed, or null before any has arrived.
     */
    public String getProductSold() {
        return this.productSold;
    }

    /**
     * Restarts the list for a new keyword. It shows the loading layout, replaces searchQuery,
     * records the keyword in history, retitles the action bar and loads page 1. The type is
     * unchanged, so the new keyword matters only for types whose call reads searchQuery.
     */
    public void reloadData(String keyword) {
        defaultLayout.setVisibility(View.VISIBLE);
        reloadLayout.setVisibility(View.GONE);
        suggestionLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        searchQuery = keyword;
        getDbHelper().saveSearchHistory(keyword);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(AppUtils.getInstance().toParagraphCase(keyword));

        loadData(true);
    }

    /**
     * productListPage is updated before the call because getCall sends it and doOnApiCallSuccess
     * tests it for 1. clear gives page 1; otherwise the page advances by one, e.g. from 2 to 3.
     * The first matching type wins. The highlight and wishlist types load only when their id is
     * set. The standard and encoded searches also register "data" with setCallRequiredField first.
     */
    public void loadData(Boolean clear) {
        swipeRefreshLayout.setRefreshing(true);
        productListPage = clear ? 1 : productListPage + 1;

        if (type.equalsIgnoreCase(TYPE_ENCODED)) {
            setCallRequiredField(INDICATOR_CALL_SEARCH_PRODUCT_ENCODED, "data");
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT_ENCODED);
        } else if (type.equalsIgnoreCase(TYPE_SPECIAL)) {
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT_SPECIAL);
        } else if (type.equalsIgnoreCase(TYPE_STANDARD)) {
            setCallRequiredField(INDICATOR_CALL_SEARCH_PRODUCT, "data");
            initApiCall(INDICATOR_CALL_SEARCH_PRODUCT);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_PROMO)) {
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_PROMO);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_LAST_SEEN)) {
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_HIGHLIGHT) && idHighlight != null) {
            layoutBannerHl.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_HIGHLIGHT2) && idHighlight != null) {
            layoutBannerHl.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_HIGHLIGHT2);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_WISHLIST) && idWishlist != null) {
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_WISHLIST);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_APOTEK)) {
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_APOTEK);
        } else if (type.equalsIgnoreCase(TYPE_PRODUCT_ALKES)) {
            initApiCall(INDICATOR_CALL_LIST_PRODUCT_ALKES);
        }
    }

    /**
     * Logs the add_troli event with an empty bundle, so no product details are attached.
     */
    public void addFirebaseEvent() {
        Bundle itemToCart = new Bundle();
        mFirebaseAnalytics.logEvent("add_troli", itemToCart);
    }

    /**
     * Generic renderer for a search-shaped object. With results or product suggestions, it adds a
     * header row, then Bingkisan rows, then products, falling back to outputProductSuggestion when
     * output is empty. With neither, it shows the suggest list or flags the empty state. A
     * response without totalData changes nothing here.
     */
    public void loadDataVersion1(JsonObject dataSearch){
        filterLayout.setVisibility(View.GONE);
        List<Product> products, outputProductSuggestion = new ArrayList<>();

        if (dataSearch.has("outputProductSuggestion") && DataUtils.getInstance().isValid(dataSearch, "outputProductSuggestion")) {
            products = AppUtils.getInstance().gsonFormatter().fromJson(dataSearch.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
            outputProductSuggestion = products;
        }
        if (dataSearch.has("totalData")){
            if (dataSearch.get("totalData").getAsInt() > 0 || outputProductSuggestion.size() > 0) {
                if (dataSearch.has("keywordData_old") && dataSearch.get("keywordData_old").getAsString() != null) {
                    keywordData_old = dataSearch.get("keywordData_old").getAsString();
                }
                // correct_keyword is kept only when correction is true and ismatch is false. It is
                // later attached to the tags-only header row.
                if (dataSearch.has("correction") && dataSearch.get("correction").getAsBoolean() && dataSearch.has("ismatch") && !dataSearch.get("ismatch").getAsBoolean()) {
                    correctKeyword = dataSearch.get("correct_keyword").getAsString();
                }
                // Each keyword_suggestion entry contributes its tag text. When the key is missing
                // or invalid, tags keeps its previous value.
                if (dataSearch.has("keyword_suggestion") && DataUtils.getInstance().isValid(dataSearch, "keyword_suggestion")) {
                    JsonArray dataTags = dataSearch.get("keyword_suggestion").getAsJsonArray();
                    tags = new String[dataTags.size()];
                    for (int i = 0; i < dataTags.size(); i++) {
                        JsonObject suggestTag = dataTags.get(i).getAsJsonObject();
                        tags[i] = suggestTag.get("tag").getAsString();
                    }
                }

                defaultLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

                // At most one header row is added, and the first matching case wins: a banner
                // without tags, a banner carrying tags, suggestion tags from loadDataTypo, or tags
                // alone. Every case except the suggestion case is limited to page 1, so later
                // pages do not repeat the banner. Header rows wrap an empty Product and are told
                // apart by their banner, tag and suggestion settings.
                if(dataSearch.has("special_banner") && tags.length==0 && productListPage==1){
                    JsonObject dataBanner = dataSearch.get("special_banner").getAsJsonObject();
                    ProductOrBingkisan bingkisanOrProductBand = new ProductOrBingkisan(new Product());
                    bingkisanOrProductBand.setBanner(true);
                    bingkisanOrProductBand.setBannerImageUrl(dataBanner.get("banner_image").getAsString());
                    // banner_url is optional and may be JSON null, while banner_image is required.
                    if (dataBanner.has("banner_url") && !dataBanner.get("banner_url").isJsonNull()) {
                        bingkisanOrProductBand.setBannerUrl(dataBanner.get("banner_url").getAsString());
                    }
                    productOrBingkisanList.add(bingkisanOrProductBand);
                }else if (dataSearch.has("special_banner") && tags.length>0 && productListPage==1) {
                    JsonObject dataBanner = dataSearch.get("special_banner").getAsJsonObject();
                    ProductOrBingkisan bingkisanOrProductBand = new ProductOrBingkisan(new Product());
                    bingkisanOrProductBand.setBanner(true);
                    bingkisanOrProductBand.setBannerImageUrl(dataBanner.get("banner_image").getAsString());
                    if (dataBanner.has("banner_url") && !dataBanner.get("banner_url").isJsonNull()) {
                        bingkisanOrProductBand.setBannerUrl(dataBanner.get("banner_url").getAsString());
                    }
                    bingkisanOrProductBand.setTags(tags);
                    productOrBingkisanList.add(bingkisanOrProductBand);
                } else if (dataSearch.has("searchInSuggestion") && tagSuggest.length>0) {
                    ProductOrBingkisan bingkisanOrProductSuggest = new ProductOrBingkisan(new Product());
                    bingkisanOrProductSuggest.setTags(tagSuggest);
                    bingkisanOrProductSuggest.setIsSuggest(true);
                    bingkisanOrProductSuggest.setKeywordData(keywordData);
                    bingkisanOrProductSuggest.setKeywordData_old(keywordData_old);
                    productOrBingkisanList.add(bingkisanOrProductSuggest);
                } else if(tags.length>0 && productListPage==1){
                    ProductOrBingkisan bingkisanOrProductBand = new ProductOrBingkisan(new Product());
                    bingkisanOrProductBand.setTags(tags);
                    bingkisanOrProductBand.setKeywordData_old(keywordData_old);
                    bingkisanOrProductBand.setDataType(valueChoosed);
                    if(correctKeyword!=null && !correctKeyword.equals(""))
                       bingkisanOrProductBand.setCorrectKeyword(correctKeyword);
                    productOrBingkisanList.add(bingkisanOrProductBand);

                }


                // Bingkisan rows are appended before products, so they appear right after any
                // header row.
                if (dataSearch.has("output_bingkisan")) {
                    List<Bingkisan> bingkisans = AppUtils.getInstance().gsonFormatter().fromJson(dataSearch.get("output_bingkisan"), new TypeToken<List<Bingkisan>>() {
                    }.getType());
                    for (Bingkisan tmpBingkisan : bingkisans) {
                        ProductOrBingkisan bingkisanOrProduct = new ProductOrBingkisan(tmpBingkisan);
                        productOrBingkisanList.add(bingkisanOrProduct);
                    }
                }

                products = AppUtils.getInstance().gsonFormatter().fromJson(dataSearch.get("output"), new TypeToken<List<Product>>() {}.getType());

                if (products.size() > 0) {
                    for (Product tmpProduct : products) {
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(tmpProduct);
                        productOrBingkisanList.add(productOrBingkisan);
                    }
                    productListAdapter.notifyDataSetChanged();
                    if (products.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }
                } else if(outputProductSuggestion.size()>0){
                    for (Product tmpProduct : outputProductSuggestion) {
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(tmpProduct);
                        productOrBingkisanList.add(productOrBingkisan);
                    }
                    productListAdapter.notifyDataSetChanged();
                    if (outputProductSuggestion.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }
                }else {
                    isEmptyAndNoSuggestion = true;
                }


            } else {
                // With no results and no product suggestions, a suggest block with a positive
                // total shows the suggestion screen, its entries sorted by ProductSuggestion's
                // natural order. Otherwise the empty state is flagged for doOnApiCallSuccess.
                if (DataUtils.getInstance().isValid(dataSearch, "suggest")) {
                    JsonObject jSuggest = dataSearch.get("suggest").getAsJsonObject();
                    if (jSuggest.has("total") && jSuggest.get("total").getAsInt() > 0) {
                        defaultLayout.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.GONE);
                        suggestionLayout.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.GONE);
                        suggestionText.setText(getString(R.string.search_product_noresult_suggestion).replace("[keyword]", searchQuery));

                        List<ProductSuggestion> suggestProduct = AppUtils.getInstance().gsonFormatter().fromJson(jSuggest.get("output"), new TypeToken<List<ProductSuggestion>>() {}.getType());
                        Collections.sort(suggestProduct);

                        noResultRecycler.setLayoutManager(new LinearLayoutManager(act()));
                        noResultRecycler.setAdapter(new ProductListSuggestionAdapter(act(), suggestProduct));
                        noResultRecycler.setVisibility(View.VISIBLE);
                    } else {
                        isEmptyAndNoSuggestion = true;
                    }
                } else {
                    isEmptyAndNoSuggestion = true;
                }
            }
        }
    }

    /**
     * Renders the typo screen. It builds a message about the typed and suggested keywords,
     * horizontal strips for output and outputProductSuggestion with see-all buttons that open new
     * standard searches, and tag chips for the remaining suggestions. The response must carry
     * keywordData_old. When neither suggest nor a search_condition 12 correction is present,
     * loadDataVersion1 also runs before the strips are built.
     */
    public void loadDataTypo(JsonObject dataSearch){
        List<Product> products, outputProductSuggestion = new ArrayList<>();
        filterLayout.setVisibility(View.GONE);
        defaultLayout.setVisibility(View.GONE);
        layoutInSuggestion.setVisibility(View.VISIBLE);
        // Narrows the toolbar title to 250 px while the in-suggestion layout is visible.
        titleSearch.setWidth(250);
        keywordData_old=dataSearch.get("keywordData_old").getAsString();

        if (dataSearch.has("suggest") && DataUtils.getInstance().isValid(dataSearch, "suggest")) {
            JsonObject jSuggest = dataSearch.get("suggest").getAsJsonObject();
            keywordData = dataSearch.get("keywordData").getAsString();

            // Both keywords are wrapped in a colored font tag and substituted into the
            // [keyword_old] and [keyword] placeholders of the string resource. The result is HTML,
            // which Html.fromHtml renders.
            keyOld = "<font color='#f30606'>"+keywordData_old+"</font>";
            String key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
            keyOld="<span style='text-align:justify'>"+ act().getString(R.string.search_product_in_suggestion)
                    .replace("[keyword_old]", keyOld)
                    .replace("[keyword]", key)+"</span>";
            btnFilter.setVisibility(View.GONE);
            if(jSuggest.get("total").getAsInt() >0){
                JsonArray suggestTags = jSuggest.get("output").getAsJsonArray();
                // tagSuggest is rebuilt only when total is positive. It is what loadDataVersion1
                // shows as a suggestion header when searchInSuggestion is present.
                tagSuggest = new String[suggestTags.size()];
                for(int i=0;i<suggestTags.size();i++){
                    JsonObject suggestTag = suggestTags.get(i).getAsJsonObject();
                    tagSuggest[i] = suggestTag.get("value").getAsString();
                }
            }
            textSuggestion.setText(Html.fromHtml(keyOld));

        }else if(dataSearch.get("search_condition").getAsInt()==12 && dataSearch.has("correct_keyword")){
            // The correct keyword may contain bold tags, which are removed for keywordData, so
            // "ab<b>c</b>" becomes "abc" for the next search.
            correctKeyword = dataSearch.get("correct_keyword").getAsString();
            keywordData = correctKeyword.replace("<b>", "").replace("</b>", "");
        }else{
            loadDataVersion1(dataSearch);
        }

        if (dataSearch.has("outputProductSuggestion") && DataUtils.getInstance().isValid(dataSearch, "outputProductSuggestion")) {
            products = AppUtils.getInstance().gsonFormatter().fromJson(dataSearch.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());

            outputProductSuggestion = products;
            // With product suggestions, the typo block shows both the original-keyword strip and
            // the alternative-keyword line. Without them, only the plain typo text is shown.
            if (outputProductSuggestion.size() > 0) {
                dividerLayoutTypo.setVisibility(View.VISIBLE);
                layoutTextTypoOnly.setVisibility(View.GONE);
                layoutTextTypoSuggestion.setVisibility(View.VISIBLE);

                textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\"</span>"));
                String key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
                keyOld = "<span style='text-align:justify'>Atau mungkin kata kunci yang Anda maksud "+key+"</span>";
                textTypoSuggestion.setText(Html.fromHtml(keyOld));

                layoutOutputProductSuggestion.setVisibility(View.VISIBLE);

                recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, outputProductSuggestion));
                recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                // See-all appears only for more than three items. It opens a new standard search
                // for keywordData_old with VALUE_CHOOSED "3", which the new screen sends with its
                // search call.
                if(outputProductSuggestion.size() <= 3) {
                    layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                } else {
                    layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                    seeAllOutputProductSuggestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"3");
                            startActivityForResult(intent, 0);
                        }
                    });
                }

            } else {
                dividerLayoutTypo.setVisibility(View.GONE);
                layoutTextTypoOnly.setVisibility(View.VISIBLE);
                layoutTextTypoSuggestion.setVisibility(View.GONE);
            }
        }

        // output goes into the suggestion strip rather than the grid. Its see-all searches
        // keywordData with VALUE_CHOOSED "4".
        products = AppUtils.getInstance().gsonFormatter().fromJson(dataSearch.get("output"), new TypeToken<List<Product>>() {}.getType());
        if (products.size() > 0) {
            productSuggestRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
            productSuggestRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
            productSuggestRecycler.setVisibility(View.VISIBLE);

            if(products.size() <= 3) {
                layoutSeeAllTypo.setVisibility(View.GONE);
            } else {
                layoutSeeAllTypo.setVisibility(View.VISIBLE);

                seeAllTypo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act(), ProductListActivity.class);
                        intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                        intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                        intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"4");
                        startActivityForResult(intent, 0);
                    }
                });
            }
        }

        if (dataSearch.has("suggest") && DataUtils.getInstance().isValid(dataSearch, "suggest")) {
            JsonObject jSuggest = dataSearch.get("suggest").getAsJsonObject();
            // Chips start at index 1, so a total of 1 leaves nothing to show and both the label
            // and the chip strip are hidden. Example: outputs a, b and c give chips b and c.
            if(jSuggest.get("total").getAsInt() >1){
                JsonArray suggestTags = jSuggest.get("output").getAsJsonArray();
                for(int i=1;i<suggestTags.size();i++){
                    JsonObject suggestTag = suggestTags.get(i).getAsJsonObject();
                    tag = new Tag(suggestTag.get("value").getAsString());
                    tagList.add(tag);
                }
                TagAdapter adapter = new TagAdapter(act(), tagList);
                tagTypo.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                tagTypo.setAdapter(adapter);
            }else{
                textTypo.setVisibility(View.GONE);
                tagTypo.setVisibility(View.GONE);
            }
        }else{
            textTypo.setVisibility(View.GONE);
            tagTypo.setVisibility(View.GONE);
        }

    }


    /**
     * Renders the choose screen from blocks for output, dataSentences, outputProductSuggestion and
     * dataWord, or hands off to another renderer or a new search when there is not enough to show
     * side by side. dataChoose must contain outputChoose, output and keywordData_old.
     */
    public void loadDataChoose(JsonObject dataChoose){
        List<Product> products, sentences = new ArrayList<>(), word = new ArrayList<>(), outputProductSuggestion = new ArrayList<>();
        String key;
        filterLayout.setVisibility(View.GONE);
        boolean sentenceAvailable = false, tidakMungkin = false, wordAvailable = false, outputAvailable= false;

        if (dataChoose.has("outputProductSuggestion") && DataUtils.getInstance().isValid(dataChoose, "outputProductSuggestion")) {
            products = AppUtils.getInstance().gsonFormatter().fromJson(dataChoose.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
            outputProductSuggestion = products;
        }

        JsonObject jInfoChoose = dataChoose.get("outputChoose").getAsJsonObject();
        products = AppUtils.getInstance().gsonFormatter().fromJson(dataChoose.get("output"), new TypeToken<List<Product>>() {}.getType());
        // At most one of the first three flags is set, in priority order. Non-empty output sets
        // tidakMungkin. Otherwise dataSentences with items sets sentenceAvailable. Otherwise, only
        // when dataSentences exists but is empty, available product suggestions set
        // outputAvailable.
        if (products.size() > 0) {
            tidakMungkin = true;
        }
        else if (jInfoChoose.has("dataSentences")) {
            JsonObject jSentences = jInfoChoose.get("dataSentences").getAsJsonObject();
            sentences = AppUtils.getInstance().gsonFormatter().fromJson(jSentences.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (sentences.size() > 0)
                sentenceAvailable = true;
            else if (outputProductSuggestion.size() > 0)
                outputAvailable = true;
        }

        if (jInfoChoose.has("dataWord")) {
            JsonObject jWord = jInfoChoose.get("dataWord").getAsJsonObject();
            word = AppUtils.getInstance().gsonFormatter().fromJson(jWord.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (word.size() > 0)
                wordAvailable = true;
        }

        // keywordData starts as keywordData_old and is replaced by the stripped correct_keyword
        // when correction is true and ismatch is false. newKey keeps that correction line for the
        // suggestion branch below.
        keywordData = dataChoose.get("keywordData_old").getAsString();
        keywordData_old = dataChoose.get("keywordData_old").getAsString();
        String newKey = "";
        if(dataChoose.has("correction") && dataChoose.get("correction").getAsBoolean()){
            if(dataChoose.has("ismatch") && !dataChoose.get("ismatch").getAsBoolean()){
                correctKeyword = dataChoose.get("correct_keyword").getAsString();
                newKey = "Mungkin yang Anda maksud <i><font color='#f30606'>"+correctKeyword+"</font></i>.";
                textCorrection.setText(Html.fromHtml(newKey));
                keywordData = correctKeyword.replace("<b>","").replace("</b>","");
                layoutCorrection.setVisibility(View.VISIBLE);
            }
        }

        // The combined screen needs a word block plus one of the other three. Otherwise
        // valueChoosed is picked by priority (output 0, sentences 2, words 1, suggestions 3), and
        // either the generic renderer runs or the standard search is sent again with that value.
        if ((tidakMungkin || sentenceAvailable || outputAvailable) && wordAvailable) {
            defaultLayout.setVisibility(View.GONE);
            layoutChooseSearch.setVisibility(View.VISIBLE);

            if (tidakMungkin) {
                // The output block reuses the sentences layout and string. Its see-all searches
                // keywordData with VALUE_CHOOSED "3".
                layoutSentences.setVisibility(View.VISIBLE);
                key = "<font color='#f30606'>"+keywordData+"</font>";
                keyOld = act().getString(R.string.search_product_sentences).replace("[keyword]", key);
                textSentences.setText(Html.fromHtml(keyOld));

                productSentencesRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                productSentencesRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
                productSentencesRecycler.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.GONE);

                if(products.size() <= 3) {
                    seeAllSentences.setVisibility(View.GONE);
                } else {
                    seeAllSentences.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"3");
                            startActivityForResult(intent, 0);
                        }
                    });
                }
            }
            else if (sentenceAvailable) {
                // The sentences block's see-all searches keywordData with VALUE_CHOOSED "2", and
                // the sentence divider is shown in place of the suggestion divider.
                layoutSentences.setVisibility(View.VISIBLE);
                key = "<font color='#f30606'>"+keywordData+"</font>";
                keyOld = act().getString(R.string.search_product_sentences).replace("[keyword]", key);
                textSentences.setText(Html.fromHtml(keyOld));

                productSentencesRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                productSentencesRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, sentences));
                productSentencesRecycler.setVisibility(View.VISIBLE);

                if(sentences.size() <= 3) {
                    seeAllSentences.setVisibility(View.GONE);
                } else {
                    seeAllSentences.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"2");
                            startActivityForResult(intent, 0);
                        }
                    });
                }

                dividerLayoutSentences.setVisibility(View.VISIBLE);
                dividerLayoutSuggestion.setVisibility(View.GONE);
                dividerLayout.setVisibility(View.VISIBLE);
            }
            else {
                // The suggestion block uses keywordData_old, hides the filter button, and turns
                // the correction line's leading "Mungkin" into "Atau mungkin". With no correction,
                // newKey is empty and so is that text.
                layoutOutputProductSuggestion2.setVisibility(View.VISIBLE);
                key = "<font color='#f30606'>"+keywordData_old+"</font>";
                keyOld = act().getString(R.string.search_product_sentences).replace("[keyword]",key);
                textOutputProductSuggestion2.setText(Html.fromHtml(keyOld));

                recyclerOutputProductSuggestion2.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                recyclerOutputProductSuggestion2.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, outputProductSuggestion));
                recyclerOutputProductSuggestion2.setVisibility(View.VISIBLE);

                if(outputProductSuggestion.size() <= 3) {
                    layoutSeeAllOutputProductSuggestion2.setVisibility(View.GONE);
                } else {
                    layoutSeeAllOutputProductSuggestion2.setVisibility(View.VISIBLE);
                    seeAllOutputProductSuggestion2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"3");
                            startActivityForResult(intent, 0);
                        }
                    });
                }

                dividerLayoutSentences.setVisibility(View.GONE);
                dividerLayoutSuggestion.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.GONE);

                String mungkin = "Atau mungkin";
                newKey = newKey.replace("Mungkin",mungkin);
                textCorrection.setText(Html.fromHtml(newKey));

            }

            if (wordAvailable) {
                layoutWord.setVisibility(View.VISIBLE);

                // Each space-separated word is quoted and colored, and the words are joined by a
                // comma. Example: keywordData "abc def" puts two quoted, colored words, abc and
                // def, into the [keyword] placeholder.
                String[] words = keywordData.split(" ");
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < words.length; i++) {
                    builder.append("'<font color='#f30606'>"+words[i]+"</font>'");

                    if (i != words.length - 1)
                        builder.append(" , ");
                }

                key = builder.toString();
                keyOld = act().getString(R.string.search_product_word).replace("[keyword]", key);
                textWord.setText(Html.fromHtml(keyOld));

                productWordRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                productWordRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, word));
                productWordRecycler.setVisibility(View.VISIBLE);
                btnFilter.setVisibility(View.GONE);

                // See-all is hidden only when exactly one word product came back. Otherwise it
                // searches keywordData with VALUE_CHOOSED "1".
                if(word.size() == 1) {
                    seeAllWord.setVisibility(View.GONE);
                } else {
                    seeAllWord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"1");
                            startActivityForResult(intent, 0);
                        }
                    });
                }
            }
        }else{
            // If no flag is set, valueChoosed keeps its earlier value. Example: output and
            // sentences are empty, words are found, and there are no suggestions. The combined
            // screen is skipped, valueChoosed becomes 1, and the standard search is sent again
            // with the current productListPage; its response comes back through
            // doOnApiCallSuccess.
            if (tidakMungkin)
                valueChoosed = 0;
            else if (sentenceAvailable)
                valueChoosed = 2;
            else if (wordAvailable)
                valueChoosed = 1;
            else if (outputAvailable)
                valueChoosed = 3;

            if (valueChoosed == 0){
                loadDataVersion1(dataChoose);
            }else {
                setCallRequiredField(INDICATOR_CALL_SEARCH_PRODUCT, "data");
                initApiCall(INDICATOR_CALL_SEARCH_PRODUCT);
            }
        }
    }

    /**
     * Renders pharmacy-scoped results from outputApotekPilihan, which must hold apotekPilihan and
     * apotekLain objects. For each of the four product lists, a valueChoosed of 5, 6, 7 or 8 puts
     * that list into the main grid; otherwise the list is shown as a strip whose see-all button
     * opens a standard search with that number. doOnApiCallSuccess runs loadDataVersion1 on the
     * same object afterwards.
     */
    public void loadDataApotek(JsonObject dataSearch){
        List<Product> products, outputProductSuggestion = new ArrayList<>();
        filterLayout.setVisibility(View.GONE);
        defaultLayout.setVisibility(View.GONE);
        layoutInSuggestion.setVisibility(View.VISIBLE);
        String key;
        // When keywordData_old is JSON null, the newest saved search history entry is used
        // instead. When the key is absent, the previous value stays.
        if(dataSearch.has("keywordData_old")){
            if(!dataSearch.get("keywordData_old").isJsonNull()){
                keywordData_old=dataSearch.get("keywordData_old").getAsString();
            }else{
                keywordData_old = (String) getDbHelper().getSearchHistory(1).get(0);
            }

        }

        if (dataSearch.has("outputApotekPilihan")) {

            JsonObject jApotekPilihan = dataSearch.get("outputApotekPilihan").getAsJsonObject();
            JsonObject apotekPilihan = jApotekPilihan.get("apotekPilihan").getAsJsonObject();
            JsonObject apotekLain = jApotekPilihan.get("apotekLain").getAsJsonObject();

            // A positive suggest total for the chosen pharmacy shows the suggestion screen. A
            // later block can still switch to the main layout when its valueChoosed matches.
            if (DataUtils.getInstance().isValid(apotekPilihan, "suggest")) {
                JsonObject jSuggest = apotekPilihan.get("suggest").getAsJsonObject();
                if(jSuggest.has("total") && jSuggest.get("total").getAsInt()>0){
                    defaultLayout.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    suggestionLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    suggestionText.setText(getString(R.string.search_product_noresult_suggestion).replace("[keyword]", searchQuery));

                    List<ProductSuggestion> suggestProduct = AppUtils.getInstance().gsonFormatter().fromJson(jSuggest.get("output"), new TypeToken<List<ProductSuggestion>>() {}.getType());
                    Collections.sort(suggestProduct);

                    noResultRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    noResultRecycler.setAdapter(new ProductListSuggestionAdapter(act(), suggestProduct));
                    noResultRecycler.setVisibility(View.VISIBLE);
                }else{
                    isEmptyAndNoSuggestion = true;
                }
            }

            // Suggestions for the chosen pharmacy. valueChoosed 7 appends them to the grid, and
            // any other value shows them in the strip with a see-all that sends "7".
            if(apotekPilihan.has("outputProductSuggestion") && DataUtils.getInstance().isValid(apotekPilihan, "outputProductSuggestion")) {
                products = AppUtils.getInstance().gsonFormatter().fromJson(apotekPilihan.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
                if(products.size()>0) {
                    if (valueChoosed==7){
                        suggestionLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);

                        for (Product tmpProduct : products) {
                            productOrBingkisanList.add(new ProductOrBingkisan(tmpProduct));
                        }
                        productListAdapter.notifyDataSetChanged();
                    }else{
                        dividerLayoutTypo.setVisibility(View.VISIBLE);
                        layoutTextTypoOnly.setVisibility(View.GONE);
                        layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                        btnFilter.setVisibility(View.GONE);

                        textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\"</span>"));

                        String name_apt = getDbHelper().getApotekName();
                        textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\" di </span>"+name_apt));

                        key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
                        keyOld = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\" di Apotek lain</span>";
                        textTypoSuggestion.setText(Html.fromHtml(keyOld));

                        layoutOutputProductSuggestion.setVisibility(View.VISIBLE);

                        recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
                        recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                        if(products.size() <= 3) {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                        } else {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                            seeAllOutputProductSuggestion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(act(), ProductListActivity.class);
                                    intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                                    intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                                    intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"7");
                                    startActivityForResult(intent, 0);
                                }
                            });
                        }
                    }
                } else {
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.VISIBLE);
                    layoutTextTypoSuggestion.setVisibility(View.GONE);
                }
            }
            // Suggestions from other pharmacies use the same strip and see-all views as the block
            // above. When both are present, this one replaces the adapter and the see-all target,
            // which then sends VALUE_CHOOSED "8".
            if(apotekLain.has("outputProductSuggestion") && DataUtils.getInstance().isValid(apotekLain, "outputProductSuggestion")) {

                products = AppUtils.getInstance().gsonFormatter().fromJson(apotekLain.get("outputProductSuggestion"), new TypeToken<List<Product>>() {}.getType());
                if (products.size() > 0) {
                    if(valueChoosed==8){
                        suggestionLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);

                        for (Product tmpProduct : products) {
                            productOrBingkisanList.add(new ProductOrBingkisan(tmpProduct));
                        }
                        productListAdapter.notifyDataSetChanged();
                    }else{
                        dividerLayoutTypo.setVisibility(View.VISIBLE);
                        layoutTextTypoOnly.setVisibility(View.GONE);
                        layoutTextTypoSuggestion.setVisibility(View.VISIBLE);

                        String name_apt = getDbHelper().getApotekName();
                        textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\" di </span>"+name_apt));

                        key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
                        keyOld = "<span style='text-align:justify'>Menampilkan hasil pencarian dengan kata kunci \"<font color='#f30606'>"+keywordData_old+"</font>\" di Apotek lain</span>";
                        textTypoSuggestion.setText(Html.fromHtml(keyOld));

                        layoutOutputProductSuggestion.setVisibility(View.VISIBLE);

                        recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                        recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));

                        recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                        if(products.size() <= 3) {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.GONE);
                        } else {
                            layoutSeeAllOutputProductSuggestion.setVisibility(View.VISIBLE);
                            seeAllOutputProductSuggestion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(act(), ProductListActivity.class);
                                    intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                                    intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                                    intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"8");
                                    startActivityForResult(intent, 0);
                                }
                            });
                        }
                    }

                } else {
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.VISIBLE);
                    layoutTextTypoSuggestion.setVisibility(View.GONE);

                }
            }
            // Main outputs of both pharmacy groups; apotekPilihan and apotekLain must each have an
            // output array. valueChoosed 5 puts the chosen pharmacy's products in the grid,
            // applies the end-of-page rule and refreshes the cart total. Otherwise they fill the
            // strip with a see-all that logs suggestion_apotekPilihan and sends "5".
            products = AppUtils.getInstance().gsonFormatter().fromJson(apotekPilihan.get("output"), new TypeToken<List<Product>>() {}.getType());
            List<Product> productsLain;
            productsLain = AppUtils.getInstance().gsonFormatter().fromJson(apotekLain.get("output"), new TypeToken<List<Product>>() {}.getType());
            if (products.size() > 0) {
                if(valueChoosed==5){
                    suggestionLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    for (Product tmpProduct : products) {
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(tmpProduct);
                        productOrBingkisanList.add(productOrBingkisan);
                    }
                    updateCartTotal();
                    productListAdapter.notifyDataSetChanged();
                    if (products.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }
                }else{
                    dividerLayoutTypo.setVisibility(View.VISIBLE);
                    layoutTextTypoOnly.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.VISIBLE);
                    btnFilter.setVisibility(View.GONE);

                    String name_apt = getDbHelper().getApotekName();
                    textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>"+keywordData_old+"</font>\" di </span>"+name_apt));

                    key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
                    keyOld = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>"+keywordData_old+"</font>\" di Apotek lain </span>";
                    textTypoSuggestion.setText(Html.fromHtml(keyOld));

                    layoutOutputProductSuggestion.setVisibility(View.VISIBLE);

                    recyclerOutputProductSuggestion.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerOutputProductSuggestion.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, products));
                    recyclerOutputProductSuggestion.setVisibility(View.VISIBLE);

                    seeAllOutputProductSuggestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("suggestion_apotekPilihan", bundle);
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"5");
                            startActivityForResult(intent, 0);
                        }
                    });
                }

            }
            if (productsLain.size() > 0) {

                // valueChoosed 6 puts the other pharmacies' products in the grid. Otherwise they
                // go to productSuggestRecycler with a see-all that logs suggestion_apotekLain and
                // searches with "6".
                if(valueChoosed==6){
                    suggestionLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    for (Product tmpProduct : productsLain) {
                        ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(tmpProduct);
                        productOrBingkisanList.add(productOrBingkisan);
                    }
                    productListAdapter.notifyDataSetChanged();
                    if (productsLain.size() < Integer.valueOf(AppUtils.PRODUCT_LIST_PERPAGE)) {
                        productListReachEnd = true;
                    }
                }else{
                    dividerLayoutTypo.setVisibility(View.GONE);
                    layoutTextTypoOnly.setVisibility(View.GONE);
                    layoutTextTypoSuggestion.setVisibility(View.VISIBLE);

                    String name_apt = getDbHelper().getApotekName();
                    textOutputProductSuggestion.setText(Html.fromHtml("<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>"+keywordData_old+"</font>\" di </span>"+name_apt));

                    key = "\"<font color='#f30606'>"+keywordData+"</font>\".";
                    keyOld = "<span style='text-align:justify'>Hasil pencarian \"<font color='#f30606'>"+keywordData_old+"</font>\" di Apotek lain </span>";
                    textTypoSuggestion.setText(Html.fromHtml(keyOld));

                    productSuggestRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    productSuggestRecycler.setAdapter(new ProductDetailRelatedRecyclerAdapter(this, productsLain));
                    productSuggestRecycler.setVisibility(View.VISIBLE);

                    seeAllTypo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("suggestion_apotekLain", bundle);
                            Intent intent = new Intent(act(), ProductListActivity.class);
                            intent.putExtra(INDICATOR_EXTRA_TYPE, TYPE_STANDARD);
                            intent.putExtra(INDICATOR_EXTRA_SEARCH_QUERY, keywordData_old.trim());
                            intent.putExtra(INDICATOR_EXTRA_VALUE_CHOOSED,"6");
                            startActivityForResult(intent, 0);
                        }
                    });
                }

            }

            // Same chip rule as in loadDataTypo: entries from index 1 on become tags.
            if (dataSearch.has("suggest") && DataUtils.getInstance().isValid(dataSearch, "suggest")) {
                JsonObject jSuggest = dataSearch.get("suggest").getAsJsonObject();
                int total = jSuggest.get("total").getAsInt();
                if(total>1){
                    JsonArray suggestTags = jSuggest.get("output").getAsJsonArray();
                    for(int i=1;i<suggestTags.size();i++){
                        JsonObject suggestTag = suggestTags.get(i).getAsJsonObject();
                        tag = new Tag(suggestTag.get("value").getAsString());
                        tagList.add(tag);
                    }
                    TagAdapter adapter = new TagAdapter(act(), tagList);
                    tagTypo.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.HORIZONTAL, false));
                    tagTypo.setAdapter(adapter);
                }else{
                    textTypo.setVisibility(View.GONE);
                    tagTypo.setVisibility(View.GONE);
                }

            }else{
                textTypo.setVisibility(View.GONE);
                tagTypo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * For each product row, adds one multiple of the product to the cart if the cart quantity plus
     * multiplyQty stays within maxQty. Example with multiplyQty 2 and maxQty 10: with 8 in the
     * cart it adds 2, with subtotal equal to price times 2; with 9 in the cart it skips the
     * product. Rows of any other type are ignored.
     */
    private void addAllProductToCart() {
        for (ProductOrBingkisan productOrBingkisan : productOrBingkisanList) {
            if (productOrBingkisan.getType().equals("TYPE_PRODUCT")) {
                Product product = productOrBingkisan.getProduct();
                int multiplyQuantity = product.getMultiplyQty();
                int cartQuantity = (int) getDbHelper().getProductQuantityInCart(String.valueOf(product.getID()));
                int kuantity = multiplyQuantity + cartQuantity;
                if (kuantity <= product.getMaxQty()) {
                    double subTotal = product.getPrice() * multiplyQuantity;
                    String satuan = product.getSatuan();
                    AppUtils.getInstance().addToCart(
                            act(),
                            new Cart(
                                    String.valueOf(product.getID()),
                                    product.getImage(),
                                    product.getName(),
                                    product.getPrice(),
                                    product.getPriceOld(),
                                    product.getMaxQty(),
                                    product.getMultiplyQty(),
                                    product.getResep(),
                                    multiplyQuantity,
                                    subTotal,
                                    satuan,
                                    product.getPacket(),
                                    0,
                                    "",
                                    ""
                            )
                    );
                }
            }
        }
    }

    /**
     * Stores the product id as a string and the close-after flag before starting the call, because
     * getCall and the success handler read those fields. Nothing is sent while finishing or when
     * either id is null.
     */
    public void removeFromWishlist(Integer productId, Boolean alsoRemoveWishlist) {
        if (!isFinishing() && idWishlist != null && productId != null) {
            this.idProductToRemoveFromWishlist = String.valueOf(productId);
            this.alsoRemoveWishlist = alsoRemoveWishlist;
            initApiCall(ProductListActivity.INDICATOR_CALL_REMOVE_WISHLIST);
        }
    }

    /**
     * Tracks the page as Product Search or Product List with the title. It then refreshes the cart
     * total and every row, so cart changes made on other screens show on return, and restarts the
     * live chat animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        String pageName = (type != null && type.equalsIgnoreCase(TYPE_STANDARD)) ? "Product Search" : "Product List";
        AppUtils.getInstance().addTrackingPage(act(), pageName + " (" + title + ")");
        reloadProductListOnBack();

        if (liveChatAnimation != null)
            liveChatAnimation.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Product detail reports an invalid product with INDICATOR_EXTRA_REMOVE_PRODUCT and its
        // id, and ids of 0 or less are ignored. Banner rows with tags, non-product rows and
        // products without an id are skipped. Only the first match is removed. The loop breaks at
        // once because continuing a for-each after removing from the list would throw
        // ConcurrentModificationException.
        if (requestCode == INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID && resultCode == RESULT_OK) {
            Boolean removeProduct = getIntentExtra(intent, "INDICATOR_EXTRA_REMOVE_PRODUCT", Boolean.class);
            if (!removeProduct)
                return;
            Integer removeProductId = intent.getIntExtra("INDICATOR_EXTRA_PRODUCT_ID", 0);
            if (removeProductId <= 0)
                return;

            for (ProductOrBingkisan tmpProduct : productOrBingkisanList) {
                if (tmpProduct.isBanner && tmpProduct.getTags()!=null) continue;
                if (!tmpProduct.getType().equals("TYPE_PRODUCT")) continue;
                if (tmpProduct.getProduct().getID() == null) continue;
                if (!tmpProduct.getProduct().getID().equals(removeProductId)) continue;

                productOrBingkisanList.remove(tmpProduct);
                productListAdapter.notifyDataSetChanged();
                break;
            }
        }else if (requestCode == INDICATOR_INTENT_FILTER) {
            // A filter result replaces tmpFilterAndSort and sets filter; an empty text clears it
            // and hides the marker. Page 1 is then reloaded. The standard and encoded searches
            // rebuild filter in getCall.
            String filterText = intent.getStringExtra("INTENT_FILTER");
            tmpFilterAndSort = intent.getParcelableArrayListExtra("INTENT_FILTER_AND_SORT");
            if (filterText == null || filterText.isEmpty()) {
                this.filter = "";
                filterCheck.setVisibility(View.GONE);
                loadData(true);
            } else {
                this.filter = filterText;
                filterCheck.setVisibility(View.VISIBLE);
                loadData(true);
            }
        } else if (requestCode == INDICATOR_INTENT_SORT) {
            // Canceled or empty results are ignored. Otherwise this follows the filter branch's
            // pattern, with sort and sortCheck.
            if (resultCode != RESULT_OK || intent == null)
                return;
            String sortText = intent.getStringExtra("INTENT_SORT");
            tmpFilterAndSort = intent.getParcelableArrayListExtra("INTENT_FILTER_AND_SORT");
            if (sortText == null || sortText.isEmpty()) {
                this.sort = "";
                sortCheck.setVisibility(View.GONE);
                loadData(true);
            } else {
                this.sort = sortText;
                sortCheck.setVisibility(View.VISIBLE);
                loadData(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Rebinds every row in place without changing positions, so quantities changed elsewhere are
     * redrawn.
     */
    private void reloadProductListOnBack() {
        updateCartTotal();
        if (productListAdapter != null)
            productListAdapter.notifyItemRangeChanged(0, productListAdapter.getItemCount());
    }

    /**
     * Sums each cart item's subtotal; for example, 10000 and 2500 give 12500 before currency
     * formatting. The null check covers a missing total view.
     */
    public void updateCartTotal() {
        List<Cart> cartList = getDbHelper().getCart();
        double total = 0d;
        for (Cart cart : cartList)
            total += cart.getSubtotal();

        if (totalText != null)
            totalText.setText(AppUtils.getInstance().currencyFormat(total));

        setBadgeCount(this, menuItemCart);
    }

    /**
     * Uses INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID so onActivityResult can drop the product if
     * the detail screen reports it invalid.
     */
    public void goToProductDetail(Integer productId, String productName) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        startActivityForResult(intent, INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID);
    }

    /**
     * Bingkisan detail is started without a request code, so nothing comes back to
     * onActivityResult.
     */
    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent intent = new Intent(this, BingkisanDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(intent);
    }

    public int getButtonLayoutHeight() {
        return buttonLayoutHeight;
    }

    /**
     * Both 0 and the initial -1 count as not declared.
     */
    public boolean isButtonHeightDeclared() {
        return buttonLayoutHeight > 0;
    }

    public void setButtonLayoutHeight(int height) {
        buttonLayoutHeight = height;
    }

    /**
     * Stops the live chat animation while the screen is hidden; onResume starts it again.
     */
    @Override
    public void onPause() {
        if (liveChatAnimation != null)
            liveChatAnimation.stop();

        super.onPause();
    }
}
