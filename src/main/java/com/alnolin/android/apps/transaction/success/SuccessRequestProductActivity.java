/*
 * Shows the confirmation for an order named by the order code extra: a placeholder layout stays
 * visible until the transaction fetched from the server fills in the customer name and order code.
 * Two buttons reopen the menu screen in a fresh task, one with a history flag and one with this
 * order's code for its detail. A third composes an email about the order. Both the toolbar and
 * system back hand off to AppUtils.clearStartActivity for the menu screen.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessRequestProductActivity extends ApiSupportedActivity  {

    /**
     * Links initApiCall in onCreate to getCall and doOnApiCallSuccess.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";

    String orderCode;

    View defaultLayout;
    View mainLayout;

    TextView nameText;
    TextView orderCodeText;
    Transaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_request_product_activity);
        // Without an order code the screen leaves through the overridden onBackPressed, which goes
        // to the menu, not the previous screen.
        if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            DebugUtils.getInstance().v("onCreate: SuccessCodActivity: " + orderCode);
            // The layout inflated above must define these success_cod ids, because the response
            // handler later writes to these fields.
            defaultLayout = findViewById(R.id.success_cod_activity_layout_default);
            mainLayout = findViewById(R.id.success_cod_activity_layout_main);
            nameText = (TextView) findViewById(R.id.success_cod_text_name);
            orderCodeText = (TextView) findViewById(R.id.success_cod_activity_order_code);
            ImageView logoImage = (ImageView) findViewById(R.id.success_cod_main_logo);
            TextView subText = (TextView) findViewById(R.id.success_cod_text_sub);
            // The request starts before the listeners are attached; its handler uses only the
            // views assigned just above.
            initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);
            findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            logoImage.setImageResource(R.drawable.success_check);
            findViewById(R.id.success_cod_history_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_SHOW_HISTORY", true);
                    // Clearing the task leaves the menu as the only screen, so back from it cannot
                    // return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            findViewById(R.id.success_cod_track_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
                    intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            findViewById(R.id.success_cod_email_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@pharmacy.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "PERTANYAAN TRANSAKSI ORDER CODE " + orderCode);
                    // resolveActivity returns null on a device with no mail handler, and the tap
                    // then does nothing instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else
            onBackPressed();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA)
            return getApiService().getTransaction(orderCode, null, AppUtils.getInstance().getVersionNow(act()));
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            // The [prefix], [name] and [last_name] placeholders in the string resource are
            // replaced one after another, so each getter must return non-null for String.replace
            // to succeed.
            String name = getString(R.string.success_activity_text_name_1)
                    .replace("[prefix]", transaction.getPrefix())
                    .replace("[name]", transaction.getName())
                    .replace("[last_name]", transaction.getLastName());
            nameText.setText(name);
            orderCodeText.setText(transaction.getOrderCode());
            // The placeholder layout is hidden only after both texts have been filled in.
            defaultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else
            super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always hands off to the menu and then
        // closes this one.
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        finish();
    }

}
