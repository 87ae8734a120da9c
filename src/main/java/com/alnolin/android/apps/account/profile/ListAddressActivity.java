/*
 * Shows the account's saved addresses and returns the one the user picks. Each resume shows a
 * loading indicator and reloads the list from the API, so an address added through MapsActivity
 * appears on return. The adapter reports taps through onItemClick, which updates addressSelected,
 * and the save button hands that address back with RESULT_OK. When the activity is opened from
 * checkout, the current address saved in preferences is placed first in the list.
 */
package com.alnolin.android.apps.account.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.adapter.AddressCheckoutAdapter;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class ListAddressActivity extends ApiSupportedActivity implements AddressCheckoutAdapter.OnItemClicked {

    private static final int INDICATOR_CALL_LOAD_DATA_ADDRESS = 1;
    List<Address> listAddress = new ArrayList<>();

    RecyclerView     listAddressRecycler;
    AddressCheckoutAdapter listAddressAdapter;
    LinearLayoutManager     layoutListAddress;

    Account account;
    Button saveButton;
    Toolbar toolbar;
    ImageView buttonAddAddress;
    /**
     * Read from INDICATOR_EXTRA_IS_FROM_CHECKOUT. Only when it is true is addressCurrent loaded
     * and placed at the head of the list.
     */
    boolean isFromCheckout = false;
    Address addressSelected;
    Address addressCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_address_activity);

        DebugUtils.getInstance().v("Create : ListAddressActivity");
        setFirebaseEvent("ListAddressActivity", new Bundle());
        
        listAddressRecycler = findViewById(R.id.list_address_recycler);
        saveButton = findViewById(R.id.list_address_button);
        toolbar = findViewById(R.id.toolbar);
        buttonAddAddress = findViewById(R.id.button_add_address);

        initToolbar(toolbar, "Pilih Alamat", true);

        account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");

        isFromCheckout = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", false);

        if (isFromCheckout) {
            // Parsed from the address_current preference. The default {} gives an Address with no
            // fields set, not null, so the list always gets an entry at position 0.
            addressCurrent = new Gson()
                    .fromJson(PreferenceManager.INSTANCE.getString(this,
                            "address_current",
                            "{}"), Address.class);
        }

        // Initial selection from the caller; it may be null until a load or a tap sets it.
        addressSelected = getIntent().getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");

        listAddressAdapter = new AddressCheckoutAdapter(act(), listAddress);
        layoutListAddress =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listAddressRecycler.setLayoutManager(layoutListAddress);
        listAddressRecycler.setAdapter(listAddressAdapter);

        listAddressAdapter.setOnClick(this);

        // Returns addressSelected under the same extra key it was received with, so callers read
        // and write one key.
        saveButton.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressSelected);
                setResult(Activity.RESULT_OK, intent);
                finish();
        });
        buttonAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(act(), MapsActivity.class);
            intent.putExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", true);
            startActivity(intent);
        });
    }

    /**
     * Only records the choice; nothing is returned until the save button is pressed.
     */
    @Override
    public void onItemClick(int position, AddressCheckoutAdapter.ListOutletViewHolder holder) {
        addressSelected = listAddress.get(position);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            // The user id falls back to 0 when the account extra or its id is missing.
            return getApiService().getAddressList(account != null && account.getUserId() != null ? account.getUserId() : 0, 1, 0);
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            List<Address> listAddressRaw = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<Address>>(){}.getType());

            // An empty or missing data list keeps the previous contents rather than clearing them.
            if (listAddressRaw != null && !listAddressRaw.isEmpty()) {
                listAddress.clear();
                if (isFromCheckout) {
                    // The checkout address sits at position 0, which is also the fallback position
                    // chosen by addressPosition.
                    listAddress.add(addressCurrent);
                }
                listAddress.addAll(listAddressRaw);
            }

            if (listAddress != null && !listAddress.isEmpty()) {
                int lastChecked = addressPosition();
                // With nothing chosen yet, or a choice not in the list, the entry at the checked
                // position becomes the selection, so save never returns null after a successful load.
                if ((addressSelected == null || !listAddress.contains(addressSelected)) && lastChecked < listAddress.size()) {
                    addressSelected = listAddress.get(lastChecked);
                }
                listAddressAdapter.setLastCheckedPosition(lastChecked);
            } else {
                Log.e("Error", "listAddress is empty, cannot get address at any position");
            }

            listAddressAdapter.notifyDataSetChanged();
            dismissLoading();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * indexOf returns -1 when addressSelected is null or not in the list, and max turns that into
     * 0. For example, a selection at index 2 gives 2, and a missing one gives 0.
     */
    private int addressPosition() {
        return Math.max(listAddress.indexOf(addressSelected), 0);
    }

    /**
     * A load failure hides the loading indicator and shows an error dialog; the list keeps
     * whatever it held before.
     */
    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            dismissLoading();
            new MessageHelper(this)
                    .setMessage("Terjadi kesalahan saat mengambil data alamat")
                    .setOkButton("OK")
                    .show();
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * Reloads on every resume, including the first one after onCreate and each return from
     * MapsActivity, and showLoading is called before each request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        initApiCall(INDICATOR_CALL_LOAD_DATA_ADDRESS);
    }
}
