/*
 * Runs at app launch. It reads the logged-in account, fetches a background configuration from the
 * server, stores that configuration locally, and then forwards to a welcome or menu screen.
 * onCreate and onNewIntent both feed handleIntent, which merges notification extras into the
 * intent and starts the config call. The result comes back through doOnApiCallSuccess or
 * doOnApiCallFail, keyed by INDICATOR_CALL_LOAD_BACKGROUND. On success the response is written to
 * the database helper and shared preferences, and version checks may open the update screen.
 * initBundle then reads the intent extras, and doNext launches the next activity, carrying the
 * message, activity and NPS fields filled in along the way.
 */
package com.alnolin.android.apps.init;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends the base API activity by overriding getCall, doOnApiCallSuccess and doOnApiCallFail for
 * its single background call; any other indicator is passed to the superclass unchanged.
 */
public class SplashActivity extends ApiSupportedActivity {
    // pilihan untuk mengambil data background
    private static final int INDICATOR_CALL_LOAD_BACKGROUND = 1;

    /**
     * Assigned in doNext from the app's private preferences file, which is named after the
     * package; null until then.
     */
    SharedPreferences sharedPreferences = null;
    /**
     * Sent as the user id in the background-data request; stays 0 when no account is logged in or
     * the logged-in account has no id.
     */
    int userId = 0;
    /**
     * The three message fields start as empty strings. mergeNotificationExtras overwrites them
     * from each incoming intent, and initBundle reads them again from the activity's intent before
     * doNext copies them into the menu intent.
     */
    String messageTitle = "";
    String messageBody = "";
    String messageLink = "";
    /**
     * Event and order code are filled only by initBundle from INDICATOR_EXTRA keys; they are never
     * taken from the raw notification keys.
     */
    String messageEvent = "";
    String messageOrderCode = "";
    /**
     * Activity name and pass id start null and are read from the intent in initBundle; doNext
     * forwards them only when non-empty.
     */
    String activityName = null;
    String activityPassId = null;
    /**
     * Serialized NPS object, built only on a non-critical config response. It stays null when the
     * config is empty or a critical update is required, and then doNext sends no NPS extra.
     */
    String jsonNpsString = null;

    /**
     * Once set, any later intent that reaches handleIntent only has its extras merged instead of
     * starting a second config fetch.
     */
    private boolean hasNavigated = false;

    // URI saat buka app lewat link universal
    String deepLinkUri;

