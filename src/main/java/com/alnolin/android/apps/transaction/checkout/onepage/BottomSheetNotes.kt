/*
 * Shows a bottom sheet with two text fields, one for an apotek note and one for a driver note, and
 * hands both back to the caller. The caller stores a listener and any earlier notes through
 * chained setters before showing it. setupDialog then inflates the layout, sets italic hints,
 * pre-fills the fields from the stored notes and wires the confirm button. On confirm, the trimmed
 * field texts replace the stored notes, go to the listener, and the sheet dismisses itself.
 */
package com.alnolin.android.apps.transaction.checkout.onepage

import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.WindowManager
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.CheckoutNotesBottomSheetBinding

class BottomSheetNotes : BaseBottomSheet() {

    /**
     * Holds the view binding only between setupDialog and onDestroyView, so every access through
     * binding is null-safe and does nothing once the view is gone.
     */
    private var _binding: CheckoutNotesBottomSheetBinding? = null
    private val binding get() = _binding
    private var listener: OnNoteConfirmedListener? = null
    /**
     * Set before showing to pre-fill the field, and replaced by the trimmed field text on confirm.
     */
    private var noteApotek: String? = null
    private var noteDriver: String? = null

    interface OnNoteConfirmedListener {
        fun onNoteConfirmed(noteApotek: String?, noteDriver: String?)
    }

    /**
     * Returns this so the setters can be chained. If no listener is set, confirm only dismisses
     * the sheet.
     */
    fun setOnNoteConfirmedListener(listener: OnNoteConfirmedListener): BottomSheetNotes {
        this.listener = listener
        return this
    }

    fun setNoteApotek(note: String?): BottomSheetNotes {
        this.noteApotek = note
        return this
    }

    fun setNoteDriver(note: String?): BottomSheetNotes {
        this.noteDriver = note
        return this
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The layout is inflated here rather than in onCreateView, so the binding exists only
        // after the dialog has been set up.
        _binding = CheckoutNotesBottomSheetBinding.inflate(LayoutInflater.from(context))

        setContentView(dialog, binding?.root)
        // Resize mode shrinks the window above the soft keyboard, so the fields and the confirm
        // button stay reachable while typing.
        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setExpandedOnShow()

        val notesApotek: SpannableString = SpannableString("Catatan yang dicantumkan akan diterima oleh pihak apotek.")
        // The span runs from index 0 to the full length, so the whole hint is italic.
        notesApotek.setSpan(StyleSpan(Typeface.ITALIC), 0, notesApotek.length, 0)
        binding?.etApotekNote?.hint = notesApotek

        val notesKurir: SpannableString = SpannableString("Contoh: Jl. K24 no. 24 Gedung AlnoLin")
        notesKurir.setSpan(StyleSpan(Typeface.ITALIC), 0, notesKurir.length, 0)
        binding?.etDriverNote?.hint = notesKurir

        // Only non-null notes are written, so a null note leaves the field empty and the hint
        // shows.
        noteApotek?.let { binding?.etApotekNote?.setText(it) }
        noteDriver?.let { binding?.etDriverNote?.setText(it) }

        binding?.btnConfirm?.setOnClickListener {
            // Trimming means a note made only of spaces reaches the listener as an empty string.
            noteApotek = binding?.etApotekNote?.text.toString().trim()
            noteDriver = binding?.etDriverNote?.text.toString().trim()

            listener?.onNoteConfirmed(noteApotek, noteDriver)

            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        activity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not kept alive. Later binding reads return null.
        _binding = null
    }

}
