/*
 * Shows a just-placed order and runs its online payment. onCreate reads the order code and payment
 * method from the intent, picks an SDK payment channel and merchant credentials from resources,
 * then fetches the transaction. doOnApiCallSuccess either renders the transaction or, in repay
 * mode, starts checkout at once. Checkout opens the ATM or clickpay activity, or hands a
 * PaymentItems request to DirectSDK; the SDK callback posts the returned token to the app's server
 * through getCall, then opens SuccessDokuResultActivity. The isRepay and isChoosePayment modes and
 * the finishOnResume and handleFinishOnResume flags decide when this screen closes itself.
 */
package com.alnolin.android.transaction.success.doku;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtarix.sdkocov2.DirectSDK;
import com.obtarix.sdkocov2.interfaces.iPaymentCallback;
import com.obtarix.sdkocov2.model.LayoutItems;
import com.obtarix.sdkocov2.model.PaymentItems;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.StringUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailProductRecyclerAdapter;
import com.alnolin.android.transaction.detail.TransactionDetailSummaryRecyclerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on ApiSupportedActivity to turn each initApiCall indicator into a request through
 * getCall, and to pass the reply back through doOnApiCallSuccess with the same indicator.
 */
public class SuccessDokuActivity extends ApiSupportedActivity {
    /**
     * Intent extra keys. Order code and payment method are required, and onCreate backs out
     * without them; the other three are optional.
     */
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
    public static final String EXTRA_IS_REPAY = "EXTRA_IS_REPAY";
    public static final String EXTRA_IS_CHOOSE_PAYMENT = "EXTRA_IS_CHOOSE_PAYMENT";

    /**
     * API indicators routed through getCall and doOnApiCallSuccess. Any value not matched here
     * falls through to the superclass, so these must not collide with indicators the base class
     * handles.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;
    public static final int INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER = 62;
    public static final int INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER = 63;
    public static final int INDICATOR_CALL_LOG_DOKU = 64;

    /**
     * Request code for every child payment screen. onActivityResult treats RESULT_OK under this
     * code as a completed payment.
     */
    public static final int INDICATOR_INTENT_FINISH_IF_OK = 9;

    public View defaultLayout;
    public View mainLayout;
    public TextView nameText;
    public TextView orderCodeText;
    public TextView totalText;
    public RecyclerView productRecycler;
    public RecyclerView merchandiseRecycler;
    public RecyclerView summaryRecycler;
    public Button mainButton;
    public TextView successInfoText;

    /**
     * Parsed from the first API reply and null until then; doCheckoutDoku returns early while it
     * is still null.
     */
    public Transaction transaction;

    public String orderCode, paymentMethod, shippingMethod;

    public DirectSDK directSDK;
    /**
     * Stays -1 for the ATM and clickpay methods, which do not go through DirectSDK; any other
     * method that leaves it at -1 is rejected in onCreate.
     */
    public int selectedPaymentChannel = -1;
    /**
     * Chosen in onCreate from the payment method. They are read when building PaymentItems and
     * again when posting the SDK result to the server.
     */
    public String mallIdBasedOnPaymentMethod, sharedKeyBasedOnPaymentMethod, publicKeyBasedOnPaymentMethod;
    public boolean paketExpress;

    /**
     * finishOnResume is set in repay mode just before the SDK opens; handleFinishOnResume is set
     * while an SDK success is being posted. onResume closes the screen only when the first is true
     * and the second false.
     */
    public boolean finishOnResume = false;
    public boolean handleFinishOnResume = false;

    public boolean isAtmMethod = false;
    public boolean isMandiriClickpayMethod = false;

    public boolean isRepay = false;
    public boolean isChoosePayment = false;

    /* Start - Log DOKU */
    public String body = "";
    /**
     * body is the JSON of the PaymentItems request and response is the raw SDK reply;
     * INDICATOR_CALL_LOG_DOKU sends both together with the order code.
     */
    public String response = "";
    /* End - Log DOKU */

