/*
 * Holds one diagnosis entry: an ICD-X code, a numeric id and a name, set through the constructor
 * or the setters.
 */
package com.alnolin.android.konsultasi;

public class Diagnosa {
    public String icdx, nama;
    public int id;

    /**
     * The argument order is code, id, name, which differs from the order the fields are declared
     * in.
     */
    public Diagnosa(String icdx, int id, String nama) {
        this.icdx = icdx;
        this.id = id;
        this.nama = nama;
    }

    public String getIcdx() {
        return icdx;
    }

    public int getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public void setIcdx(String icdx) {
        this.icdx = icdx;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
