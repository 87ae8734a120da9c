/*
 * Parcelable purchase line. writeToParcel and createFromParcel handle the six nullable strings by
 * position, name through satuan, so both must list the fields in the same order. A mismatch would
 * swap values such as price and oldPrice without any error.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

/** One line of an in-store purchase; prices and quantities come as text. */
data class CartOksoft(
    val name: String?,
    val imageV2: String?,
    val price: String?,
    val oldPrice: String?,
    val qty: String?,
    val satuan: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageV2)
        parcel.writeString(price)
        parcel.writeString(oldPrice)
        parcel.writeString(qty)
        parcel.writeString(satuan)
    }

    companion object CREATOR : Parcelable.Creator<CartOksoft> {
        override fun createFromParcel(parcel: Parcel): CartOksoft = CartOksoft(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<CartOksoft?> = arrayOfNulls(size)
    }
}
