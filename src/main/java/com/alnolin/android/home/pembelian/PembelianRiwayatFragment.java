/*
 * Shows a paged purchase history of Transaction objects and switches between four view states:
 * default, reload, no result and the list itself. Loading is handed to the host MenuActivity
 * through loadMoreTransaction(reset, "riwayat"). Its results come back through addTransactionList,
 * which appends to or replaces the shared list, notifies the adapter and picks a state through
 * refreshLayout. setActivity must be called before onCreateView, because the adapter and layout
 * manager are built with whatever activity is set at that moment. transactionReachEnd stops
 * further paging and decides whether the load-more spinner is hidden after a batch arrives.
 */
package com.alnolin.android.home.pembelian;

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
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;

import java.util.ArrayList;

public class PembelianRiwayatFragment extends Fragment {

    /**
     * Null until setActivity is called. Every loading path checks it for null first, so a missing
     * host turns scroll, reload and swipe into no-ops.
     */
    public MenuActivity activity;

    /**
     * The same list instance is handed to the adapter, so clear and addAll in addTransactionList
     * show up after notifyDataSetChanged without replacing the adapter's data.
     */
    public ArrayList<Transaction> transactionList = new ArrayList<>();
    public TransactionListRecyclerAdapter adapter;

    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManagerRiwayat;
    public EndlessScrollListener endless;
    /**
     * In this class only the swipe refresh writes this flag, and it sets it to false; while it is
     * true, onLoadMore requests nothing.
     */
    public boolean transactionReachEnd = false;
    public View loadMoreProgress;

    public SwipeRefreshLayout swipeContainer;

    public View noResultLayout;
    public FrameLayout mainLayout;
    public Button menuBelanja;
    public RelativeLayout defaultLayout;
    public View reloadLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pembelian_riwayat_fragment, container, false);

        DebugUtils.getInstance().v("onCreate: PembelianRiwayatFragment");

        defaultLayout = (RelativeLayout) view.findViewById(R.id.home_fragment_pembelian_riwayat_default);
        reloadLayout = view.findViewById(R.id.home_fragment_pembelian_riwayat_reload);

        noResultLayout = view.findViewById(R.id.home_fragment_pembelian_riwayat_no_result_layout);
        mainLayout = (FrameLayout) view.findViewById(R.id.home_fragment_pembelian_riwayat_main);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.home_fragment_pembelian_riwayat_swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_fragment_pembelian_riwayat_recycler);
        loadMoreProgress = view.findViewById(R.id.home_fragment_pembelian_riwayat_load_more);

        menuBelanja = (Button) view.findViewById(R.id.home_fragment_pembelian_riwayat_button_belanja);

        // The adapter and layout manager capture the current activity value, so a later
        // setActivity does not reach them.
        adapter = new TransactionListRecyclerAdapter(activity, transactionList);
        linearLayoutManagerRiwayat = new LinearLayoutManager(activity);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManagerRiwayat);
        recyclerView.setHasFixedSize(false);
        // When scrolling nears the end this asks for the next page with reset false, so the new
        // rows are appended; it is skipped once the end is reached.
        endless = new EndlessScrollListener(linearLayoutManagerRiwayat) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(!transactionReachEnd) {
                    if(activity != null) activity.loadMoreTransaction(false, "riwayat");
                }
            }
        };
        recyclerView.addOnScrollListener(endless);

        menuBelanja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTransaction = new Intent(getActivity(), MenuActivity.class);
                startActivity(intentTransaction);
            }
        });

        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the default state first, then requests a full reload with reset true, so
                // the returned batch replaces the list.
                if(activity != null) {
                    refreshLayout("default");
                    activity.loadMoreTransaction(true, "riwayat");
                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared so paging can resume on the fresh list that the reset load will bring.
                transactionReachEnd = false;

                if(activity != null) {
                    // If the list is empty, refreshLayout shows the no-result state instead,
                    // because its empty-list check comes before the "loading" check.
                    refreshLayout("loading");
                    activity.loadMoreTransaction(true, "riwayat");


                }
            }
        });

        return view;

    }

    /**
     * An empty type matches no named state, so the outcome depends only on the list size:
     * no-result when it is empty, otherwise the list with the spinner.
     */
    public void refreshLayout() {
        refreshLayout("");
    }

    public void addTransactionList(ArrayList<Transaction> transactionList, boolean clearFirst) {
        // A batch that arrives after the host has gone or is finishing is dropped rather than
        // touching views.
        if(activity == null || activity.isFinishing()) {
            return;
        }

        if(this.transactionList == null || adapter == null || transactionList == null) {
            return;
        }

        // For example, with 10 rows, clearFirst false and 5 incoming rows the list ends with 15
        // rows; with clearFirst true it ends with 5.
        if(clearFirst) this.transactionList.clear();

        this.transactionList.addAll(transactionList);
        adapter.notifyDataSetChanged();
        refreshLayout();

        // The list state from refreshLayout has just made the spinner visible, so it is hidden
        // again only when no more pages will come.
        if(loadMoreProgress != null && transactionReachEnd) loadMoreProgress.setVisibility(View.GONE);
        // Ends the pull-to-refresh indicator started by onRefresh once data has arrived.
        if(swipeContainer != null && swipeContainer.isRefreshing()) swipeContainer.setRefreshing(false);

    }

    public void setActivity(MenuActivity activity) {
        this.activity = activity;
    }

    /**
     * type must not be null, since equalsIgnoreCase is called on it. The branches are checked in
     * order, so "default" and "reload" apply even when the list is empty, while an empty list
     * overrides "loading" and any other value.
     */
    public void refreshLayout(String type) {
        if(type.equalsIgnoreCase("default")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.GONE);
        } else if(type.equalsIgnoreCase("reload")) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.VISIBLE);
        } else if(transactionList.size() <= 0) {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
        } else if(type.equalsIgnoreCase("loading")) {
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
        }
    }
}
