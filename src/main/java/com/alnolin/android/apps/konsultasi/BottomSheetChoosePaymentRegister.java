/*
 * Shows a bottom sheet listing payment methods for consultation registration. The chained setters
 * supply the owning activity, the payment list and a header string. They must be called before the
 * sheet is set up, because setupDialog reads them to build a KonsultasiPaymentRecyclerAdapter over
 * the list. Pressing the select button calls the activity's initPayment and then closes the sheet.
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

public class BottomSheetChoosePaymentRegister extends BaseBottomSheet {
    TextView header;
    Button btnSelectPayment;
    RecyclerView paymentRecycler;
    /**
     * Stays null until setActivity is called; both the adapter and the select button use it.
     */
    DaftarKonsultasiActivity activity = null;
    KonsultasiPaymentRecyclerAdapter konsultasiPaymentRecyclerAdapter;

    /**
     * Starts empty, so a sheet shown without setPayment lists no methods.
     */
    List<PaymentMethod> payments = new ArrayList<>();
    String paymentHeader;

    public BottomSheetChoosePaymentRegister() {
    }

    public BottomSheetChoosePaymentRegister setActivity(DaftarKonsultasiActivity activity) {
        this.activity = activity;
        return this;
    }

    public BottomSheetChoosePaymentRegister setPayment(List<PaymentMethod> payments) {
        this.payments = payments;
        return this;
    }

    public BottomSheetChoosePaymentRegister setPaymentHeader(String paymentHeader) {
        this.paymentHeader = paymentHeader;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.checkout_payment_bottom_sheet, null);
        setContentView(dialog, contentView);

        paymentRecycler = contentView.findViewById(R.id.recyclerview);
        btnSelectPayment = contentView.findViewById(R.id.btn_select_payment);
        header = contentView.findViewById(R.id.text_header_payment);

        konsultasiPaymentRecyclerAdapter = new KonsultasiPaymentRecyclerAdapter(activity, payments);

        paymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentRecycler.setHasFixedSize(true);
        paymentRecycler.setAdapter(konsultasiPaymentRecyclerAdapter);
        header.setText("Pilih Pembayaran");

        btnSelectPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initPayment runs before dismiss, while the sheet is still attached.
                activity.initPayment();
                dismiss();
            }
        });

        setExpandedOnShow();
    }
}
