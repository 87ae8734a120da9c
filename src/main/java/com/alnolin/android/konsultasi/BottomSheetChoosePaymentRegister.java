/*
 * A bottom sheet with the same layout and flow as the consultation payment sheet, but bound only
 * to a DaftarKonsultasiActivity host. setActivity and setPayment must be called before
 * setupDialog, which builds the adapter from them. The select button calls the host's initPayment
 * and then dismisses the sheet.
 */
package com.alnolin.android.konsultasi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.transaction.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetChoosePaymentRegister extends BaseBottomSheet {

    /**
     * Must be set before the dialog is set up, because both the adapter and the select button use
     * it.
     */
    public DaftarKonsultasiActivity activity = null;
    public KonsultasiPaymentRecyclerAdapter konsultasiPaymentRecyclerAdapter;

    /**
     * Defaults to an empty list, so without setPayment the recycler shows no rows.
     */
    public List<PaymentMethod> payments = new ArrayList<>();

    public RecyclerView paymentRecycler;
    public Button btnSelectPayment;
    public TextView header;
    public String paymentHeader;

    public BottomSheetChoosePaymentRegister setActivity(DaftarKonsultasiActivity activity) {
        this.activity = activity;
        return this;
    }

    public BottomSheetChoosePaymentRegister setPayment(List<PaymentMethod> payments) {
        this.payments = payments;
        return this;
    }

    public BottomSheetChoosePaymentRegister setPaymentHeader(String header) {
        this.paymentHeader = header;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflating with a null root is why the lint check is suppressed. setContentView attaches
        // the view to the dialog.
        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet, null);
        this.setContentView(dialog, contentView);
        paymentRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        btnSelectPayment = (Button) contentView.findViewById(R.id.btn_select_payment);
        header = (TextView) contentView.findViewById(R.id.text_header_payment);

        konsultasiPaymentRecyclerAdapter = new KonsultasiPaymentRecyclerAdapter(activity, payments);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(konsultasiPaymentRecyclerAdapter);

        header.setText("Pilih Pembayaran");

        btnSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host's initPayment runs before the sheet dismisses itself.
                activity.initPayment();
                dismiss();
            }
        });

        setExpandedOnShow();
    }
}
