/*
 * Collects an email address and asks the server to start a password reset for it. onCreate adds
 * the email InputField to inputFieldList, pre-fills it from an intent extra when one is present,
 * and routes the button to inputFieldAction. That method validates the fields, registers a
 * progress dialog and starts the call tagged 71. getCall builds the request from the field's
 * current text, and the success handler shows a dialog whose OK button closes the screen.
 */
package com.alnolin.android.account.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends ApiSupportedActivity {

    public InputField emailField;
    /**
     * Used only to pre-fill the field; the request reads emailField, so any edits made after
     * pre-filling are what gets sent.
     */
    public String email = "";

    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        switch (callIndicator) {
            // Failures with this tag are not handled in this class and go to the inherited fail
            // handling.
            case 71:

                // Show forget password success message
                Dialog _alert = new AlertDialog.Builder(act())
                        .setMessage(getString(R.string.forget_password_success_text))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }).create();
                // The window feature is requested before show, because a feature must be requested
                // before the dialog's content is set up.
                _alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                _alert.show();

                break;

            default:
                super.doOnApiCallSuccess(callIndicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        switch (callIndicator) {
            case 71:
                return getApiService().forgetPassword(emailField.getText());

            default:
                return super.getCall(callIndicator);
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        // Returns before any progress dialog or request is set up when validation fails.
        if (!validateInputFields(false)) return;

        // The progress dialog is registered under the same tag as the call started on the next
        // line.
        setProgressDialog(71, getString(R.string.forget_password_loading_message));
        initApiCall(71);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_forget_password_activity);
        DebugUtils.getInstance().v("onCreate: ForgetPasswordActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.forget_password_activity_toolbar);
        Button resetPassword = (Button) findViewById(R.id.forget_password_activity_button);

        // Get email intent
        email = getIntent().getStringExtra("EXTRA_LOGIN_PHONE_EMAIL");

        // Email
        emailField = new InputField()
                .setEditor(findViewById(R.id.forget_password_activity_email))
                .setLayout(findViewById(R.id.forget_password_activity_email_layout))
                .setValidation(new Integer[]{1, 2})
                .setLabelResource(R.string.forget_password_hint_email);
        inputFieldList.add(emailField);

        // Pre-filling runs before initInputFields and applyImeOptions, and only for a non-null,
        // non-empty extra.
        if (email != null && !email.isEmpty()) {
            View parent = findViewById(R.id.forget_password_activity_parent);
            parent.setFocusableInTouchMode(true);
            emailField.getEditor().setText(email);
        }

        initToolbar(toolbar, getString(R.string.login_phone_label_email_reset));
        initInputFields();
        applyImeOptions(true);

        resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });
    }
}
