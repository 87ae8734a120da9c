/*
 * Runs the payment step after an order is placed: it loads the order from the app's API, then
 * either shows an order summary or, in repay mode, goes straight to payment. onCreate maps the
 * payment-method extra to a DirectSDK channel and its mall id, public key and shared key, or to
 * the ATM or Mandiri Clickpay screens. doCheckoutDoku opens the chosen payment UI. The SDK's
 * success JSON is kept in dokuWalletResult, which getCall reads to report the payment to the app's
 * own server. Each INDICATOR_CALL_* id is matched in both getCall and doOnApiCallSuccess. The two
 * finish-on-resume flags and onActivityResult decide when the screen closes.
 */
package com.alnolin.android.apps.transaction.success.doku;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.sdkocov2.DirectSDK;
import com.obtarix.sdkocov2.interfaces.iPaymentCallback;
import com.obtarix.sdkocov2.model.LayoutItems;
import com.obtarix.sdkocov2.model.PaymentItems;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.TransactionDetailProductRecyclerAdapter;
import com.alnolin.android.apps.transaction.detail.TransactionDetailSummaryRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.StringUtils;
import com.alnolin.android.tools.TransactionUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests go through the inherited initApiCall/getCall/doOnApiCallSuccess cycle, keyed by the
 * integer indicators below.
 */
