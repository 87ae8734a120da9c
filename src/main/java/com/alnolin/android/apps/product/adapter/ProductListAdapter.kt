/*
 * Shows products as RecyclerView rows, each with an image, name, optional struck-through old
 * price, current price, quantity line and subtotal. Rows come from an optional list that is only
 * read here, and a null list yields zero rows. Each bound row sends its product to the optional
 * click callback.
 */
package com.alnolin.android.apps.product.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alnolin.android.R
import com.alnolin.android.apps.product.objects.Product
import com.alnolin.android.databinding.ItemProductListBinding
import com.alnolin.android.tools.AppUtils

class ProductListAdapter(
    private val context: Context,
    private val data: ArrayList<Product>? = null,
    private val onItemClick: ((Product) -> Unit)? = null,
) :
    RecyclerView.Adapter<ProductListAdapter.ProductHolder>() {
    class ProductHolder(val binding: ItemProductListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding =
            ItemProductListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHolder(binding)
    }

    override fun getItemCount(): Int = data?.size ?: 0


    override fun onBindViewHolder(holder: ProductHolder, position: Int) = with(holder.binding) {
        // A missing list or an out-of-range position clears the row and shows the placeholder
        // image, so a recycled view does not keep showing the last product.
        val item = data?.getOrNull(position) ?: run {
            // tampilkan placeholder kosong jika data tidak tersedia
            holder.binding.tvItemTitle.text = ""
            holder.binding.ivItemProduct.setImageResource(R.drawable.product_placeholder)
            holder.binding.tvItemPriceOld.visibility = View.GONE
            holder.binding.tvItemPriceNew.text = ""
            holder.binding.tvItemQty.text = ""
            holder.binding.tvItemSubTotal.text = ""
            return@with
        }
        Glide.with(context).load(item.imageV2).placeholder(R.drawable.product_placeholder)
            .error(R.drawable.product_placeholder).into(ivItemProduct)

        tvItemTitle.text = item.name ?: ""

        // The old price appears only when it is above zero. A null or zero value hides the view.
        val oldPrice = item.priceOld ?: 0.0
        if (oldPrice > 0.0) {
            tvItemPriceOld.text = AppUtils.getInstance().currencyFormat(oldPrice)
            tvItemPriceOld.paintFlags = tvItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvItemPriceOld.visibility = View.VISIBLE
        } else tvItemPriceOld.visibility = View.GONE

        tvItemPriceNew.text =
            item.price?.let { AppUtils.getInstance().currencyFormat(it) } ?: ""

        val qty = item.quantity.toString()
        val satuan = (item.satuan ?: "")
        // For example, quantity 3 with satuan "pcs" shows "x 3 (pcs)". A null satuan shows "x 3
        // ()".
        tvItemQty.text = "x $qty ($satuan)"

        // A null price counts as 0.0. For example, a price of 2500.0 times quantity 4 gives
        // 10000.0 before currency formatting.
        val subTotal = (item.price ?: 0.0) * item.quantity
        tvItemSubTotal.text = AppUtils.getInstance().currencyFormat(subTotal)

        // The listener is replaced on every bind, so a recycled row reports the product it
        // currently shows.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }
}
