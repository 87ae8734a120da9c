/*
 * Describes one order in the Nps list: its code, outlet, shipping method, tanggal, total and
 * Product list, and can be passed as a Parcelable.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.alnolin.android.apps.product.objects.Product
import kotlinx.parcelize.Parcelize

/**
 * Parcelize also needs Product to be Parcelable because productList holds Product objects, and
 * total is a Double, so amounts are read as floating point.
 */
@Keep
@Parcelize
data class NpsItem(
    @field:SerializedName("order_code")
    val orderCode: String?,
    @field:SerializedName("outlet_name")
    val outletName: String?,
    @field:SerializedName("shipping_method")
    val shippingMethod: String?,
    @field:SerializedName("tanggal")
    val tanggal: String?,
    @field:SerializedName("total")
    val total: Double?,
    @field:SerializedName("product_list")
    val productList: ArrayList<Product>?,
    @field:SerializedName("additional_data")
    val additionalData: String?
) : Parcelable
