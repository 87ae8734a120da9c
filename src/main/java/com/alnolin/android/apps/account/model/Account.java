/*
 * Holds one user's profile: identity, login name and stored password, name parts, phone data, and
 * an address split into region ids, village, zip code, coordinates and free-text parts.
 * @SerializedName maps server JSON keys onto the fields for Gson. The object also moves between
 * Android components as a Parcelable, through writeToParcel and the Parcel constructor, which must
 * read the fields in exactly the order they are written. Most getters return fields as stored; a
 * few derive values, such as the full name, a gender label taken from prefix, and a base64-decoded
 * password.
 */
package com.alnolin.android.apps.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Account implements Parcelable {

    /**
     * user_id and id are separate fields: userId is a nullable Integer, while ID is a primitive
     * int that defaults to 0.
     */
    @SerializedName("user_id")
    public Integer userId;
    /**
     * Nullable, with no setter; it is set only by the 24-argument constructor or a parcel, and the
     * 23-argument constructor leaves it null.
     */
    public Boolean active;

    public String name = "";
    @SerializedName("last_name")
    public String lastName = "";
    public String username;
    public String password;
    @SerializedName("mobile_phone")
    public String mobilePhone = "";
    @SerializedName("mobile_phone_verified")
    public Boolean mobilePhoneVerified = false;
    @SerializedName("referral_code")
    public String referralCode = "";
    public double latitude;
    public double longitude;

    /**
     * The field name does not match its key here, and getAddress and getAddressNote both return
     * this field.
     */
    @SerializedName("address")
    public String addressNote;
    public String prefix;
    public String gender;
    @SerializedName("address_string")
    public String addressString;
    @SerializedName("address_note")
    public String addressDetail;
    public String village;
    @SerializedName("id")
    public int ID;
    @SerializedName("birth_date")
    public String birthDate;
    @SerializedName("country_id")
    public String countryId;
    @SerializedName("province_id")
    public String provinceId;
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("district_id")
    public String districtId;
    @SerializedName("village_id")
    public String villageId;
    @SerializedName("zip_code")
    public String zipCode;

    /**
     * Leaves name, lastName, mobilePhone and referralCode as empty strings and mobilePhoneVerified
     * as false, as set at their declarations; other objects start null and the numbers start at 0.
     */
    public Account() {
    }

    public Account(Integer userId, String username, String password, String countryId, String provinceId,
                   String cityId, String districtId, String villageId, String village, String zipCode,
                   double latitude, double longitude, String prefix, String name, String lastName,
                   String gender, String address, String mobilePhone, Boolean mobilePhoneVerified,
                   String birthDate, String referralCode, String addressString, String addressNote) {
        // Delegates to the full constructor and leaves active null.
        this(userId, username, password, countryId, provinceId, cityId, districtId, villageId, village,
                zipCode, latitude, longitude, prefix, name, lastName, gender, address, mobilePhone,
                mobilePhoneVerified, birthDate, referralCode, addressString, addressNote, null);
    }

    /**
     * The password is kept as given. address is the JSON "address" (addressNote here) and
     * addressNote the JSON "address_note" (addressDetail here).
     */
    public Account(Integer userId, String username, String password, String countryId, String provinceId,
                   String cityId, String districtId, String villageId, String village, String zipCode,
                   double latitude, double longitude, String prefix, String name, String lastName,
                   String gender, String address, String mobilePhone, Boolean mobilePhoneVerified,
                   String birthDate, String referralCode, String addressString, String addressNote,
                   Boolean active) {
        this.userId = userId;
        this.username = username;
        // Stored without encoding, so getPasswordDecrypted decodes whatever value is passed in
        // here.
        this.password = password;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.villageId = villageId;
        this.village = village;
        this.zipCode = zipCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.prefix = prefix;
        this.name = name;
        this.lastName = lastName;
        this.gender = gender;
        this.addressNote = address;
        this.mobilePhone = mobilePhone;
        this.mobilePhoneVerified = mobilePhoneVerified;
        this.birthDate = birthDate;
        this.referralCode = referralCode;
        this.addressString = addressString;
        this.addressDetail = addressNote;
        this.active = active;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getPassword() {
        return this.password;
    }

    public String getAddress() {
        return this.addressNote;
    }

    public Boolean isActive() {
        return this.active;
    }

    public String getAddressDetail() {
        return this.addressDetail;
    }

    public String getAddressNote() {
        return this.addressNote;
    }

    public String getAddressString() {
        return this.addressString;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    /**
     * Turns birthDate into a Date through DataUtils.getAsDate, then into a Calendar in the default
     * time zone and locale.
     */
    public Calendar getBirthDateAsCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DataUtils.getInstance().getAsDate(this.birthDate));
        return calendar;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    /**
     * Joins name and lastName with one space, so an empty lastName leaves a trailing space; for
     * example, "A" and "" give "A ".
     */
    public String getFullName() {
        return this.name + " " + this.lastName;
    }

    /**
     * A null gender comes back as an empty string, so this getter never returns null.
     */
    public String getGender() {
        String gender = this.gender;
        if (gender != null) {
            return gender;
        }
        return "";
    }

    /**
     * Maps prefix to a gender label: "Bp" or "Sdr" give "Pria", "Ibu" or "Sdri" give "Wanita", and
     * anything else, null included, gives "Lainnya". Calling equals on the literals keeps a null
     * prefix from throwing.
     */
    public String getGenderFromPrefix() {
        return ("Bp".equals(this.prefix) || "Sdr".equals(this.prefix)) ? "Pria" : ("Ibu".equals(this.prefix) || "Sdri".equals(this.prefix)) ? "Wanita" : "Lainnya";
    }

    public int getID() {
        return this.ID;
    }

    public String getLastName() {
        return this.lastName;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public Boolean getMobilePhoneVerified() {
        return this.mobilePhoneVerified;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the same value as getName.
     */
    public String getNameOnly() {
        return this.name;
    }

    /**
     * Base64-decodes the stored password, reversing the encoding that setPassword applies.
     */
    public String getPasswordDecrypted() {
        return AppUtils.getInstance().base64decode(this.password);
    }

    /**
     * Returns the stored password unchanged, the same value as getPassword.
     */
    public String getPasswordEncrypted() {
        return this.password;
    }

    public String getPrefix() {
        String prefix = this.prefix;
        if (prefix != null) {
            return prefix;
        }
        return "";
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public String getUsername() {
        return this.username;
    }

    public String getVillage() {
        return this.village;
    }

    public String getVillageId() {
        return this.villageId;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressNote(String addressNote) {
        this.addressNote = addressNote;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setID(int id) {
        this.ID = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneVerified(Boolean mobilePhoneVerified) {
        this.mobilePhoneVerified = mobilePhoneVerified;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Base64-encodes its input before storing it, unlike the constructors and the Parcel
     * constructor, which keep the value as given; passing a value that is already encoded encodes
     * it a second time.
     */
    public void setPassword(String password) {
        this.password = AppUtils.getInstance().base64encode(password);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format. The Parcel constructor reads in the same
     * sequence, so adding or moving a field needs the same change there.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.ID);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.countryId);
        parcel.writeString(this.provinceId);
        parcel.writeString(this.cityId);
        parcel.writeString(this.districtId);
        parcel.writeString(this.village);
        parcel.writeString(this.villageId);
        parcel.writeString(this.zipCode);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.prefix);
        parcel.writeString(this.name);
        parcel.writeString(this.lastName);
        parcel.writeString(this.gender);
        parcel.writeString(this.addressNote);
        parcel.writeString(this.addressString);
        parcel.writeString(this.addressDetail);
        parcel.writeString(this.mobilePhone);
        // Written as 1 or 0, so a null flag becomes false after a round trip.
        parcel.writeInt(Boolean.TRUE.equals(this.mobilePhoneVerified) ? 1 : 0);
        parcel.writeString(this.referralCode);
        parcel.writeString(this.birthDate);
        // writeValue keeps null for these boxed fields, unlike the int written for
        // mobilePhoneVerified.
        parcel.writeValue(this.userId);
        parcel.writeValue(this.active);
    }

    /**
     * Android uses CREATOR to rebuild Account objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        public Account createFromParcel(Parcel parcel) {
            return new Account(parcel);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public Account(Parcel parcel) {
        this.ID = parcel.readInt();
        this.username = parcel.readString();
        this.password = parcel.readString();
        this.countryId = parcel.readString();
        this.provinceId = parcel.readString();
        this.cityId = parcel.readString();
        this.districtId = parcel.readString();
        this.village = parcel.readString();
        this.villageId = parcel.readString();
        this.zipCode = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.prefix = parcel.readString();
        this.name = parcel.readString();
        this.lastName = parcel.readString();
        this.gender = parcel.readString();
        this.addressNote = parcel.readString();
        this.addressString = parcel.readString();
        this.addressDetail = parcel.readString();
        this.mobilePhone = parcel.readString();
        // Comparing with 1 restores the verified flag as a non-null Boolean.
        this.mobilePhoneVerified = parcel.readInt() == 1;
        this.referralCode = parcel.readString();
        this.birthDate = parcel.readString();
        // readValue gives back null when null was written, so userId and active may be null after
        // unparcelling.
        this.userId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.active = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }
}
