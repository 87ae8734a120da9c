/*
 * Shows the outcome of one consultation: its number and date, a deadline for redeeming medicine, a
 * link to the doctor chat, and either a rest-recommendation letter with a medicine list or a
 * referral letter, each downloadable as a PDF. Each request is named by an indicator constant;
 * getCall builds the call for it, and its answer arrives in doOnApiCallSuccess or doOnApiCallFail
 * under the same indicator. The requests run as a chain in which each step stores fields the next
 * one needs: status gives noConsul and idPasien, patient gives gender and age, then the
 * rekomendasi letter is asked for and, when it has no data or fails, the rujukan letter. Click
 * listeners read these fields only when tapped and pass them on to the chat, medicine and PDF
 * screens.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

public class KonsultasiRiwayatActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys this screen reads in onCreate; callers must use these names, and the two
     * booleans default to false when absent.
     */
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    public static final String EXTRA_IS_FROM_RIWAYAT = "EXTRA_IS_FROM_RIWAYAT";
    public static final String EXTRA_STATUS_RIWAYAT = "EXTRA_STATUS_RIWAYAT";
    public static final String EXTRA_IS_TRANSAKSI_SELESAI = "EXTRA_IS_TRANSAKSI_SELESAI";
    /**
     * Indicators select both the request built in getCall and the branch that handles its answer;
     * the chain runs STATUS_CONSUL, PATIENT, REKOMENDASI, then RUJUKAN only as a fallback.
     */
    public static final int INDICATOR_CALL_STATUS_CONSUL = 1;
    public static final int INDICATOR_CALL_RUJUKAN = 2;
    public static final int INDICATOR_CALL_REKOMENDASI = 3;
    public static final int INDICATOR_CALL_DOCTOR = 4;
    public static final int INDICATOR_CALL_PATIENT = 5;
    /**
     * Request code passed with the permission request in askPermissions.
     */
    public static final int REQUEST_CODE = 1232;
    public Button btnDownload, btnTebusObat;
    public TextView textSummary,
            textKetSurat,
            textTitleSurat,
            textNoConsul,
            textDateConsul,
            ketTebusObat,
            textKlikDisini;
    public RelativeLayout layoutSurat;
    public LinearLayout layoutListObat, mainLayout;
    public RecyclerView recylerObat;
    public ObatRecyclerAdapter adapter;
    public LinearLayoutManager layoutManagerObat;

    /**
     * Filled step by step from the responses and read later by the click listeners, so a value is
     * null until the response that sets it has been handled.
     */
    public String
            idKonsul,
            idDoctor,
            outletCode,
            statusRiwayat,
            summary,
            duration,
            doctorName,
            doctorSip,
            patientAge,
            namaDoctor,
            noSip,
            patientName,
            patientNo,
            patientGender,
            riwayatPenyakit,
            complainDesc,
            riwayatObat,
            consulDate,
            dateConsul,
            diagnosis,
            dateTo,
            idPasien,
            noConsul,
            chatUrl;

    /**
     * Copied from the Intent in onCreate; isFromRiwayat is forwarded to ListObatActivity.
     */
    public boolean isFromRiwayat, isTransaksiSelesai;

    /**
     * Built in the rujukan step from the "nama" of each element of the rl_icdx array.
     */
    public List<String> diagnosaList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.konsultasi_detail_riwayat);

        DebugUtils.getInstance().v("onCreate: KonsultasiRiwayatActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Resep & Rekomendasi");

        // A missing consultation id makes getCall fall through to super.getCall for the first
        // request.
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
        isFromRiwayat = getIntent().getBooleanExtra(EXTRA_IS_FROM_RIWAYAT, false);
        statusRiwayat = getIntent().getStringExtra(EXTRA_STATUS_RIWAYAT);
        isTransaksiSelesai = getIntent().getBooleanExtra(EXTRA_IS_TRANSAKSI_SELESAI, false);

        textNoConsul = findViewById(R.id.text_no_konsul);
        textDateConsul = findViewById(R.id.text_tanggal_konsul);
        ketTebusObat = findViewById(R.id.text_keterangan);
        layoutSurat = findViewById(R.id.layout_surat);
        textTitleSurat = findViewById(R.id.text_title_surat);
        textKetSurat = findViewById(R.id.text_surat_ket);
        btnDownload = findViewById(R.id.btn_download);
        layoutListObat = findViewById(R.id.layout_list_obat);
        textSummary = findViewById(R.id.text_summary);
        recylerObat = findViewById(R.id.list_obat);
        mainLayout = findViewById(R.id.main_layout);
        btnTebusObat = findViewById(R.id.btn_tebus_obat);

        // The loading dialog stays up across the whole chain: each success handler dismisses it
        // and shows it again before starting the next request.
        showLoading();
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);

    }

    @Override
    public void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        if (indicatorCall == INDICATOR_CALL_STATUS_CONSUL) {
            dismissLoading();

            //show main
            mainLayout.setVisibility(View.VISIBLE);

            JsonObject json = response.body().get("data").getAsJsonObject();

            // noConsul keys both letter requests and the medicine screen, so it must be set here
            // before REKOMENDASI or RUJUKAN is started.
            noConsul = json.get("c_consultation_no").getAsString();

            if (json.get("c_doctor_id").getAsString() != null) {
                idDoctor = json.get("c_doctor_id").getAsString();
            }

            if (json.get("kode_outlet").getAsString() != null) {
                outletCode = json.get("kode_outlet").getAsString();
            }

            // idPasien is the key getCall uses for the PATIENT request started at the end of this
            // branch.
            idPasien = json.get("c_cp_id").getAsString();

            patientName = json.get("cp_name").getAsString();

            // This local variable hides the summary field, which stays untouched here and is
            // filled only by the rekomendasi response. The font tag renders "[disini]" in green,
            // but the listener below is on the whole TextView.
            String summary = "<span style='text-align:justify'> Halo " + patientName + ", cepat sehat ya, istirahat. Untuk melihat histori dengan dokter bisa klik <font color='#00a13a'> [disini] </font></span>";

            textSummary.setText(Html.fromHtml(summary));

            textNoConsul.setText(noConsul);

            dateConsul = json.get("c_date").getAsString();

            textDateConsul.setText(dateConsul);

            // The redemption deadline is the consultation date plus 3 days, rolled over by
            // Calendar, so day 30 of a 30-day month gives day 3 of the next month. If parsing
            // fails the stack trace is printed and the calendar keeps the current time, so the
            // deadline counts from now.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(simpleDateFormat.parse(dateConsul));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            calendar.add(Calendar.DATE, 3);

            String convertedDate = simpleDateFormat.format(calendar.getTime());

            // The yyyy-MM-dd result is turned into a display form such as "d MMM yyyy" before it
            // is shown.
            String date = AppUtils.getInstance().displayDate(convertedDate, "d MMM yyyy");

            ketTebusObat.setText("Segera tebus obat anda sebelum tanggal " + date);

            textSummary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat link is the consultation id and doctor id joined by "$",
                    // Base64-encoded and appended to a base URL.
                    String uid = idKonsul + "$" + idDoctor;

                    // A configured URL_CHAT_DOKTER is used only when it is non-null and non-empty;
                    // otherwise the fixed base below is used.
                    if (getDbHelper().getConfigParam("URL_CHAT_DOKTER") != null &&
                            !getDbHelper().getConfigParam("URL_CHAT_DOKTER").isEmpty()) {

                        chatUrl = getDbHelper().getConfigParam("URL_CHAT_DOKTER") +
                                Base64.encodeToString(uid.getBytes(), 2);

                        DebugUtils.getInstance().v("chat url:" + chatUrl);

                    } else {
                        chatUrl = "https://consult.example/chatKonsul/" +
                                Base64.encodeToString(uid.getBytes(), 2);
                    }


                    DebugUtils.getInstance().v("chat dokter:" + chatUrl);

                    Intent intent = new Intent(act(), ChatKonsultasiWebViewActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                    intent.putExtra("EXTRA_URL", chatUrl);
                    intent.putExtra("EXTRA_IS_FROM_SUMMARY", true);
                    startActivity(intent);
                }
            });

            // The redeem button is hidden only for status "5" or "6"; any other value, or no
            // status extra at all, shows it.
            if (statusRiwayat != null) {
                if (statusRiwayat.equals("5") || statusRiwayat.equals("6")) {
                    btnTebusObat.setVisibility(View.GONE);
                } else {
                    btnTebusObat.setVisibility(View.VISIBLE);
                }
            } else {
                btnTebusObat.setVisibility(View.VISIBLE);
            }

            // The medicine screen gets the consultation number and outlet code read above;
            // outletCode stays null when the response does not set it.
            btnTebusObat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(act(), ListObatActivity.class);
                    intent.putExtra("INDICATOR_CALL_NO_CONSUL", noConsul);
                    intent.putExtra("INDICATOR_CALL_OUTLET_CODE", outletCode);
                    intent.putExtra("EXTRA_IS_FROM_RIWAYAT", isFromRiwayat);
                    startActivity(intent);
                }
            });

            showLoading();
            // Age needs the patient record, so the letters are requested only after it arrives.
            initApiCall(INDICATOR_CALL_PATIENT);

        } else if (indicatorCall == INDICATOR_CALL_PATIENT) {
            dismissLoading();

            JsonObject json = response.body().get("data").getAsJsonObject();

            patientGender = json.get("cp_sex").getAsString();

            // The birth date is expected as year-month-day; each part is parsed as an int, so
            // another format throws here.
            String birthdate = json.get("cp_date_of_birth").getAsString();   // birthdate

            //split string based on dash and store it in array of strings
            String[] words = birthdate.split("-");
            int year = Integer.valueOf(words[0]);
            int month = Integer.valueOf(words[1]);
            int day = Integer.valueOf(words[2]);

            int age = DataUtils.getInstance().getAge(year, month, day);
            patientAge = age + " tahun";

            showLoading();
            // patientGender is set before REKOMENDASI starts, which both letter branches rely on
            // when they expand it.
            initApiCall(INDICATOR_CALL_REKOMENDASI);
        } else if (indicatorCall == INDICATOR_CALL_RUJUKAN) {
            dismissLoading();

            JsonObject data = response.body().get("data").getAsJsonObject();

            // Referral branch, reached only after rekomendasi answered without data or failed, so
            // the gender below is expanded once per chain.
            if (data != null) {

                patientNo = data.get("rl_patient_no").getAsString();

                // "L" becomes Laki-laki and any other value becomes Perempuan.
                if (patientGender.equals("L")) {
                    patientGender = "Laki-laki";
                } else {
                    patientGender = "Perempuan";
                }

                // Rujukan only
                riwayatPenyakit = data.get("rl_complaint_description").getAsString();

                // The complaint falls back to rl_complaint_description when cc_complaint is
                // absent, so it can repeat the illness history.
                if (data.has("cc_complaint")) {
                    complainDesc = data.get("cc_complaint").getAsString();
                } else {
                    complainDesc = data.get("rl_complaint_description").getAsString();
                }

                if (data.has("cc_drug")) {
                    riwayatObat = data.get("cc_drug").getAsString();
                } else {
                    riwayatObat = "-";
                }

                doctorName = data.get("rl_doctor_name").getAsString();

                doctorSip = data.get("rl_doctor_sip").getAsString();

                String date = data.get("rl_start_consult").getAsString();

                consulDate = AppUtils.getInstance().displayDate(date, "d MMM yyyy");

                diagnosis = data.get("rl_icdx").getAsString();

                // Any parse error stops the loop silently, leaving diagnosaList holding the names
                // read so far; the PDF still gets the raw rl_icdx string in diagnosis.
                try {
                    String json = data.get("rl_icdx").getAsString();
                    JSONArray jsonArray = new JSONArray(json);
                    diagnosaList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray.getJSONObject(i);
                        String diagnosa = jsonArray.getJSONObject(i).get("nama").toString();

                        diagnosaList.add(diagnosa);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }

                // A referral shows only the letter card and hides the medicine list, unlike the
                // rekomendasi branch which shows both.
                layoutSurat.setVisibility(View.VISIBLE);
                layoutListObat.setVisibility(View.GONE);

                textTitleSurat.setText("Surat Rujukan");
                textKetSurat.setText("Surat Rujukan Anda sudah dibuat oleh Dokter Klik download untuk mengunduh file");
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Extras are read from the fields when the button is tapped, so they carry
                        // the values stored by the earlier responses.
                        Intent intent = new Intent(act(), PdfSuratRujukan.class);
                        intent.putExtra("INDICATOR_CALL_PATIENT_NAME", patientName);
                        intent.putExtra("INDICATOR_CALL_PATIENT_NO", patientNo);
                        intent.putExtra("INDICATOR_CALL_CONSUL_DATE", consulDate);
                        intent.putExtra("INDICATOR_CALL_PATIENT_GENDER", patientGender);
                        intent.putExtra("INDICATOR_CALL_PATIENT_AGE", patientAge);
                        intent.putExtra("INDICATOR_CALL_COMPLAINT", complainDesc);
                        intent.putExtra("INDICATOR_CALL_RIWAYAT_PENYAKIT", riwayatPenyakit);
                        intent.putExtra("INDICATOR_CALL_RIWAYAT_OBAT", riwayatObat);
                        intent.putExtra("INDICATOR_CALL_DOCTOR_NAME", doctorName);
                        intent.putExtra("INDICATOR_CALL_DOCTOR_SIP", doctorSip);
                        intent.putExtra("INDICATOR_CALL_DIAGNOSE", diagnosis);
                        startActivity(intent);
                    }
                });
            } else {
                layoutSurat.setVisibility(View.GONE);
            }

        } else if (indicatorCall == INDICATOR_CALL_REKOMENDASI) {
            dismissLoading();

            JsonObject data = response.body().get("data").getAsJsonObject();

            // Medicines come from the top-level "product" field, not from data, so the list is
            // built even when this branch falls back to the referral.
            List<Obat> products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("product"),
                    new TypeToken<List<Obat>>(){}.getType());
            adapter = new ObatRecyclerAdapter(this, products);
            layoutManagerObat = new LinearLayoutManager(this);

            recylerObat.setAdapter(adapter);
            recylerObat.setLayoutManager(layoutManagerObat);

            if (data != null) {

                // Rekomendasi only
                summary = data.get("pc_summary").getAsString();

                duration = data.get("pc_duration_medical_certificate").getAsString();

                doctorName = data.get("pc_doctor_name").getAsString();

                doctorSip = data.get("pc_doctor_sip").getAsString();

                // Expanded here only when rekomendasi has data; the referral step is not started
                // on this path, so the gender is not expanded twice.
                if (patientGender.equals("L")) {
                    patientGender = "Laki-laki";
                } else {
                    patientGender = "Perempuan";
                }

                String date = data.get("pc_date").getAsString();

                // The letter's end date counts the start day as the first day of rest: a start on
                // day 10 with duration "3" gives dur 2 and an end on day 12. A non-numeric
                // duration throws in parseInt.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(simpleDateFormat.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int dur = Integer.parseInt(duration) - 1;
                calendar.add(Calendar.DATE, dur);
                dateTo = simpleDateFormat.format(calendar.getTime());

                layoutSurat.setVisibility(View.VISIBLE);
                layoutListObat.setVisibility(View.VISIBLE);

                textTitleSurat.setText("Surat Rekomendasi Istirahat");
                textKetSurat.setText("Surat rekomendasi Anda sudah disetujui oleh Dokter Klik download untuk mengunduh file");
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends dateConsul, the consultation date as received from the status
                        // response.
                        Intent intent = new Intent(act(), PdfSuratIstirahat.class);
                        intent.putExtra("INDICATOR_CALL_PATIENT_NAME", patientName);
                        intent.putExtra("INDICATOR_CALL_PATIENT_NO", patientNo);
                        intent.putExtra("INDICATOR_CALL_CONSUL_DATE", dateConsul);
                        intent.putExtra("INDICATOR_CALL_PATIENT_GENDER", patientGender);
                        intent.putExtra("INDICATOR_CALL_PATIENT_AGE", patientAge);
                        intent.putExtra("INDICATOR_CALL_SUMMARY", summary);
                        intent.putExtra("INDICATOR_CALL_DURATION", duration);
                        intent.putExtra("INDICATOR_CALL_DATE_TO", dateTo);
                        intent.putExtra("INDICATOR_CALL_DOCTOR_NAME", doctorName);
                        intent.putExtra("INDICATOR_CALL_DOCTOR_SIP", doctorSip);
                        startActivity(intent);

                    }
                });
            } else {
                // The loading dialog is shown before the referral request, matching the dismiss at
                // the start of its success branch.
                showLoading();
                initApiCall(INDICATOR_CALL_RUJUKAN);
                layoutSurat.setVisibility(View.GONE);
            }

        } else if (indicatorCall == INDICATOR_CALL_DOCTOR) {
            // Handles the doctor response by storing the doctor's name and SIP number.
            JsonObject json = response.body().get("data").getAsJsonObject();

            namaDoctor = json.get("nama").getAsString();

            noSip = json.get("").getAsString();
        }
    }

    private void askPermissions() {
        String[] PERMISSIONS = {};

        androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void doOnApiCallFail(int indicatorCall, String errorMesage) {
        // A failed rekomendasi falls back to rujukan. Rujukan is asked only after rekomendasi, so
        // its failure, like any other, ends the chain and closes the loading dialog
        if (indicatorCall == INDICATOR_CALL_REKOMENDASI) {
            initApiCall(INDICATOR_CALL_RUJUKAN);
        } else {
            dismissLoading();
            super.doOnApiCallFail(indicatorCall, errorMesage);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorCall) {

        if (indicatorCall == INDICATOR_CALL_STATUS_CONSUL) {

            if (idKonsul != null) {
                return getApiService().getConsultationById(idKonsul);
            }

        } else if (indicatorCall == INDICATOR_CALL_RUJUKAN) {

            return getApiService().getSuratRujukan(noConsul);

        } else if (indicatorCall == INDICATOR_CALL_REKOMENDASI) {

            return getApiService().getSuratRekomendasi(noConsul);

        } else if (indicatorCall == INDICATOR_CALL_DOCTOR) {

            return getApiService().getDataDoctor(idDoctor);

        } else if (indicatorCall == INDICATOR_CALL_PATIENT) {
            return getApiService().getPatient(idPasien);
        }

        return super.getCall(indicatorCall);
    }

    @Override
    public void onBackPressed() {
        // Back always opens RiwayatKonsultasiActivity and finishes this screen instead of
        // returning to whatever screen started it.
        startActivity(new Intent(KonsultasiRiwayatActivity.this, RiwayatKonsultasiActivity.class));
        finish();
    }
}
