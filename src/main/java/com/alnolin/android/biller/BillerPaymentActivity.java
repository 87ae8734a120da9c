/*
 * Lets the user pick a payment method for a biller item, then forwards the item, customer number,
 * flags and chosen method to the confirmation screen. On create it reads the intent extras and the
 * locally stored payment methods. `loadPayment` then keeps only the "LINKAJA" method, groups it
 * under a "Biller" category and binds it to the recycler. `setSelectedPaymentPosition` tracks the
 * current choice by toggling radio buttons, and the button proceeds only once a choice exists.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.checkout.payment.CheckoutRecyclerPayment;

import java.util.ArrayList;
import java.util.List;

public class BillerPaymentActivity extends ApiSupportedActivity {

    public boolean isInquiry;
    public boolean isDonasi;

    public String customerNumber;

    public Button paymentButton;

    /**
     * Categories built by `loadPayment`, each holding the methods whose category equals its header
     * text.
     */
    public List<PaymentCategory> paymentCategories = new ArrayList<>();
    public RecyclerView paymentRecycler;

    /**
     * Stays null until an active method is picked; the continue button checks it.
     */
    public PaymentMethod selectedPayment = null;
    public List<PaymentMethod> paymentList;

    public BillerItem selectedBillerItem;

    public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
    public static final String INDICATOR_EXTRA_IS_DONASI = "INDICATOR_EXTRA_IS_DONASI";
    public static final String INDICATOR_EXTRA_IS_INQUIRY = "INDICATOR_EXTRA_BILLER_IS_INQUIRY";
    public static final String INDICATOR_EXTRA_BILLER_ITEM = "INDICATOR_EXTRA_BILLER_ITEM";

    public TextView totalText;

    public void loadPayment() {
        // Only methods whose `metode` is exactly "LINKAJA" are shown, and each is re-labelled with
        // the category "Biller".
        for ( final PaymentMethod item : paymentList ) {
            if (item.getMetode().equals("LINKAJA")) {
                item.setCategory("Biller");

                // Records whether a category with this header already took the item; if not, a new
                // category is created for it.
                boolean cat_ins = false;

                for ( final PaymentCategory category : paymentCategories ) {
                    if (category.getHeaderText().equals(item.getCategory())) {
                        category.addToList(item);
                        cat_ins = true;
                    }
                }

                if ( ! cat_ins) {
                    PaymentCategory paymentCategory = new PaymentCategory();
                    paymentCategory.setHeaderText(item.getCategory());
                    paymentCategory.addToList(item);
                    paymentCategories.add(paymentCategory);
                }
            }
        }

        // Each pass replaces the recycler's adapter, so the list shown is the last category's;
        // here that is the single "Biller" group.
        for ( PaymentCategory category : paymentCategories ) {
            paymentRecycler.setLayoutManager(new LinearLayoutManager(act()));
            paymentRecycler.setHasFixedSize(true);
            CheckoutRecyclerPayment paymentAdapter = new CheckoutRecyclerPayment(
                    BillerPaymentActivity.this,
                    category.getList()
            );
            paymentRecycler.setAdapter(paymentAdapter);
        }
    }

    public void setSelectedPaymentPosition( final PaymentMethod paymentMethod ) {
        PaymentMethod selected_payment = null;
        // Matching is by `metode` string against the stored list, not by object identity; if
        // several match, the last one wins.
        for (PaymentMethod pm : paymentList) {
            if (pm.getMetode().equals(paymentMethod.getMetode())) {
                selected_payment = pm;
            }
        }

        if (selected_payment == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        // Inactive methods cannot be selected, so the previous choice stays.
        if ( ! selected_payment.isActive()) return;

        // The old radio is cleared before the new one is checked so at most one appears selected;
        // radios can be null if not yet bound to a view.
        if (selectedPayment != null && selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(false);
        }

        selectedPayment = selected_payment;

        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.biller_payment_activity);

        Toolbar toolbar = findViewById(R.id.biller_payment_act_toolbar);
        initToolbar(toolbar, "Pilih Metode Pembayaran");

        customerNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CUSTOMER_NUMBER);
        isDonasi = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_DONASI, false);
        isInquiry = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_INQUIRY, false);
        // Payment methods come from the local database, not from an API call.
        paymentList = getDbHelper().getPaymentMethodList();
        selectedBillerItem = getIntent().getParcelableExtra(INDICATOR_EXTRA_BILLER_ITEM);

        paymentButton = findViewById(R.id.biller_payment_act_button);
        paymentRecycler = findViewById(R.id.biller_payment_act_recycler);
        totalText = findViewById(R.id.biller_payment_act_total_text);

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPayment != null) {
                    Intent intent = new Intent(act(), BillerConfirmationActivity.class);
                    intent.putExtra(INDICATOR_EXTRA_BILLER_ITEM, selectedBillerItem);
                    intent.putExtra("INDICATOR_EXTRA_CONFIRMATION_IS_DONASI", isDonasi);
                    intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", customerNumber);
                    intent.putExtra("INDICATOR_EXTRA_BILLER_IS_INQUIRY", isInquiry);
                    intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment);
                    act().startActivity(intent);

                } else {
                    new MessageHelper(act()).setMessage("Silakan pilih metode pembayaran terlebih dahulu")
                            .show();
                }
            }
        });

        // The biller item extra must be present, since its price sets the total.
        totalText.setText(AppUtils.getInstance().currencyFormat(selectedBillerItem.getPrice()));

        // Runs after `paymentRecycler` is found, because it binds the adapter to it.
        loadPayment();
    }

}
