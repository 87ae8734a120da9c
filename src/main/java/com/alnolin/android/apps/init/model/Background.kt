/*
 * Parcelable Gson model for one response, each field read from the JSON key of the same name and
 * nullable, so an absent key leaves null.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Background (
    @SerializedName("success")
    val success: Int?,

    @SerializedName("minimum")
    val minimum: Minimum?,

    @SerializedName("payment")
    val payment: Payment?,

    @SerializedName("shipping")
    val shipping: Shipping?,

    @SerializedName("version")
    val version: Version?,

    @SerializedName("nps")
    val nps: Nps?
): Parcelable
