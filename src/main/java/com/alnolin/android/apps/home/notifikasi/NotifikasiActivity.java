package com.alnolin.android.apps.home.notifikasi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.EndlessScrollListener;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists order-update notifications page by page with pull-to-refresh, and links to the offer and
 * message screens; data is only requested when an account is logged in.
 */
public class NotifikasiActivity extends ApiSupportedActivity {

    private static final int INDICATOR_CALL_READ_NOTIFICATION = 1;
    private static final int INDICATOR_CALL_READ_UPDATE_PESANAN = 2;
    private static final int INDICATOR_CALL_READ_ALL_UPDATE_PESANAN = 3;

    public static final String TAG_NOTIFIKASI = "TAG_NOTIFIKASI";

    View reloadLayout;
    RecyclerView updatePesanan;
    FrameLayout updatePesananTitle;
    TextView updatePesananEmpty;
    LinearLayoutManager layoutUpdatePesanan;
    Toolbar toolbar;
    Account account;
    SwipeRefreshLayout swipeContainer;
    List<BaseListRecyclerObject> listUpdatePesanan;
    List<NotifikasiPemesanan> listNotifikasiPemesanan;
    NotifikasiRecyclerAdapter notifikasiAdapter;
    String orderCode;
    int notifikasiPage = 0;

    RelativeLayout penawaranAlnolin;
    RelativeLayout badgePenawaranLayout;
    TextView badgePenawaranText;

    RelativeLayout pesanAlnolin;
    RelativeLayout badgePesanLayout;
    TextView badgePesanText;

