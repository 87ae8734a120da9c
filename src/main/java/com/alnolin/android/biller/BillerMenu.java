/*
 * Holds one biller menu entry as read from the menu API, and maps its type string to an icon. It
 * can be passed between screens as a `Parcelable`.
 */
package com.alnolin.android.biller;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolin.android.R;

public class BillerMenu implements Parcelable {

    public String title;
    public String type;
    public boolean active;
    public boolean inquiry;

    public int getImage() {
        // The type is lower-cased before comparing, so "PULSA_PRABAYAR" matches too. The two bpjs
        // types share one icon, the two pulsa types share another, and any unlisted type gets the
        // donasi icon. `type` must be non-null.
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

        } else {
            return R.drawable.ic_donasi;
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the parcel constructor; booleans travel as
        // bytes 1 or 0.
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeByte((byte) (inquiry ? 1 : 0));
    }

    public BillerMenu() {}

    private BillerMenu( final Parcel parcel ) {
        title = parcel.readString();
        type = parcel.readString();
        active = parcel.readByte() != 0;
        inquiry = parcel.readByte() != 0;
    }

    public static final Creator<BillerMenu> CREATOR = new Creator<BillerMenu>() {
        @Override
        public BillerMenu createFromParcel(Parcel parcel) {
            return new BillerMenu( parcel );
        }

        @Override
        public BillerMenu[] newArray(int i) {
            return new BillerMenu[i];
        }
    };
}
