/*
 * Collects the values of a consultation request through setters and turns them into the per-field
 * text bodies sent to the API. getFields maps each field to its wire key, and getRequests wraps
 * every value as a text/plain RequestBody.
 */
package com.alnolin.android.konsultasi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReqConsulCallObject {
    /**
     * Unset numeric fields keep their Java default of 0 and are still sent, since getFields puts
     * every field into the map.
     */
    public int consulId;

    public double patientWeight;
    public int age;
    public double patientTemperature;
    public double diastole;
    public double systole;
    public String patientComplaint;
    public String drug;
    public String allergy;
    public int duration;
    public int medicalCert;
    public int addressId;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setConsulId(int consulId) {
        this.consulId = consulId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setMedicalCert(int medicalCert) {
        this.medicalCert = medicalCert;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setDiastole(double diastole) {
        this.diastole = diastole;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPatientComplaint(String patientComplaint) {
        this.patientComplaint = patientComplaint;
    }

    public void setPatientTemperature(double patientTemperature) {
        this.patientTemperature = patientTemperature;
    }

    public void setPatientWeight(double patientWeight) {
        this.patientWeight = patientWeight;
    }

    public void setSystole(double systole) {
        this.systole = systole;
    }

    /**
     * Builds a new HashMap on each call, so key order is not fixed. Doubles become text through
     * toString in getRequests, so a weight of 60 is sent as 60.0.
     */
    public Map<String, Object> getFields() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("age",               this.age);
        fields.put("cc_weight",         this.patientWeight);
        fields.put("cc_temperature",    this.patientTemperature);
        fields.put("cc_diastole",       this.diastole);
        fields.put("cc_systole",        this.systole);
        fields.put("cc_complaint",      this.patientComplaint);
        fields.put("cc_duration",       this.duration);
        fields.put("cc_drug",           this.drug);
        fields.put("cc_allergy",        this.allergy);
        fields.put("cc_medical_certificate",        this.medicalCert);
        fields.put("address_id",        this.addressId);
        fields.put("c_id",        this.consulId);
        return fields;
    }

    /**
     * A null value, possible only for the three String fields, is sent as an empty body rather
     * than skipped; for example an unset allergy becomes an empty cc_allergy entry.
     */
    public Map<String, RequestBody> getRequests() {
        Map<String, RequestBody> requests = new HashMap<>();
        for (Map.Entry<String, Object> entry : this.getFields().entrySet()) {
            requests.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return requests;
    }
}
