/*
 * Bottom sheet that shows a read-only summary of the form values held by a FormKonsultasiActivity.
 * When confirmed, it logs an analytics event and asks that activity to send the data. setActivity
 * must be called before the sheet is shown, since setupDialog reads every displayed value from
 * that activity. The optional values suhuPasien, tekananDarah and obatPasien show "-" when null or
 * empty.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;

public class ConfirmKonsulBottomSheet extends BaseBottomSheet {

    FormKonsultasiActivity activity = null;

    TextView textPrefix;
    TextView textNamaPasien;
    TextView textUsiaPasien;
    TextView textAlamatPasien;
    TextView textBB;
    TextView textSuhu;
    TextView textTekananDarah;
    TextView textKeluhan;
    TextView textObat;
    TextView textSuratRekomendasi;
    TextView textGenderPasien;
    Button btnLanjut;

    /**
     * Obtained in setupDialog with the activity as context, so it is set only once an activity
     * exists.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public ConfirmKonsulBottomSheet setActivity(FormKonsultasiActivity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A sheet that the framework recreates (for example after rotation) has no activity and
        // closes at once.
        if (activity == null) {
            dismissAllowingStateLoss();
            return;
        }
        View view = View.inflate(getContext(), R.layout.konsultasi_bottomsheet_confirm, null);
        setContentView(dialog, view);

        // Every value below is read from the activity that setActivity set.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        textPrefix = view.findViewById(R.id.text_type_konsul);
        textNamaPasien = view.findViewById(R.id.text_nama_pasien);
        textUsiaPasien = view.findViewById(R.id.text_usia);
        textGenderPasien = view.findViewById(R.id.text_jenis_kelamin);
        textAlamatPasien = view.findViewById(R.id.text_alamat_selected);
        textBB = view.findViewById(R.id.text_berat_badan_val);
        textSuhu = view.findViewById(R.id.text_suhu_val);
        textTekananDarah = view.findViewById(R.id.text_tekanan_darah_val);
        textKeluhan = view.findViewById(R.id.text_keluhan_val);
        textObat = view.findViewById(R.id.text_riwayat_obat_val);
        textSuratRekomendasi = view.findViewById(R.id.text_surat_istirahat_val);


        textPrefix.setText(activity.prefixPasien);
        textNamaPasien.setText(activity.namaPasien);
        // Age gets a " tahun |" suffix, so 30 shows as "30 tahun |".
        textUsiaPasien.setText(activity.usiaPasien + " tahun |");
        // genderPasien must be non-null here, because equals is called on it.
        if (activity.genderPasien.equals("L")){
            textGenderPasien.setText("Laki-laki");
        } else {
            textGenderPasien.setText("Perempuan");
        }
        textGenderPasien.setText(activity.genderPasien);
        textAlamatPasien.setText(activity.alamatPasien);
        // The weight gets a " kg" suffix, so 60 shows as "60 kg".
        textBB.setText(activity.bbPasien + " kg");

        // Null and empty both fall back to "-". For example, "" shows "-" while "37" shows "37
        // Celsius".
        if (activity.suhuPasien != null && !activity.suhuPasien.isEmpty()){
            textSuhu.setText(activity.suhuPasien + " Celsius");
        } else {
            textSuhu.setText("-");
        }

        if (activity.tekananDarah != null && !activity.tekananDarah.isEmpty()) {
            textTekananDarah.setText(activity.tekananDarah);
        } else {
            textTekananDarah.setText("-");
        }

        textKeluhan.setText(activity.keluhanPasien);

        if (activity.obatPasien != null && !activity.obatPasien.isEmpty()){
            textObat.setText(activity.obatPasien);
        } else {
            textObat.setText("-");
        }
        textSuratRekomendasi.setText(activity.suratRekomendasi);


        btnLanjut = view.findViewById(R.id.btn_lanjut);

        btnLanjut.setOnClickListener(v -> {
            // The button is disabled at once and re-enabled 500 ms later, so a quick double tap
            // sends the data only once.
            btnLanjut.setEnabled(false);
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("konsultasi_isi_form", params);
            // The activity does the actual submission. The sheet does not dismiss itself here.
            activity.sendDataConsul();
            new Handler().postDelayed(() -> btnLanjut.setEnabled(true), 500);

        });

        setExpandedOnShow();

    }
}
