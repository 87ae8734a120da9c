/*
 * Shows the user's loyalty point balance above four tab pages (game, history, terms, card) and
 * fills them from the API. onCreate sends the user to login if no user id is stored and waits for
 * that result. Otherwise it shows the cached balance and member number, then requests the
 * homepage. A successful homepage response fills the game and card fragments and updates the
 * notification counters. It then starts the first history page and, until they have loaded once,
 * the terms. Paging fields and the in-progress flag are shared by the history request, its filter
 * and load-more triggers and the failure rollback.
 */
package com.alnolin.android.apps.k24klikpoint.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.k24klikpoint.GamificationChance;
import com.alnolin.android.apps.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.ViewPagerAdapter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AlnoLinPointHomeActivity extends ApiSupportedActivity {

    /**
     * Local config keys for the last known balance and member number, so onCreate can show them
     * before the homepage request answers.
     */
    public static final String CONFIG_K24KLIKPOINT_BALANCE = "CONFIG_K24KLIKPOINT_BALANCE";
    public static final String CONFIG_K24KLIKPOINT_MEMBER_NO = "CONFIG_K24KLIKPOINT_MEMBER_NO";

    /**
     * Intent extra holding the tab index to open; only values 1 to 3 are applied in onCreate.
     */
    public static final String INDICATOR_TAB_LAYOUT = "INDICATOR_TAB_LAYOUT";

    /**
     * Values 11 to 13 select the API request in getCall and the success and failure handlers; 21
     * and 23 are activity request codes checked in onActivityResult.
     */
    public static final int INDICATOR_GET_HISTORY = 11;
    public static final int INDICATOR_GET_SNK = 12;
    public static final int INDICATOR_GET_HOMEPAGE = 13;
    public static final int INDICATOR_INTENT_FROM_LOGIN = 21;
    public static final int INDICATOR_INTENT_FROM_POINT = 23;

    //view and/or fragment
    public TabLayout tabLayout;
    public View tabFrame;
    public ViewPager viewPager;
    public TextView textHome;
    public View layoutPoint;
    public TextView textViewPoint;
    public View textViewPointShowMore;
    public View textViewPointPlus;

    /**
     * Each fragment gets this activity through setActivity; the activity writes response data into
     * their public fields and then calls their updateLayout.
     */
    public AlnoLinPointGameFragment gameFragment;
    public AlnoLinPointHistoryFragment historyFragment;
    public AlnoLinPointSnkFragment snkFragment;
    public AlnoLinPointCardFragment cardFragment;
    public ImageView btnBack;

    //other
    public Double balance;
    public Integer tabIndexToShow;
    public String userId;
    public String accountId;

    /**
     * History paging state read by getCall: the filter, a page size of 10 and a 1-based page.
     * historyLoadOnProgress blocks overlapping requests; a successful parse clears it, and
     * resetHistoryPaging clears it on failure.
     */
    public String historyFilter = "HISTORY_FILTER_ALL";
    public boolean historyLoadOnProgress = false;
    public int historyPerPage = 10;
    public int historyPage = 1;

    /**
     * Set once the terms text has loaded, so later homepage successes do not request the terms
     * again.
     */
    public boolean snkPageDone = false;

    @Override
    public String getTag() {
        return "K24KlikPointHomeActivity";
    }
    /**
     * The result comes back in onActivityResult under INDICATOR_INTENT_FROM_LOGIN, which either
     * fetches the homepage or finishes.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
        startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
    }

    /**
     * Null or negative balances are skipped, which covers the -1 default used when no cached value
     * exists. The formatted text's length picks the unit: over 9 characters uses billions, 7 to 9
     * millions, 4 to 6 thousands. An 8-character text, for example, shows floor(balance / 1000000)
     * followed directly by the lower-cased million word. The exact value is still shown by the tap
     * dialog set up in onCreate.
     */
    private void refreshPointDisplay() {

        if (balance == null || balance < 0) {
            return;
        }

        String text = AppUtils.getInstance().standardNumberFormat(balance);

        //jika bilangan lebih dari 1000 maka sederhana kan
        if(text.length() > 3){
            Double div = 1000.0;
            String titleSimply = getString(R.string.ribu).toLowerCase();

            if(text.length() > 9) {
                //milyar
                div = 1000000000.0;
                titleSimply = getString(R.string.milyar).toLowerCase();
            }else if(text.length() > 6){
                //juta
                div = 1000000.0;
                titleSimply = getString(R.string.juta).toLowerCase();
            }

            text = AppUtils.getInstance().standardNumberFormat(Math.floor(balance / div)) + titleSimply;
            // The show-more marker is only switched on when the value is shortened; nothing here
            // hides it again.
            LayoutUtils.getInstance().setVisibility(textViewPointShowMore, true);
        }

        LayoutUtils.getInstance().setVisibility(layoutPoint, true);
        text = "AlnoLin Points anda: "+text;
        textHome.setText(text);
    }

    /**
     * Sets up views and fragments, then branches on the stored user id. With an id, it shows
     * cached data, requests the homepage and selects any tab index passed in the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.k24klikpoint_home_activity);

        //get component
        tabLayout = (TabLayout) findViewById(R.id.k24klikpoint_home_tablayout);
        tabFrame = findViewById(R.id.k24klikpoint_home_layout_tab);
        viewPager = (ViewPager) findViewById(R.id.k24klikpoint_home_viewpager);

        layoutPoint = (View) findViewById(R.id.k24klikpoint_home_layout_point);
        textHome = (TextView) findViewById(R.id.k24klikpoint_home_text);
        textViewPointShowMore = (View)findViewById(R.id.k24klikpoint_home_text_point_show_more);

        btnBack = findViewById(R.id.ic_btn_back);

        //init fragment
        gameFragment = new AlnoLinPointGameFragment().setActivity(this);
        historyFragment = new AlnoLinPointHistoryFragment().setActivity(this);
        snkFragment = new AlnoLinPointSnkFragment().setActivity(this);
        cardFragment = new AlnoLinPointCardFragment().setActivity(this);
        
        //init viewpager
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(gameFragment, "");
        adapter.addFragment(historyFragment, "");
        adapter.addFragment(snkFragment, "");
        adapter.addFragment(cardFragment, "");

        viewPager.setAdapter(adapter);
        // A limit of 5 is above the 4 pages, so every fragment stays alive and keeps the fields
        // this activity sets on it.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

        // A tap shows the full, unshortened balance in a dialog; it does nothing while no valid
        // balance is known.
        layoutPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (balance == null || balance < 0) {
                    return;
                }

                //tampilkan popup detail
                String info = getString(R.string.k24klikpoint_history_hint_point) + " " + AppUtils.getInstance().standardNumberFormat(balance, true);
                showBaseDialog(act(), info, "", "OK", false, false);
            }
        });

        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });

        //go to login if userId is null
        userId = getDbHelper().getUserId();
        // Without a user id, onCreate returns here, skipping the cache, the homepage request and
        // tab selection; the homepage is fetched after a successful login instead.
        if (userId == null) {
            toLogin();
            return;
        } else {
            // tarik data dari lokal
            try{
                // The cached balance is stored as text, with "-1" meaning none. A parse failure
                // skips the member-number step as well.
                Double balanceLokal = Double.parseDouble(getDbHelper().getConfigParam(CONFIG_K24KLIKPOINT_BALANCE, "-1"));
                if (balanceLokal >= 0) {
                    balance = balanceLokal;
                    refreshPointDisplay();
                }

                String memberNo = getDbHelper().getConfigParam(CONFIG_K24KLIKPOINT_MEMBER_NO);
                if (memberNo != null && !memberNo.isEmpty()) {
                    cardFragment.memberNo = memberNo;
                    cardFragment.updateLayout();
                }

            }catch (NumberFormatException e){
                // skip this
            }
        }

        //order: view balance -> get history -> view snk

        //get account info
        initApiCall(INDICATOR_GET_HOMEPAGE);

        //if intent contains a tab indicator, move to certain tab
        tabIndexToShow = getIntent().getIntExtra(INDICATOR_TAB_LAYOUT, 0);
        // Index 0 is the default page, so only 1 to 3 need an explicit select.
        if (tabIndexToShow > 0 && tabIndexToShow < 4 && tabLayout.getTabAt(tabIndexToShow) != null) {
            tabLayout.getTabAt(tabIndexToShow).select();
        }

    }

    /**
     * The history request reads historyPerPage, historyPage and historyFilter at call time, so
     * callers must set them before initApiCall.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {

        if (indicator == INDICATOR_GET_HOMEPAGE) {
            return getApiService().pointHomePage(userId);
        } else if (indicator == INDICATOR_GET_HISTORY) {
            return getApiService().pointhistory(userId, true, historyPerPage, historyPage, historyFilter);
        } else if(indicator == INDICATOR_GET_SNK){
            return getApiService().ketentuanpoin();
        }

        return super.getCall(indicator);

    }

    /**
     * Dispatches on the request indicator; any indicator not handled here goes to the parent
     * class.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {

        if (indicator == INDICATOR_GET_HOMEPAGE) {

            // Homepage data is used only when account, its id and its balance are all present and
            // non-null. Otherwise nothing below runs: no caching, no history or terms requests and
            // no dismissLoading.
            if (response.body().has("account") && !response.body().get(
                    "account").isJsonNull()) {
                if (response.body().get("account").getAsJsonObject().has("id") && !response.body().get(
                        "account").getAsJsonObject().get("id").isJsonNull()) {
                    if (response.body().get("account").getAsJsonObject().has("balance") && !response.body().get(
                            "account").getAsJsonObject().get("balance").isJsonNull()) {

                        accountId = response.body().get("account").getAsJsonObject().get("id").getAsString();
                        balance = response.body().get("account").getAsJsonObject().get("balance").getAsDouble();
                        // Stored so the next onCreate can show this balance at once.
                        getDbHelper().setConfigParam(CONFIG_K24KLIKPOINT_BALANCE, balance);
                        refreshPointDisplay();

                        // Counts pending items on this screen: 1 if today's point is not yet
                        // claimed, plus one per gamification chance.
                        int notifOnActivity = 0;

                        // Read before setNotif overwrites the point counter below, because the
                        // difference is needed for the global counter.
                        Integer oldNotifAll = getDbHelper().getNotifAll();
                        Integer oldNotifKlikPoint = getDbHelper().getNotifAlnolinPoint();

                        if(DataUtils.getInstance().isValid(response.body(), "dailypoint")
                                && DataUtils.getInstance().isValid(response.body().get("dailypoint").getAsJsonObject(), "hasGotPoint")) {

                            JsonObject jsonDailyPoint = response.body().get("dailypoint").getAsJsonObject();

                            // The flag is true only when the server sends the string "1".
                            gameFragment.hasGotPoint = jsonDailyPoint.get("hasGotPoint").getAsString().equals("1");

                            //belum dapat 'daily point' (saat membuka halaman)
                            if(!gameFragment.hasGotPoint){
                                // Unclaimed points use "duration", and claimed points use
                                // "next_duration"; each is set only when the field is present.
                                if(jsonDailyPoint.has("duration") && !jsonDailyPoint.get("duration").isJsonNull()){
                                    gameFragment.duration = jsonDailyPoint.get("duration").getAsDouble();
                                }
                                notifOnActivity++;
                            }else{
                                if(jsonDailyPoint.has("next_duration") && !jsonDailyPoint.get("next_duration").isJsonNull()){
                                    gameFragment.nextDuration = jsonDailyPoint.get("next_duration").getAsDouble();
                                }
                            }

                            // Message header/description
                            if(DataUtils.getInstance().isValidString(jsonDailyPoint, "messageHeader")){
                                gameFragment.textHeader = jsonDailyPoint.get("messageHeader").getAsString();
                            }

                            if(DataUtils.getInstance().isValidString(jsonDailyPoint, "messageDescription")){
                                gameFragment.textDescription = jsonDailyPoint.get("messageDescription").getAsString();
                            }
                        }

                        // Get gamification chance from api response
                        if(DataUtils.getInstance().isValid(response.body(), "gamification_chance")) {
                            gameFragment.gamificationChances = AppUtils.getInstance().gsonFormatter()
                                    .fromJson(
                                            response.body().get("gamification_chance"),
                                            new TypeToken<List<GamificationChance>>(){}.getType()
                                    );

                            // Each chance counts as one pending item.
                            notifOnActivity += gameFragment.gamificationChances.size();
                        }

                        //get data from response for kadoActive
                        if(DataUtils.getInstance().isValid(response.body(), "klikkado_active")) {
                            getDbHelper().setConfigParam("klikkado_active", response.body().get("klikkado_active").getAsString());
                        }

                        // Called after all game fields above are set, so the page renders them
                        // together.
                        gameFragment.updateLayout();

                        getDbHelper().setNotif("notif_alnolin_point", notifOnActivity);

                        // hitung selisih notif point
                        if(oldNotifAll > 0) {
                            Integer selisih = 0;

                            if(oldNotifKlikPoint > notifOnActivity){
                                selisih = oldNotifKlikPoint - notifOnActivity;
                            }

                            getDbHelper().setNotif("notif_all", oldNotifAll - selisih);
                        }

                        // Cleared first so a member number shown from the cache in onCreate
                        // disappears when the server does not offer a cardless member number now.
                        cardFragment.memberNo = null;

                        if(DataUtils.getInstance().isValidString(response.body(), "cardless_member_available")
                                && response.body().get("cardless_member_available").getAsString().equals("1")
                                && response.body().has("member_no") && !response.body().get("member_no").isJsonNull()
                                && !response.body().get("member_no").getAsString().isEmpty()
                        ){
                            cardFragment.memberNo = response.body().get("member_no").getAsString();
                            getDbHelper().setConfigParam(CONFIG_K24KLIKPOINT_MEMBER_NO, cardFragment.memberNo);
                        }

                        cardFragment.updateLayout();

                        //simpan background caphy
                        getDbHelper().removeConfigParam("CAPHY_BACKGROUND");
                        if(DataUtils.getInstance().isValidString(response.body(), "caphy_background")){
                            getDbHelper().setConfigParam("CAPHY_BACKGROUND", response.body().get("caphy_background").getAsString());
                        }

                        // Starts from page 1 unless a history request is already running;
                        // historyLoadOnProgress is not set here.
                        if (!historyLoadOnProgress) {
                            //view transaction history
                            historyPage = 1;
                            initApiCall(INDICATOR_GET_HISTORY);
                        }
                        // Terms are requested on every homepage success until one load sets
                        // snkPageDone.
                        if(!snkPageDone) {
                            //get ketentuan poin
                            initApiCall(INDICATOR_GET_SNK);
                        }

                        dismissLoading();
                    }
                }
            }
        }else if (indicator == INDICATOR_GET_HISTORY) {

            if (response.body().has("transaction") && !response.body().get(
                    "transaction").isJsonNull()) {

                List<AlnoLinPointTransaction> data = AppUtils.getInstance().gsonFormatter()
                        .fromJson(
                                response.body().get("transaction"),
                                new TypeToken<List<AlnoLinPointTransaction>>(){}.getType()
                        );

                // Page 1 replaces the list, including after a filter change or refresh; later
                // pages append.
                if (historyPage == 1) {
                    historyFragment.transactionList.clear();
                }

                historyFragment.addTransactionList(data);
                historyLoadOnProgress = false;
            }

        } else if(indicator == INDICATOR_GET_SNK){
            if (response.body().has("data") && !response.body().get("data").isJsonNull()) {

                // An empty array or a first item without "text" leaves snkPageDone false, so the
                // next homepage success tries again.
                if(response.body().get("data").getAsJsonArray().size() <= 0
                    || !response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().has("text")){
                    return;
                }

                snkFragment.ketentuanText = response.body().get("data").getAsJsonArray().get(0).getAsJsonObject().get("text").getAsString();
                // Wrapped in a minimal HTML document before the fragment loads it into its
                // WebView.
                snkFragment.ketentuanText = "<html><body>" + snkFragment.ketentuanText + "</body></html>";
                snkFragment.updateLayout();

                snkPageDone = true;
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
            return;
        }

    }

    /**
     * Ignored while a request runs or when the filter is unchanged, ignoring case. Otherwise the
     * list is cleared and redrawn at once, then page 1 is fetched with the new filter.
     */
    public void historyChangeFilter(String filter) {

        if (historyLoadOnProgress || historyFilter.equalsIgnoreCase(filter)) {
            return;
        }

        historyFilter = filter;
        historyPage = 1;
        historyFragment.transactionList.clear();
        historyFragment.recyclerAdapter.notifyDataSetChanged();

        historyLoadOnProgress = true;
        initApiCall(INDICATOR_GET_HISTORY);
    }

    /**
     * The page is advanced before the request; resetHistoryPaging moves it back if the request
     * fails.
     */
    public void historyLoadMore() {

        if (historyLoadOnProgress) {
            return;
        }

        historyPage++;

        historyLoadOnProgress = true;
        initApiCall(INDICATOR_GET_HISTORY);

    }

    /**
     * Rolls back only when a request was marked pending, and never below page 1. For example, a
     * failed load of page 3 leaves historyPage at 2, so the next load-more asks for page 3 again.
     */
    private void resetHistoryPaging() {
        if (historyLoadOnProgress) {
            historyLoadOnProgress = false;
            if (historyPage > 1) {
                historyPage--;
            }
        }
    }

    /**
     * A history failure whose debug message contains the missing-account phrase sends the user to
     * login; every other failure goes to the parent handler.
     */
    @Override
    public void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_GET_HISTORY) {
            resetHistoryPaging();
        }
        if (indicator == INDICATOR_GET_HISTORY &&
                response.body().get("message_debug") != null &&
                !response.body().get("message_debug").isJsonNull() &&
                !response.body().get("message_debug").getAsString().isEmpty() &&
                response.body().get("message_debug").getAsString().contains("account model is not exist")) {
            toLogin();
        } else {
            super.doOnApiCallFail(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, String errorMessage) {
        if (indicator == INDICATOR_GET_HISTORY) {
            resetHistoryPaging();
        }
        if (indicator == INDICATOR_GET_HOMEPAGE) {
            finishWithToast(errorMessage);
        } else {
            super.doOnApiCallFail(indicator, errorMessage);
        }
    }

    /**
     * After login, the user id is read again and the homepage fetched; a cancelled login closes
     * the screen. A successful return under INDICATOR_INTENT_FROM_POINT reloads the homepage with
     * a loading dialog to refresh the balance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        DebugUtils.getInstance().v(getTag(), "onActivityResult:");

        if (INDICATOR_INTENT_FROM_LOGIN == requestCode) {
            if (RESULT_OK == resultCode) {
                userId = getDbHelper().getUserId();
                initApiCall(INDICATOR_GET_HOMEPAGE);
            } else {
                finishWithToast("Anda harus login terlebih dahulu");
            }
            return;
        }

        if (INDICATOR_INTENT_FROM_POINT == requestCode) {
            if (RESULT_OK == resultCode) {
                showLoading();
                setProgressDialog(INDICATOR_GET_HOMEPAGE, getString(R.string.loading_title));
                initApiCall(INDICATOR_GET_HOMEPAGE);
            }
            return;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_k24klikpoint, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Shares a fixed text resource through the app's share helper.
        if (id == R.id.menu_k24klikpoint_share) {
            IntentUtils.getInstance().share(this, getString(R.string.k24klikpoint_share_text));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes any loading dialog still open when the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        dismissLoading();
    }
}
