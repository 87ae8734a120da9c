/*
 * Lets the user choose a checkout address and hands the choice back to the screen that opened it.
 * On creation it reloads the account profile from the server and stores it as the login. It then
 * loads the account's address list: the profile's own address goes first, and each server address
 * follows marked as other. Clicking an item only records the choice. The save button, or a
 * confirmed back press, updates the local database and returns the address, its id and its list
 * position in the result intent. New addresses come from the inherited map flow and are saved to
 * the server, or are handed straight back when the profile has no address and the resep flag is
 * set; results from the edit and add screens update the list in place.
 */
package com.alnolin.android.transaction.checkout.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ListAddressActivity extends MapSupportedActivity implements ListAddressRecyclerAdapter.OnItemClicked{
    /**
     * Call-type codes given to initApiCall and dispatched in getCall and doOnApiCallSuccess; at
     * start-up code 4 runs first and its success starts code 1.
     */
    public static final int INDICATOR_CALL_LOAD_DATA_ADDRESS = 1;
    /**
     * Request codes matched in onActivityResult for results coming back from the edit and add
     * screens.
     */
    public static final int INDICATOR_INTENT_EDIT = 2;
    public static final int INDICATOR_INTENT_ADD = 3;
    public static final int INDICATOR_CALL_LOAD = 4;
    public static final int INDICATOR_CALL_SAVE_ADDRESS = 5;
    /**
     * Intent extra keys; the checkout address and the address position are written back into the
     * incoming intent as the result.
     */
    public static final String INDICATOR_EXTRA_ACCOUNT = "INDICATOR_EXTRA_ACCOUNT";
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_USER_ADDRESS = "INDICATOR_EXTRA_USER_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_ADDRESS_POSITION = "INDICATOR_EXTRA_ADDRESS_POSITION";
    public static final String INDICATOR_EXTRA_RECYCLER_POSITION = "INDICATOR_EXTRA_RECYCLER_POSITION";
    public static final String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
    public Toolbar toolbar;
    public ImageView buttonAddAddress;
    public MenuItem menuItemAdd;
    public Account account;
    public Button saveButton;
    /**
     * Backing list shared with the adapter, so each change to it is followed by an adapter
     * notification; after a first load, index 0 holds the profile's own address.
     */
    public List<CheckoutAddress> listAddress = new ArrayList<>();
    public RecyclerView listAddressRecycler;
    public LinearLayoutManager layoutListAddress;
    public ListAddressRecyclerAdapter listAddressAdapter;
    /**
     * Map-flow values copied in onMapProcessSuccess; the id and zip fields are what the
     * save-address call sends.
     */
    public String saveAddressNote;
    public String saveCountryId;
    public String saveZipCode;
    public String saveProvinceId;
    public String saveDistrictId;
    public String saveCityId;
    public String saveVillageId;
    public CheckoutAddress userAddress;
    /**
     * Coordinates of the map pick, sent with the save-address call.
     */
    public double longitude;
    public double latitude;
    /**
     * The province, city, district, village and zip fields are filled from the incoming intent
     * when the profile has no address, then forwarded to the profile editor.
     */
    public String extraCountry;
    public String extraProvince;
    public String extraDistrict;
    public String extraCity;
    public String extraVillage;
    public String extraZipCode;
    /**
     * Index of the selected entry in listAddress; it starts from the caller's extra (default 0),
     * is changed by clicks and adds, and is returned with the result.
     */
    public int addressPosition;
    /**
     * Together with hasAddress being false, this makes a finished map pick go straight back to the
     * caller instead of being saved.
     */
    public boolean fromResep = false;
    /**
     * Set to false only when the profile still carries the placeholder address note.
     */
    public boolean hasAddress = true;

    /**
     * The current selection. It stays null until a load, a click, an edit or an add sets it, and
     * the save button does nothing while it is null.
     */
    public CheckoutAddress checkoutAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_address_activity);
        DebugUtils.getInstance().v("Create ListAddressActivity");

        //setting view
        listAddressRecycler = findViewById(R.id.list_address_recycler);
        saveButton = findViewById(R.id.list_address_button);
        toolbar = findViewById(R.id.list_address_toolbar);
        buttonAddAddress = findViewById(R.id.button_add_address);

        //setting toolbar
        initToolbar(toolbar,"Pilih Alamat");

        account = getIntent().getParcelableExtra(INDICATOR_EXTRA_ACCOUNT);
        addressPosition = getIntent().getIntExtra(INDICATOR_EXTRA_ADDRESS_POSITION,0);
        fromResep = getIntentExtra(INDICATOR_EXTRA_RESEP,Boolean.class);

        userAddress = getIntent().getParcelableExtra(INDICATOR_EXTRA_USER_ADDRESS);

        // The adapter gets the same list object, so later edits to listAddress show up once the
        // adapter is notified.
        listAddressAdapter = new ListAddressRecyclerAdapter(act(),listAddress);
        layoutListAddress = new LinearLayoutManager(this);
        layoutListAddress.setOrientation(LinearLayoutManager.VERTICAL);
        listAddressRecycler.setLayoutManager(layoutListAddress);
        listAddressRecycler.setAdapter(listAddressAdapter);
        listAddressAdapter.setOnClick(this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a selection, the account's stored addresses are deleted first when any
                // exist, and the current-location flag is updated in both cases.
                if (checkoutAddress != null) {
                    if (getDbHelper().getUserAddress(account.getID()).size() > 0) {
                        getDbHelper().deleteAddress();
                        getDbHelper().updateIsCurrentLoc();
                    } else {
                        getDbHelper().updateIsCurrentLoc();
                    }
                    DebugUtils.getInstance().v("Checkout Address Id:" + checkoutAddress.getId());
                    // The note key carries the address id, not note text.
                    getIntent().putExtra("INDICATOR_EXTRA_ADDRESS_NOTE", checkoutAddress.getId());
                    getIntent().putExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS,checkoutAddress);
                    getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION,addressPosition);
                    // The result reuses the intent that started this screen, so the caller gets
                    // back its own extras plus these.
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });

        buttonAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any stored temporary coordinates before the inherited map flow starts.
                getDbHelper().deleteTempLatLong();
                initMapActivity();
            }
        });

        // Starts the chain: the profile load, whose success requests the address list.
        initApiCall(INDICATOR_CALL_LOAD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the entry at the returned position (default 0) and selects it; a one-item list
        // gets a full refresh instead of a single-item change.
        if (requestCode == INDICATOR_INTENT_EDIT) {
            if (resultCode == RESULT_OK) {
                CheckoutAddress address = data.getParcelableExtra(INDICATOR_EXTRA_ADDRESS);
                int position = data.getIntExtra(INDICATOR_EXTRA_RECYCLER_POSITION, 0);
                if (listAddress.size() > 1) {
                    listAddress.set(position, address);
                    listAddressAdapter.notifyItemChanged(position);
                } else {
                    listAddress.set(position, address);
                    listAddressAdapter.notifyDataSetChanged();
                }
                checkoutAddress = address;
                Toast.makeText(this, "Berhasil mengubah alamat", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == INDICATOR_INTENT_ADD) {
            if (resultCode == RESULT_OK) {
                CheckoutAddress address = data.getParcelableExtra(INDICATOR_EXTRA_ADDRESS);
                // Example: a 2-item list gets the address at 0 (3 items, 0 checked); a 4-item list
                // first drops its last entry, then inserts at 0; a 5-item list inserts at 1 and
                // keeps 1 checked.
                if (listAddress.size() > 1) {
                    checkoutAddress = address;
                    int position = 1;
                    addressPosition = position;
                    int newPos = listAddress.size() - 1;
                    // Only a four-item list is trimmed; its last entry is removed, leaving three.
                    if (listAddress.size() == 4) {
                        listAddress.remove(newPos);
                        listAddressAdapter.notifyItemRemoved(newPos);
                        listAddressAdapter.notifyItemRangeChanged(newPos, listAddress.size());
                    }
                    listAddressAdapter.setLastCheckedPosition(addressPosition);
                    // After the trim the size can be five only if it started at five; every other
                    // size puts the new address at index 0 and checks that index.
                    if (listAddress.size() == 5) {
                        listAddress.add(1, address);
                        listAddressAdapter.notifyItemInserted(1);
                    } else {
                        addressPosition = 0;
                        listAddressAdapter.setLastCheckedPosition(0);
                        listAddress.add(0, address);
                        listAddressAdapter.notifyItemInserted(0);
                    }
                    listAddressAdapter.notifyDataSetChanged();
                } else {
                    // With at most one entry, the new address is appended and the adapter marks
                    // index 0 as checked.
                    checkoutAddress = address;
                    listAddress.add(address);
                    listAddressAdapter.setLastCheckedPosition(0);
                    listAddressAdapter.notifyDataSetChanged();
                }
                Toast.makeText(this, "Berhasil menambah alamat", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a selection the screen just closes. With one, Yes does the same database update
        // and result as the save button. No closes without calling setResult, so the caller gets
        // the default cancelled result.
        if (checkoutAddress != null){
            new MessageHelper(ListAddressActivity.this).setMessage(getString(R.string.pilih_alamat_save_alert))
                    .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (getDbHelper().getUserAddress(account.getID()).size() > 0){
                                getDbHelper().deleteAddress();
                                getDbHelper().updateIsCurrentLoc();
                            }else {
                                getDbHelper().updateIsCurrentLoc();
                            }
                            getIntent().putExtra("INDICATOR_EXTRA_ADDRESS_NOTE",checkoutAddress.getId());
                            getIntent().putExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS,checkoutAddress);
                            getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION,addressPosition);
                            setResult(RESULT_OK,getIntent());
                            finish();
                        }
                    }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            finish();
                        }
                    }).show();

        }else {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, ListAddressRecyclerAdapter.ListOutletViewHolder holder) {
        // This only records the choice; nothing is returned until save or a confirmed back press.
        checkoutAddress = listAddress.get(position);
        addressPosition = position;
    }

    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();
        // Built from the fields the map flow fills in. It carries placeholder name parts, with
        // latLng.latitude as latitude and latLng.longitude as longitude, matching the mapping used below.
        CheckoutAddress address = new CheckoutAddress("Sdr","","","",countryId,provinceId,cityId,districtId,villageId,addressNote,latLng.latitude,latLng.longitude,true,null);
        // A profile without an address, opened with the resep flag: the picked address goes
        // straight back at position 0 and no server save is made.
        if (!hasAddress && fromResep){
            getIntent().putExtra(INDICATOR_EXTRA_CHECKOUT_ADDRESS,address);
            getIntent().putExtra(INDICATOR_EXTRA_ADDRESS_POSITION,0);
            setResult(RESULT_OK, getIntent());
            finish();
        }else {
            // Otherwise the map values are copied into the save fields, and the save-address call
            // is started with them.
            saveCountryId = countryId;
            saveProvinceId = provinceId;
            saveDistrictId = districtId;
            saveCityId = cityId;
            saveVillageId = villageId;
            saveAddressNote = addressNote;
            LatLng location = latLng;
            longitude = location.longitude;
            latitude = location.latitude;
            // The zip code is derived from the built address, not read from the map flow.
            saveZipCode = address.getZipCode(act());

            initApiCall(INDICATOR_CALL_SAVE_ADDRESS);
        }
    }

    @Override
    public Call<JsonObject> getCall(int type) {
        // When the account is missing, each branch falls back to the base class's call, and so
        // does any other type.
        if (type == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            if (account != null) {
                return getApiService().getAddressList(account.getID());
            }else {
                return super.getCall(type);
            }
        } else if (type == INDICATOR_CALL_LOAD) {
            if (account != null) {
                return getApiService().profil(account.getID());
            } else {
                return super.getCall(type);
            }
        } else if (type == INDICATOR_CALL_SAVE_ADDRESS){
            if (account != null){
                // The account's name and phone are sent with the copied location fields; the note
                // argument is the inherited addressNote.
                return getApiService().profilAddAddress(
                        account.getID(),
                        account.getPrefix(),
                        account.getName(),
                        account.getLastName(),
                        account.getMobilePhone(),
                        saveCountryId,
                        saveProvinceId,
                        saveCityId,
                        saveDistrictId,
                        saveVillageId,
                        saveZipCode,
                        latitude,
                        longitude,
                        addressNote);
            } else {
                return super.getCall(type);
            }
        } else {
            return super.getCall(type);
        }
    }

    @Override
    public void doOnApiCallSuccess(int type, Response<JsonObject> callResponse) {
        if (type == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            // An empty list means this is the first load. The exact placeholder note text marks a
            // profile with no completed address, and the user is sent to the profile editor
            // instead of seeing a list; the list then has no address.
            if (listAddress.size() == 0) {
                if (account.getAddressNote().equals("Lengkapi alamat Anda")) {
                    hasAddress = false;
                    // Map-result extras from the caller are forwarded to the editor;
                    // getStringExtra gives null for any that are absent.
                    extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
                    extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
                    extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
                    extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
                    extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");
                    // The dialog cannot be dismissed except through OK, so the user is always
                    // taken to the editor.
                    new AlertDialog.Builder(this).setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu").setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The editor is opened in complete-address mode for the main address
                            // at position 0, with the location extras filled in above.
                            Intent intent = new Intent(act(), ProfilEditActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_FIRST_NAME", account.getName());
                            intent.putExtra("INDICATOR_EXTRA_LAST_NAME", account.getLastName());
                            intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", account.getMobilePhone());
                            intent.putExtra("INDICATOR_EXTRA_COMPLETE_ADDRESS", "true");
                            intent.putExtra("INDICATOR_EXTRA_RECYCLER_DATA", 0);
                            intent.putExtra(INDICATOR_EXTRA_RECYCLER_POSITION, 0);
                            intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", true);
                            intent.putExtra("INDICATOR_EXTRA_PROVINCE", extraProvince);
                            intent.putExtra("INDICATOR_EXTRA_CITY", extraCity);
                            intent.putExtra("INDICATOR_EXTRA_DISTRICT", extraDistrict);
                            intent.putExtra("INDICATOR_EXTRA_VILLAGE", extraVillage);
                            intent.putExtra("INDICATOR_EXTRA_ZIP", extraZipCode);
                            intent.putExtra("INDICATOR_EXTRA_IS_FROM_LIST_ADDRESS",true);
                            startActivityForResult(intent, 10);
                        }
                    }).setCancelable(false).show();
                } else {
                    // The profile's own address goes first, built with false where map-built
                    // entries pass true; the server entries follow, each set as other.
                    CheckoutAddress checkout = new CheckoutAddress(account.getPrefix(),account.getName(),account.getLastName(),account.getMobilePhone(),account.getCountryId(),account.getProvinceId(),
                            account.getCityId(),account.getDistrictId(),account.getVillageId(),account.getAddressNote(),account.getLatitude(),account.getLongitude(),false,account.getAddressDetail());
                    listAddress.add(checkout);
                    List<CheckoutAddress> addresses = AppUtils.getInstance().gsonFormatter().fromJson(callResponse.body().get("data"), new TypeToken<List<CheckoutAddress>>() {
                    }.getType());
                    for (CheckoutAddress address : addresses) {
                        address.setIsOther(true);
                        listAddress.add(address);
                    }
                    listAddressAdapter.notifyDataSetChanged();
                    // Marks the caller's position as checked and selects that entry, so the
                    // position must fall inside the rebuilt list.
                    listAddressAdapter.setLastCheckedPosition(addressPosition);
                    checkoutAddress = listAddress.get(addressPosition);
                }
            } else {
                // When the list already has entries, the profile address is added only if neither
                // coordinate prints as "0.0". For example, latitude 0.0 with any longitude skips
                // it. All new entries are appended after the existing ones.
                if (!String.valueOf(account.getLatitude()).equals("0.0") && !String.valueOf(account.getLongitude()).equals("0.0")) {
                    CheckoutAddress checkout = new CheckoutAddress(account.getPrefix(),account.getName(),account.getLastName(),account.getMobilePhone(),account.getCountryId(),account.getProvinceId(),
                            account.getCityId(),account.getDistrictId(),account.getVillageId(),account.getAddressNote(),account.getLatitude(),account.getLongitude(),false,account.getAddressDetail());
                    listAddress.add(checkout);
                }
                List<CheckoutAddress> addresses = AppUtils.getInstance().gsonFormatter().fromJson(callResponse.body().get("data"), new TypeToken<List<CheckoutAddress>>() {
                }.getType());
                for (CheckoutAddress address : addresses) {
                    address.setIsOther(true);
                    listAddress.add(address);
                }
                listAddressAdapter.notifyDataSetChanged();
                listAddressAdapter.setLastCheckedPosition(addressPosition);
                // The selection is taken from the appended list at the caller's position, which
                // may now point at an earlier entry.
                checkoutAddress = listAddress.get(addressPosition);
            }
        } else if (type == INDICATOR_CALL_LOAD) {
            // The ID and the decrypted password are read before the parse replaces account, then
            // set on the new object. The refreshed account is stored as the login before the
            // address list is requested, so the list load sees the fresh address note.
            int id = account.getID();
            String password = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().fromJson(callResponse.body().get("data").getAsJsonObject(), Account.class);
            account.setID(id);
            account.setPassword(password);
            getDbHelper().setLogin(account);
            initApiCall(INDICATOR_CALL_LOAD_DATA_ADDRESS);
        } else if (type == INDICATOR_CALL_SAVE_ADDRESS) {
            // The list entry is built from the account's name parts and the inherited map fields,
            // not the save copies; its placement follows the same size rules as the add result in
            // onActivityResult.
            CheckoutAddress address = new CheckoutAddress(account.getPrefix(),account.getName(),account.getLastName(),account.getMobilePhone(),countryId,provinceId,
                    cityId,districtId,villageId,addressNote,latLng.latitude,latLng.longitude,true,null);
            if (listAddress.size() > 1) {
                checkoutAddress = address;
                int position = 1;
                addressPosition = position;
                int newPos = listAddress.size() - 1;
                if (listAddress.size() == 4) {
                    listAddress.remove(newPos);
                    listAddressAdapter.notifyItemRemoved(newPos);
                    listAddressAdapter.notifyItemRangeChanged(newPos, listAddress.size());
                }
                listAddressAdapter.setLastCheckedPosition(addressPosition);
                if (listAddress.size() == 5) {
                    listAddress.add(1, address);
                    listAddressAdapter.notifyItemInserted(1);
                } else {
                    addressPosition = 0;
                    listAddressAdapter.setLastCheckedPosition(0);
                    listAddress.add(0, address);
                    listAddressAdapter.notifyItemInserted(0);
                }
                listAddressAdapter.notifyDataSetChanged();
            } else {
                listAddress.add(address);
                listAddressAdapter.setLastCheckedPosition(0);
                listAddressAdapter.notifyDataSetChanged();
            }
            // With more than one entry the new address becomes the selection; otherwise the
            // previous selection stays the one returned.
            Toast.makeText(this, "Berhasil menambah alamat", Toast.LENGTH_SHORT).show();
        } else {
            // Other call types go to the base class handler.
            super.doOnApiCallSuccess(type, callResponse);
        }
    }
}
