/*
 * Collects a consultation form for one patient and submits it in two server steps, then opens the
 * waiting-room screen. onCreate starts the patient load and the profile load. The profile response
 * either sends the user to complete their address or starts the address-list load, which rebuilds
 * a local address table and fills the address spinner. The continue button checks weight, loaded
 * age and complaint before showing a confirmation bottom sheet. sendDataConsul posts the multipart
 * complaint; the photo name it returns feeds the second request, and only that second success
 * opens the waiting room. Requests are keyed by integer tags: getCall builds each request and
 * doOnApiCallSuccess routes each response, so every tag needs a branch in both.
 */
package com.alnolin.android.konsultasi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.resep.ResepDisplayDialog;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each server request here is started with initApiCall and an INDICATOR_CALL_* tag, and getCall
 * and doOnApiCallSuccess both branch on that same tag.
 */
public class FormKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys read in onCreate: a parcelable CheckoutAddress, the patient id string and
     * the consultation id string.
     */
    public static final String INDICATOR_EXTRA_USER_ADDRESS = "INDICATOR_EXTRA_USER_ADDRESS";
    public static final String INDICATOR_EXTRA_PATIENT_ID = "INDICATOR_EXTRA_PATIENT_ID";
    public static final String INDICATOR_EXTRA_CONSUL_ID = "INDICATOR_EXTRA_CONSUL_ID";
    /**
     * Values 1, 2, 3, 4 and 8 are call tags. 5, 6, 7 and 11 are activity request codes, and the
     * profile-edit screen is started with a literal 10.
     */
    public static final int INDICATOR_CALL_LOAD_DATA_ADDRESS = 1;
    public static final int INDICATOR_UPDATE_PATIENT = 5;
    public static final int INDICATOR_CALL_LOAD = 8;
    public final int INDICATOR_INTENT_PICK_IMAGE = 6;
    public final int INDICATOR_INTENT_DISPLAY_IMAGE = 7;
    /**
     * Request code for the system photo picker, which is used on API 33 and above.
     */
    public static final int REQUEST_CODE_SINGLE_SELECT = 11;

    public Button btnLanjut, choosePhoto;
    public Spinner addressSpinner;
    public Spinner lamaKeluhanSpinner;
    public TextView textBb, textSuhu,textKeluhan, textLama;
    public TextView textNamaPasien, textPrefix, textUsia, textGender;
    public EditText  editTextBb, editTextSuhu, editTextComplain, editTextRiwayatObat,editTextAllergy
            ,editTextDiastole, editTextSystole,textFile;
    public TextView btnUbahPasien;
    public List<CheckoutAddress> listAddress=new ArrayList<>();
    public List<String> addressList=new ArrayList<>();
    public boolean isFormConsul=false;
    /**
     * selectedImagePath stays null until an image is chosen, and getCall adds a photo part only
     * when it is non-null. doProcessImage points it at a re-encoded copy.
     */
    public String selectedImagePath=null, imageName;
    public Account account;
    /**
     * Filled from the form when the continue button is pressed. tekananDarah joins diastole then
     * systole with a slash.
     */
    public String bbPasien,suhuPasien,keluhanPasien,suratRekomendasi, obatPasien,tekananDarah;
    /**
     * Photo name returned by the first submit call, or empty when the server sends JSON null. It
     * is passed on to the second call.
     */
    public String fotoPendukung="";
    public CheckBox checkBox;
    public CheckoutAddress userAddress;
    /**
     * usiaPasien stays null until the patient load succeeds, and the continue button refuses to
     * proceed while it is null.
     */
    public String idPasien,genderPasien, prefixPasien,usiaPasien,namaPasien,idConsul,alamatPasien;
    public ConfirmKonsulBottomSheet confirmKonsulBottomSheet;
    public String extraProvince, extraCity, extraDistrict, extraVillage, extraZipCode, extraCountry;
    /**
     * Set only by the address spinner listener, so it keeps the int default 0 until a selection
     * fires. Both submit calls send it.
     */
    public int addressId;

    public InputField addressField;
    public List<CheckoutAddress> addressOthers=new ArrayList<>();

    public static final int INDICATOR_CALL_LOAD_DATA_PATIENT = 2;
    public static final int INDICATOR_CALL_SEND_DATA_CONSUL=3;
    public static final int INDICATOR_CALL_REQ_CONSUL=4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_fill_form);
        setContentView(R.layout.konsultasi_fill_form);

        DebugUtils.getInstance().v("onCreate: FormKonsultasiActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Konsultasi");

        account = getDbHelper().getLoggedinAccount();
        userAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_USER_ADDRESS);

        idPasien = getIntent().getStringExtra(INDICATOR_EXTRA_PATIENT_ID);
        idConsul = getIntent().getStringExtra(INDICATOR_EXTRA_CONSUL_ID);


        // spinner
        addressSpinner = findViewById(R.id.address_option_spinner);
        lamaKeluhanSpinner = findViewById(R.id.spinner_hari_keluhan);
        // label
        textBb = findViewById(R.id.text_bb);
        textSuhu = findViewById(R.id.text_suhu);
        textKeluhan = findViewById(R.id.text_keluhan);
        textLama = findViewById(R.id.text_lama);

        //btn
        btnLanjut = findViewById(R.id.buttonMain);
        //text view lain
        textNamaPasien = findViewById(R.id.text_nama_pasien);
        textPrefix = findViewById(R.id.text_tipe_konsul);
        textUsia = findViewById(R.id.text_usia_pasien);
        textGender = findViewById(R.id.text_jk_pasien);

        //EditText Baru
        editTextBb=findViewById(R.id.editTextBb);
        editTextComplain=findViewById(R.id.editTextComplain);
        editTextRiwayatObat=findViewById(R.id.editTextRiwayatObat);
        editTextAllergy=findViewById(R.id.editTextAllergy);
        editTextSuhu=findViewById(R.id.editTextSuhu);
        editTextDiastole=findViewById((R.id.editTextDiastole));
        editTextSystole=findViewById(R.id.editTextSistole);
        checkBox=findViewById(R.id.checkboxSurat);
        btnUbahPasien=findViewById(R.id.btn_ubah_pasien);
        choosePhoto=findViewById(R.id.buttonPendukung);
        textFile=findViewById(R.id.text_file_foto);

        // Two requests start back to back. The patient load fills the name, age and gender labels.
        // The profile load leads on to the address list, and the loading indicator is dismissed in
        // that address-list branch.
        initApiCall(INDICATOR_CALL_LOAD_DATA_PATIENT);
        showLoading("Load Alamat Pasien");
        initApiCall(INDICATOR_CALL_LOAD);
        // The labels are built from HTML so the asterisk marking a required field renders in its
        // own font color.
        textBb.setText(Html.fromHtml("<span style='text-align:justify'>Berat Badan <font color='#f30606'>*</font></span>"));
        textKeluhan.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan Anda hari ini ? <font color='#f30606'>*</font></span>"));
        textLama.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan Sudah Berapa Hari ? <font color='#f30606'>*</font></span>"));
        // address selector
        addressField = new InputField(Spinner.class).
                setEditor(findViewById(R.id.address_option_spinner)).
                setValidation(new Integer[]{1}).
                setLabelResource(R.string.choose_patient);
        inputFieldList.add(addressField);

        // Duration options are the day counts "1" to "5". getCall parses the selected item with
        // Integer.parseInt, so the entries must stay numeric strings. Each pass installs an
        // adapter over the whole array, so the spinner ends with these five entries.
        String[] holidayString = {"1","2","3","4","5"} ;
        for(String dataString:holidayString){
            ArrayAdapter<String> adapterCity = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, holidayString);
            adapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lamaKeluhanSpinner.setAdapter(adapterCity);
        }



        // Created once and reused for every press of the continue button. setActivity hands it
        // this activity.
        confirmKonsulBottomSheet= new ConfirmKonsulBottomSheet().setActivity(this);

        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors are gathered in a list so the user sees all of them at once, joined by
                // newlines.
                List<String> errorMessages = new ArrayList<>();
                bbPasien=editTextBb.getText().toString();
                suhuPasien=editTextSuhu.getText().toString();
                keluhanPasien=editTextComplain.getText().toString();
                obatPasien=editTextRiwayatObat.getText().toString();
                // For example, diastole 80 and systole 120 give "80/120", and two empty fields
                // give "/".
                tekananDarah =editTextDiastole.getText().toString()+"/"+editTextSystole.getText().toString();
                // The request itself does not use this YA/TIDAK string. getCall reads the checkbox
                // again and sends 1 or 0.
                if(checkBox.isChecked()){
                    suratRekomendasi="YA";
                }else{
                    suratRekomendasi="TIDAK";
                }



                // Weight must be a number, the complaint must be non-empty and the patient must
                // have loaded; all other fields may be sent blank.
                if(bbPasien.isEmpty()){
                    errorMessages.add("Berat badan harus diisi");
                } else {
                    try {
                        // The parsed value is thrown away; this only checks the text. "62,5"
                        // becomes "62.5" and passes, while "abc" adds the invalid-weight error.
                        Double.parseDouble(bbPasien.replace(',', '.'));
                    } catch (NumberFormatException e) {
                        errorMessages.add("Berat badan tidak valid");
                    }
                }
                if(usiaPasien == null){
                    errorMessages.add("Data pasien belum dimuat");
                }
                if(keluhanPasien.isEmpty()){
                    errorMessages.add("Keluhan harus diisi");
                }
                if (errorMessages.isEmpty()) {
                    // Shows the confirmation only. Sending starts with sendDataConsul.
                    confirmKonsulBottomSheet.show(getSupportFragmentManager());
                } else {
                    String errorMessage = TextUtils.join("\n", errorMessages);
                    new MessageHelper(act()).setMessage(errorMessage).show();
                }


            }
        });

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MediaStore.ACTION_PICK_IMAGES exists from API 33, and its result returns under
                // REQUEST_CODE_SINGLE_SELECT. Older versions use the library picker for a single
                // image without the camera, and its result returns under
                // INDICATOR_INTENT_PICK_IMAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    startActivityForResult(intent, REQUEST_CODE_SINGLE_SELECT);
                } else {
                    ImagePicker pickerCallback = ImagePicker.create(FormKonsultasiActivity.this.act());
                    pickerCallback.single();
                    pickerCallback.returnMode(ReturnMode.ALL);
                    pickerCallback.folderMode(true);
                    pickerCallback.toolbarFolderTitle("Folder");
                    pickerCallback.toolbarImageTitle("Sentuh untuk memilih");
                    pickerCallback.showCamera(false);
                    pickerCallback.start(INDICATOR_INTENT_PICK_IMAGE);
                }
            }
        });
    }



    /**
     * Decodes the image twice: first only its bounds, then a downsampled bitmap. It rotates the
     * bitmap through AppUtils and writes it as PNG to a new media file, so the later upload sends
     * that copy. If no output file can be created, the original path is kept. Any decode failure
     * shows the resep_exception message.
     */
    private void doProcessImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills in the
            // width and height, which the sample-size calculation needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);
            // The scale factor comes from those bounds and RESEP_RESOLUTION, so the full-size
            // image never has to be loaded into memory.
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
            bitmap = AppUtils.getInstance().rotateImage(bitmap, selectedImagePath);

            FileOutputStream fos = null;
            try {
                File fileOutput = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                if (fileOutput == null) {
                    DebugUtils.getInstance().v(getTag(), "uploadFile: picture file path failed");
                } else {
                    fos = new FileOutputStream(fileOutput);
                    // PNG is lossless, so Android ignores the quality argument of 100 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // The path switches to the copy only after compress returns, so a failed write
                    // leaves the original path in place.
                    selectedImagePath = fileOutput.getAbsolutePath();
                    DebugUtils.getInstance().v(getTag(), "uploadFile: " + selectedImagePath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The finally block closes the stream whether or not compress threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The bitmap's pixel memory is released once it has been written. Unlike the API 33
            // branch, which shows only the file name, this shows the full path of the copy.
            bitmap.recycle();
            textFile.setText(selectedImagePath);
        } catch (Exception ex) {
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
            DebugUtils.getInstance().e(getTag(), "uploadFile exception: "+ ex.getMessage());
        }
    }

    /**
     * First step of submission. The progress dialog is tied to the same tag as the call it covers.
     */
    public void sendDataConsul() {
        setProgressDialog(INDICATOR_CALL_SEND_DATA_CONSUL, "Mengirim data konsul");
        initApiCall(INDICATOR_CALL_SEND_DATA_CONSUL);
    }

    @Override
    public void doOnApiCallSuccess(int tag, Response<JsonObject> response) {
        // The profile response is parsed into a new Account. The cached account's id and decrypted
        // password are taken first and set back on the new object before it is stored with
        // setLogin.
        if(tag == INDICATOR_CALL_LOAD){
            int idAccount = account.getID();
            String passwordAccount = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body().get("data").getAsJsonObject(),
                    Account.class
            );
            account.setID(idAccount);
            account.setPassword(passwordAccount);
            getDbHelper().setLogin(account);
            // This note text marks an incomplete address. In that case the address list is not
            // loaded; instead a non-cancelable dialog leads to ProfilEditActivity, passing along
            // the map-result extras from this activity's own intent and the patient and
            // consultation ids.
            if(account.getAddressNote().equals("Lengkapi alamat Anda")){
                extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
                extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
                extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
                extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
                extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");

                new AlertDialog.Builder(this).setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu")
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(act(), ProfilEditActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_FIRST_NAME", account.getName());
                                intent.putExtra("INDICATOR_EXTRA_LAST_NAME", account.getLastName());
                                intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", account.getMobilePhone());
                                intent.putExtra("INDICATOR_EXTRA_COMPLETE_ADDRESS", "true");
                                intent.putExtra("INDICATOR_EXTRA_RECYCLER_DATA", 0);
                                intent.putExtra("INDICATOR_EXTRA_RECYCLER_POSITION", 0);
                                intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", true);
                                intent.putExtra("INDICATOR_EXTRA_PROVINCE", extraProvince);
                                intent.putExtra("INDICATOR_EXTRA_CITY", extraCity);
                                intent.putExtra("INDICATOR_EXTRA_DISTRICT", extraDistrict);
                                intent.putExtra("INDICATOR_EXTRA_VILLAGE", extraVillage);
                                intent.putExtra("INDICATOR_EXTRA_ZIP", extraZipCode);
                                intent.putExtra("INDICATOR_EXTRA_IS_FROM_CONSUL", true);
                                intent.putExtra("INDICATOR_EXTRA_ID_PASIEN", idPasien);
                                intent.putExtra("INDICATOR_EXTRA_ID_CONSUL", idConsul);
                                startActivityForResult(intent, 10);
                            }
                        }).setCancelable(false).show();
            } else {
                initApiCall(INDICATOR_CALL_LOAD_DATA_ADDRESS);
            }
        } else if(tag == INDICATOR_CALL_LOAD_DATA_ADDRESS){
            // Rebuilds the local consultation address table from scratch. The account's own
            // address goes in first, using the account id as its address id, followed by each
            // server address. Every row is owned by the account id.
            dismissLoading();
            getDbHelper().deleteAddressKonsul();
            if (account != null) {
                getDbHelper().setAddressKonsul(
                        account.getID(),
                        account.getPrefix(),
                        account.getID(),
                        account.getName(),
                        account.getLastName(),
                        account.getMobilePhone(),
                        account.getCountryId(),
                        account.getProvinceId(),
                        account.getCityId(),
                        account.getDistrictId(),
                        account.getVillageId(),
                        account.getAddressString(),
                        account.getZipCode(),
                        account.getLatitude(),
                        account.getLongitude(),
                        account.getAddressDetail()
                );
            }
            // A TypeToken supplies the generic List<CheckoutAddress> type, which Gson needs to
            // build typed list elements.
            List<CheckoutAddress> data = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                    new TypeToken<List<CheckoutAddress>>() {
                    }.getType());

            for (CheckoutAddress address : data) {
                getDbHelper().setAddressKonsul(
                        address.getId(),
                        address.getPrefix(),
                        account.getID(),
                        address.getName(),
                        address.getLastName(),
                        address.getMobilePhone(),
                        address.getCountryId(),
                        address.getProvinceId(),
                        address.getCityId(),
                        address.getDistrictId(),
                        address.getVillageId(),
                        address.getAddressString(act()),
                        address.getZipCode(act()),
                        address.getLatitude(),
                        address.getLongitude(),
                        address.getAddressDetail()
                );
            }

            // The spinner options come from the table just rebuilt. addressId and alamatPasien are
            // assigned only inside the listener attached below.
            addressField.setOptions(getDbHelper().getAddressList(act()));
            addressField.init(act());
            addressField.getSpinner().setSelection(0);
            addressField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    DebugUtils.getInstance().v("selected:"+addressField.getValue());
                    // Looks up the rows for the chosen option value and clears the user address
                    // table, then copies those rows into it. That leaves only the chosen address
                    // there before addressId and the display text are taken.
                    List<AddressKonsul> currentAddress = new ArrayList<>();
                    currentAddress = getDbHelper().getAddressKonsul(addressField.getValue());
                    getDbHelper().deleteAddress();
                    for (AddressKonsul address : currentAddress) {
                        getDbHelper().insertUserAddress(
                                address.getPrefix(),
                                account.getID(),
                                address.getName(),
                                address.getLastName(),
                                address.getMobilePhone(),
                                address.getCountryId(),
                                address.getProvinceId(),
                                address.getCityId(),
                                address.getDistrictId(),
                                address.getVillageId(),
                                address.getAddressNote(),
                                address.getZipCode(),
                                address.getLatitude(),
                                address.getLongitude(),
                                address.getAddressDetail());
                    }
                    addressId = addressField.getValue();
                    alamatPasien = addressField.getText();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else if(tag == INDICATOR_CALL_LOAD_DATA_PATIENT){
            // cp_date_of_birth is split on "-" as year, month and day. For example, "1990-05-17"
            // gives 1990, 5 and 17 for getAge. A cp_sex of "L" means Laki-laki, and any other
            // value means Perempuan.
            JsonObject data = response.body().get("data").getAsJsonObject();
            String nama = data.get("cp_name").getAsString();
            String prefix= data.get("cp_prefix").getAsString();
            String tgl = data.get("cp_date_of_birth").getAsString();
            String[] tanggal = tgl.split("-");
            int tahun = (Integer.valueOf(tanggal[0]));
            int bulan = (Integer.valueOf(tanggal[1]));
            int hari = (Integer.valueOf(tanggal[2]));
            Integer usia= DataUtils.getInstance().getAge(tahun,bulan,hari);

            if (data.get("cp_sex").getAsString().equals("L")) {
                textGender.setText("Laki-laki");
                genderPasien="Laki-laki";
            } else {
                textGender.setText("Perempuan");
                genderPasien="Perempuan";
            }

            prefixPasien= prefix;
            // Stored as a numeric string because the second submit call parses it back with
            // Integer.parseInt.
            usiaPasien= String.valueOf(usia).toString();
            namaPasien= nama;
            textNamaPasien.setText(nama);
            textPrefix.setText("["+prefix+"]");
            textUsia.setText("Usia: "+usia+" tahun |");


            // The change-patient button gets its listener only after a patient has loaded. On
            // return, onActivityResult reruns the patient load whatever the result code.
            btnUbahPasien.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
                    isFormConsul = true;
                    intent.putExtra("EXTRA_UPDATE_PASIEN",isFormConsul);
                    startActivityForResult(intent, INDICATOR_UPDATE_PATIENT);
                }
            });


        } else if(tag == INDICATOR_CALL_SEND_DATA_CONSUL) {
            // Success of the first submit. cc_photo may be JSON null when no photo was sent, and
            // it becomes "". The second request starts right away.
            showLoading();
            JsonObject data = response.body().get("data").getAsJsonObject();
            if(data.get("cc_photo").isJsonNull()){
                fotoPendukung="";
            }else {
                fotoPendukung = data.get("cc_photo").getAsString();
            }
            initApiCall(INDICATOR_CALL_REQ_CONSUL);
        } else if(tag == INDICATOR_CALL_REQ_CONSUL){
            // Success of the second submit opens the waiting room with the consultation id. This
            // activity is not finished.
            dismissLoading();
            Intent intent = new Intent(act(),RuangTungguKonsultasiActivity.class);
            intent.putExtra("EXTRA_KONSUL_ID",idConsul);
            startActivity(intent);
        } else {
            super.doOnApiCallSuccess(tag, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int tag) {
        // Without an account this branch builds nothing and falls through to super.getCall at the
        // end.
        if (tag == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            if (account != null) {
                return getApiService().getAddressList(account.getID());
            }
        } else if(tag == INDICATOR_CALL_LOAD){
            return getApiService().profil(account.getID());
        } else if(tag == INDICATOR_CALL_LOAD_DATA_PATIENT){
            return getApiService().getPatient(idPasien);
        } else if(tag == INDICATOR_CALL_SEND_DATA_CONSUL){
            // The checkbox and vital-sign fields are read again at build time, not taken from the
            // values captured by the continue button.
            int suratValue = checkBox.isChecked()?1:0;
            String temperature = editTextSuhu.getText().toString();
            String tensionDiastole = editTextDiastole.getText().toString();
            String tensionSystole = editTextSystole.getText().toString();
            idConsul=getIntent().getStringExtra(INDICATOR_EXTRA_CONSUL_ID);
            RequestBody fotoRequestBody = null;
            // The chosen image file is sent as an image/jpeg part. With no image, a null part is
            // passed.
            if(selectedImagePath != null) {
                String[] split = selectedImagePath.split(Pattern.quote("/"));
                String foto = null;
                if (split.length > 0) {
                    foto = split[split.length - 1];
                }

                File image = new File(selectedImagePath);
                fotoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
            }
            // A missing consultation id shows a message and returns super.getCall's result instead
            // of building the upload.
            if(idConsul == null){
                DebugUtils.getInstance().v(getTag(), "id consul null");
                new MessageHelper(this).setMessage("ID Konsul tidak valid").show();
                return super.getCall(tag);
            } else {
                // Every form value goes as a text/plain part in the order sendComplaint takes
                // them. The address id is 0 if the spinner never fired a selection.
                return  getApiService().sendComplaint(
                        fotoRequestBody,
                        RequestBody.create(MediaType.parse("text/plain"), idPasien),
                        RequestBody.create(MediaType.parse("text/plain"), editTextBb.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), temperature),
                        RequestBody.create(MediaType.parse("text/plain"), tensionDiastole),
                        RequestBody.create(MediaType.parse("text/plain"), tensionSystole),
                        RequestBody.create(MediaType.parse("text/plain"), editTextComplain.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), lamaKeluhanSpinner.getSelectedItem().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), editTextRiwayatObat.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), editTextAllergy.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(suratValue)),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addressId)),
                        RequestBody.create(MediaType.parse("text/plain"), idConsul),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(account.getID()))
                );
            }
        }else if(tag == INDICATOR_CALL_REQ_CONSUL){
            // Every parse in this call needs numeric text: the age string set from the patient
            // load, the weight field, the selected duration item and idConsul. The button handler
            // checks that weight parses, with a comma read as the decimal point.
            int suratValue = checkBox.isChecked()?1:0;
            String temperature = editTextSuhu.getText().toString();
            String tensionDiastole = editTextDiastole.getText().toString();
            String tensionSystole = editTextSystole.getText().toString();
            // Sends the same form values as plain parameters without the file. It refers to the
            // photo by the name the first call returned.
            return  getApiService().requestConsul(
                    Integer.parseInt(usiaPasien),
                    Double.parseDouble(editTextBb.getText().toString().replace(',', '.')),
                    temperature,
                    tensionDiastole,
                    tensionSystole,
                    editTextComplain.getText().toString(),
                    Integer.parseInt(lamaKeluhanSpinner.getSelectedItem().toString()),
                    editTextRiwayatObat.getText().toString(),
                    editTextAllergy.getText().toString(),
                    fotoPendukung,
                    suratValue,
                    addressId,
                    Integer.parseInt(idConsul),
                    String.valueOf(account.getID())
            );
        }
        return super.getCall(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on request code. The patient branch reloads whatever the result code, and the
        // API 33 picker branch checks only that data is present.
        if(requestCode == INDICATOR_UPDATE_PATIENT){
            initApiCall(INDICATOR_CALL_LOAD_DATA_PATIENT);
        }
        else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            if(data != null) {
                Uri uri = data.getData();
                // getRealPathFromURI turns the picker's content URI into a file path. This branch
                // does not call doProcessImage, so the file is uploaded as picked.
                String path = getRealPathFromURI(uri);
                File file = new File(path);
                DebugUtils.getInstance().v("selected image uri:" + uri);

                selectedImagePath = file.toString();
                DebugUtils.getInstance().v("selected image:" + selectedImagePath);
                // Only the last path segment is shown, for example ".../DCIM/IMG_1.jpg" gives
                // "IMG_1.jpg". The default name is kept only if the split yields nothing.
                String[] split = selectedImagePath.split(Pattern.quote("/"));
                imageName = "foto pendukung.png";
                if (split.length > 0) {
                    imageName = split[split.length-1];
                }

                imageName = imageName.trim();

                textFile.setText(imageName);
            }
        } else if(requestCode == INDICATOR_INTENT_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The library picker result goes through processImage with confirmation on, and the
            // preview's OK then arrives as INDICATOR_INTENT_DISPLAY_IMAGE.
            List<Image> images = ImagePicker.getImages(data);
            processImage(images, true);
        } else if(requestCode == INDICATOR_INTENT_DISPLAY_IMAGE && resultCode == Activity.RESULT_OK) {
            doProcessImage();
        }
    }

    /**
     * A null or empty list shows the resep_exception message. Otherwise only the first image is
     * used. With confirmation, ResepDisplayDialog previews the path before doProcessImage runs.
     * Without it, doProcessImage is posted to the main looper. Within this file it is called only
     * with confirmation on.
     */
    private void processImage(List<Image> images, boolean isConfirmUpload) {
        DebugUtils.getInstance().v(getTag(), "processImage: ");
        if(images == null || images.size() <= 0) {
            DebugUtils.getInstance().v(getTag(), "Image is invalid");
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        } else {
            Image firstimage = images.get(0);
            selectedImagePath = firstimage.getPath();
            if(isConfirmUpload) {
                Intent displayImage = new Intent(act(), ResepDisplayDialog.class);
                displayImage.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(displayImage, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        doProcessImage();
                    }
                });
            }
        }
    }

}
