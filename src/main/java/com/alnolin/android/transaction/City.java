package com.alnolin.android.transaction;

import g.f.f.t.c_2;

/**
 * City entry holding its id, its name and a separate Bukasend city value, all stored as strings.
 */
public class City {

    @c_2("id")
    public String cityId;

    @c_2("name")
    public String cityName;

    @c_2("city_bukasend")
    public String cityBukasend;


    public String getCityBukasend() {
        return cityBukasend;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityBukasend(String cityBukasend) {
        this.cityBukasend = cityBukasend;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
