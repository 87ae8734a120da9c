/*
 * Collects a request for a hard-to-find or out-of-stock product and sends it to the server.
 * onCreate fills the form from the logged-in account, if there is one, and for such users starts
 * an address-list call whose result fills a spinner; guests type an address into a text field
 * instead. Each call runs through the base class: initApiCall with an indicator leads to getCall,
 * which builds the request, and then to doOnApiCallSuccess or doOnApiCallFail, which handle the
 * result; all three branch on the same indicator. The submit button validates the form before it
 * sends the submit call.
 */
package com.alnolin.android.apps.product.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class ObatLangkaActivity extends ApiSupportedActivity {

    /**
     * getCall and both result callbacks dispatch on these indicators, so each value must stay
     * distinct.
     */
    private static final int INDICATOR_CALL_SUBMIT = 1;
    private static final int INDICATOR_CALL_LOAD_DATA_ADDRESS = 2;

    Toolbar toolbar;
    AppCompatButton submit;
    AppCompatEditText name, phone, addressText, obat, qty, note;
    TextView footer, addressTitle;
    TextInputLayout addressLayout;
    Spinner addressSpinner;
    /**
     * Built only when an account is logged in; the address-list handler dereferences it, which
     * works only because that call is started solely in the same branch.
     */
    InputField addressField;
    Account account;
    /**
     * Display text of the chosen spinner address. For logged-in users it is sent as the address
     * instead of the text field, and while it is empty, submit is refused.
     */
    String addressPatient = "";

    String keyword = "";
    /**
     * A value of 1 switches the title and footer to the pre-order wording; any other value,
     * including the default 0 when the extra is absent, uses the scarce-product wording. It is
     * also sent with the submit request.
     */
    int isOOS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obat_langka_activity);
        account = getDbHelper().getLoggedinAccount();
        toolbar = findViewById(R.id.toolbar);
        submit = findViewById(R.id.requestObatLangka);
        name = findViewById(R.id.nameEditText);
        phone = findViewById(R.id.phoneEditText);
        addressLayout = findViewById(R.id.addressLayout);
        addressText = findViewById(R.id.addressEditText);
        addressTitle = findViewById(R.id.addressTitle);
        addressSpinner = findViewById(R.id.addressSpinner);
        obat = findViewById(R.id.obatEditText);
        qty = findViewById(R.id.amountEditText);
        note = findViewById(R.id.noteEditText);
        footer = findViewById(R.id.tvNotes);

        // Null when the extra is absent; the check below tolerates that, but the value is still
        // passed unchanged to the submit request.
        keyword = getIntent().getStringExtra("INDICATOR_EXTRA_SEARCH_KEYWORD");
        isOOS = getIntent().getIntExtra("INDICATOR_EXTRA_IS_REQUEST_OOS",0);

        if (null!=account ) {
            name.setText(account.getName() + " " + account.getLastName());
            phone.setText(account.getMobilePhone());

            addressField = new InputField(Spinner.class)
                    .setEditor(addressSpinner)
                    .setValidation(new Integer[]{InputField.FIELD_NOT_EMPTY})
                    .setLabelResource(R.string.choose_patient);

            inputFieldList.add(addressField);

            // Both the success and failure handlers for the address call dismiss this loading
            // indicator.
            showLoading();
            initApiCall(INDICATOR_CALL_LOAD_DATA_ADDRESS);

            // Logged-in users pick from the spinner, so the free-text address is hidden; guests
            // get the reverse in the else branch.
            addressLayout.setVisibility(View.GONE);
        }else{
            // Prefills the prefix that submit() requires every phone number to start with.
            phone.setText("628");
            addressTitle.setVisibility(View.GONE);
            addressSpinner.setVisibility(View.GONE);
        }

        if (null!=keyword && !keyword.isEmpty()){
            obat.setText(keyword);
        }

        if(isOOS==1){
            initToolbar(toolbar, "Request Produk Kosong", true);
            footer.setText("*Request Produk Kosong menggunakan sistem pre-order. Kami akan menghubungi Anda saat barang tersedia untuk melakukan pembayaran.");
        }else {
            initToolbar(toolbar, "Request Produk Langka", true);
            footer.setText("*AlnoLin tidak melayani jenis obat - obatan yang mengandung narkotika dan psikotropika, disfungsi ereksi, serta golongan obat lainnya yang beresiko penyalahgunaan tinggi.");
        }

        submit.setOnClickListener(view -> submit());
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_SUBMIT) {
            // Each field is sent as text, with "" when its Editable is null. The address is
            // addressPatient for logged-in users and the typed text for guests.
            return getApiService().requestObatLangka(
                    null != name.getText() ? name.getText().toString() : "",
                    null != phone.getText() ? phone.getText().toString() : "",
                    null!=account ? addressPatient : null != addressText.getText() ? addressText.getText().toString() : "",
                    null != obat.getText() ? obat.getText().toString() : "",
                    null != qty.getText() ? qty.getText().toString() : "",
                    null != note.getText() ? note.getText().toString() : "", "ANDROID", "5.214.32", keyword, isOOS);
        }else if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            // Without a user id, the request falls through to the base getCall.
            if(null!=account && null!= account.getUserId() ) {
                return getApiService().getAddressList(account.getUserId(), 1, 0);
            }
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_SUBMIT) {
            dismissLoading();
            String message = "Pesanan berhasil dibuat.";
            // The default success text is replaced only by a non-empty "message" from the server;
            // pressing OK closes the screen.
            if (Objects.requireNonNull(response.body()).has("message")
                    && !response.body().get("message").getAsString().isEmpty()) {
                message = response.body().get("message").getAsString();
            }

            new MessageHelper(ObatLangkaActivity.this)
                    .setMessage(message)
                    .setOkButton(getString(R.string.ok), (dialog, id) -> finish())
                    .show();
        }else if(indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            dismissLoading();
            // Parses the "data" array into addresses. Each one becomes an option whose id is the
            // address id, or -1 when that id is null, and whose display is the address string.
            List<Address> data = AppUtils.getInstance().gsonFormatter()
                    .fromJson(Objects.requireNonNull(response.body()).get("data"),new TypeToken<List<Address>>(){}.getType());
            final List<SpinnerOption> spinnerOption = new ArrayList<>();
            for (int i = 0 ; i < data.size() ; i++){
                spinnerOption.add(new SpinnerOption(data.get(i).getId()!=null ? data.get(i).getId().intValue() : -1,data.get(i).getAddressString()));
            }
            addressField.setOptions(spinnerOption);
            addressField.init(act());
            // Preselecting the first option fills addressPatient even if the user never touches
            // the spinner; with no addresses it stays "" and submit refuses.
            if(!spinnerOption.isEmpty()) {
                addressPatient = spinnerOption.get(0).getDisplay();
            }
            // Keeps addressPatient in step with the selection by indexing, by position, the same
            // list that was given to the field.
            addressField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    DebugUtils.getInstance().v("selected:"+addressField.getValue());
                    addressPatient = spinnerOption.get(position).getDisplay();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        // An address-load failure only shows a toast and leaves the spinner unfilled; a submit
        // failure shows the server's message in a dialog that cannot be dismissed.
        if (indicator == INDICATOR_CALL_LOAD_DATA_ADDRESS) {
            dismissLoading();
            LayoutUtils.getInstance().customToast(this, errorMessage);
        } else if (indicator == INDICATOR_CALL_SUBMIT) {
            dismissLoading();
            new MessageHelper(ObatLangkaActivity.this)
                    .setDismissable(false)
                    .setMessage(errorMessage)
                    .show();
        } else {
            super.doOnApiCallFail(indicator, errorMessage);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure focuses its field and shows a toast. The
     * submit call is sent only when every check passes.
     */
    private void submit() {
        String phoneValue = null != phone.getText() ? phone.getText().toString().trim() : "";

        if (TextUtils.isEmpty(Objects.requireNonNull(name.getText()).toString())) {
            name.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Nama tidak boleh kosong.");
            return;
        }
        if (TextUtils.isEmpty(Objects.requireNonNull(phone.getText()).toString())) {
            phone.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Nomor Telepon tidak boleh kosong.");
            return;
        }
        // The minimum length comes from config and defaults to "0", so when the value is absent
        // only the prefix check applies. For example, with a minimum of 10, "62812" fails the
        // length check before the prefix is tested.
        int minLength = Integer.parseInt(getDbHelper().getConfigParam("phone_number_min_length", "0"));
        if (phoneValue.length() < minLength) {
            phone.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Nomor Telepon harus sama atau lebih dari " + minLength + " digit.");
        }else if (!phoneValue.startsWith("628")) {
            phone.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Nomor Telepon harus dimulai dengan 628.");
        } else if (account==null && TextUtils.isEmpty(Objects.requireNonNull(addressText.getText()))) {
            addressText.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Alamat tidak boleh kosong.");
        } else if (account!=null && TextUtils.isEmpty(addressPatient)) {
            addressSpinner.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Alamat tidak boleh kosong.");
        } else if (TextUtils.isEmpty(Objects.requireNonNull(obat.getText()).toString())) {
            obat.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Nama Obat Langka tidak boleh kosong.");
        } else if (TextUtils.isEmpty(Objects.requireNonNull(qty.getText()).toString())) {
            qty.requestFocus();
            LayoutUtils.getInstance().customToast(this, "Jumlah Obat Langka tidak boleh kosong.");
        } else {
            showLoading();
            initApiCall(INDICATOR_CALL_SUBMIT);
        }

    }

}
