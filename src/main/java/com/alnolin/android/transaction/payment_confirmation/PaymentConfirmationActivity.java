/*
 * Confirms a bank transfer for one order. onCreate requires the order id and order code extras,
 * builds six input fields (sender bank, receiving bank and transfer method spinners, plus date,
 * name and amount), and starts a first API call that fetches the spinner options and the
 * transaction. When that call succeeds, the spinners are filled and the transaction and the
 * already-paid amount are stored, and the amount watcher uses them to show how much is still
 * short. The main button validates the fields and starts a second call, whose parameters getCall
 * builds from the spinner maps and the reordered date; on success the success screen opens.
 */
package com.alnolin.android.transaction.payment_confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("ConstantConditions")
public class PaymentConfirmationActivity extends ApiSupportedActivity {

    /**
     * Amount already paid on this order, read from the optional nominal_terbayar field of the form
     * response. The watcher subtracts it from the transaction total, and it stays 0 until that
     * response arrives.
     */
    public Double nominalTerbayar= 0.0;
    // Indicator
    public static final int INDICATOR_CALL_GET_CONFIRMATION_DATA = 2;
    public static final int INDICATOR_CALL_DO_CONFIRMATION = 3;

    /**
     * The id is sent with the confirmation and the code fetches the form data; the third flag
     * marks a launch from the transaction detail screen.
     */
    public static final String INDICATOR_EXTRA_ID = "INDICATOR_EXTRA_ID";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL = "INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL";

    // Data
    public String orderId;
    public String orderCode;
    public Transaction transaction;

    // Input fields
    public InputField fromEdit;
    public InputField toEdit;
    public InputField methodEdit;
    public InputField dateEdit;
    public InputField nameEdit;
    public InputField totalEdit;
    public TextView textViewKurang;

