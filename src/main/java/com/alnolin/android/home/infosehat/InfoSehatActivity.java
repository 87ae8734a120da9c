/*
 * Shows a scrolling list of health-info entries fetched from the API one page per call, all under
 * call id 71. getCall(71) builds the request for the current page, and the results arrive in
 * doOnApiCallSuccess or doOnApiCallFail. The scroll listener raises page and starts the next call,
 * and a failure undoes that raise. reachEnd stops further calls once a short page arrives.
 * infoSehatItems is the list the adapter renders, so it is only changed in place.
 */
package com.alnolin.android.home.infosehat;

import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InfoSehatActivity extends ApiSupportedActivity {

    public List<InfoSehat.Item> infoSehatItems = new ArrayList<>();
    public View progressBar, layoutMain, progressBarBottom;
    public RecyclerView recyclerView;

    /**
     * One-based page number sent with each request; raised before each next-page call.
     */
    public int page = 1;
    public boolean reachEnd = false;
    public EndlessScrollListener endless;
    /**
     * A page with fewer items than this is taken as the last one. For example, pages of 3, 3 and 2
     * items stop loading after page 3.
     */
    public static final int PER_PAGE_SHOULD_BE = 3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.infosehat_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar, "Info Sehat");

        progressBar = findViewById(R.id.progressBar);
        layoutMain = findViewById(R.id.layoutMain);
        progressBarBottom = findViewById(R.id.progressBarBottom);
        recyclerView = findViewById(R.id.recyclerView);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new InfoSehat.Adapter(this, infoSehatItems));

        endless = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // page is raised before the call so that getCall sends the new number; once
                // reachEnd is set, no call starts.
                if (!reachEnd) {
                    InfoSehatActivity.this.page++;
                    InfoSehatActivity.this.initApiCall(71);
                }
            }
        };
        recyclerView.addOnScrollListener(endless);

        // Loads page 1 straight away; the scroll listener only requests later pages.
        initApiCall(71);
    }

    @Override
    public Call<JsonObject> getCall(int id) {
        if (id == 71) {
            // Only a first-page load clears reachEnd and shows the bottom spinner again; later
            // pages leave both as they are.
            if (page == 1) {
                reachEnd = false;
                LayoutUtils.getInstance().setVisibility(progressBarBottom, true);
            }
            return getApiService().getInfoSehat(page);
        }
        return super.getCall(id);
    }

    @Override
    public void doOnApiCallFail(int callId, String failureMessage) {
        if (callId == 71) {
            // Only a first-page failure shows a dialog, and OK leaves the screen. A later page
            // failure steps the page back and frees the scroll listener, so the next scroll
            // requests it again.
            if (page == 1) {
                new MessageHelper(InfoSehatActivity.this).setMessage(failureMessage).setOkButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        InfoSehatActivity.this.onBackPressed();
                    }
                }).show();
            } else {
                page--;
                endless.resetState();
            }
        }

        // The base handling runs after the page bookkeeping above, for every call id.
        super.doOnApiCallFail(callId, failureMessage);
    }

    @Override
    public void doOnApiCallSuccess(int callId, Response<JsonObject> response) {
        // The base handling runs first; for call 71 the body is then parsed here.
        super.doOnApiCallSuccess(callId, response);
        if (callId == 71) {
            // A page-1 response replaces the list instead of adding to it.
            if (page == 1) {
                infoSehatItems.clear();
            }
            if (!response.body().has("info_sehat")) {
                return;
            }
            // Gson converts the info_sehat JSON array into Item objects through the app's shared
            // formatter; the TypeToken keeps the List element type that erasure would otherwise
            // lose.
            List<InfoSehat.Item> items = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body().get("info_sehat"),
                    new TypeToken<List<InfoSehat.Item>>(){}.getType()
            );

            if (items.size() < PER_PAGE_SHOULD_BE) {
                // a short page means there is nothing more to load
                reachEnd = true;
                LayoutUtils.getInstance().setVisibility(progressBarBottom, false);
            }

            infoSehatItems.addAll(items);

            recyclerView.getAdapter().notifyDataSetChanged();

            // After the first successful page, the full-screen spinner gives way to the list; on
            // later pages these calls leave the views unchanged.
            LayoutUtils.getInstance().setVisibility(progressBar, false);
            LayoutUtils.getInstance().setVisibility(layoutMain, true);
        }
    }
}
