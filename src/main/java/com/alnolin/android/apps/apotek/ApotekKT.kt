/*
 * Holds one ApotekKT record, with an id, outlet code, coordinates, name, distance and several text
 * fields, mapped from JSON keys through Gson's SerializedName annotations. It is Parcelable, so it
 * can be passed through Android Bundles and Intents. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order. A nullable number is written as a 0 or 1 flag,
 * followed by the value only when the flag is 1.
 */
package com.alnolin.android.apps.apotek

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApotekKT(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("outlet_kode")
    val outlet: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("shift_kirim")
    val shiftKirim: String?,
    @SerializedName("jam_buka")
    val jamBuka: String?,
    @SerializedName("jam_tutup")
    val jamTutup: String?,
    @SerializedName("address")
    val address: String?
) : Parcelable {

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is copied to a local because id is a var, and Kotlin smart-casts a var
        // property to Int only through a local.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        dest.writeString(outlet)
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(name)
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance)
        }
        dest.writeString(shiftKirim)
        dest.writeString(jamBuka)
        dest.writeString(jamTutup)
        dest.writeString(address)
    }

    /**
     * This returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApotekKT> {
        override fun createFromParcel(parcel: Parcel): ApotekKT {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value. For example, id 7 is written as 1, 7 and read back as 7, while a null id is
            // written as 0 and the next read goes straight to outlet.
            return ApotekKT(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array holds only nulls; for example, size 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<ApotekKT?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApotekKT> = Creator()
    }
}
