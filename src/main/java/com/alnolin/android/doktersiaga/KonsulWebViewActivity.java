/*
 * Polls the status of one consultation, identified by the invoice number passed in the launching
 * intent, while this web view screen is visible. A Handler posts a Runnable that starts the status
 * API call after a delay. A successful response goes to updateStatus, which either schedules the
 * next check or closes the screen. Polling starts in onCreate and again in onResume, and is
 * cancelled in onPause and onDestroy.
 */
package com.alnolin.android.doktersiaga;

import android.os.Bundle;
import android.os.Handler;

import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.tools.DataUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class KonsulWebViewActivity extends BaseWebViewActivity
{
    /**
     * Indicator that ties getCall, doOnApiCallSuccess and doOnApiCallFail to the status check
     * request.
     */
    public final int CALL_CHECK_STATUS = 23;

    public static final String EXTRA_INVOICE_NO        = "EXTRA_INVOICE_NO";

    public Handler handlerCheck;
    public Runnable runnableCheck;
    public String invoiceNo;

    private void startCheckStatus()
    {
        // The config value is in seconds and is turned into milliseconds, so the default "5" gives
        // 5000 ms. Integer.parseInt throws if the stored value is not a whole number.
        int time = Integer.parseInt(getDbHelper().getConfigParam("DOKTERSIAGA_TAKE_ORDER_TIME", "5")) * 1000;
        // Removing any pending run first keeps at most one check queued, even though onCreate and
        // onResume both call this.
        handlerCheck.removeCallbacks(runnableCheck);
        handlerCheck.postDelayed(runnableCheck, time);
    }

    @Override
    public void doOnApiCallFail(int indicator, String message)
    {
        switch (indicator)
        {
            // A failed check is swallowed and nothing is rescheduled, so polling stops until the
            // next onResume.
            case CALL_CHECK_STATUS:
                break;

            default:
                super.doOnApiCallFail(indicator, message);
                break;
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response)
    {
        super.doOnApiCallSuccess(indicator, response);

        switch (indicator)
        {
            case CALL_CHECK_STATUS:
                // Without a valid "status" string nothing is rescheduled, which also ends the
                // polling.
                if (!DataUtils.getInstance().isValidString(response.body(), "status"))
                    break;
                final String status = response.body().get("status").getAsString();
                // forChat is false, so an ongoing status schedules the next check.
                updateStatus(invoiceNo, status, false);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator)
    {
        switch (indicator)
        {
            case CALL_CHECK_STATUS:
                return (getApiService().dokterSiagaKonsulStatusCheck(invoiceNo));

            default:
                return(super.getCall(indicator));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without the extra, invoiceNo stays null; the check is still sent with null, and
        // updateStatus never matches.
        if (getIntentExtra(EXTRA_INVOICE_NO, String.class))
            invoiceNo = getIntent().getStringExtra(EXTRA_INVOICE_NO);

        handlerCheck = new Handler();
        runnableCheck = new Runnable()
        {
            @Override
            public void run()
            {
                initApiCall(CALL_CHECK_STATUS);
            }
        };
        startCheckStatus();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        startCheckStatus();
    }

    @Override
    public void onPause()
    {
        handlerCheck.removeCallbacks(runnableCheck);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        handlerCheck.removeCallbacks(runnableCheck);
        super.onDestroy();
    }

    /**
     * Public so status from other sources can be fed in; with forChat true, an ongoing status does
     * not restart polling.
     */
    public void updateStatus(String invoiceNo, String status, boolean forChat)
    {
        // Statuses for any other invoice, or a null status, are ignored.
        if (invoiceNo != null && invoiceNo.equals(this.invoiceNo) && status != null)
        {
            if (status.equalsIgnoreCase("new") || status.equalsIgnoreCase("requested") || status.equalsIgnoreCase("processed"))
            {
                if (!forChat)
                    startCheckStatus();
            }
            else
            {
                // Any status other than the three ongoing ones, compared ignoring case, leaves the
                // screen.
                onBackPressed(true);
            }
        }
    }
}
