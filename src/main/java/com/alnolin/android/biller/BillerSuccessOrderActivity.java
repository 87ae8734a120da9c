/*
 * Shows the result of a placed biller order: greeting, order code and total price. It offers a
 * button that opens a payment web page for that order. Leaving by back or by paying clears the
 * task stack so the user cannot return to this screen.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;

public class BillerSuccessOrderActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_TOTAL_PRICE = "INDICATOR_EXTRA_TOTAL_PRICE";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    public String orderCode;
    public int totalPrice;

    public Account account;

    public TextView accountText;

    public TextView orderCodeText;

    public TextView totalPriceText;

    public RelativeLayout paymentButton;

    /**
     * Back leads to the home menu with the stack above it cleared and a new task flag, then closes
     * this screen.
     */
    private void customBackPressed() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is redirected to the home menu; the base handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            customBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.biller_success_order_activity);

        account = getDbHelper().getLoggedinAccount();

        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        // The price defaults to 0 when the extra is missing.
        totalPrice = getIntent().getIntExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0);

        accountText = findViewById(R.id.biller_success_order_text_name);
        orderCodeText = findViewById(R.id.biller_success_order_act_order_code_text);
        totalPriceText = findViewById(R.id.biller_success_order_act_total_text);
        paymentButton = findViewById(R.id.biller_success_order_act_payment_button);

        // Fills the name template's bracketed placeholders from the logged-in account, so an
        // account must exist here.
        accountText.setText(getString(R.string.success_activity_text_name_1)
                .replace("[prefix]", account.getPrefix())
                .replace("[name]", account.getNameOnly())
                .replace("[last_name]", account.getLastName())
        );

        orderCodeText.setText(orderCode);
        totalPriceText.setText(AppUtils.getInstance().currencyFormat(totalPrice));

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment URL carries the order code and flags the order as a biller one; the
                // client URL is passed so the web view can recognise the gateway page.
                String url = LinkUtil.getInstance().getAlnoLinMobileBaseUrl() + "linkAja/index?order_code=" + orderCode + "&is_biller=true",
                    url_client = LinkUtil.getInstance().getAlnoLinMobileBaseUrl() + "Gateway/index";

                Intent intent = new Intent(act(), BillerWebViewActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_URL", url);
                intent.putExtra("EXTRA_URL_CLIENT", url_client);
                // Clearing the task before finishing keeps this success screen out of the back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finish();
            }
        });
    }

}
