/*
 * Shows the result of a placed biller order: a greeting built from the logged-in account, plus the
 * order code and total price taken from the launching intent. The payment button opens the LinkAja
 * payment page for that order in a web view and closes this screen. The back key returns to the
 * home menu instead of the previous screen.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LinkUtil;

public class BillerSuccessOrderActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_TOTAL_PRICE = "INDICATOR_EXTRA_TOTAL_PRICE";

    Account account;

    TextView accountText, orderCodeText, totalPriceText;
    RelativeLayout paymentButton;

    String orderCode;
    int totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_success_order_activity);

        account = getDbHelper().getLoggedinAccount();

        // Get Biller Order Info
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        // A missing total is shown as 0.
        totalPrice = getIntent().getIntExtra(INDICATOR_EXTRA_TOTAL_PRICE, 0);

        // FIND VIEW BY ID
        accountText = (TextView) findViewById(R.id.biller_success_order_text_name);
        orderCodeText = (TextView) findViewById(R.id.biller_success_order_act_order_code_text);
        totalPriceText = (TextView) findViewById(R.id.biller_success_order_act_total_text);
        paymentButton = (RelativeLayout) findViewById(R.id.biller_success_order_act_payment_button);

        // SET DATA
        accountText.setText(getString(R.string.success_activity_text_name_1)
                .replace("[prefix]", account.getPrefix())
                .replace("[name]", account.getName())
                .replace("[last_name]", account.getLastName())
        );

        orderCodeText.setText(orderCode);
        totalPriceText.setText(AppUtils.getInstance().currencyFormat(totalPrice));

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: order code AB1 gives the mobile base URL followed by
                // linkAja/index?order_code=AB1&is_biller=true. The order code is inserted as
                // given.
                String urlPayment = LinkUtil.getInstance().getAlnoLinMobileBaseUrl()
                        + "linkAja/index?"
                        + "order_code=" + orderCode
                        + "&is_biller=" + "true";

                String urlGateway = LinkUtil.getInstance().getAlnoLinMobileBaseUrl()
                        + "Gateway/index";

                Intent intent = new Intent(act(), BillerWebViewActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_URL", urlPayment);
                intent.putExtra("EXTRA_URL_CLIENT", urlGateway);

                // CLEAR_TOP removes activities above an existing web view instance, and finish
                // drops this screen so going back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /* Intercept back key */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back opens the home menu and closes this screen, and super.onKeyDown still runs
                // afterwards.
                customBackPressed();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void customBackPressed() {
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class); // Clear All
        finish();
    }
}
