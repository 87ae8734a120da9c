/*
 * Holds one drug entry as public fields with matching getters and setters; the checked flag has a
 * setter but no getter, so code that needs it reads the field directly.
 */
package com.alnolin.android.apps.konsultasi;

public class Obat {
    public int item_id;
    public String item_name;
    public String unit_code;
    public String signa;
    public String dosage;
    /**
     * Defaults to 0 until a value is set, so an entry that is never filled reads as zero units.
     */
    public int qty;
    public String satuan_signa;
    public String item_code;
    /**
     * Starts false for every new instance; only setChecked or a direct field write turns it on.
     */
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDosage() {
        return dosage;
    }

    public String getItem_code() {
        return item_code;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getQty() {
        return qty;
    }

    public String getSatuan_signa() {
        return satuan_signa;
    }

    public String getSigna() {
        return signa;
    }

    public String getUnit_code() {
        return unit_code;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSatuan_signa(String satuan_signa) {
        this.satuan_signa = satuan_signa;
    }

    public void setSigna(String signa) {
        this.signa = signa;
    }

    public void setUnit_code(String unit_code) {
        this.unit_code = unit_code;
    }
}
