/*
 * Shows one purchase from the history, fetched by the order code passed in. Request code
 * INDICATOR_LOAD_DATA runs on start and on every pull-to-refresh. getCall builds the detail
 * request, and doOnApiCallSuccess fills the labels and stores the client number, price, status and
 * category. The reorder, repay and invoice buttons depend on those stored values, so they act only
 * after a load has succeeded. Pressing back returns the latest status and the list position to the
 * caller.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class BillerHistoryDetailActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_POSITION = "INDICATOR_EXTRA_POSITION";

    public static final int INDICATOR_LOAD_DATA = 1;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView clientNumberText, dateText, orderCodeText, paymentText, productNameText, statusText;
    public RelativeLayout btnInvoice, btnReorder, btnRepayment;

    public String orderCode, status, category, clientNumber;
    /**
     * These are Integer rather than int, so a null salesPrice means no detail has loaded yet, and
     * the repay handler checks for that. position defaults to 0 when the extra is missing.
     */
    public Integer position, salesPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.biller_history_detail_activity);

        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        position = getIntent().getIntExtra(INDICATOR_EXTRA_POSITION, 0);

        initToolbar((Toolbar) findViewById(R.id.biller_history_detail_act_toolbar), "Detail Pembelian");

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

        btnReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clientNumber and category are null until the first successful load, so a tap
                // before then does nothing.
                if (clientNumber != null && category != null) {
                    Intent reorderIntent = new Intent(act(), BillerItemActivity.class);
                    reorderIntent.putExtra("INDICATOR_EXTRA_IS_REORDER", true);
                    reorderIntent.putExtra("INDICATOR_EXTRA_CLIENT_NUMBER", clientNumber);
                    reorderIntent.putExtra("INDICATOR_EXTRA_TITLE", "Pesan Ulang");
                    // The category is lowercased before it is passed on as the item screen's type.
                    reorderIntent.putExtra("INDICATOR_EXTRA_TYPE", category.toLowerCase());
                    act().startActivity(reorderIntent);
                }
            }
        });

        btnRepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (salesPrice != null) {
                    Intent intent = new Intent(act(), BillerSuccessOrderActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", salesPrice);
                    act().startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                setProgressDialog(INDICATOR_LOAD_DATA, "Loading");
                initApiCall(INDICATOR_LOAD_DATA);
            }
        });

        setProgressDialog(INDICATOR_LOAD_DATA, "Loading");
        initApiCall(INDICATOR_LOAD_DATA);
    }

    @Override
    public void onBackPressed() {
        // Writes the result onto the launching intent itself and returns it with RESULT_OK. status
        // is null if the detail never loaded.
        getIntent().putExtra("INTENT_STATUS", status);
        getIntent().putExtra("INTENT_POSITION", position);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        // Skips all view updates once the activity is gone or finishing, since the reply can
        // arrive after the user has left.
        if (!(act() == null || act().isFinishing())) {
            if (requestCode == INDICATOR_LOAD_DATA) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);

                // The body must contain a data object with every key read below. A missing key
                // makes get return null and the call after it throws.
                JsonObject payload = response.body().get("data").getAsJsonObject();

                clientNumber = payload.get("client_number").getAsString();
                salesPrice = payload.get("sales_price").getAsInt();
                status = payload.get("status").getAsString();

                productNameText.setText(payload.get("product_name").getAsString());
                orderCodeText.setText(payload.get("order_code").getAsString());
                dateText.setText(payload.get("date").getAsString());
                paymentText.setText(payload.get("payment_method").getAsString());
                statusText.setText(payload.get("status").getAsString());
                clientNumberText.setText(clientNumber);

                category = payload.get("category").getAsString();

                // Only the two BPJS categories get an invoice button, each opening its own invoice
                // screen with the order code. Other categories hide it.
                if (category.toLowerCase().equals("bpjs_kesehatan")) {
                    btnInvoice.setVisibility(View.VISIBLE);
                    btnInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(act(), BillerInvoiceBpjsKesehatanActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                            act().startActivity(intent);
                        }
                    });
                } else if (category.toLowerCase().equals("bpjs_ketenagakerjaan")) {
                    btnInvoice.setVisibility(View.VISIBLE);
                    btnInvoice.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(act(), BillerInvoiceBpjsKetenagakerjaanActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                            act().startActivity(intent);
                        }
                    });
                } else {
                    btnInvoice.setVisibility(View.GONE);
                }

                // The match ignores case, so "Waiting Payment" keeps the repay button. This code
                // only hides the button; a later refresh with a waiting status does not show it
                // again.
                if (!payload.get("status").getAsString().toLowerCase().equals("waiting payment")) {
                    btnRepayment.setVisibility(View.GONE);
                }

            } else {
                super.doOnApiCallSuccess(requestCode, response);
            }
        }
    }

    @Override
    public Call<JsonObject> getCall(int requestCode) {
        if (requestCode == INDICATOR_LOAD_DATA) {
            // The request needs only the order code taken from the intent in onCreate.
            return getApiService().billerDetail(orderCode);
        } else {
            return super.getCall(requestCode);
        }
    }
}
