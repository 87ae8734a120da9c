/*
 * Carries one game chance record as Gson reads it, mapping snake_case JSON keys onto fields;
 * endDate and usedDate are parsed into Date objects, so Gson's date settings decide which date
 * strings are accepted.
 */
package com.alnolin.android.apps.k24klikpoint;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GamificationChance {

    public Integer id;
    public String user_id;
    public Double multiplier;
    public Double duration;
    public String status;
    @SerializedName("end_date")
    public Date endDate;
    @SerializedName("used_date")
    public Date usedDate;
    @SerializedName("for_order_code")
    public String forOrderCode;
    @SerializedName("pointtransaction_id")
    public String pointtransactionId;
    @SerializedName("limit_max")
    public Double limitMax;

}
