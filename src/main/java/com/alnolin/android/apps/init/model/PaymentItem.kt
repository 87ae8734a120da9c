/*
 * Holds one payment method entry parsed from JSON by Gson, with each field kept as a nullable
 * string plus a nullable list of shipping strings. The entry can cross Android component
 * boundaries as a Parcelable. writeToParcel emits the fields in declaration order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentItem(
     @SerializedName("id") val id: String?,
     @SerializedName("metode") val metode: String?,
     @SerializedName("active") val active: String?,
     @SerializedName("name") val name: String?,
     @SerializedName("url_logo") val urlLogo: String?,
     @SerializedName("category") val category: String?,
     @SerializedName("additional_note") val additionalNote: String?,
     @SerializedName("sort") val sort: String?,
     @SerializedName("is_active_consultation") val isActiveConsultation: String?,
     @SerializedName("shipping_status") val shippingStatus: String?,
     @SerializedName("shipping_list") val shippingList: ArrayList<String>?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentItem> {
        override fun createFromParcel(parcel: Parcel): PaymentItem {
            return PaymentItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString call takes the next value that writeToParcel wrote. Adding, removing or
     * reordering a field must change both sides together, or every later field shifts.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.createStringArrayList(),
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(metode)
        parcel.writeString(active)
        parcel.writeString(name)
        parcel.writeString(urlLogo)
        parcel.writeString(category)
        parcel.writeString(additionalNote)
        parcel.writeString(sort)
        parcel.writeString(isActiveConsultation)
        parcel.writeString(shippingStatus)
        // A null list is written as a marker, and createStringArrayList turns that marker back
        // into null when the object is read.
        parcel.writeStringList(shippingList)
    }
}
