/*
 * Holds one patient record for Gson, with each field bound to a "cp_"-prefixed JSON key by
 * @SerializedName. The fields are public and are also reachable through plain getters and setters,
 * so both routes read and write the same state. Audit timestamps are kept as raw strings, not
 * parsed into dates. The nested patientList carries an int value and a display string through
 * SpinnerOption so a patient can be offered as a selectable option.
 */
package com.alnolin.android.apps.konsultasi;

import com.alnolin.android.base.object.SpinnerOption;

import com.google.gson.annotations.SerializedName;

public class Patient {
    @SerializedName("cp_id")
    public int id;

    @SerializedName("cp_user_id")
    public int userId;

    @SerializedName("cp_prefix")
    public String prefix;

    @SerializedName("cp_patient_no")
    public String patientNo;

    @SerializedName("cp_name")
    public String patientName;

    /**
     * Kept in whatever text form the JSON supplies; nothing here checks or converts it.
     */
    @SerializedName("cp_date_of_birth")
    public String patientDob;

    @SerializedName("cp_sex")
    public String patientSex;

    @SerializedName("cp_created_by")
    public int createdBy;

    @SerializedName("cp_created_at")
    public String createdAt;

    @SerializedName("cp_updated_by")
    public int updatedBy;

    @SerializedName("cp_updated_at")
    public String updatedAt;

    @SerializedName("cp_deleted_by")
    public int deletedBy;

    /**
     * Together with deletedBy, these are plain values; no method here uses them to filter or hide
     * a record.
     */
    @SerializedName("cp_deleted_at")
    public String deletedAt;

    /**
     * Takes every field in declaration order. Several arguments share a type (the four ints, the
     * nine Strings), so swapping two of them still compiles and silently stores values in the
     * wrong fields.
     */
    public Patient(
            int id,
            int userId,
            String prefix,
            String patientNo,
            String patientName,
            String patientDob,
            String patientSex,
            int createdBy,
            String createdAt,
            int updatedBy,
            String updatedAt,
            int deletedBy,
            String deletedAt
    ) {
        this.id = id;
        this.userId = userId;
        this.prefix = prefix;
        this.patientNo = patientNo;
        this.patientName = patientName;
        this.patientDob = patientDob;
        this.patientSex = patientSex;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.updatedBy = updatedBy;
        this.updatedAt = updatedAt;
        this.deletedBy = deletedBy;
        this.deletedAt = deletedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public int getDeletedBy() {
        return deletedBy;
    }

    public int getId() {
        return id;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDeletedBy(int deletedBy) {
        this.deletedBy = deletedBy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatientDob(String patientDob) {
        this.patientDob = patientDob;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * getID and getName return the inherited value and display fields, which the constructor hands
     * to SpinnerOption unchanged.
     */
    public static final class patientList extends SpinnerOption {

        public patientList(int value, String display) {
            super(value, display);
        }

        public int getID(){
            return value;
        }
        public String getName(){
            return display;
        }

    }
}
