/*
 * Lets the user choose a bill product for an entered number and passes it on to the payment or
 * inquiry screen. onCreate reads the type extra and picks one of three modes. In direct mode,
 * products are fetched for the operator matched from the number's prefix. Inquiry types load
 * categories into a spinner and then request bill details. The donasi type loads categories and
 * then products for the chosen category. Every request is started with initApiCall and an
 * indicator: getCall turns the indicator into a request, and doOnApiCallSuccess routes the
 * response by the same indicator. The recycler adapter shares billerItemList and reports the
 * tapped item back through setSelectedBillerItem and setTotalText.
 */
package com.alnolin.android.apps.biller;

import android.app.Activity;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BillerItemActivity extends ApiSupportedActivity {
    /**
     * Intent extra keys read in onCreate; the title extra is read again when the inquiry screen is
     * opened.
     */
    public static final String INDICATOR_EXTRA_CLIENT_NUMBER = "INDICATOR_EXTRA_CLIENT_NUMBER";
    public static final String INDICATOR_EXTRA_IS_REORDER = "INDICATOR_EXTRA_IS_REORDER";
    public static final String INDICATOR_EXTRA_TITLE = "INDICATOR_EXTRA_TITLE";
    public static final String INDICATOR_EXTRA_TYPE = "INDICATOR_EXTRA_TYPE";
    /**
     * Request codes shared by initApiCall, getCall and doOnApiCallSuccess.
     */
    private static final int INDICATOR_GET_INQUIRY_DETAIL = 2;
    /**
     * Loads categories into the spinner and into billerItemList for inquiry types.
     */
    private static final int INDICATOR_GET_PRODUCT_CATEGORY = 3;
    /**
     * Loads categories into the spinner and into billerCategoryList for donasi.
     */
    private static final int INDICATOR_GET_PRODUCT_CATEGORY_DONASI = 5;
    /**
     * Loads the products for the operator matched from the number prefix.
     */
    private static final int INDICATOR_GET_PRODUCT_DIGITAL = 1;
    /**
     * Loads the products for the donasi category currently chosen in the spinner.
     */
    private static final int INDICATOR_GET_PRODUCT_DIGITAL_DONASI = 4;
    Button billerButton;
    RecyclerView billerItemRecycler;

    /**
     * Number passed in by the caller; it is put into the field only for a reorder.
     */
    String clientNumber;
    LinearLayout custometNumberMainLayout;
    LinearLayout noteLayout;
    TextView noteText;

    /**
     * Operator key from matchPhoneNumber; getCall builds the product request only while this is
     * non-null.
     */
    String operator;
    InputField phoneField;
    /**
     * Set by the adapter on tap and cleared whenever a new product list arrives; the button opens
     * payment only while this is non-null.
     */
    BillerItem selectedBillerItem;
    /**
     * Category spinner; its value is used as an index into billerItemList for inquiry types or
     * into billerCategoryList for donasi.
     */
    InputField spinnerField;
    LinearLayout spinnerLayout;

    TextView totalText;

    String type;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, never
     * reassigned. In inquiry mode it holds categories rather than products.
     */
    List<BillerItem> billerItemList = new ArrayList<>();
    /**
     * Donasi categories, indexed by the spinner value when products are requested for a category.
     */
    List<BillerItem> billerCategoryList = new ArrayList<>();
    boolean isDonasi = false;
    boolean isInquiry = false;
    boolean isReorder = false;
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time of the last edit that scheduled the checker; input_finish_checker compares against it.
     */
    long last_text_edit = 0;
    /**
     * Created with the constructing thread's looper; used to post and cancel the debounce check.
     */
    Handler handler = new Handler();
    /**
     * Debounced step that runs once typing stops. Each text change cancels the pending run, and
     * afterTextChanged posts it again delay ms later, so only the run for the last edit survives.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Example: an edit at t=10000 is posted for 11000, and at 11000 the test 11000 >
            // 10000+1000-500 holds. The 500 ms slack lets the run pass even if it fires slightly
            // early.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {

                // Direct product types refetch the list for the current number; inquiry types wait
                // for the button instead.
                if (!isInquiry && !isDonasi) {
                    getDigitalProduct();
                }
                // For donasi the text is read as an amount and shown formatted in the total; text
                // that does not parse as a number leaves the total unchanged.
                if (isDonasi && BillerItemActivity.this.phoneField.getText() != null) {
                    try {
                        Double val = Double.parseDouble(BillerItemActivity.this.phoneField.getText());
                        BillerItemActivity.this.totalText.setText(AppUtils.getInstance().currencyFormat(val.doubleValue()));

                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
    };

    /**
     * Order matters: the mode flags are set before the fields are initialised and before the
     * listeners that read those flags are attached. The reorder prefill comes last, so the
     * listeners see it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        int textLabel;
        int span;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_item_activity);

        this.clientNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CLIENT_NUMBER);
        this.isReorder = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_REORDER, false);
        this.type = getIntent().getStringExtra(INDICATOR_EXTRA_TYPE);
        initToolbar((Toolbar) findViewById(R.id.toolbar), getIntent().getStringExtra(INDICATOR_EXTRA_TITLE), true);
        this.billerButton = (Button) findViewById(R.id.biller_item_act_button);
        this.billerItemRecycler = (RecyclerView) findViewById(R.id.biller_item_act_recycler);
        this.custometNumberMainLayout = (LinearLayout) findViewById(R.id.biller_item_act_client_number_main_layout);
        this.noteLayout = (LinearLayout) findViewById(R.id.biller_item_act_note_layout);
        this.noteText = (TextView) findViewById(R.id.biller_item_act_note_text);
        this.spinnerLayout = (LinearLayout) findViewById(R.id.biller_item_act_spinner_layout);
        this.totalText = (TextView) findViewById(R.id.biller_item_act_total_text);
        TextInputLayout phoneLayout = (TextInputLayout) findViewById(R.id.biller_item_act_client_number_layout);
        this.phoneField = new InputField().setEditor(findViewById(R.id.biller_item_act_client_number)).setLayout(phoneLayout).setValidation(new Integer[]{4});


        this.spinnerField = new InputField(Spinner.class).setEditor(findViewById(R.id.biller_item_act_spinner)).setLayout(findViewById(R.id.biller_item_act_spinner)).setValidation(new Integer[]{0}).setLabelResource(R.string.biller_hint_durasi).setDefaultSelection(2);
        // The type extra is required, because equals is called on it directly. Each branch chooses
        // the hint and the grid column count: pulsa_prabayar alone gets two columns, and the
        // isInquiry and isDonasi flags set here decide all later behaviour.
        if (this.type.equals("pulsa_prabayar")) {
            textLabel = R.string.biller_text_nomor_telepon;
            span = 2;
        } else if (this.type.equals("pulsa_pascabayar")) {

            textLabel = R.string.biller_text_nomor_telepon;
            this.isInquiry = true;
            span = 1;
            this.noteText.setText(R.string.biller_note_pulsa_pasca_bayar);
        } else if (this.type.equals("paket_data")) {
            textLabel = R.string.biller_text_nomor_telepon;
            span = 1;
        } else if (this.type.equals("bpjs_kesehatan")) {
            textLabel = R.string.biller_text_nomor_pelanggan;
            this.isInquiry = true;
            span = 1;
        } else if (this.type.equals("bpjs_ketenagakerjaan")) {
            textLabel = R.string.biller_text_nomor_pelanggan;
            this.isInquiry = true;
            this.noteText.setText(getString(R.string.biller_note_bpjs_ketenagakerjaan));
            span = 1;
        } else if (this.type.equals("donasi")) {
            textLabel = R.string.biller_text_nomor_pelanggan;
            this.isDonasi = true;
            // Donasi hides the customer-number section.
            this.custometNumberMainLayout.setVisibility(View.GONE);
            span = 1;
            // Each category choice in donasi shows a progress dialog and fetches that category's
            // products.
            this.spinnerField.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    BillerItemActivity.this.setProgressDialog(INDICATOR_GET_PRODUCT_DIGITAL_DONASI, BillerItemActivity.this.getString(R.string.loading));
                    BillerItemActivity.this.initApiCall(INDICATOR_GET_PRODUCT_DIGITAL_DONASI);
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            textLabel = R.string.biller_text_nomor_pelanggan;
            span = 1;
        }
        // Both fields are registered before initInputFields so it can set them up; it runs again
        // once the spinner options arrive.
        this.inputFieldList.add(this.phoneField);
        this.inputFieldList.add(this.spinnerField);
        initInputFields();
        // Inquiry mode shows the note and the spinner, hides the product grid and starts loading
        // categories. The button is enabled at once because the request needs only a number and a
        // category.
        if (this.isInquiry) {
            this.billerButton.setText(getString(R.string.biller_button_tagihan));
            this.billerButton.setEnabled(true);
            this.noteLayout.setVisibility(View.VISIBLE);
            this.spinnerLayout.setVisibility(View.VISIBLE);
            this.billerItemRecycler.setVisibility(View.GONE);
            setProgressDialog(INDICATOR_GET_INQUIRY_DETAIL, getString(R.string.loading));
            initApiCall(INDICATOR_GET_PRODUCT_CATEGORY);
        } else if (this.isDonasi) {
            this.noteLayout.setVisibility(View.GONE);
            this.spinnerLayout.setVisibility(View.VISIBLE);
            initApiCall(INDICATOR_GET_PRODUCT_CATEGORY_DONASI);
        } else {
            this.noteLayout.setVisibility(View.GONE);
            this.spinnerLayout.setVisibility(View.GONE);
        }
        phoneLayout.setHint(getString(textLabel));
        this.billerItemRecycler.setLayoutManager(new GridLayoutManager(act(), span));
        this.billerItemRecycler.setHasFixedSize(true);
        // The adapter gets billerItemList itself, so later in-place changes followed by
        // notifyDataSetChanged appear in the grid.
        this.billerItemRecycler.setAdapter(new BillerItemRecyclerAdapter(this, this.billerItemList));
        this.billerItemRecycler.setNestedScrollingEnabled(false);
        // The keyboard shows a Done key.
        this.phoneField.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.phoneField.getEditor().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Accepts Search, Done, or an Enter key-down, but not Shift+Enter.
                if ((i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event == null || !event.isShiftPressed())) {
                    BillerItemActivity.hideSoftKeyboard(BillerItemActivity.this.act());
                    // Submitting runs the same steps as input_finish_checker at once, without
                    // waiting for the debounce.
                    if (!BillerItemActivity.this.isInquiry && !BillerItemActivity.this.isDonasi) {
                        BillerItemActivity.this.getDigitalProduct();
                    }
                    if (BillerItemActivity.this.isDonasi && BillerItemActivity.this.phoneField.getText() != null) {
                        try {
                            Double val = Double.parseDouble(BillerItemActivity.this.phoneField.getText());
                            BillerItemActivity.this.totalText.setText(AppUtils.getInstance().currencyFormat(val.doubleValue()));

                        } catch (NumberFormatException e) {
                        }
                    }
                    // Returning true consumes the action; other actions fall through to default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        this.phoneField.getEditor().addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels a pending check, so a run can only follow the final edit.
                BillerItemActivity.this.handler.removeCallbacks(BillerItemActivity.this.input_finish_checker);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Only text longer than 7 characters schedules an automatic check; shorter input
                // needs the Done key or the button.
                if (s.length() > 7) {
                    BillerItemActivity.this.last_text_edit = System.currentTimeMillis();
                    BillerItemActivity.this.handler.postDelayed(BillerItemActivity.this.input_finish_checker, BillerItemActivity.this.delay);
                }
            }
        });
        this.billerButton.setOnClickListener(new View.OnClickListener() {
            // The checks run in order. A missing number stops early, except for donasi. Inquiry
            // types always request details. Otherwise a selected product opens payment, and
            // without one a message asks for a choice.
            public void onClick(View view) {
                if (BillerItemActivity.this.phoneField.getText() == null && !BillerItemActivity.this.isDonasi) {
                    new MessageHelper(BillerItemActivity.this.act()).setMessage("Nomor belum diisi").show();
                } else if (BillerItemActivity.this.isInquiry) {
                    BillerItemActivity.this.setProgressDialog(BillerItemActivity.INDICATOR_GET_INQUIRY_DETAIL, BillerItemActivity.this.getString(R.string.loading));
                    BillerItemActivity.this.initApiCall(BillerItemActivity.INDICATOR_GET_INQUIRY_DETAIL);
                } else if (BillerItemActivity.this.selectedBillerItem != null) {

                    // The payment screen receives the product, the entered text and the donasi
                    // flag.
                    Intent i = new Intent(BillerItemActivity.this.act(), BillerPaymentActivity.class);
                    i.putExtra("INDICATOR_EXTRA_BILLER_ITEM", BillerItemActivity.this.selectedBillerItem);
                    i.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", BillerItemActivity.this.phoneField.getText());
                    i.putExtra("INDICATOR_EXTRA_IS_DONASI", BillerItemActivity.this.isDonasi);
                    BillerItemActivity.this.act().startActivity(i);
                } else if (BillerItemActivity.this.isDonasi) {
                    new MessageHelper(BillerItemActivity.this.act()).setMessage("Silakan pilih tujuan donasi Anda").show();
                } else {
                    new MessageHelper(BillerItemActivity.this.act()).setMessage("Silakan pilih produk terlebih dahulu").show();
                }
            }
        });
        // A reorder prefills the number; only paket_data and pulsa_prabayar fetch products right
        // away, and other types wait for the user.
        if (this.isReorder) {
            this.phoneField.getEditor().setText(this.clientNumber);
            if (this.type.equals("paket_data") || this.type.equals("pulsa_prabayar")) {
                getDigitalProduct();
            }
        }
    }

    /**
     * Maps the first four characters to an operator key, or returns an empty string when no list
     * matches. Callers must pass at least four characters, as getDigitalProduct checks. Example:
     * "+628123..." becomes "08123...", and its prefix "0812" matches the second list. The lists
     * share no prefix, so the order of checks does not change the result.
     */
    private String matchPhoneNumber(String number) {
        String prefix = number.substring(0, 4);
        if (String.valueOf(number.charAt(0)).equals("+")) {
            number = number.replace("+62", "0");
            // Once the country code is swapped, a result under four characters yields no operator.
            if (number.length() < 4) {
                return "";
            }
            prefix = number.substring(0, 4);
        }
        String[] haloList = new String[]{"0811"};
        String[] simpatiList = new String[]{"0812", "0813", "0821", "0822"};
        String[] asList = new String[]{"0852", "0853", "0823", "0851"};
        String[] indosatList = new String[]{"0814"};
        String[] mentariList = new String[]{"0815", "0816", "0855", "0858"};
        String[] im3List = new String[]{"0856", "0857"};
        String[] xlList = new String[]{"0817", "0818", "0819", "0859", "0877", "0878"};
        String[] axisList = new String[]{"0838", "0831", "0832", "0833"};
        String[] triList = new String[]{"0895", "0896", "0897", "0898", "0899"};
        String[] smartfrenList = new String[]{"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"};
        if (Arrays.asList(haloList).contains(prefix)) {
            return "halo";
        }
        if (Arrays.asList(simpatiList).contains(prefix)) {
            return "simpati";
        }
        if (Arrays.asList(asList).contains(prefix)) {
            return "as";
        }
        if (Arrays.asList(indosatList).contains(prefix)) {
            return "indosat";
        }
        if (Arrays.asList(mentariList).contains(prefix)) {
            return "mentari";
        }
        if (Arrays.asList(im3List).contains(prefix)) {
            return "im3";
        }
        if (Arrays.asList(xlList).contains(prefix)) {
            return "xl";
        }
        if (Arrays.asList(axisList).contains(prefix)) {
            return "axis";
        }
        if (Arrays.asList(triList).contains(prefix)) {
            return "tri";
        }
        if (Arrays.asList(smartfrenList).contains(prefix)) {
            return "smartfren";
        }
        return "";
    }

    /**
     * The keyboard is hidden for whichever view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Rejects null or short input with a toast and sends no request. Otherwise it stores the
     * matched operator and requests its products; an unknown prefix gets a toast instead of a
     * request.
     */
    private void getDigitalProduct() {
        if (this.phoneField.getText() == null || this.phoneField.getText().length() < 4) {
            LayoutUtils.getInstance().customToast(act(), "Nomor telepon tidak valid");
            return;
        }
        this.operator = matchPhoneNumber(this.phoneField.getText());
        if (this.operator.isEmpty()) {
            LayoutUtils.getInstance().customToast(act(), "Operator tidak ditemukan");
        } else {
            initApiCall(INDICATOR_GET_PRODUCT_DIGITAL);
        }
    }

    /**
     * Builds the request for an indicator. When a needed value is missing, such as no operator or
     * no categories loaded yet, it falls back to super.getCall.
     */
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_GET_PRODUCT_DIGITAL) {
            if (this.operator != null) {
                return getApiService().getDigitalProduct(this.type, this.operator);
            }
        } else if (indicator == INDICATOR_GET_INQUIRY_DETAIL) {
            // Inquiry needs the categories loaded; the spinner value picks the category whose
            // product code is sent with the formatted number.
            if (this.billerItemList.size() > 0) {
                StringBuilder formatedField = new StringBuilder(this.phoneField.getText());
                // BPJS Kesehatan numbers are left-padded with zeros to 16 digits
                if (this.type.equals("bpjs_kesehatan") && this.phoneField.getText() != null && this.phoneField.getText().length() < 16) {
                    // Example: "12345" has length 5, so 11 zeros are inserted at the front, giving
                    // 16 characters.
                    int ofNullString = 16 - this.phoneField.getText().length();
                    for (int i = 0; i < ofNullString; i++) {
                        formatedField.insert(0, "0");
                    }
                }
                return getApiService().tokopedia("inquiry", this.billerItemList.get(this.spinnerField.getValue()).getProductCode(), formatedField.toString());
            }
        } else if (indicator == INDICATOR_GET_PRODUCT_CATEGORY) {
            return getApiService().getDigitalProductCategory(this.type);
        } else {
            if (indicator == INDICATOR_GET_PRODUCT_CATEGORY_DONASI) {
                return getApiService().getDigitalProductCategory(this.type);
            }
            if (indicator != INDICATOR_GET_PRODUCT_DIGITAL_DONASI) {
                return super.getCall(indicator);
            }
            if (this.billerCategoryList.size() > 0) {
                // The lowercased category name is sent where the direct product request sends the
                // operator key.
                return getApiService().getDigitalProduct(this.type, this.billerCategoryList.get(this.spinnerField.getValue()).getProductName().toLowerCase());
            }
        }
        return super.getCall(indicator);
    }

    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // Responses that arrive after the activity is finishing are dropped, so no views are
        // updated and no screen is opened.
        if (act() != null && !act().isFinishing()) {
            if (indicator == INDICATOR_GET_PRODUCT_DIGITAL || indicator == INDICATOR_GET_PRODUCT_DIGITAL_DONASI) {
                // Both product fetches parse data as a BillerItem list and replace the grid
                // contents.
                List<BillerItem> tempBillerItemList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonArray(), new TypeToken<List<BillerItem>>() {
                }.getType());
                // Selection and total are reset so that a product from the previous list cannot be
                // sent to payment.
                setSelectedBillerItem(null);
                setTotalText(AppUtils.getInstance().currencyFormat(0.0d));
                this.billerItemList.clear();
                this.billerItemList.addAll(tempBillerItemList);
                this.billerItemRecycler.getAdapter().notifyDataSetChanged();
                // An empty list disables the button and shows a message.
                if (this.billerItemList.size() == 0) {
                    this.billerButton.setEnabled(false);
                    new MessageHelper(act()).setMessage(getString(R.string.biller_text_tidak_terdaftar)).show();
                } else {
                    this.billerButton.setEnabled(true);
                }
            } else {
                if (indicator == INDICATOR_GET_INQUIRY_DETAIL) {
                    // If data is an object with attributes, the inquiry screen opens; an object
                    // without attributes shows a not-found message. If data is an array, a first
                    // element with detail has that text shown with the rpc prefix removed. A
                    // non-empty array without detail does nothing, and an empty array shows a
                    // generic error.
                    if (!response.body().get("data").isJsonArray()) {
                        JsonObject inquiryData = response.body().get("data").getAsJsonObject();
                        if (inquiryData.has("attributes")) {
                            JsonObject attributes = inquiryData.get("attributes").getAsJsonObject();
                            JsonArray inquiryResult = attributes.get("inquiry_result").getAsJsonArray();
                            Intent i = new Intent(act(), BillerInquiryActivity.class);
                            i.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", this.phoneField.getText());
                            i.putExtra("INDICATOR_EXTRA_INQUIRY_RESULT", inquiryResult.toString());
                            i.putExtra("INDICATOR_EXTRA_PRODUCT_CODE", attributes.get("product_code").getAsString());
                            i.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", getIntent().getStringExtra(INDICATOR_EXTRA_TITLE));
                            // sales_price is read as an int.
                            i.putExtra("INDICATOR_EXTRA_SALES_PRICE", attributes.get("sales_price").getAsInt());
                            act().startActivity(i);
                            return;
                        }
                        new MessageHelper(act()).setMessage(getString(R.string.biller_text_produk_tidak_ditemukan)).show();
                        return;
                    }
                    JsonArray inquiryData2 = response.body().get("data").getAsJsonArray();
                    if (inquiryData2.size() > 0) {
                        JsonObject firstInquiryData = inquiryData2.get(0).getAsJsonObject();
                        if (firstInquiryData.has("detail")) {
                            new MessageHelper(act()).setMessage(firstInquiryData.get("detail").getAsString().replace("rpc error: code = Internal desc = ", "")).show();
                            return;
                        } else {
                            return;
                        }
                    }
                    new MessageHelper(act()).setMessage("Internal server error, try again later").show();
                } else if (indicator == INDICATOR_GET_PRODUCT_CATEGORY) {
                    // Categories are appended without clearing the list first.
                    JsonArray items = response.body().get("data").getAsJsonArray();
                    List<SpinnerOption> options = new ArrayList<>();
                    // Categories are appended to billerItemList with spinner option i at index
                    // i, keeping spinner positions and list indexes aligned.
                    for (int i = 0; i < items.size(); i++) {
                        JsonObject item = items.get(i).getAsJsonObject();
                        options.add(new SpinnerOption(i, item.get("product_name").getAsString()));
                        this.billerItemList.add(new BillerItem(item.get("product_code").getAsString(), item.get("product_name").getAsString(), 0));
                    }
                    this.spinnerField.setOptions(options);
                    // initInputFields runs again so the spinner picks up the new options.
                    initInputFields();
                } else if (indicator == INDICATOR_GET_PRODUCT_CATEGORY_DONASI) {
                    // Same as the inquiry branch, but the categories go to billerCategoryList,
                    // leaving billerItemList for the products fetched per category.
                    JsonArray items = response.body().get("data").getAsJsonArray();
                    List<SpinnerOption> options = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        JsonObject item = items.get(i).getAsJsonObject();
                        options.add(new SpinnerOption(i, item.get("product_name").getAsString()));
                        this.billerCategoryList.add(new BillerItem(item.get("product_code").getAsString(), item.get("product_name").getAsString(), 0));
                    }
                    this.spinnerField.setOptions(options);
                    initInputFields();
                } else {
                    super.doOnApiCallSuccess(indicator, response);
                }
            }
        }
    }

    /**
     * Called by the adapter on tap, and with null here when a new product list arrives.
     */
    public void setSelectedBillerItem(BillerItem selectedBillerItem) {
        this.selectedBillerItem = selectedBillerItem;
    }

    /**
     * Called by the adapter with the tapped item's price, and here with zero when a new list
     * arrives.
     */
    public void setTotalText(String totalText) {
        this.totalText.setText(totalText);
    }
}
