/*
 * Runs the biller screen. It checks for a logged-in account, builds a two-tab pager holding a menu
 * fragment and a history fragment, and fetches data for them through the inherited API flow. Each
 * request starts with initApiCall and an indicator, getCall turns that indicator into a Retrofit
 * call, and doOnApiCallSuccess or doOnApiCallFail routes the result to the matching fragment.
 * History is paged through the shared page field, which must hold the wanted page before
 * loadHistory runs. A status returned from another screen is written into the history fragment's
 * list in place.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts the "Menu" and "Riwayat" tabs. The menu loads once, in onCreate or after login, and history is fetched
 * page by page using the page field.
 */
public class BillerMainActivity extends ApiSupportedActivity {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They are a separate
     * channel from the API indicators below, even though the numbers sit close together.
     */
    public static final int INDICATOR_INTENT_FROM_LOGIN = 2;
    public static final int INDICATOR_INTENT_UPDATE_STATUS = 3;
    /**
     * API indicators handed to initApiCall and matched in getCall and in both callbacks. Values
     * not handled here fall through to the superclass.
     */
    public static final int INDICATOR_LOAD_MENU = 4;
    private static final int INDICATOR_GET_HISTORY = 1;

    /**
     * Read from the local database. getCall reads the user id from it, so onCreate and
     * onActivityResult start the menu request only when it is non-null.
     */
    Account account;
    /**
     * One-based page sent with the next history request. If page 1 comes back empty, the user has
     * no history at all; a later empty page only marks the end.
     */
    int page = 1;

