/*
 * Bottom sheet that lists payment methods in a RecyclerView and, on confirm, asks the owning
 * KonfirmasiKonsultasiActivity to apply the selection before closing. Callers chain setActivity
 * and setPayment before the dialog is set up. setupDialog passes both to the adapter once, when it
 * builds the view.
 */
package com.alnolin.android.apps.konsultasi;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.base.BaseBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetChoosePayment extends BaseBottomSheet {

    KonsultasiPaymentRecyclerAdapter konsultasiPaymentRecyclerAdapter;

    TextView header;
    Button btnSelectPayment;
    RecyclerView paymentRecycler;
    KonfirmasiKonsultasiActivity activity = null;
    /**
     * Starts as an empty list, so the adapter gets a non-null list when setPayment is never
     * called.
     */
    List<PaymentMethod> payments = new ArrayList<>();

    boolean isDaftar = false;

    /**
     * Returns this for chaining. Without it the activity stays null and the select button only
     * dismisses the sheet.
     */
    public BottomSheetChoosePayment setActivity(KonfirmasiKonsultasiActivity activity) {
        this.activity = activity;
        isDaftar = true;
        return this;
    }

    public BottomSheetChoosePayment setPayment(List<PaymentMethod> payments) {
        this.payments = payments;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet, null);
        setContentView(dialog, view);

        paymentRecycler = view.findViewById(R.id.recyclerview);
        btnSelectPayment = view.findViewById(R.id.btn_select_payment);
        header = view.findViewById(R.id.text_header_payment);


        konsultasiPaymentRecyclerAdapter = new KonsultasiPaymentRecyclerAdapter(activity, payments);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(konsultasiPaymentRecyclerAdapter);

        header.setText("Pilih Pembayaran");

        btnSelectPayment.setOnClickListener(v -> {

            // The activity is called only when one was set and it is not both destroyed and
            // finishing. The sheet dismisses in every case.
            if (activity != null
                    && (!activity.isDestroyed() || !activity.isFinishing())){
                activity.initSelectedPayment();
            }
            dismiss();

        });

        setExpandedOnShow();

    }
}
