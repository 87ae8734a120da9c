/*
 * Shows the services grid as a full screen: four fixed shortcuts plus up to three optional ones
 * turned on by config parameters stored in the local database. onCreate builds the base list and
 * adapter, then onResumeOrCallInitDone inserts any enabled optional items and attaches the
 * adapter. onResume repeats that step, so a config value switched on while away adds its item on
 * return. Per-item flags stop an item from being inserted twice, even though the first launch runs
 * the step from both onCreate and onResume.
 */
package com.alnolin.android.home.layanan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class LayananActivity extends ApiSupportedActivity {
    /**
     * Same tag values as in FragmentLayanan; each item carries one of them.
     */
    public static final String TAG_LAYANAN_LIVE_CHAT = "TAG_LAYANAN_LIVE_CHAT";
    public static final String TAG_LAYANAN_WISHLIST = "TAG_LAYANAN_WISHLIST";
    public static final String TAG_LAYANAN_KONFIRMASI = "TAG_LAYANAN_KONFIRMASI";
    public static final String TAG_LAYANAN_BANTUAN = "TAG_LAYANAN_BANTUAN";
    public static final String TAG_LAYANAN_LACAK = "TAG_LAYANAN_LACAK";
    public static final String TAG_LAYANAN_MEDICALL = "TAG_LAYANAN_MEDICALL";
    public static final String TAG_LAYANAN_PREORDER = "TAG_LAYANAN_PREORDER";
    public static final String TAG_LAYANAN_FSOFT = "TAG_LAYANAN_FSOFT";

    /**
     * Set once the matching optional item has been inserted; only additions happen here, so an
     * item stays even if its config value later turns off.
     */
    public boolean
            medicallHasBeenAdded = false,
            disabledRequestHasBeenAdded = false,
            fSoftHasBeenAdded = false;

    public List<BaseListRecyclerObject> layanan;

    public LayananActivity() {}

    public RecyclerView recyclerView;

    public LayananRecyclerAdapterv2 recyclerViewAdapter;

    /**
     * A config value counts as on only when it is exactly "1"; a missing key yields "" and leaves
     * the item out. Inserts use fixed indices in the growing list. With all three on, Medi-call
     * goes in at 2, giving [chat, wishlist, Medi-call, konfirmasi, bantuan]; Permintaan Produk
     * goes in at 3, after Medi-call; FSoft goes in at 4, just before konfirmasi. With only FSoft
     * on, index 4 equals the size of the four-item list, so FSoft is appended last.
     */
    private void onResumeOrCallInitDone() {
        /* Update medical, disabled request and fsoft */
        if (getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
            // INAPP_MEDICALL_ACTIVE
            if (layanan != null && recyclerViewAdapter != null && !medicallHasBeenAdded) {
                layanan.add(2, new BaseListRecyclerObject(
                        R.drawable.medicall_icon,
                        "Medi-call",
                        TAG_LAYANAN_MEDICALL
                ));



                recyclerViewAdapter.notifyDataSetChanged();
                medicallHasBeenAdded = true;
            }
        }

        if (getDbHelper().getConfigParam("DISABLE_REQUEST", "").equals("1")) {
            // DISABLE_REQUEST
            if (layanan != null && recyclerViewAdapter != null && !disabledRequestHasBeenAdded) {
                // Without Medi-call, index 3 places this item between konfirmasi and bantuan.
                layanan.add(3, new BaseListRecyclerObject(
                        R.drawable.layanan_permintaan_produk_50dp,
                        "Permintaan Produk",
                        TAG_LAYANAN_PREORDER
                ));

                recyclerViewAdapter.notifyDataSetChanged();
                disabledRequestHasBeenAdded = true;
            }
        }

        if (getDbHelper().getConfigParam("INAPP_FSOFT_ACTIVE", "").equals("1")) {
            // INAPP_FSOFT_ACTIVE
            if (layanan != null && recyclerViewAdapter != null && !fSoftHasBeenAdded) {
                layanan.add(4, new BaseListRecyclerObject(
                        R.drawable.ic_fsoft,
                        "FSoft",
                        TAG_LAYANAN_FSOFT
                ));

                recyclerViewAdapter.notifyDataSetChanged();
                fSoftHasBeenAdded = true;
            }
        }

        // Runs on every call, so each resume gives the RecyclerView a new two-column
        // GridLayoutManager and sets the same adapter again.
        this.setToRecycler();

    }

    private void setToRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void initZopimChat() {
        ChatUtils.getInstance().initChat(act());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts chat whenever the overlay permission screen returns, whatever resultCode it
        // reports.
        switch (requestCode) {
            case FragmentLayanan.INDICATOR_INTENT_PERMISSION_OVERLAY:
                initZopimChat();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_layanan_activity);
        DebugUtils.getInstance().v("onCreate: LayananActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.layanan_activity_toolbar);
        initToolbar(toolbar, getString(R.string.layanan_title));

        recyclerView = (RecyclerView) findViewById(R.id.home_layanan_recycler);

        /* Init Layanan Item */
        layanan = new ArrayList<>();

        layanan.add(new BaseListRecyclerObject(
                R.drawable.layanan_live_chat_50dp,
                getString(R.string.home_tab_livechat),
                TAG_LAYANAN_LIVE_CHAT
        ));

        layanan.add(new BaseListRecyclerObject(
                R.drawable.bookmarks_add,
                getString(R.string.home_tab_wishlist),
                TAG_LAYANAN_WISHLIST
        ));

        layanan.add(new BaseListRecyclerObject(
                R.drawable.layanan_konfirmasi_pembayaran_50dp,
                getString(R.string.layanan_konfirmasi_pembayaran),
                TAG_LAYANAN_KONFIRMASI
        ));

        layanan.add(new BaseListRecyclerObject(
                R.drawable.layanan_bantuan_50dp,
                getString(R.string.layanan_bantuan),
                TAG_LAYANAN_BANTUAN
        ));

        /* END Init Layanan Item */

        recyclerViewAdapter = new LayananRecyclerAdapterv2(this, this, layanan);
        // Must come after the adapter is created, because the optional inserts are skipped while
        // recyclerViewAdapter is null.
        this.onResumeOrCallInitDone();

    }

    @Override
    public void onResume() {
        super.onResume();

        // On first launch this runs again right after onCreate; the flags make that second pass
        // add nothing.
        this.onResumeOrCallInitDone();
    }
}
