/*
 * Checkout delivery address and receiver details, filled by Gson from JSON, by the constructors or
 * from a Parcel. Region fields hold ids, not names. getAddressString passes them to AppUtils for
 * display, and getVillage and getZipCode look the village up through the activity's database
 * helper. The name getters join the name parts with spaces. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, or values land in the wrong fields.
 */
package com.alnolin.android.transaction.checkout.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.map.BaseLocation;
import com.alnolin.android.tools.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable so the address can travel in intents and bundles between screens.
 */
public class CheckoutAddress implements Parcelable {
    public int id;
    public String prefix;
    public String name;
    @SerializedName("last_name") public String lastName;
    @SerializedName("mobile_phone") public String mobilePhone;
    @SerializedName("country_id") public String countryId;
    @SerializedName("province_id") public String provinceId;
    @SerializedName("city_id") public String cityId;
    @SerializedName("district_id") public String districtId;
    @SerializedName("village_id") public String villageId;
    /**
     * The JSON key "address" maps to addressNote, while "address_note" maps to addressDetail; the
     * field names do not follow the keys.
     */
    @SerializedName("address") public String addressNote;
    @SerializedName("zip_code") public String zipCode;
    public double latitude;
    public double longitude;
    /**
     * Plain field with a false default; only the constructors and setIsOther change it.
     */
    public boolean isOther = false;
    @SerializedName("address_note") public String addressDetail;

    /**
     * Leaves id at 0 and zipCode null; getZipCode then depends on the village lookup.
     */
    public CheckoutAddress(String prefix, String name, String lastName, String mobilePhone, String countryId, String provinceId, String cityId, String districtId, String villageId, String addressNote, double latitude, double longitude, boolean isOther, String addressDetail) {
        this.prefix = prefix;
        this.name = name;
        this.lastName = lastName;
        this.mobilePhone = mobilePhone;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.villageId = villageId;
        this.addressNote = addressNote;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isOther = isOther;
        this.addressDetail = addressDetail;
    }

    /**
     * Same as the other constructor, but also sets id.
     */
    public CheckoutAddress(int id, String prefix, String name, String lastName, String mobilePhone, String countryId, String provinceId, String cityId, String districtId, String villageId, String addressNote, double latitude, double longitude, boolean isOther, String addressDetail) {
        this.id = id;
        this.prefix = prefix;
        this.name = name;
        this.lastName = lastName;
        this.mobilePhone = mobilePhone;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.villageId = villageId;
        this.addressNote = addressNote;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isOther = isOther;
        this.addressDetail = addressDetail;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressNote() {
        return addressNote;
    }

    /**
     * Turns the stored region ids and addressNote into display text through AppUtils;
     * addressDetail and zipCode are not passed.
     */
    public String getAddressString(BaseActivity act) {
        return AppUtils.getInstance().displayAddress(act, countryId, provinceId, cityId, districtId, villageId, addressNote);
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Joins first and last name with one space, e.g. "Ana" and "Putri" give "Ana Putri"; the
     * prefix is left out.
     */
    public String getName() {
        return name + " " + lastName;
    }

    public String getNameOnly() {
        return name;
    }

    /**
     * Adds the prefix in front, e.g. "Mrs", "Ana", "Putri" give "Mrs Ana Putri".
     */
    public String getNameWithPrefix() {
        return prefix + " " + name + " " + lastName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Returns null when there is no village id. When the id has no database row, it returns the
     * raw id, so callers always get some text once an id is set.
     */
    public String getVillage(BaseActivity context) {
        if(villageId != null && !villageId.isEmpty()){
            BaseLocation.Village village = context.getDbHelper().getVillage(villageId);
            if(village != null){
                return village.getName();
            }
            return villageId;
        }
        return null;
    }

    public String getVillageId() {
        return villageId;
    }

    /**
     * Only a null id skips the lookup, so an empty id is still queried. A found village's zip code
     * is used before the zipCode field, which serves only when no village row matches.
     */
    public String getZipCode(BaseActivity context) {
        if(villageId != null){
            BaseLocation.Village village = context.getDbHelper().getVillage(villageId);
            if(village != null){
                return village.getZipCode();
            }
        }
        return zipCode;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setIsOther(boolean other) {
        isOther = other;
    }

    /**
     * Replaces only the receiver fields; location ids, coordinates and notes are left unchanged.
     */
    public void setReceiverData(String prefix, String name, String lastName, String mobilePhone) {
        this.prefix = prefix;
        this.name = name;
        this.lastName = lastName;
        this.mobilePhone = mobilePhone;
    }

    /**
     * Despite the parameter name, this stores a village id, which getVillage and getZipCode later
     * look up.
     */
    public void setVillage(String village) {
        this.villageId = village;
    }

    /**
     * Spinner entry that exposes the inherited display and value as a name and an integer id.
     */
    public static final class addressList extends SpinnerOption {

        public addressList(int id, String name) {
            super(id, name);
        }

        public String getName() {
            return display;
        }

        public int getID() {
            return value;
        }
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: int id, eleven strings, two doubles, one byte, then one string. The Parcel
        // constructor reads in exactly this order.
        dest.writeInt(this.id);
        dest.writeString(this.prefix);
        dest.writeString(this.name);
        dest.writeString(this.lastName);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.countryId);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.districtId);
        dest.writeString(this.villageId);
        dest.writeString(this.addressNote);
        dest.writeString(this.zipCode);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // Parcel is written without a boolean call here, so the flag is stored as one byte; any
        // nonzero byte reads back as true.
        dest.writeByte(this.isOther ? (byte) 1 : (byte) 0);
        dest.writeString(this.addressDetail);
    }

    public CheckoutAddress(Parcel in) {
        this.id = in.readInt();
        this.prefix = in.readString();
        this.name = in.readString();
        this.lastName = in.readString();
        this.mobilePhone = in.readString();
        this.countryId = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.districtId = in.readString();
        this.villageId = in.readString();
        this.addressNote = in.readString();
        this.zipCode = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.isOther = in.readByte() != 0;
        this.addressDetail = in.readString();
    }

    /**
     * Parcelable requires a static CREATOR to rebuild instances and arrays when the parcel is read
     * back.
     */
    public static final Parcelable.Creator<CheckoutAddress> CREATOR = new Parcelable.Creator<CheckoutAddress>() {
        @Override
        public CheckoutAddress createFromParcel(Parcel source) {
            return new CheckoutAddress(source);
        }

        @Override
        public CheckoutAddress[] newArray(int size) {
            return new CheckoutAddress[size];
        }
    };
}
