/*
 * Screen where the user picks a bill or top-up product and then goes on to payment or to a bill
 * inquiry. The type extra selects one of three modes: a product list fetched from the phone-number
 * prefix, an inquiry flow driven by a category spinner, or a donation flow where the spinner picks
 * a category and the typed number is the amount. Each server request is named by an indicator
 * constant; getCall builds the request for it and doOnApiCallSuccess handles its reply. Typing in
 * the number field is debounced through handler and input_finish_checker, and the IME done key
 * runs the same check at once. The main button either starts the inquiry request or opens the
 * payment screen with the item the recycler adapter reported through setSelectedBillerItem.
 */
package com.alnolin.android.biller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BillerItemActivity extends ApiSupportedActivity {
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String INDICATOR_EXTRA_CLIENT_NUMBER = "INDICATOR_EXTRA_CLIENT_NUMBER";
    public static final String INDICATOR_EXTRA_IS_REORDER = "INDICATOR_EXTRA_IS_REORDER";
    public static final String INDICATOR_EXTRA_TYPE = "INDICATOR_EXTRA_TYPE";

    /**
     * Products shown by the recycler and passed to payment. In inquiry mode it instead holds the
     * categories, and the spinner position picks which product code the inquiry sends.
     */
    public List<BillerItem> billerItemList = new ArrayList<>();
    /**
     * Filled only in donation mode; the spinner position selects a category, and its lowercased
     * name is sent as the operator of the product request.
     */
    public List<BillerItem> billerCategoryList = new ArrayList<>();
    /**
     * Set by a tap in the adapter and reset to null whenever a new product list arrives, so a
     * stale choice cannot reach the payment screen.
     */
    public BillerItem selectedBillerItem;
    public RecyclerView billerItemRecycler;
    public Button billerButton;
    public TextView totalText;
    public InputField phoneField;
    public InputField spinnerField;
    public TextView noteText;
    public LinearLayout noteLayout;
    public LinearLayout spinnerLayout;
    public LinearLayout custometNumberMainLayout;

    /**
     * At most one of these two flags becomes true, set once in onCreate from type; both false
     * means plain product-list mode.
     */
    public boolean isDonasi = false;
    public boolean isInquiry = false;

    public String type;
    public String operator;
    public String clientNumber;
    public boolean isReorder = false;

    /**
     * The checker runs delay ms after the last qualifying edit; last_text_edit records when that
     * edit happened.
     */
    public long delay = 1000; // 1 seconds after user stops typing
    public long last_text_edit = 0;
    public Handler handler = new Handler();
    public static final int INDICATOR_GET_PRODUCT_DIGITAL = 1;
    public static final int INDICATOR_GET_INQUIRY_DETAIL = 2;
    public static final int INDICATOR_GET_PRODUCT_CATEGORY = 3;
    public static final int INDICATOR_GET_PRODUCT_DIGITAL_DONASI = 4;
    public static final int INDICATOR_GET_PRODUCT_CATEGORY_DONASI = 5;


    /**
     * Debounced action after typing stops. For an edit at t=0 the post fires near t=1000, and 1000
     * > 0+1000-500 passes the check; a newer edit cancels the post before it fires.
     */
    public Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // Product mode looks up products for the number, while donation mode only shows
                // the typed amount as the total.
                if(!isInquiry && !isDonasi) getDigitalProduct();
                if(isDonasi) {
                    if(phoneField.getText() != null) {
                        try {
                            // Non-numeric input is ignored, which leaves the previous total on
                            // screen.
                            totalText.setText(AppUtils.getInstance().currencyFormat(Double.parseDouble(phoneField.getText())));
                        } catch (NumberFormatException e) {}
                    }
                }
            }
        }
    };

    private void getDigitalProduct() {
        // The length-4 check also protects matchPhoneNumber, which takes substring(0,4) before
        // anything else.
        if(phoneField.getText() == null || phoneField.getText().length() < 4) {
            Toast.makeText(act(), "Nomor telepon tidak valid", Toast.LENGTH_SHORT).show();
            return;
        }
        operator = matchPhoneNumber(phoneField.getText());
        // An empty string means no prefix table matched, so no request is sent.
        if (!operator.isEmpty()) initApiCall(INDICATOR_GET_PRODUCT_DIGITAL);
        else {
            Toast.makeText(act(), "Operator tidak ditemukan", Toast.LENGTH_SHORT).show();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Maps the first four digits to an operator key for the product request. A leading +62 is
     * rewritten to 0, so "+62812..." becomes "0812..." and gives prefix "0812". The caller must
     * pass at least four characters.
     */
    private String matchPhoneNumber(String number){
        String prefix = number.substring(0,4);
        if(String.valueOf(number.charAt(0)).equals("+")){
            String local = number.replace("+62", "0");
            prefix = local.length() < 4 ? "" : local.substring(0,4);
        }
        String[] telkomsel = {"0811"};
        String[] simpati = {"0812", "0813", "0821", "0822"};
        String[] as = {"0852", "0853", "0823", "0851"};
        String[] indosat = {"0814"};
        String[] mentari = {"0815", "0816", "0855", "0858"};
        String[] im3 = {"0856", "0857"};
        String[] xl = {"0817", "0818", "0819", "0859", "0877", "0878"};
        String[] axis = {"0838", "0831", "0832", "0833"};
        String[] tri = {"0895", "0896", "0897", "0898", "0899"};
        String[] smartfren = {"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"};

        // Every prefix appears in only one table, so the order of these checks does not change the
        // result; no match returns "".
        if (Arrays.asList(telkomsel).contains(prefix)) return "halo";
        else if (Arrays.asList(simpati).contains(prefix)) return "simpati";
        else if (Arrays.asList(as).contains(prefix)) return "as";
        else if (Arrays.asList(indosat).contains(prefix)) return "indosat";
        else if (Arrays.asList(mentari).contains(prefix)) return "mentari";
        else if (Arrays.asList(im3).contains(prefix)) return "im3";
        else if (Arrays.asList(xl).contains(prefix)) return "xl";
        else if (Arrays.asList(axis).contains(prefix)) return "axis";
        else if (Arrays.asList(tri).contains(prefix)) return "tri";
        else if (Arrays.asList(smartfren).contains(prefix)) return "smartfren";
        else return "";
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Drops replies that arrive after the screen has been closed.
        if(act() == null || act().isFinishing()) return;
        if(indicator == INDICATOR_GET_PRODUCT_DIGITAL || indicator == INDICATOR_GET_PRODUCT_DIGITAL_DONASI) {
            JsonArray billerItemArray = response.body().get("data").getAsJsonArray();
            List<BillerItem> billerItems = AppUtils.getInstance().gsonFormatter().fromJson(billerItemArray, new TypeToken<List<BillerItem>>(){}.getType());
            // Clears the selection and sets the total to zero before replacing the list, because
            // the old selected item is no longer shown.
            setSelectedBillerItem(null);
            setTotalText(AppUtils.getInstance().currencyFormat(0.0));
            billerItemList.clear();
            billerItemList.addAll(billerItems);
            billerItemRecycler.getAdapter().notifyDataSetChanged();
            // With no products there is nothing to buy, so the button stays disabled until a
            // non-empty list arrives.
            if(billerItemList.size() == 0) {
                billerButton.setEnabled(false);
                new MessageHelper(act()).setMessage(getString(R.string.biller_text_tidak_terdaftar)).show();
            }
            else billerButton.setEnabled(true);
        }
        else if(indicator == INDICATOR_GET_INQUIRY_DETAIL) {

            // An array in data is treated as an error reply. Only the first element's detail is
            // shown, and an empty array gets a generic message.
            if(response.body().get("data").isJsonArray()) {
                JsonArray data = response.body().get("data").getAsJsonArray();
                if(data.size() > 0) {
                    JsonObject error = data.get(0).getAsJsonObject();
                    if(error.has("detail")) {
                        // Strips the fixed RPC error prefix so the user sees only the description.
                        String msg = error.get("detail").getAsString().replace("rpc error: code = Internal desc = ", "");
                        new MessageHelper(act()).setMessage(msg).show();
                    }
                } else {
                    new MessageHelper(act()).setMessage("Internal server error, try again later").show();
                }
            }
            else {
                // An object with attributes is a successful inquiry; its result, product code and
                // sales price go to the inquiry screen.
                JsonObject dataObject = response.body().get("data").getAsJsonObject();
                if(dataObject.has("attributes")){
                    JsonObject attributes = dataObject.get("attributes").getAsJsonObject();
                    JsonElement inquiryResult = attributes.get("inquiry_result").getAsJsonArray();
                    Intent intent = new Intent(act(), BillerInquiryActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", phoneField.getText());
                    intent.putExtra("INDICATOR_EXTRA_INQUIRY_RESULT", inquiryResult.toString());
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_CODE", attributes.get("product_code").getAsString());
                    intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", getIntent().getStringExtra(INDICATOR_EXTRA_TITLE));
                    intent.putExtra("INDICATOR_EXTRA_SALES_PRICE", attributes.get("sales_price").getAsLong());
                    act().startActivity(intent);
                } else {
                    new MessageHelper(act()).setMessage(getString(R.string.biller_text_produk_tidak_ditemukan)).show();
                }
            }
        }
        else if(indicator == INDICATOR_GET_PRODUCT_CATEGORY) {
            // Option ids are the loop index i, so the spinner value later indexes billerItemList
            // directly in getCall.
            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
            List<SpinnerOption> options = new ArrayList<>();
            for (int i = 0; i<jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                options.add(new SpinnerOption(i, jsonObject.get("product_name").getAsString()));
                billerItemList.add(new BillerItem(
                        jsonObject.get("product_code").getAsString(),
                        jsonObject.get("product_name").getAsString(),
                        0));
            }
            spinnerField.setOptions(options);
            // Runs the field setup again so the spinner takes up the options just set.
            initInputFields();
        }
        else if(indicator == INDICATOR_GET_PRODUCT_CATEGORY_DONASI) {
            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
            List<SpinnerOption> options = new ArrayList<>();
            for (int i = 0; i<jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                options.add(new SpinnerOption(i, jsonObject.get("product_name").getAsString()));
                billerCategoryList.add(new BillerItem(
                        jsonObject.get("product_code").getAsString(),
                        jsonObject.get("product_name").getAsString(),
                        0));
            }
            // Same index alignment as the inquiry branch, but against billerCategoryList.
            spinnerField.setOptions(options);
            initInputFields();
        }
        else super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if(indicator == INDICATOR_GET_PRODUCT_DIGITAL) {
            // operator stays null until a prefix matches, in which case this falls through to the
            // superclass.
            if(operator != null) return getApiService().getDigitalProduct(type, operator);
        }
        else if(indicator == INDICATOR_GET_INQUIRY_DETAIL) {

            // With no categories loaded yet, no inquiry request is built.
            if(billerItemList.size() > 0) {

                StringBuilder phoneNumber = new StringBuilder(phoneField.getText());
                // Pads the number on the left with zeros to 16 digits for this type; for example,
                // a 13-digit number gets three zeros.
                if(type.equals("bpjs_kesehatan") && phoneField.getText() != null && phoneField.getText().length() < 16) {
                    int zeroSize = 16 - phoneField.getText().length();
                    for (int i = 0; i < zeroSize; i++) {
                        phoneNumber.insert(0, "0");
                    }
                }

                return getApiService().tokopedia(
                        "inquiry",
                        billerItemList.get(spinnerField.getValue()).getProductCode(),
                        phoneNumber.toString());
            }
        }
        else if(indicator == INDICATOR_GET_PRODUCT_CATEGORY) {
            return getApiService().getDigitalProductCategory(type);
        }
        else if(indicator == INDICATOR_GET_PRODUCT_CATEGORY_DONASI) {
            return getApiService().getDigitalProductCategory(type);
        }
        else if(indicator == INDICATOR_GET_PRODUCT_DIGITAL_DONASI) {
            if(billerCategoryList.size() > 0)
                return getApiService().getDigitalProduct(type, billerCategoryList.get(spinnerField.getValue()).getProductName().toLowerCase());
        }

        return super.getCall(indicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_item_activity);

        // The client number and reorder flag are used only by the reorder prefill at the end of
        // onCreate.
        clientNumber = getIntent().getStringExtra(BillerItemActivity.INDICATOR_EXTRA_CLIENT_NUMBER);
        isReorder = getIntent().getBooleanExtra(BillerItemActivity.INDICATOR_EXTRA_IS_REORDER, false);
        type = getIntent().getStringExtra(BillerItemActivity.INDICATOR_EXTRA_TYPE);

        initToolbar(findViewById(R.id.biller_item_act_toolbar), getIntent().getStringExtra(BillerItemActivity.INDICATOR_EXTRA_TITLE));
        billerButton = findViewById(R.id.biller_item_act_button);
        billerItemRecycler = findViewById(R.id.biller_item_act_recycler);
        custometNumberMainLayout= findViewById(R.id.biller_item_act_client_number_main_layout);
        noteLayout = findViewById(R.id.biller_item_act_note_layout);
        noteText = findViewById(R.id.biller_item_act_note_text);
        spinnerLayout = findViewById(R.id.biller_item_act_spinner_layout);
        totalText = findViewById(R.id.biller_item_act_total_text);
        TextInputLayout phoneLayout= findViewById(R.id.biller_item_act_client_number_layout);
        phoneField = new InputField()
                        .setEditor(findViewById(R.id.biller_item_act_client_number))
                        .setLayout(phoneLayout)
                        .setValidation(new Integer[] {4});
        // The spinner is used only in inquiry and donation modes; its layout is hidden otherwise.
        spinnerField = new InputField(Spinner.class)
                        .setEditor(findViewById(R.id.biller_item_act_spinner))
                        .setLayout(findViewById(R.id.biller_item_act_spinner))
                        .setValidation(new Integer[] {0})
                        .setLabelResource(R.string.biller_hint_durasi)
                        .setDefaultSelection(2)
                ;

        String phoneNumberHint = getString(R.string.biller_text_nomor_telepon);
        // Prepaid top-ups show two columns of products; every other type shows one.
        int gridLayoutSize = 1;

        if(type.equals("pulsa_prabayar")) { gridLayoutSize = 2; }
        else if(type.equals("pulsa_pascabayar")
                || type.equals("paket_data")) {
            if(type.equals("pulsa_pascabayar")) {
                isInquiry = true;
                noteText.setText(R.string.biller_note_pulsa_pasca_bayar);
            }
        } else if(type.equals("bpjs_kesehatan")) {
            isInquiry = true;
            phoneNumberHint = getString(R.string.biller_text_nomor_pelanggan);
        } else if(type.equals("bpjs_ketenagakerjaan")) {
            isInquiry = true;
            noteText.setText(getString(R.string.biller_note_bpjs_ketenagakerjaan));
            phoneNumberHint = getString(R.string.biller_text_nomor_pelanggan);
        } else if(type.equals("donasi")) {
            isDonasi = true;
            custometNumberMainLayout.setVisibility(View.GONE);
            // Each category choice reloads the donation products for that category.
            spinnerField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setProgressDialog(INDICATOR_GET_PRODUCT_DIGITAL_DONASI, "Loading");
                    initApiCall(INDICATOR_GET_PRODUCT_DIGITAL_DONASI);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            phoneNumberHint = getString(R.string.biller_text_nomor_pelanggan);
        } else {
            phoneNumberHint = getString(R.string.biller_text_nomor_pelanggan);
        }
        inputFieldList.add(phoneField);
        inputFieldList.add(spinnerField);
        initInputFields();
        // Inquiry mode hides the product grid and loads categories for the spinner; the button
        // stays enabled because the product comes from the spinner.
        if(isInquiry) {
            billerButton.setText(getString(R.string.biller_button_tagihan));
            billerButton.setEnabled(true);
            noteLayout.setVisibility(View.VISIBLE);
            spinnerLayout.setVisibility(View.VISIBLE);
            billerItemRecycler.setVisibility(View.GONE);
            setProgressDialog(INDICATOR_GET_INQUIRY_DETAIL, "Loading");
            initApiCall(INDICATOR_GET_PRODUCT_CATEGORY);
        } else if(isDonasi) {
            noteLayout.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_GET_PRODUCT_CATEGORY_DONASI);
        } else {
            noteLayout.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }

        // The hint is applied here, after the type branches above have chosen it.
        phoneLayout.setHint(phoneNumberHint);
        billerItemRecycler.setLayoutManager(new GridLayoutManager(act(), gridLayoutSize));
        billerItemRecycler.setHasFixedSize(true);
        // The adapter receives billerItemList itself, so the in-place clear and addAll in
        // doOnApiCallSuccess show up after notifyDataSetChanged.
        billerItemRecycler.setAdapter(new BillerItemRecyclerAdapter(this, billerItemList));
        billerItemRecycler.setNestedScrollingEnabled(false);

        phoneField.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneField.getEditor().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Done, search or an Enter key-down all count as finishing input, but Shift+Enter
                // is passed on.
                if((actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    if(event==null || !event.isShiftPressed()) {
                        // the user is done typing.
                        hideSoftKeyboard(act());
                        // Runs the same mode-dependent action as input_finish_checker, but without
                        // waiting.
                        if(!isInquiry && !isDonasi) getDigitalProduct();
                        if(isDonasi) {
                            if(phoneField.getText() != null) {
                                try {
                                    totalText.setText(AppUtils.getInstance().currencyFormat(Double.parseDouble(phoneField.getText())));
                                } catch (NumberFormatException e) {}
                            }
                        }
                        return true; // consume.
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        phoneField.getEditor().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels any pending check, so only the last edit's post can fire.
                handler.removeCallbacks(input_finish_checker);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Fewer than 8 characters schedules nothing. For example, the 8th character at t=0
                // schedules t=1000, and a 9th at t=400 cancels that and schedules t=1400.
                if (s.length() > 7) { // only check once more than 7 characters are entered
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });

        billerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // a number is required unless this is a donation
                if(phoneField.getText() == null && !isDonasi) {
                    new MessageHelper(act()).setMessage("Nomor belum diisi").show();
                } else {
                    // Inquiry mode sends the request straight away; the other modes need a tapped
                    // item first.
                    if(isInquiry) {
                        setProgressDialog(INDICATOR_GET_INQUIRY_DETAIL, "Loading");
                        initApiCall(INDICATOR_GET_INQUIRY_DETAIL);
                    } else if(selectedBillerItem != null){
                        Intent intent = new Intent(act(), BillerPaymentActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_BILLER_ITEM", selectedBillerItem);
                        intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", phoneField.getText());
                        intent.putExtra("INDICATOR_EXTRA_IS_DONASI", isDonasi);
                        act().startActivity(intent);

                    } else {
                        if(isDonasi) {
                            new MessageHelper(act()).setMessage("Silakan pilih tujuan donasi Anda").show();
                        } else {
                            new MessageHelper(act()).setMessage("Silakan pilih produk terlebih dahulu").show();
                        }
                    }
                }
            }
        });




        // Prefills the saved number; prepaid and data types fetch products at once instead of
        // waiting for typing.
        if(isReorder) {
            phoneField.getEditor().setText(clientNumber);
            if(type.equals("paket_data") || type.equals("pulsa_prabayar")) getDigitalProduct();
        }

    }

    /**
     * Called by the adapter on tap, and with null when a new product list replaces the old one.
     */
    public void setSelectedBillerItem(BillerItem selectedBillerItem) {
        this.selectedBillerItem = selectedBillerItem;
    }

    public void setTotalText(String price) {
        totalText.setText(price);
    }
}
