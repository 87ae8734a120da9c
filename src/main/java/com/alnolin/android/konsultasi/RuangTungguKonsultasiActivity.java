/*
 * Waiting room screen for one consultation. It takes the consultation id from the launching Intent
 * and requests that consultation's status. Each successful status response either repeats the same
 * request or, once the status is 3, sends the product request and opens the chat screen. The chat
 * URL is built from the consultation and doctor ids, in the same way as the history list does it.
 * getCall maps each call type to a Retrofit request, and doOnApiCallSuccess handles results by
 * type.
 */
package com.alnolin.android.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

import retrofit2.Call;
import retrofit2.Response;

public class RuangTungguKonsultasiActivity extends ApiSupportedActivity{

    /**
     * outletCode and idDoctor come from the latest status response, and chatUrl is built from them
     * when status reaches 3.
     */
    public String outletCode,idKonsul,idDoctor,chatUrl;

    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";


    public int status;

    public static final int INDICATOR_CALL_STATUS_CONSUL = 1;
    public final int INDICATOR_INTENT_FROM_CHAT = 2;

    /**
     * getCall maps this type to the same request as INDICATOR_CALL_STATUS_CONSUL, but
     * doOnApiCallSuccess handles only the latter.
     */
    public static final int INDICATOR_CALL_STATUS_CONSUL_ACC = 3;
    public final int INDICATOR_CALL_SEND_PRODUCT = 4;

    public View loadProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_ruang_tunggu);

        DebugUtils.getInstance().v("onCreate: RuangTungguKonsultasiActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar,"Konsultasi");
        loadProgressBar = findViewById(R.id.progress_bar);

        // Kept as a String; it feeds both requests and the chat key.
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);

        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    /**
     * Issues the next status request as soon as a response arrives, with no delay between
     * requests.
     */
    private void doUpdateStatus(){
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    public void doOnApiCallSuccess(int callType, Response<JsonObject> response) {
        if(callType == INDICATOR_CALL_STATUS_CONSUL){
            // Expects a "data" object holding c_status, kode_outlet and c_doctor_id; a missing
            // field makes the get call return null and the conversion throw.
            JsonObject data = response.body().get("data").getAsJsonObject();
            status = data.get("c_status").getAsInt();
            outletCode = data.get("kode_outlet").getAsString();
            // When c_doctor_id is JSON null, idDoctor keeps its earlier value, which is null
            // before any doctor id has been read.
            if(!data.get("c_doctor_id").isJsonNull()) {
                idDoctor = data.get("c_doctor_id").getAsString();
            }
            if(status == 3){
                // The send product request is started, but the chat screen opens without waiting
                // for its result.
                initApiCall(INDICATOR_CALL_SEND_PRODUCT);
                loadProgressBar.setVisibility(View.GONE);

                String chatKey = idKonsul+"$"+idDoctor;

                if(getDbHelper().getConfigParam("URL_CHAT_DOKTER") == null || getDbHelper().getConfigParam("URL_CHAT_DOKTER").isEmpty()) {
                    chatUrl = "https://consult.example/chatKonsul/" + Base64.encodeToString(chatKey.getBytes(), Base64.NO_WRAP);
                } else {
                    chatUrl = getDbHelper().getConfigParam("URL_CHAT_DOKTER") + Base64.encodeToString(chatKey.getBytes(), Base64.NO_WRAP);
                }

                Intent intent = new Intent(act(),ChatKonsultasiWebViewActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                intent.putExtra("EXTRA_URL", chatUrl);
                startActivity(intent);
            }else{
                // Keep polling until the consultation is accepted
                doUpdateStatus();
            }
        }
    }

    @Override
    public Call<JsonObject> getCall(int callType) {
        if(callType == INDICATOR_CALL_STATUS_CONSUL)
            return getApiService().getConsultationById(idKonsul);
        else if(callType == INDICATOR_CALL_STATUS_CONSUL_ACC)
            return getApiService().getConsultationById(idKonsul);
        else if(callType == INDICATOR_CALL_SEND_PRODUCT)
            return getApiService().sendProduct(outletCode, idKonsul);
        else
            return super.getCall(callType);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled in the waiting room
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return carrying request code 2 starts the status request again.
        if(requestCode == INDICATOR_INTENT_FROM_CHAT){
            initApiCall(INDICATOR_CALL_STATUS_CONSUL);
        }
    }
}
