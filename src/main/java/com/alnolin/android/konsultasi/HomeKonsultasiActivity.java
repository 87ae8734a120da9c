/*
 * Runs the consultation home screen. onCreate binds the views and shows an optional configured
 * homepage text. It then starts two API calls: one for the user's consultation history and one for
 * their registered patients. Each call's indicator chooses the Retrofit request in getCall and the
 * branch in doOnApiCallSuccess or doOnApiCallFail. The history reply sets which sections show,
 * based on the CONSULTATION_ACTIVE_ANDROID config value, and a running consultation chains a
 * lookup by id that offers to reopen its chat. The patient reply replaces the stored patients and
 * decides where the consult button leads.
 */
package com.alnolin.android.konsultasi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HomeKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Each indicator selects one request in getCall and one branch in both callbacks, so the
     * values must stay distinct.
     */
    public static final int INDICATOR_CALL_STATUS_KONSUL = 1;
    public static final int INDICATOR_CALL_GET_PATIENT = 2;
    public static final int INDICATOR_CALL_CONSUL_BY_ID = 3;
    public static final int INDICATOR_CALL_INIT = 4;

    public Account account;
    public Button btnKonsul;
    public TextView textLihatPasien;
    public TextView textModePengembangan;
    public TextView textHomepage;
    public RelativeLayout layoutRiwayat;
    public LinearLayout layoutMainText;
    public RelativeLayout layoutTextNotif;
    /**
     * Set by the history handler before the lookup by id starts; getCall reads it for that
     * request, and the chat link is built from it.
     */
    public String idKonsul;
    /**
     * Filled from the c_doctor_id field of the lookup reply.
     */
    public String idDoctor;
    public String chatUrl;

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        // If the patients can't be loaded, the button leads to registration, just as it does for
        // an empty patient list.
        if(indicator==INDICATOR_CALL_GET_PATIENT){
            dismissLoading();
            btnKonsul.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(),DaftarKonsultasiActivity.class);
                    startActivity(intent);
                }
            });
        } else if(indicator == INDICATOR_CALL_STATUS_KONSUL){
            // With no history reply, the layout follows config alone: any value other than "2",
            // including a missing one, shows the normal sections, while "2" hides them and shows
            // the notice panel.
            if(getDbHelper().getConfigParam("CONSULTATION_ACTIVE_ANDROID")==null || !getDbHelper().getConfigParam("CONSULTATION_ACTIVE_ANDROID").equals("2")){
                layoutRiwayat.setVisibility(View.VISIBLE); btnKonsul.setVisibility(View.VISIBLE);
                layoutMainText.setVisibility(View.VISIBLE);
                layoutTextNotif.setVisibility(View.GONE);
            } else {
                layoutRiwayat.setVisibility(View.GONE); btnKonsul.setVisibility(View.GONE);
                layoutMainText.setVisibility(View.GONE);
                layoutTextNotif.setVisibility(View.VISIBLE);
                // The notice text is replaced only when the configured text is non-empty;
                // otherwise the layout's own text stays.
                if(getDbHelper().getConfigParam("CONSULTATION_IN_DEVELOPMENT_TEXT")!=null
                        && !getDbHelper().getConfigParam("CONSULTATION_IN_DEVELOPMENT_TEXT").isEmpty()){
                    String developmentText = getDbHelper().getConfigParam("CONSULTATION_IN_DEVELOPMENT_TEXT");
                    textModePengembangan.setText(developmentText);
                }
            }
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {


        if(indicator == INDICATOR_CALL_STATUS_KONSUL) {
            // The reply's "data" array is parsed into Riwayat objects through a Gson TypeToken,
            // which keeps the generic element type.
            List<Riwayat> dataRiwayat = (List<Riwayat>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Riwayat>>() {
            }.getType());

            // In mode "2" with an empty history, no visibility is changed. A non-empty history
            // shows the history link and main text but keeps the button hidden, so past
            // consultations can be viewed but no new one started.
            if(getDbHelper().getConfigParam("CONSULTATION_ACTIVE_ANDROID")!=null && getDbHelper().getConfigParam("CONSULTATION_ACTIVE_ANDROID").equals("2")){
                if(dataRiwayat.size()>0){
                    layoutRiwayat.setVisibility(View.VISIBLE);
                    btnKonsul.setVisibility(View.GONE);
                    layoutMainText.setVisibility(View.VISIBLE);
                }
            } else {
                layoutRiwayat.setVisibility(View.VISIBLE); btnKonsul.setVisibility(View.VISIBLE);
                layoutMainText.setVisibility(View.VISIBLE);
            }

            // status 3: a consultation that is still running
            for (int i=0;i<dataRiwayat.size();i++){
                if(dataRiwayat.get(i).getStatus()==3){
                    // This must be set before initApiCall, because getCall reads idKonsul when it
                    // builds the request.
                    idKonsul = String.valueOf(dataRiwayat.get(i).getId());
                    initApiCall(INDICATOR_CALL_CONSUL_BY_ID);
                    return;
                }
            }
        } else if(indicator == INDICATOR_CALL_GET_PATIENT){
            List<Patient> list = (List<Patient>) AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Patient>>() {
            }.getType());
            dismissLoading();
            // delete old patient
            getDbHelper().deletePatient();

            // The old patients are deleted before this size check, so an empty reply leaves no
            // patients stored.
            if(list.size()>0){
                DebugUtils.getInstance().v("patient list size:"+list.size());
                for(int i=0; i<list.size(); i++){
                    // Each patient is stored field by field; the argument order must match
                    // setPatient's parameters.
                    getDbHelper().setPatient(list.get(i).getId(), list.get(i).getUserId(), list.get(i).getPrefix(),
                            list.get(i).getPatientNo(),list.get(i).getPatientName(), list.get(i).getPatientDob(), list.get(i).getPatientSex(),
                            list.get(i).getCreatedBy(), list.get(i).getCreatedAt(),list.get(i).getUpdatedBy(), list.get(i).getUpdatedAt(),
                            list.get(i).getDeletedBy(), list.get(i).getDeletedAt());
                }

                // Users with at least one patient skip registration and go straight to the
                // confirmation screen.
                btnKonsul.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act(),KonfirmasiKonsultasiActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                dismissLoading();
                btnKonsul.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act(),DaftarKonsultasiActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else if(indicator == INDICATOR_CALL_CONSUL_BY_ID){
            // The doctor id is kept in a field so that the dialog's click handler can use it
            // later.
            idDoctor = response.body().get("data").getAsJsonObject().get("c_doctor_id").getAsString();
            // alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(act());
            builder.setMessage("Konsultasi Anda sedang berlangsung")
                    .setPositiveButton("Lanjutkan Konsultasi", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Example: idKonsul "15" and idDoctor "7" give "15$7", whose Base64
                            // form without line breaks, "MTUkNw==", is appended to the chat base
                            // URL.
                            String konsulDoctor = idKonsul + "$" + idDoctor;
                            if(getDbHelper().getConfigParam("URL_CHAT_DOKTER")!=null
                                    && !getDbHelper().getConfigParam("URL_CHAT_DOKTER").isEmpty()){
                                chatUrl = getDbHelper().getConfigParam("URL_CHAT_DOKTER")+ Base64.encodeToString(konsulDoctor.getBytes(), Base64.NO_WRAP);
                            } else {
                                // This fixed base URL is used when URL_CHAT_DOKTER is missing or
                                // empty.
                                chatUrl = "https://consult.example/chatKonsul/"+Base64.encodeToString(konsulDoctor.getBytes(), Base64.NO_WRAP);
                            }

                            Intent intent = new Intent(act(),ChatKonsultasiWebViewActivity.class);
                            // The consultation id and the finished URL are passed to the web view
                            // screen as extras.
                            intent.putExtra("EXTRA_KONSUL_ID",idKonsul);
                            intent.putExtra("EXTRA_URL",chatUrl);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("close", null);

            // A dialog that can't be cancelled ignores back presses and outside taps, so the user
            // must press one of the two buttons.
            builder.setCancelable(false).show();
        } else if(indicator == INDICATOR_CALL_INIT){
            // Only the values 1, 2 and 0 are stored as config strings; any other value leaves the
            // stored setting unchanged.
            if(response.body().get("consultation_active_android").getAsInt()==1) getDbHelper().setConfigParam("CONSULTATION_ACTIVE_ANDROID", "1");
            else if(response.body().get("consultation_active_android").getAsInt()==2) getDbHelper().setConfigParam("CONSULTATION_ACTIVE_ANDROID", "2");
            else if(response.body().get("consultation_active_android").getAsInt()==0) getDbHelper().setConfigParam("CONSULTATION_ACTIVE_ANDROID", "0");


        }

    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if(indicator == INDICATOR_CALL_STATUS_KONSUL){
            return getApiService().getStatusKonsultasi(account.getID());
        } else if(indicator == INDICATOR_CALL_GET_PATIENT){
            return getApiService().getPatienByUser(account.getID());
        } else if(indicator == INDICATOR_CALL_CONSUL_BY_ID){
            return getApiService().getConsultationById(idKonsul);
        } else if(indicator == INDICATOR_CALL_INIT){
            // With no logged-in account, the init request is sent with an empty account id; the
            // account is looked up here rather than taken from the field.
            String accountId = "";
            Account account = getDbHelper().getLoggedinAccount();
            if(account!=null) accountId = String.valueOf(account.getID());
            return getApiService().getInit(accountId);
        }
        // Indicators not handled here are left to the base activity.
        return super.getCall(indicator);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(act(),MenuActivity.class);
        // CLEAR_TOP returns to an existing menu instance and removes the activities above it, and
        // finish drops this screen, so back never returns here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_homepage);
        DebugUtils.getInstance().v("onCreate: HomeKonsultasiActivity");
        // The account must be loaded before any call starts, because getCall uses its id for the
        // history and patient requests.
        account = act().getDbHelper().getLoggedinAccount();
        btnKonsul = findViewById(R.id.btn_konsul);
        textLihatPasien = findViewById(R.id.text_lihat_pasien);
        layoutRiwayat = findViewById(R.id.lihat_pasien_riwayat_layout);
        layoutMainText = findViewById(R.id.layout_main_text);
        layoutTextNotif = findViewById(R.id.layout_mode_pengembangan);
        textModePengembangan = findViewById(R.id.text_mode_pengembangan);
        textHomepage = findViewById(R.id.text_homepage);

        // OR-ing in the underline flag keeps the paint flags the view already has.
        textLihatPasien.setPaintFlags(textLihatPasien.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        textLihatPasien.setText("Lihat Pasien dan Riwayat");

        if(getDbHelper().getConfigParam("TEXT_HOMEPAGE_KONSULTASI")!=null
                && !getDbHelper().getConfigParam("TEXT_HOMEPAGE_KONSULTASI").isEmpty()) {
            String configParam = getDbHelper().getConfigParam("TEXT_HOMEPAGE_KONSULTASI");
            textHomepage.setText(configParam);
        }

        // Only the patient call runs under the loading indicator, which its success and failure
        // handlers dismiss; the history call updates the layout on its own.
        initApiCall(INDICATOR_CALL_STATUS_KONSUL);
        showLoading();
        initApiCall(INDICATOR_CALL_GET_PATIENT);
        textLihatPasien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act(),RiwayatKonsultasiActivity.class);
                startActivity(intent);
            }
        });
    }
}
