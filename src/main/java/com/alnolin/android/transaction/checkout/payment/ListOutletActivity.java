/*
 * Lets the user choose an outlet for the items in the cart and returns the choice to the screen
 * that opened it. onCreate reads the old outlet, the coordinates and the cart list from the
 * launching intent, wires up the list and the save button, then starts the load call. getCall
 * builds the request from those values, and doOnApiCallSuccess appends the results to listOutlets,
 * the same list the adapter displays. Row taps set the selection fields, and the save button and
 * the back handler both copy those fields into the launching intent and return it with RESULT_OK.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ListOutletActivity extends ApiSupportedActivity implements ListOutletRecyclerAdapter.OnItemClicked {

    /**
     * Intent extra keys used in both directions: the old id and name, coordinates, cart list and
     * position come in, and the id, name, address, position and hours go out. The position key is
     * both read at start and written on return.
     */
    public static final String INDICATOR_EXTRA_OUTLET_ID = "INDICATOR_EXTRA_OUTLET_ID";
    public static final String INDICATOR_EXTRA_OUTLET_NAME = "INDICATOR_EXTRA_OUTLET_NAME";
    public static final String INDICATOR_EXTRA_OUTLET_ADDRESS = "INDICATOR_EXTRA_OUTLET_ADDRESS";
    public static final String INDICATOR_EXTRA_OUTLET_HOUR_OPEN = "INDICATOR_EXTRA_OUTLET_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_OUTLET_HOUR_CLOSED = "INDICATOR_EXTRA_OUTLET_HOUR_CLOSED";
    public static final String INDICATOR_EXTRA_ADDRESS_POSITION = "INDICATOR_EXTRA_ADDRESS_POSITION";
    public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
    public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
    public static final String INDICATOR_EXTRA_OUTLET_NAME_OLD = "INDICATOR_EXTRA_OUTLET_NAME_OLD";
    public static final String INDICATOR_EXTRA_OUTLET_ID_OLD = "INDICATOR_EXTRA_OUTLET_ID_OLD";
    public static final String INDICATOR_EXTRA_CART_LIST = "INDICATOR_EXTRA_CART_LIST";

    public Toolbar toolbar;
    public RecyclerView listOutletRecycler;
    public TextView outletText;
    public Button saveButton;

    public LinearLayoutManager layoutListOutlet;
    public ListOutletRecyclerAdapter listOutletAdapter;

    /**
     * Index into listOutlets of the current choice. It starts from the intent extra and changes on
     * each row tap.
     */
    public int outletPosition;
    public List<ListOutlet> listOutlets;
    public List<Cart> listCarts;
    public String outletHourOpen, outletHourClosed;

    /**
     * getStringExtra returns null for a missing extra, so onCreate can replace these empty
     * defaults with null.
     */
    public String latitude = "", longitude = "", outletIdOld = "", outletNameOld = "";
    /**
     * An empty outletId means nothing has been tapped yet; the save button and the back handler
     * both test for this.
     */
    public String outletId = "", outletName = "", outletAddress = "";

    public static final int INDICATOR_CALL_LOAD_DATA_OUTLET = 1;

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_OUTLET) {
            // Expects the body to hold a "data" array whose elements each have id, name, address
            // and distance.
            JsonArray listJson = response.body().get("data").getAsJsonArray();
            for (int i = 0; i < listJson.size(); i++) {
                JsonObject newData = listJson.get(i).getAsJsonObject();
                ListOutlet listOutlet = new ListOutlet(
                        newData.get("id").getAsInt(),
                        newData.get("name").getAsString(),
                        newData.get("address").getAsString(),
                        newData.get("distance").getAsString());
                // Operating hours only apply to outlets that are not open 24 hours
                if (DataUtils.getInstance().isValidString(newData, "shift_kirim")
                        && (newData.get("shift_kirim").getAsString()).equalsIgnoreCase("NON 24 jam")) {
                    // Hours are stored only when both are present; otherwise the outlet's hour
                    // fields are left as constructed.
                    if (DataUtils.getInstance().isValidString(newData, "jam_buka")
                            && DataUtils.getInstance().isValidString(newData, "jam_tutup")) {
                        listOutlet.jamBuka = newData.get("jam_buka").getAsString();
                        listOutlet.jamTutup = newData.get("jam_tutup").getAsString();
                    }
                }
                listOutlets.add(listOutlet);
            }
            // Results are appended to the list instance the adapter already holds, so a single
            // notify redraws every row.
            listOutletAdapter.notifyDataSetChanged();
            if (listOutlets.size() > 0) {
                // Restores the incoming position as the checked row. Its address is taken only if
                // the index is in range: position 2 with 5 outlets gives the third address, and
                // position 7 gives "". outletId stays empty until a tap.
                listOutletAdapter.setLastCheckedPosition(outletPosition);
                outletAddress = (outletPosition >= 0 && outletPosition < listOutlets.size() ? listOutlets.get(outletPosition).getAddress() : "");
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_LOAD_DATA_OUTLET) {
            // Two cart items produce items[0][id], items[0][qty], items[1][id] and items[1][qty],
            // along with latitude and longitude.
            Map<String, Object> params = new HashMap<>();
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // Reads listCarts, latitude and longitude, so onCreate must set them before the call
            // starts.
            for (int i = 0; i < listCarts.size(); i++) {
                Cart cart = listCarts.get(i);
                String productId = cart.getProductId();
                params.put("items[" + i + "][id]", productId);
                // intValue truncates the quantity, so 2.7 is sent as 2.
                params.put("items[" + i + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
            }
            return getApiService().listOutletADA(params);
        }
        return super.getCall(indicator);
    }

    @Override
    public void onBackPressed() {
        // With no selection, or with the same outlet as before, the screen closes without a
        // result. Otherwise a dialog asks whether to save: Yes returns the same extras as the save
        // button, and No closes without setting a result.
        if (outletId.isEmpty() || outletId.equals(outletIdOld)) finish();
        else new MessageHelper(this)
                .setMessage(getString(R.string.pilih_outlet_save_alert))
                .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The launching intent is reused as the result, so it also carries every
                        // extra passed in.
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ID, outletId);
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_NAME, outletName);
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ADDRESS, outletAddress);
                        getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION, outletPosition);
                        // Hours are returned only when both are valid; outlets without them return
                        // no hour extras.
                        if (DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_OPEN, outletHourOpen);
                            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_CLOSED, outletHourClosed);
                        }
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                })
                .setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_outlet_activity);
        DebugUtils.getInstance().v("Create ListOutletActivity");
        toolbar = findViewById(R.id.list_outlet_activity_toolbar);
        listOutletRecycler = findViewById(R.id.list_outlet_activity_recycler);
        outletText = findViewById(R.id.list_outlet_name);
        saveButton = findViewById(R.id.list_outlet_button);
        initToolbar(toolbar, "Pilih Outlet");

        // Defaults to 0 when absent, which checks the first row once data arrives.
        outletPosition = getIntent().getIntExtra(INDICATOR_EXTRA_ADDRESS_POSITION, 0);
        listOutlets = new ArrayList<>();
        listOutletAdapter = new ListOutletRecyclerAdapter(this, listOutlets);
        layoutListOutlet = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listOutletRecycler.setLayoutManager(layoutListOutlet);
        listOutletRecycler.setAdapter(listOutletAdapter);
        listOutletAdapter.setOnClick(this);
        outletNameOld = getIntent().getStringExtra(INDICATOR_EXTRA_OUTLET_NAME_OLD);
        outletIdOld = getIntent().getStringExtra(INDICATOR_EXTRA_OUTLET_ID_OLD);
        latitude = getIntent().getStringExtra(INDICATOR_EXTRA_LATITUDE);
        longitude = getIntent().getStringExtra(INDICATOR_EXTRA_LONGITUDE);
        // Must come before initApiCall, because getCall reads these values.
        listCarts = getIntent().getParcelableArrayListExtra(INDICATOR_EXTRA_CART_LIST);

        outletText.setText(outletNameOld);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases: no choice shows a toast and stays open, the unchanged
                // outlet closes without a result, and a new outlet is returned with RESULT_OK.
                if (outletId.isEmpty()) Toast.makeText(act(), "Anda belum memilih outlet", Toast.LENGTH_SHORT).show();
                else if (outletId.equals(outletIdOld)) finish();
                else {
                    getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ID, outletId);
                    getIntent().putExtra(INDICATOR_EXTRA_OUTLET_NAME, outletName);
                    getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ADDRESS, outletAddress);
                    getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION, outletPosition);
                    if (DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_OPEN, outletHourOpen);
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_CLOSED, outletHourClosed);
                    }
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        // Starts the load; its response comes back to doOnApiCallSuccess under the same indicator.
        initApiCall(INDICATOR_CALL_LOAD_DATA_OUTLET);
    }

    @Override
    public void onItemClick(int position, ListOutletRecyclerAdapter.ListOutletViewHolder holder) {
        // The name shown and returned includes the distance, so name "A" at distance "1.5" becomes
        // "A (1.5 KM)". Hours are reset to null for an outlet without them, so a previously tapped
        // outlet's hours are not returned.
        ListOutlet storeSelected = listOutlets.get(position);
        outletId = storeSelected.getId().toString();
        outletName = storeSelected.getName() + " (" + storeSelected.getDistance() + " KM)";
        outletAddress = storeSelected.getAddress();
        if (DataUtils.getInstance().isValidStrings(storeSelected.jamBuka, storeSelected.jamTutup)) {
            outletHourOpen = storeSelected.jamBuka;
            outletHourClosed = storeSelected.jamTutup;
        } else {
            outletHourOpen = null;
            outletHourClosed = null;
        }
        outletText.setText(outletName);
        outletPosition = position;
    }
}
