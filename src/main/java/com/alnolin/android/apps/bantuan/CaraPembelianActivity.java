/*
 * Shows the purchase walkthrough as a swipeable pager of three CaraPembelianPage fragments. Each
 * page is built from a drawable and a string resource and added to a ViewPagerAdapter in this
 * order.
 */
package com.alnolin.android.apps.bantuan;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.ViewPagerAdapter;

// method and class to display CARA_PEMBELIAN activity
public class CaraPembelianActivity extends BaseActivity {
    // initialize widgets as object
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar and pager ids looked up below.
        setContentView(R.layout.cara_pembelian_activity);
        DebugUtils.getInstance().v("onCreate: CaraPembelianActivity");

        // initialize widgets id
        viewPager = findViewById(R.id.cara_pembelian_activity_viewpager);

        // initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar, getString(R.string.cara_pembelian_title), true);

        // create pager adapter and add the pages
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Each page gets its content only through the arguments set by newInstance, so passing a
        // different pair of resource ids is how a page's image and text are changed.
        CaraPembelianPage page1 = new CaraPembelianPage();
        adapter.addFragment(page1.newInstance(R.drawable.cart_tutorial_light, R.string.lipsum), "");

        CaraPembelianPage page2 = new CaraPembelianPage();
        adapter.addFragment(page2.newInstance(R.drawable.cart_tutorial, R.string.address_long_placeholder), "");

        CaraPembelianPage page3 = new CaraPembelianPage();
        adapter.addFragment(page3.newInstance(R.drawable.cart_tutorial_light, R.string.lipsum), "");

        // attach adapter to viewpager
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
