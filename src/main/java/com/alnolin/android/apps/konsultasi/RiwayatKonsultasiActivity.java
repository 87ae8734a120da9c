/*
 * Hosts the consultation screen as two tabs, history at position 0 and patient list at position 1,
 * and runs the network requests both fragments ask for. A fragment calls loadHistory or
 * loadPatients, which store page and limit in fields and start a call by indicator; getCall reads
 * those fields, and the success handler passes the body back to the matching fragment. The
 * hasShownEmptyWarning flag, shared by both tabs, suppresses repeat empty-list dialogs. It also
 * opens OVO and QRIS payment web views.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ViewPagerAdapter;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class RiwayatKonsultasiActivity extends ApiSupportedActivity {

    public static final String EXTRA_UPDATE_PASIEN = "EXTRA_UPDATE_PASIEN";
    Account account;
    TabLayout tabLayout;
    ViewPager viewPager;
    RiwayatKonsultasiFragment riwayatFragment;
    ListPasienFragment pasienFragment;
    /**
     * The same indicator value selects the request in getCall and the branch in both result
     * handlers, so a new call needs a case in all three.
     */
    private static final int INDICATOR_CALL_GET_PATIENT = 2;
    private static final int INDICATOR_CALL_GET_RIWAYAT = 3;
    private static final int INDICATOR_CALL_GET_CONSULTATION = 4;
    /**
     * idKonsul is the consultation id requested by setIdDoctor; idDoctor receives c_doctor_id from
     * that response, or an empty string when it is absent.
     */
    String idKonsul, idDoctor;
    Riwayat riwayat = null;
    boolean isUpdate;
    /**
     * Set when an empty-list dialog opens so repeated empty results or tab switches don't stack
     * dialogs; either dialog button or any load call clears it.
     */
    boolean hasShownEmptyWarning = false;
    /**
     * The registration callback ignores the result code and reloads both history and patients.
     */
    private ActivityResultLauncher<Intent> registerLauncher;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_riwayat_activity);
        DebugUtils.getInstance().v("onCreate: RiwayatKonsultasiActivity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "Detail Pasien",true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.riwayat_viewpager);
        isUpdate = getIntent().getBooleanExtra(EXTRA_UPDATE_PASIEN, false);

        // The logged-in account's user id keys both list requests in getCall.
        account = getDbHelper().getLoggedinAccount();

        pasienFragment = new ListPasienFragment();
        riwayatFragment = new RiwayatKonsultasiFragment();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Adding order fixes the tab positions: history is 0 and the patient list is 1, the
        // positions onTabSelected tests.
        viewPagerAdapter.addFragment(riwayatFragment, "Riwayat");
        viewPagerAdapter.addFragment(pasienFragment, "List Pasien");
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Selecting a tab re-checks that tab's list, which can open the empty-list dialog.
                if (tab.getPosition() == 0) {
                    Bundle param = new Bundle();
                    mFirebaseAnalytics.logEvent("konsultasi_lihat_pasien", param);
                    riwayatFragment.checkData();
                } else if (tab.getPosition() == 1) {
                    Bundle param = new Bundle();
                    mFirebaseAnalytics.logEvent("konsultasi_riwayat", param);
                    pasienFragment.checkData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        registerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            loadConsultationList();
            pasienFragment.loadDataPatient();
        });

    }

    /**
     * getCall reads the paging state at request time, so the load methods must set it before
     * initApiCall; it defaults to page 1 with 10 per page.
     */
    int pagePatient = 1;
    int limitPatient = 10;

    int pageRiwayat = 1;
    int limitRiwayat = 10;

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                return getApiService().getPatienByUser(String.valueOf(account.getUserId()), String.valueOf(pagePatient), String.valueOf(limitPatient));
            case INDICATOR_CALL_GET_RIWAYAT:
                return getApiService().getRiwayatByIdUser(String.valueOf(account.getUserId()), String.valueOf(pageRiwayat), String.valueOf(limitRiwayat));
            case INDICATOR_CALL_GET_CONSULTATION:
                return getApiService().getConsultationById(idKonsul);
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                if(pasienFragment != null){
                    pasienFragment.setPatientList(response.body());
                }
                break;
            case INDICATOR_CALL_GET_RIWAYAT:
                if(riwayatFragment != null){
                    riwayatFragment.setRiwayatList(response.body());
                }
                break;
            case INDICATOR_CALL_GET_CONSULTATION:
                // requireNonNull throws if the body is null, and getAsJsonObject throws if data is
                // not an object. A null or missing c_doctor_id stores an empty string, so idDoctor
                // holds a string after any success.
                JsonObject datareceived = Objects.requireNonNull(response.body()).get("data").getAsJsonObject();
                if (datareceived.has("c_doctor_id") && !datareceived.get("c_doctor_id").isJsonNull()) {
                    idDoctor = datareceived.get("c_doctor_id").getAsString();
                } else {
                    idDoctor = "";
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        // Loading is dismissed before the switch, so every failure closes it, including failures
        // handed to the parent.
        dismissLoading();
        switch (indicator) {
            case INDICATOR_CALL_GET_PATIENT:
                MessageHelper messageHelper = new MessageHelper(this);
                // The dialog shows the error and can be closed. OK opens registration, and both
                // lists reload on return.
                messageHelper.setDismissable(true)
                        .setMessage(errorMessage)
                        .setOkButton("Daftar Sekarang", (d, which) ->
                                registerLauncher.launch(new Intent(act(), KonfirmasiKonsultasiActivity.class)))
                        .setCancelButton("TUTUP", (d, which) -> { })
                        .show();
                break;
            case INDICATOR_CALL_GET_RIWAYAT:
                // The fixed toast ignores errorMessage, so any history failure reads as an empty
                // history.
                LayoutUtils.getInstance().customToast(this, "Riwayat konsultasi kosong.");
                break;
            case INDICATOR_CALL_GET_CONSULTATION:
                // A failure leaves idDoctor unchanged; it stays null if no consultation request
                // has succeeded yet.
                break;
            default:
                super.doOnApiCallFail(indicator, errorMessage);
        }
    }

    /**
     * Takes a consultation id, stores it in idKonsul and requests the consultation, so idDoctor
     * changes only when the response arrives, not when this returns.
     */
    public void setIdDoctor(String idConsultation) {
        idKonsul = idConsultation;
        initApiCall(INDICATOR_CALL_GET_CONSULTATION);
    }

    public void loadPatients(int page, int limit) {
        pagePatient = page;
        limitPatient = limit;
        hasShownEmptyWarning = false; // reset flag saat refresh
        initApiCall(INDICATOR_CALL_GET_PATIENT);
    }

    /**
     * With reloadPatient true the patient list also restarts through its fragment, as when
     * returning from a history item; scroll paging passes false.
     */
    public void loadHistory(int page, int limit, boolean reloadPatient) {
        pageRiwayat = page;
        limitRiwayat = limit;
        hasShownEmptyWarning = false; // reset flag saat refresh
        initApiCall(INDICATOR_CALL_GET_RIWAYAT);
        if (reloadPatient) {
            pasienFragment.loadDataPatient();
        }
    }

    /**
     * Restarts history at page 1 without reloading patients, because the registration callback
     * reloads patients itself right after this.
     */
    public void loadConsultationList() {
        riwayatFragment.loadDataHistory(false);
    }


    /**
     * Opens the OVO page for the item's consultation number, for example base +
     * ovoPaymentKonsultasi/index?no_consul=K1&source=ANDROID for number K1; a null or empty number
     * leaves the target URL null.
     */
    public void ovoPaymentCheck(Riwayat item) {
        showLoading();
        riwayat = item;
        String targetUrl = null;
        String gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";

        if(item.getConsulNo() != null && !item.getConsulNo().isEmpty()){
            targetUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "ovoPaymentKonsultasi/index?no_consul=" + item.getConsulNo() + "&source=ANDROID";
        }

        Intent ovoIntent = new Intent(RiwayatKonsultasiActivity.this, SuccessWebViewActivity.class);
        ovoIntent.putExtra("EXTRA_NEW_URL", targetUrl);
        ovoIntent.putExtra("EXTRA_TARGET_URL", targetUrl);
        ovoIntent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
        ovoIntent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
        ovoIntent.putExtra("EXTRA_IS_FINISH", true);
        dismissLoading();
        startActivity(ovoIntent);
    }

    /**
     * Follows the OVO flow but is keyed by record id, which fills both the path and no_consul: id
     * 57 gives base + paymentKonsultasi/konfirmasiQris/57?no_consul=57&source=ANDROID, and an id
     * of zero or less leaves the target null.
     */
    public void qrisPaymentCheck(Riwayat item) {
        showLoading();
        riwayat = item;
        String targetUrl = null;
        String gatewayUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "Gateway/index";

        if(item.getId() > 0){
            targetUrl = LinkUtil.getInstance().getAlnoLinBaseUrl() + "paymentKonsultasi/konfirmasiQris/" + item.getId() + "?no_consul=" + item.getId() + "&source=ANDROID";
        }

        Intent qrisIntent = new Intent(act(), SuccessWebViewActivity.class);
        qrisIntent.putExtra("EXTRA_NEW_URL", targetUrl);
        qrisIntent.putExtra("EXTRA_TARGET_URL", targetUrl);
        qrisIntent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
        qrisIntent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
        qrisIntent.putExtra("EXTRA_IS_FINISH", true);
        dismissLoading();
        startActivity(qrisIntent);
    }

    /**
     * Opens a non-dismissable dialog unless the flag is set; OK opens registration and Cancel only
     * clears the flag, so the next empty result can warn again.
     */
    public void showEmptyWarning(String message) {
        if (hasShownEmptyWarning) return;
        hasShownEmptyWarning = true;

        MessageHelper messageHelper = new MessageHelper(this);

        messageHelper.setDismissable(false)
                .setMessage(message)
                .setOkButton("DAFTAR SEKARANG", (dialog, which) -> {
                    hasShownEmptyWarning = false;
                    Intent intent = new Intent(this, KonfirmasiKonsultasiActivity.class);
                    registerLauncher.launch(intent);
                })
                .setCancelButton("TUTUP", (dialog, which) -> hasShownEmptyWarning = false)
                .show();
    }
}
