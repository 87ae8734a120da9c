/*
 * Fills a rest-leave letter from values in the starting intent, shows it on screen, and writes it
 * as a single-page PDF into the public Downloads folder. onCreate reads the extras, fills the
 * on-screen layout, then calls createToPdf. createToPdf inflates a second, off-screen copy of the
 * same layout, fills it, sizes it to the display and draws it onto a PDF page. Below Android R, if
 * storage permission is missing, createToPdf asks for it and returns; onRequestPermissionsResult
 * runs createToPdf again once permission is granted.
 */
package com.alnolin.android.konsultasi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfSuratIstirahat extends ApiSupportedActivity {

    /**
     * Despite their names, these strings are used only as intent extra keys for the letter's
     * contents.
     */
    public static final String INDICATOR_CALL_PATIENT_NAME = "INDICATOR_CALL_PATIENT_NAME";
    public static final String INDICATOR_CALL_PATIENT_GENDER = "INDICATOR_CALL_PATIENT_GENDER";
    public static final String INDICATOR_CALL_PATIENT_AGE = "INDICATOR_CALL_PATIENT_AGE";
    public static final String INDICATOR_CALL_PATIENT_NO = "INDICATOR_CALL_PATIENT_NO";
    public static final String INDICATOR_CALL_DURATION = "INDICATOR_CALL_DURATION";
    public static final String INDICATOR_CALL_DATE_TO = "INDICATOR_CALL_DATE_TO";
    public static final String INDICATOR_CALL_DOCTOR_NAME = "INDICATOR_CALL_DOCTOR_NAME";
    public static final String INDICATOR_CALL_DOCTOR_SIP = "INDICATOR_CALL_DOCTOR_SIP";
    public static final String INDICATOR_CALL_CONSUL_DATE = "INDICATOR_CALL_CONSUL_DATE";
    public static final String INDICATOR_CALL_SUMMARY = "INDICATOR_CALL_SUMMARY";
    /**
     * Links the storage permission request to its result in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 1232;
    /**
     * createToPdf later rebinds these fields to the off-screen copy, so after that call they no
     * longer refer to the views being shown.
     */
    public TextView textPatientName;
    public TextView textPatientAge;
    public TextView textPatientGender;
    public TextView textComplaint;
    public TextView textLamaIstirahat;
    public TextView textDoctorName;
    public TextView textDoctorSip;
    public TextView textConsulDate;
    public TextView textPatientNo;
    public String patientName;
    public String patientGender;
    public String patientAge;
    public String patientNo;
    public String duration;
    public String dateTo;
    public String doctorName;
    public String doctorSip;
    public String consulDate;
    public String diagnosis;
    public LinearLayout mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_pdf_surat_istirahat);
        patientName = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_NAME);
        patientGender = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_GENDER);
        patientAge = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_AGE);
        patientNo = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_NO);
        duration = getIntent().getStringExtra(INDICATOR_CALL_DURATION);
        dateTo = getIntent().getStringExtra(INDICATOR_CALL_DATE_TO);
        doctorName = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_NAME);
        doctorSip = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_SIP);
        // The converted date is reused in the rest-period sentence, on the PDF, and in the file
        // name.
        consulDate = AppUtils.getInstance().displayDate(getIntent().getStringExtra(INDICATOR_CALL_CONSUL_DATE), "yyyy-MM-dd");
        diagnosis = getIntent().getStringExtra(INDICATOR_CALL_SUMMARY);

        textPatientName = (TextView) findViewById(R.id.text_nama_pasien);
        textPatientNo = (TextView) findViewById(R.id.text_patient_no);
        textPatientAge = (TextView) findViewById(R.id.text_umur);
        textPatientGender = (TextView) findViewById(R.id.text_jenis_kelamin);
        textComplaint = (TextView) findViewById(R.id.text_ket_diagnosis);
        textLamaIstirahat = (TextView) findViewById(R.id.text_lama_istirahat);
        textDoctorName = (TextView) findViewById(R.id.text_nama_dokter);
        textDoctorSip = (TextView) findViewById(R.id.text_sip_dokter);
        textConsulDate = (TextView) findViewById(R.id.text_tanggal_surat);


        textPatientName.setText(patientName);
        textPatientNo.setText(patientNo);
        textConsulDate.setText(consulDate);
        textPatientAge.setText(patientAge);
        textPatientGender.setText(patientGender);
        textComplaint.setText("Kami informasikan bahwa pasien diatas didiagnosa: " + diagnosis);
        // Duration is shown as a number of days, running from the consultation date to dateTo,
        // which is formatted as "d MMM yyyy".
        textLamaIstirahat.setText("Oleh karena itu, Pasien direkomendasikan untuk istirahat selama " + duration + " hari mulai tanggal " + consulDate + " s/d " + AppUtils.getInstance().displayDate(dateTo, "d MMM yyyy"));
        textDoctorName.setText(doctorName);
        textDoctorSip.setText(doctorSip);
        // Runs on every onCreate, so recreating the activity writes the PDF again.
        createToPdf();
    }

    public void createToPdf() {
        // Inflated with no parent, so drawing this copy never disturbs the visible layout.
        View view = LayoutInflater.from(this).inflate(R.layout.konsultasi_pdf_surat_istirahat, null);
        DisplayMetrics metrics = new DisplayMetrics();
        // The check applies only before Android R; from R onward the method goes straight to
        // writing without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(PdfSuratIstirahat.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.getDisplay().getRealMetrics(metrics);

        } else {

            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // Repeats the on-screen binding against the inflated copy, because only this copy is
        // measured and drawn into the PDF.
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        textPatientName = (TextView) view.findViewById(R.id.text_nama_pasien);
        textPatientNo = (TextView) view.findViewById(R.id.text_patient_no);
        textPatientAge = (TextView) view.findViewById(R.id.text_umur);
        textPatientGender = (TextView) view.findViewById(R.id.text_jenis_kelamin);
        textComplaint = (TextView) view.findViewById(R.id.text_ket_diagnosis);
        textLamaIstirahat = (TextView) view.findViewById(R.id.text_lama_istirahat);
        textDoctorName = (TextView) view.findViewById(R.id.text_nama_dokter);
        textDoctorSip = (TextView) view.findViewById(R.id.text_sip_dokter);
        textConsulDate = (TextView) view.findViewById(R.id.text_tanggal_surat);

        textPatientName.setText(patientName);
        textPatientNo.setText(patientNo);
        textConsulDate.setText(consulDate);
        textPatientAge.setText(patientAge);
        textPatientGender.setText(patientGender);
        textComplaint.setText("Kami informasikan bahwa pasien diatas didiagnosa: " + diagnosis);
        textLamaIstirahat.setText("Oleh karena itu, Pasien direkomendasikan untuk istirahat selama " + duration + " hari mulai tanggal " + consulDate + " s/d " + AppUtils.getInstance().displayDate(dateTo, "d MMM yyyy"));
        textDoctorName.setText(doctorName);
        textDoctorSip.setText(doctorSip);

        // EXACTLY specs force the view to the display's pixel size, so a 1080 x 2340 display gives
        // a 1080 x 2340 page.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY);

        view.measure(measureWidth, measuredHeight);

        String widhtScreen = "Width Now " + view.getMeasuredWidth();
        // layout must follow measure before draw; without it the view has no bounds and draws
        // nothing.
        view.layout(0
                , 0, metrics.widthPixels, metrics.heightPixels);
        PdfDocument document = new PdfDocument();

        int pageWidth = view.getMeasuredWidth();
        int pageHeighth = view.getMeasuredHeight();
        // A single page, numbered 1, with the measured view size.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeighth, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Draws the whole view tree onto the page canvas.
        view.draw(canvas);

        // The page must be finished before writeTo, which writes only finished pages.
        document.finishPage(page);


        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name depends only on patient name and consultation date, so a second letter for the
        // same pair replaces the earlier file.
        String pdfName = "surat_istirahat_" + patientName + "_" + consulDate + ".pdf";
        File file = new File(folder, pdfName);
        try {
            // Comparing canonical paths rejects a name that resolves outside Downloads, for
            // example a patient name containing "../" or a slash.
            if (!folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                throw new IOException("Invalid file name: " + pdfName);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            document.writeTo(fileOutputStream);
            document.close();
            fileOutputStream.close();
            // Shown only after the write and both close calls succeed; an IOException is only
            // printed.
            Toast.makeText(PdfSuratIstirahat.this, "Download surat istirahat berhasil", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; if permission is denied, no PDF is written and the
        // user sees no message.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createToPdf();
        }
    }
}
