/*
 * Shows in-progress purchases in a paged list together with an optional pending consultation card,
 * inside a swipe-to-refresh container. The MenuActivity, set through setActivity before the view
 * is built, supplies the data. On each resume, and on swipe or reload, the fragment calls
 * loadMoreTransaction with the "proses" tag and, on resume, reloadDoktersiagaPending. The activity
 * returns results through addTransactionList and loadPendingDoktersiaga. refreshLayout then
 * decides from the transaction list and the stored consultation which panels are visible. The
 * consultation views and the list views are grouped so that each group is shown or hidden as one.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.doktersiaga.Doktersiaga;
import com.alnolin.android.doktersiaga.DoktersiagaDetail;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PembelianProsesFragment extends Fragment
{
    public PembelianProsesFragment()
    {
    }

    public LinearLayoutManager linearLayoutManagerProses;
    public EndlessScrollListener endless;

    public MenuActivity activity;

    public RecyclerView recyclerView;
    /**
     * The list is created with the fragment, not in onCreateView, so its rows outlive a view
     * rebuild. Each new adapter is handed this same object.
     */
    public ArrayList<Transaction> transactionList = new ArrayList<>();
    public TransactionListRecyclerAdapter adapter;
    /**
     * onResume and swipe reset this flag to false; only outside code sets it to true to stop
     * paging.
     */
    public boolean transactionReachEnd = false;

    public RelativeLayout defaultLayout;

    public View reloadLayout;
    public View noResultLayout;
    public FrameLayout mainLayout;
    public View loadMoreProgress;
    public SwipeRefreshLayout swipeContainer;

    public View layoutPendingDoktersiaga;
    public TextView dateKonsul;
    public TextView invoiceNo;
    public TextView konsulStatus;

    public Button detailDoktersiaga;
    /**
     * Holds the consultation last passed to loadPendingDoktersiaga; null means there is none, and
     * refreshLayout relies on that.
     */
    public Doktersiaga doktersiagaList = null;
    public Button menuBelanja;

    /**
     * These groups are toggled as a whole by LayoutUtils with a single boolean.
     */
    public List<View> layoutDoktersiaga = new ArrayList<>();
    public List<View> layoutRecycler = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugUtils.getInstance().v("onCreate: PembelianProsesFragment");

        final View view = inflater.inflate(R.layout.pembelian_proses_fragment, container, false);

        defaultLayout = view.findViewById(R.id.home_fragment_pembelian_proses_default);
        reloadLayout = view.findViewById(R.id.home_fragment_pembelian_proses_reload);
        noResultLayout = view.findViewById(R.id.home_fragment_pembelian_proses_no_result_layout);
        mainLayout = view.findViewById(R.id.home_fragment_pembelian_proses_main);
        swipeContainer = view.findViewById(R.id.home_fragment_pembelian_proses_swipe);
        recyclerView = view.findViewById(R.id.home_fragment_pembelian_proses_recycler);
        layoutPendingDoktersiaga = view.findViewById(R.id.layout_doktersiaga_pending);
        dateKonsul = view.findViewById(R.id.tanggal_konsul);
        invoiceNo = view.findViewById(R.id.invoice_no);
        konsulStatus = view.findViewById(R.id.konsul_status);
        detailDoktersiaga = view.findViewById(R.id.btn_detail_konsul_doktersiaga);

        // Cleared first so that a rebuilt view does not leave references to views from an earlier
        // inflate.
        layoutDoktersiaga.clear();
        layoutDoktersiaga.add(layoutPendingDoktersiaga);
        layoutDoktersiaga.add(view.findViewById(R.id.divider_layout_pembelian));

        loadMoreProgress = view.findViewById(R.id.home_fragment_pembelian_proses_load_more);

        layoutRecycler.clear();
        layoutRecycler.add(recyclerView);
        layoutRecycler.add(loadMoreProgress);

        menuBelanja = view.findViewById(R.id.home_fragment_pembelian_proses_button_belanja);

        adapter = new TransactionListRecyclerAdapter(activity, transactionList);
        linearLayoutManagerProses = new LinearLayoutManager(activity);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManagerProses);
        recyclerView.setHasFixedSize(false);
        // The listener is kept in endless so it can be reached from outside the callback.
        recyclerView.addOnScrollListener(endless = new EndlessScrollListener(linearLayoutManagerProses)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                if(!transactionReachEnd)
                {
                    if(activity != null)
                        activity.loadMoreTransaction(false, "proses");
                }
            }
        });

        menuBelanja.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if(activity != null)
                {
                    // Starts MenuActivity again, using the host returned by getActivity() as the
                    // context.
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    startActivity(intent);
                }
            }
        });

        reloadLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if(activity != null)
                {
                    refreshLayout("default");
                    activity.loadMoreTransaction(true, "proses");
                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Resetting the flag lets paging resume after a refresh. The loading state hides
                // the swipe container until results arrive.
                transactionReachEnd = false;
                if(activity != null)
                {
                    refreshLayout("loading");
                    activity.loadMoreTransaction(true, "proses");
                }
            }
        });

        detailDoktersiaga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDoktersiagaDetail();
            }
        });

        return view;
    }

    public void setActivity(MenuActivity activity)
    {
        this.activity = activity;
    }

    public void addTransactionList(ArrayList<Transaction> tList, boolean delete)
    {
        if(activity == null || activity.isFinishing()) return;
        // Calls that arrive before onCreateView has built the adapter, or that carry no list, are
        // ignored.
        if(transactionList == null || adapter == null || tList == null) return;

        // With delete false the page is appended. notifyDataSetChanged then redraws every row
        // instead of just the new range.
        if(delete) transactionList.clear();

        transactionList.addAll(tList);
        adapter.notifyDataSetChanged();
        refreshLayout();

        if (loadMoreProgress != null && transactionReachEnd)
            loadMoreProgress.setVisibility(View.GONE);

        if (swipeContainer != null && swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }

    public void refreshLayout()
    {
        refreshLayout("");
    }

    public void refreshLayout(String state)
    {
        // Here "default" shows both the default and the reload views and hides the swipe
        // container. "reload" shows the reload view and the load-more progress. "loading" shows
        // only the default view.
        if(state.equalsIgnoreCase("default"))
        {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.GONE);
        }
        else if(state.equalsIgnoreCase("reload"))
        {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.VISIBLE);
        }
        else if(state.equalsIgnoreCase("loading"))
        {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            AppUtils.getInstance().setVisibility(loadMoreProgress, View.GONE);
        }
        else
        {
            // The screen counts as empty only when there are no transactions and no pending
            // consultation. For example, 0 transactions with a consultation shows the swipe
            // container with the list group hidden and the consultation group visible.
            if (transactionList.size() <= 0 && doktersiagaList == null)
            {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
                AppUtils.getInstance().setVisibility(swipeContainer, View.GONE);
            }
            else
            {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(swipeContainer, View.VISIBLE);
                LayoutUtils.getInstance().setVisibility(layoutRecycler, transactionList.size() > 0);
                LayoutUtils.getInstance().setVisibility(layoutDoktersiaga, doktersiagaList!=null);
            }
        }
    }

    public void loadPendingDoktersiaga(Doktersiaga doktersiaga) {
        // A null consultation or a finishing host clears the stored value and hides the card. On
        // success the card is not shown here; it becomes visible on the next refreshLayout pass.
        if (activity == null || activity.isFinishing() || doktersiaga == null) {
            doktersiagaList = null;
            LayoutUtils.getInstance().setVisibility(layoutDoktersiaga, false);
            return;
        }

        doktersiagaList = doktersiaga;
        // Missing fields are shown as empty text rather than passing null to setText.
        dateKonsul.setText(doktersiagaList.dateKonsul == null ? "" : doktersiagaList.dateKonsul);
        invoiceNo.setText(doktersiagaList.invoiceNo == null ? "" : doktersiagaList.invoiceNo);
        konsulStatus.setText(doktersiagaList.konsulStatus == null ? "" : doktersiagaList.konsulStatus);

        if (swipeContainer != null && swipeContainer.isRefreshing()) swipeContainer.setRefreshing(false);
    }

    public void hidePendingDoktersiaga() {
        // doktersiagaList is kept, so a later refreshLayout shows the card again if it is
        // non-null.
        LayoutUtils.getInstance().setVisibility(layoutDoktersiaga, false);
    }

    public void toDoktersiagaDetail() {
        if (doktersiagaList == null) return;
        if (activity != null) {
            Intent intent = new Intent(activity, DoktersiagaDetail.class);
            // putExtra accepts the object only because Doktersiaga is Serializable or Parcelable;
            // the detail screen reads it under this key.
            intent.putExtra("EXTRA_DOKTERSIAGA", doktersiagaList);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page and fetches the pending consultation again,
        // showing the loading state until results come back.
        transactionReachEnd = false;
        refreshLayout("loading");
        if(activity != null) {
            activity.loadMoreTransaction(true, "proses");
            activity.reloadDoktersiagaPending();
        }
    }
}
