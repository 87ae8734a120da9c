/*
 * Holds one Medi-Call order as read by Gson from a JSON object whose snake_case keys are mapped
 * through @SerializedName, and makes it Parcelable so a whole order can travel as an Intent extra
 * between screens. writeToParcel and the Parcel constructor form one wire format: they must touch
 * the same fields, in the same order, with matching write and read methods. CREATOR is the hook
 * Android uses to rebuild the object from a Parcel.
 */
package com.alnolin.android.apps.medicall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedicallOrder implements Parcelable {

    @SerializedName("medicall_transaction_id")
    public String medicallTransactionId;
    @SerializedName("doctor_name")
    public String doctorName;
    @SerializedName("doctor_image_url")
    public String doctorImageUrl;
    @SerializedName("doctor_idi_no")
    public String doctorIdiNo;
    @SerializedName("doctor_qualification")
    public String doctorQualification;
    @SerializedName("order_date")
    public String orderDate;
    @SerializedName("order_status")
    public String orderStatus;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("basic_fee")
    public Double basicFee;
    @SerializedName("basic_fee_disc")
    public Double basicFeeDisc;
    @SerializedName("distance_fee")
    public Double distanceFee;
    @SerializedName("distance_fee_disc")
    public Double distanceFeeDisc;
    @SerializedName("procedure_fee")
    public Double procedureFee;
    @SerializedName("procedure_fee_disc")
    public Double procedureFeeDisc;
    public Double medication;
    public Double lab;
    @SerializedName("total_fee")
    public Double totalFee;
    @SerializedName("total_delivery")
    public Double totalDelivery;
    public Double rounding;
    @SerializedName("medication_detail")
    public String medicationDetail;
    @SerializedName("procedure_detail")
    public String procedureDetail;
    @SerializedName("verification_code")
    public String verificationCode;
    /**
     * The false default holds when Gson builds the object through the no-argument constructor and
     * the key is absent; reading from a Parcel replaces it with whatever was written, null
     * included.
     */
    @SerializedName("allow_confirm")
    public Boolean allowConfirm = false;
    @SerializedName("allow_cancel")
    public Boolean allowCancel = false;

    /**
     * Gson uses this no-argument constructor, so field initialisers such as the Boolean defaults
     * run before JSON values are applied.
     */
    public MedicallOrder() {
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout; the Parcel constructor reads in the same
        // sequence, so reordering one side without the other shifts every later field.
        dest.writeString(medicallTransactionId);
        dest.writeString(doctorName);
        dest.writeString(doctorImageUrl);
        dest.writeString(doctorIdiNo);
        dest.writeString(doctorQualification);
        dest.writeString(orderDate);
        dest.writeString(orderStatus);
        dest.writeString(statusText);
        // writeValue is used for the boxed Double and Boolean fields because it records a type
        // tag, so a null fee survives the round trip instead of failing as a primitive write
        // would.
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
     * Reads back exactly what writeToParcel wrote, field for field; adding a field means adding it
     * at the same position in both methods.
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
        // readValue returns the tagged object or null, so the cast to Double holds as long as
        // writeValue was given a Double or null for this slot.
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
     * Android looks up this static CREATOR when an order is taken out of an Intent or Bundle;
     * newArray lets it build typed arrays of orders.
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
