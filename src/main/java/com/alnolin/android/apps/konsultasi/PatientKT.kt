/*
 * Holds one patient record parsed by Gson from the cp_ JSON keys plus an ongoing-consultation
 * flag, and copies it through an Android Parcel. The thirteen strings are written and read in
 * constructor order, then the nullable Boolean as a flag and value. writeToParcel and
 * createFromParcel must change together, since the Parcel carries no field names.
 */
package com.alnolin.android.apps.konsultasi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PatientKT(
    @SerializedName("cp_id")
    val id: String?,

    @SerializedName("cp_user_id")
    val userId: String?,

    @SerializedName("cp_prefix")
    val prefix: String?,

    @SerializedName("cp_patient_no")
    val patientNo: String?,

    @SerializedName("cp_name")
    val name: String?,

    @SerializedName("cp_date_of_birth")
    val dateOfBirth: String?,

    @SerializedName("cp_sex")
    val sex: String?,

    @SerializedName("cp_created_by")
    val createdBy: String?,

    @SerializedName("cp_created_at")
    val createdAt: String?,

    @SerializedName("cp_updated_by")
    val updatedBy: String?,

    @SerializedName("cp_updated_at")
    val updatedAt: String?,

    @SerializedName("cp_deleted_by")
    val deletedBy: String?,

    @SerializedName("cp_deleted_at")
    val deletedAt: String?,

    @SerializedName("has_ongoing_consultation")
    val hasOngoingConsultation: Boolean?,
): Parcelable {
    /**
     * The order here is the constructor order, which createFromParcel relies on; adding a field in
     * one place only would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(prefix)
        parcel.writeString(patientNo)
        parcel.writeString(name)
        parcel.writeString(dateOfBirth)
        parcel.writeString(sex)
        parcel.writeString(createdBy)
        parcel.writeString(createdAt)
        parcel.writeString(updatedBy)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedBy)
        parcel.writeString(deletedAt)
        // Presence flag followed by the value when not null
        val value: Int
        // Null writes only the single 0 from the shared writeInt below; non-null writes 1 first,
        // so true becomes 1,1 and false becomes 1,0.
        if (hasOngoingConsultation == null) {
            value = 0
        } else {
            parcel.writeInt(1)
            value = if (hasOngoingConsultation) 1 else 0
        }
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PatientKT> {
        override fun createFromParcel(parcel: Parcel): PatientKT {
            // Kotlin evaluates arguments left to right, so the readString calls consume the
            // thirteen strings in write order before the flag is read.
            return PatientKT(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Sized for Parcel array reads; every slot starts null.
         */
        override fun newArray(size: Int): Array<PatientKT?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientKT> = Creator()
    }
}
