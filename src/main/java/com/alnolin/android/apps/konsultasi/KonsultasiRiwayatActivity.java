/*
 * Shows the result of one consultation, chosen by the id passed in the intent: its number and
 * date, a prescription list that can be added to a cart, and a downloadable rest-recommendation or
 * referral letter. Data comes from a chain of API calls, where each success branch in
 * doOnApiCallSuccess starts the next one: consultation status, then patient, then recommendation,
 * and the referral call only when the recommendation has no usable data. Fields carry state
 * between steps: noConsul, idPasien, idApotek, patientGender, isTebusObat, fileName and idProduct.
 * Each prescribed item is loaded through its own product call and appended to cartList, and the
 * redeem button then opens checkout with that cart. Letter downloads go through DownloadManager,
 * and a broadcast receiver matches the finished download id to show a completion notification.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.NotificationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

public class KonsultasiRiwayatActivity extends ApiSupportedActivity {
    ConstraintLayout layoutSurat;
    TextView textTitleSurat, textKetSurat, ketTebusObat;
    TextView textNoConsul;
    TextView textDateConsul;
    Button btnDownload;
    Button btnTebusObat;
    RecyclerView recyclerObat;
    LinearLayout layoutListObat;
    LinearLayout mainLayout;
    TextView textSummary;
    LinearLayoutManager layoutManagerObat;
    ObatListAdapter adapter;
    ArrayList<Obat> obatList;
    /**
     * Intent extra keys the caller uses to pass the consultation id, whether it was opened from
     * history, the history status and whether the transaction is finished; onCreate reads all
     * four.
     */
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    public static final String EXTRA_IS_FROM_RIWAYAT = "EXTRA_IS_FROM_RIWAYAT";
    public static final String EXTRA_STATUS_RIWAYAT = "EXTRA_STATUS_RIWAYAT";
    public static final String EXTRA_IS_TRANSAKSI_SELESAI = "EXTRA_IS_TRANSAKSI_SELESAI";
    /**
     * Indicators passed to initApiCall; getCall, doOnApiCallSuccess and doOnApiCallFail all switch
     * on them, so each value must stay distinct and appear in all three where handled.
     */
    private static final int INDICATOR_CALL_STATUS_CONSUL = 2;
    private static final int INDICATOR_CALL_PATIENT = 3;

    private static final int INDICATOR_CALL_REKOMENDASI = 4;
    private static final int INDICATOR_CALL_RUJUKAN = 5;
    private static final int INDICATOR_CALL_PRODUCT = 6;
    private static final int INDICATOR_CALL_GENERATE_RESEP = 7;
    String idKonsul;
    String statusRiwayat;
    boolean isFromRiwayat;
    boolean isTransaksiSelesai;

    /**
     * downloadId holds only the most recently enqueued download; enqueuing a second letter before
     * the first finishes replaces it, so only the newer completion is matched by the receiver.
     */
    private DownloadManager downloadManager;
    private long downloadId;

    String patientName;
    String patientGender;
    String patientNo;
    String idPasien;
    String noConsul;
    String riwayatPenyakit;
    String riwayatObat;
    String doctorName;
    String doctorSip;
    String patientAge;
    String complainDesc;
    String idDoctor;
    String idApotek;
    String dateConsul;
    String consulDate;
    String diagnosis;
    String destination;
    String dateTo;
    String summary;
    String duration;
    String fileName;
    String chatUrl;
    /**
     * Starts as an empty string so the checkout intent still gets a non-null address id when the
     * consultation has no cc_address_id.
     */
    String addressID = "";
    String idUser;
    List<String> diagnosaList;
    ArrayList<Cart> cartList;
    int idProduct;
    /**
     * isShowDownload comes from the consultation response and decides whether the recommendation
     * letter can be downloaded; isTebusObat is set from statusRiwayat before the recommendation
     * call and is read when the medicine list and redeem button are built.
     */
    boolean isShowDownload = false;
    boolean isTebusObat = false;

    /**
     * Notification channel id, created in onCreate before any download notification can be shown.
     */
    private final String channelDownload = "channel_download_history";
    private final BroadcastReceiver onDownloadComplete =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    // Falls back to -1 when the broadcast has no id; downloadId is 0 until
                    // something is enqueued, so broadcasts for downloads this screen did not start
                    // are ignored.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    if (downloadId == id) {
                        // Closes the loading indicator that the download button's click handler
                        // opened before enqueuing.
                        dismissLoading();
                        // Looks up the local file for the finished download so the notification
                        // can open it as a PDF.
                        Uri mUri = downloadManager.getUriForDownloadedFile(downloadId);
                        NotificationUtils.showDownloadCompletedNotification(KonsultasiRiwayatActivity.this, channelDownload, downloadId, mUri, "application/pdf");
                    }
                }
            };

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_detail_riwayat);
        DebugUtils.getInstance().v("onCreate: KonsultasiRiwayatActivity");
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Resep & Rekomendasi", true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The extras are read once here; a missing status leaves statusRiwayat null, and the
        // consultation branch treats null as allowing medicine redemption.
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
        recyclerObat = findViewById(R.id.list_obat);
        mainLayout = findViewById(R.id.main_layout);
        btnTebusObat = findViewById(R.id.btn_tebus_obat);
        obatList = new ArrayList<>();
        cartList = new ArrayList<>();
        // The user id is sent with both the product-detail and generate-prescription calls.
        idUser = getDbHelper().getUserId();

        // The receiver is registered here and unregistered in onDestroy; the two must stay paired,
        // or unregistering throws or the receiver leaks.
        NotificationUtils.createNotificationChannel(this, channelDownload);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        ContextCompat.registerReceiver(
                this, onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_STATUS_CONSUL:
                // With no consultation id, control drops out of the switch to super.getCall
                // instead of querying the API.
                if (idKonsul != null)
                    return getApiService().getConsultationById(idKonsul);
                break;
            case INDICATOR_CALL_PATIENT:
                return getApiService().getPatient(idPasien);
            case INDICATOR_CALL_REKOMENDASI:
                return getApiService().getSuratRekomendasi(noConsul, "2");
            case INDICATOR_CALL_RUJUKAN:
                return getApiService().getSuratRujukan(noConsul);
            case INDICATOR_CALL_PRODUCT:
                // idProduct is read from the field when this call is built, so the field must
                // already hold the wanted item id at that moment; insertMedicine callers set it
                // first.
                return getApiService().detailProduct(idProduct, null, true, false, idUser, idApotek, 2);
            case INDICATOR_CALL_GENERATE_RESEP:
                return getApiService().generateResep(noConsul, idUser);

        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_STATUS_CONSUL:
                // The main layout becomes visible only after the consultation itself has loaded.
                mainLayout.setVisibility(View.VISIBLE);
                // requireNonNull throws if the response has no body, so every field below depends
                // on a parsed body with a data object.
                JsonObject data = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();

                if (data.has("c_consultation_no") && data.get("c_consultation_no").getAsString() != null) {
                    noConsul = data.get("c_consultation_no").getAsString();
                    textNoConsul.setText(noConsul);
                }
                // A missing or JSON-null doctor id becomes "0", which still yields a well-formed
                // chat link below.
                if (data.has("c_doctor_id") && !data.get("c_doctor_id").isJsonNull()) {
                    idDoctor = data.get("c_doctor_id").getAsString();
                } else {
                    idDoctor = "0";
                }
                // If the outlet id is absent, idApotek keeps its previous value, which is null on
                // the first load and is later passed to the product call.
                if (data.has("c_outlet_id") && !data.get("c_outlet_id").isJsonNull()) {
                    idApotek = data.get("c_outlet_id").getAsString();
                }
                if (data.has("c_cp_id") && !data.get("c_cp_id").isJsonNull()) {
                    idPasien = data.get("c_cp_id").getAsString();
                }
                if (data.has("cp_name") && !data.get("cp_name").isJsonNull()) {
                    patientName = data.get("cp_name").getAsString();
                }
                if (data.has("cc_address_id") && !data.get("cc_address_id").isJsonNull()) {
                    addressID = data.get("cc_address_id").getAsString();
                }
                if (data.has("is_show_download") && !data.get("is_show_download").isJsonNull()) {
                    isShowDownload = data.get("is_show_download").getAsBoolean();
                }

                String text = "<span style='text-align:justify'>" +
                        " Halo " + patientName + ", cepat sehat ya, istirahat. " +
                        "Untuk melihat histori dengan dokter bisa klik" +
                        " <font color='#00a13a'> [disini] </font>" +
                        "</span>";
                textSummary.setText(Html.fromHtml(text));

                if (data.has("c_date") && data.get("c_date").getAsString() != null) {
                    dateConsul = data.get("c_date").getAsString();
                    textDateConsul.setText(dateConsul);

                    // SimpleDateFormat.parse reads only the leading date, so a value with a
                    // trailing time part still parses; a parse failure leaves the calendar at the
                    // current time, and the deadline then counts from today.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    try {
                        calendar.setTime(Objects.requireNonNull(dateFormat.parse(dateConsul)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The redemption deadline is three days after the consultation date; Calendar
                    // rolls over months, so day 30 of a 31-day month becomes day 2 of the next
                    // month.
                    calendar.add(Calendar.DATE, 3);
                    Date resultDate = calendar.getTime();
                    String dateTmp = dateFormat.format(resultDate);
                    String date = AppUtils.getInstance().displayDate(dateTmp, "d MMM yyyy");
                    ketTebusObat.setText("Segera tebus obat Anda sebelum tanggal " + date);

                }

                // The listener captures this response's data, and the chat URL is worked out at
                // click time rather than when the response arrives.
                textSummary.setOnClickListener(view -> {

                    if (data.has("c_chat_url") && !data.get("c_chat_url").isJsonNull()) {
                        chatUrl = data.get("c_chat_url").getAsString();
                    } else {
                        String linkChatUrl;
                        // The chat link payload is the consultation id and doctor id joined by
                        // "$"; it is Base64-encoded with NO_WRAP so that no line break ends up
                        // inside the URL.
                        linkChatUrl = idKonsul + "$" + idDoctor;
                        // Encode using Base64
                        if (getDbHelper().getConfigParam("url_chat_dokter") != null && !getDbHelper().getConfigParam("url_chat_dokter").isEmpty()) {
                            // A configured chat base URL takes priority over the built-in ones.
                            chatUrl = getDbHelper().getConfigParam("url_chat_dokter") + Base64.encodeToString(linkChatUrl.getBytes(), Base64.NO_WRAP);
                            DebugUtils.getInstance().v("chat url:" + chatUrl);

                        } else {
                            if ("PRODUCTION".equals("staging")) {
                                chatUrl = "https://staging-consult.example/chatKonsul/" + Base64.encodeToString(linkChatUrl.getBytes(), Base64.NO_WRAP);

                            } else {
                                chatUrl = "https://consult.example/chatKonsul/" + Base64.encodeToString(linkChatUrl.getBytes(), Base64.NO_WRAP);
                            }
                        }
                    }
                    DebugUtils.getInstance().v("chat dokter:" + chatUrl);

                    // Opens the chat history in a web view, marking it as launched from the
                    // summary.
                    Intent intent = new Intent(act(), ChatKonsultasiWebViewActivity.class);
                    intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                    intent.putExtra("EXTRA_URL", chatUrl);
                    intent.putExtra("EXTRA_IS_FROM_SUMMARY", true);
                    startActivity(intent);
                });

                // Status "5" or "6" hides the redeem button and turns off redemption, and any
                // other status or a missing status allows it; isTebusObat then controls the
                // adapter, the deadline text and the redeem button listener.
                if (statusRiwayat != null) {
                    if (statusRiwayat.equals("5") ||
                            statusRiwayat.equals("6")) {
                        btnTebusObat.setVisibility(View.GONE);
                        isTebusObat = false;
                    } else {
                        btnTebusObat.setVisibility(View.VISIBLE);
                        isTebusObat = true;
                    }
                } else {
                    btnTebusObat.setVisibility(View.VISIBLE);
                    isTebusObat = true;
                }

                // Continues the chain; the patient call needs idPasien, which was set just above.
                initApiCall(INDICATOR_CALL_PATIENT);
                break;

            case INDICATOR_CALL_PATIENT:
                JsonObject resultData = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
                // Stores the raw sex code here; the recommendation or referral branch later turns
                // it into a display label.
                patientGender = resultData.get("cp_sex").getAsString();
                String patientBirthDate = resultData.get("cp_date_of_birth").getAsString();
                // The birth date is split on "-" into year, month and day; a value without three
                // numeric parts throws ArrayIndexOutOfBoundsException or NumberFormatException.
                String[] datesGet = patientBirthDate.split("-");
                int year = Integer.parseInt(datesGet[0]);
                int month = Integer.parseInt(datesGet[1]);
                int day = Integer.parseInt(datesGet[2]);
                int years = DataUtils.getInstance().getAge(year, month, day);
                patientAge = years + " tahun";
                // Continues the chain; the recommendation call uses noConsul from the consultation
                // response.
                initApiCall(INDICATOR_CALL_REKOMENDASI);

                break;

            case INDICATOR_CALL_REKOMENDASI:
                if (DataUtils.getInstance().isValid(response.body(), "data")) {
                    JsonObject obj = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
                    if (obj != null) {
                        // Both lists are emptied because onResume reruns the whole chain, and
                        // without this the cart would collect a second copy of every item on each
                        // return to the screen.
                        if (obatList != null) {
                            obatList.clear();
                        }
                        if (cartList != null) {
                            cartList.clear();
                        }

                        // The medicine list comes from the top-level "product" element of the
                        // body, not from the data object.
                        obatList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("product"), new TypeToken<ArrayList<Obat>>() {
                        }.getType());
                        if (obatList != null && !obatList.isEmpty()) {
                            // Each checkbox change updates the item's checked flag and sets
                            // idProduct before adding or removing it, because insertMedicine and
                            // deleteMedicine both read that field.
                            adapter = new ObatListAdapter(this, obatList, isTebusObat) {
                                @Override
                                public void onItemClick(int position, boolean isChecked) {
                                    KonsultasiRiwayatActivity.this.obatList.get(position).setChecked(isChecked);
                                    idProduct = KonsultasiRiwayatActivity.this.obatList.get(position).getItem_id();
                                    if (isChecked) {
                                        insertMedicine();
                                    } else {
                                        deleteMedicine();
                                    }
                                }
                            };
                            layoutManagerObat = new LinearLayoutManager(this);
                            recyclerObat.setAdapter(adapter);
                            recyclerObat.setLayoutManager(layoutManagerObat);
                            layoutListObat.setVisibility(View.VISIBLE);
                            ketTebusObat.setVisibility(isTebusObat ? View.VISIBLE : View.GONE);
                            if (isTebusObat) {
                                // The redeem listener is attached only when redemption is allowed;
                                // the button is hidden otherwise.
                                btnTebusObat.setOnClickListener(view -> {
                                    showLoading();
                                    initApiCall(INDICATOR_CALL_GENERATE_RESEP);
                                });
                            }
                            // Every prescribed item is added to the cart at first by starting one
                            // product call per item, with idProduct set before each call; each
                            // success then appends a Cart in the product branch.
                            showLoading();
                            for (Obat obat : obatList) {
                                idProduct = obat.getItem_id();
                                insertMedicine();
                            }
                            dismissLoading();
                        } else {
                            layoutListObat.setVisibility(View.GONE);
                        }

                        // The diagnosis summary prefers the numbered names parsed from pc_icdx and
                        // falls back to pc_summary when that element is missing or JSON null.
                        JsonElement summaryIcdx = obj.get("pc_icdx");
                        if (summaryIcdx != null && !summaryIcdx.isJsonNull()) {
                            summary = extractAndPrintNames(summaryIcdx.getAsString());
                        } else {
                            summary = obj.get("pc_summary").getAsString();
                        }


                        duration = obj.get("pc_duration_medical_certificate").getAsString();
                        doctorName = obj.get("pc_doctor_name").getAsString();
                        doctorSip = obj.get("pc_doctor_sip").getAsString();

                        // Sex code "L" becomes "Laki-laki", and any other value becomes
                        // "Perempuan".
                        if (patientGender.equals("L")) {
                            patientGender = "Laki-laki";
                        } else {
                            patientGender = "Perempuan";
                        }

                        if (!obj.get("pc_date").isJsonNull()) {
                            // The patientBirthDate variable is reused here to hold the letter's
                            // start date, pc_date.
                            patientBirthDate = obj.get("pc_date").getAsString();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar = Calendar.getInstance();
                            try {
                                calendar.setTime(Objects.requireNonNull(dateFormat.parse(patientBirthDate)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The end date covers duration days including the start day, so a
                            // duration of 3 starting on day 10 ends on day 12.
                            int days = Integer.parseInt(duration) - 1;
                            calendar.add(Calendar.DATE, days);
                            Date resultDate = calendar.getTime();
                            dateTo = dateFormat.format(resultDate);
                        }
                        // A null duration counts as 0; the letter section appears only when the
                        // duration is positive and a letter URL is present.
                        if (Integer.parseInt(duration != null ? duration : "0") > 0) {
                            if (obj.has("pc_recommendation_letter_url") && !obj.get("pc_recommendation_letter_url").isJsonNull()) {
                                layoutSurat.setVisibility(View.VISIBLE);
                                // When the server allows download, the button fetches the letter;
                                // otherwise the button is greyed out, disabled and tells the user
                                // to redeem the medicine first.
                                if (isShowDownload) {
                                    this.fileName = obj.get("pc_recommendation_letter_url").getAsString();
                                    textTitleSurat.setText("Surat Rekomendasi Istirahat");
                                    textKetSurat.setText("Surat rekomendasi Anda sudah disetujui oleh Dokter. Klik download untuk mengunduh file");
                                    btnDownload.setOnClickListener(view -> {
                                        if (fileName != null && !fileName.isEmpty()) {
                                            showLoading();
                                            // The download URL is a fixed base plus the file name,
                                            // and the file is saved under that name in this app's
                                            // own external Downloads directory.
                                            Uri uri = Uri.parse("https://files.example/images/resep/" + fileName);
                                            DownloadManager.Request request = new DownloadManager.Request(uri);
                                            request.setTitle("Downloading File");
                                            request.setDescription("Downloading file from " + fileName);
                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);

                                            Bundle bundle = new Bundle();
                                            bundle.putString("KonsultasiRiwayatActivity", "download_surat_rekomendasi");

                                            firebaseAnalytics.logEvent("button_download_surat_rekomendasi", bundle);
                                            // enqueue returns the id that the completion receiver
                                            // compares against.
                                            downloadId = downloadManager.enqueue(request);
                                        } else {
                                            LayoutUtils.getInstance().customToast(this, "Dokumen tidak tersedia, silahkan hubungi CS kami.");
                                        }
                                    });

                                } else {
                                    textTitleSurat.setText("Surat rekomendasi istirahat");
                                    textKetSurat.setText("Tebus obatmu untuk mengunduh surat rekomendasi istirahat.");
                                    btnDownload.setEnabled(false);
                                    btnDownload.setClickable(false);
                                    btnDownload.setBackgroundResource(R.drawable.background_rounded_gray);
                                }

                            } else {
                                layoutSurat.setVisibility(View.GONE);
                            }
                        } else {
                            layoutSurat.setVisibility(View.GONE);
                        }
                        dismissLoading();
                    } else {
                        // With no recommendation data, the screen tries the referral letter
                        // instead and hides the letter section until that response arrives.
                        initApiCall(INDICATOR_CALL_RUJUKAN);
                        layoutSurat.setVisibility(View.GONE);
                    }
                } else {
                    initApiCall(INDICATOR_CALL_RUJUKAN);
                    layoutSurat.setVisibility(View.GONE);
                }
                break;

            case INDICATOR_CALL_RUJUKAN:
                // The referral branch runs only after the recommendation had no usable data, so
                // the values it stores replace nothing set by that branch.
                if (DataUtils.getInstance().isValid(response.body(), "data")) {
                    JsonObject objRujukan = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
                    if (objRujukan != null) {
                        patientNo = objRujukan.get("rl_patient_no").getAsString();
                        if (patientGender.equals("L")) {
                            patientGender = "Laki-laki";
                        } else {
                            patientGender = "Perempuan";
                        }
                        riwayatPenyakit = objRujukan.get("rl_complaint_description").getAsString();

                        // The complaint text prefers cc_complaint and falls back to the referral's
                        // own complaint description; a missing cc_drug becomes "-".
                        if (objRujukan.has("cc_complaint")) {
                            complainDesc = objRujukan.get("cc_complaint").getAsString();
                        } else {
                            complainDesc = objRujukan.get("rl_complaint_description").getAsString();
                        }

                        if (objRujukan.has("cc_drug")) {
                            riwayatObat = objRujukan.get("cc_drug").getAsString();
                        } else {
                            riwayatObat = "-";
                        }
                        doctorName = objRujukan.get("rl_doctor_name").getAsString();
                        doctorSip = objRujukan.get("rl_doctor_sip").getAsString();
                        String dateTmp = objRujukan.get("rl_start_consult").getAsString();
                        consulDate = AppUtils.getInstance().displayDate(dateTmp, "d MMM yyyy");
                        diagnosis = objRujukan.get("rl_icdx").getAsString();
                        // A JSON-null destination is replaced with the default label "Tempat".
                        if (!objRujukan.get("rl_destination").isJsonNull()) {
                            destination = objRujukan.get("rl_destination").getAsString();
                        } else {
                            destination = "Tempat";
                        }
                        String diagnosa;

                        // rl_icdx is parsed as a JSON array of objects with a "nama" name; any
                        // parse error is caught, which leaves diagnosaList null or only partly
                        // filled.
                        try {
                            diagnosa = objRujukan.get("rl_icdx").getAsString();
                            JSONArray jsonArray = new JSONArray(diagnosa);
                            diagnosaList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String dataDiag = jsonArray.getJSONObject(i).get("nama").toString();
                                diagnosaList.add(dataDiag);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // The referral file name is read from the top level of the body, not from
                        // the data object.
                        this.fileName = response.body().get("pc_referral_letter_url").getAsString();

                        layoutSurat.setVisibility(View.VISIBLE);
                        // The referral view shows no medicine list, only the letter.
                        layoutListObat.setVisibility(View.GONE);
                        textTitleSurat.setText("Surat Rujukan");
                        textKetSurat.setText("Surat Rujukan Anda sudah dibuat oleh Dokter. Klik download untuk mengunduh file");
                        btnDownload.setOnClickListener(view -> {
                            if (this.fileName != null && !this.fileName.isEmpty()) {
                                showLoading();
                                Uri uri = Uri.parse("https://files.example/images/resep/" + this.fileName);
                                DownloadManager.Request request = new DownloadManager.Request(uri);

                                request.setTitle("Downloading File");
                                request.setDescription("Downloading file from " + this.fileName);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                // Unlike the recommendation letter, the referral is saved to the
                                // shared public Downloads directory.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);

                                //Logging event
                                Bundle bundle = new Bundle();
                                bundle.putString("KonsultasiRiwayatActivity", "download_surat_rujukan");

                                firebaseAnalytics.logEvent("button_download_surat_rujukan", bundle);

                                downloadId = downloadManager.enqueue(request);
                            } else {
                                LayoutUtils.getInstance().customToast(this, "Dokumen tidak tersedia, silahkan hubungi CS kami.");
                            }
                        });
                    } else {
                        layoutSurat.setVisibility(View.GONE);
                    }
                } else {
                    layoutSurat.setVisibility(View.GONE);

                }
                // Closes the loading indicator whether or not referral data was present.
                dismissLoading();
                break;
            case INDICATOR_CALL_PRODUCT:
                // Turns a product detail into a cart line; the quantity is the prescribed amount
                // for that item when it is in the list, and the product's multiply quantity
                // otherwise.
                Product product = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), Product.class);
                double qty;
                if (obatList != null && !obatList.isEmpty()) {
                    qty = getQtyObat(String.valueOf(product.getID()), product.getMultiplyQty());
                } else {
                    qty = product.getMultiplyQty();
                }
                // The line total is unit price times quantity, so a price of 12500 with quantity 2
                // gives 25000.
                double total = product.getPrice() * qty;
                String satuan = product.getSatuan();
                // The product type id must be numeric, because Integer.parseInt throws on any
                // other text.
                cartList.add(new Cart(product.getID() + "", product.getImage(), product.getImageV2(), product.getName(), product.getPrice(), product.getPriceOld(),
                        Integer.parseInt(product.getProductTypeId()), product.getMaxQty(), product.getMultiplyQty(), false, false, product.getTag(), qty, total, satuan, product.getPacket(),
                        product.getStock(), product.getSubtitutionCount(), product.getPlu(), product.isValidateOcr(), "", ""));
                break;
            case INDICATOR_CALL_GENERATE_RESEP:
                // The generate response body is not read; the checkout uses the cart that the
                // product calls built.
                dismissLoading();
                CheckoutCarts dataCart = new CheckoutCarts();
                dataCart.setCartList(cartList);
                // An empty cart, for example after every item was unchecked, shows a toast instead
                // of opening checkout.
                if (dataCart.getCartList() != null && !dataCart.getCartList().isEmpty()) {
                    Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", dataCart);
                    intent.putExtra("INDICATOR_EXTRA_FROM_KONSULTASI", true);
                    intent.putExtra("INDICATOR_EXTRA_DOCTOR_NAME", doctorName);
                    intent.putExtra("INDICATOR_EXTRA_NO_CONSUL", noConsul);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_ID", addressID);
                    startActivity(intent);
                } else {
                    LayoutUtils.getInstance().customToast(this, "Tidak ada obat yang dipilih!");
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        switch (indicator) {
            case INDICATOR_CALL_REKOMENDASI:
            case INDICATOR_CALL_RUJUKAN:
            case INDICATOR_CALL_GENERATE_RESEP:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, message);
                break;
            default:
                super.doOnApiCallFail(indicator, message);
                break;
        }
    }

    /**
     * Adds the product in idProduct to the cart through the product call; callers must set
     * idProduct first.
     */
    private void insertMedicine() {
        // loads the product detail; it is added to the cart when the call succeeds
        initApiCall(INDICATOR_CALL_PRODUCT);
    }

    /**
     * Removes every cart entry whose product id matches idProduct as a string, then sets the field
     * to -1 so no item is selected.
     */
    private void deleteMedicine() {
        cartList.removeIf(cart -> cart.getProductId().equals(String.valueOf(idProduct)));
        idProduct = -1;
    }

    /**
     * Returns the prescribed quantity of the first list item with a matching id, and the given
     * default when nothing matches; for id "17" with an item 17 of quantity 3, it returns 3
     * whatever the default.
     */
    private int getQtyObat(String productID, int qty) {
        int result = qty;
        if (obatList != null) {
            for (Obat obt : obatList) {
                //check id produk apakah sama
                if (String.valueOf(obt.getItem_id()).equals(productID)) {
                    result = obt.getQty();
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    public void onBackPressed() {
        if (isFromRiwayat) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * Parses a JSON array of objects and builds a numbered list of their "nama" values, each entry
     * starting on a new line; two entries A and B give "\n1. A\n2. B"; input that is not an array
     * makes getAsJsonArray throw.
     */
    private static String extractAndPrintNames(String jsonString) {
        JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
            String name = jsonObject.get("nama").getAsString();

            result.append("\n").append((i + 1)).append(". ").append(name);
        }

        return result.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in onCreate.
        unregisterReceiver(onDownloadComplete);
    }
}
