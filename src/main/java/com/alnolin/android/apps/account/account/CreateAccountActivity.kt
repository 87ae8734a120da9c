/*
 * Finishes setting up a member account from a verification code passed in the launching intent.
 * Opening the screen clears the stored login and verifies the code, and the returned Otp pre-fills
 * the email field. Valid input then creates the account. After that the code is revoked and the
 * profile is fetched, and the profile is saved as the new login before the menu opens with the
 * task cleared. Every request goes through ApiSupportedActivity's index-based getCall and callback
 * dispatch.
 */
package com.alnolin.android.apps.account.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.JsonObject
import com.alnolin.android.R
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.account.model.Account
import com.alnolin.android.apps.account.model.Otp
import com.alnolin.android.apps.home.MenuActivity
import com.alnolin.android.databinding.ActivityCreateAccountBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.LayoutUtils
import com.alnolin.android.tools.MessageHelper
import retrofit2.Call
import retrofit2.Response

class CreateAccountActivity : ApiSupportedActivity() {

    private lateinit var binding: ActivityCreateAccountBinding

    /**
     * Assigned only when verification succeeds. The create and profile calls read it, so they must
     * run after that, because reading an unset lateinit throws.
     */
    private lateinit var otp: Otp
    private var code: String? = null

    /**
     * These indices tie each request in getCall to its branch in the success and failure
     * callbacks, so every value must stay unique.
     */
    companion object {
        const val INDICATOR_CALL_VERIFY_OTP = 1
        const val INDICATOR_CALL_REVOKE_OTP = 2
        const val INDICATOR_CALL_CREATE_ACCOUNT = 3
        const val INDICATOR_CALL_GET_PROFILE = 4

        const val INDICATOR_EXTRA_CODE = "INDICATOR_EXTRA_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Pads the root view by the system bar insets so that edge-to-edge content does not sit
        // under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initToolbar(binding.appBarLayout.toolbar, null, true)

        code = intent.getStringExtra(INDICATOR_EXTRA_CODE)
        // This runs before the code check, so the stored login is removed even when the screen
        // closes at once.
        getDbHelper().removeLogin(this)

        // A missing, empty or whitespace-only code closes the screen before any request is made.
        if (code == null || code!!.isEmpty() || code!!.isBlank()) {
            LayoutUtils.getInstance().customToast(this, "Kode tidak ditemukan")
            finish()
            return
        }

        initView()
        initData()
    }

    private fun initData() {
        // The loading indicator stays up until a callback dismisses it.
        showLoading()
        initApiCall(INDICATOR_CALL_VERIFY_OTP)
    }

    private fun initView() {
        binding.btnOk.setOnClickListener {
            sendData()
        }
    }

    private fun sendData() {
        if (binding.etEmail.text.toString().isBlank()) {
            LayoutUtils.getInstance().customToast(this, "Email tidak boleh kosong")
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()) {
            LayoutUtils.getInstance().customToast(this, "Email tidak valid")
            return
        }
        if (binding.etPassword.text.toString().isBlank()) {
            LayoutUtils.getInstance().customToast(this, "Password tidak boleh kosong")
            return
        }

        showLoading()
        initApiCall(INDICATOR_CALL_CREATE_ACCOUNT)
    }

    /**
     * Verify and revoke send the same code and differ only in the second argument, null or true.
     * When the Otp has no userId, 0 is sent instead.
     */
    override fun getCall(callIndex: Int): Call<JsonObject?> {
        if (callIndex == INDICATOR_CALL_VERIFY_OTP) {
            return getApiService().verifyCodeMember(code, null)
        }
        if (callIndex == INDICATOR_CALL_REVOKE_OTP) {
            return getApiService().verifyCodeMember(code, true)
        }
        if (callIndex == INDICATOR_CALL_CREATE_ACCOUNT) {
            return getApiService().createAccount(otp.userId ?: 0, binding.etEmail.text.toString(), binding.etPassword.text.toString())
        }
        if (callIndex == INDICATOR_CALL_GET_PROFILE) {
            return getApiService().profil(otp.userId ?: 0)
        }
        return super.getCall(callIndex)
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject?>?) {
        if (callIndex == INDICATOR_CALL_VERIFY_OTP) {
            dismissLoading()
            val gson = AppUtils.getInstance().gsonFormatter()
            // The Otp is parsed from the "data" member of the response body.
            otp = gson.fromJson(response?.body()?.get("data"), Otp::class.java)

            binding.etEmail.setText(otp.username)
        }
        else if (callIndex == INDICATOR_CALL_CREATE_ACCOUNT) {
            // No branch here handles the revoke result, so it goes to the superclass callbacks.
            // The loading indicator stays up until the profile call answers.
            initApiCall(INDICATOR_CALL_REVOKE_OTP)
            initApiCall(INDICATOR_CALL_GET_PROFILE)
        }
        else if (callIndex == INDICATOR_CALL_GET_PROFILE) {
            dismissLoading()

            val gson = AppUtils.getInstance().gsonFormatter()
            // The profile data is read first, then userId, username and password are overwritten
            // with the Otp id and the values typed on this screen.
            val account = gson.fromJson(response?.body()?.get("data"), Account::class.java).apply { userId = otp.userId; username = binding.etEmail.text.toString(); password = binding.etPassword.text.toString() }
            getDbHelper().setLogin(account)

            LayoutUtils.getInstance().customToast(this, "Akun Anda berhasil dibuat.")
            startActivity(Intent(this@CreateAccountActivity, MenuActivity::class.java))
            // Clears every activity in this task, so Back from the menu cannot return to this
            // screen.
            finishAffinity()
        }
        else {
            super.doOnApiCallSuccess(callIndex, response)
        }
    }

    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        // Without a verified Otp nothing can continue, so the non-dismissable dialog closes the
        // screen on OK.
        if (callIndex == INDICATOR_CALL_VERIFY_OTP) {
            dismissLoading()
            MessageHelper(this)
                .setMessage(message)
                .setDismissable(false)
                .setOkButton("OK", object : MessageHelper.OnClickOkListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        finish()
                    }
                })
                .show()
        }
        else if (callIndex == INDICATOR_CALL_CREATE_ACCOUNT) {
            // The screen stays open after this dialog so the user can correct the input and submit
            // again.
            dismissLoading()
            MessageHelper(this)
                .setMessage(message)
                .setDismissable(false)
                .setOkButton("OK")
                .show()
        }
        else if (callIndex == INDICATOR_CALL_GET_PROFILE) {
            // By this point the account already exists, so the message asks the user to log in
            // again and the screen closes.
            dismissLoading()
            MessageHelper(this)
                .setMessage("Akun Anda berhasil diubah. Silahkan login kembali")
                .setDismissable(false)
                .setOkButton("OK", object : MessageHelper.OnClickOkListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        finish()
                    }
                })
                .show()
        }
        else {
            super.doOnApiCallFail(callIndex, message)
        }
    }
}
