/*
 * Lets the user confirm a transfer payment for an order whose id and order code arrive as intent
 * extras; if either is missing, the screen backs out at once. onCreate builds six validated input
 * fields and starts the confirmation-data request. On success that request fills the three
 * spinners from the server's form options and stores the transaction and the amount already paid.
 * A watcher on the total field shows the remaining shortfall. The main button validates the fields
 * and sends the submit request, whose getCall maps spinner labels back to server keys and reorders
 * the date; success opens PaymentConfirmationSuccessActivity.
 */
package com.alnolin.android.apps.transaction.payment_confirmation;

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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DatePickerFragment;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentConfirmationActivity extends ApiSupportedActivity{

    public static final String INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL = "INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL";
    public static final String INDICATOR_EXTRA_ID = "INDICATOR_EXTRA_ID";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    /**
     * Request ids passed to initApiCall and matched again in getCall and the success and failure
     * callbacks.
     */
    private static final int INDICATOR_CALL_GET_CONFIRMATION_DATA = 2;
    private static final int INDICATOR_CALL_DO_CONFIRMATION = 3;

    String orderId, orderCode;
    InputField fromEdit, toEdit, methodEdit, dateEdit, nameEdit, totalEdit;
    /**
     * Label-to-key maps returned by injectSpinner. They stay null until the confirmation data
     * arrives, and getCall builds no submit call while any of them is null.
     */
    Map<String, String> fromOption, toOption, methodOption;
    Transaction transaction;
    /**
     * Amount already paid as reported by the server. It is reset to 0 on every data load and
     * subtracted from the transaction total to get what is still owed.
     */
    Double nominalTerbayar = 0d;
    TextView textViewKurang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_payment_confirmation_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, getString(R.string.payment_confirmation_title), true);

        Button detailButton = findViewById(R.id.payment_confirmation_detail_button);
        Button mainButton = findViewById(R.id.payment_confirmation_main_button);

        // getIntentExtra serves as a presence test here; both extras are required, and otherwise
        // the else branch leaves the screen.
        if (getIntentExtra(INDICATOR_EXTRA_ID, String.class) && getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            orderId = getIntent().getStringExtra(INDICATOR_EXTRA_ID);
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);

            DebugUtils.getInstance().v("onCreate: PaymentConfirmationActivity: " + orderCode);

            TextView orderCodeTextView = findViewById(R.id.payment_confirmation_order_code_value);
            LayoutUtils.getInstance().setText(orderCodeTextView, orderCode);

            // When opened from the transaction detail screen, the detail button is hidden;
            // otherwise it opens TransactionDetailActivity with the order code.
            if (getIntentExtra(INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL, Boolean.class)) {
                detailButton.setVisibility(View.GONE);
            } else {
                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(act(), TransactionDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", orderCode);
                        startActivity(intent);
                    }
                });
            }

            // The three spinner fields get an error view, which the three text fields below do
            // not; each field is added to inputFieldList, which is inherited from the base
            // activity.
            fromEdit = new InputField(Spinner.class).setEditor(findViewById(R.id.payment_confirmation_from)).setLayout(findViewById(R.id.payment_confirmation_from_layout)).setErrorView(findViewById(R.id.payment_confirmation_from_error)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_from);
            inputFieldList.add(fromEdit);
            toEdit = new InputField(Spinner.class).setEditor(findViewById(R.id.payment_confirmation_to)).setLayout(findViewById(R.id.payment_confirmation_to_layout)).setErrorView(findViewById(R.id.payment_confirmation_to_error)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_to);
            inputFieldList.add(toEdit);
            methodEdit = new InputField(Spinner.class).setEditor(findViewById(R.id.payment_confirmation_method)).setLayout(findViewById(R.id.payment_confirmation_method_layout)).setErrorView(findViewById(R.id.payment_confirmation_method_error)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_method);
            inputFieldList.add(methodEdit);
            dateEdit = new InputField().setEditor(findViewById(R.id.payment_confirmation_date)).setLayout(findViewById(R.id.payment_confirmation_date_layout)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_date);
            inputFieldList.add(dateEdit);
            nameEdit = new InputField().setEditor(findViewById(R.id.payment_confirmation_name)).setLayout(findViewById(R.id.payment_confirmation_name_layout)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_name);
            inputFieldList.add(nameEdit);
            totalEdit = new InputField().setEditor(findViewById(R.id.payment_confirmation_total)).setLayout(findViewById(R.id.payment_confirmation_total_layout)).setValidation(new Integer[]{1}).setLabelResource(R.string.payment_confirmation_hint_total);
            inputFieldList.add(totalEdit);

            // The date is entered through a DatePickerFragment, which is given this editor to
            // write the chosen date into.
            dateEdit.getEditor().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setEditor(dateEdit.getEditor());
                    datePickerFragment.show(act().getFragmentManager(), "");
                }
            });
            LayoutUtils.getInstance().nonActiveEditText(dateEdit.getEditor());

            textViewKurang = findViewById(R.id.payment_confirmation_text_kurang);

            try {
                // The phone input type brings up a numeric keypad while leaving the text's display
                // unchanged; any exception from the editor is swallowed so setup continues.
                totalEdit.getEditor().setRawInputType(InputType.TYPE_CLASS_PHONE);
            } catch (Exception e) {
                // Just catch.
            }

            initToolbar(findViewById(R.id.toolbar), getString(R.string.payment_confirmation_title), true);

            setProgressDialog(INDICATOR_CALL_GET_CONFIRMATION_DATA, getString(R.string.payment_confirmation_loading));
            // Until this request succeeds, transaction is null, so the watcher below always hides
            // the shortfall text and the spinners have no options.
            initApiCall(INDICATOR_CALL_GET_CONFIRMATION_DATA);

            totalEdit.getEditor().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The shortfall is the transaction total minus the amount already paid, and it
                    // is shown only when the typed amount is lower. For example, a total of
                    // 150000, 50000 paid and 60000 typed shows 40000. Empty, unparsable or large
                    // enough input falls through to hiding the text.
                    if (totalEdit != null && totalEdit.getEditor() != null && totalEdit.getText() != null && !totalEdit.getText().isEmpty()) {
                        if (transaction != null) {
                            if (nominalTerbayar == null) {
                                nominalTerbayar = 0d;
                            }

                            try {
                                // Text that is not a plain number throws NumberFormatException,
                                // which is logged before falling through to the hide call.
                                Double total = Double.parseDouble(totalEdit.getText());
                                Double kurang = transaction.getTotal() - nominalTerbayar;

                                if (total < kurang) {
                                    LayoutUtils.getInstance().setText(textViewKurang, getString(R.string.payment_confirmation_kurang, AppUtils.getInstance().currencyFormat(kurang - total)));
                                    LayoutUtils.getInstance().setVisibility(textViewKurang, true);
                                    // Returning here skips the hide call at the end of the method.
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                DebugUtils.getInstance().v(TAG, "totalEdit NumberFormatException: " + e.getMessage());
                            }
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
        } else {
            onBackPressed();
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_CONFIRMATION_DATA) {
            // The prepare request is keyed by the order code, while the submit below sends the
            // order id.
            return getApiService().prepareConfirmation(orderCode);
        } else if (indicator == INDICATOR_CALL_DO_CONFIRMATION) {
            if (fromOption != null && fromEdit != null && toOption != null && toEdit != null && methodOption != null && methodEdit != null) {
                String from, to, method, date;
                // Spinner text is a label. It is mapped to its server key through the option map
                // and sent unchanged when it is not a known label, for example the leading choose
                // prompt.
                from = fromOption.containsKey(fromEdit.getText()) ? fromOption.get(fromEdit.getText()) : fromEdit.getText();
                to = toOption.containsKey(toEdit.getText()) ? toOption.get(toEdit.getText()) : toEdit.getText();
                method = methodOption.containsKey(methodEdit.getText()) ? methodOption.get((methodEdit.getText())) : methodEdit.getText();

                // Reverses the dash-separated parts of the picked date, so text in dd-MM-yyyy
                // order is sent as yyyy-MM-dd.
                ArrayList<String> items = new ArrayList<>(Arrays.asList(dateEdit.getText().split("-")));
                Collections.reverse(items);
                date = TextUtils.join("-", items);

                return getApiService().doConfirmation(orderId, from, to, method, date, nameEdit.getText(), totalEdit.getText());
            } else {
                // With any option map or field missing, no submit call is built.
                return null;
            }
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        super.doOnApiCallFail(indicator, message);

        // A failure whose message matches the payment_confirmation_no_need text, ignoring case,
        // leaves the screen after the base class has handled the failure.
        if (message.equalsIgnoreCase(getString(R.string.payment_confirmation_no_need))) {
            onBackPressed();
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_CONFIRMATION_DATA) {
            // The response must carry a form object with the three option objects and a data
            // element holding the transaction.
            JsonObject form = response.body().get("form").getAsJsonObject();

            fromOption = injectSpinner(form.get("confirm_sender_bank").getAsJsonObject(), fromEdit);
            toOption = injectSpinner(form.get("confirm_our_bank").getAsJsonObject(), toEdit);
            methodOption = injectSpinner(form.get("confirm_transfer_method").getAsJsonObject(), methodEdit);

            // The transaction and nominalTerbayar feed the shortfall watcher; nominal_terbayar is
            // optional and defaults to 0.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Transaction.class);
            nominalTerbayar = 0d;

            if (response.body().has("nominal_terbayar")) {
                nominalTerbayar = response.body().get("nominal_terbayar").getAsDouble();
            }

            // The fields are initialised only after the spinners have received their options.
            initInputFields();
            applyImeOptions(true);
        } else if (indicator == INDICATOR_CALL_DO_CONFIRMATION) {
            Intent intent = new Intent(act(), PaymentConfirmationSuccessActivity.class);
            intent.putExtra(INDICATOR_EXTRA_ORDER_CODE, orderCode);
            startActivity(intent);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Fills the spinner of the given field with the option labels.
     *
     * @param options option keys mapped to their labels
     * @param field   spinner field to fill
     * @return labels mapped back to their keys
     */
    private Map<String, String> injectSpinner(JsonObject options, InputField field) {
        Map<String, String> out = new HashMap<>();
        List<SpinnerOption> optionList = new ArrayList<>();
        int i = 0;

        // First option
        optionList.add(new SpinnerOption(0, getString(R.string.payment_confirmation_choose)));

        for (Map.Entry<String, JsonElement> formEntry : options.entrySet()) {
            i++;
            out.put(formEntry.getValue().getAsString(), formEntry.getKey());
            optionList.add(new SpinnerOption(i, formEntry.getValue().getAsString()));
        }
        field.setOptions(optionList);
        return out;
    }

    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        // Nothing is sent if any registered field fails validation.
        if (!validateInputFields(true)) {
            return;
        }

        setProgressDialog(PaymentConfirmationActivity.INDICATOR_CALL_DO_CONFIRMATION, getString(R.string.payment_confirmation_loading_confirmation));
        initApiCall(PaymentConfirmationActivity.INDICATOR_CALL_DO_CONFIRMATION);
    }
}
