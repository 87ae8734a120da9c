/*
 * Shows a paged history of point transactions with All, In and Out filter tabs, while the host
 * activity owns the filter and the paging. Tab clicks call historyChangeFilter; scrolling near the
 * end calls historyLoadMore unless reachEnd is set. The host then pushes each fetched page into
 * addTransactionList, which appends it to the list shared with the adapter and switches between
 * the empty, loading and main views. It also sets reachEnd from the page size. updateFilter
 * restyles the tabs from activity.historyFilter, and pages that arrive before the view exists are
 * dropped.
 */
package com.alnolin.android.k24klikpoint.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.k24klikpoint.history.AlnoLinPointHistoryRecyclerAdapter;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AlnoLinPointHistoryFragment extends BaseFragment {

    public View layoutLoading;
    public View layoutEmpty;
    public View layoutMain;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView textViewFilterAll;
    public TextView textViewFilterIn;
    public TextView textViewFilterOut;
    public View layoutEmptyRecycler;
    /**
     * Built over transactionList itself, so rows appended to that list show up after
     * notifyDataSetChanged without a new adapter.
     */
    public AlnoLinPointHistoryRecyclerAdapter recyclerAdapter;



    public Boolean isCreated = false;
    public AlnoLinPointHomeActivity activity;

    /**
     * Only ever appended to here; nothing in this fragment clears it.
     */
    public List<AlnoLinPointTransaction> transactionList = new ArrayList<>();
    /**
     * Once set it stays true for this fragment instance, which stops further load-more requests.
     */
    public boolean reachEnd = false;
    /**
     * The same manager is given to the RecyclerView and to EndlessScrollListener, so the listener
     * can read scroll positions from it.
     */
    public LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(act());


    public AlnoLinPointHistoryFragment() {
    }

    public AlnoLinPointHistoryFragment setActivity(AlnoLinPointHomeActivity activity)
    {
        this.activity = activity;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.k24klikpoint_history_fragment, container, false);
        layoutLoading = view.findViewById(R.id.layoutLoading);

        layoutEmpty = view.findViewById(R.id.k24klikpoint_history_fragment_text_empty);
        layoutMain = view.findViewById(R.id.k24klikpoint_history_fragment_layout_main);
        recyclerView = view.findViewById(R.id.k24klikpoint_history_fragment_recycler_main);
        textViewFilterAll = view.findViewById(R.id.k24klikpoint_history_fragment_text_filter_all);
        textViewFilterIn = view.findViewById(R.id.k24klikpoint_history_fragment_text_filter_in);
        textViewFilterOut = view.findViewById(R.id.k24klikpoint_history_fragment_text_filter_out);
        progressBar = view.findViewById(R.id.progressBar);
        layoutEmptyRecycler = view.findViewById(R.id.k24klikpoint_history_fragment_tab_empty);



        recyclerAdapter = new AlnoLinPointHistoryRecyclerAdapter(activity, transactionList);
        // Starts on the same key that updateFilter treats as the All tab.
        recyclerAdapter.setFilter("HISTORY_FILTER_ALL");

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerAdapter);

        // The page and totalItemsCount arguments are ignored; historyLoadMore takes none.
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(!reachEnd && activity != null)
                {
                    activity.historyLoadMore();
                }
            }
        });


        textViewFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.historyChangeFilter("HISTORY_FILTER_ALL");
            }
        });

        textViewFilterIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity != null)
                    activity.historyChangeFilter("HISTORY_FILTER_IN");
            }
        });

        textViewFilterOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity != null)
                    activity.historyChangeFilter("HISTORY_FILTER_OUT");
            }
        });

        isCreated = true;

        return view;
    }


    /**
     * Example: an empty first page leaves the list empty and shows the empty-tab placeholder; a
     * full page shows rows and keeps the spinner.
     */
    public void addTransactionList(List<AlnoLinPointTransaction> transactions)
    {

        // A page delivered before the view is created or after the fragment is detached is
        // discarded, not queued.
        if(!this.isAdded() || !isCreated)
            return;

        // Null means nothing to add, and every view keeps its current state.
        if(transactions == null)
        {
            return;
        }

        this.transactionList.addAll(transactions);

        // Reached only while the whole accumulated list is still empty; layoutMain and layoutEmpty
        // are left as they were.
        if(transactionList.size() == 0)
        {
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(progressBar, false);
            LayoutUtils.getInstance().setVisibility(layoutEmptyRecycler, true);

            // Tabs are restyled even here, so the selected filter stays visible above the empty
            // placeholder.
            updateFilter();

            return;
        }

        LayoutUtils.getInstance().setVisibility(recyclerView, true);
        LayoutUtils.getInstance().setVisibility(layoutEmptyRecycler, false);
        // Rebinds the whole list rather than only the appended range.
        this.recyclerAdapter.notifyDataSetChanged();

        LayoutUtils.getInstance().setVisibility(layoutEmpty, false);
        LayoutUtils.getInstance().setVisibility(layoutMain, true);
        LayoutUtils.getInstance().setVisibility(layoutLoading, false);

        // This compares just the latest page, not the whole accumulated list. With historyPerPage
        // 20, a first page of 7 rows sets reachEnd and hides the spinner. Needs activity to be
        // non-null.
        if(transactions.size() < activity.historyPerPage)
        {
            reachEnd = true;
            LayoutUtils.getInstance().setVisibility(progressBar, false);
        }
        else
        {
            // The bottom spinner stays visible while a full page suggests more rows may follow.
            LayoutUtils.getInstance().setVisibility(progressBar, true);
        }


        updateFilter();

    }

    /**
     * Needs activity and activity.historyFilter to be non-null. The selected tab gets white text
     * on border_rounded_green and the other tabs get black text on borderline_rounded_green; e.g.
     * "HISTORY_FILTER_IN" fills In and outlines All and Out.
     */
    private void updateFilter()
    {


        int colorBlack = ContextCompat.getColor(activity, R.color.black);
        ContextCompat.getDrawable(activity, R.drawable.borderline_rounded_green);
        int colorWhite = ContextCompat.getColor(activity,R.color.colorPrimaryWhite);
        ContextCompat.getDrawable(activity, R.drawable.border_rounded_green);


        // A value matching none of the three keys leaves all three tabs in the unselected style.
        String selectedFilter = activity.historyFilter;

        boolean isAllFilterSelected = selectedFilter.equals("HISTORY_FILTER_ALL");
        int correctColor = colorBlack;
        if(isAllFilterSelected)
        {
            correctColor = colorWhite;
        }
        textViewFilterAll.setTextColor(correctColor);
        textViewFilterAll.setBackgroundResource(isAllFilterSelected ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);

        correctColor = colorBlack;
        boolean isInFilterSelected = selectedFilter.equals("HISTORY_FILTER_IN");
        if(isInFilterSelected)
        {
            correctColor = colorWhite;
        }
        textViewFilterIn.setTextColor(correctColor);
        textViewFilterIn.setBackgroundResource(isInFilterSelected ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);

        correctColor = colorBlack;
        boolean isOutFilterSelected = selectedFilter.equals("HISTORY_FILTER_OUT");
        if(isOutFilterSelected)
        {
            correctColor = colorWhite;
        }
        textViewFilterOut.setTextColor(correctColor);
        textViewFilterOut.setBackgroundResource(isOutFilterSelected ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);

    }
}
