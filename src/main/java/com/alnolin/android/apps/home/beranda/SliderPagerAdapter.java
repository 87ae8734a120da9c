/*
 * Adds a one-argument addFragment that passes a null title, so callers register slides without
 * naming them; storing and paging are left to ViewPagerAdapter.
 */
package com.alnolin.android.apps.home.beranda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alnolin.android.tools.ViewPagerAdapter;

/**
 * Slides of a banner pager, one fragment a slide, in the order they are added; slides have no titles.
 */
public class SliderPagerAdapter extends ViewPagerAdapter {

    public SliderPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment) {
        addFragment(fragment, null);
    }
}
