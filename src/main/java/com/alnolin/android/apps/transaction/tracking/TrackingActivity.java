/*
 * Looks up a transaction from a code the user types and opens its detail screen only when the
 * transaction belongs to the logged-in account. onCreate builds the single input field, wires the
 * button to inputFieldAction, and sends the user to login when no account is stored.
 * inputFieldAction validates the field, shows a progress dialog and starts the call tagged
 * INDICATOR_CALL_TRANSACTION. getCall builds that request, and doOnApiCallSuccess parses the
 * reply. The parsed transaction reaches the detail screen through the Holder singleton, not
 * through the intent.
 */
package com.alnolin.android.apps.transaction.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.MessageHelper;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingActivity extends ApiSupportedActivity {
    /**
     * Both ids are 1-based request tags: the first is matched in getCall and doOnApiCallSuccess,
     * the second in onActivityResult, so the two are never compared against each other.
     */
    private static final int INDICATOR_CALL_TRANSACTION = 1;
    private static final int INDICATOR_INTENT_LOGIN = 2;
    InputField codeField;
    /**
     * getCall reads this account's user id, so a lookup can only be built after an account has
     * been found here or after login.
     */
    Account account;
    Transaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_tracking_activity);
        DebugUtils.getInstance().v("onCreate: TrackingActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        Button button = findViewById(R.id.tracking_activity_button);

        codeField = new InputField()
                .setEditor(findViewById(R.id.tracking_activity_code))
                .setLayout(findViewById(R.id.tracking_activity_code_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.tracking_hint_code);
        // Registering the field in inputFieldList lets the base class's initInputFields,
        // applyImeOptions and validateInputFields act on it.
        inputFieldList.add(codeField);

        // INIT TOOLBAR
        initToolbar(toolbar, getString(R.string.tracking_title), true);

        // INIT INPUTS
        initInputFields();
        applyImeOptions(true);

        // BUTTON ACTION
        button.setOnClickListener(v -> inputFieldAction());

        // INIT LOGIN
        account = getDbHelper().getLoggedinAccount();
        // With no stored account, login opens with request code 2, and the outcome comes back
        // through onActivityResult.
        if (account == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode is ignored; only the account stored after login matters. If none exists
        // the screen finishes, so the lookup never runs without a user, and the result is not
        // passed to super.
        if (requestCode == INDICATOR_INTENT_LOGIN) {
            account = getDbHelper().getLoggedinAccount();
            if (account == null) finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        // Returns before any dialog or network call when the code fails validation.
        if (!validateInputFields(false)) return;

        setProgressDialog(INDICATOR_CALL_TRANSACTION, getString(R.string.tracking_loading_message));
        initApiCall(INDICATOR_CALL_TRANSACTION);
    }

    @Override
    protected Call<JsonObject> getCall(int type) {
        // The code is trimmed so stray spaces typed around it are not sent; the user id is sent as
        // a string alongside the current app version.
        if (type == INDICATOR_CALL_TRANSACTION) {
            return getApiService().getTransaction(
                    codeField.getText().trim(),
                    String.valueOf(account.getUserId()),
                    AppUtils.getInstance().getVersionNow(act()));
        }

        return super.getCall(type);
    }

    @Override
    protected void doOnApiCallSuccess(int type, Response<JsonObject> response) {
        if (type == INDICATOR_CALL_TRANSACTION) {
            // INIT TRANSACTION
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            // The account is reread from the database here instead of using the field.
            Account account = getDbHelper().getLoggedinAccount();

            // Both ids are compared as strings: a transaction userId "42" and an account id 42
            // give "42".equals("42"), so the detail opens. Any other owner shows the invalid
            // message, and the screen stays on the form.
            if (!transaction.getUserId().equals(String.valueOf(account.getUserId()))) {
                new MessageHelper(this)
                        .setMessage(getString(R.string.transaction_detail_invalid))
                        .show();
                return;
            }

            // The transaction is stored in Holder before the detail activity starts, because the
            // intent carries no extra for it.
            Holder.getInstance().setTransaction(transaction);
            Intent intent = new Intent(act(), TransactionDetailActivity.class);
            startActivity(intent);
            return;
        }
        super.doOnApiCallSuccess(type, response);
    }
}
