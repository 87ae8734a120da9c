/*
 * Collects a delivery address (names, phone, detail text and the region fields held by an Address)
 * and saves it through one of several api calls. onCreate reads the account, the selected address
 * and four mode flags from the intent, locks or unlocks the name and phone fields, fills the form
 * through initData and wires the buttons. The save button runs inputFieldAction, which validates
 * the fields and starts a call whose request getCall builds by flag. doOnApiCallSuccess either
 * chains a registration into a profile call or returns the account to the caller with RESULT_OK.
 * The change link can open MapsActivity, and onActivityResult puts the picked location into
 * address.
 */
package com.alnolin.android.apps.account.profile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each save path calls setProgressDialog and initApiCall with one of the flags below. getCall
 * builds the request for a flag and doOnApiCallSuccess handles its reply, and both hand unknown
 * flags to the superclass.
 */
public class AddressEditorActivity extends ApiSupportedActivity {

    /**
     * Call flags: REGISTER is followed by PROFILE on success, while ADD_ADDRESS, UPDATE_ADDRESS
     * and PROFILE each end the screen with a result.
     */
    private static final int INDICATOR_CALL_REGISTER = 1;
    private static final int INDICATOR_CALL_ADD_ADDRESS = 2;
    private static final int INDICATOR_CALL_UPDATE_ADDRESS = 3;
    private static final int INDICATOR_CALL_PROFILE = 4;
    /**
     * Request code for the MapsActivity launch; onActivityResult only reads the returned address
     * when the result carries this code.
     */
    private static final int INDICATOR_INTENT_OPEN_MAPS = 2573;

    AppCompatEditText firstName, lastName, addressDetail;

    PrefixSuffixEditText phoneNumber;
    /**
     * ubah is the clickable text that onCreate wires to either close the screen or open the map
     * picker.
     */
    AppCompatTextView ubah, countryText, provinceText, cityText, districtText, villageText, zipCodeText;
    Button saveButton;
    Account account;
    Address address;
    String[] prefixArray;
    ArrayAdapter<String> prefixAdapter;
    /**
     * Sent as the prefix for adding an address and updating a list entry.
     */
    String prefix = "Kak";
    /**
     * Set from the user_id in the register response and used by the profile call that follows;
     * until then it keeps the int default 0.
     */
    int userId;
    /**
     *
     *   Flags from the intent extras that decide how the form is filled
     *   and which api call is made on save
     * */

