/*
 * Shows a paged three-column grid of products fetched for a list of ids passed in the launching
 * intent, and lets the user open a product or change its cart quantity. onResume resets paging to
 * page 1 and starts the first request, and the scroll listener raises page and requests the next
 * one once the end of the grid is visible. getCall builds each request from lastSeenIdList, page
 * and limit, and doOnApiCallSuccess replaces or extends the shared products list before notifying
 * the adapter. isLoading and isLastPage gate the scroll listener so that it starts no request
 * while one is running or after a page has come back empty.
 */
package com.alnolin.android.apps.product.lastseen

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnolin.android.R
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.cart.Cart
import com.alnolin.android.apps.product.adapter.ProductGridAdapter
import com.alnolin.android.apps.product.detail.ProductDetailActivity
import com.alnolin.android.apps.product.objects.Product
import com.alnolin.android.databinding.ActivityLastSeenBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.DebugUtils
import com.alnolin.android.tools.LayoutUtils
import java.io.Serializable
import retrofit2.Call
import retrofit2.Response

class LastSeenActivity : ApiSupportedActivity() {

    lateinit var binding: ActivityLastSeenBinding
    /**
     * Set true just before each request and cleared by both the success and failure handlers, so
     * scrolling cannot start a second load while one is pending.
     */
    var isLoading: Boolean = false
    /**
     * Set once a page returns no items and reset only in onResume.
     */
    var isLastPage: Boolean = false
    var menuItemCart: MenuItem? = null

    val INDICATOR_CALL_LOAD_RECENT = 1

    /**
     * Handed to the adapter at creation; the success handler changes this list in place and then
     * calls the adapter's notify methods, and never reassigns it.
     */
    var products: ArrayList<Product>? = ArrayList()
    /**
     * Sent unchanged to listProductLastSeen; it stays empty when the intent lacks the
     * "lastSeenIds" extra, which stops onResume from requesting anything.
     */
    var lastSeenIdList: String = ""
    var page: Int = 1
    var limit: Int = 10

    // ----------------------------------------------------------------------------------------------------------------
    // Initialization

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLastSeenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DebugUtils.getInstance().v("onCreate: LastSeenActivity")
        initToolbar(binding.appToolbar.toolbar, "Lihat Kembali", true)

        // get parameter
        lastSeenIdList = intent.getStringExtra("lastSeenIds") ?: ""

        // create grid layout with 3 columns
        binding.rvContent.layoutManager = GridLayoutManager(this, 3)

        // initialize adapter
        binding.rvContent.adapter = object : ProductGridAdapter(
            this@LastSeenActivity,
            products, ProductGridAdapter.LayoutMode.VERTICAL,
            dbHelper.getConfigParam("wording_button_beli"), dbHelper, true) {

            // A null product puts a null extra under the id key.
            override fun onItemClick(product: Product?) {
                val intent = Intent(this@LastSeenActivity, ProductDetailActivity::class.java)
                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", product?.ID as Serializable?)
                startActivity(intent)
            }

            // Passes true to upsertCart and refreshes the badge, while onPlusClick passes false
            // and leaves the badge as it is.
            override fun onBuyClick(product: Product?) {
                dbHelper?.upsertCart(this@LastSeenActivity, convertProductToCart(product), true)
                setBadgeCount(this@LastSeenActivity, menuItemCart)
            }

            override fun onPlusClick(product: Product?) {
                dbHelper?.upsertCart(this@LastSeenActivity, convertProductToCart(product), false)
            }

            override fun onMinusClick(product: Product?) {
                dbHelper?.subtractCart(convertProductToCart(product))
                setBadgeCount(this@LastSeenActivity, menuItemCart)
            }

        }

