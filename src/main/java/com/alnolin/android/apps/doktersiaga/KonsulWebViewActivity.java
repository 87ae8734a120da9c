/*
 * Keeps checking the status of one order, named by an invoice number taken from the launching
 * intent, while this web view screen is shown. onCreate builds a Handler and a runnable that
 * starts the status API call, and startCheckStatusLoop posts that runnable after a delay read from
 * config. Each successful response goes through doOnApiCallSuccess into updateStatus, which either
 * closes the screen or posts the next check. onStop removes the pending check and onRestart posts
 * a new one, so the loop pauses while the screen is stopped.
 */
package com.alnolin.android.apps.doktersiaga;

import android.os.Bundle;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.alnolin.android.base.BaseWebViewActivity;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class KonsulWebViewActivity extends BaseWebViewActivity {

    public static final String EXTRA_INVOICE_NO = "EXTRA_INVOICE_NO";

    /**
     * Indicator that getCall and doOnApiCallSuccess use to tell this request from the ones the
     * base class handles.
     */
    private final int CALL_CHECK_STATUS = 23;

    String invoiceNo;

    Handler handlerCheck;
    Runnable runnableCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatus(true);

        // If the extra is missing, invoiceNo stays null, updateStatus ignores every response, and
        // no further check is posted after the first one.
        if (getIntentExtra(EXTRA_INVOICE_NO, String.class))
            invoiceNo = getIntent().getStringExtra(EXTRA_INVOICE_NO);

        handlerCheck = new Handler();

        runnableCheck = () -> initApiCall(CALL_CHECK_STATUS);

        startCheckStatusLoop();
    }

    private void startCheckStatusLoop() {
        // set check status loop
        String checkTime = getDbHelper().getConfigParam("doktersiaga_take_order_time", "5");
        int checkTimeSec = Integer.parseInt(checkTime);
        // The 1000L literal makes the product a long, so "5" becomes 5000 ms.
        long longDelay = checkTimeSec * 1000L;
        // At most one check is pending, also when a response lands after a restart.
        handlerCheck.removeCallbacks(runnableCheck);
        handlerCheck.postDelayed(runnableCheck, longDelay);
    }

    // Leaves the screen once the order is no longer new, requested or processed; otherwise keeps polling
    public void updateStatus(String invoiceNo, String status, boolean withoutLoop) {
        // Only responses for this screen's own invoice act on the screen.
        if (invoiceNo != null && invoiceNo.equals(this.invoiceNo)) {
            if (status != null) {
                // The comparison ignores case. A null status falls through without posting a new
                // check, so the loop ends there.
                if (!status.equalsIgnoreCase("new")
                        && !status.equalsIgnoreCase("requested")
                        && !status.equalsIgnoreCase("processed")) {
                    // Posted to the UI thread because this method may be reached from a non-UI
                    // callback.
                    runOnUiThread(() -> onBackPressed(true));
                } else {
                    // Callers pass true to apply a status without posting another check.
                    if (!withoutLoop) {
                        startCheckStatusLoop();
                    }
                }
            }
        }
    }

    // >-------------------------------------------------- Api methods ------------------------------------------------<
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == CALL_CHECK_STATUS)
            return getApiService().dokterSiagaGetStatus(invoiceNo);

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == CALL_CHECK_STATUS) {
            // Throws if the body is null or has no "data" object, so a malformed response ends the
            // loop.
            JsonObject data = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
            String status = data.get("status").getAsString();
            updateStatus(invoiceNo, status, false);
        } else
            super.doOnApiCallSuccess(indicator, response);
    }
    // <-------------------------------------------------- Api methods ------------------------------------------------<

    @Override
    protected void onStop() {
        super.onStop();
        if (handlerCheck != null && runnableCheck != null)
            handlerCheck.removeCallbacks(runnableCheck);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both fields are set in onCreate, and onRestart only follows an onStop, so the restart
        // posts the check that onStop removed.
        if (handlerCheck != null && runnableCheck != null) {
            startCheckStatusLoop();
        }
    }
}
