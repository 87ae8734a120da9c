/*
 * Shows an update prompt that Back cannot dismiss. The update button deletes the local database,
 * calls AppUtils.goToMarket and then closes the task's activities, while the later button just
 * finishes this screen and is shown only when the intent flag is false.
 */
package com.alnolin.android.apps.init

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alnolin.android.R
import com.alnolin.android.base.BaseActivity
import com.alnolin.android.databinding.ActivityUpdateBinding
import com.alnolin.android.tools.AppUtils

class UpdateActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdateBinding
    private var isCritical: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Pads the root by the system bar sizes so content stays clear of them under edge-to-edge,
        // and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val activity = this

        // Back navigation is disabled on this screen
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The enabled callback takes the back press, so the default finish never runs.
            override fun handleOnBackPressed() {
            }
        })

        this.isCritical = this.getIntentExtra("INDICATOR_UPDATE_OPTIONAL", Boolean::class.java)

        binding.btnUpdate.setOnClickListener {
            // The database is deleted before leaving, and finishAffinity runs last so the store
            // call still gets this activity.
            activity.deleteDatabase("com.alnolin.android.db")
            AppUtils.getInstance().goToMarket(activity.act())
            activity.finishAffinity()
        }
        // For example, an extra of true hides the later button, so updating is the only way on.
        if(isCritical){
            binding.btnLater.visibility = View.GONE
        } else {
            binding.btnLater.visibility = View.VISIBLE
            binding.btnLater.setOnClickListener {
                activity.finish()
            }
        }
    }
}
