/*
 * Models one shipping option whose JSON keys id and url_logo map to ID and urlLogo through
 * @SerializedName, and which can be bound to on-screen views. Availability combines a master flag
 * with per-level overrides kept in activeMap: callers set levels through setActive and read the
 * combined result through isActive. setLayout, setImage and setDefaultOnClickListener need to be
 * called before setEnabled for the visual state to change. Parceling carries the data fields and
 * activeMap, but not the views, the listener or enabled.
 */
package com.alnolin.android.apps.transaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

public class ShippingMethod implements Parcelable {
    /**
     * These levels are the activeMap keys; MASTER also drives the active field, while TOP and
     * BOTTOM act as overrides in isActive.
     */
    public static final int SHIPPING_ACTIVE_LEVEL_BOTTOM = 2;
    public static final int SHIPPING_ACTIVE_LEVEL_MASTER = 0;
    public static final int SHIPPING_ACTIVE_LEVEL_TOP = 1;
    public static final String SHIPPING_METHOD_AMBIL_DI_APOTEK = "AMBIL DI APOTEK";
    public static final String SHIPPING_METHOD_ODD = "LANGSUNG";
    public static final String SHIPPING_METHOD_PAKET = "PAKET REGULER";
    public static final String SHIPPING_METHOD_OHD = "UNDER ONE HOUR";

    @SerializedName("id")
    private int ID;
    private String metode;
    private boolean active;
    /**
     * Maps a level to its flag; a missing key means that level sets no override and does not block
     * activity.
     */
    private Map<Integer, Boolean> activeMap = new HashMap<>();
    private String name;
    @SerializedName("url_logo")
    private String urlLogo;
    public Boolean enabled;
    private Integer sort;
    /**
     * transient keeps the bound views out of Gson serialization.
     */
    private transient View layout;
    private transient View image;
    private View.OnClickListener defaultOnClickListener;

    public ShippingMethod() {
    }

    protected ShippingMethod(Parcel in) {
        ID = in.readInt();
        metode = in.readString();
        active = in.readByte() != 0;
        name = in.readString();
        urlLogo = in.readString();
        // readValue lets a null sort round-trip, matching writeValue in writeToParcel.
        sort = (Integer) in.readValue(Integer.class.getClassLoader());

        // The pair count comes first, then each key followed by its value, in the order
        // writeToParcel wrote them.
        int size = in.readInt();
        activeMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            activeMap.put((Integer) in.readValue(Integer.class.getClassLoader()), (Boolean) in.readValue(Boolean.class.getClassLoader()));
        }
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getMetode() {
        return metode == SHIPPING_METHOD_PAKET ? "PAKET" : metode;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public boolean isActive() {
        // The master flag vetoes everything: if active is false, the map is not consulted.
        if (!active) {
            return false;
        }
        // TOP (key 1) blocks only when explicitly false, and BOTTOM (key 2) must be absent or
        // true; e.g. active true with map {1: true, 2: false} yields false, while an empty map
        // yields true.
        if (activeMap.get(1) != null && !activeMap.get(1)) {
            return false;
        }
        return activeMap.get(2) == null || activeMap.get(2);
    }

    public void setActive(int level, boolean active) {
        // A MASTER update also writes the field that isActive checks first; every level, MASTER
        // included, is stored in the map.
        if (level == SHIPPING_ACTIVE_LEVEL_MASTER) {
            this.active = active;
        }
        this.activeMap.put(level, active);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public View getLayout() {
        return layout;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public View getImage() {
        return image;
    }

    public void setImage(View image) {
        this.image = image;
    }
    public void setDefaultOnClickListener(View.OnClickListener listener) {
        this.defaultOnClickListener = listener;
    }

    public void setEnabled(BaseActivity activity, boolean enabled) {
        DebugUtils.getInstance().v("setEnabled: " + getMetode());
        this.enabled = enabled;
        // With no bound layout only the flag is stored, so views bound later do not pick up this
        // state by themselves.
        if (getLayout() == null) {
            return;
        }
        if (enabled) {
            LayoutUtils.getInstance().setBackgroundDrawable(activity, getLayout(), R.drawable.border_primary_selector);
            getImage().setEnabled(true);
            // Enabling reattaches the stored default listener; the disabled branch changes only
            // the background and the image state.
            getLayout().setOnClickListener(this.defaultOnClickListener);
        } else {
            LayoutUtils.getInstance().setBackgroundDrawable(activity, getLayout(), R.drawable.border_primary_disabled);
            getImage().setEnabled(false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(metode);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(name);
        dest.writeString(urlLogo);

        dest.writeValue(sort);
        // The size goes first so the Parcel constructor knows how many key/value pairs to read
        // back.
        dest.writeInt(activeMap.size());
        for (Map.Entry<Integer, Boolean> entry : activeMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public static final Creator<ShippingMethod> CREATOR = new Creator<ShippingMethod>() {
        @Override
        public ShippingMethod createFromParcel(Parcel in) {
            return new ShippingMethod(in);
        }

        @Override
        public ShippingMethod[] newArray(int size) {
            return new ShippingMethod[size];
        }
    };
}
