/*
 * Binds the video_activity layout's LinearLayout root and its two required children, a
 * RecyclerView and a SwipeRefreshLayout, to typed fields. The inflate methods inflate the layout
 * and pass the root to bind. bind returns an instance only if both children are found, and
 * otherwise throws a NullPointerException carrying the missing id's resource name.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final SwipeRefreshLayout videoSwipeRefreshLayout;

  private VideoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView videoRecycler,
      @NonNull SwipeRefreshLayout videoSwipeRefreshLayout) {
    this.rootView = rootView;
    this.videoRecycler = videoRecycler;
    this.videoSwipeRefreshLayout = videoSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout itself. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the view that was not found.
    // video_recycler is checked first, so if both are missing, it is the one reported.
    missingId: {
      id = R.id.video_recycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.video_swipe_refresh_layout;
      SwipeRefreshLayout videoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSwipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new VideoActivityBinding((LinearLayout) rootView, videoRecycler,
          videoSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
