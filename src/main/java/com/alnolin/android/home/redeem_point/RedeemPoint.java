/*
 * Holds one point-redemption record that Gson fills from the JSON keys named in the
 * @SerializedName annotations, and that can be passed between Android components as a Parcelable.
 * The field message has no annotation, so Gson maps it from a JSON key of the same name. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.alnolin.android.home.redeem_point;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedeemPoint implements Parcelable
{
    @SerializedName("id")
    public Integer ID;

    @SerializedName("verify_id")
    public String verifyID;

    @SerializedName("outlet_code")
    public String outletCode;

    @SerializedName("user_id")
    public Integer userID;

    @SerializedName("member_no")
    public String memberNo;

    @SerializedName("nominal_redemption")
    public Integer nominal;

    @SerializedName("name")
    public String userName;

    public String message;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone shifts every later value into the wrong field.
     */
    public RedeemPoint(Parcel in) {
        ID = in.readInt();
        verifyID = in.readString();
        outletCode = in.readString();
        userID = in.readInt();
        memberNo = in.readString();
        nominal = in.readInt();
        userName = in.readString();
        message = in.readString();
    }

    /**
     * Android uses this factory to rebuild the record from a Parcel, for example when
     * RedeemPointActivity calls getParcelableExtra.
     */
    public static final Creator<RedeemPoint> CREATOR = new Creator<RedeemPoint>() {
        @Override
        public RedeemPoint createFromParcel(Parcel in) {
            return new RedeemPoint(in);
        }

        @Override
        public RedeemPoint[] newArray(int size) {
            return new RedeemPoint[size];
        }
    };

    public Integer getID() {
        return ID;
    }

    public Integer getNominal() {
        return nominal;
    }

    public Integer getUserID() {
        return userID;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyID() {
        return verifyID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes ID, userID and nominal, so these three must be non-null whenever the
        // record is parcelled.
        dest.writeInt(ID);
        dest.writeString(verifyID);
        dest.writeString(outletCode);
        dest.writeInt(userID);
        dest.writeString(memberNo);
        dest.writeInt(nominal);
        dest.writeString(userName);
        dest.writeString(message);
    }
}
