/*
 * Registration form for a home medical visit: onCreate checks a config flag, binds the fields,
 * wires pickers and radio toggles, and prefills the requester from the logged-in account, while
 * onResume sends a user with no account to login. Three child screens feed values back through
 * onActivityResult: login reloads the defaults, the time dialog sets appointmentTime, and the map
 * sets addressFull and the address text. Pressing send runs actionKirim, which copies the fields
 * into plain String fields, collects all validation messages at once, and starts request
 * CALL_POST_KIRIM only when there are none. The base class then asks getCall for the request,
 * built from those copied fields and addressFull, and doOnApiCallSuccess swaps the form for the
 * success layout.
 */
package com.alnolin.android.apps.medicall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.home.notifikasi.NotifikasiActivity;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.apps.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.LayoutUtils;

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
 * Activity whose network request goes through the ApiSupportedActivity hooks: a request code
 * passed to initApiCall comes back into getCall to build the Retrofit call and into
 * doOnApiCallSuccess on a good response, and codes this class does not own are handed to super.
 */
public class MedicallFormActivity extends ApiSupportedActivity {

    /**
     * Request code for the form submission; it is used with setProgressDialog, initApiCall,
     * getCall and doOnApiCallSuccess, not with startActivityForResult.
     */
    private int CALL_POST_KIRIM = 201;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the login, appointment-time
     * and map results apart by these three distinct values.
     */
    private int INDICATOR_INTENT_FROM_LOGIN = 101;
    private int INDICATOR_INTENT_DATE_DIALOG = 102;
    private int INDICATOR_INTENT_OPEN_MAP = 103;

    /**
     * layoutMain holds the form and layoutSuccess the confirmation, and a successful submission
     * hides the first and shows the second; layoutPatient and layoutAppointment are optional
     * sections toggled by their radio groups.
     */
    View layoutMain;
    View layoutPatient;
    View layoutAppointment;
    View layoutSuccess;

    EditText editTextName;
    RadioGroup radioGroupGender;
    RadioButton radioGenderMale;
    RadioButton radioGenderFemale;
    EditText editTextBirthDate;
    EditText editTextPhone;
    EditText editTextEmail;

    RadioGroup radioGroupPatient;
    RadioButton radioPatientSelf;
    RadioButton radioPatientOther;
    EditText editTextNamePatient;
    RadioGroup radioGroupGenderPatient;
    RadioButton radioGenderMalePatient;
    RadioButton radioGenderFemalePatient;
    EditText editTextBirthDatePatient;
    EditText editTextPhonePatient;
    EditText editTextEmailPatient;

    EditText editTextAddress;
    Spinner spinnerService;
    EditText editTextSpecificRequest;
    EditText editTextAllergy;
    EditText editTextChiefComplain;

    RadioGroup radioGroupAppointment;
    RadioButton radioAppointmentNow;
    RadioButton radioAppointmentLater;
    EditText editTextAppointment;

