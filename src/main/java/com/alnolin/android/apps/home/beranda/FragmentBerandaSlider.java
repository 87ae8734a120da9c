/*
 * Shows one slide of a banner slider. newInstance stores an init flag, an image address and a link
 * in the fragment arguments. onCreateView shows the default image or loads the address with Glide,
 * and makes the slide open the link when tapped. A timer handed in through setTimer is cancelled
 * when the image is touched. Both onCreateView and setTimer install that touch listener, so the
 * timer can be set before or after the view exists.
 */
package com.alnolin.android.apps.home.beranda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.RedirectHelper;

import java.util.Timer;

public class FragmentBerandaSlider extends BaseFragment {
    private static final String INDICATOR_BUNDLE_IS_INIT = "isinit";
    private static final String INDICATOR_BUNDLE_IMAGE = "image";
    private static final String INDICATOR_BUNDLE_URL = "url";

    ImageView imageView;
    Timer timer;

    /**
     * With isInit true the slide always shows the bundled default image, whatever address and link
     * are passed.
     */
    public static FragmentBerandaSlider newInstance(boolean isInit, String imageUrl, String url) {
        Bundle args = new Bundle();
        args.putBoolean(INDICATOR_BUNDLE_IS_INIT, isInit);
        args.putString(INDICATOR_BUNDLE_IMAGE, imageUrl);
        args.putString(INDICATOR_BUNDLE_URL, url);

        FragmentBerandaSlider fragment = new FragmentBerandaSlider();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slider, container, false);

        // getArguments is only filled when the fragment was created through newInstance.
        boolean isInit = getArguments().getBoolean(INDICATOR_BUNDLE_IS_INIT);
        String imageUrl = getArguments().getString(INDICATOR_BUNDLE_IMAGE);
        String url = getArguments().getString(INDICATOR_BUNDLE_URL);

        imageView =  rootView.findViewById(R.id.slider_image);

        if (isInit) {
            imageView.setImageResource(R.drawable.slider_default);
        } else {
            // The literal text "null" is treated the same as a missing or empty address.
            if (imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("null")) {
                imageView.setImageResource(R.drawable.slider_default);
            } else {
                // DiskCacheStrategy.ALL caches both the original and the transformed image. The
                // default image shows until loading finishes.
                Glide.with(act()).load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.slider_default)
                        .into(imageView);

                // A link is attached only to slides whose image address was usable, so
                // default-image slides never respond to taps.
                if (url != null && !url.isEmpty() && !url.equalsIgnoreCase("null")) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RedirectHelper(act()).setUri(url).redirectHandled();
                        }
                    });
                }
            }
        }

        imageViewTriggerCancel();

        return rootView;
    }

    /**
     * The touch listener reads the timer field when a touch happens, so a timer set later still
     * gets cancelled. Reinstalling the listener here covers a view that already exists.
     */
    public void setTimer(Timer timer) {
        this.timer = timer;
        imageViewTriggerCancel();
    }

    // Stops the auto-slide timer as soon as the user touches the image
    private void imageViewTriggerCancel() {
        // Before onCreateView there is no view yet. onCreateView installs the listener itself once
        // the view exists.
        if (imageView == null) return;

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (timer != null) {
                    // cancel stops any future runs, and purge removes the cancelled tasks from the
                    // queue. A cancelled Timer cannot be scheduled again, so a new timer has to be
                    // passed in to resume sliding.
                    timer.cancel();
                    timer.purge();
                }
                // Returning false leaves the touch unconsumed, so the click listener still
                // receives the tap and opens the link.
                return false;
            }
        });
    }
}
