/*
 * Shows a paged list of in-process ("proses") transactions together with two shortcut cards, one
 * for a pending Doktersiaga and one for telemedicine. The host MenuActivity pushes pages through
 * addTransactionList and the pending Doktersiaga through loadPendingDoktersiaga, and it sets
 * badges through showBadgeDso and showBadgeTelemedicine. onViewCreated calls loadData, so the
 * first page is requested as soon as the views exist. Each onResume, reload tap and swipe refresh
 * also asks the host to run initDokterSiaga again. showBadgeDso wires the card only when
 * doktersiaga is already set, so loadPendingDoktersiaga must run before it.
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
import com.alnolin.android.apps.doktersiaga.Doktersiaga;
import com.alnolin.android.apps.doktersiaga.DoktersiagaDetailActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.konsultasi.RiwayatKonsultasiActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.list.TransactionListRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing purchase transactions still in process.
 */
public class FragmentHistoryProcess extends Fragment {
    /**
     * Handed to the adapter and changed only in place by addTransactionList; refreshLayout reads
     * whether it is empty.
     */
    public ArrayList<Transaction> transactionList = new ArrayList<>();
    TransactionListRecyclerAdapter adapter;
    EndlessScrollListener endless;
    RecyclerView recyclerView;
    RelativeLayout loadingLayout;
    View noResultLayout;
    public View reloadLayout;
    SwipeRefreshLayout swipeMainLayout;
    TextView tvBadgeDso, tvBadgeTelemedicine;
    ConstraintLayout btnDokterSiaga, btnTelemedicine;
    Button menuBelanja;
    public ProgressBar progressBar;
    /**
     * Last pending Doktersiaga from the host, or null when there is none; the card's click handler
     * reads this field at the moment of the tap.
     */
    public Doktersiaga doktersiaga = null;

    /**
     * While true, scrolling to the end requests no more pages. A swipe refresh or loadData clears
     * it.
     */
    public boolean transactionReachEnd = false;

    /**
     * Holds only the recycler so LayoutUtils can toggle it in refreshLayout; onViewCreated clears
     * it before adding.
     */
    List<View> layoutRecycler = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.history_process_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugUtils.getInstance().v("onCreate: FragmentHistoryProcess");

        loadingLayout = view.findViewById(R.id.loadingLayout);
        reloadLayout = view.findViewById(R.id.reloadLayout);
        noResultLayout = view.findViewById(R.id.noResultLayout);
        swipeMainLayout = view.findViewById(R.id.swipeMainLayout);
        recyclerView = view.findViewById(R.id.home_fragment_pembelian_proses_recycler);
        btnDokterSiaga = view.findViewById(R.id.cl_dokter_siaga);
        btnTelemedicine = view.findViewById(R.id.cl_telemedicine);
        tvBadgeTelemedicine = view.findViewById(R.id.tv_badge_telemedicine);
        tvBadgeDso = view.findViewById(R.id.tv_badge_dso);
        progressBar = view.findViewById(R.id.product_list_activity_load_more);
        layoutRecycler.clear();
        layoutRecycler.add(recyclerView);
        menuBelanja = view.findViewById(R.id.buttonBelanja);

