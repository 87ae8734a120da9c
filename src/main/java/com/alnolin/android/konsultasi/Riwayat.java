/*
 * Holds one consultation history entry as the API returns it, with Gson mapping the c_ and cp_
 * JSON keys onto fields through SerializedName. RiwayatKonsultasiActivity parses lists of it, and
 * RiwayatKonsultasiFragment hands them to RiwayatRecyclerAdapter for display.
 */
package com.alnolin.android.konsultasi;

import com.google.gson.annotations.SerializedName;

public class Riwayat {

    /**
     * c_id identifies the consultation; a missing key leaves it at 0 when Gson parses the entry.
     */
    @SerializedName(value = "c_id")
    public int id;

    @SerializedName(value = "c_consultation_no")
    public String consulNo;

    /**
     * Dates stay as the strings the server sends; nothing here parses or formats them.
     */
    @SerializedName(value = "c_date")
    public String dateConsul;

    @SerializedName(value = "c_status")
    public int status;

    @SerializedName(value = "cp_name")
    public String patientName;

    @SerializedName(value = "cp_sex")
    public String patientGender;

    @SerializedName(value = "cp_date_of_birth")
    public String patientDob;

    @SerializedName(value = "cp_patient_no")
    public String patientNo;

    /**
     * Read as a string although the other ids here are ints, so Gson turns a numeric JSON value
     * into its text.
     */
    @SerializedName(value = "c_cart_detail_id")
    public String cartDetailId;

    @SerializedName (value = "c_cp_id")
    public int cpId;

    @SerializedName (value = "c_created_at")
    public String createdAt;

    /**
     * Only Gson fills this field: the constructor has no parameter for it and there is no setter.
     */
    @SerializedName (value = "c_doctor_id")
    public String doctorId;

    /**
     * Gson builds parsed entries without calling this constructor because the class has no
     * no-argument one, so it serves code that creates entries by hand.
     */
    public Riwayat(
            int id, int cpId, String cartDetailId, int status, String dateConsul, String consulNo,
            String patientName, String patientDob, String patientNo, String patientGender, String createdAt
    ) {

        this.id = id;
        this.cpId = cpId;
        this.cartDetailId = cartDetailId;
        this.status = status;
        this.dateConsul = dateConsul;
        this.consulNo= consulNo;
        this.patientName = patientName;
        this.patientDob = patientDob;
        this.patientNo = patientNo;
        this.patientGender = patientGender;
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCartDetailId() {
        return cartDetailId;
    }

    public int getCpId() {
        return cpId;
    }

    public String getDateConsul() {
        return dateConsul;
    }

    public String getConsulNo() {
        return consulNo;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCartDetailId(String cartDetailId) {
        this.cartDetailId = cartDetailId;
    }

    public void setConsulNo(String consulNo) {
        this.consulNo = consulNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDateConsul(String dateConsul) {
        this.dateConsul = dateConsul;
    }

    public void setPatientDob(String patientDob) {
        this.patientDob = patientDob;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
