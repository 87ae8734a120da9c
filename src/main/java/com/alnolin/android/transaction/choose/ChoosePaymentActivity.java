/*
 * Lets the user pick a new payment method and shipping method for an existing order and posts the
 * choice to the server. onCreate takes the order from Holder and starts a load call. The load
 * call's success handler reads per-method block messages, loads the payment and shipping lists
 * from the local database, and builds the category views in setupLayout. afterSetupLayout then
 * applies the server's availability and cost data to the shipping options. Picking a shipping
 * option re-filters the payment methods and picking a payment method re-filters the shipping
 * options, both through shared selection fields; the main button checks both choices and a cost
 * before the submit call, whose success opens SuccessPorter.
 */
package com.alnolin.android.transaction.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.checkout.payment.CheckoutRecyclerPayment;
import com.alnolin.android.transaction.checkout.payment.CheckoutRecyclerShipping;
import com.alnolin.android.transaction.success.SuccessPorter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen state lives in public fields that the API callbacks and the selection methods all read
 * and write. getCall reads selectedPayment, selectedShipping and shippingCost directly, so
 * inputFieldAction starts the submit call only after both selections are non-null and a cost has
 * been found.
 */
public class ChoosePaymentActivity extends ApiSupportedActivity {

    /**
     * Request identifiers passed to initApiCall and matched again in getCall, doOnApiCallSuccess
     * and doOnApiCallFail, to tell the load call from the submit call.
     */
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 2;
    public static final int INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA = 4;

    /**
     * Request code for the SuccessPorter screen; onActivityResult closes this screen when that
     * request returns, whatever its result code.
     */
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 11;
    /**
     * Compared case-insensitively with a payment method's shipping status. A method with this
     * status stays usable for every shipping option in loopPayment and unlocks every shipping
     * option in setSelectedPaymentPosition.
     */
    public static final String SHIPPING_ACTIVE_ALL = "ALL";
    public static final String SHIPPING_ACTIVE_LIMITED = "LIMITED";

    public Transaction transaction;
    public RecyclerView shippingRecycler;
    public List<PaymentMethod> paymentList;
    public List<ShippingMethod> shippingList;
    public Button mainButton;

    public RadioButton rbExpress, rbRegular;
    public View layoutPaketRegularExpress;

    /**
     * Raw ohdodd and shipping_cost objects kept from the load response, so afterSetupLayout can
     * read them once the layouts are ready.
     */
    public JsonObject responseOhdOdd;
    public JsonObject responseShippingCost;

    public View layoutPackingKayu, topPadder, layoutAmbilDiApotek;
    public CheckBox checkboxPackingKayu;
    public TextView ambilDiApotekText, errorText, phoneAlert;
    public NestedScrollView scrollView;

    public List<PaymentCategory> paymentCategories = new ArrayList<>();

    /**
     * Set from packing_kayu.isBotol == 1. Only then does choosing PAKET show the packing layout,
     * and only then can a packing cost be sent.
     */
    public boolean packingKayuEnabled = false;
    public double packingKayuCost = 0;

    /**
     * A non-null, non-empty message disables the matching payment method in loopPayment and
     * becomes that method's note; null or empty leaves the method alone.
     */
    public String disableCodMessage = null,
            disableVaBcaMessage = null,
            disableVaMandiriMessage = null,
            disableBankTransferMessage = null,
            disableTransferBcaMessage = null,
            disableCodFromBlockUser = null;


    /**
     * Shipping cost per shipping metode string, filled in afterSetupLayout only for cost entries
     * whose status is true. inputFieldAction looks up the selected shipping here and treats a
     * missing key as an invalid cost.
     */
    public Map<String, Double> shippingCostMap = new HashMap<>();

    public PaymentCategory selectedPaymentCategory = null;
    public PaymentMethod selectedPayment = null;
    public ShippingMethod selectedShipping = null;
    /**
     * Names of products that cannot go by PAKET, set from the load response; while it stays empty,
     * afterSetupLayout allows PAKET.
     */
    public String produkTidakBisaPaket = "";

    /**
     * Outlet id and name for AMBIL DI APOTEK, plus a second pair read from
     * outlet_terdekat_ambil_co that is shown instead when COD is the selected payment.
     */
    public String ambilDiApotekName, ambilDiApotekId, ambilDiApotekCoName, ambilDiApotekCoId;

    /**
     * Gate for afterSetupLayout, which returns until both flags are true.
     */
    public boolean shippingLayoutDoneLoad = false, paymentLayoutDoneLoad = false;
    public double shippingCost;
    /**
     * View id of the last non-empty category header built in setupLayout;
     * setSelectedPaymentCategoryPosition compares a header's id with it to decide whether to
     * scroll to the bottom.
     */
    public int lastPaymentCategoryIdentifier = 0;
    /**
     * paketExpress follows the express and regular radio buttons. shippingExpress holds the
     * express amount from shipping_cost, and 0 means express is used neither for the cost nor for
     * the paket type.
     */
    public boolean paketExpress = false;
    public double shippingExpress = 0;


