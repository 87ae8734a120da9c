/*
 * A bottom sheet that lists payment methods for one of two host types,
 * KonfirmasiKonsultasiActivity or DaftarKonsultasiActivity. The caller picks the host with one of
 * the setActivity overloads and supplies the list with setPayment before the dialog is set up,
 * because setupDialog reads both to build the adapter. The select button calls initPayment on
 * whichever host the isDaftar flag selects, then dismisses the sheet.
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

public class BottomSheetChoosePayment extends BaseBottomSheet {

    /**
     * Only one of these two host references is meant to be set, and isDaftar chooses which one
     * setupDialog and the button use.
     */
    public KonfirmasiKonsultasiActivity activity = null;
    public DaftarKonsultasiActivity activityDaftar = null;
    public KonsultasiPaymentRecyclerAdapter konsultasiPaymentRecyclerAdapter;

    public List<PaymentMethod> payments = new ArrayList<>();

    public RecyclerView paymentRecycler;
    public Button btnSelectPayment;
    public TextView header;
    public String paymentHeader;
    public boolean isDaftar = false;

    public BottomSheetChoosePayment setActivity(KonfirmasiKonsultasiActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * This overload is the only place isDaftar becomes true. Using the other overload leaves it
     * false, so the Konfirmasi host is used.
     */
    public BottomSheetChoosePayment setActivity(DaftarKonsultasiActivity activity) {
        this.activityDaftar = activity;
        this.isDaftar = true;
        return this;
    }

    public BottomSheetChoosePayment setPayment(List<PaymentMethod> payments) {
        this.payments = payments;
        return this;
    }

    public BottomSheetChoosePayment setPaymentHeader(String header) {
        this.paymentHeader = header;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflating with a null root is why the InflateParams lint check is suppressed.
        // setContentView then attaches the view to the dialog.
        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet, null);
        this.setContentView(dialog, contentView);
        paymentRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        btnSelectPayment = (Button) contentView.findViewById(R.id.btn_select_payment);
        header = (TextView) contentView.findViewById(R.id.text_header_payment);

        // The adapter is built with the same host that the select button later calls, using the
        // same isDaftar branch.
        if(isDaftar) {
            konsultasiPaymentRecyclerAdapter = new KonsultasiPaymentRecyclerAdapter(activityDaftar, payments);
        } else {
            konsultasiPaymentRecyclerAdapter = new KonsultasiPaymentRecyclerAdapter(activity, payments);
        }

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(konsultasiPaymentRecyclerAdapter);

        header.setText("Pilih Pembayaran");

        btnSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isDaftar) {
                    activityDaftar.initPayment();
                } else {
                    activity.initPayment();
                }
                // The sheet is dismissed only after the host's initPayment call has returned.
                dismiss();
            }
        });

        // Called last, after the content, adapter and listener are all in place.
        setExpandedOnShow();
    }
}
