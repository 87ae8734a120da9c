/*
 * Shows the first voucher tab. onCreateView inflates the layout and keeps its empty-state text and
 * RecyclerView. onActivityCreated runs later and fills them from the host activity's voucher list.
 * The host comes from setActivity when the tab is built, or else from the hosting
 * InboxVoucherActivity.
 */
package com.alnolin.android.apps.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

import java.util.List;

public class FragmentVoucherAlnolin extends BaseFragment
{
	RecyclerView recyclerView;
	TextView emptyText;
	
	InboxVoucherActivity activity;
	
	/**
	 * Only takes effect if called before onActivityCreated, which reads this field once.
	 */
	public void setActivity(InboxVoucherActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.voucher_alnolin_fragment, container, false);
		
		DebugUtils.getInstance().v("onCreate: FragmentVoucherAlnolin");
		
		emptyText = view.findViewById(R.id.voucher_alnolin_fragment_empty);
		recyclerView = view.findViewById(R.id.voucher_alnolin_fragment_recycler);

		
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Without setActivity before this point or a hosting InboxVoucherActivity, neither the empty
		// text nor the list is set up, so the page stays as inflated.
		if (activity == null && getActivity() instanceof InboxVoucherActivity) {
			activity = (InboxVoucherActivity) getActivity();
		}
		if (activity != null) {
			List<VoucherList> list = activity.getVoucherAlnoLin();
			// A null or empty list shows the empty text, but the RecyclerView below still gets an
			// adapter built with that same list.
			if (list ==null || (list != null && list.size() == 0)) {
				emptyText.setVisibility(View.VISIBLE);
			}
			else {
				emptyText.setVisibility(View.GONE);
			}
			
			// The layout manager takes the stored activity as its context, while the adapter below
			// uses getActivity().
			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
			recyclerView.setLayoutManager(mLayoutManager);
			recyclerView.setHasFixedSize(true);
			
			// The cast throws ClassCastException if the host activity is not a BaseActivity.
			RecyclerView.Adapter mAdapter = new VoucherListAdapter((BaseActivity)getActivity(), list);
			recyclerView.setAdapter(mAdapter);
			// With nested scrolling off, the list does not pass its scroll to an enclosing
			// scrolling parent.
			recyclerView.setNestedScrollingEnabled(false);
		}
		
		
	}
	
}
