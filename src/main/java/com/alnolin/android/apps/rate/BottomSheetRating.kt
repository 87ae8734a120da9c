/*
 * Bottom sheet that asks the user to rate the app and offers two buttons. setupDialog inflates the
 * binding, shows the sheet expanded with the keyboard resizing the window, and wires both buttons.
 * Each button logs its own analytics event before navigating. onDestroyView drops the binding,
 * which is why it is read through a nullable getter and safe calls.
 */
package com.alnolin.android.apps.rate

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.alnolin.android.apps.home.MenuActivity
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.RatingBottomSheetBinding
import com.alnolin.android.tools.AppUtils

class BottomSheetRating : BaseBottomSheet() {
    private val binding get() = _binding
    private var _binding: RatingBottomSheetBinding? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        _binding = RatingBottomSheetBinding.inflate(LayoutInflater.from(context))
        setContentView(dialog, binding?.root)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setExpandedOnShow()
        // The analytics instance is stored in a field so both click listeners below can log
        // through it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context as Context)
        binding?.btnConfirm?.setOnClickListener {
            val bundle = Bundle()
            mFirebaseAnalytics?.logEvent("NPSButtonRating", bundle)

            val uri = "https://play.google.com/store/apps/details?id=com.alnolin.android&reviewId=0"

            val pointIntent = Intent(context, AlnoLinPointHomeActivity::class.java)
            val appStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // The two activities are launched in this order, so the store page comes up above the
            // point home screen. The host activity is then finished and the sheet dismissed.
            startActivity(pointIntent)
            startActivity(appStoreIntent)

            activity?.finish()
            dismiss()
        }
        binding?.btnNext?.setOnClickListener {
            val bundle = Bundle()
            mFirebaseAnalytics?.logEvent("NPSButtonLainKali", bundle)
            // Returns to the menu through AppUtils.clearStartActivity instead of finishing the
            // host activity directly as the confirm button does.
            AppUtils.getInstance().clearStartActivity(context, MenuActivity::class.java)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
