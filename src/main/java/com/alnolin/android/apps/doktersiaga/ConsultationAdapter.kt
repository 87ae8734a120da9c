/*
 * Shows cart items as checkable rows in a RecyclerView, each with a product image, name, price,
 * quantity with unit and subtotal. Subclasses implement onItemClick, which gets the row position
 * and the checkbox state after every tap. Each image is loaded with Glide from one of two base
 * URLs, chosen per item.
 */
package com.alnolin.android.apps.doktersiaga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnolin.android.R
import com.alnolin.android.apps.cart.Cart
import com.alnolin.android.databinding.ItemConsultationBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.LinkUtil

import java.util.ArrayList

/**
 * data may be null, and getItemCount treats that as an empty list.
 */
abstract class ConsultationAdapter(val context: Context, val data: ArrayList<Cart>?): RecyclerView.Adapter<ConsultationAdapter.CartHolder>() {

    /**
     * Called on every checkbox tap with the position captured at bind time and the checkbox's new
     * checked state.
     */
    abstract fun onItemClick(position: Int, checked: Boolean)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartHolder {
        val binding = ItemConsultationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartHolder(binding)
    }

    override fun onBindViewHolder(holder: CartHolder, position: Int) {
        val cart = data?.get(position)
        val linkImage = if (cart != null) {
            // A product id with the "BING_" prefix or the isBingkisan flag picks the bingkisan
            // image host. For example, productId "BING_7" uses imageBingkisanBaseUrl + image, and
            // any other item uses the product base URL, which needs a context.
            if ((cart.productId?.startsWith("BING_") == true) || cart.isBingkisan) {
                LinkUtil.getInstance().imageBingkisanBaseUrl + cart.image
            } else {
                LinkUtil.getInstance().getImageProductBaseUrl(context) + cart.image
            }
        } else {
            LinkUtil.getInstance().getImageProductBaseUrl(context) + cart?.image
        }
        // Loads are cached on disk in both original and transformed form; the placeholder shows
        // while loading and noimage on failure.
        Glide.with(context)
                .load(linkImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.noimage)
                .into(holder.binding.ivContent)
        holder.binding.tvTitle.text = cart?.productName
        holder.binding.tvPrice.text = cart?.productPrice?.let { AppUtils.getInstance().currencyFormat(it) }
        // Quantity and unit are joined by a space, so quantity 2 with satuan "box" shows "2 box".
        holder.binding.tvQty.text = "${cart?.quantity} ${cart?.satuan}"
        holder.binding.tvSubTotal.text = cart?.subtotal?.let { AppUtils.getInstance().currencyFormat(it) }
        holder.binding.cbContent.setOnClickListener {
            onCheckedItem(holder.binding.cbContent, position)
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return data?.size ?: 0
    }

    inner class CartHolder(val binding: ItemConsultationBinding): RecyclerView.ViewHolder(binding.root)

    private fun onCheckedItem(cbContent: AppCompatCheckBox, position: Int) {
        cbContent.isChecked = cbContent.isChecked
        /**
         * CompoundButton toggles itself before calling its click listener, so isChecked here is
         * already the post-tap state.
         */
        onItemClick(position, cbContent.isChecked)
    }
}
