/*
 * An EditText that treats any edit adding more than four characters at once as a paste and
 * rewrites the whole text. The watcher saves the text before each change, compares lengths
 * afterwards and passes large jumps to handlePaste. handlePaste keeps a valid email, appends
 * gmail.com to text that contains @ but is not valid, and otherwise strips the text down to a
 * phone number in 62 form. A flag stops the rewrite's own setText from triggering the watcher
 * again.
 */
package com.alnolin.android.tools

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatEditText

class SmartInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var isProcessing = false
    private var previousText = ""

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isProcessing) return

                val currentText = s?.toString().orEmpty()

                // Deteksi paste: jika teks bertambah lebih dari 4 karakter sekaligus
                if (currentText.length - previousText.length > 4) {
                    handlePaste(currentText)
                }
            }
        })
    }

    private fun handlePaste(pasted: String) {
        // Set before setText, because setText fires afterTextChanged again, which would otherwise
        // rewrite the result a second time.
        isProcessing = true

        val trimmed = pasted.trim()
        val result = when {
            trimmed.contains("@") -> {
                if (Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
                    trimmed // tetap sebagai email
                } else {
                    // email belum lengkap, lengkapi dengan domain
                    "$trimmed" + "gmail.com"
                }
            }
            else -> {
                // normalisasi nomor telepon
                normalizePhoneNumber(trimmed)
            }
        }

        // Set hasil kembali ke EditText
        setText(result)
        setSelection(result.length)

        isProcessing = false
    }

    private fun normalizePhoneNumber(input: String): String {
        // Menghilangkan semua selain angka dan tanda '+'
        val cleaned = input.replace(Regex("[^+\\d]"), "")

        return when {
            // Both +62 and a leading 0 become 62: "0812-345" is cleaned to "0812345" and returned
            // as "62812345".
            cleaned.startsWith("+62") -> "62" + cleaned.substring(3)
            cleaned.startsWith("0") -> "62" + cleaned.substring(1)
            else -> cleaned
        }
    }
}
