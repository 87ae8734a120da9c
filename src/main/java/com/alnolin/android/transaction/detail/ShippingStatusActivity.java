/*
 * Shows a vertical timeline of shipping status entries for one shipment and picks one of four
 * backend calls from the intent extras. onCreate reads the waybill, courier, order code,
 * bukasendId, token and booking code. A positive bukasendId switches the list to its own adapter
 * and the INDICATOR_CALL_BUKASEND_SHIPPING_INFO call; otherwise the courier string selects the
 * ANTERAJA, J&T or generic call. getCall builds each request by id. doOnApiCallSuccess parses the
 * returned history into whichever list the active adapter holds, then either refreshes that
 * adapter or shows the empty label when nothing came back.
 */
package com.alnolin.android.transaction.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.BukasendShipping;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShippingStatusActivity extends ApiSupportedActivity {

	/**
	 * Call ids routed through setProgressDialog, setCallAllowReload, initApiCall, getCall and
	 * doOnApiCallSuccess. The generic status call uses the bare id 71 instead of a named constant.
	 */
	public static final int INDICATOR_CALL_GET_SHIPPING_ANTERAJA = 3;
	public static final int INDICATOR_CALL_GET_SHIPPING_JNT = 4;
	public static final int INDICATOR_CALL_BUKASEND_SHIPPING_INFO = 5;

	public static final String INDICATOR_EXTRA_NO_RESI = "INDICATOR_EXTRA_NO_RESI";
	public static final String INDICATOR_EXTRA_COURIER = "INDICATOR_EXTRA_COURIER";
	public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
	/**
	 * This int is turned into the extra key through String.valueOf, so the key actually read is
	 * the string "0".
	 */
	public static final int INDICATOR_EXTRA_BUKASEND_ID = 0;
	public static final String INDICATOR_EXTRA_TOKEN = "INDICATOR_EXTRA_TOKEN";
	public static final String INDICATOR_EXTRA_BOOKING_CODE = "INDICATOR_EXTRA_BOOKING_CODE";

	public String noResi, courier, orderCode, tokenBukasend, bookingCode;
	public int bukasendId;

	/**
	 * These lists are handed to the adapters by reference. The success handler clears and refills
	 * them in place rather than replacing them, so each adapter keeps seeing the current data.
	 */
	public List<ShippingStatus> shippingStatusList = new ArrayList<>();
	public List<ShippingStatusBukasend> shippingStatusBukasendList = new ArrayList<>();

	public RecyclerView recyclerView;
	public ShippingStatusRecyclerAdapter shippingStatusAdapter;
	public ShippingStatusBukasendRecyclerAdapter shippingStatusBukasendAdapter;
	public LinearLayoutManager layoutShippingStatus;
	public TextView empty;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_status_activity);
		DebugUtils.getInstance().v("onCreate: Shipping Status Activity");
		Toolbar toolbar = (Toolbar) findViewById(R.id.shipping_status_activity_toolbar);
		recyclerView = (RecyclerView)findViewById(R.id.shipping_status_activity_recycler);
		empty = (TextView)findViewById(R.id.shipping_status_activity_empty);

		initToolbar(toolbar, "Status Pengiriman");

		// The plain status adapter is installed by default, and the bukasendId branch below may
		// replace it.
		shippingStatusAdapter = new ShippingStatusRecyclerAdapter (ShippingStatusActivity.this, shippingStatusList);
		layoutShippingStatus = new LinearLayoutManager (ShippingStatusActivity.this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutShippingStatus);
		recyclerView.setAdapter(shippingStatusAdapter);

		noResi = getIntent().getStringExtra (INDICATOR_EXTRA_NO_RESI);
		courier = getIntent().getStringExtra (INDICATOR_EXTRA_COURIER);
		orderCode = getIntent().getStringExtra (INDICATOR_EXTRA_ORDER_CODE);
		// A missing extra reads as 0, which selects the courier-based path.
		bukasendId = getIntent().getIntExtra (String.valueOf(INDICATOR_EXTRA_BUKASEND_ID), 0);
		tokenBukasend = getIntent().getStringExtra(INDICATOR_EXTRA_TOKEN);
		bookingCode = getIntent().getStringExtra(INDICATOR_EXTRA_BOOKING_CODE);

		// Null extras become empty strings so that the equalsIgnoreCase checks and the request
		// builders always receive a string. tokenBukasend and bookingCode are left as read.
		if (noResi == null) {
			noResi = "";
		}
		if (courier == null) {
			courier = "";
		}
		if (orderCode == null) {
			orderCode = "";
		}

		//BUKASEND
		if(bukasendId > 0){
			// Replaces the layout manager and adapter so that the recycler renders
			// shippingStatusBukasendList, which is the list the bukasend success branch fills.
			shippingStatusBukasendAdapter = new ShippingStatusBukasendRecyclerAdapter (ShippingStatusActivity.this, shippingStatusBukasendList);
			layoutShippingStatus = new LinearLayoutManager (ShippingStatusActivity.this, LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(layoutShippingStatus);
			recyclerView.setAdapter(shippingStatusBukasendAdapter);
		}

		// bukasendId takes priority over the courier. For example, an intent with bukasendId 7 and
		// courier "J&T" still makes only the bukasend call.
		if(bukasendId>0){
			setProgressDialog(INDICATOR_CALL_BUKASEND_SHIPPING_INFO, "Loading");
			setCallAllowReload(INDICATOR_CALL_BUKASEND_SHIPPING_INFO, true);
			initApiCall(INDICATOR_CALL_BUKASEND_SHIPPING_INFO);
		}
		else {
			// Courier names match without regard to case, so "anteraja" or "j&t" pick the same
			// calls. An empty or unknown courier falls through to the generic call.
			if (courier.equalsIgnoreCase("ANTERAJA")) {
				setProgressDialog(INDICATOR_CALL_GET_SHIPPING_ANTERAJA, "Loading");
				setCallAllowReload(INDICATOR_CALL_GET_SHIPPING_ANTERAJA, true);
				initApiCall(INDICATOR_CALL_GET_SHIPPING_ANTERAJA);
			} else if (courier.equalsIgnoreCase("J&T")) {
				setProgressDialog(INDICATOR_CALL_GET_SHIPPING_JNT, "Loading");
				setCallAllowReload(INDICATOR_CALL_GET_SHIPPING_JNT, true);
				initApiCall(INDICATOR_CALL_GET_SHIPPING_JNT);
			} else {
				// generic shipping status call
				setProgressDialog(71, "Loading");
				// The generic path passes both the waybill number and the courier name to
				// shippingStatus.
				setCallAllowReload(71, true);
				initApiCall(71);
			}
		}
	}

	@Override
	public Call<JsonObject> getCall(int id) {
		if (id == 71)
			return getApiService().shippingStatus(noResi, courier);
		if (id == INDICATOR_CALL_GET_SHIPPING_ANTERAJA)
			return getApiService().shippingAnteraja(noResi, orderCode);
		if (id == INDICATOR_CALL_GET_SHIPPING_JNT)
			return getApiService().shippingJnT(noResi, orderCode);
		if (id == INDICATOR_CALL_BUKASEND_SHIPPING_INFO) {
			// The bukasend request is a BukasendShipping object that carries the token, booking
			// code and id taken from the intent.
			BukasendShipping bukasendShipping = new BukasendShipping();
			bukasendShipping.setToken(tokenBukasend);
			bukasendShipping.setBookingCode(bookingCode);
			bukasendShipping.setBukasendId(bukasendId);
			return getApiService().getTransactionShippingInfo(bukasendShipping);
		}
		return super.getCall(id);
	}

	@Override
	public void doOnApiCallSuccess(int id, Response<JsonObject> response) {
		if (id == 71) {
			Type collectionType = new TypeToken<Collection<ShippingStatus>>(){}.getType();
			// Gson builds an ArrayList for a Collection type token, so the cast to List holds. The
			// body must contain a "data" array, or the call to getAsJsonArray fails.
			List<ShippingStatus> shippingStatuses = (List<ShippingStatus>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), collectionType);
			// A non-empty result replaces the previous entries and notifies the adapter. An empty
			// result only shows the empty label and leaves any earlier entries in the list.
			if(shippingStatuses.size() > 0) {
				shippingStatusList.clear();
				shippingStatusList.addAll(shippingStatuses);
				shippingStatusAdapter.notifyDataSetChanged();
			}
			else{
				empty.setVisibility(View.VISIBLE);
			}
		}
		else if (id == INDICATOR_CALL_GET_SHIPPING_ANTERAJA) {
			Type collectionType = new TypeToken<Collection<ShippingStatus>>(){}.getType();

			List<ShippingStatus> shippingStatuses = (List<ShippingStatus>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), collectionType);
			if(shippingStatuses.size() > 0) {
				shippingStatusList.clear();
				shippingStatusList.addAll(shippingStatuses);
				shippingStatusAdapter.notifyDataSetChanged();
			}
			else{
				empty.setVisibility(View.VISIBLE);
			}
		}
		else if (id == INDICATOR_CALL_GET_SHIPPING_JNT) {
			Type collectionType = new TypeToken<Collection<ShippingStatus>>(){}.getType();

			List<ShippingStatus> shippingStatuses = (List<ShippingStatus>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), collectionType);
			if(shippingStatuses.size() > 0) {
				shippingStatusList.clear();
				shippingStatusList.addAll(shippingStatuses);
				shippingStatusAdapter.notifyDataSetChanged();
			}
			else{
				empty.setVisibility(View.VISIBLE);
			}
		}
		else if(id == INDICATOR_CALL_BUKASEND_SHIPPING_INFO){
			// The history sits deeper here, under response, then data, then shipping_history, and
			// each of these keys must be present.
			JsonObject responseJsonObject = response.body().get("response").getAsJsonObject();
			JsonObject dataJson = responseJsonObject.get("data").getAsJsonObject();
			JsonArray historyJson = dataJson.get("shipping_history").getAsJsonArray();
			DebugUtils.getInstance().v("Get size bukasend " + historyJson.size());
			Type collectionType = new TypeToken<Collection<ShippingStatusBukasend>>(){}.getType();
			List<ShippingStatusBukasend> bkslist = (List<ShippingStatusBukasend>) AppUtils.getInstance().gsonFormatter().fromJson(dataJson.get("shipping_history").getAsJsonArray(), collectionType);
			for(int i = 0; i < bkslist.size(); i++){
				String shipping_code = bkslist.get(i).getStatus();
				String date = bkslist.get(i).getDate();

				ShippingStatusBukasend shippingStatusBukasend = new ShippingStatusBukasend();
				shippingStatusBukasend.setStatus(shipping_code);
				shippingStatusBukasend.setDate(date);
			}

			// Same rule as the other branches, applied to the bukasend list and its adapter.
			if(bkslist.size() > 0) {
				shippingStatusBukasendList.clear();
				shippingStatusBukasendList.addAll(bkslist);
				shippingStatusBukasendAdapter.notifyDataSetChanged();
			}
			else{
				empty.setVisibility(View.VISIBLE);
			}
		}
	}

}
