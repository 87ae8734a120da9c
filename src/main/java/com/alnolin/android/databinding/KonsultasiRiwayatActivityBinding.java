/*
 * Wraps a view tree inflated from konsultasi_riwayat_activity, with typed access to its
 * LinearLayout root, a ViewPager and a TabLayout. Both inflate overloads end in bind, which
 * returns a complete binding or throws when either child is absent. The binding only stores views
 * and leaves the pager and the tabs unconnected.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

/**
 * A view binding for the {@code konsultasi_riwayat_activity.xml} layout.
 * <p>
 * Generated code.
 */
public final class KonsultasiRiwayatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only after bind has found it, like tabLayout. bind checks the pager first, so when both
     * are absent the riwayat_viewpager id is the one reported.
     */
    @NonNull
    public final ViewPager riwayatViewpager;

    @NonNull
    public final TabLayout tabLayout;

    private KonsultasiRiwayatActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager riwayatViewpager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.riwayatViewpager = riwayatViewpager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KonsultasiRiwayatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params only; the root is added by hand when attachToParent is
     * true, which then requires a non-null parent.
     */
    @NonNull
    public static KonsultasiRiwayatActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.konsultasi_riwayat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KonsultasiRiwayatActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.riwayat_viewpager;
            ViewPager riwayatViewpager = ViewBindings.findChildViewById(rootView, id);
            if (riwayatViewpager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new KonsultasiRiwayatActivityBinding((LinearLayout) rootView, riwayatViewpager,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
