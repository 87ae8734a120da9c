/*
 * A fragment that shows one slider image, given by URL through its arguments bundle. newInstance
 * stores the string under INDICATOR_BUNDLE_IMAGE, and onCreateView reads it back. onCreateView
 * shows a default drawable, then loads the URL over it with Glide when the string is non-empty and
 * not the literal "null".
 */
package com.alnolin.android.bingkisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BingkisanSlider extends BaseFragment {
    public static final String INDICATOR_BUNDLE_IMAGE = "image";

    public static BingkisanSlider newInstance(String image) {
        Bundle b = new Bundle();
        b.putString(INDICATOR_BUNDLE_IMAGE, image);
        BingkisanSlider fragment = new BingkisanSlider();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slider, container, false);

        // The bundle is set only by newInstance, so the fragment should be created through it.
        String image = getArguments().getString(INDICATOR_BUNDLE_IMAGE);

        ImageView imageView = (ImageView) view.findViewById(R.id.slider_image);
        // The default drawable is set first, so it stays visible when no load is started.
        imageView.setImageResource(R.drawable.slider_default_1200);
        if(image != null && !image.isEmpty() && !image.equals("null")){
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.act())
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.slider_default_1200))
                    .into(imageView);
        }

        return view;
    }
}
