/*
 * Shows the message thread for one order together with that order's status rows, and lets the user
 * send replies. The order code, sender id and initial messages arrive as intent extras; the
 * messages are reversed for display and reversed back in onBackPressed before they are returned to
 * the caller. Three API calls share the ApiSupportedActivity flow: getCall builds each request
 * from its indicator, and doOnApiCallSuccess applies the result by loading order status and server
 * messages, appending a sent reply, or decrementing stored notification counters after a read. A
 * global layout listener hides the order-status list while the soft keyboard appears to be open.
 */
package com.alnolin.android.apps.home.notifikasi.pesan;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.notifikasi.NotifikasiPemesanan;
import com.alnolin.android.apps.home.notifikasi.NotifikasiRecyclerAdapter;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DetailPesanActivity extends ApiSupportedActivity {
    /**
     * Indicator values passed to initApiCall and matched again in getCall and doOnApiCallSuccess,
     * so they must stay distinct.
     */
    private static final int INDICATOR_CALL_LOAD_ORDER_STATUS = 1;
    private static final int INDICATOR_CALL_READ_MESSAGE = 2;
    private static final int INDICATOR_CALL_REPLY_MESSAGE = 3;

    Toolbar toolbar;
    RecyclerView detailPesanRecycler;
    EditText messageField;
    ImageView sendButton;
    RecyclerView orderStatus;

    Account account;
    String orderCode;
    public static final String INDICATOR_EXTRA_MESSAGE = "INDICATOR_EXTRA_MESSAGE";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_SENDER_ID = "INDICATOR_EXTRA_SENDER_ID";

    public static final String TAG_NOTIFIKASI = "TAG_NOTIFIKASI";

    String senderID;
    DetailPesanRecyclerAdapter detailPesanAdapter;
    NotifikasiRecyclerAdapter orderStatusAdapter;

    LinearLayoutManager layoutDetailPesan;
    LinearLayoutManager layoutOrderStatus;

    /**
     * Replaced by the intent extra in onCreate before the adapter is built; the adapter holds that
     * same list, so later changes go through add, clear and addAll rather than reassignment.
     */
    List<Pesan.Message> listDetailPesan = new ArrayList<>();
    /**
     * orderData and listOrderStatus are the parallel lists handed to NotifikasiRecyclerAdapter and
     * are appended together, one entry each per loaded order.
     */
    List<BaseListRecyclerObject> orderData = new ArrayList<>();
    List<NotifikasiPemesanan> listOrderStatus = new ArrayList<>();

    /**
     * Lets only the first focus on the message field trigger the scroll to the newest message.
     */
    boolean firstLoad = true;
    /**
     * Remembers the last detected keyboard state so that onKeyboardVisibilityChanged runs only
     * when the state changes.
     */
    boolean isKeyboardShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_pesan_activity);

        DebugUtils.getInstance().v("Create DetailPesanActivity");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        detailPesanRecycler = (RecyclerView) findViewById(R.id.detail_pesan_activity_recycler);
        messageField = (EditText) findViewById(R.id.detail_pesan_activity_message);
        sendButton = (ImageView) findViewById(R.id.detail_pesan_activity_send);
        orderStatus = (RecyclerView) findViewById(R.id.detail_pesan_activity_update_pesanan_recycler);

        initToolbar(toolbar, "Pesan", true);

        // Without a logged-in account no listeners or adapters are set up and no call is made,
        // since every request uses the user id.
        account = getDbHelper().getLoggedinAccount();
        if (account != null) {
            // Missing extras become empty strings, so the emptiness checks at the end of onCreate
            // skip the calls that need them.
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            if (orderCode == null)
                orderCode = "";

            senderID = getIntent().getStringExtra(INDICATOR_EXTRA_SENDER_ID);
            if (senderID == null)
                senderID = "";

            listDetailPesan = getIntent().getParcelableArrayListExtra(INDICATOR_EXTRA_MESSAGE);
            if (listDetailPesan == null)
                listDetailPesan = new ArrayList<>();
            // Reversed for display here and reversed again in onBackPressed, so the caller gets
            // the list back in its own order.
            Collections.reverse(listDetailPesan);
            detailPesanAdapter = new DetailPesanRecyclerAdapter(this, listDetailPesan);
            layoutDetailPesan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            detailPesanRecycler.setLayoutManager(layoutDetailPesan);
            detailPesanRecycler.setAdapter(detailPesanAdapter);

            // Posted with a delay so the scroll runs after the first layout; scrolling to the last
            // index brings the end of the thread into view.
            detailPesanRecycler.postDelayed(() -> {
                if (detailPesanRecycler.getAdapter() != null) {
                    detailPesanRecycler.scrollToPosition(detailPesanRecycler.getAdapter().getItemCount() - 1);
                }
            }, 100);

            // Blank input sends nothing; the field text is read again in getCall and in the
            // success handler, so it must stay in place until the reply succeeds.
            sendButton.setOnClickListener(v -> {
                if (!messageField.getText().toString().isEmpty()) {
                    setProgressDialog(INDICATOR_CALL_REPLY_MESSAGE, "Mengirim pesan");
                    initApiCall(INDICATOR_CALL_REPLY_MESSAGE);
                }
            });

            messageField.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && firstLoad) {
                    scrollDownText();
                    firstLoad = false;
                }
            });

            // Both lists start empty; rows appear when the order-status call succeeds.
            orderStatusAdapter = new NotifikasiRecyclerAdapter(this, orderData, listOrderStatus);
            layoutOrderStatus = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            orderStatus.setLayoutManager(layoutOrderStatus);
            orderStatus.setAdapter(orderStatusAdapter);

            final View contentView = findViewById(R.id.detail_pesan_activity);
            // Runs on every layout pass and infers keyboard visibility from how much of the root
            // view lies below the visible display frame.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();

                int keypadHeight = screenHeight - r.bottom;

                // A gap above 15% of the root height counts as the keyboard: with height 2000 and
                // visible bottom 1200 the gap is 800, which is above 300, so it is treated as
                // open; with bottom 1900 the gap is 100, so it is treated as closed.
                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }

            });

            // The read call needs both an order code and a sender id; the status call needs only
            // the order code.
            if (orderCode != null && !orderCode.isEmpty()) {
                initApiCall(INDICATOR_CALL_LOAD_ORDER_STATUS);
                if (senderID != null && !senderID.isEmpty()) {
                    initApiCall(INDICATOR_CALL_READ_MESSAGE);
                }
            }
        }
    }

    public void scrollDownText() {
        // The same end-of-list scroll as in onCreate, posted after 200 ms; it is also used after a
        // reply is added.
        detailPesanRecycler.postDelayed(() -> {
            if (detailPesanRecycler.getAdapter() != null) {
                detailPesanRecycler.scrollToPosition(detailPesanRecycler.getAdapter().getItemCount() - 1);
            }
        }, 200);
    }

    /**
     * The order-status rows are hidden while the keyboard is detected and shown again once it
     * closes.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            orderStatus.setVisibility(View.GONE);
        } else
            orderStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorCall) {
        // The user id is turned into a string by concatenation; the reply text is taken from the
        // field at the moment the call is built.
        if (indicatorCall == INDICATOR_CALL_REPLY_MESSAGE)
            return getApiService().replyMessage(account.getUserId() + "", orderCode, messageField.getText().toString());
        else if (indicatorCall == INDICATOR_CALL_LOAD_ORDER_STATUS)
            return (getApiService().orderStatus(account.getUserId() + "", orderCode));
        else if (indicatorCall == INDICATOR_CALL_READ_MESSAGE)
            return getApiService().readMessage(account.getUserId() + "", senderID, orderCode);
        // Unknown indicators fall back to the superclass.
        return super.getCall(indicatorCall);
    }

    @Override
    public void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        if (indicatorCall == INDICATOR_CALL_REPLY_MESSAGE) {
            // The local copy is built from the field text before the field is cleared below;
            // reversing that order would add an empty message.
            listDetailPesan.add(new Pesan.Message(messageField.getText().toString()));
            detailPesanAdapter.notifyDataSetChanged();
            messageField.setText("");
            scrollDownText();
        } else if (indicatorCall == INDICATOR_CALL_LOAD_ORDER_STATUS) {
            if (response.body() != null) {
                // The TypeToken keeps the generic element type so Gson can build
                // NotifikasiPemesanan objects from the data array.
                final Type type = new TypeToken<Collection<NotifikasiPemesanan>>() {}.getType();
                List<NotifikasiPemesanan> notifikasiPemesanans = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), type);
                if (!notifikasiPemesanans.isEmpty()){
                    for (int i = 0; i < notifikasiPemesanans.size(); i++) {
                        // Each loaded order gets isRead false before it is added, so no badge
                        // shows on these rows and expanding them makes no read update.
                        notifikasiPemesanans.get(i).setIsRead(false);
                        listOrderStatus.add(notifikasiPemesanans.get(i));
                        // The title is "# " followed by the order code, e.g. order ABC becomes "#
                        // ABC", at the same index as its NotifikasiPemesanan.
                        orderData.add(new BaseListRecyclerObject(null, "# " + notifikasiPemesanans.get(i).getOrderCode(), TAG_NOTIFIKASI));
                    }
                    orderStatusAdapter.notifyDataSetChanged();
                }
                // Server messages replace the current thread and are reversed to match the display
                // order set in onCreate.
                if (response.body().has("messages")) {
                    List<Pesan.Message> messages = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("messages").getAsJsonArray(), new TypeToken<Collection<Pesan.Message>>() {}.getType());
                    Collections.reverse(messages);
                    listDetailPesan.clear();
                    listDetailPesan.addAll(messages);
                    detailPesanAdapter.notifyDataSetChanged();
                }
            }
        } else if (indicatorCall == INDICATOR_CALL_READ_MESSAGE) {
            Integer notifDirectMessages = getDbHelper().getNotifDirectMessages();
            Integer notifAll = getDbHelper().getNotifAll();
            // The counters are decremented only while both are above zero, so neither goes below
            // zero. The direct-message counter moves together with the total.
            if (notifAll > 0 && notifDirectMessages > 0) {
                getDbHelper().setNotif("notif_all", notifAll - 1);
                getDbHelper().setNotif("notif_direct_messages", notifDirectMessages - 1);
            }
        } else
            super.doOnApiCallSuccess(indicatorCall, response);
    }

    @Override
    public void onBackPressed() {
        Collections.reverse(listDetailPesan);
        // Copied into a new ArrayList because the extra takes an ArrayList; the updated thread,
        // including any sent replies, goes back in the launching intent with RESULT_OK.
        getIntent().putParcelableArrayListExtra(INDICATOR_EXTRA_MESSAGE, new ArrayList<>(listDetailPesan));
        setResult(Activity.RESULT_OK, getIntent());
        // finish is called directly instead of the default back handling.
        finish();
    }
}
