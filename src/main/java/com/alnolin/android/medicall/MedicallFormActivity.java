/*
 * Runs a registration form that collects the user's own details, optional details of a separate
 * patient, an address picked through the map flow, a service type, a complaint and an appointment
 * choice, and posts them to the API. onCreate checks a config flag, binds the views, wires the
 * listeners and prefills the form from the logged-in account, while onResume sends the user to
 * login whenever no account is stored. actionKirim copies every input into the string fields,
 * validates them all at once and only then starts the call. getCall reads those fields to build
 * the request, and doOnApiCallSuccess swaps the form for the success layout. onActivityResult
 * handles the login result and the appointment-time picker.
 */
package com.alnolin.android.medicall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.home.notifikasi.NotifikasiActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The superclass supplies initMapActivity, onMapProcessSuccess and the latLng, countryId,
 * provinceId, cityId, districtId and addressNote fields used below.
 */
public class MedicallFormActivity extends MapSupportedActivity {
    /**
     * layoutPatient is shown only while the other-patient radio is chosen, and layoutAppointment
     * only while the later radio is chosen. After a successful submit, layoutMain is hidden and
     * layoutSuccess is shown.
     */
    public View layoutMain;
    public View layoutPatient;
    public View layoutAppointment;
    public View layoutSuccess;

    public EditText editTextName;
    public RadioGroup radioGroupGender;
    public RadioButton radioGenderMale;
    public RadioButton radioGenderFemale;
    public EditText editTextBirthDate;
    public EditText editTextPhone;
    public EditText editTextEmail;

    public RadioGroup radioGroupPatient;
    public RadioButton radioPatientSelf;
    public RadioButton radioPatientOther;
    public EditText editTextNamePatient;
    public RadioGroup radioGroupGenderPatient;
    public RadioButton radioGenderMalePatient;
    public RadioButton radioGenderFemalePatient;
    public EditText editTextBirthDatePatient;
    public EditText editTextPhonePatient;
    public EditText editTextEmailPatient;

    public EditText editTextAddress;
    public Spinner spinnerService;
    public EditText editTextSpecificRequest;
    public EditText editTextAllergy;
    public EditText editTextChiefComplain;

    public RadioGroup radioGroupAppointment;
    public RadioButton radioAppointmentNow;
    public RadioButton radioAppointmentLater;
    public EditText editTextAppointment;

    public TextView textViewErrorMessage;

    /**
     * The same index goes to setProgressDialog and initApiCall and is matched in getCall and
     * doOnApiCallSuccess, so all four must agree.
     */
    public int CALL_POST_KIRIM = 201;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    public int INDICATOR_INTENT_FROM_LOGIN = 101;
    public int INDICATOR_INTENT_DATE_DIALOG = 102;

    /**
     * Internal tokens kept in gender, patient and appointmentType. getCall maps the gender tokens
     * to "M" or "F". The SERVICE values are both the spinner labels and the only service values
     * actionKirim accepts.
     */
    public String GENDER_MALE = "GENDER_MALE";
    public String GENDER_FEMALE = "GENDER_FEMALE";
    public String PATIENT_SELF = "PATIENT_SELF";
    public String PATIENT_OTHER = "PATIENT_OTHER";
    public String APPOINTMENT_NOW = "APPOINTMENT_NOW";
    public String APPOINTMENT_LATER = "APPOINTMENT_LATER";
    public String SERVICE_DOKTER = "Dokter";
    public String SERVICE_PERAWAT = "Perawat";
    public String SERVICE_BIDAN = "Bidan";
    public String SERVICE_FISIOTERAPIS = "Fisioterapis";

    /**
     * dateFormatterBirth matches the birth-date fields and is used to validate them.
     * dateFormatterData parses the appointment value returned by the picker dialog, and
     * dateFormatterDisplay renders it for the user.
     */
    public SimpleDateFormat dateFormatterBirth = new SimpleDateFormat("dd-MM-yyyy", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());

