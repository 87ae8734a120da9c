/*
 * Builds a two-column grid of service shortcuts inside a fragment and hands it to
 * LayananRecyclerAdapter, which turns taps into actions by each item's tag. onCreate builds the
 * item list and the adapter before any view exists. onCreateView only inflates the layout and
 * finds the RecyclerView, and onActivityCreated then attaches the adapter, so both must already
 * exist by that point. The live chat entry calls back into initZopimChat, which also runs from
 * onRequestPermissionsResult once the overlay permission request is granted.
 */
package com.alnolin.android.apps.home.layanan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLayanan extends BaseFragment {

    /**
     * The adapter switches on these exact strings, so an item only reacts to a tap when its tag
     * equals one of them; LayananActivity declares the same values.
     */
    public static final String TAG_LAYANAN_LACAK = "TAG_LAYANAN_LACAK";
    public static final String TAG_LAYANAN_WISHLIST = "TAG_LAYANAN_WISHLIST";
    public static final String TAG_LAYANAN_KONFIRMASI = "TAG_LAYANAN_KONFIRMASI";
    public static final String TAG_LAYANAN_BANTUAN = "TAG_LAYANAN_BANTUAN";
    public static final String TAG_LAYANAN_MEDICALL = "TAG_LAYANAN_MEDICALL";
    public static final String TAG_LAYANAN_PREORDER = "TAG_LAYANAN_PREORDER";
    public static final String TAG_LAYANAN_LIVE_CHAT = "TAG_LAYANAN_LIVE_CHAT";

    /**
     * The adapter receives this same list reference, so any later change here shows in the grid
     * once the adapter is notified.
     */
    public List<BaseListRecyclerObject> layanan;
    public LayananRecyclerAdapter recyclerViewAdapter;
    public boolean medicallHasBeenAdded = false;
    public boolean disabledRequestHasBeenAdded = false;
    public boolean fSoftHasBeenAdded = false;
    RecyclerView recyclerView;

    /**
     * The first code is matched in onRequestPermissionsResult below; the second is matched by
     * LayananActivity.onActivityResult.
     */
    public static final int REQUEST_PERMISSION_SYSTEM_ALERT_WINDOW = 12;
    public static final int INDICATOR_INTENT_PERMISSION_OVERLAY = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null account means nobody is logged in, and the wishlist entry is then left out.
        // Logged in, the grid holds live chat, wishlist, confirmation and help, which is two full
        // rows. Logged out, it holds three items, so the second row has one empty cell.
        Account account = act().getDbHelper().getLoggedinAccount();

        //layanan
        layanan = new ArrayList<>();
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_live_chat_50dp, getString(R.string.home_tab_livechat), TAG_LAYANAN_LIVE_CHAT));
        if (account != null)
            layanan.add(new BaseListRecyclerObject(R.drawable.bookmarks_add, getString((R.string.home_tab_wishlist)), TAG_LAYANAN_WISHLIST));
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_konfirmasi_pembayaran_50dp, getString(R.string.layanan_konfirmasi_pembayaran), TAG_LAYANAN_KONFIRMASI));
        layanan.add(new BaseListRecyclerObject(R.drawable.layanan_bantuan_50dp, getString(R.string.layanan_bantuan), TAG_LAYANAN_BANTUAN));

        // The host activity must extend BaseActivity or this cast throws ClassCastException; the
        // adapter uses it to start the target screens.
        recyclerViewAdapter = new LayananRecyclerAdapter((BaseActivity) getActivity(),this,layanan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment_layanan, container, false);
        DebugUtils.getInstance().v("onCreate: FragmentLayanan");
        recyclerView = (RecyclerView) v.findViewById(R.id.home_fragment_layanan_recycler);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreate because recyclerView is only assigned in onCreateView.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // False because the item count can change; LayananActivity inserts into its own list after
        // creation.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. An empty array, as on an interrupted request, or
        // a denial leaves chat unstarted.
        if (requestCode == REQUEST_PERMISSION_SYSTEM_ALERT_WINDOW) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //User already allow or just allow permission. Go Live Chat
                initZopimChat();
            }
        }
        // Forwarded after local handling so the base class still sees every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Used both by the adapter's live chat tap and by the permission callback; the work is done by
     * the ChatUtils singleton with the host activity.
     */
    public void initZopimChat() {
        ChatUtils.getInstance().initChat(act());
    }
}