    /* Start - Life Cycle Activity Method */
    @Override
    public String getTag() {
        return SuccessDokuActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and before the repay branch
        // hides the app bar.
        setContentView(R.layout.success_doku_activity);

        // Both required extras must be present; otherwise the else branch leaves through
        // onBackPressed before any view is bound.
        if(getIntentExtra(EXTRA_ORDER_CODE, String.class) && getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

            DebugUtils.getInstance().v("onCreate: SuccessDokuActivity: "+orderCode);

            if(getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {
                shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            }

            isRepay = getIntentExtra(EXTRA_IS_REPAY, Boolean.class);
            isChoosePayment = getIntentExtra(EXTRA_IS_CHOOSE_PAYMENT, Boolean.class);
            // In repay mode the screen only launches checkout, so it hides its app bar and makes
            // the window transparent instead of showing the order.
            if(isRepay) {
                findViewById(R.id.success_doku_activity_app_bar_layout).setVisibility(View.GONE);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Payment methods are matched case-insensitively. The wallet method uses the default
            // mall id and the default shared and public keys.
            if (paymentMethod.equalsIgnoreCase("DOKU")) {
                selectedPaymentChannel = getResources().getInteger(R.integer.doku_payment_channel_wallet);
                mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id);
                sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key);
                publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key);
            }
            else if(paymentMethod.equalsIgnoreCase("ATM BERSAMA")) {
                isAtmMethod = true;
            }
            else if(paymentMethod.equalsIgnoreCase("MANDIRI CLICKPAY")) {
                isMandiriClickpayMethod = true;
            }
            else if(paymentMethod.equalsIgnoreCase("KARTU KREDIT") || paymentMethod.equalsIgnoreCase("OCBC") || paymentMethod.equalsIgnoreCase("PROMO BNI") || paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE") || paymentMethod.equalsIgnoreCase("BUKOPIN") || paymentMethod.equalsIgnoreCase("MAYBANK")) {
                selectedPaymentChannel = getResources().getInteger(R.integer.doku_payment_channel_credit_card);
                if (paymentMethod.equalsIgnoreCase("KARTU KREDIT") || paymentMethod.equalsIgnoreCase("OCBC")) {
                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key);
                }
                else if (paymentMethod.equalsIgnoreCase("PROMO BNI")) {
                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bni_promo);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bni_promo);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bni_promo);
                }
                else if (paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE")) {
                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bni_debit_online);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bni_debit_online);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bni_debit_online);
                }
                else if (paymentMethod.equalsIgnoreCase("BUKOPIN")) {
                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_bukopin);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_bukopin);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_bukopin);
                }
                else if (paymentMethod.equalsIgnoreCase("MAYBANK")) {
                    mallIdBasedOnPaymentMethod = getString(R.string.doku_mall_id_maybank);
                    sharedKeyBasedOnPaymentMethod = getString(R.string.doku_shared_key_maybank);
                    publicKeyBasedOnPaymentMethod = getString(R.string.doku_public_key_maybank);
                }

            }

            // Example: a method string such as "TRANSFER" leaves the channel at -1 with both flags
            // false, so the screen backs out before binding views or calling the API.
            if (selectedPaymentChannel < 0 && !isAtmMethod && !isMandiriClickpayMethod) {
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

            // Tapping the toolbar logo leaves the same way as the back key, so the repay and menu
            // rules in onBackPressed apply.
            findViewById(R.id.success_doku_logo_toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The main button goes through inputFieldAction, so the phone-state permission
                    // is checked before every checkout attempt.
                    inputFieldAction();
                }
            });
            // The transaction fetch starts only after every view is bound, because
            // doOnApiCallSuccess writes to them.
            initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);
            findViewById(R.id.success_doku_chat_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatUtils.getInstance().initChat(act());
                }
            });

            if(isRepay) {

            }
        }
        else { // Invalid Extras
            onBackPressed();
        }
    }
    /* End - Life Cycle Activity Method */

    /* Start - Doku Check Out Method */
    private void doCheckoutDoku() {
        // Checkout needs a live activity and a loaded transaction. An invisible repay screen would
        // otherwise stay open with nothing to do, so it finishes itself.
        if(act() == null || act().isFinishing()) {
            if(isRepay) {
                finish();
            }

            return;
        }
        if(transaction == null) {
            if(isRepay) {
                finish();
            }

            return;
        }

        // This local order code comes from the transaction and shadows the field. It feeds the SDK
        // transaction id and the words digest, while the ATM and clickpay extras use the field
        // taken from the intent.
        String orderCode = transaction.getOrderCode();
        if(isAtmMethod) {
            /* For ATM payment */
            Intent paymentIntent = new Intent(act(), SuccessDokuAtmActivity.class);
            // Keys read by SuccessDokuAtmActivity. The total is passed unformatted.
            paymentIntent.putExtra("INDICATOR_EXTRA_ID", this.orderCode);
            paymentIntent.putExtra("INDICATOR_EXTRA_AMOUNT", this.transaction.getTotal());
            startActivityForResult(paymentIntent, INDICATOR_INTENT_FINISH_IF_OK);

            // In repay mode this screen closes as soon as the child is launched, so it does not
            // wait for the child's result.
            if(isRepay) {
                finish();
            }
        }
        else if(isMandiriClickpayMethod) {
            if(transaction != null) {
                // Normalises the phone number: trimmed, the country prefix "+62" turned into "0",
                // and any other "+" removed; for example "+6281234" becomes "081234".
                String mobilePhone = this.transaction.getMobilePhone().trim().replace("+62", "0").replace("+", "");

                Intent paymentIntent = new Intent(act(), SuccessDokuMandiriClickpayActivity.class);
                paymentIntent.putExtra("INDICATOR_EXTRA_ORDER_CODE", this.orderCode);
                // Unlike the SDK path, this amount is formatted by standardNumberFormat before it
                // is sent.
                paymentIntent.putExtra("INDICATOR_EXTRA_AMOUNT", AppUtils.getInstance().standardNumberFormat(transaction.getTotal()));
                paymentIntent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", mobilePhone);
                paymentIntent.putExtra("INDICATOR_EXTRA_ADDRESS", this.transaction.getAddressString(act()));
                paymentIntent.putExtra(EXTRA_SHIPPING_METHOD, shippingMethod);
                startActivityForResult(paymentIntent, INDICATOR_INTENT_FINISH_IF_OK);
            }
            else {
                DebugUtils.getInstance().v(getTag(),"doCheckoutDoku: transaction is null");
            }

            if(isRepay) {
                finish();
            }
        }
        else { // DOKU
            // Raw string form of the total. DokuUtil.generateMoneyFormat converts it both for the
            // digest and for the amount field, so the two always match.
            String amount = String.valueOf(transaction.getTotal());

            // Uses "-" when there is no logged-in account or its phone is empty. The fallback goes
            // through the same normalisation, which leaves it unchanged.
            String mobilePhone = "-";
            Account account = getDbHelper().getLoggedinAccount();
            if(account != null && account.getMobilePhone() != null && !account.getMobilePhone().isEmpty()) {
                mobilePhone = account.getMobilePhone();
            }
            mobilePhone = mobilePhone.trim().replace("+62", "0").replace("+", "");

            List<DokuBasket> baskets = new ArrayList<DokuBasket>();
            // One basket line covers the whole order: quantity 1, with the total as both unit
            // price and subtotal. It is serialised to a JSON array with Gson.
            baskets.add(new DokuBasket("Pembelian Obat #"+transaction.getOrderCode()+" di AlnoLin", transaction.getTotal(), 1D, transaction.getTotal()));
            Gson gson = new Gson();
            String basket = gson.toJson(baskets);

            directSDK = new DirectSDK();

            //provide parameter
            PaymentItems paymentItems = new PaymentItems();
            // Session id is a random nine-digit number from DokuUtil, made fresh on every
            // checkout.
            paymentItems.setDataSessionID(String.valueOf(DokuUtil.nDigitRandomNo(9)));
            paymentItems.setDataMerchantCode(mallIdBasedOnPaymentMethod);
            paymentItems.setDataMerchantChain(getString(R.string.doku_chain_merchant));
            paymentItems.setPublicKey(publicKeyBasedOnPaymentMethod);
            // Words is a SHA1 over formatted amount, mall id, shared key, order code, currency and
            // "-", joined in that order. The amount, order code and currency here are the same
            // values set in the fields below.
            paymentItems.setDataWords(DokuUtil.SHA1(DokuUtil.generateMoneyFormat(amount) + mallIdBasedOnPaymentMethod + sharedKeyBasedOnPaymentMethod + orderCode + getString(R.string.doku_currency) + "-"));
            paymentItems.setDataCurrency(getString(R.string.doku_currency));
            paymentItems.setDataTransactionID(orderCode);
            paymentItems.setDataAmount(DokuUtil.generateMoneyFormat(amount));
            paymentItems.setDataImei("-");
            paymentItems.setMobilePhone(mobilePhone);
            paymentItems.setDataBasket(basket);
            // The SDK request is always built in production mode.
            paymentItems.isProduction(true);

            directSDK.setCart_details(paymentItems);
            directSDK.setPaymentChannel(selectedPaymentChannel);

            // Colours and button drawable for the SDK's own payment screens.
            LayoutItems layoutItems = new LayoutItems();
            layoutItems.setToolbarColor("#00A13A");
            layoutItems.setToolbarTextColor("#FFFFFF");
            layoutItems.setFontColor("#121212");
            layoutItems.setBackgroundColor("#eaeaea");
            layoutItems.setLabelTextColor("#9a9a9a");
            layoutItems.setButtonBackground(getResources().getDrawable(R.drawable.klik_button_selector));
            layoutItems.setButtonTextColor("#00A13A");
            directSDK.setLayout(layoutItems);

            if(isRepay) {
                // Repay only: if the user returns from the SDK without a success callback,
                // onResume closes this transparent screen.
                finishOnResume = true;
            }

            /* Start - Log DOKU */
            this.body = new Gson().toJson(paymentItems);
            /* End - Log DOKU */

            // initiate sdk wallet
            directSDK.getResponse(new iPaymentCallback() {
                // Called with the SDK's JSON reply. A "0000" response code leads to a server call
                // chosen by channel; any other code is only logged and the screen stays open.
                @Override
                public void onSuccess(String response) {
                    /* Start - Log DOKU */
                    SuccessDokuActivity.this.response = response;
                    // The log call fires before the reply is parsed, so replies that fail to parse
                    // are still logged.
                    initApiCall(SuccessDokuActivity.INDICATOR_CALL_LOG_DOKU);
                    /* End - Log DOKU */

                    DebugUtils.getInstance().v(getTag(),"onSuccess: "+response);
                    // Set before the server call so that onResume, which runs when the SDK screen
                    // closes, does not finish the screen while the token is being posted.
                    handleFinishOnResume = true;
                    // Kept in a field because getCall later reads res_amount, res_transaction_id,
                    // res_token_id, res_pairing_code and res_device_id from it.
                    dokuWalletResult = AppUtils.getInstance().gsonFormatter().fromJson(response, JsonObject.class);
                    if(dokuWalletResult.get("res_response_code").getAsString().equalsIgnoreCase("0000")) {
                        // linking wallet
                        if(selectedPaymentChannel == getResources().getInteger(R.integer.doku_payment_channel_wallet)) {
                            setProgressDialog(INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER, getString(R.string.success_doku_loading_text));
                            initApiCall(INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER);
                        }
                        // card
                        else if(selectedPaymentChannel == getResources().getInteger(R.integer.doku_payment_channel_credit_card)) {
                            setProgressDialog(INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER, getString(R.string.success_doku_loading_text));
                            initApiCall(INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER);
                        }
                    } else {
                        // payment error
                        DebugUtils.getInstance().v(getTag(),"onSuccess: response code false");
                    }
                }

                // Called with an error reply. It logs the reply, cancels the repay auto-close so
                // the message stays visible, and shows a dialog.
                @Override
                public void onError(String response) {
                    /* Start - Log DOKU */
                    SuccessDokuActivity.this.response = response;
                    initApiCall(SuccessDokuActivity.INDICATOR_CALL_LOG_DOKU);
                    /* End - Log DOKU */

                    finishOnResume = false;
                    DebugUtils.getInstance().v(getTag(),"onError: "+response);

                    // If the reply is a JSON object with a non-blank res_response_msg, that text
                    // becomes the message. A parse failure only prints the trace and keeps the raw
                    // reply as the message.
                    try {
                        JsonObject json;
                        json = new JsonParser().parse(response).getAsJsonObject();
                        if(json.has("res_response_msg") && json.get("res_response_msg") != null && json.get("res_response_msg").getAsString() != null && !json.get("res_response_msg").getAsString().trim().isEmpty()) {
                            response = json.get("res_response_msg").getAsString().trim();
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }

                    // The dialog is built only while the activity is alive, since a finishing
                    // activity cannot host it.
                    if(act() != null && !act().isFinishing()) {
                        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(act())
                                .setMessage(response)
                                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // In repay mode, dismissing with OK closes the screen,
                                        // because finishOnResume was cleared above.
                                        if(isRepay) {
                                            finish();
                                        }
                                    }
                                }).create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    }
                }

                // Called when the SDK throws. Only repay mode closes; a normal screen stays on the
                // order summary.
                @Override
                public void onException(Exception e) {
                    DebugUtils.getInstance().v(getTag(),"onException: ");
                    e.printStackTrace();
                    if(isRepay) {
                        finish();
                    }
                }
            }, getApplicationContext());
        }
    }
    /* End - Doku Check Out Method */

    /* Start - Doku Method */
    public JsonObject dokuWalletResult;
    /* End - Doku Method */

    /* Start - Transaction Summary Method */
    private void prepareMerchandise() {
        // Binds the transaction's merchandise list. It requires transaction to be set, so it is
        // only called after the fetch succeeds.
        List<Merchandise> merchandises = transaction.getMerchandiseList();
        merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecycler.setHasFixedSize(true);
        merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandises));
    }

    private void prepareProduct() {
        // Binds the ordered products, held as Cart entries, to the product recycler.
        List<Cart> carts = transaction.getProductList();
        productRecycler.setLayoutManager(new LinearLayoutManager(act()));
        productRecycler.setHasFixedSize(true);
        productRecycler.setAdapter(new TransactionDetailProductRecyclerAdapter(act(), carts));
    }

    private void prepareSummary() {
        // Each row is {label, value, marker}. Rows whose value string is empty are skipped, so a
        // transaction without a voucher shows no voucher row.
        List<String[]> summaries = new ArrayList<String[]>();
        if(!transaction.getSubtotalString().equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_subtotal), transaction.getSubtotalString(), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getPotonganString().equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_potongan), transaction.getPotonganString(), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getVoucherString().equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_voucher), transaction.getVoucherString(), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getPengirimanStringAlterZeroToGratis(this).equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getPackingKayuString().equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_packing_kayu), transaction.getPackingKayuString(), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getPembulatanString().equals("")) {
            String[] summarySubtotal = {getString(R.string.transaction_pembulatan), transaction.getPembulatanString(), ""};
            summaries.add(summarySubtotal);
        }
        if(!transaction.getBiayaAdminString().equals("")) {
            // The admin-fee label resource depends on the transaction's payment method.
            String[] summarySubtotal = {getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod())), transaction.getBiayaAdminString(), ""};
            summaries.add(summarySubtotal);
        }
        // The total row is always added last and is the only one with a non-empty marker.
        String[] summarySubtotal = {getString(R.string.transaction_total), transaction.getTotalString(), "TRANSACTION_SUMMARY_IS_TOTAL"};
        summaries.add(summarySubtotal);

        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        summaryRecycler.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act(), summaries));
    }
    /* End - Transaction Summary Method */

    /* Start - Click Listener Method */
    @Override
    public void inputFieldAction() { // View -> onClick
        // The base action runs first, and then checkout.
        super.inputFieldAction();

        // Do checkout
        if (androidx.core.content.ContextCompat.checkSelfPermission(act(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Checkout needs READ_PHONE_STATE. Without it the permission is requested with code 3,
            // and onRequestPermissionsResult resumes checkout if it is granted.
            doCheckoutDoku();
        }
        else {
            androidx.core.app.ActivityCompat.requestPermissions(act(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 3);
        }
    }
    /* End - Click Listener Method */

    /* Start - On Activity Result Method  */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results only from the child payment screens launched with this code; other codes
        // are left to the superclass.
        if(requestCode == INDICATOR_INTENT_FINISH_IF_OK) {
            // In repay or choose-payment mode, RESULT_OK is passed on to the caller and the screen
            // closes whatever the result; a cancelled child yields no explicit result.
            if(isRepay || isChoosePayment) {
                if(resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }

                finish();
            }
            else {
                // On a normal order screen, a completed payment returns to the menu, while a
                // cancel keeps the summary visible so the user can retry.
                if(resultCode == RESULT_OK) {
                    onBackPressed();
                }
            }
        }
    }
    /* End - On Activity Result Method  */

    /* Start - On Request Permissions Result Method  */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 3 matches the request in inputFieldAction. A denied or empty result does nothing,
        // so the user stays on the screen.
        if(requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doCheckoutDoku();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /* End - On Request Permissions Result Method  */

    /* Start - On Back Pressed Method */
    @Override
    public void onBackPressed() {
        // Repay and choose-payment screens return to their caller. Otherwise the menu is brought
        // up with the stack above it cleared, so the user cannot go back to this order screen.
        if(isRepay || isChoosePayment) {
            finish();
        }
        else {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    /* End - On Back Pressed Method */

    /* Start - Resume Activity Method */
    @Override
    public void onResume() {
        // Example for repay: finishOnResume is true, then the user closes the SDK without paying,
        // so handleFinishOnResume is false and the screen finishes.
        super.onResume();

        // After a success, handleFinishOnResume is true during the server call and is reset before
        // the result screen opens.
        if(finishOnResume && !handleFinishOnResume) {
            finish();
        }
    }
    /* End - Resume Activity Method */

    @Override
    public void doOnApiCallSuccess(int indicatorApiCall, Response<JsonObject> response) {
        if(indicatorApiCall == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // Parses the reply into a Transaction; later checkout and rendering both read this
            // field.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            /* Start - Info dari Cs */
            successInfoText.setVisibility(View.VISIBLE);
            // The shipping method from the server replaces the intent value, and this value is
            // what the result and clickpay screens receive.
            shippingMethod = transaction.getShippingMethod();
            // For any method other than "PAKET", the [shipping] placeholder in the info string is
            // filled with the display form; for "PAKET" the text view keeps its layout text.
            if(!shippingMethod.equals("PAKET")) { // Not PAKET
                String successInfoTextString = TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingMethod);
                successInfoText.setText(getString(R.string.success_info_miltiple_shipping).replace("[shipping]", successInfoTextString));
            }
            /* End - Info dari Cs */

            if(isRepay) {
                // Repay skips rendering and goes straight to checkout, including the permission
                // check.
                inputFieldAction();
            }
            else {
                /* Start - Prepare Transaction */
                String nameString = getString(R.string.success_activity_text_name_1);
                String name;
                Account account = getDbHelper().getLoggedinAccount();
                if(account != null) {
                    // Placeholders are filled from the logged-in account when there is one,
                    // otherwise from the name stored on the transaction.
                    name = nameString.replace("[prefix]", account.getPrefix()).replace("[name]", account.getName()).replace("[last_name]", account.getLastName());
                }
                else {
                    name = nameString.replace("[prefix]", transaction.getPrefix()).replace("[name]", transaction.getName()).replace("[last_name]", transaction.getLastName());
                }
                nameText.setText(name);
                orderCodeText.setText(transaction.getOrderCode());
                totalText.setText(transaction.getTotalString());
                prepareProduct();
                prepareMerchandise();
                prepareSummary();
                /* End - Prepare Transaction */

                defaultLayout.setVisibility(View.GONE);
                // Replaces the default layout with the rendered order only after all fields and
                // lists are set.
                mainLayout.setVisibility(View.VISIBLE);
            }
        }
        else if(indicatorApiCall == INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER) {
            // Cleared so that, in repay mode, returning from the result screen lets onResume close
            // this screen; in normal mode finishOnResume is false and nothing changes.
            handleFinishOnResume = false;
            Intent paymentIntent = new Intent(act(), SuccessDokuResultActivity.class);
            paymentIntent.putExtra(EXTRA_SHIPPING_METHOD, shippingMethod);
            startActivityForResult(paymentIntent, INDICATOR_INTENT_FINISH_IF_OK);
        }
        else if(indicatorApiCall == INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER) {
            // The card endpoint leads to the same result screen as the wallet, launched with the
            // same request code.
            handleFinishOnResume = false;
            Intent paymentIntent = new Intent(act(), SuccessDokuResultActivity.class);
            paymentIntent.putExtra(EXTRA_SHIPPING_METHOD, shippingMethod);
            startActivityForResult(paymentIntent, INDICATOR_INTENT_FINISH_IF_OK);
        }
        else {
            // Indicators not handled here, including the log call, are passed to the superclass.
            super.doOnApiCallSuccess(indicatorApiCall, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorApiCall) {
        if(indicatorApiCall == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // Fetches the order by the code from the intent, together with the app's current
            // version.
            return getApiService().getTransaction(this.orderCode, null, AppUtils.getInstance().getVersionNow(act()));
        }
        else if(indicatorApiCall == INDICATOR_CALL_DOKU_WALLET_TO_OWN_SERVER) {
            // The posted amount comes from the SDK reply's res_amount, not from the transaction,
            // and is reformatted with generateMoneyFormat.
            String amount = DokuUtil.generateMoneyFormat(String.valueOf(dokuWalletResult.get("res_amount").getAsDouble()));
            return getApiService().dokuWallet(mallIdBasedOnPaymentMethod, getString(R.string.doku_chain_merchant), getString(R.string.doku_currency), amount, dokuWalletResult.get("res_transaction_id").getAsString(), dokuWalletResult.get("res_token_id").getAsString(), dokuWalletResult.get("res_pairing_code").getAsString(), dokuWalletResult.get("res_device_id").getAsString());
        }
        else if(indicatorApiCall == INDICATOR_CALL_DOKU_KARTU_KREDIT_TO_OWN_SERVER) {
            String amount = DokuUtil.generateMoneyFormat(String.valueOf(dokuWalletResult.get("res_amount").getAsDouble()));
            // The four bank-specific methods go to the special card endpoint with the bank label
            // set below; the other two card methods use the plain card endpoint.
            if(paymentMethod.equalsIgnoreCase("PROMO BNI") || paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE") || paymentMethod.equalsIgnoreCase("BUKOPIN") || paymentMethod.equalsIgnoreCase("MAYBANK")) {
                String bankName = "";
                if (paymentMethod.equalsIgnoreCase("PROMO BNI")) {
                    bankName = "BNI";
                }
                else if (paymentMethod.equalsIgnoreCase("BNI DEBIT ONLINE")) {
                    bankName = "BDO";
                }
                else if (paymentMethod.equalsIgnoreCase("BUKOPIN")) {
                    bankName = "Bukopin";
                }
                else if (paymentMethod.equalsIgnoreCase("MAYBANK")) {
                    bankName = "Maybank";
                }
                return getApiService().dokuKartuKreditSpecial(bankName, mallIdBasedOnPaymentMethod, getString(R.string.doku_chain_merchant), getString(R.string.doku_currency), amount, dokuWalletResult.get("res_transaction_id").getAsString(), dokuWalletResult.get("res_token_id").getAsString(), dokuWalletResult.get("res_pairing_code").getAsString(), dokuWalletResult.get("res_device_id").getAsString());
            }
            else {
                return getApiService().dokuKartuKredit(mallIdBasedOnPaymentMethod, getString(R.string.doku_chain_merchant), getString(R.string.doku_currency), amount, dokuWalletResult.get("res_transaction_id").getAsString(), dokuWalletResult.get("res_token_id").getAsString(), dokuWalletResult.get("res_pairing_code").getAsString(), dokuWalletResult.get("res_device_id").getAsString());
            }
        }
        else if(indicatorApiCall == INDICATOR_CALL_LOG_DOKU) {
            // Sends the order code, the platform label "ANDROID", the stored request JSON and the
            // latest SDK reply. It needs transaction to be set, which it is whenever the SDK was
            // reached.
            return getApiService().dokuLog(transaction.getOrderCode(), "ANDROID", body, response);
        }

        // Indicators other than the four above are left to the superclass.
        return super.getCall(indicatorApiCall);
    }
}
