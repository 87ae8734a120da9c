/*
 * Bottom sheet that runs in one of two modes, chosen when its view is created. If a cart was set
 * through setDatum, it offers a delete button; otherwise it lists the products given to setData in
 * a horizontal row. Setters return the sheet for chaining and must be called before the view is
 * created, since onViewCreated reads their values only once. Each action invokes its optional
 * callback and then dismisses the sheet.
 */
package com.alnolin.android.apps.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnolin.android.apps.product.adapter.ProductGridAdapter
import com.alnolin.android.apps.product.objects.Product
import com.alnolin.android.base.BaseBottomSheet
import com.alnolin.android.databinding.BottomSheetSubtitutionBinding
import java.util.ArrayList

class SubtitutionBottomSheet: BaseBottomSheet() {
    private var _binding: BottomSheetSubtitutionBinding? = null
    private val binding: BottomSheetSubtitutionBinding? get() = _binding
    private var cart: Cart? = null
    /**
     * Defaults to an empty list, so with no cart and no setData call the row shows nothing.
     */
    private var data: ArrayList<Product> = arrayListOf()
    private var itemDeleteListener: ((String) -> Unit)? = null
    private var itemClickListener: ((Product) -> Unit)? = null

    fun setDatum(cart: Cart) = this.apply {
        this.cart = cart
    }

    fun setData(data: ArrayList<Product>) = this.apply {
        this.data = data
    }

    fun setOnDeleteClicked(listener: (String) -> Unit) = this.apply {
        itemDeleteListener = listener
    }

    fun setOnItemClickListener(listener: (Product) -> Unit) = this.apply {
        itemClickListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetSubtitutionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if(cart != null){
            binding?.clProduct?.visibility = View.GONE
            binding?.clDelete?.visibility = View.VISIBLE
            binding?.btnDelete?.setOnClickListener {
                // Passes the cart's productId to the delete callback, or "0" when productId is
                // null.
                itemDeleteListener?.invoke(cart?.productId ?: "0")
                dismiss()
            }
        }else{
            binding?.clProduct?.visibility = View.VISIBLE
            binding?.clDelete?.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false)
            binding?.rvProducts?.layoutManager = layoutManager
            // The adapter subclass overrides onItemClick so that a tap forwards a non-null product
            // to the callback; a null product still dismisses the sheet.
            binding?.rvProducts?.adapter = object: ProductGridAdapter(context, data, LayoutMode.HORIZONTAL, "Pilih", null, true){
                override fun onItemClick(product: Product?) {
                    product?.let {
                        itemClickListener?.invoke(it)
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
