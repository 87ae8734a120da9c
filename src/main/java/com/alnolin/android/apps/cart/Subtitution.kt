/*
 * Parcelable, Gson-serialized record of one substitution: the original product id and quantity and
 * the substitute product id and quantity, each nullable.
 */
package com.alnolin.android.apps.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subtitution(
    @SerializedName("original_product_id")
    var originalProductId: Int?,

    @SerializedName("original_qty")
    var originalQty: Int?,

    @SerializedName("substitute_product_id")
    var substituteProductId: Int?,

    @SerializedName("substitute_qty")
    var substituteQty: Int?,

): Parcelable
