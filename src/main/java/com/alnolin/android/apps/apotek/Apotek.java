/*
 * Holds one pharmacy record that Gson fills from JSON, with each field bound to the key named in
 * its @SerializedName annotation, and that the list adapter reads to draw one row. The constructor
 * sets every field at once, and the getters and setters read and replace single fields with no
 * checks or conversions.
 */
package com.alnolin.android.apps.apotek;

import com.google.gson.annotations.SerializedName;

public class Apotek {

	@SerializedName("id")
	private int id;

	@SerializedName("latitude")
	private double latitude;

	@SerializedName("longitude")
	private double longitude;

	@SerializedName("namaApotek")
	private String namaApotek;

	/**
	 * Bound to the JSON key "info"; the adapter renders it through Html.fromHtml, so any markup in
	 * it shows formatted.
	 */
	@SerializedName("info")
	private String infoApotek;

	/**
	 * Bound to "distance"; the adapter prints it with one decimal and a " km" suffix, so 1.26
	 * shows as 1.3.
	 */
	@SerializedName("distance")
	private double distanceApotek;

	@SerializedName("kode_outlet")
	private String outletCode;

	@SerializedName("master_baru")
	private int masterBaru;

	/**
	 * The adapter compares this with the exact text "NON 24 jam" to decide whether opening hours
	 * are checked at all.
	 */
	@SerializedName("shift_kirim")
	private String shiftKirim;

	/**
	 * Compared as plain "HH:mm" text against the current time, so it needs a leading zero: with
	 * "7:00", a current "10:00" sorts before it and counts as not yet open.
	 */
	@SerializedName("jam_buka")
	private String jamBuka;

	/**
	 * The adapter parses its first two characters as the closing hour, so it must start with two
	 * digits, as in "21:00".
	 */
	@SerializedName("jam_tutup")
	private String jamTutup;

	/**
	 * Comma-separated days, matched by the adapter against the current day name; null means no day
	 * restriction.
	 */
	@SerializedName("hari_operasional")
	private String hariOperasional;

	public Apotek(int id, double latitude, double longitude, String namaApotek,
				  String infoApotek, double distanceApotek, String outletCode,
				  int masterBaru, String shiftKirim,String jamBuka,
				  String jamTutup,String hariOperasional){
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNamaApotek() {
        return namaApotek;
    }

    public void setNamaApotek(String namaApotek) {
        this.namaApotek = namaApotek;
    }

    public String getInfoApotek() {
        return infoApotek;
    }

    public void setInfoApotek(String infoApotek) {
        this.infoApotek = infoApotek;
    }

    public double getDistanceApotek() {
        return distanceApotek;
    }

    public void setDistanceApotek(double distanceApotek) {
        this.distanceApotek = distanceApotek;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    public int getMasterBaru() {
        return masterBaru;
    }

    public void setMasterBaru(int masterBaru) {
        this.masterBaru = masterBaru;
    }

    public String getShiftKirim() {
        return shiftKirim;
    }

    public void setShiftKirim(String shiftKirim) {
        this.shiftKirim = shiftKirim;
    }

    public String getJamBuka() {
        return jamBuka;
    }

    public void setJamBuka(String jamBuka) {
        this.jamBuka = jamBuka;
    }

    public String getJamTutup() {
        return jamTutup;
    }

    public void setJamTutup(String jamTutup) {
        this.jamTutup = jamTutup;
    }

	public String getHariOperasional() {
		return hariOperasional;
	}

	public void setHariOperasional(String hariOperasional) {
		this.hariOperasional = hariOperasional;
	}
}
