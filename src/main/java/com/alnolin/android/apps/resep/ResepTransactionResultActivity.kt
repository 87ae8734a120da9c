/*
 * Shows a fixed result screen after a prescription transaction, and its only behaviour is a back
 * button.
 */
package com.alnolin.android.apps.resep

import android.os.Bundle
import com.alnolin.android.base.BaseActivity
import com.alnolin.android.databinding.ResepTransactionResultActivityBinding
import com.alnolin.android.tools.DebugUtils

class ResepTransactionResultActivity : BaseActivity() {

    private lateinit var binding: ResepTransactionResultActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResepTransactionResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugUtils.getInstance().v("onCreate: ResepTransactionResultActivity")

        // This behaves exactly like the system back key.
        binding.btnBack.setOnClickListener { onBackPressed() }
    }
}
