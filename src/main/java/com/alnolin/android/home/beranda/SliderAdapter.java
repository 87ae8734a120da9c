/*
 * Supplies SliderData banners to a slider. Each page loads its image from the item's full image
 * address. A tap on the image opens the item's link with an ACTION_VIEW intent started from the
 * stored context. The list is kept by reference, so getCount follows its current size.
 */
package com.alnolin.android.home.beranda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import g.m.a.d_2;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends d_2<SliderAdapter.SliderAdapterViewHolder> {

    public final List<SliderData> mSliderItems;
    public Context mContext;
    public BaseActivity activity;

    public SliderAdapter(Context context, ArrayList<SliderData> sliderDataArrayList) {
        mSliderItems = sliderDataArrayList;
        mContext = context;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new SliderAdapterViewHolder(inflate);
    }

    public static class SliderAdapterViewHolder extends d_2.b {

        public View itemView;
        public ImageView imageViewBackground;

        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = (ImageView) itemView.findViewById(R.id.myimage);
            this.itemView = itemView;
        }
    }


    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        final SliderData sliderItem = mSliderItems.get(position);

        // The image address is used as given, with no base URL added. The image is cached on disk,
        // requested at 860 by 325 pixels, and replaced with slider_default on failure.
        RequestBuilder g = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(viewHolder.itemView)
                .load(sliderItem.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .c())
                .apply(RequestOptions.overrideOf(860, 325))
                .error(R.drawable.slider_default);
        g.into(viewHolder.imageViewBackground);

        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from setUrl, since the SliderData constructor leaves it null;
                // each banner needs it set before a tap can open it.
                String url = sliderItem.getUrl();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // The context given to the constructor starts the viewer for the parsed link.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

}
