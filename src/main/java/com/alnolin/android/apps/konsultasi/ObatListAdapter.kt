/*
 * Lists Obat items in a RecyclerView, each row a checkbox labelled with item_name beside a qty and
 * unit_code label. With isTebusObat, rows start checked, taps record unchecked positions and reach
 * the subclass through onItemClick; otherwise the box graphic is removed and the name gets a
 * two-space prefix.
 */
package com.alnolin.android.apps.konsultasi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.databinding.ItemObatListBinding

abstract class ObatListAdapter(
    val context: Context,
    val data: ArrayList<Obat>?,
    private val isTebusObat: Boolean
) : RecyclerView.Adapter<ObatListAdapter.ObatHolder>() {
    /**
     * Positions the user unchecked; any other position shows as checked.
     */
    private val uncheckedPositions = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObatHolder {
        val binding = ItemObatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ObatHolder(binding)
    }

    override fun onBindViewHolder(holder: ObatHolder, position: Int) {
        val obat = data?.get(position)
        var prefix = ""

        if (isTebusObat) {
            holder.binding.checkObat.apply {
                // By the time the click listener runs, the CheckBox has already toggled itself, so
                // isChecked is the new state. For example, tapping a checked row 3 adds 3 to the
                // set and calls onItemClick(3, false).
                setOnClickListener {
                    if (holder.binding.checkObat.isChecked) uncheckedPositions.remove(position) else uncheckedPositions.add(position)
                    onItemClick(position, holder.binding.checkObat.isChecked)
                }
                // Every bind restores the box's recorded state, checked unless the user unchecked it. This
                // assignment does not fire the click listener, so onItemClick sees only user taps.
                isChecked = position !in uncheckedPositions
            }
        } else {
            holder.binding.checkObat.buttonDrawable = null
            prefix = "  "
        }

        holder.binding.checkObat.text = "$prefix${obat?.item_name}"

        holder.binding.textSatuan.text = "${obat?.qty} ${obat?.unit_code}"
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    abstract fun onItemClick(position: Int, checked: Boolean)

    inner class ObatHolder(val binding: ItemObatListBinding): RecyclerView.ViewHolder(binding.root)
}
