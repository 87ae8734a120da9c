package com.alnolin.android.apps.transaction.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alnolin.android.R
import com.alnolin.android.apps.transaction.model.CartOksoft
import com.alnolin.android.databinding.ItemOrderListProductBinding
import com.alnolin.android.tools.AppUtils

abstract class OrderListProductAdapter(val context: Context, val data: ArrayList<CartOksoft>?) :
    RecyclerView.Adapter<OrderListProductAdapter.ProductHolder>() {

    class ProductHolder(val binding: ItemOrderListProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = ItemOrderListProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {

        val cartOksoft = data?.get(position)

        Glide
            .with(context)
            .load(cartOksoft?.imageV2)
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder)
            .into(holder.binding.ivItemProduct)

        holder.binding.tvItemTitle.text = cartOksoft?.name

        // The old price is hidden when it is null, empty or exactly "0", while a value such as
        // "0.00" still passes and is shown struck through. Both branches set visibility because
        // recycled holders keep the state of the previous row.
        if (cartOksoft?.oldPrice.isNullOrEmpty() || cartOksoft?.oldPrice.equals("0")){
            holder.binding.tvItemPriceOld.visibility = View.GONE
        } else {
            holder.binding.tvItemPriceOld.text = cartOksoft?.oldPrice?.toDoubleOrNull()
                ?.let { AppUtils.getInstance().currencyFormat(it) }
            holder.binding.tvItemPriceOld.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.binding.tvItemPriceOld.visibility = View.VISIBLE
        }

        holder.binding.tvItemPriceNew.text = cartOksoft?.price?.toDoubleOrNull()
            ?.let { AppUtils.getInstance().currencyFormat(it) }

        // Null fields are printed as text, for example qty "2" and satuan "box" give "x 2 (box)",
        // while a missing unit gives "x 2 (null)".
        holder.binding.tvItemQty.text = "x ${cartOksoft?.qty} (${cartOksoft?.satuan})"

        // The subtotal is qty times price, so "3" and "1500" give 4500.0 before currency
        // formatting. It is null, and the text is cleared, if either string is missing or not
        // numeric.
        val subTotal = cartOksoft?.qty?.toDoubleOrNull()
            ?.let { qty -> cartOksoft.price?.toDoubleOrNull()?.times(qty) }
        holder.binding.tvItemSubTotal.text = subTotal?.let { AppUtils.getInstance().currencyFormat(it) }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

}
