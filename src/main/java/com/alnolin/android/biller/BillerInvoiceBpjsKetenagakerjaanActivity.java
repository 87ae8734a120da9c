/*
 * Loads and shows the invoice of one BPJS Ketenagakerjaan order, identified by an order code from
 * the intent. onCreate binds the invoice views, registers a loading dialog and starts the request.
 * getCall turns INDICATOR_GET_INVOICE into a billerDetail call for that order code, and
 * doOnApiCallSuccess fills the views from the reply. Status, payment method, product name and
 * client number come straight from the "data" object. Contribution parts, dates, member details
 * and branch office are picked by label out of its "invoice" array.
 */
package com.alnolin.android.biller;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class BillerInvoiceBpjsKetenagakerjaanActivity extends ApiSupportedActivity {
 
	
	public static final int INDICATOR_GET_INVOICE = 1;
	public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
	
	/**
	 * Read once in onCreate and used by getCall; if the extra is missing, it is null.
	 */
	public String orderCode;
	public TextView numberText,
					 dateOneText,
					 statusText,
					 paymentText,
	 				 productText,
	 				 dateTwoText,
	 				 clientNumberText,
	 				 codeText,
	 				 nameText,
	 				 jkkText,
	 				 jkmText,
	 				 jhtText,
	 				 periodText,
	 				 billText,
	 				 adminText,
	 				 totalText,
	 				 dateEfectiveText,
	 				 dateEndText,
	 				 branchOfficeText;	

 	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		


		// Set content view
		setContentView(R.layout.biller_invoice_bpjs_ketenagakerjaan_activity);
		
		// Initialize data
		orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
		
		// Toolbar
		initToolbar((Toolbar) findViewById(R.id.biller_invoice_bpjsket_act_toolbar), "Invoice BPJS Ketenagakerjaan");
		
		// UI variables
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
		
		// Api Manager setup
		setProgressDialog(INDICATOR_GET_INVOICE, "Loading");
		
		// Must run after orderCode and every view are set, because the request uses orderCode and
		// the result handler writes into these views.
		initApiCall(INDICATOR_GET_INVOICE);
		
	}

	@Override
	public Call<JsonObject> getCall(int indicator) {
		Call<JsonObject> call = null;
		switch (indicator) {
		case INDICATOR_GET_INVOICE:
			call = getApiService().billerDetail(orderCode);
			break;
		default:
			// Other indicators go to the base class so it can supply calls it handles itself.
			call = super.getCall(indicator);
		}
		return call;
	}

	@Override
	public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
		// Skips all view updates once the activity is gone or closing, since the reply can arrive
		// after the user has left.
		if ((act() != null && !act().isFinishing())) {

			switch (indicator) {
			case INDICATOR_GET_INVOICE:
				// Every field read here has to exist, because each chained getAsString call needs
				// a non-null element.
				JsonObject data = response.body().get("data").getAsJsonObject();
				statusText.setText(data.get("status").getAsString());
				paymentText.setText(data.get("payment_method").getAsString());
				productText.setText(data.get("product_name").getAsString());
				clientNumberText.setText(data.get("client_number").getAsString());
				
				JsonArray inquiryResult = data.get("invoice").getAsJsonArray(); 
				JsonObject inquiryItem = null;
				for (int j=0; j<inquiryResult.size(); j++) {
					inquiryItem = inquiryResult.get(j).getAsJsonObject();
					
					// Labels are lowercased before matching, so the server's casing does not
					// matter. A label with no branch is ignored, and a repeated label overwrites
					// the earlier value.
					String label = inquiryItem.get("name").getAsString().toLowerCase();
					String value = inquiryItem.get("value").getAsString();
					
					// Labels map to views by meaning rather than by name. For example, "nomor
					// kepesertaan" feeds numberText, "bulan" feeds periodText and "total iuran"
					// feeds billText.
					if (label.equals("kode iuran")) {
						codeText.setText(value);
					}
					else if (label.equals("tanggal lunas")) {
						// The paid date appears in two places on the layout, so one row fills both
						// views.
						dateOneText.setText(value);
						dateTwoText.setText(value);
					}
					else if (label.equals("nomor kepesertaan")) {
						numberText.setText(value);
					}
					else if (label.equals("nama")) {
						nameText.setText(value);
					}
					else if (label.equals("jkk")) {
						jkkText.setText(value);
					}
					else if (label.equals("jkm")) {
						jkmText.setText(value);
					}
					else if (label.equals("jht")) {
						jhtText.setText(value);
					}
					else if (label.equals("bulan")) {
						periodText.setText(value);
					}
					else if (label.equals("total iuran")) {
						billText.setText(value);
					}
					else if (label.equals("biaya admin")) {
						adminText.setText(value);
					}
					else if (label.equals("total bayar")) {
						totalText.setText(value);
					}
					else if (label.equals("tanggal efektif")) {
						dateEfectiveText.setText(value);
					}
					else if (label.equals("tanggal berakhir")) {
						dateEndText.setText(value);
					}
					else if (label.equals("kantor cabang")) {
						branchOfficeText.setText(value);
					}
					
				}
				break;
			default:
				super.doOnApiCallSuccess(indicator, response);
			}
		}
	}

}
