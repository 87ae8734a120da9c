/*
 * Lets a user log in, or begin a password reset, by phone number. onCreate picks the screen text
 * and visible sections from the forget-password flag. The submit button validates the single phone
 * field and sends API request 71. Its response either shows an inline error on the field or opens
 * PhoneAuthActivity for a result. A RESULT_OK from that screen either hands this activity's own
 * intent back to its caller, or logs a login event and restarts the task at MenuActivity. The
 * field text is always sent with a "0" prepended, both to the check call and to the verification
 * screen.
 */
package com.alnolin.android.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPhoneActivity extends ApiSupportedActivity {

    public LinearLayout resetPasswordLayout;
    public LinearLayout resetPasswordSeparatorLayout;
    public LinearLayout resetEmailLayout;
    public TextView infoText;
    public TextView infoTextHeading;
    public TextView title;
    public Button lupaPassword;
    public ImageView imageLogoLoginWithPhoneFemale;

    public InputField phoneField;
    /**
     * Request code for PhoneAuthActivity; onActivityResult acts only on results carrying this
     * value.
     */
    public static final int INDICATOR_INTENT_TO_LOGIN_PHONE = 1;
    /**
     * Read from the intent in onCreate; it picks the layout variant and is forwarded to
     * PhoneAuthActivity.
     */
    public boolean fromForgetPassword = false;
    /**
     * Read from the intent; decides whether a successful verification returns to the caller or
     * opens the menu.
     */
    public boolean isReturnOnSuccess = false;
    /**
     * Forwarded unchanged to ForgetPasswordActivity; it is null if the launching intent had no
     * such extra.
     */
    public String email = "";
    public PrefixSuffixEditText phoneNumberWithPrefixEdittext;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login_phone_activity);
        DebugUtils.getInstance().v("onCreate: LoginPhoneActivity");

        // Panning the window keeps the focused phone field visible above the soft keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.login_phone_toolbar);
        Button buttonSubmit = (Button) findViewById(R.id.login_button);
        lupaPassword = (Button) findViewById(R.id.lupa_password_button);
        resetEmailLayout = (LinearLayout) findViewById(R.id.reset_email_layout);
        title = (TextView) findViewById(R.id.info_text_heading);
        imageLogoLoginWithPhoneFemale = (ImageView) findViewById(R.id.login_with_phone_logo);
        infoTextHeading = (TextView) findViewById(R.id.info_text_heading);
        infoText = (TextView) findViewById(R.id.info_text);
        resetPasswordSeparatorLayout = (LinearLayout)findViewById(R.id.reset_password_activity_separator_layout);
        resetPasswordLayout = (LinearLayout)findViewById(R.id.reset_password_activity_layout);
        phoneNumberWithPrefixEdittext = (PrefixSuffixEditText)findViewById(R.id.phone_text);

        fromForgetPassword = getIntentExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", Boolean.class);
        isReturnOnSuccess = getIntentExtra("INDICATOR_RETURN_ON_SUCCESS", Boolean.class);
        email = getIntent().getStringExtra("EXTRA_LOGIN_PHONE_EMAIL");

        Spanned text = Html.fromHtml(getString(R.string.agree_terms_privacy));
        TextView textView = (TextView)findViewById(R.id.text_ketentuan_layanan);
        textView.setText(text);
        // Without LinkMovementMethod the links in the HTML terms text would render but not respond
        // to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Forget-password mode shows the reset and email sections and hides the logo and info
        // text, while login mode hides both reset sections.
        if (fromForgetPassword) {
            initToolbar(toolbar, getString(R.string.login_title_forget));
            title.setText(getString(R.string.login_phone_info_heading_from_reset_password));
            buttonSubmit.setText(getString(R.string.login_phone_reset_new));
            resetEmailLayout.setVisibility(View.VISIBLE);
            imageLogoLoginWithPhoneFemale.setVisibility(View.GONE);
            infoTextHeading.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        } else {
            initToolbar(toolbar, getString(R.string.login_phone_label_new));
            title.setText(getString(R.string.login_phone_info_heading));
            buttonSubmit.setText(getString(R.string.login_button_text));
            resetPasswordSeparatorLayout.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.GONE);
        }
        // The field must be in inputFieldList before initInputFields and validateInputFields run,
        // since both work from that list.
        phoneField = new InputField()
                .setEditor(findViewById(R.id.phone_text))
                .setLayout(findViewById(R.id.phone_layout))
                .setValidation(new Integer[]{ 1 })
                .setLabelResource(R.string.login_phone_text);
        inputFieldList.add(phoneField);
        initInputFields();
        applyImeOptions(true);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });

        lupaPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), ForgetPasswordActivity.class);
                intent.putExtra("EXTRA_LOGIN_PHONE_EMAIL", email);
                startActivity(intent);
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Clear the field when a lone leading "0" is typed
        phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // String.matches must match the whole text, so only a field holding exactly "0" is
                // cleared; "08" or "8" is kept. Since submission prepends "0", clearing a first
                // typed zero avoids sending "00…".
                if (phoneNumberWithPrefixEdittext.getText().toString().matches("^0")) {
                    phoneNumberWithPrefixEdittext.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // A failed validation returns before any progress dialog or network call is started.
        if (!validateInputFields(false)) return;

        // The same id 71 is used for the progress dialog, getCall and doOnApiCallSuccess, so all
        // three must stay in step.
        setProgressDialog(71, getString(R.string.login_phone_loading_message));
        initApiCall(71);
    }

    @Override
    public Call<JsonObject> getCall(int src) {
        switch (src) {
            case 71:
                // Example: field text "81234" is sent as "081234".
                return getApiService().checkPhoneNumber("0"+phoneField.getText());

            default:
                return super.getCall(src);
        }
    }

    @Override
    public void doOnApiCallSuccess(int src, Response<JsonObject> res) {
        switch (src) {
            case 71:
                String count;
                int chance_verifikasi_firebase;
                int chance_verifikasi_twillo;

                // Only an "exist" value of "0" stops here; a missing or JSON-null "exist" falls
                // through to the chance checks.
                if (res.body().has("exist") && !res.body().get("exist").isJsonNull()) {
                    if (res.body().get("exist").getAsString().equals("0")) {
                        phoneField.getEditor().requestFocus();
                        phoneField
                                .setError("Nomor Hp belum terdaftar di akun ApotekContoh");
                        break;
                    }
                }

                // These three fields are read without has() checks, so the response must carry
                // them whenever "exist" is not "0".
                count = res.body().get("count_user").getAsString();
                chance_verifikasi_firebase = res.body().get("chance_firebase").getAsInt();
                chance_verifikasi_twillo = res.body().get("chance_twilio").getAsInt();

                // Verification proceeds if either channel still has chances; only when both are 0
                // or less does the field show the use-email message.
                if (chance_verifikasi_firebase > 0 || chance_verifikasi_twillo > 0) {
                    List<UserList> userArray = AppUtils.getInstance().gsonFormatter().fromJson(
                            res.body().get("users"),
                            new TypeToken<List<UserList>>(){}.getType()
                    );
                    Intent intent = new Intent(act(), PhoneAuthActivity.class);
                    intent.putExtra("EXTRA_LOGIN_PHONE_MOBILE_PHONE", "0"+phoneField.getText());
                    intent.putExtra("EXTRA_LOGIN_PHONE_USER_COUNT", count);
                    if (fromForgetPassword) {
                        intent.putExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", fromForgetPassword);
                    }
                    // putParcelableArrayListExtra takes an ArrayList, so the Gson-parsed list is
                    // copied into one.
                    intent.putParcelableArrayListExtra("EXTRA_LOGIN_PHONE_USERS", new ArrayList<>(userArray));
                    intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                    intent.putExtra("FIREBASE_VERIFICATION_CHANCE", chance_verifikasi_firebase);
                    intent.putExtra("TWILLIO_VERIFICATION_CHANCE", chance_verifikasi_twillo);
                    intent.putExtra("INDICATOR_RETURN_ON_SUCCESS",true);
                    // The result comes back to onActivityResult under request code 1.
                    startActivityForResult(intent, INDICATOR_INTENT_TO_LOGIN_PHONE);
                }else {
                    phoneField.getEditor().requestFocus();
                    phoneField
                            .setError("Mohon maaf, untuk semetara fitur ini tidak dapat digunakan. Silakan login menggunakan email");
                }
                break;
            default:
                super.doOnApiCallSuccess(src, res);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a non-OK result is ignored and the user stays on this screen.
        if (requestCode == INDICATOR_INTENT_TO_LOGIN_PHONE) {
            if (resultCode == RESULT_OK) {
                doneProcess();
            }
        }
    }

    private void doneProcess(){
        // When the caller asked for a result, the original launch intent is returned with
        // RESULT_OK and this screen closes.
        if (isReturnOnSuccess) {
            setResult(RESULT_OK, getIntent());
            finish();
        }else {
            Bundle param = new Bundle();
            mFirebaseAnalytics.logEvent("login_sukses_by_phone", param);
            try {
                // getCallingActivity returns null when this activity was not started for a result;
                // the resulting NullPointerException is caught and nothing is launched. Only
                // callers whose class is in the login package lead to the menu.
                if (getCallingActivity().getClassName() != null && getCallingActivity().getClassName().startsWith("com.alnolin.android.account.login.")) {
                    Intent intent = new Intent(LoginPhoneActivity.this, MenuActivity.class);
                    intent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so back from the menu
                    // cannot return to the login screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } catch (NullPointerException e) {
                System.err.println("Null pointer exception");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping focus on each resume means the phone field is not focused when the user returns
        // from another screen.
        phoneField.getEditor().clearFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
