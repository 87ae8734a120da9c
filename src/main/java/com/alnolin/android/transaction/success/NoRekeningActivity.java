/*
 * Fetches the bank accounts from the API as soon as the screen is created and lists them in a
 * RecyclerView through SuccessBankTransferRecyclerAdapter. onCreate reads the optional payment
 * method, binds the views and starts the call with INDICATOR_CALL_GET_REKENING. getCall maps that
 * indicator to the request. doOnApiCallSuccess turns the response's data object into rows and then
 * swaps the placeholder layout for the list. The payment method is read before the call starts
 * because it decides which accounts and which number field are used.
 */
package com.alnolin.android.transaction.success;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.Transaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the list of bank accounts for payment through bank transfer
 */

public class NoRekeningActivity extends ApiSupportedActivity {

    /**
     * Intent key for the payment method; the value "TRANSFER BCA" narrows the list to the BCA
     * account only.
     */
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";

    /**
     * Indicator passed to initApiCall and matched again in getCall and doOnApiCallSuccess, so all
     * three places must use the same value.
     */
    public static final int INDICATOR_CALL_GET_REKENING = 1;   // Get list of bank accounts

    public Transaction transaction;

    public View defaultLayout;

    public RecyclerView bankRecycler;

    public String orderCode;
    public String paymentMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_rekening_activity);

        DebugUtils.getInstance().v("onCreate: NoRekeningActivity: " + orderCode);

        // paymentMethod stays null when getIntentExtra returns false, and a null method lists
        // every bank.
        if (getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        }

        // The default layout shows until the accounts arrive; doOnApiCallSuccess hides it and
        // reveals the recycler.
        defaultLayout = findViewById(R.id.no_rekening_activity_layout_default);
        bankRecycler = (RecyclerView) findViewById(R.id.no_rekening_recycler);

        initToolbar((Toolbar) findViewById(R.id.no_rekening_toolbar), "Nomor Rekening");
        initApiCall(INDICATOR_CALL_GET_REKENING);
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_REKENING:
                return getApiService().getRekening();
        }
        // Any indicator other than the account one is left to the base class.
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_REKENING) {
            // bank accounts loaded
            JsonObject dataMain = response.body().get("data").getAsJsonObject();

            // each item holds bank name [0], account number [1], branch office [2], account holder [3] and logo [4]
            List<String[]> items = new ArrayList<>();
            // Each key of data is a bank name whose value is an object with kantor_cabang,
            // atas_nama, an account number and optionally image; a bank without image gets an
            // empty logo string.
            for (Map.Entry<String, JsonElement> entry : dataMain.entrySet()) {
                String bankImage;

                if (entry.getValue().getAsJsonObject().has("image") ) {
                    bankImage = entry.getValue().getAsJsonObject().get("image").getAsString();
                } else {
                    bankImage = "";
                }
                // For "TRANSFER BCA" only the entry keyed exactly "BCA" is kept, using its
                // no_rekening_otomatis number, so data holding BCA and BNI yields one row; any
                // other method keeps every entry with no_rekening.
                if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")) {
                    if ( entry.getKey().equals("BCA") ) {
                        items.add(new String[]{entry.getKey(),
                                entry.getValue().getAsJsonObject().get("no_rekening_otomatis").getAsString(),
                                entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                                entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                                bankImage});
                    }

                } else {
                    items.add(new String[]{entry.getKey(),
                            entry.getValue().getAsJsonObject().get("no_rekening").getAsString(),
                            entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                            entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                            bankImage});
                }
            }


            // The swap happens only after all rows are built, so an exception while reading the
            // entries leaves the placeholder showing.
            defaultLayout.setVisibility(View.GONE);
            bankRecycler.setVisibility(View.VISIBLE);

            bankRecycler.setLayoutManager(new LinearLayoutManager(act()));
            bankRecycler.setHasFixedSize(true);

            SuccessBankTransferRecyclerAdapter recyclerAdapter = new SuccessBankTransferRecyclerAdapter(act(), items);
            bankRecycler.setAdapter(recyclerAdapter);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
