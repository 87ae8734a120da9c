/*
 * Binds the home_layanan_activity layout, whose LinearLayout root must contain one RecyclerView
 * with id home_layanan_recycler. inflate builds the layout detached, optionally appends it to a
 * parent, and then hands the root to bind. bind either returns a binding with both references set
 * or throws, naming the missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeLayananActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeLayananRecycler;

  private HomeLayananActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeLayananRecycler) {
    this.rootView = rootView;
    this.homeLayananRecycler = homeLayananRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayananActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayananActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from that parent without attaching
    // it. Attaching is done separately so that bind receives the layout root.
    View root = inflater.inflate(R.layout.home_layanan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayananActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_layanan_recycler;
      // The single lookup decides the outcome. A null result breaks to the message code below, and
      // a non-RecyclerView with this id throws ClassCastException.
      RecyclerView homeLayananRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeLayananRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HomeLayananActivityBinding((LinearLayout) rootView, homeLayananRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