    TextView notif_read_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifikasi_activity);
        DebugUtils.getInstance().v("Create NotifikasiActivity");

        toolbar = findViewById(R.id.toolbar);
        updatePesananTitle = findViewById(R.id.notifikasi_activity_update_pesanan_title);
        updatePesananEmpty = findViewById(R.id.notifikasi_activity_update_pesanan_empty);
        updatePesanan = findViewById(R.id.notifikasi_activity_update_pesanan_recycler);
        reloadLayout = findViewById(R.id.notifikasi_activity_layout_reload);
        swipeContainer = findViewById(R.id.notifikasi_activity_swipe_container);

        penawaranAlnolin = findViewById(R.id.penawaran_alnolin_layout);
        badgePenawaranLayout = findViewById(R.id.penawaran_alnolin_badge_container);
        badgePenawaranText = findViewById(R.id.penawaran_alnolin_badge_text);

        pesanAlnolin = findViewById(R.id.pesan_alnolin_layout);
        badgePesanLayout = findViewById(R.id.pesan_alnolin_badge_container);
        badgePesanText = findViewById(R.id.pesan_alnolin_badge_text);

        notif_read_all = findViewById(R.id.notif_read_all);

        initToolbar(toolbar, "Notifikasi", true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The refresh spinner starts at a fifth of screen height and rests at a quarter, e.g. a
        // 2000 px display gives 400 and 500.
        int offset = displayMetrics.heightPixels/5;
        int start = displayMetrics.heightPixels/4;
        swipeContainer.setProgressViewOffset(false, offset, start);

        listUpdatePesanan = new ArrayList<>();
        listNotifikasiPemesanan = new ArrayList<>();
        notifikasiAdapter = new NotifikasiRecyclerAdapter(this, listUpdatePesanan, listNotifikasiPemesanan);
        layoutUpdatePesanan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        updatePesanan.setLayoutManager(layoutUpdatePesanan);
        updatePesanan.setAdapter(notifikasiAdapter);

        penawaranAlnolin.setOnClickListener(v -> {
            Intent in = new Intent(act(), NotifikasiPenawaranActivity.class);
            act().startActivity(in);
        });

        pesanAlnolin.setOnClickListener(v -> {
            Intent in = new Intent(act(), PesanActivity.class);
            act().startActivity(in);
        });

        updatePesanan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is enabled only while the first row is fully visible, so pulling down
                // mid-list scrolls instead of refreshing.
                swipeContainer.setEnabled(layoutUpdatePesanan.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        updatePesanan.addOnScrollListener(new EndlessScrollListener(layoutUpdatePesanan) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number from the listener is ignored; paging is tracked in
                // notifikasiPage.
                loadMoreNotification(false);
            }
        });

        swipeContainer.setOnRefreshListener(this::loadData);

        reloadLayout.setOnClickListener(v -> {
            reloadLayout.setVisibility(View.GONE);
            loadData();
        });

        // Without a logged-in account no request is made and the list area shows a login prompt
        // instead.
        account = getDbHelper().getLoggedinAccount();
        if (account != null) {
            penawaranAlnolin.setVisibility(View.VISIBLE);
            pesanAlnolin.setVisibility(View.VISIBLE);
            updatePesananTitle.setVisibility(View.VISIBLE);
            loadData();
        } else {
            penawaranAlnolin.setVisibility(View.GONE);
            pesanAlnolin.setVisibility(View.GONE);
            updatePesananTitle.setVisibility(View.GONE);
            updatePesananEmpty.setText(R.string.notifikasi_update_pesanan_not_login);
            updatePesananEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True restarts at page 1 without clearing the lists; false asks for the next page. Results
     * are always appended.
     */
    public void loadMoreNotification(boolean isFromLoadData) {
        swipeContainer.setRefreshing(true);
        notifikasiPage = isFromLoadData ? 1 : notifikasiPage + 1;
        initApiCall(INDICATOR_CALL_READ_NOTIFICATION);
    }

    public void loadData() {
        // Both lists are cleared together because the adapter reads them in parallel by position,
        // and it is notified before the request so old rows disappear at once.
        notifikasiPage = 1;
        listUpdatePesanan.clear();
        listNotifikasiPemesanan.clear();
        notifikasiAdapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(true);
        initApiCall(INDICATOR_CALL_READ_NOTIFICATION);
    }

    // Marks a single order notification as read and lowers the local counters
    public void readUpdatePesanan(String orderCode) {
        // Kept in a field because getCall reads it when building the request.
        this.orderCode = orderCode;

        Integer notifAll = getDbHelper().getNotifAll();
        Integer notifPesanan = getDbHelper().getNotifOrder();
        // Both counters are lowered only when notif_all is above zero; notif_update_pesanan has no
        // check of its own.
        if (notifAll > 0) {
            getDbHelper().setNotif("notif_all", notifAll - 1);
            getDbHelper().setNotif("notif_update_pesanan", notifPesanan - 1);
        }
        initApiCall(INDICATOR_CALL_READ_UPDATE_PESANAN);
    }

    public void setBadgePenawaran() {
        int notifPenawaran = getDbHelper().getNotifPenawaran();
        if (notifPenawaran > 0) {
            badgePenawaranLayout.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+", e.g. 120 gives "99+", 7 gives "7".
            badgePenawaranText.setText(String.valueOf(notifPenawaran > 99 ? "99+" : notifPenawaran));
        } else {
            badgePenawaranLayout.setVisibility(View.GONE);
        }
    }

    public void setBadgePesan() {
        int notifPesan = getDbHelper().getNotifDirectMessages();
        if (notifPesan > 0) {
            badgePesanLayout.setVisibility(View.VISIBLE);
            badgePesanText.setText(String.valueOf(notifPesan > 99 ? "99+" : notifPesan));
        } else {
            badgePesanLayout.setVisibility(View.GONE);
        }
    }

    public void setNotifReadAll() {
        int notifPesanan = getDbHelper().getNotifOrder();
        // The read-all link is shown only while there are unread order updates, and its listener
        // is attached on each resume.
        if (notifPesanan > 0) {
            notif_read_all.setVisibility(View.VISIBLE);
            readAllNotifPesanan();
        } else {
            notif_read_all.setVisibility(View.GONE);
        }
    }

    public void readAllNotifPesanan() {
        notif_read_all.setOnClickListener(click -> {
            Integer notifAll = getDbHelper().getNotifAll();
            Integer notifPesanan = getDbHelper().getNotifOrder();
            // The order count is subtracted from the total only when the result stays
            // non-negative, e.g. 5 and 3 give 2; the order counter is set to 0 either way.
            if (notifAll >= notifPesanan) {
                getDbHelper().setNotif("notif_all", (notifAll - notifPesanan));
            }
            getDbHelper().setNotif("notif_update_pesanan", 0);

            for (NotifikasiPemesanan pemesanan : listNotifikasiPemesanan) {
                pemesanan.setIsRead(false);
            }

            // Rows are redrawn before the server call, so the list changes without waiting for the
            // response.
            if (updatePesanan.getAdapter() != null) {
                updatePesanan.getAdapter().notifyDataSetChanged();
            }

            swipeContainer.setRefreshing(true);
            initApiCall(INDICATOR_CALL_READ_ALL_UPDATE_PESANAN);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counters are reread from the database on every resume, so the badges follow changes made
        // while the screen was paused.
        setBadgePenawaran();
        setBadgePesan();
        setNotifReadAll();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Each call needs its own precondition, an account or an orderCode, else it falls to
        // super; a null user id is sent as 0.
        if (indicator == INDICATOR_CALL_READ_NOTIFICATION && account != null) {
            return getApiService().notifikasiPemesanan(account != null && account.getUserId() != null ? account.getUserId() : 0, notifikasiPage);
        } else if (indicator == INDICATOR_CALL_READ_UPDATE_PESANAN && orderCode != null) {
            return getApiService().readNotification(orderCode);
        } else if (indicator == INDICATOR_CALL_READ_ALL_UPDATE_PESANAN && account != null) {
            return getApiService().readAllNotification(account != null && account.getUserId() != null ? account.getUserId() : 0);
        } else {
            return super.getCall(indicator);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // The spinner is stopped for every indicator, including the read calls.
        swipeContainer.setRefreshing(false);
        try {
            // UI is left untouched if the activity is finishing when the response arrives.
            if (act() != null && !act().isFinishing()) {
                if (indicator == INDICATOR_CALL_READ_NOTIFICATION) {
                    updatePesananTitle.setVisibility(View.VISIBLE);
                    Type listType = new TypeToken<Collection<NotifikasiPemesanan>>() {
                    }.getType();
                    // A missing body or "data" array throws here and ends in the generic error
                    // message below.
                    List<NotifikasiPemesanan> _listNotif = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data").getAsJsonArray(), listType);

                    if (!_listNotif.isEmpty()) {
                        for (int i = 0; i < _listNotif.size(); i++) {
                            listNotifikasiPemesanan.add(_listNotif.get(i));
                            // Both lists grow in lock step; each row shows "# " followed by the
                            // order code.
                            listUpdatePesanan.add(new BaseListRecyclerObject(null, "# "+_listNotif.get(i).getOrderCode(), TAG_NOTIFIKASI));
                        }
                        notifikasiAdapter.notifyDataSetChanged();
                    } else if (notifikasiPage == 1) {
                        updatePesananEmpty.setText(R.string.notifikasi_update_pesanan_empty);
                        updatePesananEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            MessageHelper messageHelper = new MessageHelper(this).setMessage(getString(R.string.notifikasi_error));
            messageHelper.show();
            DebugUtils.getInstance().v("NotifikasiActivity exception: " + e.getMessage());
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        if (indicator == INDICATOR_CALL_READ_NOTIFICATION) {
            swipeContainer.setRefreshing(false);
            // When showReloadPage returns true a reload button is offered; otherwise the error is
            // toasted and the screen closes.
            if (AppUtils.getInstance().showReloadPage(act(), errorMessage)) {
                super.doOnApiCallFail(indicator, errorMessage);
                updatePesananTitle.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                LayoutUtils.getInstance().customToast(act(), errorMessage);
                if (act() != null && !act().isFinishing()) {
                    finish();
                }
            }
        } else if (indicator == INDICATOR_CALL_READ_ALL_UPDATE_PESANAN) {
            // A failed read-all hides the link; other indicators go to super.
            notif_read_all.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
        } else {
            super.doOnApiCallFail(indicator, errorMessage);
        }
    }
}
