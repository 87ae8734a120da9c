/*
 * Shows a referral letter filled from Intent extras, including a diagnosis list parsed from JSON,
 * and saves a copy of it as a one-page PDF in the public Downloads folder. onCreate fills the
 * on-screen layout and then calls createToPdf at once. createToPdf inflates a second, detached
 * copy of the same layout and fills it with the same field values. It then measures the copy to
 * screen size, draws it into the PDF, writes a uniquely named file, updates a progress
 * notification and opens the file in a PDF viewer. Below API level Q it first asks for storage
 * permission and stops, and onRequestPermissionsResult calls it again once the permission is
 * granted.
 */
package com.alnolin.android.apps.konsultasi;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.LayoutUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PdfSuratRujukan extends AppCompatActivity {

    /**
     * Intent extra keys a caller uses. onCreate reads every one with getStringExtra, so the values
     * must be Strings, and INDICATOR_CALL_DIAGNOSE must hold a JSON array.
     */
    public static final String INDICATOR_CALL_PATIENT_NAME = "INDICATOR_CALL_PATIENT_NAME";
    public static final String INDICATOR_CALL_PATIENT_NO = "INDICATOR_CALL_PATIENT_NO";
    public static final String INDICATOR_CALL_PATIENT_GENDER = "INDICATOR_CALL_PATIENT_GENDER";
    public static final String INDICATOR_CALL_PATIENT_AGE = "INDICATOR_CALL_PATIENT_AGE";
    public static final String INDICATOR_CALL_COMPLAINT = "INDICATOR_CALL_COMPLAINT";
    public static final String INDICATOR_CALL_RIWAYAT_OBAT = "INDICATOR_CALL_RIWAYAT_OBAT";
    public static final String INDICATOR_CALL_RIWAYAT_PENYAKIT = "INDICATOR_CALL_RIWAYAT_PENYAKIT";
    public static final String INDICATOR_CALL_CONSUL_DATE = "INDICATOR_CALL_CONSUL_DATE";
    public static final String INDICATOR_CALL_DOCTOR_NAME = "INDICATOR_CALL_DOCTOR_NAME";
    public static final String INDICATOR_CALL_DOCTOR_SIP = "INDICATOR_CALL_DOCTOR_SIP";
    public static final String INDICATOR_CALL_DIAGNOSE = "INDICATOR_CALL_DIAGNOSE";
    public static final String INDICATOR_CALL_DESTINATION = "INDICATOR_CALL_DESTINATION";


    /**
     * These view fields first point at the displayed layout. createToPdf reassigns them to views
     * in its inflated copy, so after it runs they no longer refer to what is on screen.
     */
    TextView textPatientName;
    TextView textPatientNo;
    TextView textPatientAge;
    TextView textPatientGender;
    TextView textComplaint;
    TextView textRiwayatObat;
    TextView textRiwayatSakit;
    TextView textConsulDate;
    TextView textDoctorName;
    TextView textDoctorSip;
    TextView textDestination;

    String patientName;
    String patientGender;
    String patientAge;
    String patientNo;
    String complainDesc;
    String riwayatObat;
    String riwayatPenyakit;
    String consulDate;
    String doctorName;
    String doctorSip;
    String destination;

    /**
     * Set by createToPdf to the path of the chosen file before the write is attempted, so it holds
     * that path even when writing fails.
     */
    String SAMPLE_FILE = "";

    String pdfFileName;

    Integer pageNumber = 0;

    /**
     * Request code that links the permission request in createToPdf to onRequestPermissionsResult.
     */
    static final int REQUEST_CODE = 1232;

    String diagnosis;

    DiagnosisRecyclerAdapter adapter;
    RecyclerView recyclerDiagnosis;
    /**
     * Replaced by a new list each time the diagnosis JSON is parsed; the adapter built right after
     * receives that list.
     */
    List<String> diagnosaList = new ArrayList<>();
    LinearLayoutManager layoutManagerDiagnose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_pdf_surat_rujukan);

        patientName = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_NAME);
        patientGender = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_GENDER);
        patientAge = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_AGE);
        patientNo = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_NO);
        complainDesc = getIntent().getStringExtra(INDICATOR_CALL_COMPLAINT);
        riwayatObat = getIntent().getStringExtra(INDICATOR_CALL_RIWAYAT_OBAT);
        riwayatPenyakit = getIntent().getStringExtra(INDICATOR_CALL_RIWAYAT_PENYAKIT);
        doctorName = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_NAME);
        doctorSip = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_SIP);
        // consulDate is used as passed, without formatting, both on the letter and in the PDF file
        // name.
        consulDate = getIntent().getStringExtra(INDICATOR_CALL_CONSUL_DATE);
        diagnosis = getIntent().getStringExtra(INDICATOR_CALL_DIAGNOSE);
        destination = getIntent().getStringExtra(INDICATOR_CALL_DESTINATION);

        textPatientName = findViewById(R.id.text_nama_pasien);
        textPatientNo = findViewById(R.id.text_patient_no);
        textPatientAge = findViewById(R.id.text_umur);
        textPatientGender = findViewById(R.id.text_jenis_kelamin);
        textComplaint = findViewById(R.id.text_keluhan);
        textRiwayatObat = findViewById(R.id.text_riwayat_obat);
        textRiwayatSakit = findViewById(R.id.text_ket_riwayat);
        textDoctorName = findViewById(R.id.text_nama_dokter);
        textDoctorSip = findViewById(R.id.text_sip_dokter);
        textConsulDate = findViewById(R.id.text_tanggal_surat);
        recyclerDiagnosis = findViewById(R.id.recycler_diagnosis);
        textDestination = findViewById(R.id.text_destination);

        textPatientName.setText(patientName);
        textPatientNo.setText(patientNo);
        textConsulDate.setText(consulDate);
        textPatientAge.setText(patientAge);
        textPatientGender.setText(patientGender);
        // Fixed labels are put before the complaint and the drug history; the disease history is
        // shown as passed.
        textComplaint.setText("Keluhan: " + complainDesc);
        textRiwayatObat.setText("(2) Obat yang sudah diminum : " + riwayatObat);
        textRiwayatSakit.setText(riwayatPenyakit);
        textDoctorName.setText(doctorName);
        textDoctorSip.setText(doctorSip);
        // Without a destination extra the view keeps whatever text the layout gives it.
        if (destination != null) {
            textDestination.setText("Di " + destination);
        }

        // The diagnosis extra must be a JSON array of objects with a "nama" key; for example,
        // [{"nama":"A"},{"nama":"B"}] yields the list A, B. Any exception is caught and dropped.
        // If the array cannot be built, diagnosaList keeps its earlier contents (empty the first
        // time); if an element fails, only the names before it remain.
        try {
            JSONArray arrayDiagnosis;
            arrayDiagnosis = new JSONArray(diagnosis);
            diagnosaList =  new ArrayList<>();

            for (int i = 0 ; i < arrayDiagnosis.length() ; i++) {
                String name = arrayDiagnosis.getJSONObject(i).get("nama").toString();
                diagnosaList.add(name);
            }
        }catch (Exception e){
            e.getMessage();
        }

        adapter = new DiagnosisRecyclerAdapter(diagnosaList);
        layoutManagerDiagnose = new LinearLayoutManager(this);

        // The adapter and a vertical LinearLayoutManager show the names as rows in the displayed
        // list.
        recyclerDiagnosis.setAdapter(adapter);
        recyclerDiagnosis.setLayoutManager(layoutManagerDiagnose);

        // Runs with no delay, so on the first call the PDF is made during onCreate, before the
        // screen appears.
        createToPdf();
    }

    public void createToPdf() {
        // A fresh copy of the layout, inflated without a parent, is what gets printed. It is never
        // attached to the window, so it is filled, measured and laid out by hand below. With a
        // null root, the layout attributes of the XML root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.konsultasi_pdf_surat_rujukan, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // The permission is asked for only below API level Q. The method then returns and the
        // inflated view is discarded; the whole method runs again from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
            return;
        }

        // From API level R the activity's display gives the real metrics, which include system bar
        // areas; below R the default display's metrics are used. The resulting pixel size becomes
        // the page size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.getDisplay().getRealMetrics(displayMetrics);
        } else {
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Rebinds the view fields to the detached copy and repeats the filling done in onCreate,
        // because a freshly inflated layout holds only its XML text.
        textPatientName = view.findViewById(R.id.text_nama_pasien);
        textPatientNo = view.findViewById(R.id.text_patient_no);
        textConsulDate = view.findViewById(R.id.text_tanggal_surat);
        textPatientAge = view.findViewById(R.id.text_umur);
        textPatientGender = view.findViewById(R.id.text_jenis_kelamin);
        textComplaint = view.findViewById(R.id.text_keluhan);
        textRiwayatObat = view.findViewById(R.id.text_riwayat_obat);
        textRiwayatSakit = view.findViewById(R.id.text_ket_riwayat);
        textDoctorName = view.findViewById(R.id.text_nama_dokter);
        textDoctorSip = view.findViewById(R.id.text_sip_dokter);
        recyclerDiagnosis = view.findViewById(R.id.recycler_diagnosis);

        textDestination = view.findViewById(R.id.text_destination);

        textPatientName.setText(patientName);
        textPatientNo.setText(patientNo);
        textConsulDate.setText(consulDate);
        textPatientAge.setText(patientAge);
        textPatientGender.setText(patientGender);
        textComplaint.setText("Keluhan: " + complainDesc);
        textRiwayatObat.setText("(2) Obat yang sudah diminum : " + riwayatObat);
        textRiwayatSakit.setText(riwayatPenyakit);
        textDoctorName.setText(doctorName);
        textDoctorSip.setText(doctorSip);

        if (destination != null) {
            textDestination.setText("Di " + destination);
        }

        // Parses the diagnosis JSON a second time, with the same rules and failure handling as in
        // onCreate, and gives the copy's list its own adapter.
        try {
            JSONArray arrayDiagnosis;
            arrayDiagnosis = new JSONArray(diagnosis);
            diagnosaList =  new ArrayList<>();

            for (int i = 0 ; i < arrayDiagnosis.length() ; i++) {
                String name = arrayDiagnosis.getJSONObject(i).get("nama").toString();
                diagnosaList.add(name);
            }
        }catch (Exception e){
            e.getMessage();
        }

        adapter = new DiagnosisRecyclerAdapter(diagnosaList);
        layoutManagerDiagnose = new LinearLayoutManager(this);

        recyclerDiagnosis.setAdapter(adapter);
        recyclerDiagnosis.setLayoutManager(layoutManagerDiagnose);

        // EXACTLY specs force the detached view to the full screen size, and laying it out at 0,0
        // places its children so that draw has something to paint. A 1080 by 2340 pixel screen
        // gives a 1080 by 2340 point page, and the log line reports that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY));
        Log.d("mylog", "Width Now " + view.getMeasuredWidth());

        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);

        PdfDocument pdfDocument = new PdfDocument();

        String CHANNEL_ID = "pdf_channel";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "PDF Referral Letter Creation",
                NotificationManager.IMPORTANCE_LOW);
        // Uses the same channel id and notification id 1 as the rest letter screen. Recreating an
        // existing channel changes nothing, and this notice shows an indeterminate progress bar
        // until it is replaced below.
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Konsultasi AlnoLin")
                .setContentText("Pengunduhan surat rujukan dalam proses")
                .setSmallIcon(R.drawable.logo_alnolin_circle)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(100, 0, true);
        notificationManager.notify(1, builder.build());


        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(measuredWidth, measuredHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint myPaint = new Paint();
        myPaint.setColor(Color.WHITE);

        // draw paints the laid-out copy into the page's canvas; finishPage must come before
        // writeTo.
        view.draw(canvas);
        pdfDocument.finishPage(page);

        // File path
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // For example, patient "A" gives surat_rujukan_A_<consulDate>.pdf. The loop below adds
        // (1), (2) and so on until a name is free, so existing letters are not overwritten.
        String fileNameBase = "surat_rujukan_" + patientName + "_" + consulDate;
        String fileName = fileNameBase + ".pdf";
        File file = new File(path, fileName);
        // Check if file with same name already exists
        int count = 1;
        while (file.exists()) {
            fileName = fileNameBase + "(" + count + ").pdf";
            file = new File(path, fileName);
            count++;
        }

        SAMPLE_FILE = file.toString();

        // On success the viewer opens at once and the notice turns into a tappable link to the
        // same file. The FileProvider authority must match a provider declared for the app, or
        // getUriForFile throws; the read grant lets the viewer open the content URI.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            pdfDocument.writeTo(fileOutputStream);
            pdfDocument.close();
            fileOutputStream.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileURI = FileProvider.getUriForFile(this,
                    "com.alnolin.android.fileprovider",
                    file);
            intent.setDataAndType(fileURI, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

            // FLAG_IMMUTABLE is required on API level 31 and above. The PendingIntent reuses the
            // viewer intent, so tapping the notice reopens the file.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            builder.setContentText("Unduh surat rujukan berhasil!")
                    .setProgress(0, 0, false)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notificationManager.notify(1, builder.build());
            LayoutUtils.getInstance().customToast(this, "Download surat rujukan berhasil");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries when the first result for this request code is granted; a denial leaves no PDF
        // and no message.
        if (requestCode == REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createToPdf();
        }
    }
}
