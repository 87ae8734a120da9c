/*
 * Collects a mobile number without its 62 country code and asks the server whether an account uses
 * it. The field rejects a first digit other than 8 and clears text that is exactly "0" or "62".
 * Submit validates through the base class's input-field list, then sends 62 plus the digits under
 * INDICATOR_CALL_CHECK_PHONE. Either outcome of a successful check ends in an error on the field.
 * A RESULT_OK result for INDICATOR_INTENT_TO_LOGIN_PHONE runs doneProcess, which either hands
 * RESULT_OK back to the caller or logs an analytics event and may open MenuActivity.
 */
package com.alnolin.android.apps.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPhoneActivity extends ApiSupportedActivity {
    /**
     * Tags the phone check; other indicators go to the base class.
     */
    private static final int INDICATOR_CALL_CHECK_PHONE = 1;
    Button loginButton;
    TextView title, infoText;

    InputField phoneField;
    PrefixSuffixEditText phoneNumberWithPrefixEdittext;


    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code whose RESULT_OK result runs doneProcess.
     */
    private static final int INDICATOR_INTENT_TO_LOGIN_PHONE = 142;
    /**
     * True when the starter wants a result back instead of navigation to the menu.
     */
    boolean isReturnOnSuccess = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login_phone_activity);
        DebugUtils.getInstance().v("onCreate: " + LoginPhoneActivity.class.getSimpleName());

        Toolbar toolbar = findViewById(R.id.toolbar);
        loginButton = findViewById(R.id.login_button);
        title = findViewById(R.id.info_text_heading);
        infoText = findViewById(R.id.info_text);
        phoneNumberWithPrefixEdittext = findViewById(R.id.phone_text);
        isReturnOnSuccess = getIntentExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", Boolean.class);


        // Html.fromHtml turns the string's markup into spans, and LinkMovementMethod makes any
        // links in it tappable.
        Spanned spannedWord = Html.fromHtml(getString(R.string.agree_terms_privacy));
        TextView agreeTermsPrivacy = findViewById(R.id.text_ketentuan_layanan);
        agreeTermsPrivacy.setText(spannedWord);
        agreeTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        initToolbar(toolbar, getString(R.string.login_phone_label_new), true);

        title.setText(getString(R.string.login_phone_info_heading));
        loginButton.setText(getString(R.string.login_button_text));

        // The validation codes and label are read by the base class, which checks every field in
        // inputFieldList.
        phoneField = new InputField()
                .setEditor(phoneNumberWithPrefixEdittext)
                .setLayout(findViewById(R.id.phone_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_phone_text);
        inputFieldList.add(phoneField);
        // Runs after the field is added, so the setup includes it.
        initInputFields();
        applyImeOptions(true);

        loginButton.setOnClickListener(v->inputFieldAction());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // matches() tests the whole text, so only exactly "0" or "62" is cleared and
                // "0812" is kept. A lone first character other than 8 shows a toast and clears, so
                // typing 7 empties the field, while 8 then 1 leaves "81". Because a lone 6 is
                // already cleared, "62" is only reached by pasting. Clearing fires this listener
                // again with empty text, which matches neither branch.
                if (phoneNumberWithPrefixEdittext.getText() != null) {
                    if (phoneNumberWithPrefixEdittext.getText().toString().matches("^0") || phoneNumberWithPrefixEdittext.getText().toString().matches("^62")) {
                        phoneNumberWithPrefixEdittext.setText("");
                    } else if (phoneNumberWithPrefixEdittext.getText().toString().length() == 1 && !phoneNumberWithPrefixEdittext.getText().toString().startsWith("8")) {
                        LayoutUtils.getInstance().customToast(LoginPhoneActivity.this, "Harus dimulai dengan angka 8");
                        phoneNumberWithPrefixEdittext.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and non-OK results, are left to the base class call above.
        if (requestCode == INDICATOR_INTENT_TO_LOGIN_PHONE && resultCode == RESULT_OK){
            doneProcess();
        }
    }

    private void doneProcess(){
        if(isReturnOnSuccess){
            // Hands back the intent that started this screen as the result data.
            setResult(RESULT_OK, getIntent());
            finish();
        }
        else {
            Bundle bundle = new Bundle();
            // Logged with an empty bundle, so the event carries no parameters.
            mFirebaseAnalytics.logEvent("login_sukses_by_phone", bundle);
            try{
                // getCallingActivity() is null when this screen was not started for a result. In
                // that case MenuActivity is opened.
                if (getCallingActivity() == null || Objects.requireNonNull(getCallingActivity()).getPackageName().equals("com.alnolin.android.account.login")) {
                    // Opens MenuActivity when there is no caller or the calling package equals this exact name.
                    AppUtils.getInstance().forceStartActivity(this, MenuActivity.class);
                }
            }catch(NullPointerException en){
                // A null caller at this point only prints a message, and no screen is opened.
                System.err.println("Null pointer exception");
            }
        }
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        boolean isLoginPhone = false;

        // validateInputFields gets false here; when it fails, no request or progress dialog
        // starts.
        if (!validateInputFields(isLoginPhone)) {
            return;
        }

        setProgressDialog(INDICATOR_CALL_CHECK_PHONE, getString(R.string.login_phone_loading_message));
        initApiCall(INDICATOR_CALL_CHECK_PHONE);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECK_PHONE) {
            // The field holds only the digits after the country code, so 812 is sent as 62812.
            return getApiService().checkPhoneNumber("62"+phoneField.getText());
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_CHECK_PHONE){
            // Only an exist value of "0" means not registered; a missing body, a missing or null
            // exist, or any other value gives the unavailable message instead.
            if (response.body() != null && response.body().has("exist") && !response.body().get("exist").isJsonNull() && response.body().get("exist").getAsString().equals("0")) {
                phoneField.getEditor().requestFocus();
                phoneField.setError("Nomor Hp belum terdaftar di akun AlnoLin");
            } else {
                phoneField.setError("Mohon maaf, untuk semetara fitur ini tidak dapat digunakan. Silakan login menggunakan email");
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is cleared on every resume, so the field does not start out focused.
        phoneField.getEditor().clearFocus();
    }
}
