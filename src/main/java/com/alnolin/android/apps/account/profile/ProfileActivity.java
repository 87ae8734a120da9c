/*
 * Shows the logged-in user's profile in two tabs, biodata and addresses, and keeps both in step
 * with the server. Each request starts with initApiCall and an indicator. getCall builds the
 * request for that indicator, and the success and fail overrides react to the same indicator; any
 * indicator not handled here goes to the base class. Fields such as birthDate and addressID are
 * set before a call starts, so getCall can read them when the request is built. Adding, editing
 * and verifying run in other activities, and onActivityResult reloads or refreshes the tabs when
 * they return.
 */
package com.alnolin.android.apps.account.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.PhoneAuthActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerCallback;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends ApiSupportedActivity implements DatePickerCallback {

    /**
     * API call indicators, passed to initApiCall and matched in getCall, doOnApiCallSuccess and
     * doOnApiCallFail.
     */
    private static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
    private static final int INDICATOR_CALL_SAVE_BIRTH_DATE = 3;
    private static final int INDICATOR_CALL_DELETE_ADDRESS = 4;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they are kept apart
     * from the API indicators above.
     */
    private static final int INDICATOR_NEW_ADDRESS = 7543;
    private static final int INDICATOR_EDIT_ADDRESS = 7653;
    private static final int INDICATOR_INTENT_VERIFICATION = 2949;

    Account account;
    RelativeLayout defaultLayout;
    View reloadLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProfileBiodataFragment profileBiodataFragment;
    ProfileAddressFragment profileAddressFragment;

    /**
     * Written by onDatePickerSet before the save call: birthDate is the value sent to the API and
     * birthDateText is the value shown once the save succeeds.
     */
    String birthDate, birthDateText;
    /**
     * Set by deleteAddress and read by getCall when the delete request is built.
     */
    int addressID;
    boolean fromCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_profil_activity);

        DebugUtils.getInstance().v("onCreate: ProfileActivity");

        account = getDbHelper().getLoggedinAccount();
        // Without a logged-in account the screen closes before any view is set up, so later code
        // can treat account as non-null.
        if (account == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, getString(R.string.profil_title), true);

        defaultLayout = findViewById(R.id.profil_activity_layout_default);
        reloadLayout = findViewById(R.id.profil_activity_reload);
        tabLayout = findViewById(R.id.profil_activity_tabs);
        viewPager = findViewById(R.id.profil_activity_viewpager);
        // Positions 0 and 1 must match the order in which the fragments are added to the adapter
        // below, or the restored instances would not match their tags.
        profileBiodataFragment = findRestoredFragment(R.id.profil_activity_viewpager,
                0, ProfileBiodataFragment.class, ProfileBiodataFragment::new);
        profileAddressFragment = findRestoredFragment(R.id.profil_activity_viewpager,
                1, ProfileAddressFragment.class, ProfileAddressFragment::new);
        fromCheckout = getIntent().getBooleanExtra("INDICATOR_EXTRA_FROM_CHECKOUT", false);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(profileBiodataFragment, getString(R.string.profil_tab_biodata));
        adapter.addFragment(profileAddressFragment, getString(R.string.profil_tab_address));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Only the biodata tab gets the account directly; the address tab is filled by the load
        // response.
        profileBiodataFragment.setAccount(account);
        // Retrying hides the tabs and the reload view and shows the default layout until the new
        // load succeeds or fails.
        reloadLayout.setOnClickListener(v -> {
            LayoutUtils.getInstance().setVisibility(defaultLayout, true);
            LayoutUtils.getInstance().setVisibility(reloadLayout, false);
            LayoutUtils.getInstance().setVisibility(tabLayout, false);
            LayoutUtils.getInstance().setVisibility(viewPager, false);
            loadAddress();
        });

        loadAddress();
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_LOAD_ADDRESS:
                return getApiService().getAddressList(account.getUserId(), 1, 0);
            case INDICATOR_CALL_SAVE_BIRTH_DATE:
                return getApiService().profilUpdateBirthDate(getDbHelper().getApiKey(),
                        account.getUserId(), birthDate);
            case INDICATOR_CALL_DELETE_ADDRESS:
                return getApiService().profilDeleteAddress(addressID);
        }
        // Indicators not handled here fall back to the base class.
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_LOAD_ADDRESS:
                // Parses the "data" member of the body into an Address list; a null body throws
                // NullPointerException through requireNonNull.
                ArrayList<Address> data = AppUtils.getInstance().gsonFormatter().fromJson(
                        Objects.requireNonNull(response.body()).get("data"),
                        new TypeToken<ArrayList<Address>>() {
                        }.getType());
                profileAddressFragment.updateList(data);

                // A successful load swaps the default and reload views for the tabs and pager.
                LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                LayoutUtils.getInstance().setVisibility(reloadLayout, false);
                LayoutUtils.getInstance().setVisibility(tabLayout, true);
                LayoutUtils.getInstance().setVisibility(viewPager, true);
                break;
            case INDICATOR_CALL_SAVE_BIRTH_DATE:
                profileBiodataFragment.updateBirthDate(birthDateText);
                // The "[field]" placeholder in the success text is replaced with the lowercased
                // birth-date label.
                Snackbar.make(tabLayout,
                        getString(R.string.profil_edit_success).replace(
                                "[field]", getString(R.string.hint_birth_date).toLowerCase()),
                        Snackbar.LENGTH_SHORT).show();
                break;
            case INDICATOR_CALL_DELETE_ADDRESS:
                // After a delete the whole list is fetched again, not edited locally.
                loadAddress();
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // Only a failed address load switches to the reload view; the user taps it to retry.
        if (indicator == INDICATOR_CALL_LOAD_ADDRESS) {
            LayoutUtils.getInstance().customToast(this, message);

            LayoutUtils.getInstance().setVisibility(defaultLayout, false);
            LayoutUtils.getInstance().setVisibility(reloadLayout, true);
            LayoutUtils.getInstance().setVisibility(tabLayout, false);
            LayoutUtils.getInstance().setVisibility(viewPager, false);
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    // Reuses the fragment the pager adapter already restored, matched by its switcher tag
    private <T extends Fragment> T findRestoredFragment(int containerId, int position,
                                                        Class<T> type, Supplier<T> fallback) {
        // For example, position 1 gives "android:switcher:<containerId>:1". If no fragment has
        // that tag, or it has a different type, the supplier makes a new one.
        String tag = "android:switcher:" + containerId + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return type.isInstance(fragment) ? type.cast(fragment) : fallback.get();
    }

    private void loadAddress() {
        initApiCall(INDICATOR_CALL_LOAD_ADDRESS);
    }

    /**
     * Stores the given account as the login in the database, then reloads the addresses.
     */
    public void saveAccount(Account account) {
        this.account = account;
        getDbHelper().setLogin(this.account);
        loadAddress();
    }

    /**
     * A new address is picked on the map screen; RESULT_OK with INDICATOR_NEW_ADDRESS triggers a
     * reload in onActivityResult.
     */
    public void addAddress() {
        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("INDICATOR_EXTRA_IS_NEW_ADDRESS", true);
        startActivityForResult(intent, INDICATOR_NEW_ADDRESS);
    }

    /**
     * The selected address goes to the editor as an extra; RESULT_OK with INDICATOR_EDIT_ADDRESS
     * reloads the list.
     */
    public void editAddress(Address address) {
        Intent intent = new Intent(this, AddressEditorActivity.class);
        intent.putExtra("INDICATOR_EXTRA_IS_EDIT_ADDRESS", true);
        intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", address);
        startActivityForResult(intent, INDICATOR_EDIT_ADDRESS);
    }

    public void verifyPhoneNumber() {
        // The current mobile number is passed on so the verification screen can start with it.
        if (account != null) {
            Intent intent = new Intent(this, PhoneAuthActivity.class);
            intent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
            startActivityForResult(intent, INDICATOR_INTENT_VERIFICATION);
        }
    }

    public void deleteAddress(Address address) {
        // The id is stored before the dialog opens, so the request made on OK uses it. If this is
        // called again before confirming, the later address wins.
        addressID = address.getId();

        MessageHelper messageHelper = new MessageHelper(this)
                .setTitle("Hapus Alamat?")
                .setMessage("Alamat akan hilang dari daftar alamat Anda")
                .setCancelButton(getString(R.string.cancel))
                .setOkButton(getString(R.string.ok), (dialog, which) -> {
                    // The progress dialog is keyed by the same indicator as the delete call it
                    // belongs to.
                    setProgressDialog(INDICATOR_CALL_DELETE_ADDRESS, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_DELETE_ADDRESS);
                });
        messageHelper.show();
    }

    @Override
    public void onDatePickerSet(Integer year, Integer month, Integer day) {
        // month is zero-based; the API takes day-month-year, the display year-month-day
        birthDate = String.format("%1$02d-%2$02d-%3$02d", day, month + 1, year);
        birthDateText = String.format("%1$02d-%2$02d-%3$02d", year, month + 1, day);
        setProgressDialog(INDICATOR_CALL_SAVE_BIRTH_DATE, getString(R.string.profil_edit_loading_message));
        initApiCall(INDICATOR_CALL_SAVE_BIRTH_DATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == INDICATOR_NEW_ADDRESS || requestCode == INDICATOR_EDIT_ADDRESS) {
                loadAddress();
            }

            // The verification result needs non-null data, because the account is read from its
            // extra.
            if (requestCode == INDICATOR_INTENT_VERIFICATION && data != null) {
                // If the extra is absent the current account is kept.
                Account verifiedAccount = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
                if (verifiedAccount != null) {
                    account = verifiedAccount;
                }
                // The biodata tab is refreshed with the verified account, or with the current one
                // if no account came back.
                if (profileBiodataFragment != null) {
                    profileBiodataFragment.setAccount(account);
                    profileBiodataFragment.loadData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller always sees a back press as a successful result.
        setResult(RESULT_OK);
        // Closes the screen after the result is set, so the caller receives RESULT_OK.
        finish();
    }


}
