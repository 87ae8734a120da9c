/*
 * Abstract RecyclerView adapter that shows a list of Address records as rows with name, address
 * text and phone. It forwards each row's edit and delete taps to subclass callbacks. A null list
 * is treated as empty.
 */
package com.alnolin.android.apps.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnolin.android.apps.account.model.Address
import com.alnolin.android.databinding.AddressProfileAdapterBinding

import java.util.ArrayList

abstract class AddressProfileAdapter(val context : Context, private val data : ArrayList<Address>?) : RecyclerView.Adapter<AddressProfileAdapter.AddressHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val inflate = AddressProfileAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressHolder(inflate)
    }

    override fun onBindViewHolder(holder: AddressHolder, position : Int) {
        // getItemCount reports 0 for a null list, so binding only runs with a position inside the
        // list.
        val item = data?.get(position)

        when{
            // An address without an id hides its delete button. Any id, even 0, shows it.
            item?.id == null -> holder.binding.btnDelete.visibility = View.GONE
            else -> holder.binding.btnDelete.visibility = View.VISIBLE
        }

        holder.run{
            binding.tvName.text = "${item?.name} ${item?.lastName}"
            binding.tvAddress.text = item?.addressString
            binding.tvPhone.text = item?.mobilePhone
            binding.btnEdit.setOnClickListener{ onEditClicked(item)}
            binding.btnDelete.setOnClickListener{ onDeleteClicked(item)}
        }
    }

    /**
     * Gives RecyclerView its row count, which bounds the positions passed to onBindViewHolder.
     */
    override fun getItemCount(): Int = when{
            data!=null -> data.size
            else -> 0
    }

    abstract fun onEditClicked(address: Address?)
    abstract fun onDeleteClicked(address: Address?)

    inner class AddressHolder (val binding : AddressProfileAdapterBinding) : RecyclerView.ViewHolder(binding.root)
}
