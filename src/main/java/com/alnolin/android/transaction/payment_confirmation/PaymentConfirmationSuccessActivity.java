/*
 * Shows the success message after a payment confirmation, putting the order code from the intent
 * into the payment_confirmation_success text. Back sends the user to MenuActivity instead of the
 * previous screen.
 */
package com.alnolin.android.transaction.payment_confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;

public class PaymentConfirmationSuccessActivity extends BaseActivity {

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(act(), MenuActivity.class);
        // NEW_TASK with CLEAR_TOP, followed by finish, removes the activities above an existing
        // MenuActivity, so back cannot return into the confirmation flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_success_activity);

        // Kept as "-" when the intent has no String extra under INDICATOR_EXTRA_ORDER_CODE.
        String orderCode = "-";

        if(getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        }

        DebugUtils.getInstance().v("onCreate: PaymentConfirmationSuccessActivity: " + orderCode);

        TextView successText = (TextView) findViewById(R.id.transaction_payment_confirmation_success_title_text);
        // Every "[order_code]" token in the text is replaced. For example, with an extra of "A12"
        // the token reads A12, and without the extra it reads "-".
        successText.setText(getString(R.string.payment_confirmation_success).replace("[order_code]", orderCode));

        initToolbar((Toolbar) findViewById(R.id.transaction_payment_confirmation_success_toolbar));
    }
}
