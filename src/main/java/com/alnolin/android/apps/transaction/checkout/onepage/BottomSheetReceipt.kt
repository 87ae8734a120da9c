/*
 * Shows a bottom sheet for receipt details: a received-from field and a doctor field, whose label
 * and input a flag shows or hides. setReceiptText stores the initial texts and the flag before the
 * sheet is shown. setupDialog reads them to pre-fill the fields and set visibility. The confirm
 * button then trims both fields, stores them back, reports them to the listener and dismisses the
 * sheet.
 */
package com.alnolin.android.apps.transaction.checkout.onepage

import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.CheckoutReceiptBottomSheetBinding

class BottomSheetReceipt : BaseBottomSheet() {

    private var _binding: CheckoutReceiptBottomSheetBinding? = null
    private val binding get() = _binding
    private var listener: OnReceiptConfirmedListener? = null
    private var receivedText: String? = null
    private var doctorText: String? = null
    /**
     * Defaults to false. Only setReceiptText changes it, and setupDialog reads it once while
     * building the views.
     */
    private var isShowDoctor = false

    interface OnReceiptConfirmedListener {
        fun onReceiptConfirmed(received: String?, doctor: String?)
    }

    fun setOnReceiptConfirmedListener(listener: OnReceiptConfirmedListener): BottomSheetReceipt {
        this.listener = listener
        return this
    }

    fun setReceiptText(received: String?, doctor: String?, isShowDoctor: Boolean?): BottomSheetReceipt {
        this.receivedText = received
        this.doctorText = doctor
        // A null flag becomes false, so the doctor row stays hidden unless true is passed.
        this.isShowDoctor = isShowDoctor ?: false
        return this
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        _binding = CheckoutReceiptBottomSheetBinding.inflate(LayoutInflater.from(context))

        setContentView(dialog, binding?.root)
        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setExpandedOnShow()

        val hintReceived: SpannableString = SpannableString("Telah diterima dari")
        // The span covers the whole string, from 0 to its length, so the entire hint renders in
        // italics.
        hintReceived.setSpan(StyleSpan(Typeface.ITALIC), 0, hintReceived.length, 0)
        binding?.etReceived?.hint = hintReceived

        val hintDoctor: SpannableString = SpannableString("Dokter (opsional)")
        hintDoctor.setSpan(StyleSpan(Typeface.ITALIC), 0, hintDoctor.length, 0)
        binding?.etDoctor?.hint = hintDoctor

        // Null texts are skipped, which leaves the field empty so its italic hint shows.
        receivedText?.let { binding?.etReceived?.setText(it) }
        doctorText?.let { binding?.etDoctor?.setText(it) }

        // GONE rather than INVISIBLE, so the hidden doctor label and field take no space in the
        // layout.
        if (isShowDoctor) {
            binding?.tvDoctor?.visibility = View.VISIBLE
            binding?.etDoctor?.visibility = View.VISIBLE
        } else {
            binding?.tvDoctor?.visibility = View.GONE
            binding?.etDoctor?.visibility = View.GONE
        }

        binding?.btnConfirm?.setOnClickListener {
            receivedText = binding?.etReceived?.text.toString().trim()
            // The doctor field is read even when hidden, so the listener still gets whatever it
            // holds, for example the pre-filled doctor text, trimmed.
            doctorText = binding?.etDoctor?.text.toString().trim()

            listener?.onReceiptConfirmed(receivedText, doctorText)

            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not kept alive. Later binding reads return null.
        _binding = null
    }
}
