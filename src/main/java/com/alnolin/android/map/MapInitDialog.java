/*
 * Asks for a country and, for any country except id 1, a free-text address, then returns both to
 * the caller. onCreate builds the two fields, selects the second country and attaches a listener
 * that runs countrySwitcher, which shows or hides the address field and relabels the main button.
 * The main button runs inputFieldAction, which validates the fields and writes the country id and
 * address into the launching intent before finishing with RESULT_OK. The cancel button finishes
 * with RESULT_CANCELED.
 */
package com.alnolin.android.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;

public class MapInitDialog extends BaseActivity {

    public InputField countryField;
    public InputField addressNoteField;
    public Button mainButton;

    /**
     * Returns early when the country field reports an error. Country id 1 hides and deactivates
     * the address field; any other country activates it, shows it and clears its text on every
     * switch.
     */
    private void countrySwitcher() {
        String countryError = countryField.validate(act());
        if (!countryError.equals("")) {
            return;
        }

        BaseLocation.Country country = (BaseLocation.Country) countryField.getSpinner().getSelectedItem();
        if (country != null && country.getID() == 1) {
            addressNoteField.setActive(false);
            addressNoteField.getLayout().setVisibility(View.GONE);
            mainButton.setText(getString(R.string.map_init_button_next));
        } else {
            addressNoteField.setActive(true);
            addressNoteField.getEditor().setText("");
            addressNoteField.getLayout().setVisibility(View.VISIBLE);
            mainButton.setText(getString(R.string.map_final_button_text));
        }
    }

    private void processCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Validation runs after the base action; for country id 1 the address extra is the empty
     * string rather than the hidden field's text.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (!validateInputFields(true)) {
            return;
        }

        Intent toCaller = act().getIntent();
        BaseLocation.Country country = (BaseLocation.Country) countryField.getSpinner().getSelectedItem();


        toCaller.putExtra("EXTRA_MAP_INIT_OTHER_INDONESIA_COUNTRY", country.getID());

        if (country.getID() == 1) {
            toCaller.putExtra("EXTRA_MAP_INIT_OTHER_INDONESIA_ADDRESS", "");
        } else {
            toCaller.putExtra("EXTRA_MAP_INIT_OTHER_INDONESIA_ADDRESS", addressNoteField.getText());
        }

        setResult(RESULT_OK, toCaller);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature request comes before setContentView, which Android requires for window
        // features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the window finishes the activity without a setResult call, so the caller
        // gets RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.map_init_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        DebugUtils.getInstance().v("onCreate: MapInitDialog");

        mainButton = findViewById(R.id.map_init_button_save);
        Button cancelButton = findViewById(R.id.map_init_button_cancel);

        countryField = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.map_init_country))
                .setLayout(findViewById(R.id.map_init_country_layout))
                .setErrorView(findViewById(R.id.map_init_country_error))
                .setOptions(getDbHelper().getCountryList(act()))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_country);
        inputFieldList.add(countryField);

        // Starts inactive; countrySwitcher turns it on for countries other than id 1.
        addressNoteField = new InputField()
                .setActive(false)
                .setEditor(findViewById(R.id.map_init_note))
                .setLayout(findViewById(R.id.map_init_note_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.map_hint_address);
        inputFieldList.add(addressNoteField);

        initInputFields();
        // Selects the second entry of the country list, so the list must hold at least two
        // countries.
        countryField.getSpinner().setSelection(1);


        countryField.getSpinner().setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        countrySwitcher();
                    }

                    // Runs countrySwitcher here as well, which validates the field and leaves the
                    // view unchanged if that reports an error.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        countrySwitcher();
                    }
                }
        );

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processCancel();
            }
        });
    }
}
