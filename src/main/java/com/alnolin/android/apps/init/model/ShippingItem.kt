/*
 * Describes one shipping option parsed from JSON, with five nullable strings and a non-null sort
 * value. It is carried through a Parcel by writing and reading the six strings in one fixed order.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShippingItem(
    @SerializedName("id") val id: String?,
    @SerializedName("metode") val metode: String?,
    @SerializedName("active") val active: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("url_logo") val urlLogo: String?,
    @SerializedName("sort") val sort: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShippingItem> {
        override fun createFromParcel(parcel: Parcel): ShippingItem {
            return ShippingItem(parcel)
        }

        override fun newArray(size: Int): Array<ShippingItem?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(metode)
        parcel.writeString(active)
        parcel.writeString(name)
        parcel.writeString(urlLogo)
        parcel.writeString(sort)
    }
}
