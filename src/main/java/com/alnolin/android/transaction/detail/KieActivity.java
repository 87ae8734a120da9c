/*
 * Screen that loads and submits a form tied to one order code, with five text fields and a yes/no
 * radio pair sent as rekomendasi_dokter. onCreate reads the order code from the intent, binds the
 * views and starts the load call; each tap on the submit button starts the post call. getCall
 * builds both requests from their call id. For the load call, doOnApiCallSuccess fills the form
 * from the returned "kie" object and then falls back to the logged-in account's full name and age
 * for any field left empty. For any other id it shows a message dialog whose OK button closes the
 * screen.
 */
package com.alnolin.android.transaction.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class KieActivity extends ApiSupportedActivity {

    /**
     * Intent extra key for the order code. onCreate leaves the screen when this extra is not
     * available.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE    = "INDICATOR_EXTRA_ORDER_CODE";

    /**
     * Call ids passed to setProgressDialog, initApiCall, getCall and doOnApiCallSuccess, so that
     * each can tell the load request from the submit request.
     */
    public int INDICATOR_CALL_GET_DATA = 11;
    public int INDICATOR_CALL_POST_DATA = 12;

    public String orderCode;
    public EditText editTextNama;
    public EditText editTextUsia;
    public EditText editTextKeluhan;
    public RadioButton radioRekomendasiYa;
    public RadioButton radioRekomendasiTidak;
    public EditText editTextAturanMinum;
    public EditText editTextAlergi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_kie_activity);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "");

        // When getIntentExtra rejects the order-code extra, the screen backs out and returns
        // before any view is bound or call started. Everything below can therefore rely on
        // orderCode having been read.
        if (! getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            onBackPressed();
            return;
        }
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);

        editTextNama = (EditText) findViewById(R.id.kie_edittext_nama);
        editTextUsia = (EditText) findViewById(R.id.kie_edittext_usia);
        editTextKeluhan = (EditText) findViewById(R.id.kie_edittext_keluhan);
        radioRekomendasiYa = (RadioButton) findViewById(R.id.kie_radio_rekomendasidokter_ya);
        radioRekomendasiTidak = (RadioButton) findViewById(R.id.kie_radio_rekomendasidokter_tidak);
        editTextAturanMinum = (EditText) findViewById(R.id.kie_edittext_aturanminum);
        editTextAlergi = (EditText) findViewById(R.id.kie_edittext_alergi);

        // The views are bound above, before the load call starts, because its success handler
        // writes straight into them.
        setProgressDialog(INDICATOR_CALL_GET_DATA, getString(R.string.loading_title));
        initApiCall(INDICATOR_CALL_GET_DATA);

        findViewById(R.id.kie_button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap registers the progress dialog and starts a fresh post call. getCall
                // reads the current field values when it builds that request.
                KieActivity.this.setProgressDialog(KieActivity.this.INDICATOR_CALL_POST_DATA, KieActivity.this.getString(R.string.loading_title));
                KieActivity.this.initApiCall(KieActivity.this.INDICATOR_CALL_POST_DATA);
            }
        });
    }

    @Override
    public Call<JsonObject> getCall(int id) {
        if (id == INDICATOR_CALL_GET_DATA)
            return getApiService().getKie(orderCode);
        else if (id == INDICATOR_CALL_POST_DATA) {
            Map<String, Object> parameters = new HashMap<>();

            parameters.put("order_code", orderCode);
            parameters.put("nama_pasien", editTextNama.getText().toString());
            parameters.put("usia_pasien", editTextUsia.getText().toString());
            parameters.put("keluhan", editTextKeluhan.getText().toString());
            parameters.put("aturan_minum", editTextAturanMinum.getText().toString());

            // rekomendasi_dokter is sent as "1" or "0" only when one of the radios is checked.
            // With neither checked, the key is simply left out of the map.
            if (radioRekomendasiYa.isChecked())
                parameters.put("rekomendasi_dokter", "1");
            else if (radioRekomendasiTidak.isChecked())
                parameters.put("rekomendasi_dokter", "0");

            parameters.put("alergi_obat", editTextAlergi.getText().toString());

            return getApiService().postKie(parameters);
        }
        return super.getCall(id);
    }

    @Override
    public void doOnApiCallSuccess(int id, Response<JsonObject> response) {
        // The superclass handler runs first for every id, before this screen's own handling.
        super.doOnApiCallSuccess(id, response);
        if (id == INDICATOR_CALL_GET_DATA) {
            // The form is filled only when the body passes isValid for the "kie" key. Otherwise
            // the fields keep their current contents.
            if (DataUtils.getInstance().isValid(response.body(), "kie")) {
                JsonObject kie = response.body().get("kie").getAsJsonObject();

                // Each text field is overwritten only when isValidString accepts its key, so a
                // missing or rejected key leaves that field unchanged.
                if (DataUtils.getInstance().isValidString(kie, "nama_pasien")) {
                    editTextNama.setText(kie.get("nama_pasien").getAsString());
                }

                if (DataUtils.getInstance().isValidString(kie, "usia_pasien")) {
                    editTextUsia.setText(kie.get("usia_pasien").getAsString());
                }

                if (DataUtils.getInstance().isValidString(kie, "keluhan")) {
                    editTextKeluhan.setText(kie.get("keluhan").getAsString());
                }

                if (DataUtils.getInstance().isValidString(kie, "aturan_minum")) {
                    editTextAturanMinum.setText(kie.get("aturan_minum").getAsString());
                }

                if (DataUtils.getInstance().isValidString(kie, "alergi_obat")) {
                    editTextAlergi.setText(kie.get("alergi_obat").getAsString());
                }

                // Both radios are cleared first, so a record without rekomendasi_dokter shows no
                // choice. A value of "1" checks the first radio, and any other accepted value
                // checks the second.
                radioRekomendasiYa.setChecked(false);
                radioRekomendasiTidak.setChecked(false);
                if (DataUtils.getInstance().isValidString(kie, "rekomendasi_dokter")) {
                    if (kie.get("rekomendasi_dokter").getAsString().equals("1")) {
                        radioRekomendasiYa.setChecked(true);
                    } else {
                        radioRekomendasiTidak.setChecked(true);
                    }
                }

                // The account runs after the record has been applied, so stored values win and the
                // account only fills fields that are still empty. With no logged-in account,
                // nothing is filled.
                Account account = getDbHelper().getLoggedinAccount();
                if (account != null) {
                    if (editTextNama.getText().toString().isEmpty()) {
                        editTextNama.setText(account.getFullName());
                    }

                    if (editTextUsia.getText().toString().isEmpty()) {
                        // The age is derived by getAge from the account's birth date as a
                        // calendar, then written as its decimal string.
                        Integer usiaPasien = DataUtils.getInstance().getAge(account.getBirthDateAsCalendar());
                        editTextUsia.setText(usiaPasien.toString());
                    }
                }
            }
        }
        else {
            (new MessageHelper(KieActivity.this))
                    .setTitle("Berhasil")
                    .setMessage("Form KIE berhasil dikirim")
                    .setOkButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK closes the screen once the submit call has succeeded.
                            onBackPressed();
                        }
                    }).show();
        }
    }

}
