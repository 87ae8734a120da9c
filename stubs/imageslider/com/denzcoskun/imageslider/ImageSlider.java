// Stand-in for the denzcoskun image slider (not served by any registry here): a swipeable pager that shows each slide's image with Glide and reports taps.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ViewPager pager;
    private List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        // No XML attributes such as period, corner radius or placeholder are read, and there are
        // no indicator dots or automatic cycling, unlike the library's slider.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SlideModel slide = slides.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(slide.scaleType == ScaleTypes.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
                // Only onItemSelected is ever called, unlike the library, which reports a double
                // tap through doubleClick.
                image.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position);
                    }
                });
                Glide.with(image).load(slide.imageUrl).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        slides = imageList;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
