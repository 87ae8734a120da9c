/*
 * Shows the logged-in user's profile in two tabs, biodata and addresses, and keeps them in sync
 * with the server through indicator-numbered API calls. Each request starts with
 * initApiCall(indicator); getCall builds the matching request and doOnApiCallSuccess or
 * doOnApiCallFail routes the response by the same number. The profile load runs first and then
 * chains the address-list load. Birth-date edits come back through onDatePickerSet, new addresses
 * come from the map flow into onMapProcessSuccess, and edits or additions made in other screens
 * arrive in onActivityResult. Fields set just before a call are what getCall and the success
 * handler read later.
 */
package com.alnolin.android.account.profil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerCallback;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.ViewPagerAdapter;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity2;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfilActivity extends MapSupportedActivity implements DatePickerCallback {
    /**
     * Intent extra keys; INDICATOR_FROM_CHECKOUT is read as a string and compared with "true".
     */
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_RECYCLER_POSITION = "INDICATOR_EXTRA_RECYCLER_POSITION";
    public static final String INDICATOR_FROM_CHECKOUT = "INDICATOR_FROM_CHECKOUT";
    /**
     * Call indicators passed to initApiCall and dispatched in getCall and doOnApiCallSuccess;
     * unknown values fall through to the superclass.
     */
    public static final int INDICATOR_CALL_LOAD = 1;
    public static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
    public static final int INDICATOR_CALL_SAVE_BIRTH_DATE = 3;
    public static final int INDICATOR_CALL_DELETE_ADDRESS = 4;
    public static final int INDICATOR_CALL_SAVE_ADDRESS = 5;
    /**
     * Request codes checked in onActivityResult.
     */
    public static final int INDICATOR_INTENT_EDIT = 10;
    public static final int INDICATOR_INTENT_ADD = 11;

    /**
     * These four views are toggled together between three states: loading (defaultLayout), retry
     * (reloadLayout), and content (tabs plus pager).
     */
    public RelativeLayout defaultLayout;
    public View reloadLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ProfilFragmentBiodata profilFragmentBiodata;
    public ProfilFragmentAlamat profilFragmentAlamat;
    public Account account;

    /**
     * API and parse format yyyy-MM-dd; birthDateText holds the same date as dd-MM-yyyy for
     * display.
     */
    public String birthDate;
    public String birthDateText;
    /**
     * Set by deleteAddress before the asynchronous call, then read by getCall (id) and the success
     * handler (position).
     */
    public int recyclerPosition;
    public int addresID;

    /**
     * Copies of the map results taken in onMapProcessSuccess and sent by the save-address request.
     */
    public double longitude, latitude;
    public String saveCountryId,saveProvinceId,saveCityId,saveDistrictId,saveVillageId,saveAddressNote,saveZipCode;

    public String fromCheckout;

    /**
     * Overwritten in onCreate from the EXTRA_LOGIN_PHONE_FORGET_PASSWORD extra; decides where the
     * back button leads.
     */
    public  boolean fromForgetPassword = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so its view inflation interceptors apply to this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Called from the address tab; the position is kept so the same row can be removed once the
     * server confirms.
     */
    public void deleteAddress(int position, int id) {
        this.recyclerPosition = position;
        this.addresID = id;

        setProgressDialog(INDICATOR_CALL_DELETE_ADDRESS, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_DELETE_ADDRESS);
    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
        // Only a failed profile load swaps the screen to the retry layout; other failures get just
        // the superclass handling.
        if (indicator == INDICATOR_CALL_LOAD) {
            LayoutUtils.getInstance().setVisibility(defaultLayout, false);
            LayoutUtils.getInstance().setVisibility(reloadLayout, true);
            LayoutUtils.getInstance().setVisibility(tabLayout, false);
            LayoutUtils.getInstance().setVisibility(viewPager, false);
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_LOAD) {
            // The ID and decrypted password are saved before the account is replaced by the parsed
            // response, then restored onto it.
            int accountID = account.getID();
            String accountPassword = account.getPasswordDecrypted();

            account = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonObject(), Account.class);
            account.setID(accountID);
            account.setPassword(accountPassword);

            // The refreshed account is stored as the login before the fragments receive it.
            getDbHelper().setLogin(account);
            profilFragmentBiodata.setAccount(account);
            profilFragmentAlamat.setAccount(account);
            profilFragmentAlamat.setActivity(this);

            //Setup the viewpager
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            // Tab order follows the add order: biodata first, then addresses.
            adapter.addFragment(profilFragmentBiodata, getString(R.string.profil_tab_biodata));
            adapter.addFragment(profilFragmentAlamat, getString(R.string.profil_tab_address));
            viewPager.setAdapter(adapter);

            //Setup the tab layout
            tabLayout.setupWithViewPager(viewPager);

            LayoutUtils.getInstance().setVisibility(defaultLayout, false);
            LayoutUtils.getInstance().setVisibility(reloadLayout, false);
            LayoutUtils.getInstance().setVisibility(tabLayout, true);
            LayoutUtils.getInstance().setVisibility(viewPager, true);

            // The address list is requested only after a successful profile load, once the adapter
            // holds the address fragment.
            initApiCall(INDICATOR_CALL_LOAD_ADDRESS);
        } else if (indicator == INDICATOR_CALL_SAVE_BIRTH_DATE) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // If parsing fails, the account's birth date stays unchanged, yet the displayed
                // text and the success snackbar still update.
                Date parsedDate = simpleDateFormat.parse(birthDate);
                account.setBirthDate(parsedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            profilFragmentBiodata.updateBirthDate(birthDateText);

            // The "[field]" placeholder in the success message is replaced with the lowercased
            // birth-date hint.
            Snackbar.make(tabLayout, getString(R.string.profil_edit_success).replace("[field]", getString(R.string.hint_birth_date).toLowerCase()), Snackbar.LENGTH_SHORT).show();
        } else if (indicator == INDICATOR_CALL_LOAD_ADDRESS) {
            // A TypeToken is needed so Gson builds a List of CheckoutAddress rather than untyped
            // maps.
            List<CheckoutAddress> addressList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<CheckoutAddress>>(){}.getType());
            profilFragmentBiodata.setAccount(account);
            profilFragmentAlamat.setAddressOthers(addressList);
        } else if (indicator == INDICATOR_CALL_DELETE_ADDRESS) {
            profilFragmentAlamat.deleteItem(recyclerPosition);
        } else if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            // Builds the new row from the account's name and phone plus the location fields and
            // latLng that the superclass holds.
            CheckoutAddress addCheckoutAddressNew = new CheckoutAddress(account.getPrefix()
                    ,account.getName(),account.getLastName(),account.getMobilePhone()
                    ,countryId,provinceId,cityId,districtId,villageId,addressNote,
                    latLng.latitude,latLng.longitude,true,null);

            // With more than one row, the last row is removed before the new one is appended. For
            // example, with 3 rows, index 2 is deleted and the new address becomes the third row.
            if (profilFragmentAlamat.getAdapterSize() > 1) {
                profilFragmentAlamat.deleteItem(profilFragmentAlamat.getAdapterSize() - 1);
            }

            profilFragmentAlamat.addItem(addCheckoutAddressNew);
            Toast.makeText(this,"Berhasil menambah alamat" , Toast.LENGTH_SHORT).show();
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        // Without a logged-in account the activity finishes, and the request is left to the
        // superclass.
        if(account==null)
        {
            DebugUtils.getInstance().v("ProfilActivity:: getCall: account is null");
            finish();
        }

        else if (indicator == INDICATOR_CALL_LOAD) {
            return getApiService().profil(account.getID());
        } else if (indicator == INDICATOR_CALL_SAVE_BIRTH_DATE) {
            return getApiService().profilUpdateBirthDate(getDbHelper().getApiKey(), account.getID(), birthDate);
        } else if (indicator == INDICATOR_CALL_LOAD_ADDRESS) {
            return getApiService().getAddressList(account.getID());
        } else if (indicator == INDICATOR_CALL_DELETE_ADDRESS) {
                return getApiService().profilDeleteAddress(addresID);
        } else if (indicator == INDICATOR_CALL_SAVE_ADDRESS) {
            // The save-address request sends the copies captured in onMapProcessSuccess, including
            // the zip code derived there.
            return  getApiService().profilAddAddress(account.getID(),account.getPrefix(),account.getName(),account.getLastName()
            ,account.getMobilePhone(),saveCountryId,saveProvinceId,saveCityId,saveDistrictId,saveVillageId,saveZipCode,latitude,longitude,addressNote);
        }

            return super.getCall(indicator);


    }

    /**
     * Starts the map flow; its completion comes back through onMapProcessSuccess, which triggers
     * the save call.
     */
    public void initUpdateAlamat() {
        initMapActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_EDIT) {
            if(resultCode == RESULT_OK) {
                CheckoutAddress checkeditedAddress = data.getParcelableExtra(INDICATOR_EXTRA_ADDRESS);
                // The position defaults to 0 when the result carries no position extra.
                int recycleposition = data .getIntExtra(INDICATOR_EXTRA_RECYCLER_POSITION, 0);

                profilFragmentAlamat.updateItem(recycleposition, checkeditedAddress);
                Toast.makeText(this,"Berhasil mengubah alamat" , Toast.LENGTH_SHORT).show();
            }
        }else  if (requestCode == INDICATOR_INTENT_ADD){
            if(resultCode == RESULT_OK){
                CheckoutAddress checkoutAddress = data.getParcelableExtra(INDICATOR_EXTRA_ADDRESS);

                // Same last-row trimming as a server-side save, so both add paths leave the list
                // shaped alike.
                if (profilFragmentAlamat.getAdapterSize() > 1) {
                    profilFragmentAlamat.deleteItem(profilFragmentAlamat.getAdapterSize() - 1);
                }

                profilFragmentAlamat.addItem(checkoutAddress);
                Toast.makeText(this,"Berhasil menambah alamat" , Toast.LENGTH_SHORT).show();

            }

        }

    }

    @Override
    public void onBackPressed() {
        // Three routes: after a forgotten-password login go to the menu as a fresh task; otherwise
        // return to the checkout variant that matches whether a pharmacy is selected, or simply
        // finish when not opened from checkout.
        if(fromForgetPassword){
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
            // Clearing the task makes the menu the only activity left, so back from there cannot
            // return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }else if(getDbHelper().getSelectedApotek() != null){
            if (fromCheckout != null && fromCheckout.equals("true")) {
                startActivity(new Intent(act(), CheckoutOnePageActivity2.class));

            } else {
                finish();
            }

        }else {
            if (fromCheckout != null && fromCheckout.equals("true")) {
                startActivity(new Intent(act(), CheckoutOnePageActivity.class));

            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_profil_activity);

        DebugUtils.getInstance().v("onCreate: ProfilActivity");

        // The account is needed by every request and both fragments, so nothing is set up without
        // it.
        account = getDbHelper().getLoggedinAccount();
        //exception account is null
        if(account==null) {
            finish();
            return;
        }


            Toolbar toolbar = (Toolbar) findViewById(R.id.profil_activity_toolbar);
            defaultLayout = (RelativeLayout) findViewById(R.id.profil_activity_layout_default); //Layout untuk ProgressDialog
            reloadLayout = findViewById(R.id.profil_activity_reload); //Layout untuk Retry Layout
            tabLayout = (TabLayout) findViewById(R.id.profil_activity_tabs);
            viewPager = (ViewPager) findViewById(R.id.profil_activity_viewpager);

            profilFragmentBiodata = new ProfilFragmentBiodata();
            profilFragmentAlamat = new ProfilFragmentAlamat();

            fromForgetPassword = getIntentExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", Boolean.class);
            fromCheckout = getIntent().getStringExtra(INDICATOR_FROM_CHECKOUT);


        DebugUtils.getInstance().v("From checkout:" + fromCheckout);

            initToolbar(toolbar, getString(R.string.profil_title));
            // The first profile load starts before the views have content; until it returns, only
            // the loading layout applies.
            initApiCall(INDICATOR_CALL_LOAD);

            // Retry restores the loading state and reruns the profile load, which again chains the
            // address load on success.
            reloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutUtils.getInstance().setVisibility(defaultLayout, true);
                    LayoutUtils.getInstance().setVisibility(reloadLayout, false);
                    LayoutUtils.getInstance().setVisibility(tabLayout, false);
                    LayoutUtils.getInstance().setVisibility(viewPager, false);
                    initApiCall(INDICATOR_CALL_LOAD);
                }
            });


    }

    @Override
    public void onDatePickerSet(Integer day, Integer month, Integer year) {
        // The picker month is zero-based, so 1 is added. For example, day 5, month 0, year 1990
        // gives birthDate "1990-01-05" and birthDateText "05-01-1990".
        birthDate = String.format("%1$02d-%2$02d-%3$02d", year, month + 1, day);
        birthDateText = String.format("%1$02d-%2$02d-%3$02d", day, month + 1, year);


        // Panggil API
        setProgressDialog(INDICATOR_CALL_SAVE_BIRTH_DATE, getString(R.string.profil_edit_loading_message));
        initApiCall(INDICATOR_CALL_SAVE_BIRTH_DATE);
    }

    @Override
    public void onMapProcessSuccess() {
        // The superclass handling runs first; afterwards this method reads countryId, provinceId,
        // cityId, districtId, villageId, addressNote and latLng.
        super.onMapProcessSuccess();

        // This object is built only to derive the zip code through getZipCode(act()).
        CheckoutAddress saveCheckoutAddress = new CheckoutAddress(account.getPrefix()
        ,account.getName(),account.getLastName(),account.getMobilePhone()
        ,countryId,provinceId,cityId,districtId,villageId,addressNote,
                latLng.latitude,latLng.longitude,true,null);

        // The values are copied so the save request uses those present at this moment, even if the
        // map fields change before getCall runs.
        saveCountryId = countryId;
        saveProvinceId = provinceId;
        saveDistrictId = districtId;
        saveCityId = cityId;
        saveVillageId = villageId;
        saveAddressNote = addressNote;
        longitude = latLng.longitude;
        latitude = latLng.latitude;
        saveZipCode = saveCheckoutAddress.getZipCode(act());

        // No progress dialog is set here, unlike the delete and birth-date calls.
        initApiCall(INDICATOR_CALL_SAVE_ADDRESS);
    }
}
