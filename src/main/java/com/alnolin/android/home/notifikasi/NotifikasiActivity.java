/*
 * Shows the notification hub: badge counts for offers and direct messages read from the local
 * database, links to the offer, message and MedicallListActivity screens, and a paged list of
 * order-update notifications fetched from the API for the logged-in account. loadData resets to
 * page 1 and starts call 71, and the endless scroll listener calls loadMoreNotification to fetch
 * the following pages. doOnApiCallSuccess appends each parsed NotifikasiPemesanan to
 * listNotifikasiPemesanan and a matching row to listUpdatePesanan, so both lists stay
 * index-aligned for the shared adapter. getCall builds each request from the account,
 * notifikasiPage and orderCode fields, so these must be set before initApiCall runs.
 */
package com.alnolin.android.home.notifikasi;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.medicall.MedicallListActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NotifikasiActivity extends ApiSupportedActivity {

    public static final String TAG_NOTIFIKASI = "TAG_NOTIFIKASI";

    /**
     * Call indicators passed to initApiCall and resolved in getCall; the page fetch uses the
     * literal 71 instead of a named constant.
     */
    public static final int INDICATOR_CALL_READ_UPDATE_PESANAN = 1;
    public static final int INDICATOR_CALL_READ_ALL_UPDATE_PESANAN = 2;
    /**
     * Page number sent with call 71; it stays 0 until loadData sets it to 1, and each load-more
     * adds one.
     */
    public int notifikasiPage = 0;
    public int totalPenawaran = 0;
    public int totalPesan = 0;
    public int totalNotif = 0;
    public Account account;
    /**
     * Read by getCall for INDICATOR_CALL_READ_UPDATE_PESANAN; readUpdatePesanan sets it just
     * before starting that call.
     */
    public String orderCode;

    public Toolbar toolbar;
    public RecyclerView updatePesanan;
    public TextView updatePesananEmpty;
    public FrameLayout updatePesananTitle;
    public LinearLayoutManager layoutUpdatePesanan;
    /**
     * Holds one title row per notification, such as "# " followed by the order code, in the same
     * order as listNotifikasiPemesanan.
     */
    public List<BaseListRecyclerObject> listUpdatePesanan;
    public List<NotifikasiPemesanan> listNotifikasiPemesanan;
    public SwipeRefreshLayout swipeContainer;
    public View reloadLayout;
    public TextView notif_read_all;
    public RelativeLayout penawaranAlnolin;
    public TextView badgeText;
    public RelativeLayout badgePenawaran;
    public RelativeLayout pesanAlnolin;
    public RelativeLayout badgePesan;
    public TextView badgePesanText;
    public RelativeLayout layoutMedicall;

    public NotifikasiRecyclerAdapter notifikasiAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notifikasi_activity);
        DebugUtils.getInstance().v("Create NotifikasiActivity");

        this.toolbar = this.findViewById(R.id.notifikasi_activity_toolbar);
        this.updatePesananTitle = this.findViewById(R.id.notifikasi_activity_update_pesanan_title);
        this.updatePesananEmpty = this.findViewById(R.id.notifikasi_activity_update_pesanan_empty);
        this.updatePesanan = this.findViewById(R.id.notifikasi_activity_update_pesanan_recycler);
        this.reloadLayout = this.findViewById(R.id.notifikasi_activity_layout_reload);
        this.swipeContainer = this.findViewById(R.id.notifikasi_activity_swipe_container);
        this.penawaranAlnolin = this.findViewById(R.id.penawaran_alnolin_layout);
        this.badgePenawaran = this.findViewById(R.id.penawaran_alnolin_badge_container);
        this.badgeText = this.findViewById(R.id.penawaran_alnolin_badge_text);
        this.pesanAlnolin = this.findViewById(R.id.pesan_alnolin_layout);
        this.badgePesan = this.findViewById(R.id.pesan_alnolin_badge_container);
        this.badgePesanText = this.findViewById(R.id.pesan_alnolin_badge_text);
        this.notif_read_all = this.findViewById(R.id.notif_read_all);
        this.layoutMedicall = this.findViewById(R.id.notification_medicall_layout);

        this.initToolbar(this.toolbar, "Notifikasi");

        // Places the refresh spinner between a fifth and a quarter of the screen height, e.g. 400
        // and 500 px on a display 2000 px tall.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int swipeRefreshTop = metrics.heightPixels / 5;
        int swipeRefreshEnd = metrics.heightPixels / 4;
        this.swipeContainer.setProgressViewOffset(false, swipeRefreshTop, swipeRefreshEnd);

        this.listUpdatePesanan = new ArrayList<>();
        this.listNotifikasiPemesanan = new ArrayList<>();
        // The adapter keeps references to both lists, so later add and clear calls on these same
        // lists only need notifyDataSetChanged.
        this.notifikasiAdapter = new NotifikasiRecyclerAdapter(this, this.listUpdatePesanan, this.listNotifikasiPemesanan);

        this.layoutUpdatePesanan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        this.updatePesanan.setLayoutManager(this.layoutUpdatePesanan);
        this.updatePesanan.setAdapter(this.notifikasiAdapter);

        // Badges come from locally stored counters before any network call; onResume repeats them
        // so counts changed on other screens show on return.
        this.setBadgePenawaran();
        this.setBadgePesan();
        this.setNotifReadAll();
        // The read-all click handler is attached only if the order counter is above zero at
        // creation; setNotifReadAll controls its visibility separately.
        this.readAllNotifPesanan();

        this.penawaranAlnolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), NotifikasiPenawaranActivity.class);
                act().startActivity(intent);
            }
        });

        this.pesanAlnolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), PesanActivity.class);
                act().startActivity(intent);
            }
        });

        this.layoutMedicall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act(), MedicallListActivity.class));
            }
        });

        this.updatePesanan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward swipe in mid-list scrolls instead of reloading.
                swipeContainer.setEnabled(layoutUpdatePesanan.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        this.updatePesanan.addOnScrollListener(new EndlessScrollListener(this.layoutUpdatePesanan) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Passing false moves to the next page instead of restarting at page 1.
                loadMoreNotification(false);
            }
        });

        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        this.reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadLayout.setVisibility(View.GONE);
                loadData();
            }
        });

        // Without a logged-in account nothing is fetched and the list area shows the not-logged-in
        // message; the message entry is made visible only for a logged-in account.
        this.account = this.getDbHelper().getLoggedinAccount();

        if (this.account != null) {
            this.pesanAlnolin.setVisibility(View.VISIBLE);
            this.loadData();
            // The MedicallListActivity entry is shown only when the stored config value
            // INAPP_MEDICALL_ACTIVE is exactly "1"; the empty default leaves its visibility
            // unchanged.
            if (this.getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
                LayoutUtils.getInstance().setVisibility(this.layoutMedicall, true);
            }
        } else {
            this.updatePesananTitle.setVisibility(View.VISIBLE);
            this.updatePesananEmpty.setText(R.string.notifikasi_upadate_pesanan_not_login);
            this.updatePesananEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        this.setBadgePenawaran();
        this.setBadgePesan();
        this.setNotifReadAll();
        super.onResume();
    }

    /**
     * Each branch also needs its input (account or orderCode); an unmatched indicator, or one
     * whose input is missing, falls through to the superclass.
     */
    public Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == 71 && this.account != null) {
            return this.getApiService().notifikasiPemesanan(this.account.getID(), this.notifikasiPage);
        } else if (callIndicator == INDICATOR_CALL_READ_UPDATE_PESANAN && this.orderCode != null) {
            return this.getApiService().readNotification(this.orderCode);
        } else if (callIndicator == INDICATOR_CALL_READ_ALL_UPDATE_PESANAN && this.account != null) {
            return this.getApiService().readAllNotification(this.account.getID());
        }
        return super.getCall(callIndicator);
    }

    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        try {
            // A reply can arrive while the screen is closing, so views are left untouched then.
            if (this.act() == null || this.act().isFinishing()) {
                return;
            }

            if (callIndicator == 71) {

                this.updatePesananTitle.setVisibility(View.VISIBLE);

                // TypeToken keeps the generic element type so Gson can build NotifikasiPemesanan
                // objects from the "data" array.
                Type collection = new TypeToken<Collection<NotifikasiPemesanan>>() {}.getType();
                List<NotifikasiPemesanan> newListData = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), collection);

                // An empty reply shows the empty message only on page 1; on a later page it just
                // means the end of the list, and the rows already shown stay.
                if (newListData.size() > 0) {

                    for (int i = 0 ; i < newListData.size(); i++) {
                        this.listNotifikasiPemesanan.add(newListData.get(i));
                        this.listUpdatePesanan.add(
                                new BaseListRecyclerObject(
                                        null,
                                        "# " + newListData.get(i).getOrderCode(),
                                        TAG_NOTIFIKASI
                                )
                        );
                    }

                    this.notifikasiAdapter.notifyDataSetChanged();

                } else {

                    if (this.notifikasiPage == 1) {
                        this.updatePesananEmpty.setText(R.string.notifikasi_upadate_pesanan_empty);
                        this.updatePesananEmpty.setVisibility(View.VISIBLE);
                    }

                }

            }

        } catch (Exception e) {
            // Any failure while reading the reply, e.g. a missing "data" array, shows a generic
            // error message instead of crashing the screen.
            new MessageHelper(this).setMessage(
                    this.getString(R.string.notifikasi_error)
            ).show();

            DebugUtils.getInstance().v("NotifikasiActivity exception: " + e.getMessage());
        }
    }

    /**
     * The page fetch and the read-all call stop the spinner here; read-all also hides its control
     * because the order counter was set to zero before the call.
     */
    public void doOnApiCallFinish(int callIndicator) {
        if (callIndicator == 71) {
            this.swipeContainer.setRefreshing(false);
        } else if (callIndicator == INDICATOR_CALL_READ_ALL_UPDATE_PESANAN) {
            this.notif_read_all.setVisibility(View.GONE);
            this.swipeContainer.setRefreshing(false);
        } else {
            super.doOnApiCallFinish(callIndicator);
        }
    }

    /**
     * Only failures of the page fetch are handled: showReloadPage chooses between the reload panel
     * and a toast that closes this screen.
     */
    public void doOnApiCallFail(int callIndicator, String message) {
        if (callIndicator == 71) {
            if (AppUtils.getInstance().showReloadPage(this.act(), message)) {
                super.doOnApiCallFail(callIndicator, message);
                this.updatePesananTitle.setVisibility(View.GONE);
                this.reloadLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this.act(), message, Toast.LENGTH_SHORT).show();

                if (this.act() != null && !this.act().isFinishing())
                    this.finish();
            }
        }
    }

    /**
     * Full refresh: resets the page to 1, empties both lists together so their indices stay
     * aligned, and marks "data" as a required response field before starting call 71.
     */
    public void loadData() {
        this.notifikasiPage = 1;

        this.listUpdatePesanan.clear();
        this.listNotifikasiPemesanan.clear();
        this.notifikasiAdapter.notifyDataSetChanged();

        this.swipeContainer.setRefreshing(true);

        this.setCallRequiredField(71, "data");
        this.initApiCall(71);
    }

    /**
     * With false the page goes up by one, e.g. from 1 to 2; with true it returns to 1 without
     * clearing the lists.
     */
    public void loadMoreNotification(boolean isNewData) {
        this.swipeContainer.setRefreshing(true);

        if (!isNewData) {
            this.notifikasiPage = ++this.notifikasiPage;
        } else {
            this.notifikasiPage = 1;
        }

        this.setCallRequiredField(71, "data");
        this.initApiCall(71);
    }

    /**
     * Stores the order code for getCall, lowers the stored total and order counters by one when
     * the total is positive, then sends the read request.
     */
    public void readUpdatePesanan(String orderCode) {
        this.orderCode = orderCode;
        Integer notifAll = this.getDbHelper().getNotifAll();
        Integer notifOrder = this.getDbHelper().getNotifOrder();

        if (notifAll > 0) {
            this.getDbHelper().setNotif("notif_all", notifAll - 1);
            this.getDbHelper().setNotif("notif_update_pesanan", notifOrder - 1);
        }

        this.initApiCall(INDICATOR_CALL_READ_UPDATE_PESANAN);
    }

    /**
     * Shows the stored offer count on the badge and hides the badge when the count is zero or
     * less.
     */
    public void setBadgePenawaran() {
        this.totalPenawaran = this.getDbHelper().getNotifPenawaran();

        if (this.totalPenawaran > 0) {
            this.badgePenawaran.setVisibility(View.VISIBLE);
            this.badgeText.setText(String.valueOf(this.totalPenawaran));
        } else {
            this.badgePenawaran.setVisibility(View.GONE);
        }
    }

    public void setBadgePesan() {
        this.totalPesan = this.getDbHelper().getNotifDirectMessages();

        if (this.totalPesan > 0) {
            this.badgePesan.setVisibility(View.VISIBLE);
            this.badgePesanText.setText(String.valueOf(this.totalPesan));
        } else {
            this.badgePesan.setVisibility(View.GONE);
        }
    }

    public void readAllNotifPesanan() {
        this.totalNotif = this.getDbHelper().getNotifOrder();

        if (this.totalNotif > 0) {
            this.notif_read_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracts the order counter from the total only when the total is at least
                    // as large, e.g. 5 and 3 leave 2, then zeroes the order counter.
                    Integer notifAll = getDbHelper().getNotifAll();
                    Integer notifOrder = getDbHelper().getNotifOrder();

                    if (notifAll >= notifOrder) {
                        getDbHelper().setNotif("notif_all", notifAll - notifOrder);
                    }

                    getDbHelper().setNotif("notif_update_pesanan", 0);

                    for (NotifikasiPemesanan notifikasiPemesanan : listNotifikasiPemesanan) {
                        notifikasiPemesanan.setIsRead(false);
                    }

                    updatePesanan.getAdapter().notifyDataSetChanged();

                    // The spinner started here is stopped in doOnApiCallFinish when the read-all
                    // call ends.
                    swipeContainer.setRefreshing(true);
                    initApiCall(INDICATOR_CALL_READ_ALL_UPDATE_PESANAN);
                }
            });
        }
    }

    /**
     * Shows the read-all control only while the stored order counter is positive.
     */
    public void setNotifReadAll() {
        this.totalNotif = this.getDbHelper().getNotifOrder();

        if (this.totalNotif > 0) {
            this.notif_read_all.setVisibility(View.VISIBLE);
        } else {
            this.notif_read_all.setVisibility(View.GONE);
        }
    }

}
