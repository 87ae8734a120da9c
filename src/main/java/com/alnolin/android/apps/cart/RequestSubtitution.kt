/*
 * Parcelable request pairing an outlet id with a list of substitutions; Gson writes the fields
 * under the given JSON names.
 */
package com.alnolin.android.apps.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class RequestSubtitution(
    @SerializedName("outlet_id")
    var outletId: String?,

    @SerializedName("subtitution")
    var subtitution: ArrayList<Subtitution>?,
): Parcelable
