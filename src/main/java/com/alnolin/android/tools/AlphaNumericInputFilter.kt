/*
 * Input filter that accepts typed or pasted text only when it has nothing but letters, digits and
 * space characters.
 */
package com.alnolin.android.tools

import android.text.InputFilter
import android.text.Spanned

class AlphaNumericInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): String? {
        for (i in start until end) {
            if (source != null && !Character.isLetterOrDigit(source[i]) && !Character.isSpaceChar(
                    source[i]
                )
            ) {
                // One disallowed character discards the whole inserted range, so pasting "ab-c"
                // inserts nothing; returning null below keeps the input unchanged.
                return ""
            }
        }
        return null
    }
}