    /**
     * Binds the views, takes the order from Holder and starts the load call. A missing order
     * leaves the screen through onBackPressed before any listener or call is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_shipping_activity);

        topPadder = findViewById(R.id.checkout_payment_shipping_top_padder);
        shippingRecycler = findViewById(R.id.checkout_payment_shipping_activity_shipping_recycler);
        mainButton = findViewById(R.id.checkout_payment_shipping_button);
        View stepLayout = findViewById(R.id.checkout_payment_shipping_activity_step_layout);
        scrollView = findViewById(R.id.checkout_payment_shipping_activity_scroll);

        // This screen shows no step indicator and gives the main button its own label.
        stepLayout.setVisibility(View.GONE);
        mainButton.setText(getString(R.string.choose_payment_button_text));

        //+paket express+
        layoutPaketRegularExpress = findViewById(R.id.checkout_payment_shipping_activity_regular_express);
        rbExpress = findViewById(R.id.radio_paket_express);
        rbRegular = findViewById(R.id.radio_paket_regular);

        initToolbar((Toolbar) findViewById(R.id.checkout_payment_shipping_activity_toolbar), getString(R.string.choose_payment_title));

        transaction = Holder.getInstance().getTransactionForChoosePayment();

        // The return keeps the rest of onCreate from using a null transaction, because
        // onBackPressed does not end this method.
        if (transaction == null) {
            onBackPressed();
            return;
        }

        DebugUtils.getInstance().v("onCreate: ChoosePaymentActivity: " + transaction.getOrderCode());

        layoutPackingKayu = findViewById(R.id.checkout_payment_shipping_activity_packing_kayu_layout);
        checkboxPackingKayu = (CheckBox) findViewById(R.id.checkout_payment_shipping_activity_packing_kayu_checkbox);
        layoutAmbilDiApotek = findViewById(R.id.checkout_payment_shipping_activity_ambil_di_apotek_layout);
        ambilDiApotekText = (TextView) findViewById(R.id.checkout_payment_shipping_activity_ambil_di_apotek_text);
        errorText = (TextView) findViewById(R.id.checkout_payment_shipping_activity_error_text);
        phoneAlert = (TextView) findViewById(R.id.checkout_payment_shipping_activity_phone_alert);

        LayoutUtils.getInstance().setVisibility(findViewById(R.id.btn_tutorial_pengiriman), false);

        // Each change is copied to Holder. Checking the box forces regular paket: express is
        // disabled, the regular radio is checked, and paketExpress is cleared here directly rather
        // than left to the radio handler. Unchecking only enables the express radio again; it does
        // not switch back to express.
        checkboxPackingKayu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Holder.getInstance().setCheckoutShippingIsPackingKayu(checkboxPackingKayu.isChecked());

                if (checkboxPackingKayu.isChecked()) {
                    rbExpress.setEnabled(false);
                    rbRegular.setChecked(true);
                    paketExpress = false;


                } else {
                    rbExpress.setEnabled(true);

                }
            }
        });

        // Tapping the packing layout only shows the explanation dialog; the checkbox alone holds
        // the choice.
        layoutPackingKayu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(act())
                        .setMessage(R.string.checkout_packing_kayu_keterangan)
                        .setPositiveButton("OK", null)
                        .setNegativeButton("", null)
                        .show();
            }
        });

        // The progress dialog is registered under the same identifier before the call starts; the
        // result arrives in doOnApiCallSuccess or doOnApiCallFail.
        setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, getString(R.string.choose_payment_loading_text));
        initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
    }


    /**
     * Called after the load response is parsed. It attaches the shipping grid, drops excluded
     * payment methods, groups the rest by category and inflates one collapsible section per
     * category. paymentList, shippingList and transaction must already be non-null.
     */
    private void setupLayout() {

        // Two-column grid of shipping options. The adapter gets the same shippingList that
        // loopShipping and setSelectedShippingPosition index into, so the positions match.
        shippingRecycler.setLayoutManager(new GridLayoutManager(act(), 2));
        shippingRecycler.setHasFixedSize(false);
        shippingRecycler.setAdapter(new CheckoutRecyclerShipping(this, shippingList));

        // Removal goes through the iterator so the list can shrink while it is walked without a
        // ConcurrentModificationException. Besides the four named metode values, the method
        // already stored on the order is removed, compared case-insensitively, so it is not
        // offered again.
        Iterator<PaymentMethod> iterator = paymentList.iterator();

        while (iterator.hasNext()) {
            PaymentMethod method = iterator.next();

             if(method.getMetode().equalsIgnoreCase("FASAPAY") ||
                     method.getMetode().equalsIgnoreCase("MUAMALAT") ||
                     method.getMetode().equalsIgnoreCase("PERMATANET") ||
                     method.getMetode().equalsIgnoreCase("CIMB CLICK") ||
                     method.getMetode().equalsIgnoreCase(transaction.getPaymentMethod()))
            {
                iterator.remove();
            }

        }

        // Groups methods by exact category text in first-seen order; a null or empty category
        // becomes "Lainnya". Example: A ("Bank"), B (no category) and C ("Bank") give two
        // categories, "Bank" with A and C, then "Lainnya" with B.
        for (PaymentMethod method : paymentList) {
            if (method.getCategory() == null || method.getCategory().isEmpty()) {
                method.setCategory("Lainnya");
            }
            boolean categoryAlreadyExist = false;
            for (PaymentCategory category : paymentCategories) {
                if (category.getHeaderText().equals(method.getCategory())) {
                    category.addToList(method);
                    categoryAlreadyExist = true;

                    // The break stops at the first match, so each method lands in one category
                    // only.
                    break;
                }
            }
            if (!categoryAlreadyExist) {
                PaymentCategory category = new PaymentCategory();
                category.setHeaderText(method.getCategory());
                category.addToList(method);

                paymentCategories.add(category);
            }
        }

        LinearLayout layout = findViewById(R.id.checkout_payment_shipping_activity_payment_linear);

        // One inflated section per category, added to the container in category order.
        for (final PaymentCategory paymentCategory : paymentCategories) {

            View view = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, layout, false);
            layout.addView(view);

            TextView textView = view.findViewById(R.id.checkout_payment_category_header_text);
            ImageView imageView = view.findViewById(R.id.checkout_payment_category_chevron);
            textView.setText(paymentCategory.getHeaderText());

            View header = view.findViewById(R.id.checkout_payment_category_header);
            RecyclerView recycler = view.findViewById(R.id.checkout_payment_category_recycler);


            // A section with methods gets a list adapter and a header that opens the category; a
            // section without methods is hidden entirely.
            if (paymentCategory.getList() != null && paymentCategory.getList().size() > 0) {

                recycler.setLayoutManager(new LinearLayoutManager(act()));
                recycler.setHasFixedSize(true);
                recycler.setAdapter(new CheckoutRecyclerPayment(this, paymentCategory.getList()));

                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedPaymentCategoryPosition(paymentCategory);
                    }
                });
                header.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);

                // Overwritten for each non-empty category, so it ends as the id of the last one
                // built.
                lastPaymentCategoryIdentifier = header.getId();

            } else {
                header.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);

            }

            // The views are stored on the category so that afterSetupLayout and
            // setSelectedPaymentCategoryPosition can later collapse, expand and restyle it.
            paymentCategory.setHeader(header)
                    .setHeaderTextView(textView)
                    .setRecycler(recycler)
                    .setImageChevron(imageView);
        }

        // The main button only validates and submits, through inputFieldAction.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });
    }


    /**
     * Marks each shipping option active or inactive for the given phase and drops the selected
     * shipping if it became inactive; it may also restrict COD. Phase 1 comes from server
     * availability through validateAfterCall, and phase 2 from the chosen payment through
     * setSelectedPaymentPosition. An option is active when allActive is true or its metode is in
     * shippingStrings; a null list with allActive false makes every option inactive for that
     * phase.
     */
    private void loopShipping(int phase, boolean allActive, List<String> shippingStrings) {
        boolean CODAvailable;
        // Both start true, so COD stays unrestricted when the list has no UNDER ONE HOUR or
        // LANGSUNG entry.
        boolean ohdActive = true;
        boolean langsungActive = true;

        for (ShippingMethod method : shippingList) {
            method.setActive(phase, allActive || (shippingStrings != null && shippingStrings.contains(method.getMetode())));

            // The enabled look is taken from isActive after the update for this phase.
            method.setEnabled(act(), method.isActive());

            if (method.getMetode().equals("UNDER ONE HOUR")) {
                ohdActive = method.isActive();

            } else if (method.getMetode().equals("LANGSUNG")) {
                langsungActive = method.isActive();

            }

            // A selected option that became inactive is unmarked in its layout and cleared, so
            // inputFieldAction will ask for a new choice.
            if (selectedShipping != null && selectedShipping.getMetode().equals(method.getMetode())) {
                if (!method.isActive()) {
                    if (selectedShipping.getLayout() != null) {
                        selectedShipping.getLayout().setSelected(false);

                    }
                    selectedShipping = null;
                }
            }
        }

        // Only in phase 1, and only when the server allows exactly one option, that option is
        // selected automatically through setSelectedShippingPosition, which in turn re-filters the
        // payments. Example: strings ["PAKET"] selects the PAKET entry wherever it sits in
        // shippingList.
        if (phase == 1) {
            if (shippingStrings != null && shippingStrings.size() == 1) {
                for (int i = 0; i < shippingList.size(); i++) {
                    if (shippingList.get(i).getMetode().equals(shippingStrings.get(0))) {
                        setSelectedShippingPosition(i);
                        break;
                    }
                }
            }
        }

        // COD counts as available when UNDER ONE HOUR or LANGSUNG is active. If COD is available
        // and there is no disableCodMessage, the method returns here and leaves the payments
        // unchanged. Otherwise loopPayment runs with ["COD"] and an empty shipping metode. That
        // keeps every other method active unless its own message applies, and keeps COD active
        // only if its shipping status is ALL or its shipping list holds an empty string.
        CODAvailable = ohdActive || langsungActive;

        if (CODAvailable && (disableCodMessage == null || disableCodMessage.isEmpty())) {
            if (disableCodMessage == null || disableCodMessage.isEmpty()) {
                return;
            }
        }

        List<String> paymentStrings = new ArrayList<>();
        paymentStrings.add("COD");
        loopPayment(false, "", paymentStrings);
    }

    /**
     * Recomputes each payment method's active state and look. A method is active when allActive is
     * true, or paymentStrings is non-null and does not name it, or its shipping status is ALL, or
     * its shipping list contains shippingMetode. After that, a non-empty disable message for COD,
     * VA BCA, VA MANDIRI, BANK TRANSFER or TRANSFER BCA forces it inactive and becomes its note.
     * Example: with paymentStrings null and shippingMetode "PAKET", a LIMITED method that lists
     * only LANGSUNG turns inactive.
     */
    private void loopPayment(boolean allActive, String shippingMetode, List<String> paymentStrings) {
        for (PaymentMethod method : paymentList) {
            boolean active = allActive || (paymentStrings != null && !paymentStrings.contains(method.getMetode())) ||
                    method.getShippingStatus().equalsIgnoreCase(SHIPPING_ACTIVE_ALL)
                    || Arrays.asList(method.getShippingList()).contains(shippingMetode);

            // At most one branch applies per method. For COD, disableCodMessage is checked first,
            // so disableCodFromBlockUser becomes the note only when there is no max-COD message.
            if (method.getMetode().equals("COD") && disableCodMessage != null && !disableCodMessage.isEmpty()) {
                method.setNote(disableCodMessage);
                active = false;
            } else if (method.getMetode().equals("COD") && disableCodFromBlockUser != null && !disableCodFromBlockUser.isEmpty()) {
                method.setNote(disableCodFromBlockUser);
                active = false;
            } else if (method.getMetode().equals("VA BCA") && disableVaBcaMessage != null && !disableVaBcaMessage.isEmpty()) {
                method.setNote(disableVaBcaMessage);
                active = false;
            } else if (method.getMetode().equals("VA MANDIRI") && disableVaMandiriMessage != null && !disableVaMandiriMessage.isEmpty()) {
                method.setNote(disableVaMandiriMessage);
                active = false;
            } else if (method.getMetode().equals("BANK TRANSFER") && disableBankTransferMessage != null && !disableBankTransferMessage.isEmpty()) {
                method.setNote(disableBankTransferMessage);
                active = false;
            } else if (method.getMetode().equals("TRANSFER BCA") && disableTransferBcaMessage != null && !disableTransferBcaMessage.isEmpty()) {
                method.setNote(disableTransferBcaMessage);
                active = false;
            }

            method.setActive(active);
            method.setEnabled(act(), method.isActive());

            if (method.getMetode().equals("COD")) {
                if (!method.isActive()) {

                } else {

                }
            }

            // A selected method that turned inactive has its radio unchecked and the selection
            // cleared, so inputFieldAction will ask for a payment again.
            if (selectedPayment != null && selectedPayment.getMetode().equals(method.getMetode())) {
                if (!method.isActive()) {
                    if (selectedPayment.getRadio() != null) {
                        selectedPayment.getRadio().setChecked(false);
                    }
                    selectedPayment = null;
                }
            }
        }
    }

    // Runs once both the shipping and payment layouts are loaded; applies the OHD/ODD/ambil
    // availability from the response to the shipping options and reads the shipping costs.
    public void afterSetupLayout() {

        // Returns until both load flags are true; each call made while both are true repeats the
        // whole update.
        if (!shippingLayoutDoneLoad || !paymentLayoutDoneLoad) {
            return;
        }

        // The update is posted to run 100 ms later on the current thread's looper, so it happens
        // after the calling code returns, not inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // True when no product was reported as unfit for PAKET; validateAfterCall then
                // adds PAKET to the allowed options.
                boolean packetNotAvailable = produkTidakBisaPaket.isEmpty();

                boolean OHDActive = true,
                        ODDActive = true,
                        Ambil = true;

                // The availability rules apply only when allow is true and type and list_outlet
                // are both non-empty strings. Otherwise the final else disallows OHD, ODD and
                // Ambil, and PAKET is the only option that can remain.
                if (responseOhdOdd != null && responseOhdOdd.has("allow") &&
                        AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("allow"), Boolean.class) &&
                        responseOhdOdd.has("type") && !responseOhdOdd.get("type").getAsString().isEmpty() &&
                        responseOhdOdd.has("list_outlet") &&
                        !responseOhdOdd.get("list_outlet").getAsString().isEmpty()) {

                    // The type value is lower-cased and trimmed, so "ALL " matches "all".
                    // Outcomes: "all" with configODD and catODD true enables all three; "all" with
                    // only configODD true enables OHD and Ambil; "all" with configODD false or
                    // missing enables OHD only; "odd" with t true enables ODD and Ambil; "odd"
                    // without t enables ODD only; "ambil" enables Ambil only; any other type
                    // enables none. Example: type "All", configODD true, catODD false gives OHD
                    // on, ODD off, Ambil on.
                    if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("all") &&
                            responseOhdOdd.has("configODD") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("configODD"), Boolean.class) &&
                            responseOhdOdd.has("catODD") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("catODD"), Boolean.class)) {
                        OHDActive = true;
                        ODDActive = true;
                        Ambil = true;
                    } else if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("all") &&
                            responseOhdOdd.has("configODD") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("configODD"), Boolean.class)) {
                        OHDActive = true;
                        ODDActive = false;
                        Ambil = true;
                    } else if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("all") &&
                            (!responseOhdOdd.has("configODD") || !AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("configODD"), Boolean.class) ||
                                    !responseOhdOdd.has("catODD") || !AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("catODD"), Boolean.class))) {
                        OHDActive = true;
                        ODDActive = false;
                        Ambil = false;
                    } else if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("odd") && responseOhdOdd.has("t") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("t"), Boolean.class)) {
                        OHDActive = false;
                        ODDActive = true;
                        Ambil = true;
                    } else if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("odd") && (!responseOhdOdd.has("t") || !AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("t"), Boolean.class))) {
                        OHDActive = false;
                        ODDActive = true;
                        Ambil = false;
                    } else if (responseOhdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("type"), String.class).toLowerCase().trim().equals("ambil")) {
                        OHDActive = false;
                        ODDActive = false;
                        Ambil = true;
                    } else {
                        OHDActive = false;
                        ODDActive = false;
                        Ambil = false;
                    }

                    // When the key is present and its value is null or isJsonNull() is true, the matching
                    // option is switched off. A missing key leaves the flag as set above.
                    if (responseOhdOdd.has("outlet_terdekat") && (responseOhdOdd.get("outlet_terdekat") == null || responseOhdOdd.get("outlet_terdekat").isJsonNull())) {
                        OHDActive = false;
                    }

                    if (responseOhdOdd.has("outlet_terdekat_odd") && (responseOhdOdd.get("outlet_terdekat_odd") == null || responseOhdOdd.get("outlet_terdekat_odd").isJsonNull())) {
                        ODDActive = false;
                    }

                    if (responseOhdOdd.has("outlet_terdekat_ambil") && (responseOhdOdd.get("outlet_terdekat_ambil") == null || responseOhdOdd.get("outlet_terdekat_ambil").isJsonNull())) {
                        Ambil = false;
                    }

                    //+shippingCost status+
                    try {
                        // A false status in the ohd or odd cost entry switches that option off on
                        // top of the rules above. The try means that a cost entry that is not an
                        // object, or a status that fails to parse, is only logged, and any flags
                        // not yet reached stay as they are.
                        if (responseShippingCost != null && responseShippingCost.has("ohd") && responseShippingCost.get("ohd").getAsJsonObject().has(("status")) &&
                                !AppUtils.getInstance().gsonFormatter().fromJson(responseShippingCost.get("ohd").getAsJsonObject().get("status"), Boolean.class)) {
                            OHDActive = false;

                        }

                        if (responseShippingCost != null && responseShippingCost.has("odd") && responseShippingCost.get("odd").getAsJsonObject().has(("status")) &&
                                !AppUtils.getInstance().gsonFormatter().fromJson(responseShippingCost.get("odd").getAsJsonObject().get("status"), Boolean.class)) {
                            ODDActive = false;

                        }

                    } catch (Exception exception) {
                        DebugUtils.getInstance().v("CheckoutPaymentShipping:: getohdodd: " + exception.getMessage());

                    }

                    // disable_special maps a payment metode to shipping names. Each name is passed
                    // to putShippingList on every payment method with that metode, before any
                    // later loopPayment call reads the shipping lists.
                    if (responseOhdOdd.has("disable_special")) {

                        Map<String, String[]> disabledSpecial =
                                AppUtils.getInstance().gsonFormatter().fromJson(responseOhdOdd.get("disable_special"), new TypeToken<Map<String, String[]>>() {
                                }.getType());

                        for (PaymentMethod paymentMethod : paymentList) {

                            // A method without an entry keeps its shipping list unchanged.
                            if (!disabledSpecial.containsKey(paymentMethod.getMetode())) {
                                continue;
                            }

                            String[] itemBlacklist = disabledSpecial.get(paymentMethod.getMetode());

                            for (String shippingName : itemBlacklist) {
                                paymentMethod.putShippingList(shippingName);
                            }
                        }

                    }

                    // The flags are final here; validateAfterCall turns them into the allowed
                    // shipping list and may select a single option automatically.
                    validateAfterCall(OHDActive, ODDActive, Ambil, packetNotAvailable);

                    // Outlet data is read only when Ambil survived every check.
                    // outlet_terdekat_ambil is preferred, with outlet_terdekat as the fallback,
                    // and the text changes only when one of them is found. A parse failure, such
                    // as a value that is not an object, is logged and leaves the earlier outlet
                    // fields as they were.
                    if (Ambil) {
                        try {
                            JsonObject object = null;
                            if (responseOhdOdd.has("outlet_terdekat_ambil") && !responseOhdOdd.get("outlet_terdekat_ambil").isJsonNull()) {
                                object = responseOhdOdd.get("outlet_terdekat_ambil").getAsJsonObject();
                            } else if (responseOhdOdd.has("outlet_terdekat") && !responseOhdOdd.get("outlet_terdekat").isJsonNull()) {
                                object = responseOhdOdd.get("outlet_terdekat").getAsJsonObject();
                            }

                            if (object != null) {
                                if (object.has("id")) {
                                    ambilDiApotekId = object.get("id").getAsString();
                                }

                                if (object.has("name")) {
                                    ambilDiApotekName = object.get("name").getAsString();
                                }

                                ambilDiApotekText.setText(getString(R.string.checkout_ambil_di_apotek_name, ambilDiApotekName));
                            }

                            // The COD outlet pair is read separately from the outlet above;
                            // afterSetSelectedPaymentOrShipping shows it when COD is chosen.
                            if (responseOhdOdd.has("outlet_terdekat_ambil_co")) {
                                JsonObject objectCo = responseOhdOdd.get("outlet_terdekat_ambil_co").getAsJsonObject();

                                if (objectCo.has("id")) {
                                    ambilDiApotekCoId = objectCo.get("id").getAsString();
                                }

                                if (objectCo.has("name")) {
                                    ambilDiApotekCoName = objectCo.get("name").getAsString();
                                }
                            }

                        } catch (Exception e) {
                            DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
                        }
                    }
                } else {
                    validateAfterCall(false, false, false, packetNotAvailable);
                }

                // Costs are filled whatever the availability result. responseShippingCost is set
                // in doOnApiCallSuccess before setupLayout, and that handler requires
                // shipping_cost. The keys match ShippingMethod metode strings so inputFieldAction
                // can look up the selection directly, and AMBIL DI APOTEK gets 0.0 only when the
                // ohd entry has status true.
                if (responseShippingCost.has("ohd")) {
                    JsonObject object = responseShippingCost.get("ohd").getAsJsonObject();
                    if (object.get("status").getAsBoolean()) {
                        shippingCostMap.put("UNDER ONE HOUR", (object.get("amount").getAsDouble()));

                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: OHD GET " + object.get("amount").getAsDouble());

                        shippingCostMap.put("AMBIL DI APOTEK", (0.0));
                    }
                }

                // Example: an odd entry with status true and amount 12000 stores 12000.0 under
                // LANGSUNG. A false status stores nothing, so choosing LANGSUNG later fails the
                // cost check.
                if (responseShippingCost.has("odd")) {
                    JsonObject object = responseShippingCost.get("odd").getAsJsonObject();
                    if (object.get("status").getAsBoolean()) {
                        shippingCostMap.put("LANGSUNG", (object.get("amount").getAsDouble()));

                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: odd GET " + object.get("amount").getAsDouble());
                    }
                }

                if (responseShippingCost.has("paket")) {
                    JsonObject object = responseShippingCost.get("paket").getAsJsonObject();

                    if (object.get("status").getAsBoolean()) {
                        shippingCostMap.put("PAKET", (object.get("amount").getAsDouble()));

                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: paket GET " + object.get("amount").getAsDouble());
                    }
                }

                //+paketExpress+
                if (responseShippingCost.has("express")) {
                    // An express entry with status true stores its amount in shippingExpress. With
                    // a false status shippingExpress keeps its value (0 on a fresh screen), and
                    // inputFieldAction and getCall then price and send the paket as regular.
                    JsonObject object = responseShippingCost.get("express").getAsJsonObject();

                    if (object.get("status").getAsBoolean()) {

                        shippingExpress = object.get("amount").getAsDouble();

                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: paketExpress GET " + object.get("amount").getAsDouble());
                    }
                } else {
                    // Only a missing express entry disables the express radio.
                    rbExpress.setEnabled(false);
                }

                // Every category section starts collapsed and unselected;
                // setSelectedPaymentCategoryPosition expands one on tap.
                for (PaymentCategory category : paymentCategories) {
                    category.getHeader().setSelected(false);
                    category.getRecycler().setVisibility(View.GONE);
                }

                topPadder.setVisibility(View.GONE);
            }
        }, 100);
    }


    /**
     * Chooses the outlet name shown for AMBIL DI APOTEK: the COD outlet name when COD is the
     * selected payment, the regular outlet name otherwise. Nothing changes for other shipping
     * options. It is called after every payment or shipping selection, because either one can
     * change the result.
     */
    public void afterSetSelectedPaymentOrShipping() {
        if (selectedShipping != null && selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD")) {
                ambilDiApotekText.setText(ambilDiApotekCoName);

            } else {
                ambilDiApotekText.setText(ambilDiApotekName);

            }
        }
    }

    /**
     * Builds the list of allowed shipping metode strings from the availability flags and runs
     * phase 1 of loopShipping with it. Example: OHD true, ODD false, Ambil true and no blocked
     * product give [UNDER ONE HOUR, AMBIL DI APOTEK, PAKET]. An empty list makes every option
     * inactive for phase 1.
     */
    private void validateAfterCall(boolean validOHD, boolean validODD, boolean validAmbil, boolean packetNotAvailable) {
        DebugUtils.getInstance().v("validate after call on ohd:" + validOHD + "|odd:" + validODD + "|ambil:" + validAmbil + "|paket:" + packetNotAvailable);

        List<String> strings = new ArrayList<>();

        if (validOHD) {
            strings.add("UNDER ONE HOUR");
        }

        if (validAmbil) {
            strings.add("AMBIL DI APOTEK");
        }

        if (validODD) {
            strings.add("LANGSUNG");
        }

        if (packetNotAvailable) {
            strings.add("PAKET");
        }

        loopShipping(1, false, strings);
    }

    /**
     * Builds the Retrofit call for each identifier. The submit branch needs selectedShipping and
     * selectedPayment to be set, which inputFieldAction checks before starting it; other
     * identifiers go to the superclass.
     */
    @Override
    public Call<JsonObject> getCall(int identifier) {
        if (identifier == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            return getApiService().getChoosePaymentData(transaction.getOrderCode());

        } else if (identifier == INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA) {
            // packing is sent only for PAKET with packing enabled and the box checked; otherwise
            // it stays null. DecimalFormat "#" gives a whole number without grouping, so 12500.0
            // becomes "12500".
            String packing = null;
            String ambil = null;
            String paketType = null;
            if (selectedShipping.getMetode().equals("PAKET") && packingKayuEnabled &&
                    checkboxPackingKayu != null && checkboxPackingKayu.isChecked()) {
                packing = new DecimalFormat("#").format(packingKayuCost);
            }
            // For AMBIL DI APOTEK the outlet id goes through AppUtils.base64encode; every other
            // option sends an empty string, not null.
            if (selectedShipping.getMetode().equals("AMBIL DI APOTEK") && ambilDiApotekId != null) {
                ambil = AppUtils.getInstance().base64encode(ambilDiApotekId);
            } else {
                ambil = "";
            }
            // paketType is "express" only when the radio chose express and an express amount above
            // 0 was loaded, which is the same test inputFieldAction used for the price. Any other
            // PAKET choice sends "regular", and non-PAKET options send null.
            if (selectedShipping.getMetode().equals("PAKET")
                    && (paketExpress) && shippingExpress > 0) {
                paketType = "express";// Paket/Paket Express
            } else if (selectedShipping.getMetode().equals("PAKET")) {
                paketType = "regular";
            }

            // shippingCost is the value computed in inputFieldAction, formatted by AppUtils before
            // it is sent.
            return getApiService().postChoosePaymentData
                    (transaction.getOrderCode(), selectedPayment.getMetode(), selectedShipping.getMetode(),
                            AppUtils.getInstance().standardNumberFormat(shippingCost), packing, ambil, paketType);
        }
        return super.getCall(identifier);
    }

    /**
     * Handles both calls. For the load call it checks the required keys, reads the per-method
     * block messages, keeps the raw availability and cost objects and builds the layout. For the
     * submit call it opens SuccessPorter with the chosen methods.
     */
    @Override
    public void doOnApiCallSuccess(int identifier, Response<JsonObject> response) {
        if (identifier == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {

            // All four keys are required. If any is missing, an error message is shown and the
            // screen stays as onCreate left it, with no lists loaded.
            if (!response.body().has("payment") || !response.body().has("shipping")
                    || !response.body().has("ohdodd") || !response.body().has("shipping_cost")) {
                new MessageHelper(this)
                        .setMessage(getString(R.string.connection_error_message_json_falseformat))
                        .show();
                return;
            }

            // A non-empty block_cod text disables COD in loopPayment and becomes its note.
            if (response.body().has("block_cod") && !response.body().get("block_cod").getAsString().isEmpty()) {
                disableCodFromBlockUser = response.body().get("block_cod").getAsString();
            }

            // Each cegah... object follows one pattern: cegah true sets a default message for its
            // payment method, and a value above 0 replaces it with a message that holds the
            // currency-formatted amount. Example: cegah true with value 500000 gives the max-COD
            // message with 500000 passed through currencyFormat; value 0 keeps the default text.
            if (response.body().has("cegahkarenamaxcod")) {
                if (response.body().get("cegahkarenamaxcod").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("cegah")) {
                        if (response.body().get("cegahkarenamaxcod").getAsJsonObject().get("cegah").getAsBoolean()) {
                            disableCodMessage = getString(R.string.transaction_max_pembelian_cod_message_default);

                            if (response.body().get("cegahkarenamaxcod").getAsJsonObject().has("value")) {
                                if (response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble() > 0) {
                                    disableCodMessage = getString(R.string.transaction_max_pembelian_cod_message,
                                            AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamaxcod").getAsJsonObject().get("value").getAsDouble()));

                                }
                            }
                        }
                    }
                }
            }

            // Same pattern for VA BCA. The default and the formatted message use the same string
            // resource; only the second passes the amount as an argument.
            if (response.body().has("cegahkarenaminvabca")) {
                if (response.body().get("cegahkarenaminvabca").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenaminvabca").getAsJsonObject().has("cegah")) {
                        if (response.body().get("cegahkarenaminvabca").getAsJsonObject().get("cegah").getAsBoolean()) {
                            disableVaBcaMessage = getString(R.string.transaction_min_pembelian_va_message);

                            if (response.body().get("cegahkarenaminvabca").getAsJsonObject().has("value")) {
                                if (response.body().get("cegahkarenaminvabca").getAsJsonObject().get("value").getAsDouble() > 0) {
                                    disableVaBcaMessage = getString(R.string.transaction_min_pembelian_va_message,
                                            AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenaminvabca").getAsJsonObject().get("value").getAsDouble()));

                                }
                            }
                        }
                    }
                }
            }

            // Same pattern for VA MANDIRI.
            if (response.body().has("cegahkarenaminvamandiri")) {
                if (response.body().get("cegahkarenaminvamandiri").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenaminvamandiri").getAsJsonObject().has("cegah")) {
                        if (response.body().get("cegahkarenaminvamandiri").getAsJsonObject().get("cegah").getAsBoolean()) {
                            disableVaMandiriMessage = getString(R.string.transaction_min_pembelian_va_message);

                            if (response.body().get("cegahkarenaminvamandiri").getAsJsonObject().has("value")) {
                                if (response.body().get("cegahkarenaminvamandiri").getAsJsonObject().get("value").getAsDouble() > 0) {
                                    disableVaMandiriMessage = getString(R.string.transaction_min_pembelian_va_message,
                                            AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenaminvamandiri").getAsJsonObject().get("value").getAsDouble()));

                                }
                            }
                        }
                    }

                }
            }

            // Same pattern for BANK TRANSFER.
            if (response.body().has("cegahkarenaminbanktransfer")) {
                if (response.body().get("cegahkarenaminbanktransfer").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenaminbanktransfer").getAsJsonObject().has("cegah")) {
                        if (response.body().get("cegahkarenaminbanktransfer").getAsJsonObject().get("cegah").getAsBoolean()) {
                            disableBankTransferMessage = getString(R.string.transaction_min_pembelian_va_message);

                            if (response.body().get("cegahkarenaminbanktransfer").getAsJsonObject().has("value")) {
                                if (response.body().get("cegahkarenaminbanktransfer").getAsJsonObject().get("value").getAsDouble() > 0) {
                                    disableBankTransferMessage = getString(R.string.transaction_min_pembelian_va_message,
                                            AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenaminbanktransfer").getAsJsonObject().get("value").getAsDouble()));

                                }
                            }
                        }
                    }

                }
            }

            // Same pattern for TRANSFER BCA.
            if (response.body().has("cegahkarenamintransferbca")) {
                if (response.body().get("cegahkarenamintransferbca").getAsJsonObject() != null) {
                    if (response.body().get("cegahkarenamintransferbca").getAsJsonObject().has("cegah")) {
                        if (response.body().get("cegahkarenamintransferbca").getAsJsonObject().get("cegah").getAsBoolean()) {
                            disableTransferBcaMessage = getString(R.string.transaction_min_pembelian_va_message);

                            if (response.body().get("cegahkarenamintransferbca").getAsJsonObject().has("value")) {
                                if (response.body().get("cegahkarenamintransferbca").getAsJsonObject().get("value").getAsDouble() > 0) {
                                    disableTransferBcaMessage = getString(R.string.transaction_min_pembelian_va_message,
                                            AppUtils.getInstance().currencyFormat(response.body().get("cegahkarenamintransferbca").getAsJsonObject().get("value").getAsDouble()));

                                }
                            }
                        }
                    }

                }
            }

            // Both lists come from getDbHelper(); the response decides which entries are active,
            // their notes and their costs.
            paymentList = getDbHelper().getPaymentMethodList();
            shippingList = getDbHelper().getShippingMethodList();
            responseOhdOdd = response.body().get("ohdodd").getAsJsonObject();
            responseShippingCost = response.body().get("shipping_cost").getAsJsonObject();

            // success must be the string "1", and data and data_name must both be non-empty.
            // data_name then fills produkTidakBisaPaket and the error text, and later keeps PAKET
            // out of the allowed options.
            if (response.body().has("produktidakbisapaket") && response.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                    && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")) {
                if (response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                    produkTidakBisaPaket = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();

                    errorText.setText(getString(R.string.cart_product_tidak_bisa_paket, produkTidakBisaPaket));

                    LayoutUtils.getInstance().setVisibility(errorText, true);

                }
            }

            // Reset before reading, so a response without packing_kayu leaves the cost at 0;
            // packingKayuEnabled keeps its earlier value in that case.
            packingKayuCost = 0;

            if (response.body().has("packing_kayu")) {
                JsonObject object = response.body().get("packing_kayu").getAsJsonObject();
                packingKayuCost = object.get("harga").getAsDouble();

                packingKayuEnabled = object.has("isBotol") && object.get("isBotol").getAsInt() == 1;
            }
            // setupLayout needs the lists and messages set above, so it runs last.
            setupLayout();

        } else if (identifier == INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA) {
            // RESULT_OK is set before SuccessPorter starts, so the caller sees success even though
            // this screen finishes only when SuccessPorter returns.
            setResult(Activity.RESULT_OK);
            //+paketExpress+
            Intent intent = new Intent(act(), SuccessPorter.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
            intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
            intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());
            intent.putExtra("EXTRA_PAKET_EXPRESS", paketExpress);
            intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);


            // Only VA BCA and VA MANDIRI get account details. A missing, null or empty va_code
            // becomes "-", and a missing expire_date is passed as null. total_price replaces the
            // order total only when it is present, not null and at least 0.
            if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA") ||
                    selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI")) {

                String vaCode = null;
                String expireDate = null;
                Double totalPrice = transaction.getTotal();

                if (response.body().has("va_code") && !response.body().get("va_code").isJsonNull()
                        && !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                } else {
                    vaCode = "-";
                }

                if (response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull()
                        && !response.body().get("expire_date").getAsString().isEmpty()) {
                    expireDate = response.body().get("expire_date").getAsString();
                } else {
                    expireDate = null;
                }

                if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull()
                        && response.body().get("total_price").getAsDouble() >= 0) {
                    totalPrice = response.body().get("total_price").getAsDouble();
                }

                intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", expireDate);
                intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
            }
            // onActivityResult finishes this screen when this request returns.
            startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
        } else {
            super.doOnApiCallSuccess(identifier, response);
        }

    }

    //+paketExpress
    public void onRadioButtonPaketClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Only a checked button changes paketExpress, so a click that leaves a radio unchecked
            // keeps the previous value.
            case R.id.radio_paket_express:
                if (checked)
                    paketExpress = true;
                break;

            case R.id.radio_paket_regular:
                if (checked)
                    paketExpress = false;
                break;
        }
    }

    /**
     * A failed load closes the screen. A failed submit gets only the superclass handling and keeps
     * the screen open with the current selections.
     */
    @Override
    public void doOnApiCallFail(int identifier, String message) {
        super.doOnApiCallFail(identifier, message);

        if (identifier == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            finish();
        }
    }

    /**
     * Any result from SuccessPorter, a cancel included, finishes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            finish();
        }
    }

    /**
     * Runs on the main button. Payment is checked before shipping, so only the first missing
     * choice is reported. The cost is -1 unless shippingCostMap holds the selected metode; for
     * PAKET with express chosen and shippingExpress above 0, the express amount replaces the map
     * value. Example: PAKET 15000 in the map, express 25000 and the express radio on give 25000.
     * If PAKET has no map entry, the cost stays -1 even with express, and the invalid-cost message
     * is shown instead of the call.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        String error = "";
        if (selectedPayment == null) {
            error = getString(R.string.checkout_payment_shipping_payment_required);
        } else if (selectedShipping == null) {
            error = getString(R.string.checkout_payment_shipping_shipping_required);
        }

        if (error.isEmpty()) {
            if (error.equals("")) {
                shippingCost = -1;

                if (shippingCostMap.containsKey(selectedShipping.getMetode())) {
                    if (selectedShipping.getMetode().equals("PAKET") && paketExpress && shippingExpress > 0) {
                        shippingCost = shippingExpress;
                    } else {
                        shippingCost = shippingCostMap.get(selectedShipping.getMetode());
                    }
                }

                // A cost of 0, as stored for AMBIL DI APOTEK, is valid; only a negative value
                // blocks the submit.
                if (shippingCost >= 0) {
                    setProgressDialog(INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA, getString(R.string.choose_payment_loading_post));
                    initApiCall(INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA);

                } else {
                    DebugUtils.getInstance().v(getTag(), "inputFieldAction: shipping cost invalid");
                    new MessageHelper(this).setMessage("Biaya pengiriman tidak valid").show();
                }
            }
        } else {
            new MessageHelper(this).setMessage(error).show();
        }
    }

    @Override
    public String getTag() {
        return "ChoosePaymentActivity";
    }

    /**
     * Selects the shipping option at a shippingList position and ignores inactive ones. It moves
     * the selected look to the new layout and shows or hides the packing, regular/express, outlet
     * and phone views for that option. It then reruns loopPayment with the option's metode, so
     * payments that do not support it turn inactive, which can clear selectedPayment.
     */
    public void setSelectedShippingPosition(int position) {

        if (!shippingList.get(position).isActive()) {
            return;
        }

        if (selectedShipping != null) {
            if (selectedShipping.getLayout() != null) {
                selectedShipping.getLayout().setSelected(false);
                DebugUtils.getInstance().v(getTag(), "setSelectedShippingPosition: unchecked " + selectedShipping.getName());
            }
        }

        selectedShipping = shippingList.get(position);
        if (selectedShipping.getLayout() != null) {
            selectedShipping.getLayout().setSelected(true);
        }
        DebugUtils.getInstance().v(getTag(), "setSelectedShippingPosition: " + selectedShipping.getName());

        // Choosing PAKET with packing enabled also checks the packing box. The box's listener then
        // forces regular paket and disables express.
        if (packingKayuEnabled && selectedShipping.getMetode().equals("PAKET")) {
            layoutPackingKayu.setVisibility(View.VISIBLE);

            checkboxPackingKayu.setChecked(true);

        } else {
            layoutPackingKayu.setVisibility(View.GONE);
        }

        //+paketExpress+
        if (selectedShipping.getMetode().equals("PAKET")) {
            layoutPaketRegularExpress.setVisibility(View.VISIBLE);
        } else {
            layoutPaketRegularExpress.setVisibility(View.GONE);
        }
        if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
            if (layoutAmbilDiApotek != null) {
                layoutAmbilDiApotek.setVisibility(View.VISIBLE);
            }

        } else {
            if (layoutAmbilDiApotek != null) {
                layoutAmbilDiApotek.setVisibility(View.GONE);
            }
        }

        if (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) {
            phoneAlert.setVisibility(View.VISIBLE);
        } else {
            phoneAlert.setVisibility(View.GONE);
        }

        // paymentStrings is null here, so a method stays active only with shipping status ALL or
        // with this metode in its shipping list, and a disable message can still switch it off.
        loopPayment(false, selectedShipping.getMetode(), null);

        afterSetSelectedPaymentOrShipping();
    }

    /**
     * Expands one category section and collapses the previous one, then selects the category's
     * first payment method. A null argument only collapses the current section.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory paymentCategory) {

        // When the category changes and its header id equals lastPaymentCategoryIdentifier, the
        // scroll view scrolls to its bottom plus 200 px after 100 ms.
        if (selectedPaymentCategory == null || !selectedPaymentCategory.equals(paymentCategory)) {
            if (paymentCategory != null) {
                if (lastPaymentCategoryIdentifier == paymentCategory.getHeader().getId()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getBottom() + 200);
                        }
                    }, 100);
                }
            }
        }

        // The previous section is collapsed first. Tapping the same category again collapses it
        // and then expands it again below.
        if (selectedPaymentCategory != null) {

            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = paymentCategory;

        if (selectedPaymentCategory != null) {

            if (selectedPaymentCategory.getHeader() != null) {
                selectedPaymentCategory.getHeader().setSelected(true);
                selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_up_layout);
            }

            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // The first method is selected through setSelectedPaymentPosition, which does nothing
            // if that method is inactive; in that case the earlier payment stays selected.
            if (selectedPaymentCategory.getList() != null && selectedPaymentCategory.getList().size() >= 1) {
                setSelectedPaymentPosition((PaymentMethod) selectedPaymentCategory.getList().get(0));
            }
        }
    }

    /**
     * Selects the payment method whose metode matches dbItem. It uses the instance from
     * paymentList, which carries the current active state and radio; with duplicates, the last
     * match wins. An unknown or inactive method is ignored. After the radio is checked,
     * loopShipping runs in phase 2: ALL enables every option, otherwise only those in the method's
     * shipping list, and a selected shipping that no longer fits is cleared.
     */
    public void setSelectedPaymentPosition(PaymentMethod dbItem) {
        PaymentMethod selectPaymentMethod = null;

        for (PaymentMethod method : paymentList) {
            if (method.getMetode().equals(dbItem.getMetode())) {
                selectPaymentMethod = method;
            }
        }

        if (selectPaymentMethod == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        if (!selectPaymentMethod.isActive()) {
            return;
        }

        if (selectedPayment != null) {
            if (selectedPayment.getRadio() != null) {
                selectedPayment.getRadio().setChecked(false);
            }
        }

        selectedPayment = selectPaymentMethod;

        // The new method's radio is used directly here, so its row must already have bound it.
        selectedPayment.getRadio().setChecked(true);
        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());

        if (selectedPayment.getShippingStatus().equalsIgnoreCase(SHIPPING_ACTIVE_ALL)) {
            loopShipping(2, true, null);

        } else { //LIMITED CONDITION
            loopShipping(2, false, Arrays.asList(selectedPayment.getShippingList()));
        }
        afterSetSelectedPaymentOrShipping();
    }
}
