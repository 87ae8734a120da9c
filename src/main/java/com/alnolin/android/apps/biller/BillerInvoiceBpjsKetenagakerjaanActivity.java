/*
 * Shows the details of one paid bill: the order code passed in by the launching screen is used for
 * a single detail request, and the reply fills a fixed set of text views. onCreate binds every
 * view, registers a loading dialog and starts the request under one id. getCall turns that id into
 * the billerDetail call. doOnApiCallSuccess copies four top-level fields and then matches the
 * entries of an "invoice" name/value list to views by their lowercased names. Other ids go to the
 * base class.
 */
package com.alnolin.android.apps.biller;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tampilan invoice BPJS Ketenagakerjaan
 *
 */
public class BillerInvoiceBpjsKetenagakerjaanActivity extends ApiSupportedActivity {
    /**
     * Key under which the caller puts the order code in the launching intent; it is read once in
     * onCreate.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    /**
     * The same request id links setProgressDialog, initApiCall, getCall and doOnApiCallSuccess, so
     * each of them refers to this one invoice fetch.
     */
    private static final int INDICATOR_GET_INVOICE = 1;

    /**
     * Null if the intent carried no such extra; it is passed as is to billerDetail.
     */
    String orderCode;

    TextView statusText;
    TextView paymentText;
    TextView productText;
    TextView codeText;
    TextView totalText;
    TextView billText;
    TextView adminText;
    TextView clientNumberText;
    TextView numberText;
    TextView nameText;
    TextView jkkText;
    TextView jkmText;
    TextView jhtText;
    TextView dateOneText;
    TextView dateTwoText;
    TextView periodText;
    TextView dateEfectiveText;
    TextView dateEndText;
    TextView branchOfficeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById lookups below, or they would find no
        // views.
        setContentView(R.layout.biller_invoice_bpjs_ketenagakerjaan_activity);

        // ambil data dari activity sebelumnya
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Invoice BPJS Ketenagakerjaan", true);

        // All views are bound here, before the request starts, so doOnApiCallSuccess can write
        // into them when the reply arrives.
        numberText = (TextView) findViewById(R.id.biller_invoice_bpjsket_number_text);
        dateOneText = (TextView) findViewById(R.id.biller_invoice_bpjsket_date_one_text);
        statusText = (TextView) findViewById(R.id.biller_invoice_bpjsket_status_text);
        paymentText = (TextView) findViewById(R.id.biller_invoice_bpjsket_payment_text);
        productText = (TextView) findViewById(R.id.biller_invoice_bpjsket_product_text);
        codeText = (TextView) findViewById(R.id.biller_invoice_bpjsket_code_text);
        dateTwoText = (TextView) findViewById(R.id.biller_invoice_bpjsket_date_two_text);
        clientNumberText = (TextView) findViewById(R.id.biller_invoice_bpjsket_client_number_text);
        nameText = (TextView) findViewById(R.id.biller_invoice_bpjsket_name_text);
        jkkText = (TextView) findViewById(R.id.biller_invoice_bpjsket_jkk_text);
        jkmText = (TextView) findViewById(R.id.biller_invoice_bpjsket_jkm_text);
        jhtText = (TextView) findViewById(R.id.biller_invoice_bpjsket_jht_text);
        periodText = (TextView) findViewById(R.id.biller_invoice_bpjsket_period_text);
        billText = (TextView) findViewById(R.id.biller_invoice_bpjsket_bill_text);
        adminText = (TextView) findViewById(R.id.biller_invoice_bpjsket_admin_text);
        totalText = (TextView) findViewById(R.id.biller_invoice_bpjsket_total_text);
        dateEfectiveText = (TextView) findViewById(R.id.biller_invoice_bpjsket_date_efective_text);
        dateEndText = (TextView) findViewById(R.id.biller_invoice_bpjsket_date_end_text);
        branchOfficeText = (TextView) findViewById(R.id.biller_invoice_bpjsket_branch_office_text);

        // mendapatkan detil invoice
        setProgressDialog(INDICATOR_GET_INVOICE, getString(R.string.loading));
        initApiCall(INDICATOR_GET_INVOICE);
    }

    @Override
    protected Call<JsonObject> getCall(int id) {
        switch (id) {
            case INDICATOR_GET_INVOICE:
                // Uses the orderCode field captured from the intent in onCreate.
                return getApiService().billerDetail(orderCode);
            default:
                return super.getCall(id);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int id, Response<JsonObject> response) {
        // The reply can come back after the screen was closed; in that case no view is touched.
        if (null == act() || act().isFinishing()) {
            // activity tidak tersedia atau sedang ditutup
            return;
        }

        switch (id) {
            case INDICATOR_GET_INVOICE:
                JsonObject responseData = response.body();
                // The body must hold a "data" object with status, payment_method, product_name,
                // client_number and an invoice array; each is read with get(...).getAs..., so
                // every one of these keys is required.
                JsonObject dataData = responseData.get("data").getAsJsonObject();

                statusText.setText(dataData.get("status").getAsString());
                paymentText.setText(dataData.get("payment_method").getAsString());
                productText.setText(dataData.get("product_name").getAsString());
                clientNumberText.setText(dataData.get("client_number").getAsString());

                // invoice detail
                JsonArray invoiceArray = dataData.get("invoice").getAsJsonArray();
                // Each entry is a name/value pair; the name is lowercased, so "Total Bayar" and
                // "total bayar" both reach totalText. Names not listed below are ignored, and if a
                // name repeats, the later value replaces the earlier one.
                for (int i = 0; i < invoiceArray.size(); i++) {
                    JsonObject invoiceData = invoiceArray.get(i).getAsJsonObject();
                    String key = invoiceData.get("name").getAsString().toLowerCase();
                    String value = invoiceData.get("value").getAsString();

                    if (key.equals("kode iuran")) {
                        codeText.setText(value);
                    } else if (key.equals("tanggal lunas")) {
                        // The paid date is shown in two places, so one entry fills both views.
                        dateOneText.setText(value);
                        dateTwoText.setText(value);
                    } else if (key.equals("nomor kepesertaan")) {
                        numberText.setText(value);
                    } else if (key.equals("nama")) {
                        nameText.setText(value);
                    } else if (key.equals("jkk")) {
                        jkkText.setText(value);
                    } else if (key.equals("jkm")) {
                        jkmText.setText(value);
                    } else if (key.equals("jht")) {
                        jhtText.setText(value);
                    } else if (key.equals("bulan")) {
                        periodText.setText(value);
                    } else if (key.equals("total iuran")) {
                        billText.setText(value);
                    } else if (key.equals("biaya admin")) {
                        adminText.setText(value);
                    } else if (key.equals("total bayar")) {
                        totalText.setText(value);
                    } else if (key.equals("tanggal efektif")) {
                        dateEfectiveText.setText(value);
                    } else if (key.equals("tanggal berakhir")) {
                        dateEndText.setText(value);
                    } else if (key.equals("kantor cabang")) {
                        branchOfficeText.setText(value);
                    }
                }

                break;

            default:
                // Replies for ids this screen does not own are left to the base class.
                super.doOnApiCallSuccess(id, response);
                break;
        }
    }
}
