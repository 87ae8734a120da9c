/*
 * Lets the user pick a pharmacy outlet near either the device's current location or a saved
 * account address, then continue to the menu screen with or without one. onCreate reads the stored
 * current and selected addresses from preferences, highlights the matching location card and asks
 * the server for nearby outlets; logged-in users also get their saved address list. Responses come
 * back through getCall and doOnApiCallSuccess and refill listApotek, which the adapter shares, and
 * preselect the first outlet. The continue buttons write the pick to the local database, save
 * addressSelected, and open MenuActivity. Results from the address picker and from login re-run
 * the address or outlet loading.
 */
package com.alnolin.android.apps.apotek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.ListAddressActivity;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.PreferenceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the adapter's click callback. A tap only records apotekPosition; the selected* fields
 * and the database row are filled from that position when the continue button is pressed.
 */
public class PilihApotekActivity extends ApiSupportedActivity implements ListApotekRecyclerAdapter.OnItemClicked {

    /**
     * Request indicators passed to initApiCall, which routes them to getCall and then to the
     * success or fail callback below.
     */
    private final int INDICATOR_CALL_GET_ADDRESS_LIST = 1;
    private final int INDICATOR_CALL_GET_APOTEK_TERDEKAT = 2;
    /**
     * Request codes for startActivityForResult, matched against requestCode in onActivityResult.
     */
    private final int INDICATOR_INTENT_LOGIN = 9542;
    private final int INDICATOR_INTENT_CHOOSE_ADDRESS = 8345;

    TextView textUserAddress, textUserName, textCurrentLoc, textPilihApotek;
    Button btnLanjutPilihApotek, btnLanjutTanpaApotek;
    LinearLayout layoutButtonContainer, layoutApotek;
    RelativeLayout layoutSaveLoc, layoutNonLogin;
    ConstraintLayout layoutCurrentLoc;
    RecyclerView listApotekRecycler;
    ListApotekRecyclerAdapter listApotekAdapter;
    LinearLayoutManager layoutListApotek;
    ImageView changeAddress;
    LinearLayout addressLayout;
    ToggleButton switchApotek;

    Account account;
    /**
     * addressCurrent is the device location read from preferences, and addressChosen is the saved
     * account address shown in the saved-location card. addressSelected is whichever of the two
     * supplies the coordinates for the outlet query, and it is the one written back to
     * preferences.
     */
    Address addressCurrent, addressChosen, addressSelected;
    List<Address> addressList;
    Apotek apotekAddress;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter drawing the old one.
     */
    List<Apotek> listApotek = new ArrayList<>();

    String addressDetail;
    int selectedApotekId;
    String selectedApotekName;
    String selectedOutletCode;
    int selectedMasterBaru;
    double jarakApotek;
    /**
     * Index into listApotek of the outlet to commit; reset to 0 whenever a new outlet list
     * arrives.
     */
    int apotekPosition = 0;

    /**
     * 1 means current-location mode and 0 means saved-address mode; stored with the pick and
     * passed to MenuActivity.
     */
    int isCurrentLoc = 1;
    /**
     * Raw "collection" string from the last outlet response, stored alongside the chosen outlet.
     */
    String listOutlet;

    /**
     * Copied from addressSelected in loadNearestPharmacy; a null coordinate leaves the previous
     * value in place.
     */
    double latitude = 0, longitude = 0;

