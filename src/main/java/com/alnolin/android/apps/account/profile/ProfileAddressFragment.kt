/*
 * Shows the user's addresses in a vertical list and forwards add, edit and delete clicks to the
 * hosting activity, which is cast to ProfileActivity. The view binding is created in onCreateView
 * and used in onViewCreated to set up the list and the add button. The host pushes new data
 * through updateList, which refills the same list object that was handed to the adapter and then
 * asks the adapter to redraw.
 */
package com.alnolin.android.apps.account.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.android.apps.account.adapter.AddressProfileAdapter
import com.alnolin.android.apps.account.model.Address
import com.alnolin.android.base.BaseFragment
import com.alnolin.android.databinding.ProfileAddressFragmentBinding
import java.util.Objects

class ProfileAddressFragment : BaseFragment() {
    //region FIELD
    private var _bFragment: ProfileAddressFragmentBinding? = null
    private val bFragment get() = _bFragment
    /**
     * This instance is given to the adapter in onViewCreated and the field is never reassigned;
     * updateList only clears and refills it.
     */
    private var addressList = arrayListOf<Address>()
    //endregion

    //region LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _bFragment = ProfileAddressFragmentBinding.inflate(inflater, container, false)
        return bFragment?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bFragment?.rvAddress?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        bFragment?.rvAddress?.isNestedScrollingEnabled = false

        // Each click callback needs the host to be a ProfileActivity; any other host throws
        // ClassCastException on the first click.
        bFragment?.rvAddress?.adapter = object : AddressProfileAdapter(requireContext(), addressList) {
            override fun onEditClicked(address: Address?) {
                (act() as ProfileActivity).editAddress(address)
            }

            override fun onDeleteClicked(address: Address?) {
                (act() as ProfileActivity).deleteAddress(Objects.requireNonNull<Address>(address))
            }
        }

        bFragment?.btnAddAddress?.setOnClickListener { (act() as ProfileActivity).addAddress() }
    }
    //endregion

    //region ACTION
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(addressList: ArrayList<Address>?) {
        // This works before the view exists: the list is filled now and the adapter built later
        // shows it, while the notify below does nothing because the binding or adapter is still
        // null. A null argument leaves the list empty.
        this.addressList.clear()
        if (addressList != null) this.addressList.addAll(addressList)
        bFragment?.rvAddress?.adapter?.notifyDataSetChanged()
    }
    //endregion
}
