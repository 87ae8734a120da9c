/*
 * Binds a list of Video items into rows that show a thumbnail and a description; tapping a row
 * opens the video. The list is held by reference, so the owner's changes appear after a notify
 * call. With isFullWidth, image and description stretch to the parent's width and the image takes
 * a fixed height from a dimension resource; otherwise the row layout's sizes stay. A click tries
 * the YouTube app scheme first and falls back to the video's URL.
 */
package com.alnolin.android.home.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoViewHolder> {

    public AppCompatActivity activity;
    public List<Video> videos;
    /**
     * False when the two-argument constructor is used.
     */
    public boolean isFullWidth = false;

    public VideoRecyclerAdapter(AppCompatActivity activity, List<Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    public VideoRecyclerAdapter(AppCompatActivity activity, List<Video> videos, boolean isFullWidth) {
        this.activity = activity;
        this.videos = videos;
        this.isFullWidth = isFullWidth;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder store, int position) {
        final Video video = videos.get(position);
        // Sizes are set on every bind, so recycled rows in full-width mode keep the same
        // dimensions.
        if ( isFullWidth ){
            store.image.getLayoutParams().height = (int) this.activity.getResources().getDimension(R.dimen.video_list_height);
            store.image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            store.description.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Glide caches both source and resized images on disk, shows a placeholder while loading
        // and the noimage drawable on error; with no activity the noimage drawable is set
        // directly.
        if (activity != null) {
            Glide.with(activity)
                .load(video.getUrlImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.noimage)
                .dontAnimate()
                .into(store.image);
        } else {
            store.image.setImageResource(R.drawable.noimage);
        }
        store.description.setText(video.getDescription());
        // The listener is replaced on each bind, so it captures the video of the current position,
        // not of the row's earlier use.
        store.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefer the YouTube app; fall back to the plain video URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getVideoID()));
                Intent intent_url = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrlVideo()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // If no app handles the plain URL either, this second startActivity's
                    // ActivityNotFoundException is not caught inside onClick.
                    activity.startActivity(intent_url);
                }
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_video_recycler, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Looks up the image and description views once per inflated row so each bind reuses them.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView image;
        public TextView description;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.beranda_video_image);
            this.description = (TextView) itemView.findViewById(R.id.beranda_video_description);
        }
    }
}
