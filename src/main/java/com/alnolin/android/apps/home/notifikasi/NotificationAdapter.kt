/*
 * Lists notifications in a RecyclerView, filling in each row's title, content and date and showing
 * a marker for unread items. Subclasses must implement onItemClicked, which receives the tapped
 * row's notification. A null list shows no rows.
 */
package com.alnolin.android.apps.home.notifikasi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.databinding.NotificationAdapterBinding
import java.util.ArrayList

abstract class NotificationAdapter(
    val context: Context,
    private val data: ArrayList<Notification?>?) : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>()
{
    inner class NotificationHolder(val binding: NotificationAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val binding = NotificationAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return NotificationHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        // When data is null, getItemCount returns 0, so bind is not called for that list.
        val item = data?.get(position)
        with(holder.binding) {
            tvTitle.text = item?.title
            tvContent.text = item?.content
            tvTime.text = item?.date

            // A null isRead counts as unread, so the marker stays visible.
            if (item?.isRead == true) vMark.visibility = View.GONE
            else vMark.visibility = View.VISIBLE
            // The listener is replaced on every bind, so a recycled holder reports its current
            // row's item and not an earlier one.
            clContent.setOnClickListener { onItemClicked(item) }
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Called when a row's content area is tapped; the argument can be null because list entries
     * are nullable.
     */
    abstract fun onItemClicked(notification: Notification?)

}
