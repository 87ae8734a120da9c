/*
 * Holds counts for message and notification categories parsed from JSON, where every field except
 * broadcastMessages is a nullable integer. To parcel it, each integer is written as a presence
 * marker: 0 for null, or 1 followed by the value. broadcastMessages is written as a plain string,
 * and writeString records its null itself. The Parcel constructor reads the same six slots in the
 * same order.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TotalMessage(
    @SerializedName("update_pesanan")
    val updatePesanan: Int?,
    @SerializedName("alnolin_point")
    val alnolinPoint: Int?,
    @SerializedName("direct_messages")
    val directMessages: Int?,
    @SerializedName("all")
    val all: Int?,
    @SerializedName("broadcast_messages")
    val broadcastMessages: String?,
    @SerializedName("on_going_tx")
    val onGoingTx: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TotalMessage> {
        override fun createFromParcel(parcel: Parcel): TotalMessage {
            return TotalMessage(parcel)
        }

        override fun newArray(size: Int): Array<TotalMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null counter takes one int and a present counter takes two. For example, updatePesanan 3
     * becomes 1, 3, and null becomes 0. Reading a marker out of step would shift every later
     * field.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString() as String?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (updatePesanan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(updatePesanan)
        }
        if (alnolinPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alnolinPoint)
        }
        if (directMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(directMessages)
        }
        if (all == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(all)
        }
        parcel.writeString(broadcastMessages)
        if (onGoingTx == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onGoingTx)
        }
    }
}
