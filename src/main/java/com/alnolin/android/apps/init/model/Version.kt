/*
 * Holds a version check answer, a success code, a version string and a critical flag, filled by
 * Gson from the success, version and critical keys and passed between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel share one field order and flag layout, so they must
 * change together.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("success") val success: Int?,
    @SerializedName("version") val version: String?,
    @SerializedName("critical") val critical: Boolean?,
) : Parcelable {
    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(success)
        }
        parcel.writeString(version)
        // A null critical writes just the 0 flag and returns; the reader sees 0 and reads no value
        // after it.
        if (critical == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (critical) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = Creator()
    }
}
