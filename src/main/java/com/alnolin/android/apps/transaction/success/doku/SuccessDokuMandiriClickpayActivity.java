/*
 * Collects a debit card number and token response, sends them through the API with the order data,
 * and on success opens SuccessDokuResultActivity. onCreate requires the order code and amount, and
 * reads the shipping method, phone and address if present. It fills challenge 2 with the amount
 * and challenge 3 with a random 8-digit number. A text watcher groups the card digits with '-'
 * separators and fills challenge 1 once the number is complete. Submit runs inputFieldAction,
 * which validates the fields and copies them into the strings getCall sends. A RESULT_OK from the
 * result screen then finishes this screen with RESULT_OK.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * use for doku mandiri clickpay payment
 */
public class SuccessDokuMandiriClickpayActivity extends ApiSupportedActivity {
    public static final String INDICATOR_EXTRA_AMOUNT = "INDICATOR_EXTRA_AMOUNT";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_MOBILE_PHONE = "INDICATOR_EXTRA_MOBILE_PHONE";
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final int INDICATOR_INTENT_FINISH_IF_OK = 9;
    public static final int INDICATOR_CALL_SEND_TO_OWN_SERVER = 2;
    /**
     * Separator shown between groups of four card digits and stripped before sending.
     */
    public static final char space = '-';

    public String amountString;
    public EditText debitCardEdit;
    public Button btnSubmit;
    public TextView challengeValue1Edit;
    public TextView challengeValue2Edit;
    public TextView challengeValue3Edit;
    public EditText responValueEdit;

