/*
 * Confirms a paid consultation by showing the consultation number taken from the launching Intent.
 * It keeps the patient and consultation ids from the same Intent, unchanged, for the next step.
 * Its single button then opens FormKonsultasiActivity with those two ids.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

public class SuccessPaymentKonsultasiActivity extends ApiSupportedActivity {

    public Button btnLanjut;

    public String consultationNo,idPasien,idConsul;

    public TextView textConsulNo;

    public static final String EXTRA_PATIENT_ID = "EXTRA_PATIENT_ID";
    public static final String EXTRA_CONSUL_ID = "EXTRA_CONSUL_ID";

    public static final String EXTRA_CONSUL_NO = "EXTRA_CONSUL_NO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_success_payment);

        DebugUtils.getInstance().v("onCreate: SuccessPaymentKonsultasiActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar,"Sukses Pembayaran");

        // All three values are read as String extras, so the sender must put Strings; an absent
        // extra gives null.
        consultationNo = getIntent().getStringExtra(EXTRA_CONSUL_NO);
        idPasien = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        idConsul = getIntent().getStringExtra(EXTRA_CONSUL_ID);

        btnLanjut = (Button)findViewById(R.id.btn_lanjut);
        textConsulNo = (TextView)findViewById(R.id.text_no_konsul);
        textConsulNo.setText(consultationNo);

        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extra keys as the paid branch of RiwayatRecyclerAdapter, so the
                // form opens the same way from either screen.
                Intent intent = new Intent(act(),FormKonsultasiActivity.class);
                intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", idPasien);
                intent.putExtra("INDICATOR_EXTRA_CONSUL_ID", idConsul);
                startActivity(intent);
            }
        });
    }
}
