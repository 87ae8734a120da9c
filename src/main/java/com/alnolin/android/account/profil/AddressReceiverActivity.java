/*
 * Collects the receiver's prefix, first and last name and phone for an address passed in the
 * launching intent, saves it through the API and returns it to the caller. onCreate reads the
 * logged-in account and the incoming CheckoutAddress, registers four InputFields with the base
 * class and wires the button to inputFieldAction. inputFieldAction validates, shows progress and
 * starts call 1; getCall builds the request from the fields plus the incoming address's location
 * parts. On success a new CheckoutAddress carrying the returned id is put back into the same
 * intent as RESULT_OK data before finishing.
 */
package com.alnolin.android.account.profil;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddressReceiverActivity extends ApiSupportedActivity {

    public InputField prefixField, nameField, lastNameField, phoneField;

    public Account account;
    public CheckoutAddress checkoutAddress;

    /**
     * Routes getCall and doOnApiCallSuccess; any other indicator falls through to the base class.
     */
    public final int INDICATOR_CALL_SAVE_ADDRESS = 1;

    public List<InputField> fieldList = new ArrayList<>();

    /**
     * The same key reads the incoming address and writes the saved one into the result.
     */
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";

    /**
     * Same view as phoneField's editor, kept separately for the watcher added below.
     */
    public PrefixSuffixEditText phoneNumberWithPrefixEdittext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_receiver_activity);
        DebugUtils.getInstance().v("onCreate: AddressReceiverActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.address_receiver_toolbar);
        Button button = (Button) findViewById(R.id.address_receiver_button);

        initToolbar(toolbar, getString(R.string.profil_tab_biodata));

        account = getDbHelper().getLoggedinAccount();

        // Must be present: getCall and doOnApiCallSuccess dereference it without a null check.
        checkoutAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_ADDRESS);

        phoneNumberWithPrefixEdittext = findViewById(R.id.address_receiver_phone);

        prefixField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.address_receiver_prefix))
                .setLayout(findViewById(R.id.address_receiver_prefix_layout))
                .setErrorView(findViewById(R.id.address_receiver_prefix_error))
                .setOptions(AppUtils.getInstance().getPrefixSpinner())
                .setValidation(new Integer[]{0})
                .setLabelResource(R.string.hint_prefix)
                .setDefaultSelection(2);
        // inputFieldList is inherited; every field is added before initInputFields runs so the
        // base class sees all four.
        inputFieldList.add(prefixField);

        nameField = new InputField()
                .setEditor(findViewById(R.id.address_receiver_name))
                .setLayout(findViewById(R.id.address_receiver_name_layout))
                .setValidation(new Integer[]{1, 3})
                .setLabelResource(R.string.hint_name);
        inputFieldList.add(nameField);

        lastNameField = new InputField()
                .setEditor(findViewById(R.id.address_receiver_last_name))
                .setLayout(findViewById(R.id.address_receiver_last_name_layout))
                .setValidation(new Integer[]{1, 3})
                .setLabelResource(R.string.hint_last_name);
        inputFieldList.add(lastNameField);

        phoneField = new InputField()
                .setEditor(findViewById(R.id.address_receiver_phone))
                .setLayout(findViewById(R.id.address_receiver_phone_layout))
                .setValidation(new Integer[]{1, 3, 4})
                .setLabelResource(R.string.hint_phone);
        inputFieldList.add(phoneField);
        // This watcher and the one added below are both attached to the same phone view and both
        // run on each change.
        phoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(phoneField.getEditor()));

        // Called only after all four fields are registered.
        initInputFields(true);

        phoneNumberWithPrefixEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the country code is added on save, so a typed leading "0" or "62" is cleared
                if (phoneNumberWithPrefixEdittext.getText().toString().matches("^0") || phoneNumberWithPrefixEdittext.getText().toString().matches("^62")) {
                    // Clearing the text re-enters this watcher with "", which matches neither
                    // pattern, so it stops there.
                    phoneNumberWithPrefixEdittext.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldAction();
            }
        });
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // A failed validation or a missing account returns without a dialog or network call.
        if (!validateInputFields(false)) return;
        if (account == null) {
            return;
        }

        setProgressDialog(1, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_SAVE_ADDRESS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            // The phone is sent as typed, without the "62" that the local copy gets after success.
            return getApiService().profilAddAddress(account.getID(),
                    prefixField.getText(), nameField.getText(), lastNameField.getText(), phoneField.getText(),
                    checkoutAddress.getCountryId(), checkoutAddress.getProvinceId(), checkoutAddress.getCityId(), checkoutAddress.getDistrictId(), checkoutAddress.getVillageId(),
                    checkoutAddress.getZipCode(act()), checkoutAddress.getLatitude(), checkoutAddress.getLongitude(), checkoutAddress.getAddressNote());
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            // Expects data.address_id as an integer in the body; a missing member would throw
            // here.
            int addressId = response.body().get("data").getAsJsonObject().get("address_id").getAsInt();
            // Example: a typed "812345" is stored as "62812345".
            String phone = "62"+phoneField.getText().trim();

            // Location ids, note, coordinates and detail come from the incoming address; only the
            // id, names and phone come from this screen and the response.
            checkoutAddress = new CheckoutAddress(addressId, prefixField.getText(), nameField.getText(), lastNameField.getText(), phone, checkoutAddress.getCountryId(), checkoutAddress.getProvinceId(), checkoutAddress.getCityId(), checkoutAddress.getDistrictId(), checkoutAddress.getVillageId(), checkoutAddress.getAddressNote(), checkoutAddress.getLatitude(), checkoutAddress.getLongitude(), true, checkoutAddress.getAddressDetail());

            // Reusing the launching intent as result data overwrites the incoming extra with the
            // saved address.
            getIntent().putExtra(INDICATOR_EXTRA_ADDRESS, checkoutAddress);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
