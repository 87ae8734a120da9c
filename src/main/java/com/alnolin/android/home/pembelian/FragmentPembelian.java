/*
 * Shows a paged list of purchase transactions in a RecyclerView and switches among four panels:
 * default, reload, no-result and the main list. The MenuActivity must be passed in through
 * setActivity before the view is created, because the adapter and layout manager are built from
 * that field. Scrolling, swiping or tapping reload asks the activity for data through
 * loadMoreTransaction. The activity pushes results back through addTransactionList, which then
 * picks the visible panel via refreshLayout.
 */
package com.alnolin.android.home.pembelian;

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
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;

import java.util.ArrayList;

public class FragmentPembelian extends BaseFragment
{
    public LinearLayoutManager linearLayoutManager;

    public MenuActivity activity;
    public FrameLayout mainLayout;

    public RecyclerView recyclerView;
    public View loadMoreProgress;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll;
     * replacing it would leave the adapter showing the old list.
     */
    public ArrayList<Transaction> transactionList;
    public TransactionListRecyclerAdapter adapter;
    /**
     * This class never sets the flag to true. Once a caller does, scroll paging stops and the
     * load-more spinner is hidden on the next addTransactionList.
     */
    public boolean transactionReachEnd = false;

    public RelativeLayout defaultLayout;
    public View reloadLayout;
    public View noResultLayout;
    public SwipeRefreshLayout swipeContainer;

    public FragmentPembelian()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugUtils.getInstance().v("onCreate: FragmentPembelian");

        // Passing false for attachToRoot lets the fragment manager attach the returned view
        // itself.
        final View view = inflater.inflate(R.layout.home_fragment_pembelian, container, false);

        defaultLayout = view.findViewById(R.id.home_fragment_pembelian_default);
        reloadLayout = view.findViewById(R.id.home_fragment_pembelian_reload);
        noResultLayout = view.findViewById(R.id.home_fragment_pembelian_no_result_layout);
        mainLayout = view.findViewById(R.id.home_fragment_pembelian_main);
        swipeContainer = view.findViewById(R.id.home_fragment_pembelian_swipe);
        recyclerView = view.findViewById(R.id.home_fragment_pembelian_recycler);
        loadMoreProgress = view.findViewById(R.id.home_fragment_pembelian_load_more);

        transactionList = new ArrayList<>();
        // If setActivity has not run yet, the adapter and layout manager receive a null context
        // here.
        adapter = new TransactionListRecyclerAdapter(activity, transactionList);
        linearLayoutManager = new LinearLayoutManager(activity);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                // After the last page, further scrolling sends no requests.
                if(!transactionReachEnd)
                {
                    // The false flag separates this paging request from the reload and swipe
                    // paths, which pass true.
                    if(activity != null)
                        activity.loadMoreTransaction(false, "");
                }
            }
        });

        reloadLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if(activity != null)
                {
                    // Switches to the default panel so the reload view is hidden while the fresh
                    // request runs.
                    refreshLayout("default");
                    activity.loadMoreTransaction(true, "");
                }
            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Unlike the reload tap, this leaves the panels as they are; the swipe indicator
                // is stopped later in addTransactionList.
                if(activity != null)
                    activity.loadMoreTransaction(true, "");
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
        // Results that arrive before setActivity, or while the host is finishing, are dropped.
        if(activity == null || activity.isFinishing()) return;
        if(delete)
        {
            // The size is taken before clear() so that the removal notice covers the exact old
            // range. For example, 20 rows give notifyItemRangeRemoved(0, 20).
            int oldSize = transactionList.size();
            transactionList.clear();
            adapter.notifyItemRangeRemoved(0, oldSize);
        }

        // This is read after the optional clear, so after a delete it is 0 and the new rows are
        // inserted from position 0. Appending 10 rows to 20 existing rows inserts the range (20,
        // 10).
        int curSize = adapter.getItemCount();
        transactionList.addAll(tList);
        adapter.notifyItemRangeInserted(curSize, tList.size());
        refreshLayout();
        if(loadMoreProgress != null && transactionReachEnd) loadMoreProgress.setVisibility(View.GONE);

        // Stops the pull-to-refresh indicator whichever path started the request.
        if (swipeContainer != null && swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }

    public void refreshLayout()
    {
        refreshLayout("");
    }

    public void refreshLayout(String state)
    {
        // "default" and "reload" are matched ignoring case. Any other value, including the one
        // from the no-argument form, chooses between the no-result panel and the list by list
        // size.
        if(state.equalsIgnoreCase("default"))
        {
            AppUtils.getInstance().setVisibility(defaultLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        }
        else if(state.equalsIgnoreCase("reload"))
        {
            AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(reloadLayout, View.VISIBLE);
            AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
            AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
        }
        else
        {
            // An empty list after a load shows the no-result panel; otherwise only the main list
            // is visible.
            if (transactionList.size() <= 0)
            {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.VISIBLE);
                AppUtils.getInstance().setVisibility(mainLayout, View.GONE);
            }
            else
            {
                AppUtils.getInstance().setVisibility(defaultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(reloadLayout, View.GONE);
                AppUtils.getInstance().setVisibility(noResultLayout, View.GONE);
                AppUtils.getInstance().setVisibility(mainLayout, View.VISIBLE);
            }
        }
    }
}
