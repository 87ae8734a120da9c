/*
 * Parcelable data class for one address, read from JSON by Gson with each field keyed by its
 * SerializedName name. Every field is nullable, so missing values come through as null.
 */
package com.alnolin.android.apps.account.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so an Address can be
 * put in Bundles and Intents. isCurrent has no SerializedName, so Gson matches it by its field
 * name.
 */
@Parcelize
data class Address(
	@SerializedName("id")
	val id: Int?,
	@SerializedName("prefix")
	val prefix: String?,
	@SerializedName("name")
	val name: String?,
	@SerializedName("last_name")
	val lastName: String?,
	@SerializedName("mobile_phone")
	val mobilePhone: String?,
	@SerializedName("country_id")
	val countryId: String?,
	@SerializedName("province_id")
	val provinceId: String?,
	@SerializedName("city_id")
	val cityId: String?,
	@SerializedName("district_id")
	val districtId: String?,
	@SerializedName("village_id")
	val villageId: String?,
	@SerializedName("village")
	val village: String?,
	@SerializedName("address")
	val address: String?,
	@SerializedName("zip_code")
	val zipCode: String?,
	@SerializedName("latitude")
	val latitude: Double?,
	@SerializedName("longitude")
	val longitude: Double?,
	@SerializedName("negara")
	val negara: String?,
	@SerializedName("provinsi")
	val provinsi: String?,
	@SerializedName("kota")
	val kota: String?,
	@SerializedName("kecamatan")
	val kecamatan: String?,
	@SerializedName("address_string")
	val addressString: String?,
	val isCurrent: Boolean?
) : Parcelable
