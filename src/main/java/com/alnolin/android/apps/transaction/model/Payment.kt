/*
 * Holds one payment option as Gson maps it from JSON, with every field a nullable string under its
 * own key, and carries it through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * work as a pair: the ten strings are written and read in the same fixed order, and the
 * constructor takes them by position. Reordering either side silently shifts values from one field
 * into another.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Payment(

    @SerializedName("id")
    val id: String?,

    @SerializedName("metode")
    val metode: String?,

    @SerializedName("active")
    val active: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("payment_method_display")
    val payment_method_display: String?,

    @SerializedName("url_logo")
    val url_logo: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("note")
    val note: String?,

    @SerializedName("additional_note")
    val additional_note: String?,

    @SerializedName("sort")
    val sort: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. A null field is written as a null string and comes
     * back as null, so no presence flag is needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(metode)
        parcel.writeString(active)
        parcel.writeString(name)
        parcel.writeString(payment_method_display)
        parcel.writeString(url_logo)
        parcel.writeString(category)
        parcel.writeString(note)
        parcel.writeString(additional_note)
        parcel.writeString(sort)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        /**
         * Reads the strings back in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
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
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

}
