/*
 * Runs a consultation intake form for one patient. On start it loads that patient's name, age and
 * sex, and the logged-in account's profile. If the profile has an address, it then loads the
 * account's address list into a spinner. The user enters weight, temperature, blood pressure,
 * complaint, complaint duration, medication, allergy, a recommendation-letter choice and an
 * optional supporting photo. The continue button checks the required fields and opens a
 * confirmation sheet. sendDataConsul starts a two-request chain: a multipart upload whose reply
 * supplies the stored photo path, then a request with typed values. When that second request
 * succeeds, the waiting-room screen opens.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.ConvertImage;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each API request is keyed by an indicator constant. getCall builds the request for that
 * indicator, and doOnApiCallSuccess handles its reply. Indicators not handled here go to the
 * superclass.
 */
public class FormKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Values 1, 2, 3, 4 and 8 name API requests. Values 5, 6 and 11 are startActivityForResult
     * request codes, which onActivityResult matches.
     */
    private static final int INDICATOR_CALL_LOAD_DATA_ADDRESS = 1;
    private static final int INDICATOR_CALL_LOAD_DATA_PATIENT = 2;
    private static final int INDICATOR_CALL_SEND_DATA_CONSUL = 3;
    private static final int INDICATOR_CALL_REQ_CONSUL = 4;
    private static final int INDICATOR_UPDATE_PATIENT = 5;
    private static final int INDICATOR_CALL_LOAD = 8;
    private static final int REQUEST_CODE_SINGLE_SELECT = 11;
    private final int INDICATOR_INTENT_PICK_IMAGE = 6;

    /**
     * Intent extra keys read in onCreate. The patient id selects whose data is loaded, and the
     * consultation id is sent with both submission requests.
     */
    public static final String INDICATOR_EXTRA_USER_ADDRESS = "INDICATOR_EXTRA_USER_ADDRESS";
    public static final String INDICATOR_EXTRA_PATIENT_ID = "INDICATOR_EXTRA_PATIENT_ID";
    public static final String INDICATOR_EXTRA_CONSUL_ID = "INDICATOR_EXTRA_CONSUL_ID";

    Button choosePhoto, btnLanjut;
    TextView btnUbahPasien, textBb, textSuhu, textKeluhan, textLama, textUsia, textGender, textNamaPasien, textFile;
    InputField addressField;
    boolean isFormConsul = false;

    /**
     * Stays 0 until an address is chosen. Options without an id carry -1, and both requests send
     * Math.max(addressId, 0), so a missing id goes out as 0.
     */
    int addressId = 0;
    /**
     * fotoPendukung starts empty. It is replaced by the cc_photo value from the upload reply and
     * then passed unchanged to the second request.
     */
    String idPasien, idConsul, fotoPendukung = "";
    ImageView imageUser;
    Account account;
    Address userAddress;
    /**
     * Null unless a picture was picked and converted. When it is null, the upload sends a null
     * photo part.
     */
    File imageFile;
    Spinner addressSpinner;
    Spinner lamaKeluhanSpinner;
    EditText editTextBb, editTextSuhu, editTextDiastole, editTextComplain, editTextSystole, editTextRiwayatObat, editTextAllergy;
    CheckBox checkBox;
    ConfirmKonsulBottomSheet confirmKonsulBottomSheet;
    /**
     * The button handler fills the vital-sign, complaint and letter fields, the patient load fills
     * name, age, gender and prefix, and the address spinner fills alamatPasien. suratRekomendasi
     * holds "YA" or "TIDAK".
     */
    public String suratRekomendasi, tekananDarah, bbPasien, suhuPasien, keluhanPasien, obatPasien, namaPasien, alamatPasien, usiaPasien, genderPasien, prefixPasien;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_konsultasi_activity);

        DebugUtils.getInstance().v("onCreate: FormKonsultasiActivity");

        this.initToolbar((Toolbar) findViewById(R.id.toolbar), "Konsultasi", true);

        // The account may be null. getCall then falls back to user id 0 for the profile and
        // address requests.
        account = getDbHelper().getLoggedinAccount();
        userAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_USER_ADDRESS);
        idPasien = getIntent().getStringExtra(INDICATOR_EXTRA_PATIENT_ID);
        idConsul = getIntent().getStringExtra(INDICATOR_EXTRA_CONSUL_ID);

        addressSpinner = findViewById(R.id.address_option_spinner);
        lamaKeluhanSpinner = findViewById(R.id.spinner_hari_keluhan);
        imageUser = findViewById(R.id.image_user);
        textBb = findViewById(R.id.text_bb);
        textSuhu = findViewById(R.id.text_suhu);
        textKeluhan = findViewById(R.id.text_keluhan);
        textLama = findViewById(R.id.text_lama);
        btnLanjut = findViewById(R.id.buttonMain);
        textNamaPasien = findViewById(R.id.text_nama_pasien);
        textUsia = findViewById(R.id.text_usia_pasien);
        textGender = findViewById(R.id.text_jk_pasien);
        editTextBb = findViewById(R.id.editTextBb);
        editTextComplain = findViewById(R.id.editTextComplain);
        editTextRiwayatObat = findViewById(R.id.editTextRiwayatObat);
        editTextAllergy = findViewById(R.id.editTextAllergy);
        editTextSuhu = findViewById(R.id.editTextSuhu);
        editTextDiastole = findViewById(R.id.editTextDiastole);
        editTextSystole = findViewById(R.id.editTextSistole);
        checkBox = findViewById(R.id.checkboxSurat);
        btnUbahPasien = findViewById(R.id.btn_ubah_pasien);
        // The change-patient button starts hidden. Its click handler is attached only after the
        // patient data arrives.
        btnUbahPasien.setVisibility(View.GONE);

        choosePhoto = findViewById(R.id.buttonPendukung);
        textFile = findViewById(R.id.text_file_foto);

        // The HTML puts a coloured asterisk after each required label. Flag 0 is the legacy
        // parsing mode.
        textBb.setText(Html.fromHtml("<span style='text-align:justify'>Berat Badan <font color='#f30606'>*</font></span>", 0));
        textKeluhan.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan Anda hari ini ? <font color='#f30606'>*</font></span>", 0));
        textLama.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan Sudah Berapa Hari ? <font color='#f30606'>*</font></span>", 0));

        // Wraps the address spinner for the inherited input-field list. Its options are only
        // supplied once the address list request succeeds.
        addressField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.address_option_spinner))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.choose_patient);
        inputFieldList.add(addressField);

        // Complaint duration is chosen from 1 to 5. The upload sends the chosen text as is, and
        // the second request parses it to an int.
        String [] arraySpinner = new String[] {
                "1", "2", "3", "4", "5"
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lamaKeluhanSpinner.setAdapter(adapter);

        // Built once and reused on every press of the continue button.
        confirmKonsulBottomSheet = new ConfirmKonsulBottomSheet().setActivity(this);

        // The form values are copied into the public fields before validation, even when
        // validation then fails.
        btnLanjut.setOnClickListener(v -> {
            List<String> errors = new ArrayList<>();
            bbPasien = editTextBb.getText().toString();
            suhuPasien = editTextSuhu.getText().toString();
            keluhanPasien = editTextComplain.getText().toString();
            obatPasien = editTextRiwayatObat.getText().toString();
            // Joined as systole/diastole, for example 120 and 80 give "120/80". Two empty boxes
            // give "/".
            tekananDarah = editTextSystole.getText().toString() + "/" + editTextDiastole.getText().toString();

            if (checkBox.isChecked()) {
                suratRekomendasi = "YA";
            } else {
                suratRekomendasi = "TIDAK";
            }

            // Weight and complaint are required, matching the red asterisks set above, and the
            // patient must have loaded. Temperature, blood pressure, medication and allergy may
            // stay empty.
            if (bbPasien == null || bbPasien.isEmpty()) {
                errors.add("Berat badan harus diisi");
            }

            // usiaPasien is only set by a successful patient load, so a failed or slow load blocks
            // the confirmation sheet.
            if (usiaPasien == null) {
                errors.add("Data pasien belum dimuat");
            }

            if (keluhanPasien == null || keluhanPasien.isEmpty()) {
                errors.add("Keluhan harus diisi");
            }

            if (errors.isEmpty()) {
                confirmKonsulBottomSheet.show(getSupportFragmentManager());
            } else {
                // Each failed check becomes one line. With both weight and complaint empty, the
                // message has two lines.
                String message = TextUtils.join("\n", errors);
                new MessageHelper(act()).setMessage(message).show();
            }
        });

        choosePhoto.setOnClickListener(view -> {
            // Use the system photo picker where available, otherwise fall back to the library picker
            if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                startActivityForResult(intent, REQUEST_CODE_SINGLE_SELECT);
            } else {
                // The library picker allows a single image, hides the camera and reports back
                // under INDICATOR_INTENT_PICK_IMAGE.
                ImagePicker.create(act())
                        .single()
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true)
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Sentuh untuk memilih")
                        .showCamera(false)
                        .start(INDICATOR_INTENT_PICK_IMAGE);
            }
        });

        // The patient request and the profile request both start here. The loading dialog is
        // closed by the address-list reply, the incomplete-address branch or any failure, but not
        // by the patient reply.
        initApiCall(INDICATOR_CALL_LOAD_DATA_PATIENT);
        showLoading("Load Alamat Pasien");
        initApiCall(INDICATOR_CALL_LOAD);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            // Falls back to user id 0 when there is no account or it has no id.
            return getApiService().getAddressList(!(this.account == null  || this.account.getUserId() == null) ? this.account.getUserId() : 0, 1, 1);
        } else if (indicator == INDICATOR_CALL_LOAD) {
            return getApiService().profil(!(this.account == null  || this.account.getUserId() == null) ? this.account.getUserId() : 0);
        } else if (indicator == INDICATOR_CALL_LOAD_DATA_PATIENT) {
            return getApiService().getPatient(this.idPasien);
        } else if (indicator == INDICATOR_CALL_SEND_DATA_CONSUL) {
            // The recommendation flag is sent as 1 when checked and 0 otherwise.
            int rekomen = 0;
            if (checkBox.isChecked()) {
                rekomen = 1;
            }
            String bbPasien = editTextBb.getText().toString();
            String suhuPasien = editTextSuhu.getText().toString();
            String tekananDarahDiastole = editTextDiastole.getText().toString();
            String tekananDarahSystole = editTextSystole.getText().toString();
            // idConsul is read again from the intent on every send, so it always reflects the
            // launching extra.
            idConsul = getIntent().getStringExtra(INDICATOR_EXTRA_CONSUL_ID);

            RequestBody fotoCall = null;

            // Only a picked image produces a photo part, typed as JPEG because it comes from the
            // JPEG conversion.
            if (imageFile != null) {
                fotoCall = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
            }

            // Without a consultation id, no upload is built. The user sees a message, and the
            // request falls through to the superclass.
            if (idConsul == null) {
                DebugUtils.getInstance().v(TAG, "id consul null");
                new MessageHelper(this).setMessage("ID Konsul tidak valid").show();
                return super.getCall(indicator);
            } else {
                // Every field is sent as a text/plain part. The argument order must match the
                // service method's parameter order. Weight goes out as raw text here, without the
                // comma conversion used by the second request.
                return getApiService().sendConsultation(
                        fotoCall,
                        RequestBody.create(MediaType.parse("text/plain"), idPasien),
                        RequestBody.create(MediaType.parse("text/plain"), editTextBb.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), suhuPasien),
                        RequestBody.create(MediaType.parse("text/plain"), tekananDarahDiastole),
                        RequestBody.create(MediaType.parse("text/plain"), tekananDarahSystole),
                        RequestBody.create(MediaType.parse("text/plain"), editTextComplain.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), lamaKeluhanSpinner.getSelectedItem().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), editTextRiwayatObat.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), editTextAllergy.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(rekomen)),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Math.max(addressId, 0))),
                        RequestBody.create(MediaType.parse("text/plain"), idConsul),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.account.getUserId()))
                );
            }
        } else if (indicator == INDICATOR_CALL_REQ_CONSUL) {
            int rekomen = 0;
            if (checkBox.isChecked()) {
                rekomen = 1;
            }

            // These stay 0 if parsing fails.
            int age = 0;
            int keluhan = 0;
            int cc_id_2 = 0;

            // All three values are parsed in one try block, so the first failure leaves the rest
            // at 0 too. The button handler only opens the sheet once the patient load has set
            // usiaPasien.
            try {
                age = Integer.parseInt(this.usiaPasien);
                keluhan = Integer.parseInt(lamaKeluhanSpinner.getSelectedItem().toString());
                cc_id_2 = Integer.parseInt(idConsul);
            } catch (NumberFormatException e) {
                Log.e(TAG, "INDICATOR_CALL_REQ_CONSUL - NumberFormatException : " + e.getMessage());
            }

            String bb = editTextBb.getText().toString();
            // The comma is replaced so that a decimal-comma entry such as "65,5" parses as 65.5.
            double weight = DataUtils.getInstance().parseDoubleSafely(bb.replace(',', '.'));

            // fotoPendukung comes from the upload reply, so this request is only meaningful after
            // INDICATOR_CALL_SEND_DATA_CONSUL has succeeded. That success handler is what starts
            // it.
            return getApiService().requestConsul(
                    age,
                    weight,
                    editTextSuhu.getText().toString(),
                    editTextDiastole.getText().toString(),
                    editTextSystole.getText().toString(),
                    editTextComplain.getText().toString(),
                    keluhan,
                    editTextRiwayatObat.getText().toString(),
                    editTextAllergy.getText().toString(),
                    fotoPendukung,
                    rekomen,
                    Math.max(addressId, 0),
                    cc_id_2,
                    String.valueOf(this.account.getUserId())
            );
        }


        return super.getCall(indicator);
    }


    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_LOAD) {
            // requireNonNull throws if the reply has no body or the profile has no address, so the
            // address step is never reached.
            Account model = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data").getAsJsonObject(), Account.class);

            String deliveryAddress = Objects.requireNonNull(model.getAddress());
            // This placeholder text, compared ignoring case, means no address was saved. The alert
            // then ends the chain, the spinner gets no options and addressId stays 0.
            boolean isAddressIncomplete = deliveryAddress.equalsIgnoreCase("Lengkapi alamat Anda");

            if (isAddressIncomplete) {
                dismissLoading();
                new AlertDialog.Builder(this)
                        .setMessage("Mohon maaf alamat Anda belum ada.")
                        .setCancelable(false)
                        .setPositiveButton("OK", null)
                        .show();

            } else {
                initApiCall(INDICATOR_CALL_LOAD_DATA_ADDRESS);
            }
        } else if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            dismissLoading();

            // The data array is read as a list of addresses through a TypeToken, because a generic
            // list type cannot be passed as a plain class.
            List<Address> items = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<Address>>(){}.getType());
            List<SpinnerOption> spinnerOption = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                spinnerOption.add(
                        new SpinnerOption(items.get(i).getId() != null ? items.get(i).getId() : -1,
                                items.get(i).getAddressString()));
            }

            addressField.setOptions(spinnerOption);
            addressField.init(act());

            // The listener is attached after init, since it is set on the spinner returned by
            // getSpinner.
            addressField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DebugUtils.getInstance().v("selected:" + addressField.getValue());
                    // The position indexes spinnerOption directly, so the spinner items must stay
                    // in the same order as that list.
                    addressId = spinnerOption.get(position).getValue();
                    alamatPasien = spinnerOption.get(position).getDisplay();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else if (indicator == INDICATOR_CALL_LOAD_DATA_PATIENT) {
            JsonObject res = response.body().get("data").getAsJsonObject();
            String name = res.get("cp_name").getAsString();
            String prefix = res.get("cp_prefix").getAsString();
            String date = res.get("cp_date_of_birth").getAsString();
            // The birth date is split on '-' into year, month and day. For example, "1990-05-17"
            // gives 1990, 5 and 17 for getAge. A non-numeric part throws here without being
            // caught.
            String[] parts = date.split("-");
            int getYear = Integer.parseInt(parts[0]);
            int getMonth = Integer.parseInt(parts[1]);
            int getDay = Integer.parseInt(parts[2]);
            Integer age = DataUtils.getInstance().getAge(getYear, getMonth, getDay);
            String sex = res.get("cp_sex").getAsString();

            // Only "L" is shown as male, and every other value is shown as female.
            if (sex.equals("L")) {
                textGender.setText("Laki-laki");
                genderPasien = "Laki-laki";
                imageUser.setImageResource(R.drawable.ic_user_male);
            } else {
                textGender.setText("Perempuan");
                genderPasien = "Perempuan";
                imageUser.setImageResource(R.drawable.ic_user_female);
            }

            this.prefixPasien = prefix;
            this.usiaPasien = String.valueOf(age);
            this.namaPasien = name;

            textNamaPasien.setText(name);
            // A patient aged 34 shows as "34 tahun |".
            textUsia.setText(age + " tahun |");

            // The click listener is set again on every patient reload, and the newest one replaces
            // the old.
            btnUbahPasien.setOnClickListener(v -> {
                Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
                isFormConsul = true;
                intent.putExtra("EXTRA_UPDATE_PASIEN", true);
                // When this screen returns, onActivityResult reloads the patient whatever the
                // result code.
                startActivityForResult(intent, INDICATOR_UPDATE_PATIENT);
            });
        } else if (indicator == INDICATOR_CALL_SEND_DATA_CONSUL) {
            JsonObject res = response.body().get("data").getAsJsonObject();
            // A JSON null photo becomes an empty string, so the second request always gets a
            // string.
            if (res.get("cc_photo").isJsonNull()) {
                this.fotoPendukung = "";
            } else {
                this.fotoPendukung = res.get("cc_photo").getAsString();
            }

            // The second submission request starts only after the upload succeeds, because it
            // needs the returned photo path.
            initApiCall(INDICATOR_CALL_REQ_CONSUL);
        } else if (indicator == INDICATOR_CALL_REQ_CONSUL) {
            dismissLoading();

            Intent intent = new Intent(act(), RuangTungguKonsultasiActivity.class);
            // The consultation id is handed on, and finish removes the form from the back stack.
            intent.putExtra("EXTRA_KONSUL_ID", idConsul);
            startActivity(intent);
            finish();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // The loading dialog is closed for any failed request, even while another request started
        // alongside it is still pending. Then the superclass handles the failure.
        dismissLoading();
        super.doOnApiCallFail(indicator, message);
    }

    @Override
    public void onBackPressed() {
        // Closes the form directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The patient is reloaded after the change-patient screen returns, so the name, age and
        // gender shown are refreshed.
        if (requestCode == INDICATOR_UPDATE_PATIENT) {
            initApiCall(INDICATOR_CALL_LOAD_DATA_PATIENT);
        } else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            // The system picker's result code is not checked. A cancel arrives with no data and
            // shows the retry toast.
            if (data != null && data.getData() != null && data.getData().getPath() != null) {
                // The picked image is converted to a JPEG file. Its name is then shown next to the
                // button.
                imageFile = new ConvertImage().convertUriToJpegJava(this, data.getData());
                textFile.setText(imageFile.getName());
            } else {
                LayoutUtils.getInstance().customToast(this, "Gagal mengambil gambar, silakan coba lagi!");
            }
        } else if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
            // A cancel from the library picker is ignored silently. Only an OK result with at
            // least one image is used, and only the first image is taken.
            if (resultCode == RESULT_OK) {
                ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                if (images != null && !images.isEmpty()) {
                    Uri imageSelected = Uri.fromFile(new File(images.get(0).getPath()));
                    imageFile = new ConvertImage().convertUriToJpegJava(this, imageSelected);
                    textFile.setText(imageFile.getName());
                } else {
                    LayoutUtils.getInstance().customToast(this, "Gagal mengambil gambar, silakan coba lagi!");
                }
            }
        }
    }

    /**
     * Starts the two-request submission behind a loading dialog. The dialog is closed when the
     * second request succeeds or when any request fails.
     */
    public void sendDataConsul() {
        showLoading();
        initApiCall(INDICATOR_CALL_SEND_DATA_CONSUL);
    }
}
