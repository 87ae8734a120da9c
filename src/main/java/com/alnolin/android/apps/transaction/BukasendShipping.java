/*
 * Gson model of a shipping record holding an id, a booking code and a token. @SerializedName lets
 * the Java field names differ from the JSON keys. Each setter returns this for chaining.
 */
package com.alnolin.android.apps.transaction;

import com.google.gson.annotations.SerializedName;

public class BukasendShipping
{
    /**
     * Filled from the JSON key "id". If that key is missing, the field stays 0.
     */
    @SerializedName("id")
    private int bukasendId;

    @SerializedName("booking_code")
    private String bookingCode;

    @SerializedName("token")
    private String token;

    public String getToken()
    {
        return token;
    }

    public BukasendShipping setToken(String token)
    {
        this.token = token;
        return this;
    }

    public String getBookingCode()
    {
        return bookingCode;
    }

    public BukasendShipping setBookingCode(String bookingCode)
    {
        this.bookingCode = bookingCode;
        return this;
    }

    public int getBukasendId()
    {
        return bukasendId;
    }

    public BukasendShipping setBukasendId(int bukasendId)
    {
        this.bukasendId = bukasendId;
        return this;
    }
}
