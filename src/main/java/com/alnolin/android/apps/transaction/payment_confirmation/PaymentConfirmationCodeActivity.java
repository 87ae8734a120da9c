/*
 * Asks for an order code, fetches that transaction from the server and, when it still needs
 * confirmation, opens PaymentConfirmationActivity with its id and order code. The main button runs
 * inputFieldAction, which validates the single field and starts the lookup request built in
 * getCall. doOnApiCallSuccess then either shows a message and keeps the user here or opens the
 * confirmation form.
 */
package com.alnolin.android.apps.transaction.payment_confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentConfirmationCodeActivity extends ApiSupportedActivity {

    /**
     * Request id passed to initApiCall and matched in getCall and doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 2;

    InputField orderCodeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_code_activity);

        DebugUtils.getInstance().v("onCreate: PaymentConfirmationCodeActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, getString(R.string.payment_confirmation_title), true);

        Button mainButton = findViewById(R.id.payment_confirmation_code_activity_main_button);

        orderCodeField = new InputField().setEditor(findViewById(R.id.payment_confirmation_code_activity_order_code))
                .setLayout(findViewById(R.id.payment_confirmation_code_activity_order_code_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_order_code);
        inputFieldList.add(orderCodeField);

        initToolbar(findViewById(R.id.toolbar), "", true);
        initInputFields();
        applyImeOptions(true);

        // Focus starts on the code field, since it is the only input.
        orderCodeField.requestFocus();

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        if (!validateInputFields(false)) {
            return;
        }

        setProgressDialog(INDICATOR_CALL_GET_TRANSACTION_DATA, getString(R.string.payment_confirmation_code_loading));

        initApiCall(PaymentConfirmationCodeActivity.INDICATOR_CALL_GET_TRANSACTION_DATA);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // The user id is sent only when an account is logged in, otherwise null, together with
            // the app version from AppUtils.
            Account loggedinAccount = getDbHelper().getLoggedinAccount();

            return getApiService().getTransaction(
                    orderCodeField.getText(),
                    loggedinAccount != null ? String.valueOf(loggedinAccount.getUserId()) : null,
                    AppUtils.getInstance().getVersionNow(act())
            );
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // The whole response body is parsed as the Transaction, unlike the form screen, which
            // reads its data element.
            Transaction transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            // When no confirmation is needed, the server's needConfirmMessage is shown if it is
            // non-empty, else the default no_need text, and nothing is opened.
            if (!transaction.needConfirm) {
                String message = getString(R.string.payment_confirmation_no_need);
                message = (transaction.needConfirmMessage != null && !transaction.needConfirmMessage.isEmpty()) ? transaction.needConfirmMessage : message;
                new MessageHelper(this).setMessage(message).show();
                return;
            }

            Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
            // These are the two extras PaymentConfirmationActivity requires; without either one it
            // backs out at once.
            intent.putExtra(PaymentConfirmationActivity.INDICATOR_EXTRA_ID, transaction.getId());
            intent.putExtra(PaymentConfirmationActivity.INDICATOR_EXTRA_ORDER_CODE, transaction.getOrderCode());
            startActivity(intent);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
