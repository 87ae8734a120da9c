/*
 * Inflates the partner voucher layout and looks up its empty-state text and RecyclerView.
 * setActivity stores the host activity, and onActivityCreated does no more than the base class, so
 * this tab binds no voucher data.
 */
package com.alnolin.android.apps.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

public class FragmentVoucherPartner extends BaseFragment
{
	RecyclerView recyclerView;
	TextView emptyText;
	
	/**
	 * Set through setActivity by the host when the tabs are built.
	 */
	InboxVoucherActivity activity;
	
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
		View view = inflater.inflate(R.layout.voucher_partner_fragment, container, false);
		
		DebugUtils.getInstance().v("onCreate: FragmentVoucherPartner");
		
		emptyText = view.findViewById(R.id.voucher_partner_fragment_empty);
		recyclerView = view.findViewById(R.id.voucher_partner_fragment_recycler);
		
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
}
