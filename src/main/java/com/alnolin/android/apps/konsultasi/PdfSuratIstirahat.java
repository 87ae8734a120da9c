/*
 * Shows a rest letter filled from Intent extras, then saves that same on-screen layout as a
 * one-page PDF in the public Downloads folder. onCreate copies the extras into fields, fills the
 * views and schedules createToPdf one second later. createToPdf draws mainLayout at screen size,
 * writes a file named from patientName and consulDate, updates a progress notification and opens
 * the file in a PDF viewer. Below API level R, if storage permission is missing, createToPdf asks
 * for it and stops, and onRequestPermissionsResult runs it again once it is granted.
 */
package com.alnolin.android.apps.konsultasi;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfSuratIstirahat extends ApiSupportedActivity {

    /**
     * Intent extra keys a caller uses to pass the letter data. The values onCreate reads come
     * through getStringExtra, so they must be stored as Strings; a value of another type reads as
     * null.
     */
    public static final String INDICATOR_CALL_CONSUL_NO = "INDICATOR_CALL_CONSUL_NO";
    public static final String INDICATOR_CALL_PATIENT_NAME = "INDICATOR_CALL_PATIENT_NAME";
    public static final String INDICATOR_CALL_PATIENT_NO = "INDICATOR_CALL_PATIENT_NO";
    public static final String INDICATOR_CALL_PATIENT_GENDER = "INDICATOR_CALL_PATIENT_GENDER";
    public static final String INDICATOR_CALL_PATIENT_AGE = "INDICATOR_CALL_PATIENT_AGE";
    public static final String INDICATOR_CALL_CONSUL_DATE = "INDICATOR_CALL_CONSUL_DATE";
    public static final String INDICATOR_CALL_SUMMARY = "INDICATOR_CALL_SUMMARY";
    public static final String INDICATOR_CALL_DURATION = "INDICATOR_CALL_DURATION";
    public static final String INDICATOR_CALL_DATE_TO = "INDICATOR_CALL_DATE_TO";
    public static final String INDICATOR_CALL_DOCTOR_NAME = "INDICATOR_CALL_DOCTOR_NAME";
    public static final String INDICATOR_CALL_DOCTOR_SIP = "INDICATOR_CALL_DOCTOR_SIP";

    TextView textPatientName;
    TextView textPatientNo;
    TextView textPatientAge;
    TextView textPatientGender;
    TextView textComplaint;
    TextView textLamaIstirahat;
    LinearLayout mainLayout;
    TextView textConsulDate;
    TextView textDoctorName;
    TextView textDoctorSip;

    String patientName;
    String patientGender;
    String patientAge;
    String patientNo;
    String diagnosis;
    String consulDate;
    String duration;
    String dateTo;
    String doctorName;
    String doctorSip;

    /**
     * Request code that links the storage-permission request in createToPdf to the check in
     * onRequestPermissionsResult.
     */
    static final int REQUEST_CODE = 1232;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_pdf_surat_istirahat);

        patientName = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_NAME);
        patientGender = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_GENDER);
        patientAge = getIntent().getStringExtra(INDICATOR_CALL_PATIENT_AGE);
        // patientNo is read from the consultation-number extra, so the number line on the letter
        // shows that value.
        patientNo = getIntent().getStringExtra(INDICATOR_CALL_CONSUL_NO);
        duration = getIntent().getStringExtra(INDICATOR_CALL_DURATION);
        dateTo = getIntent().getStringExtra(INDICATOR_CALL_DATE_TO);
        doctorName = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_NAME);
        doctorSip = getIntent().getStringExtra(INDICATOR_CALL_DOCTOR_SIP);
        // consulDate is formatted once by AppUtils.displayDate with the pattern yyyy-MM-dd. The
        // result is reused in the letter date, in the rest-period sentence and in the PDF file
        // name.
        consulDate = AppUtils.getInstance().displayDate(getIntent().getStringExtra(INDICATOR_CALL_CONSUL_DATE), "yyyy-MM-dd");
        diagnosis = getIntent().getStringExtra(INDICATOR_CALL_SUMMARY);

        textPatientName = findViewById(R.id.text_nama_pasien);
        textPatientNo = findViewById(R.id.text_patient_no);
        textPatientAge = findViewById(R.id.text_umur);
        textPatientGender = findViewById(R.id.text_jenis_kelamin);
        textComplaint = findViewById(R.id.text_ket_diagnosis);
        textLamaIstirahat = findViewById(R.id.text_lama_istirahat);
        textDoctorName = findViewById(R.id.text_nama_dokter);
        textDoctorSip = findViewById(R.id.text_sip_dokter);
        textConsulDate = findViewById(R.id.text_tanggal_surat);

        mainLayout = findViewById(R.id.main_layout);

        textPatientName.setText(patientName);
        textPatientNo.setText(patientNo);
        textConsulDate.setText(consulDate);
        textPatientAge.setText(patientAge);
        textPatientGender.setText(patientGender);
        textComplaint.setText("Kami informasikan bahwa pasien diatas didiagnosa: " + diagnosis);
        // The rest-period sentence appears only when an end date was passed; otherwise the view is
        // set GONE, so it takes no space on screen or in the PDF, which is drawn from this same
        // layout. The sentence joins duration, the formatted consulDate as the start and dateTo
        // formatted as d MMM yyyy as the end.
        if (dateTo != null && !dateTo.isEmpty()) {
            textLamaIstirahat.setVisibility(View.VISIBLE);
            textLamaIstirahat.setText("Oleh karena itu, Pasien direkomendasikan untuk istirahat selama " + duration + " hari mulai tanggal " + consulDate + " s/d " + AppUtils.getInstance().displayDate(dateTo, "d MMM yyyy") );
        }else {
            textLamaIstirahat.setVisibility(View.GONE);
        }

        textDoctorName.setText(doctorName);
        textDoctorSip.setText(doctorSip);

        // The capture waits 1000 ms on the main thread's looper, so it runs after onCreate has
        // returned and the views have been filled. The loading indicator is dismissed just before
        // createToPdf starts.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            dismissLoading();
            createToPdf();
        }, 1000);
    }

    public void createToPdf() {
        // Below API level R the public Downloads folder is written through a File, which needs
        // WRITE_EXTERNAL_STORAGE. Without it the permission is requested and the method returns,
        // leaving the PDF to onRequestPermissionsResult. From R on this check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // The screen size becomes the page size. From API level R the activity's own display gives
        // the real metrics, which include system bar areas. If the activity has no display yet, or
        // below R, the default display's metrics are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (getDisplay() != null) {
                getDisplay().getRealMetrics(displayMetrics);
            } else {
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // Creating a channel that already exists with the same values changes nothing, so this
        // runs on every call without adding channels. Notification id 1 is posted here as an
        // indeterminate progress bar and is replaced by the success notice below.
        String CHANNEL_ID = "pdf_channel";
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                "PDF Rest Letter Creation",
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Konsultasi AlnoLin")
                .setContentText("Pengunduhan surat istirahat dalam proses")
                .setSmallIcon(R.drawable.logo_alnolin_circle)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(100, 0, true);
        notificationManager.notify(1, builder.build());


        PdfDocument pdfDocument = new PdfDocument();
        // EXACTLY specs plus a layout at 0,0 force mainLayout to the full screen size, whatever
        // its XML size. On a 1080 by 2340 pixel screen the PDF page becomes 1080 by 2340 points,
        // one view pixel per point.
        mainLayout.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY));
        mainLayout.layout(0,0,displayMetrics.widthPixels, displayMetrics.heightPixels);

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        // draw paints the whole view tree into the page's canvas; finishPage must run before the
        // document is written.
        mainLayout.draw(canvas);
        pdfDocument.finishPage(page);

        // Save PDF to Download folder with file name
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name comes straight from the extras; for example, patient "A" gives
        // surat_istirahat_A_<consulDate>.pdf.
        String fileNameBase = "surat_istirahat_" + patientName + "_" + consulDate;
        String fileName = fileNameBase + ".pdf";
        File file = new File(path, fileName);

        // Check if file with same name already exists
        int count = 1;
        // Picks the first free name, so an existing letter is not overwritten. For example, if
        // base.pdf and base(1).pdf both exist, count reaches 2 and base(2).pdf is written.
        while (file.exists()) {
            fileName = fileNameBase + "(" + count + ").pdf";
            file = new File(path, fileName);
            count++;
        }

        // The document is written and closed before the stream is closed. On IOException only the
        // stack trace is printed: the notification stays in its in-progress state and no toast is
        // shown.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            pdfDocument.writeTo(fileOutputStream);
            pdfDocument.close();
            fileOutputStream.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is shared as a content URI from FileProvider with a read grant, so the
            // viewer app can open it. The authority must match a provider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            Uri fileURI = FileProvider.getUriForFile(this,
                    "com.alnolin.android.fileprovider",
                    file);
            intent.setDataAndType(fileURI, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The viewer opens at once; the same intent is wrapped below, so tapping the
            // notification opens the file again.
            startActivity(intent);

            // FLAG_IMMUTABLE is required for PendingIntents on API level 31 and above.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // A progress of zero with indeterminate false removes the bar, and auto-cancel clears
            // the notice once it is tapped. Notifying id 1 again replaces the in-progress notice.
            builder.setContentText("Unduh surat istirahat berhasil!")
                    .setProgress(0, 0, false)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notificationManager.notify(1, builder.build());
            LayoutUtils.getInstance().customToast(this, "Unduh surat istirahat berhasil");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for this request code, and only when the first requested permission is
        // WRITE_EXTERNAL_STORAGE and it was granted. A denial ends with no PDF and no message.
        if (requestCode == REQUEST_CODE && grantResults.length > 0
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createToPdf();
        }
    }
}
