/*
 * Lets the logged-in user add a patient through a form for name, who the consultation is for,
 * birth date and gender. On creation it requests the doctor fee data; on confirm it validates the
 * form and sends a new-patient request. Each request has an indicator that getCall turns into a
 * Call and that doOnApiCallSuccess branches on. The fee fields filled from the first response are
 * sent with the second, so a confirm before the fees arrive sends zeros. On success it either
 * stores the returned patient locally and finishes with RESULT_OK, or opens the consultation
 * history, depending on an intent extra.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Activity;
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

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class AddPatientActivity extends ApiSupportedActivity {
    /**
     * These indicators are shared by getCall, doOnApiCallSuccess and setProgressDialog to tell the
     * two requests apart.
     */
    private final static int INDICATOR_CALL_GET_FEE_DOCTOR = 3;
    private final static int INDICATOR_CALL_NEW_PATIENT = 4;
    /**
     * When this extra is true, a successful save stores the patient locally and finishes with
     * RESULT_OK; otherwise the consultation history screen is opened.
     */
    public static final String EXTRA_IS_FROM_CONFIRM_CONSUL = "EXTRA_IS_FROM_CONFIRM_CONSUL";
    InputField nameField;
    InputField konsulUntuk;
    InputField birthdateField;
    TextView nameErrorMessage;
    TextView dobErrorMessage;
    TextView genderErrorMessage;
    Spinner spinnerKonsulUntuk;
    Button btnKonfirmasi;
    Account account;
    boolean isFromConfirmConsul;
    /**
     * The fee values stay 0 until the fee response is read and are sent unchanged with the
     * new-patient request.
     */
    int feeDoctor;
    int feeAlnoLin;
    int promoDoctor;
    int promoAlnoLin;
    int totalPayment;
    /**
     * Empty means no gender chosen yet; the radio handler sets "L" or "P", and that code is sent
     * as is.
     */
    String gender = "";
    RadioGroup radioGenderGroup;
    RadioButton radioGenderMale, radioGenderFemale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_add_patient);
        DebugUtils.getInstance().v("onCreate: AddPatientActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The logged-in account supplies the user id sent with the new patient.
        account = this.getDbHelper().getLoggedinAccount();

        initToolbar(toolbar, "Tambah Pasien", true);
        // The fee request starts here so the fee fields can be filled while the user is still
        // completing the form.
        initApiCall(INDICATOR_CALL_GET_FEE_DOCTOR);

        spinnerKonsulUntuk = findViewById(R.id.spinner_konsul_untuk);
        btnKonfirmasi = findViewById(R.id.btn_konfirmasi);
        nameErrorMessage = findViewById(R.id.name_error);
        dobErrorMessage = findViewById(R.id.dob_error);
        isFromConfirmConsul = getIntent().getBooleanExtra(EXTRA_IS_FROM_CONFIRM_CONSUL, false);

        // The first entry is a placeholder that inputFieldAction rejects by comparing the selected
        // label with "--Pilih--", so both strings must stay identical; any other selected label is
        // sent verbatim with the new patient.
        List<String> pilihanKonsul = new ArrayList<String>();
        pilihanKonsul.add("--Pilih--");
        pilihanKonsul.add("Pribadi");
        pilihanKonsul.add("Ayah");
        pilihanKonsul.add("Ibu");
        pilihanKonsul.add("Sdr");
        pilihanKonsul.add("Sdri");
        pilihanKonsul.add("Anak");

        for (String data: pilihanKonsul) {
            String dataTerpilih = data;
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, pilihanKonsul);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerKonsulUntuk.setAdapter(dataAdapter);
        }

        spinnerKonsulUntuk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Each field is registered in the inherited inputFieldList along with its editor,
        // surrounding layout and label.
        nameField = new InputField().setEditor(findViewById(R.id.text_nama))
                .setLayout(findViewById(R.id.layout_data_pribadi))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.name_hint);
        inputFieldList.add(nameField);

        konsulUntuk = new InputField(Spinner.class).setEditor(findViewById(R.id.spinner_konsul_untuk))
                .setLayout(findViewById(R.id.konsul_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.konsul_hint);
        inputFieldList.add(konsulUntuk);

        birthdateField = new InputField().setEditor(findViewById(R.id.edit_text_birthdate))
                .setLayout(findViewById(R.id.birthdate_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.hint_birth_date);
        inputFieldList.add(birthdateField);

        // The birth date is chosen through a DatePickerFragment that is given the birthdate editor
        // to write the picked date into.
        birthdateField.getEditor().setOnClickListener(view -> {
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setYearSubtract(27);
            newFragment.setDateMaxCurrentTime();
            newFragment.setEditor(birthdateField.getEditor());
            newFragment.showYearFirst();

            newFragment.show(act().getFragmentManager(), "");
        });

        radioGenderGroup = findViewById(R.id.register_activity_gender_radio_group);
        radioGenderMale = findViewById(R.id.register_activity_gender_male);
        radioGenderFemale = findViewById(R.id.register_activity_gender_female);
        genderErrorMessage = findViewById(R.id.register_activity_gender_error);

        // Both radio buttons share one handler that records the gender code.
        radioGenderMale.setOnClickListener(this::onRadioButtonGenderClicked);
        radioGenderFemale.setOnClickListener(this::onRadioButtonGenderClicked);

        btnKonfirmasi.setOnClickListener(view -> inputFieldAction());
    }

    @Override
    protected Call<JsonObject> getCall(int callIndicator) {
        if(callIndicator == INDICATOR_CALL_GET_FEE_DOCTOR) {
            return getApiService().getFeeDoctor();
        } else if(callIndicator == INDICATOR_CALL_NEW_PATIENT) {
            // Along with the form values, the selected spinner label, the fixed platform string
            // "ANDROID", the computed total, the four fee values and an empty final argument are
            // sent.
            return getApiService().newPatient(
                    String.valueOf(account.getUserId()),
                    nameField.getText(),
                    birthdateField.getText(),
                    gender,
                    spinnerKonsulUntuk.getSelectedItem().toString(),
                    "ANDROID",
                    totalPayment,
                    feeDoctor,
                    feeAlnoLin,
                    promoDoctor,
                    promoAlnoLin,
                    ""
            );
        }

        // Any other indicator is left to the base class.
        return super.getCall(callIndicator);
    }

    @Override
    protected void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        if(callIndicator == INDICATOR_CALL_GET_FEE_DOCTOR) {
            // Only the first entry of "data" is used. An empty array leaves the fee fields at 0.
            List<FeeDoctor> list = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<FeeDoctor>>() {}.getType());
            if (list.isEmpty()) return;
            // The total is both fees minus both promos; fees of 50000 and 5000 with promos of
            // 10000 and 0 give 45000.
            totalPayment = (list.get(0).getFeeDoctor() + list.get(0).getFeeAlnoLin()) - (list.get(0).getPromoDoctor() + list.get(0).getPromoAlnoLin());
            feeDoctor = list.get(0).getFeeDoctor();
            feeAlnoLin = list.get(0).getFeeAlnoLin();
            promoDoctor = list.get(0).getPromoDoctor();
            promoAlnoLin = list.get(0).getPromoAlnoLin();
        } else if(callIndicator == INDICATOR_CALL_NEW_PATIENT) {
            DebugUtils.getInstance().v("sukses create pasien");
            if (isFromConfirmConsul) {
                // The body is parsed again to reach data.pasien; if that decodes to null nothing
                // is stored locally, but the screen still finishes with RESULT_OK.
                JsonObject body = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
                JsonObject data = AppUtils.getInstance().gsonFormatter().fromJson(body.get("data"), JsonObject.class);
                Patient patient = AppUtils.getInstance().gsonFormatter().fromJson(data.get("pasien"), Patient.class);
                if (patient != null) {
                    getDbHelper().setPatient(
                            patient.getId(),
                            patient.getUserId(),
                            patient.getPrefix(),
                            patient.getPatientNo(),
                            patient.getPatientName(),
                            patient.getPatientDob(),
                            patient.getPatientSex(),
                            patient.getCreatedBy(),
                            patient.getCreatedAt(),
                            patient.getUpdatedBy(),
                            patient.getUpdatedAt(),
                            patient.getDeletedBy(),
                            patient.getDeletedAt()
                    );
                }

                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
                // The history screen opens with EXTRA_UPDATE_PASIEN set, and this screen closes so
                // going back does not return to the filled form.
                intent.putExtra("EXTRA_UPDATE_PASIEN", true);
                startActivity(intent);
                finish();
            }
        }
    }

    public void onRadioButtonGenderClicked(View view) {
        // The code changes only when the clicked button ends up checked, so a click that leaves it
        // unchecked keeps the previous value.
        boolean checked = ((RadioButton) view).isChecked();

        int viewId = view.getId();
        if (viewId == R.id.register_activity_gender_male) {
            if (checked) {
                gender = "L";
            }
        } else if (viewId == R.id.register_activity_gender_female) {
            if (checked) {
                gender = "P";
            }
        }
    }

    @Override
    protected void inputFieldAction() {
        // The base checks run first. The checks below then run in the order gender, name, birth
        // date and selection, and the first failure shows its error and stops. Each press
        // therefore reveals at most one of these errors, while checks that pass hide their earlier
        // error.
        super.inputFieldAction();

        if(gender.isEmpty()){
            genderErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            genderErrorMessage.setVisibility(View.GONE);
        }

        if(nameField.getText()== null || nameField.getText().isEmpty() || nameField.getText().isEmpty()) {
            nameErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            nameErrorMessage.setVisibility(View.GONE);
        }

        if(birthdateField.getText() == null || birthdateField.getText().isEmpty()|| birthdateField.getText().isEmpty()) {
            dobErrorMessage.setVisibility(View.VISIBLE);
            return;
        } else {
            dobErrorMessage.setVisibility(View.GONE);
        }

        // Leaving the placeholder selected shows a message instead of sending; otherwise a
        // progress dialog tied to the new-patient indicator is shown and the request starts.
        if(spinnerKonsulUntuk.getSelectedItem().toString().equals("--Pilih--")) {
            MessageHelper messageHelper = new MessageHelper(act());
            messageHelper.setMessage("Mohon pilih konsultasi untuk terlebih dahulu.").show();
        } else {
            setProgressDialog(INDICATOR_CALL_NEW_PATIENT, getString(R.string.register_loading_message));
            initApiCall(INDICATOR_CALL_NEW_PATIENT);
        }
    }
}
