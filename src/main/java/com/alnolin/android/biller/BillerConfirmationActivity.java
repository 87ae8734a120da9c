/*
 * Shows an order summary for one biller purchase and submits it. onCreate reads the customer
 * number, product, payment method and the inquiry and donation flags from the launching intent,
 * and fills the labels from them. The checkout button starts request code
 * INDICATOR_BILLER_CHECKOUT. getCall builds that request from the logged-in account and the chosen
 * product, and doOnApiCallSuccess takes the order code from the reply and opens the success
 * screen. The donation flag changes both the layout and which phone number is sent.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentMethod;

import com.google.gson.JsonObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class BillerConfirmationActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys the launching screen must use. The value of INDICATOR_EXTRA_IS_INQUIRY
     * differs from its constant name, so callers should pass the constant rather than a literal.
     */
    public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
    public static final String INDICATOR_EXTRA_BILLER_ITEM = "INDICATOR_EXTRA_BILLER_ITEM";
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    public static final String INDICATOR_EXTRA_IS_INQUIRY = "INDICATOR_EXTRA_BILLER_IS_INQUIRY";
    public static final String INDICATOR_EXTRA_CONFIRMATION_IS_DONASI = "INDICATOR_EXTRA_CONFIRMATION_IS_DONASI";
    public static final int INDICATOR_BILLER_CHECKOUT = 1;

    /**
     * The logged-in account is read once in onCreate, and getCall uses its ID and mobile phone for
     * checkout.
     */
    public Account account;
    public BillerItem selectedBillerItem;
    public PaymentMethod selectedPaymentMethod;
    public String customerNumber;
    public boolean isInquiry, isDonasi;

    public Button checkoutButton;
    public TextView customerNumberText, nominalText, paymentText, noteText, totalText, customerNumberLabel, nominalLabel;
    public ImageView providerImage, paymentImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_confirmation_activity);

        initToolbar((Toolbar) findViewById(R.id.biller_confirmation_act_toolbar), "Konfirmasi Pembelian");

        // The product and payment method extras are dereferenced below without null checks, so the
        // caller must always supply both. The two flags default to false when absent.
        customerNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CUSTOMER_NUMBER);
        isDonasi = getIntent().getBooleanExtra(INDICATOR_EXTRA_CONFIRMATION_IS_DONASI, false);
        isInquiry = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_INQUIRY, false);
        selectedBillerItem = getIntent().getParcelableExtra(INDICATOR_EXTRA_BILLER_ITEM);
        selectedPaymentMethod = getIntent().getParcelableExtra(INDICATOR_EXTRA_PAYMENT_METHOD);

        checkoutButton = (Button) findViewById(R.id.biller_confirmation_act_button);

        customerNumberLabel = (TextView) findViewById(R.id.biller_confirmation_act_customer_number_label);
        customerNumberText = (TextView) findViewById(R.id.biller_confirmation_act_customer_number_text);

        nominalLabel = (TextView) findViewById(R.id.biller_confirmation_act_nominal_label);
        nominalText = (TextView) findViewById(R.id.biller_confirmation_act_nominal_text);

        noteText = (TextView) findViewById(R.id.biller_confirmation_act_note_text);
        paymentText = (TextView) findViewById(R.id.biller_confirmation_act_payment_text);

        providerImage = (ImageView) findViewById(R.id.biller_confirmation_act_provider_image);
        paymentImage = (ImageView) findViewById(R.id.biller_confirmation_act_payment_image);

        totalText = (TextView) findViewById(R.id.biller_confirmation_act_total_text);

        account = getDbHelper().getLoggedinAccount();

        // Inquiry and donation orders hide the product note and the provider logo. The provider
        // lookup runs only for ordinary purchases, which are the only case that needs
        // customerNumber to have four or more characters.
        if (isInquiry || isDonasi) {
            noteText.setVisibility(View.GONE);
            providerImage.setVisibility(View.GONE);

            if (isDonasi) {
                customerNumberLabel.setVisibility(View.GONE);
                customerNumberText.setVisibility(View.GONE);

                // For donations the customer number row is hidden, and the nominal row is
                // relabelled so that the product name reads as the donation target.
                nominalLabel.setText(R.string.biller_text_tujuan_donasi);
            }
        } else {
            noteText.setText(selectedBillerItem.getProductNote());
            providerImage.setImageResource(getProviderImage(customerNumber));
        }

        customerNumberText.setText(customerNumber);
        nominalText.setText(selectedBillerItem.getProductName());
        paymentText.setText(selectedPaymentMethod.getName());
        // The same price shown here is sent twice in the checkout request and passed on to the
        // success screen.
        totalText.setText(AppUtils.getInstance().currencyFormat(selectedBillerItem.getPrice()));

        TransactionUtils.getInstance().getPaymentImage(selectedPaymentMethod, act(), paymentImage);

        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog and the API call share the request code, which is how
                // getCall and doOnApiCallSuccess recognise this checkout.
                setProgressDialog(INDICATOR_BILLER_CHECKOUT, "Loading");
                initApiCall(INDICATOR_BILLER_CHECKOUT);
            }
        });
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        if (requestCode == INDICATOR_BILLER_CHECKOUT) {
            // Expects a body of the form {"data": {"order_code": ...}}. A missing key or a null
            // body throws here.
            JsonObject payload = response.body().get("data").getAsJsonObject();

            Intent intent = new Intent(act(), BillerSuccessOrderActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE",
                    payload.get("order_code").getAsString());

            intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", selectedBillerItem.getPrice());
            // CLEAR_TOP removes any activities above an existing instance of the success screen in
            // the task, so the confirmation flow is not left on the back stack beneath it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act().startActivity(intent);
        } else {
            // Other request codes go to the base activity's handling.
            super.doOnApiCallSuccess(requestCode, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int requestCode) {
        if (requestCode == INDICATOR_BILLER_CHECKOUT) {
            // A donation has no customer number field, so the account's mobile phone stands in as
            // the customer number sent to the server. Otherwise the number from the intent is
            // used.
            if (isDonasi) {
                return getApiService().billerCheckout(account.getID(), selectedBillerItem.getProductCode(),
                        String.valueOf(account.getMobilePhone()),
                        selectedPaymentMethod.getMetode(),
                        selectedBillerItem.getPrice(),
                        selectedBillerItem.getPrice());
            } else {
                return getApiService().billerCheckout(account.getID(), selectedBillerItem.getProductCode(), customerNumber,
                        selectedPaymentMethod.getMetode(),
                        selectedBillerItem.getPrice(), selectedBillerItem.getPrice());
            }
        } else {
            return super.getCall(requestCode);
        }
    }

    /**
     * Maps the first four digits of a phone number to a provider logo resource by checking the
     * prefix arrays in order. Any prefix that is not listed falls back to the simpati logo. Two
     * different arrays can lead to the same logo.
     */
    private int getProviderImage(String number) {
        //SIMPATI
        String[] PREFIX_SIMPATI_DASHBOARD = {"0811"};
        String[] PREFIX_SIMPATI = {"0812", "0813", "0821", "0822"};

        //AS
        String[] PREFIX_AS = {"0852", "0853", "0823", "0851"};

        //IM3
        String[] PREFIX_IM3_DASHBOARD = {"0814"};
        String[] PREFIX_MENTARI = {"0815", "0816", "0855", "0858"};
        String[] PREFIX_IM3 = {"0856", "0857"};

        //XL
        String[] PREFIX_XL = {"0817", "0818", "0819", "0859", "0877", "0878"};

        //AXIS
        String[] PREFIX_AXIS = {"0838", "0831", "0832", "0833"};

        //TRI
        String[] PREFIX_TRI = {"0895", "0896", "0897", "0898", "0899"};

        //SMARTFREN
        String[] PREFIX_SMARTFREN = {"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"};

        // This runs before the plus check, so the number must have at least four characters even
        // in international form, or substring throws.
        String prefixNumber = number.substring(0, 4);
        if (String.valueOf(number.charAt(0)).equals("+")) {
            // Rewrites the country code to a leading zero before taking the prefix. For example,
            // "+6281234567" becomes "081234567", whose prefix "0812" matches PREFIX_SIMPATI. A
            // number written as "62..." without a plus is not rewritten and reaches the fallback.
            prefixNumber = number.replace("+62", "0");
            prefixNumber = prefixNumber.substring(0, 4);
        }

        if (Arrays.asList(PREFIX_SIMPATI_DASHBOARD).contains(prefixNumber)) {
            return R.drawable.provider_logo_simpati;
        } else if (Arrays.asList(PREFIX_SIMPATI).contains(prefixNumber)) {
            return R.drawable.provider_logo_simpati;
        } else if (Arrays.asList(PREFIX_AS).contains(prefixNumber)) {
            return R.drawable.provider_logo_as;
        } else if (Arrays.asList(PREFIX_IM3_DASHBOARD).contains(prefixNumber)) {
            return R.drawable.provider_logo_im3;
        } else if (Arrays.asList(PREFIX_MENTARI).contains(prefixNumber)) {
            return R.drawable.provider_logo_mentari;
        } else if (Arrays.asList(PREFIX_IM3).contains(prefixNumber)) {
            return R.drawable.provider_logo_im3;
        } else if (Arrays.asList(PREFIX_XL).contains(prefixNumber)) {
            return R.drawable.provider_logo_xl;
        } else if (Arrays.asList(PREFIX_AXIS).contains(prefixNumber)) {
            return R.drawable.provider_logo_axis;
        } else if (Arrays.asList(PREFIX_TRI).contains(prefixNumber)) {
            return R.drawable.provider_logo_tri;
        } else if (Arrays.asList(PREFIX_SMARTFREN).contains(prefixNumber)) {
            return R.drawable.provider_logo_smartfren;
        } else {
            return R.drawable.provider_logo_simpati;//fallback
        }
    }
}
