/*
 * Shows a warning screen for a searched item that cannot be served online. It reads the search
 * query from the launching intent and title-cases it. It then builds one styled message in which
 * the item name is bold and the middle line is bold and red, and puts that message in the warning
 * text view.
 */
package com.alnolin.android.apps.product.search

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.databinding.NarcoticActivitiyBinding

class NarcoticSearchActivity: ApiSupportedActivity()  {
    private lateinit var binding: NarcoticActivitiyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NarcoticActivitiyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(binding.appBarLayout.toolbar, "Tidak Ditemukan", true)
        // orEmpty turns an absent extra into a plain string, so the casing and span code below
        // never deals with null.
        val searchQuery: String = intent.getStringExtra("searchQuery").orEmpty()

        // Lowercases everything, then uppercases the first character of each space-separated word,
        // so "PARACETAMOL forte" becomes "Paracetamol Forte"; runs of spaces give empty words that
        // stay empty.
        val capitalizedText: String = searchQuery.lowercase()
            .split(" ")
            .joinToString(" ") { it.replaceFirstChar { char -> char.uppercaseChar() } }

        val builder = SpannableStringBuilder().apply {

            val txt = SpannableString(capitalizedText)
            // Each span covers its piece's full length with exclusive ends, so plain text appended
            // afterwards does not pick up the styling.
            txt.setSpan(StyleSpan(Typeface.BOLD), 0, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(txt)
            append(" merupakan golongan obat - obatan yang\n")

            val btxt = "dilarang peredarannya secara online menurut UU\n"
            val btxtSpl = SpannableString(btxt)
            btxtSpl.setSpan(StyleSpan(Typeface.BOLD), 0, btxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            btxtSpl.setSpan(ForegroundColorSpan(Color.RED), 0, btxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            append(btxtSpl)

            append("sehingga tidak dapat dilayani di AlnoLin.")
        }

        binding.tvWarning.text = builder
    }
}