        adapter = new TransactionListRecyclerAdapter(getHostActivity(), transactionList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // On each page request from the scroll listener, shows the footer bar and asks the host
        // for a non-reset "proses" page, unless the end flag is set.
        endless = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(!transactionReachEnd) {
                    progressBar.setVisibility(View.VISIBLE);
                    getHostActivity().loadMoreTransaction(false, "proses");
                }
            }
        };

        menuBelanja.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), MenuActivity.class));
        });

        // Retry reloads both the pending-doctor card and the first page, leaving
        // transactionReachEnd unchanged.
        reloadLayout.setOnClickListener(view1 -> {
            refreshLayout("loading");
            getHostActivity().initDokterSiaga();
            getHostActivity().loadMoreTransaction(true, "proses");
        });

        // Swipe refresh clears the end flag, then reloads the pending doctor and a reset first
        // page.
        swipeMainLayout.setOnRefreshListener(() -> {
            transactionReachEnd = false;
            refreshLayout("loading");
            getHostActivity().initDokterSiaga();
            getHostActivity().loadMoreTransaction(true, "proses");
        });
        // Attaches the scroll listener and requests the first page right after setup.
        loadData();
    }

    /**
     * isReset true replaces the list and false appends to it. For example, 5 rows plus a page of 5
     * gives 10 rows when appending and 5 rows after a reset. A non-empty result shows the list; an
     * empty one shows the no-result panel. trans must be non-null.
     */
    public void addTransactionList(ArrayList<Transaction> trans, boolean isReset) {
        if (!isAdded()) return;
        // A finishing host, or a call made before the adapter exists, goes straight to the
        // no-result state.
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
        adapter.notifyDataSetChanged();

        if (transactionList != null && !transactionList.isEmpty())
            refreshLayout("");
        else
            refreshLayout("noresult");

        // Stops the pull-to-refresh spinner if a swipe started this load.
        dismissSwipeLoading();
    }

    /**
     * A null argument or a finishing host clears the stored Doktersiaga and hides the card.
     * Otherwise the argument is stored, the card is shown and any swipe spinner stops.
     */
    public void loadPendingDoktersiaga(@Nullable Doktersiaga doktersiagaPending) {
        if (!isAdded()) return;

        if (getHostActivity().isFinishing() || doktersiagaPending == null) {
            doktersiaga = null;
            hidePendingDoktersiaga();
            return;
        }

        doktersiaga = doktersiagaPending;
        LayoutUtils.getInstance().setVisibility(btnDokterSiaga, doktersiaga != null);
        dismissSwipeLoading();
    }

    /**
     * Hides the card but leaves the doktersiaga field as it is.
     */
    public void hidePendingDoktersiaga() {
        LayoutUtils.getInstance().setVisibility(btnDokterSiaga, false);
    }

    /**
     * Wires the telemedicine card to consultation history and sets its badge from countProses; it
     * does nothing when the card is missing from the layout.
     */
    public void showBadgeTelemedicine(int countProses) {
        if (!isAdded() || getHostActivity().isFinishing()) {
            return;
        }

        if (btnTelemedicine != null) {
            btnTelemedicine.setOnClickListener(view -> {
                startActivity(new Intent(getHostActivity(), RiwayatKonsultasiActivity.class));
            });
            showBadge(countProses, tvBadgeTelemedicine);
        }
    }

    /**
     * Wires the doctor card only while a pending Doktersiaga is stored, so it must be called after
     * loadPendingDoktersiaga.
     */
    public void showBadgeDso(int countProses) {
        if (!isAdded() || getHostActivity().isFinishing()) {
            return;
        }

        if (btnDokterSiaga != null && doktersiaga != null) {
            btnDokterSiaga.setOnClickListener(view -> {
                Intent intent = new Intent(getHostActivity(), DoktersiagaDetailActivity.class);
                // putExtra accepts the object, so Doktersiaga is Parcelable or Serializable, and
                // the detail screen reads it under this key.
                intent.putExtra("EXTRA_DOKTERSIAGA", doktersiaga);
                startActivity(intent);
            });
            showBadge(countProses, tvBadgeDso);
        }
    }

    /**
     * Shows the badge for a count above zero and hides it for zero or a negative count. For
     * example, 3 shows it and 0 hides it; a null badge is ignored.
     */
    public void showBadge(int count, TextView badge) {
        if (badge == null) return;
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void dismissSwipeLoading() {
        if (swipeMainLayout != null && swipeMainLayout.isRefreshing())
            swipeMainLayout.setRefreshing(false);
    }

    /**
     * "noresult", "reload" and "loading" each show only their panel, compared case-insensitively.
     * Any other mode shows the swipe container, and the recycler only when the list is non-empty.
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
     * Removes all scroll listeners, resets endless, reattaches it and requests a reset first page.
     * It does nothing before onViewCreated has set both fields.
     */
    public void loadData() {
        if (recyclerView != null && endless != null) {
            recyclerView.clearOnScrollListeners();
            endless.resetState();
            recyclerView.addOnScrollListener(endless);
            transactionReachEnd = false;
            getHostActivity().loadMoreTransaction(true, "proses");
        }
    }

    public void showProgress(boolean isShow) {
        if (progressBar != null) {
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null when the fragment is detached or is not inside a MenuActivity.
     */
    @Nullable
    private MenuActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MenuActivity ? (MenuActivity) activity : null;
    }

    /**
     * Asks the host to refresh the pending doctor each time the fragment resumes, for example
     * after returning from DoktersiagaDetailActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        getHostActivity().initDokterSiaga();
    }
}
