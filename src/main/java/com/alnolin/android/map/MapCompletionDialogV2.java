/*
 * Lets the user confirm or complete an address made of province, city, district and village, shown
 * beside a map centred on a given coordinate, and returns the chosen ids, note and zip code to the
 * caller. onCreate reads the intent extras and looks up each level through the database helper. A
 * resolved level is shown as fixed text with its spinner deactivated; otherwise the spinner gets a
 * list of options. A level is only looked up when the level above it resolved. Spinner listeners
 * carry a selection down by reloading the next list, the save button runs processOk, and
 * onMapReady frames the map once it has loaded.
 */
package com.alnolin.android.map;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

public class MapCompletionDialogV2 extends BaseActivity implements OnMapReadyCallback {

    //INTENT EXTRA VARIABLE

    public static final String INDICATOR_EXTRA_LATITUDE = "INDICATOR_EXTRA_LATITUDE";
    public static final String INDICATOR_EXTRA_LONGITUDE = "INDICATOR_EXTRA_LONGITUDE";
    public static final String INDICATOR_EXTRA_LONG_ADDRESS = "INDICATOR_EXTRA_LONG_ADDRESS";
    public static final String INDICATOR_EXTRA_COUNTRY = "INDICATOR_EXTRA_COUNTRY";
    public static final String INDICATOR_EXTRA_PROVINCE = "INDICATOR_EXTRA_PROVINCE";
    public static final String INDICATOR_EXTRA_CITY = "INDICATOR_EXTRA_CITY";
    public static final String INDICATOR_EXTRA_DISTRICT = "INDICATOR_EXTRA_DISTRICT";
    public static final String INDICATOR_EXTRA_VILLAGE = "INDICATOR_EXTRA_VILLAGE";
    /**
     * Read in onCreate into showOptions; together with a matching incompleteLevel it keeps one
     * level's spinner editable even when that level resolved from the intent.
     */
    public static final String SHOW_OPTIONS = "SHOW_OPTIONS";

    /**
     * Stays -1 when the extra is missing. The values 996, 995, 994 and 993 are compared in
     * onCreate to choose which level keeps its options while showOptions is set.
     */
    public int incompleteLevel = -1; //GET FROM INTENT.EXTRA_MAP_INCOMPLETE_LEVEL
    public boolean showVillageAndNote; //GET FROM INTENT.EXTRA_MAP_SHOW_VILLAGE_AND_NOTE
    /**
     * The empty default is replaced in onCreate by the extra, which is null when absent; it is the
     * parent key for the initial city, district and village lists.
     */
    public String topLevelValue = ""; //GET FROM INTENT.EXTRA_MAP_TOP_LEVEL_VALUE
    public boolean showOptions;

    /**
     * Camera target used in onMapReady; each coordinate falls back to 0.0 when its extra is
     * missing.
     */
    public LatLng resultLatLng;

    /**
     * Database ids of the levels resolved from the intent. They stay null for levels that did not
     * resolve, and processOk reads them in place of a spinner value whenever that field is
     * inactive.
     */
    public Integer fixedProvinceId = null;
    public Integer fixedCityId = null;
    public Integer fixedDistrictId = null;
    public Integer fixedVillageId = null;

    /**
     * All five fields are added to the base inputFieldList, so initInputFields and
     * validateInputFields cover them.
     */
    public InputField provinceField;
    public InputField cityField;
    public InputField districtField;
    public InputField villageField;
    public InputField addressNoteField;

    public ScrollView scrollView;

    /**
     * Holds the zip code returned by processOk; it only gets text in onCreate when an initial
     * village resolves and is shown as fixed.
     */
    public TextView textZipCode;

