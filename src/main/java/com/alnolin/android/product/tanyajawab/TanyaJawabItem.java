/*
 * Holds one question-and-answer entry for the tanyajawab adapters, with fields laid out for Gson
 * and pertanyaanId read from the JSON key pertanyaan_id. The type field is matched against the two
 * constants below to choose which block a row shows. showButton starts false, and only
 * TanyaJawabRecyclerAdapter reads it, to decide whether the comment button appears. The getters
 * return the fields as they are.
 */
package com.alnolin.android.product.tanyajawab;

import com.google.gson.annotations.SerializedName;

public class TanyaJawabItem {

    /**
     * The adapters compare type against these values with equals, so a type matching neither one
     * leaves the row's layouts as they were.
     */
    public static final String TYPE_PERTANYAAN = "pertanyaan";
    public static final String TYPE_KOMENTAR = "komentar";

    public String date;
    public String type;
    public String text;
    public String user;
    public String active;
    public Integer id;
    public Boolean showButton = false;

    @SerializedName("pertanyaan_id")
    public Integer pertanyaanId;

    public Integer getPertanyaanId() {
        return pertanyaanId;
    }

    public String pertanyaanUser;
    public String pertanyaanText;

    public String jawabanUser;
    public String jawabanText;

    public String getPertanyaanUser() {
        return pertanyaanUser;
    }

    public String getPertanyaanText() {
        return pertanyaanText;
    }

    public String getJawabanUser() {
        return jawabanUser;
    }

    public String getJawabanText() {
        return jawabanText;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getUser() {
        return user;
    }

    public String getActive() {
        return active;
    }

    public Integer getId() {
        return id;
    }

}