    // Options
    public Map<String, String> fromOption;
    public Map<String, String> toOption;
    public Map<String, String> methodOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_activity);

        initToolbar((Toolbar) findViewById(R.id.transaction_payment_confirmation_toolbar)
                , getString(R.string.payment_confirmation_title));

        Button detailButton = findViewById(R.id.payment_confirmation_detail_button);
        Button mainButton = findViewById(R.id.payment_confirmation_main_button);

        // Without both string extras, the screen closes at once and returns before any field,
        // listener or API call is set up.
        if (!getIntentExtra(INDICATOR_EXTRA_ID, String.class) || !getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            onBackPressed();
            return;
        }

        orderId = getIntent().getStringExtra(INDICATOR_EXTRA_ID);
        orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        DebugUtils.getInstance().v("onCreate: PaymentConfirmationActivity: " + orderCode);

        TextView orderCodeValue = findViewById(R.id.payment_confirmation_order_code_value);
        LayoutUtils.getInstance().setText(orderCodeValue, orderCode);

        // When opened from the detail screen, the detail button is hidden; otherwise it opens the
        // detail screen keyed by order code.
        if (getIntentExtra(INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL, Boolean.class))
            detailButton.setVisibility(View.GONE);
        else
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), TransactionDetailActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                    startActivity(intent);
                }
            });

        // Each field is added to the inherited inputFieldList, and all six get the same validation
        // setting. Only the three spinner fields get a separate error view.
        fromEdit = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.payment_confirmation_from))
                .setLayout(findViewById(R.id.payment_confirmation_from_layout))
                .setErrorView(findViewById(R.id.payment_confirmation_from_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_from);
        inputFieldList.add(fromEdit);

        toEdit = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.payment_confirmation_to))
                .setLayout(findViewById(R.id.payment_confirmation_to_layout))
                .setErrorView(findViewById(R.id.payment_confirmation_to_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_to);
        inputFieldList.add(toEdit);

        methodEdit = new InputField(Spinner.class)
                .setEditor(findViewById(R.id.payment_confirmation_method))
                .setLayout(findViewById(R.id.payment_confirmation_method_layout))
                .setErrorView(findViewById(R.id.payment_confirmation_method_error))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_method);
        inputFieldList.add(methodEdit);

        dateEdit = new InputField()
                .setEditor(findViewById(R.id.payment_confirmation_date))
                .setLayout(findViewById(R.id.payment_confirmation_date_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_date);
        inputFieldList.add(dateEdit);

        nameEdit = new InputField()
                .setEditor(findViewById(R.id.payment_confirmation_name))
                .setLayout(findViewById(R.id.payment_confirmation_name_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_name);
        inputFieldList.add(nameEdit);

        totalEdit = new InputField()
                .setEditor(findViewById(R.id.payment_confirmation_total))
                .setLayout(findViewById(R.id.payment_confirmation_total_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.payment_confirmation_hint_total);
        inputFieldList.add(totalEdit);

        // The date field opens a picker on tap, and the picker writes the chosen date back into
        // this same editor.
        dateEdit.getEditor().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.setEditor(dateEdit.getEditor());
                fragment.show(act().getFragmentManager(), "");
            }
        });

        textViewKurang = findViewById(R.id.payment_confirmation_text_kurang);
        // The phone input type brings up a numeric keypad for the amount. Any failure to set it is
        // ignored, and the field stays as it was.
        try {
            totalEdit.getEditor().setRawInputType(InputType.TYPE_CLASS_PHONE);
        } catch (Exception e) { }

        initToolbar((Toolbar) findViewById(R.id.transaction_payment_confirmation_toolbar)
                , getString(R.string.payment_confirmation_title));
        // The progress dialog is registered under the indicator before initApiCall starts that
        // call.
        setProgressDialog(INDICATOR_CALL_GET_CONFIRMATION_DATA, getString(R.string.payment_confirmation_loading));
        initApiCall(INDICATOR_CALL_GET_CONFIRMATION_DATA);
        totalEdit.getEditor().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The shortfall shows only when the typed amount parses and is below the total
                // minus the amount already paid. For example, a total of 150000 with 50000 paid
                // and 80000 typed shows a shortfall of 20000. Equal or larger amounts, empty text,
                // a missing transaction or unparsable input all fall through and hide the notice.
                if (totalEdit != null && totalEdit.getEditor() != null && totalEdit.getText() != null && !totalEdit.getText().isEmpty() && transaction != null) {
                    if (nominalTerbayar == null)
                        nominalTerbayar = 0.0;
                    try {
                        Double nilai = Double.parseDouble(totalEdit.getText());
                        Double total = (transaction.getTotal() - nominalTerbayar);
                        if (nilai < total) {
                            Double kurang = (total - nilai);
                            LayoutUtils.getInstance().setText(textViewKurang, getString(R.string.payment_confirmation_kurang, AppUtils.getInstance().currencyFormat(kurang)));
                            LayoutUtils.getInstance().setVisibility(textViewKurang, true);
                            // Returning here skips the hide call below, so the notice stays
                            // visible.
                            return;
                        }

                    } catch (NumberFormatException nfe) {
                        DebugUtils.getInstance().v( getTag(), "totalEdit NumberFormatException: " + nfe.getMessage());
                    }
                }

                LayoutUtils.getInstance().setVisibility(textViewKurang, false);
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.getInstance().addTrackingPage(act(), "Payment Confirm (Code : " + orderCode + ")");
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_CONFIRMATION_DATA)
            return getApiService().prepareConfirmation(orderCode);
        else if (indicator == INDICATOR_CALL_DO_CONFIRMATION) {
            // Until the form data has filled the option maps, no confirmation request is built.
            if (fromOption == null || fromEdit == null || toOption == null || toEdit == null || methodOption == null || methodEdit == null)
                return null;

            // A selected label is translated back to its API key. Text that is not in the map,
            // including the choose prompt added by injectSpinner, is sent unchanged.
            String from = (fromOption.containsKey(fromEdit.getText())) ? fromOption.get(fromEdit.getText()) : fromEdit.getText();
            String to = (toOption.containsKey(toEdit.getText())) ? toOption.get(toEdit.getText()) : toEdit.getText();
            String method = (methodOption.containsKey(methodEdit.getText())) ? methodOption.get(methodEdit.getText()) : methodEdit.getText();

            // The dash-separated parts of the picked date are reversed, so text in the form A-B-C
            // is sent as C-B-A. Text without dashes is sent as it is.
            ArrayList<String> dateSplit = new ArrayList<>(Arrays.asList(dateEdit.getText().split("-")));
            Collections.reverse(dateSplit);
            String date = TextUtils.join("-", dateSplit);

            return getApiService().doConfirmation(orderId, from, to, method, date, nameEdit.getText(), totalEdit.getText());
        }

        return super.getCall(indicator);
    }

    /**
     * Builds spinner options with a choose prompt at position 0, followed by each JSON value in
     * entry order and numbered from 1. It returns a map from each displayed value back to its JSON
     * key. Every value must be a JSON primitive, and when two keys share a display value, the map
     * keeps only the later key.
     */
    private Map<String, String> injectSpinner(JsonObject bankData, InputField editor) {
        Map<String, String> optionMap = new HashMap<>();
        List<SpinnerOption> spinnerOptions = new ArrayList<>();

        int count = 0;

        spinnerOptions.add(new SpinnerOption(count, getString(R.string.payment_confirmation_choose)));

        for (Map.Entry<String, JsonElement> entry : bankData.entrySet()) {
            count++;
            optionMap.put(entry.getValue().getAsString(), entry.getKey());
            spinnerOptions.add(new SpinnerOption(count, entry.getValue().getAsString()));
        }

        editor.setOptions(spinnerOptions);

        return optionMap;
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        if (!validateInputFields(true))
            return;

        setProgressDialog(INDICATOR_CALL_DO_CONFIRMATION, getString(R.string.payment_confirmation_loading_confirmation));
        initApiCall(INDICATOR_CALL_DO_CONFIRMATION);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_CONFIRMATION_DATA) {
            // The response must hold a form object with the three option objects and a data
            // object; any missing member makes this step throw.
            JsonObject formData = response.body().get("form").getAsJsonObject();
            fromOption = injectSpinner(formData.get("confirm_sender_bank").getAsJsonObject(), fromEdit);
            toOption = injectSpinner(formData.get("confirm_our_bank").getAsJsonObject(), toEdit);
            methodOption = injectSpinner(formData.get("confirm_transfer_method").getAsJsonObject(), methodEdit);
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Transaction.class);
            // The paid amount is reset before reading the optional field, so a value from an
            // earlier load is not reused.
            nominalTerbayar = 0.0;
            if (response.body().has("nominal_terbayar"))
                nominalTerbayar = response.body().get("nominal_terbayar").getAsDouble();
            // The fields are initialised only now, after the spinners have their options.
            initInputFields();
            applyImeOptions(true);
        } else if (indicator == INDICATOR_CALL_DO_CONFIRMATION) {
            AppUtils.getInstance().addTrackingEvent(act(), "Payment Confirm", "Success", orderCode);
            Intent intent = new Intent(act(), PaymentConfirmationSuccessActivity.class);
            intent.putExtra(INDICATOR_EXTRA_ORDER_CODE, orderCode);
            startActivity(intent);
        } else
            super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public void doOnApiCallFail(int indicator, String errMessage) {
        super.doOnApiCallFail(indicator, errMessage);

        // After the base handler runs, a failure message matching the no-need string resource
        // closes the screen.
        if (errMessage.equalsIgnoreCase(getString(R.string.payment_confirmation_no_need)))
            onBackPressed();
    }
}
