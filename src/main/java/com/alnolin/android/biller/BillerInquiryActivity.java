/*
 * Shows a bill inquiry result that arrives as a JSON string and lets the user go on to payment.
 * onCreate reads the product, customer and payment extras and parses the inquiry into an array of
 * name/value rows. It draws each row as a label and a value in two parallel column layouts,
 * picking out the total as it goes. It then builds a BillerItem from the product extras and wires
 * the button to open BillerPaymentActivity with that item and the customer number.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BillerInquiryActivity extends ApiSupportedActivity {
 
	
	public static final String INDICATOR_EXTRA_PRODUCT_CODE = "INDICATOR_EXTRA_PRODUCT_CODE";
	public static final String INDICATOR_EXTRA_PRODUCT_NAME = "INDICATOR_EXTRA_PRODUCT_NAME";
	public static final String INDICATOR_EXTRA_SALES_PRICE = "INDICATOR_EXTRA_SALES_PRICE";
	public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
	public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
	public static final String INDICATOR_EXTRA_INQUIRY_RESULT = "INDICATOR_EXTRA_INQUIRY_RESULT";
	public Button inquiryButton;
	public String productCode, productName, customerNumber, inquiryResultRaw, totalPrice;
	public int salesPrice;
	public LinearLayout labelLayout, valueLayout;
	public TextView totalText;
	public BillerItem selectedBillerItem;
	public PaymentMethod selectedPaymentMethod;
	public JsonArray inquiryResult;
 	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		


		// Set content view
		setContentView(R.layout.biller_inquiry_activity);
		
		// Toolbar
		initToolbar((Toolbar) findViewById(R.id.biller_inquiry_act_toolbar), "Detail Tagihan");
		
		// Intent data
		customerNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CUSTOMER_NUMBER);
		inquiryResultRaw = getIntent().getStringExtra(INDICATOR_EXTRA_INQUIRY_RESULT);
		productCode = getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_CODE);
		productName = getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME);
		// A missing price extra gives 0 instead of failing.
		salesPrice = getIntent().getIntExtra(INDICATOR_EXTRA_SALES_PRICE, 0);
		selectedPaymentMethod = getIntent().getParcelableExtra(INDICATOR_EXTRA_PAYMENT_METHOD);

		// Initialize variables
		inquiryResult = (JsonArray) (new JsonParser()).parse(inquiryResultRaw);

		// UI variables
		inquiryButton = (Button) findViewById(R.id.biller_inquiry_act_button);
		labelLayout = (LinearLayout) findViewById(R.id.biller_inquiry_act_label_layout);
		totalText = (TextView) findViewById(R.id.biller_inquiry_act_total_text);
		valueLayout = (LinearLayout) findViewById(R.id.biller_inquiry_act_value_layout);

		// Draw table
		JsonObject inquiryItem;
		// Each element must be an object with string "name" and "value" fields. The label goes
		// into labelLayout and the value into valueLayout at the same index, so the two columns
		// line up row by row.
		for (int i = 0; i < inquiryResult.size(); i++) {
			inquiryItem = inquiryResult.get(i).getAsJsonObject();
			TextView tempLabel = new TextView(this);
			tempLabel.setText(inquiryItem.get("name").getAsString());
			tempLabel.setPadding(0, 10, 0, 0);
			// Every label and value is held to exactly two lines, and longer text ends in an
			// ellipsis. This keeps each pair the same height, so rows stay aligned across the two
			// separate columns.
			tempLabel.setMinLines(2);
			tempLabel.setMaxLines(2);
			tempLabel.setEllipsize(TextUtils.TruncateAt.END);
			labelLayout.addView(tempLabel);

			TextView tempValue = new TextView(this);
			tempValue.setText(inquiryItem.get("value").getAsString());
			tempValue.setPadding(0, 10, 0, 0);
			tempValue.setMinLines(2);
			tempValue.setMaxLines(2);
			tempValue.setEllipsize(TextUtils.TruncateAt.END);
			tempValue.setTextColor(getResources().getColor(R.color.colorPrimaryBlackText));
			valueLayout.addView(tempValue);
 			
 			// Matching ignores case, so "Total Bayar" sets the total. If several rows match, the
 			// last one wins, and if none match, totalPrice stays null.
 			if (inquiryItem.get("name").getAsString().toLowerCase().equals("total bayar")) {
 				totalPrice = inquiryItem.get("value").getAsString();
 			}
		}

		totalText.setText(totalPrice);

		// Initialize selected item
		selectedBillerItem = new BillerItem(this.productCode, this.productName, this.salesPrice);

		// Listeners
		inquiryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (selectedBillerItem != null) {
					Intent intent = new Intent(act(), BillerPaymentActivity.class);
					// These extra keys are literal strings, not constants of this class.
					intent.putExtra("INDICATOR_EXTRA_BILLER_ITEM", selectedBillerItem);
					intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", customerNumber);
	 				intent.putExtra("INDICATOR_EXTRA_BILLER_IS_INQUIRY", true);
					act().startActivity(intent);
				}
				else {
					new MessageHelper(act()).setMessage("Nomor BPJS yang anda inputkan tidak terdaftar").show();
				}
			}
		});		
		
	}
	
 	 

}
