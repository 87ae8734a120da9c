/*
 * The constructor fixes id, name, address and distance. The opening and closing hours are public
 * fields assigned after construction, so they stay null until a caller sets them, and readers must
 * check for null.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

/**
 * An outlet the user can pick: id, name, address and distance (km, as text). jamBuka and jamTutup
 * are set only for outlets not open around the clock.
 */
public class ListOutlet {

    private Integer id;
    private String name;
    private String address;
    private String distance;
    public String jamBuka;
    public String jamTutup;

    public ListOutlet(Integer id, String name, String address, String distance) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.distance = distance;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
