/*
 * Lets the user change the payment method of an existing order. onCreate reads the order code,
 * shipping cost and shipping method from the intent, loads stored methods from dbHelper, drops
 * four of them, groups the rest by category, and then starts the GET_PAYMENT call. On success,
 * server values are merged into the grouped methods, the lists are filtered and the result is
 * shown through CategoryPaymentAdapter. A tapped method goes to initPayment for confirmation,
 * which stores newPaymentMethod and starts the CHANGE_PAYMENT call. When that call succeeds, the
 * activity returns RESULT_OK and finishes. getCall and both callbacks branch on the same call
 * indicators.
 */
package com.alnolin.android.apps.transaction.detail

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.transaction.PaymentCategory
import com.alnolin.android.apps.transaction.PaymentMethod
import com.alnolin.android.apps.transaction.checkout.payment.CategoryPaymentAdapter
import com.alnolin.android.databinding.ActivityChangePaymentBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.DebugUtils
import com.alnolin.android.tools.LayoutUtils
import com.alnolin.android.tools.MessageHelper
import retrofit2.Call
import retrofit2.Response

class ChangePaymentActivity: ApiSupportedActivity() {

    private lateinit var binding: ActivityChangePaymentBinding
    private var shippingCost: Int = 0
    /**
     * These ids tell getCall and the callbacks which request is in flight, and any other id goes
     * to the superclass.
     */
    private val INDICATOR_CALL_GET_PAYMENT = 1
    private val INDICATOR_CALL_CHANGE_PAYMENT = 2
    private var orderCode: String = ""
    private var shippingMethod: String = ""
    /**
     * initPayment assigns this before starting CHANGE_PAYMENT, and getCall reads it when that
     * request is built, so it must be set first.
     */
    private var newPaymentMethod: String = ""
    private var paymentCategoryList = arrayListOf<PaymentCategory>()
    private var paymentList = arrayListOf<PaymentMethod>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DebugUtils.getInstance().v("onCreate: ChangePaymentActivity")
        initToolbar(binding.appBarToolbar.toolbar, "Ubah Metode Pembayaran", true)


        intent.extras?.let {
            orderCode = it.getString(INTENT_ORDER_CODE, "")
            shippingCost = it.getInt(INTENT_SHIPPING_COST, 0)
            // Missing extras fall back to an empty order code, zero shipping cost and "UNDER ONE
            // HOUR".
            shippingMethod = it.getString(INTENT_SHIPPING_METHOD, "UNDER ONE HOUR")
        }

        // The cast requires dbHelper to return an ArrayList, because removeIf and the grouping
        // loop below work on this list in place.
        paymentList = dbHelper.paymentMethodList as ArrayList<PaymentMethod>

        // Methods are matched on metode ignoring case, so "fasapay" is removed as well.
        paymentList.removeIf { p ->
            p.metode.equals("FASAPAY", true)
                    || p.metode.equals("MUAMALAT", true)
                    || p.metode.equals("PERMATANET", true)
                    || p.metode.equals("CIMB CLICK", true)
        }

        // A method with a null or empty category has "Lainnya" written onto the item itself. A
        // category's header takes the spelling of the first item that creates it, and later items
        // join it when they match ignoring case, so "Bank" then "BANK" share the header "Bank".
        for (item in paymentList) {
            if (item.category != null && item.category.isNotEmpty()) {
            } else {
                item.category = "Lainnya"
            }

            var isExists = false
            var pc: PaymentCategory
            for (pk in paymentCategoryList) {
                pc = pk
                if (pc.headerText.equals(item.category, ignoreCase = true)) {
                    pc.addToList(item)
                    isExists = true
                    break
                }
            }

            if (!isExists) {
                pc = PaymentCategory()
                pc.headerText = item.category
                pc.addToList(item)
                paymentCategoryList.add(pc)
            }
        }

        // This runs after grouping and matches ignoring case, so every method in that category is
        // left out of the screen.
        paymentCategoryList.removeIf { x -> x.headerText.equals("Bayar Di Tempat", true) }

