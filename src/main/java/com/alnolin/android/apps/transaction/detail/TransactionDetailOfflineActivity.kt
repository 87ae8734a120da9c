/*
 * Shows one in-store pharmacy purchase, identified by an invoice code passed in the launching
 * intent, as an order summary plus a receipt-style section. onCreate hides the content, shows a
 * loader and starts request 1. getCall supplies the request for that index. The outcome arrives in
 * doOnApiCallSuccess, which parses the "data" object into a TransactionOffline for loadLayout, or
 * in doOnApiCallFail, which shows the message as a toast.
 */
package com.alnolin.android.apps.transaction.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.account.model.Account
import com.alnolin.android.apps.transaction.adapter.OrderListProductAdapter
import com.alnolin.android.apps.transaction.adapter.StructListProductAdapter
import com.alnolin.android.apps.transaction.model.TransactionOffline
import com.alnolin.android.databinding.ActivityTransactionDetailOfflineBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.LayoutUtils
import retrofit2.Call
import retrofit2.Response

class TransactionDetailOfflineActivity : ApiSupportedActivity() {
    private lateinit var binding: ActivityTransactionDetailOfflineBinding
    /**
     * Request index checked in getCall, doOnApiCallSuccess and doOnApiCallFail; all three must use
     * this same value for the request to be built and handled here.
     */
    private val INDICATOR_CALL_OFFLINE_TRANSACTION = 1
    private var account: Account? = null
    /**
     * Read from the intent extra in onCreate and passed unchanged to the request; it is null when
     * the extra is absent.
     */
    private var invoiceCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionDetailOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(binding.appBarToolbar.toolbar, "Pembelian Langsung di Apotek", true)

        // Kept hidden until loadLayout reveals it, so empty fields never show while loading or
        // after a failed load.
        binding.clTransaction.visibility = View.GONE
        account = dbHelper.loggedinAccount
        invoiceCode = intent.getStringExtra("INDICATOR_EXTRA_INVOICE_CODE")
        showLoading()
        initApiCall(INDICATOR_CALL_OFFLINE_TRANSACTION)
    }

    private fun loadLayout(transactionOffline: TransactionOffline) {
        binding.tvInvoiceCodeBody.text = transactionOffline.cartDetailOksoft?.invoiceCode
        binding.tvApotekBody.text = transactionOffline.location?.name
        // Formats the raw date string with this pattern, giving a full day, month name, year and
        // 24-hour time.
        binding.tvDateBody.text = AppUtils.getInstance().displayDate(transactionOffline.cartDetailOksoft?.date  ,"dd MMMM yyyy HH:mm")
        binding.clTransaction.visibility = View.VISIBLE
        binding.rvProduct.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvProduct.isNestedScrollingEnabled = false
        // Both the order list here and the receipt list below are built from the same
        // cartListOksoft items.
        binding.rvProduct.adapter = object : OrderListProductAdapter(this, transactionOffline.cartListOksoft) {}
        // Amounts arrive as strings; "15000" becomes 15000.0 before currency formatting, while a
        // missing or non-numeric value makes the whole chain null and leaves the view without
        // text.
        binding.tvTotalPayment.text = transactionOffline.cartDetailOksoft?.totalNilai?.toDoubleOrNull()?.let {
            AppUtils.getInstance().currencyFormat(
                it
            )
        }
        //strucCode
        binding.tvStruckAddress.text = transactionOffline.location?.name + "\n" + transactionOffline.location?.phone?.toString() +"\n" + transactionOffline.location?.info + "\n" + "NPWP : " + transactionOffline.location?.npwp.toString()
        // Kotlin string concatenation turns a null part into the text "null", so a missing cashier
        // name gives "<invoice>/null/TUNAI"; the address lines above behave the same way.
        binding.tvStructCode.text = transactionOffline.cartDetailOksoft?.invoiceCode + "/" + transactionOffline.cartDetailOksoft?.cashierName + "/" + "TUNAI"
        binding.rvStruct.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvStruct.isNestedScrollingEnabled = false
        binding.rvStruct.adapter = object : StructListProductAdapter(this, transactionOffline.cartListOksoft) {}
        binding.tvTaxTotalValue.text = transactionOffline.cartDetailOksoft?.totalPajak?.toDoubleOrNull()?.let {
            AppUtils.getInstance().currencyFormat(
                it
            )
        }
        binding.tvSubTotalValue.text = transactionOffline.cartDetailOksoft?.jumlahHarga?.toDoubleOrNull()?.let {
            AppUtils.getInstance().currencyFormat(
                it
            )
        }
        binding.tvRoundingValue.text = transactionOffline.cartDetailOksoft?.pembulatan?.toDoubleOrNull()?.let {
            AppUtils.getInstance().currencyFormat(
                it
            )
        }
        binding.tvTotalValue.text = transactionOffline.cartDetailOksoft?.totalNilai?.toDoubleOrNull()?.let {
            AppUtils.getInstance().currencyFormat(
                it
            )
        }
        // Unlike the date field above, the raw date string is inserted here without reformatting.
        binding.tvStructFooter.text = "TERIMA KASIH ${transactionOffline.cartDetailOksoft?.date}"
        // The loader is dismissed only after every field is filled.
        dismissLoading()
    }

    override fun getCall(callIndex: Int): Call<JsonObject?>? {
        // The !! throws a NullPointerException if the service returns no Call.
        if (callIndex == INDICATOR_CALL_OFFLINE_TRANSACTION) return apiService.getHistoryDetail(invoiceCode)!!
        return super.getCall(callIndex)!!
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject?>?) {
        if (callIndex == INDICATOR_CALL_OFFLINE_TRANSACTION) {
            val transactionDetailOffline =
                AppUtils.getInstance().gsonFormatter()
                    .fromJson(
                        response?.body()?.get("data")?.asJsonObject,
                        TransactionOffline::class.java
                    )
            // Gson yields null when "data" is missing or null, so the loader is dismissed and the
            // content stays hidden.
            if (transactionDetailOffline != null) loadLayout(transactionDetailOffline) else dismissLoading()
        } else super.doOnApiCallSuccess(callIndex, response)
    }

    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        // Runs before the index check, so the loader is dismissed for every failed request,
        // including those passed to the parent.
        dismissLoading()
        if (callIndex == INDICATOR_CALL_OFFLINE_TRANSACTION) LayoutUtils.getInstance()
            .customToast(this, message)
        else super.doOnApiCallFail(callIndex, message)
    }

}
