/*
 * Holds one pharmacy record read from JSON by Gson: an id, coordinates, name, info text, distance,
 * outlet code, a master_baru value, delivery shift, opening and closing hours and operating days.
 * Each field's @SerializedName fixes its JSON key, so a Java field can be renamed freely, but
 * changing a key string changes what is matched. The getters and setters are plain accessors over
 * the public fields.
 */
package com.alnolin.android.pilih.apotek;

import com.google.gson.annotations.SerializedName;

public class Apotek {

    @SerializedName("id")
    public int id;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("namaApotek")
    public String namaApotek;

    /**
     * The JSON keys info and distance map to differently named fields, infoApotek and
     * distanceApotek.
     */
    @SerializedName("info")
    public String infoApotek;

    @SerializedName("distance")
    public double distanceApotek;

    @SerializedName("kode_outlet")
    public String outletCode;

    /**
     * Held as an int, so a master_baru key missing from the JSON leaves it at 0.
     */
    @SerializedName("master_baru")
    public int masterBaru;

    @SerializedName("shift_kirim")
    public String shiftKirim;

    /**
     * Opening and closing hours are kept as raw strings; nothing here parses or validates them.
     */
    @SerializedName("jam_buka")
    public String jamBuka;

    @SerializedName("jam_tutup")
    public String jamTutup;

    @SerializedName("hari_operasional")
    public String hariOperasional;

    /**
     * Argument order follows field order, with distanceApotek sixth, between infoApotek and
     * outletCode. Doubles and Strings sit close together, so swapped arguments of the same type
     * still compile.
     */
    public Apotek(int id, double latitude, double longitude, String namaApotek, String infoApotek,
                  double distanceApotek, String outletCode, int masterBaru, String shiftKirim,
                  String jamBuka, String jamTutup, String hariOperasional
    ){
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.namaApotek = namaApotek;
        this.infoApotek = infoApotek;
        this.distanceApotek = distanceApotek;
        this.outletCode = outletCode;
        this.masterBaru = masterBaru;
        this.shiftKirim = shiftKirim;
        this.jamBuka = jamBuka;
        this.jamTutup = jamTutup;
        this.hariOperasional = hariOperasional;
    }

    public double getDistanceApotek() {
        return distanceApotek;
    }

    public String getHariOperasional() {
        return hariOperasional;
    }

    public int getId() {
        return id;
    }

    public String getInfoApotek() {
        return infoApotek;
    }

    public String getJamBuka() {
        return jamBuka;
    }

    public String getJamTutup() {
        return jamTutup;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMasterBaru() {
        return masterBaru;
    }

    public String getNamaApotek() {
        return namaApotek;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public String getShiftKirim() {
        return shiftKirim;
    }

    public void setDistanceApotek(double distanceApotek) {
        this.distanceApotek = distanceApotek;
    }

    public void setHariOperasional(String hariOperasional) {
        this.hariOperasional = hariOperasional;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfoApotek(String infoApotek) {
        this.infoApotek = infoApotek;
    }

    public void setJamBuka(String jamBuka) {
        this.jamBuka = jamBuka;
    }

    public void setJamTutup(String jamTutup) {
        this.jamTutup = jamTutup;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMasterBaru(int masterBaru) {
        this.masterBaru = masterBaru;
    }

    public void setNamaApotek(String namaApotek) {
        this.namaApotek = namaApotek;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    public void setShiftKirim(String shiftKirim) {
        this.shiftKirim = shiftKirim;
    }
}
