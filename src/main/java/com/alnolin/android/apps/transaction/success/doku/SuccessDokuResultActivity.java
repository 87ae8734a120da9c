/*
 * Final confirmation screen after a card payment. The OK button, the toolbar logo and back all
 * finish with RESULT_OK, which lets the calling screen close as well. The note text stays hidden
 * unless a shipping-method extra is present, non-empty and not "AMBIL DI APOTEK". In that case the
 * note states a delivery time chosen from the method and a bold call-center number.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

public class SuccessDokuResultActivity extends BaseActivity {
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";

    @Override
    public void onBackPressed(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_doku_result_activity);

        DebugUtils.getInstance().v("onCreate: SuccessDokuResultActivity");

        Button btnOk = (Button) findViewById(R.id.doku_mandiri_clickpay_result_button);

        final TextView tvNote = findViewById(R.id.success_transaction_note);


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.success_doku_result_logo_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The note is hidden first, so a missing, empty or pickup method leaves it hidden.
        LayoutUtils.getInstance().setVisibility(tvNote, false);
        if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {
            String shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            if (shippingMethod != null && !shippingMethod.isEmpty()) {
                // The pickup comparison ignores case, while the delivery-time checks below compare
                // exactly.
                if (!shippingMethod.equalsIgnoreCase("AMBIL DI APOTEK")) {
                    // "UNDER ONE HOUR" gives "1 jam" and "LANGSUNG" gives "1x24 jam". Any other
                    // method, including a differently cased one, gets the express and regular day
                    // range.
                    LayoutUtils.getInstance().setText(tvNote, new StringStyleBuilder()
                            .addRegular("Pesanan akan diterima dalam ")
                            .addRegular(shippingMethod.equals("UNDER ONE HOUR") ? "1 jam" : shippingMethod.equals("LANGSUNG") ? "1x24 jam" : "1-3 hari (ekspres) dan 3-10 hari (reguler)")
                            .addRegular(". Jika Anda membutuhkan penanganan cepat silakan panggil dokter ke rumah dengan call center Medi-Call\n")
                            .addBold("0812 0000 0000")
                            .get());
                    LayoutUtils.getInstance().setVisibility(tvNote, true);
                }
            }
        }
    }
}
