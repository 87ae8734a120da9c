/*
 * Dialog-style activity in which the user completes a location (province, city, district and
 * village) plus an optional address note, and returns the chosen ids to the caller. onCreate reads
 * the incomplete-level code and the location strings from the launching intent and looks each
 * level up through the database helper. A found level is shown as fixed text with its field turned
 * off, unless showOptions is set and the code names that level, in which case its spinner is
 * filled with choices. With showOptions the spinners are chained so a selection reloads the next
 * level's options. processOk validates, merges spinner values with the fixed ids and writes them
 * into the launching intent as the result; processCancel returns that intent with RESULT_CANCELED.
 */
package com.alnolin.android.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.map.BaseLocation.City;
import com.alnolin.android.map.BaseLocation.Country;
import com.alnolin.android.map.BaseLocation.District;
import com.alnolin.android.map.BaseLocation.Province;
import com.alnolin.android.map.BaseLocation.Village;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

public class MapCompletionDialog extends BaseActivity {

	public static final String INDICATOR_EXTRA_COUNTRY = "INDICATOR_EXTRA_COUNTRY";	
	public static final String INDICATOR_EXTRA_PROVINCE = "INDICATOR_EXTRA_PROVINCE";
	public static final String INDICATOR_EXTRA_CITY = "INDICATOR_EXTRA_CITY";
	public static final String INDICATOR_EXTRA_DISTRICT = "INDICATOR_EXTRA_DISTRICT";
	public static final String INDICATOR_EXTRA_VILLAGE = "INDICATOR_EXTRA_VILLAGE";

	public static final String SHOW_OPTIONS = "SHOW_OPTIONS";

	public InputField provinceField;
	public InputField cityField;
	public InputField districtField;
	public InputField villageField;
	public InputField addressNoteField;

	/**
	 * Ids of the levels found from the intent; processOk uses them in place of a spinner value for
	 * any field that has been turned off.
	 */
	public Integer fixedProvinceId;
	public Integer fixedCityId;
	public Integer fixedDistrictId;
	public Integer fixedVillageId;

