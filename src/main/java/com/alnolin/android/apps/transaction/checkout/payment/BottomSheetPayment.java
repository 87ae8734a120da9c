/*
 * Shows a bottom sheet with a vertical list of payment methods, a header and a confirm button.
 * Callers chain setActivity, setPayment and setPaymentHeader before the dialog is set up, because
 * setupDialog reads those fields once to build the adapter and the header text. Tapping the button
 * asks the checkout activity to initialise the payment, then closes the sheet.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutPaymentMethodActivity;
import com.alnolin.android.base.BaseBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPayment extends BaseBottomSheet {

    RecyclerView paymentRecycler;

    CheckoutRecyclerPayment checkoutRecyclerPayment;
    /**
     * Null until setActivity is called; the confirm button skips initPayment while it is null, but
     * the adapter is still given this value.
     */
    CheckoutPaymentMethodActivity activity = null;

    Button btnSelectPayment;

    TextView header;

    String paymentHeader;

    List<PaymentMethod> payments = new ArrayList<>();

    public BottomSheetPayment setActivity(CheckoutPaymentMethodActivity activity) {
        this.activity = activity;
        return this;
    }

    public BottomSheetPayment setPayment(List<PaymentMethod> payments) {
        this.payments = payments;
        return this;
    }
    public BottomSheetPayment setPaymentHeader(String header) {
        this.paymentHeader  = header;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog,style);
        /*{ Inflate layout }*/
        View contentView = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet,null);
        setContentView(dialog,contentView);

        /*{ Bind views }*/
        paymentRecycler = contentView.findViewById(R.id.recyclerview);
        btnSelectPayment = contentView.findViewById(R.id.btn_select_payment);

        header = contentView.findViewById(R.id.text_header_payment);


        // The adapter keeps the list reference held at this moment, so a list passed to setPayment
        // after setup is not shown.
        checkoutRecyclerPayment = new CheckoutRecyclerPayment(activity,payments);
        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(checkoutRecyclerPayment);

        header.setText("Pilih "+paymentHeader);

        // initPayment runs before the sheet is dismissed, and the sheet is dismissed even when no
        // activity was set.
        btnSelectPayment.setOnClickListener(v -> {
            if(activity!=null) {
                activity.initPayment();
            }
            dismiss();
        });


        setExpandedOnShow();
    }
}
