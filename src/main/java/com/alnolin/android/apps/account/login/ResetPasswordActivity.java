/*
 * Collects a new password and its confirmation, validates both through the inherited input-field
 * support, and sends a reset request tagged with the "SRC" intent extra. On success a dialog
 * confirms the change, and its OK button opens LoginActivity and finishes this screen; other
 * indicators go to the inherited handlers.
 */
package com.alnolin.android.apps.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends ApiSupportedActivity {
    private static final int INDICATOR_CALL_RESET_PASSWORD = 1;
    /**
     * Intent extra key whose value is sent as the first argument of the reset request.
     */
    public static final String SRC = "SRC";

    InputField newPasswordField, confirmNewPasswordField;

    String src;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_reset_password_activity);
        DebugUtils.getInstance().v("onCreate: ResetPasswordActivity");
        Toolbar toolbar = findViewById(R.id.toolbar);
        Button buttonNo = findViewById(R.id.reset_password_activity_button);

        // Read once in onCreate and passed unchanged to resetPassword; it is null when the caller
        // omits the extra.
        src = getIntent().getStringExtra(SRC);

        newPasswordField = new InputField()
                .setEditor(findViewById(R.id.reset_password_activity_new_pasword))
                .setLayout(findViewById(R.id.reset_password_activity_new_pasword_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        // Registering both fields in inputFieldList lets initInputFields, applyImeOptions and
        // validateInputFields act on them.
        inputFieldList.add(newPasswordField);
        confirmNewPasswordField = new InputField()
                .setEditor(findViewById(R.id.reset_password_activity_confirm_new_pasword))
                .setLayout(findViewById(R.id.reset_password_activity_confirm_new_pasword_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        inputFieldList.add(confirmNewPasswordField);

        initToolbar(toolbar, "Reset Password", true);

        initInputFields();
        applyImeOptions(true);
        // The button runs the same validate-then-submit path as inputFieldAction.
        buttonNo.setOnClickListener(view -> {
            inputFieldAction();
        });
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        // Returns before any request when validation fails, so the reset call is made only after
        // both fields pass.
        if (!validateInputFields(false)) {
            return;
        }
        // The progress dialog is set up under the same indicator before the call starts.
        setProgressDialog(INDICATOR_CALL_RESET_PASSWORD, getString(R.string.forget_password_loading_message));
        initApiCall(INDICATOR_CALL_RESET_PASSWORD);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_RESET_PASSWORD: {
                // Sends src and the text of both fields as entered.
                return getApiService().resetPassword(src, newPasswordField.getText(), confirmNewPasswordField.getText());
            }
            default:
                break;
        }

        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_RESET_PASSWORD: {
                AlertDialog alertDialog = new AlertDialog.Builder(act())
                        .setMessage("Password berhasil diubah")
                        .setPositiveButton(ContextCompat.getString(this, R.string.ok), (dialog, which) -> {
                            // Finishing after opening the login screen removes the reset form from
                            // the back stack.
                            startActivity(new Intent(act(), LoginActivity.class));
                            finish();
                        }).create();
                // Window features must be requested before the dialog's content is set, so this
                // call has to come before show().
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
                break;
            }
            default: {
                super.doOnApiCallSuccess(indicator, response);
            }
        }
    }
}
