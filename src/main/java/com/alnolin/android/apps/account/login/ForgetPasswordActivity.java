/*
 * Sends a password-reset request for an email or phone number that the user types, prefilled from
 * the launching intent when it carries one. A submit tap runs inputFieldAction, which rejects
 * blank text and then starts the call under INDICATOR_CALL_PASSWORD. The identifier field is
 * shared state: inputFieldAction writes it and getCall reads it to build the request. On success a
 * dialog shows the server's message, and its OK button closes the screen, first calling
 * AppUtils.chatWA when the reply is not marked valid.
 */
package com.alnolin.android.apps.account.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPasswordActivity extends ApiSupportedActivity {
    EditText etForm;
    /**
     * Tags this screen's only request; any other indicator is passed to the base class.
     */
    private static final int INDICATOR_CALL_PASSWORD = 1;
    /**
     * Null when the intent lacks the extra; replaced by the field text on submit.
     */
    String identifier = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_forget_password_activity);
        DebugUtils.getInstance().v("onCreate: " + ForgetPasswordActivity.class.getSimpleName());

        Toolbar toolbar = findViewById(R.id.toolbar);
        etForm = findViewById(R.id.et_form);
        Button submit = findViewById(R.id.forget_password_activity_button);
        identifier = getIntent().getStringExtra("EXTRA_LOGIN_PHONE_EMAIL");

        TypedValue tv = new TypedValue();
        // Resolves the theme's hint colour attribute to a resource id so the spans can reuse it.
        getTheme().resolveAttribute(android.R.attr.textColorHint, tv, true);
        int textColorHint = ContextCompat.getColor(this, tv.resourceId);
        String hint = ContextCompat.getString(this, R.string.login_hint_username_new);
        SpannableString spannableString = new SpannableString(hint);
        // The hint is drawn at 80% size in the theme's hint colour.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textColorHint), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etForm.setHint(spannableString);

        // Only a non-empty extra is copied into the field.
        if(identifier != null && !identifier.isEmpty()){
            View view = findViewById(R.id.forget_password_activity_parent);
            view.setFocusableInTouchMode(true);
            etForm.setText(identifier);
        }

        initToolbar(toolbar, "Lupa Kata Sandi", true);

        submit.setOnClickListener(view -> inputFieldAction());
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        identifier = etForm.getText().toString();
        // isBlank also rejects whitespace-only text such as three spaces, which isEmpty alone
        // would let through; accepted text is sent untrimmed.
        if (identifier.isEmpty() || identifier.isBlank()) {
            LayoutUtils.getInstance().customToast(this, "Email atau Nomor HP harus diisi!");
            return;
        }

        // The progress dialog is registered under the same indicator before the call starts.
        setProgressDialog(INDICATOR_CALL_PASSWORD, getString(R.string.forget_password_loading_message));
        initApiCall(INDICATOR_CALL_PASSWORD);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_PASSWORD){
            return getApiService().resetPasswordIdentifier(identifier);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_PASSWORD){
            // Expects the body to hold a data object with a message string and an optional isValid
            // boolean; a missing data or message would throw here.
            JsonObject json  = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
            // A missing isValid reads as false. Example: data holding only a message gives false,
            // so pressing OK also runs chatWA before finishing.
            boolean isValid = json.get("data").getAsJsonObject().has("isValid") ? json.get("data").getAsJsonObject().get("isValid").getAsBoolean() : false;
            AlertDialog alertDialog =
                    new AlertDialog.Builder(act())
                        .setMessage(json.get("data").getAsJsonObject().get("message").getAsString())
                        .setPositiveButton(getResources().getString(R.string.ok),
                                (dialogInterface, i) -> {
                                    if (false == isValid){
                                        AppUtils.getInstance().chatWA(this);
                                    }

                                    finish();
                                })
                        .create();

            // Must run before show, since window features cannot be requested after the dialog is
            // shown.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.show();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // For this request the failure message is only shown as a toast; the screen stays open for
        // another try.
        if (indicator == INDICATOR_CALL_PASSWORD ){
            LayoutUtils.getInstance().customToast(this, message);
        }
        else {
            super.doOnApiCallFail(indicator, message);
        }
    }
}
