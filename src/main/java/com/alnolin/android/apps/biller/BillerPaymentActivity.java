/*
 * Lets the user pick a payment method for a biller item and passes the choice on to the
 * confirmation screen. onCreate reads the item, customer number, and donation and inquiry flags
 * from the launching intent, shows the item price, and loads the stored payment methods from the
 * database. loadPayment keeps only LINKAJA methods, groups them under a Biller header and binds
 * them to the recycler. setSelectedPaymentPosition tracks the single chosen method and its radio
 * button, and the pay button moves on only once a method is chosen.
 */
package com.alnolin.android.apps.biller;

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
import com.alnolin.android.apps.transaction.PaymentCategory;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.checkout.payment.CheckoutRecyclerPayment;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class BillerPaymentActivity extends ApiSupportedActivity {

    /**
     * Extra keys this screen reads from its launching intent. The item extra has to hold a
     * BillerItem, because its price is shown at once in onCreate.
     */
    public static final String INDICATOR_EXTRA_CUSTOMER_NUMBER = "INDICATOR_EXTRA_CUSTOMER_NUMBER";
    public static final String INDICATOR_EXTRA_IS_DONASI = "INDICATOR_EXTRA_IS_DONASI";
    public static final String INDICATOR_EXTRA_IS_INQUIRY = "INDICATOR_EXTRA_BILLER_IS_INQUIRY";
    public static final String INDICATOR_EXTRA_BILLER_ITEM = "INDICATOR_EXTRA_BILLER_ITEM";

    Button paymentButton;
    RecyclerView paymentRecycler;
    TextView totalText;

    List<PaymentCategory> paymentCategories = new ArrayList<>();
    List<PaymentMethod> paymentList;
    /**
     * Stays null until an active method is picked; the pay button checks it before moving on.
     */
    PaymentMethod selectedPayment = null;

    BillerItem selectedBillerItem;
    String customerNumber;
    boolean isDonasi;
    boolean isInquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biller_payment_activity);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Pilih Metode Pembayaran", true);

        customerNumber = getIntent().getStringExtra(INDICATOR_EXTRA_CUSTOMER_NUMBER);
        isDonasi = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_DONASI, false);
        isInquiry = getIntent().getBooleanExtra(INDICATOR_EXTRA_IS_INQUIRY, false);
        paymentList = getDbHelper().getPaymentMethodList();
        selectedBillerItem = getIntent().getParcelableExtra(INDICATOR_EXTRA_BILLER_ITEM);

        paymentButton = (Button) findViewById(R.id.biller_payment_act_button);
        paymentRecycler = (RecyclerView) findViewById(R.id.biller_payment_act_recycler);
        totalText = (TextView) findViewById(R.id.biller_payment_act_total_text);

        // When pay button clicked, redirect to confirmation activity
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPayment != null) {
                    Intent intent = new Intent(act(), BillerConfirmationActivity.class);

                    // Forwards everything this screen received plus the chosen method. The
                    // donation flag goes out under a different key than the one read here.
                    intent.putExtra("INDICATOR_EXTRA_BILLER_ITEM", selectedBillerItem);
                    intent.putExtra("INDICATOR_EXTRA_CONFIRMATION_IS_DONASI", isDonasi);
                    intent.putExtra("INDICATOR_EXTRA_CUSTOMER_NUMBER", customerNumber);
                    intent.putExtra("INDICATOR_EXTRA_BILLER_IS_INQUIRY", isInquiry);
                    intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment);
                    act().startActivity(intent);
                }
                else {
                    new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_payment_required)).show();
                }
            }
        });

        // Initialize Harga
        totalText.setText(AppUtils.getInstance().currencyFormat(selectedBillerItem.getPrice()));

        // Load payment methods
        loadPayment();
    }

    /* LOAD PAYMENT METHOD*/
    // Only LinkAja is offered for biller payments
    public void loadPayment() {
        // Only entries whose metode is exactly LINKAJA are kept; every other stored method is left
        // out of the list.
        for (PaymentMethod payment : paymentList) {
            if (payment.getMetode().equals("LINKAJA")) {
                PaymentCategory category;

                // category names manually set to Biller.
                payment.setCategory("Biller");

                // Check if the category already exists.
                boolean found = false;
                // Groups by header text. Every kept method was just set to Biller, so at most one
                // category is created and later matches join it.
                for (PaymentCategory paymentCategory : paymentCategories) {
                    if (paymentCategory.getHeaderText().equals(payment.getCategory())) {
                        found = true;
                        paymentCategory.addToList(payment);
                        break;
                    }
                }

                // if the same category is not found, create category and add to list
                if (!found) {
                    category = new PaymentCategory();
                    category.setHeaderText(payment.getCategory());
                    category.addToList(payment);
                    paymentCategories.add(category);
                }
            }
        }

        // Each pass sets a new adapter on the same recycler, so the list shown is that of the last
        // category. With no LINKAJA method the loop does not run and no adapter is set.
        for (PaymentCategory category : paymentCategories) {
            paymentRecycler.setLayoutManager(new LinearLayoutManager(act()));
            paymentRecycler.setHasFixedSize(true);
            paymentRecycler.setAdapter(new CheckoutRecyclerPayment(this, category.getList()));
        }
    }

    // GET PAYMENT BY SELECT / CLICK
    public void setSelectedPaymentPosition(PaymentMethod selectedPayment) {
        // Looks the method up by metode in paymentList, so the stored object and its radio are the
        // ones tracked. With duplicate metode values, the last match wins.
        PaymentMethod payment = null;
        for (PaymentMethod paymentMethod : paymentList) {
            if (paymentMethod.getMetode().equals(selectedPayment.getMetode())) {
                payment = paymentMethod;
            }
        }

        // An unknown method is logged and ignored, and an inactive one is ignored too, so the
        // current choice stays as it was.
        if (payment == null) {
            DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: selected payment is null");
            return;
        } else if(!payment.isActive()) {
            // prevent selected payment to be changed when clicked to disabled payment method
            return;
        }

        // if selected payment is not null, un-check previous payment radio
        if (this.selectedPayment != null && this.selectedPayment.getRadio() != null) {
            this.selectedPayment.getRadio().setChecked(false);
        }

        // check current selected payment data and radio
        this.selectedPayment = payment;
        // The radio may be null, in which case only the stored selection changes.
        if (this.selectedPayment.getRadio() != null) {
            this.selectedPayment.getRadio().setChecked(true);
        }

        DebugUtils.getInstance().v(TAG, "setSelectedPaymentPosition: " + this.selectedPayment.getMetode());
    }
}
