/*
 * Shows the consultation home screen, set up from the JSON "config" preference, and sends the user
 * to the right consultation step. On create it reads the feature flag. "0" shows a toast and goes
 * back to the menu, "2" hides the controls behind a development notice, and any other value
 * fetches the user's consultation status. When the first history entry has status 0–3, a second
 * call fetches that consultation by id, and nextAction opens the history, the form, the waiting
 * room or the chat. For status 3 with no assigned doctor, and polling enabled, a main-thread
 * Handler repeats the by-id call every retryTime seconds until a doctor appears, a call fails or
 * the activity is destroyed. Every resume with a logged-in account also reloads the profile and
 * may ask for an address update.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class HomeKonsultasiActivity extends ApiSupportedActivity {
    Button btnKonsul;
    RelativeLayout layoutRiwayat;
    TextView textLihatPasien;
    ConstraintLayout layoutMainText;
    TextView textHomepage, textModePengembangan;
    /**
     * Request code for the login screen; onActivityResult matches it to pick up the account that
     * login returns.
     */
    private static final int INDICATOR_INTENT_FROM_LOGIN = 21;

    /**
     * Indicators passed to initApiCall; getCall, doOnApiCallSuccess and doOnApiCallFail each
     * switch on them to choose the request and how its result is handled.
     */
    private static final int INDICATOR_CALL_CONSUL_STATUS = 2;
    private static final int INDICATOR_CALL_CONSUL_BY_ID = 3;
    private static final int INDICATOR_CALL_PROFILE = 4;
    /**
     * The logged-in account, or null; null sends both taps to login, and onResume refreshes the
     * profile only when it is set.
     */
    private Account account;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True only when the config value for consultation-by-id is "1"; it lets status 3 without a
     * doctor keep polling.
     */
    private boolean isRetry = false;
    /**
     * Seconds between polls, 10 by default; a config value such as "15" replaces it, giving a
     * 15000 ms delay.
     */
    private int retryTime = 10;
    private String idKonsul;
    /**
     * The pending poll task, kept so stopRetryPolling can remove it; null when nothing is
     * scheduled.
     */
    private Runnable retryRunnable;
    /**
     * Bound to the main looper so the polled call and its result handling run on the UI thread.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_homepage);
        DebugUtils.getInstance().v("onCreate: HomeKonsultasiActivity");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        account = act().getDbHelper().getLoggedinAccount();

        btnKonsul = findViewById(R.id.btn_consultation);
        layoutRiwayat = findViewById(R.id.rlPasienRiwayat);
        textLihatPasien = findViewById(R.id.tvPasienRiwayat);
        layoutMainText = findViewById(R.id.clMainText);
        textHomepage = findViewById(R.id.tvHomePage);
        textModePengembangan = findViewById(R.id.tvMaintenanceWarning);

        textModePengembangan.setVisibility(View.GONE);

        // A missing preference falls back to "{}", so Gson parses an empty object instead of
        // failing; the null checks below still guard a null result.
        String configStr = PreferenceManager.INSTANCE.getString(this, "config", "{}");
        Config config = new Gson().fromJson(configStr, Config.class);

        String textHomepageString = config != null ? config.getTextHomepageKonsultasi() : null;
        if (textHomepageString != null) textHomepage.setText(textHomepageString);

        // Without an account, the tap opens login with a return flag and the request code, so
        // onActivityResult can store the returned account.
        layoutRiwayat.setOnClickListener((v) -> {
            if (account != null) {
                Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(act(), LoginActivity.class);
                intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
            }
        });

        textLihatPasien.setText("Lihat Pasien dan Riwayat");
        // OR-ing keeps the existing paint flags and only adds the underline.
        textLihatPasien.setPaintFlags(textLihatPasien.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        initButtonConsultation();

        String isActive = config != null ? config.getConsultationActiveAndroid() : null;
        // "0" closes the feature and "2" means development mode; any other value, null included,
        // takes the normal flow.
        if ("0".equalsIgnoreCase(isActive)) {
            LayoutUtils.getInstance().customToast(this, "Fitur sedang dalam mode perbaikan");
            // onBackPressed is overridden to clear back to MenuActivity and finish, so the screen
            // closes right after it is created.
            onBackPressed();
        } else if ("2".equalsIgnoreCase(isActive)) {
            // mode pengembangan konsul
            btnKonsul.setVisibility(View.GONE);
            layoutRiwayat.setVisibility(View.GONE);
            layoutMainText.setVisibility(View.GONE);
            textModePengembangan.setVisibility(View.VISIBLE);

            // config cannot be null here, because isActive was "2" and came from it.
            String inDevText = config.getConsultationInDevelopmentText();
            if (inDevText != null) textModePengembangan.setText(inDevText);
        } else {
            layoutRiwayat.setVisibility(View.VISIBLE);
            layoutMainText.setVisibility(View.VISIBLE);
            textModePengembangan.setVisibility(View.GONE);

            isRetry = "1".equalsIgnoreCase(config != null ? config.getGetConsultationById() : null);

            String retryTimeString = config != null ? config.getGetConsultationByIdTime() : null;
            // A blank or unparsable value keeps the previous retryTime; a parse failure is only
            // logged.
            if (retryTimeString != null && !retryTimeString.trim().isEmpty()) {
                try {
                    this.retryTime = Integer.parseInt(retryTimeString);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "retryTime parse error", e);
                }
            }

            // Starts the chain: status call, then the by-id call, then nextAction.
            initApiCall(INDICATOR_CALL_CONSUL_STATUS);
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // With no account or user id, the id becomes "0", so the status and profile requests are
        // sent for user 0.
        String userId = account != null && account.getUserId() != null ? account.getUserId() + "" : "0";
        switch (indicator) {
            case INDICATOR_CALL_CONSUL_STATUS:
                return getApiService().getStatusKonsultasi(Integer.parseInt(userId));
            case INDICATOR_CALL_CONSUL_BY_ID:
                // idKonsul must already be set by the status response before this indicator is
                // used.
                return getApiService().getConsultationById(idKonsul);
            case INDICATOR_CALL_PROFILE:
                return getApiService().profil(Integer.parseInt(userId));
        }
        // Unknown indicators are left to the base class.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_CONSUL_STATUS:
                // The "data" array is parsed into a Riwayat list; a null body throws through
                // requireNonNull.
                List<Riwayat> riwayat = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), new TypeToken<List<Riwayat>>() {
                }.getType());

                if (!riwayat.isEmpty()) {
                    // Only the first entry is checked; status 0–3 counts as an open consultation
                    // to follow up, and any other status just ends the loading.
                    int status = riwayat.get(0).getStatus();
                    if (status == 0 || status == 1 || status == 2 || status == 3) {
                        // Stored for getCall and for the chat URL that nextAction builds.
                        idKonsul = String.valueOf(riwayat.get(0).getId());
                        initApiCall(INDICATOR_CALL_CONSUL_BY_ID);
                    } else {
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                    DebugUtils.getInstance().v("HomeConsultationActivity", "riwayat list 0");
                }
                break;
            case INDICATOR_CALL_CONSUL_BY_ID:
                // A null body only dismisses the loading; otherwise the "data" object decides the
                // next screen.
                JsonObject data = response.body() != null ? response.body().get("data").getAsJsonObject() : null;
                if (data == null) dismissLoading();
                else nextAction(data);
                break;
            case INDICATOR_CALL_PROFILE:
                dismissLoading();
                Account acc = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), Account.class);
                // Builds a new Account from the server profile but keeps the local user id and
                // password. This needs a non-null account, which onResume checks before it
                // requests the profile.
                this.account = new Account(this.account.getUserId(),
                        acc.getUsername(),
                        this.account.getPassword(),
                        acc.getCountryId(),
                        acc.getProvinceId(),
                        acc.getCityId(),
                        acc.getDistrictId(),
                        acc.getVillageId(),
                        acc.getVillage(),
                        acc.getZipCode(),
                        acc.getLatitude(),
                        acc.getLongitude(),
                        acc.getPrefix(),
                        acc.getName(),
                        acc.getLastName(),
                        acc.getGender(),
                        acc.getAddress(),
                        acc.getMobilePhone(),
                        acc.getMobilePhoneVerified(),
                        acc.getBirthDate(),
                        acc.getReferralCode(),
                        acc.getAddressString(),
                        acc.getAddressNote(),
                        acc.isActive()
                );

                // When the address must be updated, a dialog that cannot be dismissed opens
                // MapsActivity through OK, in register and update-default-address mode.
                if (AppUtils.getInstance().isMustUpdateAddress(acc)) {
                    new MessageHelper(this)
                            .setMessage(getString(R.string.warning_address))
                            .setDismissable(false)
                            .setOkButton("OK", (dialog, which) -> {
                                Intent intent = new Intent(act(), MapsActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", true);
                                intent.putExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS", true);
                                intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                                startActivity(intent);
                            })
                            .show();
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String responseMessage) {
        // Loading is dismissed for every failure before the per-indicator handling.
        dismissLoading();
        switch (indicator) {
            case INDICATOR_CALL_CONSUL_STATUS:
                dismissLoading();
                break;
            case INDICATOR_CALL_CONSUL_BY_ID:
                dismissLoading();
                // A failed poll ends the polling; no further attempt is scheduled.
                stopRetryPolling();
                break;
            case INDICATOR_CALL_PROFILE:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, responseMessage);
                // A profile failure shows the server message and then leaves to the menu through
                // onBackPressed.
                onBackPressed();
                break;
            default:
                super.doOnApiCallFail(indicator, responseMessage);
        }
    }

    /**
     * When logged in, the button logs an analytics event and opens the confirmation screen;
     * otherwise it takes the same login route as the history link.
     */
    private void initButtonConsultation() {
        btnKonsul.setOnClickListener((v) -> {
            if (account != null) {
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("konsultasi_homepage", params);

                Intent intent = new Intent(act(), KonfirmasiKonsultasiActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(act(), LoginActivity.class);
                intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
            }

        });
    }

    /**
     * Branches on c_status of the fetched consultation: 0 opens the history (only with an
     * account), 1 the form with the consultation and patient ids, 2 the waiting room, 3 the chat;
     * other values do nothing here.
     */
    private void nextAction(JsonObject data) {
        int cStatus = data.get("c_status").getAsInt();

        if (cStatus == 0) {
            dismissLoading();
            if (account != null) {
                Intent intent = new Intent(act(), RiwayatKonsultasiActivity.class);
                startActivity(intent);
            }
        } else if (cStatus == 1) {
            dismissLoading();

            Intent intent = new Intent(this, FormKonsultasiActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CONSUL_ID", data.get("c_id").getAsString());
            intent.putExtra("INDICATOR_EXTRA_PATIENT_ID", data.get("c_cp_id").getAsString());
            startActivity(intent);
        } else if (cStatus == 2) {
            dismissLoading();

            Intent intent = new Intent(this, RuangTungguKonsultasiActivity.class);
            intent.putExtra("EXTRA_KONSUL_ID", data.get("c_id").getAsString());
            startActivity(intent);
        } else if (cStatus == 3) {
            // A missing or JSON-null c_doctor_id becomes "", which counts as no doctor assigned
            // yet.
            String doctorId = data.has("c_doctor_id") && !data.get("c_doctor_id").isJsonNull() ? data.get("c_doctor_id").getAsString() : "";
            // Keep polling until a doctor has been assigned
            if (isRetry && doctorId.isBlank()) {
                // The next poll is scheduled only after this response arrives, so polled calls
                // never overlap.
                startRetryPolling();
            } else {
                // Any pending poll is cancelled before opening the chat; with polling disabled,
                // the chat opens even while the doctor id is blank.
                stopRetryPolling();

                dismissLoading();
                String userUrlDokter;
                // A chat URL from the server wins. Otherwise the URL is the "url_chat_dokter"
                // config base, or a fixed host, plus the single-line (NO_WRAP) Base64 of
                // "idKonsul$doctorId"; for example, consultation 42 with doctor 7 encodes "42$7".
                if (data.has("c_chat_url") && !data.get("c_chat_url").isJsonNull() && data.get("c_chat_url").getAsString() != null)
                    userUrlDokter = data.get("c_chat_url").getAsString();
                else {
                    String konsulId = idKonsul + "$" + doctorId;
                    userUrlDokter = (this.getDbHelper().getConfigParam("url_chat_dokter") != null && !(this.getDbHelper().getConfigParam("url_chat_dokter").isEmpty())) ?
                            this.getDbHelper().getConfigParam("url_chat_dokter") + Base64.encodeToString(konsulId.getBytes(), Base64.NO_WRAP) :
                            (!"PRODUCTION".equals("staging")) ?
                                    "https://consult.example/chatKonsul/" + Base64.encodeToString(konsulId.getBytes(), Base64.NO_WRAP) :
                                    "https://staging-consult.example/chatKonsul/" + Base64.encodeToString(konsulId.getBytes(), Base64.NO_WRAP);
                }
                Intent intent = new Intent(act(), ChatKonsultasiWebViewActivity.class);
                intent.putExtra("EXTRA_KONSUL_ID", idKonsul);
                intent.putExtra("EXTRA_URL", userUrlDokter);
                startActivity(intent);
            }
        }
    }

    /**
     * Cancels any pending poll first so at most one is queued; the long multiply turns seconds
     * into milliseconds without int overflow, for example 10 to 10000L.
     */
    private void startRetryPolling() {
        stopRetryPolling();
        retryRunnable = () -> initApiCall(INDICATOR_CALL_CONSUL_BY_ID);
        retryHandler.postDelayed(retryRunnable, retryTime * 1000L);
    }

    /**
     * Does nothing when no poll is pending, so failure, chat and destroy can all call it.
     */
    private void stopRetryPolling() {
        if (retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the login request code replaces the account, and a
        // cancelled login leaves it null; onResume runs after this and then loads the profile.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
                if (data != null)
                    account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.account != null) {
            showLoading();
            initApiCall(INDICATOR_CALL_PROFILE);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the back stack to the menu instead of returning to whatever screen launched this
        // one.
        AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending poll so no delayed call fires after the activity is destroyed.
        stopRetryPolling();
    }
}
