/*
 * Lets the user edit an existing patient. It reads the patient's id, name, birth date and gender
 * from intent extras, fills the form with them, checks the form on confirm, and sends an update
 * request through the inherited API-call machinery. The path is: confirm button, then
 * inputFieldAction, then initApiCall with INDICATOR_CALL_UPDATE_PATIENT, which the base class
 * resolves through getCall. A successful response reaches doOnApiCallSuccess, which returns the
 * server's updated patient to the caller and closes the screen. The gender field is shared state:
 * the prefill and the radio listeners write it, the confirm check reads it, and getCall sends it.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePatientActivity extends ApiSupportedActivity {

    /**
     * One request code ties the steps of an update together: it is passed to setProgressDialog and
     * initApiCall and matched in getCall and doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_UPDATE_PATIENT = 4;

    /**
     * Keys the launching intent must carry; onCreate reads all five.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_PREFIX = "EXTRA_PREFIX";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_DOB = "EXTRA_DOB";
    public static final String EXTRA_GENDER = "EXTRA_GENDER";

    String idPasien, prefixOld, nameOld, dobOld, genderOld;

    InputField nameField, birthdateField;

    RadioGroup radioGenderGroup;
    RadioButton radioGenderMale, radioGenderFemale;
    TextView genderErrorMessage;
    TextView nameErrorMessage, dobErrorMessage;
    Button btnKonfirmasi;

    /**
     * Holds "L", "P" or empty; while empty, inputFieldAction shows the gender error and sends
     * nothing.
     */
    String gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_update_patient);

        DebugUtils.getInstance().v("onCreate: " + AddPatientActivity.class.getSimpleName());

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        initToolbar(toolbar, "Edit Pasien", true);

        idPasien = getIntent().getStringExtra(EXTRA_ID);
        DebugUtils.getInstance().v("id:" + idPasien);
        prefixOld = getIntent().getStringExtra(EXTRA_PREFIX);
        nameOld = getIntent().getStringExtra(EXTRA_NAME);
        dobOld = getIntent().getStringExtra(EXTRA_DOB);
        genderOld = getIntent().getStringExtra(EXTRA_GENDER);

        btnKonfirmasi = findViewById(R.id.btn_konfirmasi);
        nameErrorMessage = findViewById(R.id.name_error);
        dobErrorMessage = findViewById(R.id.dob_error);
        //Data Pribadi
        nameField = new InputField().setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);
        inputFieldList.add(nameField);

        birthdateField = new InputField().setEditor(findViewById(R.id.edit_text_birthdate))
                .setLayout(findViewById(R.id.birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);

        // date DatepickerFragment click call
        birthdateField.getEditor().setOnClickListener(view -> {
            DatePickerFragment dobPicker = new DatePickerFragment();
            // The picker opens 27 years before now and cannot go past today's date, and it writes
            // the chosen date straight into the birth date editor.
            dobPicker.setYearSubtract(27);
            dobPicker.setDateMaxCurrentTime();
            dobPicker.setEditor(birthdateField.getEditor());
            dobPicker.showYearFirst();
            dobPicker.show(act().getFragmentManager(), "");
        });
        LayoutUtils.getInstance().nonActiveEditText(birthdateField.getEditor());

        radioGenderGroup = findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = findViewById(R.id.register_activity_gender_error);

        radioGenderMale.setOnClickListener(this::onRadioButtonGenderClicked);
        radioGenderFemale.setOnClickListener(this::onRadioButtonGenderClicked);

        nameField.getEditor().setText(nameOld);
        // The stored birth date is shown as dd-MM-yyyy, and getCall later sends this same editor
        // text, so the server receives the date in that format unless the picker rewrites it.
        birthdateField.getEditor().setText(DataUtils.getInstance().getDateAsFormat(dobOld, "dd-MM-yyyy"));

        // Calling setChecked from code does not fire the radio click listeners, so gender must be
        // set here as well. Any other stored value leaves both radios unchecked and gender empty,
        // and the user must pick one before confirming.
        if (genderOld.equals("L")) {
            radioGenderMale.setChecked(true);
            gender = "L";
        } else if (genderOld.equals("P")) {
            radioGenderFemale.setChecked(true);
            gender = "P";
        }

        btnKonfirmasi.setOnClickListener(view -> inputFieldAction());
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_UPDATE_PATIENT:
                // Sends the current editor texts and the selected gender, plus the fixed literal
                // "Kak" as the last argument.
                return getApiService().updatePatient(idPasien, nameField.getText(), birthdateField.getText(), gender, "Kak");
        }
        // Any other indicator is resolved by the base class.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_UPDATE_PATIENT:
                // With a null body nothing happens and the screen stays open.
                if (response.body() != null) {
                    // Gson turns the response's "data" member into a PatientKT. The caller
                    // receives it under "UPDATED_PASIEN" together with RESULT_OK.
                    final PatientKT updatedPatientData = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), PatientKT.class);
                    Intent intent = new Intent();
                    intent.putExtra("UPDATED_PASIEN",updatedPatientData);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Only the checked state counts, so a click that leaves a radio unchecked keeps the previous
     * gender.
     */
    public void onRadioButtonGenderClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (id == R.id.register_activity_gender_male) {
            if (checked) {
                gender = "L";
            }
        } else if (id == R.id.register_activity_gender_female) {
            if (checked) {
                gender = "P";
            }
        }
    }

    @Override
    protected void inputFieldAction() {
        // Base validation runs first. The checks then go in order: gender, name, birth date. Only
        // the first check that fails shows its error, and later error labels keep their old
        // visibility. The progress dialog and the API call start only when all three pass.
        super.inputFieldAction();
        if (gender.isEmpty()) {
            genderErrorMessage.setVisibility(View.VISIBLE);
        } else {
            genderErrorMessage.setVisibility(View.GONE);
            if (nameField.getText() == null || nameField.getText().isEmpty() || nameField.getText().isEmpty()) {
                nameErrorMessage.setVisibility(View.VISIBLE);
            } else {
                nameErrorMessage.setVisibility(View.GONE);
                if (birthdateField.getText() == null || birthdateField.getText().isEmpty() || birthdateField.getText().isEmpty()) {
                    dobErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    dobErrorMessage.setVisibility(View.GONE);
                    setProgressDialog(INDICATOR_CALL_UPDATE_PATIENT, getString(R.string.register_loading_message));
                    initApiCall(INDICATOR_CALL_UPDATE_PATIENT);
                }
            }
        }
    }
}