    /**
     * Becomes true once the no-pharmacy mode is switched on in actionSwitchApotek, and false again
     * when the outlet list is shown.
     */
    boolean isDeleteApotek = false;
    boolean isFromLoginSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pilih_apotek_activity);
        DebugUtils.getInstance().v("onCreate: PilihApotikActivity");
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Pilih Apotek", true);

        textUserAddress = findViewById(R.id.checkout_address_activity_user_address);
        textUserName = findViewById(R.id.checkout_address_activity_text_user_name);
        addressLayout = findViewById(R.id.checkout_address_activity_address_layout);
        changeAddress = findViewById(R.id.checkout_address_activity_button_change_address);
        btnLanjutPilihApotek = findViewById(R.id.btn_pilih_apotek);
        listApotekRecycler = findViewById(R.id.list_apotek_recycler);
        layoutButtonContainer = findViewById(R.id.list_outlet_button_container);
        textCurrentLoc = findViewById(R.id.text_current_location);
        layoutCurrentLoc = findViewById(R.id.layout_current_loc);
        layoutSaveLoc = findViewById(R.id.layout_save_loc);
        layoutNonLogin = findViewById(R.id.layout_account_null);
        switchApotek = findViewById(R.id.switch_apotek);
        layoutApotek = findViewById(R.id.layout_list_apotek);
        textPilihApotek = findViewById(R.id.text_pilih_apotek);
        btnLanjutTanpaApotek = findViewById(R.id.btn_lanjut);

        //get Intent
        account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");

        // Gson parses the "{}" default into an Address with empty fields, not null, so the null
        // checks below only catch a stored JSON null.
        addressCurrent = new Gson().fromJson(PreferenceManager
                .INSTANCE
                .getString(this, "address_current", "{}"), Address.class);

        addressSelected = new Gson().fromJson(PreferenceManager
                .INSTANCE
                .getString(this, "address_selected", "{}"), Address.class);

        if (addressCurrent != null){
            // Falls back to a placeholder text when the stored address has no address string.
            textCurrentLoc.setText(addressCurrent.getAddressString() !=null
                    ? addressCurrent.getAddressString() : "Alamat tidak ditemukan");
        }
        textCurrentLoc.setSelected(true);

        // isCurrent() may be null; Boolean.TRUE.equals treats null as false, so an empty stored
        // address starts in saved-address mode.
        boolean isCurrentLocAddress = addressSelected != null && Boolean.TRUE.equals(addressSelected.isCurrent());
        isCurrentLoc = isCurrentLocAddress ? 1 : 0;
        initLayoutButtonAddress(isCurrentLocAddress);

        loadNearestPharmacy();

        listApotekAdapter = new ListApotekRecyclerAdapter(act(), listApotek);
        layoutListApotek = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listApotekRecycler.setLayoutManager(layoutListApotek);
        listApotekRecycler.setAdapter(listApotekAdapter);
        listApotekAdapter.setOnClick(this);

        // Switching to current-location mode makes the device address the query source and reloads
        // the outlets.
        layoutCurrentLoc.setOnClickListener(view -> {
            isCurrentLoc = 1;
            initLayoutButtonAddress(true);

            addressSelected = addressCurrent;

            loadNearestPharmacy();
        });

        // Saved-address mode uses addressChosen, which stays null until the address list or the
        // address picker sets it; in that case loadNearestPharmacy only shows a toast. Guests are
        // sent to login instead.
        layoutSaveLoc.setOnClickListener(view -> {
            isCurrentLoc = 0;
            initLayoutButtonAddress(false);

            addressSelected = addressChosen;

            if (account != null){
                loadNearestPharmacy();
            } else {
                actionLogin();
            }
        });

        // The current selection is passed along so the picker can mark it; the chosen address
        // returns under INDICATOR_INTENT_CHOOSE_ADDRESS.
        changeAddress.setOnClickListener(view-> {
            Intent intent = new Intent(act(), ListAddressActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
            intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", addressSelected);
            startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_ADDRESS);
        });

        // A ToggleButton has already flipped its state when the click listener runs, so
        // isChecked() is the new state.
        switchApotek.setOnClickListener(view -> {
            actionSwitchApotek(switchApotek.isChecked());
        });

        // Commits the outlet at apotekPosition, which is the last tapped row or 0 by default.
        // Nothing happens when the list is empty, so the user stays on this screen.
        btnLanjutPilihApotek.setOnClickListener(v-> {
            listApotekAdapter.notifyDataSetChanged();
            if (listApotek != null && !listApotek.isEmpty()) {
                listApotekAdapter.setLastCheckedPosition(apotekPosition);
                selectedApotekId = listApotek.get(apotekPosition).getId();
                selectedApotekName = listApotek.get(apotekPosition).getNamaApotek();
                selectedOutletCode = listApotek.get(apotekPosition).getOutletCode();
                selectedMasterBaru = listApotek.get(apotekPosition).getMasterBaru();
                jarakApotek = listApotek.get(apotekPosition).getDistanceApotek();
                // The previous pick is removed before inserting, so a new pick replaces the old
                // one instead of adding beside it.
                getDbHelper().deletePilihApotek();

                getDbHelper().insertPilihApotek(selectedApotekId, selectedApotekName,
                        selectedOutletCode, selectedMasterBaru,
                        listOutlet, jarakApotek, isCurrentLoc, "");
                // The address is saved before leaving, so the next visit starts from this address.
                selectedAddress();

                Intent intent = new Intent(act(), MenuActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                intent.putExtra("INDICATOR_EXTRA_IS_CURRENT_LOC", isCurrentLoc);
                // With CLEAR_TOP, an existing MenuActivity in the task is brought forward and the
                // activities above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Continues without an outlet: clears any stored pick and tells MenuActivity through
        // INDICATOR_DELETE_PILIH_APOTEK.
        btnLanjutTanpaApotek.setOnClickListener(v-> {
            getDbHelper().deletePilihApotek();

            selectedAddress();

            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            intent.putExtra("INDICATOR_DELETE_PILIH_APOTEK", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        // For a logged-in user the saved-address card is filled when the address list returns. A
        // guest gets the login prompt card right away.
        if (account != null) {
            initApiCall(INDICATOR_CALL_GET_ADDRESS_LIST);
        } else {
            initAddressSelected(addressSelected);
        }
    }

    /**
     * true gives the current-location card the selected background and the saved card the green
     * outline; false swaps them.
     */
    private void initLayoutButtonAddress(boolean bool){
        if (bool){
            layoutCurrentLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
            layoutSaveLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
        } else {
            layoutCurrentLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
            layoutSaveLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
        }
    }

    /**
     * With an account it shows the saved-address card and fills it from address; a null address
     * leaves the old text. Without an account it hides that card and shows a login prompt that
     * opens actionLogin.
     */
    private void initAddressSelected(Address address){
        if (account != null){
            layoutSaveLoc.setVisibility(View.VISIBLE);
            layoutNonLogin.setVisibility(View.GONE);
            if(address != null){
                textUserName.setText(address.getName() + " " +address.getLastName());
                textUserAddress.setText(address.getAddressString());
            }
        } else {
            layoutSaveLoc.setVisibility(View.GONE);
            layoutNonLogin.setVisibility(View.VISIBLE);

            layoutNonLogin.setOnClickListener(view -> actionLogin());
        }
    }

    /**
     * Shows the loading view and requests outlets near addressSelected. Loading is dismissed in
     * the success or fail branch for INDICATOR_CALL_GET_APOTEK_TERDEKAT. With no selected address
     * it only shows a toast and makes no request.
     */
    private void loadNearestPharmacy(){
        if (addressSelected != null){
            showLoading();
            if (addressSelected.getLatitude() != null) latitude = addressSelected.getLatitude();
            if (addressSelected.getLongitude() != null) longitude = addressSelected.getLongitude();
            addressDetail = addressSelected.getAddressString();

            initApiCall(INDICATOR_CALL_GET_APOTEK_TERDEKAT);
        } else {
            LayoutUtils.getInstance().customToast(this, "Belum ada alamat pilihan.");
        }
    }

    /**
     * Writes addressSelected as JSON under the key onCreate reads; a null address is stored as
     * JSON null.
     */
    private void selectedAddress() {
        PreferenceManager.INSTANCE.putString(this, "address_selected", new Gson().toJson(addressSelected));
    }

    //posisi alamat terpilih di daftar alamat akun, 0 jika tidak ada
    private int getAddressPosition() {
        // indexOf compares with Address.equals. When the selection is not in the list, indexOf
        // gives -1 and Math.max turns it into 0, the first address. addressList must already be
        // set.
        return Math.max(addressList.indexOf(addressSelected), 0);
    }

    /**
     * The extra tells LoginActivity it was opened to return a result; the account comes back under
     * INDICATOR_INTENT_LOGIN.
     */
    private void actionLogin(){
        Intent intent = new Intent(act(), LoginActivity.class);
        intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
        startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
    }

    @Override
    public void onItemClick(int pos, ListApotekRecyclerAdapter.ListApotekViewHolder holder) {
        apotekAddress = listApotek.get(pos);
        apotekPosition = pos;
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_ADDRESS_LIST:
                // A missing user id is sent as 0.
                return getApiService().getAddressList(account != null && account.getUserId() != null ? account.getUserId() : 0,
                        1, 0);
            case INDICATOR_CALL_GET_APOTEK_TERDEKAT:
                // Reads the coordinates straight from addressSelected, not from the latitude and
                // longitude fields.
                return getApiService().getListApotekTerdekat(addressSelected.getLatitude(), addressSelected.getLongitude());
            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_GET_ADDRESS_LIST:
                // requireNonNull throws if the response has no body. An empty list leaves
                // addressChosen as it was, and the card is then filled from that older value.
                Type type = new TypeToken<List<Address>>(){}.getType();
                addressList = AppUtils.getInstance()
                        .gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), type);
                if (!addressList.isEmpty()){
                    addressChosen = addressList.get(getAddressPosition());
                }
                initAddressSelected(addressChosen);
                break;
            case INDICATOR_CALL_GET_APOTEK_TERDEKAT:
                // The pick button is enabled only once an outlet response has arrived.
                dismissLoading();

                Log.i("List Apotek:", "Sukses");
                btnLanjutPilihApotek.setEnabled(true);

                listApotek.clear();
                Type typeListApotek = new TypeToken<List<Apotek>>(){}.getType();
                // The parsed "data" array is copied into a new list, and its rows are then rebuilt
                // into listApotek.
                List<Apotek> list = new ArrayList<>((List<Apotek>) AppUtils.getInstance().gsonFormatter()
                        .fromJson(Objects.requireNonNull(response.body()).get("data"), typeListApotek));

                listOutlet = response.body().get("collection").getAsString();
                if(!list.isEmpty()) {

                    // The stored outlet table is cleared only when new outlets exist, so an empty
                    // response keeps the earlier rows.
                    getDbHelper().deleteApotek();

                    // Each outlet is added to the shown list and also saved to the database with
                    // its id, name, outlet code and distance.
                    for (int i = 0; i < list.size(); i++){
                        listApotek.add(new Apotek(list.get(i).getId(),
                                list.get(i).getLatitude(),
                                list.get(i).getLongitude(),
                                list.get(i).getNamaApotek(),
                                list.get(i).getInfoApotek(),
                                list.get(i).getDistanceApotek(),
                                list.get(i).getOutletCode(),
                                list.get(i).getMasterBaru(),
                                list.get(i).getShiftKirim(),
                                list.get(i).getJamBuka(),
                                list.get(i).getJamTutup(),
                                list.get(i).getHariOperasional()));
                        getDbHelper().insertApotek(list.get(i).getId(),
                                list.get(i).getNamaApotek(),
                                list.get(i).getOutletCode(),
                                list.get(i).getDistanceApotek());
                    }

                    // The first outlet is preselected and the outlet mode is turned on, so
                    // pressing continue without tapping a row commits index 0.
                    if (listApotek != null && !listApotek.isEmpty()){
                        apotekPosition = 0;
                        listApotekAdapter.notifyDataSetChanged();
                        listApotekAdapter.setLastCheckedPosition(apotekPosition);

                        //default pilih outlet pertama di daftar
                        apotekAddress = listApotek.get(apotekPosition);
                        selectedApotekId = listApotek.get(apotekPosition).getId();
                        selectedApotekName = listApotek.get(apotekPosition).getNamaApotek();
                        selectedOutletCode = listApotek.get(apotekPosition).getOutletCode();
                        selectedMasterBaru = listApotek.get(apotekPosition).getMasterBaru();
                        jarakApotek = listApotek.get(apotekPosition).getDistanceApotek();

                        //default pilih in_outlet mode
                        actionSwitchApotek(true);
                    }

                }else {
                    // Refreshes the adapter so the cleared list is shown as empty.
                    listApotekAdapter.notifyDataSetChanged();
                    // When the shown address is this placeholder text, the dialog sends the user
                    // to ProfileActivity and closes this screen. Otherwise a dialog that cannot be
                    // dismissed without OK switches to no-pharmacy mode.
                    if (textUserAddress.getText().equals("Lengkapi alamat Anda, Other")){
                        new android.app.AlertDialog.Builder(this)
                                .setMessage(getString(R.string.warning_address))
                                .setPositiveButton(ContextCompat.getString(this, R.string.ok),(d, w)-> {
                                    startActivity(new Intent(act(), ProfileActivity.class));
                                    finish();
                                }).show();
                    }else {
                        new android.app.AlertDialog.Builder(this)
                                .setMessage("Farmasi Contoh belum tersedia di lokasi Anda, pesanan Kakak akan diproses menggunakan metode pengiriman reguler (3-7 Hari) :)")
                                .setPositiveButton(getString(R.string.ok), (d, w)->{
                                   actionSwitchApotek(false);
                                }).setCancelable(false).show();
                    }
                    break;
                }
                break;
            default:
                super.doOnApiCallSuccess(indicator, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // Both requests only dismiss the loading view. A failed address list leaves the card
        // unchanged, and a failed outlet call leaves the old list and button state.
        switch (indicator) {
            case INDICATOR_CALL_GET_ADDRESS_LIST:
            case INDICATOR_CALL_GET_APOTEK_TERDEKAT:
                dismissLoading();
                break;
            default:
                super.doOnApiCallFail(indicator, message);
                break;
        }
    }

    /**
     * true shows the outlet list and the pick button and hides continue-without; false does the
     * reverse. setChecked keeps the toggle in sync when this is called from code instead of a tap.
     */
    private void actionSwitchApotek(boolean bool){
        if (bool){
            isDeleteApotek = false;

            textPilihApotek.setVisibility(View.VISIBLE);
            btnLanjutPilihApotek.setVisibility(View.VISIBLE);
            layoutApotek.setVisibility(View.VISIBLE);
            switchApotek.setChecked(true);

            listApotekAdapter.setSwitchApotek("on");
            listApotekAdapter.notifyDataSetChanged();

            btnLanjutTanpaApotek.setVisibility(View.GONE);
        }else {
            // Turning the outlet mode off removes the stored pick right away, not only when
            // continuing.
            getDbHelper().deletePilihApotek();

            isDeleteApotek = true;

            textPilihApotek.setVisibility(View.GONE);
            btnLanjutPilihApotek.setVisibility(View.GONE);
            layoutApotek.setVisibility(View.GONE);
            switchApotek.setChecked(false);

            listApotekAdapter.setSwitchApotek("off");
            listApotekAdapter.notifyDataSetChanged();

            btnLanjutTanpaApotek.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the screen keeps its current state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INDICATOR_INTENT_CHOOSE_ADDRESS:
                    // A RESULT_OK result is expected to carry an Intent, since data is read
                    // without a null check.
                    addressSelected = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED");
                    if (addressSelected != null && account != null) {
                        // The account is rebuilt with the chosen address's location and contact
                        // fields, while identity fields stay from the old account. A null
                        // coordinate becomes 0.
                        account = new Account(account.getUserId() != null ? account.getUserId() : 0,
                                account.getUsername(),
                                account.getPassword(),
                                addressSelected.getCountryId(),
                                addressSelected.getProvinceId(),
                                addressSelected.getCityId(),
                                addressSelected.getDistrictId(),
                                addressSelected.getVillageId(),
                                addressSelected.getVillage(),
                                addressSelected.getZipCode(),
                                addressSelected.getLatitude() != null ? addressSelected.getLatitude() : 0,
                                addressSelected.getLongitude() != null ? addressSelected.getLongitude() : 0,
                                addressSelected.getPrefix(),
                                addressSelected.getName(),
                                addressSelected.getLastName(),
                                account.getGender(),
                                addressSelected.getAddress(),
                                addressSelected.getMobilePhone(),
                                account.getMobilePhoneVerified(),
                                account.getBirthDate(),
                                account.getReferralCode(),
                                addressSelected.getAddressString(),
                                null,
                                account.isActive());
                    }
                    // A picked address always means saved-address mode. The same address becomes
                    // addressChosen so the card shows it, and the outlets are reloaded for it.
                    isCurrentLoc = 0;
                    initAddressSelected(addressChosen = addressSelected);
                    initLayoutButtonAddress(false);
                    loadNearestPharmacy();

                    break;
                case INDICATOR_INTENT_LOGIN:
                    // The returned account is stored as logged in, and the address list is
                    // requested to fill the saved card. Outlets are not reloaded here; that waits
                    // until the user taps a location card.
                    isFromLoginSuccess = true;
                    account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
                    getDbHelper().setLogin(account);

                    initApiCall(INDICATOR_CALL_GET_ADDRESS_LIST);
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back commits through whichever continue button is visible, so leaving the screen takes
        // the same path as pressing that button. The screen only finishes when neither button is
        // showing.
        if (btnLanjutPilihApotek.getVisibility() == View.VISIBLE) {
            btnLanjutPilihApotek.performClick();
        }else if (btnLanjutTanpaApotek.getVisibility() == View.VISIBLE) {
            btnLanjutTanpaApotek.performClick();
        }else {
            finish();
        }
    }
}