    /**
     * The isFinishing guard keeps a second call from setting the result again. The launching
     * intent is returned unchanged.
     */
    private void processCancel() {
        if (isFinishing()) {
            return;
        }
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    /**
     * Validates, then writes the result extras into the launching intent itself and returns it
     * with RESULT_OK.
     */
    private void processOk() {
        if (isFinishing()) {return;}

        // validateInputFields(true) from the base class checks every registered field; on failure
        // the activity stays open.
        if (!validateInputFields(true)) {
            return;
        }

        // The note must be longer than three characters: "abcd" (4) goes on to the result, while
        // "abc" (3) only shows the toast and keeps the dialog open.
        if (addressNoteField.getText().length() > 3) {

            // An active field supplies the spinner's current value; an inactive one falls back to
            // the id fixed from the intent in onCreate.
            int pid = provinceField.isActive() ? provinceField.getValue() : fixedProvinceId;
            int cid = cityField.isActive() ? cityField.getValue() : fixedCityId;
            int did = districtField.isActive() ? districtField.getValue() : fixedDistrictId;
            int vid = villageField.isActive() ? villageField.getValue() : fixedVillageId;

            // The four id extras are written only when none of the ids is -1. For example, a
            // village value of -1 leaves out all four of them, while the extras below are still
            // written.
            if (pid != -1 && cid != -1 && did != -1 && vid != -1) {
                getIntent().putExtra("EXTRA_MAP_RESULT_PROVINCE_ID", String.valueOf(pid));
                getIntent().putExtra("EXTRA_MAP_RESULT_CITY_ID", String.valueOf(cid));
                getIntent().putExtra("EXTRA_MAP_RESULT_DISTRICT_ID", String.valueOf(did));
                getIntent().putExtra("EXTRA_MAP_RESULT_VILLAGE_ID", String.valueOf(vid));
            }

            getIntent().putExtra("EXTRA_MAP_RESULT_ADDRESS_NOTE", addressNoteField.getText());
            getIntent().putExtra("EXTRA_COUNTRY", "Indonesia");
            // These use the same ids as the id extras above, including the fixed ids of inactive
            // fields.
            getIntent().putExtra("EXTRA_PROVINCE", String.valueOf(pid));
            getIntent().putExtra("EXTRA_CITY", String.valueOf(cid));
            getIntent().putExtra("EXTRA_DISTRICT", String.valueOf(did));
            getIntent().putExtra("EXTRA_VILLAGE", String.valueOf(vid));
            // Taken from the text view as displayed, so it is whatever onCreate set for a fixed
            // village, or the layout's own text otherwise.
            getIntent().putExtra("EXTRA_ZIPCODE", textZipCode.getText().toString());

            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            Toast.makeText(this, "Panjang karakter harus lebih dari 3", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Null until onMapReady runs.
     */
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_completionv2_activity);

        DebugUtils.getInstance().v("onCreate: MapCompletionDialog");

        // Resizing the window for the soft keyboard keeps the lower part of the scroll view
        // reachable while the note is being typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Init toolbar
        Toolbar toolbar = findViewById(R.id.map_completion_dialog_v2_toolbar);
        initToolbar(toolbar, "Lengkapi Alamat");

        // When getIntentExtra reports no level, processCancel sets RESULT_CANCELED and starts
        // finishing the activity.
        if (getIntentExtra("EXTRA_MAP_INCOMPLETE_LEVEL", int.class)) {
            incompleteLevel = getIntent().getIntExtra("EXTRA_MAP_INCOMPLETE_LEVEL", -1);
        } else {
            processCancel();
        }

        String latidute = "latitude: " + String.valueOf(getIntent().getDoubleExtra(INDICATOR_EXTRA_LATITUDE, 0));
        String longitude = "longitude: " + String.valueOf(getIntent().getDoubleExtra(INDICATOR_EXTRA_LONGITUDE, 0));


        // Set before getMapAsync below, so onMapReady always has a target.
        resultLatLng = new LatLng(getIntent().getDoubleExtra(INDICATOR_EXTRA_LATITUDE, 0), getIntent().getDoubleExtra(INDICATOR_EXTRA_LONGITUDE, 0));

        mapFragment =
                (SupportMapFragment)getSupportFragmentManager()
                        .findFragmentById(R.id.map_completion_dialog_v2_map_fragment);

        scrollView = findViewById(R.id.map_completion_dialog_v2_scroll);


        // The map loads asynchronously; onMapReady is called on this activity once it is ready.
        mapFragment
                .getMapAsync(this);


        final View provinceLayout = findViewById(R.id.map_completion_dialog_v2_province_layout);
        final View cityLayout = findViewById(R.id.map_completion_dialog_v2_city_layout);
        final View districtLayout = findViewById(R.id.map_completion_dialog_v2_district_layout);
        final View villageLayout = findViewById(R.id.map_completion_dialog_v2_village_layout);


        TextView longAddressText =
                findViewById(R.id.map_completion_dialog_v2_map_long_address);

        TextView countryText = findViewById(R.id.map_completion_dialog_v2_country_text);

        TextView provinceText = findViewById(R.id.map_completion_dialog_v2_province_text);

        TextView cityText = findViewById(R.id.map_completion_dialog_v2_city_text);

        TextView districtText = findViewById(R.id.map_completion_dialog_v2_district_text);

        TextView villageText = findViewById(R.id.map_completion_dialog_v2_village_text);

        textZipCode = findViewById(R.id.map_completion_dialog_v2_zip_code_text);

        Button saveButton = findViewById(R.id.map_completion_dialog_v2_save_button);


        // These flags take the boolean returned by getIntentExtra for the key, the same check the
        // if statements in this method use.
        showVillageAndNote = Boolean.valueOf(
                getIntentExtra("EXTRA_MAP_SHOW_VILLAGE_AND_NOTE", Boolean.class)
        );
        topLevelValue = getIntent().getStringExtra("EXTRA_MAP_TOP_LEVEL_VALUE");
        showOptions = Boolean.valueOf(getIntentExtra(SHOW_OPTIONS, Boolean.class));

        longAddressText.setText(getIntent().getStringExtra(INDICATOR_EXTRA_LONG_ADDRESS));

        // Init Field
        provinceField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.map_completion_dialog_v2_spinner_province))
                .setLayout(findViewById(R.id.map_completion_dialog_v2_spinner_province_layout))
                .setErrorView(findViewById(R.id.map_completion_dialog_v2_spinner_province_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_province);
        inputFieldList.add(provinceField);

        cityField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.map_completion_dialog_v2_spinner_city))
                .setLayout(findViewById(R.id.map_completion_dialog_v2_spinner_city_layout))
                .setErrorView(findViewById(R.id.map_completion_dialog_v2_spinner_city_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_city);
        inputFieldList.add(cityField);

        districtField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.map_completion_dialog_v2_spinner_district))
                .setLayout(findViewById(R.id.map_completion_dialog_v2_spinner_district_layout))
                .setErrorView(findViewById(R.id.map_completion_dialog_v2_spinner_district_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_district);
        inputFieldList.add(districtField);

        villageField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.map_completion_dialog_v2_spinner_village))
                .setLayout(findViewById(R.id.map_completion_dialog_v2_spinner_village_layout))
                .setErrorView(findViewById(R.id.map_completion_dialog_v2_spinner_village_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_village_and_zip_code);
        inputFieldList.add(villageField);

        // Active only when showVillageAndNote is true; it is a plain text field with no error
        // view.
        addressNoteField =
                new InputField().setActive(showVillageAndNote)
                        .setEditor(findViewById(R.id.map_completion_dialog_v2_address_note_text))
                        .setLayout(
                                findViewById(R.id.map_completion_dialog_v2_address_note_layout)
                        )
                        .setValidation(new Integer[]{1, 3})
                        .setLabelResource(R.string.address_hint_empty);
        inputFieldList.add(addressNoteField);



        // The country text is changed only when the lookup returns a country; otherwise it keeps
        // the layout's text.
        if (getIntentExtra(INDICATOR_EXTRA_COUNTRY, String.class)) {
            String initCountry = getIntent().getStringExtra(INDICATOR_EXTRA_COUNTRY);


            BaseLocation.Country country = getDbHelper().getCountry(initCountry);
            if (country != null) {
                countryText.setText(
                        country.getName()
                );
            }
        }

        BaseLocation.Province initProvince = null;

        if (getIntentExtra(INDICATOR_EXTRA_PROVINCE, String.class)) {
            String initProvinceStr = getIntent().getStringExtra(INDICATOR_EXTRA_PROVINCE);
            initProvince = getDbHelper().getProvince(initProvinceStr);
        }

        // The id is kept even when the spinner stays active, so processOk can fall back to it.
        if (initProvince != null) {
            fixedProvinceId = initProvince.getID();
        }

        // With showOptions and level 996 the province spinner is filled with the list for key "1"
        // even if a province resolved. Otherwise a resolved province becomes fixed text and its
        // field inactive, and an unresolved one gets the list.
        if (Boolean.valueOf(showOptions) && incompleteLevel == 996) {
            provinceField.setOptions(getDbHelper().getProvinceList(act(), "1"));
        } else {
            if (initProvince != null) {
                LayoutUtils.getInstance().setText(provinceText, initProvince.getName());
                LayoutUtils.getInstance().setVisibility(provinceLayout, true);
                provinceField.setActive(false);
            } else {
                provinceField.setOptions(getDbHelper().getProvinceList(act(), "1"));
            }
        }

        BaseLocation.Village initVillage = null;

        // Lower levels are only looked up when the province resolved. If it did not, the city,
        // district and village fields get no options here and are filled by the province listener
        // below.
        if (initProvince != null) {

            BaseLocation.City initCity = null;

            if (getIntentExtra(INDICATOR_EXTRA_CITY, String.class)) {
                String initCityStr = getIntent().getStringExtra(INDICATOR_EXTRA_CITY);
                initCity = getDbHelper().getCity(initCityStr);
            }

            if (initCity != null) {
                fixedCityId = initCity.getID();
            }
            // Same choice as for the province, keyed on level 995, with topLevelValue as the
            // parent key.
            if (Boolean.valueOf(showOptions) && incompleteLevel == 995) {
                cityField.setOptions(getDbHelper().getCityList(act(), topLevelValue));
            } else {
                if (initCity != null) {
                    LayoutUtils.getInstance().setText(cityText, initCity.getName());
                    LayoutUtils.getInstance().setVisibility(cityLayout, true);
                    cityField.setActive(false);
                } else {
                    cityField.setOptions(getDbHelper().getCityList(act(), topLevelValue));
                }
            }

            // District lookup runs only when the city resolved, so an unresolved city leaves the
            // district and village unlooked-up.
            if (initCity != null) {

                BaseLocation.District initDistrict = null;
                if (getIntentExtra(INDICATOR_EXTRA_DISTRICT, String.class)) {
                    String initDistrictStr = getIntent().getStringExtra(INDICATOR_EXTRA_DISTRICT);
                    initDistrict = getDbHelper().getDistrict(initDistrictStr);
                }
                if (initDistrict != null) {
                    fixedDistrictId = initDistrict.getID();
                }
                // Same choice keyed on level 994.
                if (Boolean.valueOf(showOptions) && incompleteLevel == 994) {
                    districtField.setOptions(getDbHelper().getDistrictList(act(), topLevelValue));
                } else {
                    if (initDistrict != null) {
                        LayoutUtils.getInstance().setText(districtText, initDistrict.getName());
                        LayoutUtils.getInstance().setVisibility(districtLayout, true);
                        districtField.setActive(false);
                    } else {
                        districtField.setOptions(getDbHelper().getDistrictList(act(), topLevelValue));
                    }
                }

                if (initDistrict != null) {

                    if (getIntentExtra(INDICATOR_EXTRA_VILLAGE, String.class)) {
                        String initVillageStr = getIntent().getStringExtra(INDICATOR_EXTRA_VILLAGE);
                        initVillage = getDbHelper().getVillage(initVillageStr);
                    }
                    String.valueOf(initVillage);
                    if (initVillage != null) {
                        fixedVillageId = initVillage.getID();
                    }
                    // Same choice keyed on level 993; only the fixed-village branch fills the zip
                    // code text.
                    if (Boolean.valueOf(showOptions) && incompleteLevel == 993) {
                        villageField.setOptions(getDbHelper().getVillageList(act(), topLevelValue));
                    } else {
                        if (initVillage != null) {
                            LayoutUtils.getInstance().setText(villageText, initVillage.getName());
                            LayoutUtils.getInstance().setText(textZipCode, initVillage.getZipCode());
                            LayoutUtils.getInstance().setVisibility(villageLayout, true);
                            villageField.setActive(false);
                        } else {
                            villageField.setOptions(getDbHelper().getVillageList(act(), topLevelValue));
                        }
                    }
                }
            }
        }

        // Runs after every field's options and active flag are settled above, and before the
        // listeners below are attached.
        initInputFields();

        // Prefills the note so a previously entered note appears again.
        if (getIntentExtra("EXTRA_MAP_VILLAGE_NOTE_TEXT", String.class)) {
            addressNoteField.getEditor().setText(
                    getIntent().getStringExtra("EXTRA_MAP_VILLAGE_NOTE_TEXT")
            );
        }

        // The cascading listeners exist with showOptions or when the province did not resolve.
        // Otherwise, picking a parent level does not reload the lists below it.
        if (showOptions || initProvince == null) {
            provinceField.getSpinner().setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {

                            // getChildAt(0) is the view showing the current selection. It is
                            // null when the spinner shows no child.
                            TextView tv = (TextView) parent.getChildAt(0);
                            if (tv != null) {
                                tv.setTextSize(12);
                            }

                            // The city list is rebuilt from the province spinner's current value,
                            // then initialised and reset to position 0. For example, a province
                            // value of 12 loads the cities for "12".
                            cityField.setOptions(getDbHelper().getCityList(act(), String.valueOf(provinceField.getValue())));
                            cityField.init(act());
                            cityField.getSpinner().setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );
            cityField.getSpinner().setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {

                            TextView tv = (TextView) parent.getChildAt(0);
                            if (tv != null) {
                                tv.setTextSize(12);
                            }

                            // The district list is rebuilt from the city spinner's value in the
                            // same way.
                            districtField.setOptions(getDbHelper().getDistrictList(act(), String.valueOf(cityField.getValue())));
                            districtField.init(act());
                            districtField.getSpinner().setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );
            districtField.getSpinner().setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {
                            // The selection view is null-checked first with either
                            // MAP_COMPLETION_CONFIG. getChildAt returns null when the spinner
                            // shows no child.
                            if (act().getDbHelper().getConfigParam("MAP_COMPLETION_CONFIG","").equals("0")) {
                                TextView tv = (TextView) parent.getChildAt(0);
                                if (tv != null) {
                                    tv.setTextSize(12);
                                }
                            } else {
                                TextView tv = (TextView) parent.getChildAt(0);
                                if (tv != null) {
                                    tv.setTextSize(12);
                                }
                            }
                            // The village list is rebuilt from the district spinner's value in the
                            // same way.
                            villageField.setOptions(getDbHelper().getVillageList(act(), String.valueOf(districtField.getValue())));
                            villageField.init(act());
                            villageField.getSpinner().setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );

            // The village is the last level, so its listener only resizes the shown text and
            // reloads nothing.
            villageField.getSpinner().setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                   long id) {
                            if (act().getDbHelper().getConfigParam("MAP_COMPLETION_CONFIG","").equals("0")) {
                                TextView tv = (TextView) parent.getChildAt(0);
                                if (tv != null) {
                                    tv.setTextSize(12);
                                }
                            } else {
                                TextView tv = (TextView) parent.getChildAt(0);
                                if (tv != null) {
                                    tv.setTextSize(12);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );

            // Only when the village spinner is still active and an initial village resolved
            // (showOptions with level 993): that village is preselected and the note gets focus.
            if (villageField.isActive() && initVillage != null) {
                villageField.setSpinnerValue(initVillage);
                addressNoteField.getEditor().requestFocus();

                // Each tap on the note scrolls the view to its bottom 200 ms later, posted through
                // a Handler on the current thread's looper.
                addressNoteField.getEditor().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 200);
                    }
                });

                // When the note loses focus, the soft keyboard is hidden using the view's window
                // token.
                addressNoteField.getEditor().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            InputMethodManager imm = (InputMethodManager) act().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });

                // One-time scroll to the bottom 500 ms after creation, so the focused note is
                // brought into view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 500);
            }

        } else {
            // Without the cascading listeners, only the note gets focus and the keyboard-hiding
            // behaviour; the null checks guard the editor lookup.
            if (addressNoteField != null && addressNoteField.getEditor() != null) {
                addressNoteField.getEditor().requestFocus();
                addressNoteField.getEditor().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            InputMethodManager imm = (InputMethodManager) act().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                });
            }
        }


        // Saving goes through processOk, which can keep the activity open when validation or the
        // note length fails.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processOk();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().e(false);
        this.googleMap.getUiSettings().d(false);
        this.googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder().target(resultLatLng).zoom(15f).tilt(0).build()
                )
        );
    }
}
