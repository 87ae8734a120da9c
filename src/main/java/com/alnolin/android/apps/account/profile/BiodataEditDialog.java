/*
 * Edits one profile attribute of the logged-in account, chosen by the EXTRA_PROFIL_EDIT_INDICATOR
 * string extra: phone, password change, password reset, first name, last name or gender. onCreate
 * inflates that mode's layout, wraps its editors in InputField objects collected in a per-mode
 * list, and prefills the current value from other extras. processSave validates that list, closes
 * without a request when the value is unchanged, and otherwise starts an API call. The indicator
 * passed to initApiCall selects the request built in getCall and the branch taken in
 * doOnApiCallSuccess or doOnApiCallFail. Every successful request puts the saved value in
 * EXTRA_PROFIL_EDIT_RESULT on the launching intent and finishes with RESULT_OK; gender mode has no
 * form and sends its request straight from onCreate.
 */
package com.alnolin.android.apps.account.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Results are returned on the launching intent itself, via getIntent(), so extras put on it during
 * success handling reach the caller together with the original extras.
 */
public class BiodataEditDialog extends ApiSupportedActivity {

    /**
     * Request indicators: each value selects one case in getCall and one in the success handler,
     * so the values must stay distinct from each other; no other ordering is used here.
     */
    private static final int INDICATOR_CALL_SAVE_PASSWORD = 2;
    private static final int INDICATOR_CALL_SAVE_PHONE = 1;
    private static final int INDICATOR_CALL_SAVE_NAME = 3;
    private static final int INDICATOR_CALL_SAVE_LAST_NAME = 4;
    private static final int INDICATOR_CALL_SAVE_GENDER = 5;
    private static final int INDICATOR_CALL_RESET_PASSWORD = 6;

    /**
     * Each mode gathers its fields in its own list, so that initInputFields and
     * validateInputFields touch only the editors that exist in the layout currently inflated.
     */
    List<InputField> phoneInputFieldList = new ArrayList<>();
    InputField phoneField;

    List<InputField> passwordInputFieldList = new ArrayList<>();
    InputField passwordField;
    InputField passwordOldField;

    List<InputField> nameInputFieldList = new ArrayList<>();
    InputField nameField;
    List<InputField> lastNameInputFieldList = new ArrayList<>();
    InputField lastNameField;

    String layoutIndicator;

    /**
     * Baseline values shown when the dialog opened; processSave compares the edited text against
     * them and closes with RESULT_CANCELED, sending no request, when they are equal.
     */
    String oldPhoneValue = "";
    String oldNameValue = "";
    String oldLastNameValue = "";

    /**
     * Sent exactly as received in EXTRA_PROFIL_GENDER; it stays empty when that extra is absent.
     */
    String genderValue = "";

    /**
     * Set only in gender mode, where onCreate sends the request itself and skips the dialog title
     * and the button listeners, since that layout has neither.
     */
    Boolean editGenderActive = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugUtils.getInstance().v("onCreate: BiodataEditDialog");

        // Window features must be requested before setContentView, and every mode calls
        // setContentView later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /**
         * Sequence intent flow:
         * 1. Check whether controller extra is exists.
         * 2. Determine which controller should be used
         * 3. Prepare for layout layout_id (which will be used for the rest flow)
         * 4. Initalize controller-specific settings (e.g.: inputs, validation)
         *
         * */

        //init basic requirement
        boolean createSuccess = true;

        //step 1
        if (getIntentExtra("EXTRA_PROFIL_EDIT_INDICATOR", String.class)) {//if controller extra is exists

            layoutIndicator = getIntent().getStringExtra("EXTRA_PROFIL_EDIT_INDICATOR");//fill layout layout_id

        } else {//if not, bail out

            // Without the extra, layoutIndicator stays null, so the null check below also marks
            // creation as failed and leads to the same cancel path.
            processCancel();

        }//---step 1 done


        //step2: determine which controller should be used

        String dialogTitle = "";

        Button saveButton = null;
        Button cancelButton = null;


