/*
 * Shows the success screen for a placed order. onCreate requires EXTRA_ORDER_CODE and otherwise
 * goes home through onBackPressed. With the code present, it binds the views, starts the
 * transaction request and wires the buttons. getCall builds that request from the order code and
 * the app version. doOnApiCallSuccess parses a Transaction, fills the greeting and the order code,
 * and swaps the default layout for the main one. Every exit leads to MenuActivity with
 * CLEAR_TOP|NEW_TASK and finishes, with extras that pick the history view or this order's detail.
 */
package com.alnolin.android.transaction.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.Transaction;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessRequestProductActivity extends ApiSupportedActivity {
    /* START: CALL INDICATOR AREA*/
    public static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;
    /* END: CALL INDICATOR AREA*/

    /* START: INTENT EXTRA AREA */
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    /* END: INTENT EXTRA AREA */

    /* START: PROPERTY AREA */
    public String orderCode;
    /**
     * Assigned only in doOnApiCallSuccess, so it stays null until the request succeeds.
     */
    public Transaction transaction;
    /**
     * defaultLayout is visible while data loads. After a successful response it is hidden and
     * mainLayout is shown.
     */
    public View defaultLayout;
    public View mainLayout;
    public TextView nameText;
    public TextView orderCodeText;
    /* END: PROPERTY AREA */

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> result) {
        switch (indicator){
            case INDICATOR_CALL_GET_TRANSACTION_DATA:
                transaction = AppUtils.getInstance().gsonFormatter()
                        .fromJson(result.body(), Transaction.class);
                // The [prefix], [name] and [last_name] placeholders in the string resource are
                // replaced with the transaction's fields. String.replace throws
                // NullPointerException if any of these getters returns null.
                String usedText = getString(R.string
                        .success_activity_text_name_1)
                        .replace("[prefix]", transaction.getPrefix())
                        .replace("[name]", transaction.getName())
                        .replace("[last_name]", transaction.getLastName());
                nameText.setText(usedText);
                orderCodeText.setText(transaction.getOrderCode());
                defaultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            default:
                super.doOnApiCallSuccess(indicator, result);
                break;
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator){
            case INDICATOR_CALL_GET_TRANSACTION_DATA:
                // The request is built from orderCode, a null second argument and the current app
                // version from AppUtils.
                return getApiService().getTransaction(orderCode, null,
                        AppUtils.getInstance().getVersionNow(act()));
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MenuActivity instead of the previous screen, so the checkout flow is
        // not reopened, and this activity finishes.
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_request_product_activity);

        // Without the order code nothing is bound or requested; the user is sent straight to
        // MenuActivity.
        if(getIntentExtra(EXTRA_ORDER_CODE, String.class)){
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            DebugUtils.getInstance().v("onCreate: SuccessCodActivity: "+orderCode);

            defaultLayout = findViewById(R.id.success_cod_activity_layout_default);
            mainLayout = findViewById(R.id.success_cod_activity_layout_main);

            nameText = findViewById(R.id.success_cod_text_name);
            orderCodeText = findViewById(R.id.success_cod_activity_order_code);

            ImageView logoImage = findViewById(R.id.success_cod_main_logo);
            TextView subText = findViewById(R.id.success_cod_text_sub);

            // The text views used in doOnApiCallSuccess are bound above, so those findViewById
            // calls must stay before initApiCall.
            initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);

            findViewById(R.id.success_cod_logo_toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            logoImage.setImageResource(R.drawable.success_check);
            findViewById(R.id.success_cod_history_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent menu = new Intent(act(), MenuActivity.class);
                    menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sends the user home with the history flag set; MenuActivity decides what to
                    // do with the flag.
                    menu.putExtra("INDICATOR_EXTRA_SHOW_HISTORY", true);
                    startActivity(menu);
                    finish();
                }
            });
            findViewById(R.id.success_cod_track_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent menu = new Intent(act(), MenuActivity.class);
                    // Asks MenuActivity to open the detail of this order by passing the order code
                    // next to the flag.
                    menu.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
                    menu.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
                    menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(menu);
                    finish();
                }
            });
            findViewById(R.id.success_cod_email_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a bare mailto: URI targets email apps, with the order
                    // code in the subject. The resolveActivity check means the tap does nothing
                    // when no app can handle it.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@store.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "PERTANYAAN TRANSAKSI ORDER CODE " + orderCode);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });

        }else {
            onBackPressed();
        }
    }
}