    ViewPager billerViewPager;
    TabLayout billerTabLayout;
    BillerFragmentMenu billerFragmentMenu;
    BillerFragmentHistory billerFragmentHistory;
    BillerTabAdapter billerTabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_main_activity);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Tagihan dan Top-Up", true);

        account = getDbHelper().getLoggedinAccount();

        // If account not exists, redirect to login
        if (account == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            // Setup below still runs while login is open, and the menu is then loaded from
            // onActivityResult instead of here.
            startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
        }

        // Initialize Adapter
        billerViewPager = (ViewPager) findViewById(R.id.biller_main_act_view_pager);
        billerTabLayout = (TabLayout) findViewById(R.id.biller_main_act_tab_layout);

        billerFragmentMenu = new BillerFragmentMenu();
        billerFragmentMenu.setActivity(this);

        billerFragmentHistory = new BillerFragmentHistory();
        billerFragmentHistory.setActivity(this);

        billerTabAdapter = new BillerTabAdapter(getSupportFragmentManager());
        billerTabAdapter.addFragment(this.billerFragmentMenu, "Menu");
        billerTabAdapter.addFragment(this.billerFragmentHistory, "Riwayat");

        billerViewPager.setAdapter(billerTabAdapter);
        billerTabLayout.setupWithViewPager(billerViewPager);

        // Load Menu
        if (account != null) {
            initApiCall(INDICATOR_LOAD_MENU);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Requests whatever page is currently stored, so a caller wanting another page must call
     * setPage first or use loadMoreHistory.
     */
    public void loadHistory() {
        initApiCall(INDICATOR_GET_HISTORY);
    }

    /**
     * Example: loadMoreHistory(3) stores 3, and the success handler then treats an empty reply as
     * the end of the list rather than as no history.
     */
    public void loadMoreHistory(int page) {
        setPage(page);
        loadHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            // Reloaded because login stores the account in the database. If the user left login
            // without signing in it is still null, and this screen closes.
            account = getDbHelper().getLoggedinAccount();

            // If account not exists, finish this activity
            if (account == null) {
                finish();
            } else {
                initApiCall(INDICATOR_LOAD_MENU);
            }
        } else if (requestCode == INDICATOR_INTENT_UPDATE_STATUS) {
            if (resultCode == RESULT_OK) {
                String status = data.getStringExtra("INTENT_STATUS");
                // Position defaults to 0 when absent and indexes the fragment's current list, so
                // it has to point at a row that is still loaded.
                int position = data.getIntExtra("INTENT_POSITION", 0);

                // Nothing to update when the history has no rows yet.
                if (billerFragmentHistory == null || billerFragmentHistory.transactionList.isEmpty()) {
                    return;
                }

                BillerTransaction updatedTransaction = billerFragmentHistory.transactionList.get(position);
                // The listed object is changed in place, then the adapter is told to redraw so the
                // new status shows.
                updatedTransaction.setStatus(status);

                if (billerFragmentHistory.recycler.getAdapter() != null) {
                    billerFragmentHistory.recycler.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected Call<JsonObject> getCall(int apiIndicator) {
        if (apiIndicator == INDICATOR_GET_HISTORY) {
            // A missing user id is sent as 0.
            return getApiService().billerHistory(account.getUserId() != null ? account.getUserId() : 0, page);
        } else if (apiIndicator == INDICATOR_LOAD_MENU) {
            return getApiService().billerMenu(String.valueOf(account.getUserId()));
        }

        return super.getCall(apiIndicator);
    }

    @Override
    protected void doOnApiCallSuccess(int apiIndicator, Response<JsonObject> response) {
        // A reply can arrive after the screen is closing, and touching its views is skipped then.
        if (act() == null || act().isFinishing()) {
            return;
        }

        // The swipe spinner is hidden for every successful reply, menu replies included.
        if (billerFragmentHistory != null) {
            billerFragmentHistory.hideSwipeLoading();
        }

        // Biller Transaction History
        if (apiIndicator == INDICATOR_GET_HISTORY) {
            if (response.body() != null) {
                // Expects the body to hold a data array; Gson maps each element to a
                // BillerTransaction.
                JsonArray gsonDataList = response.body().get("data").getAsJsonArray();
                List<BillerTransaction> transactionList = AppUtils.getInstance().gsonFormatter().fromJson(gsonDataList, new TypeToken<List<BillerTransaction>>() {
                }.getType());

                if (billerFragmentHistory != null && transactionList != null) {
                    // If biller history result is 0, show no result layout
                    if (page == 1 && transactionList.isEmpty()) {
                        billerFragmentHistory.showNoResultLayout();
                        return;
                    }

                    // If result is empty, set reach end to prevent request more
                    if (transactionList.isEmpty()) {
                        billerFragmentHistory.setReachEnd(true);
                        return;
                    }

                    // Hide no Result Layout
                    billerFragmentHistory.hideNoResultLayout();

                    // Pass the loaded page to the history fragment
                    billerFragmentHistory.setTransactionList(transactionList);

                    // If request limit not reached, set reach end.
                    if (transactionList.size() < 5) {
                        // Five rows count as a full page. If page 2 returns 3 rows, the list is
                        // marked as ended and no page 3 is requested; 5 rows leaves paging open.
                        billerFragmentHistory.setReachEnd(true);
                    }
                }
            }
        }
        else if (apiIndicator == INDICATOR_LOAD_MENU) {
            if (response.body() != null) {
                List<BillerMenu> menuList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<BillerMenu>>() {
                }.getType());

                // An empty or missing menu leaves the fragment as it was.
                if (billerFragmentMenu != null && menuList != null && !menuList.isEmpty()) {
                    billerFragmentMenu.setMenu(menuList);
                }
            }
        }

        else {
            super.doOnApiCallSuccess(apiIndicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int apiIndicator, String errMessage) {
        // Biller Transaction History
        if (apiIndicator == INDICATOR_GET_HISTORY) {
            // Only the history request needs its spinner stopped on failure; other failures use
            // the superclass handling.
            if (billerFragmentHistory != null) {
                billerFragmentHistory.hideSwipeLoading();
            }
        }

        else {
            super.doOnApiCallFail(apiIndicator, errMessage);
        }
    }

}
