/*
 * Shows the same service grid as a standalone screen with a toolbar, using
 * LayananRecyclerAdapterV2. onCreate builds the base list and adapter, then runs
 * onResumeOrCallInitDone, which onResume runs again. That method reads the "disable_request"
 * config and, when it is "1", inserts a product request entry once, guarded by
 * disabledRequestHasBeenAdded, then attaches the adapter again. onActivityResult starts live chat
 * when the overlay permission screen returns.
 */
package com.alnolin.android.apps.home.layanan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class LayananActivity extends ApiSupportedActivity {
    /**
     * Values match FragmentLayanan's constants, which lets both adapters agree on tags.
     */
    public static final String TAG_LAYANAN_LACAK = "TAG_LAYANAN_LACAK";
    public static final String TAG_LAYANAN_WISHLIST = "TAG_LAYANAN_WISHLIST";
    public static final String TAG_LAYANAN_KONFIRMASI = "TAG_LAYANAN_KONFIRMASI";
    public static final String TAG_LAYANAN_BANTUAN = "TAG_LAYANAN_BANTUAN";
    public static final String TAG_LAYANAN_MEDICALL = "TAG_LAYANAN_MEDICALL";
    public static final String TAG_LAYANAN_PREORDER = "TAG_LAYANAN_PREORDER";
    public static final String TAG_LAYANAN_LIVE_CHAT = "TAG_LAYANAN_LIVE_CHAT";
    public static final String TAG_LAYANAN_FSOFT = "TAG_LAYANAN_FSOFT";

    public List<BaseListRecyclerObject> layanan;
    public LayananRecyclerAdapterV2 recyclerViewAdapter;
    /**
     * Set once the product request entry is inserted. It keeps repeated resumes from adding
     * duplicates, and it starts false again only with a new activity instance, which also rebuilds
     * the list.
     */
    public boolean disabledRequestHasBeenAdded = false;
    public boolean fSoftHasBeenAdded = false;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_layanan_activity);

        DebugUtils.getInstance().v("onCreate: LayananActivity");
        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.layanan_title), true);
        recyclerView = (RecyclerView) findViewById(R.id.home_layanan_recycler);

        Account account = getDbHelper().getLoggedinAccount();

        //layanan
        layanan = new ArrayList<>();
        // Item order matters because the product request entry is later inserted relative to the
        // end of this list.
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_live_chat_50dp, getString(R.string.home_tab_livechat), TAG_LAYANAN_LIVE_CHAT));
        if (account != null) {
            layanan.add(new BaseListRecyclerObject(R.drawable.bookmarks_add, getString((R.string.home_tab_wishlist)), TAG_LAYANAN_WISHLIST));
        }
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_konfirmasi_pembayaran_50dp, getString(R.string.layanan_konfirmasi_pembayaran), TAG_LAYANAN_KONFIRMASI));
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_bantuan_50dp, getString(R.string.layanan_bantuan), TAG_LAYANAN_BANTUAN));

        // This activity is passed twice: as the BaseActivity that starts screens and reads config,
        // and as the LayananActivity that handles the live chat tap.
        recyclerViewAdapter = new LayananRecyclerAdapterV2(this,this,layanan);

        // Runs here so the grid is filled during creation. Because onResume follows onCreate, it
        // runs a second time on launch, and the flag prevents a second insert.
        onResumeOrCallInitDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeOrCallInitDone();
    }

    /**
     * Each call installs a fresh GridLayoutManager and sets the adapter again, so calling it on
     * every resume rebinds the grid.
     */
    private void setToRecycler(){
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void onResumeOrCallInitDone() {

        // A missing config value falls back to the empty string, which does not equal "1", so no
        // entry is added.
        String disabledRequestPrefs = getDbHelper().getConfigParam("disable_request", "");

        if (disabledRequestPrefs.equals("1")) {
            // The null checks cover a call made before onCreate has built the list and adapter.
            if (layanan != null && recyclerViewAdapter != null && disabledRequestHasBeenAdded == false) {
                // insert before the last item
                int putIndex = (layanan.isEmpty()) ? 0 : layanan.size()-1;
                layanan.add(putIndex, new BaseListRecyclerObject(R.drawable.layanan_permintaan_produk_50dp, "Permintaan Produk", LayananActivity.TAG_LAYANAN_PREORDER));
                // Needed because the adapter reads this same list; without it, already-bound cells
                // would not shift.
                recyclerViewAdapter.notifyDataSetChanged();
                disabledRequestHasBeenAdded = true;
            }
        }

        // Runs whether or not an entry was inserted, so the grid is attached on every pass.
        setToRecycler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reuses FragmentLayanan's request code, so whatever launches the overlay permission
        // screen must use that same constant.
        if (requestCode == FragmentLayanan.INDICATOR_INTENT_PERMISSION_OVERLAY) {
            initZopimChat();
        }
    }

    /**
     * Called by LayananRecyclerAdapterV2 when the live chat item is tapped.
     */
    public void initZopimChat() {
        ChatUtils.getInstance().initChat(act());
    }
}
