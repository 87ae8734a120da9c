/*
 * Shows an order that still awaits payment, loaded from the server by its order code, and lets the
 * user submit a payment code, ask for a resend or change the phone number. Every request is built
 * in getCall from the shared bebasBayarObject plus one flag per action, and each reply comes back
 * to doOnApiCallSuccess under the same indicator. The first reply fills bebasBayarObject and
 * transaction, and showLayout then builds the page from them. Later replies only update the order
 * reference, hide the phone form or close the screen. Every exit goes through onBackPressed, which
 * decides whether to go back or open MenuActivity.
 */
package com.alnolin.android.apps.transaction.success.bebasbayar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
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
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.TransactionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessBebasbayarActivity extends ApiSupportedActivity{

    /**
     * Intent extra key for the order code; without it the screen closes at once in onCreate.
     */
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";

    View defaultLayout;
    NestedScrollView mainLayout;

    TextView nameText;
    TextView orderCodeText;
    TextView totalText;
    RecyclerView productRecycler;
    RecyclerView merchandiseRecycler;
    RecyclerView summaryRecycler;
    TextView orderReffText;
    TextView messageText;
    TextView successInfoText;

    InputField mobilePhoneField;
    InputField paymentCodeField;

    /**
     * Indicators tell getCall and the success callback which of the four requests is running, and
     * also key its progress dialog.
     */
    private static final int INDICATOR_CALL_GET_DATA = 71;
    private static final int INDICATOR_CALL_PAYMENT_CODE = 72;
    private static final int INDICATOR_CALL_RESEND = 73;
    private static final int INDICATOR_CALL_CHANGE_MOBILE_PHONE = 74;

    /**
     * Request state shared by all four calls: onCreate seeds it, replies and the forms update it,
     * and getFields reads it for every request.
     */
    BebasBayarObject bebasBayarObject;
    /**
     * Stays null until a load reply carries transaction_data, so showLayout and doOnApiCallFail
     * use it to tell whether the page was ever loaded.
     */
    Transaction transaction;

    public static final String INDICATOR_EXTRA_IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT";
    Boolean isFromCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_bebasbayar_activity);

        // If the check on the order-code extra fails, there is nothing to load. The return stops
        // the rest of onCreate from running after the exit.
        if(!getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)){
            onBackPressed(); return;
        }

        String orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
        // The helper gives a boolean extra's own value, so an absent or false extra gives false
        // (normal back) and only a true one sends back to MenuActivity.
        isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);
        DebugUtils.getInstance().v("onCreate: SuccessBebasbayarActivity: "+orderCode);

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

        findViewById(R.id.ivToolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Order code and user id go into the request object before the first call, because
        // getFields sends them with every request.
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
            public void onClick(View view) {
                // The field sits in the shared inputFieldList only while this click validates it,
                // so each button checks just its own field. It is removed whether or not
                // validation passes.
                inputFieldList.add(paymentCodeField);
                if(validateInputFields(false)){
                    bebasBayarObject.setPaymentCode(paymentCodeField.getText());
                    setProgressDialog(INDICATOR_CALL_PAYMENT_CODE, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_PAYMENT_CODE);
                }
                inputFieldList.remove(paymentCodeField);
            }
        });

        findViewById(R.id.success_bebasbayar_activity_resend_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A resend needs a phone number, which is known only from a load reply or from a
                // successful entry in the change-phone form.
                if(bebasBayarObject.getMobilePhone()!=null){
                    setProgressDialog(INDICATOR_CALL_RESEND, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_RESEND);
                }else{
                    LayoutUtils.getInstance().customToast(SuccessBebasbayarActivity.this, "Nomor HP tidak valid");
                }
            }
        });

        findViewById(R.id.success_bebasbayar_activity_mobile_phone_show_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View changeMobilePhoneLayout = findViewById(R.id.success_bebasbayar_change_mobile_phone_layout);
                // newIsHidden is true when the layout is currently GONE and is passed as the new
                // visibility flag, so each click toggles the form.
                Boolean newIsHidden = changeMobilePhoneLayout.getVisibility()==View.GONE;
                LayoutUtils.getInstance().setVisibility(changeMobilePhoneLayout, newIsHidden);
                if(newIsHidden) {
                    // The scroll is posted so it runs after the newly shown form has been laid
                    // out; otherwise fullScroll would not reach the new bottom.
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
        mobilePhoneField.getEditor().addTextChangedListener(InputField.getPhoneTextWatcher(mobilePhoneField.getEditor()));
        findViewById(R.id.success_bebasbayar_activity_mobile_phone_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputFieldList.add(mobilePhoneField);
                if(validateInputFields(false)){
                    // The new number is stored before the call so getFields sends it along with
                    // the change flag. It stays stored even if the server rejects it.
                    bebasBayarObject.setMobilePhone(mobilePhoneField.getText());
                    setProgressDialog(INDICATOR_CALL_CHANGE_MOBILE_PHONE, getString(R.string.loading));
                    initApiCall(INDICATOR_CALL_CHANGE_MOBILE_PHONE);
                }
                inputFieldList.remove(mobilePhoneField);
            }
        });
    }

    /**
     * All four requests go to the same postBebasBayar endpoint with the base fields. Resend,
     * change-phone and payment-code each add one boolean flag, for example
     * submit_payment_code=true. getFields builds a fresh map on each call, so a flag never carries
     * over into later requests. Any other indicator falls through to the base class.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if(indicator==INDICATOR_CALL_GET_DATA){
            Map<String, Object> map = bebasBayarObject.getFields();
            Call<JsonObject> call = getApiService().postBebasBayar(map);
            return call;
        }else if(indicator==INDICATOR_CALL_RESEND){
            Map<String, Object> map = bebasBayarObject.getFields();
            map.put("request_order_reff", true);
            Call<JsonObject> call = getApiService().postBebasBayar(map);
            return call;
        }else if(indicator==INDICATOR_CALL_CHANGE_MOBILE_PHONE){
            Map<String, Object> map = bebasBayarObject.getFields();
            map.put("change_mobile_phone", true);
            Call<JsonObject> call = getApiService().postBebasBayar(map);
            return call;
        }else if(indicator==INDICATOR_CALL_PAYMENT_CODE){
            Map<String, Object> map = bebasBayarObject.getFields();
            map.put("submit_payment_code", true);
            Call<JsonObject> call = getApiService().postBebasBayar(map);
            return call;
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        // The checks run in a fixed order. Any server message is toasted first, even when the
        // screen then closes. A hard_close action or a paid order leaves before any state is
        // stored. The remaining fields are applied before showLayout reads them.
        if(indicator==INDICATOR_CALL_GET_DATA){
            if(response.body().has("message")){
                LayoutUtils.getInstance().customToast(this, response.body().get("message").getAsString());
            }

            if(response.body().has("action")&&response.body().get("action").getAsString().equals("hard_close")){
                onBackPressed(); return;
            }

            // The JsonNull check comes before getAsBoolean, so a null is_paid counts as unpaid
            // instead of being converted.
            if(response.body().has("is_paid")&&!(response.body().get("is_paid") instanceof JsonNull)
                    &&response.body().get("is_paid").getAsBoolean()){
                LayoutUtils.getInstance().customToast(this, "Transaksi sudah terbayar");
                onBackPressed(); return;
            }

            if(response.body().has("order_reff")&&!(response.body().get("order_reff") instanceof JsonNull)
                    &&response.body().get("order_reff")!=null){
                String orderReff = response.body().get("order_reff").getAsString();
                bebasBayarObject.setOrderReff(orderReff);
                orderReffText.setText(orderReff);
            }

            // The phone from the server also prefills the change-phone editor, so the user edits
            // the current number.
            if(response.body().has("mobile_phone")&&!(response.body().get("mobile_phone") instanceof JsonNull)){
                String phone = response.body().get("mobile_phone").getAsString();
                bebasBayarObject.setMobilePhone(phone);
                mobilePhoneField.getEditor().setText(phone);
            }

            // The info text is made visible for every transaction, but its wording changes only
            // when the shipping method is not "PAKET REGULER". In that case the [shipping]
            // placeholder in the template is replaced by the display form of the method.
            if(response.body().has("transaction_data")){
                transaction = AppUtils.getInstance().gsonFormatter().fromJson(
                        response.body().get("transaction_data"), Transaction.class);
                successInfoText.setVisibility(View.VISIBLE);
                if(!transaction.getShippingMethod().equals("PAKET REGULER")) {
                    successInfoText.setText(
                            getString(R.string.success_info_miltiple_shipping).replace("[shipping]",
                                    TransactionUtils.getInstance().convertShippingTextStandardToDisplay(transaction.getShippingMethod()))
                    );
                }
            }

            // showLayout returns without doing anything when no transaction_data came back, so the
            // default layout stays on screen.
            showLayout();
            return;
        }else if(indicator==INDICATOR_CALL_RESEND){
            // Success is the string "1" in action_success. Any other value, or a missing key,
            // shows the server message or a default in a dialog the user must dismiss.
            if(response.body().has("action_success")&&response.body().get("action_success").getAsString().equals("1")){
                if(response.body().has("order_reff")&&!(response.body().get("order_reff") instanceof JsonNull)
                        &&response.body().get("order_reff")!=null){
                    String orderReff = response.body().get("order_reff").getAsString();
                    bebasBayarObject.setOrderReff(orderReff);
                    orderReffText.setText(orderReff);
                }
                String message = response.body().has("message")?response.body().get("message").getAsString():"Berhasil mengirim ulang SMS";
                LayoutUtils.getInstance().customToast(this, message);
            }else{
                String message = response.body().has("message")
                        ?response.body().get("message").getAsString():"Terjadi kesalahan saat mengirim ulang SMS";
                showBaseDialog(act(),
                        message,
                        "", "OK",
                        false, false);
            }
            return;
        }else if(indicator==INDICATOR_CALL_CHANGE_MOBILE_PHONE){
            if(response.body().has("action_success")&&response.body().get("action_success").getAsString().equals("1")){
                if(response.body().has("order_reff")&&!(response.body().get("order_reff") instanceof JsonNull)
                        &&response.body().get("order_reff")!=null){
                    String orderReff = response.body().get("order_reff").getAsString();
                    bebasBayarObject.setOrderReff(orderReff);
                    orderReffText.setText(orderReff);
                }
                String message = response.body().has("message")
                        ?response.body().get("message").getAsString():"Berhasil mengganti nomor HP dan mengirim ulang SMS";
                LayoutUtils.getInstance().customToast(this, message);
                // A successful number change also hides the change-phone form that the toggle
                // button opened.
                LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.success_bebasbayar_change_mobile_phone_layout), false);
            }else{
                String message = response.body().has("message")
                        ?response.body().get("message").getAsString():"Terjadi kesalahan saat mengganti nomor HP dan mengirim ulang SMS";
                showBaseDialog(act(),
                        message,
                        "", "OK",
                        false, false);
            }
            return;
        }else if(indicator==INDICATOR_CALL_PAYMENT_CODE){
            if(response.body().has("action_success")&&response.body().get("action_success").getAsString().equals("1")){
                String message = response.body().has("message")
                        ?response.body().get("message").getAsString():"Berhasil melakukan konfirmasi pembayaran";
                LayoutUtils.getInstance().customToast(this, message);
                // The result is set before onBackPressed so it is already in place when the
                // activity finishes, whichever branch onBackPressed takes.
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }else{
                String message = response.body().has("message")
                        ?response.body().get("message").getAsString():"Terjadi kesalahan saat melakukan konfirmasi pembayaran";
                showBaseDialog(act(),
                        message,
                        "", "OK",
                        false, false);
            }
            return;
        }
        super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        // After the base handling, the screen closes only if the first load never produced a
        // transaction. Failures of later actions leave the loaded page in place.
        super.doOnApiCallFail(indicator, message);
        if(transaction==null){
            onBackPressed();
        }
    }

    /**
     * Builds the whole page from transaction and bebasBayarObject, then swaps the default layout
     * for the main one.
     */
    private void showLayout() {
        if(transaction==null)return;
        //  NAME
        String text_name = getString(R.string.success_activity_text_name_1);
        // The [prefix], [name] and [last_name] placeholders in the name template come from the
        // logged-in account when there is one. With no logged-in account they come from the buyer
        // data stored on the transaction.
        Account account = getDbHelper().getLoggedinAccount();
        if(account!=null) {
            text_name = text_name.replace("[prefix]", account.getPrefix());
            text_name = text_name.replace("[name]", account.getName());
            text_name = text_name.replace("[last_name]", account.getLastName());
        }else {

            text_name = text_name.replace("[prefix]", transaction.getPrefix());
            text_name = text_name.replace("[name]", transaction.getName());
            text_name = text_name.replace("[last_name]", transaction.getLastName());
        }
        nameText.setText(text_name);

        orderCodeText.setText(transaction.getOrderCode());
        totalText.setText(transaction.getTotalStringAlterZeroToGratis());

        prepareProduct();
        prepareMerchandise();
        prepareSummary();

        // With no order reference yet, the field shows "Coba lagi" in red and works as a second
        // resend button with the same phone check. Once a reference exists, the blue colour and
        // null listener undo that setup.
        if(bebasBayarObject.getOrderReff()==null){
            orderReffText.setText("Coba lagi");
            orderReffText.setTextColor(Color.RED);
            orderReffText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bebasBayarObject.getMobilePhone()!=null){
                        setProgressDialog(INDICATOR_CALL_RESEND, getString(R.string.loading));
                        initApiCall(INDICATOR_CALL_RESEND);
                    }else{
                        LayoutUtils.getInstance().customToast(SuccessBebasbayarActivity.this, "Nomor HP tidak valid");
                    }
                }
            });
            DebugUtils.getInstance().v(TAG, "showLayout: ");
        }else{
            orderReffText.setText(bebasBayarObject.getOrderReff());
            orderReffText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            orderReffText.setOnClickListener(null);
        }

        // Fills the message template with the known phone, or an empty string when none was
        // returned, so the format call always gets an argument.
        messageText.setText(getString(R.string.success_bebasbayar_message,
                bebasBayarObject.getMobilePhone()==null?"":bebasBayarObject.getMobilePhone()));

        // The default layout is hidden only at this point, after every list and text has been
        // filled.
        LayoutUtils.getInstance().setVisibility(defaultLayout, false);
        LayoutUtils.getInstance().setVisibility(mainLayout, true);
    }

    /**
     * Lists the transaction's products in a vertical RecyclerView, one adapter row per cart entry.
     */
    private void prepareProduct(){
        List<Cart> cartList = transaction.getProductList();

        productRecycler.setLayoutManager(new LinearLayoutManager(act(), RecyclerView.VERTICAL, false));
        productRecycler.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new TransactionDetailProductRecyclerAdapter(act(), cartList);
        productRecycler.setAdapter(adapter);
    }

    /**
     * Lists the transaction's merchandise entries the same way, with their own adapter.
     */
    private void prepareMerchandise(){
        List<Merchandise> list = transaction.getMerchandiseList();

        merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act(), RecyclerView.VERTICAL, false));
        merchandiseRecycler.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new MerchandiseRecyclerAdapter(act(), list);
        merchandiseRecycler.setAdapter(adapter);
    }

    /**
     * Each row is {label, value, marker}. An optional row is added only when its amount string is
     * non-empty, and the total row is always added last with the marker in the third cell. For
     * example, if only the subtotal and shipping strings are non-empty, the rows are subtotal,
     * pengiriman, total.
     */
    private void prepareSummary() {
        List<String[]> rows = new ArrayList<String[]>();
        if(!transaction.getSubtotalString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_subtotal),
                    transaction.getSubtotalString(),
                    ""});
        }
        if(!transaction.getPotonganString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_potongan),
                    transaction.getPotonganString(),
                    ""});
        }
        if(!transaction.getVoucherString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_voucher),
                    transaction.getVoucherString(),
                    ""});
        }
        if(!transaction.getPengirimanString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_pengiriman),
                    transaction.getPengirimanString(),
                    ""});
        }
        if(!transaction.getPackingKayuString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_packing_kayu),
                    transaction.getPackingKayuString(),
                    ""});
        }
        if(!transaction.getPembulatanString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_pembulatan),
                    transaction.getPembulatanString(),
                    ""});
        }
        if(!transaction.getBiayaAdminString().equals("")){
            rows.add(new String[]{
                    getString(R.string.transaction_biaya_admin),
                    transaction.getBiayaAdminString(),
                    ""});
        }
        rows.add(new String[]{
                getString(R.string.transaction_total),
                transaction.getTotalString(),
                "TRANSACTION_SUMMARY_IS_TOTAL"
        });

        summaryRecycler.setLayoutManager(new LinearLayoutManager(act(), RecyclerView.VERTICAL, false));
        summaryRecycler.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new TransactionDetailSummaryRecyclerAdapter(act(), rows);
        summaryRecycler.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // A null flag is treated like true. An exit from onCreate's early return happens before
        // the flag is assigned, so that path also opens MenuActivity.
        if(isFromCheckout==null || isFromCheckout){
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            // NEW_TASK with CLEAR_TOP reuses a MenuActivity already in the stack and drops the
            // screens above it. finish then removes this screen too.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        super.onBackPressed();
    }
}
