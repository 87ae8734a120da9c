/*
 * Shows a scrolling feed inside a fragment while its host activity fetches the pages, so the
 * fragment only keeps the rows and chooses which of four layouts is visible. initializeView wires
 * the adapter and an endless-scroll listener over feedList, then asks the host for the first page
 * with refresh set. The host returns results through addPageList, which replaces or appends rows,
 * notifies the adapter and calls refreshLayout to pick between the loading, reload, empty and main
 * views. pageReachEnd is public and is never set here; once true, scrolling stops requesting pages
 * and the bottom progress view is hidden.
 */
package com.alnolin.android.apps.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;

import java.util.ArrayList;

public class FragmentFeed extends BaseFragment {
    FeedListRecyclerAdapter adapter;
    EndlessScrollListener endless;
    Account account;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The adapter is built over this list and is notified after each change made to it in
     * addPageList.
     */
    public ArrayList<Feed> feedList = new ArrayList<>();
    /**
     * Read by the scroll listener and by addPageList; it is assigned from outside this class.
     */
    public boolean pageReachEnd = false;
    RecyclerView recyclerView;

    View loadMoreProgress, noResultLayout;
    public View reloadLayout;
    RelativeLayout defaultLayout;
    FrameLayout mainLayout;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {return inflater.inflate(R.layout.home_fragment_feed, container, false);}

    @Override protected void initializeView(View view) {
        super.initializeView(view);
        DebugUtils.getInstance().v("onCreate: FragmentFeed");

        defaultLayout   = view.findViewById(R.id.home_fragment_feed_default);
        reloadLayout    = view.findViewById(R.id.home_fragment_feed_reload);
        noResultLayout  = view.findViewById(R.id.home_fragment_feed_no_result_layout);
        mainLayout      = view.findViewById(R.id.home_fragment_feed_main);

        recyclerView    = view.findViewById(R.id.home_fragment_feed_recycler);
        loadMoreProgress= view.findViewById(R.id.home_fragment_feed_load_more);

        // The logged-in account from the activity's database helper is handed to the adapter.
        account = act().getDbHelper().getLoggedinAccount();
        adapter = new FeedListRecyclerAdapter(getHostActivity(), feedList, account);
        linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);

        // Each scroll-triggered load asks the host with refresh false, so results are appended;
        // nothing is requested once pageReachEnd is true.
        endless = new EndlessScrollListener(linearLayoutManager) {
            @Override public void onLoadMore(int page, int totalItemsCount) {
                if(!pageReachEnd) {
                    getHostActivity().loadMoreFeed(false);
                }
            }
        };
        recyclerView.addOnScrollListener(endless);

        // Retry zeroes the listener's stored previous item count and shows the loading view before
        // a refresh that clears feedList and starts again from the first page.
        reloadLayout.setOnClickListener(clickedView -> {
            endless.previousTotalItemCount = 0;
            refreshLayout("default");
            getHostActivity().loadMoreFeed(true);
        });

        // The first load uses refresh true, so the list is cleared before the first rows are
        // added.
        getHostActivity().loadMoreFeed(true);
    }

    /**
     * The whole call is dropped if the fragment is detached, the activity is finishing or items is
     * null. Example: with 25 rows, a 10-item page and refresh true leaves 10 rows; with refresh
     * false it leaves 35.
     */
    public void addPageList(ArrayList<Feed> items, boolean refresh) {
        if(isAdded() && !getHostActivity().isFinishing() && feedList != null && adapter != null && items != null) {
            if (refresh) {
                feedList.clear();
            }
            feedList.addAll(items);
            adapter.notifyDataSetChanged();
            refreshLayout();
            // The bottom progress view is only hidden once the end is reached; otherwise its
            // visibility is left as it is.
            if (loadMoreProgress != null && pageReachEnd)
                loadMoreProgress.setVisibility(View.GONE);
        }
    }

    public void refreshLayout() {refreshLayout("");}
    /**
     * Modes are matched ignoring case; any mode other than default or reload, including the empty
     * one from the no-argument form, is resolved by whether feedList has rows.
     */
    public void refreshLayout(String mode) {
        if(mode.equalsIgnoreCase("default")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        } else if(mode.equalsIgnoreCase("reload")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        } else {
            // With no rows the empty-result view wins over any mode, including loading.
            if (feedList.isEmpty()) {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
                AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
            } else {
                // Loading over existing rows shows the loading view and leaves mainLayout's
                // visibility as it is.
                if(mode.equalsIgnoreCase("loading")) {
                    AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
                    AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                    AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                } else {
                    AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                    AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                    AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                    AppUtils.getInstance().setVisibility(mainLayout, View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns null when the fragment is not attached to a MenuActivity.
     */
    private MenuActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MenuActivity ? (MenuActivity) activity : null;
    }

}
