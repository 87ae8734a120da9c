/*
 * Runs the product search screen: a toolbar search field, a list of recent queries stored in the
 * local database, two rows of highlight products, a row of popular-search tags and a grid of
 * recently viewed products. Each server request is keyed by an integer indicator that is passed to
 * initApiCall and matched in getCall and in the doOnApiCall callbacks; any indicator not matched
 * falls through to the base activity. Typing two or more non-blank characters starts a lite
 * search, while shorter text reattaches the history list. Submitting opens the product list screen
 * for a result, and returning from it reloads the history. The history rows live in
 * productHistory, which getProductHistory or getProductHistoryAll rebuild before
 * setAdapterToHistory attaches productHistoryAdapter.
 */
package com.alnolin.android.apps.product.search;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.home.beranda.HighlightProduct;
import com.alnolin.android.apps.home.beranda.HighlightProductRecyclerAdapter;
import com.alnolin.android.apps.home.beranda.HighlightProductRecylerAdapter2;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.lastseen.LastSeenActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.list.ProductListGridLayoutManager;
import com.alnolin.android.apps.product.list.ProductOrBingkisan;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Tag;
import com.alnolin.android.tools.TagAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own query listener: onCreateOptionsMenu registers it with the SearchView, so typing
 * and submitting arrive in onQueryTextChange and onQueryTextSubmit.
 */
public class ProductSearchActivity extends ApiSupportedActivity implements SearchView.OnQueryTextListener {

    /**
     * Starts the search screen with an explicit intent that carries no extras.
     */
    public static class Factory {
        public static void launch(Context context) {
            Intent newActivity = new Intent(context, ProductSearchActivity.class);
            context.startActivity(newActivity);
        }
    }

    /**
     * Starts at -1 to mean "not yet set"; isButtonHeightDeclared treats only positive values as
     * set, so a stored 0 also counts as undeclared.
     */
    public int buttonLayoutHeight = -1;

    /**
     * Request indicators compared by value in getCall and in the success, fail and finish
     * callbacks, so each must stay distinct from the others.
     */
    public static final int INDICATOR_CALL_SEARCH_LITE = 5;
    public static final int INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN = 6;
    public static final int INDICATOR_CALL_LIST_PRODUCT_APOTEK = 10;
    public static final int INDICATOR_CALL_LOAD_MORE = 7;
    public static final int INDICATOR_CALL_LOAD_RECENT = 8;
    public static final int INDICATOR_CALL_HIGHLIGHT_PRODUCT = 27;
    public static final int INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID = 1;

    public ProductSearchRecyclerAdapterString productHistoryAdapter;

    /**
     * Each entry has two slots: slot 0 holds the "historyFirst" marker for the first row and is
     * empty otherwise, and slot 1 holds the query text.
     */
    public List<String[]> productHistory = new ArrayList<>();

    public SearchView searchView;
    public RecyclerView productRecycler;
    public RecyclerView productHistoryRecycler;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView produkRekomendasiRecycler;
    public RecyclerView produkRekomendasiRecycler2;
    public SwipeRefreshLayout swipeContainer;

    public RecyclerView recyclerView;

    public List<Tag> tagList = new ArrayList<Tag>();
    public RecyclerView tagRecycler;
    public TagAdapter tagAdapter;

    public RelativeLayout progressLoad;
    public Account account;

    /**
     * Holds the seen-product ids read from the database in onCreate. When it is null or empty, the
     * recent-products request is never started.
     */
    public String lastSeenIdList = null, listIdProductLastSeen;
    public SparseArray<JsonObject> callResult = new SparseArray<>();
    public SparseBooleanArray callResultApplied = new SparseBooleanArray();
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Rebuilt on every successful recent-products response. It holds one wrapper for each returned
     * Product.
     */
    public List<ProductOrBingkisan> productOrBingkisanList;

    public ProductLastSeenRecyclerAdapter productListAdapter = null;
    public Button seeMore,showLess,allLastSeen;
    public TextView txtLihatKembali;
    public Integer idWishlist;
    public String idProductToRemoveFromWishlist, isGenerik;
    public Boolean alsoRemoveWishlist = false;