    /**
     * The logged-in account is read before handleIntent because handleIntent starts the request
     * whose getCall reads userId. Reversing the order would send 0 for a logged-in user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        DebugUtils.getInstance().v(TAG, "onCreate: SplashActivity");

        AppUtils.getInstance().setLocale(this);

        // mengambil data login yang sekarang aktif
        Account accountCurrent = getDbHelper().getLoggedinAccount();
        if (accountCurrent != null)
            userId = accountCurrent.getUserId() != null? accountCurrent.getUserId() : 0;

        // At this point getIntent is the launch intent. handleIntent both reads its extras and
        // writes them back, so that initBundle can read them later from the same intent.
        Intent newIntent = getIntent();
        handleIntent(newIntent);
    }

    /**
     * Maps the background indicator to the getBackgroundData request with the current userId;
     * every other indicator gets the superclass call.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        // layanan pengambilan data background
        if (indicator == INDICATOR_CALL_LOAD_BACKGROUND)
            return getApiService().getBackgroundData(userId);

        return super.getCall(indicator);
    }

    /**
     * For the background indicator, every path ends in initBundle and a return: config written,
     * config empty, or critical update requested. The superclass handler is reached only for other
     * indicators.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // pengambilan data background
        if (indicator == INDICATOR_CALL_LOAD_BACKGROUND) {
            // Gson turns the response body into a JsonObject. A null body gives null here, which
            // takes the empty-config branch below.
            JsonObject resultConfig = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body(), JsonObject.class);

            if (resultConfig != null) {
                // The version object is read for a version string and a critical flag, both
                // without presence checks.
                JsonObject versi = resultConfig.get("version").getAsJsonObject(); // versi
                // Example: app 1.4.2 and server 1.5.0 with critical true opens the update screen
                // as critical and skips all storage in the else branch. With critical false, the
                // same data is stored and the optional update screen opens at the end of that
                // branch.
                if (isNeedUpdate(versi) && versi.get("critical").getAsBoolean()) {
                    // toUpdate(true) calls finishAffinity, but control still continues through the
                    // daily point, account and preference code below and then into initBundle.
                    // doNext sees isFinishing and stops without navigating.
                    toUpdate(true);
                } else {
                    // get minimum pembayaran dari hasil get data background
                    JsonObject minimum = resultConfig.get("minimum").getAsJsonObject();
                    // Minimum payment is stored only when the nested minimum object carries a
                    // minimum key; otherwise the previously stored value is left as it was.
                    if (minimum.has("minimum") && minimum.get("minimum") != null) {
                        Double minimum_txt = minimum.get("minimum").getAsDouble();
                        getDbHelper().setMinimumPayment(minimum_txt);
                    }

                    // pembayaran
                    JsonObject payment = resultConfig.get("payment").getAsJsonObject();
                    if (payment.has("data") && payment.get("data") != null) {
                        // The anonymous TypeToken subclass keeps the generic List<PaymentMethod>
                        // type at runtime, so Gson can build typed elements instead of generic
                        // maps.
                        Type listType = new TypeToken<List<PaymentMethod>>() {
                        }.getType();
                        List<PaymentMethod> paymentMethods = AppUtils.getInstance().gsonFormatter().fromJson(
                                payment.get("data"), listType);
                        // The whole parsed list is handed over in one call; when the data key is
                        // absent, nothing is inserted and earlier rows are not touched here.
                        getDbHelper().insertPaymentMethod(paymentMethods);
                    }

                    // pengiriman
                    JsonObject shipping = resultConfig.get("shipping").getAsJsonObject();
                    // Shipping methods follow the same pattern as payment methods, with their own
                    // TypeToken for List<ShippingMethod>.
                    if (shipping.has("data") && shipping.get("data") != null) {
                        Type listType = new TypeToken<List<ShippingMethod>>() {
                        }.getType();
                        List<ShippingMethod> shippingMethods = AppUtils.getInstance().gsonFormatter().fromJson(
                                shipping.get("data"), listType);
                        getDbHelper().insertShippingMethod(shippingMethods);
                    }

                    //Proses Penyimpanan JSon NPS
                    JSONObject resultNPSJson = new JSONObject();

                    try {
                        //NPS
                        // Ambil string mentah JSON dari Retrofit response
                        if (resultConfig.has("nps") && !resultConfig.get("nps").isJsonNull())
                            resultNPSJson.put("nps", new JSONArray(resultConfig.get("nps").toString()));

                        //Rating Store
                        if (resultConfig.has("user_has_rated_on_store") && !resultConfig.get("user_has_rated_on_store").isJsonNull())
                            resultNPSJson.put("user_has_rated_on_store", resultConfig.get("user_has_rated_on_store").getAsBoolean());

                        //Data untuk fitur share
                        if (resultConfig.has("data_for_share_feature") && !resultConfig.get("data_for_share_feature").isJsonNull())
                            resultNPSJson.put("data_for_share_feature", new JSONObject(resultConfig.get("data_for_share_feature").toString()));
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        // On any parse failure, all three keys are reset to empty defaults,
                        // replacing whatever was already put. The next screen therefore always
                        // gets the same three-key shape in that case.
                        Log.e(TAG, "Gagal memproses JSON NPS : " + jsonException.getMessage());

                        // Isi nilai default jika JSON gagal diproses
                        try {
                            resultNPSJson.put("nps", new JSONArray());
                            resultNPSJson.put("user_has_rated_on_store", false);
                            resultNPSJson.put("data_for_share_feature", new JSONObject());
                        } catch (JSONException ignored) {}
                    }

                    // Konversi hasil ke string untuk disimpan ke bundle
                    jsonNpsString = resultNPSJson.toString();

                    // get inapp_medicall_active di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "inapp_medicall_active") &&
                            response.body().get("inapp_medicall_active").getAsInt() == 1) {
                        // Flags read as integers follow one pattern: a valid value of exactly 1
                        // stores "1", and any other value or a missing key stores "0". Every run
                        // therefore overwrites the stored flag.
                        getDbHelper().setConfigParam("inapp_medicall_active", "1");
                    } else {
                        getDbHelper().setConfigParam("inapp_medicall_active", "0");
                    }

                    // get config resep di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "resep_active") && response.body().get("resep_active").getAsBoolean()) {
                        // resep_active is read as a boolean rather than an integer: true stores
                        // "1", while false or a missing key stores "0".
                        getDbHelper().setConfigParam("resep_active", "1");
                    } else {
                        getDbHelper().setConfigParam("resep_active", "0");
                    }

                    // get disable_request di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "disable_request") &&
                            response.body().get("disable_request").getAsInt() == 1) {
                        getDbHelper().setConfigParam("disable_request", "1");
                    } else {
                        getDbHelper().setConfigParam("disable_request", "0");
                    }

                    // get placeholder_suggestion di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "placeholder_suggestion") && !
                            response.body().get("placeholder_suggestion").getAsString().isEmpty()) {
                        // A present but empty suggestion and a missing key both end as an empty
                        // string in the config table.
                        String placeholder_suggestion = response.body().get("placeholder_suggestion").getAsString();
                        getDbHelper().setConfigParam("placeholder_suggestion", placeholder_suggestion);
                    } else {
                        getDbHelper().setConfigParam("placeholder_suggestion", "");
                    }

                    // get interval_suggestion di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "interval_suggestion") &&
                            response.body().get("interval_suggestion").getAsInt() != 0) {
                        // Example: an interval of 3000 is non-zero and is stored through
                        // getAsDouble as a Double. A value of 0 or a missing key stores the text
                        // "5000" instead.
                        Double interval_suggestion = response.body().get("interval_suggestion").getAsDouble();
                        getDbHelper().setConfigParam("interval_suggestion", interval_suggestion);
                    } else {
                        getDbHelper().setConfigParam("interval_suggestion", "5000");
                    }

                    // get live_chat_config di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "live_chat_config") &&
                            response.body().get("live_chat_config").getAsInt() == 1) {
                        getDbHelper().setConfigParam("live_chat_config", "1");
                    } else {
                        getDbHelper().setConfigParam("live_chat_config", "0");
                    }

                    // get doktersiaga_take_order_time di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_take_order_time")) {
                        // The two doktersiaga timing keys are written only when present, with no
                        // else branch, so a response without them keeps whatever value an earlier
                        // run stored.
                        getDbHelper().setConfigParam("doktersiaga_take_order_time", response.body().get("doktersiaga_take_order_time").getAsDouble());
                    }

                    // get doktersiaga_display_skip_time di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_display_skip_time")) {
                        getDbHelper().setConfigParam("doktersiaga_display_skip_time", response.body().get("doktersiaga_display_skip_time").getAsDouble());
                    }

                    // get doktersiaga_price_display di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_price_display")) {
                        String doktersiaga_price_display = response.body().get("doktersiaga_price_display").getAsString();
                        getDbHelper().setConfigParam("doktersiaga_price_display", doktersiaga_price_display);
                    } else {
                        // A missing price display falls back to the fixed text "15.000".
                        getDbHelper().setConfigParam("doktersiaga_price_display", "15.000");
                    }

                    // set new_checkout di tabel config_param
                    getDbHelper().setConfigParam("new_checkout", "1");

                    // get google_sign_in di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "google_sign_in") && response.body().get("google_sign_in").getAsBoolean()) {
                        // google_sign_in, debug_otp and force_promo_config are read as booleans;
                        // only true stores "1", anything else stores "0".
                        getDbHelper().setConfigParam("google_sign_in", "1");
                    } else {
                        getDbHelper().setConfigParam("google_sign_in", "0");
                    }

                    // get debug_otp di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "debug_otp") && response.body().get("debug_otp").getAsBoolean()) {
                        getDbHelper().setConfigParam("debug_otp", "1");
                    } else {
                        getDbHelper().setConfigParam("debug_otp", "0");
                    }

                    // get force promo di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "force_promo_config") && response.body().get("force_promo_config").getAsBoolean()) {
                        getDbHelper().setConfigParam("force_promo_config", "1");
                    } else {
                        getDbHelper().setConfigParam("force_promo_config", "0");
                    }

                    // String settings checked with isValidString store the server text, otherwise
                    // an empty string. A key removed on the server therefore clears the old value
                    // rather than keeping it.
                    if (DataUtils.getInstance().isValidString(response.body(), "url_force_browser")) {
                        getDbHelper().setConfigParam("url_force_browser", response.body().get("url_force_browser").getAsString());
                    } else {
                        getDbHelper().setConfigParam("url_force_browser", "");
                    }

                    // get konsul_success_logic_android di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "konsul_success_logic_android")) {
                        getDbHelper().setConfigParam("konsul_success_logic_android", response.body().get("konsul_success_logic_android").getAsString());
                    } else {
                        getDbHelper().setConfigParam("konsul_success_logic_android", "");
                    }

                    // get new_layout_voucher di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "new_layout_voucher")) {
                        getDbHelper().setConfigParam("new_layout_voucher", response.body().get("new_layout_voucher").getAsString());
                    } else {
                        getDbHelper().setConfigParam("new_layout_voucher", "");
                    }

                    // get new_tracking_ojol di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "new_tracking_ojol")) {
                        getDbHelper().setConfigParam("new_tracking_ojol", response.body().get("new_tracking_ojol").getAsString());
                    } else {
                        getDbHelper().setConfigParam("new_tracking_ojol", "");
                    }

                    // get switch_ulasan_on di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "switch_ulasan_on")) {
                        getDbHelper().setConfigParam("switch_ulasan_on", response.body().get("switch_ulasan_on").getAsString());
                    } else {
                        getDbHelper().setConfigParam("switch_ulasan_on", "");
                    }

                    // get pengajuan_komplain di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "pengajuan_komplain")) {
                        getDbHelper().setConfigParam("pengajuan_komplain", response.body().get("pengajuan_komplain").getAsString());
                    } else {
                        getDbHelper().setConfigParam("pengajuan_komplain", "");
                    }

                    // get ketentuan_refund di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "ketentuan_refund")) {
                        getDbHelper().setConfigParam("ketentuan_refund", response.body().get("ketentuan_refund").getAsString());
                    } else {
                        getDbHelper().setConfigParam("ketentuan_refund", "");
                    }

                    // get switch_bantuan_v2 di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "switch_bantuan_v2")) {
                        getDbHelper().setConfigParam("switch_bantuan_v2", response.body().get("switch_bantuan_v2").getAsString());
                    } else {
                        getDbHelper().setConfigParam("switch_bantuan_v2", "");
                    }

                    // get bantuan_v2_title di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_title")) {
                        getDbHelper().setConfigParam("bantuan_v2_title", response.body().get("bantuan_v2_title").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_title", "");
                    }

                    // get bantuan_v2_mainpage_live_chat di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat")) {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat", response.body().get("bantuan_v2_mainpage_live_chat").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat", "");
                    }

                    // get bantuan_v2_mainpage_live_chat_title di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_title")) {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_title", response.body().get("bantuan_v2_mainpage_live_chat_title").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_title", "");
                    }

                    // get bantuan_v2_mainpage_live_chat_subtitle di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_subtitle")) {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_subtitle", response.body().get("bantuan_v2_mainpage_live_chat_subtitle").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_subtitle", "");
                    }

                    // get bantuan_v2_mainpage_live_chat_content di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_content")) {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_content", response.body().get("bantuan_v2_mainpage_live_chat_content").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_content", "");
                    }

                    // get bantuan_v2_detailpage_live_chat di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat")) {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat", response.body().get("bantuan_v2_detailpage_live_chat").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat", "");
                    }

                    // get bantuan_v2_detailpage_live_chat_title di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_title")) {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_title", response.body().get("bantuan_v2_detailpage_live_chat_title").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_title", "");
                    }

                    // get bantuan_v2_detailpage_live_chat_subtitle di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_subtitle")) {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_subtitle",
                                response.body().get("bantuan_v2_detailpage_live_chat_subtitle").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_subtitle", "");
                    }

                    // get bantuan_v2_detailpage_live_chat_content di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_content")) {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_content",
                                response.body().get("bantuan_v2_detailpage_live_chat_content").getAsString());
                    } else {
                        getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_content", "");
                    }

                    // get cache_config di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "cache_config") && response.body().get("cache_config").getAsInt() == 1) {
                        getDbHelper().setConfigParam("cache_config", "1");
                    } else {
                        getDbHelper().setConfigParam("cache_config", "0");
                    }

                    // get switch_refund_user_app di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "switch_refund_user_app") && response.body().get("switch_refund_user_app").getAsInt() == 1) {
                        getDbHelper().setConfigParam("switch_refund_user_app", "1");
                    } else {
                        getDbHelper().setConfigParam("switch_refund_user_app", "0");
                    }

                    // get pilih_apotek_android di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "pilih_apotek_android") && response.body().get("pilih_apotek_android").getAsInt() == 1) {
                        getDbHelper().setConfigParam("pilih_apotek_android", "1");
                    } else {
                        getDbHelper().setConfigParam("pilih_apotek_android", "0");
                    }

                    // get alkes_android di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "alkes_android")) {
                        // alkes_android stores whatever string the server sends and defaults to
                        // "1" rather than "0" when missing.
                        getDbHelper().setConfigParam("alkes_android", response.body().get("alkes_android").getAsString());
                    } else {
                        getDbHelper().setConfigParam("alkes_android", "1");
                    }

                    // get address_note_android di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "address_note_android") && response.body().get("address_note_android").getAsInt() == 1) {
                        getDbHelper().setConfigParam("address_note_android", "1");
                    } else {
                        getDbHelper().setConfigParam("address_note_android", "0");
                    }

                    // get limit_maps_android di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "limit_maps_android")) {
                        // limit_maps_android is kept as text, not parsed, with an empty string
                        // when absent.
                        getDbHelper().setConfigParam("limit_maps_android", response.body().get("limit_maps_android").getAsString());
                    } else {
                        getDbHelper().setConfigParam("limit_maps_android", "");
                    }

                    // get login_no_hp di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "login_no_hp") && response.body().get("login_no_hp").getAsInt() == 1) {
                        getDbHelper().setConfigParam("login_no_hp", "1");
                    } else {
                        getDbHelper().setConfigParam("login_no_hp", "0");
                    }

                    // get obat_generik di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "obat_generik") && response.body().get("obat_generik").getAsInt() == 1) {
                        getDbHelper().setConfigParam("obat_generik", "1");
                    } else {
                        getDbHelper().setConfigParam("obat_generik", "0");
                    }

                    // get product_prekursor_konsultasi di tabel config_param
                    if (DataUtils.getInstance().isValidString(response.body(), "product_prekursor_konsultasi")) {
                        getDbHelper().setConfigParam("product_prekursor_konsultasi", response.body().get("product_prekursor_konsultasi").getAsString());
                    } else {
                        getDbHelper().setConfigParam("product_prekursor_konsultasi", "");
                    }

                    // get switch_file_dso di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "switch_file_dso") && response.body().get("switch_file_dso").getAsInt() == 1) {
                        getDbHelper().setConfigParam("switch_file_dso", "1");
                    } else {
                        getDbHelper().setConfigParam("switch_file_dso", "0");
                    }

                    // get debouncing_time di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "debouncing_time")) {
                        // debouncing_time is stored as text, with "1000" as its fallback.
                        getDbHelper().setConfigParam("debouncing_time", response.body().get("debouncing_time").getAsString());
                    } else {
                        getDbHelper().setConfigParam("debouncing_time", "1000");
                    }

                    // get url_chat_dokter di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "url_chat_dokter")) {
                        getDbHelper().setConfigParam("url_chat_dokter", response.body().get("url_chat_dokter").getAsString());
                    } else {
                        getDbHelper().setConfigParam("url_chat_dokter", "");
                    }

                    // get config_voucher_newmember di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "config_voucher_newmember") &&
                            response.body().get("config_voucher_newmember").getAsInt() == 1) {
                        getDbHelper().setConfigParam("config_voucher_newmember", "1");
                    } else {
                        getDbHelper().setConfigParam("config_voucher_newmember", "0");
                    }

                    // get mapaddress_debounce_config di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "mapaddress_debounce_config") &&
                            response.body().get("mapaddress_debounce_config").getAsInt() == 1) {
                        getDbHelper().setConfigParam("mapaddress_debounce_config", "1");
                    } else {
                        getDbHelper().setConfigParam("mapaddress_debounce_config", "0");
                    }

                    // get wording_button_beli di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "wording_button_beli")) {
                        getDbHelper().setConfigParam("wording_button_beli", response.body().get("wording_button_beli").getAsString());
                    } else {
                        // The buy button wording falls back to the literal "Beli" when the server
                        // omits it.
                        getDbHelper().setConfigParam("wording_button_beli", "Beli");
                    }

                    // get upload_recipe_confirm_text di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "upload_recipe_confirm_text")) {
                        // upload_recipe_confirm_text and suggest_debounce_config have no fallback;
                        // when missing, the value stored by an earlier run stays.
                        getDbHelper().setConfigParam("upload_recipe_confirm_text", response.body().get("upload_recipe_confirm_text").getAsString());
                    }

                    // get suggest_debounce_config di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "suggest_debounce_config")) {
                        getDbHelper().setConfigParam("suggest_debounce_config", response.body().get("suggest_debounce_config").getAsDouble());
                    }

                    // get s3_alnolin_icon_url di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "s3_alnolin_icon_url")) {
                        getDbHelper().setConfigParam("s3_alnolin_icon_url", response.body().get("s3_alnolin_icon_url").getAsString());
                    } else {
                        // The two icon URL settings share the same fixed fallback value when the
                        // server omits them.
                        getDbHelper().setConfigParam("s3_alnolin_icon_url", "https://cdn.pharmacy-app.example/images/blog/poin_berkilau.gif");
                    }

                    // get s3_alnolin_icon_daily_login_url di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "s3_alnolin_icon_daily_login_url")) {
                        getDbHelper().setConfigParam("s3_alnolin_icon_daily_login_url", response.body().get("s3_alnolin_icon_daily_login_url").getAsString());
                    } else {
                        getDbHelper().setConfigParam("s3_alnolin_icon_daily_login_url", "https://cdn.pharmacy-app.example/images/blog/poin_berkilau.gif");
                    }

                    // get s3_redirect_image_product di tabel config_param
                    if (DataUtils.getInstance().isValid(response.body(), "s3_redirect_image_product")) {
                        // Presence is checked on the response body, while the value is read from
                        // resultConfig, the Gson copy of that body; a missing key stores "0".
                        getDbHelper().setConfigParam("s3_redirect_image_product", resultConfig.get("s3_redirect_image_product").getAsString());
                    } else {
                        getDbHelper().setConfigParam("s3_redirect_image_product", "0");
                    }

                    // get chapy chat config
                    if (resultConfig.has("chapy_config")) {
                        // From here on, presence is tested with has() alone. Any present key is
                        // stored in its string form, and only an absent key takes the default.
                        getDbHelper().setConfigParam("chapy_config", resultConfig.get("chapy_config").getAsString());
                    } else {
                        getDbHelper().setConfigParam("chapy_config", "0");
                    }

                    // get klikkado active config
                    if (resultConfig.has("klikkado_active")) {
                        getDbHelper().setConfigParam("klikkado_active", resultConfig.get("klikkado_active").getAsString());
                    } else {
                        getDbHelper().setConfigParam("klikkado_active", "0");
                    }

                    // get is_using_elastic_search di tabel config_param
                    if (resultConfig.has("is_using_elastic_search")) {
                        getDbHelper().setConfigParam("is_using_elastic_search", resultConfig.get("is_using_elastic_search").getAsString());
                    } else {
                        getDbHelper().setConfigParam("is_using_elastic_search", "0");
                    }

                    // get phone_number_min_length di tabel config_param
                    if (resultConfig.has("phone_number_min_length")) {
                        getDbHelper().setConfigParam("phone_number_min_length", resultConfig.get("phone_number_min_length").getAsString());
                    } else {
                        // phone_number_min_length defaults to "9" when absent.
                        getDbHelper().setConfigParam("phone_number_min_length", "9");
                    }

                    // get delay_maps_android di tabel config_param
                    if (resultConfig.has("delay_maps_android")) {
                        getDbHelper().setConfigParam("delay_maps_android", resultConfig.get("delay_maps_android").getAsString());
                    } else {
                        getDbHelper().setConfigParam("delay_maps_android", "1000");
                    }

                    // get wording_search_instruction di tabel config_param
                    if (resultConfig.has("wording_search_instruction")) {
                        getDbHelper().setConfigParam("wording_search_instruction", resultConfig.get("wording_search_instruction").getAsString());
                    } else {
                        // The search wording fallback comes from the app's string resources rather
                        // than a literal.
                        getDbHelper().setConfigParam("wording_search_instruction", ContextCompat.getString(this, R.string.beranda_search_wording));
                    }

                    // Reached only when the critical branch was not taken, so any update found
                    // here is optional. The update screen opens, but this activity keeps running
                    // and initBundle still navigates.
                    if (isNeedUpdate(versi))
                        toUpdate(false);
                }

                // show/hide daily point
                String keyRemove = "CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
                String baseKey = null;
                // Example: with no row for today and dailypoint_show "1", NOT_SHOWN is written.
                // dailypoint_show "0" writes DONE whether or not a row existed. An existing row
                // with any other show value is left untouched, because baseKey stays null.
                if (getDbHelper().getConfigParam(keyRemove) == null)
                    baseKey = "NOT_SHOWN";

                if (resultConfig.has("dailypoint_show") && resultConfig.get("dailypoint_show").getAsString().equals("0")) {
                    baseKey = "DONE";
                }

                // Nothing is written while baseKey is null, which keeps a row already set earlier
                // the same day.
                if (baseKey != null) {
                    getDbHelper().setConfigParam(keyRemove, baseKey);
                }

                // cocokan kode aplikasi
                Account account = getDbHelper().getLoggedinAccount();
                // The server's check_app value is compared with the Base64 of the MD5 of the
                // stored password. When they differ, when MD5 gives null, or when no password is
                // stored, the server value replaces the stored password for that user id, with 0
                // used for a null id.
                if (account != null && resultConfig.has("check_app")) {
                    String passDB = resultConfig.get("check_app").getAsString();
                    if (account.getPassword() != null) {
                        String passPref = account.getPassword();
                        String passPrefMD5 = AppUtils.getInstance().MD5(passPref);
                        String passPrefEnc = null;
                        if (passPrefMD5 != null)
                            passPrefEnc = AppUtils.getInstance().base64encode(passPrefMD5);
                        if (passPrefEnc == null || !passDB.equals(passPrefEnc))
                            getDbHelper().setPasswordAccount(account.getUserId() != null ? account.getUserId() : 0, passDB);
                    } else {
                        getDbHelper().setPasswordAccount(account.getUserId() != null ? account.getUserId() : 0, passDB);
                    }
                }

                // This is the same private preferences file that doNext uses for the first-run
                // flag.
                SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                SharedPreferences.Editor editPref = prefs.edit();
                // Each key is written only when present. Absent keys keep their earlier values,
                // because nothing is removed from the editor.
                if (resultConfig.has("timer_otp"))
                    editPref.putString("timer_otp", resultConfig.get("timer_otp").getAsString());
                if (resultConfig.has("referral_shared_message"))
                    editPref.putString("referral_shared_message", resultConfig.get("referral_shared_message").getAsString());
                if (resultConfig.has("info_cod"))
                    editPref.putString("info_cod", resultConfig.get("info_cod").getAsString());
                if (resultConfig.has("message_promo"))
                    editPref.putString("message_promo", resultConfig.get("message_promo").getAsString());
                if (resultConfig.has("last_feed_id"))
                    editPref.putString("last_feed_id", resultConfig.get("last_feed_id").getAsString());
                if (resultConfig.has("s3_redirect_image_product"))
                    editPref.putString("s3_redirect_image_product", resultConfig.get("s3_redirect_image_product").getAsString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so doNext and later screens already see the new values.
                editPref.apply();

            } else {
                // An empty config is reported through the superclass failure handler. Calling
                // super bypasses this class's override, so the toast and finishAffinity are not
                // triggered, and initBundle still runs afterwards.
                super.doOnApiCallFail(indicator, "Empty config!");
            }
            // Runs after every background response, including after toUpdate(true); in that case
            // doNext's isFinishing check keeps it from launching another screen.
            initBundle();
            return;
        }

        // lanjutkan
        super.doOnApiCallSuccess(indicator, response);
    }

    /**
     * A failed background call shows a toast and closes the whole task with finishAffinity, so the
     * app never moves past the splash; no retry is attempted.
     */
    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        // pengambilan data background
        if (indicator == INDICATOR_CALL_LOAD_BACKGROUND) {
            LayoutUtils.getInstance().customToast(SplashActivity.this, "Failed to get data!");
            finishAffinity();
            return;
        }