        showLoading()
        initApiCall(INDICATOR_CALL_GET_PAYMENT)
    }

    override fun getCall(callIndex: Int): Call<JsonObject> {
        return if (callIndex == INDICATOR_CALL_GET_PAYMENT) {
            apiService.chooseNewPayment(orderCode, shippingMethod)
        } else if (callIndex == INDICATOR_CALL_CHANGE_PAYMENT) {
            apiService.postChoosePaymentData(orderCode, newPaymentMethod, shippingCost, shippingMethod)
        } else {
            super.getCall(callIndex)
        }
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject>?) {
        if (callIndex == INDICATOR_CALL_GET_PAYMENT) {
            response?.let {
                if (it.isSuccessful) {
                    // Parses the "payment" array of the response body into server-side copies of
                    // the methods.
                    val temp = AppUtils.getInstance().gsonFormatter()
                        .fromJson<List<PaymentMethod>>(response.body()?.get("payment"),
                            object : TypeToken<List<PaymentMethod>>() {}.type)

                    // For each category, each server method is compared with each local method by
                    // exact metode equality, and the server's flags, message, promo and admin-fee
                    // fields are copied onto the matching local method. Local methods with no
                    // server match keep the values loaded from the database.
                    for (g in paymentCategoryList) {
                        for (k in temp!!) {
                            for (p in g.list) {
                                if (k.metode == p.metode) {
                                    p?.isActive = k.isActive
                                    p?.message = k.message
                                    p?.isFixPrice = k.isFixPrice
                                    p?.promoShipping = k.promoShipping
                                    p?.promoShippingExspress = k.promoShippingExspress
                                    p?.biayaAdminData = k.biayaAdminData
                                }
                            }
                        }

                        // Keep only active methods other than the order's current one
                        g.list.removeIf { item ->
                            !(item.isActive &&
                                    item.metode != response.body()?.get("payment_method")?.asString)
                        }
                    }

                    dismissLoading()
                    binding.rvChangePayment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    binding.rvChangePayment.isNestedScrollingEnabled = false
                    // The adapter is attached only after merging and filtering, and it receives
                    // this activity as context, which both adapters cast to ChangePaymentActivity.
                    binding.rvChangePayment.adapter = object : CategoryPaymentAdapter(this, paymentCategoryList) {}

                }
            }
        } else if (callIndex == INDICATOR_CALL_CHANGE_PAYMENT) {
            // A successful change call closes the screen without reading the response body, and
            // the caller sees RESULT_OK.
            dismissLoading()
            setResult(RESULT_OK)
            finish()
        } else {
            super.doOnApiCallSuccess(callIndex, response)
        }
    }

    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        // Loading is dismissed first for every call id, and both known calls show the failure
        // message as a toast.
        dismissLoading()
        if (callIndex == INDICATOR_CALL_GET_PAYMENT) {
            LayoutUtils.getInstance().customToast(this, message)
        } else if (callIndex == INDICATOR_CALL_CHANGE_PAYMENT) {
            LayoutUtils.getInstance().customToast(this, message)
        } else {
            super.doOnApiCallFail(callIndex, message)
        }
    }

    /**
     * Asks the user to confirm before changing anything. Pressing OK with a null method does
     * nothing; otherwise the method's metode is stored and the change request is sent.
     */
    fun initPayment(paymentMethod: PaymentMethod?) {
        MessageHelper(this)
            .setMessage("Apakah Anda yakin mengganti metode pembayaran dengan ${paymentMethod?.name}?")
            .setCancelButton("TIDAK")
            .setOkButton("IYA") { _, _ ->
                if (paymentMethod != null) {
                    newPaymentMethod = paymentMethod.metode
                    showLoading()
                    initApiCall(INDICATOR_CALL_CHANGE_PAYMENT)
                }

            }
            .show()
    }

    /**
     * Intent extra keys that callers use to pass the order code, shipping cost and shipping
     * method.
     */
    companion object {
        const val INTENT_ORDER_CODE = "INTENT_ORDER_CODE"
        const val INTENT_SHIPPING_COST = "INTENT_SHIPPING_COST"
        const val INTENT_SHIPPING_METHOD = "INTENT_SHIPPING_METHOD"
    }
}
