/*
 * One page of the home banner slider: it shows a remote banner image, or the default slider
 * drawable, and opens the banner's link on tap. newInstance packs the init flag, image and url
 * into the arguments, and onCreateView reads them back to decide what to show. A Timer handed in
 * through setTimer is shared with whoever drives the slider, and any touch on the image cancels
 * it, so the slider stops once the user touches a page.
 */
package com.alnolin.android.home.beranda;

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

    public static final String INDICATOR_BUNDLE_IMAGE = "image";

    public static final String INDICATOR_BUNDLE_URL = "url";

    public static final String INDICATOR_BUNDLE_IS_INIT = "isinit";

    public ImageView imageView;

    public Timer timer;

    // Stops the slider timer as soon as the user touches the image
    private void imageViewTriggerCancel() {
        // setTimer can run before onCreateView has set imageView, so it is skipped here;
        // onCreateView installs the listener later, and the listener reads the timer field at
        // touch time, so a timer set earlier is still cancelled.
        if (imageView == null) {
            return;
        }

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (timer != null) {
                    // cancel stops future runs, and purge then removes the cancelled tasks from
                    // the timer's queue.
                    timer.cancel();

                    timer.purge();
                }

                // Returning false leaves the touch unconsumed, so the click listener below still
                // opens the banner link.
                return false;
            }
        });
    }

    /**
     * The values go through the argument Bundle instead of fields, so the platform keeps them when
     * it re-creates the fragment.
     */
    public static FragmentBerandaSlider newInstance(boolean isInit, String image, String url) {
        Bundle args = new Bundle();

        args.putBoolean(INDICATOR_BUNDLE_IS_INIT, isInit);
        args.putString(INDICATOR_BUNDLE_IMAGE, image);
        args.putString(INDICATOR_BUNDLE_URL, url);

        FragmentBerandaSlider slider = new FragmentBerandaSlider();

        slider.setArguments(args);

        return slider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slider, container, false);
        final boolean isInit = getArguments().getBoolean(INDICATOR_BUNDLE_IS_INIT);
        final String image = getArguments().getString(INDICATOR_BUNDLE_IMAGE);
        final String url = getArguments().getString(INDICATOR_BUNDLE_URL);

        imageView = (ImageView) rootView.findViewById(R.id.slider_image);

        // An init page always shows the default drawable and gets no click target, whatever image
        // or url was passed.
        if (isInit) {
            imageView.setImageResource(R.drawable.slider_default);
        } else {
            // The literal text "null" counts as missing, so the page falls back to the default
            // drawable; the url check ignores case, while the image check does not.
            if (image != null && !image.isEmpty() && !image.equals("null")) {
                // Glide shows the default slider drawable while the image loads and caches it on
                // disk.
                Glide.with(act())
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.slider_default)
                        .into(imageView);

                // The link is attached only when there is also a usable image; a page without an
                // image is never clickable.
                if (url != null && !url.isEmpty() && !url.equalsIgnoreCase("null")) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RedirectHelper(act())
                                    .setUri(url)
                                    .redirectHandled();
                        }
                    });
                }
            } else {
                imageView.setImageResource(R.drawable.slider_default);
            }
        }

        imageViewTriggerCancel();

        return rootView;
    }

    /**
     * Called by the slider's owner; installing the touch listener again is harmless because it
     * replaces the one already set.
     */
    public void setTimer(Timer timer) {
        this.timer = timer;

        imageViewTriggerCancel();
    }

}
