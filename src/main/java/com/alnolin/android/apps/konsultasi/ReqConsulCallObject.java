/*
 * Collects the values of a consultation call request and turns them into form parts. Setters fill
 * private fields, getFields maps them to the server's key names, and getRequests wraps each value
 * as a text/plain RequestBody. A field whose setter never ran is still sent: ints as 0 and doubles
 * as 0.0.
 */
package com.alnolin.android.apps.konsultasi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReqConsulCallObject {

    private int age;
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
    private int consulId;


    public void setAge(int age) { this.age = age; }

    public void setPatientWeight(double patientWeight) { this.patientWeight = patientWeight; }

    public void setPatientTemperature(double patientTemperature) { this.patientTemperature = patientTemperature; }

    public void setDiastole(double diastole) { this.diastole = diastole; }

    public void setSystole(double systole) { this.systole = systole; }

    public void setPatientComplaint(String patientComplaint) { this.patientComplaint = patientComplaint; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setDrug(String drug) { this.drug = drug; }

    public void setAllergy(String allergy) { this.allergy = allergy; }

    public void setMedicalCert(int medicalCert) { this.medicalCert = medicalCert; }

    public void setAddressId(int addressId) { this.addressId = addressId; }

    public void setConsulId(int consulId) { this.consulId = consulId; }


    /**
     * Builds a new map on each call. Ints and doubles are boxed, so their text differs: systole
     * set to 120 is later sent as "120.0", while duration set to 3 stays "3". The age, address and
     * consultation ids go out under their own keys, and the other values get the cc_ prefix.
     */
    public Map<String, Object> getFields(){
        Map<String, Object> fields = new HashMap<>();
        fields.put("age", age);
        fields.put("cc_weight", patientWeight);
        fields.put("cc_temperature", patientTemperature);
        fields.put("cc_diastole", diastole);
        fields.put("cc_systole", systole);
        fields.put("cc_complaint", patientComplaint);
        fields.put("cc_duration", duration);
        fields.put("cc_drug", drug);
        fields.put("cc_allergy", allergy);
        fields.put("cc_medical_certificate", medicalCert);
        fields.put("address_id", addressId);
        fields.put("c_id", consulId);

        return  fields;
    }

    /**
     * Each value is turned into text with toString(). A String field whose setter never ran is
     * sent empty. HashMap gives the parts no fixed order.
     */
    public Map<String, RequestBody> getRequests(){

        Map<String, Object> fields = getFields();
        Map<String, RequestBody> requests = new HashMap<String, RequestBody>();
        for(Map.Entry<String, Object> entry: fields.entrySet()){
            requests.put(entry.getKey(), RequestBody.create( MediaType.parse("text/plain"), entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return requests;
    }

}
