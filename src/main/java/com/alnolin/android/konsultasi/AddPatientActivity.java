/*
 * Collects a new patient's name, birth date, gender and who the consultation is for, then submits
 * them with a fee breakdown fetched at start. onCreate fires the fee request, fills the spinner,
 * maps the InputFields, and wires the gender radios and the confirm button. The fee callback
 * stores the first fee entry and a derived totalPayment in int fields, which getCall reads when it
 * builds the new-patient request. If the fee reply is empty or has not arrived, those fields are
 * still 0 when they are sent. When creation succeeds, the consultation history screen opens with
 * an update flag.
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

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddPatientActivity extends ApiSupportedActivity {

    /**
     * These indicators let getCall and doOnApiCallSuccess tell the fee lookup apart from the
     * patient creation.
     */
    public static final int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    public static final int INDICATOR_CALL_NEW_PATIENT = 4;

    public Account account;
    public TextView genderErrorMessage, nameErrorMessage, dobErrorMessage;
    /**
     * Stays empty until a gender radio is checked, and inputFieldAction treats an empty value as
     * no selection.
     */
    public String gender = "";
    public InputField nameField, birthdateField, konsulUntuk;
    public Spinner spinnerKonsulUntuk;
    public Button btnKonfirmasi;
    public RadioGroup radioGenderGroup;
    public RadioButton radioGenderMale, radioGenderFemale;

    public TextView textBiayaPerSesi, textPromo, textTotal;

    /**
     * Filled from the fee response. All of them stay 0 if that response is empty or has not
     * arrived yet.
     */
    public int totalPayment, feeDoctor, feeAlnoLin, promoDoctor, promoAlnoLin;

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if(gender.equals("") || gender.isEmpty()) {
            genderErrorMessage.setVisibility(View.VISIBLE);
        } else {
            genderErrorMessage.setVisibility(View.GONE);

            if(nameField.getText() == null || nameField.getText().equals("") || nameField.getText().isEmpty()) {
                nameErrorMessage.setVisibility(View.VISIBLE);
            } else {
                nameErrorMessage.setVisibility(View.GONE);

                if(birthdateField.getText() == null || birthdateField.getText().equals("") || birthdateField.getText().isEmpty()) {
                    dobErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    dobErrorMessage.setVisibility(View.GONE);

                    // "--Pilih--" is the placeholder at position 0 of the spinner items, so
                    // leaving it selected counts as no choice.
                    if(spinnerKonsulUntuk.getSelectedItem().toString().equals("--Pilih--")) {
                        new MessageHelper(act()).setMessage("Mohon pilih konsultasi untuk terlebih dahulu.").show();
                    } else {
                        // The progress dialog is registered under the same indicator as the call
                        // it covers.
                        setProgressDialog(INDICATOR_CALL_NEW_PATIENT, getString(R.string.register_loading_message));
                        initApiCall(INDICATOR_CALL_NEW_PATIENT);
                    }
                }
            }
        }
    }

    public int idPasien;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_add_patient);
        DebugUtils.getInstance().v("onCreate: AddPatientActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        account = getDbHelper().getLoggedinAccount();

        initToolbar(toolbar, "Tambah Pasien");
        // The fee request is issued before any view lookups. Its callback writes only int fields,
        // so it does not touch these views.
        initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);

        spinnerKonsulUntuk = findViewById(R.id.spinner_konsul_untuk);
        btnKonfirmasi = findViewById(R.id.btn_konfirmasi);
        nameErrorMessage = findViewById(R.id.name_error);
        dobErrorMessage = findViewById(R.id.dob_error);

        // The first entry is the placeholder that inputFieldAction rejects. The other entries are
        // sent as-is to newPatient as the selected item's text.
        String[] items = new String[]{"--Pilih--", "Pribadi", "Ayah", "Ibu", "Sdr", "Sdri", "Anak"};
        for(String item : items) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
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

        // mapping inputfield
        nameField = (new InputField())
                .setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);
        inputFieldList.add(nameField);

        konsulUntuk = (new InputField(Spinner.class))
                .setEditor(findViewById(R.id.spinner_konsul_untuk))
                .setLayout(findViewById(R.id.konsul_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.konsul_hint);
        inputFieldList.add(konsulUntuk);

        birthdateField = (new InputField())
                .setEditor(findViewById(R.id.edit_text_birthdate))
                .setLayout(findViewById(R.id.birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);

        // The birth date editor opens a date picker on click rather than taking typed input.
        birthdateField.getEditor().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment dateFragment = new DatePickerFragment();
                dateFragment.setYearSubtract(27);
                dateFragment.setDateMaxCurrentTime();
                // The same editor is passed to the picker, so the chosen date lands where
                // birthdateField is later read.
                dateFragment.setEditor(birthdateField.getEditor());
                dateFragment.showYearFirst();
                dateFragment.show(act().getFragmentManager(), "");
            }
        });

        // GENDER

        radioGenderGroup = (RadioGroup) findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = (RadioButton) findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = (RadioButton) findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = (TextView) findViewById(R.id.register_activity_gender_error);
        // Both radios call one handler, which switches on the clicked view's id.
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

        // The confirm button only runs validation. The request itself is started from
        // inputFieldAction once every check passes.
        btnKonfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == INDICATOR_CALL_GET_FEE_DOCTOR) {

            // Guava's TypeToken captures List<FeeDoctor> as a java.lang.reflect.Type so that Gson
            // can turn the "data" array into typed objects.
            java.lang.reflect.Type collectionType =
                    new TypeToken<List<FeeDoctor>>(){}.getType();

            // Only the first entry is read; an empty list leaves the fee fields at 0.
            List<FeeDoctor> enums =
                    AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), collectionType);
            if (enums.isEmpty()) return;

            // The total is both fees minus both promos. For example, fees of 50000 and 5000 with
            // promos of 10000 and 0 give (50000+5000)-(10000+0) = 45000.
            totalPayment = (enums.get(0).getFeeDoctor() + enums.get(0).getFeeAlnoLin()) -
                    ((enums.get(0).getPromoDoctor() + enums.get(0).getPromoAlnoLin()));

            feeDoctor = enums.get(0).getFeeDoctor();
            feeAlnoLin = enums.get(0).getFeeAlnoLin();
            promoDoctor = enums.get(0).getPromoDoctor();
            promoAlnoLin = enums.get(0).getPromoAlnoLin();
        } else if(indicator == INDICATOR_CALL_NEW_PATIENT) {
            DebugUtils.getInstance().v("sukses create pasien");

            // On success the history screen is started with EXTRA_UPDATE_PASIEN set to true. This
            // activity itself is not finished here.
            Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
            intent.putExtra("EXTRA_UPDATE_PASIEN", true);
            startActivity(intent);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if(indicator == INDICATOR_CALL_GET_FEE_DOCTOR) {
            return getApiService().getFeeDoctor();
        } else if(indicator == INDICATOR_CALL_NEW_PATIENT) {
            return getApiService().newPatient(account.getID(), nameField.getText(),
                    birthdateField.getText(), gender, spinnerKonsulUntuk.getSelectedItem().toString(),
                    "ANDROID", totalPayment, feeDoctor, feeAlnoLin, promoDoctor, promoAlnoLin, "");
        }
        return super.getCall(indicator);
    }

    /**
     * Sets "L" for the male radio and "P" for the female radio, but only when the clicked radio is
     * checked. Any other id leaves gender unchanged.
     */
    public void onRadioButtonGenderClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.register_activity_gender_male:
                if (checked) {
                    gender = "L";
                }
                break;
            case R.id.register_activity_gender_female:
                if (checked) {
                    gender = "P";
                }
                break;
        }
    }
}
