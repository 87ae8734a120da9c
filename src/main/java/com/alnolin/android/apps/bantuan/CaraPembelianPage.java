/*
 * A single walkthrough page. newInstance stores an image resource id and a string resource id in
 * the fragment's argument bundle, and onCreateView reads both back to fill the inflated image and
 * text views. Keeping them in arguments rather than fields lets the framework restore them when it
 * recreates the fragment.
 */
package com.alnolin.android.apps.bantuan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.DebugUtils;

// fragment class for CaraPembelianActivity viewpager
public class CaraPembelianPage extends BaseFragment {
    // constants
    private static final String INDICATOR_BUNDLE_IMAGE_RES = "INDICATOR_BUNDLE_IMAGE_RES";
    /**
     * These keys are the only link between newInstance and onCreateView, so both must use the same
     * constants.
     */
    private static final String INDICATOR_BUNDLE_TEXT_RES = "INDICATOR_BUNDLE_TEXT_RES";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cara_pembelian_page, container, false);
        DebugUtils.getInstance().v("onCreate: CaraPembelianPage");

        // get widgets
        ImageView imageView = rootView.findViewById(R.id.cara_pembelian_page_image);
        TextView textView = rootView.findViewById(R.id.cara_pembelian_page_text);

        // set layout
        imageView.setImageResource(getArguments().getInt(INDICATOR_BUNDLE_IMAGE_RES));
        // The text argument is a string resource id, so it is resolved with getString before being
        // set.
        textView.setText(getString(getArguments().getInt(INDICATOR_BUNDLE_TEXT_RES)));

        // done
        return rootView;
    }

    // Bundle arguments to retrieve data in corresponding fragments
    public static CaraPembelianPage newInstance(int imageRes, int textRes) {
        // set bundle
        Bundle args = new Bundle();
        args.putInt(INDICATOR_BUNDLE_IMAGE_RES, imageRes);
        args.putInt(INDICATOR_BUNDLE_TEXT_RES, textRes);

        // set argument and return
        CaraPembelianPage fragment = new CaraPembelianPage();
        fragment.setArguments(args);
        return fragment;
    }
}
