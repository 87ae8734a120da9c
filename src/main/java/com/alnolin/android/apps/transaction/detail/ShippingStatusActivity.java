/*
 * Shows a shipment's tracking history as a vertical timeline. The waybill number, courier and
 * order code come from intent extras, and the courier decides which endpoint getCall builds.
 * doOnApiCallSuccess parses the response's "data" array into ShippingStatus items. The list is
 * created once and handed to the adapter, so results are written into that same list and the
 * adapter is notified. An empty result shows the empty label instead.
 */
package com.alnolin.android.apps.transaction.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShippingStatusActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys that callers use to pass the waybill, courier, order code and booking
     * code.
     */
    public static final String INDICATOR_EXTRA_NO_RESI = "INDICATOR_EXTRA_NO_RESI";
    public static final String INDICATOR_EXTRA_COURIER = "INDICATOR_EXTRA_COURIER";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_BOOKING_CODE= "INDICATOR_EXTRA_BOOKING_CODE";



    /**
     * Indicators that tie each request built in getCall to its branch in doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_SHIPPING = 1;
    private static final int INDICATOR_CALL_GET_SHIPPING_ANTERAJA = 3;
    private static final int INDICATOR_CALL_GET_SHIPPING_JNT = 4;
    public static final int INDICATOR_CALL_BUKASEND_SHIPPING_INFO = 5;

    LinearLayoutManager layoutShippingStatus;
    RecyclerView recyclerView;
    ShippingStatusRecyclerAdapter shippingStatusAdapter;
    /**
     * Shared by reference with the adapter built in onCreate. It is cleared and refilled rather
     * than replaced, so the adapter keeps seeing the current data.
     */
    List<ShippingStatus> shippingStatusList = new ArrayList<>();
    String noResi, courier, orderCode, bookingCode;
    TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_status_activity);
        DebugUtils.getInstance().v("onCreate: Shipping Status Activity");
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.shipping_status_activity_recycler);
        empty = findViewById(R.id.shipping_status_activity_empty);

        initToolbar(toolbar, "Status Pengiriman", true);

        // The adapter is attached before any request starts, so results only need
        // notifyDataSetChanged to appear.
        shippingStatusAdapter = new ShippingStatusRecyclerAdapter(this, shippingStatusList);
        layoutShippingStatus = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutShippingStatus);
        recyclerView.setAdapter(shippingStatusAdapter);

        noResi = getIntent().getStringExtra(INDICATOR_EXTRA_NO_RESI);
        courier = getIntent().getStringExtra(INDICATOR_EXTRA_COURIER);
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        bookingCode=getIntent().getStringExtra(INDICATOR_EXTRA_BOOKING_CODE);
        // Missing extras become empty strings, so the equalsIgnoreCase checks below and the
        // request arguments never receive null for these three.
        if (noResi == null) {
            noResi = "";
        }
        if (courier == null) {
            courier = "";
        }
        if (orderCode == null) {
            orderCode = "";
        }

        // Courier matching ignores case, so "anteraja" and "AnterAja" both take the Anteraja
        // endpoint with waybill and order code. "J&T" takes the J&T endpoint. Any other value,
        // including empty, goes to the generic endpoint with waybill and courier.
        if (courier.equalsIgnoreCase("ANTERAJA")) {
            setProgressDialog(INDICATOR_CALL_GET_SHIPPING_ANTERAJA, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_GET_SHIPPING_ANTERAJA);
        } else if (courier.equalsIgnoreCase("J&T")) {
            setProgressDialog(INDICATOR_CALL_GET_SHIPPING_JNT, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_GET_SHIPPING_JNT);
        } else {
            setProgressDialog(INDICATOR_CALL_SHIPPING, getString(R.string.loading));
            initApiCall(INDICATOR_CALL_SHIPPING);
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorCallApi) {
        if (indicatorCallApi == INDICATOR_CALL_SHIPPING) {
            return getApiService().shippingStatus(noResi, courier);
        }
        else if (indicatorCallApi == INDICATOR_CALL_GET_SHIPPING_ANTERAJA) {
            return getApiService().shippingAnteraja(noResi,orderCode);
        }
        else if (indicatorCallApi == INDICATOR_CALL_GET_SHIPPING_JNT) {
            return getApiService().shippingJnT(noResi,orderCode);
        }
        return super.getCall(indicatorCallApi);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorCallApi, Response<JsonObject> response) {
        if (indicatorCallApi == INDICATOR_CALL_SHIPPING) {
            // Gson builds a list for a Collection type token, which is why the result can be held
            // as a List. The body must carry a "data" array, or getAsJsonArray throws.
            Type listType = new TypeToken<Collection<ShippingStatus>>(){}.getType();
            List<ShippingStatus> shippingList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), listType);
            // A non-empty result replaces the whole list. An empty one leaves earlier rows in
            // place and only reveals the empty label.
            if (!shippingList.isEmpty()){
                shippingStatusList.clear();
                shippingStatusList.addAll(shippingList);
                shippingStatusAdapter.notifyDataSetChanged();
            }else {
                empty.setVisibility(View.VISIBLE);
            }
        }
        else if (indicatorCallApi == INDICATOR_CALL_GET_SHIPPING_ANTERAJA){
            // Same parsing and update as the generic branch, applied to the Anteraja response.
            Type listType = new TypeToken<Collection<ShippingStatus>>(){}.getType();
            List<ShippingStatus>shipmentList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(),listType);
            if (!shipmentList.isEmpty()){
                shippingStatusList.clear();
                shippingStatusList.addAll(shipmentList);
                shippingStatusAdapter.notifyDataSetChanged();
            }else {
                empty.setVisibility(View.VISIBLE);
            }
        }
        else if (indicatorCallApi == INDICATOR_CALL_GET_SHIPPING_JNT){
            // Same parsing and update again, applied to the J&T response.
            Type listType = new TypeToken<Collection<ShippingStatus>>(){}.getType();
            List<ShippingStatus>jntList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(),listType);
            if (!jntList.isEmpty()){
                shippingStatusList.clear();
                shippingStatusList.addAll(jntList);
                shippingStatusAdapter.notifyDataSetChanged();
            }else {
                empty.setVisibility(View.VISIBLE);
            }
        }
        else if (indicatorCallApi == INDICATOR_CALL_BUKASEND_SHIPPING_INFO) {
            // This response nests its history deeper, under response, then data, then
            // shipping_history. The items are parsed as ShippingStatusBukasend rather than
            // ShippingStatus.
            JsonObject bukasendshippingdata = response.body().get("response").getAsJsonObject().get("data").getAsJsonObject();

            JsonArray shippingHistory = bukasendshippingdata.get("shipping_history").getAsJsonArray();

            DebugUtils.getInstance().v("Get size bukasend "+shippingHistory.size());

            Type listType = new TypeToken<Collection<ShippingStatusBukasend>>(){}.getType();
            List<ShippingStatusBukasend> shippingList =
                    AppUtils.getInstance().gsonFormatter().fromJson(bukasendshippingdata.get("shipping_history").getAsJsonArray(), listType);
            for(int i=0;i<shippingList.size();i++) {
                String status = shippingList.get(i).getStatus();
                String date = shippingList.get(i).getDate();
                ShippingStatusBukasend shippingStatusBukasend = new ShippingStatusBukasend();
                shippingStatusBukasend.setStatus(status);
                shippingStatusBukasend.setDate(date);
            }
            // This branch sets only the empty label's visibility: hidden when history items exist,
            // shown otherwise.
            if (!shippingList.isEmpty()){
                empty.setVisibility(View.GONE);
            }else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
