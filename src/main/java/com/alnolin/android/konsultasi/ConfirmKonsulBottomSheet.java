/*
 * Fills a confirmation layout with the patient and complaint values held by a
 * FormKonsultasiActivity, turning gender codes, age, weight and temperature into display text.
 * Empty optional entries show "-". The continue button hands the actual sending back to that
 * activity.
 */
package com.alnolin.android.konsultasi;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;

/**
 * Bottom sheet that shows the consultation details for the patient to confirm before sending.
 * setupDialog reads every value from activity, which setActivity sets. A sheet that the framework
 * recreates (for example after rotation) has no activity and closes at once.
 */
public class ConfirmKonsulBottomSheet extends BaseBottomSheet {

    public TextView textPrefix, textNamaPasien, textUsiaPasien, textGenderPasien, textAlamatPasien;
    public TextView textBB, textSuhu, textTekananDarah, textKeluhan, textObat, textSuratRekomendasi;
    public Button btnLanjut;

    /**
     * Must be set through setActivity before the framework calls setupDialog; every displayed
     * value and the continue action read from it.
     */
    public FormKonsultasiActivity activity = null;

    /**
     * Returns this so that creating the sheet and setting the activity can be chained in one
     * expression.
     */
    public ConfirmKonsulBottomSheet setActivity(FormKonsultasiActivity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        if (activity == null) {
            dismissAllowingStateLoss();
            return;
        }

        View view = View.inflate(getContext(), R.layout.konsultasi_bottomsheet_confirm, null);

        // Uses the base class helper to attach the inflated view to the dialog; the text views
        // below are looked up in this same view.
        setContentView(dialog, view);

        textPrefix = (TextView) view.findViewById(R.id.text_tipe_konsul);
        textNamaPasien = (TextView) view.findViewById(R.id.text_nama_pasien);
        textUsiaPasien = (TextView) view.findViewById(R.id.text_usia);
        textGenderPasien = (TextView) view.findViewById(R.id.text_jenis_kelamin);
        textAlamatPasien = (TextView) view.findViewById(R.id.text_alamat_selected);
        textBB = (TextView) view.findViewById(R.id.text_berat_badan_val);
        textSuhu = (TextView) view.findViewById(R.id.text_suhu_val);
        textTekananDarah = (TextView) view.findViewById(R.id.text_tekanan_darah_val);
        textKeluhan = (TextView) view.findViewById(R.id.text_keluhan_val);
        textObat = (TextView) view.findViewById(R.id.text_riwayat_obat_val);
        textSuratRekomendasi = (TextView) view.findViewById(R.id.text_surat_istirahat_val);

        textPrefix.setText(activity.prefixPasien);
        textNamaPasien.setText(activity.namaPasien);
        // Wraps the age with separators, so an age of 30 is shown as " | 30 tahun |".
        textUsiaPasien.setText(" | "+activity.usiaPasien+" tahun |");
        // Only the code "L" shows Laki-laki; any other value, including "P", shows Perempuan.
        // genderPasien must not be null, or equals throws.
        if(activity.genderPasien.equals("L")){
            textGenderPasien.setText("Laki-laki");
        }else {
            textGenderPasien.setText("Perempuan");
        }
        textAlamatPasien.setText(activity.alamatPasien);
        textBB.setText(activity.bbPasien+" kg");

        // suhuPasien must not be null; an empty string shows "-", while a value such as "37"
        // becomes "37 Celcius".
        if(!activity.suhuPasien.isEmpty() && !activity.suhuPasien.equals("")){
            textSuhu.setText(activity.suhuPasien +" Celcius");
        }else {
            textSuhu.setText("-");
        }

        // The same rule applies to blood pressure, which is shown unchanged when not empty.
        if(!activity.tekananDarah.isEmpty() && !activity.tekananDarah.equals("")){
            textTekananDarah.setText(activity.tekananDarah);
        }else {
            textTekananDarah.setText("-");
        }

        textKeluhan.setText(activity.keluhanPasien);

        // The same rule applies to the medication history.
        if(!activity.obatPasien.isEmpty() && !activity.obatPasien.equals("")){
            textObat.setText(activity.obatPasien);
        }else {
            textObat.setText("-");
        }

        textSuratRekomendasi.setText(activity.suratRekomendasi);

        btnLanjut = (Button) view.findViewById(R.id.btn_lanjut);
        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet does not dismiss itself here; sending and any later navigation are
                // left to the activity.
                activity.sendDataConsul();
            }
        });


        // Asks the base sheet to open fully expanded instead of partly collapsed.
        setExpandedOnShow();

    }



}
