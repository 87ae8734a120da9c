/*
 * Waiting-room screen that asks the server for the consultation's status once per second until it
 * reaches 3. At that point it sends the product request, resolves the chat URL, opens the chat
 * screen and closes itself. Polling starts in onResume, and the isPolling flag keeps a second loop
 * from starting. A reply or failure that arrives while the screen is not resumed ends the loop,
 * and onDestroy drops any retry still waiting. The consultation id comes from the launching
 * intent. The outlet code used by the product request comes from the latest status reply.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class RuangTungguKonsultasiActivity extends ApiSupportedActivity {

    View loadProgressBar;
    int status;
    /**
     * True from the moment onResume starts a loop until a reply lands while the screen is paused.
     */
    boolean isPolling;
    /**
     * Created on the activity's thread, so the delayed retries run on the main thread.
     */
    private final Handler pollHandler = new Handler();
    /**
     * outletCode and idDoctor stay null until a status reply fills them, and idDoctor keeps its
     * earlier value when a reply has no doctor.
     */
    String idKonsul, idDoctor, outletCode, chatUrl;
    public static final String EXTRA_KONSUL_ID = "EXTRA_KONSUL_ID";
    private static final int INDICATOR_CALL_STATUS_CONSUL  = 1;
    private final int INDICATOR_CALL_SEND_PRODUCT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_ruang_tunggu);
        DebugUtils.getInstance().v("onCreate: RuangTungguKonsultasiActivity");

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Konsultasi", true);

        loadProgressBar = findViewById(R.id.progress_bar);
        idKonsul = getIntent().getStringExtra(EXTRA_KONSUL_ID);
    }

    private void doUpdateStatus() {
        // The indicator picks the request in getCall, and the reply comes back to
        // doOnApiCallSuccess or doOnApiCallFail.
        initApiCall(INDICATOR_CALL_STATUS_CONSUL);
    }

    @Override
    protected Call<JsonObject> getCall(int index){
        if (index == INDICATOR_CALL_STATUS_CONSUL) {
            return getApiService().getConsultationById(idKonsul);
        } else if(index == INDICATOR_CALL_SEND_PRODUCT){
            return getApiService().sendProduct(outletCode, idKonsul);
        }
        // Indicators not handled here fall back to the base class.
        return super.getCall(index);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_STATUS_CONSUL) {
            // A status that comes back while the screen is paused ends the loop; onResume starts it again.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                isPolling = false;
                return;
            }
            // A null body makes requireNonNull throw, and a missing "data" object also throws
            // here.
            JsonObject data = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
            status = data.get("c_status").getAsInt();
            outletCode = data.get("kode_outlet").getAsString();

            if (data.has("c_doctor_id") && !data.get("c_doctor_id").isJsonNull()) {
                idDoctor = data.get("c_doctor_id").getAsString();
            }

            // The product request is fired and not waited for. Its reply goes to the base class
            // handlers, and the chat opens at once.
            if (status == 3) {
                initApiCall(INDICATOR_CALL_SEND_PRODUCT);
                loadProgressBar.setVisibility(View.GONE);

                if (data.has("c_chat_url") && !data.get("c_chat_url").isJsonNull()) {
                    chatUrl = data.get("c_chat_url").getAsString();
                } else {
                    // Same fallback as the history list: for example, consultation "12" and doctor
                    // "7" give the token "12$7", which Base64 encodes to "MTIkNw==", and a
                    // configured "url_chat_dokter" base wins.
                    String idChatDoctor = idKonsul + "$" + idDoctor;

                    if (getDbHelper().getConfigParam("url_chat_dokter") != null && !getDbHelper().getConfigParam("url_chat_dokter").isEmpty()) {
                        chatUrl = getDbHelper().getConfigParam("url_chat_dokter") + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    } else if ("PRODUCTION".equals("staging")) {
                        chatUrl = "https://staging.consult.example/chatKonsul/" + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    } else {
                        chatUrl = "https://consult.example/chatKonsul/" + Base64.encodeToString(idChatDoctor.getBytes(), Base64.NO_WRAP);
                    }
                }

                Intent intent = new Intent(act(), ChatKonsultasiWebViewActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                intent.putExtra("EXTRA_URL", chatUrl);
                startActivity(intent);
                // Finishing removes the waiting room, so back from the chat does not return here.
                finish();
            } else {
                // Keep polling until the consultation has started
                pollHandler.postDelayed(() -> {
                    doUpdateStatus();
                }, 1000);
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        if (indicator == INDICATOR_CALL_STATUS_CONSUL) {
            // Failed status calls also retry after one second, with no retry limit, while the screen is in front.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                isPolling = false;
                return;
            }
            pollHandler.postDelayed(() -> {
                doUpdateStatus();
            }, 1000);
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polling starts on resume and keeps one loop until the chat opens or a status comes
        // back while the screen is paused, so coming back to the front starts no second loop.
        if (!isPolling) {
            isPolling = true;
            doUpdateStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any pending one-second retry so no status request starts after the activity is
        // gone.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back just closes the screen without setting a result, so the caller's launcher receives
        // RESULT_CANCELED.
        finish();
    }
}