    public String orderCode;
    public String debitCard;
    /**
     * Holds the separator-free card number, used only to derive challenge 1.
     */
    public String mandiriCardNumber;
    public String challengeValue1;
    public String challengeValue2;
    public String challengeValue3;
    public String responValue;
    public String mobilePhone;
    public String address;
    public String shippingMethod;


    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // An empty card field shows a dialog and an empty response field shows a field error. Only
        // when both are filled are the values copied and the call started.
        if (debitCardEdit.getText() == null || debitCardEdit.getText().toString().isEmpty()) {
            (new MessageHelper(this)).setMessage(
                    getString(R.string.doku_mandiri_clickpay_creditcard_required))
                    .show();
        } else {
            if (TextUtils.isEmpty(responValueEdit.getText().toString())) {
                responValueEdit.setError(getString(R.string.error_field_required));
            } else {
                responValue = responValueEdit.getText().toString();
                challengeValue1 = challengeValue1Edit.getText().toString();
                challengeValue2 = challengeValue2Edit.getText().toString();
                challengeValue3 = challengeValue3Edit.getText().toString();

                // Removing every separator sends digits only, so "1234-5678-9012-3456" becomes
                // "1234567890123456".
                debitCard = debitCardEdit.getText().toString().replace(String.valueOf(space),"");

                setProgressDialog(INDICATOR_CALL_SEND_TO_OWN_SERVER,
                        getString(R.string.doku_mandiri_clickpay_loading));
                initApiCall(INDICATOR_CALL_SEND_TO_OWN_SERVER);

            }

        }
    }


    @Override
    public void doOnApiCallSuccess(int indicatorRequestId, Response<JsonObject> gsonResponseData) {
        switch (indicatorRequestId) {
            case INDICATOR_CALL_SEND_TO_OWN_SERVER:
                Intent i = new Intent(act(), SuccessDokuResultActivity.class);
                // The shipping method stays null when the extra was absent, and the result screen
                // checks for that.
                i.putExtra(EXTRA_SHIPPING_METHOD, shippingMethod);
                startActivityForResult(i, INDICATOR_INTENT_FINISH_IF_OK);
                break;
            default:
                super.doOnApiCallSuccess(indicatorRequestId, gsonResponseData);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorRequestId) {
        switch (indicatorRequestId) {
            case INDICATOR_CALL_SEND_TO_OWN_SERVER:

                // The request uses the field values copied at submit time. The challenge values
                // are read from the text views rather than recomputed.
                return getApiService()
                        .dokuMandiriClickPay(
                                getString(R.string.doku_chain_merchant),
                                getString(R.string.doku_mall_id),
                                orderCode,
                                amountString,
                                debitCard,
                                challengeValue1,
                                challengeValue2,
                                challengeValue3,
                                responValue,
                                mobilePhone,
                                address
                        );
            default:
                return super.getCall(indicatorRequestId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_FINISH_IF_OK && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.success_doku_mandiri_clickpay_activity);
        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class) && getIntentExtra(INDICATOR_EXTRA_AMOUNT, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            amountString = getIntent().getStringExtra(INDICATOR_EXTRA_AMOUNT);
        } else {
            onBackPressed();
            return;
        }

        DebugUtils.getInstance().v("onCreate: SuccessDokuMandiriClickpayActivity: " + orderCode);

        if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {
            shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
        }

        // A missing phone or address is sent as an empty string instead of null.
        mobilePhone = getIntentExtra(INDICATOR_EXTRA_MOBILE_PHONE, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_MOBILE_PHONE) : "";
        address = getIntentExtra(INDICATOR_EXTRA_ADDRESS, String.class) ? getIntent().getStringExtra(INDICATOR_EXTRA_ADDRESS) : "";

        debitCardEdit = findViewById(R.id.doku_mandiri_clickpay_cardNumber);

        responValueEdit = findViewById(R.id.doku_mandiri_clickpay_responValue);
        btnSubmit = findViewById(R.id.doku_mandiri_clickpay_btnSubmit);

        challengeValue1Edit = findViewById(R.id.doku_mandiri_clickpay_challengeValue1);
        challengeValue2Edit = findViewById(R.id.doku_mandiri_clickpay_challengeValue2);
        challengeValue3Edit = findViewById(R.id.doku_mandiri_clickpay_challengeValue3);

        Toolbar toolbar = findViewById(R.id.doku_mandiri_clickpay_toolbar);
        initToolbar(toolbar, getString(R.string.doku_mandiri_clickpay_title), true);

        // Challenge 2 is the amount text exactly as received in the intent.
        challengeValue2Edit.setText(amountString);

        // A new random value from 10000000 to 99999998 is drawn each time onCreate runs.
        challengeValue3Edit.setText(String.valueOf(DokuUtil.nDigitRandomNo(8)));


        debitCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // This handles backspace. Deleting the 5 from "1234-5" leaves "1234-", which has a
                // length divisible by 5 and ends with a separator, so the separator is removed to
                // give "1234".
                if (editable.length() > 0 && (editable.length() % 5) == 0){
                    if (String.valueOf(space).equals(String.valueOf( editable.charAt(editable.length()-1)))){
                        editable.delete(editable.length()-1, editable.length());
                    }
                }

                // Typing a fifth, tenth or fifteenth character that is a digit inserts a separator
                // before it, for example "12345" becomes "1234-5". The split count caps this at
                // three separators. Inserting text runs this watcher again, but the new length is
                // no longer a multiple of 5, so nothing more happens.
                if (editable.length() > 0 && (editable.length() % 5) == 0) {
                    if (Character.isDigit(editable.charAt(editable.length() - 1))) {
                        if (TextUtils.split(editable.toString(), String.valueOf(space)).length <= 3) {
                            editable.insert(editable.length() - 1, String.valueOf(space));
                        }
                    }
                }

                // Challenge 1 is card digits 7 to 16, taken once the number stands whole as 4-4-4-4
                // (19 characters with its separators).
                if (editable.length() == 19){
                    // After stripping, "1234-5678-9012-3456" gives "1234567890123456", and
                    // substring(6,16) gives "7890123456".
                    mandiriCardNumber = debitCardEdit.getText().toString().replace(String.valueOf(space),"");
                    challengeValue1Edit.setText(mandiriCardNumber.substring(6,16));
                }

            }
        });

        // Submitting goes through inputFieldAction, so validation always runs before the call.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

    }
}