    TextView textViewErrorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicall_form_activity);

        // The form stays open only when the stored config value is exactly "1"; a missing value
        // falls back to "" and also closes the screen. The return skips all view binding, so the
        // view fields stay null on that path.
        if (!getDbHelper().getConfigParam("inapp_medicall_active", "").equals("1")) {
            onBackPressed();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_rounded_corner_medicall));
        initToolbar(toolbar, "Formulir Pendaftaran", true);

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

        // Shared by both patient radios: hide the patient section first, then show it only if
        // "other" is now checked, so the section follows the checked state whichever button fired.
        View.OnClickListener patientOptionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtils.getInstance().setVisibility(layoutPatient, false);
                if (radioPatientOther.isChecked())
                    LayoutUtils.getInstance().setVisibility(layoutPatient, true);
            }
        };
        radioPatientSelf.setOnClickListener(patientOptionClick);
        radioPatientOther.setOnClickListener(patientOptionClick);
        // setChecked does not fire the click listener, so starting on "self" leaves layoutPatient
        // in whatever visibility the layout file gives it.
        radioPatientSelf.setChecked(true);

        // Removing the key listener stops typing, so the date text can only come from the picker,
        // which writes into this field through setEditor.
        editTextBirthDate.setKeyListener(null);
        editTextBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setYearSubtract(27);
                newFragment.setDateMaxCurrentTime();
                newFragment.setEditor(editTextBirthDate);
                newFragment.showYearFirst();
                newFragment.show(act().getFragmentManager(), "");
            }
        });
        LayoutUtils.getInstance().nonActiveEditText(editTextBirthDate);

        // Same picker setup as the requester's birth date, bound to the patient field instead.
        editTextBirthDatePatient.setKeyListener(null);
        editTextBirthDatePatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setYearSubtract(27);
                newFragment.setDateMaxCurrentTime();
                newFragment.setEditor(editTextBirthDatePatient);
                newFragment.showYearFirst();
                newFragment.show(act().getFragmentManager(), "");
            }
        });
        LayoutUtils.getInstance().nonActiveEditText(editTextBirthDatePatient);

        // Tapping the address opens the map in address-picking mode; the chosen Address returns
        // under INDICATOR_INTENT_OPEN_MAP and onActivityResult fills this field.
        editTextAddress.setOnClickListener(v -> {
            Intent intent = new Intent(act(), MapsActivity.class);
            intent.putExtra("INDICATOR_EXTRA_GET_ADDRESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_OPEN_MAP);
        });

        // The labels come from the SERVICE_* fields; field initializers run when the object is
        // built, before onCreate, so they are already set although declared further down.
        // actionKirim later rejects any selection whose display text is not one of these four
        // labels.
        SpinnerOption items[] = {
                new SpinnerOption(10, SERVICE_DOKTER),
                new SpinnerOption(20, SERVICE_PERAWAT),
                new SpinnerOption(30, SERVICE_BIDAN),
                new SpinnerOption(40, SERVICE_FISIOTERAPIS),
        };
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerService.setAdapter(spinnerArrayAdapter);
        // Index 0 preselects the first option, so the spinner does not start without a choice.
        spinnerService.setSelection(0);

        // Same hide-then-show pattern as the patient radios, applied to the appointment-time
        // section.
        View.OnClickListener appointmentOptionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtils.getInstance().setVisibility(layoutAppointment, false);
                if (radioAppointmentLater.isChecked())
                    LayoutUtils.getInstance().setVisibility(layoutAppointment, true);
            }
        };
        radioAppointmentNow.setOnClickListener(appointmentOptionClick);
        radioAppointmentLater.setOnClickListener(appointmentOptionClick);
        radioAppointmentNow.setChecked(true);

        // Opens the time dialog; a previously chosen appointmentTime is passed as the default, so
        // reopening starts from the last pick rather than blank.
        editTextAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
                intent.putExtra("INDICATOR_EXTRA_TITLE", "Pilih Waktu Janji");
                intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                if (!appointmentTime.isEmpty())
                    intent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", appointmentTime);
                startActivityForResult(intent, INDICATOR_INTENT_DATE_DIALOG);
            }
        });

        // Send only validates and, if nothing fails, starts the request; layouts change later in
        // doOnApiCallSuccess.
        findViewById(R.id.buttonKirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionKirim();
            }
        });

        findViewById(R.id.buttonToNotifikasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(act(), NotifikasiActivity.class));
            }
        });

        // Prefill runs once here; if nobody is logged in it does nothing and is retried after a
        // successful login in onActivityResult.
        putDefaultValues();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so losing the account while away also sends
        // the user to login. When that login returns without RESULT_OK, onActivityResult closes
        // this screen.
        Account account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
        }
    }

    /**
     * Copies the logged-in account into the requester fields; with no account the form is left as
     * it is.
     */
    private void putDefaultValues() {
        Account account = getDbHelper().getLoggedinAccount();
        if (account == null)
            return;

        // First and last name are joined with one space.
        editTextName.setText(account.getName() + " " + account.getLastName());
        // Matching is case-insensitive, and any other non-empty value leaves the gender radios
        // untouched; clearCheck drops a previous choice before the new one is checked.
        if (account.getGender() != null && !account.getGender().isEmpty()) {
            if (account.getGender().equalsIgnoreCase("male")) {
                radioGroupGender.clearCheck();
                radioGenderMale.setChecked(true);
            } else if (account.getGender().equalsIgnoreCase("female")) {
                radioGroupGender.clearCheck();
                radioGenderFemale.setChecked(true);
            }
        }
        if (account.getBirthDate() != null)
            editTextBirthDate.setText(account.getBirthDate());
        editTextPhone.setText(account.getMobilePhone());

        // Usernames without a domain are shown as a gmail address
        String email = account.getUsername();
        if (!email.contains("@"))
            email = email + "@gmail.com";
        editTextEmail.setText(email);
    }

    /**
     * Values last read by actionKirim, kept as fields because getCall runs later and builds the
     * request from them rather than from the views. The uppercase strings are fixed tags compared
     * with equals.
     */
    String name = "";
    String GENDER_MALE = "GENDER_MALE";
    String GENDER_FEMALE = "GENDER_FEMALE";
    String gender = "";
    String birthDate = "";
    String phoneNumber = "";
    String email = "";

    String PATIENT_SELF = "PATIENT_SELF";
    String PATIENT_OTHER = "PATIENT_OTHER";
    String patient = PATIENT_SELF;
    String namePatient = "";
    String genderPatient = "";
    String birthDatePatient = "";
    String phoneNumberPatient = "";
    String emailPatient = "";

    String address = "";
    String SERVICE_DOKTER = "Dokter";
    String SERVICE_PERAWAT = "Perawat";
    String SERVICE_BIDAN = "Bidan";
    String SERVICE_FISIOTERAPIS = "Fisioterapis";
    String service = "";
    String specificRequest = "";
    String allergy = "";
    String chiefComplain = "";
    String addressString = "";
    /**
     * latitude and longitude are set from the map result, but getCall reads coordinates from
     * addressFull directly.
     */
    double latitude = 0;
    double longitude = 0;

    String APPOINTMENT_NOW = "APPOINTMENT_NOW";
    String APPOINTMENT_LATER = "APPOINTMENT_LATER";
    String appointmentType = APPOINTMENT_NOW;
    /**
     * Raw dialog result in dateFormatterData's pattern; the field shows a reformatted copy, while
     * this raw value is what the dialog gets back as its default.
     */
    String appointmentTime = "";

    /**
     * Validates in screen order and keeps going after a failure, so one press reports every
     * problem. The API call starts only when the list stays empty, after the fields above hold the
     * fresh values getCall will read.
     */
    private void actionKirim() {
        List<String> errorMessages = new ArrayList<>();

        name = editTextName.getText().toString();
        if (name.isEmpty())
            errorMessages.add("Nama lengkap Anda harus diisi");

        // Reset before reading so a gender from an earlier attempt cannot survive when neither
        // radio is checked.
        gender = "";
        if (radioGenderMale.isChecked())
            gender = GENDER_MALE;
        else if (radioGenderFemale.isChecked())
            gender = GENDER_FEMALE;
        if (gender.isEmpty())
            errorMessages.add("Jenis kelamin Anda harus diisi");

        birthDate = editTextBirthDate.getText().toString();
        if (birthDate.isEmpty()) {
            errorMessages.add("Tanggal lahir Anda harus diisi");
        } else {
            // parse either returns a Date or throws; the exception is swallowed and leaves date
            // null, so both outcomes end in the same "tidak valid" message.
            Date date = null;
            try {
                date = dateFormatterBirth.parse(birthDate);
            } catch (ParseException ignored) {
            }
            if (date == null)
                errorMessages.add("Tanggal lahir Anda tidak valid");
        }

        phoneNumber = editTextPhone.getText().toString();
        if (phoneNumber.isEmpty())
            errorMessages.add("Nomor telepon Anda harus diisi");

        email = editTextEmail.getText().toString();
        if (email.isEmpty()) {
            errorMessages.add("Email Anda harus diisi");
        } else {
            // Uses the platform EMAIL_ADDRESS pattern, so an address prefilled from the username
            // is checked the same as typed input.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                errorMessages.add("Email Anda tidak valid");
            }
        }

        // Patient fields are read and validated only for "other"; for "self" they keep any old
        // values, and getCall ignores them unless patient is PATIENT_OTHER.
        if (radioPatientSelf.isChecked()) {
            patient = PATIENT_SELF;
        } else if (radioPatientOther.isChecked()) {
            patient = PATIENT_OTHER;

            namePatient = editTextNamePatient.getText().toString();
            if (namePatient.isEmpty())
                errorMessages.add("Nama lengkap pasien harus diisi");

            genderPatient = "";
            if (radioGenderMalePatient.isChecked())
                genderPatient = GENDER_MALE;
            else if (radioGenderFemalePatient.isChecked())
                genderPatient = GENDER_FEMALE;
            if (genderPatient.isEmpty())
                errorMessages.add("Jenis kelamin pasien harus diisi");

            birthDatePatient = editTextBirthDatePatient.getText().toString();
            if (birthDatePatient.isEmpty()) {
                errorMessages.add("Tanggal lahir pasien harus diisi");
            } else {
                Date date = null;
                try {
                    date = dateFormatterBirth.parse(birthDatePatient);
                } catch (ParseException ignored) {
                }
                if (date == null)
                    errorMessages.add("Tanggal lahir pasien tidak valid");
            }

            phoneNumberPatient = editTextPhonePatient.getText().toString();
            if (phoneNumberPatient.isEmpty())
                errorMessages.add("Nomor telepon pasien harus diisi");

            emailPatient = editTextEmailPatient.getText().toString();
            if (emailPatient.isEmpty()) {
                errorMessages.add("Email pasien harus diisi");
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(emailPatient).matches()) {
                    errorMessages.add("Email pasien tidak valid");
                }
            }
        } else
            errorMessages.add("Pesanan untuk siapa? tidak valid");

        address = editTextAddress.getText().toString();
        if (address.isEmpty())
            errorMessages.add("Alamat harus diisi");

        // service is reset, then set to the selected option's display text only if it equals one
        // of the four labels; a null selection or any other text leaves it empty and adds the
        // error.
        service = "";
        SpinnerOption spinnerOption = (SpinnerOption) spinnerService.getSelectedItem();
        if (spinnerOption != null) {
            service = spinnerOption.getDisplay();
            if (!service.equals(SERVICE_DOKTER) &&
                    !service.equals(SERVICE_PERAWAT) &&
                    !service.equals(SERVICE_BIDAN) &&
                    !service.equals(SERVICE_FISIOTERAPIS)) {
                service = "";
            }
        }
        if (service.isEmpty())
            errorMessages.add("Jenis layanan harus diisi");

        // Specific request and allergy are optional and have no check; getCall sends an empty
        // allergy as "-".
        specificRequest = editTextSpecificRequest.getText().toString();
        allergy = editTextAllergy.getText().toString();

        chiefComplain = editTextChiefComplain.getText().toString();
        if (chiefComplain.isEmpty())
            errorMessages.add("Keluhan harus diisi");

        // Reset to empty so the final check catches the case where neither radio is checked. For
        // "later", an appointmentTime never set by the dialog adds the same message, while "now"
        // needs no time.
        appointmentType = "";
        if (radioAppointmentNow.isChecked()) {
            appointmentType = APPOINTMENT_NOW;
        } else if (radioAppointmentLater.isChecked()) {
            appointmentType = APPOINTMENT_LATER;

            if (appointmentTime.isEmpty())
                errorMessages.add("Waktu janji harus diisi");
        }
        if (appointmentType.isEmpty())
            errorMessages.add("Waktu janji harus diisi");

        if (errorMessages.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(textViewErrorMessage, false);
            // The progress dialog and the API call share the CALL_POST_KIRIM code, so the base
            // class can match them.
            setProgressDialog(CALL_POST_KIRIM, getString(R.string.loading));
            initApiCall(CALL_POST_KIRIM);
        } else {
            // All messages are joined with newlines into the single error view, so an empty name
            // and an empty complaint show as two lines.
            LayoutUtils.getInstance().setText(textViewErrorMessage, TextUtils.join("\n", errorMessages));
            LayoutUtils.getInstance().setVisibility(textViewErrorMessage, true);
        }
    }

    @Override
    protected Call<JsonObject> getCall(int requestCode) {
        if (requestCode == CALL_POST_KIRIM) {
            Map<String, Object> input = new HashMap<>();

            Account account = getDbHelper().getLoggedinAccount();
            if (account != null)
                input.put("maker_user_id", account.getUserId());

            // Coordinates and province id come from addressFull, the Address chosen on the map,
            // while the address text is the string composed from it in onActivityResult.
            input.put("lat", addressFull.getLatitude());
            input.put("lng", addressFull.getLongitude());
            input.put("address", addressString);
            input.put("provinceId", addressFull.getProvinceId());
            input.put("name", name);
            input.put("phone", phoneNumber);
            // Gender is sent as one letter: GENDER_MALE becomes "M" and any other value "F";
            // actionKirim has already required one of the two radios.
            input.put("gender", gender.equals(GENDER_MALE) ? "M" : "F");
            input.put("dob", DataUtils.getInstance().getDateAsFormat(birthDate, "dd-MM-yyyy", "yyyy-MM-dd"));
            input.put("allergy", allergy.isEmpty() ? "-" : allergy);
            input.put("chiefComplain", chiefComplain);
            input.put("email", email);
            input.put("specificRequest", specificRequest);

            // Patient keys are added only when the order is for someone else; for self the body
            // carries the requester fields alone.
            if (patient.equals(PATIENT_OTHER)) {
                input.put("patient_name", namePatient);
                input.put("patient_phone", phoneNumberPatient);
                input.put("patient_gender", genderPatient.equals(GENDER_MALE) ? "M" : "F");
                input.put("patient_dob", DataUtils.getInstance().getDateAsFormat(birthDatePatient, "dd-MM-yyyy", "yyyy-MM-dd"));
                input.put("patient_email", emailPatient);
            }

            return getApiService().postMedicallForm(input);
        }
        return super.getCall(requestCode);
    }

    @Override
    protected void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        // On success the form is hidden and the success layout shown; other request codes go to
        // the base handler.
        if (requestCode == CALL_POST_KIRIM) {
            LayoutUtils.getInstance().setVisibility(layoutMain, false);
            LayoutUtils.getInstance().setVisibility(layoutSuccess, true);
        } else {
            super.doOnApiCallSuccess(requestCode, response);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login that ends without RESULT_OK closes the form, which needs an account; on success
        // the requester fields are filled now that one exists.
        if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                putDefaultValues();
            } else {
                onBackPressed();
                finish();
            }
        } else if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            // The result is stored before parsing, so appointmentTime keeps the raw text even if
            // it fails to parse; in that case only the displayed text stays unchanged.
            if (resultCode == Activity.RESULT_OK && getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                appointmentTime = data.getStringExtra("INDICATOR_EXTRA_RESULT");
                try {
                    Date date = dateFormatterData.parse(appointmentTime);
                    if (date != null) {
                        editTextAppointment.setText(dateFormatterDisplay.format(date));
                    }
                } catch (ParseException ignored) {
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == INDICATOR_INTENT_OPEN_MAP && data != null) {
            // From API 33 the typed getParcelableExtra overload is used, and older versions use
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                addressFull = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", Address.class);
            else
                addressFull = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");

            if (addressFull != null) {
                // Joins the parts with ", " except between province and zip, which get a single
                // space: parts A, B, C, D, E, 12345, F give "A, B, C, D, E 12345, F". This text is
                // shown in the field and sent as "address".
                addressString = addressFull.getAddress() + ", " +
                        addressFull.getVillage() + ", " +
                        addressFull.getKecamatan() + ", " +
                        addressFull.getKota() + ", " +
                        addressFull.getProvinsi() + " " +
                        addressFull.getZipCode() + ", " +
                        addressFull.getNegara();
                editTextAddress.setText(addressString);
                latitude = addressFull.getLatitude();
                longitude = addressFull.getLongitude();
            }
        }
        // Base handling runs after the local branches for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Birth dates are checked against yyyy-MM-dd; the dialog's appointment result is parsed with
     * dateFormatterData and redisplayed with the weekday name through dateFormatterDisplay, all in
     * the locale from AppUtils.
     */
    private SimpleDateFormat dateFormatterBirth = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
    private SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    private SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());

    /**
     * Address picked on the map; it stays null until a map result carrying an address arrives, and
     * getCall reads its coordinates and province id.
     */
    Address addressFull;
}
