/*
 * Displays an order-success screen for the code passed in EXTRA_ORDER_CODE. onCreate binds the
 * views, picks the logo and info text from the optional shipping-method extra, wires the buttons
 * and starts the transaction request. When that request succeeds, doOnApiCallSuccess fills in the
 * name, order code and total and swaps the default layout for the main one. The orderCode field is
 * shared by the request, the track button and the email subject. The history, track and back
 * actions all restart MenuActivity with CLEAR_TOP and NEW_TASK flags and finish this screen.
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
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.TransactionUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessCodActivity extends ApiSupportedActivity {

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";

    /**
     * Tags the transaction request so getCall and doOnApiCallSuccess can tell it apart from
     * requests handled by the superclass.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;

    View defaultLayout;
    View mainLayout;
    TextView nameText;
    TextView successInfoText;

    /**
     * Set once in onCreate and read later by the request, the track button and the email subject;
     * it stays null when the activity leaves through onBackPressed.
     */
    String orderCode;

    Transaction transaction;

    TextView orderCodeText;
    TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_cod_activity);

        // Without an order code there is nothing to load, so the else branch leaves via
        // onBackPressed instead of showing an empty screen.
        if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            DebugUtils.getInstance().v("onCreate: SuccessCodActivity: " + orderCode);

            defaultLayout = findViewById(R.id.success_cod_activity_layout_default);
            mainLayout = findViewById(R.id.success_cod_activity_layout_main);
            nameText = findViewById(R.id.success_cod_text_name);
            orderCodeText = findViewById(R.id.success_cod_activity_order_code);
            totalText = findViewById(R.id.success_cod_activity_total);
            successInfoText = findViewById(R.id.success_info_text);
            ImageView logo = findViewById(R.id.success_cod_main_logo);
            TextView subname = findViewById(R.id.success_cod_text_sub);

            // The success handler writes into the text views bound above, so they are assigned
            // before the request is started.
            initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);

            findViewById(R.id.ivToolbar).setOnClickListener(view -> onBackPressed());
            // With a shipping method the logo comes from TransactionUtils for that method; without
            // one a generic check image is shown.
            if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {
                ShippingMethod sm = new ShippingMethod();
                sm.setMetode(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD));
                TransactionUtils.getInstance().getShippingImage(sm, act(), logo);

                // The EXTRA_APOTEK_NAME subtitle is set only for this one method, compared
                // case-insensitively, and only if that extra is present; otherwise the layout's
                // subtitle text stays.
                if (getIntent().getStringExtra(EXTRA_SHIPPING_METHOD).equalsIgnoreCase("AMBIL DI APOTEK")) {
                    if (getIntentExtra(EXTRA_APOTEK_NAME, String.class)) {
                        subname.setText(getString(R.string.success_activity_text_name_2_alt, getIntent().getStringExtra(EXTRA_APOTEK_NAME)));
                    }
                }

                // The info text is made visible for any shipping method, but its text is replaced
                // only for methods other than "PAKET REGULER", which keeps the layout's default
                // text.
                successInfoText.setVisibility(View.VISIBLE);
                String shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
                if (shippingMethod != null && !shippingMethod.isEmpty() && !shippingMethod.equals("PAKET REGULER")) {
                    String shippingTextRaw = TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingMethod);

                    // The display form of the method is substituted for the [shipping] placeholder
                    // in the string resource.
                    String shippingText = getString(R.string.success_info_miltiple_shipping).replace("[shipping]", shippingTextRaw);
                    successInfoText.setText(shippingText);
                }
            } else {
                logo.setImageResource(R.drawable.success_check);
            }

            findViewById(R.id.success_cod_chat_button).setOnClickListener(view -> {
                ChatUtils.getInstance().initChat(act());
                finish();
            });

            // Both MenuActivity buttons pass INDICATOR_PILIH_APOTEK plus their own target flag;
            // the track button also passes orderCode under the order-code key.
            findViewById(R.id.success_cod_history_button).setOnClickListener(view -> {
                Intent intent = new Intent(act(), MenuActivity.class);
                intent.putExtra("INDICATOR_EXTRA_SHOW_HISTORY", true);
                intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            });

            findViewById(R.id.success_cod_track_button).setOnClickListener(view -> {
                Intent intent = new Intent(act(), MenuActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
                intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
                intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            });

            findViewById(R.id.success_cod_email_button).setOnClickListener(view -> {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
                // subject embeds orderCode.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@store.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "PERTANYAAN TRANSAKSI ORDER CODE " + orderCode);

                // Without a matching app resolveActivity returns null and the tap does nothing,
                // rather than startActivity throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            });
        } else {
            onBackPressed();
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorApi) {
        if (indicatorApi == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // Passes orderCode, a null second argument and the app's current version from
            // AppUtils.
            return getApiService().getTransaction(orderCode, null, AppUtils.getInstance().getVersionNow(act()));
        }

        return super.getCall(indicatorApi);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorApi, Response<JsonObject> response) {
        if (indicatorApi == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // The response body is mapped onto Transaction with the app's shared Gson formatter.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            String nameString = getString(R.string.success_activity_text_name_1);

            // Each placeholder in the name template is replaced by the matching transaction field,
            // so [prefix], [name] and [last_name] become the prefix, first and last name in
            // whatever order the template uses.
            nameString = nameString.replace("[prefix]", transaction.getPrefix());
            nameString = nameString.replace("[name]", transaction.getName());
            nameString = nameString.replace("[last_name]", transaction.getLastName());

            nameText.setText(nameString);

            orderCodeText.setText(transaction.getOrderCode());
            totalText.setText(transaction.getTotalString());

            // The default layout stays visible until data arrives; swapping only here means a
            // failed request leaves the main layout hidden.
            defaultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            super.doOnApiCallSuccess(indicatorApi, response);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MenuActivity instead of the previous screen; CLEAR_TOP removes
        // activities above an existing MenuActivity in the task, and finish removes this one.
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.putExtra("INDICATOR_PILIH_APOTEK", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }
}
