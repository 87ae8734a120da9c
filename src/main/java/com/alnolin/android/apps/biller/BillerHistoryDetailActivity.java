/*
 * Shows one past biller purchase, loaded by its order code, and offers reorder, repayment and, for
 * two categories, an invoice screen. onCreate reads the order code and list position from the
 * intent, wires the buttons and starts the INDICATOR_LOAD_DATA request, and pull-to-refresh
 * repeats the same request. The success handler fills the text views and stores clientNumber,
 * salesPrice, status and category, which the button handlers and onBackPressed read later. Going
 * back returns the latest status and the original position to the caller as an OK result.
 */
package com.alnolin.android.apps.biller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import retrofit2.Call;
import retrofit2.Response;

public class BillerHistoryDetailActivity extends ApiSupportedActivity
{
    /**
     * getCall and doOnApiCallSuccess both switch on this id, so it must match the value passed to
     * setProgressDialog and initApiCall.
     */
    private static final int INDICATOR_LOAD_DATA = 1;

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_POSITION = "INDICATOR_EXTRA_POSITION";

    /**
     * position defaults to 0 when the caller sends no position extra. status stays null until the
     * first successful load and is handed back in onBackPressed.
     */
    Integer position;
    String status;

    /**
     * clientNumber, salesPrice and category stay null until a load succeeds, and the button
     * handlers check them, so taps before then do nothing.
     */
    String clientNumber, orderCode;
    Integer salesPrice;
    String category;

    RelativeLayout btnInvoice, btnReorder, btnRepayment;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView clientNumberText, dateText, orderCodeText, paymentText, productNameText, statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_history_detail_activity);

        // The keys are read as literal strings equal to the constants above, so callers may use
        // either form.
        orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
        position  = getIntent().getIntExtra("INDICATOR_EXTRA_POSITION", 0);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Detail Pembelian", true);

        btnInvoice = (RelativeLayout) findViewById(R.id.biller_history_detail_button_invoice);
        btnReorder = (RelativeLayout) findViewById(R.id.biller_history_detail_button_reorder);
        btnRepayment = (RelativeLayout) findViewById(R.id.biller_history_detail_button_repay);
        clientNumberText = (TextView) findViewById(R.id.biller_history_detail_act_client_number_text);
        dateText = (TextView) findViewById(R.id.biller_history_detail_act_date_text);
        orderCodeText = (TextView) findViewById(R.id.biller_history_detail_act_order_code_text);
        paymentText = (TextView) findViewById(R.id.biller_history_detail_act_payment_text);
        productNameText = (TextView) findViewById(R.id.biller_history_detail_act_product_name_text);
        statusText = (TextView) findViewById(R.id.biller_history_detail_act_status_text);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.biller_history_detail_act_main_layout);

        // Reorder reopens BillerItemActivity in reorder mode with the stored client number. The
        // type is the category lower-cased, so a category of "BPJS_KESEHATAN" is sent as
        // "bpjs_kesehatan".
        btnReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clientNumber != null)
                {
                    if (category != null)
                    {
                        Intent intent = new Intent(act(), BillerItemActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_IS_REORDER", true);
                        intent.putExtra("INDICATOR_EXTRA_CLIENT_NUMBER", clientNumber);
                        intent.putExtra("INDICATOR_EXTRA_TITLE", "Pesan Ulang");
                        intent.putExtra("INDICATOR_EXTRA_TYPE", category.toLowerCase());
                        act().startActivity(intent);
                    }
                }
            }
        });

        // Repayment hands the order code and the loaded sales price to BillerSuccessOrderActivity.
        btnRepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (salesPrice != null) {
                    Intent intent = new Intent(act(), BillerSuccessOrderActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", salesPrice);
                    act().startActivity(intent);
                }
            }
        });

        // A pull re-runs the same detail request, and the success handler stops the refresh
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setProgressDialog(INDICATOR_LOAD_DATA, getString(R.string.loading));
                initApiCall(INDICATOR_LOAD_DATA);
            }
        });

        setProgressDialog(INDICATOR_LOAD_DATA, getString(R.string.loading));
        initApiCall(INDICATOR_LOAD_DATA);
    }

    @Override
    protected Call<JsonObject> getCall(int id)
    {
        // Only the load id maps to a request here; any other id goes to the base class.
        switch (id)
        {
            case INDICATOR_LOAD_DATA:
                return getApiService().billerDetail(orderCode);
        }

        return super.getCall(id);
    }

    @Override
    protected void doOnApiCallSuccess(int id, Response<JsonObject> response)
    {
        // Responses that arrive while the screen is closing are dropped, so the views of a
        // finishing activity are never touched.
        if(act() == null || act().isFinishing()) return;

        switch(id)
        {
            case INDICATOR_LOAD_DATA:
                // The content layout is shown and its refresh spinner stopped once data arrives.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                // The body must hold a data object in which every key read here is present as a
                // JSON primitive, since Gson's get returns null for an absent key.
                JsonObject dataJSONObject = response.body().get("data").getAsJsonObject();
                clientNumber = dataJSONObject.get("client_number").getAsString();
                salesPrice = dataJSONObject.get("sales_price").getAsInt();
                status = dataJSONObject.get("status").getAsString();
                productNameText.setText(dataJSONObject.get("product_name").getAsString());
                orderCodeText.setText(dataJSONObject.get("order_code").getAsString());
                dateText.setText(dataJSONObject.get("date").getAsString());
                paymentText.setText(dataJSONObject.get("payment_method").getAsString());
                statusText.setText(dataJSONObject.get("status").getAsString());
                clientNumberText.setText(clientNumber);
                // category drives both the invoice button below and the type that reorder sends.
                category = dataJSONObject.get("category").getAsString();

                // The comparison uses the lower-cased category, so any casing of the two BPJS
                // codes shows the invoice button wired to the matching invoice screen. Every other
                // category hides the button.
                if (category.toLowerCase().equals("bpjs_kesehatan"))
                {
                    btnInvoice.setVisibility(View.VISIBLE);
                    btnInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentInvBpjsKes = new Intent(act(), BillerInvoiceBpjsKesehatanActivity.class);
                            intentInvBpjsKes.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                            act().startActivity(intentInvBpjsKes);
                        }
                    });
                }
                else if (category.toLowerCase().equals("bpjs_ketenagakerjaan"))
                {
                    btnInvoice.setVisibility(View.VISIBLE);
                    btnInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentInvBpjsketen = new Intent(act(), BillerInvoiceBpjsKetenagakerjaanActivity.class);
                            intentInvBpjsketen.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                            act().startActivity(intentInvBpjsketen);
                        }
                    });
                }
                else
                {
                    btnInvoice.setVisibility(View.GONE);
                }

                // Repayment is hidden unless the lower-cased status is exactly "waiting payment".
                // For example, "Waiting Payment" keeps the button and any other status hides it.
                if (!dataJSONObject.get("status").getAsString().toLowerCase().equals("waiting payment"))
                {
                    btnRepayment.setVisibility(View.GONE);
                }
                break;

            default: super.doOnApiCallSuccess(id, response); break;
        }
    }

    /**
     * Writes the latest status and the incoming position onto the launching intent itself, so the
     * result also carries the extras this screen was started with. status is null if no load has
     * succeeded.
     */
    @Override
    public void onBackPressed()
    {
        getIntent().putExtra("INTENT_STATUS", status);
        getIntent().putExtra("INTENT_POSITION", position);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
}
