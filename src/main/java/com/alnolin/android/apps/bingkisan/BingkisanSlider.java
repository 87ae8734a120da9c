/*
 * A slider page fragment that shows a single image whose link is passed in the arguments bundle.
 * newInstance is the way to build it, because onCreateView reads the link from those arguments.
 * The default slider drawable is shown when there is no usable link and while the image loads.
 */
package com.alnolin.android.apps.bingkisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;

public class BingkisanSlider extends BaseFragment{

    private static final String INDICATOR_BUNDLE_IMAGE = "image";

    /**
     * Stores the link under INDICATOR_BUNDLE_IMAGE; the argument bundle survives the fragment
     * being recreated.
     */
    public static BingkisanSlider newInstance(String imageLink) {

        Bundle bundle = new Bundle();

        bundle.putString(INDICATOR_BUNDLE_IMAGE, imageLink);

        BingkisanSlider bingkisanSlider = new BingkisanSlider();
        bingkisanSlider.setArguments(bundle);

        return bingkisanSlider;
    }

    // Called to have the fragment instantiate its user interface view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.slider, container, false);

        // Get the arguments.
        Bundle args = getArguments();

        // Get the image link.
        String image = args.getString(INDICATOR_BUNDLE_IMAGE);

        ImageView page = (ImageView) view.findViewById(R.id.slider_image);

        // Set before the link check, so a null, empty or "null" link leaves this default image
        // showing.
        page.setImageResource(R.drawable.slider_default_1200);

        // Load the image when a link is given.
        if (image != null && !image.isEmpty() && !image.equals("null") ){

            // Glide is tied to the host from act(), with the same default image as the placeholder
            // while loading.
            Glide.with(act()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.slider_default_1200).into(page);

        }

        return view;
    }
}
