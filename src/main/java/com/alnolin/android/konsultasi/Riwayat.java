package com.alnolin.android.konsultasi;

import g.f.f.t.c_2;

public class Riwayat {

    @c_2(value = "c_id")
    public int id;

    @c_2(value = "c_consultation_no")
    public String consulNo;

    @c_2(value = "c_date")
    public String dateConsul;

    @c_2(value = "c_status")
    public int status;

    @c_2(value = "cp_name")
    public String patientName;

    @c_2(value = "cp_sex")
    public String patientGender;

    @c_2(value = "cp_date_of_birth")
    public String patientDob;

    @c_2(value = "cp_patient_no")
    public String patientNo;

    @c_2(value = "c_cart_detail_id")
    public String cartDetailId;

    @c_2 (value = "c_cp_id")
    public int cpId;

    @c_2 (value = "c_created_at")
    public String createdAt;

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
}
