/*
 * Shows the help menu as a fixed list of entries in a RecyclerView. Each entry carries a tag
 * string, and BantuanRecyclerAdapter switches on that tag to pick the activity to open on tap. The
 * tag constants here are the shared keys between this list and that switch.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class BantuanActivity extends BaseActivity
{
	public static final String TAG_BANTUAN_CARA_PEMBELIAN = "TAG_BANTUAN_CARA_PEMBELIAN";

	public static final String TAG_BANTUAN_FAQ = "TAG_BANTUAN_FAQ";

	public static final String TAG_BANTUAN_KETENTUAN_LAYANAN = "TAG_BANTUAN_KETENTUAN_LAYANAN";

	public static final String TAG_BANTUAN_KETENTUAN_PENGGUNAAN = "TAG_BANTUAN_KETENTUAN_PENGGUNAAN";

	public static final String TAG_BANTUAN_KETENTUAN_TRANSAKSI = "TAG_BANTUAN_KETENTUAN_TRANSAKSI";

	public RecyclerView recyclerView;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bantuan_activity);

		DebugUtils.getInstance().v("onCreate: BantuanActivity");

		Toolbar toolbar = findViewById(R.id.bantuan_activity_toolbar);
		recyclerView = findViewById(R.id.bantuan_activity_recycler);

		initToolbar(toolbar, getString(R.string.bantuan_title));

		final List<BaseListRecyclerObject> objects = new ArrayList<>();
		// The order of these additions sets the row order. The adapter reads only each object's
		// text, for display, and its tag, for navigation.
		objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_transaksi),
				TAG_BANTUAN_KETENTUAN_TRANSAKSI));
		objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_penggunaan),
				TAG_BANTUAN_KETENTUAN_PENGGUNAAN));
		objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_layanan),
				TAG_BANTUAN_KETENTUAN_LAYANAN));
		objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_faq),
				TAG_BANTUAN_FAQ));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
		// That holds because this list is built once and never changes.
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(new BantuanRecyclerAdapter(this, objects));
		// Turns off nested scrolling, so the list does not pass its scroll events to a
		// nested-scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
	}
}
