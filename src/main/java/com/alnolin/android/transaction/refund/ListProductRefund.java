/*
 * Fragment that lists refund transactions, with pull-to-refresh, endless scrolling and a
 * tap-to-reload view. It fetches nothing itself: each load goes through the MenuActivity given to
 * setActivity, calling loadMoreTransaction with "refund". Results return through
 * addTransactionList, which replaces or extends transactionList, notifies the adapter and lets
 * refreshLayout pick the visible view. transactionReachEnd stops further page requests, and the
 * swipe refresh clears it. setActivity must come before onCreateView and onResume, since the
 * adapter, the layout manager and onResume use activity.
 */
package com.alnolin.android.transaction.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListProductRefund extends Fragment {

    /**
     * Callbacks and addTransactionList check this for null, but onResume does not.
     */
    public MenuActivity activity;

    public TransactionListRecyclerAdapter adapter;
    public EndlessScrollListener endless;
    public LinearLayoutManager linearLayoutManagerRefund;
    /**
     * Handed to the adapter by reference. Changes should go through addTransactionList so the
     * adapter is notified.
     */
    public ArrayList<Transaction> transactionList = new ArrayList<>();
    /**
     * Shown or hidden together by refreshLayout through LayoutUtils: the recycler and the
     * load-more spinner.
     */
    public List<View> layoutRecycler = new ArrayList<>();

    public Button menuBelanja;
    public FrameLayout mainLayout;
    public RecyclerView recyclerView;
    public RelativeLayout defaultLayout;
    public SwipeRefreshLayout swipeContainer;
    public View reloadLayout, loadMoreProgress, noResultLayout;

    /**
     * While true, onLoadMore requests nothing and addTransactionList hides the load-more spinner.
     * Only the swipe refresh here sets it back to false.
     */
    public boolean transactionReachEnd = false;

    /**
     * clear=true replaces the list and false appends to it. With 10 items, adding 5 gives 15 when
     * clear is false and 5 when it is true. Nothing changes while the activity is missing or
     * finishing, or while any of the lists or the adapter is null.
     */
    public void addTransactionList(ArrayList<Transaction> newTransactionList, boolean clear) {
        if (activity != null && !activity.isFinishing()) {
            if (transactionList != null && adapter != null && newTransactionList != null) {

                if (clear) {
                    transactionList.clear();
                }

                transactionList.addAll(newTransactionList);
                adapter.notifyDataSetChanged();

                // Called with no keyword, so the view depends only on whether the list is now
                // empty.
                refreshLayout();

                // stop the load-more and refresh indicators
                if (loadMoreProgress != null && transactionReachEnd) {
                    loadMoreProgress.setVisibility(View.GONE);
                }
                if (swipeContainer != null && swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refund_fragment, container, false);

        DebugUtils.getInstance().v("onCreate: ListProductRefund");

        // layout
        defaultLayout = (RelativeLayout) view.findViewById(R.id.refund_fragment_default);
        reloadLayout = view.findViewById(R.id.refund_fragment_reload);
        noResultLayout = view.findViewById(R.id.refund_fragment_no_result_layout);
        mainLayout = (FrameLayout) view.findViewById(R.id.refund_fragment_main);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.refund_fragment_swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.refund_fragment_recycler);

        loadMoreProgress = view.findViewById(R.id.refund_fragment_load_more);

        // for hide and show
        layoutRecycler.add(recyclerView);
        layoutRecycler.add(loadMoreProgress);

        menuBelanja = (Button) view.findViewById(R.id.refund_fragment_button_belanja);

        // adapter
        adapter = new TransactionListRecyclerAdapter(activity, transactionList);
        linearLayoutManagerRefund = new LinearLayoutManager(activity);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManagerRefund);
        recyclerView.setHasFixedSize(false);

        endless = new EndlessScrollListener(linearLayoutManagerRefund) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!transactionReachEnd && activity != null) {
                    activity.loadMoreTransaction(false, "refund");
                }
            }
        };
        recyclerView.addOnScrollListener(endless);

        menuBelanja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                startActivity(intent);
            }
        });

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    // Switches to the default layout before the request so the reload view gives
                    // feedback at once.
                    refreshLayout("default");
                    activity.loadMoreTransaction(true, "refund");
                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so that scrolling can load pages again after a refresh.
                transactionReachEnd = false;

                if (activity != null) {
                    refreshLayout("loading");
                    activity.loadMoreTransaction(true, "refund");
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests with true on every resume, including when coming back from another screen.
        activity.loadMoreTransaction(true, "refund");
    }

    public void refreshLayout() {
        refreshLayout("");
    }

    /**
     * "default" shows the default and reload views. "reload" shows the reload view and the
     * spinner. Any other value shows the no-result view when the list is empty. With items
     * present, "loading" shows only the default view, and anything else shows the list. Keywords
     * are compared case-insensitively, and a null argument throws. For example, "" with 3 items
     * shows the swipe container, the recycler and the spinner.
     */
    public void refreshLayout(String pilihan) {
        if (pilihan.equalsIgnoreCase("default")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.GONE);
        } else if (pilihan.equalsIgnoreCase("reload")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.VISIBLE);
        } else if (transactionList.size() <= 0) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
        } else {
            if (pilihan.equalsIgnoreCase("loading")) {
                AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
                AppUtils.getInstance().setVisibility(loadMoreProgress, View.GONE);
            } else {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(swipeContainer, View.VISIBLE);
                AppUtils.getInstance().setVisibility(loadMoreProgress, View.VISIBLE);

                LayoutUtils.getInstance().setVisibility(layoutRecycler, transactionList.size() > 0);
            }
        }
    }

    public void setActivity(MenuActivity activity) {
        this.activity = activity;
    }

}
