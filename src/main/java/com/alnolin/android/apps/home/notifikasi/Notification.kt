/*
 * Holds one notification as Gson parses it from JSON through the SerializedName keys, and flattens
 * it into a Parcel so it can be passed in an Intent or Bundle. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order: four strings, then the
 * read flag.
 */
package com.alnolin.android.apps.home.notifikasi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notification(
	@field:SerializedName("id")
	val id: String?,
	@field:SerializedName("date")
	val date: String?,
	@field:SerializedName("title")
	val title: String?,
	@field:SerializedName("content")
	val content: String?,
	@field:SerializedName("is_read")
	val isRead:Boolean?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(date)
		parcel.writeString(title)
		parcel.writeString(content)
		// Presence flag first, then the value itself when present
		if (isRead == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isRead) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Notification> {
		override fun createFromParcel(parcel: Parcel): Notification {
			// Fields are read back in write order; the read flag takes one int when null and two
			// when set, so false is written as 1 then 0.
			return Notification(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<Notification?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
		 * machinery looks for it.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Notification> = Creator()
	}
}
