/*
 * Wraps a shipping response made of an integer success value and a nullable list of ShippingItem
 * entries. Each nullable field is preceded by an int marker, 0 for null and 1 for present, so the
 * reader knows whether a value follows.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Shipping(
    @SerializedName("success") val success: Int?,
    @SerializedName("data") val `data`: ArrayList<ShippingItem>?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Shipping> {
        override fun createFromParcel(parcel: Parcel): Shipping {
            return Shipping(parcel)
        }

        override fun newArray(size: Int): Array<Shipping?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Constructor arguments are evaluated left to right, so the marker and value reads happen in
     * the order writeToParcel wrote them.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<ShippingItem>(size).apply {
                repeat(size) { add(ShippingItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(success)
        }
        val items = data
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many items follow. Items are written without a type
            // tag, so reading relies on ShippingItem.CREATOR. For success 1 and two items, the
            // stream starts 1, 1, 1, 2.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
