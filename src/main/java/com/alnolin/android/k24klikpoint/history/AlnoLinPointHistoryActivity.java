/*
 * Shows the point screen as two pages held in one layout: a main page with the play section, game
 * chances and share button, and a history page with three filter buttons. pageNow records which
 * page is current, and refreshLayout turns that value into visibility, the toolbar title and a
 * scroll back to the top. Each onResume reads the stored user id. Without one it opens login for a
 * result; with one it sets a progress dialog and starts the history call that getCall builds. A
 * login returning RESULT_OK restarts that call and any other result closes the screen. Failures
 * close the screen with the error text, except that a debug message about a missing account sends
 * the user back to login.
 */
package com.alnolin.android.k24klikpoint.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.k24klikpoint.GamificationChance;
import com.alnolin.android.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.k24klikpoint.snk.AlnolinPointSnkActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.IntentUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class AlnoLinPointHistoryActivity extends ApiSupportedActivity {

    //const
    public static final int INDICATOR_INTENT_FROM_LOGIN = 21;
    /**
     * Links setProgressDialog, initApiCall, getCall and the success and failure callbacks to the
     * same history request.
     */
    public static final int INDICATOR_GET_HISTORY = 11;
    /**
     * Values that pageNow can take; refreshLayout shows one page's button group and layout and
     * hides the other's.
     */
    public static final String PAGE_HISTORY = "PAGE_HISTORY";
    public static final String PAGE_MAINKAN = "PAGE_MAINKAN";

    //view
    public Toolbar toolbar;
    public NestedScrollView scrollMain;

    public View layoutPoint;
    public TextView textViewPoint;
    public View textViewPointPlus;
    public View textViewPointShowMore;
    public View shareButton;

    public View buttongroupMainkan;
    public View buttongroupHistory;

    public View layoutMain;
    public View layoutChance;
    public View layoutHistory;

    public View buttonMainkan;
    public TextView textViewMainkanHeader;
    public TextView textViewMainkanDescription;
    public RecyclerView recyclerViewChance;

    public View textViewHistoryEmpty;
    public RecyclerView recyclerViewHistory;

    //data
    public String pageNow = PAGE_MAINKAN;
    /**
     * Set by the three filter buttons to HISTORY_FILTER_ALL, HISTORY_FILTER_IN or
     * HISTORY_FILTER_OUT.
     */
    public String historyFilterNow = "HISTORY_FILTER_ALL";

    public Double balance;
    public List<AlnoLinPointTransaction> transactionList;
    public List<GamificationChance> gamificationChances;

    public Integer dailyPointDuration = 15;
    public Double dailyPointLimit = 100D;

    public String accountId;
    public String userId;

    //adapter
    public AlnoLinPointHistoryRecyclerAdapter recyclerAdapter;


    //layout

    private void refreshLayout() {
        // Any pageNow value other than the two page constants changes no view and goes straight to
        // the scroll reset.
        switch (pageNow) {
            case PAGE_MAINKAN:
                LayoutUtils.getInstance().setVisibility(buttongroupMainkan, true);
                LayoutUtils.getInstance().setVisibility(buttongroupHistory, false);
                LayoutUtils.getInstance().setVisibility(layoutMain, true);
                LayoutUtils.getInstance().setVisibility(layoutHistory, false);
                LayoutUtils.getInstance().setVisibility(shareButton, true);
                initToolbar(toolbar, getString(R.string.k24klikpoint_main_title));
                break;
            case PAGE_HISTORY:
                // With no transaction list the history page is not shown: a toast says there is no
                // history yet, pageNow falls back to the main page and the method calls itself for
                // that page. The return skips the scroll reset below, because the recursive call
                // already posts one.
                if (transactionList == null) {
                    Toast.makeText(this, "Anda belum memiliki riwayat transaksi", Toast.LENGTH_SHORT).show();
                    pageNow = PAGE_MAINKAN;
                    refreshLayout();
                    return;
                } else {
                    LayoutUtils.getInstance().setVisibility(buttongroupMainkan, false);
                    LayoutUtils.getInstance().setVisibility(buttongroupHistory, true);
                    LayoutUtils.getInstance().setVisibility(layoutMain, false);
                    LayoutUtils.getInstance().setVisibility(layoutHistory, true);
                    LayoutUtils.getInstance().setVisibility(shareButton, false);
                    initToolbar(toolbar, getString(R.string.k24klikpoint_history_title));
                }
                break;
        }

        // Posted with a 1 ms delay, so it runs on a later pass of the main thread's message loop
        // after the views above are updated. fling(0) is called with zero velocity before
        // smoothScrollTo moves back to the top of the page now shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollMain.fling(0);
                scrollMain.smoothScrollTo(0, 0);
            }
        }, 1);
    }


    //override

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which search this inflated layout.
        setContentView(R.layout.k24klikpoint_history_activity);

        DebugUtils.getInstance().v(getTag(), "onCreate:");

        //view
        toolbar = (Toolbar) findViewById(R.id.k24klikpoint_history_activity_toolbar);
        scrollMain = (NestedScrollView) findViewById(R.id.k24klikpoint_history_scroll_main);
        layoutPoint = findViewById(R.id.k24klikpoint_history_layout_point);
        textViewPoint = (TextView) findViewById(R.id.k24klikpoint_history_text_point);
        textViewPointPlus = findViewById(R.id.k24klikpoint_history_text_point_plus);
        textViewPointShowMore = findViewById(R.id.k24klikpoint_history_text_point_show_more);
        shareButton = findViewById(R.id.k24klikpoint_history_button_share);

        buttongroupMainkan = findViewById(R.id.k24klikpoint_history_activity_buttongroup_for_mainkan);
        buttongroupHistory = findViewById(R.id.k24klikpoint_history_activity_buttongroup_for_history);

        layoutMain = findViewById(R.id.k24klikpoint_history_activity_layout_main);
        layoutChance = findViewById(R.id.k24klikpoint_history_activity_layout_chance);
        layoutHistory = findViewById(R.id.k24klikpoint_history_activity_layout_history);

        buttonMainkan = findViewById(R.id.k24klikpoint_history_activity_button_mainkan);
        textViewMainkanHeader = (TextView) findViewById(R.id.k24klikpoint_history_activity_text_mainkan_header);
        textViewMainkanDescription = (TextView) findViewById(R.id.k24klikpoint_history_activity_text_mainkan_description);
        recyclerViewChance = (RecyclerView) findViewById(R.id.k24klikpoint_history_activity_recycler_chance);

        textViewHistoryEmpty = findViewById(R.id.k24klikpoint_history_activity_text_history_empty);
        recyclerViewHistory = (RecyclerView) findViewById(R.id.k24klikpoint_history_activity_recycler_main);

        //global
        initToolbar(toolbar, getString(R.string.k24klikpoint_main_title));

        //action
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed text from string resources through IntentUtils.
                IntentUtils.getInstance().share(act(), getString(R.string.k24klikpoint_share_text));
            }
        });

        findViewById(R.id.k24klikpoint_history_activity_button_snk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(act(), AlnolinPointSnkActivity.class));
            }
        });

        // Asks for the history page; refreshLayout may send it back to the main page when
        // transactionList is null.
        findViewById(R.id.k24klikpoint_history_activity_button_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNow = PAGE_HISTORY;
                refreshLayout();
            }
        });

        // Each of the three filter buttons stores its filter and passes it to the adapter only
        // when one exists; until then the choice is only kept in historyFilterNow.
        findViewById(R.id.k24klikpoint_history_activity_button_history_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyFilterNow = "HISTORY_FILTER_ALL";
                if (recyclerAdapter != null) recyclerAdapter.setFilter(historyFilterNow);
            }
        });

        findViewById(R.id.k24klikpoint_history_activity_button_history_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyFilterNow = "HISTORY_FILTER_IN";
                if (recyclerAdapter != null) recyclerAdapter.setFilter(historyFilterNow);
            }
        });

        findViewById(R.id.k24klikpoint_history_activity_button_history_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyFilterNow = "HISTORY_FILTER_OUT";
                if (recyclerAdapter != null) recyclerAdapter.setFilter(historyFilterNow);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // dismissLoading runs before a new progress dialog may be set below.
        dismissLoading();

        // Read again on every resume, so the check below uses the current stored value each time
        // the screen comes to the front.
        userId = getDbHelper().getUserId();

        if (userId == null) {
            toLogin();
        } else {
            // The progress dialog is registered under the same indicator as the call, then
            // initApiCall starts the request that getCall builds.
            setProgressDialog(INDICATOR_GET_HISTORY, getString(R.string.loading_title));
            initApiCall(INDICATOR_GET_HISTORY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugUtils.getInstance().v(getTag(), "onActivityResult:");
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case INDICATOR_INTENT_FROM_LOGIN:
                // After a successful login the user id is read again and the history call
                // restarted, here with no progress dialog; any other result closes the screen with
                // a toast.
                if (resultCode == RESULT_OK) {
                    userId = getDbHelper().getUserId();
                    initApiCall(INDICATOR_GET_HISTORY);
                } else {
                    finishWithToast("Anda harus login terlebih dahulu");
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        DebugUtils.getInstance().v(getTag(), "onBackPressed:");

        // Back on the history page returns to the main page; only on the main page does it leave
        // the activity.
        if (!pageNow.equals(PAGE_MAINKAN)) {
            pageNow = PAGE_MAINKAN;
            refreshLayout();
        } else {
            super.onBackPressed();
        }
    }


    //method
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
        // Started for a result so that onActivityResult can either restart the history load or
        // close the screen.
        startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
    }


    //override

    @Override
    public String getTag() {
        return AlnoLinPointHistoryActivity.class.getSimpleName();
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Builds the history request for the current userId; any other indicator falls through to
        // the base class.
        switch (indicator) {
            case INDICATOR_GET_HISTORY:
                return getApiService().pointhistory(userId, true, 1, 1, "");
        }

        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Other indicators fall back to the base class handler.
        switch (indicator) {
            case INDICATOR_GET_HISTORY:


                break;

            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, String errorMessage) {
        // A history failure that comes with only a message closes the screen and shows that
        // message. This overload never calls the base class, so other indicators get no handling
        // here.
        switch (indicator) {
            case INDICATOR_GET_HISTORY:

                finishWithToast(errorMessage);

                break;
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_GET_HISTORY:

                // Each check guards the next: the key must exist, must not be JSON null and must
                // not be empty before its text is searched for the missing-account phrase. A match
                // opens login and returns, which skips the base class handler.
                if (response.body().get("message_debug") != null
                        && !response.body().get("message_debug").isJsonNull()
                        && !response.body().get("message_debug").getAsString().isEmpty()
                        && response.body().get("message_debug").getAsString().contains("account model is not exist")) {
                    toLogin();
                    return;
                }

                break;
        }

        // Every other failure goes to the base class, including a history failure without that
        // phrase.
        super.doOnApiCallFail(indicator, response);
    }


}
