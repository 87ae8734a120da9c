/*
 * Collects sign-up details on a form, sends them as one register request, and sends the user on to
 * the next screen based on the server's reply. onCreate wraps each input in an InputField, sets up
 * the optional referral and gender controls, and may prefill fields from intent extras. A tap on
 * the register button runs inputFieldAction, which checks gender and the fields and then starts
 * the call tagged INDICATOR_CALL_REGISTER. getCall builds the form map for that call. The success
 * callback stores the new account and opens the next screen, and the failure callback puts server
 * messages on the matching fields. The gender string and the referral field's text are shared
 * state that several of these steps read.
 */
package com.alnolin.android.account.register;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registration screen built on MapSupportedActivity, whose inherited latLng value, when set, adds
 * a location to the register request.
 */
public class RegisterActivity extends MapSupportedActivity
{
    /**
     * Request code that getCall, doOnApiCallSuccess and doOnApiCallFail test in order to handle
     * the register request here; any other code goes to the superclass.
     */
    public final static int INDICATOR_CALL_REGISTER = 1;

    /**
     * Intent extra keys read in onCreate. The email, gender, first name, last name and birth date
     * keys must all be reported present for the form to be auto-filled, while the phone key is
     * checked on its own.
     */
    public static final String INDICATOR_EXTRA_GOOGLE_LAST_NAME = "INDICATOR_EXTRA_GOOGLE_LAST_NAME";
    public static final String INDICATOR_EXTRA_GOOGLE_FIRST_NAME = "INDICATOR_EXTRA_GOOGLE_FIRST_NAME";
    public static final String INDICATOR_EXTRA_GOOGLE_EMAIL = "INDICATOR_EXTRA_GOOGLE_EMAIL";
    public static final String INDICATOR_EXTRA_GOOGLE_PHONE = "INDICATOR_EXTRA_GOOGLE_PHONE";
    public static final String INDICATOR_EXTRA_GOOGLE_GENDER = "INDICATOR_EXTRA_GOOGLE_GENDER";
    public static final String INDICATOR_EXTRA_GOOGLE_BIRTH_DATE = "INDICATOR_EXTRA_GOOGLE_BIRTH_DATE";

    public PrefixSuffixEditText phoneNumberWithPrefixEdittext;
    public ToggleButton referralCodeCheckBox;
    public RelativeLayout referralCodeLayout;
    public View userPassLayout;

    public RadioGroup radioGenderGroup;
    public RadioButton radioGenderMale;
    public RadioButton radioGenderFemale;
    /**
     * Holds "male" or "female" once chosen; the empty string means no choice yet and makes
     * inputFieldAction stop before validation.
     */
    public String gender = "";

    public ScrollView biodataScrollview;
    public TextView genderErrorMessage;
    public Toolbar toolbar;

    /**
     * Set from the INDICATOR_RETURN_ON_SUCCESS extra in onCreate; when true, a successful register
     * sets RESULT_OK and finishes this screen.
     */
    public boolean isReturnOnSuccess = false;

    // Input Fields
    public InputField usernameField;
    public InputField passwordField;
    public InputField nameField;
    public InputField lastNameField;
    public InputField phoneField;
    public InputField birthdateField;
    public InputField referralCodeField;

    // random 7-character uppercase alphanumeric password
    private String generatePassord(){

        // Builds the password one character at a time from a 36-symbol alphabet, using
        // SecureRandom for each pick until the builder holds seven characters.
        StringBuilder sb = new StringBuilder();
        int length = 7;
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
        SecureRandom random = new SecureRandom();

        while (sb.length() < length) {
            // nextFloat lies in [0, 1), so the product stays below 36 and the cast gives an index
            // from 0 to 35; for example 0.5 gives 18, which is the letter S.
            char c = chars[(int) (random.nextFloat() * chars.length)];
            sb.append(c);
        }

       return sb.toString();
    }