    /**
     * Wires the views and loads the short history, then starts the highlight and load-more
     * requests, and the recent-products request when the preconditions allow it. It also attaches
     * the click handlers for the see-all and history toggle buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_search_activity);

        DebugUtils.getInstance().v("onCreate: ProductSearchActivity");

        //search toolbar
        Toolbar toolbar = findViewById(R.id.search_activity_toolbar);
        swipeContainer = findViewById(R.id.product_search_activity_swipe);
        productRecycler = findViewById(R.id.product_search_activity_recycler);
        productHistoryRecycler = findViewById(R.id.product_history_recycler);
        produkRekomendasiRecycler = findViewById(R.id.product_rekomendasi_recycler);
        produkRekomendasiRecycler2 = findViewById(R.id.product_rekomendasi_recycler2);
        recyclerView = findViewById(R.id.product_list_activity_recycler);
        allLastSeen = findViewById(R.id.btn_all_last_seen);

        progressLoad = findViewById(R.id.progress_search);
        seeMore = findViewById(R.id.btn_see_more);
        showLess = findViewById(R.id.btn_see_less);
        txtLihatKembali = findViewById(R.id.text_lihat_kembali);

        initToolbar(toolbar, null, true);
        // Sets the left content inset to zero so the search field starts at the toolbar edge, and
        // keeps the right inset as it is.
        toolbar.setContentInsetsAbsolute(0, toolbar.getContentInsetRight());

        account = getDbHelper().getLoggedinAccount();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The swipe gesture is turned off. The spinner is driven only from code: onQueryTextChange
        // turns it on and doOnApiCallFinish turns it off for lite searches.
        swipeContainer.setEnabled(false);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));

        //recent search history
        productHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The history must be built before setAdapterToHistory runs. If the database returns no
        // entries, productHistoryAdapter stays null on the first launch, and the recycler gets a
        // null adapter.
        getProductHistory();
        setAdapterToHistory();

        //HIGHLIGHT
        showLoading();
        initApiCall(INDICATOR_CALL_HIGHLIGHT_PRODUCT);

        initApiCall(INDICATOR_CALL_LOAD_MORE);

        lastSeenIdList = getDbHelper().getProductSeenId();

        // Recent products need both a stored id list and a user id. Otherwise the grid, its
        // see-all button and its heading are hidden up front and no request is made.
        if (lastSeenIdList == null || lastSeenIdList.equals("") || getDbHelper().getUserId() == null) {
            recyclerView.setVisibility(View.GONE);
            allLastSeen.setVisibility(View.GONE);
            txtLihatKembali.setVisibility(View.GONE);
        }  else {
            initApiCall(INDICATOR_CALL_LOAD_RECENT);
        }

        tagRecycler = findViewById(R.id.product_detail_activity_tag_recycler);

        allLastSeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(act(), LastSeenActivity.class);
                detailIntent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_LAST_SEEN");
                // Reads the seen-id string again at click time instead of reusing lastSeenIdList,
                // so products viewed after onCreate are included.
                detailIntent.putExtra("lastSeenIds", act().getDbHelper().getProductSeenId());
                detailIntent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Lihat Kembali");
                act().startActivity(detailIntent);
            }
        });

        seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the longer history; getProductHistoryAll hides seeMore and shows
                // showLess.
                getProductHistoryAll();
                setAdapterToHistory();
            }
        });

        showLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the short history; getProductHistory hides showLess and decides again
                // whether seeMore should show.
                getProductHistory();
                setAdapterToHistory();
            }
        });
    }

    public int getButtonLayoutHeight() { return buttonLayoutHeight; }

    public void setButtonLayoutHeight(int height) { buttonLayoutHeight = height; }

    public boolean isButtonHeightDeclared() { return buttonLayoutHeight > 0; }

    /**
     * Runs each time the options menu is built. It sets up the SearchView with this activity as
     * listener and the searchable info for this component, starts the hint rotation, moves the
     * magnifier icon, and widens and focuses the field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchViewMenuItem = menu.findItem(R.id.menu_search_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewMenuItem);
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this,ProductSearchActivity.class)));

        // The comma-separated "placeholder_suggestion" config value, when non-empty, supplies
        // rotating hints. "interval_suggestion" defaults to 5000 ms and must parse as an integer,
        // otherwise Integer.parseInt throws NumberFormatException.
        if (!getDbHelper().getConfigParam("placeholder_suggestion", "").equals("")) {
            final Integer interval = Integer.parseInt(getDbHelper().getConfigParam("interval_suggestion", "5000"));
            final String[] array = getDbHelper().getConfigParam("placeholder_suggestion", "").split(",");

            // rotate the query hint through the configured suggestions
            searchView.post(new Runnable() {
                // i indexes the hint array. With the value "a,b,c" the hints run a, b, c, a, and
                // so on. After c is shown, i becomes 3, which equals the array length, so it
                // resets to 0. The runnable reposts itself after every update, each time with the
                // configured delay.
                int i = 0;
                @Override
                public void run() {
                    searchView.setQueryHint("Coba cari \"" + array[i] + "\""); i++;
                    if (i == array.length)  i = 0;
                    searchView.postDelayed(this, interval);
                }
            });
        } else {
            searchView.setQueryHint("Ketik keluhan / obat yang Anda cari");
        }

        searchView.setIconifiedByDefault(false);

        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout linearLayout1 = (LinearLayout) searchIcon.getParent();
        // removeView followed by addView with no index appends the icon as the last child of its
        // LinearLayout, so it moves from before the text to after it.
        linearLayout1.removeView(searchIcon);
        linearLayout1.addView(searchIcon);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike submitting, a tap on an empty field does nothing, and no analytics event
                // is logged on this path.
                if (!searchView.getQuery().toString().isEmpty()) { showProductList(searchView.getQuery().toString()); }
            }
        });

        // Lifts the SearchView's default maximum width so it can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setFocusable(true);
        searchView.requestFocus();

        // Finds the platform's search text view by resource name and uses reflection on TextView's
        // private mCursorDrawableRes to set the cursor drawable resource to 0. Any exception, for
        // example NoSuchFieldException, is only logged.
        int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchSrcTextView = (AutoCompleteTextView) searchView.findViewById(searchSrcTextId);
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchSrcTextView, 0);
        } catch (Exception e) {
            DebugUtils.getInstance().v("mCursorDrawableRes exception");
        }

        return true;
    }


    /**
     * Builds the short history with argument 4. Both toggle buttons are hidden first, and seeMore
     * is shown again only when four or more entries come back. Entries a, b, c become
     * {historyFirst, a}, {"", b}, {"", c}. With no entries, productHistoryAdapter is left as it
     * was. Callers attach the adapter themselves.
     */
    private void getProductHistory() {
        showLess.setVisibility(View.GONE);
        seeMore.setVisibility(View.GONE);
        productHistory.clear();
        List<String> searchResult = getDbHelper().getSearchHistory(4);

        if(searchResult.size()>0) {

            for (int i = 0; i < searchResult.size(); i++) {

                String[] temp = {"", searchResult.get(i)};
                if (i == 0) {
                    temp[0] = "historyFirst";
                }
                productHistory.add(temp);
            }
            productHistoryAdapter = new ProductSearchRecyclerAdapterString(ProductSearchActivity.this, productHistory);

            if (searchResult.size()<4) {
                seeMore.setVisibility(View.GONE);
            } else {
                seeMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the list the same way with argument 7 but skips the empty check. showLess always
     * becomes visible, and this method attaches the adapter itself.
     */
    private void getProductHistoryAll() {
        seeMore.setVisibility(View.GONE);
        showLess.setVisibility(View.VISIBLE);
        productHistory.clear();
        List<String> searchResult = getDbHelper().getSearchHistory(7);

        for (int i = 0; i < searchResult.size(); i++) {

            String[] temp = {"", searchResult.get(i)};
            if (i == 0) {
                temp[0] = "historyFirst";
            }
            productHistory.add(temp);
        }
        productHistoryAdapter = new ProductSearchRecyclerAdapterString(ProductSearchActivity.this, productHistory);
        setAdapterToHistory();
    }

    private void setAdapterToHistory() { productHistoryRecycler.setAdapter(productHistoryAdapter); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Hides the soft keyboard before finishing so it doesn't stay open over the previous
            // screen.
            case android.R.id.home:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces tagList with one Tag for each string, and an empty array leaves it empty. Strings
     * are used exactly as split, so "a, b" yields "a" and " b" with its leading space.
     */
    private void setTags(String[] data) {
        tagList.clear();
        for (int i = 0; i <= data.length-1; i++) {
            Tag tagData = new Tag(data[i]);
            tagList.add(tagData);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // getTrimmedLength ignores leading and trailing whitespace. " a " counts as 1 and falls
        // back to history, while "ab" starts a search. Each qualifying keystroke starts a new lite
        // search, which reads the live field text in getCall.
        if (newText == null || newText.isEmpty() || TextUtils.getTrimmedLength(newText) < 2) {
            setAdapterToHistory();
        } else {
            swipeContainer.setRefreshing(true);
            setCallRequiredField(INDICATOR_CALL_SEARCH_LITE, "data");
            initApiCall(INDICATOR_CALL_SEARCH_LITE);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Opens the list first, then logs "suggestion_enter" with an empty parameter bundle.
        showProductList(query);
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("suggestion_enter", params);
        return true;
    }

    /**
     * The query is trimmed before it is sent. Request code 0 is the code onActivityResult uses to
     * reload the history on return.
     */
    private void showProductList(String query) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
        intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", query.trim());
        intent.putExtra("INDICATOR_EXTRA_VALUE_CHOOSED", "0");
        intent.putExtra(ProductListActivity.INDICATOR_EXTRA_SAVE_KEYWORD, true);

        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to request code 0 whatever the resultCode is, and reloads the short history.
        if (requestCode == 0) {
            getProductHistory();
            setAdapterToHistory();
        }
    }

    /**
     * Handles each success by indicator: lite-search results, highlight rows, the recently viewed
     * grid and popular tags. Any other indicator goes to super.
     */
    @Override
    public void doOnApiCallSuccess(final int callIndicator, Response<JsonObject> responseJSON) {
        if (callIndicator == INDICATOR_CALL_SEARCH_LITE) {
            // Checks the current field text, not the text that started the request. If the field
            // has been cleared or trimmed below two characters since then, or the result list is
            // empty, history is reattached. Only a non-empty list replaces productRecycler's
            // adapter.
            if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty() && TextUtils.getTrimmedLength(searchView.getQuery().toString()) >= 2){
                swipeContainer.setVisibility(View.VISIBLE);

                Gson gson = AppUtils.getInstance().gsonFormatter();
                Type typeListProduct = new TypeToken<List<Product>>() {}.getType();
                List<Product> productResultList = gson.fromJson(responseJSON.body().get("data"), typeListProduct);

                if (productResultList.size() > 0) {
                    productRecycler.setAdapter(new ProductSearchRecyclerAdapter(act(), productResultList));
                    return;
                }
            }
            setAdapterToHistory();
        } else if (callIndicator == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
            dismissLoading();

            Gson gson = AppUtils.getInstance().gsonFormatter();
            Type typeListProduct = new TypeToken<List<HighlightProduct>>(){}.getType();
            List<HighlightProduct> productHighlightList = gson.fromJson(responseJSON.body().get("highlights"), typeListProduct);

            // Highlights are cached: the table is cleared, then each item is inserted with a
            // 1-based position (first item 1, second item 2). The two rows are then read back
            // through getHighlight1 and getHighlight2 instead of from the parsed list.
            getDbHelper().deleteHighlight();

            for (int i = 0; i < productHighlightList.size(); i++) {
                getDbHelper().insertHighlight(productHighlightList.get(i).getId(),productHighlightList.get(i).getTitle(),productHighlightList.get(i).getIcon(), i + 1);
            }

            List<HighlightProduct> highlightProducts = getDbHelper().getHighlight1();
            List<HighlightProduct> highlightProducts2 = getDbHelper().getHighlight2();

            // Both highlight rows are horizontal lists. hasFixedSize lets RecyclerView skip
            // re-measuring itself when adapter contents change.
            RecyclerView.LayoutManager lm1 = new LinearLayoutManager(act(), RecyclerView.HORIZONTAL,false);
            produkRekomendasiRecycler.setLayoutManager(lm1);
            produkRekomendasiRecycler.setHasFixedSize(true);
            produkRekomendasiRecycler.setNestedScrollingEnabled(false);
            produkRekomendasiRecycler.setAdapter(new HighlightProductRecyclerAdapter(act(), highlightProducts));

            RecyclerView.LayoutManager lm2 = new LinearLayoutManager(act(), RecyclerView.HORIZONTAL,false);
            produkRekomendasiRecycler2.setLayoutManager(lm2);
            produkRekomendasiRecycler2.setHasFixedSize(true);
            produkRekomendasiRecycler2.setNestedScrollingEnabled(false);
            produkRekomendasiRecycler2.setAdapter(new HighlightProductRecylerAdapter2(act(), highlightProducts2));
        } else if (callIndicator == INDICATOR_CALL_LOAD_RECENT) {
            Gson gson = AppUtils.getInstance().gsonFormatter();
            Type typeListProduct = new TypeToken<List<Product>>() {}.getType();
            // Products are read from the "output" member nested under "data".
            List<Product> productResultList = gson.fromJson(responseJSON.body().get("data").getAsJsonObject().get("output"), typeListProduct);
            DebugUtils.getInstance().v("product recent:" + productResultList.size());

            if (productResultList.size() > 0) {
                productOrBingkisanList = new ArrayList<>();
                productListAdapter = new ProductLastSeenRecyclerAdapter(this, productOrBingkisanList, true, getDbHelper().getConfigParam("wording_button_beli"));
                gridLayoutManager = new ProductListGridLayoutManager(act(), AppUtils.getInstance().gridColumnBasedOnScreenSize(act()));

                for (Product product : productResultList) {
                    ProductOrBingkisan productOrBingkisan = new ProductOrBingkisan(product);
                    productOrBingkisanList.add(productOrBingkisan);
                }
                // View type 0 takes one column. Type 1 and any other type span the full column
                // count. With 2 columns, for example, two type-0 items share a row, while any
                // other type fills a row alone.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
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

                recyclerView.setVisibility(View.VISIBLE);
                allLastSeen.setVisibility(View.VISIBLE);
                txtLihatKembali.setVisibility(View.VISIBLE);
            } else {
                // An empty list hides the grid, the see-all button and the heading, just as
                // onCreate does when there are no stored ids.
                recyclerView.setVisibility(View.GONE);
                allLastSeen.setVisibility(View.GONE);
                txtLihatKembali.setVisibility(View.GONE);
            }
        } else if (callIndicator == INDICATOR_CALL_LOAD_MORE) {
            JsonObject jsonObject = AppUtils.getInstance().gsonFormatter().fromJson(callResult.get(callIndicator), JsonObject.class);
            // Only data.popular_search is used from this response. Its comma-separated string
            // becomes the tag list, and a new TagAdapter is built for each response.
            setTags(responseJSON.body().get("data").getAsJsonObject().get("popular_search").getAsString().split(","));

            RecyclerView.LayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            tagAdapter = new TagAdapter(act(), tagList);
            tagRecycler.setLayoutManager(lm);
            tagRecycler.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
        } else {
            super.doOnApiCallSuccess(callIndicator, responseJSON);
        }
    }

    /**
     * After super runs, clears the refresh spinner that onQueryTextChange turned on for lite
     * searches.
     */
    @Override
    public void doOnApiCallFinish(int callIndicator) {
        super.doOnApiCallFinish(callIndicator);
        if (callIndicator == INDICATOR_CALL_SEARCH_LITE) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void doOnApiCallFail(int callIndicator, String errorMessage) {
        // Every failure reattaches history first. A failed recent-products request only hides that
        // section and skips super; every other indicator is passed to super.
        setAdapterToHistory();
        if (callIndicator == INDICATOR_CALL_LOAD_RECENT) {
            recyclerView.setVisibility(View.GONE);
            allLastSeen.setVisibility(View.GONE);
            txtLihatKembali.setVisibility(View.GONE);
        } else {
            super.doOnApiCallFail(callIndicator, errorMessage);
        }
    }

    /**
     * Builds each Retrofit call from the state at call time. The lite search sends the untrimmed
     * field text, along with "true" or "false" depending on whether getApotekName returns a value,
     * the outlet code as a string, and getMasterBaru.
     */
    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == INDICATOR_CALL_SEARCH_LITE) {
            String ITHasilKlik = getDbHelper().getApotekName() != null ? "true": "false";
            int ITMasterBaru = getDbHelper().getMasterBaru();
            String ITPilihanApotek = String.valueOf(getDbHelper().getOutletCode());

            return getApiService().searchProductLite(searchView.getQuery().toString(), ITHasilKlik, ITPilihanApotek, ITMasterBaru);
        } else if(callIndicator == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
            return getApiService().getHighlights3();
        } else if(callIndicator == INDICATOR_CALL_LIST_PRODUCT_LAST_SEEN) {
            if (getDbHelper().getApotekName() != null) {
                int ITMasterBaru = getDbHelper().getMasterBaru();
                int ITPilihanApotek = getDbHelper().getOutletCode();
                return getApiService().listProductLastSeen(listIdProductLastSeen, 1, 10);
            } else {
                return getApiService().listProductLastSeen(listIdProductLastSeen, 1, 10);
            }
        } else if(callIndicator == INDICATOR_CALL_LOAD_RECENT) {
            // A null id list is sent as an empty string.
            return getApiService().listProductLastSeen(lastSeenIdList == null ? "" : lastSeenIdList, 1, 10);
        } else if (callIndicator == INDICATOR_CALL_LOAD_MORE) {
            // The account is read again here, so a login made after onCreate picks the per-user
            // call with that account's id. Any apotek id that isn't positive is sent as 0; for
            // example, -1 becomes 0.
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().homePageDataUser(account.getID(), getDbHelper().getApotekId() > 0 ? getDbHelper().getApotekId() : 0);
            } else {
                return getApiService().homePageData(getDbHelper().getApotekId() > 0 ? getDbHelper().getApotekId() : 0);
            }
        } else {
            return super.getCall(callIndicator);
        }
    }

    /**
     * Removes one entry from the database and from the list at an adapter position, which must be
     * a valid index into productHistory. If the removed row was first, the new first row gets the
     * "historyFirst" marker. The short history is then reloaded from the database, so an expanded
     * list collapses back to the short form.
     */
    public void delete(String itemName, int position) {
        getDbHelper().removeSeachHistory(itemName);
        productHistory.remove(position);

        productHistoryAdapter.notifyItemRemoved(position);
        setAdapterToHistory();

        //trigger onBindViewHolder for next first data
        if (position == 0) {
            if(productHistory.size()>0) {
                if(productHistory.get(0).length>0){
                    productHistory.get(0)[0] = "historyFirst";
                    productHistoryAdapter.notifyDataSetChanged();
                }
            }
        }

        getProductHistory();
        setAdapterToHistory();
    }

    public void deleteAll() {
        getDbHelper().clearSeachHistory();
        productHistory.clear();

        // Requires productHistoryAdapter to be non-null, which holds once a history list with
        // entries has been built.
        productHistoryAdapter.notifyDataSetChanged();
    }

    public void goToProductDetail(Integer id, String productName) {
        Intent detailIntent = new Intent(this, ProductDetailActivity.class);
        detailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", id);
        detailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        // onActivityResult here reacts only to request code 0, so the result for this request code
        // is handled only by super.
        startActivityForResult(detailIntent, INDICATOR_INTENT_REMOVE_PRODUCT_IF_INVALID);
    }

    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent detailIntent = new Intent(this, BingkisanDetailActivity.class);
        // The Bingkisan goes into the intent as an extra, so it must be Parcelable or
        // Serializable.
        detailIntent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(detailIntent);
    }

    /**
     * Does nothing while the activity is finishing or while idWishlist or idProduct is null.
     * Otherwise it stores the product id as a string and the flag, then starts indicator 3.
     * getCall here doesn't match indicator 3, so super.getCall builds that request.
     */
    public void removeFromWishlist(Integer idProduct, Boolean isAlsoRemoveWishlist) {
        if (!this.isFinishing() && idWishlist != null && idProduct != null) {
            this.idProductToRemoveFromWishlist = String.valueOf(idProduct);
            this.alsoRemoveWishlist = isAlsoRemoveWishlist;
            initApiCall(3);
        }
    }

    @Override
    public String getTag() {
        return "ProductSearchActivity";
    }

    /**
     * Public hook that logs an "add_troli" analytics event with an empty parameter bundle.
     */
    public void addFirebaseEvent() {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("add_troli", params);
    }
}
