/*
 * Builds the fixed help menu. onCreate fills a list of four labelled entries, each carrying one of
 * the tag constants, and hands it to BantuanRecyclerAdapter. The adapter's click handler switches
 * on the tag to start the matching screen. No network call is made, and the list does not change
 * after creation.
 */
package com.alnolin.android.apps.bantuan;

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

// method and class to display BANTUAN activity
public class BantuanActivity extends BaseActivity {
    // initialize widgets as object
    RecyclerView recyclerView;

    // declare tag
    public static final String TAG_BANTUAN_CARA_PEMBELIAN = "TAG_BANTUAN_CARA_PEMBELIAN";
    /**
     * These values are case labels in the adapter's click switch, so they must stay compile-time
     * constant strings and match exactly. An entry whose tag matches no case does nothing when
     * tapped.
     */
    public static final String TAG_BANTUAN_KETENTUAN_TRANSAKSI = "TAG_BANTUAN_KETENTUAN_TRANSAKSI";
    public static final String TAG_BANTUAN_KETENTUAN_PENGGUNAAN = "TAG_BANTUAN_KETENTUAN_PENGGUNAAN";
    public static final String TAG_BANTUAN_KETENTUAN_LAYANAN = "TAG_BANTUAN_KETENTUAN_LAYANAN";
    public static final String TAG_BANTUAN_FAQ = "TAG_BANTUAN_FAQ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bantuan_activity);
        DebugUtils.getInstance().v("onCreate: BantuanActivity");

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // initialize widgets id
        recyclerView = findViewById(R.id.bantuan_activity_recycler);

        // initialize toolbar
        initToolbar(toolbar, getString(R.string.bantuan_title), true);

        // build list
        List<BaseListRecyclerObject> objects = new ArrayList<>();
        // Insertion order is display order, top to bottom.
        objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_transaksi), TAG_BANTUAN_KETENTUAN_TRANSAKSI));
        objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_penggunaan), TAG_BANTUAN_KETENTUAN_PENGGUNAAN));
        objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_ketentuan_layanan), TAG_BANTUAN_KETENTUAN_LAYANAN));
        objects.add(new BaseListRecyclerObject(0, getString(R.string.bantuan_faq), TAG_BANTUAN_FAQ));

        // initialize recycler
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes will not alter its own size, so it can skip
        // remeasuring itself; the list is not modified after this point.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new BantuanRecyclerAdapter(this, objects));
        // Disables nested-scroll dispatch, so the list does not coordinate its scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
