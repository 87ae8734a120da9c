/*
 * Shows up to six products in a three-column grid, plus a view-all link that opens
 * ProductListActivity when the list is longer. The owner must call setDataProduct before the view
 * is created, because onViewCreated reads the stored fields only once to build the adapter and the
 * link, and later calls do not refresh the grid. A tapped item goes to the hosting
 * ProductListActivity with false as the third argument.
 */
package com.alnolin.android.apps.product.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alnolin.android.apps.product.adapter.ProductGridAdapter
import com.alnolin.android.apps.product.objects.Product
import com.alnolin.android.base.BaseFragment
import com.alnolin.android.databinding.FragmentOtherApotekBinding

class OtherApotekFragment: BaseFragment() {

    /**
     * Null is allowed and counts as zero products, which gives an empty grid and no view-all link.
     */
    private var productApotek: ArrayList<Product>? = arrayListOf<Product>()
    private var textButtonBeli: String? = null
    private var textKeyword: String? = null

    private lateinit var binding: FragmentOtherApotekBinding
    private var isLayoutReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtherApotekBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvProduct.layoutManager = GridLayoutManager(context, 3)
        binding.rvProduct.isNestedScrollingEnabled = false

        val maxItems = 6
        // take copies at most maxItems items, so 9 products give 6 cells and 4 give all 4; a null
        // list leaves the adapter with null.
        val currentItems = productApotek?.take(maxItems)?.toCollection(ArrayList())

        binding.rvProduct.adapter = object : ProductGridAdapter(
            context,
            currentItems,
            ProductGridAdapter.LayoutMode.VERTICAL,
            textButtonBeli,
            null,
            false
        ){
            // The hosting activity must be a ProductListActivity, or this cast throws when an item
            // is tapped.
            override fun onItemClick(data: Product?) {
                (activity as ProductListActivity).goToProductDetail(data?.ID, data?.name, false)
            }
        }
        // The link shows only when items were cut off, so exactly 6 products hide it and 7 show
        // it.
        if ((productApotek?.size ?: 0) > maxItems) {
            binding.tvViewAll.visibility = View.VISIBLE
            binding.tvViewAll.setOnClickListener {
                // The keyword is trimmed before it is sent as the search query, and
                // INDICATOR_EXTRA_IS_SELECTED_APOTEK is false here.
                val intent = Intent(context, ProductListActivity::class.java)
                    .putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD")
                    .putExtra("INDICATOR_EXTRA_SEARCH_QUERY", textKeyword?.trim())
                    .putExtra("INDICATOR_EXTRA_VALUE_CHOOSED", "6")
                    .putExtra("INDICATOR_EXTRA_SEE_ALL", true)
                    .putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", false)

                startActivity(intent)
            }
        } else {
            binding.tvViewAll.visibility = View.GONE
        }

        isLayoutReady = true
    }

    /**
     * orEmpty turns null text into an empty string, so both stored texts are non-null after this
     * call.
     */
    fun setDataProduct(productsApotek: ArrayList<Product>?, textButtonBeli: String?, textKeyword: String?){
        this.productApotek = productsApotek
        this.textButtonBeli = textButtonBeli.orEmpty()
        this.textKeyword = textKeyword.orEmpty()
    }
}
