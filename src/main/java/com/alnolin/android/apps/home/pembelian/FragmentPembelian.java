/*
 * Builds the purchases screen as a tabbed ViewPager of history lists: in-process, done and, when
 * the config flag "switch_refund_user_app" equals "1", refund. initializeView first recovers child
 * fragments that the system restored, or makes new ones, then fills the pager adapter with them.
 * Each time a page is selected, or onVisibleToUser is called, the fragment on the current page
 * gets loadData, so a list fetches its first page only when shown. The public fragment fields and
 * the pager hold the same instances, which lets callers reach the lists directly.
 */
package com.alnolin.android.apps.home.pembelian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class FragmentPembelian extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Adapter adapter;

    public FragmentHistoryProcess fragmentProses;
    public FragmentHistoryDone fragmentSelesai;
    public FragmentHistoryRefund fragmentRefund;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_pembelian_fragment, container, false);
    }

    @Override
    protected void initializeView(View view) {
        super.initializeView(view);
        DebugUtils.getInstance().v("onCreate: FragmentPembelian");
        viewPager = view.findViewById(R.id.fragment_pembelian_view_pager);
        tabLayout = view.findViewById(R.id.fragment_pembelian_tab_layout);

        final int viewPagerId = R.id.fragment_pembelian_view_pager;
        // Positions 0, 1 and 2 must match the order in which setupViewPager adds the tabs, since
        // the restore tag is built from the position.
        fragmentProses = findRestoredFragment(viewPagerId, 0, FragmentHistoryProcess.class, FragmentHistoryProcess::new);
        fragmentSelesai = findRestoredFragment(viewPagerId, 1, FragmentHistoryDone.class, FragmentHistoryDone::new);
        fragmentRefund = findRestoredFragment(viewPagerId, 2, FragmentHistoryRefund.class, FragmentHistoryRefund::new);

        setupViewPager();
    }

    // Reuses the fragment FragmentPagerAdapter restored under its default tag, or creates a new one.
    private <T extends Fragment> T findRestoredFragment(int viewPagerId, int position, Class<T> clazz, Supplier<T> factory) {
        String tag = "android:switcher:" + viewPagerId + ":" + position;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);

        if (clazz.isInstance(fragment)) {
            return clazz.cast(fragment);
        }
        return factory.get();
    }

    /**
     * Does nothing until setupViewPager has built the adapter and the pager is bound; otherwise it
     * loads the page currently shown.
     */
    public void onVisibleToUser() {
        if (adapter == null || viewPager == null) {
            return;
        }
        Fragment fragment = adapter.getRegisteredFragment(viewPager.getCurrentItem());
        callLoadData(fragment);
    }

    /**
     * Calls loadData on the matching field rather than on the argument; both are the same instance
     * because the adapter was filled from these fields.
     */
    private void callLoadData(Fragment fragment) {
        if (fragment instanceof FragmentHistoryProcess && fragmentProses != null) {
            fragmentProses.loadData();
        } else if (fragment instanceof FragmentHistoryDone && fragmentSelesai != null) {
            fragmentSelesai.loadData();
        } else if (fragment instanceof FragmentHistoryRefund && fragmentRefund != null) {
            fragmentRefund.loadData();
        }
    }

    private void setupViewPager() {
        adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(fragmentProses, getString(R.string.pembelian_tab_dalam_proses));
        adapter.addFragment(fragmentSelesai, getString(R.string.pembelian_tab_selesai));

        MenuActivity activity = (MenuActivity) requireActivity();
        // The refund tab is added only when the config value is exactly "1"; otherwise the pager
        // has two pages and position 2 never exists.
        if (isAdded() && !activity.isFinishing()
                && "1".equals(activity.getDbHelper().getConfigParam("switch_refund_user_app", ""))) {
            adapter.addFragment(fragmentRefund, getString(R.string.pembelian_tab_refund));
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Added after setAdapter, so the page shown first does not come through this listener;
        // onVisibleToUser covers that page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = adapter.getRegisteredFragment(position);
                callLoadData(fragment);
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists, added together so that each index pairs
     * one fragment with its tab title.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public Adapter(@NonNull FragmentManager fragmentManager) {
            // Only the fragment on the current page is resumed; the others are held at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(@NonNull Fragment fragment, @NonNull String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        /**
         * Reads the list directly, so a position at or past the number of added pages throws
         * IndexOutOfBoundsException.
         */
        public Fragment getRegisteredFragment(int position) {
            return fragmentList.get(position);
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
