package com.alnolin.android.apps.transaction.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Form screen for the KIE data of one order. It loads the saved values first and then submits the
 * edited form.
 */
public class KieActivity extends ApiSupportedActivity {

    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    String orderCode;
    EditText editTextNama;
    EditText editTextUsia;
    EditText editTextKeluhan;
    RadioButton radioRekomendasiYa;
    RadioButton radioRekomendasiTidak;
    EditText editTextAturanMinum;
    EditText editTextAlergi;

    /**
     * These two values tell getCall and doOnApiCallSuccess which request is meant, so they must
     * stay distinct.
     */
    int INDICATOR_CALL_GET_DATA = 11;
    int INDICATOR_CALL_POST_DATA = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_kie_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, "", true);

        // Without the order code extra the screen closes before any view is bound or any call is
        // started.
        boolean isLoadable = getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class);
        if (!isLoadable) {
            onBackPressed();
            return;
        }
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        editTextNama = findViewById(R.id.kie_edittext_nama);
        editTextUsia = findViewById(R.id.kie_edittext_usia);
        editTextKeluhan = findViewById(R.id.kie_edittext_keluhan);
        radioRekomendasiYa = findViewById(R.id.kie_radio_rekomendasidokter_ya);
        radioRekomendasiTidak = findViewById(R.id.kie_radio_rekomendasidokter_tidak);
        editTextAturanMinum = findViewById(R.id.kie_edittext_aturanminum);
        editTextAlergi = findViewById(R.id.kie_edittext_alergi);

        // The load call starts only after every field is bound, because its success handler writes
        // into those fields.
        setProgressDialog(INDICATOR_CALL_GET_DATA, getString(R.string.loading));
        initApiCall(INDICATOR_CALL_GET_DATA);

        findViewById(R.id.kie_button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressDialog(INDICATOR_CALL_POST_DATA, getString(R.string.loading));
                initApiCall(INDICATOR_CALL_POST_DATA);
            }
        });
    }

    @Override
    protected Call<JsonObject> getCall(int indicatorCallApi) {
        if (indicatorCallApi == INDICATOR_CALL_GET_DATA) {
            return getApiService().getKie(orderCode);
        }
        else if (indicatorCallApi == INDICATOR_CALL_POST_DATA) {
            // Every text field is sent as typed, so an empty field goes out as an empty string
            // rather than being left out.
            Map<String, Object> params = new HashMap<>();
            params.put("order_code", orderCode);
            params.put("nama_pasien", editTextNama.getText().toString());
            params.put("usia_pasien", editTextUsia.getText().toString());
            params.put("keluhan", editTextKeluhan.getText().toString());
            params.put("aturan_minum", editTextAturanMinum.getText().toString());
            // When neither radio is checked, rekomendasi_dokter is left out of the request
            // entirely.
            if (radioRekomendasiYa.isChecked()) {
                params.put("rekomendasi_dokter", "1");
            }
            else if (radioRekomendasiTidak.isChecked()) {
                params.put("rekomendasi_dokter", "0");
            }
            params.put("alergi_obat", editTextAlergi.getText().toString());
            return getApiService().postKie(params);
        }
        return super.getCall(indicatorCallApi);
    }

    @Override
    protected void doOnApiCallSuccess(int indicatorCallApi, Response<JsonObject> response) {
        // The base handler runs first, then the request is told apart by its indicator.
        super.doOnApiCallSuccess(indicatorCallApi, response);
        if (indicatorCallApi == INDICATOR_CALL_GET_DATA) {
            if (DataUtils.getInstance().isValid(response.body(), "kie")) {
                JsonObject kie = response.body().get("kie").getAsJsonObject();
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
                // Both radios are cleared first so that a missing value leaves neither checked.
                // Any value other than "1" checks "Tidak".
                radioRekomendasiYa.setChecked(false);
                radioRekomendasiTidak.setChecked(false);
                if (DataUtils.getInstance().isValidString(kie, "rekomendasi_dokter")) {
                    if (kie.get("rekomendasi_dokter").getAsString().equals("1")) {
                        radioRekomendasiYa.setChecked(true);
                    }
                    else {
                        radioRekomendasiTidak.setChecked(true);
                    }
                }

                // Account data fills only the fields still empty after the server values, so saved
                // form data always takes precedence.
                Account loggedinAccount = getDbHelper().getLoggedinAccount();
                if (loggedinAccount != null) {
                    //  NAMA
                    if (editTextNama.getText().toString().isEmpty()) {
                        // The name is joined as first name, a space, then last name.
                        String fullname = loggedinAccount.getName() + " " + loggedinAccount.getLastName();
                        editTextNama.setText(fullname);
                    }

                    //  USIA
                    if (editTextUsia.getText().toString().isEmpty()) {
                        // The age is worked out from the account's stored birth date through
                        // DataUtils.
                        Calendar birthdate = Calendar.getInstance();
                        birthdate.setTime(loggedinAccount.getBirthDate());
                        Integer age = DataUtils.getInstance().getAge(birthdate);
                        editTextUsia.setText(age.toString());
                    }
                }
            }
        }
        else {
            // Any other successful call here is the submit. Pressing OK on the confirmation closes
            // the screen.
            new MessageHelper(this)
                    .setTitle("Berhasil")
                    .setMessage("Form KIE berhasil dikirim")
                    .setOkButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    }).show();
        }
    }
}