        // lanjutkan
        super.doOnApiCallFail(indicator, errorMessage);
    }

    /**
     * setIntent comes first so that the getIntent calls in mergeNotificationExtras and initBundle
     * read the new intent rather than the launch one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        // A null intent just closes the splash. An intent arriving after navigation was already
        // decided only has its extras merged; the running config fetch navigates with it.
        if (intent == null) {
            finish();
            return;
        }
        if (hasNavigated) {
            mergeNotificationExtras(intent);
            return;
        }

        // The merge runs before the flag check, so the first intent's notification text is already
        // stored in the intent when initApiCall starts.
        mergeNotificationExtras(intent);
        // messageTitle and messageBody start as empty strings, so the flag is set after the first
        // intent unless a bundle lacking both keys and both fallbacks turned them to null. In that
        // case, a later intent starts another config fetch.
        if (messageTitle != null || messageBody != null) {
            hasNavigated = true;
        }

        // Starts the background request; its success or failure arrives through the overrides
        // above, which decide navigation.
        initApiCall(INDICATOR_CALL_LOAD_BACKGROUND);
    }

    /**
     * Prefers the raw notification keys, then falls back to the INDICATOR_EXTRA keys of the
     * activity's current intent, and writes the result back under the INDICATOR_EXTRA keys so
     * initBundle finds it. Example: a bundle with message "Hi" and no message_title yields body
     * "Hi", and the title comes from INDICATOR_EXTRA_MESSAGE_TITLE, or is null if that is absent
     * too.
     */
    private void mergeNotificationExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras, the fields keep their current values and the intent is left unchanged.
        if (bundle == null)
        {
            return;
        }

        // The fallback reads getIntent(), which is the argument itself in onCreate and also in
        // onNewIntent after setIntent.
        messageTitle = bundle.getString("message_title") != null ?
                bundle.getString("message_title") :
                getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_TITLE");

        messageBody = bundle.getString("message") != null ?
                bundle.getString("message") :
                getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_BODY");

        messageLink = bundle.getString("message_link") != null ?
                bundle.getString("message_link") :
                getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_LINK");

        // Simpan kembali ke intent supaya ikut bawa ke MenuActivity nanti
        intent.putExtra("INDICATOR_EXTRA_MESSAGE_TITLE", messageTitle);
        // A field that ended up null is written here as a null extra, and initBundle then reads it
        // back as null.
        intent.putExtra("INDICATOR_EXTRA_MESSAGE_BODY", messageBody);
        intent.putExtra("INDICATOR_EXTRA_MESSAGE_LINK", messageLink);
    }


    /**
     * Reloads every message and activity field from the current intent, replacing what
     * mergeNotificationExtras set, and keeps the intent's data URI as the deep link before handing
     * off to doNext.
     */
    private void initBundle() {
        // mengambil data pesan
        messageTitle = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_TITLE");
        messageBody = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_BODY");
        messageLink = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_LINK");
        messageEvent = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_EVENT");
        messageOrderCode = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE");

        // mengambil data aktivitas
        activityName = getIntent().getStringExtra("INDICATOR_EXTRA_ACTIVITY_NAME");
        activityPassId = getIntent().getStringExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID");

        // deepLinkUri stays null for a launch without a data URI, and doNext then omits the deep
        // link extra.
        Uri data = getIntent().getData();
        if (data != null) {
            deepLinkUri = data.toString();
        }

        doNext();
    }

    /**
     * The isFinishing check stops navigation when the activity is already closing, as after
     * finishAffinity in the critical update path.
     */
    private void doNext() {
        if (isFinishing()) {
            finish();
            return;
        }

        DebugUtils.getInstance().v("initNext: SplashActivity");

        Intent openNewActivity = null;
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The first-run flag defaults to true, so only a launch with no stored flag opens the
        // welcome screen. The flag is cleared before the activity starts, so later launches go to
        // the menu. The welcome intent gets none of the message or activity extras, only the
        // splash marker, deep link and NPS data.
        if (sharedPreferences.getBoolean("com.alnolin.android.FIRSTRUN", true)) {
            // untuk pertamakalinya saja
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("com.alnolin.android.FIRSTRUN", false);
            editor.apply();

            // Membuka layar sambutan
            openNewActivity = new Intent(SplashActivity.this, WelcomeActivity.class);
        } else {
            // The menu intent always carries the four message fields, even when they are empty or
            // null. The order code and activity name are added only when non-empty, and the pass
            // id only together with a non-empty activity name.
            openNewActivity = new Intent(SplashActivity.this, MenuActivity.class);

            openNewActivity.putExtra("INDICATOR_EXTRA_MESSAGE_TITLE", messageTitle);
            openNewActivity.putExtra("INDICATOR_EXTRA_MESSAGE_BODY", messageBody);
            openNewActivity.putExtra("INDICATOR_EXTRA_MESSAGE_LINK", messageLink);
            openNewActivity.putExtra("INDICATOR_EXTRA_MESSAGE_EVENT", messageEvent);

            // masukkan kode transaksi, jika ada
            if (messageOrderCode != null && !messageOrderCode.isEmpty())
                openNewActivity.putExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE", messageOrderCode);

            // masukkan data aktivitas, jika ada
            if (activityName != null && !activityName.isEmpty()) {
                openNewActivity.putExtra("INDICATOR_EXTRA_ACTIVITY_NAME", activityName);
                if (activityPassId != null && !activityPassId.isEmpty())
                    openNewActivity.putExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID", activityPassId);
            }
        }

        // tandai bahwa berasal dari splash
        openNewActivity.putExtra("INDICATOR_EXTRA_FROM_SPLASH", true);

        // masukkan deep link url, jika ada
        if (deepLinkUri != null)
            openNewActivity.putExtra("INDICATOR_EXTRA_DEEP_LINK_URI", deepLinkUri);

        //tambah extra jsonNps ke intent
        if (jsonNpsString != null && !jsonNpsString.isEmpty())
            openNewActivity.putExtra("INDICATOR_EXTRA_NPS_LIST", jsonNpsString);

        // Menghapus activity di atasnya dari stack dan membuka di task baru
        openNewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TOP removes activities above an existing instance of the target;
        // finish then removes the splash itself from the stack.
        startActivity(openNewActivity);
        finish();
    }

    /**
     * Compares major, minor and patch numerically, in that order, returning true only when the
     * installed version is lower. Example: installed 1.4.2 against 1.5.0 gives true at the minor
     * step; 2.0.0 against 1.9.9 gives false at the major step; equal versions fall through to
     * false. Both strings need at least three dot-separated integer parts, otherwise indexing or
     * parsing throws. Parts after the third are ignored.
     */
    private boolean isNeedUpdate(JsonObject versi) {
        // mengambil versi saat ini
        String apkVersion = AppUtils.getInstance().getVersionNow(this);
        String versionNow = versi.get("version").getAsString();

        // membandingkan versi
        String[] apkComponents = apkVersion.split("\\.");
        String[] versionComponents = versionNow.split("\\.");
        if (Integer.parseInt(apkComponents[0]) < Integer.parseInt(versionComponents[0]))
            return true;
        if (Integer.parseInt(apkComponents[0]) == Integer.parseInt(versionComponents[0])) {
            if (Integer.parseInt(apkComponents[1]) < Integer.parseInt(versionComponents[1])) {
                return true;
            } else if (Integer.parseInt(apkComponents[1]) == Integer.parseInt(versionComponents[1])) {
                if (Integer.parseInt(apkComponents[2]) < Integer.parseInt(versionComponents[2]))
                    return true;
            }
        }

        // default tidak perlu update
        return false;
    }

    /**
     * The update screen receives isCritical under the INDICATOR_UPDATE_OPTIONAL key. Only a
     * critical update closes the task with finishAffinity; an optional one leaves the splash
     * running so it still reaches doNext.
     */
    private void toUpdate(boolean isCritical) {
        Intent intentUpdate = new Intent(SplashActivity.this, UpdateActivity.class);
        intentUpdate.putExtra("INDICATOR_UPDATE_OPTIONAL", isCritical);
        intentUpdate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentUpdate);
        if (isCritical)
            finishAffinity();
    }

}
