/*
 * Shows a one-field profile edit dialog and reports the saved value back to the activity that
 * started it. The EXTRA_PROFIL_EDIT_INDICATOR extra picks one of six modes: phone, password
 * change, password reset, first name, last name or gender. onCreate builds the InputFields for the
 * chosen form and prefills the current value. The save button runs processSave, which validates
 * the form and then starts a request with setProgressDialog and initApiCall. getCall,
 * doOnApiCallSuccess and doOnApiCallFail are keyed by that same indicator. Gender mode has no form
 * and sends its request straight from onCreate.
 */
package com.alnolin.android.account.profil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.material.textfield.TextInputLayout;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilEditDialog extends ApiSupportedActivity {

    /**
     * Each indicator goes to setProgressDialog and initApiCall and comes back in getCall and the
     * result callbacks, so one value names one request from start to end; the values must stay
     * distinct.
     */
    public static final int INDICATOR_CALL_SAVE_PHONE = 1;
    public static final int INDICATOR_CALL_SAVE_PASSWORD = 2;
    public static final int INDICATOR_CALL_SAVE_NAME = 3;
    public static final int INDICATOR_CALL_SAVE_LAST_NAME = 4;
    public static final int INDICATOR_CALL_SAVE_GENDER = 5;
    public static final int INDICATOR_CALL_RESET_PASSWORD = 6;

    /**
     * Each list holds the fields of one form and is passed to initInputFields and later to
     * validateInputFields; only the list for the chosen layout is filled.
     */
    public List<InputField> phoneInputFieldList = new ArrayList<>();
    public List<InputField> passwordInputFieldList = new ArrayList<>();
    public List<InputField> nameInputFieldList = new ArrayList<>();
    public List<InputField> lastNameInputFieldList = new ArrayList<>();

    /**
     * Holds the value of the mode extra; processSave compares it against the same string constants
     * as the switch in onCreate, so the two must stay in step.
     */
    public String layoutIndicator;
    public InputField phoneField;
    public InputField passwordField;
    public InputField nameField;
    public InputField lastNameField;
    public InputField passwordOldField;
    /**
     * Prefilled values from the caller, kept so processSave can skip the request when the text is
     * unchanged; they stay empty when the extra is absent.
     */
    public String oldPhoneValue = "";
    public String oldNameValue = "";
    public String oldLastNameValue = "";
    /**
     * genderValue is sent unchanged and returned as the result; editGenderActive marks the
     * form-less gender mode, in which no title or buttons are set up.
     */
    public String genderValue = "";
    public Boolean editGenderActive = false;

    /**
     * Picks the layout from the indicator, builds and registers that form's InputFields, prefills
     * them, then sets the title and wires save and cancel. A missing, null or unknown indicator
     * ends in processCancel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtils.getInstance().v("onCreate: ProfilEditDialog");

        Boolean isSuccess = true;
        // requiredRule is the first entry in every field's validation array; the phone field adds
        // a second rule value after it.
        Integer requiredRule = 1;
        Button buttonSave = null;
        Button buttonCancel = null;
        String layoutLabel = "";

        // Window features must be requested before any setContentView below, or Android rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getIntentExtra("EXTRA_PROFIL_EDIT_INDICATOR", String.class)) {
            layoutIndicator = getIntent().getStringExtra("EXTRA_PROFIL_EDIT_INDICATOR");
        } else {
            processCancel();
        }

        if (layoutIndicator != null) {
            switch (layoutIndicator) {
                case "EXTRA_PROFIL_EDIT_PHONE":
                    setContentView(R.layout.account_profil_dialog_phone);

                    layoutLabel = getString(R.string.hint_phone).toLowerCase();
                    buttonSave = findViewById(R.id.profil_dialog_phone_button_save);
                    buttonCancel = findViewById(R.id.profil_dialog_phone_button_cancel);

                    // The phone field gets its text watcher right after it is built, so the
                    // prefill by setText further down also passes through the watcher.
                    phoneField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_phone))
                            .setLayout(findViewById(R.id.profil_edit_activity_phone_layout))
                            .setValidation(new Integer[]{requiredRule, 4})
                            .setLabelResource(R.string.hint_phone);

                    // Buat lgsg ngelistener
                    phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(phoneField.getEditor()));

                    phoneInputFieldList.add(phoneField);
                    initInputFields(phoneInputFieldList);

                    // The prefill comes after initInputFields and sets oldPhoneValue and the shown
                    // text to the same string, so saving without an edit returns RESULT_CANCELED
                    // and sends nothing.
                    if (getIntentExtra("EXTRA_PROFIL_MOBILE_PHONE", String.class)) {
                        oldPhoneValue = getIntent().getStringExtra("EXTRA_PROFIL_MOBILE_PHONE");
                        phoneField.getEditor().setText(oldPhoneValue);
                    }

                    break;
                case "EXTRA_PROFIL_EDIT_PASSWORD":
                    setContentView(R.layout.account_profil_dialog_password);

                    layoutLabel = getString(R.string.hint_password).toLowerCase();
                    buttonSave = findViewById(R.id.profil_dialog_password_button_save);
                    buttonCancel = findViewById(R.id.profil_dialog_password_button_cancel);

                    passwordField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_layout))
                            .setValidation(new Integer[]{requiredRule})
                            .setLabelResource(R.string.hint_password_new);
                    passwordInputFieldList.add(passwordField);

                    // Change mode needs both the old and the new password, and getCall sends both
                    // to changePassword.
                    passwordOldField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password_old))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_old_layout))
                            .setValidation(new Integer[]{requiredRule})
                            .setLabelResource(R.string.hint_password_old);
                    passwordInputFieldList.add(passwordOldField);
                    initInputFields(passwordInputFieldList);

                    break;
                case "EXTRA_PROFIL_RESET_PASSWORD":
                    setContentView(R.layout.account_profil_dialog_password);

                    layoutLabel = getString(R.string.hint_password).toLowerCase();
                    buttonSave = findViewById(R.id.profil_dialog_password_button_save);
                    buttonCancel = findViewById(R.id.profil_dialog_password_button_cancel);

                    // Reset reuses the password layout but hides the old-password box, so only the
                    // new password is validated and sent.
                    TextInputLayout oldPasswordLayout = findViewById(R.id.profil_edit_activity_password_old_layout);
                    oldPasswordLayout.setVisibility(View.GONE);

                    passwordField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_password))
                            .setLayout(findViewById(R.id.profil_edit_activity_password_layout))
                            .setValidation(new Integer[]{requiredRule})
                            .setLabelResource(R.string.hint_password_new);
                    passwordInputFieldList.add(passwordField);
                    initInputFields(passwordInputFieldList);

                    break;
                case "EXTRA_PROFIL_EDIT_NAME":
                    setContentView(R.layout.account_profil_dialog_name);

                    layoutLabel = getString(R.string.hint_name).toLowerCase();
                    buttonSave = findViewById(R.id.profil_dialog_name_button_save);
                    buttonCancel = findViewById(R.id.profil_dialog_name_button_cancel);

                    nameField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_name))
                            .setLayout(findViewById(R.id.profil_edit_activity_name_layout))
                            .setValidation(new Integer[]{requiredRule})
                            .setLabelResource(R.string.hint_name);
                    nameInputFieldList.add(nameField);
                    initInputFields(nameInputFieldList);

                    if (getIntentExtra("EXTRA_PROFIL_NAME", String.class)) {
                        oldNameValue = getIntent().getStringExtra("EXTRA_PROFIL_NAME");
                        nameField.getEditor().setText(oldNameValue);
                    }

                    break;
                case "EXTRA_PROFIL_EDIT_LAST_NAME":
                    setContentView(R.layout.account_profil_dialog_last_name);

                    layoutLabel = getString(R.string.hint_last_name).toLowerCase();
                    buttonSave = findViewById(R.id.profil_dialog_last_name_button_save);
                    buttonCancel = findViewById(R.id.profil_dialog_last_name_button_cancel);

                    lastNameField = new InputField()
                            .setEditor(findViewById(R.id.profil_edit_activity_last_name))
                            .setLayout(findViewById(R.id.profil_edit_activity_last_name_layout))
                            .setValidation(new Integer[]{requiredRule})
                            .setLabelResource(R.string.hint_last_name);
                    lastNameInputFieldList.add(lastNameField);
                    initInputFields(lastNameInputFieldList);

                    if (getIntentExtra("EXTRA_PROFIL_LAST_NAME", String.class)) {
                        oldLastNameValue = getIntent().getStringExtra("EXTRA_PROFIL_LAST_NAME");
                        lastNameField.getEditor().setText(oldLastNameValue);
                    }

                    break;
                case "EXTRA_PROFIL_EDIT_GENDER":
                    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Gender mode only shows a progress layout and starts the request at once
                    // through saveGender, with no save or cancel buttons.
                    setContentView(R.layout.account_profil_dialog_progress);
                    editGenderActive = true;
                    if (getIntentExtra("EXTRA_PROFIL_GENDER", String.class)) {
                        genderValue = getIntent().getStringExtra("EXTRA_PROFIL_GENDER");
                    }
                    saveGender();
                    break;
                default:
                    isSuccess = false;
                    break;
            }
        } else {
            isSuccess = false;
        }

        // Buttons are wired only when a form layout was set; in gender mode both stay null, and
        // editGenderActive keeps this block from touching them.
        if (!isSuccess) {
            processCancel();
        } else {

            // The [field] placeholder in the title is replaced by the lowercased label, so a label
            // of Phone puts "phone" into the title.
            if (!editGenderActive) {
                // Set dialog title
                setDialogTitle(getString(R.string.profil_edit_title).replace("[field]", layoutLabel));

                // Button save
                buttonSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processSave();
                    }
                });

                // Button cancel
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processCancel();
                    }
                });
            }
        }
    }

    /**
     * Reports RESULT_CANCELED with no extras and closes the dialog.
     */
    private void processCancel() {
        act().setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Validates only the active form's list, and on failure returns with the dialog still open.
     * Phone, name and last name finish with RESULT_CANCELED when the text equals the prefilled
     * value. The two password modes always send a request once validation passes.
     */
    private void processSave() {
        if (layoutIndicator.equals("EXTRA_PROFIL_EDIT_PHONE")) {

            if (!validateInputFields(phoneInputFieldList)) return;

            if (phoneField.getText().equals(oldPhoneValue)) {
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
            } else {
                // The progress dialog uses the same indicator as the call it waits on.
                setProgressDialog(INDICATOR_CALL_SAVE_PHONE, getString(R.string.profil_edit_loading_message));
                initApiCall(INDICATOR_CALL_SAVE_PHONE);
            }

        } else if (layoutIndicator.equals("EXTRA_PROFIL_EDIT_PASSWORD")) {

            if (!validateInputFields(passwordInputFieldList)) return;

            setProgressDialog(INDICATOR_CALL_SAVE_PASSWORD, getString(R.string.profil_edit_loading_message));
            initApiCall(INDICATOR_CALL_SAVE_PASSWORD);

        } else if (layoutIndicator.equals("EXTRA_PROFIL_RESET_PASSWORD")) {

            if (!validateInputFields(passwordInputFieldList)) return;

            setProgressDialog(INDICATOR_CALL_RESET_PASSWORD, getString(R.string.profil_edit_loading_message));
            initApiCall(INDICATOR_CALL_RESET_PASSWORD);

        } else if (layoutIndicator.equals("EXTRA_PROFIL_EDIT_NAME")) {

            if (!validateInputFields(nameInputFieldList)) return;

            if (nameField.getText().equals(oldNameValue)) {
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
            } else {
                setProgressDialog(INDICATOR_CALL_SAVE_NAME, getString(R.string.profil_edit_loading_message));
                initApiCall(INDICATOR_CALL_SAVE_NAME);
            }

        } else if (layoutIndicator.equals("EXTRA_PROFIL_EDIT_LAST_NAME")) {

            if (!validateInputFields(lastNameInputFieldList)) return;

            if (lastNameField.getText().equals(oldLastNameValue)) {
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
            } else {
                setProgressDialog(INDICATOR_CALL_SAVE_LAST_NAME, getString(R.string.profil_edit_loading_message));
                initApiCall(INDICATOR_CALL_SAVE_LAST_NAME);
            }

        }
    }

    /**
     * For a password change, reads "message" from the response body. If it equals "forbidden",
     * ignoring case and surrounding spaces, it is replaced by the localized wrong-old-password
     * text and passed to the string overload. Other indicators go to the parent handler.
     */
    @Override
    public void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SAVE_PASSWORD) {
            // Paksa return message password lama salah.
            String responseMessage = response.body().get("message").getAsString();
            if (responseMessage.trim().toLowerCase().equals("forbidden")) {
                responseMessage = getString(R.string.profil_edit_password_old_wrong);
            }
            doOnApiCallFail(indicator, responseMessage);
        } else {
            super.doOnApiCallFail(indicator, response);
        }
    }

    /**
     * Each successful save puts the new value under EXTRA_PROFIL_EDIT_RESULT in the launching
     * intent and finishes with RESULT_OK; unknown indicators go to the parent.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SAVE_PHONE) {
            String phoneResult = phoneField.getText().replaceAll("^0", "62");
            Intent intent = getIntent();
            // The result holds the same normalized number that getCall sent: only a leading zero
            // is replaced, so "0812" becomes "62812" and "812" stays as it is.
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", phoneField.getText().replaceAll("^0", "62"));
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (indicator == INDICATOR_CALL_SAVE_PASSWORD) {

            // When an account is logged in and the body has "data", that string is stored as the
            // account's password in the local database; the result extra still carries the typed
            // password.
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                boolean responseData = response.body().has("data");
                if (responseData) {
                    getDbHelper().setPasswordAccount(account.getID(), response.body().get("data").getAsString());
                }
            }

            Intent intent = getIntent();
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", passwordField.getText());
            act().setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (indicator == INDICATOR_CALL_RESET_PASSWORD){
            // Update reset password status to false
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // The RESET_PASSWORD flag lives in the preferences file named after the package, and
            // setting it to false records that the reset is done.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("RESET_PASSWORD", false);
            editor.apply();
            editor.commit();

            // Same local password update as in change mode: it applies only with a logged-in
            // account and a "data" field in the body.
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                boolean responseData = response.body().has("data");
                if (responseData) {
                    getDbHelper().setPasswordAccount(account.getID(), response.body().get("data").getAsString());
                }
            }

            Intent intent = getIntent();
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", passwordField.getText());
            act().setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (indicator == INDICATOR_CALL_SAVE_NAME) {
            Intent intent = getIntent();
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", nameField.getText());
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (indicator == INDICATOR_CALL_SAVE_LAST_NAME) {
            Intent intent = getIntent();
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", lastNameField.getText());
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (indicator == INDICATOR_CALL_SAVE_GENDER) {
            Intent intent = getIntent();
            // Gender mode has no editor, so it returns the value that came in with the intent.
            intent.putExtra("EXTRA_PROFIL_EDIT_RESULT", genderValue);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Builds each request from the logged-in account's id and the field texts. The name, last name
     * and gender requests also pass the stored API key. Any other indicator goes to the parent.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        Account account = getDbHelper().getLoggedinAccount();

        if (indicator == INDICATOR_CALL_SAVE_PHONE) {
            // A leading 0 is replaced by 62 before sending, which matches the value returned on
            // success.
            return getApiService().profilUpdate(
                    account.getID(),
                    phoneField.getText().replaceAll("^0", "62")
            );
        } else if (indicator == INDICATOR_CALL_SAVE_PASSWORD) {
            return getApiService().changePassword(
                    account.getID(),
                    passwordOldField.getText(),
                    passwordField.getText()
            );
        } else if (indicator == INDICATOR_CALL_RESET_PASSWORD) {
            return getApiService().resetPassword(
                    account.getID(),
                    passwordField.getText()
            );
        } else if (indicator == INDICATOR_CALL_SAVE_NAME) {
            return getApiService().profilUpdateName(
                    getDbHelper().getApiKey(),
                    account.getID(),
                    nameField.getText()
            );
        } else if (indicator == INDICATOR_CALL_SAVE_LAST_NAME) {
            return getApiService().profilUpdateLastName(
                    getDbHelper().getApiKey(),
                    account.getID(),
                    lastNameField.getText()
            );
        } else if (indicator == INDICATOR_CALL_SAVE_GENDER) {
            return getApiService().profilUpdateGender(
                    getDbHelper().getApiKey(),
                    account.getID(),
                    genderValue
            );
        }

        return super.getCall(indicator);
    }

    /**
     * Starts the gender request directly, with no validation and no progress dialog.
     */
    public void saveGender() {
        initApiCall(INDICATOR_CALL_SAVE_GENDER);
    }
}
