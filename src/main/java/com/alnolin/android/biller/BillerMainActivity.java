/*
 * Shows a two-tab biller screen, "Menu" then "Riwayat", and loads both tabs' data through the base
 * activity's indicator-driven API calls. `getCall` picks the request for an indicator, and
 * `doOnApiCallSuccess` parses the JSON "data" into the fragment that matches it. The field `page`
 * is shared state: set it before starting a history call, because `getCall` reads it when building
 * the request. With no logged-in account, a login screen opens first, and the menu loads only once
 * `onActivityResult` finds an account.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BillerMainActivity extends ApiSupportedActivity {

    /**
     * One-based page number sent with each history request; `setPage` and `loadMoreHistory` change
     * it.
     */
    public int page = 1;

    public BillerFragmentHistory billerFragmentHistory;

    public BillerFragmentMenu billerFragmentMenu;

    public Account account;

    public TabLayout billerTabLayout;
    public ViewPager billerViewPager;
    public BillerTabAdapter billerTabAdapter;

    /**
     * These values serve both as API call indicators and, for 2 and 3, as activity request codes
     * checked in `onActivityResult`, so they must stay distinct.
     */
    public final static int INDICATOR_GET_HISTORY = 1;
    public final static int INDICATOR_INTENT_LOGIN = 2;
    public final static int INDICATOR_INTENT_UPDATE_STATUS = 3;
    public final static int INDICATOR_LOAD_MENU = 4;

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_GET_HISTORY) {
            // The history call sends the account ID and the current page; the menu call below
            // sends the ID as a string.
            return getApiService().billerHistory(account.getID(), page);

        } else if (indicator == INDICATOR_LOAD_MENU) {
            return getApiService().billerMenu(String.valueOf(account.getID()));
        }

        // Any other indicator falls back to the base activity's request.
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        // Only the history call stops the fragment's swipe spinner here; the menu call does
        // nothing on finish.
        if (indicator == INDICATOR_GET_HISTORY) {
            if (billerFragmentHistory != null) {
                billerFragmentHistory.hideSwipeLoading();
            }
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, final Response<JsonObject> response) {
        // Results arriving after the activity is gone or finishing are dropped, so no fragment is
        // touched.
        if (act() != null && ! act().isFinishing()) {
            if (indicator == INDICATOR_GET_HISTORY) {
                JsonArray jsonArray = response.body()
                        .get("data")
                        .getAsJsonArray();

                Type listType = new TypeToken<List<BillerTransaction>>(){}.getType();
                List<BillerTransaction> response_result = AppUtils.getInstance().gsonFormatter().fromJson(jsonArray, listType);

                if (billerFragmentHistory != null && response_result != null) {
                    // Example: page 1 with 0 items shows the empty layout; a later page with 0
                    // items marks the end; 3 items are shown and also mark the end, being under 5;
                    // 5 or more leave further pages open.
                    if (page == 1 && response_result.size() == 0) {
                        billerFragmentHistory.showNoResultLayout();

                    } else if (response_result.size() > 0) {
                        billerFragmentHistory.hideNoResultLayout();
                        billerFragmentHistory.setTransactionList(response_result);
                        if (response_result.size() < 5) {
                            billerFragmentHistory.setReachEnd(true);
                        }

                    } else {
                        billerFragmentHistory.setReachEnd(true);
                    }
                }

            } else if (indicator == INDICATOR_LOAD_MENU) {
                Type listType = new TypeToken<List<BillerMenu>>(){}.getType();
                List<BillerMenu> response_result = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), listType);

                // An empty or missing menu list leaves the menu fragment as it was.
                if (billerFragmentMenu != null && response_result != null && response_result.size() > 0) {
                    billerFragmentMenu.setMenu(response_result);
                }

            } else {
                super.doOnApiCallSuccess(indicator, response);
            }
        }
    }

    public void setPage( final int page ) {
        this.page = page;
    }

    public void loadHistory() {
        initApiCall(INDICATOR_GET_HISTORY);
    }

    public void loadMoreHistory( final int page ) {
        // The page must be stored before the call starts, since `getCall` reads the field.
        this.page = page;
        initApiCall(INDICATOR_GET_HISTORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_LOGIN) {
            // After login returns, the account is read again from the local database; still none
            // means the user gave up, so the screen closes.
            account = getDbHelper().getLoggedinAccount();
            if (account == null) finish();
            else initApiCall(INDICATOR_LOAD_MENU);

        } else if (requestCode == INDICATOR_INTENT_UPDATE_STATUS) {
            if (resultCode == RESULT_OK) {
                String status = data.getStringExtra("INTENT_STATUS");
                // Position defaults to 0 when absent; the status is changed in the fragment's list
                // in place and the whole adapter is redrawn.
                int position = data.getIntExtra("INTENT_POSITION", 0);

                if (billerFragmentHistory != null && billerFragmentHistory.transactionList.size() > 0) {
                    billerFragmentHistory.transactionList.get(position).setStatus(status);
                    billerFragmentHistory.recycler.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.biller_main_activity);

        Toolbar toolbar = findViewById(R.id.biller_main_act_toolbar);

        initToolbar(toolbar, "Tagihan dan Top-Up");

        account = getDbHelper().getLoggedinAccount();

        // Without an account, login opens for a result and menu loading waits for
        // `onActivityResult`.
        if (account == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
        }

        billerViewPager = findViewById(R.id.biller_main_act_view_pager);
        billerTabLayout = findViewById(R.id.biller_main_act_tab_layout);

        // Each fragment is handed this activity before it is added, and the adapter's add order
        // sets the tab order.
        billerFragmentMenu = new BillerFragmentMenu();
        billerFragmentMenu.setActivity(BillerMainActivity.this);

        billerFragmentHistory = new BillerFragmentHistory();
        billerFragmentHistory.setActivity(BillerMainActivity.this);

        billerTabAdapter = new BillerTabAdapter( getSupportFragmentManager() );
        billerTabAdapter.addFragment(billerFragmentMenu, "Menu");
        billerTabAdapter.addFragment(billerFragmentHistory, "Riwayat");

        billerViewPager.setAdapter(billerTabAdapter);
        billerTabLayout.setupWithViewPager(billerViewPager);

        // Only the menu loads on create, once an account is present. History loads through
        // loadHistory or loadMoreHistory.
        if (account != null) {
            initApiCall(INDICATOR_LOAD_MENU);
        }
    }

}
