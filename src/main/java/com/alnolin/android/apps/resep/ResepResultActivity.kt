/*
 * Confirms a submitted prescription by showing its id inside a message and, when configured,
 * replacing the upload wording with a stored text. Its button opens the transaction detail screen.
 * The prescription id extra is passed on there as the transaction code, together with a flag
 * marking that the detail was opened after an upload.
 */
package com.alnolin.android.apps.resep

import android.content.Intent
import android.os.Bundle
import com.alnolin.android.R
import com.alnolin.android.apps.transaction.detail.TransactionDetailResepActivity
import com.alnolin.android.base.BaseActivity
import com.alnolin.android.databinding.ResepResultActivityBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.DebugUtils

class ResepResultActivity : BaseActivity() {
    private lateinit var binding: ResepResultActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResepResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugUtils.getInstance().v("onCreate: ResepResultActivity")

        initToolbar(binding.appBarToolbar.toolbar, getString(R.string.resep_title), true)

        val resepId = intent.getStringExtra("INDICATOR_EXTRA_PRESCRIPTION_ID")
        // The resource text must contain the literal token [resepId], which is replaced by the id.
        // If the extra is missing, the view's text is set to null.
        binding.tvTimeText.text =
            resepId?.let { getString(R.string.resep_call).replace("[resepId]", it) }

        // The default layout wording is kept unless the config parameter passes the validity
        // check.
        if (AppUtils.getInstance().isConfigParamValid(
                getDbHelper(),
                "upload_recipe_confirm_text"
            )
        ) {
            binding.tvWordingUpload.text =
                getDbHelper().getConfigParam("upload_recipe_confirm_text")
        }

        binding.btnCheckStatus.setOnClickListener {
            val intent = Intent(this, TransactionDetailResepActivity::class.java)
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", resepId)
            intent.putExtra("INDICATOR_EXTRA_IS_FROM_UPLOAD_PRESCRIPTION", true)
            startActivity(intent)
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, so going back from the detail screen does not return to the upload
            // flow.
            finishAffinity()
        }
    }
}
