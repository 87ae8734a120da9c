/*
 * Shows a list of product ratings, which may be null, in a RecyclerView. onCreateViewHolder
 * inflates one item binding per row. onBindViewHolder copies the rating at that position into the
 * holder's views. getItemCount reports zero for a null list, so no row is ever bound in that case.
 */
package com.alnolin.android.apps.product.productrating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnolin.android.apps.product.model.ProductRating
import com.alnolin.android.databinding.ItemProductRatingBinding
import com.alnolin.android.tools.AppUtils

abstract class ProductRatingAdapter(val context: Context, val data: List<ProductRating>?) :
    RecyclerView.Adapter<ProductRatingAdapter.RatingHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProductRatingBinding.inflate(inflater, parent, false)
        return RatingHolder(binding)
    }

    override fun onBindViewHolder(holder: RatingHolder, position: Int) {
        val productRating: ProductRating? = data?.get(position)
        holder.binding.tvName.text = productRating?.user_name
        val date: String? = productRating?.date
        // The raw date string goes through AppUtils and is rendered as day, short month, year,
        // then hours and minutes.
        val formattedDate: String = AppUtils.getInstance().displayDate(date, "d MMM yyyy  HH:mm")
        holder.binding.tvDate.text = formattedDate
        holder.binding.tvTitle.text = productRating?.judul
        holder.binding.tvDescription.text = productRating?.deskripsi
        // helpfull is held as text, so a missing or non-numeric value counts as 0 and hides the
        // line, while "3" gives 3 and shows the count sentence.
        val helpfull =  productRating?.helpfull?.toIntOrNull() ?: 0
        if(helpfull > 0) {
            holder.binding.tvLike.text = "Ulasan ini berguna bagi ${productRating?.helpfull} orang"
            holder.binding.tvLike.visibility = View.VISIBLE
        } else {
            // Set explicitly because holders are recycled and may still be visible from an earlier
            // row.
            holder.binding.tvLike.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    class RatingHolder(val binding: ItemProductRatingBinding) : RecyclerView.ViewHolder(binding.root)
}
