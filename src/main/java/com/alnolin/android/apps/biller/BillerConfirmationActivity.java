/*
 * Confirmation screen for a biller purchase. It reads the customer number, the donation and
 * inquiry flags, the chosen BillerItem and the PaymentMethod from the launching intent, and fills
 * in a summary of product, payment method and formatted price. Tapping the checkout button shows a
 * progress dialog and starts the API call for INDICATOR_BILLER_CHECKOUT. getCall builds that
 * request from the intent values and the logged-in account. When the call succeeds,
 * doOnApiCallSuccess reads the returned order code and opens BillerSuccessOrderActivity with it.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class BillerConfirmationActivity extends ApiSupportedActivity {
    /**
     * Extra keys the launching screen must use. The biller item and payment method extras are read
     * without a null check, so both must be present.
     */
    public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
    public static final String INDICATOR_EXTRA_CONFIRMATION_IS_DONASI = "INDICATOR_EXTRA_CONFIRMATION_IS_DONASI";
    public static final String INDICATOR_EXTRA_IS_INQUIRY= "INDICATOR_EXTRA_BILLER_IS_INQUIRY";
    public static final String INDICATOR_EXTRA_BILLER_ITEM = "INDICATOR_EXTRA_BILLER_ITEM";
    public static final String INDICATOR_EXTRA_PAYMENT_METHOD = "INDICATOR_EXTRA_PAYMENT_METHOD";
    private static final int INDICATOR_BILLER_CHECKOUT = 1;

    ImageView paymentImage, providerImage;
    TextView customerNumberLabel, customerNumberText, nominalLabel, nominalText, noteText, paymentText, totalText;
    Button checkoutButton;
    BillerItem selectedBillerItem;
    PaymentMethod selectedPaymentMethod;
    boolean isInquiry, isDonasi;
    String customerNumber;
    /**
     * Logged-in account from the local database, used only when building the checkout request.
     */
    Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_confirmation_activity);
        initToolbar((Toolbar) findViewById(R.id.toolbar), "Konfirmasi Pembelian", true);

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

        // Inquiry and donation purchases show neither the product note nor a provider logo. A
        // donation also hides the customer number and relabels the nominal row as the donation
        // target. The provider logo is derived only for other purchases, which therefore need a
        // customer number of at least four characters.
        if(isInquiry || isDonasi) {
            noteText.setVisibility(View.GONE);
            providerImage.setVisibility(View.GONE);
            if (isDonasi) {
                customerNumberLabel.setVisibility(View.GONE);
                customerNumberText.setVisibility(View.GONE);
                nominalLabel.setText(R.string.biller_text_tujuan_donasi);
            }
        } else {
            noteText.setText(selectedBillerItem.getProductNote());
            providerImage.setImageResource(getProviderImage(customerNumber));
        }

        customerNumberText.setText(customerNumber);
        nominalText.setText(selectedBillerItem.getProductName());
        paymentText.setText(selectedPaymentMethod.getName());
        // The total shown is the item price alone, the same value sent in the checkout call.
        totalText.setText(AppUtils.getInstance().currencyFormat(selectedBillerItem.getPrice()));

        TransactionUtils.getInstance().getPaymentImage(selectedPaymentMethod, act(), paymentImage);

        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressDialog(INDICATOR_BILLER_CHECKOUT, getString(R.string.loading));
                initApiCall(INDICATOR_BILLER_CHECKOUT);
            }
        });


    }

    /**
     * Maps the first four digits of a phone number to a provider logo drawable. A number starting
     * with + has +62 replaced by 0 before the prefix is taken, so +6281234567 becomes 081234567,
     * giving prefix 0812 and the Simpati logo. The first four-character substring is taken before
     * that check, so even a + number must have at least four characters. Prefixes found in no
     * array fall back to the Simpati logo, as do 0811 and the simpati array.
     */
    private int getProviderImage(String customerNumber) {
        String cody = customerNumber.substring(0, 4);
        if (String.valueOf(customerNumber.charAt(0)).equals("+")) {
            String str = customerNumber.replace("+62", "0");
            cody = str.substring(0, 4);
        }

        String[] telkomselTriCody = {"0811"}; //SIMPATI
        String[] simpati = {"0812", "0813", "0821", "0822"};//Telkomsel Simpati
        String[] telkomselTelkomsel = {"0852", "0853", "0823", "0851"}; // AS
        String[] indosatIm3Cody = {"0814"}; //IM3
        String[] indosatMentari = {"0815", "0816", "0855", "0858"}; //Mentari
        String[] indosatIm3MCody = {"0856", "0857"}; //M3
        String[] xlPrabayar = {"0817", "0818", "0819", "0859", "0877", "0878"}; //XL PraBayar
        String[] axisTbs = {"0838", "0831", "0832", "0833"}; //Axis
        String[] tri = {"0895", "0896", "0897", "0898", "0899"}; //Tri
        String[] smartfren = {"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"}; //Smartfren


        // Arrays are checked in order and the first match wins. No prefix appears in two arrays,
        // so the order does not change the result.
        if(Arrays.asList(telkomselTriCody).contains(cody)) {
            return R.drawable.provider_logo_simpati;
        } else if(Arrays.asList(simpati).contains(cody)) {
            return R.drawable.provider_logo_simpati;
        } else if(Arrays.asList(telkomselTelkomsel).contains(cody)) {
            return R.drawable.provider_logo_as;
        } else if(Arrays.asList(indosatIm3Cody).contains(cody)) {
            return R.drawable.provider_logo_im3;
        } else if(Arrays.asList(indosatMentari).contains(cody)) {
            return R.drawable.provider_logo_mentari;
        } else if(Arrays.asList(indosatIm3MCody).contains(cody)) {
            return R.drawable.provider_logo_im3;
        } else if(Arrays.asList(xlPrabayar).contains(cody)) {
            return R.drawable.provider_logo_xl;
        } else if(Arrays.asList(axisTbs).contains(cody)) {
            return R.drawable.provider_logo_axis;
        } else if(Arrays.asList(tri).contains(cody)) {
            return R.drawable.provider_logo_tri;
        } else if (Arrays.asList(smartfren).contains(cody)) {
            return R.drawable.provider_logo_smartfren;
        } else {
            return R.drawable.provider_logo_simpati;
        }
    }

    @Override
    protected Call<JsonObject> getCall(int callType) {
        switch (callType) {
            case INDICATOR_BILLER_CHECKOUT:
                // For a donation, the account's mobile phone is sent where other purchases send
                // the entered customer number. Both branches pass the item price for the last two
                // arguments.
                if (isDonasi) {
                    return getApiService().billerCheckout(account.getUserId(), selectedBillerItem.getProductCode(), String.valueOf(account.getMobilePhone()), selectedPaymentMethod.getMetode(),selectedBillerItem.getPrice(), selectedBillerItem.getPrice());
                } else {
                    return getApiService().billerCheckout(account.getUserId(), selectedBillerItem.getProductCode(), customerNumber, selectedPaymentMethod.getMetode(), selectedBillerItem.getPrice(), selectedBillerItem.getPrice());
                }
            default:
                return super.getCall(callType);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int callType, Response<JsonObject> response) {
        switch (callType) {
            case INDICATOR_BILLER_CHECKOUT:
                // The response body is expected to hold a data object with an order_code string. A
                // non-null body without them throws here instead of reaching the toast branch.
                if (null != response.body()) {
                    JsonObject data = response.body().get("data").getAsJsonObject();
                    Intent intent = new Intent(act(), BillerSuccessOrderActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", data.get("order_code").getAsString());
                    intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", selectedBillerItem.getPrice());
                    // If a BillerSuccessOrderActivity is already in the task, CLEAR_TOP closes the
                    // activities above it before it is shown.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    act().startActivity(intent);
                } else {
                    LayoutUtils.getInstance().customToast(this, "Data checkout kosong!");
                }
                break;
            default:
                super.doOnApiCallSuccess(callType, response);
        }
    }
}
