/*
 * Bottom sheet that asks for a cancellation reason and forwards it to whichever host activity was
 * set. A host (the detail activity or the process activity) and the order code must be set through
 * the chained setters before the dialog is set up; otherwise the sheet dismisses itself.
 */
package com.alnolin.android.apps.transaction.detail;

import android.app.Dialog;
import android.view.View;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.base.object.InputField;

public class TransactionCancelBottomSheet extends BaseBottomSheet {

    TransactionDetailActivity activity;
    TransactionDetailProsesActivity prosesActivity;
    String orderCode;

    InputField alasanField;

    /**
     * Two overloads let either host type be attached. Each returns this so the calls can be
     * chained.
     */
    public TransactionCancelBottomSheet setActivity(TransactionDetailActivity activity) {
        this.activity = activity;
        return this;
    }

    public TransactionCancelBottomSheet setActivity(TransactionDetailProsesActivity prosesActivity) {
        this.prosesActivity = prosesActivity;
        return this;
    }

    public TransactionCancelBottomSheet setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Without a host or an order code there is nothing to act on, so the sheet closes before
        // inflating anything.
        if ((activity == null && prosesActivity == null) || orderCode == null) {
            dismiss();
            return;
        }

        View view = View.inflate(getContext(), R.layout.transaction_cancel_bottomsheet, null);
        setContentView(dialog, view);

        // The reason field uses InputField validation with rule set {1} and takes the hint string
        // as its label.
        alasanField = new InputField()
                .setEditor(view.findViewById(R.id.transaction_cancel_bottomsheet_note))
                .setLayout(view.findViewById(R.id.transaction_cancel_bottomsheet_note_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.transaction_cancel_bottomsheet_note_hint);

        view.findViewById(R.id.transaction_cancel_bottomsheet_button_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputFieldAction();
            }
        });

        view.findViewById(R.id.transaction_cancel_bottomsheet_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the sheet when the base class's activity reference is gone or finishing, so it
        // does not outlive its host.
        if (thisAppCompatActivity == null || thisAppCompatActivity.isFinishing()) {
            dismiss();
        }
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        if (activity == null && prosesActivity == null) {
            dismiss();
            return;
        }
        // validate returns an empty result when the input passes. In that case the reason goes to
        // the detail activity if one is set, otherwise to the process activity, and the sheet
        // closes. On failure, focus returns to the field and the sheet stays open.
        if (alasanField.validate(activity != null ? activity : prosesActivity).isEmpty()) {
            if (activity != null) activity.cancelTransaction(alasanField.getText());
            else prosesActivity.cancelTransaction(alasanField.getText());
            dismiss();
        }
        else {
            alasanField.requestFocus();
        }
    }
}
