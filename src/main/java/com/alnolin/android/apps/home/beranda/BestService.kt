/*
 * Holds one service entry whose fields Gson fills by the names in SerializedName, all kept as
 * nullable strings. It is Parcelable so it can travel in Intents or Bundles. writeToParcel and
 * Creator.createFromParcel must handle the six strings in the same order (id, label, image, sort,
 * url, active). A new field therefore has to be added to both at the same position.
 */
package com.alnolin.android.apps.home.beranda

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BestService(
    @SerializedName("id") val id: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("sort") val sort: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("active") val active: String?
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable unmarshalling
         * looks up by that name.
         */
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(image)
        parcel.writeString(sort)
        parcel.writeString(url)
        parcel.writeString(active)
    }

    class Creator : Parcelable.Creator<BestService> {
        override fun createFromParcel(parcel: Parcel): BestService {
            return BestService(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<BestService?> {
            return arrayOfNulls(size)
        }
    }
}
