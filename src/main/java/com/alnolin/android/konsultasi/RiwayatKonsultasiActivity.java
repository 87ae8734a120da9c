/*
 * Hosts two tabs, a patient list and a consultation history, filled by chained API calls through
 * the ApiSupportedActivity callbacks. Each call is named by an indicator: getCall turns it into a
 * service request and doOnApiCallSuccess handles its response. onCreate starts the patient call;
 * its success builds the pager with both fragments and only then starts the history call, whose
 * result goes to the history fragment. A failed patient call blocks the screen with a dialog that
 * leads to registration. setIdDoctor separately fetches one consultation and keeps its doctor id.
 */
package com.alnolin.android.konsultasi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.ViewPagerAdapter;

import com.google.gson.JsonObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RiwayatKonsultasiActivity extends ApiSupportedActivity {

    /**
     * Read into isUpdate in onCreate; it defaults to false when absent.
     */
    public static final String EXTRA_UPDATE_PASIEN = "EXTRA_UPDATE_PASIEN";

    /**
     * Indicator values passed to initApiCall and back to getCall and the success and fail
     * callbacks; each must stay distinct.
     */
    public static final int INDICATOR_CALL_GET_PATIENT = 2;
    public static final int INDICATOR_CALL_GET_RIWAYAT = 3;
    public static final int INDICATOR_CALL_GET_CONSULTATION = 4;

    /**
     * idKonsul is set by setIdDoctor before its call is made; idDoctor stays null until that call
     * succeeds.
     */
    public String namaPasien, usiaPasien, genderPasien, idDoctor,idKonsul,prefix;

    public ListPasienFragment pasienFragment;
    public RiwayatKonsultasiFragment riwayatFragment;

    public RiwayatRecyclerAdapter riwayatRecyclerAdapter;

    public Account account;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout defaultLayout;
    public View reloadLayout;

    public boolean isUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.konsultasi_riwayat_activity);
        DebugUtils.getInstance().v("onCreate: RiwayatKonsultasiActivity");

        isUpdate  =  getIntent().getBooleanExtra(EXTRA_UPDATE_PASIEN, false);

        // Must be loaded before the first initApiCall, since getCall reads its ID for the patient
        // and history requests.
        account = getDbHelper().getLoggedinAccount();

        Toolbar toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.layout_default);
        tabLayout     = findViewById(R.id.tab_layout);
        viewPager     = findViewById(R.id.riwayat_viewpager);
        initToolbar(toolbar, "Detail Pasien");

        // Created here but given their data only later, in doOnApiCallSuccess, after the pager is
        // set up.
        pasienFragment = new ListPasienFragment();
        riwayatFragment = new RiwayatKonsultasiFragment();

        initApiCall(INDICATOR_CALL_GET_PATIENT);


    }

    public void setProfilPasien(String namaPasien, String usiaPasien, String genderPasien, String prefix) {
        this.namaPasien = namaPasien;
        this.usiaPasien = usiaPasien;
        this.genderPasien = genderPasien;
        this.prefix = prefix;
    }

    /**
     * Stores a consultation id, not a doctor id, and requests that consultation; the doctor id
     * arrives later in doOnApiCallSuccess.
     */
    public void setIdDoctor(String idKonsul){
        this.idKonsul = idKonsul;
        initApiCall(INDICATOR_CALL_GET_CONSULTATION);
    }

    @Override
    public void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        if (indicatorCall == INDICATOR_CALL_GET_PATIENT) {
            // Assumes a body whose data element is an array of patient objects.
            List<Patient> patients = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Patient>>() {
            }.getType());

            // The default layout is hidden while the tabs are set up and shown again afterwards;
            // the history response hides it again.
            defaultLayout.setVisibility(View.GONE);

            pasienFragment.setActivity(this);
            pasienFragment.setPatientList(patients);

            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(pasienFragment, "List Pasien");
            adapter.addFragment(riwayatFragment, "Riwayat");

            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            LayoutUtils.getInstance().setVisibility(tabLayout, true);
            LayoutUtils.getInstance().setVisibility(viewPager, true);

            defaultLayout.setVisibility(View.VISIBLE);



            // Chaining the history call here keeps it from running before the pager and its
            // fragments exist.
            this.initApiCall(INDICATOR_CALL_GET_RIWAYAT);

        } else if (indicatorCall == INDICATOR_CALL_GET_RIWAYAT) {
            List<Riwayat> riwayats = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Riwayat>>() {
            }.getType());

            DebugUtils.getInstance().v("list riwayat:" + riwayats.size());
            defaultLayout.setVisibility(View.GONE);

            // setActivity must come first, since setRiwayatList ignores the list while the
            // fragment has no activity.
            riwayatFragment.setActivity(this);
            riwayatFragment.setRiwayatList(riwayats);
        }else if (indicatorCall == INDICATOR_CALL_GET_CONSULTATION){
            // Expects data to be an object with a c_doctor_id value, which is kept as a string.
            this.idDoctor = response.body().get("data").getAsJsonObject().get("c_doctor_id").getAsString();
        }
    }

    @Override
    public void doOnApiCallFail(int indicatorCall, String message) {

        // Only a failed patient call is answered; failures of the other calls are ignored. The
        // dialog cannot be dismissed, so its button is the only way forward.
        if (indicatorCall == INDICATOR_CALL_GET_PATIENT) {
            new AlertDialog.Builder(this.act())
                    .setMessage("User belum terdaftar sebagai pasien.")
                    .setPositiveButton("Daftar Sekarang", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(act(), DaftarKonsultasiActivity.class);
                            startActivity(intent);
                        }
                    }).setCancelable(false).show();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public Call<JsonObject> getCall(int indicatorCall) {
        if (indicatorCall == INDICATOR_CALL_GET_PATIENT) {
            return getApiService().getPatienByUser(account.getID());
        }else if (indicatorCall == INDICATOR_CALL_GET_RIWAYAT) {
            return getApiService().getRiwayatByIdUser(account.getID());
        }else if (indicatorCall == INDICATOR_CALL_GET_CONSULTATION){
            return getApiService().getConsultationById(this.idKonsul);
        }
        // Indicators not handled here fall back to the parent class.
        return super.getCall(indicatorCall);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this activity is not finished here; back always opens
        // HomeKonsultasiActivity.
        Intent intent = new Intent(this, HomeKonsultasiActivity.class);
        startActivity(intent);
    }

}
