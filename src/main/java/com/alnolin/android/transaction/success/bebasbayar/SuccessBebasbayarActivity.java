/*
 * Shows an order awaiting payment and loads its details from the server. It lets the user submit a
 * payment code, request a new order reference, or change the phone number. onCreate fills a shared
 * BebasBayarObject with the order code and user id, then starts the data load; the payment-code
 * and phone buttons write into that object before starting their own calls. getCall turns each
 * indicator into one post of the object's fields plus a flag, and doOnApiCallSuccess handles the
 * reply by the same indicator. The main layout appears only after a reply with transaction data,
 * and any failure before that leaves the screen.
 */
package com.alnolin.android.transaction.success.bebasbayar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailProductRecyclerAdapter;
import com.alnolin.android.transaction.detail.TransactionDetailSummaryRecyclerAdapter;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessBebasbayarActivity extends ApiSupportedActivity {
    /**
     * Intent extra keys; the order code is required, and the checkout flag decides how the toolbar
     * and back navigation behave.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT";
    /**
     * Request indicators passed to initApiCall and setProgressDialog, then matched in getCall and
     * doOnApiCallSuccess; each must stay distinct from the others.
     */
    public static final int INDICATOR_CALL_GET_DATA = 71;
    public static final int INDICATOR_CALL_PAYMENT_CODE = 72;
    public static final int INDICATOR_CALL_RESEND = 73;
    public static final int INDICATOR_CALL_CHANGE_MOBILE_PHONE = 74;

    /**
     * onBackPressed treats null the same as true and returns to the menu.
     */
    public Boolean isFromCheckout;

    public View defaultLayout;
    public NestedScrollView mainLayout;
    public TextView nameText;
    public TextView orderCodeText;
    public TextView totalText;
    public RecyclerView productRecycler;
    public RecyclerView merchandiseRecycler;
    public RecyclerView summaryRecycler;
    public TextView orderReffText;
    public TextView messageText;
    public TextView successInfoText;

    public InputField paymentCodeField;
    public InputField mobilePhoneField;

    /**
     * Shared request state: the click handlers set values here before initApiCall, and getCall
     * reads them when it builds the request.
     */
    public BebasBayarObject bebasBayarObject;
    /**
     * Stays null until a data reply carries transaction_data; showLayout and doOnApiCallFail use
     * null to mean nothing has loaded yet.
     */
    public Transaction transaction;

    @Override
    public String getTag() {
        return "SuccessBebasBayarActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_bebasbayar_activity);

        // Without an order code there is nothing to load, so the screen leaves at once; return
        // stops the view setup that follows.
        if (!getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            onBackPressed();
            return;
        }

        String orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);
        DebugUtils.getInstance().v("onCreate: SuccessBebasbayarActivity: " + orderCode);

        defaultLayout = findViewById(R.id.success_bebasbayar_activity_layout_default);
        mainLayout = findViewById(R.id.success_bebasbayar_activity_layout_main);
        nameText = findViewById(R.id.success_bebasbayar_text_name);
        orderCodeText = findViewById(R.id.success_bebasbayar_activity_order_code);
        totalText = findViewById(R.id.success_bebasbayar_activity_total);
        productRecycler = findViewById(R.id.success_bebasbayar_product_recycler);
        merchandiseRecycler = findViewById(R.id.success_bebasbayar_merchandise_recycler);
        summaryRecycler = findViewById(R.id.success_bebasbayar_summary_recycler);
        orderReffText = findViewById(R.id.success_bebasbayar_activity_order_reff);
        messageText = findViewById(R.id.success_bebasbayar_activity_message);
        successInfoText = findViewById(R.id.success_info_text);

        // From checkout, the logo acts as the back control; otherwise the toolbar container is
        // hidden and a separate titled toolbar is initialised.
        if (isFromCheckout) {
            findViewById(R.id.success_bebasbayar_logo_toolbar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.success_bebasbayar_activity_toolbar_container), false);
            initToolbar((Toolbar) findViewById(R.id.success_bebasbayar_activity_toolbar), getString(R.string.success_bebasbayar_title));
        }

        // The order code and user id must be set before the first call, because getCall reads them
        // through getFields.
        bebasBayarObject = new BebasBayarObject();
        bebasBayarObject.setOrderCode(orderCode);
        bebasBayarObject.setUserId(getDbHelper().getUserId());
        initApiCall(INDICATOR_CALL_GET_DATA);

        paymentCodeField = new InputField()
                .setEditor(findViewById(R.id.success_bebasbayar_activity_payment_code))
                .setLayout(findViewById(R.id.success_bebasbayar_activity_payment_code_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.success_bebasbayar_payment_code_label);

        findViewById(R.id.success_bebasbayar_activity_payment_code_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field sits in inputFieldList only during this click, so validation covers it
                // alone and the phone field is not checked here.
                inputFieldList.add(paymentCodeField);

                if (validateInputFields(false)) {
                    // The payment code is stored before the call starts, so getFields sends it
                    // with the submit_payment_code flag.
                    bebasBayarObject.setPaymentCode(paymentCodeField.getText());
                    setProgressDialog(INDICATOR_CALL_PAYMENT_CODE, "Loading");
                    initApiCall(INDICATOR_CALL_PAYMENT_CODE);
                }

                inputFieldList.remove(paymentCodeField);
            }
        });

        findViewById(R.id.success_bebasbayar_activity_resend_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes from the data reply or the change form; until one is set there
                // is no phone to send the reference to, and only a toast appears.
                if (bebasBayarObject.getMobilePhone() != null) {
                    setProgressDialog(INDICATOR_CALL_RESEND, "Loading");
                    initApiCall(INDICATOR_CALL_RESEND);
                } else {
                    Toast.makeText(getBaseContext(), "Nomor HP tidak valid", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.success_bebasbayar_activity_mobile_phone_show_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View changeMobilePhoneLayout = findViewById(R.id.success_bebasbayar_change_mobile_phone_layout);
                // Toggles the change-phone form: it is shown when it is currently GONE and hidden
                // otherwise.
                Boolean show = changeMobilePhoneLayout.getVisibility() == View.GONE;

                LayoutUtils.getInstance().setVisibility(changeMobilePhoneLayout, show);

                if (show) {
                    // The scroll is posted so it runs after the newly shown form has been laid
                    // out, which lets fullScroll reach the form's real bottom.
                    mainLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mainLayout.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        mobilePhoneField = new InputField()
                .setEditor(findViewById(R.id.success_bebasbayar_activity_mobile_phone))
                .setLayout(findViewById(R.id.success_bebasbayar_activity_mobile_phone_layout))
                .setValidation(new Integer[]{1, 4})
                .setLabelResource(R.string.success_bebasbayar_change_mobile_phone_label);
        // Attaches the phone formatting watcher to the editor before the user can type.
        mobilePhoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(mobilePhoneField.getEditor()));

        findViewById(R.id.success_bebasbayar_activity_mobile_phone_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldList.add(mobilePhoneField);

                if (validateInputFields(false)) {
                    // Stored before the call so getFields sends the new number together with the
                    // change_mobile_phone flag.
                    bebasBayarObject.setMobilePhone(mobilePhoneField.getText());
                    setProgressDialog(INDICATOR_CALL_CHANGE_MOBILE_PHONE, "Loading");
                    initApiCall(INDICATOR_CALL_CHANGE_MOBILE_PHONE);
                }

                // Removed again whether or not validation passed, so later clicks on other buttons
                // do not validate this field.
                inputFieldList.remove(mobilePhoneField);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Coming from checkout, the back stack is replaced by a fresh menu (NEW_TASK with
        // CLEAR_TOP) and this screen finishes; otherwise normal back navigation applies.
        if (isFromCheckout == null || isFromCheckout) {
            Intent menu = new Intent(act(), MenuActivity.class);
            menu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(menu);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        // A data reply is checked in order: its message toast, then hard_close, then is_paid. The
        // last two leave the screen before any state is stored.
        if (indicatorCall == INDICATOR_CALL_GET_DATA) {
            if (response.body().has("message")) {
                Toast.makeText(getBaseContext(), response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }

            if (response.body().has("action") && response.body().get("action").getAsString().equals("hard_close")) {
                onBackPressed();
                return;
            }

            // The JsonNull check keeps a JSON null in is_paid from being read as a boolean.
            if (response.body().has("is_paid") && !(response.body().get("is_paid") instanceof JsonNull) && response.body().get("is_paid").getAsBoolean()) {
                Toast.makeText(getBaseContext(), "Transaksi sudah terbayar", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }

            // order_reff is read only when present and not JSON null, because getAsString cannot
            // read a JSON null.
            if (response.body().has("order_reff") && !(response.body().get("order_reff") instanceof JsonNull) && response.body().get("order_reff") != null) {
                String orderReff = response.body().get("order_reff").getAsString();
                bebasBayarObject.setOrderReff(orderReff);
                orderReffText.setText(orderReff);
            }

            // The number is kept both in the shared object, for later requests, and in the change
            // form, so the user edits the current value.
            if (response.body().has("mobile_phone")) {
                String mobilePhone = response.body().get("mobile_phone").getAsString();
                bebasBayarObject.setMobilePhone(mobilePhone);
                mobilePhoneField.getEditor().setText(mobilePhone);
            }

            if (response.body().has("transaction_data")) {
                // The success text is shown in every case, but its wording is replaced only when
                // the shipping method is not "PAKET". The display name of the method is then put
                // into the [shipping] placeholder.
                transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("transaction_data"), Transaction.class);

                successInfoText.setVisibility(View.VISIBLE);
                if (!transaction.getShippingMethod().equals("PAKET")) {
                    successInfoText.setText(getString(R.string.success_info_miltiple_shipping).replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(transaction.getShippingMethod())));
                }
            }

            // Runs even without transaction_data; showLayout then returns early, and the default
            // layout stays visible.
            showLayout();
        } else if (indicatorCall == INDICATOR_CALL_RESEND) {
            // Success is signalled by action_success as the string "1"; any other value or a
            // missing key goes to the error dialog.
            if (response.body().has("action_success") && response.body().get("action_success").getAsString().equals("1")) {
                if (response.body().has("order_reff") && !(response.body().get("order_reff") instanceof JsonNull) && response.body().get("order_reff") != null) {
                    String orderReff = response.body().get("order_reff").getAsString();
                    bebasBayarObject.setOrderReff(orderReff);
                    orderReffText.setText(orderReff);
                }

                // The server's message takes priority, and the fixed text is used only when the
                // reply has none.
                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Berhasil mengirim ulang SMS";
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Terjadi kesalahan saat mengirim ulang SMS";
                showBaseDialog(act(), message, "", "OK", false, false);
            }
        } else if (indicatorCall == INDICATOR_CALL_CHANGE_MOBILE_PHONE) {
            if (response.body().has("action_success") && response.body().get("action_success").getAsString().equals("1")) {
                if (response.body().has("order_reff") && !(response.body().get("order_reff") instanceof JsonNull) && response.body().get("order_reff") != null) {
                    String orderReff = response.body().get("order_reff").getAsString();
                    bebasBayarObject.setOrderReff(orderReff);
                    orderReffText.setText(orderReff);
                }

                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Berhasil mengganti nomor HP dan mengirim ulang SMS";
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                // After a successful change the form is closed again; on failure it stays open, so
                // the user can correct the number.
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.success_bebasbayar_change_mobile_phone_layout), false);
            } else {
                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Terjadi kesalahan saat mengganti nomor HP dan mengirim ulang SMS";
                showBaseDialog(act(), message, "", "OK", false, false);
            }
        } else if (indicatorCall == INDICATOR_CALL_PAYMENT_CODE) {
            if (response.body().has("action_success") && response.body().get("action_success").getAsString().equals("1")) {
                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Berhasil melakukan konfirmasi pembayaran";
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
                // The OK result is set before leaving, so a caller that started this screen for a
                // result receives it on either back path.
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } else {
                String message = response.body().has("message") ? response.body().get("message").getAsString() : "Terjadi kesalahan saat melakukan konfirmasi pembayaran";
                showBaseDialog(act(), message, "", "OK", false, false);
            }
        } else {
            // Indicators not handled here are passed on to the parent handling.
            super.doOnApiCallSuccess(indicatorCall, response);
        }
    }

    @Override
    public void doOnApiCallFail(int indicatorCall, String message) {
        // A failure before any transaction has loaded leaves the screen, since there is nothing to
        // show. Once it has loaded, a failed resend, phone change or payment submit keeps the user
        // here.
        super.doOnApiCallFail(indicatorCall, message);
        if (transaction == null) {
            onBackPressed();
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicatorCall) {
        if (indicatorCall == INDICATOR_CALL_GET_DATA) {
            // A data load sends the plain fields with no flag.
            Map<String, Object> json = bebasBayarObject.getFields();
            return getApiService().postBebasBayar(json);
        } else if (indicatorCall == INDICATOR_CALL_RESEND) {
            Map<String, Object> json = bebasBayarObject.getFields();
            json.put("request_order_reff", true);
            return getApiService().postBebasBayar(json);
        } else if (indicatorCall == INDICATOR_CALL_CHANGE_MOBILE_PHONE) {
            Map<String, Object> json = bebasBayarObject.getFields();
            json.put("change_mobile_phone", true);
            return getApiService().postBebasBayar(json);
        } else if (indicatorCall == INDICATOR_CALL_PAYMENT_CODE) {
            Map<String, Object> json = bebasBayarObject.getFields();
            json.put("submit_payment_code", true);
            return getApiService().postBebasBayar(json);
        }
        // Other indicators fall back to the parent's call.
        return super.getCall(indicatorCall);
    }

    private void showLayout() {
        if (transaction == null) {
            return;
        }

        // The name template's [prefix], [name] and [last_name] placeholders are filled from the
        // logged-in account, or from the transaction when no account is stored.
        String name = getString(R.string.success_activity_text_name_1);
        Account accountData = getDbHelper().getLoggedinAccount();
        if (accountData != null) {
            name = name.replace("[prefix]", accountData.getPrefix()).replace("[name]", accountData.getName()).replace("[last_name]", accountData.getLastName());
        } else {
            name = name.replace("[prefix]", transaction.getPrefix()).replace("[name]", transaction.getName()).replace("[last_name]", transaction.getLastName());
        }
        nameText.setText(name);
        orderCodeText.setText(transaction.getOrderCode());
        totalText.setText(transaction.getTotalStringAlterZeroToGratis());

        prepareProduct();
        prepareMerchandise();
        prepareSummary();

        // Without a reference the label turns into a red retry control that runs the same resend
        // as the resend button.
        if (bebasBayarObject.getOrderReff() == null) {
            orderReffText.setText("Coba lagi");
            orderReffText.setTextColor(Color.RED);
            orderReffText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bebasBayarObject.getMobilePhone() != null) {
                        setProgressDialog(INDICATOR_CALL_RESEND, "Loading");
                        initApiCall(INDICATOR_CALL_RESEND);
                    } else {
                        Toast.makeText(getBaseContext(), "Nomor HP tidak valid", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            DebugUtils.getInstance().v(getTag(), "showLayout: ");
        } else {
            orderReffText.setText(bebasBayarObject.getOrderReff());
            orderReffText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            // Clears any retry listener left from an earlier pass, so a shown reference is not
            // clickable.
            orderReffText.setOnClickListener(null);
        }
        // The message is formatted with the stored phone, or "" when none is known, so the format
        // argument is never null.
        messageText.setText(getString(R.string.success_bebasbayar_message, bebasBayarObject.getMobilePhone() == null ? "" : bebasBayarObject.getMobilePhone()));

        // The default layout is swapped for the main one only here, once the transaction data is
        // ready.
        LayoutUtils.getInstance().setVisibility(defaultLayout, false);
        LayoutUtils.getInstance().setVisibility(mainLayout, true);
    }

    private void prepareMerchandise() {
        List<Merchandise> merchandiseList = transaction.getMerchandiseList();

        // A LinearLayoutManager with default settings lists the items vertically.
        merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecycler.setHasFixedSize(true);
        MerchandiseRecyclerAdapter merchandiseRecyclerAdapter = new MerchandiseRecyclerAdapter(act(), merchandiseList);
        merchandiseRecycler.setAdapter(merchandiseRecyclerAdapter);
    }

    private void prepareProduct() {
        List<Cart> productList = transaction.getProductList();

        productRecycler.setLayoutManager(new LinearLayoutManager(act()));
        productRecycler.setHasFixedSize(true);
        TransactionDetailProductRecyclerAdapter transactionDetailProductRecyclerAdapter = new TransactionDetailProductRecyclerAdapter(act(), productList);
        productRecycler.setAdapter(transactionDetailProductRecyclerAdapter);
    }

    private void prepareSummary() {
        // Each row is {label, value, marker}. Rows with an empty value string are skipped, and the
        // total row is always added last, with the marker "TRANSACTION_SUMMARY_IS_TOTAL" in place
        // of "". For example, with only the subtotal and shipping set there are three rows:
        // subtotal, shipping and total.
        List<String[]> data = new ArrayList<>();
        if (!transaction.getSubtotalString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_subtotal), transaction.getSubtotalString(), ""});
        }
        if (!transaction.getPotonganString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_potongan), transaction.getPotonganString(), ""});
        }
        if (!transaction.getVoucherString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_voucher), transaction.getVoucherString(), ""});
        }
        if (!transaction.getPengirimanString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanString(), ""});
        }
        if (!transaction.getPackingKayuString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_packing_kayu), transaction.getPackingKayuString(), ""});
        }
        if (!transaction.getPembulatanString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_pembulatan), transaction.getPembulatanString(), ""});
        }
        if (!transaction.getBiayaAdminString().equals("")) {
            data.add(new String[]{getString(R.string.transaction_biaya_admin), transaction.getBiayaAdminString(), ""});
        }
        data.add(new String[]{getString(R.string.transaction_total), transaction.getTotalString(), "TRANSACTION_SUMMARY_IS_TOTAL"});

        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        TransactionDetailSummaryRecyclerAdapter transactionDetailSummaryRecyclerAdapter = new TransactionDetailSummaryRecyclerAdapter(act(), data);
        summaryRecycler.setAdapter(transactionDetailSummaryRecyclerAdapter);
    }
}
