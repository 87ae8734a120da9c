/*
 * Loads the usage terms and shows them in a pull-to-refresh list. onCreate registers the refresh
 * listener and then calls loadData, which sets the spinner and starts the request keyed by
 * INDICATOR_CALL_LOAD_TERM. getCall turns that code into getKetentuanPenggunaan, and the two
 * result handlers branch on it, passing any other code to the superclass. The reply's "data" array
 * is deserialized straight into BantuanObject.Data items and shown through the object package's
 * adapter with its flag set to false. An empty body or a failed call stops the spinner and shows a
 * toast, leaving the list as it was.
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

// method and class to display KETENTUAN_PENGGUNAAN activity
public class KetentuanPenggunaanActivity extends ApiSupportedActivity {
    // initialize widgets as object
    RelativeLayout defaultLayout;
    SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerView;

    // declare indicator api call
    private static final int INDICATOR_CALL_LOAD_TERM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_list_activity);
        DebugUtils.getInstance().v("onCreate: KetentuanPenggunaanActivity");

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // initialize widgets id
        defaultLayout = findViewById(R.id.bantuan_list_activity_layout_default);
        swipeContainer = findViewById(R.id.bantuan_list_activity_swipe);
        recyclerView = findViewById(R.id.bantuan_list_activity_recycler);

        // initialize toolbar
        initToolbar(toolbar, getString(R.string.ketentuan_penggunaan_title), true);

        // initialize recycler
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that content changes will not alter the RecyclerView's own size, so it can skip
        // remeasuring itself.
        recyclerView.setHasFixedSize(true);

        // initialize listener
        swipeContainer.setOnRefreshListener(this::loadData);

        // load data
        loadData();
    }

    // method to load data
    private void loadData() {
        // set loading
        swipeContainer.setRefreshing(true);

        // call api
        initApiCall(INDICATOR_CALL_LOAD_TERM);
    }

    /**
     * Code 1 is checked before the superclass sees it, so this activity's mapping takes precedence
     * for that value.
     */
    @Override
    protected Call<JsonObject> getCall(int apiCallCode) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_TERM:
                return getApiService().getKetentuanPenggunaan();
            default:
                return super.getCall(apiCallCode);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int apiCallCode, Response<JsonObject> response) {
        switch (apiCallCode) {
            case INDICATOR_CALL_LOAD_TERM:
                if (response.body() != null) {
                    // get json object
                    JsonObject obj = response.body();
                    // The TypeToken keeps the List element type through erasure, so a "data" array
                    // of n objects becomes n list items in reply order.
                    List<BantuanObject.Data> objectList = AppUtils.getInstance().gsonFormatter().fromJson(obj.get("data"),
                            new TypeToken<List<BantuanObject.Data>>() {}.getType());

                    // initialize adapter to recycler
                    recyclerView.setAdapter(new com.alnolin.android.apps.bantuan.object.BantuanRecyclerAdapter(this,
                            objectList, false));

                    // stop refreshing
                    swipeContainer.setRefreshing(false);

                    // set layout
                    defaultLayout.setVisibility(View.GONE);
                    // A fresh adapter replaces the previous one on every success, and only this
                    // path hides the placeholder layout.
                    swipeContainer.setVisibility(View.VISIBLE);
                } else {
                    // A null body becomes a failure carrying the empty-data message.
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
            // The spinner is stopped here both for network failures and for the null-body case
            // above.
            case INDICATOR_CALL_LOAD_TERM:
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
