/*
 * Shows the paged point-transaction history with All, In and Out filter tabs. The host activity
 * owns paging and filtering: scrolling near the end calls its historyLoadMore, tapping a tab calls
 * historyChangeFilter, and the host pushes each fetched page back through addTransactionList.
 * Pages accumulate in transactionList, the same list the adapter was built with, so appending and
 * notifying is enough to show new rows. reachEnd becomes true once a page shorter than the host's
 * historyPerPage arrives, and from then on it blocks further load requests.
 */
package com.alnolin.android.apps.k24klikpoint.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.k24klikpoint.AlnoLinPointTransaction;
import com.alnolin.android.apps.k24klikpoint.history.AlnoLinPointHistoryRecyclerAdapter;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class AlnoLinPointHistoryFragment extends BaseFragment {

    AlnoLinPointHomeActivity activity;

    Boolean isCreated = false;

    View layoutMain, layoutLoading, layoutEmpty;

    View layoutEmptyRecycler;

    RecyclerView recyclerView;
    TextView textViewFilterAll;
    TextView textViewFilterIn;
    TextView textViewFilterOut;

    ProgressBar progressBar;

    /**
     * Shared with recyclerAdapter; rows are only ever appended to it here.
     */
    List<AlnoLinPointTransaction> transactionList = new ArrayList<>();
    AlnoLinPointHistoryRecyclerAdapter recyclerAdapter;
    /**
     * Once set, this code never clears it; the scroll listener checks it before asking for more.
     */
    boolean reachEnd = false;

    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act());

    public AlnoLinPointHistoryFragment() { }
    public AlnoLinPointHistoryFragment setActivity(AlnoLinPointHomeActivity activity) {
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

        // Built with this fragment's transactionList, so later addAll calls reach the adapter
        // without handing it a new list; it starts on the All filter.
        recyclerAdapter = new AlnoLinPointHistoryRecyclerAdapter(activity, transactionList);
        recyclerAdapter.setFilter("HISTORY_FILTER_ALL");

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(recyclerAdapter);
        // Fires as the user nears the end of the list; the next page is requested from the host,
        // which later delivers it through addTransactionList.
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!reachEnd && activity != null) {
                    activity.historyLoadMore();
                }
            }
        });

        // filter
        textViewFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tabs only notify the host. Their colours change when updateFilter, called
                // from addTransactionList, reads the host's historyFilter.
                if (activity != null) {
                    activity.historyChangeFilter("HISTORY_FILTER_ALL");
                }
            }
        });
        textViewFilterIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.historyChangeFilter("HISTORY_FILTER_IN");
                }
            }
        });
        textViewFilterOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.historyChangeFilter("HISTORY_FILTER_OUT");
                }
            }
        });

        // Marks the views as bound; addTransactionList ignores pages delivered before this point.
        isCreated = true;

        return view;
    }

    void addTransactionList(List<AlnoLinPointTransaction> transactions) {
        // A page that arrives before the views exist, after the fragment is detached, or as null
        // is dropped rather than queued.
        if (!isAdded() || !isCreated || transactions == null) {
            return;
        }

        transactionList.addAll(transactions);

        // Tests the accumulated list, not the page. An empty first page shows the empty-list
        // placeholder and returns early without setting reachEnd. An empty page after earlier rows
        // falls through and, since 0 is below historyPerPage, ends paging.
        if (transactionList.size() == 0) {
            LayoutUtils.getInstance().setVisibility(recyclerView, false);
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(progressBar, false);
            LayoutUtils.getInstance().setVisibility(layoutEmptyRecycler, true);

            updateFilter();
            return;
        } else {
            LayoutUtils.getInstance().setVisibility(recyclerView, true);
            LayoutUtils.getInstance().setVisibility(layoutEmptyRecycler, false);
        }
        recyclerAdapter.notifyDataSetChanged();

        // With rows present, the empty text gives way to the main layout.
        LayoutUtils.getInstance().setVisibility(layoutEmpty, false);
        LayoutUtils.getInstance().setVisibility(layoutMain, true);

        LayoutUtils.getInstance().setVisibility(layoutLoading, false);

        // Compares the size of the page just added with historyPerPage. With 10 per page, a first page
        // of 7 sets reachEnd and hides the progress bar.
        if (transactions.size() < activity.historyPerPage) {
            // reach end of list
            reachEnd = true;
            LayoutUtils.getInstance().setVisibility(progressBar, false);
        } else {
            // A full page keeps the progress bar visible as a hint that more may follow.
            LayoutUtils.getInstance().setVisibility(progressBar, true);
        }

        updateFilter();
    }

    private void updateFilter() {
        // Colours resolve against the host activity; the selected tab gets light text on the
        // filled border_rounded_green background, and the others get dark text on
        // borderline_rounded_green.
        int colorDark = ContextCompat.getColor(activity, R.color.black);
        ContextCompat.getDrawable(activity, R.drawable.borderline_rounded_green);
        int colorLight = ContextCompat.getColor(activity, R.color.colorPrimaryWhite);
        ContextCompat.getDrawable(activity, R.drawable.border_rounded_green);

        // Compared against the three filter strings in turn; exactly one tab is highlighted when
        // the host's filter is one of them, and none otherwise.
        String filter = activity.historyFilter;

        boolean compareBool = filter.equals("HISTORY_FILTER_ALL");
        textViewFilterAll.setTextColor(compareBool ? colorLight : colorDark);
        textViewFilterAll.setBackgroundResource(
                compareBool ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);

        compareBool = filter.equals("HISTORY_FILTER_IN");
        textViewFilterIn.setTextColor(compareBool ? colorLight : colorDark);
        textViewFilterIn.setBackgroundResource(
                compareBool ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);

        compareBool = filter.equals("HISTORY_FILTER_OUT");
        textViewFilterOut.setTextColor(compareBool ? colorLight : colorDark);
        textViewFilterOut.setBackgroundResource(
                compareBool ? R.drawable.border_rounded_green : R.drawable.borderline_rounded_green);
    }
}
