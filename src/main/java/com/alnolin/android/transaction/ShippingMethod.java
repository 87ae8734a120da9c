/*
 * Holds one shipping option for a transaction; Gson fills it from JSON, and it passes between
 * Android components as a Parcelable. Whether the option can be chosen is computed by isActive
 * from a master flag plus per-level vetoes that setActive stores in activeMap. setEnabled
 * separately restyles the option's on-screen views, which are attached through setLayout and
 * setImage. The views, the click listener and the enabled flag are not written to the parcel, so a
 * copy rebuilt from a parcel has them null.
 */
package com.alnolin.android.transaction;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ShippingMethod implements Parcelable {
    public static final String SHIPPING_METHOD_AMBIL_DI_APOTEK = "AMBIL DI APOTEK";
    public static final String SHIPPING_METHOD_ODD             = "LANGSUNG";
    public static final String SHIPPING_METHOD_OHD             = "UNDER ONE HOUR";
    public static final String SHIPPING_METHOD_PAKET           = "PAKET";

    /**
     * Level keys for activeMap; MASTER also drives the active field, while isActive reads only the
     * TOP and BOTTOM entries from the map.
     */
    public static final int SHIPPING_ACTIVE_LEVEL_MASTER = 0;
    public static final int SHIPPING_ACTIVE_LEVEL_TOP    = 1;
    public static final int SHIPPING_ACTIVE_LEVEL_BOTTOM = 2;

    @SerializedName("id")
    public int ID;
    public String metode;
    public boolean active;
    public String name;
    @SerializedName("url_logo")
    public String urlLogo;
    public Integer sort;
    public View.OnClickListener defaultOnClickListener;
    /**
     * Per-level flags keyed by the SHIPPING_ACTIVE_LEVEL constants; a level with no entry places
     * no restriction.
     */
    public Map<Integer, Boolean> activeMap = new HashMap<>();
    /**
     * Marked transient so Gson skips these view references when reading or writing JSON.
     */
    public transient View layout;
    public transient View image;
    public Boolean enabled;

    public ShippingMethod() {
    }

    public int getID() {
        return ID;
    }

    public View getImage() {
        return image;
    }

    public View getLayout() {
        return layout;
    }

    public String getMetode() {
        return metode;
    }

    public String getName() {
        return name;
    }

    public Integer getSort() {
        return sort;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    /**
     * Returns true only when the master flag is set and neither TOP nor BOTTOM is stored as false;
     * for example active true with activeMap {1=false} gives false, while an empty map gives true.
     * The null checks come first because unboxing a missing entry would throw.
     */
    public boolean isActive() {
        if (!active) {
            return false;
        }

        if (activeMap.get(SHIPPING_ACTIVE_LEVEL_TOP) != null && !activeMap.get(SHIPPING_ACTIVE_LEVEL_TOP)) {
            return false;
        }

        if (activeMap.get(SHIPPING_ACTIVE_LEVEL_BOTTOM) != null && !activeMap.get(SHIPPING_ACTIVE_LEVEL_BOTTOM)) {
            return false;
        }

        return true;
    }

    /**
     * Records the flag for any level in activeMap; the MASTER level is also copied into the active
     * field that isActive checks first.
     */
    public void setActive(int level, boolean active) {
        if (level == SHIPPING_ACTIVE_LEVEL_MASTER) {
            this.active = active;
        }
        activeMap.put(level, active);
    }

    public void setDefaultOnClickListener(View.OnClickListener defaultOnClickListener) {
        this.defaultOnClickListener = defaultOnClickListener;
    }

    /**
     * The flag is stored even when no layout is attached yet. Whenever a layout is set the image
     * must be set too, because both branches call getImage() without a null check. Only the
     * enabled branch puts defaultOnClickListener on the layout.
     */
    public void setEnabled(BaseActivity activity, boolean enabled) {
        DebugUtils.getInstance().v("setEnabled: " + getMetode());
        this.enabled = enabled;

        if (getLayout() == null) {
            return;
        }

        if (enabled) {
            LayoutUtils.getInstance().setBackgroundDrawable(activity, getLayout(), R.drawable.border_primary_selector);
            getImage().setEnabled(true);
            getLayout().setOnClickListener(defaultOnClickListener);
        } else {
            LayoutUtils.getInstance().setBackgroundDrawable(activity, getLayout(), R.drawable.border_primary_disabled);
            getImage().setEnabled(false);
        }
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImage(View image) {
        this.image = image;
    }

    public void setLayout(View layout) {
        this.layout = layout;
    }

    public void setMetode(String metode) {
        this.metode = metode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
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

        dest.writeInt(activeMap.size());
        for (Map.Entry<Integer, Boolean> entry : activeMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public ShippingMethod(Parcel in) {
        ID = in.readInt();
        metode = in.readString();
        active = in.readByte() != 0;
        name = in.readString();
        urlLogo = in.readString();
        sort = (Integer) in.readValue(Integer.class.getClassLoader());

        // The size written first says how many key/value pairs follow; a HashMap's order does not
        // matter for lookups.
        int size = in.readInt();
        activeMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            activeMap.put(key, value);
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
