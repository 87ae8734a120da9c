/*
 * Binds layout home_fragment_beranda_view_stub: a LinearLayout root holding two groups of three
 * views, each a LinearLayout container, a RecyclerView and a TextView. The inflate overloads both
 * pass the inflated root to bind. bind finds all six children by id, the infoSehat group first and
 * then the video group, and creates the binding only if none is missing. The first id that cannot
 * be found is named in a NullPointerException.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentBerandaViewStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields follow one naming pattern, but the ids use two spellings: infoSehatContainer is
   * looked up by R.id.infoSehatContainer, while videoContainer comes from R.id.video_container.
   */
  @NonNull
  public final LinearLayout infoSehatContainer;

  @NonNull
  public final RecyclerView infoSehatRecycler;

  @NonNull
  public final TextView infoSehatViewAll;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final TextView videoViewAll;

  /**
   * Private constructor; bind calls it only after all six lookups have succeeded.
   */
  private HomeFragmentBerandaViewStubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoSehatContainer, @NonNull RecyclerView infoSehatRecycler,
      @NonNull TextView infoSehatViewAll, @NonNull LinearLayout videoContainer,
      @NonNull RecyclerView videoRecycler, @NonNull TextView videoViewAll) {
    this.rootView = rootView;
    this.infoSehatContainer = infoSehatContainer;
    this.infoSehatRecycler = infoSehatRecycler;
    this.infoSehatViewAll = infoSehatViewAll;
    this.videoContainer = videoContainer;
    this.videoRecycler = videoRecycler;
    this.videoViewAll = videoViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBerandaViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBerandaViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params; attaching
    // happens only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_beranda_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBerandaViewStubBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.infoSehatContainer;
      LinearLayout infoSehatContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoSehatContainer == null) {
        break missingId;
      }

      id = R.id.infoSehatRecycler;
      RecyclerView infoSehatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (infoSehatRecycler == null) {
        break missingId;
      }

      id = R.id.infoSehatViewAll;
      TextView infoSehatViewAll = ViewBindings.findChildViewById(rootView, id);
      if (infoSehatViewAll == null) {
        break missingId;
      }

      // Ids for the video group are in snake_case, so renaming them in the layout XML changes
      // these R.id names, not the camelCase fields.
      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_recycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.video_view_all;
      TextView videoViewAll = ViewBindings.findChildViewById(rootView, id);
      if (videoViewAll == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be that type; a different root
      // throws ClassCastException here.
      return new HomeFragmentBerandaViewStubBinding((LinearLayout) rootView, infoSehatContainer,
          infoSehatRecycler, infoSehatViewAll, videoContainer, videoRecycler, videoViewAll);
    }
    // id holds whichever lookup broke out first. Example: if infoSehatViewAll and video_recycler
    // are both absent, only infoSehatViewAll is reported, because the video lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
