/*
 * Bundles an optional cart detail, an optional list of carts and an optional location, mapped by
 * Gson from the keys in SerializedName, and moves them through a Parcel. Each part is preceded by
 * an int flag, 0 for null and 1 for present, and the list also carries its size before its items.
 * createFromParcel reads the flags and parts in the same order that writeToParcel writes them.
 */
package com.alnolin.android.apps.transaction.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransactionOffline(
    @SerializedName("cartDetailOksoft")
    val cartDetailOksoft: CartDetailOksoft?,

    @SerializedName("cartOksoft")
    val cartListOksoft: ArrayList<CartOksoft>?,

    @SerializedName("location")
    val location: Location?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(cartDetailOksoft==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Nested objects are written inline, so reading works only if CartDetailOksoft,
            // CartOksoft and Location each read back exactly what their own writeToParcel wrote.
            // Any mismatch shifts every later value.
            cartDetailOksoft.writeToParcel(parcel, flags)
        }

        if (cartListOksoft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cartListOksoft.size)
            for (item in cartListOksoft) {
                item.writeToParcel(parcel, flags)
            }
        }

        if(location==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionOffline> {

        override fun createFromParcel(parcel: Parcel): TransactionOffline {
            val cartDetailOksoft = if(parcel.readInt()==0){
                null
            }else{
                CartDetailOksoft.createFromParcel(parcel)
            }
            val cartListOksoft: ArrayList<CartOksoft>? = if (parcel.readInt() == 0) {
                null
            } else {
                val itemCount = parcel.readInt()
                val items = ArrayList<CartOksoft>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(CartOksoft.createFromParcel(parcel))
                }
                items
            }

            // Read last because location is written last.
            val location = if(parcel.readInt()==0){
                null
            }else{
                Location.createFromParcel(parcel)
            }
            return TransactionOffline(
                cartDetailOksoft, cartListOksoft,location
            )
        }

        override fun newArray(size: Int): Array<TransactionOffline?> {
            return arrayOfNulls(size)
        }
    }
}