        if (layoutIndicator != null) {//if layout layout_id is valid

            switch (layoutIndicator) {//based on the layout layout_id, select which layout to use and which label title to display

                // Phone mode: the editor holds the number without its country code, and it is kept
                // to numbers whose first digit is 8.
                case "EXTRA_PROFIL_EDIT_PHONE":

                    //stage 1 : setting layout content layout_id to be displayed
                    setContentView(R.layout.account_profil_dialog_phone);

                    //stage 2, fill variables
                    dialogTitle = getString(R.string.hint_phone).toLowerCase();

                    //stage 3 : collect current layout views
                    saveButton = findViewById(R.id.profil_dialog_phone_button_save);
                    cancelButton = findViewById(R.id.profil_dialog_phone_button_cancel);

                    //stage 4 : initialize layoutEditor, choose which options to be set
                    final PrefixSuffixEditText phoneNumberWithPrefixEdittext = findViewById(R.id.register_activity_phone);
                    phoneField = new InputField()
                            .setEditor(phoneNumberWithPrefixEdittext)
                            .setLayout(findViewById(R.id.register_activity_phone_layout))
                            .setValidation(new Integer[]{1, 4})
                            .setLabelResource(R.string.hint_phone);
                    phoneField.getEditor().setFilters(new InputFilter[]{AppUtils.getInstance().inputFilterPhone()});
                    phoneField.getEditor().setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(phoneField.getEditor()));
                    // This watcher runs together with the phone watcher from InputField that was
                    // added on the line above.
                    phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Clearing the text fires this callback again with empty text, which
                            // the empty check skips, so no second toast appears and no loop forms.
                            // For example, typing 7 as the first digit shows the toast and empties
                            // the field.
                            if(phoneNumberWithPrefixEdittext.getText() != null && !phoneNumberWithPrefixEdittext.getText().toString().isEmpty()) {
                                if (!phoneNumberWithPrefixEdittext.getText().toString().startsWith("8")) {
                                    LayoutUtils.getInstance().customToast(BiodataEditDialog.this, "Harus dimulai dengan angka 8");
                                    phoneNumberWithPrefixEdittext.setText("");
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });

                    phoneInputFieldList.add(phoneField);

                    //stage 5 : initialize field lists that was defined before
                    initInputFields(phoneInputFieldList);

                    //stage 6 : based on the current app condition, what other things need to be initialized?

                    if (getIntentExtra("EXTRA_PROFIL_MOBILE_PHONE", String.class)) {
                        // The extra is passed through getPhoneWithoutPrefix before it is shown and
                        // compared, matching how getCall later rebuilds the number with 62 in
                        // front.
                        String intentValue = getIntent().getStringExtra("EXTRA_PROFIL_MOBILE_PHONE");
                        if(intentValue != null){
                            oldPhoneValue = DataUtils.getInstance().getPhoneWithoutPrefix(intentValue);
                        }
                        // A stored number not starting with 8 is not shown. The toast asks for a
                        // new number and the baseline becomes empty, so any valid entry now counts
                        // as a change.
                        if(!oldPhoneValue.startsWith("8")) {
                            LayoutUtils.getInstance().customToast(this, "Nomor telepon tidak valid! Silahkan ganti yang baru.");
                            oldPhoneValue = "";
                        }
                        phoneField.getEditor().setText(oldPhoneValue);
                    }

                    break;

                // Password change needs both the new and the old password. Both go into one list,
                // so a single save validates them together.
                case "EXTRA_PROFIL_EDIT_PASSWORD":

                    //stage 1 : setting layout content layout_id to be displayed
                    setContentView(R.layout.account_profil_dialog_password);

                    //stage 2, fill variables
                    dialogTitle = getString(R.string.hint_password).toLowerCase();

                    //stage 3 : collect current layout views
                    saveButton = findViewById(R.id.profil_dialog_password_button_save);
                    cancelButton = findViewById(R.id.profil_dialog_password_button_cancel);


                    //stage 4 : initialize layoutEditor, choose which options to be set

                    passwordField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_layout))
                            .setValidation(new Integer[]{1})
                            .setLabelResource(R.string.hint_password_new);
                    passwordInputFieldList.add(passwordField);

                    passwordOldField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password_old))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_old_layout))
                            .setValidation(new Integer[]{1})
                            .setLabelResource(R.string.hint_password_old);
                    passwordInputFieldList.add(passwordOldField);

                    //stage 5 : initialize field lists that was defined before
                    initInputFields(passwordInputFieldList);

                    break;

                // Reset shares the password layout but hides the old-password field and never
                // creates passwordOldField; the reset branches in getCall and the success handler
                // read only passwordField.
                case "EXTRA_PROFIL_RESET_PASSWORD":

                    //stage 1 : setting layout content layout_id to be displayed
                    setContentView(R.layout.account_profil_dialog_password);

                    //stage 2, fill variables
                    dialogTitle = getString(R.string.hint_password).toLowerCase();

                    //stage 3 : collect current layout views
                    saveButton = findViewById(R.id.profil_dialog_password_button_save);
                    cancelButton = findViewById(R.id.profil_dialog_password_button_cancel);

                    //stage 4 : initialize layoutEditor, choose which options to be set
                    TextInputLayout oldPasswordLayout = findViewById(R.id.profil_edit_activity_password_old_layout);
                    oldPasswordLayout.setVisibility(View.GONE);

                    passwordField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_layout))
                            .setValidation(new Integer[]{1})
                            .setLabelResource(R.string.hint_password_new);
                    passwordInputFieldList.add(passwordField);

                    //stage 5 : initialize field lists that was defined before
                    initInputFields(passwordInputFieldList);

                    break;

                case "EXTRA_PROFIL_EDIT_NAME":

                    //stage 1 : setting layout content layout_id to be displayed
                    setContentView(R.layout.account_profil_dialog_name);

                    //stage 2, fill variables
                    dialogTitle = getString(R.string.hint_name).toLowerCase();

                    //stage 3 : collect current layout views
                    saveButton = findViewById(R.id.profil_dialog_name_button_save);
                    cancelButton = findViewById(R.id.profil_dialog_name_button_cancel);

                    //stage 4 : initialize layoutEditor, choose which options to be set
                    nameField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_name))
                            .setLayout(findViewById(R.id.profil_edit_activity_name_layout))
                            .setValidation(new Integer[]{1})
                            .setLabelResource(R.string.hint_name);
                    nameInputFieldList.add(nameField);

                    //stage 5 : initialize field lists that was defined before
                    initInputFields(nameInputFieldList);

                    //stage 6 : based on the current app condition, what other things need to be initialized?
                    if (getIntentExtra("EXTRA_PROFIL_NAME", String.class)) {
                        // The prefilled name doubles as the baseline, so saving it unedited closes
                        // the dialog without a request.
                        oldNameValue = getIntent().getStringExtra("EXTRA_PROFIL_NAME");
                        nameField.getEditor().setText(oldNameValue);
                    }

                    break;

                case "EXTRA_PROFIL_EDIT_LAST_NAME":

                    //stage 1 : setting layout content layout_id to be displayed
                    setContentView(R.layout.account_profil_dialog_last_name);

                    //stage 2, fill variables
                    dialogTitle = getString(R.string.hint_last_name).toLowerCase();

                    //stage 3 : collect current layout views
                    saveButton = findViewById(R.id.profil_dialog_last_name_button_save);
                    cancelButton = findViewById(R.id.profil_dialog_last_name_button_cancel);

                    //stage 4 : initialize layoutEditor, choose which options to be set
                    lastNameField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_last_name))
                            .setLayout(findViewById(R.id.profil_edit_activity_last_name_layout))
                            .setValidation(new Integer[]{1})
                            .setLabelResource(R.string.hint_last_name);
                    lastNameInputFieldList.add(lastNameField);

                    //stage 5 : initialize field lists that was defined before
                    initInputFields(lastNameInputFieldList);

                    //stage 6 : based on the current app condition, what other things need to be initialized?
                    if (getIntentExtra("EXTRA_PROFIL_LAST_NAME", String.class)) {
                        // The prefilled last name doubles as the baseline, so saving it unedited
                        // closes the dialog without a request.
                        oldLastNameValue = getIntent().getStringExtra("EXTRA_PROFIL_LAST_NAME");
                        lastNameField.getEditor().setText(oldLastNameValue);
                    }

                    break;

                // Gender mode shows only a progress layout and sends the request at once. It sets
                // no buttons and no input fields, and the outcome arrives in doOnApiCallSuccess or
                // doOnApiCallFail.
                case "EXTRA_PROFIL_EDIT_GENDER":

                    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

                    setContentView(R.layout.account_profil_dialog_progress);

                    //stage 2, fill variables
                    editGenderActive = true;

                    //stage 6 : based on the current app condition, what other things need to be initialized?
                    if (getIntentExtra("EXTRA_PROFIL_GENDER", String.class)) {
                        genderValue = getIntent().getStringExtra("EXTRA_PROFIL_GENDER");
                    }

                    saveGender();
                    break;

                default:

                    // Any indicator string not matched above ends the activity through
                    // processCancel below.
                    createSuccess = false;
                    break;

            }

        } else {
            createSuccess = false;
        }//end: check if layout layout_id is valid

        // The return stops the title and listener setup from running on an activity that is
        // finishing and, in the default case, has no layout set.
        if (!createSuccess) {
            processCancel();
            return;
        }

        /**
         * 5. Finalize controller: initialize the dialog title and button listeners
         * for each layouts involved
         *
         * */

        if(!editGenderActive) {
            //common settings
            setDialogTitle(getString(R.string.profil_edit_title).replace("[field]", dialogTitle));

            //set listener for save button
            if (saveButton != null)
                saveButton.setOnClickListener(view -> processSave());

            //set listener for cancel button
            if (cancelButton != null)
                cancelButton.setOnClickListener(view -> processCancel());
        }

    }

    /**
     * Ends the dialog with RESULT_CANCELED and no data. It is used for a missing or unknown mode
     * and for the cancel button.
     */
    private void processCancel() {
        act().setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Handles the save button. Each mode first validates its own field list; if validation fails,
     * the dialog stays open and no request is sent. Otherwise setProgressDialog gets the same
     * indicator as the initApiCall that follows it.
     */
    private void processSave() {

        switch (layoutIndicator) {

            case "EXTRA_PROFIL_EDIT_PHONE":
                if (validateInputFields(phoneInputFieldList)) {

                    // Unchanged number: closes with RESULT_CANCELED and the launching intent,
                    // without a network call.
                    if (phoneField.getText().equals(oldPhoneValue)) {

                        setResult(RESULT_CANCELED, getIntent());
                        finish();

                    } else {

                        // A number not starting with 8 is rejected with a toast before any
                        // progress dialog or request starts, and the dialog stays open.
                        if(!phoneField.getText().startsWith("8")){
                            LayoutUtils.getInstance().customToast(this, "Nomor telepon tidak valid, silahkan dicek ulang.");
                            return;
                        }

                        setProgressDialog(INDICATOR_CALL_SAVE_PHONE, getString(R.string.profil_edit_loading_message));
                        initApiCall(INDICATOR_CALL_SAVE_PHONE);
                    }

                }
                break;

            // Both password modes skip the unchanged check: any input that passes validation is
            // sent.
            case "EXTRA_PROFIL_EDIT_PASSWORD":
                if (validateInputFields(passwordInputFieldList)) {

                    setProgressDialog(INDICATOR_CALL_SAVE_PASSWORD, getString(R.string.profil_edit_loading_message));
                    initApiCall(INDICATOR_CALL_SAVE_PASSWORD);

                }
                break;

            case "EXTRA_PROFIL_RESET_PASSWORD":
                if (validateInputFields(passwordInputFieldList)) {

                    setProgressDialog(INDICATOR_CALL_RESET_PASSWORD, getString(R.string.profil_edit_loading_message));
                    initApiCall(INDICATOR_CALL_RESET_PASSWORD);

                }
                break;

            case "EXTRA_PROFIL_EDIT_NAME":
                if (validateInputFields(nameInputFieldList)) {

                    if (nameField.getText().equals(oldNameValue)) {

                        setResult(RESULT_CANCELED, getIntent());
                        finish();

                    } else {
                        setProgressDialog(INDICATOR_CALL_SAVE_NAME, getString(R.string.profil_edit_loading_message));
                        initApiCall(INDICATOR_CALL_SAVE_NAME);

                    }

                }
                break;

            case "EXTRA_PROFIL_EDIT_LAST_NAME":
                if (validateInputFields(lastNameInputFieldList)) {

                    if (lastNameField.getText().equals(oldLastNameValue)) {

                        setResult(RESULT_CANCELED, getIntent());
                        finish();

                    } else {
                        setProgressDialog(INDICATOR_CALL_SAVE_LAST_NAME, getString(R.string.profil_edit_loading_message));
                        initApiCall(INDICATOR_CALL_SAVE_LAST_NAME);
                    }

                }
                break;

            // Gender mode never wires a save button, so nothing reaches this case.
            case "EXTRA_PROFIL_EDIT_GENDER":

                break;

        }

    }

    /**
     * Starts the gender request without a progress dialog. onCreate calls this directly in gender
     * mode, with genderValue already read from the intent.
     */
    public void saveGender() {
        initApiCall(INDICATOR_CALL_SAVE_GENDER);
    }


    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // Every branch below uses user id 0 when the logged-in account has no id. The name,
        // last-name and gender requests also pass the API key from the database helper.
        Account account = getDbHelper().getLoggedinAccount();

        switch (indicator) {
            case INDICATOR_CALL_SAVE_PHONE:
                // The number sent is 62 followed by what getPhoneWithoutPrefix returns for the
                // field text; if that returns 81234567, the request carries 6281234567.
                return getApiService().profilUpdate(account.getUserId() != null ? account.getUserId() : 0, "62" + DataUtils.getInstance().getPhoneWithoutPrefix(phoneField.getText()));

            case INDICATOR_CALL_SAVE_PASSWORD:
                // Arguments are the user id, then the old password, then the new password.
                return getApiService().changePassword(account.getUserId() != null ? account.getUserId() : 0, passwordOldField.getText(), passwordField.getText());

            case INDICATOR_CALL_RESET_PASSWORD:
                return getApiService().resetPassword(account.getUserId() != null ? account.getUserId() : 0, passwordField.getText());

            case INDICATOR_CALL_SAVE_NAME:
                return getApiService().profilUpdateName(getDbHelper().getApiKey(),
                        account.getUserId() != null ? account.getUserId() : 0,
                        nameField.getText());

            case INDICATOR_CALL_SAVE_LAST_NAME:
                return getApiService().profilUpdateLastName(getDbHelper().getApiKey(),
                        account.getUserId() != null ? account.getUserId() : 0,
                        lastNameField.getText());

            case INDICATOR_CALL_SAVE_GENDER:
                return getApiService().profilUpdateGender(getDbHelper().getApiKey(),
                        account.getUserId() != null ? account.getUserId() : 0,
                        genderValue);
        }


        // Indicators not handled above are left to the base class.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Fallback id passed to setPasswordAccount when the logged-in account has no user id.
        int userId = 0;
        switch (indicator) {
            case INDICATOR_CALL_SAVE_PHONE:
                // The result repeats the same 62-prefixed form that getCall sent, so the caller
                // receives the stored format, not the typed digits.
                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", "62" + DataUtils.getInstance().getPhoneWithoutPrefix(phoneField.getText()));
                setResult(RESULT_OK, getIntent());
                finish();
                break;

            case INDICATOR_CALL_SAVE_PASSWORD:
                Account account = getDbHelper().getLoggedinAccount();

                // When the response body has a data field, its string is stored for the account
                // through setPasswordAccount. Without data, the store is skipped but success is
                // still reported. A null body makes requireNonNull throw.
                if (account != null && Objects.requireNonNull(response.body()).has("data"))
                    getDbHelper().setPasswordAccount(account.getUserId() != null ? account.getUserId() : userId, response.body().get("data").getAsString());

                // The result extra carries the new password text itself.
                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", passwordField.getText());
                act().setResult(RESULT_OK, getIntent());
                finish();
                break;

            case INDICATOR_CALL_RESET_PASSWORD:
                // Turns off the RESET_PASSWORD flag in the preferences named after the package
                // once the reset has succeeded.
                SharedPreferences.Editor preferencesEditor = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
                preferencesEditor.putBoolean("RESET_PASSWORD", false);
                preferencesEditor.apply();
                preferencesEditor.commit();

                Account accountReset = getDbHelper().getLoggedinAccount();

                // Same conditional store as the password-change branch: only when an account is
                // logged in and the body has a data field.
                if (accountReset != null && Objects.requireNonNull(response.body()).has("data"))
                    getDbHelper().setPasswordAccount(accountReset.getUserId() != null ? accountReset.getUserId() : userId, response.body().get("data").getAsString());

                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", passwordField.getText());
                act().setResult(RESULT_OK, getIntent());
                finish();
                break;

            case INDICATOR_CALL_SAVE_NAME:
                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", nameField.getText());
                setResult(RESULT_OK, getIntent());
                finish();
                break;

            case INDICATOR_CALL_SAVE_LAST_NAME:
                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", lastNameField.getText());
                setResult(RESULT_OK, getIntent());
                finish();
                break;

            case INDICATOR_CALL_SAVE_GENDER:
                // The result is the gender value as sent, taken from EXTRA_PROFIL_GENDER.
                getIntent().putExtra("EXTRA_PROFIL_EDIT_RESULT", genderValue);
                setResult(RESULT_OK, getIntent());
                finish();
                break;

            default:
                super.doOnApiCallSuccess(indicator, response);
                break;

        }
    }

    /**
     * Only a failed password change is handled here. The body's message field is read, and if it
     * equals forbidden (after trimming, ignoring case) it is replaced by the wrong-old-password
     * string; any other text is passed on unchanged. The message then goes to the String overload,
     * and every other indicator goes to the base class.
     */
    @Override
    protected void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SAVE_PASSWORD) {
            // requireNonNull throws when the failed response has no parsed body.
            String errorMessage = Objects.requireNonNull(response.body()).get("message").getAsString();

            if (errorMessage.trim().equalsIgnoreCase("forbidden")) {
                errorMessage = getString(R.string.profil_edit_password_old_wrong);
            }

            doOnApiCallFail(indicator, errorMessage);
        } else {
            super.doOnApiCallFail(indicator, response);
        }
    }
}
