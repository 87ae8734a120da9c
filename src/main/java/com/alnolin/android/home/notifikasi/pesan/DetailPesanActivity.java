/*
 * Shows one conversation about an order: a chat list, a reply field and the order's status rows,
 * rendered through NotifikasiRecyclerAdapter. Messages arrive in the launching intent and are
 * reversed for display. onBackPressed reverses them back and returns them as the result. Each
 * request is keyed by an int indicator: getCall builds the Retrofit call and doOnApiCallSuccess
 * applies the response. Indicator 71 sends a reply, INDICATOR_CALL_LOAD_ORDER_STATUS loads order
 * rows and server messages, and INDICATOR_CALL_READ_MESSAGE lowers the stored notification
 * counters. A global layout listener hides the status list while the soft keyboard is open.
 */
package com.alnolin.android.home.notifikasi.pesan;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.home.notifikasi.NotifikasiPemesanan;
import com.alnolin.android.home.notifikasi.NotifikasiRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DetailPesanActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys. The order code and sender ID arrive as strings, and
     * INDICATOR_EXTRA_MESSAGE carries the parcelable message list in and back out in the result.
     */
    public final static String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public final static String INDICATOR_EXTRA_SENDER_ID = "INDICATOR_EXTRA_SENDER_ID";
    public final static String INDICATOR_EXTRA_MESSAGE = "INDICATOR_EXTRA_MESSAGE";
    /**
     * Tag for the order rows built from the load-order-status response.
     */
    public final static String TAG_NOTIFIKASI = "TAG_NOTIFIKASI";
    /**
     * Indicators matched in getCall and doOnApiCallSuccess. Sending a reply uses the bare value 71
     * instead of a named constant.
     */
    public final static int INDICATOR_CALL_LOAD_ORDER_STATUS = 1;
    public final static int INDICATOR_CALL_READ_MESSAGE = 2;

    public Toolbar toolbar;
    public RecyclerView detailPesanRecycler;
    public EditText messageField;
    public ImageView sendButton;
    public RecyclerView orderStatus;

    public NotifikasiRecyclerAdapter orderStatusAdapter;
    public DetailPesanRecyclerAdapter detailPesanAdapter;

    public LinearLayoutManager layoutDetailPesan;
    public LinearLayoutManager layoutOrderStatus;

    public Account account;
    public String orderCode;
    public String senderID;
    /**
     * This is the same list object handed to detailPesanAdapter, so it is changed in place with
     * add, clear and addAll rather than replaced once the adapter holds it.
     */
    public List<Pesan.Message> listDetailPesan = new ArrayList<>();
    /**
     * orderData and listOrderStatus are filled together on success, so NotifikasiRecyclerAdapter
     * can read them by the same index.
     */
    public List<BaseListRecyclerObject> orderData = new ArrayList<>();
    public List<NotifikasiPemesanan> listOrderStatus = new ArrayList<>();


    // scroll down only the first time the message field gets focus
    public boolean firstLoad = true;
    /**
     * Last keyboard state seen by the layout listener. onKeyboardVisibilityChanged fires only when
     * this state flips.
     */
    public boolean isKeyboardShowing = false;


    @Override
    public void onBackPressed() {
        // Undoes the reversal from onCreate before returning the list. For example, received [A,
        // B] is shown as [B, A]; a reply C is appended to give [B, A, C]; the result is [C, A, B].
        Collections.reverse(this.listDetailPesan);
        getIntent().putParcelableArrayListExtra(
                DetailPesanActivity.INDICATOR_EXTRA_MESSAGE,
                new ArrayList<Pesan.Message>(this.listDetailPesan)
        );
        // The launching intent is reused as the result, so its other extras, such as the order
        // code, go back along with the messages.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_pesan_activity);

        DebugUtils.getInstance().v("Create DetailPesanActivity");

        this.toolbar = (Toolbar)findViewById(R.id.detail_pesan_activity_toolbar);
        this.detailPesanRecycler = (RecyclerView)findViewById(R.id.detail_pesan_activity_recycler);
        this.messageField = (EditText)findViewById(R.id.detail_pesan_activity_message);
        this.sendButton = (ImageView)findViewById(R.id.detail_pesan_activity_send);
        this.orderStatus = (RecyclerView)findViewById(R.id.detail_pesan_activity_update_pesanan_recycler);

        this.initToolbar(this.toolbar, "Pesan");

        // Get saved account from database
        this.account = this.getDbHelper().getLoggedinAccount();

        // Without a logged-in account, onCreate stops here and leaves the adapters, listeners and
        // API calls unset.
        if (this.account == null) {
            return;
        }

        // Missing extras become empty strings, which the checks at the end of onCreate treat as a
        // reason to skip the matching API call.
        this.orderCode = getIntent().getStringExtra(DetailPesanActivity.INDICATOR_EXTRA_ORDER_CODE);
        if (this.orderCode == null)
            this.orderCode = "";

        this.senderID = getIntent().getStringExtra(DetailPesanActivity.INDICATOR_EXTRA_SENDER_ID);
        if ( this.senderID == null)
            this.senderID = "";

        this.listDetailPesan = getIntent().getParcelableArrayListExtra(DetailPesanActivity.INDICATOR_EXTRA_MESSAGE);
        if ( this.listDetailPesan == null)
            this.listDetailPesan = new ArrayList<>();
        // Reversed so the chat shows the intent's list in opposite order. The delayed scroll below
        // then jumps to the last item.
        Collections.reverse(this.listDetailPesan);

        this.detailPesanAdapter = new DetailPesanRecyclerAdapter(this, this.listDetailPesan);

        this.layoutDetailPesan = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailPesanRecycler.setLayoutManager(this.layoutDetailPesan);
        this.detailPesanRecycler.setAdapter(this.detailPesanAdapter);

        // Delayed so the recycler has laid out its items before it scrolls to the end.
        this.detailPesanRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPesanRecycler.scrollToPosition(detailPesanRecycler.getAdapter().getItemCount() - 1);
            }
        }, 100);

        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text sends nothing. Otherwise a progress dialog opens and the reply call
                // starts; the text is read from the field again in getCall and on success.
                if (!messageField.getText().toString().isEmpty()) {
                    setProgressDialog(71, "Mengirim pesan");
                    initApiCall(71);
                }

            }
        });

        this.messageField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if ( b && firstLoad ) {
                    scrollDownText();

                    // set to false first
                    firstLoad = false;
                }
            }
        });

        // The status list starts empty and is filled when the order-status call succeeds.
        this.orderStatusAdapter = new NotifikasiRecyclerAdapter(this, orderData, listOrderStatus);
        this.layoutOrderStatus = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.orderStatus.setLayoutManager(this.layoutOrderStatus);
        this.orderStatus.setAdapter(this.orderStatusAdapter);

        // hide the order status list while the soft keyboard is shown
        final View contentView = this.findViewById(R.id.detail_pesan_activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                // Example: a 2000-pixel root view whose visible frame ends at 1200 leaves an
                // 800-pixel gap. That is above the 300-pixel threshold, so the keyboard counts as
                // open.
                int screenHeight = contentView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;


                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(true);
                    }
                }
                else {
                    // keyboard is closed
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });

        // Order status loads only with a non-empty order code. The read call additionally needs a
        // non-empty sender ID.
        if (this.orderCode != null && !this.orderCode.isEmpty()) {
            this.initApiCall(DetailPesanActivity.INDICATOR_CALL_LOAD_ORDER_STATUS);
            if (this.senderID != null && !this.senderID.isEmpty()) {
                this.initApiCall(DetailPesanActivity.INDICATOR_CALL_READ_MESSAGE);
            }

        }
    }

    /**
     * Hides the order status list while the keyboard is open, giving the space to the chat, and
     * shows it again when the keyboard closes.
     */
    public void onKeyboardVisibilityChanged(boolean opened) {
        if (opened) {
            this.orderStatus.setVisibility(View.GONE);
        }

        else {
            this.orderStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Every call carries the logged-in account's ID as a string. Unknown indicators fall
        // through to the base class.
        if (indicator == 71) {
            return this.getApiService().replyMessage(
                    String.valueOf(this.account.getID()),
                    this.orderCode,
                    this.messageField.getText().toString()
            );
        } else if (indicator == INDICATOR_CALL_LOAD_ORDER_STATUS) {
            return this.getApiService().orderStatus(
                    String.valueOf(this.account.getID()),
                    this.orderCode
            );

        } else if (indicator == INDICATOR_CALL_READ_MESSAGE) {
            return this.getApiService().readMessage(
                    String.valueOf(this.account.getID()),
                    this.senderID,
                    this.orderCode
            );

        }

        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == 71) {
            // The sent text is taken from the field before it is cleared below. Clearing first
            // would store an empty message.
            this.listDetailPesan.add(
                    new Pesan.Message(
                            messageField.getText().toString()
                    )
            );

            this.detailPesanAdapter.notifyDataSetChanged();
            this.messageField.setText("");
            this.scrollDownText();
        }


        else if (indicator == INDICATOR_CALL_LOAD_ORDER_STATUS) {
            // Parses the data array into order models. Each one is forced to isRead false, so the
            // embedded rows show no unread mark and never report a read from this screen.
            Type collectionType = new TypeToken<Collection<NotifikasiPemesanan>>(){}.getType();
            List<NotifikasiPemesanan> result = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body().get("data").getAsJsonArray(),
                    collectionType
            );

            if (result.size() > 0) {
                for (int i=0; i<result.size(); i++) {
                    result.get(i).setIsRead(false);
                    this.listOrderStatus.add(result.get(i));
                    // Each order gets a title row of "# " plus its code, added next to its model
                    // so the two lists stay aligned.
                    this.orderData.add(
                            new BaseListRecyclerObject(
                                    null,
                                    "# " + result.get(i).getOrderCode(),
                                    TAG_NOTIFIKASI
                            )
                    );
                }
                orderStatusAdapter.notifyDataSetChanged();
            }

            // When present, server messages replace the local list. They are reversed first to
            // match the display order set in onCreate, and clear plus addAll keeps the list object
            // the adapter holds.
            if (response.body().has("messages")) {
                collectionType = new TypeToken<Collection<Pesan.Message>>(){}.getType();
                List<Pesan.Message> resultMessage = AppUtils.getInstance().gsonFormatter().fromJson(
                        response.body().get("messages").getAsJsonArray(),
                        collectionType
                );

                Collections.reverse(resultMessage);
                this.listDetailPesan.clear();
                this.listDetailPesan.addAll(resultMessage);
                this.detailPesanAdapter.notifyDataSetChanged();
            }
        }

        else if (indicator == INDICATOR_CALL_READ_MESSAGE) {
            // Example: notifAll 3 and notifMessage 0 store notif_all 2 and notif_direct_messages
            // 0.
            Integer notifMessage = this.getDbHelper().getNotifDirectMessages();
            Integer notifAll = this.getDbHelper().getNotifAll();

            // One read conversation lowers both stored counters by one, never below zero. Nothing changes once
            // notifAll is zero.
            if (notifAll > 0) {
                this.getDbHelper().setNotif("notif_all", notifAll - 1);
                this.getDbHelper().setNotif("notif_direct_messages", Math.max(0, notifMessage - 1));
            }
        }

        else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Scrolls to the last item after 200 ms, giving the recycler time to lay out a message that
     * was just added.
     */
    public void scrollDownText() {
        this.detailPesanRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPesanRecycler.scrollToPosition(detailPesanRecycler.getAdapter().getItemCount() - 1);
            }
        }, 200);
    }
}
