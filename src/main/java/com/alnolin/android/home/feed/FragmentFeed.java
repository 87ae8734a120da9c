/*
 * Shows a paged feed list for a host MenuActivity and switches among four overlapping layouts: a
 * default panel, a reload prompt, a no-result view and the main list. The host injects itself
 * through setActivity, fetches pages and passes them back through addPageList. addPageList fills
 * feedList, which is the same list the adapter renders, and then lets refreshLayout pick the
 * visible layout. Scrolling near the end and tapping the reload prompt both call the host's
 * loadMoreFeed, so this class only asks the host for data.
 */
package com.alnolin.android.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;

import java.util.ArrayList;

public class FragmentFeed extends BaseFragment {
    public MenuActivity activity;
    public RecyclerView recyclerView;
    public View loadMoreProgress;
    public RelativeLayout defaultLayout;
    public FrameLayout mainLayout;
    public View reloadLayout, noResultLayout;
    public SwipeRefreshLayout swipeContainer;
    public LinearLayoutManager linearLayoutManager;
    public FeedListRecyclerAdapter adapter;
    public EndlessScrollListener endless;
    public Account account;

    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    public ArrayList<Feed> feedList = new ArrayList<>();
    /**
     * Read by the scroll listener and by addPageList: once true, scroll-triggered loads stop and
     * the bottom progress view gets hidden.
     */
    public boolean pageReachEnd = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_feed, container, false);
        DebugUtils.getInstance().v("onCreate: FragmentFeed");

        defaultLayout = (RelativeLayout) view.findViewById(R.id.home_fragment_feed_default);
        reloadLayout = view.findViewById(R.id.home_fragment_feed_reload);
        noResultLayout = view.findViewById(R.id.home_fragment_feed_no_result_layout);

        mainLayout = (FrameLayout) view.findViewById(R.id.home_fragment_feed_main);

        recyclerView = (RecyclerView) view.findViewById(R.id.home_fragment_feed_recycler);
        loadMoreProgress = view.findViewById(R.id.home_fragment_feed_load_more);

        account  = act().getDbHelper().getLoggedinAccount();
        // The adapter and layout manager get whatever activity holds at this moment, so
        // setActivity is expected to run before the view is created.
        adapter = new FeedListRecyclerAdapter(activity, feedList, account);

        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(false);
        endless = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // No request is made after the end is reached or while no host activity is set.
                if (!pageReachEnd && activity != null) {
                    activity.loadMoreFeed(false);
                }
            }
        };

        recyclerView.addOnScrollListener(endless);

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    // Resets the listener's stored item count so it counts again from a list that
                    // restarts from scratch, then shows the default panel before the host
                    // refetches.
                    endless.previousTotalItemCount = 0;
                    refreshLayout("default");
                    activity.loadMoreFeed(true);
                }
            }
        });

        return view;
    }

    public void setActivity(MenuActivity activity){
        this.activity = activity;
    }
    public void refreshLayout(){
        refreshLayout("");
    }

    /**
     * Checks in this order: "default" shows the default panel and reload prompt, "reload" shows
     * only the reload prompt, otherwise an empty feedList shows no-result, "loading" shows the
     * default panel, and anything else shows the main list. The cause is compared
     * case-insensitively. Because the empty check comes before "loading", refreshLayout("loading")
     * with zero items shows the no-result view.
     */
    public void refreshLayout(String showCause) {
        if (showCause.equalsIgnoreCase("default")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout,View.GONE );
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        }else if (showCause.equalsIgnoreCase("reload")){
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout,View.GONE );
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        } else if (feedList.size() <= 0) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout,View.VISIBLE );
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        }else if (showCause.equalsIgnoreCase("loading")){
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout,View.GONE );
        }
        else {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout,View.GONE );
            AppUtils.getInstance().setVisibility(mainLayout, View.VISIBLE);
        }
    }

    /**
     * Returns without change if the host is missing or finishing, the adapter is not built yet, or
     * no page is passed. When cleared is true the current items are replaced; when false the page
     * is appended. After a full rebind, refreshLayout() with no cause shows no-result for an empty
     * list or the main list otherwise.
     */
    public void addPageList(ArrayList<Feed> feedList, boolean cleared) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (this.feedList == null || adapter == null){
            return;
        }
        if (feedList == null){
            return;
        }
        if (cleared){
            this.feedList.clear();
        }
        this.feedList.addAll(feedList);
        adapter.notifyDataSetChanged();
        refreshLayout();
        // The bottom progress view is hidden only once pageReachEnd is true; otherwise it is left
        // for the next page.
        if (loadMoreProgress!= null && pageReachEnd) {
            loadMoreProgress.setVisibility(View.GONE);
        }
    }


}
