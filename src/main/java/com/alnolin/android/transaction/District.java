/*
 * Holds a district record mapped by Gson: "city_id" stores the owning city's identifier, and "id",
 * "name" and "district_bukasend" fill the district's own identifier, name and bukasend value. All
 * four fields are strings with plain accessors.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName("city_id")
    public String cityId;

    @SerializedName("id")
    public String districtId;

    @SerializedName("name")
    public String districtNm;

    @SerializedName("district_bukasend")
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
