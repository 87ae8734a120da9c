package com.alnolin.android.k24klikpoint;

import g.f.f.t.c_2;

import java.util.Date;

/**
 * Plain data holder for one game chance; its fields stay null until assigned.
 */
public class GamificationChance {

    public Integer id;
    public String user_id;
    public Double multiplier;
    public Double duration;
    public String status;
    @c_2("end_date")
    public Date endDate;
    @c_2("used_date")
    public Date usedDate;
    @c_2("for_order_code")
    public String forOrderCode;
    @c_2("pointtransaction_id")
    public Date pointtransactionId;
    @c_2("limit_max")
    public Double limitMax;

}
