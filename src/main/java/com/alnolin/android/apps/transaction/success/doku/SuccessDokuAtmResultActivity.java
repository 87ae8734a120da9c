/*
 * Displays the ATM payment code, the order code and the preformatted total received from
 * SuccessDokuAtmActivity. It also offers a guide dialog with the code inserted into its text. All
 * three extras must be present as strings, or the screen closes at once. Every exit reports
 * RESULT_OK, and the calling screen uses that result to finish itself too.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

public class SuccessDokuAtmResultActivity extends BaseActivity {

    /**
     * "INDICATOR_EXTRA_ID" matches the literal key the calling screen puts the order code under.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ID";
    public static final String INDICATOR_EXTRA_TOTAL = "INDICATOR_EXTRA_TOTAL";
    public static final String INDICATOR_EXTRA_PAYMENT_CODE = "INDICATOR_EXTRA_PAYMENT_CODE";

    /**
     * The payment code is kept in a field because the guide button's listener reads it after
     * onCreate returns.
     */
    public String paymentCode;

    public String getTag() {
        return "SuccessDokuAtmResultActivity";
    }

    @Override
    public void onBackPressed(){
        // RESULT_OK is sent even on the missing-extras path, so the caller closes in every case.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.success_doku_bayar_atm_result);

        TextView tvKodeBayar = (TextView) findViewById(R.id.success_doku_bayar_atm_result_payment_code);
        TextView tvOrderCode = (TextView) findViewById(R.id.success_doku_bayar_atm_result_order_code);
        TextView tvTotal = (TextView) findViewById(R.id.success_doku_bayar_atm_result_total_value);
        Button btnPetunjukATM = (Button) findViewById(R.id.success_doku_bayar_atm_result_guide_button);

        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class) && getIntentExtra(INDICATOR_EXTRA_TOTAL, String.class)
                && getIntentExtra(INDICATOR_EXTRA_PAYMENT_CODE, String.class)) {
            paymentCode = getIntent().getStringExtra(INDICATOR_EXTRA_PAYMENT_CODE);
            DebugUtils.getInstance().v(getTag(), "onCreate: payment " + paymentCode);
            DebugUtils.getInstance().v(getTag(), "onCreate: ordercode " + getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE));
            tvKodeBayar.setText(paymentCode);
            tvOrderCode.setText(getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE));
            tvTotal.setText(getIntent().getStringExtra(INDICATOR_EXTRA_TOTAL));
            DebugUtils.getInstance().v("onCreate: SuccessDokuAtmResultActivity: " + getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE));
        } else {
            // The return skips toolbar and button setup on a screen that is already finishing.
            onBackPressed();
            return;
        }

        Toolbar toolbar = findViewById(R.id.success_doku_bayar_atm_result_toolbar);
        initToolbar(toolbar, getString(R.string.success_doku_bayar_atm_title), true);

        // String.replace substitutes every "[payment_code]" placeholder in the guide resource text
        // with the stored code.
        btnPetunjukATM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new MessageHelper(act()))
                        .setMessage(
                                getString(R.string.success_doku_bayar_atm_guide)
                                .replace("[payment_code]",
                                        paymentCode)
                        ).show();
            }
        });
    }
}
