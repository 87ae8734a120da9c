/*
 * Requests an ATM payment code for one order and shows it on SuccessDokuAtmResultActivity.
 * onCreate reads the order code and amount from the intent and leaves if either is missing or the
 * amount is below 1. Otherwise it wires the button to initApiCall, and the base class then calls
 * getCall to build the request and doOnApiCallSuccess with the reply. When the result screen
 * returns RESULT_OK, this screen also finishes with RESULT_OK, so its own caller sees the payment
 * flow as done.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessDokuAtmActivity extends ApiSupportedActivity {
    /**
     * Request code for the result screen, matched again in onActivityResult.
     */
    public static final int INDICATOR_INTENT_FINISH_IF_OK = 9;
    public static final int INDICATOR_CALL_GET_PAYMENT_CODE = 1;
    /**
     * The key text "INDICATOR_EXTRA_ID" is the same literal the result screen uses for its order
     * code, and it is put literally at the startActivityForResult call below.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ID";
    public static final String INDICATOR_EXTRA_AMOUNT = "INDICATOR_EXTRA_AMOUNT";

    public double amount;
    public String orderCode;

    @Override
    public String getTag() {
        return "SuccessDokuAtmActivity";
    }

    @Override
    public void doOnApiCallSuccess(int indicatorRequestId,  Response<JsonObject> gsonResponseData) {
        switch (indicatorRequestId) {
            case INDICATOR_CALL_GET_PAYMENT_CODE:

                // Only response code "0000" counts as success. Any other code is routed to
                // doOnApiCallFail, and the result screen is not opened.
                if (gsonResponseData.body().get("res_response_code").getAsString().equalsIgnoreCase("0000")) {
                    String payCode = gsonResponseData.body().get("res_pay_code").getAsString();
                    Intent i = new Intent(act(), SuccessDokuAtmResultActivity.class);
                    i.putExtra("INDICATOR_EXTRA_ID", orderCode);
                    // The total is sent as already formatted currency text, because the result
                    // screen only displays strings.
                    i.putExtra("INDICATOR_EXTRA_TOTAL", AppUtils.getInstance().currencyFormat(amount));
                    i.putExtra("INDICATOR_EXTRA_PAYMENT_CODE", payCode);
                    startActivityForResult(i, INDICATOR_INTENT_FINISH_IF_OK);
                } else {
                    doOnApiCallFail(indicatorRequestId);
                }

                break;
            default:
                super.doOnApiCallSuccess(indicatorRequestId, gsonResponseData);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorRequestId) {
        switch (indicatorRequestId) {
            case INDICATOR_CALL_GET_PAYMENT_CODE:
                // The double becomes text, is parsed back and is fixed to two decimals, so
                // 150000.0 becomes "150000.0" and then "150000.00".
                String amt = DokuUtil.generateMoneyFormat(String.valueOf(amount));
                DebugUtils.getInstance().v(getTag(), "getCall: " + amt+ " | " + orderCode);
                // Merchant identifiers and currency come from string resources, not from the
                // intent.
                return getApiService()
                        .dokuAtm(
                                getString(R.string.doku_mall_id),
                                getString(R.string.doku_chain_merchant),
                                getString(R.string.doku_currency),
                                amt,
                                orderCode
                        );
            default:
                return super.getCall(indicatorRequestId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen reports RESULT_OK on every back or finish, so returning from it closes
        // this screen too.
        if (requestCode == INDICATOR_INTENT_FINISH_IF_OK && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.success_doku_bayar_atm);
        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class) && getIntentExtra(INDICATOR_EXTRA_AMOUNT, double.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            // The -1 default makes a missing or unreadable amount fail the check below.
            amount = getIntent().getDoubleExtra(INDICATOR_EXTRA_AMOUNT, -1);
            // Zero, negative and missing amounts leave before the toolbar and button are set up,
            // so no request can be started.
            if (amount < 1){
                DebugUtils.getInstance().v(getTag(), "onCreate: amount invalid ");
                onBackPressed();
                return;
            } else {
                DebugUtils.getInstance().v("onCreate: SuccessDokuAtmActivity: " + orderCode);
            }

            Toolbar toolbar = (Toolbar) findViewById(R.id.success_doku_bayar_atm_toolbar);

            Button btnBuatKode = (Button) findViewById(R.id.success_doku_bayar_atm_button);

            initToolbar(toolbar, getString(R.string.success_doku_bayar_atm_title), true);

            btnBuatKode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The progress dialog is keyed by the same request id as the call that
                    // follows.
                    setProgressDialog(INDICATOR_CALL_GET_PAYMENT_CODE, getString(R.string.success_doku_bayar_atm_loading_text));
                    initApiCall(INDICATOR_CALL_GET_PAYMENT_CODE);
                }
            });
        } else {
            onBackPressed();
        }
    }
}