    /**
     * Copies the device's line number into the phone field when one can be read; it is only called
     * after permission request 3 is granted.
     */
    private void getPhoneNumber(){

        TelephonyManager phoneMgr=(TelephonyManager) act().getSystemService(TELEPHONY_SERVICE);
        // Returns early only when all three permissions are missing; holding any one of them lets
        // the lookup go ahead.
        if ( (androidx.core.content.ContextCompat.checkSelfPermission(
                this, "android.permission.READ_SMS") != PackageManager.PERMISSION_GRANTED)
                && (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED)
                && (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
                ) {
            return;
        }

        if (phoneMgr != null) {
            String getSimNumber = phoneMgr.getLine1Number();
            // getLine1Number may return null or an empty string, and in either case the phone
            // field is left as it is.
            if (getSimNumber != null && !getSimNumber.isEmpty()) {
                phoneField.getEditor().setText(getSimNumber);
            }
        }
    }

    @Override
    public void doOnApiCallFail(int requestCode, Response<JsonObject> response)
    {
        // Shows server validation messages on the matching fields; if the body has no "errors"
        // entry, nothing is shown here.
        if(requestCode == INDICATOR_CALL_REGISTER)
        {
            if (response.body().get("errors") != null ) {
                JsonObject errorBody = response.body().get("errors").getAsJsonObject();

                // Maps each JSON error key to the field that displays it; the three birth date
                // parts all point at the single birthdate field.
                Map<String, InputField> buildErrorField =  new HashMap<>();
                // user name
                buildErrorField.put("username", usernameField);
                // password
                buildErrorField.put("password", passwordField);
                // first name
                buildErrorField.put("name", nameField);
                // last name
                buildErrorField.put("last_name", lastNameField);
                // phone
                buildErrorField.put("mobile_phone", phoneField);
                // birth date - year
                buildErrorField.put("year", birthdateField);
                // birth date - month
                buildErrorField.put("month", birthdateField);
                // birth date - day
                buildErrorField.put("date", birthdateField);

                // referral_code is mapped only when the field has text, so a referral error is not
                // shown while the field is empty or hidden.
                if (referralCodeField.getText() != null && !referralCodeField.getText().equals("")) {
                    buildErrorField.put("referral_code", referralCodeField);
                }

                for(Map.Entry<String, InputField> field : buildErrorField.entrySet()) {
                    String keyJson = field.getKey();
                    // Keys with no entry or with only whitespace are skipped; a message is trimmed
                    // before setError, so " taken " shows as "taken".
                    if (errorBody.get(keyJson) != null && !errorBody.get(keyJson).getAsString().trim().isEmpty()) {
                        field.getValue().setError(errorBody.get(keyJson).getAsString().trim());
                    }
                }
            }
        } else {
            super.doOnApiCallFail(requestCode, response);
        }
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> response)
    {
        // register call
        if(requestCode == INDICATOR_CALL_REGISTER)
        {
            // A non-empty user_id means the account was created. It is then stored locally through
            // setLogin, together with the typed username, password, names and phone.
            if (response.body().has("user_id") && !response.body().get("user_id").getAsString().isEmpty()) {
                Account account = new Account();
                account.setID(response.body().get("user_id").getAsInt());
                account.setUsername(this.usernameField.getText());
                account.setPassword(this.passwordField.getText());
                account.setName(this.nameField.getText());
                account.setLastName(this.lastNameField.getText());
                account.setMobilePhone(this.phoneField.getText());

                getDbHelper().setLogin(account);

                // Both chance counts are read from the body. If either one is zero, phone
                // verification is skipped and the user lands on MenuActivity with the
                // verify-failed flag set.
                int id_chance = response.body().get("chance_firebase").getAsInt();
                int twillio_chance = response.body().get("chance_twilio").getAsInt();
                if (id_chance == 0 || twillio_chance == 0) {
                    if (isReturnOnSuccess) {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
                    // flag that verification failed
                    intent.putExtra("EXTRA_MAIN_NEW_LOGIN_VERIFY_FAILED", true);
                    // NEW_TASK together with CLEAR_TASK drops this screen and everything under it,
                    // so Back cannot return to the form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // With both counts above zero, the user goes to PhoneAuthActivity with the
                    // phone, both counts and the referral code if one was typed. The
                    // return-on-success case also passes INDICATOR_RETURN_ON_SUCCESS and first
                    // finishes this screen with RESULT_OK.
                    if (isReturnOnSuccess) {
                        setResult(RESULT_OK, getIntent());
                        finish();

                        Intent intent = new Intent(this, PhoneAuthActivity.class);
                        if (referralCodeField.getText() != null && !referralCodeField.getText().equals("")) {
                            intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_REFERRAL_CODE", referralCodeField.getText());
                        }
                        intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_MOBILE_PHONE", this.phoneField.getText());
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        intent.putExtra("TWILLIO_VERIFICATION_CHANCE", twillio_chance);
                        intent.putExtra("FIREBASE_VERIFICATION_CHANCE", id_chance);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PhoneAuthActivity.class);

                        if (referralCodeField.getText() != null && !referralCodeField.getText().equals("")) {
                            intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_REFERRAL_CODE", referralCodeField.getText());
                        }
                        intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_MOBILE_PHONE", this.phoneField.getText());
                        intent.putExtra("TWILLIO_VERIFICATION_CHANCE", twillio_chance);
                        intent.putExtra("FIREBASE_VERIFICATION_CHANCE", id_chance);
                        startActivity(intent);
                    }
                }
            } else {
                // With no usable user_id, the typed username and password are handed to
                // LoginActivity in a fresh task with the new-register flag.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("EXTRA_LOGIN_NEW_REGISTER", true);
                intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_USERNAME", this.usernameField.getText());
                intent.putExtra("EXTRA_LOGIN_NEW_REGISTER_PASSWORD", this.passwordField.getText());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
        else
            super.doOnApiCallSuccess(requestCode, response);
    }

    @Override
    public Call<JsonObject> getCall(int requestCode)
    {
        if(requestCode == INDICATOR_CALL_REGISTER)
        {
            // Prepends 0 to the trimmed phone text; for example " 8123 " becomes "08123".
            String phone = "0" + phoneField.getText().trim();

            // Form keys use the data[...] bracket style; gender is sent as set by the radio
            // buttons or by auto-fill, and source is fixed to ANDROID.
            Map<String, Object> dataPost = new HashMap<>();
            // user name
            dataPost.put("data[username]", usernameField.getText());
            // password
            dataPost.put("data[password]", passwordField.getText());
            // first name
            dataPost.put("data[name]", nameField.getText());
            // last name
            dataPost.put("data[last_name]", lastNameField.getText());
            // phone
            dataPost.put("data[mobile_phone]", phone);
            // gender option : female | male
            dataPost.put("data[gender]", gender);
            // source
            dataPost.put("data[source]", "ANDROID");
            // birth date
            if (
                        this.birthdateField.getText() != null
                        && !this.birthdateField.getText().isEmpty()) {
                // Expects day-month-year separated by hyphens, so "05-03-1990" gives day 05, month
                // 03 and year 1990, which are sent as strings. Fewer than three parts, or a
                // non-numeric part, throws in the parsing below.
                String[] valueBirthdate  = this.birthdateField.getText().split("-");
                dataPost.put("data[year]", valueBirthdate[2]);
                dataPost.put("data[month]", valueBirthdate[1]);
                dataPost.put("data[day]", valueBirthdate[0]);


                // prefix by age and gender
                int yearInt = Integer.valueOf(valueBirthdate[2]).intValue();
                int monthInt = Integer.valueOf(valueBirthdate[1]).intValue();
                int dateInt = Integer.valueOf(valueBirthdate[0]).intValue();

                String prefix;
                // The prefix depends on the age from DataUtils and on gender. At 25 or older, male
                // gets Bapak and anything else gets Ibu; under 25 the pair is Sdr and Sdri. Any
                // gender other than "male" takes the second word of each pair.
                if (DataUtils.getInstance().getAge(yearInt,monthInt,dateInt) >= 25){
                    prefix = (gender.toLowerCase().equals("male"))? "Bapak" : "Ibu";
                } else {
                    prefix = (gender.toLowerCase().equals("male"))? "Sdr" : "Sdri";
                }
                dataPost.put("data[prefix]", prefix);
            }

            // location
            if (this.latLng != null) {
                // Latitude and longitude are sent only when the inherited latLng is set; otherwise
                // the request has no location keys.
                dataPost.put("data[latitude]", this.latLng.latitude);
                dataPost.put("data[longitude]", this.latLng.longitude);
            }

            // This is the same non-empty check the callbacks use, so a referral field that was
            // hidden and cleared adds nothing to the request.
            if (referralCodeField.getText() != null && !referralCodeField.getText().equals("")) {
                dataPost.put("data[referral_code]", referralCodeField.getText());
            }

            Call<JsonObject> call = getApiService().register(dataPost);

            return call;
        }
        else
            return super.getCall(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_register_activity);
        DebugUtils.getInstance().v("onCreate: RegisterActivity");

        // ADJUST_PAN shifts the window so the focused field stays visible above the on-screen
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        this.toolbar = findViewById(R.id.register_activity_toolbar);
        Button buttonRegister = findViewById(R.id.register_activity_button_register);
        ScrollView scrollView = findViewById(R.id.register_activity_biodata_scrollview);
        biodataScrollview = scrollView;

        referralCodeCheckBox = findViewById(R.id.register_activity_referral_checkbox);
        referralCodeLayout   = findViewById(R.id.register_activity_referral_code_layout);
        userPassLayout       = findViewById(R.id.register_activity_account_layout_all);

        phoneNumberWithPrefixEdittext = findViewById(R.id.register_activity_phone);

        // Html.fromHtml turns the terms string into styled spans, and LinkMovementMethod below
        // makes its links respond to taps.
        Spanned result = Html.fromHtml(getString(R.string.agree_terms_privacy));

        TextView  termsaAgree= findViewById(R.id.text_ketentuan_layanan);
        termsaAgree.setText(result);
        termsaAgree.setMovementMethod(LinkMovementMethod.getInstance());

        // Input Fields
        nameField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_name))
                .setLayout(this.findViewById(R.id.register_activity_name_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_name);
        // Registers the field in the inherited inputFieldList. The fields below follow the same
        // pattern, and the referral field is added later with no validation codes.
        inputFieldList.add(nameField);

        lastNameField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_last_name))
                .setLayout(this.findViewById(R.id.register_activity_last_name_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_last_name);
        inputFieldList.add(lastNameField);

        phoneField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_phone))
                .setLayout(this.findViewById(R.id.register_activity_phone_layout))
                .setValidation(new Integer[]{1, 4})
                .setLabelResource(R.string.hint_phone);
        inputFieldList.add(phoneField);

