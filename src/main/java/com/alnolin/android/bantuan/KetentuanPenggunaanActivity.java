/*
 * Loads a list of help entries from the server and shows them in a RecyclerView inside a
 * pull-to-refresh container. onCreate finds the views and wires the refresh gesture, then loadData
 * starts the spinner, declares "data" as the required field and launches the request for this
 * screen's indicator. getCall maps that indicator to getKetentuanPenggunaan. The success handler
 * parses "data" into BantuanObject.Data entries and swaps the placeholder layout for the list, and
 * the finish handler stops the spinner. Each override hands other indicators to the base class.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.bantuan.object.BantuanObject;
import com.alnolin.android.bantuan.object.BantuanRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KetentuanPenggunaanActivity extends ApiSupportedActivity {

    private static final int INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN = 71;

    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;
    public RecyclerView recyclerView;

    private void loadData() {
        swipeContainer.setRefreshing(true);
        // Names "data" as the field this call needs, which is the same key the success handler
        // later reads.
        setCallRequiredField(INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN, "data");
        initApiCall(INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN);
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN) {
            swipeContainer.setRefreshing(false);

        } else {
            super.doOnApiCallFinish(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN) {
            // The TypeToken keeps the List<BantuanObject.Data> element type, which a plain class
            // literal would lose to erasure, so Gson builds typed entries from the "data" array.
            List<BantuanObject.Data> listKetentuanPenggunaan = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<BantuanObject.Data>>() {}.getType());
            // A new adapter is set on each success, so a refresh replaces the rows instead of
            // adding to them; false makes the adapter run filterUtf8 before fromHtml.
            recyclerView.setAdapter(new BantuanRecyclerAdapter(this, listKetentuanPenggunaan, false));
            defaultLayout.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_KETENTUAN_PENGGUNAAN) {
            return getApiService().getKetentuanPenggunaan();

        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_list_activity);

        DebugUtils.getInstance().v("onCreate: KetentuanPenggunaanActivity");

        Toolbar toolbar = findViewById(R.id.bantuan_list_activity_toolbar);
        defaultLayout = findViewById(R.id.bantuan_list_activity_layout_default);
        swipeContainer = findViewById(R.id.bantuan_list_activity_swipe);
        recyclerView = findViewById(R.id.bantuan_list_activity_recycler);

        initToolbar(toolbar, getString(R.string.ketentuan_penggunaan_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Runs after the views are found, since loadData touches swipeContainer at once.
        loadData();
    }

}
