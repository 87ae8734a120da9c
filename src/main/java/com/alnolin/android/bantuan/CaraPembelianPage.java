/*
 * Fragment for one tutorial page that shows an image and a text, both given as resource ids.
 * newInstance stores the ids in the arguments bundle, and onCreateView reads them back under the
 * same keys. Because the ids live in the arguments, a page the system recreates keeps its content.
 */
package com.alnolin.android.bantuan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

public class CaraPembelianPage extends BaseFragment
{
	/**
	 * These keys are shared by the writer in newInstance and the reader in onCreateView.
	 */
	public static final String INDICATOR_BUNDLE_IMAGE_RES = "INDICATOR_BUNDLE_IMAGE_RES";

	public static final String INDICATOR_BUNDLE_TEXT_RES = "INDICATOR_BUNDLE_TEXT_RES";

	public static CaraPembelianPage newInstance(int imageRes, int textRes)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(INDICATOR_BUNDLE_IMAGE_RES, imageRes);
		bundle.putInt(INDICATOR_BUNDLE_TEXT_RES, textRes);

		CaraPembelianPage caraPembelianPage = new CaraPembelianPage();
		caraPembelianPage.setArguments(bundle);

		return caraPembelianPage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.cara_pembelian_page, container, false);

		DebugUtils.getInstance().v("onCreate: CaraPembelianPage");

		ImageView imageView = view.findViewById(R.id.cara_pembelian_page_image);
		TextView textView = view.findViewById(R.id.cara_pembelian_page_text);

		// The fragment must be created through newInstance, since that is what sets the arguments
		// read here.
		imageView.setImageResource(getArguments().getInt(INDICATOR_BUNDLE_IMAGE_RES));
		// The text id is resolved with getString, so it must name a string resource.
		textView.setText(getString(getArguments().getInt(INDICATOR_BUNDLE_TEXT_RES)));

		return view;
	}
}
