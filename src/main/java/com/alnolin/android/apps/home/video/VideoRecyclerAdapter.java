/*
 * Binds each Video in a shared list to a row with its thumbnail and description, and opens the
 * video when the row is tapped. The list is read directly on every bind and count, so its owner
 * must call a notify method after changing it. Built with isFullWidth set to true, the adapter
 * gives each image a fixed list height and full width.
 */
package com.alnolin.android.apps.home.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;

import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoViewHolder> {

   AppCompatActivity activity;
   List<Video> videos;
   /**
    * When false, the layout's own image and description sizes are kept; the two-argument
    * constructor leaves it false.
    */
   boolean isFullWidth = false;

   public VideoRecyclerAdapter(AppCompatActivity activity, List<Video> videos) {
      this.activity = activity;
      this.videos = videos;
   }

   public VideoRecyclerAdapter(AppCompatActivity activity, List<Video> videos, boolean isFullWidth) {
      this.activity = activity;
      this.videos = videos;
      this.isFullWidth = isFullWidth;
   }

   @NonNull
   @Override
   public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beranda_video_recycler, parent, false);
      return new VideoViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
      Video video = videos.get(position);

      // isFullWidth is fixed for the adapter, so every recycled row gets the same sizes and
      // nothing needs resetting.
      if (isFullWidth) {
         holder.image.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.video_list_height);
         holder.image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
         holder.description.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      }

      // Glide caches every image version on disk, shows a placeholder while loading and the
      // noimage drawable on failure.
      if (activity != null) {
         Glide.with(activity)
              .load(video.getUrlImage())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .placeholder(R.drawable.product_placeholder)
              .error(R.drawable.noimage)
              .dontAnimate()
              .into(holder.image);
      } else {
         holder.image.setImageResource(R.drawable.noimage);
      }

      holder.description.setText(video.getDescription());
      // The listener captures this row's video, so each bind replaces it for the recycled row.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Open in the YouTube app, falling back to the video URL
            Intent appIntent= new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video.getVideoID()));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrlVideo()));

            // startActivity throws ActivityNotFoundException when nothing on the device handles
            // the vnd.youtube scheme, and that exception is what triggers the web fallback.
            try {
               activity.startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
               activity.startActivity(webIntent);
            }
         }
      });
   }

   @Override
   public int getItemCount() {
      return videos.size();
   }

   public static class VideoViewHolder extends RecyclerView.ViewHolder {
      /**
       * Holds the same view as the inherited itemView field, which it hides.
       */
      public View itemView;
      public ImageView image;
      public TextView description;

      public VideoViewHolder(View itemView) {
         super(itemView);
         this.itemView = itemView;
         this.image = itemView.findViewById(R.id.beranda_video_image);
         this.description = itemView.findViewById(R.id.beranda_video_description);
      }
   }

}
