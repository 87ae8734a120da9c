/*
 * Holds the id, booking code and token that Gson maps from the id, booking_code and token JSON
 * keys. Its setters return the same instance so that calls can be chained.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class BukasendShipping {

    /**
     * The JSON key id is stored in bukasendId, so Java code has to use bukasendId rather than id.
     */
    @SerializedName("id")
    public int bukasendId;
    @SerializedName("booking_code")
    public String bookingCode;
    @SerializedName("token")
    public String token;

    public String getBookingCode() {
        return bookingCode;
    }

    public int getBukasendId() {
        return bukasendId;
    }

    /**
     * Returns this, so a call such as setBukasendId(1).setToken(t) fills both fields on one
     * instance.
     */
    public BukasendShipping setBukasendId(int bukasendId) {
        this.bukasendId = bukasendId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public BukasendShipping setToken(String token) {
        this.token = token;
        return this;
    }

    public BukasendShipping setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
        return this;
    }

}
