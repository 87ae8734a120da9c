/*
 * Shows a referral letter built from intent extras and saves the same layout as a one-page PDF in
 * the public Downloads folder. onCreate copies the string extras into fields, writes them into the
 * on-screen views, turns the diagnosis extra into a list of names for the recycler, then calls
 * createToPdf. createToPdf inflates a second, off-screen copy of the layout, fills it from the
 * same fields, sizes it to the display and draws it onto a PDF page. Below Android Q it first
 * checks write-storage permission; if it is missing it asks and returns, and
 * onRequestPermissionsResult calls it again once the permission is granted.
 */
package com.alnolin.android.konsultasi;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PdfSuratRujukan extends AppCompatActivity{

    /**
     * Set by createToPdf to the full path of the PDF it is about to write.
     */
    public String SAMPLE_FILE = "";
    /**
     * Intent extra keys; every one is read with getStringExtra, so callers must pass strings, and
     * the diagnosis extra must hold JSON array text.
     */
    public static final String INDICATOR_CALL_PATIENT_NAME              = "INDICATOR_CALL_PATIENT_NAME";
    public static final String INDICATOR_CALL_PATIENT_GENDER            = "INDICATOR_CALL_PATIENT_GENDER";
    public static final String INDICATOR_CALL_PATIENT_AGE               = "INDICATOR_CALL_PATIENT_AGE";
    public static final String INDICATOR_CALL_PATIENT_NO                = "INDICATOR_CALL_PATIENT_NO";
    public static final String INDICATOR_CALL_RIWAYAT_OBAT              = "INDICATOR_CALL_RIWAYAT_OBAT";
    public static final String INDICATOR_CALL_RIWAYAT_PENYAKIT          = "INDICATOR_CALL_RIWAYAT_PENYAKIT";
    public static final String INDICATOR_CALL_COMPLAINT                 = "INDICATOR_CALL_COMPLAINT";
    public static final String INDICATOR_CALL_DIAGNOSE                  = "INDICATOR_CALL_DIAGNOSE";
    public static final String INDICATOR_CALL_DOCTOR_NAME               = "INDICATOR_CALL_DOCTOR_NAME";
    public static final String INDICATOR_CALL_DOCTOR_SIP                = "INDICATOR_CALL_DOCTOR_SIP";
    public static final String INDICATOR_CALL_CONSUL_DATE               = "INDICATOR_CALL_CONSUL_DATE";

    /**
     * Point at the on-screen views after onCreate, but createToPdf rebinds them to its off-screen
     * copy of the layout.
     */
    public TextView textPatientName,textPatientAge,textPatientNo,textPatientGender,textComplaint,textRiwayatObat,textRiwayatSakit,
            textDoctorName,textDoctorSip,textConsulDate;

    public LinearLayoutManager layoutManagerDiagnosa;
    public DiagnosisRecyclerAdapter adapter;
    public RecyclerView recyclerDiagnosis;

    /**
     * Ties the storage permission request in createToPdf to its answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 1232;

    /**
     * Filled once from the extras in onCreate and read again by createToPdf, including on its
     * later run after a permission grant.
     */
    public String patientName,patientAge,patientNo,patientGender,complainDesc,riwayatObat,riwayatPenyakit,diagnosis,doctorName,doctorSip,
            consulDate,pdfFileName;

    /**
     * Holds the diagnosis names shown by the recycler; a successful parse replaces it with a new
     * list before the adapter is built.
     */
    public List<String> diagnosaList = new ArrayList<>();

    private void openFilePdf(String path){
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/example.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    public Integer pageNumber  = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_pdf_surat_rujukan);

        patientName         = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_PATIENT_NAME);
        patientGender       = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_PATIENT_GENDER);
        patientAge          = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_PATIENT_AGE);
        patientNo           = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_PATIENT_NO);
        complainDesc        = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_COMPLAINT);
        riwayatObat         = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_RIWAYAT_OBAT);
        riwayatPenyakit     = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_RIWAYAT_PENYAKIT);
        doctorName          = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_DOCTOR_NAME);
        doctorSip           = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_DOCTOR_SIP);
        consulDate          = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_CONSUL_DATE);
        diagnosis           = getIntent().getStringExtra(PdfSuratRujukan.INDICATOR_CALL_DIAGNOSE);

        textPatientName         = findViewById(R.id.text_nama_pasien);
        textPatientNo           = findViewById(R.id.text_patient_no);
        textPatientAge          = findViewById(R.id.text_umur);
        textPatientGender       = findViewById(R.id.text_jenis_kelamin);
        textComplaint           = findViewById(R.id.text_keluhan);
        textRiwayatObat         = findViewById(R.id.text_riwayat_obat);
        textRiwayatSakit        = findViewById(R.id.text_ket_riwayat);
        textDoctorName          = findViewById(R.id.text_nama_dokter);
        textDoctorSip           = findViewById(R.id.text_sip_dokter);
        textConsulDate          = findViewById(R.id.text_tanggal_surat);
        recyclerDiagnosis       = findViewById(R.id.recycler_diagnosis);

        // A missing extra leaves its field null, so setText shows empty text, while the two
        // prefixed labels show the word null after their prefix.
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

        try{
            // Expects an array of objects that each hold a nama key, so
            // [{"nama":"A"},{"nama":"B"}] yields the list A, B. Text that is not a JSON array
            // throws here, and the list stays as it was.
            JSONArray diagnose = new JSONArray(diagnosis);
            diagnosaList = new ArrayList<>();
            for (int i = 0;i < diagnose.length();i++){
                JSONObject object = diagnose.getJSONObject(i);
                // A missing nama key throws, which stops the loop; names added before that element
                // stay in the list.
                String nama = diagnose.getJSONObject(i).get("nama").toString();
                diagnosaList.add(nama);
            }
        }catch (Exception e){
            e.getMessage();
        }

        // The adapter receives the list object itself, so it must be built after parsing has
        // replaced diagnosaList.
        adapter = new DiagnosisRecyclerAdapter(diagnosaList);
        layoutManagerDiagnosa = new LinearLayoutManager(this);

        recyclerDiagnosis.setAdapter(adapter);
        recyclerDiagnosis.setLayoutManager(layoutManagerDiagnosa);

        // Runs on every onCreate, so recreating the activity, for example on rotation, writes the
        // PDF again.
        createToPdf();
    }

    // Renders the letter layout off-screen at display size and saves it as a PDF in Downloads.
    public void createToPdf(){
        // A fresh inflation separate from the window's view tree, so it can be measured and drawn
        // on its own; with a null parent the root's layout params are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.konsultasi_pdf_surat_rujukan,null);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // The permission is checked only below Android Q; from Q on the code goes straight to
        // writing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this,perms,REQUEST_CODE);
            // Returning here means no PDF is made until the user answers; a grant re-runs this
            // method from onRequestPermissionsResult.
            return;
        }

        // On R and later getRealMetrics gives the full physical display size; older releases use
        // the default display metrics, which can leave out system decoration areas, so the page
        // can be shorter there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.getDisplay().getRealMetrics(displayMetrics);
        } else {
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // Rebinds the shared view fields to the off-screen copy, so after this call they no longer
        // refer to what the user sees.
        textPatientName         = view.findViewById(R.id.text_nama_pasien);
        textPatientNo           = view.findViewById(R.id.text_patient_no);
        textConsulDate          = view.findViewById(R.id.text_tanggal_surat);
        textPatientAge          = view.findViewById(R.id.text_umur);
        textPatientGender       = view.findViewById(R.id.text_jenis_kelamin);
        textComplaint           = view.findViewById(R.id.text_keluhan);
        textRiwayatObat         = view.findViewById(R.id.text_riwayat_obat);
        textRiwayatSakit       = view.findViewById(R.id.text_ket_riwayat);
        textDoctorName          = view.findViewById(R.id.text_nama_dokter);
        textDoctorSip           = view.findViewById(R.id.text_sip_dokter);
        recyclerDiagnosis       = view.findViewById(R.id.recycler_diagnosis);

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

        // Same parsing as in onCreate, repeated so the off-screen recycler gets its own adapter
        // with the diagnosis names.
        try{
            JSONArray diagnose = new JSONArray(diagnosis);
            diagnosaList = new ArrayList<>();
            for (int i = 0;i < diagnose.length();i++){
                JSONObject object = diagnose.getJSONObject(i);
                String nama = diagnose.getJSONObject(i).get("nama").toString();
                diagnosaList.add(nama);
            }
        }catch (Exception e){
            e.getMessage();
        }

        adapter = new DiagnosisRecyclerAdapter(diagnosaList);
        layoutManagerDiagnosa = new LinearLayoutManager(this);

        recyclerDiagnosis.setAdapter(adapter);
        recyclerDiagnosis.setLayoutManager(layoutManagerDiagnosa);

        // EXACTLY forces the root to the display size whatever the layout asks for; with a 1080 by
        // 2340 pixel display the page becomes 1080 by 2340, and anything laid out below that
        // height falls outside the page.
        view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels,View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels,View.MeasureSpec.EXACTLY));

        String log = "Width Now " + view.getMeasuredWidth();
        // Children get their positions only in layout, so the draw below depends on this call
        // coming after measure.
        view.layout(0,0,displayMetrics.widthPixels,displayMetrics.heightPixels);

        PdfDocument document = new PdfDocument();

        // Page size reuses the measured pixels as PDF units, with the single page numbered 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getMeasuredWidth(),view.getMeasuredHeight(),1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Draws the whole view tree onto the page canvas; finishPage must follow before the
        // document can be written.
        view.draw(canvas);

        document.finishPage(page);

        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name takes the patient name and consultation date as given, so characters such as
        // slashes pass straight into the path, which isInsideDirectory then checks.
        String fileName = "surat_rujukan_" + patientName + "_" + consulDate + ".pdf";
        File myFile = new File(downloadDir,fileName);
        SAMPLE_FILE = myFile.toString();

        try{
            // Rejects a name that resolves outside Downloads; the thrown IOException goes to the
            // catch below, so no file is written and no toast appears.
            if (!isInsideDirectory(downloadDir, myFile)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(myFile);
            document.writeTo(fileOutputStream);
            document.close();
            fileOutputStream.close();
            // The toast shows only after writeTo and both closes finish without an IOException.
            Toast.makeText(this,"Download surat rujukan berhasil",Toast.LENGTH_LONG).show();
        }
        catch (IOException e){
            // Failures are only printed to the stack trace; the user gets no message.
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single permission requested; a denial
        // leaves the letter on screen with no saved PDF.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createToPdf();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator is appended so a sibling sharing the prefix does not match: with base /s/Download
     * the prefix /s/Download/ accepts /s/Download/x.pdf but rejects /s/Download2/x.pdf. A file
     * equal to the directory itself also fails.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }


}