        // load more detector
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                val visibleItemCount = layoutManager!!.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                if (!isLoading && !isLastPage) {
                    // With 10 items loaded, 6 laid out and the first visible at position 4, 4 + 6
                    // >= 10 starts a load; the >= 0 check skips the -1 that
                    // findFirstVisibleItemPosition returns when nothing is visible.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // Incremented before initApiCall so that getCall reads the new page
                        // number.
                        page++
                        isLoading = true
                        initApiCall(INDICATOR_CALL_LOAD_RECENT)
                    }
                }
            }
        })

    }


    /**
     * Every field is read null-safely, so a null product yields ID "null" and zeros for the
     * defaulted numbers; the total is price times quantity, so 5000.0 at quantity 2 gives 10000.0.
     */
    fun convertProductToCart(product: Product?): Cart {
        return Cart(
            product?.ID.toString(),
            product?.image,
            product?.imageV2,
            product?.name,
            product?.price ?: 0.0,
            product?.priceOld,
            product?.productTypeId?.toInt() ?: 0,
            product?.maxQty,
            product?.multiplyQty,
            product?.resep == true,
            product?.isPrekursor == true,
            product?.tag,
            product?.quantity?.toDouble() ?: 0.0,
            (product?.price ?: 0.0) * (product?.quantity?.toDouble() ?: 0.0),
            product?.satuan,
            product?.packet,
            product?.stock ?: 0,
            product?.subtitutionCount ?: 0,
            product?.plu ?: "",
            product?.isValidateOcr(),
            product?.personalize?.toString() ?: "",
            ""
        )
    }

    // ----------------------------------------------------------------------------------------------------------------
    // API Overrides

    override fun getCall(callIndex: Int): Call<JsonObject> {
        if (callIndex == INDICATOR_CALL_LOAD_RECENT) {
            return apiService.listProductLastSeen(
                lastSeenIdList,
                page,
                limit
            )
        }
        // Any other call index falls through to the base class.
        return super.getCall(callIndex)
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject>?) {
        if (callIndex == INDICATOR_CALL_LOAD_RECENT) {
            dismissLoading()
            isLoading = false

            // A missing data or output level gives null, which is handled the same way as an empty
            // array.
            val output = response?.body()?.get("data")?.asJsonObject?.get("output")?.asJsonArray
            if (output != null && output.size() > 0) {
                val listProduct: ArrayList<Product> = AppUtils.getInstance().gsonFormatter()
                    .fromJson(output, object : TypeToken<ArrayList<Product>>() {}.type)

                // Page 1 comes from onResume, so the whole list is replaced and fully redrawn;
                // later pages append, and with 10 old and 10 new items only positions 10 to 19 are
                // announced as inserted.
                if (page == 1) {
                    this.products?.clear()
                    this.products?.addAll(listProduct)
                    binding.rvContent.adapter?.notifyDataSetChanged()
                } else {
                    val oldsize = this.products?.size ?: 0
                    this.products?.addAll(listProduct)
                    binding.rvContent.adapter?.notifyItemRangeInserted(oldsize, listProduct.size)
                }

            } else {
                // The toast appears only when the first page is empty; an empty later page just
                // ends paging.
                if (this.page == 1) {
                    LayoutUtils.getInstance().customToast(this, "Tidak ada data")
                }
                isLastPage = true

            }

        } else {
            super.doOnApiCallSuccess(callIndex, response)
        }
    }

    override fun doOnApiCallFail(callIndex: Int, message: String) {
        if (callIndex == INDICATOR_CALL_LOAD_RECENT) {
            // Clearing the flag lets a later scroll start another request.
            isLoading = false

            dismissLoading()
            LayoutUtils.getInstance().customToast(this, message)

        } else {
            super.doOnApiCallFail(callIndex, message)
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Lifecycle Overrides

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cart_only, menu)
        // Kept so the adapter callbacks and onResume can refresh the cart badge later.
        menuItemCart = menu?.findItem(R.id.menu_cart_only_cart)
        menuItemCart?.actionView = menuItemCart?.actionView
        setBadgeCount(this, menuItemCart)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate, so the grid reloads from
        // page 1 each time the screen returns to the foreground.
        if (lastSeenIdList.isNotEmpty() && !lastSeenIdList.isBlank()) {
            page = 1
            isLoading = true
            isLastPage = false
            showLoading()
            initApiCall(INDICATOR_CALL_LOAD_RECENT)
        }
        // menuItemCart is still null here if the options menu has not been created yet, and it is
        // passed on as is.
        setBadgeCount(this, menuItemCart)
    }

}
