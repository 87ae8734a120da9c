/*
 * Lets a logged-in user look up one of their transactions by a typed code and open its detail
 * screen. On creation the screen builds one validated code field. If no account is stored, it
 * sends the user to login and closes itself if they come back still logged out. Submitting
 * validates the field, shows a progress dialog and starts call indicator 71. getCall builds that
 * request from the trimmed code and the account ID, and doOnApiCallSuccess parses the reply,
 * rejects transactions owned by another user and passes the rest to TransactionDetailActivity
 * through the Holder singleton.
 */
package com.alnolin.android.transaction.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class TrackingActivity extends ApiSupportedActivity {

    /**
     * Logged-in account read from the database helper; getCall reads its ID, so it must be
     * non-null whenever indicator 71 is requested, which the checks in onCreate and
     * onActivityResult arrange.
     */
    public Account account;
    public Transaction transaction;

    public InputField codeField;

    public static final int INDICATOR_INTENT_LOGIN = 2;

    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        if (callIndicator == 71) {
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            Account account = getDbHelper().getLoggedinAccount();
            // Ownership check: the transaction's user ID is a string, so the account's numeric ID
            // is turned to text first, e.g. account 42 matches only "42"; a mismatch shows a
            // message and opens nothing.
            if (!transaction.getUserId().equals(String.valueOf(account.getID()))) {
                new MessageHelper(this)
                        .setMessage(getString(R.string.transaction_detail_invalid))
                        .show();
                return;
            }
            // Hands the transaction to the detail screen through the shared Holder, so it must be
            // stored before startActivity runs.
            Holder.getInstance().setTransaction(transaction);
            startActivity(new Intent(act(), TransactionDetailActivity.class));
        } else {
            super.doOnApiCallSuccess(callIndicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == 71) {
            // Trimming drops spaces around the typed code; the account ID and the value of
            // getVersionNow go along with it.
            return getApiService().getTransaction(codeField.getText().trim(), String.valueOf(account.getID()), AppUtils.getInstance().getVersionNow(act()));
        } else {
            return super.getCall(callIndicator);
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        // Stops before any dialog or request when the code field fails validation.
        if (!validateInputFields(false)) return;
        setProgressDialog(71, getString(R.string.tracking_loading_message));
        initApiCall(71);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INDICATOR_INTENT_LOGIN) {

            // The result code is ignored: the account is re-read from storage, and the screen
            // finishes if login left none, so no lookup runs without an account.
            account = getDbHelper().getLoggedinAccount();
            if (account == null) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_tracking_activity);
        DebugUtils.getInstance().v("onCreate: TrackingActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.tracking_activity_toolbar);
        final Button button = (Button) findViewById(R.id.tracking_activity_button);

        codeField = new InputField()
                .setEditor(findViewById(R.id.tracking_activity_code))
                .setLayout(findViewById(R.id.tracking_activity_code_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.tracking_hint_code);
        inputFieldList.add(codeField);

        initToolbar(toolbar, getString(R.string.tracking_title));
        initInputFields();
        applyImeOptions(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });

        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
        }
    }
}
