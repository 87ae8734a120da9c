/*
 * Groups payment options into four nullable lists, filled by Gson from the JSON keys given in
 * SerializedName, and carries them through a Parcel. writeToParcel emits each list in a fixed
 * order as a presence int, then a count, then each Payment's fields inline. createFromParcel reads
 * the same sequence back using Payment's own reader. No list boundaries or class names are stored,
 * so both methods must keep the same list order and the same layout per list.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Payments(

    @SerializedName("e_wallet")
    val eWallet: ArrayList<Payment>?,

    @SerializedName("transfer")
    val transfer: ArrayList<Payment>?,

    @SerializedName("instan")
    val instant: ArrayList<Payment>?,

    @SerializedName("kartu_kredit")
    val credit_card: ArrayList<Payment>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example layout: if eWallet is null and transfer holds two items, the parcel gets 0, then 1
     * and 2 followed by twenty strings, then the flags for instant and credit_card. An empty list
     * is written as 1 then 0 and reads back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (eWallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eWallet.size)
            for (item in eWallet) {
                // Writes the item's strings directly with no type marker, which is why the reader
                // calls Payment.createFromParcel rather than a generic parcelable read.
                item.writeToParcel(parcel, flags)
            }
        }

        if (transfer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transfer.size)
            for (item in transfer) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (instant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instant.size)
            for (item in instant) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (credit_card == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(credit_card.size)
            for (item in credit_card) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Payments> {

        override fun createFromParcel(parcel: Parcel): Payments {

            val eWallet: ArrayList<Payment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val itemCount = parcel.readInt()
                // The count sizes the list up front. A count of zero skips the loop and yields an
                // empty list.
                val items = ArrayList<Payment>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(Payment.createFromParcel(parcel))
                }
                items
            }

            val transfer: ArrayList<Payment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val itemCount = parcel.readInt()
                val items = ArrayList<Payment>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(Payment.createFromParcel(parcel))
                }
                items
            }

            val instant: ArrayList<Payment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val itemCount = parcel.readInt()
                val items = ArrayList<Payment>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(Payment.createFromParcel(parcel))
                }
                items
            }

            val creditCard: ArrayList<Payment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val itemCount = parcel.readInt()
                val items = ArrayList<Payment>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(Payment.createFromParcel(parcel))
                }
                items
            }

            // Arguments go in constructor order, which matches the order the lists were read.
            return Payments(
                eWallet,
                transfer,
                instant,
                creditCard
            )
        }

        override fun newArray(size: Int): Array<Payments?> {
            return arrayOfNulls(size)
        }
    }
}
