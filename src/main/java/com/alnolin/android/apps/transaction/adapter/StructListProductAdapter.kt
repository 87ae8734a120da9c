/*
 * Binds the same CartOksoft list into compact receipt rows showing quantity, unit, name and line
 * total, without images or unit prices. ProductHolder is an inner class, so every holder keeps a
 * reference to its adapter. A null list gives zero rows.
 */
package com.alnolin.android.apps.transaction.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.apps.transaction.model.CartOksoft
import com.alnolin.android.databinding.ItemStructListProductBinding
import com.alnolin.android.tools.AppUtils

abstract class StructListProductAdapter(val context: Context, val data: ArrayList<CartOksoft>?) :
    RecyclerView.Adapter<StructListProductAdapter.ProductHolder>() {

    inner class ProductHolder(val binding: ItemStructListProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = ItemStructListProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {

        val cartOksoft = data?.get(position)

        // Quantity and unit are shown as the raw strings, without parsing.
        holder.binding.tvStructQty.text = cartOksoft?.qty
        holder.binding.tvStructUnit.text = cartOksoft?.satuan
        holder.binding.tvStructName.text = cartOksoft?.name

        // The line total is qty times price as doubles, so "2" and "12500" give 25000.0. If either
        // is null or not numeric, the nominal text is cleared.
        val subTotal = cartOksoft?.qty?.toDoubleOrNull()
            ?.let { qty -> cartOksoft.price?.toDoubleOrNull()?.times(qty) }
        holder.binding.tvStructNominal.text = subTotal?.let { AppUtils.getInstance().currencyFormat(it) }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

}
