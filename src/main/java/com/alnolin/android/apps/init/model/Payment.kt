/*
 * Maps a JSON response with a success code and a list of PaymentItem entries under the key data.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Payment(
    @field:SerializedName("success")
    val success: Int?,

    @field:SerializedName("data")
    val data: ArrayList<PaymentItem>?
) : Parcelable
