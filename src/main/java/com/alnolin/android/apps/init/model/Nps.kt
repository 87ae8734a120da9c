/*
 * Maps a JSON response carrying a success code, NpsItem entries, a store-rating flag and
 * share-feature data.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Nullable fields let absent JSON keys stay null.
 */
@Keep
@Parcelize
data class Nps(
    @field:SerializedName("success")
    val success: Int?,

    @field:SerializedName("nps")
    val nps: ArrayList<NpsItem>?,

    @field:SerializedName("user_has_rated_on_store")
    val userHasRatedOnStore: Boolean?,

    @field:SerializedName("data_for_share_feature")
    val dataForShareFeature: DataForShareFeature?

) : Parcelable
