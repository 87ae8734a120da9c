/*
 * A process-wide singleton that carries checkout and transaction state between screens: the
 * current transaction and refund, a transaction list, the transaction chosen for payment, and the
 * selected retrieval, payment and shipping methods. Values are plain references that one screen
 * sets and another reads. The class never clears them itself, so each getter returns the last
 * value stored, or null. It also holds the single "please wait" dialog, so any caller can dismiss
 * it.
 */
package com.alnolin.android.tools;

import androidx.appcompat.app.AppCompatDialog;

import com.google.gson.JsonObject;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.refund.Refund;

import java.util.ArrayList;

public class Holder {
    private Transaction transaction;
    private Refund refund;
    private ArrayList<Transaction> transactions;
    private Transaction transactionForChoosePayment;
    private ShippingRetrievalMethod shippingRetrievalMethod;
    private PaymentMethod checkoutPayment;
    private ShippingMethod checkoutShipping;
    /**
     * Boxed, so null means it was never set, and unboxing null to boolean would throw.
     */
    private Boolean checkoutShippingIsPackingKayu;
    /**
     * Only the most recently shown dialog is kept. Showing another replaces the reference without
     * dismissing the earlier dialog.
     */
    private AppCompatDialog pleaseWaitDialog = null;
    /**
     * Public, so it is read and written directly rather than through accessors.
     */
    public JsonObject checkoutNewShippingResult = null;

    private static Holder holder = null;

    public Transaction getTransaction() {
        return transaction;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setTransaction(Transaction mTransaction) {
        transaction = mTransaction;
    }

    public void setRefund(Refund mRefund) {
        refund = mRefund;
    }

    public ArrayList<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(ArrayList<Transaction> mTransactions) {
        transactions = mTransactions;
    }

    public Transaction getTransactionForChoosePayment() {
        return transactionForChoosePayment;
    }

    public void setTransactionForChoosePayment(Transaction transactionForChoosePayment) {
        this.transactionForChoosePayment = transactionForChoosePayment;
    }

    public ShippingRetrievalMethod getShippingRetrievalMethod() {
        return shippingRetrievalMethod;
    }

    public void setShippingRetrievalMethod(ShippingRetrievalMethod shippingRetrievalMethod) {
        this.shippingRetrievalMethod = shippingRetrievalMethod;
    }

    public PaymentMethod getCheckoutPayment() {
        return checkoutPayment;
    }

    public void setCheckoutPayment(PaymentMethod checkoutPayment) {
        this.checkoutPayment = checkoutPayment;
    }

    public ShippingMethod getCheckoutShipping() {
        return checkoutShipping;
    }

    public void setCheckoutShipping(ShippingMethod checkoutShipping) {
        this.checkoutShipping = checkoutShipping;
    }

    public Boolean getCheckoutShippingIsPackingKayu() {
        return checkoutShippingIsPackingKayu;
    }

    public void setCheckoutShippingIsPackingKayu(Boolean checkoutShippingIsPackingKayu) {
        this.checkoutShippingIsPackingKayu = checkoutShippingIsPackingKayu;
    }

    public void dismissPleaseWaitDialog() {
        // Does nothing if no dialog has been shown. The reference is kept after dismissing, so a
        // later call dismisses the same dialog again.
        if(pleaseWaitDialog != null)
            pleaseWaitDialog.dismiss();
    }

    public void showPleaseWaitDialog(AppCompatDialog pdialog) {
        // pdialog must not be null, because show is called on it directly.
        this.pleaseWaitDialog = pdialog;
        pleaseWaitDialog.show();
    }

    public static Holder getInstance() {
        // Created on the first call; the null check is not synchronized.
        if(holder == null)
            holder = new Holder();

        return holder;
    }
}
