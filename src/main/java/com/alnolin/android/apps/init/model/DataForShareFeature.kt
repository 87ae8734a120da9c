/*
 * Carries three nullable strings, prefix, options and suffix, which Gson reads from keys of the
 * same names. The class is Parcelable so it can travel in a Bundle or Intent. writeToParcel writes
 * the fields as prefix, options, suffix, and the Parcel constructor reads them in that order.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataForShareFeature (
    @SerializedName("prefix")
    val prefix: String?,
    @SerializedName("options")
    val options: String?,
    @SerializedName("suffix")
    val suffix: String?
) : Parcelable {
    /**
     * Swapping two of these reads would silently swap the values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeString(options)
        parcel.writeString(suffix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataForShareFeature> {
        override fun createFromParcel(parcel: Parcel): DataForShareFeature {
            return DataForShareFeature(parcel)
        }

        override fun newArray(size: Int): Array<DataForShareFeature?> {
            return arrayOfNulls(size)
        }
    }
}
