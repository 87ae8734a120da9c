/*
 * Runs the sign-up screen. It collects first and last name, phone, birth date, gender, username,
 * password and an optional referral code. On submit it checks gender and the input fields, then
 * asks the server whether the username or phone is already taken. If neither is taken, it builds
 * an Account and opens MapsActivity for the address step; that activity's OK result is passed back
 * to this screen's caller. Intent extras can prefill the form, and the gender string shared by the
 * radio handler, the submit check and gotoMapActivity decides both validation and the salutation
 * prefix.
 */
package com.alnolin.android.apps.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.ForgetPasswordActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends ApiSupportedActivity {

    /**
     * Extras a caller can pass to prefill the form. The first five must all be present for the
     * prefill to happen; the phone extra is applied on its own.
     */
    public static final String INDICATOR_EXTRA_GOOGLE_EMAIL = "INDICATOR_EXTRA_GOOGLE_EMAIL";
    public static final String INDICATOR_EXTRA_GOOGLE_FIRST_NAME = "INDICATOR_EXTRA_GOOGLE_FIRST_NAME";
    public static final String INDICATOR_EXTRA_GOOGLE_LAST_NAME = "INDICATOR_EXTRA_GOOGLE_LAST_NAME";
    public static final String INDICATOR_EXTRA_GOOGLE_BIRTH_DATE = "INDICATOR_EXTRA_GOOGLE_BIRTH_DATE";
    public static final String INDICATOR_EXTRA_GOOGLE_GENDER = "INDICATOR_EXTRA_GOOGLE_GENDER";
    public static final String INDICATOR_EXTRA_GOOGLE_PHONE = "INDICATOR_EXTRA_GOOGLE_PHONE";

    /**
     * Indicator 1 selects the username check in getCall, doOnApiCallSuccess and doOnApiCallFail.
     * Indicator 2 is the request code for MapsActivity, which onActivityResult matches.
     */
    private static final int INDICATOR_CALL_CHECK_USERNAME = 1;
    private static final int INDICATOR_INTENT_TO_MAP = 2;

    /**
     * Each field is added to the inherited inputFieldList as soon as it is built in onCreate. The
     * referral field is the only one built without a validation array.
     */
    InputField usernameField, passwordField, nameField, lastNameField, phoneField, birthdateField,
            referralCodeField;
    TextView genderErrorMessage;
    RadioGroup radioGenderGroup;
    RadioButton radioGenderMale, radioGenderFemale;

    /**
     * An empty gender means none chosen, and inputFieldAction blocks submission on it. The prefix
     * and birthDay values are filled only in gotoMapActivity.
     */
    String gender = "", prefix = "", birthDay = "";

    NestedScrollView biodataScrollview;
    Toolbar toolbar;
    RelativeLayout referralCodeLayout;
    View userPassLayout;
    ToggleButton referralCodeCheckBox;
    PrefixSuffixEditText phoneNumberWithPrefixEdittext;

    boolean isReturnOnSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_register_activity);
        DebugUtils.getInstance().v("onCreate: RegisterActivity");

        toolbar = findViewById(R.id.toolbar);
        Button registerButton = findViewById(R.id.register_activity_button_register);
        biodataScrollview = findViewById(R.id.register_activity_biodata_scrollview);
        referralCodeCheckBox = findViewById(R.id.register_activity_referral_checkbox);
        referralCodeLayout = findViewById(R.id.register_activity_referral_code_layout);
        userPassLayout = findViewById(R.id.register_activity_account_layout_all);
        phoneNumberWithPrefixEdittext = findViewById(R.id.register_activity_phone);

        radioGenderGroup = findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = findViewById(R.id.register_activity_gender_error);

        // Html.fromHtml turns the terms string into spans, and LinkMovementMethod makes any links
        // in it respond to taps.
        Spanned spanned = Html.fromHtml(getString(R.string.agree_terms_privacy));
        TextView textKetentuanLayanan = findViewById(R.id.text_ketentuan_layanan);
        textKetentuanLayanan.setText(spanned);
        textKetentuanLayanan.setMovementMethod(LinkMovementMethod.getInstance());

        nameField = new InputField().setEditor(findViewById(R.id.register_activity_name))
                .setLayout(findViewById(R.id.register_activity_name_layout))
                .setValidation(new Integer[]{1}).setLabelResource(R.string.hint_name);
        inputFieldList.add(nameField);

        lastNameField = new InputField().setEditor(findViewById(R.id.register_activity_last_name))
                .setLayout(findViewById(R.id.register_activity_last_name_layout))
                .setValidation(new Integer[]{1}).setLabelResource(R.string.hint_last_name);
        inputFieldList.add(lastNameField);

        phoneField = new InputField().setEditor(phoneNumberWithPrefixEdittext)
                .setLayout(findViewById(R.id.register_activity_phone_layout))
                .setValidation(new Integer[]{1, 4})
                .setLabelResource(R.string.hint_phone);
        inputFieldList.add(phoneField);

        birthdateField = new InputField().setEditor(findViewById(R.id.register_activity_birthdate))
                .setLayout(findViewById(R.id.register_activity_birthdate_layout))
                .setValidation(new Integer[]{1}).setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);

        usernameField = new InputField()
                .setEditor(findViewById(R.id.register_activity_username))
                .setLayout(findViewById(R.id.register_activity_username_layout))
                .setValidation(new Integer[]{1, 2})
                .setLabelResource(R.string.hint_username);
        inputFieldList.add(usernameField);

        passwordField = new InputField().setEditor(findViewById(R.id.register_activity_password))
                .setLayout(findViewById(R.id.register_activity_password_layout))
                .setValidation(new Integer[]{1}).setLabelResource(R.string.hint_password);
        inputFieldList.add(passwordField);

        initToolbar(toolbar, getString(R.string.register_title), true);
        initInputFields();
        applyImeOptions(true);

        phoneField.getEditor().setFilters(new InputFilter[]{AppUtils.getInstance().inputFilterPhone()});
        phoneField.getEditor().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(phoneField.getEditor()));

        // Tapping the birthdate editor opens a date picker that writes the chosen date back into
        // that editor. The split in gotoMapActivity depends on that written text.
        birthdateField.getEditor().setOnClickListener(v -> {
            DatePickerFragment datePicker = new DatePickerFragment();
            datePicker.setYearSubtract(27);
            datePicker.setDateMaxCurrentTime();
            datePicker.setEditor(birthdateField.getEditor());
            datePicker.showYearFirst();
            datePicker.show(act().getFragmentManager(), "");
        });

        LayoutUtils.getInstance().nonActiveEditText(birthdateField.getEditor());

        referralCodeField = new InputField().setEditor(findViewById(R.id.register_activity_referral_code))
                .setLayout(findViewById(R.id.register_activity_referral_code_text_layout))
                .setLabelResource(R.string.hint_kode_referral);
        // AllCaps upper-cases the referral code as it is typed.
        referralCodeField.getEditor().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        inputFieldList.add(referralCodeField);

        radioGenderMale.setOnClickListener(this::onRadioButtonGenderClicked);
        radioGenderFemale.setOnClickListener(this::onRadioButtonGenderClicked);

        isReturnOnSuccess = getIntent().getBooleanExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", false);

        registerButton.setOnClickListener(view -> inputFieldAction());

        // Hiding the referral section also clears its text, so a code the user entered and then
        // hid is not put into the Account.
        referralCodeCheckBox.setOnClickListener(v -> {
            if (referralCodeLayout.getVisibility() == View.VISIBLE) {
                referralCodeField.getEditor().setText("");
                referralCodeLayout.setVisibility(View.GONE);
            } else {
                referralCodeField.requestFocus();
                referralCodeLayout.setVisibility(View.VISIBLE);
            }
        });

        // All five Google extras must be non-null. In that case the username and password block is
        // hidden, the username takes the email, and the password gets a generated value, so the
        // fields still pass validation without user input.
        if (getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_EMAIL) != null
                && getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_GENDER) != null
                && getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_FIRST_NAME) != null
                && getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_LAST_NAME) != null
                && getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE) != null
        ) {
            userPassLayout.setVisibility(View.GONE);
            usernameField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_EMAIL));
            passwordField.getEditor().setText(generatePassword());
            nameField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_FIRST_NAME));
            lastNameField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_LAST_NAME));
            birthdateField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE));
            birthdateField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE));
            // Any gender value other than "male", ignoring case, is treated as female, and the
            // matching radio button is checked to stay in step with the field.
            if (Objects.requireNonNull(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_GENDER)).equalsIgnoreCase("male")) {
                gender = "male";
                radioGenderMale.setChecked(true);
            } else {
                gender = "female";
                radioGenderFemale.setChecked(true);
            }
        }

        // The phone is set before the watcher below is attached, so the rule that the number must
        // start with 8 is not checked against this prefilled value.
        if (getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_PHONE) != null) {
            phoneField.getEditor().setText(getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_PHONE));
        }

        phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text that does not start with "8" shows a toast and clears the field.
                // Clearing fires this callback again with empty text, which the emptiness check
                // stops. For example, typing "0" clears the field at once, while "81" is kept.
                if (phoneNumberWithPrefixEdittext.getText() != null && !phoneNumberWithPrefixEdittext.getText().toString().isEmpty()) {
                    if (!phoneNumberWithPrefixEdittext.getText().toString().startsWith("8")) {
                        LayoutUtils.getInstance().customToast(RegisterActivity.this, "Harus dimulai dengan angka 8");
                        phoneNumberWithPrefixEdittext.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a 7-character string from the 36 upper-case letters and digits using SecureRandom.
     * nextFloat is in [0, 1), so multiplying it by 36 and truncating gives an index from 0 to 35;
     * for example 0.5 gives index 18.
     */
    private String generatePassword() {
        StringBuilder builder = new StringBuilder();
        String ALPHA_NUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rnd = new SecureRandom();
        while (builder.length() < 7) { // length of the random string.
            int index = (int) (rnd.nextFloat() * ALPHA_NUM.length());
            builder.append(ALPHA_NUM.charAt(index));
        }
        return builder.toString();
    }

    /**
     * Bound to both radio buttons. It sets gender only when the clicked button is checked, so a
     * click that leaves a button unchecked keeps the previous value.
     */
    public void onRadioButtonGenderClicked(View view) {
        boolean isChecked = ((RadioButton) view).isChecked();
        if (view.getId() == R.id.register_activity_gender_male) {
            if (isChecked) {
                gender = "male";
            }
        } else if (view.getId() == R.id.register_activity_gender_female) {
            if (isChecked) {
                gender = "female";
            }
        }
    }

    @Override
    protected void inputFieldAction() {
        // The base handling runs first, before any of this screen's own checks.
        super.inputFieldAction();

        // The gender check comes before field validation and returns early. It scrolls to the top
        // so the error is visible, and other field errors do not show until a gender is picked.
        if (gender != null && gender.isEmpty()) {
            genderErrorMessage.setVisibility(View.VISIBLE);
            biodataScrollview.fullScroll(View.FOCUS_UP);
            return;
        } else {
            genderErrorMessage.setVisibility(View.GONE);
        }

        if (!validateInputFields(true)) {
            return;
        }

        // The loading indicator stays up through the server check. It is dismissed by the success
        // or failure handlers, or after the delay in gotoMapActivity.
        showLoading();
        initApiCall(INDICATOR_CALL_CHECK_USERNAME);
    }

    private void gotoMapActivity() {
        String[] date;
        if (birthdateField.getText() != null) {
            // The birthdate text is the date picker's dd-MM-yyyy, split on '-'. For example
            // "07-03-1995" gives day 7, month 3, year 1995.
            date = birthdateField.getText().split("-");
        } else {
            // Fallback used when the birthdate text is null, giving day 1, month 1, year 1990.
            date = new String[]{"01", "01", "1990"};
        }

        int day = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int year = Integer.parseInt(date[2]);
        // Integer parsing drops leading zeros, so the example becomes "1995-3-7". It is then
        // passed to getDateAsFormat with the pattern yyyy-MM-dd.
        String spitDate = year + "-" + month + "-" + day;

        // birthDay keeps the reformatted date for the Account built below.
        birthDay = DataUtils.getInstance().getDateAsFormat(spitDate, "yyyy-MM-dd");

        // getAge takes the month zero-based, as Calendar does.
        int age = DataUtils.getInstance().getAge(year, month - 1, day);
        // Age picks the salutation: 25 or over gives "Bapak" or "Ibu", and under 25 gives "Sdr" or
        // "Sdri", each chosen by gender. For example, a male aged 24 gets "Sdr" and a female aged
        // 30 gets "Ibu".
        if (age >= 25) {
            prefix = gender.equalsIgnoreCase("male") ? "Bapak" : "Ibu";
        } else {
            prefix = gender.equalsIgnoreCase("male") ? "Sdr" : "Sdri";
        }

        // The phone is stored as "62" followed by the trimmed field text, the same form sent in
        // the username check. The referral code is an empty string when the section was hidden,
        // because hiding clears it.
        Account account = new Account(null, usernameField.getText(), passwordField.getText(), null, null,
                null, null, null, null, null, 0, 0, prefix,
                nameField.getText(), lastNameField.getText(), gender, null, "62" + phoneField.getText().trim(),
                false, birthDay, referralCodeField.getText(), null, null, false);

        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
        intent.putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", true);

        // After one second, on the thread that created the Handler (here the UI thread), loading
        // is dismissed and MapsActivity starts. The account goes in its extras, and the
        // address-registration flag is set to true.
        Handler h = new Handler();
        h.postDelayed(() -> {
            dismissLoading();
            startActivityForResult(intent, INDICATOR_INTENT_TO_MAP);
        }, 1000);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECK_USERNAME) {
            // The server checks the username and the "62"-prefixed phone together in one request.
            return getApiService().checkUsername(usernameField.getText(), "62" + phoneField.getText().trim());
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_CHECK_USERNAME) {
            // A key counts as taken only when isValid accepts it and its string value is "1",
            // ignoring case. A missing key or any other value leaves it false.
            boolean phoneExists = DataUtils.getInstance().isValid(response.body(), "mobile_phone") &&
                    Objects.requireNonNull(response.body()).get("mobile_phone").getAsString().equalsIgnoreCase("1");
            boolean emailExists = DataUtils.getInstance().isValid(response.body(), "email_exist") &&
                    Objects.requireNonNull(response.body()).get("email_exist").getAsString().equalsIgnoreCase("1");
            // Loading is dismissed before the branch, so the dialog is not shown over the
            // indicator.
            dismissLoading();

            if (phoneExists || emailExists) {
                // When both are taken, the message names only the phone, because phoneExists is
                // tested first. The OK button opens ForgetPasswordActivity and the cancel button
                // calls chatWA; neither closes this screen.
                new MessageHelper(RegisterActivity.this).setTitle("Pendaftaran Gagal")
                        .setMessage((phoneExists ?
                                "Nomor HP " + "62" + phoneField.getText().trim() : "Username " + usernameField.getText())
                                + " sudah terdaftar.")

                        .setDismissable(true)
                        .setOkButton("Ubah Password", (dialog, which) -> startActivity(new Intent(RegisterActivity.this, ForgetPasswordActivity.class)))
                        .setCancelButton("Hubungi HC", (dialog, which) -> AppUtils.getInstance().chatWA(RegisterActivity.this)).show();
            } else {
                // Only when both the phone and the username are free does the flow go on to the
                // address step.
                gotoMapActivity();
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // A failed check shows the message as a toast and dismisses loading, so the user can
        // submit again.
        if (indicator == INDICATOR_CALL_CHECK_USERNAME) {
            LayoutUtils.getInstance().customToast(this, message);
            dismissLoading();
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled map screen, leaves this activity
        // open with its form intact.
        if (resultCode == RESULT_OK) {
            if (requestCode == INDICATOR_INTENT_TO_MAP) {

                // The intent that started this activity is reused as the result. Its original
                // extras go back to the caller along with the account that MapsActivity returned,
                // and this screen then finishes.
                Intent intent = getIntent();
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT",
                        (Account) data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
