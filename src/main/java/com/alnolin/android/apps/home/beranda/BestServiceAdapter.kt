/*
 * Shows BestService entries as RecyclerView rows, each with an image and a label. The image URL is
 * a fixed folder path followed by the entry's image name. Tapping a row passes the entry's id and
 * url to onItemClick, which subclasses implement.
 */
package com.alnolin.android.apps.home.beranda

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnolin.android.R
import com.alnolin.android.databinding.ItemBestServiceBinding

import java.util.ArrayList

abstract class BestServiceAdapter(val data: ArrayList<BestService>?): RecyclerView.Adapter<BestServiceAdapter.BestServiceHolder>() {

    /**
     * id is never null here, because the caller substitutes a fallback for a missing one.
     */
    abstract fun onItemClick(id: String, url: String?)

    class BestServiceHolder(val binding: ItemBestServiceBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BestServiceHolder {
        val binding = ItemBestServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BestServiceHolder(binding)
    }

    override fun onBindViewHolder(holder: BestServiceHolder, position: Int) {
        val service = data?.get(position)
        val binding = holder.binding
        // The image name is appended directly, so image "a.png" loads from this folder plus
        // "a.png".
        val path = "https://images.example/images/menuLayananTerbaik/"
        // Glide.with(view) ties the request to the lifecycle of the screen hosting the row, and
        // the failure image is noimage.
        Glide.with(holder.itemView)
                .load("$path${service?.image}")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.noimage)
                .into(binding.ivContent)
        binding.tvContent.text = service?.label
        binding.clContent.setOnClickListener {
            // A missing id is sent as "0" to satisfy the non-null parameter, while url is passed
            // through even when null.
            onItemClick(service?.id ?: "0", service?.url)
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return data?.size ?: 0
    }
}