    boolean isNewAddress;
    boolean isRegisterAddress;
    boolean isEditAddress;
    boolean isDefaultAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_editor_activity);
        DebugUtils.getInstance().v("onCreate: AddressEditorActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        firstName = findViewById(R.id.et_front_name);
        lastName = findViewById(R.id.et_last_name);
        phoneNumber = findViewById(R.id.et_phone_number);
        ubah = findViewById(R.id.tv_ubah);
        countryText = findViewById(R.id.tv_country_content);
        provinceText = findViewById(R.id.tv_province_content);
        cityText = findViewById(R.id.tv_city_content);
        districtText = findViewById(R.id.tv_district_content);
        villageText = findViewById(R.id.tv_village_content);
        zipCodeText = findViewById(R.id.tv_zip_content);
        addressDetail = findViewById(R.id.et_address_content);
        saveButton = findViewById(R.id.btn_save);
        // From API 33 the typed getParcelableExtra is used, and older versions only have the
        // untyped form. A missing account extra falls back to the logged-in account from the local
        // database.
        if (Build.VERSION.SDK_INT >= 33) {
            account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT", Account.class);
        } else {
            account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
        }
        if (account == null){
            account = getDbHelper().getLoggedinAccount();
        }
        isRegisterAddress = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS",false);
        isDefaultAddress = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS",false);
        isNewAddress = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS",false);
        isEditAddress = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS",false);
        // The form code below reads this address without a null check, so every mode expects the
        // extra to be present.
        address = getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");

        prefixArray = getResources().getStringArray(R.array.prefix_array);
        prefixAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, prefixArray);
        prefixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Accepts only phone text that starts with 8: any non-empty text with another first
        // character shows a toast and clears the field. Clearing fires onTextChanged again with
        // empty text, which passes the check, so it does not repeat.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (phoneNumber.getText() != null && !phoneNumber.getText().toString().isEmpty() && !phoneNumber.getText().toString().startsWith("8")){
                    LayoutUtils.getInstance().customToast(AddressEditorActivity.this, "Harus dimulai dengan angka 8");
                    phoneNumber.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Parsed as (id == null && isEditAddress) || isRegisterAddress. Name and phone are locked
        // in two cases: when editing an address with no id, which is saved through
        // profilUpdateAddressUser without them, and when registering, whose request takes them
        // from the account. Every other mode leaves them editable.
        if (address.getId() == null && isEditAddress || isRegisterAddress){
            firstName.setEnabled(false);
            firstName.setFocusable(false);
            lastName.setEnabled(false);
            lastName.setFocusable(false);
            phoneNumber.setEnabled(false);
            phoneNumber.setFocusable(false);
        }else {
            firstName.setEnabled(true);
            firstName.setFocusable(true);
            lastName.setEnabled(true);
            lastName.setFocusable(true);
            phoneNumber.setEnabled(true);
            phoneNumber.setFocusable(true);
        }

        
            // Name and phone are only copied from the address in edit and register modes; for a
            // new address those fields start empty while the region fields are still filled.
            initData(isEditAddress || isRegisterAddress );


        String title = "Address";
        if (isNewAddress || isRegisterAddress){
            title = "Tambah Alamat";
        }
        // Edit mode takes precedence for the title; otherwise new and register modes get the add
        // title and any other mode keeps the default.
        initToolbar(toolbar, isEditAddress ? "Ubah Alamat" : title, true);


        initInputFields();

        // In new or register mode the change link closes the screen. In edit mode it opens
        // MapsActivity at the current coordinates and waits for the picked address under
        // INDICATOR_INTENT_OPEN_MAPS.
        ubah.setOnClickListener(v -> {
            if (isNewAddress || isRegisterAddress){
                finish();
            }
            if (isEditAddress){
                Intent intent = new Intent(act(), MapsActivity.class);
                intent.putExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS",true);
                intent.putExtra("EXTRA_MAP_LATITUDE", address.getLatitude());
                intent.putExtra("EXTRA_MAP_LONGITUDE", address.getLongitude());
                startActivityForResult(intent, INDICATOR_INTENT_OPEN_MAPS);
            }
        });
        // Save only validates and starts a request; the screen closes later in doOnApiCallSuccess.
        saveButton.setOnClickListener(v -> inputFieldAction());

    }

    /**
     * Writes the address into the form. With fillNameAndPhone false the name and phone fields keep
     * what the user typed, which is how onActivityResult refreshes the region without losing
     * edits.
     */
    private void initData(Boolean fillNameAndPhone){
        if (fillNameAndPhone){
            firstName.setText(address.getName());
            lastName.setText(address.getLastName());
            // The stored mobile phone is shown after passing through getPhoneWithoutPrefix; the
            // add and list-update calls put "62" in front of the typed number again.
            phoneNumber.setText(DataUtils.getInstance().getPhoneWithoutPrefix(address.getMobilePhone()));
        }
        addressDetail.setText(address.getAddress());
        countryText.setText(address.getNegara());
        provinceText.setText(address.getProvinsi());
        cityText.setText(address.getKota());
        districtText.setText(address.getKecamatan());
        villageText.setText(address.getVillage());
        zipCodeText.setText(address.getZipCode());
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a non-dismissable
     * dialog whose OK button focuses that field. Only when all checks pass does it pick and start
     * one api call.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        // The phone is trimmed before the checks, so spaces alone count as empty; the names and
        // the address detail are not trimmed.
        String phone = "";
        if (phoneNumber.getText() != null){
            phone = phoneNumber.getText().toString().trim();
        }
        if (firstName.getText() == null || firstName.getText().toString().isEmpty()) {
            new MessageHelper(this)
                    .setMessage("Nama Depan harus diisi.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        firstName.requestFocus();
                    }).show();
            return;
        }
        if (lastName.getText() == null ||lastName.getText().toString().isEmpty()) {
            new MessageHelper(this)
                    .setMessage("Nama Belakang harus diisi.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        lastName.requestFocus();
                    }).show();
            return;
        }
        if (phone.isEmpty()) {
            new MessageHelper(this)
                    .setMessage("Nomor telepon harus diisi.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        phoneNumber.requestFocus();
                    }).show();
            return;
        }
        // The minimum phone length comes from the config table and defaults to "0", which lets any
        // non-empty number through. With a minimum of 9, "81234567" (8 digits) is rejected and
        // "812345678" passes.
        int minPhone = Integer.parseInt(getDbHelper().getConfigParam("phone_number_min_length", "0"));
        if (phone.length() < minPhone) {
            new MessageHelper(this)
                    .setMessage("Nomor Telepon harus sama atau lebih dari " + minPhone + " digit.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        phoneNumber.requestFocus();
                    }).show();
            return;
        }
        if (addressDetail.getText() == null || addressDetail.getText().toString().isEmpty()) {
            new MessageHelper(this)
                    .setMessage("Detail alamat harus diisi.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        addressDetail.requestFocus();
                    }).show();
            return;
        }else if (addressDetail.getText().length() < 10){
            new MessageHelper(this)
                    .setMessage("Alamat harus memiliki minimal 10 karakter.")
                    .setDismissable(false)
                    .setOkButton("OK", (dialog, which) -> {
                        addressDetail.requestFocus();
                    }).show();
            return;
        }


        // Call choice: register without default goes to REGISTER, and a new address without
        // default goes to ADD_ADDRESS. Every other combination, including any default-address case
        // and edit mode, goes to UPDATE_ADDRESS.
        if (isRegisterAddress && !isDefaultAddress){
            // from register non default address
            setProgressDialog(INDICATOR_CALL_REGISTER, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_REGISTER);
        }else {
            if (isNewAddress && !isDefaultAddress){
                setProgressDialog(INDICATOR_CALL_ADD_ADDRESS, getString(R.string.loading));
                initApiCall(INDICATOR_CALL_ADD_ADDRESS);

            }else {
                setProgressDialog(INDICATOR_CALL_UPDATE_ADDRESS, getString(R.string.loading));
                initApiCall(INDICATOR_CALL_UPDATE_ADDRESS);
            }
        }

    }

    /**
     * Builds the Retrofit call for a flag from the current account, the address and the form's
     * text. The address detail always comes from the form, while region ids and coordinates come
     * from address.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected Call<JsonObject> getCall(int flag) {
        switch (flag) {
            case INDICATOR_CALL_REGISTER: {

                // The birth date is split on dashes and its parts are sent as year, month and day
                // in that order, so "1990-05-17" gives year 1990, month 05 and day 17. With fewer
                // than three parts no date fields are sent.
                String[] bdArr = null;
                if (account.getBirthDate() != null) {
                    bdArr = account.getBirthDate().split("-");
                }

                Map<String, Object> formFields = new HashMap<>();
                formFields.put("data[username]", account.getUsername());
                formFields.put("data[password]", account.getPassword());
                formFields.put("data[name]", account.getName());
                formFields.put("data[last_name]", account.getLastName());
                formFields.put("data[mobile_phone]", account.getMobilePhone());
                formFields.put("data[gender]", account.getGender());
                formFields.put("data[source]", "ANDROID");
                if (bdArr != null && bdArr.length > 2) {
                    formFields.put("data[year]", bdArr[0]);
                    formFields.put("data[month]", bdArr[1]);
                    formFields.put("data[day]", bdArr[2]);
                }
                formFields.put("data[prefix]", account.getPrefix());
                if (account.getReferralCode() != null) {
                    formFields.put("data[referral_code]", account.getReferralCode());
                }

                // Optional location fields are only put into the form map when non-null, so absent
                // values are left out of the request rather than sent empty.
                if(address.getLatitude() != null) {
                    formFields.put("data[latitude]", address.getLatitude());
                }
                if(address.getLongitude() != null) {
                    formFields.put("data[longitude]", address.getLongitude());
                }

                if(address.getCountryId() != null) {
                    formFields.put("data[country_id]", address.getCountryId());
                }
                if(address.getProvinceId() != null) {
                    formFields.put("data[province_id]", address.getProvinceId());
                }
                if(address.getCityId() != null) {
                    formFields.put("data[city_id]", address.getCityId());
                }
                if(address.getDistrictId() != null) {
                    formFields.put("data[district_id]", address.getDistrictId());
                }
                if(address.getVillageId() != null) {
                    formFields.put("data[village_id]", address.getVillageId());
                }
                if(address.getVillage() != null) {
                    formFields.put("data[village]", address.getVillage());
                }
                if(address.getZipCode()!= null) {
                    formFields.put("data[zip_code]", address.getZipCode());
                }
                // The register request combines the account data from the earlier step with this
                // screen's address in one form.
                formFields.put("data[address]", String.valueOf(addressDetail.getText()));

                return getApiService().register(formFields);

            }
            case INDICATOR_CALL_ADD_ADDRESS:{
                // A missing account or user id sends user id 0. The phone is sent as "62" followed
                // by the typed number after getPhoneWithoutPrefix.
                return getApiService().profilAddAddress(
                        account != null && account.getUserId() != null ?
                                account.getUserId() : 0,
                        prefix,
                        String.valueOf(firstName.getText()),
                        String.valueOf(lastName.getText()),
                        "62" + DataUtils.getInstance().getPhoneWithoutPrefix(String.valueOf(phoneNumber.getText())),
                        address.getCountryId(),
                        address.getProvinceId(),
                        address.getCityId(),
                        address.getDistrictId(),
                        address.getVillage(),
                        address.getZipCode(),
                        String.valueOf(addressDetail.getText()),
                        address.getLatitude(),
                        address.getLongitude()
                );
            }
            case INDICATOR_CALL_UPDATE_ADDRESS:
                // An address without an id is updated through the user-level call, which sends the
                // account's prefix and no name or phone. An address with an id updates that list
                // entry with the form's name and phone and the prefix field.
                if (address.getId() == null) {
                    return getApiService().profilUpdateAddressUser(
                            account != null && account.getUserId() != null ? account.getUserId() : 0,  //user_id
                            account.getPrefix(),
                            address.getCountryId(),
                            address.getProvinceId(),
                            address.getCityId(),
                            address.getDistrictId(),
                            address.getVillage(),
                            address.getZipCode(),
                            String.valueOf(addressDetail.getText()),
                            address.getLatitude(),
                            address.getLongitude()
                    );

                } else {
                    return  getApiService().profilUpdateAddressList(
                            address.getId(),
                            prefix,
                            String.valueOf(firstName.getText()),
                            String.valueOf(lastName.getText()),
                            "62" + DataUtils.getInstance().getPhoneWithoutPrefix(String.valueOf(phoneNumber.getText())),
                            address.getCountryId(),
                            address.getProvinceId(),
                            address.getCityId(),
                            address.getDistrictId(),
                            address.getVillage(),
                            address.getZipCode(),
                            String.valueOf(addressDetail.getText()),
                            address.getLatitude(),
                            address.getLongitude()
                    );

                }
            // Fetches the profile for the user id saved from the register reply.
            case INDICATOR_CALL_PROFILE:
                return getApiService().profil(userId);
            default:
                return super.getCall(flag);
        }
    }

    /**
     * A register reply is chained into a profile call; add, update and profile replies end the
     * screen.
     */
    @Override
    protected void doOnApiCallSuccess(int flag, Response<JsonObject> response) {
        switch (flag) {
            case INDICATOR_CALL_REGISTER:
                // user_id is read from the body with Gson as an int; an empty body makes
                // requireNonNull throw.
                userId = AppUtils.getInstance().gsonFormatter().fromJson(
                        Objects.requireNonNull(response.body()).get("user_id"),
                        int.class
                );
                setProgressDialog(INDICATOR_CALL_PROFILE, getString(R.string.loading));
                initApiCall(INDICATOR_CALL_PROFILE);
                break;
            case INDICATOR_CALL_ADD_ADDRESS:
            case INDICATOR_CALL_UPDATE_ADDRESS:
            case INDICATOR_CALL_PROFILE:
                LayoutUtils.getInstance().customToast(this, "Sukses!");
                // address_string falls back to an empty string when the body or the key is
                // missing.
                String addressString = response.body() != null && response.body().has("address_string") ? response.body().get("address_string").getAsString(): "";
                Intent intent = new Intent();
                // After registration the account is rebuilt from the earlier account fields, the
                // user id field and this screen's address, with null coordinates stored as 0; the
                // detail text fills two of its fields. Other modes return the account unchanged.
                if (isRegisterAddress){

                    account = new Account(
                            userId,
                            account.getUsername(),
                            account.getPassword(),
                            address.getCountryId(),
                            address.getProvinceId(),
                            address.getCityId(),
                            address.getDistrictId(),
                            address.getVillageId(),
                            address.getVillage(),
                            address.getZipCode(),
                            address.getLatitude() != null ? address.getLatitude() : 0,
                            address.getLongitude() != null ? address.getLongitude() : 0,
                            account.getPrefix(),
                            account.getName(),
                            account.getLastName(),
                            account.getGender(),
                            String.valueOf(addressDetail.getText()),
                            account.getMobilePhone(),
                            account.getMobilePhoneVerified(),
                            account.getBirthDate(),
                            account.getReferralCode(),
                            addressString,
                            String.valueOf(addressDetail.getText()),
                            account.isActive()
                    );

                }
                // The caller gets the account under the same extra key this screen reads in
                // onCreate.
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.doOnApiCallSuccess(flag, response);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying the maps request code is handled here.
        if (resultCode == RESULT_OK && requestCode == INDICATOR_INTENT_OPEN_MAPS) {
            Address addressTemp = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
            if(addressTemp != null){
                // The new Address keeps id, prefix, name, last name and phone from the current one
                // and takes each location field from the map result. Because the id is kept, a
                // later update still targets the same list entry. The final argument is false.
                address = new Address(
                        address.getId(),
                        address.getPrefix(),
                        address.getName(),
                        address.getLastName(),
                        address.getMobilePhone(),
                        addressTemp.getCountryId(),
                        addressTemp.getProvinceId(),
                        addressTemp.getCityId(),
                        addressTemp.getDistrictId(),
                        addressTemp.getVillageId(),
                        addressTemp.getVillage(),
                        addressTemp.getAddress(),
                        addressTemp.getZipCode(),
                        addressTemp.getLatitude(),
                        addressTemp.getLongitude(),
                        addressTemp.getNegara(),
                        addressTemp.getProvinsi(),
                        addressTemp.getKota(),
                        addressTemp.getKecamatan(),
                        addressTemp.getAddressString(),
                        false
                );
            }
            // Runs even when no address came back, which redisplays the current region; false
            // keeps any name and phone the user has edited.
            initData(false);
            }
        }
}
