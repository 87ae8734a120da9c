/*
 * Passes the fragment manager to ViewPagerAdapter and adds nothing of its own, so its tabs are
 * whatever callers add.
 */
package com.alnolin.android.apps.biller;

import androidx.fragment.app.FragmentManager;

import com.alnolin.android.tools.ViewPagerAdapter;

/**
 * The "Menu" and "Riwayat" tabs of BillerMainActivity.
 */
public class BillerTabAdapter extends ViewPagerAdapter {

    public BillerTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
