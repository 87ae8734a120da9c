/*
 * Shows a prescription image passed by URI in the launching intent and lets the user confirm or
 * cancel it. onCreate reads the URI extra and loads it with Glide into the image view. The screen
 * closes if the extra is absent or if reading or loading throws. OK returns the same intent it
 * received with RESULT_OK, so the caller gets the URI back, while cancel returns RESULT_CANCELED
 * with no data.
 */
package com.alnolin.android.apps.resep

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnolin.android.base.BaseDialog
import com.alnolin.android.databinding.ResepDisplayDialogBinding
import com.alnolin.android.tools.DebugUtils

class ResepDisplayDialog : BaseDialog() {
    private lateinit var binding: ResepDisplayDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResepDisplayDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            DebugUtils.getInstance().v("onCreate: ResepDisplayDialog")
            if (!intent.hasExtra("INDICATOR_EXTRA_PRESCRIPTION_URI")) {
                DebugUtils.getInstance().v(TAG, "onCreate: bitmap is not presented")
                finish()
                return
            }

            // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
            // overload with a safe cast, so an extra that is not a Uri becomes null instead of
            // throwing.
            val imageUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "INDICATOR_EXTRA_PRESCRIPTION_URI",
                    Uri::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("INDICATOR_EXTRA_PRESCRIPTION_URI") as? Uri
            }

            Glide.with(act()).load(imageUri).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.resepDisplayImage)
        } catch (e: Exception) {
            DebugUtils.getInstance().v(TAG, "onCreate exception: " + e.message)
            finish()
        }

        binding.resepDisplayOk.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.resepDisplayCancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
