/*
 * Turns a list of Product objects into grid cards for a RecyclerView. Each bind sizes the card by
 * layout mode, loads the image with Glide, and chooses a label, the prices and the buy controls.
 * It reads the product's cart quantity from the SQLite helper and writes it into the product.
 * After that, the buy, plus and minus taps change that quantity through updateQty, which clamps it
 * and swaps the Beli button with the quantity row. Subclasses get the taps through the open hooks,
 * which are called only after the card's views are updated.
 */
package com.alnolin.android.apps.product.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnolin.android.R
import com.alnolin.android.apps.product.objects.Product
import com.alnolin.android.databinding.ItemProductGridBinding
import com.alnolin.android.sqlite.SQLiteDatabaseHelper
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.StringUtils
import java.util.Locale

/**
 * The binding and quantity code cast context to Context, so it must not be null. A null data list
 * gives zero items. Only isShowButton == false hides the controls, so null acts like true.
 */
abstract class ProductGridAdapter(
    val context: Context?,
    val data: ArrayList<Product>?,
    var layoutMode: LayoutMode,
    val textButtonBeli: String?,
    val dbHelper: SQLiteDatabaseHelper?,
    val isShowButton: Boolean?
) : RecyclerView.Adapter<ProductGridAdapter.ProductGridHolder>() {

    /** Klik seluruh item. */
    open fun onItemClick(product: Product?) {}

    /** Klik tombol “Beli”. */
    open fun onBuyClick(product: Product?) {}

    /** Klik tombol +. */
    open fun onPlusClick(product: Product?) {}

    /** Klik tombol -. */
    open fun onMinusClick(product: Product?) {}


    /**
     * VERTICAL cards fill the parent's width. HORIZONTAL cards get a fixed width of 118 dp.
     */
    enum class LayoutMode {
        VERTICAL,
        HORIZONTAL
    }

    class ProductGridHolder(val binding: ItemProductGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductGridHolder {
        /**
         * attachToParent is false because RecyclerView adds the item view to the parent itself.
         */
        val binding = ItemProductGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductGridHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductGridHolder, position: Int) {
        // Dynamically set the layout parameters
        val layoutParams = holder.itemView.layoutParams

        // For example, HORIZONTAL at density 2.0 gives a width of 236 px.
        layoutParams.width =  when (layoutMode) {
            LayoutMode.VERTICAL -> ViewGroup.LayoutParams.MATCH_PARENT
            LayoutMode.HORIZONTAL -> dpToPx(118, context as Context)
        }

        // Assigning the params back asks the view to lay out again with the new width.
        holder.itemView.layoutParams = layoutParams

        // position comes from getItemCount, so it is in range whenever data is non-null.
        val product = data?.get(position)


        // Handle product image
        Glide.with(context as Context)
            .load(product?.imageV2)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.product_placeholder)
            .error(R.drawable.noimage)
            .into(holder.binding.ivContent)

        // Handle product logo
        val logoResource = product?.logoProductTypeResource
        // The GONE branch matters because holders are reused: a recycled card would otherwise keep
        // another product's logo.
        if (logoResource != null) {
            holder.binding.ivType.setImageResource(logoResource)
            holder.binding.ivType.visibility = View.VISIBLE
        } else {
            holder.binding.ivType.visibility = View.GONE
        }

        // Handle label
        if (product?.sortBySocialProof == true && product.productSold > 0) {
            // The best-seller label wins over promo. A promo product sorted by social proof with
            // at least one sale shows TERLARIS.
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = "TERLARIS"
            holder.binding.tvLabel.setTextColor(Color.parseColor("#165c1f"))
            holder.binding.tvLabel.setBackgroundResource(R.drawable.border_rounded_best_seller)
        } else if (product?.isPromo() == true) {
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = "PROMO"
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            holder.binding.tvLabel.setBackgroundResource(R.drawable.border_rounded_promo)
        } else {
            holder.binding.tvLabel.visibility = View.GONE
        }

        // Handle old price
        val oldPrice = product?.priceOld
        // The old price shows only when it is strictly above the current price. An equal or lower
        // old price leaves the text empty.
        if (product != null && oldPrice != null && product.price < oldPrice) {
            holder.binding.tvOldPrice.text = AppUtils.getInstance().currencyFormat(oldPrice)
            holder.binding.tvOldPrice.paintFlags = holder.binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.binding.tvOldPrice.text = ""
        }

        // Handle product advertisement
        holder.binding.ivAds.visibility = if (product?.isAds == true) View.VISIBLE else View.GONE

        // Handle product name
        holder.binding.tvTitle.text = product?.name

        // Handle product price
        var price = AppUtils.getInstance().currencyFormat(product?.price ?: 0.0)
        val unit = product?.satuan

        // With a unit of "BOX", the text becomes the formatted price followed by " / box".
        if (unit != null) {
            price = price + " / " + unit.lowercase(Locale.getDefault())
        }
        holder.binding.tvNewPrice.text = price

        // Handle product sold count
        val productSoldText = StringUtils.getInstance().formatProductSold(product?.productSold ?: 0)
        holder.binding.tvNote.text = productSoldText

        // Handle buy button text: a precursor's tap opens its detail, so without a custom text it
        // reads "Lihat Produk". Rows are recycled, so other rows get the layout's "Beli" back.
        if ((!textButtonBeli.isNullOrEmpty() && !textButtonBeli.isBlank()) || product?.isPrekursor == true ) {
            holder.binding.btnBuy.text = if (textButtonBeli.isNullOrBlank()) "Lihat Produk" else textButtonBeli
            holder.binding.btnBuy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            holder.binding.btnBuy.text = "Beli"
        }

        // A null id is looked up as "0", and a null helper gives 0. Storing the count in
        // product.quantity makes the plus and minus steps start from what is already in the cart.
        val qtyInCart = dbHelper?.getProductQuantityInCart(product?.id?.toString() ?: "0") ?: 0
        product?.quantity = qtyInCart
        holder.binding.tvQty.text = qtyInCart.toString()

        // Handle out-of-stock case
        if (product?.request == true) {
            // A product with request set counts as out of stock: the buy button and quantity row
            // hide and tvOos shows.
            holder.binding.btnBuy.visibility = View.GONE
            holder.binding.llQty.visibility = View.GONE
            holder.binding.tvOos.visibility = View.VISIBLE
        } else if (qtyInCart > 0) {
            // A product already in the cart shows its quantity row instead of the Beli button.
            holder.binding.tvOos.visibility = View.GONE
            holder.binding.btnRequest.visibility = View.GONE
            holder.binding.btnBuy.visibility = View.GONE
            holder.binding.llQty.visibility = View.VISIBLE
        } else {
            holder.binding.tvOos.visibility = View.GONE
            holder.binding.btnRequest.visibility = View.GONE
            holder.binding.llQty.visibility = View.GONE
            holder.binding.btnBuy.visibility = View.VISIBLE
        }

        holder.binding.clContent.setOnClickListener {
            onItemClick(product)
        }

        // This runs after the stock branch, so it overrides whatever that branch made visible.
        if (isShowButton == false) {
            holder.binding.tvOos.visibility = View.GONE
            holder.binding.btnRequest.visibility = View.GONE
            holder.binding.llQty.visibility = View.GONE
            holder.binding.btnBuy.visibility = View.GONE
        }


        // Handle buy button click
        holder.binding.btnBuy.setOnClickListener {
            // Check for prekursor or substitution
            if (product?.isPrekursor == true || product?.substitution == true) {
                // Precursor and substitution products never change quantity from this button. They
                // open the item instead, and onBuyClick is not called.
                onItemClick(product)
                return@setOnClickListener
            }

            // The first tap sets the quantity to one multiplyQty step, clamped to maxQty. For
            // example, a step of 6 with maxQty 4 gives 4. onBuyClick runs later, so it sees the
            // updated product.quantity.
            updateQty(product, holder.binding, product?.multiplyQty ?: 0, product?.maxQty ?: 1) // Update quantity
            holder.binding.tvQty.text = (product?.multiplyQty ?: 0).toString()

            // Show quantity layout and hide buy button
            holder.binding.llQty.visibility = View.VISIBLE
            holder.binding.btnBuy.visibility = View.GONE

            onBuyClick(product)
        }

        // Handle plus button click
        holder.binding.btnPlus.setOnClickListener {
            // The step is multiplyQty, or 1 when it is null. For example, quantity 2 with step 3
            // asks for 5, which updateQty then clamps to maxQty. A null quantity asks for 1.
            updateQty(
                product,
                holder.binding,
                product?.quantity?.plus(product.multiplyQty ?: 1) ?: 1,
                product?.maxQty ?: 1
            )
            onPlusClick(product)
        }

        // Handle minus button click
        holder.binding.btnMin.setOnClickListener {
            // For example, quantity 3 with step 3 gives 0, which hides the quantity row and brings
            // back Beli. Results below zero clamp to 0.
            updateQty(
                product,
                holder.binding,
                product?.quantity?.minus(product.multiplyQty ?: 1) ?: 1,
                product?.maxQty ?: 1
            )
            onMinusClick(product)
        }

    }



    // Reusable function to update the quantity
    private fun updateQty(product: Product?, binding: ItemProductGridBinding, quantity: Int, maxQty: Int) {
        // maxQty must be at least 0, because coerceIn throws when its range is empty.
        val newQty = quantity.coerceIn(0, maxQty)
        product?.quantity = newQty
        binding.tvQty.text = newQty.toString()

        // Update plus button color based on max quantity
        if (newQty == maxQty) {
            // At the cap, plus is greyed and disabled, so taps cannot go past maxQty.
            binding.btnPlus.setTextColor(ContextCompat.getColor(context as Context, R.color.colorPrimaryGrayDarkened))
            binding.btnPlus.isEnabled = false
        } else {
            // Below the cap, plus is re-enabled, because a recycled holder may still be disabled
            // from another product.
            binding.btnPlus.setTextColor(ContextCompat.getColor(context as Context, R.color.colorGreenNew))
            binding.btnPlus.isEnabled = true
        }

        // Manage visibility
        if (newQty <= 0) {
            // A quantity of zero puts the card back in its Beli state.
            binding.llQty.visibility = View.GONE
            binding.btnBuy.visibility = View.VISIBLE
        } else {
            binding.llQty.visibility = View.VISIBLE
            binding.btnBuy.visibility = View.GONE
        }
    }

    /**
     * The result is truncated toward zero. For example, 118 dp at density 1.5 gives 177 px, and 3
     * dp at density 1.5 gives 4.5, which becomes 4.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * A null list reports zero items, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int = data?.size ?: 0


}
