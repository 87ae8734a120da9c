/*
 * Lets the user pick an outlet during checkout and returns the choice to the caller. onCreate
 * reads the previous outlet, coordinates and cart lines from the launching intent, wires the list
 * adapter and starts the single load call. getCall builds that request from the coordinates and
 * cart lines, and doOnApiCallSuccess fills the listOutlets list that the adapter draws. Taps
 * arrive through onItemClick, which fills the outlet fields. The save button and onBackPressed
 * then copy those fields into the launching intent and return it with RESULT_OK.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ListOutletActivity extends ApiSupportedActivity implements ListOutletRecyclerAdapter.OnItemClicked {

    /**
     * Passed to initApiCall and matched in getCall and doOnApiCallSuccess, so this request is told
     * apart from those the superclass handles.
     */
    private static final int INDICATOR_CALL_LOAD_DATA_OUTLET = 1;

    /**
     * The old-outlet, coordinate, position and cart-list keys are read from the launching intent.
     * The outlet, address, position and hour keys are written back into that same intent as the
     * result.
     */
    public static final String INDICATOR_EXTRA_OUTLET_ID = "INDICATOR_EXTRA_OUTLET_ID";
    public static final String INDICATOR_EXTRA_OUTLET_NAME = "INDICATOR_EXTRA_OUTLET_NAME";
    public static final String INDICATOR_EXTRA_OUTLET_ADDRESS = "INDICATOR_EXTRA_OUTLET_ADDRESS";
    public static final String INDICATOR_EXTRA_OUTLET_NAME_OLD = "INDICATOR_EXTRA_OUTLET_NAME_OLD";
    public static final String INDICATOR_EXTRA_OUTLET_ID_OLD = "INDICATOR_EXTRA_OUTLET_ID_OLD";
    public static final String INDICATOR_EXTRA_ADDRESS_POSITION = "INDICATOR_EXTRA_ADDRESS_POSITION";
    public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
    public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
    public static final String INDICATOR_EXTRA_OUTLET_HOUR_OPEN = "INDICATOR_EXTRA_OUTLET_HOUR_OPEN";
    public static final String INDICATOR_EXTRA_OUTLET_HOUR_CLOSED = "INDICATOR_EXTRA_OUTLET_HOUR_CLOSED";

    public static final String INDICATOR_EXTRA_CART_LIST = "INDICATOR_EXTRA_CART_LIST";

    Toolbar toolbar;
    RecyclerView listOutletRecycler;

    List<Cart> listCarts;
    /**
     * Shared by reference with the adapter. doOnApiCallSuccess fills it in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    List<ListOutlet> listOutlets;

    ListOutletRecyclerAdapter listOutletAdapter;
    LinearLayoutManager layoutListOutlet;

    TextView outletText;
    Button saveButton;

    /**
     * Index of the chosen row. It starts from the intent (default 0) and is replaced on each tap.
     * It is sent back so the next launch can check the same row again.
     */
    int outletPosition;

    /**
     * onCreate replaces these with getStringExtra results, which are null for an absent key, so
     * the empty defaults no longer hold after that.
     */
    String latitude = "", longitude = "", outletIdOld = "", outletNameOld = "";
    /**
     * An empty outletId means nothing was tapped in this session; both save and back treat that as
     * no change.
     */
    String outletId = "", outletName = "", outletAddress = "";
    /**
     * These stay null unless a tapped outlet carries both hours, and only then are the hour extras
     * added.
     */
    String outletHourOpen, outletHourClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_outlet_activity);
        DebugUtils.getInstance().v("Create ListOutletActivity");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listOutletRecycler = (RecyclerView) findViewById(R.id.list_outlet_activity_recycler);
        outletText = (TextView) findViewById(R.id.list_outlet_name);
        saveButton = (Button) findViewById(R.id.list_outlet_button);

        initToolbar(toolbar, "Pilih Outlet", true);

        // This only preselects a row. outletId stays empty until a tap, so saving without tapping
        // sets no result even though a row looks checked.
        outletPosition = getIntent().getIntExtra(INDICATOR_EXTRA_ADDRESS_POSITION, 0);

        listOutlets = new ArrayList<>();

        listOutletAdapter = new ListOutletRecyclerAdapter(this, listOutlets);
        layoutListOutlet = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        listOutletRecycler.setLayoutManager(layoutListOutlet);
        listOutletRecycler.setAdapter(listOutletAdapter);
        listOutletAdapter.setOnClick(this);

        outletNameOld = getIntent().getStringExtra(INDICATOR_EXTRA_OUTLET_NAME_OLD);
        outletIdOld = getIntent().getStringExtra(INDICATOR_EXTRA_OUTLET_ID_OLD);
        latitude = getIntent().getStringExtra(INDICATOR_EXTRA_LATITUDE);
        longitude = getIntent().getStringExtra(INDICATOR_EXTRA_LONGITUDE);

        // This may be null when the extra is absent; getCall checks for that before reading cart
        // lines.
        listCarts = getIntent().getParcelableArrayListExtra(INDICATOR_EXTRA_CART_LIST);

        outletText.setText(outletNameOld);

        // Nothing was tapped, or the same outlet as before was tapped, so the activity leaves
        // without calling setResult.
        saveButton.setOnClickListener(v -> {
            if(outletId.isEmpty()) {
                finish();
                return;
            }
            else {
                if(outletId.equals(outletIdOld)) {
                    finish();
                    return;
                }
            }

            // The extras go onto the launching intent itself, so the returned intent also still
            // carries the caller's own extras, such as the cart list.
            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ID, outletId);
            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_NAME, outletName);
            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ADDRESS, outletAddress);
            getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION, outletPosition);
            // The hours are added only as a pair. When they are absent the keys are left out, and
            // the caller must read missing hour extras as no hours.
            if(DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_OPEN, outletHourOpen);
                getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_CLOSED, outletHourClosed);
            }

            setResult(Activity.RESULT_OK, getIntent());
            finish();
        });

        initApiCall(INDICATOR_CALL_LOAD_DATA_OUTLET);
    }

    @Override
    public void onItemClick(int position, ListOutletRecyclerAdapter.ListOutletViewHolder holder) {
        // position indexes the same listOutlets list that the adapter binds from.
        ListOutlet outlet = listOutlets.get(position);

        outletId = outlet.getId().toString();
        // The display name carries the distance: name Alpha with distance 2.5 gives "Alpha (2.5
        // KM)". This combined text is what gets returned as the outlet name.
        outletName = outlet.getName() + " (" + outlet.getDistance() + " KM)";
        outletAddress = outlet.getAddress();
        // Both hours are reset to null for outlets without them, so hours from an earlier tap are
        // not carried over.
        if(DataUtils.getInstance().isValidStrings(outlet.jamBuka, outlet.jamTutup)) {
            outletHourOpen = outlet.jamBuka;
            outletHourClosed = outlet.jamTutup;
        }
        else {
            outletHourOpen = null;
            outletHourClosed = null;
        }

        outletText.setText(outletName);

        this.outletPosition = position;
    }

    @Override
    public void onBackPressed() {
        // This uses the same no-change rule as the save button. Otherwise the user is asked before
        // leaving.
        if(outletId.isEmpty() || outletId.equals(outletIdOld)) {
            finish();
            return;
        }

        // Yes returns the selection just as the save button does; No leaves without setting a
        // result.
        new MessageHelper(this)
                .setMessage(getString(R.string.pilih_outlet_save_alert))
                .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ID, outletId);
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_NAME, outletName);
                        getIntent().putExtra(INDICATOR_EXTRA_OUTLET_ADDRESS, outletAddress);
                        getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION, outletPosition);
                        if(DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_OPEN, outletHourOpen);
                            getIntent().putExtra(INDICATOR_EXTRA_OUTLET_HOUR_CLOSED, outletHourClosed);
                        }

                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }
                })
                .setCancelButton(getString(R.string.no), (dialog, which) -> finish())
                .show();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_LOAD_DATA_OUTLET:
                // Request fields for listOutletADA. For example, two cart lines give items[0][id],
                // items[0][qty], items[1][id] and items[1][qty] beside latitude and longitude.
                Map<String, Object> map = new HashMap<>();
                map.put("latitude", latitude);
                map.put("longitude", longitude);
                if(listCarts != null) {
                    for (int i = 0; i < listCarts.size(); i++) {
                        Cart cart = listCarts.get(i);

                        String cartProductId = cart.getProductId();
                        map.put("items[" + i + "][id]", cartProductId);

                        // intValue truncates, so a quantity of 2.7 is sent as 2.
                        Double qty = cart.getQuantity();
                        int qtyCart = qty.intValue();
                        map.put("items[" + i + "][qty]", qtyCart);
                    }
                }

                return getApiService().listOutletADA(map);
        }
        // Other indicators fall through to the superclass.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_LOAD_DATA_OUTLET:
                JsonObject body = response.body();
                if (body != null) {
                    // Expects a "data" array whose elements each hold id, name, address and
                    // distance; an element lacking one of these fails here.
                    JsonArray dataOutlet = body.get("data").getAsJsonArray();
                    for (int i = 0; i < dataOutlet.size(); i++) {
                        JsonObject obj = dataOutlet.get(i).getAsJsonObject();
                        ListOutlet listOutlet = new ListOutlet(obj.get("id").getAsInt(), obj.get("name").getAsString(),
                                obj.get("address").getAsString(), obj.get("distance").getAsString());
                        // Opening hours are only kept for outlets that are not open around the clock
                        if(DataUtils.getInstance().isValidString(obj, "shift_kirim") && obj.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam")) {
                            if(DataUtils.getInstance().isValidString(obj, "jam_buka") && DataUtils.getInstance().isValidString(obj, "jam_tutup")) {
                                listOutlet.jamBuka = obj.get("jam_buka").getAsString();
                                listOutlet.jamTutup = obj.get("jam_tutup").getAsString();
                            }
                        }


                        // Rows are appended; the list is not cleared first, so each successful
                        // load adds to what is already there.
                        listOutlets.add(listOutlet);
                    }
                }

                listOutletAdapter.notifyDataSetChanged();

                // With outlets loaded, the row from the intent is checked again and its address
                // taken. Position 4 with 3 outlets gives an empty address. With no outlets,
                // outletAddress keeps its value.
                if (!listOutlets.isEmpty()) {
                    listOutletAdapter.setLastCheckedPosition(outletPosition);
                    if(outletPosition >= 0 && outletPosition < listOutlets.size())
                        outletAddress = listOutlets.get(outletPosition).getAddress();
                    else outletAddress = "";
                }

                // Handled here, so the superclass handler is skipped.
                return;
        }
        super.doOnApiCallSuccess(indicator, response);
    }


}
