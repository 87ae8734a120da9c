/*
 * Pages health-info entries from the API into a scrolling list, expecting three entries per page.
 * onCreate sets up the list and an endless-scroll listener, then starts the first request; getCall
 * builds the request for the current page and the success and failure overrides handle its result.
 * The page field is the shared state: scrolling raises it before each request, a failed later page
 * lowers it again, and page 1 resets reachEnd and clears the list.
 */
package com.alnolin.android.apps.home.infosehat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InfoSehatActivity extends ApiSupportedActivity {

    private final static int INDICATOR_CALL_LOAD_INFO = 1;

    /**
     * A page with fewer entries than this is treated as the last one.
     */
    private final static int PER_PAGE_SHOULD_BE = 3;

    private View progressBar;
    private View layoutMain;
    private View progressBarBottom;
    private RecyclerView recyclerView;

    private final List<InfoSehat.Item> infoSehatItems = new ArrayList<>();
    /**
     * One-based; the listener's own page argument is not used.
     */
    private int page = 1;

    private boolean reachEnd = false;
    private EndlessScrollListener endless;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infosehat_activity);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Info Sehat", true);

        progressBar = findViewById(R.id.progressBar);
        layoutMain = findViewById(R.id.layoutMain);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new InfoSehat.Adapter(this, infoSehatItems));

        endless = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!reachEnd) {
                    // The qualified name is needed because the listener's page parameter shadows
                    // this field.
                    InfoSehatActivity.this.page++;
                    initApiCall(INDICATOR_CALL_LOAD_INFO);
                }
            }
        };
        recyclerView.addOnScrollListener(endless);

        initApiCall(INDICATOR_CALL_LOAD_INFO);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_LOAD_INFO) {
            // Only a first-page request clears reachEnd and shows the bottom progress view.
            if (page == 1) {
                reachEnd = false;
                LayoutUtils.getInstance().setVisibility(progressBarBottom, true);
            }
            return getApiService().getInfoSehat(page);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // A failed first page has nothing to show, so the dialog's OK button closes the activity.
        if (indicator == INDICATOR_CALL_LOAD_INFO && page == 1) {
            new MessageHelper(this).setMessage(message).setOkButton("OK", (dialog, which) -> finish())
                    .show();
        }
        // Step back and free the scroll listener, so the next scroll asks for the page that did
        // not load.
        if (indicator == INDICATOR_CALL_LOAD_INFO && page > 1) {
            page--;
            endless.resetState();
        }

        // The base class handling runs after the paging state has been restored.
        super.doOnApiCallFail(indicator, message);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        super.doOnApiCallSuccess(indicator, response);

        if (indicator == INDICATOR_CALL_LOAD_INFO) {
            // Clearing runs before the body checks, so a first-page reply without info_sehat still
            // empties the list.
            if (page == 1) infoSehatItems.clear();

            // On an early return the main progress bar and content stay as they were.
            if (response.body() == null || !response.body().has("info_sehat")) return;
            if (response.body() == null) return;

            Type type = new TypeToken<List<InfoSehat.Item>>(){}.getType();
            // The TypeToken carries the List element type so Gson builds InfoSehat.Item objects
            // rather than generic maps.
            List<InfoSehat.Item> infoList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("info_sehat"), type);

            // Example: 3 entries keep paging open; 2 entries set reachEnd and hide the bottom
            // progress, so later scrolls request nothing.
            if (infoList.size() < PER_PAGE_SHOULD_BE) {
                reachEnd = true;
                LayoutUtils.getInstance().setVisibility(progressBarBottom, false);
            }

            infoSehatItems.addAll(infoList);
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();

            // Every successful page swaps the full-screen progress for the list.
            LayoutUtils.getInstance().setVisibility(progressBar, false);
            LayoutUtils.getInstance().setVisibility(layoutMain, true);
        }
    }
}