        this.birthdateField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_birthdate))
                .setLayout(this.findViewById(R.id.register_activity_birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);

        usernameField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_username))
                .setLayout(this.findViewById(R.id.register_activity_username_layout))
                .setValidation(new Integer[]{1, 2})
                .setLabelResource(R.string.hint_username);
        inputFieldList.add(usernameField);

        passwordField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_password))
                .setLayout(this.findViewById(R.id.register_activity_password_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_password);
        inputFieldList.add(passwordField);

        // toolbar initialization
        this.initToolbar(this.toolbar, this.getString(R.string.register_title));
        // initialize all input fields
        this.initInputFields();
        // trigger for input field action
        this.applyImeOptions(true);

        // set phone number filters
        this.phoneField.getEditor().setFilters(new InputFilter[] {AppUtils.getInstance().inputFilterPhone()});
        this.phoneField.getEditor().setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
        // set auto prefix for phone number
        this.phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(this.phoneField.getEditor()));
        // birthdate
        this.birthdateField.getEditor().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker writes the chosen date into the birthdate editor, and getCall later
                // expects that text as day-month-year.
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setYearSubtract(27);
                fragment.setDateMaxCurrentTime();
                fragment.setEditor(birthdateField.getEditor());
                fragment.showYearFirst();
                fragment.show(act().getFragmentManager(), "");
            }
        });
        // referral code
        this.referralCodeField = (new InputField())
                .setEditor(this.findViewById(R.id.register_activity_referral_code))
                .setLayout(this.findViewById(R.id.register_activity_referral_code_text_layout))
                .setLabelResource(R.string.hint_kode_referal);
        // AllCaps turns typed letters to upper case, so "ab12" becomes "AB12" before it is sent or
        // validated.
        this.referralCodeField.getEditor().setFilters(new InputFilter[] { new InputFilter.AllCaps()});
        inputFieldList.add(this.referralCodeField);

        // gender
        radioGenderGroup = findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = findViewById(R.id.register_activity_gender_female);

        genderErrorMessage = findViewById(R.id.register_activity_gender_error);
        // Both radio buttons report through onRadioButtonGenderClicked, which is the only place
        // apart from auto-fill that sets gender.
        radioGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonGenderClicked(v);
            }
        });
        radioGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonGenderClicked(v);
            }
        });


        // check indicator return on success
        this.isReturnOnSuccess = this.getIntentExtra("INDICATOR_RETURN_ON_SUCCESS", Boolean.class);

        // register button
        buttonRegister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                inputFieldAction();
            }
        });


        // toggle refferal code checkbox
        referralCodeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Hiding the referral box clears its text, which keeps the referral code out of the
               // request and out of the next screen's extras; showing it requests focus on the
               // field.
               if( referralCodeLayout.getVisibility() == View.VISIBLE){
                   referralCodeField.getEditor().setText("");
                   referralCodeLayout.setVisibility(View.GONE);
               } else {
                   referralCodeField.requestFocus();
                   referralCodeLayout.setVisibility(View.VISIBLE);

               }
            }
        });

        // auto fill
        if (
                this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_EMAIL, String.class)
                && this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_GENDER, String.class)
                && this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_FIRST_NAME, String.class)
                && this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_LAST_NAME, String.class)
                && this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE, String.class)
        ) {
            // Auto-fill hides the username and password block, uses the email as username and a
            // random password from generatePassord, so the user never types either.
            userPassLayout.setVisibility(View.GONE);
            usernameField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_EMAIL));
            passwordField.getEditor().setText(generatePassord());
            nameField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_FIRST_NAME));
            lastNameField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_LAST_NAME));
            birthdateField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE));
            birthdateField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_BIRTH_DATE));

            // check gender
            if (this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_GENDER).toLowerCase().equals("male")){
                // Any gender extra other than "male", ignoring case, falls into the female branch.
                gender = "male";
                radioGenderMale.setChecked(true);
            } else {
                gender = "female";
                radioGenderFemale.setChecked(true);
            }

        }


        // prefill phone number from intent
        if (this.getIntentExtra(INDICATOR_EXTRA_GOOGLE_PHONE, String.class)) {
            // The phone extra is applied on its own, even when the auto-fill block above did not
            // run.
            phoneField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_GOOGLE_PHONE));
        }


        // This editor is the same view as the phone field's editor, so this watcher runs alongside
        // the phone text watcher added above, and it clears the text when it matches either
        // pattern.
        phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if( phoneNumberWithPrefixEdittext.getText().toString().matches("^0") || phoneNumberWithPrefixEdittext.getText().toString().matches("^62")){
                    phoneNumberWithPrefixEdittext.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onMapProcessSuccess()
    {
        super.onMapProcessSuccess();
    }

    /**
     * Records the gender from whichever radio button was clicked; a click that leaves the button
     * unchecked changes nothing, and any other view id is ignored.
     */
    public void onRadioButtonGenderClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.register_activity_gender_male:
                if (checked) {
                    gender = "male";
                }
                    break;

            case R.id.register_activity_gender_female:
                if (checked) {
                    gender = "female";
                }
                        break;
        }
    }

    @Override
    public void inputFieldAction()
    {
        // Runs the inherited action first, then the gender check, then field validation, and only
        // then shows the progress dialog and starts the register call.
        super.inputFieldAction();

        // validate new register gender
        if (this.gender.equals("")|| this.gender.isEmpty()) {
              // With no gender chosen, the error label shows and the scroll view jumps to the top
              // so it is in view; the other fields are not validated in that case.
              this.genderErrorMessage.setVisibility(View.VISIBLE);

            this.biodataScrollview.fullScroll(View.FOCUS_UP);

            return;
        } else {
            // A chosen gender hides any error label left from an earlier failed attempt.
            this.genderErrorMessage.setVisibility(View.GONE);
        }

        if(!this.validateInputFields(true))
            return;

        // The progress dialog is keyed by the same request code as the call it waits on.
        this.setProgressDialog(INDICATOR_CALL_REGISTER, this.getString(R.string.register_loading_message));
        this.initApiCall(INDICATOR_CALL_REGISTER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3 is handled here, filling the phone field when the first result is
        // granted; super is called for every code.
        if(requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoneNumber();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
