/*
 * Renders one row per payment category, each with a header that shows or hides a nested list of
 * that category's payment methods. Binding a row with methods builds a fresh ListPaymentAdapter
 * over the category's list and sends a tapped method to ChangePaymentActivity.initPayment, so the
 * context passed in must be that activity. A category whose list is null or empty hides its header
 * instead. A null data list gives zero rows.
 */
package com.alnolin.android.apps.transaction.checkout.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.apps.transaction.PaymentCategory
import com.alnolin.android.apps.transaction.PaymentMethod
import com.alnolin.android.apps.transaction.detail.ChangePaymentActivity
import com.alnolin.android.databinding.CheckoutPaymentCategoryLayoutBinding

/**
 * Declares no abstract members, so callers create it as an empty anonymous subclass, as
 * ChangePaymentActivity does.
 */
abstract class CategoryPaymentAdapter(val context: Context, val data: List<PaymentCategory>?) :
    RecyclerView.Adapter<CategoryPaymentAdapter.PaymentHolder>(){

    class PaymentHolder(val binding: CheckoutPaymentCategoryLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder {
        val binding = CheckoutPaymentCategoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        val item = data?.get(position)

        if (item?.list == null || item.list.isEmpty()) {
            holder.binding.checkoutPaymentCategoryHeader.visibility = View.GONE
        } else {

            holder.binding.checkoutPaymentCategoryHeader.visibility = View.VISIBLE
            holder.binding.checkoutPaymentCategoryHeaderText.text = "Pilih " + item.headerText
            holder.binding.textHeaderPayment.text = item.headerText

            // Tapping the header flips the nested recycler between GONE and VISIBLE, and that
            // expanded state lives only in the view's visibility.
            holder.binding.checkoutPaymentCategoryHeader.setOnClickListener {
                holder.binding.checkoutPaymentCategoryRecycler.visibility = if (holder.binding.checkoutPaymentCategoryRecycler.visibility == View.GONE) View.VISIBLE else View.GONE
            }

            holder.binding.checkoutPaymentCategoryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is off so the inner list moves with the outer list's scroll instead
            // of scrolling on its own.
            holder.binding.checkoutPaymentCategoryRecycler.isNestedScrollingEnabled = false
            // A new inner adapter is made on every bind, and its click handler casts context to
            // ChangePaymentActivity.
            holder.binding.checkoutPaymentCategoryRecycler.adapter = object : ListPaymentAdapter(context, item.list) {
                override fun onItemClick(paymentMethod: PaymentMethod?) {
                    (context as ChangePaymentActivity).initPayment(paymentMethod)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        if (data != null) {
            return data.size
        }
        return 0
    }
}
