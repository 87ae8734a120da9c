/*
 * Fills the Alnolin voucher tab with the list held by InboxVoucherActivity. onCreateView inflates
 * the layout and keeps the empty-state text and the RecyclerView. onActivityCreated, which the
 * lifecycle runs afterwards, reads the list through the activity given to setActivity and attaches
 * a vertical VoucherListAdapter.
 */
package com.alnolin.android.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

import java.util.List;

/**
 * Shows the Alnolin vouchers held by InboxVoucherActivity. The list is read once, in
 * onActivityCreated, so showing a new list needs a new fragment.
 */
public class FragmentVoucherAlnolin extends BaseFragment {
    public InboxVoucherActivity activity;
    public TextView emptyText;
    public RecyclerView recyclerView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If setActivity was never called, nothing is bound: the empty text keeps its layout
        // visibility and the list gets no adapter.
        if (activity != null) {
            List<VoucherList> voucherLists = activity.getVoucherAlnoLin();

            // A null or zero-size list shows the empty text, and any item hides it; the list goes
            // to the adapter in both cases.
            if (voucherLists == null || (voucherLists != null && voucherLists.size() == 0)) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter content changes never alter its own size, so it can
            // skip relayout of itself.
            recyclerView.setHasFixedSize(true);

            VoucherListAdapter adapter = new VoucherListAdapter((BaseActivity) getActivity(), voucherLists);

            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voucher_alnolin_fragment, container, false);

        DebugUtils.getInstance().v("onCreate: FragmentVoucherAlnolin");

        // Both views are kept in fields because onActivityCreated, which runs after this method,
        // uses them.
        emptyText = (TextView) view.findViewById(R.id.voucher_alnolin_fragment_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.voucher_alnolin_fragment_recycler);

        return view;
    }

    public void setActivity(InboxVoucherActivity activity) {
        this.activity = activity;
    }
}
