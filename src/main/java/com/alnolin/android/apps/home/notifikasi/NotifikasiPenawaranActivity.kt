/*
 * Shows the logged-in account's offer notifications in a list, fetching them from the API by user
 * id and page and swapping between the list and an empty-state text. A fetch replaces the whole
 * list, stores the unread count under "penawaran" through dbHelper, and attaches a fresh adapter.
 * Marking items read is a second call whose ids come from the shared notifIds string, which a
 * tapped item or the read-all menu fills just before starting that call. A successful read call
 * starts another fetch, so the list and the unread count are rebuilt from the server.
 */
package com.alnolin.android.apps.home.notifikasi

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnolin.android.R
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.account.model.Account
import com.alnolin.android.databinding.NotifikasiPenawaranActivityBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.DataUtils
import com.alnolin.android.tools.MessageHelper
import retrofit2.Call
import retrofit2.Response

class NotifikasiPenawaranActivity : ApiSupportedActivity() {

    private var account: Account? = null
    private lateinit var binding: NotifikasiPenawaranActivityBinding
    /**
     * Request indices; getCall, doOnApiCallSuccess and doOnApiCallFail all branch on these values.
     */
    private val INDICATOR_CALL_GET_NOTIFICATION = 1
    val INDICATOR_CALL_READ_NOTIFICATION = 2
    private var notifications: ArrayList<Notification?>? = ArrayList()
    private var page = 1

    /**
     * Comma-separated ids sent with the read call; the tap handler and the read-all menu set it
     * before each read call, and a failed read call resets it to empty.
     */
    var notifIds: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotifikasiPenawaranActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(binding.appBarToolbar.toolbar, "Info AlnoLin", true)
        account = dbHelper.getLoggedinAccount()
        showLoading()
        // Index 1 is matched in getCall below, so the first request is the notification fetch.
        this.initApiCall(INDICATOR_CALL_GET_NOTIFICATION)
    }

    override fun getCall(callIndex: Int): Call<JsonObject>? {
        if (callIndex == INDICATOR_CALL_GET_NOTIFICATION) {
            // With no logged-in account the request is made for user id 0.
            return apiService.getNotifications(account?.userId ?: 0, page)
        } else if (callIndex == INDICATOR_CALL_READ_NOTIFICATION) {
            return apiService.readNotifications(account?.userId ?: 0, notifIds)
        }
        return super.getCall(callIndex)
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject>?) {
        if (callIndex == INDICATOR_CALL_GET_NOTIFICATION) {
            // The list is shown only when the body exists, contains "data" and DataUtils accepts
            // it; any other success response shows the empty view.
            if (response?.body() != null && response.body()
                    ?.has("data")!! && DataUtils.getInstance()
                    .isValid(
                        response.body(),
                        "data"
                    )
            ) {
                isNoData(false)
                if (notifications != null && !notifications!!.isEmpty()) {
                    notifications?.clear()
                }
                // The parsed list replaces the field rather than being appended, so each fetch
                // shows only the latest page.
                val results = response.body()?.get("data")?.asJsonArray
                val data = AppUtils.getInstance().gsonFormatter()
                    .fromJson<Any>(results, object : TypeToken<List<Notification?>?>() {}.getType()) as ArrayList<Notification?>?
                notifications = data
                if (notifications != null && !notifications!!.isEmpty()) {
                    // Only entries with isRead exactly false are counted, e.g. false, true, null,
                    // false gives 2.
                    dbHelper.setNotif("penawaran", notifications?.count { it?.isRead ==  false});
                    binding.rvNotification.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                    binding.rvNotification.isNestedScrollingEnabled = false
                    binding.rvNotification.adapter =
                        object : NotificationAdapter(this, notifications) {
                            override fun onItemClicked(notification: Notification?) {
                                // A notification without an id is sent as "0"; the read call
                                // starts before the dialog opens and does not wait for the user.
                                notifIds = notification?.id ?: "0"
                                initApiCall(INDICATOR_CALL_READ_NOTIFICATION)
                                MessageHelper(this@NotifikasiPenawaranActivity).setTitle(notification?.title)
                                    .setMessage((notification?.date + "\n" + notification?.content))
                                    .setOkButton("OK").show()
                            }
                        }
                } else {
                    isNoData(true)
                }
            } else {
                isNoData(true)
            }
            dismissLoading()
        } else if (callIndex == INDICATOR_CALL_READ_NOTIFICATION) {
            // Reload the list so the read states are refreshed
            initApiCall(INDICATOR_CALL_GET_NOTIFICATION)
            dismissLoading()
        } else {
            dismissLoading()
            super.doOnApiCallSuccess(callIndex, response)
        }
    }

    /**
     * A failed fetch shows the empty view, while a failed read call only clears notifIds and
     * leaves the list as it was.
     */
    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        dismissLoading()
        if (callIndex == INDICATOR_CALL_GET_NOTIFICATION) {
            isNoData(true)
        } else if (callIndex == INDICATOR_CALL_READ_NOTIFICATION) {
            notifIds = ""
        } else {
            super.doOnApiCallFail(callIndex, message)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = getMenuInflater()
        inflater.inflate(R.menu.menu_notifikasi_penawaran, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_read_all) {
            showLoading()
            // Example: ids "3" unread, "5" read, "7" unread give "3,7"; with no unread items the
            // string is empty and the read call is still sent.
            notifIds = notifications?.filter { it?.isRead == false }?.mapNotNull { it?.id }?.joinToString(",") ?: ""
            initApiCall(INDICATOR_CALL_READ_NOTIFICATION)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * true shows the empty text and hides the list; false does the reverse.
     */
    private fun isNoData(isNoData: Boolean) {
        if (isNoData) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvNotification.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvNotification.visibility = View.VISIBLE
        }
    }
}
