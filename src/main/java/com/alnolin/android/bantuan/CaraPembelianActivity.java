/*
 * Shows a swipeable purchase tutorial in a ViewPager below the toolbar. It has three pages, each a
 * CaraPembelianPage built from an image resource id and a text resource id.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.ViewPagerAdapter;

public class CaraPembelianActivity extends BaseActivity
{
	public ViewPager viewPager;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cara_pembelian_activity);

		DebugUtils.getInstance().v("onCreate: CaraPembelianActivity");

		viewPager = findViewById(R.id.cara_pembelian_activity_viewpager);

		Toolbar toolbar = findViewById(R.id.cara_pembelian_activity_toolbar);

		initToolbar(toolbar, getString(R.string.cara_pembelian_title));

		// The adapter takes the support fragment manager, which owns the page fragments.
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		// The first and third pages use the same image and text resources; only the second page
		// differs.
		viewPagerAdapter.addFragment(CaraPembelianPage.newInstance(R.drawable.cart_tutorial_light, R.string.lipsum), "");
		viewPagerAdapter.addFragment(CaraPembelianPage.newInstance(R.drawable.cart_tutorial, R.string.address_long_placeholder), "");
		viewPagerAdapter.addFragment(CaraPembelianPage.newInstance(R.drawable.cart_tutorial_light, R.string.lipsum), "");
		viewPager.setAdapter(viewPagerAdapter);
	}
}
