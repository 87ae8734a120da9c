/*
 * Holds a city record mapped by Gson: the JSON keys "id", "name" and "city_bukasend" fill the
 * three string fields, which plain getters and setters expose.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("id")
    public String cityId;

    @SerializedName("name")
    public String cityName;

    @SerializedName("city_bukasend")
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
