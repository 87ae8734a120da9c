/*
 * Wraps a Gson-parsed list of ProductRating together with integer rate and total_data values, and
 * makes the whole response Parcelable. writeToParcel and the Parcel constructor mirror each other.
 * Each field starts with an int presence flag, then its value. For the list, the value is its size
 * followed by each element, written and read through ProductRating's own Parcel methods.
 */
package com.alnolin.android.apps.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ResponseRating(
    @SerializedName("data") val data: ArrayList<ProductRating>?,
    @SerializedName("rate") val rate: Int?,
    @SerializedName("total_data") val total_data: Int?
) : Parcelable {
    // Each nullable value is preceded by a presence flag: 0 for null, 1 otherwise
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<ProductRating>(size).apply {
                // For example, two ratings are written as 1, 2, then two runs of eleven strings.
                // The reader reads flag 1 and size 2, then loops twice.
                for (i in 0 until size) {
                    add(ProductRating.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many records to
            // read. An empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(data.size)
            for (rating in data) {
                rating.writeToParcel(parcel, flags)
            }
        }
        // The flag keeps null apart from zero. A null rate writes only 0, while a rate of 0 writes
        // 1, 0.
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rate)
        }
        if (total_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total_data)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup requires the name CREATOR. createFromParcel delegates to the
     * Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<ResponseRating> {
        override fun createFromParcel(parcel: Parcel): ResponseRating {
            return ResponseRating(parcel)
        }

        override fun newArray(size: Int): Array<ResponseRating?> {
            return arrayOfNulls(size)
        }
    }
}
