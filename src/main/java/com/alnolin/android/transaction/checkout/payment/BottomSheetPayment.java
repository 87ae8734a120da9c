/*
 * Shows a bottom sheet that lists payment methods for the one-page checkout screen. The chained
 * setters must run before the dialog is set up, because setupDialog passes the stored activity and
 * list to a CheckoutRecyclerPayment adapter and builds the header text from paymentHeader. The
 * confirm button then calls back into that activity's initPayment and closes the sheet.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.checkout.onepage.CheckoutPaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPayment extends BaseBottomSheet {

    public CheckoutPaymentMethod activity=null;
    public RecyclerView paymentRecycler;
    public List<PaymentMethod> payments=new ArrayList<>();
    public CheckoutRecyclerPayment checkoutRecyclerPayment;
    public Button btnSelectPayment;
    public TextView header;
    public String paymentHeader;

    /**
     * Returns this so the setters can be chained. The activity must be set, because both the
     * adapter and the confirm button call into it.
     */
    public BottomSheetPayment setActivity(CheckoutPaymentMethod activity){
        this.activity=activity;
        return this;
    }

    public BottomSheetPayment setPayment(List<PaymentMethod> payment){
        this.payments=payment;
        return this;
    }

    public BottomSheetPayment setPaymentHeader(String header){
        this.paymentHeader=header;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet, null);
        setContentView(dialog, view);

        paymentRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        btnSelectPayment = (Button) view.findViewById(R.id.btn_select_payment);
        header = (TextView) view.findViewById(R.id.text_header_payment);
        // The adapter is built here from whatever list and activity are stored at this moment, so
        // the setters need to run before the sheet is shown.
        checkoutRecyclerPayment = new CheckoutRecyclerPayment(activity,payments);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(checkoutRecyclerPayment);
        header.setText("Pilih "+paymentHeader);

        btnSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only records the choice on the activity. initPayment is the step that
                // applies it, and dismiss follows so the sheet closes once the choice has been
                // handed over.
                activity.initPayment();
                dismiss();
            }
        });

        setExpandedOnShow();
    }

}
