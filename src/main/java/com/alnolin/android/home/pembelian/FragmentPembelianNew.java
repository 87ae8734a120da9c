/*
 * Shows the purchase screens as tabs: a ViewPager holding an in-progress page and a finished page,
 * plus a refund page when the config parameter SWITCH_REFUND_USER equals "1", linked to a
 * TabLayout. The constructor creates the child fragments, and setActivity forwards the
 * MenuActivity to them. setActivity must run before onCreateView, because the refund-tab check in
 * setupViewPager needs the activity. When the child fragment manager restores its own instances,
 * onAttachFragment rebinds the fields to them, so later calls reach the pages actually on screen.
 */
package com.alnolin.android.home.pembelian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.refund.ListProductRefund;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPembelianNew extends BaseFragment
{
    /**
     * Created eagerly so that setActivity can hand the activity to the children before any view
     * exists.
     */
    public PembelianProsesFragment fragmentProses;
    public PembelianRiwayatFragment fragmentSelesai;
    public ListProductRefund fragmentRefund;

    public MenuActivity activity;

    public RelativeLayout tabSelesai;

    public Button btnAjukanRefund;

    public FragmentPembelianNew()
    {
        fragmentProses = new PembelianProsesFragment();
        fragmentSelesai = new PembelianRiwayatFragment();
        fragmentRefund = new ListProductRefund();
    }

    private void setupViewPager(ViewPager viewPager)
    {
        try
        {
            // The child fragment manager makes the pages belong to this fragment rather than to
            // the activity.
            Adapter adapter = new Adapter(getChildFragmentManager());
            adapter.addFragment(fragmentProses, getString(R.string.pembelian_tab_dalam_proses));
            adapter.addFragment(fragmentSelesai, getString(R.string.pembelian_tab_selesai));
            // The refund tab is added only when the activity is present and not finishing, and the
            // config value is non-null and equals "1". Tab order fixes the positions: 0 in
            // progress, 1 finished, 2 refund.
            if(activity != null  && !activity.isFinishing() && activity.getDbHelper().getConfigParam("SWITCH_REFUND_USER") != null && activity.getDbHelper().getConfigParam("SWITCH_REFUND_USER", "").equals("1"))
                adapter.addFragment(fragmentRefund, "Refund");
            // set adapters
            viewPager.setAdapter(adapter);
        }
        catch (NullPointerException e)
        {
            // A NullPointerException anywhere in the setup is only printed, so the pager may be
            // left without an adapter.
            System.err.println("Null pointer exception");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The fragment instance and its child references are kept across configuration changes
        // instead of being recreated.
        setRetainInstance(true);
    }

    @Override
    public void onAttachFragment(Fragment childFragment)
    {
        super.onAttachFragment(childFragment);

        // When the child fragment manager recreates its own children from saved state, keep the
        // fields pointing at those instances.
        if (childFragment instanceof PembelianProsesFragment && childFragment != fragmentProses)
        {
            fragmentProses = (PembelianProsesFragment) childFragment;
            if (activity != null) fragmentProses.setActivity(activity);
        }
        else if (childFragment instanceof PembelianRiwayatFragment && childFragment != fragmentSelesai)
        {
            fragmentSelesai = (PembelianRiwayatFragment) childFragment;
            if (activity != null) fragmentSelesai.setActivity(activity);
        }
        else if (childFragment instanceof ListProductRefund && childFragment != fragmentRefund)
        {
            fragmentRefund = (ListProductRefund) childFragment;
            if (activity != null) fragmentRefund.setActivity(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugUtils.getInstance().v("onCreate: FragmentPembelianNew");

        final View view = inflater.inflate(R.layout.home_fragment_pembelian_new, container, false);

        final ViewPager viewpager = view.findViewById(R.id.fragment_pembelian_view_pager);
        setupViewPager(viewpager);

        TabLayout tabLayout = view.findViewById(R.id.fragment_pembelian_tab_layout);
        tabLayout.setupWithViewPager(viewpager);

        return view;
    }

    /**
     * The activity is dereferenced without a null check, so callers must pass a non-null
     * MenuActivity.
     */
    public void setActivity(MenuActivity activity)
    {
        this.activity = activity;

        fragmentProses.setActivity(activity);
        fragmentSelesai.setActivity(activity);
        // This uses the same config condition as the refund tab, so the refund page gets the
        // activity only when its tab exists.
        if(activity.getDbHelper().getConfigParam("SWITCH_REFUND_USER") != null && activity.getDbHelper().getConfigParam("SWITCH_REFUND_USER", "").equals("1"))
            fragmentRefund.setActivity(activity);
    }

    /**
     * Keeps pages and titles in two parallel lists. addFragment appends to both together, so one
     * position indexes both lists.
     */
    public static class Adapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the added pages throws IndexOutOfBoundsException from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
