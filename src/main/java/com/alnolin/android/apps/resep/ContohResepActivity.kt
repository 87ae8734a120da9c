package com.alnolin.android.apps.resep

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.cart.CheckoutCarts
import com.alnolin.android.apps.doktersiaga.DoktersiagaKonsulActivity
import com.alnolin.android.databinding.ContohResepActivityBinding
import com.alnolin.android.tools.DataUtils
import com.alnolin.android.tools.DebugUtils

import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Response

class ContohResepActivity : ApiSupportedActivity() {

    private lateinit var binding: ContohResepActivityBinding

    private var checkoutCarts : CheckoutCarts? = null
    /**
     * Holds the exclusion text from the response; it is replaced only by a non-blank value and
     * forwarded only when non-blank.
     */
    private var productCannotDokterSiaga = ""
    private var isContraception = false
    private var isFromHomePage = false
    private var dokterSiagaKonsulActive = false
    private var dokterSiagaNeedFilePendukung = false
    /**
     * Defaults to true, the same as the intent default below, and is passed on unchanged to the
     * upload screen.
     */
    private var isNeedOCR = true

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Call index shared by the click handler, getCall and doOnApiCallSuccess to recognise the
     * minimum-requirements request.
     */
    private val INDICATOR_CALL_GET_MINIMUM_PAYMENT = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContohResepActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugUtils.getInstance().v("onCreate: ContohResep")

        isContraception = intent.getBooleanExtra("INDICATOR_EXTRA_IS_CONTRACEPTION", false)
        isFromHomePage = intent.getBooleanExtra("INDICATOR_EXTRA_PRESCRIPTION_FROM", false)
        isNeedOCR = intent.getBooleanExtra("INDICATOR_EXTRA_IS_NEED_OCR", true)
        DebugUtils.getInstance().v("unggah resep from: $isFromHomePage")

        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // untyped one. Either way the cart stays null if the extra is absent.
        if (Build.VERSION.SDK_INT >= 33) {
            checkoutCarts = intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART", CheckoutCarts::class.java)
        } else {
            @Suppress("DEPRECATION") checkoutCarts = intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART")
        }

        initToolbar(binding.appBarToolbar.toolbar, "Unggah Resep", true)

        // Either flag hides consultation, leaving the upload button as the only way forward.
        if (isFromHomePage || isContraception) {
            binding.btnConsultation.visibility = View.GONE
        }

        binding.btnUploadPrescription.setOnClickListener {
            val bundle = Bundle()
            // The analytics instance is fetched only on click, so the field stays null until one
            // of the button paths runs.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ContohResepActivity)
            mFirebaseAnalytics?.logEvent("upload_resep", bundle)

            val nextIntent = Intent(this@ContohResepActivity, PrescriptionActivity::class.java)
            nextIntent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_FROM", isFromHomePage)
            nextIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts)
            nextIntent.putExtra("INDICATOR_EXTRA_IS_NEED_OCR", isNeedOCR)

            startActivity(nextIntent)
            finish()
        }

        binding.btnConsultation.setOnClickListener {
            initApiCall(INDICATOR_CALL_GET_MINIMUM_PAYMENT)
        }
    }

    override fun getCall(callIndex: Int): Call<JsonObject> {
        // Builds two pipe-separated id lists from the local cart. productId holds regular products
        // only, while item holds every product, with bingkisan ones carrying the BING_ prefix.
        if (callIndex == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            val carts = dbHelper.cart
            var productId = StringBuilder()
            var item = StringBuilder()
            if (carts.isNotEmpty()) {
                for (cart in carts) {
                    if (cart.productId.startsWith("BING_") || cart.isBingkisan) {
                        item.apply {
                            // Avoids a double prefix. For carts P1, BING_X and Y with isBingkisan
                            // set, item becomes "P1|BING_X|BING_Y|" and productId becomes "P1|"
                            // before trimming.
                            if (!cart.productId.startsWith("BING_")) append("BING_")
                            append(cart.productId).append("|")
                        }
                    } else {
                        productId.apply { append(cart.productId).append("|") }
                        item.apply { append(cart.productId).append("|") }
                    }
                }
                // Removes only the final trailing pipe. An empty cart skips this block and sends
                // two empty strings.
                item = StringBuilder(item.toString().replace(Regex(Pattern.quote("|") + "$"), ""))
                productId = StringBuilder(productId.toString().replace(Regex(Pattern.quote("|") + "$"), ""))
            }
            return apiService.checkMinimumRequirements(productId.toString(),item.toString(),dbHelper.userId)
        }
        return super.getCall(callIndex)
    }

    override fun doOnApiCallSuccess(
        callIndex: Int,
        response: Response<JsonObject>
    ) {
        if (callIndex == INDICATOR_CALL_GET_MINIMUM_PAYMENT) {
            // Both flags are reset on every success so values from an earlier response cannot
            // carry over.
            dokterSiagaKonsulActive = false
            dokterSiagaNeedFilePendukung = false

            // Consultation counts as active only when the key passes isValid and reads as boolean
            // true; otherwise both flags stay false, but the form still opens below.
            if (response.body() != null && DataUtils.getInstance()
                    .isValid(response.body(), "doktersiaga_konsul_active") &&
                    response.body()?.get("doktersiaga_konsul_active")?.asBoolean == true){

                dokterSiagaKonsulActive = true
                val strb = StringBuilder()
                if (DataUtils.getInstance().isValidString(response.body(),
                        "doktersiaga_konsul_product_exclude")){
                    strb.append(response.body()?.get("doktersiaga_konsul_product_exclude")?.asString)
                }
                if (strb.isNotBlank()) {
                    productCannotDokterSiaga = strb.toString()
                }

                // The need-file flag is set only when its key passes isValid, and only to true
                // when the value reads true.
                if (DataUtils.getInstance()
                        .isValid(response.body(), "doktersiaga_need_file_pendukung")) dokterSiagaNeedFilePendukung =
                    response.body()?.get("doktersiaga_need_file_pendukung")?.asBoolean == true
            }
            // Runs for every successful response of this call, whether or not consultation is
            // active.
            toDokterSiagaKonsul()
        }
    }

    private fun toDokterSiagaKonsul() {
        val bundle = Bundle()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@ContohResepActivity)
        mFirebaseAnalytics?.logEvent("BUKA_FORM", bundle)

        val carts = CheckoutCarts()
        // A fresh CheckoutCarts filled from the database cart is sent to the consultation screen,
        // not the cart received through the intent.
        carts.cartList = dbHelper.cart

        val nextIntent = Intent(this@ContohResepActivity, DoktersiagaKonsulActivity::class.java)
        nextIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", carts)
        // Optional extras are added only when set, so the receiving screen sees them as absent
        // otherwise.
        if (productCannotDokterSiaga.isNotBlank()) {
            nextIntent.putExtra("INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA", productCannotDokterSiaga)
        }
        if (dokterSiagaNeedFilePendukung) {
            nextIntent.putExtra("INDICATOR_EXTRA_NEED_PENDUKUNG",true)
        }

        startActivity(nextIntent)
        finish()
    }
}
