/*
 * Collects the values of a consultation form and turns them into request fields. getFields maps
 * each value to its server key. getRequests builds on that map by wrapping every value as a
 * plain-text request body for a multipart call. The setters only store values, so numbers that are
 * never set go out as their zero defaults.
 */
package com.alnolin.android.konsultasi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class KonsultasiCallObject {
    public double patientTemperature;
    public double patientWeight;
    public String drug;
    public String allergy;
    public int patientId;
    public String patientComplaint;
    public int duration;
    public MultipartBody.Part photoFile;
    public int addressId;
    public int consulId;
    public int medicalCert;
    public double systole;
    public double diastole;

    /**
     * Primitive fields are boxed and String fields may be null; patientId goes out as cc_cp_id,
     * consulId as c_id and addressId as address_id.
     */
    public Map<String, Object> getFields(){
        Map<String, Object> map = new HashMap<>();
        map.put("cc_cp_id", this.patientId);
        map.put("cc_weight", this.patientWeight);
        map.put("cc_temperature", this.patientTemperature);
        map.put("cc_diastole", this.diastole);
        map.put("cc_systole", this.systole);
        map.put("cc_complaint", this.patientComplaint);
        map.put("cc_duration", this.duration);
        map.put("cc_drug",this.drug);
        map.put("cc_allergy", this.allergy);
        map.put("cc_medical_certificate", this.medicalCert);
        map.put("address_id", this.addressId);
        map.put("c_id", this.consulId);
        return map;
    }

    /**
     * Every value is sent as a text/plain part made from its toString(). A drug, allergy or
     * patientComplaint that was never set is sent empty.
     */
    public Map<String, RequestBody> getRequests(){
        Map<String, RequestBody> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : this.getFields().entrySet()){
            // Values go through toString, so a weight of 60 becomes "60.0", an unset systole
            // becomes "0.0" and a duration of 3 becomes "3".
            map.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"),entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return map;
    }

    public void setPatientTemperature(double patientTemperature) {
        this.patientTemperature = patientTemperature;
    }

    public void setPatientWeight(double patientWeight) {
        this.patientWeight = patientWeight;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientComplaint(String patientComplaint) {
        this.patientComplaint = patientComplaint;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setSystole(double systole) {
        this.systole = systole;
    }

    public void setDiastole(double diastole) {
        this.diastole = diastole;
    }

    public void setConsulId(int consulId) {
        this.consulId = consulId;
    }

    public void setMedicalCert(int medicalCert) {
        this.medicalCert = medicalCert;
    }

}
