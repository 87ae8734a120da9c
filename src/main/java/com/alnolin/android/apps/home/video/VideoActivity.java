/*
 * Shows a vertical, pull-to-refresh list of videos fetched from the server one page at a time. The
 * adapter holds the same videoList object this activity fills, so each change is followed by
 * notifyDataSetChanged. page picks the page that getCall requests, isLoading blocks a second
 * request while one is running, and isReachEnd stops paging after a short page. The success
 * handler appends the parsed items, and the finish handler clears isLoading and the refresh
 * spinner.
 */
package com.alnolin.android.apps.home.video;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoActivity extends ApiSupportedActivity {

   private static final int INDICATOR_LOAD_VIDEO = 1;

   SwipeRefreshLayout swipeRefreshLayout;
   /**
    * Shared with the adapter by reference; cleared on refresh and appended to after each
    * successful page.
    */
   List<Video> videoList = new ArrayList<>();
   RecyclerView videoRecycler;
   boolean isReachEnd = false;
   boolean isLoading = false;
   /**
    * Page that getCall requests next; it starts at 1 and is set back to 1 on refresh.
    */
   int page = 1;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.video_activity);

      // Sets the default font that the Calligraphy interceptor applies to views inflated through
      // the context wrapped in attachBaseContext.
      ViewPump.init(ViewPump.builder()
         .addInterceptor(new CalligraphyInterceptor(
            new CalligraphyConfig.Builder()
               .setDefaultFontPath("fonts/gotham-regular.otf")
               .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
               .build()))
         .build());

      initToolbar((Toolbar) findViewById(R.id.toolbar), "Video Sehat", true);
      videoRecycler = findViewById(R.id.video_recycler);

      swipeRefreshLayout = findViewById(R.id.video_swipe_refresh_layout);

      videoRecycler.setLayoutManager(new LinearLayoutManager(act(), LinearLayoutManager.VERTICAL, false));
      videoRecycler.setHasFixedSize(false);
      videoRecycler.setNestedScrollingEnabled(true);
      videoRecycler.setAdapter(new VideoRecyclerAdapter(act(), videoList, true));
      videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
         }

         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Load the next page once the last item is fully visible
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Once a short page has arrived, further scrolling requests nothing more; nor while a
            // page is still loading.
            if (isReachEnd || isLoading) return;
            // The check compares an index with the list size; with ten videos loaded, the next
            // page is requested once item 9 is fully on screen.
            if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == videoList.size() - 1) {
               loadMoreVideo(false);
            }
         }
      });
      // Refresh starts again from page 1 with an empty list and clears isReachEnd, so paging works
      // again after the end was reached.
      swipeRefreshLayout.setOnRefreshListener(() -> {
         isReachEnd = false;
         page = 1;
         videoList.clear();
         if (videoRecycler.getAdapter() != null) videoRecycler.getAdapter().notifyDataSetChanged();
         isLoading = true;
         initApiCall(INDICATOR_LOAD_VIDEO);
      });

      // isLoading is set before the first request, so scrolling cannot start a second request
      // while this one runs.
      isLoading = true;
      initApiCall(INDICATOR_LOAD_VIDEO);
   }

   @Override
   protected void attachBaseContext(Context newBase) {
      super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
   }

   public void loadMoreVideo(boolean isRefresh) {
      // page moves forward before the call starts, because getCall reads it when it builds the
      // request; passing true restarts at page 1.
      page = isRefresh ? 1 : page + 1;
      isLoading = true;
      initApiCall(INDICATOR_LOAD_VIDEO);
   }

   @Override
   protected Call<JsonObject> getCall(int indicator) {
      if (indicator == INDICATOR_LOAD_VIDEO) {
         return getApiService().videoSehat(page);
      }
      return super.getCall(indicator);
   }

   @Override
   protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
      if (indicator == INDICATOR_LOAD_VIDEO) {
         if(response.body() != null) {
            // Expects the body to hold a data array, and each element is mapped to a Video by the
            // app's Gson instance.
            JsonArray dataArray = response.body().get("data").getAsJsonArray();
            List<Video> video = AppUtils.getInstance().gsonFormatter().fromJson(dataArray, new TypeToken<List<Video>>() {}.getType());
            this.videoList.addAll(video);
            // For example, a page of 3 ends paging, while a page of exactly 5 lets the next scroll
            // request another page, which ends paging if it comes back with fewer than 5 items.
            if(videoRecycler.getAdapter() != null) videoRecycler.getAdapter().notifyDataSetChanged();
            // A page with fewer than 5 items is the last one
            if(video.size() < 5) isReachEnd = true;
         } else {
            // A response without a body goes through the same failure path, with the empty-data
            // message.
            doOnApiCallFail(indicator, ContextCompat.getString(this, R.string.error_empty_data));
         }
      } else
         super.doOnApiCallSuccess(indicator, response);
   }

   @Override
   protected void doOnApiCallFinish(int indicator) {
      // Runs after success and failure alike, so a failed page neither blocks paging nor keeps
      // the refresh spinner going.
      if (indicator == INDICATOR_LOAD_VIDEO) {
         isLoading = false;
         swipeRefreshLayout.setRefreshing(false);
      }
      super.doOnApiCallFinish(indicator);
   }

}
