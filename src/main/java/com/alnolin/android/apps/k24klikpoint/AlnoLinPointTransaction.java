/*
 * Holds one point transaction as Gson reads it from JSON: the created_date and expired_date keys
 * map onto camel-case fields, and every other field is matched by its own name. The constants give
 * the two type codes and the tag codes that can appear in the type and tags fields. Several tags
 * travel in one string, joined by a pipe, and getTags splits them apart.
 */
package com.alnolin.android.apps.k24klikpoint;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class AlnoLinPointTransaction {

    //const

    public static final String TYPE_CREDIT = "CR";
    public static final String TYPE_DEBIT = "DB";

    public static final String TAG_ALNOLIN = "KKLIK";
    public static final String TAG_ALNOLIN_CHECKOUT = "CKOUT";
    public static final String TAG_ALNOLIN_INSENTIF = "INSENTIF";
    public static final String TAG_ALNOLIN_POIN_DSO = "DSOOFF";
    public static final String TAG_DAILY_POINT = "DAILY";
    public static final String TAG_GAMIFICATION_CHANCE = "GAMEC";
    public static final String TAG_MANUAL = "MNUAL";


    //data
    public String id;
    @SerializedName("created_date")
    public String createdDate;
    public String header;
    public String description;
    public String type;

    @SerializedName("expired_date")
    public String expiredDate;

    /**
     * Boxed so that it stays null when the JSON has no amount, rather than turning into zero.
     */
    public Double amount;

    public String tags;

    //get

    public String getId() {
        return id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public Double getAmount() {
        return amount;
    }

    public String[] getTags() {
        // Pattern.quote is needed because split takes a regex, and a bare pipe would match the
        // empty string and split between every character. For example "KKLIK|DAILY" gives
        // ["KKLIK", "DAILY"], while null tags give null rather than an empty array.
        return tags != null ? tags.split(Pattern.quote("|")) : null;
    }
}
