/*
 * Shows a form for editing an existing patient, prefilled from intent extras, and sends an update
 * request once the input passes validation. onCreate binds the views, adds the name, spinner and
 * birth-date InputFields to the inherited inputFieldList, restores the old values and sets the
 * confirm button to call inputFieldAction. inputFieldAction checks the shared gender field, the
 * name, the birth date and the spinner in that order. Only when all four pass does it start the
 * call with INDICATOR_CALL_UPDATE_PATIENT. getCall builds the request for that indicator from the
 * current field values, and doOnApiCallSuccess opens RiwayatKonsultasiActivity.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePatientActivity extends ApiSupportedActivity {

    /**
     * The same value links the progress dialog, the request built in getCall and the success
     * branch for this one call.
     */
    public static final int INDICATOR_CALL_UPDATE_PATIENT = 4;

    /**
     * The caller must put EXTRA_PREFIX and EXTRA_GENDER in the intent, because onCreate calls
     * toLowerCase and equals on them directly and a null value would throw NullPointerException.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_PREFIX = "EXTRA_PREFIX";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_DOB = "EXTRA_DOB";
    public static final String EXTRA_GENDER = "EXTRA_GENDER";

    public Account account;

    public InputField nameField;
    public InputField birthdateField;
    public InputField konsulUntuk;

    public Spinner spinnerKonsulUntuk;

    public Button btnKonfirmasi;

    public RadioGroup radioGenderGroup;
    public RadioButton radioGenderMale;
    public RadioButton radioGenderFemale;
    public TextView genderErrorMessage;
    /**
     * Holds "L" or "P" once a gender is known. An empty string means nothing is chosen, and
     * inputFieldAction then shows the gender error and sends no request.
     */
    public String gender = "";
    /**
     * These old values are read from the intent and used only to prefill the form in onCreate.
     */
    public String nameOld;
    public String dobOld;
    public String genderOld;
    public String prefixOld;
    /**
     * Passed unchanged as the first argument of updatePatient, so it identifies which patient the
     * server updates.
     */
    public String idPasien;
    public TextView nameErrorMessage;
    public TextView dobErrorMessage;

    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        // Only the update call is handled here, and any other indicator is ignored.
        if(callIndicator == INDICATOR_CALL_UPDATE_PATIENT){
            DebugUtils.getInstance().v("sukses update pasien");

            startActivity(new Intent(act(), RiwayatKonsultasiActivity.class));
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        Call<JsonObject> restCall;

        if (callIndicator == INDICATOR_CALL_UPDATE_PATIENT) {
            // The values are read when the call is built, so the server receives the spinner's
            // label text (for example "Ayah") and not its position.
            restCall = getApiService().updatePatient(idPasien, nameField.getText(), birthdateField.getText(), gender, spinnerKonsulUntuk.getSelectedItem().toString());
        } else {
            // Other indicators are left to the superclass to supply their calls.
            restCall = super.getCall(callIndicator);
        }
        return restCall;
    }

    @Override
    public void inputFieldAction() {
        // The superclass handling runs first, before the checks below.
        super.inputFieldAction();
        // The checks are nested, so only the first failing one shows its error. For example, with
        // gender empty and the name empty, only the gender error becomes visible and the name
        // error keeps its previous state.
        if(gender.equals("") || gender.isEmpty()){
            genderErrorMessage.setVisibility(View.VISIBLE);
        }else {
            genderErrorMessage.setVisibility(View.GONE);
            if(nameField.getText()!=null && !nameField.getText().equals("") && !nameField.getText().isEmpty()){
                nameErrorMessage.setVisibility(View.GONE);
                if(birthdateField.getText()!=null && !birthdateField.getText().equals("") && !birthdateField.getText().isEmpty()){
                    dobErrorMessage.setVisibility(View.GONE);
                    // "--Pilih--" is the placeholder at position 0. This comparison relies on it
                    // matching the first entry of the konsultasi array exactly.
                    if(spinnerKonsulUntuk.getSelectedItem().toString().equals("--Pilih--")){
                        new MessageHelper(act()).setMessage("Mohon pilih konsultasi untuk terlebih dahulu.").show();
                    }else {
                        // The dialog is registered under the same indicator just before
                        // initApiCall, so it belongs to this request.
                        setProgressDialog(INDICATOR_CALL_UPDATE_PATIENT, getString(R.string.register_loading_message));
                        initApiCall(INDICATOR_CALL_UPDATE_PATIENT);
                    }
                }else {
                    dobErrorMessage.setVisibility(View.VISIBLE);
                }

            }else {
                nameErrorMessage.setVisibility(View.VISIBLE);
            }
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_update_patient);
        DebugUtils.getInstance().v("onCreate: AddPatientActivity");

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Edit Pasien");

        idPasien = getIntent().getStringExtra(EXTRA_ID);
        DebugUtils.getInstance().v("id:" + idPasien);
        prefixOld = getIntent().getStringExtra(EXTRA_PREFIX);
        nameOld = getIntent().getStringExtra(EXTRA_NAME);
        dobOld = getIntent().getStringExtra(EXTRA_DOB);
        genderOld = getIntent().getStringExtra(EXTRA_GENDER);

        spinnerKonsulUntuk = (Spinner) findViewById(R.id.spinner_konsul_untuk);
        btnKonfirmasi = (Button) findViewById(R.id.btn_konfirmasi);

        nameErrorMessage = (TextView) findViewById(R.id.name_error);
        dobErrorMessage = (TextView) findViewById(R.id.dob_error);

        // The order of this array fixes the positions used by setSelection below (Pribadi=1
        // through Anak=6), and the placeholder stays at index 0.
        String konsultasi[] = {"--Pilih--", "Pribadi", "Ayah", "Ibu", "Sdr", "Sdri", "Anak"};

        for (String konsul : konsultasi) {
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, konsultasi);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerKonsulUntuk.setAdapter(adapter);
        }

        spinnerKonsulUntuk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Start Inisialisasi Data Pribadi
        nameField = new InputField()
                .setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);

        // Each InputField added to inputFieldList becomes part of the inherited list.
        inputFieldList.add(nameField);

        konsulUntuk = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.spinner_konsul_untuk))
                .setLayout(findViewById(R.id.konsul_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.konsul_hint);

        inputFieldList.add(konsulUntuk);

        birthdateField = new InputField()
                .setEditor(findViewById(R.id.edit_text_birthdate))
                .setLayout(findViewById(R.id.birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);

        inputFieldList.add(birthdateField);

        // Tapping the birth-date editor opens a date picker that cannot go past the current time
        // and writes the chosen date back into the same editor, which inputFieldAction then reads.
        birthdateField.getEditor().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setYearSubtract(27);
                datePickerFragment.setDateMaxCurrentTime();
                datePickerFragment.setEditor(birthdateField.getEditor());
                datePickerFragment.showYearFirst();
                datePickerFragment.show(act().getFragmentManager(), "");
            }
        });


        radioGenderGroup = (RadioGroup) findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = (RadioButton) findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = (RadioButton) findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = (TextView) findViewById(R.id.register_activity_gender_error);

        // Both radio buttons share one handler, which updates the gender field.
        radioGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonGenderClicked(view);
            }
        });

        radioGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRadioButtonGenderClicked(view);
            }
        });

        // Prefilling happens after all the listeners are attached.
        nameField.getEditor().setText(nameOld);
        birthdateField.getEditor().setText(dobOld);
        // The old prefix is matched case-insensitively to a spinner position. For example, "IBU"
        // becomes "ibu" and selects position 3. A prefix that matches nothing leaves "--Pilih--"
        // selected, which blocks the update until the user picks an option.
        if (prefixOld.toLowerCase().equals("pribadi")) {
            spinnerKonsulUntuk.setSelection(1);
        } else if (prefixOld.toLowerCase().equals("ayah")) {
            spinnerKonsulUntuk.setSelection(2);
        }
        else if (prefixOld.toLowerCase().equals("ibu")) {
            spinnerKonsulUntuk.setSelection(3);
        }
        else if (prefixOld.toLowerCase().equals("sdr")) {
            spinnerKonsulUntuk.setSelection(4);
        }else if (prefixOld.toLowerCase().equals("sdri")) {
            spinnerKonsulUntuk.setSelection(5);
        }else if (prefixOld.toLowerCase().equals("anak")) {
            spinnerKonsulUntuk.setSelection(6);
        }

        // The match is case-sensitive and accepts only "L" or "P". Because setChecked does not
        // fire the click listeners, gender is assigned directly here. Any other value leaves both
        // buttons unchecked and gender empty.
        if (genderOld.equals("L")) {
            radioGenderMale.setChecked(true);
            gender = "L";
        } else if (genderOld.equals("P")) {
            radioGenderFemale.setChecked(true);
            gender = "P";
        }

        // Confirming only runs validation, and the request is sent from inputFieldAction if every
        // check passes.
        btnKonfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });
        //end Data Pribadi
    }

    //Radio Button Gender Activity
    public void onRadioButtonGenderClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // The male button maps to "L" and the female button to "P", which are the codes
            // getCall sends. The value changes only when the clicked button ends up checked.
            case R.id.register_activity_gender_male:
                if (checked)
                    gender = "L";
                break;
            case R.id.register_activity_gender_female:
                if (checked)
                    gender = "P";
                break;
        }
    }
}
