/*
 * Parcelable receipt header, so it can travel in an Intent or Bundle. writeToParcel writes the
 * seven nullable strings in constructor order, and createFromParcel reads them back in the same
 * order. A Parcel carries no field names, so a new field must go at the same position in both.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

/** The head of an in-store purchase: invoice, date, cashier and the receipt's sums (as text). */
data class CartDetailOksoft(
    val invoiceCode: String?,
    val date: String?,
    val cashierName: String?,
    val jumlahHarga: String?,
    val totalPajak: String?,
    val pembulatan: String?,
    val totalNilai: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceCode)
        parcel.writeString(date)
        parcel.writeString(cashierName)
        parcel.writeString(jumlahHarga)
        parcel.writeString(totalPajak)
        parcel.writeString(pembulatan)
        parcel.writeString(totalNilai)
    }

    companion object CREATOR : Parcelable.Creator<CartDetailOksoft> {
        override fun createFromParcel(parcel: Parcel): CartDetailOksoft = CartDetailOksoft(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<CartDetailOksoft?> = arrayOfNulls(size)
    }
}
