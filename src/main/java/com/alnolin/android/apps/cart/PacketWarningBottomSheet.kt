/*
 * Shows a bottom sheet with confirm and change buttons. Callers register optional callbacks
 * through chained setters before showing it. Each button runs its callback, if one is set, and
 * then dismisses the sheet.
 */
package com.alnolin.android.apps.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.BottomSheetPacketWarningBinding

class PacketWarningBottomSheet: BaseBottomSheet() {
    private var _binding: BottomSheetPacketWarningBinding? = null
    private val binding get() = _binding
    private var confirmClickListener: (() -> Unit)? = null
    private var changeClickListener: (() -> Unit)? = null

    /**
     * Returns this sheet so the setters can be chained; if a listener is never set, its button
     * only dismisses the sheet.
     */
    fun setOnConfirmClickListener(listener: () -> Unit) = this.apply {
        confirmClickListener = listener
    }

    fun setOnChangeClickListener(listener: () -> Unit) = this.apply {
        changeClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetPacketWarningBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.btnConfirm?.setOnClickListener {
            confirmClickListener?.invoke()
            dismiss()
        }
        binding?.btnChange?.setOnClickListener {
            changeClickListener?.invoke()
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the binding does not outlive the view; binding
        // reads null until the next onCreateView.
        _binding = null
    }


}
