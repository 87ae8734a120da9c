package com.alnolin.android.transaction;

import g.f.f.t.c_2;

/**
 * District entry linked to its city through cityId. It carries its own id, its display name and a
 * separate Bukasend district value, all as strings.
 */
public class District {

    @c_2("city_id")
    public String cityId;

    @c_2("id")
    public String districtId;

    @c_2("name")
    public String districtNm;

    @c_2("district_bukasend")
    public String districtBukasend;

    public String getCityId() {
        return cityId;
    }

    public String getDistrictBukasend() {
        return districtBukasend;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictNm() {
        return districtNm;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictBukasend(String districtBukasend) {
        this.districtBukasend = districtBukasend;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictNm(String districtNm) {
        this.districtNm = districtNm;
    }
}
