/*
 * Lists the payment methods of one category as rows with an icon and a name, and leaves the tap
 * action to the subclass through onItemClick. The icon is loaded by TransactionUtils using the
 * context cast to ChangePaymentActivity, so the adapter only works inside that activity. A null
 * data list gives zero rows.
 */
package com.alnolin.android.apps.transaction.checkout.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.apps.transaction.PaymentMethod
import com.alnolin.android.apps.transaction.detail.ChangePaymentActivity
import com.alnolin.android.databinding.CheckoutPaymentRecyclerBinding
import com.alnolin.android.tools.TransactionUtils

abstract class ListPaymentAdapter(val context: Context, val data: List<PaymentMethod>?) :
    RecyclerView.Adapter<ListPaymentAdapter.PaymentHolder>() {

    class PaymentHolder(val binding: CheckoutPaymentRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder {
        val binding = CheckoutPaymentRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        val item = data?.get(position)
        // The icon is chosen from the method's metode value, and the cast fails if the constructor
        // context is not a ChangePaymentActivity.
        TransactionUtils.getInstance().getPaymentImage(item?.metode, context as ChangePaymentActivity, holder.binding.checkoutPaymentRecyclerImage)
        holder.binding.checkoutPaymentRecyclerMainText.text = item?.name
        // The radio button is always hidden here, so choosing a method happens only by tapping the
        // row.
        holder.binding.checkoutPaymentRecyclerRadio.visibility = View.GONE

        // The listener captures the item read at bind time, so it reports the method that was at
        // this position when the row was bound.
        holder.binding.checkoutPaymentRecyclerParent.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        if (data != null) {
            return data.size
        }
        return 0
    }

    /**
     * Gets the method of the tapped row, which is null when data is null; CategoryPaymentAdapter
     * forwards it to initPayment.
     */
    abstract fun onItemClick(paymentMethod: PaymentMethod?)
}
