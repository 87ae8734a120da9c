/*
 * Shows up to six products in a three-column grid under an optional title, plus a view-all link to
 * ProductListActivity when the list is longer. setDataProduct stores the products, button text,
 * keyword and apotekName, and it must run before onViewCreated, which reads them only once to
 * build the title, adapter and link. A tapped item goes to the hosting ProductListActivity with
 * true as the third argument, and the view-all intent sets INDICATOR_EXTRA_IS_SELECTED_APOTEK to
 * true.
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
import com.alnolin.android.databinding.FragmentSelectedApotekBinding

class SelectedApotekFragment : BaseFragment() {

    private var productApotek: ArrayList<Product>? = arrayListOf<Product>()
    private var textButtonBeli: String? = null
    private var textKeyword: String? = null
    /**
     * Starts empty, so the title stays hidden unless a non-blank name is supplied.
     */
    private var apotekName : String = ""

    private lateinit var binding: FragmentSelectedApotekBinding
    private var isLayoutReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectedApotekBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A name made only of spaces counts as missing, so the title is hidden rather than shown
        // blank.
        if(apotekName.isNotEmpty() && apotekName.isNotBlank()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = apotekName
        }else{
            binding.tvTitle.visibility = View.GONE
        }

        binding.rvProduct.layoutManager = GridLayoutManager(context, 3)

        binding.rvProduct.isNestedScrollingEnabled = false

        val maxItems = 6
        // At most six items are copied, so 9 products give 6 cells; a null list leaves the adapter
        // with null, and the size check below treats it as zero.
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
                (activity as ProductListActivity).goToProductDetail(data?.ID, data?.name, true)
            }
        }

        // The link shows only when items were dropped, so 7 products show it and 6 or fewer hide
        // it.
        if ((productApotek?.size ?: 0) > maxItems) {
            binding.tvViewAll.visibility = View.VISIBLE
            binding.tvViewAll.setOnClickListener {
                val intent = Intent(context, ProductListActivity::class.java)
                    .putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD")
                    .putExtra("INDICATOR_EXTRA_SEARCH_QUERY", textKeyword?.trim())
                    .putExtra("INDICATOR_EXTRA_VALUE_CHOOSED", "5")
                    .putExtra("INDICATOR_EXTRA_SEE_ALL", true)
                    .putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", true)

                startActivity(intent)
            }
        } else {
            binding.tvViewAll.visibility = View.GONE
        }

        isLayoutReady = true
    }

    fun setDataProduct(productsApotek: ArrayList<Product>?, textButtonBeli: String?, textKeyword: String?, apotekName : String?){
        this.productApotek = productsApotek
        this.textButtonBeli = textButtonBeli.orEmpty()
        this.textKeyword = textKeyword.orEmpty()
        // A null name keeps the previous value instead of clearing it, so a title set by an
        // earlier call survives a later call with null.
        if (apotekName != null) {
            this.apotekName = apotekName
        }
    }

}