    /**
     * Snapshot of the form, written by actionKirim and read by getCall. Typing does not update it.
     * The exception is appointmentTime, which only onActivityResult sets, in the yyyy-MM-dd HH:mm
     * form the picker returns.
     */
    public String name = "";
    public String gender = "";
    public String birthDate = "";
    public String phoneNumber = "";
    public String email = "";
    public String patient = PATIENT_SELF;
    public String namePatient = "";
    public String genderPatient = "";
    public String birthDatePatient = "";
    public String phoneNumberPatient = "";
    public String emailPatient = "";
    public String address = "";
    public String service = "";
    public String specificRequest = "";
    public String allergy = "";
    public String chiefComplain = "";
    public String appointmentType = APPOINTMENT_NOW;
    public String appointmentTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.medicall_form_activity);

        // Feature gate: unless the config value is exactly "1" (a missing value defaults to ""),
        // the screen leaves at once, and the return skips all view binding.
        if (!getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
            onBackPressed();
            return;
        }

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Formulir Pendaftaran");

        layoutMain = findViewById(R.id.layoutMain);
        layoutPatient = findViewById(R.id.layoutPatient);
        layoutAppointment = findViewById(R.id.layoutAppointment);
        layoutSuccess = findViewById(R.id.layoutSuccess);

        editTextName = findViewById(R.id.editTextName);
        radioGroupGender = findViewById(R.id.radioGroupGender);
        radioGenderMale = findViewById(R.id.radioGenderMale);
        radioGenderFemale = findViewById(R.id.radioGenderFemale);
        editTextBirthDate = findViewById(R.id.editTextBirthDate);
        editTextPhone = findViewById(R.id.editTextPhone);
        editTextEmail = findViewById(R.id.editTextEmail);

        radioGroupPatient = findViewById(R.id.radioGroupPatient);
        radioPatientSelf = findViewById(R.id.radioPatientSelf);
        radioPatientOther = findViewById(R.id.radioPatientOther);
        editTextNamePatient = findViewById(R.id.editTextNamePatient);
        radioGroupGenderPatient = findViewById(R.id.radioGroupGenderPatient);
        radioGenderMalePatient = findViewById(R.id.radioGenderPatientMale);
        radioGenderFemalePatient = findViewById(R.id.radioGenderPatientFemale);
        editTextBirthDatePatient = findViewById(R.id.editTextBirthDatePatient);
        editTextPhonePatient = findViewById(R.id.editTextPhonePatient);
        editTextEmailPatient = findViewById(R.id.editTextEmailPatient);

        editTextAddress = findViewById(R.id.editTextAddress);
        spinnerService = findViewById(R.id.spinnerService);
        editTextSpecificRequest = findViewById(R.id.editTextSpecificRequest);
        editTextAllergy = findViewById(R.id.editTextAllergy);
        editTextChiefComplain = findViewById(R.id.editTextChiefComplain);

        radioGroupAppointment = findViewById(R.id.radioGroupAppointment);
        radioAppointmentNow = findViewById(R.id.radioAppointmentNow);
        radioAppointmentLater = findViewById(R.id.radioAppointmentLater);
        editTextAppointment = findViewById(R.id.editTextAppointment);

        textViewErrorMessage = findViewById(R.id.textViewErrorMessage);

        // Hiding first and then showing only when other is checked keeps the section's visibility
        // matched to the selection, whichever of the two radios was tapped.
        View.OnClickListener onPatientClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtils.getInstance().setVisibility(layoutPatient, false);
                if (radioPatientOther.isChecked()) {
                    LayoutUtils.getInstance().setVisibility(layoutPatient, true);
                }
            }
        };
        radioPatientSelf.setOnClickListener(onPatientClickListener);
        radioPatientOther.setOnClickListener(onPatientClickListener);
        // setChecked does not fire the click listener, so the patient section keeps the visibility
        // the layout gives it until the user taps a radio.
        radioPatientSelf.setChecked(true);

        // With no key listener the field cannot be typed into and is filled only by the picker.
        // actionKirim later parses the text with dateFormatterBirth, so it passes only when
        // written as dd-MM-yyyy.
        editTextBirthDate.setKeyListener(null);
        editTextBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setYearSubtract(27);
                fragment.setDateMaxCurrentTime();
                fragment.setEditor(editTextBirthDate);
                fragment.showYearFirst();
                fragment.show(act().getFragmentManager(), "");
            }
        });
        editTextBirthDatePatient.setKeyListener(null);
        editTextBirthDatePatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setYearSubtract(27);
                fragment.setDateMaxCurrentTime();
                fragment.setEditor(editTextBirthDatePatient);
                fragment.showYearFirst();
                fragment.show(act().getFragmentManager(), "");
            }
        });

        // The address field keeps its key listener, so text can also be typed. If no map result
        // exists, latLng stays null and actionKirim reports the address as invalid. Either way,
        // getCall sends the address rebuilt from the location fields, not the typed text.
        editTextAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMapActivity();
            }
        });

        // The ids 10 to 40 are never read here. actionKirim uses only the display label, compared
        // against the SERVICE constants.
        ArrayAdapter<SpinnerOption> spinnerAdapter = new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_item, new SpinnerOption[]{
                new SpinnerOption(10, SERVICE_DOKTER),
                new SpinnerOption(20, SERVICE_PERAWAT),
                new SpinnerOption(30, SERVICE_BIDAN),
                new SpinnerOption(40, SERVICE_FISIOTERAPIS)
        });
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerService.setAdapter(spinnerAdapter);
        spinnerService.setSelection(0);

        View.OnClickListener onAppointmentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtils.getInstance().setVisibility(layoutAppointment, false);
                if (radioAppointmentLater.isChecked()) {
                    LayoutUtils.getInstance().setVisibility(layoutAppointment, true);
                }
            }
        };
        radioAppointmentNow.setOnClickListener(onAppointmentClickListener);
        radioAppointmentLater.setOnClickListener(onAppointmentClickListener);
        // As with the patient radios, this does not run the click listener, so layoutAppointment
        // starts with the visibility set in the layout.
        radioAppointmentNow.setChecked(true);

        // Opens the time picker for request code INDICATOR_INTENT_DATE_DIALOG. A previously chosen
        // appointmentTime is passed back as the default, so reopening starts from the last choice.
        editTextAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
                intent.putExtra("INDICATOR_EXTRA_TITLE", "Pilih Waktu Janji");
                intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                if (!appointmentTime.isEmpty()) {
                    intent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", appointmentTime);
                }
                startActivityForResult(intent, INDICATOR_INTENT_DATE_DIALOG);
            }
        });

        findViewById(R.id.buttonKirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionKirim();
            }
        });

        findViewById(R.id.buttonToNotifikasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(act(), NotifikasiActivity.class));
            }
        });

        // Does nothing when no account is stored. In that case onResume starts login, and
        // onActivityResult calls putDefaultValues again after RESULT_OK.
        putDefaultValues();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. A login result is delivered before onResume, so after a successful
        // login the account is already stored and login is not started again.
        if (getDbHelper().getLoggedinAccount() == null) {
            Intent intent = new Intent(MedicallFormActivity.this, LoginActivity.class);
            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
        }
    }

    private void putDefaultValues() {
        Account account = getDbHelper().getLoggedinAccount();
        if (account == null) return;

        editTextName.setText(account.getFullName());

        // Only "male" or "female", ignoring case, selects a radio. Any other value leaves the
        // group as it was. clearCheck runs first so that only one radio ends up selected.
        if (account.getGender() != null && !account.getGender().isEmpty()) {
            if (account.getGender().equalsIgnoreCase("male")) {
                radioGroupGender.clearCheck();
                radioGenderMale.setChecked(true);
            } else if (account.getGender().equalsIgnoreCase("female")) {
                radioGroupGender.clearCheck();
                radioGenderFemale.setChecked(true);
            }
        }

        if (account.getBirthDate() != null) {
            editTextBirthDate.setText(dateFormatterBirth.format(account.getBirthDate()));
        }

        editTextPhone.setText(account.getMobilePhone());

        String email = account.getUsername();
        if (!email.contains("@")) {
            email += "@gmail.com";
        }
        editTextEmail.setText(email);
    }

    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();

        // Called when the map flow succeeds. It writes the formatted address built from the
        // location fields into the address field.
        editTextAddress.setText(AppUtils.getInstance().displayAddress(this,
                countryId, provinceId, cityId, districtId, "", addressNote
        ));
    }

    /**
     * Collects every failed check instead of stopping at the first, so the user sees all messages
     * at once, joined by newlines. The request starts only when the list ends up empty.
     */
    private void actionKirim() {
        List<String> errors = new ArrayList<>();

        this.name = editTextName.getText().toString();
        if (name.isEmpty()) {
            errors.add("Nama lengkap Anda harus diisi");
        }

        this.gender = "";
        if (radioGenderMale.isChecked()) {
            this.gender = GENDER_MALE;
        } else if (radioGenderFemale.isChecked()) {
            this.gender = GENDER_FEMALE;
        }
        if (this.gender.isEmpty()) {
            errors.add("Jenis kelamin Anda harus diisi");
        }

        birthDate = editTextBirthDate.getText().toString();
        if (birthDate.isEmpty()) {
            errors.add("Tanggal lahir Anda harus diisi");
        } else {
            // A ParseException leaves tgllahir null, which turns into the invalid message.
            // SimpleDateFormat is lenient by default and parse reads only a leading match, so this
            // rejects mainly text that does not begin with a dd-MM-yyyy shaped date.
            Date tgllahir = null;
            try {
                tgllahir = dateFormatterBirth.parse(birthDate);
            } catch (ParseException e) {
            }

            if (tgllahir == null) {
                errors.add("Tanggal lahir Anda tidak valid");
            }
        }

        phoneNumber = editTextPhone.getText().toString();
        if (phoneNumber.isEmpty()) {
            errors.add("Nomor telepon Anda harus diisi");
        }

        email = editTextEmail.getText().toString();
        if (email.isEmpty()) {
            errors.add("Email Anda harus diisi");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors.add("Email Anda tidak valid");
        }

        // When self is chosen, the patient fields are neither read nor validated. Any values left
        // from an earlier attempt stay in the fields, but getCall sends patient data only for
        // PATIENT_OTHER.
        if (radioPatientSelf.isChecked()) {
            this.patient = PATIENT_SELF;
        } else if (radioPatientOther.isChecked()) {
            this.patient = PATIENT_OTHER;

            this.namePatient = editTextNamePatient.getText().toString();
            if (namePatient.isEmpty()) {
                errors.add("Nama lengkap pasien harus diisi");
            }
            this.genderPatient = "";
            if (radioGenderMalePatient.isChecked()) {
                this.genderPatient = GENDER_MALE;
            } else if (radioGenderFemalePatient.isChecked()) {
                this.genderPatient = GENDER_FEMALE;
            }
            if (this.genderPatient.isEmpty()) {
                errors.add("Jenis kelamin pasien harus diisi");
            }
            this.birthDatePatient = editTextBirthDatePatient.getText().toString();
            if (birthDatePatient.isEmpty()) {
                errors.add("Tanggal lahir pasien harus diisi");
            } else {
                Date tgllahir = null;
                try {
                    tgllahir = dateFormatterBirth.parse(birthDatePatient);
                } catch (ParseException e) {}

                if (tgllahir == null) {
                    errors.add("Tanggal lahir pasien tidak valid");
                }
            }
            phoneNumberPatient = editTextPhonePatient.getText().toString();
            if (phoneNumberPatient.isEmpty()) {
                errors.add("Nomor telepon pasien harus diisi");
            }
            emailPatient = editTextEmailPatient.getText().toString();
            if (emailPatient.isEmpty()) {
                errors.add("Email pasien harus diisi");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailPatient).matches()) {
                errors.add("Email pasien tidak valid");
            }
        } else {
            // Reached only when neither patient radio is checked.
            errors.add("Pesanan untuk siapa? tidak valid");
        }

        this.address = editTextAddress.getText().toString();
        if (address.isEmpty()) {
            errors.add("Alamat harus diisi");
        } else if (latLng == null) {
            errors.add("Alamat tidak valid");
        }

        // Reset first so that a label outside the four constants, or no selection at all, ends up
        // as "". With this adapter, selection 0 yields "Dokter".
        this.service = "";
        SpinnerOption aService = (SpinnerOption) spinnerService.getSelectedItem();
        if (aService != null) {
            this.service = aService.getDisplay();
            if (this.service.equals(SERVICE_DOKTER)
                    || this.service.equals(SERVICE_PERAWAT)
                    || this.service.equals(SERVICE_BIDAN)
                    || this.service.equals(SERVICE_FISIOTERAPIS)) {
            } else {
                this.service = "";
            }
        }
        if (this.service.isEmpty()) {
            errors.add("Jenis layanan harus diisi");
        }

        // specificRequest and allergy are optional. getCall sends an empty allergy as "-".
        this.specificRequest = editTextSpecificRequest.getText().toString();

        this.allergy = editTextAllergy.getText().toString();

        this.chiefComplain = editTextChiefComplain.getText().toString();
        if (chiefComplain.isEmpty()) {
            errors.add("Keluhan harus diisi");
        }

        // Ends up empty only when neither radio is checked. Choosing later also requires
        // appointmentTime from the picker, and a missing time adds the same message as no choice.
        this.appointmentType = "";
        if (radioAppointmentNow.isChecked()) {
            this.appointmentType = APPOINTMENT_NOW;
        } else if (radioAppointmentLater.isChecked()) {
            this.appointmentType = APPOINTMENT_LATER;
            if (this.appointmentTime.isEmpty()) {
                errors.add("Waktu janji harus diisi");
            }
        }
        if (this.appointmentType.isEmpty()) {
            errors.add("Waktu janji harus diisi");
        }

        if (errors.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(textViewErrorMessage, false);

            setProgressDialog(CALL_POST_KIRIM, getString(R.string.loading_title));
            initApiCall(CALL_POST_KIRIM);
        } else {
            // Shows all collected messages in the error view at once.
            LayoutUtils.getInstance().setText(textViewErrorMessage, TextUtils.join("\n", errors));
            LayoutUtils.getInstance().setVisibility(textViewErrorMessage, true);
        }
    }

    /**
     * Reads the fields that actionKirim filled, so it is valid only after validation passed. That
     * same validation guarantees latLng is non-null when it is dereferenced here. Any gender other
     * than GENDER_MALE becomes "F". Birth dates are converted with the format pair dd-MM-yyyy to
     * yyyy-MM-dd. Other indexes go to the superclass.
     */
    @Override
    public Call<JsonObject> getCall(int apiCallIndex) {
        if (apiCallIndex == CALL_POST_KIRIM) {
            Map<String, Object> params = new HashMap<>();
            Account account = getDbHelper().getLoggedinAccount();
            // maker_user_id is left out of the map when no account is stored.
            if (account != null) {
                params.put("maker_user_id", account.getID());
            }
            params.put("lat", latLng.latitude);
            params.put("lng", latLng.longitude);
            params.put("address", AppUtils.getInstance().displayAddress(this, countryId, provinceId, cityId, districtId, "", addressNote));
            params.put("provinceId", provinceId);
            params.put("name", name);
            params.put("phone", phoneNumber);
            params.put("gender", gender.equals(GENDER_MALE) ? "M" : "F");
            params.put("dob", DataUtils.getInstance().getDateAsFormat(birthDate, "dd-MM-yyyy", "yyyy-MM-dd"));
            params.put("allergy", allergy.isEmpty() ? "-" : allergy);
            params.put("chiefComplain", chiefComplain);
            params.put("email", email);
            params.put("specificRequest", specificRequest);

            // Patient keys are added only when the order is for someone else. Otherwise the server
            // receives just the user's own fields.
            if (patient.equals(PATIENT_OTHER)) {
                params.put("patient_name", namePatient);
                params.put("patient_phone", phoneNumberPatient);
                params.put("patient_gender", genderPatient.equals(GENDER_MALE) ? "M" : "F");
                params.put("patient_dob", DataUtils.getInstance().getDateAsFormat(birthDatePatient, "dd-MM-yyyy", "yyyy-MM-dd"));
                params.put("patient_email", emailPatient);
            }

            return getApiService().postMedicallForm(params);
        }
        return super.getCall(apiCallIndex);
    }

    @Override
    public void doOnApiCallSuccess(int apiCallIndex, Response<JsonObject> response) {
        // Hides the whole form and shows the success layout, whose button opens
        // NotifikasiActivity.
        if (apiCallIndex == CALL_POST_KIRIM) {
            LayoutUtils.getInstance().setVisibility(layoutMain, false);
            LayoutUtils.getInstance().setVisibility(layoutSuccess, true);
        } else {
            super.doOnApiCallSuccess(apiCallIndex, response);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The form needs an account. Without RESULT_OK from login the activity closes, and with it
        // the fields are prefilled from the new account.
        if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                putDefaultValues();
            } else {
                onBackPressed();
                finish();
            }
        } else if (requestCode == INDICATOR_INTENT_DATE_DIALOG && resultCode == Activity.RESULT_OK) {
            if (getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                // appointmentTime is stored even if parsing fails below. In that case the field
                // shows nothing new, yet validation still sees a non-empty time.
                this.appointmentTime = data.getStringExtra("INDICATOR_EXTRA_RESULT");

                try {
                    Date date = dateFormatterData.parse(this.appointmentTime);
                    if (date != null) {
                        editTextAppointment.setText(dateFormatterDisplay.format(date));
                    }
                } catch (ParseException pe) {
                }
            }
        }
        // The superclass receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
