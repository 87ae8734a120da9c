/*
 * Displays a bill inquiry result that the caller passes in as JSON text, and lets the user
 * continue to payment. onCreate parses the inquiry extra into an array of name/value pairs, adds
 * one label row and one value row per pair to two column layouts, and picks out the total. The
 * product code, name and sales price from the intent are wrapped in a BillerItem, which the button
 * forwards with the customer number to BillerPaymentActivity in inquiry mode.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.tools.MessageHelper;

public class BillerInquiryActivity extends ApiSupportedActivity
{
    public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
    public static final String INDICATOR_EXTRA_INQUIRY_RESULT = "INDICATOR_EXTRA_INQUIRY_RESULT";
    public static final String INDICATOR_EXTRA_PRODUCT_CODE = "INDICATOR_EXTRA_PRODUCT_CODE";
    public static final String INDICATOR_EXTRA_PRODUCT_NAME = "INDICATOR_EXTRA_PRODUCT_NAME";
    public static final String INDICATOR_EXTRA_SALES_PRICE = "INDICATOR_EXTRA_SALES_PRICE";

    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";

    String customerNumber;
    /**
     * Parsed from inquiryResultRaw in onCreate. Each element must be an object with string "name"
     * and "value" fields.
     */
    JsonArray inquiryResult;
    String inquiryResultRaw;
    String productCode;
    String productName;
    int salesPrice;
    /**
     * Holds the value of the last entry named "total bayar" in any casing, and stays null when no
     * entry has that name.
     */
    String totalPrice;
    BillerItem selectedBillerItem;

    PaymentMethod selectedPaymentMethod;

    Button inquiryButton;
    LinearLayout labelLayout;
    TextView totalText;
    LinearLayout valueLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_inquiry_activity);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Detail Tagihan", true);

        customerNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CUSTOMER_NUMBER);
        inquiryResultRaw = getIntent().getStringExtra(INDICATOR_EXTRA_INQUIRY_RESULT);
        productCode = getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_CODE);
        productName = getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_NAME);
        // Defaults to 0 when the caller sends no price.
        salesPrice = getIntent().getIntExtra(INDICATOR_EXTRA_SALES_PRICE, 0);

        selectedPaymentMethod = getIntent().getParcelableExtra(INDICATOR_EXTRA_PAYMENT_METHOD);

        // The extra must be the text of a JSON array; the cast fails for any other JSON value.
        inquiryResult = (JsonArray) new JsonParser().parse(inquiryResultRaw);

        inquiryButton = (Button) findViewById(R.id.biller_inquiry_act_button);
        labelLayout = (LinearLayout) findViewById(R.id.biller_inquiry_act_label_layout);
        totalText = (TextView) findViewById(R.id.biller_inquiry_act_total_text);
        valueLayout = (LinearLayout) findViewById(R.id.biller_inquiry_act_value_layout);

        // add label and value
        for (int i = 0; i < inquiryResult.size(); i ++)
        {
            JsonObject dataObject = inquiryResult.get(i).getAsJsonObject();

            // Labels and values get identical padding and exactly two lines with an end ellipsis,
            // so row i of the label column stays in step with row i of the value column whatever
            // the text length.
            TextView label = new TextView(this);
            label.setText(dataObject.get("name").getAsString());
            label.setPadding(0, 10, 0, 0);
            label.setMinLines(2);
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            labelLayout.addView(label);

            TextView value = new TextView(this);
            value.setText(dataObject.get("value").getAsString());
            value.setPadding(0, 10, 0, 0);
            value.setMinLines(2);
            value.setMaxLines(2);
            value.setEllipsize(TextUtils.TruncateAt.END);
            value.setTextColor(getResources().getColor(R.color.colorPrimaryBlackText));
            valueLayout.addView(value);

            // The name match ignores case. For example, an entry {"name":"Total
            // Bayar","value":"150.000"} sets totalPrice to "150.000".
            if (dataObject.get("name").getAsString().toLowerCase().equals("total bayar"))
            {
                totalPrice = dataObject.get("value").getAsString();
            }
        }

        // set total
        totalText.setText(totalPrice);

        // Built from the intent extras, so the item's price is the passed sales price, not the
        // parsed total.
        selectedBillerItem = new BillerItem(productCode, productName, salesPrice);

        // The payment screen receives the item, the customer number and an inquiry flag set to
        // true.
        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedBillerItem != null)
                {
                    Intent intent = new Intent(act(), BillerPaymentActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_BILLER_ITEM", selectedBillerItem);
                    intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", customerNumber);
                    intent.putExtra("INDICATOR_EXTRA_BILLER_IS_INQUIRY", true);
                    act().startActivity(intent);
                }
                else
                {
                    new MessageHelper(act())
                            .setMessage("Nomor BPJS yang Anda inputkan tidak terdaftar")
                            .show();
                }

            }
        });
    }
}
