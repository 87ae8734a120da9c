/*
 * Shows the paged purchase history list for the host activity, with pull-to-refresh and load-more
 * when the list is scrolled to its end. The fragment keeps the page number and loading flags
 * itself but delegates every fetch to the host. The host returns results through
 * setTransactionList, setReachEnd, the no-result methods and hideSwipeLoading. setActivity must be
 * called before the view is created, because onCreateView uses the host at once and starts the
 * first load.
 */
package com.alnolin.android.biller;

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

    public FrameLayout mainLayout;
    public LinearLayout noResultLayout;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeLayout;
    /**
     * This list is shared with the adapter. It is only ever appended to or cleared in place, so
     * the adapter's reference stays valid.
     */
    public List<BillerTransaction> transactionList = new ArrayList<>();
    public BillerTransactionAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public BillerMainActivity billerMainActivity;

    /**
     * isReachEnd stops further load-more requests. isLoadingMore blocks repeated triggers while a
     * page is pending, and is cleared only by setTransactionList, hideSwipeLoading or loadData.
     */
    public boolean isReachEnd = false;
    public int page = 1;
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biller_fragment_history, container, false);

        mainLayout = (FrameLayout) view.findViewById(R.id.biller_fragment_history_main_layout);
        noResultLayout = (LinearLayout) view.findViewById(R.id.biller_fragment_history_no_result_layout);
        recycler = (RecyclerView) view.findViewById(R.id.biller_fragment_history_recycler);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.biller_fragment_history_swipe);

        adapter = new BillerTransactionAdapter(billerMainActivity, transactionList);

        linearLayoutManager = new LinearLayoutManager(billerMainActivity);

        recycler.setHasFixedSize(false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is allowed only while the first row is fully visible. Without
                // this check, swiping down in the middle of the list would reload instead of
                // scrolling.
                swipeLayout.setEnabled(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (isReachEnd) {
                        // do nothing
                    } else if (!isLoadingMore && layoutManager.findLastCompletelyVisibleItemPosition() == transactionList.size() - 1) {
                        isLoadingMore = true;
                        loadMoreData(false);
                    }
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadData();
            }
        });

        loadData();

        return view;
    }

    public void setActivity(BillerMainActivity billerMainActivity) {
        this.billerMainActivity = billerMainActivity;
    }

    public void loadData() {
        // Resets paging and clears the shown rows before asking the host. Because
        // setTransactionList appends, skipping the clear would duplicate rows after a refresh.
        page = 1;
        isReachEnd = false;
        isLoadingMore = false;

        billerMainActivity.setPage(page);

        transactionList.clear();
        adapter.notifyDataSetChanged();
        billerMainActivity.loadHistory();
    }

    /**
     * With true the page returns to 1 without clearing the list; otherwise it advances by one.
     * Either way the host is asked to load that page.
     */
    public void loadMoreData(boolean isClearData) {
        if (isClearData) {
            page = 1;
        } else {
            page++;
        }

        billerMainActivity.loadMoreHistory(page);
    }

    /**
     * Appends rather than replaces, then releases the load-more guard so that the next page can be
     * requested.
     */
    public void setTransactionList(List<BillerTransaction> billerTransactionList) {
        transactionList.addAll(billerTransactionList);
        recycler.getAdapter().notifyDataSetChanged();
        isLoadingMore = false;
    }

    public void setReachEnd(boolean reachEnd) {
        isReachEnd = reachEnd;
    }

    public void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoResultLayout() {
        noResultLayout.setVisibility(View.GONE);
    }

    public void hideSwipeLoading() {
        swipeLayout.setRefreshing(false);
        isLoadingMore = false;
    }
}
