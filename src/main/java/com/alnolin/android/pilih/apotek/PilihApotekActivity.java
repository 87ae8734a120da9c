/*
 * Lets a user pick a nearby pharmacy (Apotek) and returns the choice to MenuActivity. onCreate
 * binds the views, reads the logged-in account from the local database and calls getLocation,
 * which reverse-geocodes the device's last known fix. Logged-out users search from that fix.
 * Logged-in users first load their profile, whose success handler sets the search point, wires the
 * current-location and saved-location options, and requests the nearest pharmacies. The fields
 * latitude, longitude, address and isCurrentLoc form the search point: several listeners write it,
 * getCall reads it, and the pick button stores it with the selection. apotekPosition is set by row
 * taps and read when a list arrives and when the user confirms.
 */
package com.alnolin.android.pilih.apotek;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.account.profil.ProfilActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class PilihApotekActivity extends MapSupportedActivity implements ListApotekRecyclerAdapter.OnItemClicked {

    /**
     * Key under which the address picker's result intent carries the chosen CheckoutAddress;
     * onActivityResult reads it.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_SELECTED_ID_APOTEK = "INDICATOR_EXTRA_SELECTED_ID_APOTEK";
    /**
     * Read once in onCreate as the initial selectedApotek; any loaded list that is not empty
     * overwrites it.
     */
    public static final String INDICATOR_EXTRA_SELECTED_APOTEK = "INDICATOR_EXTRA_SELECTED_APOTEK";
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";

    /**
     * Request code for ListAddressActivity; onActivityResult handles a result only when both this
     * code and RESULT_OK match.
     */
    public final int INDICATOR_INTENT_CHOOSE_ADDRESS = 8;

    public Account account;
    /**
     * apotekAddress always holds the list entry at apotekPosition; both onItemClick and each
     * successful list load update it.
     */
    public Apotek apotek, apotekAddress;
    public ListApotekRecyclerAdapter listApotekAdapter;
    public CheckoutAddress userAddress;
    public LinearLayoutManager layoutListApotek;

    public CheckoutAddress checkoutAddress;
    public TextView textUserName, textUserAddress, apotekJamBuka, apotekTutup, textCurrentLoc;
    public Button btnPilihApotek, btnLanjut;
    public LinearLayout addressLayout, layoutButtonContainer;
    public LinearLayout layoutApotek;
    public ImageView changeAddress;
    public RelativeLayout progressBar, layoutCurrentLoc, layoutSaveLoc, layoutNonLogin;
    public ToggleButton switchApotek;
    public TextView textPilihApotek;
    public RecyclerView listApotekRecycler;
    public List<String> outlets;
    /**
     * addressString holds the first address line from reverse geocoding the device location; it
     * stays null if geocoding fails or finds nothing.
     */
    public String selectedOutlet, addressString;
    /**
     * These flags are strings compared with equals("true"); listOutlet keeps the response's
     * "collection" value, which is stored with the pick.
     */
    public String fromPilihApotek, fromDeleteApotek, address, isDeleteApotek, listOutlet;

    /**
     * Indicator for the nearest-pharmacy request; getCall, doOnApiCallSuccess and
     * doOnApiCallFinish each branch on it.
     */
    public final int INDICATOR_CALL_DATA_APOTEK_TERDEKAT = 1;
    /**
     * In the shown code this is used only as a permission request code in getLocation, and
     * onRequestPermissionsResult reacts only to REQUEST_LOCATION.
     */
    public final int INDICATOR_CALL_PRODUCT_APOTEK_PILIHAN = 3;
    public String selectedApotek;
    /**
     * isCurrentLoc is 1 when the search point is the device location and 0 when it is a saved
     * address; it travels with the pick to the database and MenuActivity.
     */
    public int selectedIdApotek, selectedMasterBaru, isCurrentLoc;
    public double jarakApotek;
    /**
     * Backs the recycler adapter; it is cleared and refilled in place on each load, then the
     * adapter is notified.
     */
    public List<Apotek> listApotek = new ArrayList<>();
    public boolean isEmptyAddress = false;
    /**
     * addressPosition goes to and comes back from the address picker. apotekPosition is the chosen
     * row index, reset to 0 when a new list is too short for it.
     */
    public int addressPosition = 0, outletPosition = 0, apotekPosition = 0;
    public LocationManager mLocationManager;
    /**
     * latitude and longitude are the search point that getCall sends; they must be set before
     * initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT).
     */
    public double latitude;
    public double longitude;
    /**
     * currentLat and currentLong are the last device fix; they stay 0.0 until getLastLocation
     * delivers a non-null location.
     */
    public double currentLat;
    public double currentLong;
    public String switchApotekTerdekat = "on";
    /**
     * Provides access to the Fused Location Provider API.
     */
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code for the location permission prompt; a grant under this code makes
     * onRequestPermissionsResult retry getLocation.
     */
    public static final int REQUEST_LOCATION = 1;
    /**
     * Indicator for the profile request; getCall returns the profile call only when an account is
     * logged in, and onCreate issues it only in that case.
     */
    public static final int INDICATOR_CALL_LOAD = 2;
    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap; "Yes" opens the system
     * location settings screen and "No" just closes it.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Prompts for permission only when neither fine nor coarse location is granted, then returns;
     * a grant comes back through onRequestPermissionsResult, which calls this method again. With a
     * permission in place, it asks for the cached location asynchronously.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        /**
         * cek sudah dipermit atau masih. kalau belum permit, permit ke user
         */
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
            return;
        }

        // Binding the listener to the activity ties the callback to its lifecycle. A null
        // location, meaning no cached fix, leaves every field unchanged, so a logged-out user gets
        // no list in that case.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            DebugUtils.getInstance().v(getTag(), "last location " + location);
            if (location != null) {
                // Requests at most one address and uses only its first line for the label and
                // addressString.
                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                currentLat = location.getLatitude();
                currentLong = location.getLongitude();
                try {
                    List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (listAddresses != null && !listAddresses.isEmpty()) {
                        String stringAddress = listAddresses.get(0).getAddressLine(0);

                        addressString = stringAddress;
                        textCurrentLoc.setText(stringAddress);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A logged-out user searches straight from the device location. A logged-in
                // user searches here again only when the current location is already the
                // chosen search point.
                if(account == null || isCurrentLoc == 1) {
                    // Only logged-in users get address copied from the geocoded line; for
                    // logged-out users, address keeps whatever value it had.
                    if (account != null) {
                        address = addressString;
                    }
                    latitude = currentLat;
                    longitude = currentLong;
                    initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                }

            }
        });

        // This block runs straight after the asynchronous request above is registered, without
        // waiting for its result.
        try {
            if (ContextCompat.checkSelfPermission(act(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.READ_PHONE_STATE}, INDICATOR_CALL_PRODUCT_APOTEK_PILIHAN);
                return;
            }

            LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
            mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_NO_POWER);
            mLocationRequestHighAccuracy.setExpirationDuration(60000);

            FusedLocationProviderClient locationProviderClient = LocationServices
                    .getFusedLocationProviderClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a grant for REQUEST_LOCATION retries. A denial, or any other request code, leaves the
     * screen without a device-based search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    /**
     * Only logs the latitude of each update; it never changes the search point.
     */
    public final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            double latitude = location.getLatitude();
            double longtitude = location.getLongitude();
            DebugUtils.getInstance().v("latitude:" + latitude);
        }
    };
    /**
     * For the nearest-pharmacy call, this hides both the shared loading indicator and the progress
     * overlay that the location options show before reloading. Every other call uses the base
     * handling.
     */
    @Override
    public void doOnApiCallFinish(final int indicatorApiCall) {
        if(indicatorApiCall == INDICATOR_CALL_DATA_APOTEK_TERDEKAT){
            dismissLoading();
            progressBar.setVisibility(View.GONE);
        } else {
            super.doOnApiCallFinish(indicatorApiCall);
        }
    }
    /**
     * Handles two requests. A profile load refreshes the account, sets the search point and wires
     * the location options, then always requests the nearest list. A nearest-list load fills the
     * list and preselects a row, or shows a dialog when the list is empty.
     */
    @Override
    public void doOnApiCallSuccess(final int indicatorApiCall, final Response<JsonObject> response) {

        if (indicatorApiCall == INDICATOR_CALL_LOAD) {
            try {
                // The ID and decrypted password are captured before the account is replaced by the
                // server profile and are copied back onto the new object, so those local values
                // survive the swap.
                int accountID = account.getID();
                String password = account.getPasswordDecrypted();

                JsonObject dataAccount = response.body().get("data").getAsJsonObject();

                account = AppUtils.getInstance().gsonFormatter().fromJson(dataAccount, Account.class);
                account.setID(accountID);
                account.setPassword(password);

                // Saved addresses for this account come from the local database. When any exist,
                // only the first row is used.
                List<UserAddress> dataAddress = getDbHelper().getUserAddress(account.getID());
                if (account != null) {
                    if (dataAddress.size() > 0) {
                        // The first and last names are joined with no separator, so "Ana" and
                        // "Lee" display as "AnaLee".
                        String name = dataAddress.get(0).getName() + dataAddress.get(0).getLastName();
                        String fullAddress = dataAddress.get(0).getAddressNote();
                        double lat = dataAddress.get(0).getLatitude();
                        double lon = dataAddress.get(0).getLongitude();

                        textUserName.setText(name);
                        textUserAddress.setText(fullAddress);
                        // Even when a saved address exists, the first search uses the device fix
                        // with isCurrentLoc 1. If the fix has not arrived yet, currentLat and
                        // currentLong are still 0.0 and the search runs at (0.0, 0.0).
                        latitude = currentLat;
                        longitude = currentLong;
                        isCurrentLoc = 1;
                        address = addressString;

                        // Tapping the current-location option deletes the stored user address,
                        // highlights this option and reloads from the device fix.
                        layoutCurrentLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                getDbHelper().deleteAddress();
                                isCurrentLoc = 1;
                                latitude = currentLat;
                                longitude = currentLong;
                                address = addressString;
                                layoutCurrentLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                                layoutSaveLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                                progressBar.setVisibility(View.VISIBLE);
                                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                            }
                        });

                        // lat, lon and fullAddress are locals captured when the profile loads, so
                        // this listener always searches from that snapshot.
                        layoutSaveLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                isCurrentLoc = 0;
                                latitude = lat;
                                longitude = lon;
                                address = fullAddress;
                                layoutSaveLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                                layoutCurrentLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                                progressBar.setVisibility(View.VISIBLE);
                                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                            }
                        });
                    } else {
                        // With no saved address rows, the labels fall back to the profile's own
                        // name and address. The saved option below reads coordinates from account
                        // each time it is tapped.
                        textUserName.setText(account.getFullName());
                        textUserAddress.setText(account.getAddressString());
                        latitude = currentLat;
                        longitude = currentLong;
                        isCurrentLoc = 1;
                        address = addressString;
                        DebugUtils.getInstance().v("is current loc:" + isCurrentLoc);

                        layoutCurrentLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                getDbHelper().deleteAddress();
                                isCurrentLoc = 1;
                                DebugUtils.getInstance().v("is current loc:" + isCurrentLoc);
                                latitude = currentLat;
                                longitude = currentLong;
                                address = addressString;
                                layoutCurrentLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                                layoutSaveLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                                progressBar.setVisibility(View.VISIBLE);
                                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                            }
                        });

                        layoutSaveLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                isCurrentLoc = 0;
                                DebugUtils.getInstance().v("is current loc:" + isCurrentLoc);
                                latitude = account.getLatitude();
                                longitude = account.getLongitude();
                                address = account.getAddressString();
                                layoutSaveLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                                layoutCurrentLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                                progressBar.setVisibility(View.VISIBLE);
                                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                            }
                        });

                    }
                }

            } catch (Exception e) {
                // Any failure while parsing or wiring is swallowed here, and execution still falls
                // through to the nearest-list request.
                String error = e.getMessage();
            }
            // This runs however the block above ended. If the device fix later arrives while
            // isCurrentLoc is 1, getLocation's callback issues a second nearest request as well.
            initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);

        } else if(indicatorApiCall == INDICATOR_CALL_DATA_APOTEK_TERDEKAT){
            // Re-enables the pick button, which the empty-result dialog disables.
            btnPilihApotek.setEnabled(true);
            listApotek.clear();
            // The response must contain a "data" array of pharmacies and a "collection" string;
            // listOutlet keeps that string for insertPilihApotek.
            JsonObject jsonObject = response.body();
            List<Apotek> dataApotek = AppUtils.getInstance().gsonFormatter().
                    fromJson(jsonObject.get("data"), new TypeToken<List<Apotek>>() {
                    }.getType());
            listOutlet = jsonObject.get("collection").getAsString();

            // When the list is not empty, the local pharmacy table is emptied and refilled row by
            // row alongside the in-memory list.
            if(dataApotek.size() > 0) {
                btnPilihApotek.setVisibility(View.VISIBLE);
                getDbHelper().deleteApotek();
                for (int i = 0; i < dataApotek.size(); i++) {
                    // Each entry is copied field by field into a new Apotek with the twelve values
                    // the adapter and selection code read.
                    listApotek.add(new Apotek(dataApotek.get(i).getId(),
                            dataApotek.get(i).getLatitude(), dataApotek.get(i).getLongitude(), dataApotek.get(i).getNamaApotek(),
                            dataApotek.get(i).getInfoApotek(), dataApotek.get(i).getDistanceApotek(), dataApotek.get(i).getOutletCode(),
                            dataApotek.get(i).getMasterBaru(), dataApotek.get(i).getShiftKirim(), dataApotek.get(i).getJamBuka(),
                            dataApotek.get(i).getJamTutup(), dataApotek.get(i).getHariOperasional()));

                    getDbHelper().insertApotek(dataApotek.get(i).getId(), dataApotek.get(i).getNamaApotek(),
                            dataApotek.get(i).getOutletCode(), dataApotek.get(i).getDistanceApotek()
                    );
                }
                listApotekAdapter.notifyDataSetChanged();
                // Keeps the earlier selection when it still fits. For example, a previous index of
                // 4 with a new list of 3 resets to row 0.
                if (apotekPosition >= listApotek.size()) {
                    apotekPosition = 0;
                }
                // Preselects the row and caches its id, name, outlet code, master flag and
                // distance, so the pick button and MenuActivity have values even without a tap.
                listApotekAdapter.setLastCheckedPosition(apotekPosition);
                apotekAddress = listApotek.get(apotekPosition);
                selectedIdApotek = listApotek.get(apotekPosition).getId();
                selectedApotek = listApotek.get(apotekPosition).getNamaApotek();
                selectedOutlet = listApotek.get(apotekPosition).getOutletCode();
                selectedMasterBaru = listApotek.get(apotekPosition).getMasterBaru();
                jarakApotek = listApotek.get(apotekPosition).getDistanceApotek();
            } else {
                // For an empty result, if the address label shows the fixed incomplete-profile
                // text, the dialog sends the user to ProfilActivity and finishes this screen.
                // Otherwise, the second dialog clears any stored pick and hides the pick button.
                if (textUserAddress.getText().equals("Lengkapi alamat Anda, Other")) {
                    new AlertDialog.Builder(this)
                            .setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu")
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(act(), ProfilActivity.class));
                                    finish();
                                }
                            }).show();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("Apotek K24 belum tersedia di lokasi Anda")
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getDbHelper().deletePilihApotek();
                                    btnPilihApotek.setEnabled(false);
                                    btnPilihApotek.setVisibility(View.GONE);
                                }
                            }).setCancelable(false).show();
                }
            }
        } else {
            super.doOnApiCallSuccess(indicatorApiCall, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorApiCall) {
        if(indicatorApiCall == INDICATOR_CALL_LOAD) {
            if(account!=null) {
                return getApiService().profil(account.getID());
            } else return super.getCall(indicatorApiCall);
        } else if(indicatorApiCall == INDICATOR_CALL_DATA_APOTEK_TERDEKAT) {
            return getApiService().getListApotekTerdekat(latitude, longitude);
        } else {
            return super.getCall(indicatorApiCall);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_CHOOSE_ADDRESS && resultCode == RESULT_OK) {

            userAddress = data.getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS);
            // The returned position is sent back to the picker the next time it opens; the outlet
            // position starts over at 0.
            addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
            outletPosition = 0;

            getDbHelper().deleteAddress();

            getDbHelper().insertUserAddress(userAddress.getPrefix(),
                    account.getID(),
                    userAddress.getName(),
                    userAddress.getLastName(),
                    userAddress.getMobilePhone(),
                    userAddress.getCountryId(),
                    userAddress.getProvinceId(),
                    userAddress.getCityId(),
                    userAddress.getDistrictId(),
                    userAddress.getVillageId(),
                    userAddress.getAddressString(act()),
                    userAddress.getZipCode(act()),
                    userAddress.getLatitude(),
                    userAddress.getLongitude(),
                    userAddress.getAddressDetail());

            // When a pharmacy name is already stored, the labels are read back from the database
            // row just inserted. Otherwise, they come straight from the returned CheckoutAddress.
            if (getDbHelper().getApotekName() != null) {
                List<UserAddress> dataAddress = getDbHelper().getUserAddress(account.getID());
                String name = dataAddress.get(0).getName() + dataAddress.get(0).getLastName();
                String fullAddress = dataAddress.get(0).getAddressNote();
                double lat = dataAddress.get(0).getLatitude();
                double lon = dataAddress.get(0).getLongitude();
                textUserName.setText(name);
                textUserAddress.setText(fullAddress);
                latitude = lat;
                longitude = lon;
                isCurrentLoc = 0;
                address = fullAddress;

                // Replaces the saved-location listener set during the profile load, so that option
                // now searches from the newly chosen address.
                layoutSaveLoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        latitude = lat;
                        longitude = lon;
                        isCurrentLoc = 0;
                        address = fullAddress;
                        layoutSaveLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                        layoutCurrentLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                        progressBar.setVisibility(View.VISIBLE);
                        initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
            } else {
                textUserName.setText(userAddress.getName());
                textUserAddress.setText(userAddress.getAddressString(PilihApotekActivity.this));
                latitude = userAddress.getLatitude();
                longitude = userAddress.getLongitude();
                isCurrentLoc = 0;
                address = userAddress.getAddressString(act());
                // Unlike the branch above, this listener reads the userAddress field at tap time,
                // so a later address pick also changes what it uses.
                layoutSaveLoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        latitude = userAddress.getLatitude();
                        longitude = userAddress.getLongitude();
                        isCurrentLoc = 0;
                        address = userAddress.getAddressString(act());
                        layoutSaveLoc.setBackgroundResource(R.drawable.button_pilih_apotek);
                        layoutCurrentLoc.setBackgroundResource(R.drawable.borderline_rounded_green);
                        progressBar.setVisibility(View.VISIBLE);
                        initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                    }
                });
                progressBar.setVisibility(View.VISIBLE);
                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isDeleteApotek != null && isDeleteApotek.equals("true")) {
            fromDeleteApotek = "true";
        }
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.putExtra("INDICATOR_FROM_PILIH_APOTEK", "false");
        intent.putExtra("INDICATOR_DELETE_PILIH_APOTEK", fromDeleteApotek);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pilih_apotek_activity);
        DebugUtils.getInstance().v("onCreate: PilihApotikActivity");
        account = getDbHelper().getLoggedinAccount();

        selectedApotek = getIntent().getStringExtra(INDICATOR_EXTRA_SELECTED_APOTEK);

        Toolbar toolbar = findViewById(R.id.list_outlet_activity_toolbar);
        textUserAddress = findViewById(R.id.checkout_address_activity_user_address);
        textUserName = findViewById(R.id.checkout_address_activity_text_user_name);
        addressLayout = findViewById(R.id.checkout_address_activity_address_layout);
        changeAddress = findViewById(R.id.checkout_address_activity_button_change_address);
        btnPilihApotek = findViewById(R.id.btn_pilih_apotek);
        listApotekRecycler = findViewById(R.id.list_apotek_recycler);
        layoutButtonContainer = findViewById(R.id.list_outlet_button_container);
        progressBar = findViewById(R.id.progress_pilih_apotek);
        textCurrentLoc = findViewById(R.id.text_current_location);
        layoutCurrentLoc = findViewById(R.id.layout_current_loc);
        layoutSaveLoc = findViewById(R.id.layout_save_loc);
        layoutNonLogin = findViewById(R.id.layout_account_null);
        switchApotek = findViewById(R.id.switch_apotek);
        layoutApotek = findViewById(R.id.layout_list_apotek);
        textPilihApotek = findViewById(R.id.text_pilih_apotek);
        btnLanjut = findViewById(R.id.btn_lanjut);

        initToolbar(toolbar, "Pilih Apotek");

        // The activity registers as the adapter's click callback, so row taps reach onItemClick.
        listApotekAdapter = new ListApotekRecyclerAdapter(act(), listApotek);
        layoutListApotek = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listApotekRecycler.setLayoutManager(layoutListApotek);
        listApotekRecycler.setAdapter(listApotekAdapter);

        listApotekAdapter.setOnClick(this);

        DebugUtils.getInstance().v("Address" + textUserAddress);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        getLocation();
        // With isEmptyAddress at its default of false, this opens ListAddressActivity for a result
        // at the current addressPosition. When the flag is true, it opens the map flow instead.
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isEmptyAddress) {
                    initMapActivity();
                } else {
                    Intent myIntent = new Intent(act(), ListAddressActivity.class);
                    myIntent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    myIntent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(myIntent, INDICATOR_INTENT_CHOOSE_ADDRESS);
                }
            }
        });

        // Logged-in users trigger the profile load and see the saved-location option. Logged-out
        // users see a login prompt, and their search waits for the device fix in getLocation.
        if (account != null) {
            initApiCall(INDICATOR_CALL_LOAD);
            layoutSaveLoc.setVisibility(View.VISIBLE);
        } else {
            layoutNonLogin.setVisibility(View.VISIBLE);
            layoutNonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Turning the switch off deletes the stored pick and sets isDeleteApotek, so the continue
        // button and back navigation tell MenuActivity. It also swaps the pick button for the
        // continue button; turning it on swaps them back.
        switchApotek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (switchApotek.isChecked()) {
                    DebugUtils.getInstance().v("Swicth ON");
                    listApotekAdapter.setSwitchApotek("on");
                    listApotekAdapter.notifyDataSetChanged();
                    textPilihApotek.setTextColor(Color.parseColor("#333333"));
                    layoutApotek.setBackgroundResource(R.color.colorPrimaryWhite);
                    btnPilihApotek.setBackgroundResource(R.drawable.border_rounded_green);
                    btnLanjut.setVisibility(View.GONE);
                    btnPilihApotek.setVisibility(View.VISIBLE);
                } else {
                    DebugUtils.getInstance().v("Swicth OFF");
                    listApotekAdapter.setSwitchApotek("off");
                    listApotekAdapter.notifyDataSetChanged();
                    getDbHelper().deletePilihApotek();
                    isDeleteApotek = "true";
                    textPilihApotek.setTextColor(Color.parseColor("#D6D6D6"));
                    layoutApotek.setBackgroundResource(R.color.colorPrimaryGray);
                    btnPilihApotek.setBackgroundResource(R.drawable.background_line_gray_2);
                    btnLanjut.setVisibility(View.VISIBLE);
                    btnPilihApotek.setVisibility(View.GONE);

                }
            }
        });

        // Does nothing on an empty list. Otherwise, it uses apotekPosition from a tap or from the
        // last load, replaces the stored pick (delete then insert) together with the search point,
        // and sends MenuActivity the location extras.
        btnPilihApotek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DebugUtils.getInstance().v("is current:" + isCurrentLoc);
                DebugUtils.getInstance().v("address current:" + address);
                listApotekAdapter.notifyDataSetChanged();
                if (listApotek.size() > 0) {
                    listApotekAdapter.setLastCheckedPosition(apotekPosition);
                    selectedIdApotek = listApotek.get(apotekPosition).getId();
                    selectedApotek = listApotek.get(apotekPosition).getNamaApotek();
                    selectedOutlet = listApotek.get(apotekPosition).getOutletCode();
                    selectedMasterBaru = listApotek.get(apotekPosition).getMasterBaru();
                    jarakApotek = listApotek.get(apotekPosition).getDistanceApotek();
                    getDbHelper().deletePilihApotek();
                    getDbHelper().insertPilihApotek(selectedIdApotek, selectedApotek, selectedOutlet, selectedMasterBaru,
                            listOutlet, jarakApotek, isCurrentLoc, address);
                    fromPilihApotek = "true";

                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("INDICATOR_FROM_PILIH_APOTEK", fromPilihApotek);
                    intent.putExtra("INDICATOR_EXTRA_IS_CURRENT_LOC", isCurrentLoc);
                    intent.putExtra("INDICATOR_ADDRESS_PILIH_APOTEK", address);
                    intent.putExtra("INDICATOR_LONGITUDE_PILIH_APOTEK", longitude);
                    intent.putExtra("INDICATOR_LATITUDE_PILIH_APOTEK", latitude);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PilihApotekActivity.this.startActivity(intent);
                }
            }
        });

        // Continues without choosing a pharmacy, passing only the delete flag and the current
        // address.
        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isDeleteApotek != null && isDeleteApotek.equals("true")) {
                    fromDeleteApotek = "true";
                }

                Intent intent = new Intent(act(), MenuActivity.class);
                intent.putExtra("INDICATOR_DELETE_PILIH_APOTEK", fromDeleteApotek);
                intent.putExtra("INDICATOR_ADDRESS_PILIH_APOTEK", address);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PilihApotekActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, ListApotekRecyclerAdapter.ListApotekViewHolder viewHolder) {
        apotekAddress = listApotek.get(position);
        apotekPosition = position;
    }
}
