/*
 * Shows an order's success screen. The order code arrives as an intent extra and is used to fetch
 * the transaction; the reply fills the greeting, order code and total, and only then does the main
 * layout replace the default one. getCall builds the request for
 * INDICATOR_CALL_GET_TRANSACTION_DATA and doOnApiCallSuccess handles its reply, while any other
 * indicator goes to the superclass. Optional shipping-method and pharmacy-name extras choose the
 * logo and the extra texts. Back and the history and track buttons return to MenuActivity with the
 * stack cleared, chat closes the screen, and email leaves it open.
 */
package com.alnolin.android.transaction.success;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Transaction;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessCodActivity extends ApiSupportedActivity {
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    /**
     * Request id shared by getCall and doOnApiCallSuccess, so both sides of the one request
     * started in onCreate match up.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;
    /**
     * Stays null until the transaction reply has been parsed.
     */
    public Transaction transaction;
    public String orderCode;
    /**
     * defaultLayout stays visible until the reply arrives, then mainLayout takes its place.
     */
    public View defaultLayout;
    public View mainLayout;
    public TextView nameText, orderCodeText, totalText, successInfoText;
    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response)
    {
        if(callIndicator==INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // The reply body is mapped straight onto Transaction with the app's shared Gson
            // formatter.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            // The placeholders are replaced in order, so a template "Thank you [prefix] [name]
            // [last_name]" with prefix "Dr", name "Sam" and last name "Lee" becomes "Thank you Dr
            // Sam Lee".
            String message = getString(R.string.success_activity_text_name_1).replace("[prefix]",transaction.getPrefix()).replace("[name]",transaction.getName()).replace("[last_name]",transaction.getLastName());
            nameText.setText(message);
            orderCodeText.setText(transaction.getOrderCode());
            totalText.setText(transaction.getTotalString());

            // The layouts are swapped only after all three texts are set, so the main layout never
            // shows empty fields.
            defaultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }else {
            super.doOnApiCallSuccess(callIndicator, response);
        }
    }
    @Override
    public Call<JsonObject> getCall(int callIndicator)
    {
        if(callIndicator==INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // Looks the transaction up by the order code taken from the intent, passing null as
            // the second argument along with the app version.
            return getApiService().getTransaction(orderCode,null,AppUtils.getInstance().getVersionNow(act()));
        }
        return super.getCall(callIndicator);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(act(),MenuActivity.class);
        // NEW_TASK with CLEAR_TOP removes the activities above an existing MenuActivity, so back
        // leads to the menu rather than to earlier order screens, and finish() drops this screen
        // as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_cod_activity);
        // With no order code there is nothing to load, so the screen leaves at once, and the
        // return skips the view lookups and the request below.
        if(getIntentExtra(EXTRA_ORDER_CODE,String.class)) {
            orderCode=getIntent().getStringExtra(EXTRA_ORDER_CODE);
            DebugUtils.getInstance().v("onCreate: SuccessCodActivity: "+orderCode);
        }else {
            onBackPressed();
            return;
        }

        defaultLayout = findViewById(R.id.success_cod_activity_layout_default);
        mainLayout = findViewById(R.id.success_cod_activity_layout_main);
        nameText = (TextView) findViewById(R.id.success_cod_text_name);
        orderCodeText = (TextView) findViewById(R.id.success_cod_activity_order_code);
        totalText = (TextView) findViewById(R.id.success_cod_activity_total);
        successInfoText=(TextView) findViewById(R.id.success_info_text);
        ImageView shippingLogo=(ImageView) findViewById(R.id.success_cod_main_logo);
        TextView amountText=(TextView) findViewById(R.id.success_cod_text_sub);

        // The reply handler writes to the text views, so this call comes after they are all
        // assigned.
        initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);

        findViewById(R.id.success_cod_logo_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With a shipping method its logo is loaded into shippingLogo; without one a plain check
        // image is used.
        if(getIntentExtra(EXTRA_SHIPPING_METHOD,String.class)) {
            // The throwaway ShippingMethod carries only the method string, which is all
            // getShippingImage receives here.
            ShippingMethod sm=new ShippingMethod();
            sm.setMetode(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD));
            TransactionUtils.getInstance().getShippingImage(sm,act(),shippingLogo);
            // Pickup at the pharmacy shows the pharmacy name
            if(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD).equalsIgnoreCase("AMBIL DI APOTEK")&&getIntentExtra(EXTRA_APOTEK_NAME,String.class)) {
                // The match ignores case and also needs the pharmacy-name extra; otherwise
                // amountText keeps its layout text.
                amountText.setText(getString(R.string.success_activity_text_name_2_alt,getIntent().getStringExtra(EXTRA_APOTEK_NAME)));
            }
            // The info text is shown for every shipping method, but its text is replaced only for
            // a non-empty method other than exactly "PAKET", which keeps the layout's default
            // text.
            successInfoText.setVisibility(View.VISIBLE);
            String shipping=getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            if(shipping!=null&&!shipping.isEmpty()&&!shipping.equals("PAKET")) {
                successInfoText.setText(getString(R.string.success_info_miltiple_shipping).replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shipping)));
            }
        }else {
            shippingLogo.setImageResource(R.drawable.success_check);
        }
        findViewById(R.id.success_cod_chat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat closes this screen directly instead of routing through MenuActivity.
                ChatUtils.getInstance().initChat(act());
                finish();
            }
        });
        findViewById(R.id.success_cod_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(act(),MenuActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The extra is keyed by a literal string, so the key has to stay in step with the
                // one MenuActivity checks.
                i.putExtra("INDICATOR_EXTRA_SHOW_HISTORY",true);
                startActivity(i);
                finish();
            }
        });
        findViewById(R.id.success_cod_track_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(act(),MenuActivity.class);
                // Both a flag and this order code are sent, so MenuActivity can move on to this
                // transaction's detail.
                i.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL",true);
                i.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE",orderCode);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
        findViewById(R.id.success_cod_email_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, and the
                // order code is placed in the subject.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@pharmacy.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "PERTANYAAN TRANSAKSI ORDER CODE "+orderCode);
                // With no app able to handle the intent, resolveActivity returns null and the tap
                // does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }
}
