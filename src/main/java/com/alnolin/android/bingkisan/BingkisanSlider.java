package com.alnolin.android.bingkisan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;

import g.b.a.c_2;
import g.b.a.g_2;
import g.b.a.l.j.h_2;

/**
 * Shows one slider image whose URL travels in the arguments bundle, so the framework can recreate
 * the fragment with it.
 */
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

        String image = getArguments().getString(INDICATOR_BUNDLE_IMAGE);

        ImageView imageView = (ImageView) view.findViewById(R.id.slider_image);
        // The default drawable stays when the URL is null, empty or the literal text "null".
        imageView.setImageResource(R.drawable.slider_default_1200);
        if(image != null && !image.isEmpty() && !image.equals("null")){
            ((g_2) ((g_2) c_2.a(this.act())
                    .a(image)
                    .a(h_2.a))
                    .c(R.drawable.slider_default_1200))
                    .a(imageView);
        }

        return view;
    }
}
