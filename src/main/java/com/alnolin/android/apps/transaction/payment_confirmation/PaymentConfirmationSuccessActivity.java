/*
 * Shows the success text for a confirmed payment with the order code from the intent, or "-" when
 * the extra is absent, and turns back navigation into a move to MenuActivity.
 */
package com.alnolin.android.apps.transaction.payment_confirmation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class PaymentConfirmationSuccessActivity extends BaseActivity {

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_success_activity);

        // "-" is the fallback when no order code extra is present.
        String orderCode = "-";

        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        }

        DebugUtils.getInstance().v("onCreate: PaymentConfirmationSuccessActivity: " + orderCode);

        TextView title = findViewById(R.id.transaction_payment_confirmation_success_title_text);

        if (orderCode != null) {
            // The string resource holds an [order_code] token, which is replaced with the code;
            // the null check keeps a null extra value out of replace.
            title.setText(getString(R.string.payment_confirmation_success).replace("[order_code]", orderCode));
        }

        initToolbar((Toolbar) findViewById(R.id.toolbar), "", true);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the confirmation form: MenuActivity is passed to
        // AppUtils.clearStartActivity, this screen finishes, and super.onBackPressed is not
        // called.
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        finish();
    }
}
