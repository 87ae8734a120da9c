/*
 * Holds one rating record, whose eleven fields Gson fills from the JSON keys named in the
 * annotations, all as nullable strings. It is Parcelable so it can be put in a Parcel. The Parcel
 * constructor reads strings by position in the same order that writeToParcel writes them.
 * Reordering one side without the other moves values into the wrong fields. ResponseRating nests
 * these records by calling writeToParcel and CREATOR directly.
 */
package com.alnolin.android.apps.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductRating (
    @SerializedName("id") val id: String?,
    @SerializedName("product_id") val product_id: String?,
    @SerializedName("user_id") val user_id: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("rate") val rate: String?,
    @SerializedName("judul") val judul: String?,
    @SerializedName("deskripsi") val deskripsi: String?,
    @SerializedName("helpfull") val helpfull: String?,
    @SerializedName("helpless") val helpless: String?,
    @SerializedName("user_name") val user_name: String?,
    @SerializedName("verification") val verification: String?
) : Parcelable {
    /**
     * Arguments fill the primary constructor in declaration order, so each readString must line up
     * with the matching writeString below. A null that was written reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The flags value is ignored here. The write order is the contract the Parcel constructor
     * depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(product_id)
        parcel.writeString(user_id)
        parcel.writeString(date)
        parcel.writeString(rate)
        parcel.writeString(judul)
        parcel.writeString(deskripsi)
        parcel.writeString(helpfull)
        parcel.writeString(helpless)
        parcel.writeString(user_name)
        parcel.writeString(verification)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup requires the name CREATOR. ResponseRating also calls it to read
     * each list element.
     */
    companion object CREATOR : Parcelable.Creator<ProductRating> {
        override fun createFromParcel(parcel: Parcel): ProductRating {
            return ProductRating(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProductRating?> {
            return arrayOfNulls(size)
        }
    }

}
