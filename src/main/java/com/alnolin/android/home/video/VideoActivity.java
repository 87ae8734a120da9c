/*
 * Lists videos page by page in a vertical RecyclerView, loading the next page when the last row
 * becomes fully visible and reloading from page 1 on swipe-to-refresh. Each load goes through the
 * base class's initApiCall, which asks getCall for the request built from the current page.
 * Results are appended in doOnApiCallSuccess, and doOnApiCallFinish clears the loading flag and
 * the refresh spinner. The fields page, isLoading and isReachEnd are shared by the scroll
 * listener, the refresh listener and these callbacks. The screen's views also get a default font
 * through ViewPump and Calligraphy.
 */
package com.alnolin.android.home.video;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoActivity extends ApiSupportedActivity {

    public static final int INDICATOR_LOAD_VIDEO = 1;
    public RecyclerView videoRrecycler;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter is given this same list instance, so changes here followed by
     * notifyDataSetChanged show on screen; reassigning the field would break that link.
     */
    public List<Video> videoList = new ArrayList<>();
    /**
     * Set once a short page arrives and reset only by swipe-to-refresh; while true, scrolling
     * requests no more pages.
     */
    public boolean isReachEnd = false;
    public int page = 1;
    /**
     * True from each request until doOnApiCallFinish, so scrolling cannot start a second load
     * while one is pending.
     */
    private boolean isLoading = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors act on views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        // Registers a Calligraphy interceptor with the default font path and the fontPath
        // attribute used to pick per-view fonts.
        ViewPump.Builder builder= ViewPump.builder();
        builder.addInterceptor(
            new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/gotham-regular.otf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        );

        ViewPump.init(builder.build());

        initToolbar((Toolbar) findViewById(R.id.video_toolbar), "Video Sehat");
        videoRrecycler = (RecyclerView) findViewById(R.id.video_recycler);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.video_swipe_refresh_layout);
        videoRrecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.VERTICAL, false));
        videoRrecycler.setHasFixedSize(false);
        videoRrecycler.setNestedScrollingEnabled(true);
        videoRrecycler.setAdapter(new VideoRecyclerAdapter(act(), videoList, true));
        videoRrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with 10 videos loaded, the check fires when position 9 is fully visible
                // and page goes up by one. With an empty list both sides are -1, since -1 is also
                // RecyclerView.NO_POSITION, so a scroll event then requests a page as well.
                if (!isReachEnd && !isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == videoList.size()-1){
                    loadMoreVideo(false);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before the reload. The list is cleared first so page 1 replaces
                // the old items instead of being appended. The adapter is notified of the cleared
                // list right away.
                isReachEnd = false;
                page = 1;
                videoList.clear();
                videoRrecycler.getAdapter().notifyDataSetChanged();
                isLoading = true;
                initApiCall(INDICATOR_LOAD_VIDEO);
            }
        });
        // Initial load of page 1; isLoading is raised first so a scroll event cannot request page
        // 2 at the same time.
        isLoading = true;
        initApiCall(INDICATOR_LOAD_VIDEO);
    }

    /**
     * isRefresh true resets page to 1 but leaves videoList as is; the refresh listener performs
     * its own full reset instead.
     */
    public void loadMoreVideo(boolean isRefresh){
        // Example: page 3 becomes 4 when called with false.
        page = isRefresh ? 1 : page+1;
        isLoading = true;
        initApiCall(INDICATOR_LOAD_VIDEO);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator){
            case INDICATOR_LOAD_VIDEO:
                // Expects the body to carry a "data" array of video objects.
                JsonArray datas = response.body().get("data").getAsJsonArray();
                // The TypeToken supplies the generic List<Video> type that Gson cannot infer from
                // a class literal.
                List<Video> temps = AppUtils.getInstance().gsonFormatter().fromJson(datas, new TypeToken<List<Video>>() {}.getType());
                videoList.addAll(temps);
                videoRrecycler.getAdapter().notifyDataSetChanged();
                // A page with fewer than 5 videos is taken as the last one.
                if (temps.size() < 5) isReachEnd = true;
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        switch (indicator){
            case INDICATOR_LOAD_VIDEO:
                // Stops the swipe spinner and reopens the scroll trigger once the load is over.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                break;
            default:
                super.doOnApiCallFinish(indicator);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator){
            case INDICATOR_LOAD_VIDEO:
                // page is read when the call is built, so it must be updated before initApiCall.
                return getApiService().videoSehat(this.page);
        }
        return super.getCall(indicator);
    }
}
