/*
 * Parcelable store header for the receipt. The four nullable strings are written in constructor
 * order and read back in that order, which is the only thing tying each value to its field.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

/** The pharmacy of an in-store purchase, as printed on its receipt. */
data class Location(
    val name: String?,
    val phone: String?,
    val info: String?,
    val npwp: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(info)
        parcel.writeString(npwp)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location =
            Location(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
