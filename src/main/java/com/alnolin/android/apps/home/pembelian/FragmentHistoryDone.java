/*
 * Shows a paged list of finished ("riwayat") transactions whose data the hosting MenuActivity
 * fetches. The fragment never loads data itself: it asks the host through
 * loadMoreTransaction(reset, "riwayat"), and the host sends results back through
 * addTransactionList. That method changes transactionList in place and then picks one of four
 * screen states with refreshLayout. Paging requests stop while transactionReachEnd is true; the
 * shown code only ever clears that flag. The scroll listener is attached only when loadData runs.
 */
package com.alnolin.android.apps.home.pembelian;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.konsultasi.RiwayatKonsultasiActivity;
import com.alnolin.android.apps.transaction.list.TransactionListRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing finished purchase transactions.
 */
public class FragmentHistoryDone extends Fragment {
    /**
     * Handed to the adapter when the view is created and afterwards changed only in place by
     * addTransactionList; refreshLayout reads whether it is empty.
     */
    public ArrayList<com.alnolin.android.apps.transaction.Transaction> transactionList = new ArrayList<>();
    TransactionListRecyclerAdapter adapter;
    EndlessScrollListener endless;
    RecyclerView recyclerView;
    RelativeLayout loadingLayout;
    View noResultLayout;
    public View reloadLayout;
    SwipeRefreshLayout swipeMainLayout;
    TextView tvBadge;
    ConstraintLayout btnTelemedicine;
    Button menuBelanja;
    public ProgressBar progressBar;
    /**
     * Holds only the recycler, so LayoutUtils can toggle it as a group in refreshLayout.
     */
    List<View> layoutRecycler = new ArrayList<>();
    /**
     * While true, reaching the end of the list requests no further page. A swipe refresh or
     * loadData sets it back to false.
     */
    public boolean transactionReachEnd = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.history_done_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugUtils.getInstance().v("onCreate: FragmentHistoryDone");

        loadingLayout=view.findViewById(R.id.loadingLayout);
        reloadLayout=view.findViewById(R.id.reloadLayout);
        noResultLayout=view.findViewById(R.id.noResultLayout);
        swipeMainLayout = view.findViewById(R.id.swipeMainLayout);
        recyclerView = view.findViewById(R.id.home_fragment_pembelian_riwayat_recycler);
        btnTelemedicine = view.findViewById(R.id.cl_telemedicine);
        tvBadge = view.findViewById(R.id.tv_badge_messages);
        progressBar = view.findViewById(R.id.product_list_activity_load_more);
        // Cleared before adding so that a recreated view does not leave the old recycler in the
        // group.
        layoutRecycler.clear();
        layoutRecycler.add(recyclerView);
        menuBelanja = view.findViewById(R.id.buttonBelanja);

        // Built with the host activity, which is null when the fragment is not inside a
        // MenuActivity, and the shared transaction list.
        adapter = new TransactionListRecyclerAdapter(getHostActivity(), transactionList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // On each page request from the scroll listener, shows the footer progress bar and asks
        // the host for a non-reset page; showProgress(false) hides the bar again.
        endless = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(!transactionReachEnd) {
                    progressBar.setVisibility(View.VISIBLE);

                    getHostActivity().loadMoreTransaction(false, "riwayat");
                }
            }
        };

        menuBelanja.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), MenuActivity.class));
        });

        // Retry from the reload panel shows the loading panel and requests a reset first page;
        // unlike swipe refresh, it leaves transactionReachEnd as it is.
        reloadLayout.setOnClickListener(view1 -> {
            refreshLayout("loading");
            getHostActivity().loadMoreTransaction(true, "riwayat");
        });

        // Clears the end flag before the reset load so paging can resume; addTransactionList stops
        // the spinner once data arrives.
        swipeMainLayout.setOnRefreshListener(() -> {
            transactionReachEnd = false;
            refreshLayout("loading");
            getHostActivity().loadMoreTransaction(true, "riwayat");
        });
    }

    /**
     * isReset true replaces the list, as for a first page or a refresh, while false appends. For
     * example, with 10 rows shown, a page of 10 gives 20 rows when isReset is false and 10 rows
     * when it is true. trans must be non-null because addAll is called on it.
     */
    public void addTransactionList(ArrayList<com.alnolin.android.apps.transaction.Transaction> trans, boolean isReset) {
        // Results that arrive after the fragment is detached are dropped, since the later steps
        // touch views and the host.
        if (!isAdded()) return;
        // A finishing host, or a call made before onViewCreated built the adapter, ends in the
        // no-result state and leaves the list untouched.
        if (getHostActivity().isFinishing() || adapter == null) {
            refreshLayout("noresult");
            return;
        }

        if (transactionList == null) {
            refreshLayout("noresult");
            return;
        }

        if (isReset) {
            transactionList.clear();
        }

        transactionList.addAll(trans);
        // Rebinds everything, because the list may have been cleared as well as appended to.
        adapter.notifyDataSetChanged();

        if (transactionList != null && !transactionList.isEmpty())
            refreshLayout("");
        else
            refreshLayout("noresult");
        if (swipeMainLayout != null && swipeMainLayout.isRefreshing())
            swipeMainLayout.setRefreshing(false);
        // Rebinds the telemedicine card after each result so its badge follows the host's current
        // count.
        showBadgeTelemedicine();
    }

    /**
     * Makes the telemedicine card open consultation history and shows tvBadge only while the
     * host's consulActiveCount is above zero.
     */
    public void showBadgeTelemedicine() {
        if (!isAdded() || getHostActivity().isFinishing()) {
            return;
        }

        if (btnTelemedicine != null) {
            btnTelemedicine.setOnClickListener(view -> {
                startActivity(new Intent(getHostActivity(), RiwayatKonsultasiActivity.class));
            });
        }
        LayoutUtils.getInstance().setVisibility(tvBadge, getHostActivity().consulActiveCount > 0);
    }

    /**
     * Modes are compared case-insensitively. "noresult", "reload" and "loading" each show their
     * own panel and hide the swipe container. Any other string, such as "", shows the swipe
     * container, and the recycler inside it only when the list is non-empty. mode must be
     * non-null.
     */
    public void refreshLayout(String mode) {
        if (mode.equalsIgnoreCase("noresult")) {
            AppUtils.getInstance().setVisibility(loadingLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.GONE);
        } else if (mode.equalsIgnoreCase("reload")) {
            AppUtils.getInstance().setVisibility(loadingLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.GONE);
        } else if (mode.equalsIgnoreCase("loading")) {
            AppUtils.getInstance().setVisibility(loadingLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.GONE);

        } else {
            AppUtils.getInstance().setVisibility(loadingLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.VISIBLE);

            LayoutUtils.getInstance().setVisibility(layoutRecycler, !transactionList.isEmpty());
        }
    }

    /**
     * Restarts paging and requests a reset first page. Before onViewCreated, recyclerView and
     * endless are null, so nothing happens.
     */
    public void loadData() {
        if (recyclerView != null && endless != null) {
            // Removing every listener first keeps endless from being attached twice when loadData
            // runs again.
            recyclerView.clearOnScrollListeners();
            endless.resetState();
            recyclerView.addOnScrollListener(endless);
            transactionReachEnd = false;

            getHostActivity().loadMoreTransaction(true, "riwayat");
        }
    }

    public void showProgress(boolean isShow) {
        if (progressBar != null) {
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null when the fragment is detached or is hosted by another activity.
     */
    @Nullable
    private MenuActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MenuActivity ? (MenuActivity) activity : null;
    }
}
