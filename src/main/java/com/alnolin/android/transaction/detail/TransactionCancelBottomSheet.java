/*
 * Collects a cancellation reason in a bottom sheet and hands it to whichever detail activity was
 * set as host. setupDialog builds the form only when a host and an order code are present, and
 * otherwise dismisses at once. The main button leads to inputFieldAction, which validates the
 * reason and, when it passes, calls the host's cancelTransaction and closes the sheet.
 */
package com.alnolin.android.transaction.detail;

import android.app.Dialog;
import android.view.View;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.base.object.InputField;

/**
 * Bottom sheet that collects a cancellation reason and passes it to the host
 * TransactionDetailActivity or TransactionDetailProsesActivity. Call setActivity and setOrderCode
 * before showing it.
 */
public class TransactionCancelBottomSheet extends BaseBottomSheet {

    /**
     * Only one of activity and prosesActivity needs to be set. When both are set, activity takes
     * precedence for both validation and cancellation.
     */
    public TransactionDetailActivity activity;
    public TransactionDetailProsesActivity prosesActivity;
    public String orderCode;

    public InputField alasanField;

    public TransactionCancelBottomSheet() {
    }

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
    public void onResume() {
        super.onResume();

        // thisAppCompatActivity comes from BaseBottomSheet. If that host is missing or finishing
        // when the sheet resumes, the sheet closes instead of staying on a screen that is going
        // away.
        if (thisAppCompatActivity == null || thisAppCompatActivity.isFinishing()) {
            dismiss();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Without a host or an order code there is nothing to cancel, so the sheet closes before
        // any view is inflated and alasanField stays unset.
        if ((activity == null && prosesActivity == null) || orderCode == null) {
            dismiss();

            return;
        }

        View view = View.inflate(getContext(), R.layout.transaction_cancel_bottomsheet, null);
        setContentView(dialog, view);

        alasanField = new InputField()
                .setEditor(view.findViewById(R.id.transaction_cancel_bottomsheet_note))
                .setLayout(view.findViewById(R.id.transaction_cancel_bottomsheet_note_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.transaction_cancel_bottomsheet_note_hint);

        view.findViewById(R.id.transaction_cancel_bottomsheet_button_main)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputFieldAction();
                    }
                });

        view.findViewById(R.id.transaction_cancel_bottomsheet_button_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (activity == null && prosesActivity == null) {
            dismiss();

            return;
        }

        // validate takes the host as context and returns the problems it finds. Any non-empty
        // result keeps the sheet open and moves focus back to the reason field so the user can
        // correct it.
        if (!alasanField.validate(activity != null ? activity : prosesActivity).isEmpty()) {
            alasanField.requestFocus();

            return;
        }

        // The reason text goes to the host's cancelTransaction, and the sheet is dismissed only
        // after that call returns.
        if (activity != null) activity.cancelTransaction(alasanField.getText());
        else prosesActivity.cancelTransaction(alasanField.getText());
        dismiss();
    }

}
