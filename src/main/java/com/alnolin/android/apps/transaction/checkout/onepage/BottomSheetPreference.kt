/*
 * Shows a bottom sheet where the user picks one of two rows and returns the picked row's title to
 * the caller. The choice is kept as text in preferenceText, which a caller may pre-set through a
 * chained setter. Each row click copies that row's title into it, and itemSelectedColor repaints
 * both rows from it. Confirm passes the stored text to the listener and dismisses the sheet.
 */
package com.alnolin.android.apps.transaction.checkout.onepage

import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alnolin.android.R
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.CheckoutPreferenceBottomSheetBinding

class BottomSheetPreference : BaseBottomSheet() {

    private var _binding: CheckoutPreferenceBottomSheetBinding? = null
    private val binding get() = _binding
    private var listener: OnPreferenceConfirmedListener? = null
    /**
     * Compared against the delete row's title, ignoring case. Any other value, including null,
     * counts as the call-me row being chosen.
     */
    private var preferenceText: String? = null

    interface OnPreferenceConfirmedListener {
        fun onPreferenceConfirmed(preference: String?)
    }

    fun setOnPreferenceConfirmedListener(listener: OnPreferenceConfirmedListener): BottomSheetPreference {
        this.listener = listener
        return this
    }

    fun setPreferenceText(preference: String?): BottomSheetPreference {
        this.preferenceText = preference
        return this
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        _binding = CheckoutPreferenceBottomSheetBinding.inflate(LayoutInflater.from(context))

        setContentView(dialog, binding?.root)
        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setExpandedOnShow()

        // Runs once before any click, so the pre-set or default choice is already highlighted when
        // the sheet opens.
        itemSelectedColor()

        binding?.clCallMe?.setOnClickListener {
            // Stores the row's displayed title, so the value sent to the listener is whatever text
            // the layout shows for that row.
            preferenceText = binding?.tvCallMeTitle?.text.toString()
            itemSelectedColor()
        }
        binding?.clDeleteProduct?.setOnClickListener {
            preferenceText = binding?.tvDeleteTitle?.text.toString()
            itemSelectedColor()
        }

        binding?.btnConfirm?.setOnClickListener {
            // Sends preferenceText as stored. If no row was clicked and nothing was pre-set, the
            // listener receives null.
            listener?.onPreferenceConfirmed(preferenceText)
            dismiss()
        }
    }

    /**
     * Gives the chosen row the primary border and the other row the gray one. For example, a null
     * preferenceText fails the equals test, so the call-me row gets the primary border. It calls
     * requireContext, so it must only run while the sheet is attached.
     */
    fun itemSelectedColor() {
        if (preferenceText.equals(binding?.tvDeleteTitle?.text.toString(), true)) {
            binding?.clDeleteProduct?.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_primary_rounded)
            binding?.clCallMe?.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_primary_rounded_gray)
        } else {
            binding?.clCallMe?.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_primary_rounded)
            binding?.clDeleteProduct?.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_primary_rounded_gray)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed views are not kept alive after the sheet closes.
        _binding = null
    }
}
