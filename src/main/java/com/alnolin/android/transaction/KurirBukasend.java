/*
 * Holds one courier service option mapped by Gson: the service name, service and type are strings,
 * and the price is a double, each read from the JSON key on its field.
 */
package com.alnolin.android.transaction;

import com.google.gson.annotations.SerializedName;

public class KurirBukasend {

    @SerializedName("service_name")
    public String serviceName;

    @SerializedName("service")
    public String service;

    @SerializedName("type")
    public String type;

    /**
     * If "price" is missing or null, this primitive stays at 0.0, because Gson does not assign
     * null to a primitive field.
     */
    @SerializedName("price")
    public double price;

    public double getPrice() {
        return price;
    }

    public String getService() {
        return service;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getType() {
        return type;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
