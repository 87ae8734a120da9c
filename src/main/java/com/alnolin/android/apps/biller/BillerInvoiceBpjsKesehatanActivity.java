/*
 * Fetches one biller order by its code and fills a BPJS Kesehatan invoice layout from it. onCreate
 * binds the text views and then starts the INDICATOR_GET_INVOICE request, which uses the same
 * billerDetail endpoint as the purchase history screen. On success, four fields come straight from
 * the order data, and the rest come from its invoice array, where each name/value entry is routed
 * to a view by its lower-cased name.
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

public class BillerInvoiceBpjsKesehatanActivity extends ApiSupportedActivity
{
    /**
     * getCall and doOnApiCallSuccess both switch on this id, so it must match the value passed to
     * setProgressDialog and initApiCall.
     */
    private static final int INDICATOR_GET_INVOICE = 1;

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    String orderCode;
    TextView statusText, paymentText, numberText, orderCodeText, totalText, dateOneText, dateTwoText, vaText;
    TextView vakkText, nameText, familyAmountText, periodText, billText, adminText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_invoice_bpjs_kesehatan_activity);

        // Read with a literal key equal to the constant above. A missing extra leaves orderCode
        // null when the request is built.
        orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Invoice BPJS Kesehatan", true);

        numberText = (TextView) findViewById(R.id.biller_invoice_bpjskes_number_text);
        dateOneText = (TextView) findViewById(R.id.biller_invoice_bpjskes_date_one_text);
        statusText = (TextView) findViewById(R.id.biller_invoice_bpjskes_status_text);
        paymentText = (TextView) findViewById(R.id.biller_invoice_bpjskes_payment_text);
        orderCodeText = (TextView) findViewById(R.id.biller_invoice_bpjskes_order_code_text);
        dateTwoText = (TextView) findViewById(R.id.biller_invoice_bpjskes_date_two_text);
        vakkText = (TextView) findViewById(R.id.biller_invoice_bpjskes_va_kk_text);
        vaText = (TextView) findViewById(R.id.biller_invoice_bpjskes_va_text);
        nameText = (TextView) findViewById(R.id.biller_invoice_bpjskes_name_text);
        familyAmountText = (TextView) findViewById(R.id.biller_invoice_bpjskes_family_amount_text);
        periodText = (TextView) findViewById(R.id.biller_invoice_bpjskes_period_text);
        billText = (TextView) findViewById(R.id.biller_invoice_bpjskes_bill_text);
        adminText = (TextView) findViewById(R.id.biller_invoice_bpjskes_admin_text);
        totalText = (TextView) findViewById(R.id.biller_invoice_bpjskes_total_text);

        // The request starts only after every view is bound, so the success handler always finds
        // its targets.
        setProgressDialog(INDICATOR_GET_INVOICE, getString(R.string.loading));
        initApiCall(INDICATOR_GET_INVOICE);
    }

    @Override
    protected Call<JsonObject> getCall(int id)
    {
        switch (id)
        {
            // Only this id maps to a request; any other id goes to the base class.
            case INDICATOR_GET_INVOICE:
                return getApiService().billerDetail(orderCode);
        }

        return super.getCall(id);
    }

    @Override
    protected void doOnApiCallSuccess(int id, Response<JsonObject> response)
    {
        // Responses that arrive while the screen is closing are ignored.
        if(act() == null || act().isFinishing()) return;

        switch(id)
        {
            case INDICATOR_GET_INVOICE:
                // The data object must carry status, payment_method, order_code, client_number and
                // an invoice array, since get returns null for any absent key.
                JsonObject dataObject = response.body().get("data").getAsJsonObject();
                statusText.setText(dataObject.get("status").getAsString());
                paymentText.setText(dataObject.get("payment_method").getAsString());
                orderCodeText.setText(dataObject.get("order_code").getAsString());
                // The VA field shows the order's client number instead of an invoice entry.
                vaText.setText(dataObject.get("client_number").getAsString());

                JsonArray dataArray = dataObject.get("invoice").getAsJsonArray();
                // Entries are matched on their lower-cased name, so "Nomor Referensi" and "NOMOR
                // REFERENSI" both reach the reference number view.
                for (int i = 0; i < dataArray.size(); i++)
                {
                    JsonObject object = dataArray.get(i).getAsJsonObject();

                    // Every entry needs both "name" and "value". The value is read before the name
                    // is matched, even for names that no branch uses.
                    String temp = object.get("name").getAsString().toLowerCase();
                    String value = object.get("value").getAsString();
                    // Names that match no branch are skipped, and a name that appears twice leaves
                    // the later value on screen. A view whose name never appears keeps whatever
                    // text the layout gave it.
                    if (temp.equals("nomor referensi"))
                    {
                        numberText.setText(value);
                    }
                    else if (temp.equals("tanggal lunas"))
                    {
                        // The payment date fills two places in the layout.
                        dateOneText.setText(value);
                        dateTwoText.setText(value);
                    }
                    else if (temp.equals("no. va keluarga"))
                    {
                        vakkText.setText(value);
                    }
                    else if (temp.equals("nama"))
                    {
                        nameText.setText(value);
                    }
                    else if (temp.equals("jml. keluarga"))
                    {
                        familyAmountText.setText(value);
                    }
                    else if (temp.equals("periode"))
                    {
                        periodText.setText(value);
                    }
                    else if (temp.equals("premi"))
                    {
                        billText.setText(value);
                    }
                    else if (temp.equals("biaya admin"))
                    {
                        adminText.setText(value);
                    }
                    else if (temp.equals("total bayar"))
                    {
                        totalText.setText(value);
                    }
                }

                break;

            default: super.doOnApiCallSuccess(id, response); break;
        }
    }
}
