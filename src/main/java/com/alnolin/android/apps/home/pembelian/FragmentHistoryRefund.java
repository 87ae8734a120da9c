/*
 * Shows the user's refund transactions as a paged list, asking the hosting MenuActivity for pages
 * of type "refund" and receiving them back through addTransactionList. Views are bound in
 * onViewCreated, but the scroll listener that triggers further pages is only attached when
 * loadData runs, so loadData must come after view creation. The adapter shares the transactionList
 * instance, which is cleared and extended in place and then announced with notifyDataSetChanged.
 * refreshLayout switches between loading, reload, no-result and list states, and
 * transactionReachEnd gates further page requests.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.list.TransactionListRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistoryRefund extends Fragment {

    public ProgressBar progressBar;
    public View reloadLayout;
    RelativeLayout loadingLayout;
    View noResultLayout;
    SwipeRefreshLayout swipeMainLayout;
    RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so it must be mutated in place and never reassigned,
     * or the list on screen stops following it.
     */
    public ArrayList<Transaction> transactionList = new ArrayList<>();
    TransactionListRecyclerAdapter adapter;
    Button menuBelanja;
    EndlessScrollListener endless;
    /**
     * Holds only the recycler view, so that LayoutUtils can toggle it when the list state is
     * shown.
     */
    List<View> layoutRecycler = new ArrayList<>();
    /**
     * Once set, onLoadMore stops requesting pages. A swipe refresh or loadData clears it; the reload
     * button does not.
     */
    public boolean transactionReachEnd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.history_refund_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugUtils.getInstance().v("onCreate: FragmentHistoryRefund");
        loadingLayout = view.findViewById(R.id.loadingLayout);
        reloadLayout = view.findViewById(R.id.reloadLayout);
        noResultLayout = view.findViewById(R.id.noResultLayout);
        swipeMainLayout = view.findViewById(R.id.swipeMainLayout);
        recyclerView = view.findViewById(R.id.refund_fragment_recycler);
        // Small bar shown while a further page is requested by onLoadMore and hidden through
        // showProgress.
        progressBar = view.findViewById(R.id.product_list_activity_load_more);
        menuBelanja = view.findViewById(R.id.buttonBelanja);
        // Cleared first because onViewCreated runs again each time the view is recreated, and the
        // old recycler must not stay in the list.
        layoutRecycler.clear();
        layoutRecycler.add(recyclerView);

        adapter = new TransactionListRecyclerAdapter(getHostActivity(), transactionList);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setHasFixedSize(false);
        // Built here but attached to the recycler only by loadData, so no page is requested on
        // scroll until loadData has run.
        endless = new EndlessScrollListener(listLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Each call asks for the next page (false means not a first load); the result is
                // appended by addTransactionList.
                if (!transactionReachEnd) {
                    progressBar.setVisibility(View.VISIBLE);
                    getHostActivity().loadMoreTransaction(false, "refund");
                }
            }
        };

        menuBelanja.setOnClickListener(v ->{
            Intent intent = new Intent(getActivity(), MenuActivity.class);
            startActivity(intent);
        });

        reloadLayout.setOnClickListener(v -> {
            refreshLayout("loading");
            getHostActivity().loadMoreTransaction(true, "refund");
        });

        // A pull to refresh starts again from the first page, so a previous end-of-list state must
        // not block later pages.
        swipeMainLayout.setOnRefreshListener(() -> {
            transactionReachEnd = false;
            refreshLayout("loading");
            getHostActivity().loadMoreTransaction(true, "refund");
        });
    }

    /**
     * With isFirstLoad true the new page replaces the current rows, otherwise it is appended; an
     * empty first page thus ends in the no-result state, while an empty later page leaves the list
     * shown. Results that arrive after the fragment is detached are dropped.
     */
    public void addTransactionList(ArrayList<Transaction> transactionList, boolean isFirstLoad) {
        if (!isAdded()){
            return;
        }
        if (getHostActivity().isFinishing() || adapter == null || this.transactionList == null) {
            refreshLayout("noresult");
            return;
        }
        if (isFirstLoad) {
            this.transactionList.clear();
        }
        this.transactionList.addAll(transactionList);
        adapter.notifyDataSetChanged();
        if (this.transactionList != null && !this.transactionList.isEmpty()) {
            refreshLayout("");
        } else {
            refreshLayout("noresult");
        }

        // Stops the swipe spinner started by a pull to refresh, whichever state was chosen above.
        if (swipeMainLayout != null && swipeMainLayout.isRefreshing()) {
            swipeMainLayout.setRefreshing(false);
        }
    }

    /**
     * Exactly one of the four containers ends up visible. Matching ignores case, and any other
     * text, such as the empty string sent by addTransactionList, selects the list state, in which
     * the recycler is shown only when rows exist.
     */
    public void refreshLayout(String report) {
        if (report.equalsIgnoreCase("noresult")) {
            AppUtils.getInstance().setVisibility(loadingLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.GONE);
        } else if (report.equalsIgnoreCase("reload")) {
            AppUtils.getInstance().setVisibility(loadingLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeMainLayout, View.GONE);
        } else if (report.equalsIgnoreCase("loading")) {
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
     * Does nothing before onViewCreated, while the recycler or listener is still null. Removing
     * every scroll listener before re-adding the reset one keeps a single copy attached and
     * restarts its page counting, so repeated calls do not stack listeners.
     */
    public void loadData() {
        if (recyclerView != null && endless != null) {
            recyclerView.clearOnScrollListeners();
            endless.resetState();
            recyclerView.addOnScrollListener(endless);
            transactionReachEnd = false;
            getHostActivity().loadMoreTransaction(true, "refund");
        }
    }

    /**
     * Null-checked so callers may use it before the view is bound.
     */
    public void showProgress(boolean show){
        if (progressBar!=null){
            progressBar.setVisibility(show ? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by an activity other than MenuActivity.
     */
    private MenuActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MenuActivity ? (MenuActivity) activity : null;
    }
}
