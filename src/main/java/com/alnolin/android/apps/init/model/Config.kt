/*
 * Holds remote settings, each kept as a nullable string. Gson fills them from the JSON keys named
 * in SerializedName, and the class is Parcelable so it can pass between Android components.
 * writeToParcel writes the fifteen fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so CREATOR.createFromParcel rebuilds an equal instance. Any field
 * added, removed or reordered must change in the primary constructor, the Parcel constructor and
 * writeToParcel together.
 */
package com.alnolin.android.apps.init.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every value is a String? even where the key reads like a switch, a time or a text, so callers
 * must parse or compare the strings themselves.
 */
data class Config(
    @SerializedName("gif_finding_pharmacy") val gifFindingPharmacy: String?,
    @SerializedName("show_whatsapp_in_message_menu") val showWaInMessageMenu: String?,
    @SerializedName("on_off_subtitution_feature") val onOffSubstitutionFeature: String?,
    @SerializedName("switch_api_gateway_credit_card") val switchApiGatewayCreditCard: String?,
    @SerializedName("app_icon_config_ios") val appIconConfig: String?,
    @SerializedName("double_upload_recipe_expiry_time") val doubleUploadRecipeExpiryTime: String?,
    @SerializedName("config_on_off_free_voucher_ohd") val configOnOffFreeVoucherOhd: String?,
    @SerializedName("voucher_ohd_claim_button") val voucherOhdClaimButton: String?,
    @SerializedName("voucher_ohd_category_update") val voucherOhdCategoryUpdate: String?,
    @SerializedName("is_use_new_check_collection_stock") val isUseNewCheckCollectionStock: String?,
    @SerializedName("consultation_active_android") val consultationActiveAndroid: String?,
    @SerializedName("get_consultation_by_id") val getConsultationById: String?,
    @SerializedName("get_consultation_by_id_time") val getConsultationByIdTime: String?,
    @SerializedName("consultation_in_development_text") val consultationInDevelopmentText: String?,
    @SerializedName("text_homepage_konsultasi") val textHomepageKonsultasi: String?
) : Parcelable {
    /**
     * Reads are positional: the n-th readString fills the n-th parameter, so the order must match
     * writeToParcel exactly. A mismatch moves values into the wrong fields without any error.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order of these writes is the layout the Parcel constructor depends on. The flags
     * argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gifFindingPharmacy)
        parcel.writeString(showWaInMessageMenu)
        parcel.writeString(onOffSubstitutionFeature)
        parcel.writeString(switchApiGatewayCreditCard)
        parcel.writeString(appIconConfig)
        parcel.writeString(doubleUploadRecipeExpiryTime)
        parcel.writeString(configOnOffFreeVoucherOhd)
        parcel.writeString(voucherOhdClaimButton)
        parcel.writeString(voucherOhdCategoryUpdate)
        parcel.writeString(isUseNewCheckCollectionStock)
        parcel.writeString(consultationActiveAndroid)
        parcel.writeString(getConsultationById)
        parcel.writeString(getConsultationByIdTime)
        parcel.writeString(consultationInDevelopmentText)
        parcel.writeString(textHomepageKonsultasi)
    }

    /**
     * Returns 0 because the contents hold only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator of a Parcelable through a static field named CREATOR, which is
     * why the companion object has this name.
     */
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
