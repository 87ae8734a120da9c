/*
 * Carries one point-redemption request, filled by Gson from the JSON keys named in the annotations
 * and handed between screens as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same eight values in the same order, so a new field has to go at the same position in both.
 */
package com.alnolin.android.apps.home.redeem_point;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedeemPoint implements Parcelable {

   @SerializedName("id")
   private Integer ID;

   @SerializedName("verify_id")
   private String verifyID;

   @SerializedName("outlet_code")
   private String outletCode;

   @SerializedName("user_id")
   private Integer userID;

   @SerializedName("member_no")
   private String memberNo;

   @SerializedName("nominal_redemption")
   private Integer nominal;

   @SerializedName("name")
   private String userName;

   /**
    * Reads the values in exactly the order writeToParcel writes them, so the three Integer fields
    * always come back non-null.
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

   public String getVerifyID() {
      return verifyID;
   }

   public String getOutletCode() {
      return outletCode;
   }

   public Integer getUserID() {
      return userID;
   }

   public String getMemberNo() {
      return memberNo;
   }

   public Integer getNominal() {
      return nominal;
   }

   public String getUserName() {
      return userName;
   }

   /**
    * This field has no annotation, so Gson fills it from a JSON key named message.
    */
   public String message;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // writeInt unboxes ID, userID and nominal, so all three must be non-null when the object is
      // parceled.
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