public class SuccessDokuActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys read in onCreate; the order code and payment method are required, and
     * without them the screen closes at once.
     */
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final String EXTRA_IS_REPAY = "EXTRA_IS_REPAY";
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";

    /**
     * Request ids passed to initApiCall; getCall builds the request for each id and
     * doOnApiCallSuccess handles its reply, so a new call needs a branch in both.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;
    private static final int INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER = 62;
    private static final int INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER = 63;
    private static final int INDICATOR_CALL_LOG_DOKU = 64;

    /**
     * A single request code is shared by the ATM, Mandiri Clickpay and result screens, so
     * onActivityResult treats all three the same.
     */
    private static final int INDICATOR_INTENT_FINISH_IF_OK = 9;


    /**
     * defaultLayout is shown until the transaction loads; then it is hidden and mainLayout is
     * shown, except in repay mode, where neither changes.
     */
    View defaultLayout;
    View mainLayout;

    TextView nameText;
    TextView orderCodeText;
    TextView totalText;
    RecyclerView productRecycler;
    RecyclerView merchandiseRecycler;
    RecyclerView summaryRecycler;
    Button mainButton;
    TextView successInfoText;

    String orderCode;
    String paymentMethod;

    /**
     * Null until INDICATOR_CALL_GET_TRANSACTION_DATA succeeds; doCheckoutDoku does nothing for it
     * while it is still null.
     */
    Transaction transaction;

    DirectSDK directSDK;
    /**
     * -1 means no SDK channel; onCreate rejects that value unless the ATM or Mandiri Clickpay flag
     * is set.
     */
    int selectedPaymentChannel = -1;

    /**
     * Set once in onCreate from string resources for the chosen method and reused for the
     * signature in doCheckoutDoku and for the server calls in getCall.
     */
    String mallIdBasedOnPaymentMethod;
    String publicKeyBasedOnPaymentMethod;
    String sharedKeyBasedOnPaymentMethod;

    /**
     * Set only in repay mode just before the SDK is opened, so that coming back without a result
     * closes this transparent screen; onError clears it so the error dialog stays up.
     */
    boolean finishOnResume = false;
    /**
     * Raised by the SDK's onSuccess so that onResume does not close the screen while the server
     * call runs; lowered again before the result screen opens.
     */
    boolean handleFinishOnResume = false;

    /**
     * These two methods skip DirectSDK and open their own screens, which is why onCreate accepts
     * them with no channel.
     */
    boolean isAtmMethod = false;
    boolean isMandiriClickpayMethod = false;

    String shippingMethod;

    boolean isRepay = false;
    boolean isChoosePayment = false;
    /**
     * Holds the parsed SDK success JSON for the wallet and credit-card channels alike; getCall
     * reads res_amount, res_transaction_id, res_token_id, res_pairing_code and res_device_id from
     * it, so it must be set before those calls start.
     */
    JsonObject dokuWalletResult;

    // Used for logging DOKU transaction
    String body = "";
    String response = "";

    boolean paketExpress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.success_doku_activity);

        // Both required extras must be present as Strings; otherwise the else branch goes back at
        // once.
        if (getIntentExtra(EXTRA_ORDER_CODE, String.class) &&
                getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {

            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

            DebugUtils.getInstance().v("onCreate: SuccessDokuActivity: " + orderCode);

            if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {

                shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            }

            // The boolean returned by getIntentExtra is stored directly as the flag value.
            isRepay = getIntentExtra(EXTRA_IS_REPAY, Boolean.class);
            isChoosePayment = getIntentExtra(EXTRA_IS_CHOOSE_PAYMENT, Boolean.class);


            // Repay mode has no visible page of its own: the app bar is hidden and the window made
            // transparent, so only the payment UI or dialogs show.
            if (isRepay) {
                findViewById(R.id.appBarLayout).setVisibility(View.GONE);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Method names are compared without regard to case, e.g. "doku" also picks the wallet
            // channel with the default mall id and keys.
            if (paymentMethod.equalsIgnoreCase("DOKU")) {

                selectedPaymentChannel = getResources().getInteger(R.integer.doku_payment_channel_wallet);

                mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id);
                sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key);
                publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key);
            } else if (paymentMethod.equalsIgnoreCase("ATM BERSAMA")) {

                isAtmMethod = true;
            } else if (paymentMethod.equalsIgnoreCase("MANDIRI CLICKPAY")) {

                isMandiriClickpayMethod = true;
            } else if (paymentMethod.equalsIgnoreCase("KARTU KREDIT") ||
                    paymentMethod.equalsIgnoreCase("OCBC") ||
                    paymentMethod.equalsIgnoreCase("PROMO BNI") ||
                    paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                    paymentMethod.equalsIgnoreCase("BUKOPIN") ||
                    paymentMethod.equalsIgnoreCase("MAYBANK")) {

                // All six card-style methods share the credit-card channel and differ only in the
                // key set below; KARTU KREDIT and OCBC use the default keys.
                selectedPaymentChannel = getResources().getInteger(R.integer.doku_payment_channel_credit_card);

                if (paymentMethod.equalsIgnoreCase("KARTU KREDIT") ||
                        paymentMethod.equalsIgnoreCase("OCBC")) {

                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key);
                } else if (paymentMethod.equalsIgnoreCase("PROMO BNI")) {

                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bni_promo);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bni_promo);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bni_promo);
                } else if (paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE")) {

                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bni_debit_online);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bni_debit_online);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bni_debit_online);
                } else if (paymentMethod.equalsIgnoreCase("BUKOPIN")) {

                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bukopin);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bukopin);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bukopin);
                } else if (paymentMethod.equalsIgnoreCase("MAYBANK")) {

                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_maybank);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_maybank);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_maybank);
                }
            }

            // An unknown method, e.g. "TRANSFER", leaves the channel at -1 with both flags false,
            // so it is logged and the screen leaves; the repay and choose-payment flags are read
            // before this point so onBackPressed takes the right route.
            if (selectedPaymentChannel < 0 &&
                    !isAtmMethod &&
                    !isMandiriClickpayMethod) {

                DebugUtils.getInstance().e("Doku payment channel invalid");

                onBackPressed();

                return;
            }

            defaultLayout = findViewById(R.id.success_doku_activity_layout_default);
            mainLayout = findViewById(R.id.success_doku_activity_layout_main);

            nameText = (TextView) findViewById(R.id.success_doku_text_name);
            orderCodeText = (TextView) findViewById(R.id.success_doku_activity_order_code);
            totalText = (TextView) findViewById(R.id.success_doku_activity_total);

            productRecycler = (RecyclerView) findViewById(R.id.success_doku_product_recycler);
            merchandiseRecycler = (RecyclerView) findViewById(R.id.success_doku_merchandise_recycler);
            summaryRecycler = (RecyclerView) findViewById(R.id.success_doku_summary_recycler);

            mainButton = (Button) findViewById(R.id.success_doku_main_button);

            successInfoText = (TextView) findViewById(R.id.success_info_text);

            findViewById(R.id.ivToolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    inputFieldAction();
                }
            });

            // Views and listeners must be set up before this call, because its success handler
            // fills them or, in repay mode, starts payment straight away.
            initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);
        } else {

            // A missing required extra means no order to show, so the screen leaves through the
            // usual back route.
            onBackPressed();

            return;
        }
    }

    @Override
    protected Call<JsonObject> getCall(int id) {

        // Passes a null second argument and the current app version from AppUtils along with the
        // order code.
        if (id == INDICATOR_CALL_GET_TRANSACTION_DATA) {

            return getApiService().getTransaction(
                    orderCode,
                    null,
                    AppUtils.getInstance().getVersionNow(act())
            );
        } else if (id == INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER) {

            // res_amount is read as a double and turned back into a string before formatting, e.g.
            // 150000 becomes "150000.0" on its way into generateMoneyFormat.
            String generatedAmount = DokuUtil.generateMoneyFormat(String.valueOf(dokuWalletResult.get("res_amount").getAsDouble()));

            return getApiService().dokuWallet(
                    mallIdBasedOnPaymentMethod,
                    getString(R.string.doku_chain_merchant),
                    getString(R.string.doku_currency),
                    generatedAmount,
                    dokuWalletResult.get("res_transaction_id").getAsString(),
                    dokuWalletResult.get("res_token_id").getAsString(),
                    dokuWalletResult.get("res_pairing_code").getAsString(),
                    dokuWalletResult.get("res_device_id").getAsString()
            );
        } else if (id == INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER) {

            String generatedAmount = DokuUtil.generateMoneyFormat(String.valueOf(dokuWalletResult.get("res_amount").getAsDouble()));

            // These four bank methods go to the special card endpoint with a short bank label:
            // PROMO BNI sends "BNI", BNI DEBIT ONLINE sends "BDO", and BUKOPIN and MAYBANK send
            // their own names.
            if (paymentMethod.equalsIgnoreCase("PROMO BNI") ||
                    paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                    paymentMethod.equalsIgnoreCase("BUKOPIN") ||
                    paymentMethod.equalsIgnoreCase("MAYBANK")) {

                String bankName = "";

                if (paymentMethod.equalsIgnoreCase("PROMO BNI")) {
                    bankName = "BNI";
                } else if (paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE")) {
                    bankName = "BDO";
                } else if (paymentMethod.equalsIgnoreCase("BUKOPIN")) {
                    bankName = "Bukopin";
                } else if (paymentMethod.equalsIgnoreCase("MAYBANK")) {
                    bankName = "Maybank";
                }

                // Sends the same fields as dokuKartuKredit, with the bank label first.
                return getApiService().dokuKartuKreditSpecial(
                        bankName,
                        mallIdBasedOnPaymentMethod,
                        getString(R.string.doku_chain_merchant),
                        getString(R.string.doku_currency),
                        generatedAmount,
                        dokuWalletResult.get("res_transaction_id").getAsString(),
                        dokuWalletResult.get("res_token_id").getAsString(),
                        dokuWalletResult.get("res_pairing_code").getAsString(),
                        dokuWalletResult.get("res_device_id").getAsString()
                );
            } else {

                // Reached for KARTU KREDIT and OCBC, the only other methods that get the
                // credit-card channel.
                return getApiService().dokuKartuKredit(
                        mallIdBasedOnPaymentMethod,
                        getString(R.string.doku_chain_merchant),
                        getString(R.string.doku_currency),
                        generatedAmount,
                        dokuWalletResult.get("res_transaction_id").getAsString(),
                        dokuWalletResult.get("res_token_id").getAsString(),
                        dokuWalletResult.get("res_pairing_code").getAsString(),
                        dokuWalletResult.get("res_device_id").getAsString()
                );
            }
        }

        // Logging DOKU transaction
        else if (id == INDICATOR_CALL_LOG_DOKU) {

            // Sends the serialized PaymentItems captured just before the SDK opened and the raw
            // SDK callback text, tagged "ANDROID", under this order's code.
            return getApiService().dokuLog(transaction.getOrderCode(), "ANDROID", body, response);
        }

        // Any id not listed here is left to the base class.
        return super.getCall(id);
    }

    @Override
    protected void doOnApiCallSuccess(int id, Response<JsonObject> response) {

        if (id == INDICATOR_CALL_GET_TRANSACTION_DATA) {

            // The response body is mapped onto Transaction with the app's shared Gson formatter.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            successInfoText.setVisibility(View.VISIBLE);

            shippingMethod = transaction.getShippingMethod();

            // Any shipping method other than "PAKET REGULER" gets the multiple-shipping notice,
            // with its [shipping] placeholder replaced by the display form of the method.
            if (!shippingMethod.equals("PAKET REGULER")) {

                successInfoText.setText(
                        getString(R.string.success_info_miltiple_shipping)
                                .replace(
                                        "[shipping]",
                                        TransactionUtils.getInstance().convertShippingTextStandardToDisplay(
                                                shippingMethod
                                        )
                                )
                );
            }

            // In repay mode the summary is never filled in; payment starts as soon as the order
            // data arrives.
            if (isRepay) {

                inputFieldAction();
            } else {

                String nameTextString = getString(R.string.success_activity_text_name_1);

                // The greeting prefers the logged-in account's name and falls back to the name
                // stored on the transaction, filling the [prefix], [name] and [last_name]
                // placeholders.
                Account account = getDbHelper().getLoggedinAccount();

                if (account != null) {
                    nameTextString = nameTextString.replace("[prefix]", account.getPrefix())
                            .replace("[name]", account.getName())
                            .replace("[last_name]", account.getLastName());
                } else {

                    nameTextString = nameTextString.replace("[prefix]", transaction.getPrefix())
                            .replace("[name]", transaction.getName())
                            .replace("[last_name]", transaction.getLastName());
                }

                nameText.setText(nameTextString);
                orderCodeText.setText(transaction.getOrderCode());
                totalText.setText(transaction.getTotalString());

                prepareProduct();

                prepareMerchandise();

                prepareSummary();

                defaultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER) {

            // Cleared before the result screen opens; in repay mode onActivityResult closes this
            // screen when that screen returns.
            handleFinishOnResume = false;

            Intent intent = new Intent(act(), SuccessDokuResultActivity.class);
            intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
            startActivityForResult(intent, INDICATOR_INTENT_FINISH_IF_OK);
        } else if (id == INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER) {

            handleFinishOnResume = false;

            Intent intent = new Intent(act(), SuccessDokuResultActivity.class);
            intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
            startActivityForResult(intent, INDICATOR_INTENT_FINISH_IF_OK);
        } else {

            super.doOnApiCallSuccess(id, response);
        }
    }

    /**
     * Shows the order's product lines with the adapter from the transaction detail screen.
     */
    private void prepareProduct() {

        List<Cart> obatList = transaction.getProductList();

        productRecycler.setLayoutManager(new LinearLayoutManager(act()));
        productRecycler.setHasFixedSize(true);
        productRecycler.setAdapter(new TransactionDetailProductRecyclerAdapter(act(), obatList));
    }

    private void prepareMerchandise() {

        List<Merchandise> merchandiseList = transaction.getMerchandiseList();

        merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecycler.setHasFixedSize(true);
        merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
    }

    /**
     * Builds rows of {label, value, marker}; a row is added only when its value string is not
     * empty. For example, an order with only a subtotal gives two rows: subtotal, then total.
     */
    private void prepareSummary() {

        List<String[]> summaryList = new ArrayList<>();

        if (!transaction.getSubtotalString().equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_subtotal), transaction.getSubtotalString(), ""});

        if (!transaction.getPotonganString().equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_potongan), transaction.getPotonganString(), ""});

        if (!transaction.getVoucherString().equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_voucher), transaction.getVoucherString(), ""});

        if (!transaction.getPengirimanStringAlterZeroToGratis(this).equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), ""});

        if (!transaction.getPackingKayuString().equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_packing_kayu), transaction.getPackingKayuString(), ""});

        if (!transaction.getPembulatanString().equals(""))
            summaryList.add(new String[]{getString(R.string.transaction_pembulatan), transaction.getPembulatanString(), ""});

        // The admin fee label depends on the transaction's own payment method, through
        // StringUtils.
        if (!transaction.getBiayaAdminString().equals(""))
            summaryList.add(new String[]{
                    getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod())),
                    transaction.getBiayaAdminString(), ""
            });

        // The total row is always added last, and its third cell marks it as the total for the
        // adapter.
        summaryList.add(new String[]{
                getString(R.string.transaction_total),
                transaction.getTotalString(),
                "TRANSACTION_SUMMARY_IS_TOTAL"
        });

        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        summaryRecycler.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act(), summaryList));
    }

    /**
     * Both the main button and repay mode lead here, after the base class's own handling.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        doCheckoutDoku();
    }

    /**
     * Sends the order to one of three payment paths: the ATM screen, the Mandiri Clickpay screen,
     * or DirectSDK for the wallet and card channels.
     */
    private void doCheckoutDoku() {

        // Nothing is opened once the activity is finishing, and a null transaction skips straight
        // to the repay close at the end.
        if (act() != null && !act().isFinishing()) {

            if (transaction != null) {

                String finalOrderCode = transaction.getOrderCode();

                // The ATM screen gets the order code from the intent and the numeric total; in
                // repay mode this screen finishes right after launching it.
                if (isAtmMethod) {

                    Intent intent = new Intent(act(), SuccessDokuAtmActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ID", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_AMOUNT", transaction.getTotal());
                    startActivityForResult(intent, INDICATOR_INTENT_FINISH_IF_OK);

                    if (isRepay) {
                        this.finish();
                    }

                    return;
                }

                // The phone comes from the transaction here, not from the account as on the SDK
                // path below.
                if (isMandiriClickpayMethod) {

                    if (transaction != null) {
                        String finalMobilePhone = transaction.getMobilePhone();
                        // Only a leading country code is turned into the local "0" prefix
                        finalMobilePhone = finalMobilePhone.trim().replaceFirst("^\\+62", "0").replaceFirst("^62", "0").replace("+", "");
                        Intent intent = new Intent(act(), SuccessDokuMandiriClickpayActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                        // The amount is passed already formatted by standardNumberFormat, unlike
                        // the ATM path, which passes the raw total.
                        intent.putExtra("INDICATOR_EXTRA_AMOUNT", AppUtils.getInstance().standardNumberFormat(transaction.getTotal()));
                        intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", finalMobilePhone);
                        intent.putExtra("INDICATOR_EXTRA_ADDRESS", transaction.getAddressString());
                        intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethod);
                        startActivityForResult(intent, INDICATOR_INTENT_FINISH_IF_OK);
                    } else {

                        DebugUtils.getInstance().v(TAG, "doCheckoutDoku: transaction is null");
                    }

                    // The early return keeps the ATM and Clickpay paths from reaching the SDK
                    // setup.
                    if (isRepay) {
                        this.finish();
                    }

                    return;
                }

                // for payment method other than ATM and Mandiri Clickpay

                String finalAmount = String.valueOf(transaction.getTotal());

                // Mobile phone is taken from the logged-in account
                Account account = getDbHelper().getLoggedinAccount();

                // Falls back to "-" when no account is logged in or its phone is null or empty;
                // "-" passes through the normalization below unchanged.
                String finalMobilePhone;

                if (account != null) {
                    if (account.getMobilePhone() != null && !account.getMobilePhone().isEmpty()) {
                        finalMobilePhone = account.getMobilePhone();
                    } else {
                        finalMobilePhone = "-";
                    }
                } else {
                    finalMobilePhone = "-";
                }

                // Worked cases: "+628123456" becomes "08123456", "628123456" becomes "08123456",
                // and any "+" left after that is dropped.
                finalMobilePhone = finalMobilePhone.trim().replaceFirst("^\\+62", "0").replaceFirst("^62", "0").replace("+", "");

                // The whole order goes to the SDK as one basket item named after the order code.
                String itemName = "Pembelian Obat #" + transaction.getOrderCode() + " di AlnoLin";

                // One entry built from the item name, the total, 1 and the total again, serialized
                // with Gson into the basket JSON.
                List<DokuBasket> basketList = new ArrayList<>();
                basketList.add(
                        new DokuBasket(itemName, transaction.getTotal(), 1, transaction.getTotal())
                );
                String basketJson = new Gson().toJson(basketList);

                // A new DirectSDK is made on every checkout, so a retry starts from scratch.
                directSDK = new DirectSDK();

                PaymentItems paymentItems = new PaymentItems();
                // The session id comes from DokuUtil.nDigitRandomNo(9), so it changes on every
                // attempt.
                paymentItems.setDataSessionID(String.valueOf(DokuUtil.nDigitRandomNo(9)));
                paymentItems.setDataMerchantCode(mallIdBasedOnPaymentMethod);
                paymentItems.setDataMerchantChain(getString(R.string.doku_chain_merchant));
                paymentItems.setPublicKey(publicKeyBasedOnPaymentMethod);
                // The words value is a SHA1 of formatted amount + mall id + shared key + order
                // code + currency + "-" in that order; the amount and transaction id set below
                // must be the same values or the two will not match.
                paymentItems.setDataWords(
                        DokuUtil.SHA1(
                                DokuUtil.generateMoneyFormat(finalAmount) +
                                        mallIdBasedOnPaymentMethod +
                                        sharedKeyBasedOnPaymentMethod +
                                        finalOrderCode +
                                        getString(R.string.doku_currency) +
                                        "-"
                        )
                );
                paymentItems.setDataCurrency(getString(R.string.doku_currency));
                paymentItems.setDataTransactionID(finalOrderCode);
                paymentItems.setDataAmount(DokuUtil.generateMoneyFormat(finalAmount));
                paymentItems.setDataImei("-");
                paymentItems.setMobilePhone(finalMobilePhone);
                paymentItems.setDataBasket(basketJson);
                paymentItems.isProduction(true);
                directSDK.setCart_details(paymentItems);
                // The channel chosen in onCreate tells the SDK which payment form to show.
                directSDK.setPaymentChannel(selectedPaymentChannel);

                LayoutItems layoutItems = new LayoutItems();
                layoutItems.setToolbarColor("#00A13A");
                layoutItems.setToolbarTextColor("#FFFFFF");
                layoutItems.setFontColor("#121212");
                layoutItems.setBackgroundColor("#eaeaea");
                layoutItems.setLabelTextColor("#9a9a9a");
                layoutItems.setButtonBackground(getResources().getDrawable(R.drawable.klik_button_selector));
                layoutItems.setButtonTextColor("#00A13A");
                directSDK.setLayout(layoutItems);

                // Arms the close-on-return check for repay mode; onResume uses it if the SDK
                // screen closes without a success callback.
                if (isRepay) {

                    finishOnResume = true;
                }

                // Request body kept for logging DOKU transaction
                body = new Gson().toJson(paymentItems);

                // The SDK reports back through onSuccess, onError or onException; the first two
                // also send the log call.
                directSDK.getResponse(new iPaymentCallback() {

                    @Override
                    public void onSuccess(String result) {

                        // Logging DOKU transaction
                        response = result;
                        // The raw result is stored in response first, because getCall reads that
                        // field when it builds the log request.
                        initApiCall(INDICATOR_CALL_LOG_DOKU);

                        DebugUtils.getInstance().v(TAG, "onSuccess: " + result);

                        // Raised before the response code is checked, so even a non-"0000" reply
                        // keeps onResume from closing a repay screen.
                        handleFinishOnResume = true;

                        dokuWalletResult = AppUtils.getInstance().gsonFormatter().fromJson(
                                result,
                                JsonObject.class
                        );

                        // Only response code "0000" moves on to the server call; the matching
                        // channel picks the wallet or credit-card request, and both read
                        // dokuWalletResult.
                        if (dokuWalletResult.get("res_response_code").getAsString().equalsIgnoreCase("0000")) {

                            if (selectedPaymentChannel == getResources().getInteger(R.integer.doku_payment_channel_wallet)) {

                                setProgressDialog(
                                        INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER,
                                        getString(R.string.success_doku_loading_text)
                                );
                                initApiCall(INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER);
                            } else if (selectedPaymentChannel == getResources().getInteger(R.integer.doku_payment_channel_credit_card)) {

                                setProgressDialog(
                                        INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER,
                                        getString(R.string.success_doku_loading_text)
                                );
                                initApiCall(INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER);
                            }
                        } else {

                            DebugUtils.getInstance().v(TAG, "onSuccess: response code false");
                        }
                    }

                    @Override
                    public void onError(String result) {

                        // Logging DOKU transaction
                        response = result;
                        initApiCall(INDICATOR_CALL_LOG_DOKU);

                        // Keeps the screen open so the error dialog can be seen; in repay mode,
                        // dismissing it closes the screen.
                        finishOnResume = false;

                        DebugUtils.getInstance().v(TAG, "onError: " + result);

                        // Shows res_response_msg, trimmed, when the error text is JSON with a
                        // non-blank message; otherwise, or if parsing throws, the raw error string
                        // is shown.
                        try {
                            JsonObject hasil = new JsonParser().parse(result).getAsJsonObject();

                            if (hasil.has("res_response_msg")) {
                                if (hasil.get("res_response_msg") != null) {
                                    if (hasil.get("res_response_msg").getAsString() != null) {
                                        if (!hasil.get("res_response_msg").getAsString().trim().isEmpty()) {
                                            result = hasil.get("res_response_msg").getAsString().trim();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog is built only while the activity is alive, since it needs
                        // act() as its context.
                        if (act() != null && !act().isFinishing()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(act()).setMessage(result)
                                    .setPositiveButton(
                                            getResources().getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    if (isRepay) {

                                                        SuccessDokuActivity.this.finish();
                                                    }
                                                }
                                            }
                                    )
                                    .create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.show();
                        }
                    }

                    // No dialog here; a repay screen simply closes, and a normal screen stays on
                    // the summary.
                    @Override
                    public void onException(Exception e) {

                        DebugUtils.getInstance().v(TAG, "onException: ");

                        e.printStackTrace();

                        if (isRepay) {

                            SuccessDokuActivity.this.finish();
                        }
                    }
                }, getApplicationContext());

                // Returns so the SDK path does not reach the repay close at the end of the method.
                return;
            }
        }

        // Nothing to pay for here, so a repay screen just closes
        if (isRepay) {

            SuccessDokuActivity.this.finish();
        }
    }

    /**
     * Closes a repay screen when it comes back from the SDK with finishOnResume set and no success
     * callback yet; in any other state resuming does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (finishOnResume && !handleFinishOnResume) {

            finish();
        }
    }

    /**
     * Handles the ATM, Clickpay and result screens, which all use INDICATOR_INTENT_FINISH_IF_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_FINISH_IF_OK) {

            // Repay and choose-payment screens pass RESULT_OK back to their caller and close on
            // any result; a cancelled result closes them with no OK set.
            if (isRepay || isChoosePayment) {

                if (resultCode == Activity.RESULT_OK) {
                    setResult(RESULT_OK);
                }

                finish();
            } else {

                // In the normal flow a cancelled child screen leaves the summary in place, and
                // only RESULT_OK leads back to the menu.
                if (resultCode == Activity.RESULT_OK) {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Repay and choose-payment screens just close back to their caller; the normal post-order
     * screen instead returns to MenuActivity.
     */
    @Override
    public void onBackPressed() {

        if (!isRepay && !isChoosePayment) {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            // The two flag constants are distinct bits, so adding them gives the same value as
            // OR-ing them, clearing the activities above the menu.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

            return;
        }

        finish();
    }
}
