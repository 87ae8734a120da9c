/*
 * Lets the user enter an order code, checks it, and asks the API for the matching transaction; the
 * reply decides whether a confirmation screen opens or a message is shown instead. Pressing the
 * main button runs inputFieldAction, which validates orderCodeField, shows a progress dialog and
 * starts the call for INDICATOR_CALL_GET_TRANSACTION_DATA. getCall builds the request for that
 * indicator from orderCodeField and the logged-in account, and doOnApiCallSuccess handles the
 * reply for the same indicator. orderCodeField is created in onCreate, so the button path only
 * works once onCreate has run.
 */
package com.alnolin.android.transaction.payment_confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.Transaction;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentConfirmationCodeActivity extends ApiSupportedActivity {

    /**
     * Ties the progress dialog, the request built in getCall and the reply handled in
     * doOnApiCallSuccess to one lookup; any other indicator is passed to the superclass.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 2;

    /**
     * getCall reads this field's text, so it must be set up in onCreate before any call is
     * started.
     */
    public InputField orderCodeField;

    @Override
    public void doOnApiCallSuccess(int indicator, final Response<JsonObject> apiResponse) {

        switch(indicator) {
            case INDICATOR_CALL_GET_TRANSACTION_DATA:
                Transaction transaction = AppUtils.getInstance().gsonFormatter().fromJson(apiResponse.body(), Transaction.class);

                // When the server says no confirmation is needed, a message is shown and no screen
                // opens. The server's needConfirmMessage is used unless it is null or empty; an
                // empty string falls back to payment_confirmation_no_need.
                if(!transaction.needConfirm) {
                    String defaultMessage = getString(R.string.payment_confirmation_no_need);

                    String transactionMessage =
                            (transaction.needConfirmMessage == null || transaction.needConfirmMessage.isEmpty()) ?
                                    defaultMessage : transaction.needConfirmMessage;

                    MessageHelper mHelper = new MessageHelper(this);
                    mHelper.setMessage(transactionMessage).show();
                }
                else {
                    // The extra keys are literal strings here, so the receiving screen has to read
                    // exactly these names.
                    Intent confirmIntent = new Intent(act(), PaymentConfirmationActivity.class);
                    confirmIntent.putExtra("INDICATOR_EXTRA_ID", transaction.getId());
                    confirmIntent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());

                    startActivity(confirmIntent);
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, apiResponse);
                break;
        }

    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_TRANSACTION_DATA:
                // With nobody logged in the account is null, and the account id is sent as null
                // rather than failing.
                Account account = getDbHelper().getLoggedinAccount();

                return getApiService().getTransaction(
                        orderCodeField.getText(),
                        (account != null) ? String.valueOf(account.getID()) : null,
                        AppUtils.getInstance().getVersionNow(act()));
        }
        return super.getCall(indicator);
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // Returns before any dialog or network call when the order-code field fails validation.
        if(!validateInputFields(false)) return;

        // The dialog is registered under the same indicator before initApiCall, so it is in place
        // when the request starts.
        setProgressDialog(INDICATOR_CALL_GET_TRANSACTION_DATA, getString(R.string.payment_confirmation_code_loading));
        initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_code_activity);
        DebugUtils.getInstance().v("onCreate: PaymentConfirmationCodeActivity");

        initToolbar(
                (Toolbar) findViewById(R.id.transaction_payment_confirmation_code_toolbar),
                getString(R.string.payment_confirmation_title));

        Button mainButton = (Button) findViewById(R.id.payment_confirmation_code_activity_main_button);

        orderCodeField = new InputField()
                .setEditor(findViewById(R.id.payment_confirmation_code_activity_order_code))
                .setLayout(findViewById(R.id.payment_confirmation_code_activity_order_code_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_order_code);

        // The field must be in inputFieldList before initInputFields and applyImeOptions run
        // below.
        inputFieldList.add(orderCodeField);

        initToolbar((Toolbar) findViewById(R.id.transaction_payment_confirmation_code_toolbar));
        initInputFields();
        applyImeOptions(true);

        orderCodeField.requestFocus();

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view on every resume, not only on first creation.
        AppUtils.getInstance().addTrackingPage(act(), "Payment Confirm Input");
    }
}
