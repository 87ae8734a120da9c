/*
 * Holds one entry of a question-and-answer thread as Gson maps it from JSON, where only
 * pertanyaan_id has an explicit serialized name and the other fields match by their own names. The
 * type value picks which block the adapters render, and showButton, which starts false, controls
 * whether TanyaJawabRecyclerAdapter shows the comment button.
 */
package com.alnolin.android.apps.product.tanyajawab;

import com.google.gson.annotations.SerializedName;

public class TanyaJawabItem {

    /**
     * The adapters compare type against these values with equals, so an item with any other type
     * updates neither block of its row.
     */
    public static final String TYPE_PERTANYAAN = "pertanyaan";
    public static final String TYPE_KOMENTAR = "komentar";

    Integer id;

    @SerializedName("pertanyaan_id")
    Integer pertanyaanId;

    String type; //TYPE_PERTANYAAN or TYPE_KOMENTAR

    String active;

    String user;

    String date;

    String text;

    String pertanyaanUser;

    String pertanyaanText;

    String jawabanUser;

    String jawabanText;

    /**
     * This field has no getter and is read directly by TanyaJawabRecyclerAdapter.
     */
    Boolean showButton = false;

    public Integer getId() {
        return id;
    }

    public Integer getPertanyaanId() {
        return pertanyaanId;
    }

    public String getType() {
        return type;
    }

    public String getActive() {
        return active;
    }

    public String getUser() {
        return user;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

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
}
