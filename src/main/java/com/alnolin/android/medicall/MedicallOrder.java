package com.alnolin.android.medicall;

import android.os.Parcel;
import android.os.Parcelable;

import g.f.f.t.c_2;

/**
 * One Medi-Call order. It is Parcelable so the list screen can pass it to the detail screen as an
 * intent extra.
 */
public class MedicallOrder implements Parcelable {

    @c_2("medicall_transaction_id")
    public String medicallTransactionId;
    @c_2("doctor_name")
    public String doctorName;
    @c_2("doctor_image_url")
    public String doctorImageUrl;
    @c_2("doctor_idi_no")
    public String doctorIdiNo;
    @c_2("doctor_qualification")
    public String doctorQualification;
    @c_2("order_date")
    public String orderDate;
    @c_2("order_status")
    public String orderStatus;
    @c_2("status_text")
    public String statusText;
    @c_2("basic_fee")
    public Double basicFee;
    @c_2("basic_fee_disc")
    public Double basicFeeDisc;
    @c_2("distance_fee")
    public Double distanceFee;
    @c_2("distance_fee_disc")
    public Double distanceFeeDisc;
    @c_2("procedure_fee")
    public Double procedureFee;
    @c_2("procedure_fee_disc")
    public Double procedureFeeDisc;
    public Double medication;
    public Double lab;
    @c_2("total_fee")
    public Double totalFee;
    @c_2("total_delivery")
    public Double totalDelivery;
    public Double rounding;
    @c_2("medication_detail")
    public String medicationDetail;
    @c_2("procedure_detail")
    public String procedureDetail;
    @c_2("verification_code")
    public String verificationCode;
    /**
     * These defaults apply only to the no-argument constructor. The Parcel constructor assigns
     * whatever was written, and that may be null.
     */
    @c_2("allow_confirm")
    public Boolean allowConfirm = false;
    @c_2("allow_cancel")
    public Boolean allowCancel = false;

    public MedicallOrder() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The write order is the wire format and must match the read order in the Parcel constructor
     * field for field. Boxed values use writeValue so a null survives the round trip; strings use
     * writeString, which also keeps null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medicallTransactionId);
        dest.writeString(doctorName);
        dest.writeString(doctorImageUrl);
        dest.writeString(doctorIdiNo);
        dest.writeString(doctorQualification);
        dest.writeString(orderDate);
        dest.writeString(orderStatus);
        dest.writeString(statusText);
        dest.writeValue(basicFee);
        dest.writeValue(basicFeeDisc);
        dest.writeValue(distanceFee);
        dest.writeValue(distanceFeeDisc);
        dest.writeValue(procedureFee);
        dest.writeValue(procedureFeeDisc);
        dest.writeValue(medication);
        dest.writeValue(lab);
        dest.writeValue(totalFee);
        dest.writeValue(totalDelivery);
        dest.writeValue(rounding);
        dest.writeString(medicationDetail);
        dest.writeString(procedureDetail);
        dest.writeString(verificationCode);
        dest.writeValue(allowConfirm);
        dest.writeValue(allowCancel);
    }

    /**
     * Reads must mirror writeToParcel exactly. Adding, removing or reordering a field on one side
     * only shifts every later field and corrupts the object or throws a ClassCastException.
     */
    public MedicallOrder(Parcel in) {
        medicallTransactionId = in.readString();
        doctorName = in.readString();
        doctorImageUrl = in.readString();
        doctorIdiNo = in.readString();
        doctorQualification = in.readString();
        orderDate = in.readString();
        orderStatus = in.readString();
        statusText = in.readString();
        basicFee = (Double) in.readValue(Double.class.getClassLoader());
        basicFeeDisc = (Double) in.readValue(Double.class.getClassLoader());
        distanceFee = (Double) in.readValue(Double.class.getClassLoader());
        distanceFeeDisc = (Double) in.readValue(Double.class.getClassLoader());
        procedureFee = (Double) in.readValue(Double.class.getClassLoader());
        procedureFeeDisc = (Double) in.readValue(Double.class.getClassLoader());
        medication = (Double) in.readValue(Double.class.getClassLoader());
        lab = (Double) in.readValue(Double.class.getClassLoader());
        totalFee = (Double) in.readValue(Double.class.getClassLoader());
        totalDelivery = (Double) in.readValue(Double.class.getClassLoader());
        rounding = (Double) in.readValue(Double.class.getClassLoader());
        medicationDetail = in.readString();
        procedureDetail = in.readString();
        verificationCode = in.readString();
        allowConfirm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        allowCancel = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static field named CREATOR to rebuild instances, for example
     * when reading the extra in the detail screen.
     */
    public static final Creator<MedicallOrder> CREATOR = new Creator<MedicallOrder>() {
        @Override
        public MedicallOrder createFromParcel(Parcel in) {
            return new MedicallOrder(in);
        }

        @Override
        public MedicallOrder[] newArray(int size) {
            return new MedicallOrder[size];
        }
    };

}
