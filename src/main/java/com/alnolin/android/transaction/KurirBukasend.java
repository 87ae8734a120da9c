package com.alnolin.android.transaction;

import g.f.f.t.c_2;

/**
 * One courier service option with its service name, service code and type. As a primitive double,
 * price stays 0 until set.
 */
public class KurirBukasend {

    @c_2("service_name")
    public String serviceName;

    @c_2("service")
    public String service;

    @c_2("type")
    public String type;

    @c_2("price")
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
