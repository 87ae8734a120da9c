/*
 * Lets the user type or pick a voucher code during checkout, checks it against the server, and
 * returns an accepted voucher to the calling screen as the activity result. onCreate reads the
 * checkout context from the launching intent: account, carts, payment, shipping, shipping cost and
 * an optional subtotal override. It then starts the voucher-list request, whose response fills a
 * RecyclerView; that list's adapter calls back into validateVoucher(String). Both requests go
 * through the base class. initApiCall gets the Retrofit call from getCall by indicator, and the
 * response comes back to doOnApiCallSuccess or doOnApiCallFail with the same indicator.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.voucher.VoucherList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutVoucherActivity extends ApiSupportedActivity
{

    //Received
    public static final String
            INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT",
            INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART",
            INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED",
            INDICATOR_EXTRA_CHECKOUT_PAYMENT = "INDICATOR_EXTRA_CHECKOUT_PAYMENT",
            INDICATOR_EXTRA_CHECKOUT_SHIPPING = "INDICATOR_EXTRA_CHECKOUT_SHIPPING",
            INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST = "INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST",
            INDICATOR_EXTRA_SUBTOTAL_OVERRIDE = "INDICATOR_EXTRA_SUBTOTAL_OVERRIDE";

    /**
     * Indicators that tell the two requests apart in getCall and in the success and failure
     * callbacks.
     */
    public static final int
            INDICATOR_CALL_VOUCHER = 1,
            INDICATOR_CALL_LIST_VOUCHER = 2;

    public Account checkoutAccount;
    public CheckoutCarts checkoutCarts;
    /**
     * Holds -1 when the extra is absent; getCall sends login "0" only when this is exactly 1, and
     * "1" otherwise.
     */
    public int checkoutIsUnregistered;
    public PaymentMethod checkoutPayment;
    public ShippingMethod checkoutShipping;
    /**
     * Holds -1 when the extra is absent; getCall sends any negative value as the text "null"
     * instead of a formatted number.
     */
    public double checkoutShippingCost;
    /**
     * Boxed so that null can mean "no override"; it is set only when the extra is present and
     * non-negative.
     */
    public Double subtotalOverride;

    public InputField inputVoucher;

    /**
     * Reflects the last validation response: true only when its fix_price is "1". It is returned
     * alongside the voucher.
     */
    public boolean voucherFixPrice;
    /**
     * Stays null until a validation succeeds. getCall clears it before each check and an invalid
     * response clears it again, so onBackPressed only returns a voucher from the latest successful
     * check.
     */
    public Voucher voucher;

    public RelativeLayout listVoucherLayout;
    /**
     * Each voucher-list response replaces this whole list.
     */
    public List<VoucherList> voucherLists = new ArrayList<>();
    public RecyclerView voucherRecycler;

    public CheckoutVoucherActivity()
    {
        this.voucherFixPrice = false;
    }

    /**
     * An override wins when set; otherwise the cart subtotals are summed. For example, carts of
     * 15000 and 2500 give 17500, and no carts give 0.
     */
    private double getSubtotal()
    {
        if(subtotalOverride !=null)
        {
            return subtotalOverride;
        }
        else
        {
            double subtotal = 0;
            if(checkoutCarts!=null)
            {
                for(Cart cart : checkoutCarts.getCartList())
                {
                    subtotal += cart.getSubtotal();
                }
            }
            return subtotal;
        }
    }

    private void validateVoucher()
    {
        // Only non-blank input (after trimming) starts a request. Blank input shows the
        // field_empty message, formatted with the voucher hint label. The progress dialog and the
        // required "status" field are set for this indicator before the request starts.
        if(inputVoucher.getText() != null && !inputVoucher.getText().trim().isEmpty())
        {
            setProgressDialog(INDICATOR_CALL_VOUCHER, getString(R.string.checkout_confirm_voucher_loading));
            setCallRequiredField(INDICATOR_CALL_VOUCHER, "status");
            initApiCall(INDICATOR_CALL_VOUCHER);
        }
        else
        {
            new MessageHelper(CheckoutVoucherActivity.this).setMessage(String.format(
                    getString(R.string.field_empty), getString(R.string.checkout_confirm_hint_voucher_small))).show();
        }
    }

    @Override
    public void doOnApiCallFail(int indicator, Response<JsonObject> response)
    {
        // A failed validation only logs each cart's product id; failures of other indicators go to
        // the base class.
        if(indicator == INDICATOR_CALL_VOUCHER)
        {

            for (int n = 0; n < checkoutCarts.getCartList().size(); n++) {
                String cartProductId = checkoutCarts.getCartList().get(n).getProductId();
                String productId = "product id:"+cartProductId;
                DebugUtils.getInstance().v(productId);
            }
        }
        else super.doOnApiCallFail(indicator, response);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response)
    {

        if(indicator== INDICATOR_CALL_VOUCHER)
        {
            DebugUtils.getInstance().v("subtotal:"+getSubtotal());
            // valid stays false unless the body has status, jenis and biaya. In that case the body
            // is parsed by Gson into a Voucher, which takes the code from the input field, and
            // isOk decides validity.
            boolean valid = false;
            if(response.body().has("status") &&
                    response.body().has("jenis") &&
                    response.body().has("biaya"))
            {
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                voucher.setKode(inputVoucher.getText());
                valid = voucher.isOk();
            }
            // fix_price is compared as the string "1". Any other value, or no key at all, resets
            // the flag so an earlier response's value does not linger.
            if(response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1")){
                voucherFixPrice = true;
            }else {
                voucherFixPrice = false;
            }

            // The voucher and its flag go into this activity's own intent and are returned with
            // RESULT_OK only after the user taps Ok. The same extra keys are used in
            // onBackPressed.
            if(valid)
            {
                new MessageHelper(CheckoutVoucherActivity.this).setMessage(getString(R.string.checkout_confirm_voucher_success)).setOkButton("Ok", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        getIntent().putExtra("INDICATOR_EXTRA_VOUCHER",voucher);
                        getIntent().putExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE",voucherFixPrice);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }).show();
            }
            else
            {
                // Clearing the voucher keeps a back press from returning it. The server's
                // voucher_fail_message is shown when the key exists, is not JSON null and is not
                // empty; otherwise the generic failure string is shown.
                voucher = null;
                if(response.body().has("voucher_fail_message") &&
                        !response.body().get("voucher_fail_message").isJsonNull() &&
                        response.body().get("voucher_fail_message").getAsString() != null &&
                        !response.body().get("voucher_fail_message").getAsString().isEmpty())
                {
                    new MessageHelper(CheckoutVoucherActivity.this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
                }
                else
                {
                    new MessageHelper(CheckoutVoucherActivity.this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                }
            }
        }
        else if(indicator == INDICATOR_CALL_LIST_VOUCHER){
            // Reads data.voucher_alnolin and maps each element to a VoucherList. nominal stays
            // null when JSON null. persen defaults to "", which the adapter uses to choose between
            // percent and nominal display. location is read only when the key exists.
            dismissLoading();
            JsonArray voucherArray = response.body().get("data").getAsJsonObject().getAsJsonArray("voucher_alnolin");
            List<VoucherList> listVoucher = new ArrayList<>();
            if (voucherArray.size() > 0){
                for (int x=0;x<voucherArray.size();x++){
                    JsonObject voucherObj = voucherArray.get(x).getAsJsonObject();
                    String jenisVoucher = voucherObj.get("jenis_voucher").getAsString();
                    String kodeVoucher = voucherObj.get("kode_voucher").getAsString();
                    Integer minimalVoucher = voucherObj.get("minimal_transaksi").getAsInt();
                    Boolean fixPrice = voucherObj.get("fix_price").getAsBoolean();
                    String produk = voucherObj.get("produk").getAsString();
                    Integer nominal = null;
                    if (!voucherObj.get("nominal").isJsonNull()){
                        nominal = voucherObj.get("nominal").getAsInt();
                    }
                    String  persen = "";
                    if (!voucherObj.get("persen").isJsonNull()){
                        persen = voucherObj.get("persen").getAsString();
                    }
                    String masaBerlaku = voucherObj.get("masa_berlaku").getAsString();
                    String location = null;
                    if (voucherObj.has("location")){
                        location = voucherObj.get("location").getAsString();
                    }
                    listVoucher.add(new VoucherList(jenisVoucher,
                            kodeVoucher,
                            minimalVoucher,
                            fixPrice,
                            produk,
                            nominal,
                            persen,
                            masaBerlaku,
                            location));
                }
                // The list layout is visible only when at least one voucher came back, but the
                // adapter is still replaced when the list is empty.
                listVoucherLayout.setVisibility(View.VISIBLE);
            }else {
                listVoucherLayout.setVisibility(View.GONE);
            }
            voucherLists = listVoucher;
            // A new adapter is built over the new list on every response. Nested scrolling is
            // turned off so the list defers scrolling to its parent.
            voucherRecycler.setLayoutManager(new LinearLayoutManager(CheckoutVoucherActivity.this));
            voucherRecycler.setHasFixedSize(true);
            voucherRecycler.setAdapter(new CheckoutVoucherListAdapter(CheckoutVoucherActivity.this,voucherLists));
            voucherRecycler.setNestedScrollingEnabled(false);
        }
        else super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public Call<JsonObject> getCall(int indicator)
    {
        if(indicator == INDICATOR_CALL_VOUCHER)
        {
            // Clearing the voucher before the request means a failed or invalid check leaves no
            // earlier voucher behind.
            voucher = null;
            Map<String,Object> param = new HashMap<>();
            param.put("voucher",inputVoucher.getText());
            param.put("subtotal",getSubtotal());
            param.put("delivery",checkoutShipping.getMetode());
            // For example, a missing shipping-cost extra (-1) sends "null", while 12000 is sent as
            // standardNumberFormat's text for 12000.
            param.put("feeship",(checkoutShippingCost >= 0 ? AppUtils.getInstance().standardNumberFormat(checkoutShippingCost) : "null"));
            param.put("payment",checkoutPayment.getMetode());
            param.put("email",checkoutAccount.getUsername());
            param.put("login",(checkoutIsUnregistered == 1 ? "0" : "1"));
            // Each cart becomes indexed form keys troli[n][id] and troli[n][qty].
            // troli[n][is_bingkisan]=true is added when the id starts with "BING_" or isBingkisan
            // is set, and "BING_" is removed from the id, so "BING_42" is sent as "42". The
            // quantity is truncated through Double to int, so 2.7 becomes 2.
            for (int n = 0; n < checkoutCarts.getCartList().size(); n++) {
                String productId;
                Cart cart = checkoutCarts.getCartList().get(n);
                productId = cart.getProductId();
                if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                    productId = productId.replace("BING_", "");
                    param.put("troli[" + (n) + "][is_bingkisan]", true);
                }
                param.put("troli[" + (n) + "][id]", productId);
                param.put("troli[" + (n) + "][qty]", Double.valueOf(cart.getQuantity()).intValue());
            }
            return getApiService().voucher(param);
        }else if(indicator == INDICATOR_CALL_LIST_VOUCHER){
            // The list request uses the user id from the local database and a fixed second
            // argument of 0.
            return getApiService().getDataVoucher(getDbHelper().getUserId(),0);
        }
        else return super.getCall(indicator);
    }

    @Override
    public void onBackPressed()
    {
        // With a voucher, it is returned only when the calling activity belongs to this app's
        // package. Without a voucher, the activity finishes without setting a result.
        if(voucher!=null)
        {
            if(getCallingActivity() != null && getCallingActivity().getPackageName().equals(getPackageName()))
            {
                getIntent().putExtra("INDICATOR_EXTRA_VOUCHER",voucher);
                getIntent().putExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE",voucherFixPrice);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
        else finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_voucher_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutConfirmActivity");

        //Init
        initToolbar((Toolbar) findViewById(R.id.checkout_voucher_activity_toolbar),"Gunakan Voucher");

        // Missing parcelable extras come back as null; missing int and double extras come back as
        // -1.
        checkoutAccount = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
        checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        checkoutIsUnregistered = getIntent().getIntExtra(INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED,-1);
        checkoutPayment = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_PAYMENT);
        checkoutShipping = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING);
        checkoutShippingCost = getIntent().getDoubleExtra(INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST,-1);

        // A negative stored override is turned back into null, so getSubtotal falls back to the
        // cart sum.
        if(getIntentExtra(INDICATOR_EXTRA_SUBTOTAL_OVERRIDE, Double.class))
        {
            subtotalOverride = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL_OVERRIDE, -1);
            if(subtotalOverride <0) subtotalOverride = null;
        }

        Button buttonCheck = (Button) findViewById(R.id.checkout_voucher_button_check);
        listVoucherLayout = findViewById(R.id.checkout_voucher_list_layout);
        voucherRecycler = findViewById(R.id.checkout_voucher_activity_recycler);
        // The AllCaps filter upper-cases the code as it is typed, so both typed and picked codes
        // reach the request in the field's current text.
        inputVoucher = new InputField()
                .setEditor(findViewById(R.id.checkout_voucher_edit_text_voucher))
                .setValidation(new Integer[]{0})
                .setLabelResource(R.string.checkout_confirm_hint_voucher);
        inputVoucher.getEditor().setFilters(new InputFilter[]{ new InputFilter.AllCaps() });

        //Listener
        buttonCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                validateVoucher();
            }
        });

        //Load voucher list
        DebugUtils.getInstance().v("cart:"+checkoutCarts.getCartList().size());
        // The voucher list loads at creation, after the views are found, because its success
        // handler writes to listVoucherLayout and voucherRecycler.
        setProgressDialog(INDICATOR_CALL_LIST_VOUCHER,"Load data voucher");
        initApiCall(INDICATOR_CALL_LIST_VOUCHER);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        inputVoucher.getEditor().clearFocus();
    }

    /**
     * Entry point for the list adapter: it puts the picked code into the field and runs the same
     * check as the button, so typed and picked codes take one path.
     */
    public void validateVoucher(String voucherCode){
        inputVoucher.getEditor().setText(voucherCode);
        validateVoucher();
    }
}
