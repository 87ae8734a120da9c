/*
 * Downloads the FAQ entries and shows them in a pull-to-refresh list. onCreate wires the views and
 * calls loadData, which shows the spinner and starts the request keyed by INDICATOR_CALL_LOAD_FAQ.
 * The same code selects getFaq in getCall and picks the success and failure branches, while any
 * other code goes to the superclass. A successful reply replaces the adapter with a fresh one
 * built from the "data" array; an empty body or a failure stops the spinner and shows a toast. The
 * refresh gesture reruns loadData, so each pull repeats the whole request.
 */
package com.alnolin.android.apps.bantuan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.bantuan.object.BantuanObject;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// method and class to display BANTUAN_FAQ activity
public class BantuanFaqActivity extends ApiSupportedActivity {
    // initialize widgets as object
    RelativeLayout defaultLayout;
    SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerView;

    // declare indicator api call
    private static final int INDICATOR_CALL_LOAD_FAQ = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_list_activity);
        DebugUtils.getInstance().v("onCreate: BantuanFaqActivity");

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // initialize widgets id
        defaultLayout = findViewById(R.id.bantuan_list_activity_layout_default);
        swipeContainer = findViewById(R.id.bantuan_list_activity_swipe);
        recyclerView = findViewById(R.id.bantuan_list_activity_recycler);

        // initialize toolbar
        initToolbar(toolbar, getString(R.string.faq_title), true);

        // initialize recycler
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // load data
        loadData();

        // initialize listener
        swipeContainer.setOnRefreshListener(this::loadData);
    }

    // method to load data
    private void loadData() {
        // set loading
        swipeContainer.setRefreshing(true);

        // call api
        initApiCall(INDICATOR_CALL_LOAD_FAQ);
    }

    /**
     * Maps the request code to its Retrofit call. The code must match the one loadData passes to
     * initApiCall, otherwise the superclass decides.
     */
    @Override
    protected Call<JsonObject> getCall(int apiCallCode) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_FAQ:
                return getApiService().getFaq();
            default:
                return super.getCall(apiCallCode);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int apiCallCode, Response<JsonObject> response) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_FAQ:
                if (response.body() != null) {
                    // get json object
                    JsonObject obj = response.body();
                    // A TypeToken is needed because the target is a generic List whose element
                    // type would be erased at runtime; each array element becomes one
                    // BantuanObject.Data. The adapter below is named with its full package because
                    // this package has its own BantuanRecyclerAdapter.
                    List<BantuanObject.Data> objectList = AppUtils.getInstance().gsonFormatter().fromJson(obj.get("data"),
                            new TypeToken<List<BantuanObject.Data>>() {}.getType());

                    // initialize adapter to recycler
                    recyclerView.setAdapter(new com.alnolin.android.apps.bantuan.object.BantuanRecyclerAdapter(this,
                            objectList, true));

                    // stop refreshing
                    swipeContainer.setRefreshing(false);

                    // set layout
                    defaultLayout.setVisibility(View.GONE);
                    // The placeholder layout is hidden only on success, so a failure leaves
                    // whichever of the two layouts was showing.
                    swipeContainer.setVisibility(View.VISIBLE);
                } else {
                    // A missing body is treated as a failure, so the spinner still stops and the
                    // user sees the empty-data message.
                    doOnApiCallFail(apiCallCode, ContextCompat.getString(this, R.string.error_empty_data));
                }
                break;
            default:
                super.doOnApiCallSuccess(apiCallCode, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int apiCallCode, String message) {
        switch (apiCallCode) {
            // A failure keeps any list from an earlier successful load, since the adapter is not
            // cleared.
            case INDICATOR_CALL_LOAD_FAQ:
                // stop refreshing
                swipeContainer.setRefreshing(false);

                // show error message
                LayoutUtils.getInstance().customToast(this, message);
                break;
            default:
                super.doOnApiCallFail(apiCallCode, message);
                break;
        }
    }
}
