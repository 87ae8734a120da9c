/*
 * Shows a two-column grid of service shortcuts (live chat, wishlist, payment confirmation, help)
 * on the home screen, and starts chat once the overlay permission is granted. onCreate builds the
 * item list and its adapter; the adapter receives this fragment as well as the host, which must be
 * a BaseActivity for the cast. onCreateView finds the RecyclerView, and onActivityCreated, which
 * runs after both, joins the two.
 */
package com.alnolin.android.home.layanan;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLayanan extends BaseFragment {

    /**
     * Each grid item carries one of these tags next to its icon and label.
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
     * Request code that onRequestPermissionsResult matches to start chat.
     */
    public static final int REQUEST_PERMISSION_SYSTEM_ALERT_WINDOW = 12;

    /**
     * Request code that LayananActivity.onActivityResult matches to start chat when the overlay
     * permission screen returns.
     */
    public static final int INDICATOR_INTENT_PERMISSION_OVERLAY = 15;

    public boolean
            medicallHasBeenAdded = false,
            disabledRequestHasBeenAdded = false,
            fSoftHasBeenAdded = false;

    public List<BaseListRecyclerObject> layanan;

    public FragmentLayanan() {}

    public RecyclerView recyclerView;

    public LayananRecyclerAdapter recyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Init Layanan Item */
        layanan = new ArrayList<>();

        // Four fixed items in this order; the grid fills them two per row, so the list order sets
        // their places.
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

        recyclerViewAdapter = new LayananRecyclerAdapter((BaseActivity) getActivity(), this, layanan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layanan, container, false);
        DebugUtils.getInstance().v("onCreate: FragmentLayanan");

        recyclerView = (RecyclerView) view.findViewById(R.id.home_fragment_layanan_recycler);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns, with nested scrolling turned off so the grid scrolls with its enclosing
        // container instead of on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void initZopimChat() {
        ChatUtils.getInstance().initChat(act());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is cancelled, counts as denied; only the
        // first permission is checked.
        boolean isRequestPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        // Other request codes go straight to the base class.
        if (requestCode == REQUEST_PERMISSION_SYSTEM_ALERT_WINDOW) {
            if (isRequestPermissionGranted) {
                initZopimChat();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
