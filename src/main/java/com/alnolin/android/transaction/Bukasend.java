/*
 * Holds a Gson-mapped set of values describing a route between two places: a service type, origin
 * and destination coordinates, postal codes, cities and districts, a weight, an order price, a
 * token and a show_all flag. Every field is public and also has a plain getter and setter, so
 * callers can fill it either way. Each @SerializedName gives the snake_case key that Gson reads
 * and writes for that field.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class Bukasend {

    @SerializedName("service_type")
    public String serviceType;
    /**
     * The coordinate fields, weight, orderPrice and showAll are primitives, so when they are never
     * set Gson still writes them as 0 or false. The String fields stay null and are left out of
     * the JSON, because Gson skips null fields unless serializeNulls is turned on.
     */
    @SerializedName("from_latitude")
    public double fromLatitude;
    @SerializedName("from_longitude")
    public double fromLongitude;
    @SerializedName("to_latitude")
    public double toLatitude;
    @SerializedName("to_longitude")
    public double toLongitude;
    @SerializedName("show_all")
    public boolean showAll;
    @SerializedName("weight")
    public int weight;
    @SerializedName("order_price")
    public double orderPrice;
    @SerializedName("token")
    public String token;
    @SerializedName("from_postalcode")
    public String fromPostalCode;
    @SerializedName("to_postalcode")
    public String toPostalCode;
    @SerializedName("from_city")
    public String fromCity;
    @SerializedName("to_city")
    public String toCity;
    @SerializedName("from_district")
    public String fromDistrict;
    @SerializedName("to_district")
    public String toDistrict;

    /**
     * A public no-argument constructor lets Gson build an empty instance and then fill its fields
     * while reading JSON.
     */
    public Bukasend() {
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public void setFromLatitude(double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    public void setFromLongitude(double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFromPostalCode() {
        return fromPostalCode;
    }

    public void setFromPostalCode(String fromPostalCode) {
        this.fromPostalCode = fromPostalCode;
    }

    public String getToPostalCode() {
        return toPostalCode;
    }

    public void setToPostalCode(String toPostalCode) {
        this.toPostalCode = toPostalCode;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromDistrict() {
        return fromDistrict;
    }

    public void setFromDistrict(String fromDistrict) {
        this.fromDistrict = fromDistrict;
    }

    public String getToDistrict() {
        return toDistrict;
    }

    public void setToDistrict(String toDistrict) {
        this.toDistrict = toDistrict;
    }

}
