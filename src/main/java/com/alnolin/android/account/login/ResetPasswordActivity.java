/*
 * Collects a new password and its confirmation, validates both fields, and sends them as API
 * request 71 together with the SRC intent extra. On success a dialog reports the change; its OK
 * button opens LoginActivity and closes this screen. Both fields go through inputFieldList, so
 * initInputFields and validateInputFields see them in the order added.
 */
package com.alnolin.android.account.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends ApiSupportedActivity {

    /**
     * Intent extra key; its value is passed as the first argument of resetPassword and is null if
     * the extra is absent.
     */
    public static final String SRC = "SRC";

    public InputField newPasswordField;
    public InputField confirmNewPasswordField;
    public String src;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_reset_password_activity);
        DebugUtils.getInstance().v("onCreate: ResetPasswordActivity");

        Toolbar toolbar = findViewById(R.id.reset_password_activity_toolbar);
        Button buttonSubmit = findViewById(R.id.reset_password_activity_button);
        src = getIntent().getStringExtra(SRC);

        newPasswordField = new InputField()
                .setEditor(findViewById(R.id.reset_password_activity_new_pasword))
                .setLayout(findViewById(R.id.reset_password_activity_new_pasword_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        inputFieldList.add(newPasswordField);

        // Same validation rule and label as the first field; the two texts are not compared here
        // and are both passed unchanged to the API call.
        confirmNewPasswordField = new InputField()
                .setEditor(findViewById(R.id.reset_password_activity_confirm_new_pasword))
                .setLayout(findViewById(R.id.reset_password_activity_confirm_new_pasword_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        inputFieldList.add(confirmNewPasswordField);

        initToolbar(toolbar, "Reset Password");
        initInputFields();
        applyImeOptions(true);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // Invalid input returns before the progress dialog and the call start.
        if (!validateInputFields(false)) return;

        setProgressDialog(71, getString(R.string.forget_password_loading_message));
        initApiCall(71);
    }

    @Override
    public Call<JsonObject> getCall(int src) {
        switch (src) {
            case 71:
                // this.src is the intent extra; the parameter src is only the request id.
                return getApiService().resetPassword(
                        this.src,
                        newPasswordField.getText(),
                        confirmNewPasswordField.getText()
                );

            default:
                return super.getCall(src);
        }
    }

    @Override
    public void doOnApiCallSuccess(int src, Response<JsonObject> res) {
        switch (src) {
            case 71:

                // The dialog keeps the default cancelable setting, so dismissing it with back or
                // an outside tap leaves the user here instead of opening the login screen.
                final AlertDialog dialog = new AlertDialog.Builder(this.act())
                        .setMessage("Password berhasil diubah")
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                startActivity(new Intent(act(), LoginActivity.class));
                                // Finishing removes the reset screen, so back from LoginActivity
                                // does not return to it.
                                finish();
                            }
                        }).create();
                // requestWindowFeature must run before show, because window features cannot be
                // changed once the content is set up.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                break;
            default:
                super.doOnApiCallSuccess(src, res);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
