/*
 * Shows a refund request form for the transaction held in Holder and submits it to the server.
 * Requests are keyed by integer indicators: onCreate first asks for the bank list, whose success
 * handler fills the bank spinner, and the send button later triggers the submit call. getCall
 * builds the request for each indicator and doOnApiCallSuccess handles the reply, opening
 * RefundStatusActivity once a submission succeeds. The spinner listener, the form fields and the
 * logged-in account supply the values packed into the submit request.
 */
package com.alnolin.android.apps.transaction.refund;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RefundActivity extends ApiSupportedActivity {

    /**
     * Indicators passed to initApiCall; getCall and doOnApiCallSuccess branch on these same
     * values, so each must stay distinct.
     */
    private static final int INDICATOR_CALL_KETENTUAN_REFUND = 1;
    private static final int INDICATOR_CALL_KIRIM_REFUND = 2;
    private static final int INDICATOR_CALL_LIST_BANK = 3;

    Context mContext;
    Account account;
    Transaction transaction;

    TextView ketentuanRefund;

    ApiService mApiService ;

    TextView codeText, textOrderCode;
    Button kirimRefund;

    boolean isAllFieldsChecked = false;

    CheckBox checkBox;

    InputField namaPemilikRek;
    InputField noRekening;
    InputField cabang;
    InputField kota;
    InputField alasan;


    ArrayList<String> listBanks = new ArrayList<String>();
    ArrayList<String> listBank;
    /**
     * Text of the bank last chosen in the spinner, sent as nama_bank; it stays null until the
     * selection listener has fired.
     */
    String selectedBank;
    String namaBank;

    Spinner spinnerBank;

    String orderCode;

    int userId;

    String kirimFormRefund;
    String createdDate;
    String refundedDate;

    ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_refund);
        DebugUtils.getInstance().v("onCreate: RefundActivity");
        Toolbar toolbar = findViewById(R.id.toolbar);
        spinnerBank = findViewById(R.id.spinner_nama_bank);
        checkBox = findViewById(R.id.checkBox2);

        // The bank list request starts before the listener and form are set up; its reply lands in
        // doOnApiCallSuccess, which fills the spinnerBank found just above.
        loadData();

        // Each selection overwrites selectedBank with the item's string, so the submit request
        // uses the bank showing at the moment it is built.
        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                // Pada saat item di pilih
                selectedBank = parent.getItemAtPosition(position).toString();
                Log.i("Bank:", selectedBank);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent){
                // Kosongkan, kita tidak membutuhkan ini
            }
        });

        // get the Transaction Detail from Holder

        transaction = Holder.getInstance().getTransaction();

        // The refund terms come from the local config parameter ketentuan_refund and are rendered
        // as HTML; when it is empty the view keeps the text from the layout.
        if(!getDbHelper().getConfigParam("ketentuan_refund","").isEmpty()) {
            ketentuanRefund = findViewById(R.id.syarat_ketentuan_refund);
            ketentuanRefund.setText(Html.fromHtml(getDbHelper().getConfigParam("ketentuan_refund","")));
        } else {
            ketentuanRefund = findViewById(R.id.syarat_ketentuan_refund);
        }

        codeText = findViewById(R.id.txt_kode_order);
        // The code is shown with a leading # only when a transaction with a non-empty order code
        // is held, e.g. ABC123 appears as #ABC123; otherwise the view goes INVISIBLE, so it keeps
        // its space in the layout.
        if(null!=transaction && transaction.getOrderCode()!=null && !transaction.getOrderCode().isEmpty()){
            //display order code
            codeText.setText("#" + transaction.getOrderCode());
            codeText.setVisibility(View.VISIBLE);
        }else{
            codeText.setVisibility(View.INVISIBLE);
        }

        // Each of the five fields pairs an editor with its layout, gets the same validation rule
        // and a label, and is added to the inherited inputFieldList before initInputFields is
        // called.
        namaPemilikRek = new InputField()
                .setEditor(findViewById(R.id.edt_txt_nm_pemilik_rek))
                .setLayout(findViewById(R.id.edt_txt_nm_pemilik_rek_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.nama_pemilik_rek);
        inputFieldList.add(namaPemilikRek);

        noRekening = new InputField()
                .setEditor(findViewById(R.id.edt_txt_no_rek))
                .setLayout(findViewById(R.id.edt_txt_no_rek_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.no_rekening);
        inputFieldList.add(noRekening);

        cabang = new InputField()
                .setEditor(findViewById(R.id.edt_txt_cabang))
                .setLayout(findViewById(R.id.edt_txt_cabang_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.cabang);
        inputFieldList.add(cabang);

        kota = new InputField()
                .setEditor(findViewById(R.id.edt_txt_kota))
                .setLayout(findViewById(R.id.edt_txt_kota_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.kota);
        inputFieldList.add(kota);

        alasan = new InputField()
                .setEditor(findViewById(R.id.edt_txt_alasan))
                .setLayout(findViewById(R.id.edt_txt_alasan_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.alasan);
        inputFieldList.add(alasan);

        initToolbar(toolbar, "Form Refund", true);

        initInputFields();

        kirimRefund = (Button) findViewById(R.id.btn_kirim_refund);
        kirimRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }


    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();
        // Field validation runs before the checkbox test, so field errors are reported first; a
        // submit happens only when both pass, with the progress dialog shown under the same
        // indicator as the call.
        if (!validateInputFields(true)) {
            return;
        }
        else {
            if (!checkBox.isChecked()) {
                LayoutUtils.getInstance().customToast(act(), "Harap centang terlebih dahulu, jika Anda ingin melanjutkan");
                return;
            } else {
                setProgressDialog(INDICATOR_CALL_KIRIM_REFUND, "Mengirim Pengajuan Refund...");
                //submit the refund request
                initApiCall(INDICATOR_CALL_KIRIM_REFUND);
            }
        }
    }

    private  void loadData(){
        initApiCall(INDICATOR_CALL_LIST_BANK);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_KIRIM_REFUND) {
            // The user id and the transaction are read again when sending. As in onCreate,
            // transaction may be null here.
            userId = getDbHelper().getLoggedinAccount().getUserId();
            transaction = Holder.getInstance().getTransaction();

            Map<String, Object> map = new HashMap<>();
            // The ternary yields a String that may be null, and String.valueOf turns a null into
            // the text "null", so without a held transaction the request carries order_code
            // "null".
            map.put("order_code", String.valueOf(transaction != null ? transaction.getOrderCode() : null));
            map.put("nama_bank", selectedBank);
            map.put("nama", namaPemilikRek.getText());
            map.put("no_rekening", noRekening.getText());
            map.put("cabang", cabang.getText());
            map.put("kota", kota.getText());
            map.put("alasan", alasan.getText());
            // The user id is sent as text in the bracketed user[...] keys; status and
            // model_manipulation_type are fixed values sent with every submission.
            map.put("user[user_id]", String.valueOf(userId));
            map.put("user[identifier]", "USER");
            map.put("status", String.valueOf(1));
            map.put("model_manipulation_type","UPDATE_MODEL");

            return getApiService().refundUser(map);
        }else if(indicator == INDICATOR_CALL_LIST_BANK) {
            return getApiService().getListBank();
        }
        else {
            // Indicators this class does not build, such as INDICATOR_CALL_KETENTUAN_REFUND, go to
            // the base class.
            return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        super.doOnApiCallFail(indicator, errorMessage);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == INDICATOR_CALL_KIRIM_REFUND) {
            // The form stays on the back stack, since this activity is not finished after starting
            // the status screen.
            startActivity(new Intent(act(), RefundStatusActivity.class));

        }else if (indicator == INDICATOR_CALL_LIST_BANK){
            JsonObject result = response.body();
            // Expects a body shaped like {"data":{"banks":[...]}} with each bank as a JSON string;
            // each is copied in order into listBank and then into banksArray.
            JsonArray banks = result.get("data").getAsJsonObject().getAsJsonArray("banks");
            ArrayAdapter<String> adapter;
            listBank = new ArrayList<>();

            for (int i=0; i<banks.size();i++){
                listBank.add(banks.get(i).getAsString());
            }

            int size = listBank.size();
            String[] banksArray = listBank.toArray(new String[size]);

            // Each pass builds and sets a new adapter over the whole banksArray, so with banks
            // ["A","B"] the adapter is set twice and the spinner ends up listing A and B; an empty
            // list sets no adapter.
            for (String string : banksArray ){
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, banksArray);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerBank.setAdapter(adapter);

            }

        }
        else{
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
