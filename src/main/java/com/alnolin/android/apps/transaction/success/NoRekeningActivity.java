/*
 * Shows the list of bank accounts to pay into. onCreate reads the optional payment method, binds
 * the views and starts the account request. getCall supplies the getRekening request for that
 * indicator. doOnApiCallSuccess turns the response's data object into string rows for
 * SuccessBankTransferRecyclerAdapter and replaces the default layout with the list. The payment
 * method is read before the request starts because the row-building step filters on it.
 */
package com.alnolin.android.apps.transaction.success;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NoRekeningActivity extends ApiSupportedActivity {

    /**
     * getCall and doOnApiCallSuccess both branch on this value, and any other indicator is passed
     * to the superclass.
     */
    private static final int INDICATOR_CALL_GET_REKENING = 1;

    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";

    // TODO: belum dipake ???
    Transaction transaction;

    View defaultLayout;
    RecyclerView bankRecycler;

    String orderCode;
    String paymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_rekening_activity);
        DebugUtils.getInstance().v("onCreate: NoRekeningActivity: " + orderCode);
        // paymentMethod stays null when getIntentExtra does not report the extra, and then the
        // parser below lists every bank.
        if (getIntentExtra(EXTRA_PAYMENT_METHOD, String.class))
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        defaultLayout = findViewById(R.id.no_rekening_activity_layout_default);
        bankRecycler = findViewById(R.id.no_rekening_recycler);
        initToolbar(findViewById(R.id.toolbar),"Nomor Rekening",true);
        initApiCall(INDICATOR_CALL_GET_REKENING);

    }
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_REKENING) {
            return getApiService().getRekening();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_REKENING) {

            // Each entry of data is keyed by bank name, and its value must be an object holding
            // kantor_cabang, atas_nama and the account field used below. Gson's get returns null
            // for a missing member, so getAsString would then throw.
            JsonObject data = response.body().get("data").getAsJsonObject();
            List<String[]> banks = new ArrayList<>();
            for (Map.Entry<String,JsonElement> entry : data.entrySet()){
                String image = "";
                if (entry.getValue().getAsJsonObject().has("image"))
                    image = entry.getValue().getAsJsonObject().get("image").getAsString();
                // For TRANSFER BCA only the entry keyed exactly BCA is kept, and it shows
                // no_rekening_otomatis. Otherwise every entry is kept and shows no_rekening. Each
                // row is {key, account, kantor_cabang, atas_nama, image or empty string}, the
                // order the adapter reads by index.
                if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")){
                    if (entry.getKey().equals("BCA"))
                        banks.add(new String[]{
                                entry.getKey(),
                                entry.getValue().getAsJsonObject().get("no_rekening_otomatis").getAsString(),
                                entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                                entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                                image
                        });
                }else
                    banks.add(new String[]{
                            entry.getKey(),
                            entry.getValue().getAsJsonObject().get("no_rekening").getAsString(),
                            entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                            entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                            image
                    });
            }

            // This runs even when banks is empty, so an empty list replaces the default layout.
            defaultLayout.setVisibility(View.GONE);
            bankRecycler.setVisibility(View.VISIBLE);
            bankRecycler.setLayoutManager(new LinearLayoutManager(act()));
            bankRecycler.setHasFixedSize(true);
            bankRecycler.setAdapter(new SuccessBankTransferRecyclerAdapter(act(), banks));


        }else super.doOnApiCallSuccess(indicator, response);
    }

}
