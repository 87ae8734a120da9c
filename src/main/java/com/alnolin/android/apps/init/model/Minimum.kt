/*
 * Pairs an optional integer success with an optional minimum string, which Gson fills and which
 * can be sent through a Parcel. Parcel has no nullable int, so writeToParcel writes a presence
 * flag before success, and the Parcel constructor checks that flag before reading the value.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Minimum (
    @SerializedName("success")
    val success: Int?,
    @SerializedName("minimum")
    val minimum: String?
) : Parcelable {
    /**
     * For example, success = 5 writes 1, then 5, then minimum, and reading sees 1 and takes 5. For
     * a null success only 0 is written and the second readInt is skipped, so readString still
     * lines up with minimum.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether success is present
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(success)
        }
        parcel.writeString(minimum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Minimum> {
        override fun createFromParcel(parcel: Parcel): Minimum {
            return Minimum(parcel)
        }

        override fun newArray(size: Int): Array<Minimum?> {
            return arrayOfNulls(size)
        }
    }
}
