/*
 * Shows a refund request form for the transaction stored in Holder and sends the filled form to
 * the API. On creation it requests the bank list to fill the bank spinner, builds five validated
 * input fields, and wires the send button to inputFieldAction. That method checks the fields and
 * the consent checkbox before it starts the send request. Both requests go through the inherited
 * initApiCall and are keyed by an indicator: getCall turns the indicator into a Retrofit call, and
 * doOnApiCallSuccess uses it to route the response. A successful send opens RefundStatusActivity.
 */
package com.alnolin.android.transaction.refund;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.transaction.Transaction;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RefundActivity extends ApiSupportedActivity {

    /**
     * The same indicator value passed to initApiCall is matched again in getCall and in
     * doOnApiCallSuccess, so each constant must stay unique within this screen.
     */
    public static final int INDICATOR_CALL_KETENTUAN_REFUND = 1;
    public static final int INDICATOR_CALL_KIRIM_REFUND = 2;
    public static final int INDICATOR_CALL_LIST_BANK = 3;

    public Context mContext;
    public ApiService mApiService;
    public Transaction transaction;
    public Account account;

    public TextView textOrderCode;
    public Spinner spinnerBank;
    public TextView ketentuanRefund;
    public TextView codeText;
    public Button kirimRefund;
    public ProgressDialog loading;
    public CheckBox checkBox;

    public InputField namaPemilikRek;
    public InputField noRekening;
    public InputField cabang;
    public InputField kota;
    public InputField alasan;

    /**
     * Text of the bank entry currently chosen in the spinner, which getCall sends as nama_bank; it
     * stays null until the spinner reports a selection.
     */
    public String selectedBank;

    public boolean isAllFieldsChecked = false;

    public String kirimFormRefund;
    public String namaBank;

    public ArrayList<String> listBanks = new ArrayList<>();
    public ArrayList<String> listBank;

    public int userId;
    public String refundedDate;
    public String createdDate;
    public String orderCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_refund);

        DebugUtils.getInstance().v("onCreate: RefundActivity");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_refund);

        this.spinnerBank = findViewById(R.id.spinner_nama_bank);
        this.checkBox = findViewById(R.id.checkBox2);

        // The bank list request is started before the rest of the form is set up, and the spinner
        // only gets entries when doOnApiCallSuccess handles that response.
        loadData();

        this.spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                selectedBank = parent.getItemAtPosition(position).toString();

                String item = selectedBank;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Holder must already contain a transaction at this point, because getOrderCode is called
        // on it a few lines below.
        this.transaction = Holder.getInstance().getTransaction();

        // If the KETENTUAN_REFUND config value is non-empty, it is rendered as HTML into the terms
        // view; if it is empty, the view keeps whatever text the layout gives it.
        if (!getDbHelper().getConfigParam("KETENTUAN_REFUND","").equals("")) {
            this.ketentuanRefund = findViewById(R.id.syarat_ketentuan_refund);
            ketentuanRefund.setText(Html.fromHtml(getDbHelper().getConfigParam("KETENTUAN_REFUND", "")));
        }else{
            this.ketentuanRefund = findViewById(R.id.syarat_ketentuan_refund);
        }

        this.codeText = findViewById(R.id.txt_kode_order);
        this.codeText.setText("#"+ transaction.getOrderCode());

        // Each of the five fields gets the same validation list and is added to the inherited
        // inputFieldList, which validateInputFields checks when the user taps send.
        this.namaPemilikRek = new InputField().setEditor(findViewById(R.id.edt_txt_nm_pemilik_rek))
                .setLayout(findViewById(R.id.edt_txt_nm_pemilik_rek_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.nama_pemilik_rek);
                 inputFieldList.add(namaPemilikRek);

        this.noRekening = new InputField().setEditor(findViewById(R.id.edt_txt_no_rek))
                .setLayout(findViewById(R.id.edt_txt_no_rek_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.no_rekening);
                inputFieldList.add(noRekening);

        this.cabang = new InputField().setEditor(findViewById(R.id.edt_txt_cabang))
                .setLayout(findViewById(R.id.edt_txt_cabang_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.cabang);
                inputFieldList.add(cabang);

        this.kota = new InputField().setEditor(findViewById(R.id.edt_txt_kota))
                .setLayout(findViewById(R.id.edt_txt_kota_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.kota);
                inputFieldList.add(kota);

        this.alasan = new InputField().setEditor(findViewById(R.id.edt_txt_alasan))
                .setLayout(findViewById(R.id.edt_txt_alasan_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.alasan);
                inputFieldList.add(alasan);

        initToolbar(toolbar, "Form Refund");

        this.initInputFields();

        kirimRefund = (Button) findViewById(R.id.btn_kirim_refund);
        kirimRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

    }

    private void loadData() {
        initApiCall(INDICATOR_CALL_LIST_BANK);
    }


    @Override
    public Call<JsonObject> getCall(int indicator) {
        // The user id and the transaction are read again here at send time rather than taken from
        // onCreate, so the request uses the account that is logged in when the call is built.
        if (indicator == INDICATOR_CALL_KIRIM_REFUND) {
            this.userId = getDbHelper().getLoggedinAccount().getID();
            this.transaction = Holder.getInstance().getTransaction();

            Map<String, Object> params = new HashMap<>();
            // The order code is sent as text, for example an order code of 123 becomes "123"; the
            // bank and the five field values are sent exactly as they are read at this moment.
            params.put("order_code", String.valueOf(transaction.getOrderCode()));
            params.put("nama_bank", selectedBank);
            params.put("nama", namaPemilikRek.getText());
            params.put("no_rekening", noRekening.getText());
            params.put("cabang", cabang.getText());
            params.put("kota", kota.getText());
            params.put("alasan", alasan.getText());

            // The keys use bracket notation so the user id and the identifier are grouped under
            // user; the status is sent as the string "1".
            params.put("user[user_id]", String.valueOf(userId));
            params.put("user[identifier]", "USER");
            params.put("status", String.valueOf(1));
            params.put("model_manipulation_type", "UPDATE_MODEL");

            return getApiService().refundUser(params);

        } else if (indicator == INDICATOR_CALL_LIST_BANK) {
            return getApiService().getListBank();

        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_KIRIM_REFUND) {
            startActivity(new Intent(act(), RefundStatusActivity.class));

        } else if (indicator == INDICATOR_CALL_LIST_BANK) {
            // The response must have the shape data.banks with a JSON array of strings, since each
            // element is read with getAsString.
            JsonArray banks = response.body().get("data").getAsJsonObject().getAsJsonArray("banks");

            this.listBank = new ArrayList<>();

            for (int i = 0; i < banks.size(); i++) {
                listBank.add(banks.get(i).getAsString());
            }

            // With n banks, a fresh adapter is built and set n times and the last one stays on the
            // spinner; with an empty array the loop body never runs, so the spinner keeps whatever
            // adapter it had before.
            int size = listBank.size();
            String [] items = listBank.toArray(new String[size]);
            ArrayAdapter<String> adapter;

            for (String s : items) {
                adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerBank.setAdapter(adapter);
            }

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        super.doOnApiCallFinish(indicator);
    }

    @Override
    public void inputFieldAction() {
        // The base handling runs first; after that, field validation and then the checkbox must
        // both pass before any request is sent, and each failed check returns early.
        super.inputFieldAction();

        if (!validateInputFields(true)) return;

        if (!checkBox.isChecked()){
            Toast.makeText(act(),
                    "Harap centang terlebih dahulu, jika Anda ingin melanjutkan", Toast.LENGTH_SHORT).show();
            return;
        }

        // The required field, the progress dialog text and then the call itself are set in this
        // order, all under the send indicator, so the inherited call machinery can associate them
        // with each other.
        setCallRequiredField(INDICATOR_CALL_KIRIM_REFUND, "user_id");
        setProgressDialog(INDICATOR_CALL_KIRIM_REFUND, "Mengirim Pengajuan Refund...");
        initApiCall(INDICATOR_CALL_KIRIM_REFUND);

    }


}
