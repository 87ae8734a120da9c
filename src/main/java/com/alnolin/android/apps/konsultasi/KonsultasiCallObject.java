/*
 * Collects the consultation form values and turns them into request parts. getFields maps each
 * value to its server key, and getRequests wraps every entry of that map as a text/plain
 * RequestBody for a multipart request. Numeric fields that are never set go out as their defaults,
 * 0 for ints and 0.0 for doubles.
 */
package com.alnolin.android.apps.konsultasi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class KonsultasiCallObject {
    private int patientId;
    private double patientWeight;
    private double patientTemperature;
    private double diastole;
    private double systole;
    private String patientComplaint;
    private int duration;
    private String drug;
    private String allergy;
    private int medicalCert;
    private int addressId;
    private MultipartBody.Part photoFile;
    private int consulId;

    /**
     * The map is built again on every call, so changes made through the setters afterwards show
     * up. For example, a weight of 60.5 is stored under "cc_weight".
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
        map.put("cc_drug", this.drug);
        map.put("cc_allergy", this.allergy);
        map.put("cc_medical_certificate", this.medicalCert);
        map.put("address_id", this.addressId);
        map.put("c_id", consulId);
        return map;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientWeight(double patientWeight) {
        this.patientWeight = patientWeight;
    }

    public void setPatientTemperature(double patientTemperature) {
        this.patientTemperature = patientTemperature;
    }

    public void setDiastole(double diastole) {
        this.diastole = diastole;
    }

    public void setSystole(double systole) {
        this.systole = systole;
    }

    public void setPatientComplaint(String patientComplaint) {
        this.patientComplaint = patientComplaint;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setMedicalCert(int medicalCert) {
        this.medicalCert = medicalCert;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setConsulId(int consulId) {
        this.consulId = consulId;
    }

    public Map<String, RequestBody> getRequests() {
        Map<String, RequestBody> map = new HashMap<>();
        // Values are turned into text with toString, so doubles keep their decimal point; a weight
        // of 60 is sent as "60.0" and an int id of 5 as "5".
        for (Map.Entry<String, Object> entry: getFields().entrySet()) {
            // Every value is sent via toString. A String field (complaint, drug, allergy) that was
            // never set goes out empty, as the form sends a field left blank.
            map.put(entry.getKey(),RequestBody.create(MediaType.parse("text/plain"), entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return map;
    }
}
