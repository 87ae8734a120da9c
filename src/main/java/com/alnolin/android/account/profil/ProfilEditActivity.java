/*
 * Edits a saved address (and for non-main addresses, the contact name and phone attached to it),
 * then hands the updated address back to the caller. onCreate fills the form from intent extras
 * and a parceled CheckoutAddress. The map button runs the inherited map flow, and its success
 * callback sends a SAVE_ADDRESS call. The save button validates the fields and sends a
 * SAVE_PROFILE call. getCall picks the endpoint for each call type from mainAddress.
 * doOnApiCallSuccess reads the inherited location fields (countryId through villageId,
 * addressNote, latLng), refreshes the labels and builds checkoutAddress, which is returned as the
 * activity result after a profile save or on back press.
 */
package com.alnolin.android.account.profil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.konsultasi.FormKonsultasiActivity;
import com.alnolin.android.map.BaseLocation;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilEditActivity extends MapSupportedActivity {
    /**
     * Intent extra keys under which callers pass the address being edited, its location names and
     * coordinates, and the screen it was opened from.
     */
    public static final String SHOW_OPTIONS = "SHOW_OPTIONS";
    public static final String INDICATOR_EXTRA_MAIN_ADDRESS = "INDICATOR_EXTRA_MAIN_ADDRESS";
    public static final String INDICATOR_EXTRA_COMPLETE_ADDRESS = "INDICATOR_EXTRA_COMPLETE_ADDRESS";
    public static final String INDICATOR_EXTRA_IS_FROM_CONSUL = "INDICATOR_EXTRA_IS_FROM_CONSUL";
    public static final String INDICATOR_EXTRA_IS_FROM_LIST_ADDRESS = "INDICATOR_EXTRA_IS_FROM_LIST_ADDRESS";
    public static final String INDICATOR_EXTRA_RECYCLER_DATA = "INDICATOR_EXTRA_RECYCLER_DATA";
    public static final String INDICATOR_EXTRA_RECYCLER_POSITION = "INDICATOR_EXTRA_RECYCLER_POSITION";
    public static final String INDICATOR_EXTRA_COUNTRY = "INDICATOR_EXTRA_COUNTRY";
    public static final String INDICATOR_EXTRA_PROVINCE = "INDICATOR_EXTRA_PROVINCE";
    public static final String INDICATOR_EXTRA_CITY = "INDICATOR_EXTRA_CITY";
    public static final String INDICATOR_EXTRA_DISTRICT = "INDICATOR_EXTRA_DISTRICT";
    public static final String INDICATOR_EXTRA_VILLAGE = "INDICATOR_EXTRA_VILLAGE";
    public static final String INDICATOR_EXTRA_ZIP = "INDICATOR_EXTRA_ZIP";
    public static final String INDICATOR_EXTRA_FIRST_NAME = "INDICATOR_EXTRA_FIRST_NAME";
    public static final String INDICATOR_EXTRA_LAST_NAME = "INDICATOR_EXTRA_LAST_NAME";
    public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
    public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
    public static final String INDICATOR_EXTRA_MOBILE_PHONE = "INDICATOR_EXTRA_MOBILE_PHONE";
    public static final String INDICATOR_EXTRA_ID_PASIEN = "INDICATOR_EXTRA_ID_PASIEN";
    public static final String INDICATOR_EXTRA_ID_CONSUL = "INDICATOR_EXTRA_ID_CONSUL";

    /**
     * Call-type ids passed to setProgressDialog and initApiCall and matched again in getCall,
     * doOnApiCallSuccess and doOnApiCallFail to tell the two saves apart.
     */
    public static final int INDICATOR_CALL_SAVE_ADDRESS = 1;
    public static final int INDICATOR_CALL_SAVE_PROFILE = 2;

    /**
     * Stays null until a save succeeds; onBackPressed reads null as "nothing saved" and then sets
     * no result unless the screen came from a consultation.
     */
    public CheckoutAddress checkoutAddress;
    /**
     * Address parceled in by the caller; it is dereferenced whenever the complete-address extra is
     * absent, and it supplies the location ids and coordinates when a profile save follows no
     * address change.
     */
    public CheckoutAddress checkoutAddressOld;
    public ScrollView scrollView;
    public InputField prefixEdit;
    public InputField firstNameField;
    public InputField lastNameField;
    public InputField phoneField;
    public InputField addressNoteField;
    public TextView countryText;
    public TextView provinceText;
    public TextView cityText;
    public TextView districtText;
    public TextView villageText;
    public TextView zipCodeText;
    public LinearLayout mapButton;
    public Button saveButton;

    /**
     * Values shown when the screen opened; latitudeOld and longitudeOld also seed the map picker.
     */
    public String firstNameOld;
    public String lastNameOld;
    public String mobilePhoneOld;
    public String addressNoteOld;
    public String countryOld;
    public String provinceOld;
    public String cityOld;
    public String districtOld;
    public String villageOld;
    public String zipCodeOld;
    public double latitudeOld;
    public double longitudeOld;
    public Boolean mainAddress;
    public int addressID;
    /**
     * Holds "true" or "false" as text and is compared with equals, never parsed.
     */
    public String isCompleteAddress;
    public int recyclerPosition;
    /**
     * Set by a successful address save so a later profile save builds its result from the new
     * location instead of from checkoutAddressOld.
     */
    public Boolean isChangeAddress = false;
    public Account account;

    /**
     * Decide which screen onBackPressed reopens before closing this one.
     */
    public boolean fromConsul;
    public boolean fromListAddress;
    public String idPasien;
    public String idConsul;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_edit_profil_activity);
        DebugUtils.getInstance().v("onCreate: ProfilEditActivity");

        Toolbar toolbar = findViewById(R.id.edit_profil_toolbar);
        countryText = findViewById(R.id.edit_profil_text_country);
        provinceText = findViewById(R.id.edit_profil_text_province);
        cityText = findViewById(R.id.edit_profil_text_city);
        districtText = findViewById(R.id.edit_profil_text_district);
        villageText = findViewById(R.id.edit_profil_text_village);
        zipCodeText = findViewById(R.id.edit_profil_text_zip);
        mapButton = findViewById(R.id.edit_profil_button_map);
        saveButton = findViewById(R.id.edit_profil_button_save);
        scrollView = findViewById(R.id.edit_profil_scrollview);
        // Its ID is the key for the main-address endpoints in getCall.
        account = getDbHelper().getLoggedinAccount();

        mainAddress = this.getIntent()
            .getBooleanExtra(ProfilEditActivity.INDICATOR_EXTRA_MAIN_ADDRESS, false);
        isCompleteAddress = this.getIntent()
            .getStringExtra(ProfilEditActivity.INDICATOR_EXTRA_COMPLETE_ADDRESS);
        fromConsul = this.getIntent()
            .getBooleanExtra(ProfilEditActivity.INDICATOR_EXTRA_IS_FROM_CONSUL, false);
        fromListAddress = this.getIntent()
            .getBooleanExtra(ProfilEditActivity.INDICATOR_EXTRA_IS_FROM_LIST_ADDRESS, false);
        idPasien =  this.getIntent().getStringExtra(ProfilEditActivity.INDICATOR_EXTRA_ID_PASIEN);
        idConsul = this.getIntent().getStringExtra(ProfilEditActivity.INDICATOR_EXTRA_ID_CONSUL);
        // Default selection 2 applies only when no stored prefix matches the mapping further down.
        prefixEdit = new InputField(Spinner.class)
            .setEditor(findViewById(R.id.edit_profil_prefix))
            .setLayout(findViewById(R.id.edit_profil_prefix_layout))
            .setErrorView(findViewById(R.id.edit_profil_prefix_error)).setOptions(
                AppUtils.getInstance().getPrefixSpinner()).setValidation(
                0).setLabelResource(R.string.hint_prefix)
            .setDefaultSelection(2);
        inputFieldList.add(prefixEdit);
        firstNameField = new InputField().setEditor(findViewById(R.id.edit_profil_first_name))
            .setLayout(findViewById(R.id.edit_profil_first_name_layout))
            .setValidation(1).setLabelResource(R.string.hint_name);
        inputFieldList.add(firstNameField);
        lastNameField = new InputField().setEditor(findViewById(R.id.edit_profil_last_name))
            .setLayout(findViewById(R.id.edit_profil_last_name_layout))
            .setValidation(1).setLabelResource(R.string.hint_name);
        inputFieldList.add(lastNameField);
        phoneField = new InputField().setEditor(findViewById(R.id.edit_profil_mobile_phone))
            .setLayout(findViewById(R.id.edit_profil_mobile_phone_layout))
            .setValidation(1, 4).setLabelResource(R.string.hint_phone);
        inputFieldList.add(phoneField);
        addressNoteField = new InputField().setEditor(findViewById(R.id.edit_profil_keterangan))
            .setLayout(findViewById(R.id.edit_profil_keterangan_layout))
            .setValidation(1).setLabelResource(R.string.map_hint_address_note);
        inputFieldList.add(addressNoteField);

        // The main-address endpoints in getCall never send first name, last name or phone, so
        // these editors are locked to keep the user from editing values that would not be saved.
        if (mainAddress) {
            firstNameField.getEditor().setEnabled(false);
            lastNameField.getEditor().setEnabled(false);
            phoneField.getEditor().setEnabled(false);
            firstNameField.getEditor().setFocusable(false);
            lastNameField.getEditor().setFocusable(false);
            phoneField.getEditor().setFocusable(false);

        }

        checkoutAddressOld = this.getIntent()
            .getParcelableExtra(INDICATOR_EXTRA_RECYCLER_DATA);
        recyclerPosition = this.getIntent().getIntExtra(INDICATOR_EXTRA_RECYCLER_POSITION, 0);

        // Only the extra's presence counts here, not its text: an extra of "false" is non-null and
        // still yields "true".
        if (this.getIntent().getStringExtra(INDICATOR_EXTRA_COMPLETE_ADDRESS) == null) {
            isCompleteAddress = "false";
        }
        else {
            isCompleteAddress = "true";
        }
        // Prefill path: checkoutAddressOld must be non-null here. Location names come from
        // separate extras, and missing coordinates default to 0, which later stops the map button
        // from seeding a position.
        if (!isCompleteAddress.equals("true")) {
            addressID = checkoutAddressOld.getId();

            firstNameOld = checkoutAddressOld.getNameOnly();
            lastNameOld = checkoutAddressOld.getLastName();
            mobilePhoneOld = checkoutAddressOld.getMobilePhone();
            addressNoteOld = checkoutAddressOld.getAddressNote();

            countryOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_COUNTRY);
            provinceOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_PROVINCE);
            cityOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_CITY);
            districtOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_DISTRICT);
            villageOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_VILLAGE);
            zipCodeOld = this.getIntent().getStringExtra(INDICATOR_EXTRA_ZIP);
            latitudeOld = this.getIntent().getDoubleExtra(INDICATOR_EXTRA_LATITUDE, 0);
            longitudeOld = this.getIntent().getDoubleExtra(INDICATOR_EXTRA_LONGITUDE, 0);

            // Case-insensitive mapping to spinner positions: "Bp" gives 0, "Ibu" gives 1, "SDRI"
            // gives 3, and any other value keeps position 2. getPrefix must not return null here.
            if (checkoutAddressOld.getPrefix().toLowerCase().equals("bp")) {
                prefixEdit.setDefaultSelection(0);
            }
            else if (checkoutAddressOld.getPrefix().toLowerCase().equals("ibu")) {
                prefixEdit.setDefaultSelection(1);
            }
            else if (checkoutAddressOld.getPrefix().toLowerCase().equals("sdri")) {
                prefixEdit.setDefaultSelection(3);
            }

            firstNameField.getEditor().setText(firstNameOld);
            lastNameField.getEditor().setText(lastNameOld);
            phoneField.getEditor().setText(mobilePhoneOld);
            addressNoteField.getEditor().setText(addressNoteOld);

            countryText.setText(countryOld);
            provinceText.setText(provinceOld);
            cityText.setText(cityOld);
            districtText.setText(districtOld);
            villageText.setText(villageOld);
            zipCodeText.setText(zipCodeOld);
        }

        initToolbar(toolbar, "Ubah Alamat");
        initInputFields();

        // Complete-address path: names and phone come from extras and the map opens at once. The
        // phone extra is stored without its leading zero, so "8123" is shown as "08123".
        if(isCompleteAddress.equals("true")){
            firstNameField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_FIRST_NAME));
            lastNameField.getEditor().setText(this.getIntent().getStringExtra(INDICATOR_EXTRA_LAST_NAME));
            phoneField.getEditor().setText("0" + this.getIntent().getStringExtra(INDICATOR_EXTRA_MOBILE_PHONE));
            DebugUtils.getInstance().v("cek is complete address");
            initUpdateAlamat();
        }

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seed the map with the stored location when one is known
                if (longitudeOld > 0) {
                    // Replaces any stored temporary coordinate with the address's own location
                    // before opening the map. A longitude of 0 (the default when the extra is
                    // missing) or a negative one skips seeding, and both branches still open the
                    // map.
                    getDbHelper().deleteTempLatLong();
                    getDbHelper()
                        .insertTempLatLong(latitudeOld,longitudeOld);
                    initUpdateAlamat();
                }
                else {
                    initUpdateAlamat();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });
    }

    /**
     * Opens the map flow; its successful completion arrives in onMapProcessSuccess.
     */
    public void initUpdateAlamat() {
        initMapActivity();
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        if (!validateInputFields(true)) {
            return;
        }
        setProgressDialog(INDICATOR_CALL_SAVE_PROFILE,
            getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_SAVE_PROFILE);
    }

    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();
        setProgressDialog(INDICATOR_CALL_SAVE_ADDRESS,
            getString(R.string.profil_edit_loading_message));
        initApiCall(INDICATOR_CALL_SAVE_ADDRESS);
    }

    @Override
    public Call<JsonObject> getCall(int callType) {
        if (callType == INDICATOR_CALL_SAVE_ADDRESS) {
            // zipCode is sent as null when the village is unknown or its zip is empty; the
            // short-circuit means getZipCode is called only on a non-null village.
            BaseLocation.Village village = getDbHelper().getVillage(villageId);
            String zipCode;
            if (village == null || (zipCode = village.getZipCode()).isEmpty()) {
                zipCode = null;
            }
            // The main address is keyed by the account ID and sends no name or phone. Other
            // addresses are keyed by addressID and carry the contact fields.
            if (mainAddress) {
                return getApiService().profilUpdateAlamat(account.getID(),
                    prefixEdit.getText(), countryId, provinceId, cityId, districtId,
                    villageId, zipCode, addressNote, latLng.latitude, latLng.longitude);
            }
            return getApiService().profilChangeAddress(addressID, prefixEdit.getText(),
                firstNameField.getText(), lastNameField.getText(),
                phoneField.getText(), countryId, provinceId, cityId, districtId, villageId, zipCode,
                addressNote,
                latLng.latitude, latLng.longitude);
        }
        else if (callType == INDICATOR_CALL_SAVE_PROFILE) {
            // For the main address a profile save sends only the prefix and the note text; other
            // addresses also send names and phone.
            if (mainAddress) {
                return getApiService().profilChangeAddressNote(account.getID(), prefixEdit.getText(),
                    addressNoteField.getText());
            }

            return getApiService().profilChangeAddress(addressID, prefixEdit.getText(),
                firstNameField.getText(), lastNameField.getText(),
                phoneField.getText(), addressNoteField.getText());
        }
        // Any other call type is left to the base activity.
        return super.getCall(callType);
    }

    @Override
    public void doOnApiCallSuccess(int callType, Response<JsonObject> response) {
        // Each id resolves to its stored name, or "" when the id is null, empty or not found in
        // the local database. A found record is looked up twice, once for the test and once for
        // the name.
        String countryName = (countryId != null && !countryId.isEmpty()
            && getDbHelper().getCountry(countryId) != null) ? getDbHelper()
            .getCountry(countryId).getName() : "";
        String provinceName = (provinceId != null && !provinceId.isEmpty()
            && getDbHelper().getProvince(provinceId) != null) ? getDbHelper()
            .getProvince(provinceId).getName() : "";
        String cityName = (cityId != null && !cityId.isEmpty()
            && getDbHelper().getCity(cityId) != null) ? getDbHelper()
            .getCity(cityId).getName() : "";
        String districtName = (districtId != null && !districtId.isEmpty()
            && getDbHelper().getDistrict(districtId) != null) ? getDbHelper()
            .getDistrict(districtId).getName() : "";
        String villageName = "";
        String zipCode = "";
        // Village name and zip stay "" unless the village id resolves locally.
        if (villageId != null && !villageId.isEmpty()) {
            BaseLocation.Village village = getDbHelper().getVillage(villageId);
            if (village != null) {
                villageName = village.getName();
                zipCode = village.getZipCode();
            }
        }

        // Address save: the activity stays open. It refreshes the labels and the note and records
        // the new names as current. It builds checkoutAddress, which is returned only by a later
        // profile save or by back press.
        if (callType == INDICATOR_CALL_SAVE_ADDRESS) {
            isChangeAddress = true;

            addressNoteField.getEditor().setText(addressNote);
            countryText.setText(countryName);
            provinceText.setText(provinceName);
            cityText.setText(cityName);
            districtText.setText(districtName);
            villageText.setText(villageName);
            zipCodeText.setText(zipCode);

            countryOld = countryName;
            provinceOld = provinceName;
            cityOld = cityName;
            districtOld = districtName;
            addressNoteOld = addressNote;

            checkoutAddress = new CheckoutAddress(addressID, prefixEdit.getText(),
                firstNameField.getText(), lastNameField.getText(), phoneField.getText(),
                countryId, provinceId, cityId, districtId, villageId, addressNote, latLng.latitude,
                latLng.longitude, !mainAddress, null);

            Toast.makeText(this, "Berhasil menyimpan alamat", Toast.LENGTH_SHORT).show();
        }
        else if (callType == INDICATOR_CALL_SAVE_PROFILE) {

            // Inherited addressNote is kept in the editor only when the map flow produced one, so
            // a note typed by the user is not overwritten by an empty value.
            if (addressNote != null && !addressNote.isEmpty()) {
                addressNoteField.getEditor().setText(addressNote);
            }
            countryText.setText(countryName);
            provinceText.setText(provinceName);
            cityText.setText(cityName);
            districtText.setText(districtName);
            villageText.setText(villageName);
            zipCodeText.setText(zipCode);

            // After an address change the new location ids and latLng are used; otherwise ids and
            // coordinates come from checkoutAddressOld, while names, phone and note come from the
            // form.
            if(isChangeAddress){

                checkoutAddress = new CheckoutAddress(addressID, prefixEdit.getText(),
                    firstNameField.getText(), lastNameField.getText(), phoneField.getText(),
                    countryId, provinceId, cityId, districtId, villageId,
                    addressNoteField.getText(), latLng.latitude, latLng.longitude, !mainAddress, null);
            }
            else{
                checkoutAddress = new CheckoutAddress(addressID, prefixEdit.getText(), firstNameField.getText(), lastNameField.getText(), phoneField.getText(), checkoutAddressOld.getCountryId(),
                    checkoutAddressOld.getProvinceId(), checkoutAddressOld.getCityId(), checkoutAddressOld.getDistrictId(), checkoutAddressOld.getVillageId(),
                    addressNoteField.getText(),checkoutAddressOld.getLatitude(),checkoutAddressOld.getLongitude(), !mainAddress, null);
            }
            // The address goes back under the literal key "INDICATOR_EXTRA_ADDRESS" together with
            // the row position received on entry, so the caller can replace that row; then the
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("INDICATOR_EXTRA_ADDRESS", checkoutAddress);
            intent.putExtra(INDICATOR_EXTRA_RECYCLER_POSITION, recyclerPosition);
            setResult(Activity.RESULT_OK, intent);

            finish();
        }
        else {
            // Call types other than the two saves go to the base handling.
            super.doOnApiCallSuccess(callType, response);
        }
    }

    @Override
    public void doOnApiCallFail(int callType, String message) {
        // The base failure handling runs first; only a failed address save adds its own toast.
        super.doOnApiCallFail(callType, message);
        if (callType == INDICATOR_CALL_SAVE_ADDRESS) {
            Toast.makeText(this, "Gagal menyimpan alamat", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set when a save produced an address or the screen came from a consultation;
        // in the second case the address extra may be null.
        if(checkoutAddress != null  || fromConsul) {
            Intent intent = new Intent();
            intent.putExtra("INDICATOR_EXTRA_ADDRESS", checkoutAddress);
            intent.putExtra(INDICATOR_EXTRA_RECYCLER_POSITION, recyclerPosition);
            setResult(Activity.RESULT_OK, intent);
        }

        // Starts the consultation form again with the patient and consultation ids passed in on
        // entry.
        if(fromConsul){
            Intent intentConsul = new Intent(act(),FormKonsultasiActivity.class);
            intentConsul.putExtra("INDICATOR_EXTRA_PATIENT_ID",idPasien);
            intentConsul.putExtra("INDICATOR_EXTRA_CONSUL_ID",idConsul);
            startActivity(intentConsul);
        }
        if(fromListAddress){
            // Starts the address list again with position 0.
            Intent intentAddress = new Intent(act(),ListAddressActivity.class);
            intentAddress.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION",0);
            startActivity(intentAddress);
        }

        // Runs last, so the result and any started screen are in place before this activity
        // finishes.
        super.onBackPressed();
    }

}
