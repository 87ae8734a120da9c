/*
 * Gson model pairing a user id with a username, both nullable.
 */
package com.alnolin.android.apps.account.model

import com.google.gson.annotations.SerializedName

class Otp(
	@SerializedName("user_id")
	val userId: Int?,
	@SerializedName("username")
	val username: String?
)
