/*
 * Holds one consultation-history record parsed from JSON, with each field mapped by its
 * SerializedName key and exposed through getters and setters. The history fragment turns each
 * element of a response's data array into one instance, and the host activity reads the
 * consultation number or id to build payment URLs.
 */
package com.alnolin.android.apps.konsultasi;

import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with no validation: a field is null or zero when the JSON omits its key,
 * so callers check consulNo and id themselves before use.
 */
public class Riwayat {
    /**
     * Record id; the QRIS payment check puts it in both the URL path and the no_consul parameter,
     * but only when it is greater than zero.
     */
    @SerializedName("c_id")
    private int id;

    @SerializedName("c_cp_id")
    private int cpId;

    /**
     * Kept as a String, unlike the int ids: Gson fails on a non-numeric value for an int field,
     * while a String field takes a number or text as is.
     */
    @SerializedName("c_cart_detail_id")
    private String cartDetailId;

    /**
     * Numeric status code, stored exactly as received.
     */
    @SerializedName("c_status")
    private int status;

    /**
     * Dates stay as the strings received; nothing here parses or validates them.
     */
    @SerializedName("c_date")
    private String dateConsul;

    /**
     * Consultation number; the OVO payment check builds its URL only when this is non-null and
     * non-empty.
     */
    @SerializedName("c_consultation_no")
    private String consulNo;

    @SerializedName("cp_name")
    private String patientName;

    @SerializedName("cp_date_of_birth")
    private String patientDob;

    @SerializedName("cp_patient_no")
    private String patientNo;

    @SerializedName("cp_sex")
    private String patientGender;

    @SerializedName("c_created_at")
    private String createdAt;

    @SerializedName("cpy_payment_method")
    private String cpyPaymentMethod;

    /**
     * Amounts, fees and promos are raw strings, so any number formatting or arithmetic is left to
     * whoever reads them.
     */
    @SerializedName("cpy_total_payment")
    private String cpyTotalPayment;

    @SerializedName("gp_token")
    private String gpToken;

    @SerializedName("cpy_fee_doctor")
    private String cpyFeeDoctor;

    @SerializedName("cpy_fee_alnolin")
    private String cpyFeeAlnolin;

    @SerializedName("cpy_promo_doctor")
    private String cpyPromoDoctor;

    @SerializedName("cpy_promo_alnolin")
    private String cpyPromoAlnolin;

    @SerializedName("redirect_url_http")
    private String redirectUrlHttp;

    @SerializedName("c_chat_url")
    private String chatUrl;

    @SerializedName("c_doctor_id")
    private String doctorId;

    /**
     * Fields left out of this parameter list (total payment, token, fees, promos, redirect URL,
     * doctor id) stay null on objects built here. Only JSON parsing fills them.
     */
    public Riwayat(int id, int cpId, String cartDetailId, int status,
                   String dateConsul, String consulNo, String patientName,
                   String patientDob, String patientNo, String patientGender,
                   String createdAt, String cpyPaymentMethod,
                   String chatUrl) {
        // Assigns parameters one to one; Gson, finding no no-argument constructor, creates parsed
        // instances without running this constructor and then sets the fields directly.
        this.id = id;
        this.cpId = cpId;
        this.cartDetailId = cartDetailId;
        this.status = status;
        this.dateConsul = dateConsul;
        this.consulNo = consulNo;
        this.patientName = patientName;
        this.patientDob = patientDob;
        this.patientNo = patientNo;
        this.patientGender = patientGender;
        this.createdAt = createdAt;
        this.cpyPaymentMethod = cpyPaymentMethod;
        this.chatUrl = chatUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public String getCartDetailId() {
        return cartDetailId;
    }

    public void setCartDetailId(String cartDetailId) {
        this.cartDetailId = cartDetailId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateConsul() {
        return dateConsul;
    }

    public void setDateConsul(String dateConsul) {
        this.dateConsul = dateConsul;
    }

    public String getConsulNo() {
        return consulNo;
    }

    public void setConsulNo(String consulNo) {
        this.consulNo = consulNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public void setPatientDob(String patientDob) {
        this.patientDob = patientDob;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCpyPaymentMethod() {
        return cpyPaymentMethod;
    }

    public void setCpyPaymentMethod(String cpyPaymentMethod) {
        this.cpyPaymentMethod = cpyPaymentMethod;
    }

    public String getCpyTotalPayment() {
        return cpyTotalPayment;
    }

    public void setCpyTotalPayment(String cpyTotalPayment) {
        this.cpyTotalPayment = cpyTotalPayment;
    }

    public String getGpToken() {
        return gpToken;
    }

    public void setGpToken(String gpToken) {
        this.gpToken = gpToken;
    }

    public String getCpyFeeDoctor() {
        return cpyFeeDoctor;
    }

    public void setCpyFeeDoctor(String cpyFeeDoctor) {
        this.cpyFeeDoctor = cpyFeeDoctor;
    }

    public String getCpyFeeAlnolin() {
        return cpyFeeAlnolin;
    }

    public void setCpyFeeAlnolin(String cpyFeeAlnolin) {
        this.cpyFeeAlnolin = cpyFeeAlnolin;
    }

    public String getCpyPromoDoctor() {
        return cpyPromoDoctor;
    }

    public void setCpyPromoDoctor(String cpyPromoDoctor) {
        this.cpyPromoDoctor = cpyPromoDoctor;
    }

    public String getCpyPromoAlnolin() {
        return cpyPromoAlnolin;
    }

    public void setCpyPromoAlnolin(String cpyPromoAlnolin) {
        this.cpyPromoAlnolin = cpyPromoAlnolin;
    }

    public String getRedirectUrlHttp() {
        return redirectUrlHttp;
    }

    public void setRedirectUrlHttp(String redirectUrlHttp) {
        this.redirectUrlHttp = redirectUrlHttp;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    /**
     * There is no matching setter, so outside reflection a value here can only come from the
     * c_doctor_id key during parsing.
     */
    public String getDoctorId() {
        return doctorId;
    }
}