	public boolean showOptions;
	public boolean showVillageAndNote;
	/**
	 * Picks the level that gets spinner options: 996 province, 995 city, 994 district, 993
	 * village. Stays -1 when the intent carries no code.
	 */
	public int incompleteLevel = -1;
	/**
	 * Parent id string for the city, district or village option query picked by incompleteLevel;
	 * province options are loaded with the fixed argument "1" instead.
	 */
	public String topLevelValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.setFinishOnTouchOutside(false);
        setContentView(R.layout.map_completion_dialog);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		DebugUtils.getInstance().v("onCreate: MapCompletionDialog");
		// When the level check fails, processCancel only sets the result and calls finish, so the
		// layout setup below still runs.
		if (getIntentExtra("EXTRA_MAP_INCOMPLETE_LEVEL", int.class)) {
			incompleteLevel = getIntent().getIntExtra("EXTRA_MAP_INCOMPLETE_LEVEL", -1);
		}
		else {
			processCancel();
		}
		View provinceLayoutView = findViewById(R.id.map_completion_done_province_layout);
		View cityLayoutView = findViewById(R.id.map_completion_done_city_layout);
		View districtLayoutView = findViewById(R.id.map_completion_done_district_layout);
		View villageLayoutView = findViewById(R.id.map_completion_done_village_layout);
		TextView countryTextView = (TextView) findViewById(R.id.map_completion_text_country);
		TextView provinceTextView = (TextView) findViewById(R.id.map_completion_text_province);
		TextView cityTextView = (TextView) findViewById(R.id.map_completion_text_city);
		TextView districtTextView = (TextView) findViewById(R.id.map_completion_text_district);
		TextView villageTextView = (TextView) findViewById(R.id.map_completion_text_village);
		TextView zipTextView = (TextView) findViewById(R.id.map_completion_text_zip);
		Button okButton = (Button) findViewById(R.id.map_completion_button_save);
		Button cancelButton = (Button) findViewById(R.id.map_completion_button_cancel);
		setTitle(R.string.map_completion_title);
		showVillageAndNote = getIntentExtra("EXTRA_MAP_SHOW_VILLAGE_AND_NOTE", Boolean.class);
		topLevelValue = getIntent().getStringExtra("EXTRA_MAP_TOP_LEVEL_VALUE");
		showOptions = getIntentExtra(SHOW_OPTIONS, Boolean.class);
		provinceField = new InputField(Spinner.class)
				.setEditor(findViewById(R.id.map_completion_spinner_province))
				.setLayout(findViewById(R.id.map_completion_spinner_province_layout))
				.setErrorView(findViewById(R.id.map_completion_spinner_province_error))
				.setValidation(new Integer[]{1})
				.setLabelResource(R.string.map_hint_province);
		inputFieldList.add(provinceField); // Index 0
		cityField = new InputField(Spinner.class)
				.setEditor(findViewById(R.id.map_completion_spinner_city))
				.setLayout(findViewById(R.id.map_completion_spinner_city_layout))
				.setErrorView(findViewById(R.id.map_completion_spinner_city_error))
				.setValidation(new Integer[]{1})
				.setLabelResource(R.string.map_hint_city);
		inputFieldList.add(cityField); // Index 1
		districtField = new InputField(Spinner.class)
				.setEditor(findViewById(R.id.map_completion_spinner_district))
				.setLayout(findViewById(R.id.map_completion_spinner_district_layout))
				.setErrorView(findViewById(R.id.map_completion_spinner_district_error))
				.setValidation(new Integer[]{1})
				.setLabelResource(R.string.map_hint_district);
		inputFieldList.add(districtField); // Index 2
		villageField = new InputField(Spinner.class)
				.setEditor(findViewById(R.id.map_completion_spinner_village))
				.setLayout(findViewById(R.id.map_completion_spinner_village_layout))
				.setErrorView(findViewById(R.id.map_completion_spinner_village_error))
				.setValidation(new Integer[]{1})
				.setLabelResource(R.string.map_hint_village_and_zip_code);
		inputFieldList.add(villageField); // Index 3
		// Unlike the spinner fields, the note is turned on or off straight from the intent flag,
		// and it alone uses the validation set {1, 3}.
		addressNoteField = new InputField()
				.setActive(showVillageAndNote)
				.setEditor(findViewById(R.id.map_completion_address_note))
				.setLayout(findViewById(R.id.map_completion_address_note_layout))
				.setValidation(new Integer[]{1, 3})
				.setLabelResource(R.string.map_hint_address_note);
		inputFieldList.add(addressNoteField); // Index 4
		Country country = null;
		Province province = null;
		City city = null;
		District district = null;
		Village village = null;
		if (getIntentExtra(INDICATOR_EXTRA_COUNTRY, String.class)) {
			country = getDbHelper().getCountry(getIntent().getStringExtra(INDICATOR_EXTRA_COUNTRY));
			if (country != null) {
				countryTextView.setText(country.getName());
			}
		}
		if (getIntentExtra(INDICATOR_EXTRA_PROVINCE, String.class)) {
			province = getDbHelper().getProvince(getIntent().getStringExtra(INDICATOR_EXTRA_PROVINCE));
		}
		// The fixed id is kept whenever the province is found, even if its spinner stays active
		// below.
		if (province != null) {
			fixedProvinceId = province.getID();
		}
		// Same pattern for each level: if options are shown and the code names this level, the
		// spinner stays active and lists choices; otherwise a found value is shown as text and the
		// field is turned off; if neither holds, the field stays active with no options set here.
		// With showOptions and code 995, a found province is fixed while the city spinner lists
		// the cities of topLevelValue.
		if (showOptions && incompleteLevel == 996) {
			provinceField.setOptions(getDbHelper().getProvinceList(act(), "1"));
		}
		else if (province != null) {
			LayoutUtils.getInstance().setText(provinceTextView, province.getName());
			LayoutUtils.getInstance().setVisibility(provinceLayoutView, true);
			provinceField.setActive(false);
		}
		if (getIntentExtra(INDICATOR_EXTRA_CITY, String.class)) {
			city = getDbHelper().getCity(getIntent().getStringExtra(INDICATOR_EXTRA_CITY));
		}
		if (city != null) {
			fixedCityId = city.getID();
		}
		if (showOptions && incompleteLevel == 995) {
			cityField.setOptions(getDbHelper().getCityList(act(), topLevelValue)); // Top level would be Province
		}
		else if (city != null) {
			LayoutUtils.getInstance().setText(cityTextView, city.getName());
			LayoutUtils.getInstance().setVisibility(cityLayoutView, true);
			cityField.setActive(false);
		}
		if (getIntentExtra(INDICATOR_EXTRA_DISTRICT, String.class)) {
			district = getDbHelper().getDistrict(getIntent().getStringExtra(INDICATOR_EXTRA_DISTRICT));
		}
		if (district != null) {
			fixedDistrictId = district.getID();
		}
		if (showOptions && incompleteLevel == 994) {
			districtField.setOptions(getDbHelper().getDistrictList(act(), topLevelValue)); // Top level would be City
		}
		else if (district != null) {
			LayoutUtils.getInstance().setText(districtTextView, district.getName());
			LayoutUtils.getInstance().setVisibility(districtLayoutView, true);
			districtField.setActive(false);
		}
		if (getIntentExtra(INDICATOR_EXTRA_VILLAGE, String.class)) {
			village = getDbHelper().getVillage(getIntent().getStringExtra(INDICATOR_EXTRA_VILLAGE));
		}
		if (village != null) {
			fixedVillageId = village.getID();
		}
		if (showOptions && incompleteLevel == 993) {
			villageField.setOptions(getDbHelper().getVillageList(act(), topLevelValue)); // Top level would be District
		}
		else if (village != null) {
			LayoutUtils.getInstance().setText(villageTextView, village.getName());
			// The village level also shows its zip code in a separate text view.
			LayoutUtils.getInstance().setText(zipTextView, village.getZipCode());
			LayoutUtils.getInstance().setVisibility(villageLayoutView, true);
			villageField.setActive(false);
		}
		// Runs only after every field's options and active flag have been settled above.
		initInputFields();
		if (getIntentExtra("EXTRA_MAP_VILLAGE_NOTE_TEXT", String.class)) {
			addressNoteField.getEditor().setText(getIntent().getStringExtra("EXTRA_MAP_VILLAGE_NOTE_TEXT"));
		}
		// Each listener reloads the next level's options from the current selection's value,
		// reinitialises that field and selects its first entry, so a province choice refreshes the
		// cities, a city choice the districts and a district choice the villages.
		if (showOptions) {
			provinceField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					cityField.setOptions(getDbHelper().getCityList(act(), String.valueOf(provinceField.getValue())));
					cityField.init(act());
					cityField.getSpinner().setSelection(0);
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> adapter) {}
	
			});
			cityField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					districtField.setOptions(getDbHelper().getDistrictList(act(), String.valueOf(cityField.getValue())));
					districtField.init(act());
					districtField.getSpinner().setSelection(0);
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> adapter) {}
	
			});
			districtField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					villageField.setOptions(getDbHelper().getVillageList(act(), String.valueOf(districtField.getValue())));
					villageField.init(act());
					villageField.getSpinner().setSelection(0);
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> adapter) {}
	
			});
			// Preselects the values read from the intent, only for fields left active, and only
			// once the listeners are attached.
			if (provinceField.isActive() && province != null) {
				provinceField.setSpinnerValue(province);
			}
			if (cityField.isActive() && city != null) {
				cityField.setSpinnerValue(city);
			}
			if (districtField.isActive() && district != null) {
				districtField.setSpinnerValue(district);
			}
			if (villageField.isActive() && village != null) {
				villageField.setSpinnerValue(village);
			}
		}
		else if (addressNoteField != null && addressNoteField.getEditor() != null) {
			addressNoteField.getEditor().requestFocus();
			addressNoteField.getEditor().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean focused) {
					if (!focused) {
						InputMethodManager imm = (InputMethodManager) act().getSystemService(Context.INPUT_METHOD_SERVICE);
		    			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
			});
		}
        okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				processOk();
			}
		});
        cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				processCancel();
			}
		});
    }
    
    /**
     * Returns the launching intent, extras untouched, as a cancelled result; once the activity is
     * finishing, further calls do nothing.
     */
    private void processCancel() {
    	if (isFinishing()) {
    		return;
    	}
    	setResult(Activity.RESULT_CANCELED, getIntent());
		finish();
    }
    
    /**
     * The isFinishing guard makes a tap after finish do nothing, and a failed validateInputFields
     * returns without setting a result.
     */
    private void processOk() {
    	if (isFinishing()) {
    		return;
    	}
    	if (!validateInputFields(true)) {
			return;
		}
    	// Active fields give their spinner value; turned-off ones give the id found from the
    	// intent.
    	int provinceId = (provinceField.isActive() ? provinceField.getValue() : fixedProvinceId);
		int cityId = (cityField.isActive() ? cityField.getValue() : fixedCityId);
		int districtId = (districtField.isActive() ? districtField.getValue() : fixedDistrictId);
		int villageId = (villageField.isActive() ? villageField.getValue() : fixedVillageId);
		// The four id extras are written only when none is -1: province 12 with city -1 sends no
		// ids at all, yet the note and RESULT_OK are still returned.
		if (provinceId != -1 && cityId != -1 && districtId != -1 && villageId != -1) {
			getIntent().putExtra("EXTRA_MAP_RESULT_PROVINCE_ID", String.valueOf(provinceId));
			getIntent().putExtra("EXTRA_MAP_RESULT_CITY_ID", String.valueOf(cityId));
			getIntent().putExtra("EXTRA_MAP_RESULT_DISTRICT_ID", String.valueOf(districtId));
			getIntent().putExtra("EXTRA_MAP_RESULT_VILLAGE_ID", String.valueOf(villageId));
		}
		// Added every time, even when the note field is inactive.
		getIntent().putExtra("EXTRA_MAP_RESULT_ADDRESS_NOTE", addressNoteField.getText());
    	setResult(Activity.RESULT_OK, getIntent());
		finish();
    }
    
}
