/*
 * Payment success screen that shows the consultation number passed in the intent. Its button opens
 * the consultation form with the patient and consultation ids, then closes this screen.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class SuccessPaymentKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Extra keys the launching screen must use. Each value is read as a String, and a missing
     * extra gives null.
     */
    public static final String EXTRA_CONSUL_ID = "EXTRA_CONSUL_ID";
    public static final String EXTRA_CONSUL_NO = "EXTRA_CONSUL_NO";
    public static final String EXTRA_PATIENT_ID = "EXTRA_PATIENT_ID";

    String consultationNo, idPasien, idConsul;
    Button btnLanjut;
    TextView textConsulNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_success_payment);
        DebugUtils.getInstance().v("onCreate: SuccessPaymentKonsultasiActivity");


        initToolbar((Toolbar) findViewById(R.id.toolbar), "Sukses Pembayaran", true);

        consultationNo = getIntent().getStringExtra(EXTRA_CONSUL_NO);
        idPasien = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        idConsul = getIntent().getStringExtra(EXTRA_CONSUL_ID);

        btnLanjut = findViewById(R.id.btn_lanjut);

        textConsulNo = findViewById(R.id.text_no_konsul);
        // A missing consultation number passes null here, which leaves the text view empty.
        textConsulNo.setText(consultationNo);

        // Forwards the ids under the same extra keys the history list uses for paid consultations.
        // finish() keeps back from returning to this success screen.
        btnLanjut.setOnClickListener(view -> {
            Intent intent = new Intent(act(), FormKonsultasiActivity.class);
            intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", idPasien);
            intent.putExtra("INDICATOR_EXTRA_CONSUL_ID", idConsul);
            startActivity(intent);
            finish();
        });
    }


}
