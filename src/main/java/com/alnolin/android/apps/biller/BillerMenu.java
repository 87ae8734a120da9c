/*
 * Holds one biller menu entry and picks a drawable for it from its type. It is built by Gson from
 * the menu reply, or rebuilt from a Parcel when passed between screens.
 */
package com.alnolin.android.apps.biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.R;

public class BillerMenu implements Parcelable {

    public static final Parcelable.Creator<BillerMenu> CREATOR = new Parcelable.Creator<BillerMenu>() {
        @Override
        public BillerMenu createFromParcel(Parcel in) {
            return new BillerMenu(in);
        }

        @Override
        public BillerMenu[] newArray(int size) {
            return new BillerMenu[size];
        }
    };
    private String title;
    private String type;
    private boolean active;
    private boolean inquiry;

    /**
     * Reads fields in the exact order writeToParcel writes them. Each boolean travels as one byte,
     * 1 for true and 0 for false.
     */
    private BillerMenu(Parcel in) {
        title = in.readString();
        type = in.readString();
        active = in.readByte() != 0;
        inquiry = in.readByte() != 0;
    }

    /**
     * Leaves every field at its default for Gson to fill from JSON.
     */
    public BillerMenu() {
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInquiry() {
        return inquiry;
    }

    /**
     * Type is lower-cased before comparing, so "PULSA_PRABAYAR" and "pulsa_prabayar" both give
     * ic_pulsa. Both BPJS types share one icon and both pulsa types share another. Any unlisted
     * type gets ic_donasi.
     */
    public int getImage() {
        if (type.toLowerCase().equals("bpjs_kesehatan")) {
            return R.drawable.ic_bpjs;
        } else if (type.toLowerCase().equals("bpjs_ketenagakerjaan")) {
            return R.drawable.ic_bpjs;
        } else if (type.toLowerCase().equals("pulsa_prabayar")) {
            return R.drawable.ic_pulsa;
        } else if (type.toLowerCase().equals("pulsa_pascabayar")) {
            return R.drawable.ic_pulsa;
        } else if (type.toLowerCase().equals("paket_data")) {
            return R.drawable.ic_paket_data;
        }

        // Else
        return R.drawable.ic_donasi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (inquiry ? 1 : 0));
    }
}
