/*
 * Shows a paged list of BillerTransaction entries that BillerMainActivity loads. The fragment owns
 * the list, the page counter and the end flag, and it asks the activity for either the first page
 * or the next page. The activity reports back through setTransactionList, setReachEnd and the
 * no-result and swipe methods. setActivity must be called before onCreateView, since the adapter,
 * the layout manager and the first load all use that activity.
 */
package com.alnolin.android.apps.biller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;

import java.util.ArrayList;
import java.util.List;

public class BillerFragmentHistory extends Fragment {
    FrameLayout mainLayout;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recycler;
    LinearLayout noResultLayout;

    BillerMainActivity billerMainActivity;
    BillerTransactionAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    boolean isReachEnd;
    int page;
    /**
     * List size at the last load-more request. A new request is made only once the list size
     * differs from it, which blocks repeated requests while a page is still loading.
     */
    int requestedSize;
    List<BillerTransaction> transactionList;

    public BillerFragmentHistory() {
        transactionList = new ArrayList<BillerTransaction>();
        isReachEnd = false;
        page = 1;
    }

    public void setActivity(BillerMainActivity billerMainActivity) {
        this.billerMainActivity = billerMainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.biller_fragment_history, container, false);

        mainLayout = (FrameLayout) fragmentView.findViewById(R.id.biller_fragment_history_main_layout);
        noResultLayout = (LinearLayout) fragmentView.findViewById(R.id.biller_fragment_history_no_result_layout);
        recycler = (RecyclerView) fragmentView.findViewById(R.id.biller_fragment_history_recycler);
        swipeLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.biller_fragment_history_swipe);

        adapter = new BillerTransactionAdapter(billerMainActivity, transactionList);

        linearLayoutManager = new LinearLayoutManager(billerMainActivity);
        recycler.setHasFixedSize(false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // pull-to-refresh only while the list is scrolled to the top
                swipeLayout.setEnabled(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);

            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the last item is fully visible
                if (!isReachEnd && transactionList.size() != requestedSize && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == transactionList.size() - 1) {
                    requestedSize = transactionList.size();
                    loadMoreData(false);
                }
            }
        });


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        loadData();

        return fragmentView;
    }

    /**
     * Restarts from page 1. It resets the paging state here and in the activity, empties the list
     * and redraws it, then asks the activity for the first page, so the new results are appended
     * to an empty list.
     */
    public void loadData() {
        page = 1;
        isReachEnd = false;
        billerMainActivity.setPage(1);
        requestedSize = 0;
        transactionList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        billerMainActivity.loadHistory();
    }

    public void loadMoreData(boolean refresh) {
        // With refresh false the page advances by one; true restarts at page 1, but the list is
        // not cleared here.
        page = refresh ? 1 : page + 1;
        billerMainActivity.loadMoreHistory(page);
    }

    public void setTransactionList(List<BillerTransaction> transactionList) {
        // Appends rather than replaces, so pages accumulate until loadData clears the list. The
        // view must already exist, since the refresh goes through recycler.
        this.transactionList.addAll(transactionList);
        recycler.getAdapter().notifyDataSetChanged();
    }

    public void setReachEnd(boolean isReachEnd) {
        this.isReachEnd = isReachEnd;
    }

    public void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoResultLayout() {
        noResultLayout.setVisibility(View.GONE);
    }

    public void hideSwipeLoading() {
        swipeLayout.setRefreshing(false);
    }
}
